package com.jp.protection.pub;

import java.io.InputStream;

/*
 * Stand-in for the licence library com.jp.protection (not served). The library's licence format
 * and keys are not available, so this reader refuses every licence file: it finds no product in
 * any file and reads no licence.
 */
public class LicenseReader {

	private String licenseFolder;
	private String licenseFileName;
	private boolean userHomeRelative;
	private byte[] decryptKeyBytes;

	public void setLicenseFolder(String licenseFolder) {
		this.licenseFolder = licenseFolder;
	}

	public void setLicenseFileName(String licenseFileName) {
		this.licenseFileName = licenseFileName;
	}

	public void setUserHomeRelative(boolean userHomeRelative) {
		this.userHomeRelative = userHomeRelative;
	}

	public void setDecryptKeyBytes(byte[] decryptKeyBytes) {
		this.decryptKeyBytes = decryptKeyBytes;
	}

	/** The product a licence file is for: always null, no file is accepted. */
	public String getLicenseProduct(InputStream stream) {
		return null;
	}
}
