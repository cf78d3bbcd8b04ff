package com.galretra.ecview.pro.license.core;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

/*
 * Stand-in for the maker's licence core (not served): a product licence as the server and the
 * clients see it.
 */
public abstract class ProductLicenseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** How a licence writes its support date. */
	protected static final DateFormat SUPPORT_DATE_FORMATE = new SimpleDateFormat("yyyy-MM-dd");

	public abstract String getProductName();

	public abstract int getState();

	public abstract int getLicenseType();

	public abstract boolean isExpired();

	public abstract boolean canDeactivate();

	public abstract Map<String, Object> getProperties();

	public abstract Object getPropertyValue(String property);

	public abstract void addLicenseListener(ProductLicenseListener listener);

	public abstract void clearLicenseListeners();

	/** The product of the licence, by its name; null for a product this server does not know. */
	public GalreTraProduct.GalreTraProductX getECProduct() {
		return GalreTraProduct.GalreTraProductX.getProductByName(getProductName());
	}

	/** This licence as the given type, or null. */
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
		return adapter != null && adapter.isInstance(this) ? this : null;
	}
}
