package com.jp.protection.pub;

/*
 * Stand-in for the licence library com.jp.protection (not served): told of what a licence check
 * finds.
 */
public interface LicenseHostListener {

	void featureChecked(LicenseHost licenseHost, License license, String feature, boolean goodSign);

	void licenseAboutToExpire(LicenseHost licenseHost, License license, int daysBeforeExpiring);

	void licenseAccepted(LicenseHost licenseHost, License license, boolean forced);

	void licenseExpired(LicenseHost licenseHost, License license);

	void licenseInvalid(LicenseHost licenseHost, License license);

	void licenseLockViolation(LicenseHost licenseHost, License license);

	void licenseNeedActivation(LicenseHost licenseHost, License license, int daysBeforeDeactivating);

	void licenseNotActivated(LicenseHost licenseHost, License license);

	void licenseOk(LicenseHost licenseHost, License license);

	void licenseUseLimitAboutReach(LicenseHost host, License license, int remaining);

	void numberCopiesViolation(LicenseHost licenseHost, License license, int copies);
}
