package ronny.redmond.selectvideo;

public class Ronny_Redmond_TimeUtils {

    /**
     * Milliseconds as mm:ss, for example 125000 as "02:05".
     */
    public static String toFormattedTime(int time) {
        int seconds = time / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
