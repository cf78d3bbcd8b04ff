package com.galretra.ecview.pro.license.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the maker's licence core (not served): a snapshot of a product licence's values,
 * as it travels to the clients. A snapshot is not checked again, so its listeners are only kept.
 */
public class DefaultProductLicenseInfo extends ProductLicenseInfo {

	private static final long serialVersionUID = 1L;

	private int state;
	private boolean expired;
	private String activationKey;
	private Date expiredDate;
	private Map<String, Object> propertiesMap = new HashMap<String, Object>();
	private Date issueDate;
	private int licenseType;
	private int majorVersion;
	private int minorVersion;
	private int productId;
	private String productName;
	private String productEdition;
	private Date referenceDate;
	private boolean deactivated;
	private String licenseId;
	private Map<String, Boolean> features = new HashMap<String, Boolean>();
	private transient List<ProductLicenseListener> listeners = new ArrayList<ProductLicenseListener>();

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	public String getActivationKey() {
		return activationKey;
	}

	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}

	public Date getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(Date expiredDate) {
		this.expiredDate = expiredDate;
	}

	public Map<String, Object> getProperties() {
		return propertiesMap;
	}

	public void setPropertiesMap(Map<String, Object> propertiesMap) {
		this.propertiesMap = propertiesMap;
	}

	public Object getPropertyValue(String property) {
		return propertiesMap == null ? null : propertiesMap.get(property);
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public int getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(int licenseType) {
		this.licenseType = licenseType;
	}

	public int getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(int majorVersion) {
		this.majorVersion = majorVersion;
	}

	public int getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(int minorVersion) {
		this.minorVersion = minorVersion;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductEdition() {
		return productEdition;
	}

	public void setProductEdition(String productEdition) {
		this.productEdition = productEdition;
	}

	public Date getReferenceDate() {
		return referenceDate;
	}

	public void setReferenceDate(Date referenceDate) {
		this.referenceDate = referenceDate;
	}

	public boolean canDeactivate() {
		return deactivated;
	}

	public void setDeactivated(boolean deactivated) {
		this.deactivated = deactivated;
	}

	public String getLicenseId() {
		return licenseId;
	}

	public void setLicenseId(String licenseId) {
		this.licenseId = licenseId;
	}

	public Map<String, Boolean> getFeatures() {
		return features;
	}

	public void setFeatures(Map<String, Boolean> features) {
		this.features = features;
	}

	public void addLicenseListener(ProductLicenseListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<ProductLicenseListener>();
		}
		listeners.add(listener);
	}

	public void clearLicenseListeners() {
		if (listeners != null) {
			listeners.clear();
		}
	}
}
