/*
 * Finds license files in the plugins folder under the working directory and loads each one into a
 * ProtectionLicenseInfoImp. A license is registered for its product only when
 * checkNRegisterLicense accepts it against the state and type saved from an earlier registration.
 * getInstance creates the single manager and runs init, which loads all files and then starts a
 * background job. That job rechecks every registered license and reschedules itself each hour.
 * Registered licenses live in one insertion-ordered map shared by the job, the lookups and
 * registration; checks that may call out to listeners run on copies of it.
 */
package ae.galdetor.arena.server.licenseManager;

import ae.galdetor.arena.common.util.Assert;

import com.galretra.ecview.pro.license.core.GalreTraProduct.GalreTraProductX;
import com.galretra.ecview.pro.license.core.LicenseFileFilter;
import com.galretra.ecview.pro.license.core.ProductLicenseInfo;
import com.jp.protection.pub.FileSecretStorage;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.PreferencesSecretStorage;
import com.jp.protection.pub.pro.ProtectionFactoryPro;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This class to manage/ maintain the licenses of all modules
 * */
public class ServerLicenseManager  {

	private Log log = ServerLicenseLog.log;
	/**
	 * Set by getInstance on its first call; init runs only then.
	 */
	public static ServerLicenseManager instance;

	public static ServerLicenseManager getInstance() {

		if (instance == null) {
			instance = new ServerLicenseManager();
			instance.init();
		}
		return instance;
	}



	public ServerLicenseManager() {
		super();
	}

	/**
	 * Holds one registered license per product, in the order products were first registered; a
	 * newer accepted license for the same product replaces the older one.
	 */
	Map<GalreTraProductX, ProductLicenseInfo> currentProducts = new LinkedHashMap<GalreTraProductX, ProductLicenseInfo>(GalreTraProductX.values().length);

	static final String NATIVE_LIB_PATH = "native_lib";

	/**
	 * Resolved once when the class loads, from the working directory at that moment.
	 */
	static final String LIC_FOLDER = System.getProperty("user.dir") + File.separator + "plugins";

