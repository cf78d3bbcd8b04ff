package ae.galdetor.arena.common.filesystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: whole-file reads and writes, copies of files and of folder trees, recursive
 * deletes.
 */
public class ArenaFile {

	private ArenaFile() {
	}

	/**
	 * Writes the contents into a new (or replaced) file of that name in the folder, creating the
	 * folder if needed.
	 * 
	 * @return the written file
	 */
	public static File create(File directory, String name, byte[] contents) throws IOException {
		if (!directory.exists() && !directory.mkdirs()) {
			throw new FileNotFoundException("Cannot create folder " + directory.getAbsolutePath());
		}
		File file = new File(directory, name);
		write(file, contents);
		return file;
	}

	/** Writes the contents to the file of that path, replacing what it held. */
	public static void write(String path, byte[] contents) throws IOException {
		write(new File(path), contents);
	}

	private static void write(File file, byte[] contents) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(contents);
		} finally {
			out.close();
		}
	}

	/** The whole contents of the file. */
	public static byte[] getContents(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/** Copies the file to the destination file, creating its folder if needed. */
	public static void copyFile(File source, File destination) throws IOException {
		File parent = destination.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		write(destination, getContents(source));
	}

	/**
	 * Copies what the source folder holds (files and subfolders) into the destination folder,
	 * which is created if missing; files already there are replaced.
	 */
	public static void copyDirectory(File source, String destination) throws IOException {
		if (!source.isDirectory()) {
			throw new FileNotFoundException("Not a folder: " + source.getAbsolutePath());
		}
		File dest = new File(destination);
		if (!dest.exists() && !dest.mkdirs()) {
			throw new IOException("Cannot create folder " + dest.getAbsolutePath());
		}
		File[] children = source.listFiles();
		for (File child : children) {
			File target = new File(dest, child.getName());
			if (child.isDirectory()) {
				copyDirectory(child, target.getPath());
			} else {
				copyFile(child, target);
			}
		}
	}

	/**
	 * Deletes the file, or the folder with everything below it.
	 * 
	 * @return true when nothing is left of it
	 */
	public static boolean delete(File file) {
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete() || !file.exists();
	}
}
