package com.galretra.ecview.pro.license.core;

import java.io.File;
import java.io.FilenameFilter;

/*
 * Stand-in for the maker's licence core (not served): picks the licence files (NAME.key) of a
 * folder.
 */
public class LicenseFileFilter implements FilenameFilter {

	private final File folder;

	public LicenseFileFilter(String folder) {
		this.folder = new File(folder);
	}

	public boolean accept(File dir, String name) {
		return name.endsWith(".key") && new File(dir == null ? folder : dir, name).isFile();
	}
}