	private synchronized void init() {
		// A rerun starts from an empty registry and cancels any earlier job before rereading the
		// files.
		currentProducts.clear();

		if (checkingThread != null) {
			checkingThread.cancel();
		}
		File root = new File(LIC_FOLDER);
		String[] licFiles = root.list(new LicenseFileFilter(LIC_FOLDER));
		// File.list returns null when the folder does not exist or cannot be read, and that case
		// is treated as no license files.
		if (licFiles == null) {
			licFiles = new String[0];
		}

		for (int i = 0; i < licFiles.length; i++) {
			// Each file is tried on its own, so a file that throws is logged and skipped without
			// stopping the rest; accept is passed as true here.
			try {
				this.readNCheckLicense(root.getAbsolutePath(), licFiles[i], true);
			} catch (Throwable npe) {
				log.error("Could NOT retrieve product information: from file:" + licFiles[i], npe);
			}
		}
		checkingThread = new Job("checkup license") {

			protected IStatus run(IProgressMonitor monitor) {
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}

				refreshChecking(monitor);
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				// The job reschedules itself only after a full pass that was not cancelled, giving
				// one check per hour.
				schedule(LICENSE_SCHEDULER_TIME);
				return Status.OK_STATUS;
			}
		};
		checkingThread.schedule();
	}

	/**
	 * 60 × 60 × 1000 = 3,600,000 milliseconds, which is one hour.
	 */
	protected static final long LICENSE_SCHEDULER_TIME = 60 * 60 * 1000;

	static Job checkingThread;

	
	/**
	 * Rechecks the registered license for this product, and its host callbacks then reach that
	 * license's listeners; an unregistered product is ignored.
	 */
	public void broadcastLicenseInfo(GalreTraProductX product) {

		ProductLicenseInfo license = null;
		synchronized (currentProducts) {

			license = this.currentProducts.get(product);

		}
		if (license == null) {
			return;
		}
		ProtectionLicenseInfoImp specificLicense = (ProtectionLicenseInfoImp) license;
		specificLicense.check(false);

	}

	private void refreshChecking(IProgressMonitor monitor) {
		Map<GalreTraProductX, ProductLicenseInfo> tmp;
		synchronized (currentProducts) {
			// Copying under the lock lets the checks run without holding it, so registration can
			// go on meanwhile; cancellation is honoured between licenses.
			tmp = new LinkedHashMap<GalreTraProductX, ProductLicenseInfo>(currentProducts);
		}
		for (ProductLicenseInfo license : tmp.values()) {
			if (monitor.isCanceled()) {
				return;
			}
			((ProtectionLicenseInfoImp) license).check(false);

		}

	}

	/**
	 * Rechecks every registered license before returning, and returns a copy, so changes to the
	 * result do not touch the registry.
	 */
	public synchronized Map<GalreTraProductX, ProductLicenseInfo> getCurrentProducts() {
		LinkedHashMap<GalreTraProductX, ProductLicenseInfo> tmp = new LinkedHashMap<GalreTraProductX, ProductLicenseInfo>(currentProducts);
		Collection<ProductLicenseInfo> set = tmp.values();
		for (ProductLicenseInfo info : set) {
			((ProtectionLicenseInfoImp) info).check(false);
		}

		return tmp;
	}

	/**
	 * Reads the given license file and registers its license.
	 * @param root
	 * @param productLic
	 * @throws IOException
	 */
	protected void readNCheckLicense(String root, String productLic) throws IOException {
		final ProductLicenseInfo license = readLicenseFile(root, productLic);
		// A file whose product cannot be read or is not supported yields null, and nothing is
		// registered.
		if (license == null) {
			return;
		}
		this.checkNRegisterLicense(license);
	}

	protected void readNCheckLicense(String root, String productLic, boolean accept) throws IOException {
		final ProductLicenseInfo license = readLicenseFile(root, productLic);
		if (license == null) {
			return;
		}
		this.checkNRegisterLicense(license, accept);
	}

	protected boolean checkNRegisterLicense(final ProductLicenseInfo license) throws IOException {

		return checkNRegisterLicense(license, false);
	}

	/**
	 * Decides from the state and type saved for this product on an earlier registration whether to
	 * take the new license. The finally block records the license on any path where added is true.
	 * With no saved state, states 0, 3 and 5 register; any other state is refused and nothing is
	 * saved. A saved value that is not an integer makes Integer.valueOf throw before any decision.
	 */
	protected boolean checkNRegisterLicense(final ProductLicenseInfo license, boolean accept) throws IOException {
		final GalreTraProductX pro = license.getECProduct();
		Assert.isNotNull(pro, "could not find product " + license.getProductName());
		ArenaPreferenceSecretStorage storage = new ArenaPreferenceSecretStorage(pro);
		String dbState = storage.getProperty("currentState");
		String dbType = storage.getProperty("currentType");
		boolean added = false;
		boolean registered = false;
		int newLicType = license.getLicenseType();
		int newLicState = Integer.MIN_VALUE;
		int currentState = dbState == null ? Integer.MIN_VALUE : Integer.valueOf(dbState);
		int currentType = dbType == null ? Integer.MIN_VALUE : Integer.valueOf(dbType);
		boolean noOldLicense = dbState == null;
		newLicState = license.getState();
		try {
			added = noOldLicense && (newLicState == 0 || newLicState == 3 || newLicState == 5);
			if (added) {
				return true;
			}
			if (noOldLicense) {
				return false;
			}
			// With saved values, type 1 registers when the saved type is 1 with saved state 3, or
			// when the saved state is 0, accept is true and the new state is 0 or 5. Type 2
			// registers for new states 0, 3 or 5 when the saved type is 1; otherwise it uses the
			// type-1 rule with 2 in place of 1. Type 3 registers for new states 0, 3 or 5, and any
			// other type is refused. Example: saved type 2 with saved state 3, and a new type 2
			// license in state 4, registers.
			switch (newLicType) {
			case 1:
				if ((currentType == 1 && currentState == 3) || (currentState == 0 && accept && (newLicState == 0 || newLicState == 5))) {
					if ((added = true)) {
						return (registered = true);
					}
				} else {
					return false;
				}
			case 2:
				if (currentType == 1) {
					switch (newLicState) {
					case 0:
					case 3:
					case 5: {
						if ((added = true)) {
							return (registered = true);
						}
					}
					default:
						return false;
					}
				} else if ((currentType == 2 && currentState == 3) || (currentState == 0 && accept && (newLicState == 0 || newLicState == 5))) {
					if ((added = true)) {
						return (registered = true);
					}
				} else {
					return false;
				}

			case 3:
				switch (newLicState) {
				case 0:
				case 3:
				case 5: {
					if ((added = true)) {
						return (registered = true);
					}
				}
				default:
					return false;
				}

			default:
				return false;
			}
		} finally {
			// Runs after the return value is set. It attaches the event listener and saves the new
			// state and type. It also clears the listeners of any license it replaces, so the old
			// one stops forwarding events.
			if (added) {
				license.addLicenseListener(new LicenseEventManager.EventProductLicenseListener(license));

				storage.setProperty("currentState", String.valueOf(license.getState()));
				storage.setProperty("currentType", String.valueOf(license.getLicenseType()));
				synchronized (currentProducts) {
					final ProductLicenseInfo old = currentProducts.put(pro, license);
					if (old != null) {
						old.clearLicenseListeners();
					}
				}
			}
		}
	}

	/**
	 * Reads only the product name from the file first, and returns null with an error log when the
	 * name is missing or not a known product. The product's decrypt key is then set before the
	 * host is created. The host gets three secret storages in this order: the arena preference
	 * storage, a preferences storage named after the product, and a file named <product>.dat in
	 * the plugins folder.
	 */
	protected ProductLicenseInfo readLicenseFile(String root, String productLic) throws IOException {
		com.jp.protection.pub.pro.LicenseHostPro.setNativeLibFolder(new File(NATIVE_LIB_PATH));
		LicenseReader reader = ProtectionFactoryPro.createLicenseReader();
		reader.setLicenseFolder(root);
		reader.setLicenseFileName(productLic);
		reader.setUserHomeRelative(false);
		FileInputStream stream;

		String product = reader.getLicenseProduct(stream = new FileInputStream(new File(root, productLic)));
		stream.close();
		if (product == null) {
			log.error("could not read product info ... from file:" + productLic);
			return null;
		}

		GalreTraProductX productX = GalreTraProductX.getProductByName(product);
		if (productX == null) {
			log.error("unsupported product" + product + ", from file:" + productLic);
			return null;
		}
		reader.setDecryptKeyBytes(ProtectionSupport.bytes.get(productX));
		com.jp.protection.pub.pro.LicenseHostPro host = (com.jp.protection.pub.pro.LicenseHostPro) ProtectionFactoryPro.createLicenseHost(reader);
		host.addSecretStorage(new ArenaPreferenceSecretStorage(productX));
		host.addSecretStorage(new PreferencesSecretStorage(productX.productName, false));
		FileSecretStorage sec = (FileSecretStorage) new FileSecretStorage.Provider(LIC_FOLDER, productX.productName + ".dat", false).create();
		host.addSecretStorage(sec);

		// Flexible expiration is on only while the ProtectionLicenseInfoImp constructor may check
		// the license; later checks through check turn it off.
		host.setAllowFlexibleExpirationDate(true);
		host.setActivationLockOptions(17);
		final ProtectionLicenseInfoImp license = new ProtectionLicenseInfoImp(host);
		if (log.isInfoEnabled()) {
			log.info("license loaded for product: " + product);
		}
		return license;
	}

	/**
	 * Returns null for a product with no registered license.
	 */
	public synchronized ProductLicenseInfo getProductLicenseInfo(GalreTraProductX product) {
		return currentProducts.get(product);
	}

}
