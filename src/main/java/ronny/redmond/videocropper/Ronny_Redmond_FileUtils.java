/*
 * Builds an unused output path in the Video Cropper folder of external storage. It appends -0, -1
 * and so on before the input name's extension and takes the first name not already in that folder.
 */
package ronny.redmond.videocropper;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Ronny_Redmond_FileUtils {

	public static String getTargetFileName(String inputFileName) {

		final File file = new File(inputFileName).getAbsoluteFile();
		final String fileName = file.getName();
		// find the first filename that does not exist and return it
		final File filetrimmer = new File(Environment
				.getExternalStorageDirectory() + "/Video Cropper")
				.getAbsoluteFile();
		String[] filenames = filetrimmer.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				// Keeps only names with the input's base name and extension. The input name must
				// contain a dot, since lastIndexOf then returns -1 and substring throws.
				return filename != null
						&& filename.startsWith(fileName.substring(0,
								fileName.lastIndexOf(".")))
						&& filename.endsWith(fileName.substring(fileName
								.lastIndexOf(".")));
			}
		});
		// list() returns null when the directory does not exist yet
		List<String> fileList = filenames != null ? Arrays.asList(filenames)
				: Collections.<String>emptyList();

		// For clip.mp4 with clip-0.mp4 and clip-1.mp4 present, it returns the path ending in
		// clip-2.mp4.
		for (int i = 0;; ++i) {
			String targetFileName = fileName.substring(0,
					fileName.lastIndexOf("."))
					+ "-"
					+ String.format("%d", i)
					+ fileName.substring(fileName.lastIndexOf("."));
			if (!fileList.contains(targetFileName)) {
				return new File(Environment.getExternalStorageDirectory()
						+ "/Video Cropper", targetFileName).getAbsolutePath();
			}
		}
	}
}
