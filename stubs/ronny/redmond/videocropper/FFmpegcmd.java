package ronny.redmond.videocropper;

import java.io.IOException;

/**
 * Stand-in for the native ffmpeg library that a phone build links: it runs the machine's ffmpeg
 * program with the same arguments (the first is "ffmpeg") and waits for it to end.
 */
public class FFmpegcmd {

    /**
     * Returns ffmpeg's exit code, as the native call does, or -1 when the program can't be run.
     */
    public static int vidcropffmpegvideocropper(String[] args) {
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
