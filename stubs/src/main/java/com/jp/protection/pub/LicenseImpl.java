package com.jp.protection.pub;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

/*
 * Stand-in for the licence library com.jp.protection (not served). The library is not available,
 * so no licence can be read: a LicenseImpl is never made from a file, and one made otherwise holds
 * nothing and is in the invalid state.
 */
public class LicenseImpl implements License {

	/** The state of a licence that failed its check. */
	public static final int STATE_INVALID = 4;

	public String getProduct() {
		return null;
	}

	public String getProductEdition() {
		return null;
	}

	public int getProductMajorVersion() {
		return 0;
	}

	public int getProductMinorVersion() {
		return 0;
	}

	public int getLicenseType() {
		return 0;
	}

	public int getLicenseState() {
		return STATE_INVALID;
	}

	public Date getLicenseIssueDate() {
		return null;
	}

	public String getLicenseNumber() {
		return null;
	}

	public Collection<String> getPropertyNames() {
		return Collections.emptyList();
	}

	public Object getProperty(String name, Object defaultValue) {
		return defaultValue;
	}
}
