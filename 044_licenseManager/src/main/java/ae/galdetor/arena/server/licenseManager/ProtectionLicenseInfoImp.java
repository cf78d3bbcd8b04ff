/*
 * Wraps one license host from the protection library as a product license record. Its getters read
 * the host's current license, its named properties are copied into a map once, and feature check
 * results are recorded as the host reports them. A listener registered in the constructor receives
 * host events, fills the property map if it is still empty, and forwards most events to the
 * product listeners added through addLicenseListener. Callers drive checks through check, whose
 * host callbacks update the feature map and notify those listeners. getAdapter turns the current
 * values into a separate DefaultProductLicenseInfo snapshot.
 */
package ae.galdetor.arena.server.licenseManager;

import ae.galdetor.arena.common.util.Assert;

import com.galretra.ecview.pro.license.core.DefaultProductLicenseInfo;
import com.galretra.ecview.pro.license.core.LicenseLog;
import com.galretra.ecview.pro.license.core.ProductLicenseInfo;
import com.galretra.ecview.pro.license.core.ProductLicenseListener;
import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseHostListener;
import com.jp.protection.pub.LicenseImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * this class to manage license of particular module
 * */
public class ProtectionLicenseInfoImp extends ProductLicenseInfo {

    /**
     * Named license properties, filled once by fillProperties; later host events do not reread
     * them.
     */
    private Map<String, Object>           propertiesMap;
    
	private static final long serialVersionUID = 88888888888801l;

	/**
	 * Host that owns the license; the getters below read through it, so they reflect the host's
	 * current license rather than stored copies.
	 */
	private com.jp.protection.pub.pro.LicenseHostPro licenseHost;

	/**
	 * Maps a feature name to the result of its last check; an entry appears only after the host
	 * reports a check of that feature.
	 */
	private Map<String, Boolean> features;

    /**
     * A non-static inner class, so each callback reaches this instance's property map, feature
     * map, listener list and log. Most callbacks follow one pattern: make sure the properties are
     * filled, copy the listener list under its lock, then call each listener outside the lock.
     * That way a listener that adds or removes listeners, or blocks, neither holds the lock nor
     * disturbs the loop. licenseAccepted, licenseUseLimitAboutReach and numberCopiesViolation only
     * log and fill properties, without notifying listeners.
     */
    public class ProtectionLicenseHostListener implements LicenseHostListener {

        public ProtectionLicenseInfoImp licenserInfo;

        public void featureChecked(LicenseHost licenseHost, License license, String feature, boolean goodSign) {
            fillProperties(licenseHost);
            // The result is stored before the listeners run, so isFeatureSupported already
            // reflects it inside their callbacks; a later check of the same feature overwrites it.
            features.put(feature, goodSign);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }

            for (ProductLicenseListener listener : listeners2) {
                listener.featureChecked(feature, goodSign);
            }
        }

