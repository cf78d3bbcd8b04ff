/*
 * Handles license-related synchronous server events and publishes license state changes.
 * handleSynchronousEvent matches the event id against event class names to list current products,
 * deactivate one product or add a new license file. Each of these works on the product map held by
 * the ServerLicenseManager singleton, and any other event goes to the ServerManager superclass.
 * EventProductLicenseListener turns license callbacks into broadcast events that carry a numeric
 * state code.
 */
package ae.galdetor.arena.server.licenseManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.license.AddNewLicenseEvent;
import ae.galdetor.arena.common.event.license.BroadcastLicenseProductInfoEvent;
import ae.galdetor.arena.common.event.license.DeactivateLicenseEvent;
import ae.galdetor.arena.common.event.license.GetLicenseProductsInfo;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.FileUtil;
import ae.galdetor.arena.server.eventManager.EventManager;

import com.galretra.ecview.pro.license.core.DefaultProductLicenseInfo;
import com.galretra.ecview.pro.license.core.GalreTraProduct;
import com.galretra.ecview.pro.license.core.ProductLicenseInfo;
import com.galretra.ecview.pro.license.core.ProductLicenseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;

public class LicenseEventManager extends ServerManager implements
		IServerEventManager {

	public LicenseEventManager() {
		super();
		// Touches the license manager singleton so it exists before any event reaches this
		// manager.
		ServerLicenseManager.getInstance();
	}

	private static final Log log = ServerLicenseLog.log;

	/**
	 * Resolved once at class load from the working directory, e.g. /srv/arena gives
	 * /srv/arena/plugins; accepted license files are copied here.
	 */
	public static final String LIC_FOLDER = System.getProperty("user.dir")
			+ File.separator + "plugins";
	static LicenseEventManager instance;

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {

		String eventID = event.getId();
		if (GetLicenseProductsInfo.class.getName().equals(eventID)) {
			Map<GalreTraProduct.GalreTraProductX, ProductLicenseInfo> currentProducts = ServerLicenseManager
					.getInstance().getCurrentProducts();
			// Sized to the map, then filled in map iteration order, with each entry adapted to the
			// default info type the caller receives.
			ProductLicenseInfo[] info = new ProductLicenseInfo[currentProducts
					.size()];
			int i = 0;
			for (ProductLicenseInfo product : currentProducts.values())
				info[i++] = (ProductLicenseInfo) product.getAdapter(DefaultProductLicenseInfo.class);

			((GetLicenseProductsInfo) event).setCurrentLicenses(info);
			return event;
		}
		if (DeactivateLicenseEvent.class.getName().equals(eventID)) {
			DeactivateLicenseEvent deactivateEvent = (DeactivateLicenseEvent) event;
			GalreTraProduct.GalreTraProductX product = GalreTraProduct.GalreTraProductX
					.getProductByName(deactivateEvent
							.getProduct());
			// An unknown product name is reported through the event's exception, not thrown, and
			// the event is still returned.
			if (product == null) {
				event.setException(new ArenaException(
						"cannot deactivated no need"));
				return event;
			}
			ProductLicenseInfo license = ServerLicenseManager.getInstance()
					.getCurrentProducts().get(product);

			// Needs a registered license that allows deactivation; the cast assumes such licenses
			// are ProtectionLicenseInfoImp, and any other type would throw ClassCastException.
			if (license != null && (license.canDeactivate())) {
				deactivateEvent
						.setResult(((ProtectionLicenseInfoImp) license)
								.deactivateLicense());
				return event;
			}
			event.setException(new ArenaException(
					"cannot deactivated no need"));
			return event;
		}
		if (AddNewLicenseEvent.class.getName().equals(eventID)) {
			AddNewLicenseEvent anlEvent = ((AddNewLicenseEvent) event);
			File licFile = anlEvent.getLicenseFile();
			((AddNewLicenseEvent) event).setStartup(false);
			boolean tmp = false;
			try {
				// With no file on the event, the bytes from getFileData are written to
				// tmp/tmp.<random>.key, creating the tmp folder if needed, so the reader can load
				// them from a path. The tmp flag marks this file for deletion in finally.
				if (licFile == null) {
					tmp = true;
					FileOutputStream stream = null;
					try {
						licFile = new File("tmp/tmp." + Math.abs(new Random().nextInt())
								+ ".key");
						if (!licFile.exists()) {
							File tmpDir = new File("tmp");
							if (!tmpDir.exists() || !tmpDir.isDirectory())
								tmpDir.mkdir();
							licFile.createNewFile();
						}
						stream = new FileOutputStream(licFile);
						stream.write(anlEvent
								.getFileData());
						stream.flush();
					} finally {

						if (stream != null)

							stream.close();
					}
				}

				ProductLicenseInfo license = ServerLicenseManager.getInstance()
						.readLicenseFile(licFile.getParent(), licFile.getName());
				if (license == null) {
					event.setException(new ArenaException(
							"License is Invalid."));
					return event;
				}
				// Checks and registers the license before the startup check below; the returned
				// flag then decides only whether an exception is set and whether the file is kept.
				boolean valid = ServerLicenseManager.getInstance()
						.checkNRegisterLicense(license);
				if (anlEvent.getStartUp()
						&& (!license.getProductName().equals(
								GalreTraProduct.GalreTraProductX.ECViewPro.productName))) {

					log
							.debug("Trying to enter license other than ANM from startup lic dialog...");
					event.setException(new ArenaException(
							"Not a valid ANM license"));
					return anlEvent;
				}
				// The result is set before the validity test, so an invalid license still comes
				// back with its details plus an exception; only a valid one is copied into
				// LIC_FOLDER.
				anlEvent.setResult(license
						.getAdapter(DefaultProductLicenseInfo.class));
				if (!valid) {
					event.setException(new Exception("License is Invalid."));
				} else
					addNewLicense(licFile, license.getProductName());
				return anlEvent;
			} catch (Exception exe) {
				log.error("problem, ", exe);
				event.setException(new ArenaException(
						"License is either Invalid or Corrupted."));
			} finally {
				// Only a file created here is deleted; a license file supplied by the caller is
				// left in place.
				if (tmp && licFile.exists())
					licFile.delete();
			}
		}

		return super.handleSynchronousEvent(event);
	}

	private void addNewLicense(File file, String product) throws Exception {
		// Stores the license as <product>.key, e.g. product name X gives plugins/X.key.
		FileUtil.copyFile(file, new File(LIC_FOLDER + File.separator + product
				+ ".key"));
	}

	/**
	 * Sends the license's default info with a state code: OK 0, expired 1, invalid 2, not
	 * activated 3, lock violation 4, not locked 5, about to expire 6, needs activation 7, feature
	 * checked 8.
	 */
	public static class EventProductLicenseListener extends
			ProductLicenseListener {
		public EventProductLicenseListener(ProductLicenseInfo license) {
			super();
			this.licenseInfo = license;
		}

		public void licenseAboutToExpire(int daysLeft) {
			sendLicenseInfoEvent(6, daysLeft);
		}

		private void sendLicenseInfoEvent(int state, Object extraInfo) {
			BroadcastLicenseProductInfoEvent event = new BroadcastLicenseProductInfoEvent();
			event.setResult(licenseInfo
					.getAdapter(DefaultProductLicenseInfo.class));
			event.setState(state);
			event.setExtrInfo(extraInfo);
			// Each delivery has its own try, so a failed asynchronous send does not stop the
			// server-side dispatch; errors are only printed.
			try {
				EventManager.getInstance().sendAsynchronousEvent(
						event);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				EventManager.getInstance().sendServerEvent(
						event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void licenseExpired() {
			sendLicenseInfoEvent(1, null);
		}

		public void licenseInvalid() {
			sendLicenseInfoEvent(2, null);
		}

		public void licenseLockViolation() {
			sendLicenseInfoEvent(4, null);
		}

		public void licenseNeedActivation(int dayLeft) {
			sendLicenseInfoEvent(7, dayLeft);
		}

		public void licenseNotActivated() {
			sendLicenseInfoEvent(3, null);
		}

		public void licenseNotLocked(String reason) {
			sendLicenseInfoEvent(5, reason);
		}

		public void licenseOK() {
			sendLicenseInfoEvent(0, null);
		}

		public void featureChecked(String featureName, boolean enabled) {
			sendLicenseInfoEvent(8, new Object[] { featureName,
					Boolean.valueOf(enabled) });
		}
	}

	public static Object getInstance() {
		if (instance == null)
			instance = new LicenseEventManager();
		return instance;
	}

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// Reuses the synchronous handling and discards the returned event, so results and
		// exceptions remain only on the event object itself.
		handleSynchronousEvent(event);
	}

}
