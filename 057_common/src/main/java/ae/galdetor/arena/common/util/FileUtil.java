package ae.galdetor.arena.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public class FileUtil {

	/** Copies the file, replacing the target; the target's folder is created when missing. */
	public static void copyFile(File source, File target) throws IOException {
		File folder = target.getAbsoluteFile().getParentFile();
		if (folder != null && !folder.exists()) {
			folder.mkdirs();
		}
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
