package com.galretra.ecview.pro.license.core;

/*
 * Stand-in for the maker's licence core (not served): told of each state a licence check finds.
 */
public abstract class ProductLicenseListener {

	protected ProductLicenseInfo licenseInfo;

	public abstract void licenseAboutToExpire(int daysLeft);

	public abstract void licenseExpired();

	public abstract void licenseInvalid();

	public abstract void licenseLockViolation();

	public abstract void licenseNeedActivation(int dayLeft);

	public abstract void licenseNotActivated();

	public abstract void licenseNotLocked(String reason);

	public abstract void licenseOK();

	public abstract void featureChecked(String featureName, boolean enabled);
}
