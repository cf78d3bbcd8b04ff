package com.jp.protection.pub;

/*
 * Stand-in for the licence library com.jp.protection (not served): checks a licence and tells
 * its listeners what it found.
 */
public interface LicenseHost {

	License getLicense();

	void addLicenseHostListener(LicenseHostListener listener);

	void checkLicense(String product, int majorVersion, int minorVersion, boolean steal);
}
