package com.jp.protection.pub.pro;

import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseReader;

/*
 * Stand-in for the licence library com.jp.protection (not served): makes its (always refusing)
 * reader and host.
 */
public class ProtectionFactoryPro {

	public static LicenseReader createLicenseReader() {
		return new LicenseReader();
	}

	public static LicenseHost createLicenseHost(LicenseReader reader) {
		return new LicenseHostPro(reader);
	}
}
