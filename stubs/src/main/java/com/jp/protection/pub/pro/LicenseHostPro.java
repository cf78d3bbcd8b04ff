package com.jp.protection.pub.pro;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseHostListener;
import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.SecretStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * Stand-in for the licence library com.jp.protection (not served). It always refuses: its reader
 * reads no licence, so the host holds none; a check reports the licence invalid to the listeners;
 * nothing can be activated or deactivated, and no activation key is made.
 */
public class LicenseHostPro implements LicenseHost {

	private static File nativeLibFolder;

	private final LicenseReader reader;
	private final List<LicenseHostListener> listeners = new ArrayList<LicenseHostListener>();
	private final List<SecretStorage> secretStorages = new ArrayList<SecretStorage>();
	private boolean allowFlexibleExpirationDate;
	private int activationLockOptions;

	public LicenseHostPro() {
		this(null);
	}

	public LicenseHostPro(LicenseReader reader) {
		this.reader = reader;
	}

	public LicenseHostPro(LicenseReader reader, LicenseHostListener listener) {
		this(reader);
		addLicenseHostListener(listener);
	}

	public static void setNativeLibFolder(File folder) {
		nativeLibFolder = folder;
	}

	/** No licence is ever read. */
	public License getLicense() {
		return null;
	}

	public void addLicenseHostListener(LicenseHostListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void addSecretStorage(SecretStorage storage) {
		secretStorages.add(storage);
	}

	public void setAllowFlexibleExpirationDate(boolean allow) {
		this.allowFlexibleExpirationDate = allow;
	}

	public void setActivationLockOptions(int options) {
		this.activationLockOptions = options;
	}

	/** Every check finds the licence invalid. */
	public void checkLicense(String product, int majorVersion, int minorVersion, boolean steal) {
		for (LicenseHostListener listener : new ArrayList<LicenseHostListener>(listeners)) {
			listener.licenseInvalid(this, getLicense());
		}
	}

	public Date getLicenseExpirationDate(boolean flexible) {
		return null;
	}

	public boolean canDeactivateLicense() {
		return false;
	}

	public String deactivateLicense() {
		throw new IllegalStateException("No licence to deactivate: the licence library is not available");
	}

	public String getActivationKey() {
		throw new IllegalStateException("No activation key: the licence library is not available");
	}

	public String getActivationKey(LicenseImpl license) {
		throw new IllegalStateException("No activation key: the licence library is not available");
	}

	public String getActivationLockKey(LicenseImpl license) {
		throw new IllegalStateException("No activation key: the licence library is not available");
	}

	protected String getActivationKey(byte[] lockData, char[] keyChars) {
		throw new IllegalStateException("No activation key: the licence library is not available");
	}

	protected char[] getActivationKeyChars() {
		throw new IllegalStateException("No activation key: the licence library is not available");
	}
}
