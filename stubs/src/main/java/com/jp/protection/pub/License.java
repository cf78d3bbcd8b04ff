package com.jp.protection.pub;

import java.util.Collection;
import java.util.Date;

/*
 * Stand-in for the licence library com.jp.protection (not served): a licence read from a file.
 */
public interface License {

	String getProduct();

	String getProductEdition();

	int getProductMajorVersion();

	int getProductMinorVersion();

	int getLicenseType();

	/** The state the last check found. */
	int getLicenseState();

	Date getLicenseIssueDate();

	String getLicenseNumber();

	Collection<String> getPropertyNames();

	Object getProperty(String name, Object defaultValue);
}