        public void licenseAboutToExpire(LicenseHost licenseHost, License license, int daysBeforeExpiring) {
            if (log.isDebugEnabled()) {
                log.debug("licenseAboutToExpire of " + getECProduct().productName + " called:" + daysBeforeExpiring);
            }
            fillProperties(licenseHost);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }
            for (ProductLicenseListener listener : listeners2) {
                listener.licenseAboutToExpire(daysBeforeExpiring);
            }
        }

        public void licenseAccepted(LicenseHost licenseHost, License license, boolean forced) {
            if (log.isDebugEnabled()) {
                log.debug("licenseAccepted of " + getECProduct().productName + " called:" + forced);
            }
            fillProperties(licenseHost);
        }

        public void licenseExpired(LicenseHost licenseHost, License license) {
            if (log.isDebugEnabled()) {
                log.debug("licenseExpired of " + getECProduct().productName + " called: ");
            }
            fillProperties(licenseHost);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }
            for (ProductLicenseListener listener : listeners2) {
                listener.licenseExpired();
            }

        }

        public void licenseInvalid(LicenseHost licenseHost, License license) {
            if (log.isDebugEnabled()) {
                log.debug("licenseInvalid of " + getECProduct().productName + " called:");
            }
            fillProperties(licenseHost);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }
            for (ProductLicenseListener listener : listeners2) {
                listener.licenseInvalid();
            }

        }

        public void licenseLockViolation(LicenseHost licenseHost, License license) {
            if (log.isDebugEnabled()) {
                log.debug("licenseLockViolation of " + getECProduct().productName + " called:");
            }
            fillProperties(licenseHost);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }
            for (ProductLicenseListener listener : listeners2) {
                listener.licenseLockViolation();
            }
        }

        public void licenseNeedActivation(LicenseHost licenseHost, License license, int daysBeforeDeactivating) {
            if (log.isDebugEnabled()) {
                log.debug("licenseNeedActivation of " + getECProduct().productName + " called:" + daysBeforeDeactivating);
            }
            fillProperties(licenseHost);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }
            for (ProductLicenseListener listener : listeners2) {
                listener.licenseNeedActivation(daysBeforeDeactivating);
            }
        }

        public void licenseNotActivated(LicenseHost licenseHost, License license) {
            if (log.isDebugEnabled()) {
                log.debug("licenseNotActivated of " + getECProduct().productName + " called:");
            }
            fillProperties(licenseHost);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }
            for (ProductLicenseListener listener : listeners2) {
                listener.licenseNotActivated();
            }
        }

        public void licenseOk(LicenseHost licenseHost, License license) {
            if (log.isDebugEnabled()) {
                log.debug("licenseOk of " + getECProduct().productName + " called:");
            }
            fillProperties(licenseHost);
            List<ProductLicenseListener> listeners2;
            synchronized (listeners) {
                listeners2 = new ArrayList<ProductLicenseListener>(listeners);
            }
            for (ProductLicenseListener listener : listeners2) {
                listener.licenseOK();
            }
        }

        public void licenseUseLimitAboutReach(LicenseHost host, License license, int remaining) {
            if (log.isDebugEnabled()) {
                log.debug("licenseUseLimitAboutReach of " + getECProduct().productName + " called:" + remaining);
            }
            fillProperties(host);
        }

        public void numberCopiesViolation(LicenseHost licenseHost, License license, int copies) {
            if (log.isDebugEnabled()) {
                log.debug("numberCopiesViolation of " + getECProduct().productName + " called:" + copies);
            }
            fillProperties(licenseHost);

        }

    }

    /**
     * Copies every license property into propertiesMap on the first call only. The null check
     * outside and again inside the lock keeps concurrent callers from creating two maps, and every
     * later call returns at once. The map is sized to the property count and filled after the lock
     * is released. Each value is read with "" as its default. SupportDate is parsed into a Date
     * with the inherited date format; if parsing fails, the error is logged and that key is left
     * out, so hasProperty("SupportDate") then returns false.
     */
    @SuppressWarnings("unchecked")
    private void fillProperties(LicenseHost licenseHost) {
        if (this.propertiesMap != null) {
            return;
        }
        synchronized (this) {
            if (this.propertiesMap != null) {
                return;
            }
            this.propertiesMap = new HashMap<String, Object>(licenseHost.getLicense().getPropertyNames().size());
        }
        Collection<String> property = licenseHost.getLicense().getPropertyNames();
        for (String propName : property) {
            Object obj = licenseHost.getLicense().getProperty(propName, "");
            if ("SupportDate".equals(propName)) {
                try {
                    obj = SUPPORT_DATE_FORMATE.parse((String) obj);
                } catch (Throwable t) {
                    log.error("could not parse support date; value was : " + obj);
                    continue;
                }

            }
            propertiesMap.put(propName, obj);
        }

    }

    /**
     * Shares the license core's log, so messages from this class go to the same logger as the rest
     * of the license code.
     */
    protected static final Log	    log	         = LicenseLog.log;

	/**
	 * Assert rejects a null host or a null license before any use. The listener is attached before
	 * checkLicense so events raised by that check are already received. The check runs only when
	 * the raw license state is 1, and passes true as its last argument. fillProperties runs last
	 * so the map is set even when no event fired; if an event already filled it, this call returns
	 * at once.
	 */
	public ProtectionLicenseInfoImp(com.jp.protection.pub.pro.LicenseHostPro licenseHost) {

		Assert.isNotNull(licenseHost);
		Assert.isNotNull(licenseHost.getLicense());
		this.licenseHost = licenseHost;
		this.features = new HashMap<String, Boolean>(10);
		ProtectionLicenseHostListener listener = new ProtectionLicenseHostListener();
		licenseHost.addLicenseHostListener(listener);
		if (licenseHost.getLicense().getLicenseState() == 1) {
			licenseHost.checkLicense(getProductName(), getMajorVersion(), getMinorVersion(), true);

		}

		fillProperties(licenseHost);
	}

	/**
	 * Product listeners notified by the host listener; the callbacks copy it, and
	 * clearLicenseListeners empties it, while holding this list's lock.
	 */
	List<ProductLicenseListener> listeners = new ArrayList<ProductLicenseListener>(2);

	@Override
    public void addLicenseListener(ProductLicenseListener listener) {

		// A null listener fails the assertion and is not added. The same listener added twice is
		// notified twice, and each remove call takes out one entry.
		Assert.isNotNull(listener, "cannot be null");
		listeners.add(listener);
	}

	public String getActivationKey() {
		return licenseHost.getActivationKey();
	}

    /**
     * Returns null both for a missing name and for a SupportDate that failed to parse.
     */
    public Object getPropertyValue(final String property) {
        return this.propertiesMap.get(property);
    }

	public Date getLicenseExpireDate() {
		return licenseHost.getLicenseExpirationDate(false);
	}

	public Date getLicenseIssueDate() {
		return licenseHost.getLicense().getLicenseIssueDate();
	}

	@Override
    public int getLicenseType() {
		return licenseHost.getLicense().getLicenseType();
	}

	public int getMajorVersion() {
		return licenseHost.getLicense().getProductMajorVersion();
	}

	public int getMinorVersion() {
		return licenseHost.getLicense().getProductMinorVersion();
	}

	/**
	 * Derived from the product name's String hash, so instances for the same product name get the
	 * same id across runs.
	 */
	public int getProductId() {
		return getProductName().hashCode();
	}

	@Override
    public String getProductName() {
		return licenseHost.getLicense().getProduct();
	}

	/**
	 * Creates a new Date on each call, so the reference time is the moment of the call rather than
	 * a stored value.
	 */
	public Date getReferenceDate() {
		return new Date();
	}

	/**
	 * Shifts the host's raw state down by two: raw 3 gives 1, raw 2 gives 0, and raw 1 gives -1.
	 */
	@Override
    public int getState() {
		return licenseHost.getLicense().getLicenseState() - 2;
	}

	public boolean isExpired() {
		// Compares the raw state, not getState: raw 3 counts as expired here and reads as 1
		// through getState.
		if (licenseHost.getLicense().getLicenseState() == 3) {
			return true;

		}
		return false;
	}

	public boolean isFeatureSupported(String feature) {
		// A feature the host has not reported yet has no entry and counts as unsupported, as does
		// one last reported false.
		if (features.get(feature) == null) {
			return false;
		} else if (features.get(feature)) {
			return true;
		}
		return false;
	}

	public boolean removeLicenseListener(ProductLicenseListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Returns the live map that the listener writes into, not a copy.
	 */
	public Map<String, Boolean> getFeatures() {
		return features;
	}

	public String getProductEdition() {
		return licenseHost.getLicense().getProductEdition();
	}

	public LicenseHost getLicenseHost() {

		return licenseHost;
	}

	@Override
    public boolean canDeactivate() {
		return licenseHost.canDeactivateLicense();
	}

	public String deactivateLicense() {
		return licenseHost.deactivateLicense();
	}

	public String getLicenseId() {
		return licenseHost.getLicense().getLicenseNumber();
	}

	/**
	 * Only DefaultProductLicenseInfo gets special handling; any other adapter type goes to the
	 * superclass. The returned object is a point-in-time snapshot filled from this instance's
	 * getters, with its own copy of the property map.
	 */
	@Override
    public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {

		if (DefaultProductLicenseInfo.class.equals(adapter)) {

			final DefaultProductLicenseInfo license = new DefaultProductLicenseInfo();
			license.setState(getState());
			license.setExpired(isExpired());
			try {
				// The lock key is read with the host's license cast to LicenseImpl. If that cast
				// or the lookup throws, the error is logged and the snapshot gets an empty key
				// instead of failing.
				license.setActivationKey(licenseHost.getActivationLockKey((LicenseImpl) licenseHost.getLicense()));
				log.debug("activation key of product: " + getProductName() + "[" + license.getActivationKey() + "]" + " + Number[" + licenseHost.getLicense().getLicenseNumber()
						+ "]");
			} catch (Throwable t) {
				log.error("could not get activation key of product: " + getProductName() + "; " + t);
				license.setActivationKey("");
			}
			license.setExpiredDate(getLicenseExpireDate());
			license.setPropertiesMap(new HashMap<String, Object>(propertiesMap));
			license.setIssueDate(getLicenseIssueDate());
			license.setLicenseType(getLicenseType());
			license.setMajorVersion(getMajorVersion());
			license.setMinorVersion(getMinorVersion());
			license.setProductId(getProductId());
			license.setProductName(getProductName());
			license.setProductEdition(getProductEdition());
			license.setReferenceDate(getReferenceDate());
			license.setDeactivated(canDeactivate());
			license.setLicenseId(getLicenseId());
			license.setFeatures(getFeatures());
			return license;

		}
		return super.getAdapter(adapter);

	}

    public Map<String, Object> getProperties() {
		return propertiesMap;
	}

	public boolean hasProperty(String property) {
		if (propertiesMap.get(property) != null) {
			return true;
		}
		return false;
	}

	@Override
    public void clearLicenseListeners() {
		synchronized (listeners) {
			listeners.clear();
		}

	}

	/**
	 * Flexible expiration is switched off before every check here, while readLicenseFile turns it
	 * on when the host is built, so only the constructor's check can run with it on. steal is
	 * passed straight to checkLicense; the host's listener callbacks then update the features and
	 * notify the product listeners.
	 */
	public void check(boolean steal) {
		licenseHost.setAllowFlexibleExpirationDate(false);
		licenseHost.checkLicense(getProductName(), getMajorVersion(), getMinorVersion(), steal);
	}

}
