/*
 * Starts and stops the device driver engine bundle in the Eclipse/OSGi runtime. start schedules
 * the monitoring tasks on an executor that stop shuts down. The constructor publishes the instance
 * through the static plugin field, which getDefault and getResourceString read until stop clears
 * it. The class also locates the bundle's ddx driver directory on disk, lazily loads the plug-in's
 * resource bundle and builds alert events.
 */
package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.ArenaPreferenceKey;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.alerts.AlertEventDescription;
import ae.galdetor.arena.server.dde.monitor.AsyncSNMPQueryThread;
import ae.galdetor.arena.server.dde.monitor.ProcessAPStatusThread;
import ae.galdetor.arena.server.dde.monitor.ProcessAcDataThread;
import ae.galdetor.arena.server.dde.monitor.ProcessClientDataThread;
import ae.galdetor.arena.server.dde.monitor.ProcessRfDataThread;
import ae.galdetor.arena.server.dde.monitor.TimeoutCheckThread;

import java.net.URL;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Plug-in startup class for the DDE bundle.
 */
public class DeviceDriverEnginePlugin extends Plugin {
	public static final String PREFERENCE_ENCRYPTION_KEY = "ae.galdetor.arena.server.dde.key";

	/**
	 * The shared instance of this class
	 */
	private static DeviceDriverEnginePlugin plugin;

	/**
	 * Resource bundle.
	 */
	private ResourceBundle resourceBundle;

	private final static Log log = DDELog.LOG;
	
	/**
	 * The service that runs the monitoring threads
	 */
	private ScheduledExecutorService monitorService;
	
	/**
	 * Cached by getDriverPath after the first successful resolution and null until then.
	 */
	String driverPath;

	/**
	 * The constructor
	 */
	public DeviceDriverEnginePlugin() {
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);

		initializeEncryptionKey();
				
		// The null check keeps a repeated start from scheduling the tasks twice. stop resets the
		// field, so a restart creates a new pool.
		if(monitorService == null){
			// Five pool threads serve six periodic tasks. Four tasks repeat every millisecond and
			// the RF task every 10 ms, all starting at time 0. The timeout check first runs after
			// 3 minutes and then every minute. With fixed-rate scheduling, a run that overruns its
			// period delays the next run rather than overlapping it.
			monitorService = Executors.newScheduledThreadPool(5);
			//Schedule all the threads
			monitorService.scheduleAtFixedRate(new AsyncSNMPQueryThread(),0,1L,TimeUnit.MILLISECONDS);
			monitorService.scheduleAtFixedRate(new ProcessAcDataThread("AC resource"),0,1L,TimeUnit.MILLISECONDS);
			monitorService.scheduleAtFixedRate(new ProcessAPStatusThread("AP status"),0,1L,TimeUnit.MILLISECONDS);
			monitorService.scheduleAtFixedRate(new ProcessClientDataThread("AP client"),0,1L,TimeUnit.MILLISECONDS);
			monitorService.scheduleAtFixedRate(new ProcessRfDataThread("AC Rf"),0,10L,TimeUnit.MILLISECONDS);
			//Timeout thread
			monitorService.scheduleAtFixedRate(new TimeoutCheckThread(),3,1L,TimeUnit.MINUTES);
		}
		
		log.info("-------------Device Driver Engine started---------------");
	}

	/**
	 * Builds a global string preference under PREFERENCE_ENCRYPTION_KEY with a literal default.
	 * Any exception is logged, so bundle start continues.
	 */
	private void initializeEncryptionKey() {
		try {
			String dbKey = "";
			if (!StringUtil.isEmpty(dbKey)) {
				return;
			}
			byte[] key = "ENCRYPTION_KEY_PLACEHOLDER".getBytes();
			String key2 = new String(key);
			ArenaPreferenceKey pref = new ArenaPreferenceKey();
			pref.setPreferenceDefault(key2);
			pref.setPreferenceKey(PREFERENCE_ENCRYPTION_KEY);
			pref.setType("string");
			pref.setPreferenceGlobal(1L);
			
		} catch (Exception e) {
			log.error("Could not initialize encryption key!", e);
		}
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		if (monitorService != null) {
			// shutdownNow interrupts running monitor tasks and drops pending runs. The field is
			// cleared before super.stop.
			monitorService.shutdownNow();
			monitorService = null;
		}
		super.stop(context);
		// After this, getDefault returns null until the plug-in is constructed again.
		plugin = null;
		resourceBundle = null;
		log.info("-------------Device Driver Engine stopped-------------");

	}

	/**
	 * Returns the shared instance.
	 */
	public static DeviceDriverEnginePlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plug-in's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key) {
		// Dereferences getDefault() directly, so the plug-in must be active. The key itself is
		// returned when the bundle or the entry is missing.
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plug-in's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		try {
			// Loaded on first use. If loading fails, the field stays null and the next call tries
			// again.
			if (resourceBundle == null) {
				resourceBundle = ResourceBundle.getBundle("ae.galdetor.arena.server.dde.DeviceDriverEnginePluginResources");
			}
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		return resourceBundle;
	}

	public String getDriverPath() throws ArenaException {
		
		if (driverPath != null) {
			return driverPath;
		}
		try {
			Bundle bundle = Platform.getBundle("ae.galdetor.arena.server.dde");
			Path path = new Path("ddx");
			// Resolves the ddx directory inside this bundle to a local URL path. Any exception
			// along the way becomes an ArenaException with the driver-path message and code.
			URL fileURL = FileLocator.find(bundle, path, null);
			driverPath = FileLocator.resolve(fileURL).getPath();

			if (getOsName().equals("windows")) {
				// Drops the leading slash the URL path carries before a Windows drive letter, so
				// /C:/app/ddx/ becomes C:/app/ddx/.
				driverPath = driverPath.substring(1);
			}
			return driverPath;
		} catch (Exception e) {
			log.error("driver file",e);
			throw new ArenaException(Messages.DriverPathException_ErrorMessage,
					Messages.DriverPathException_ErrorCode);
		}

		
	}

	/**
	 * Builds an event for the given source, severity and description.
	 * 
	 * @param source
	 *            The source that generated the error
	 * @param severity
	 *            Severity of the error
	 * @param description
	 *            The description of the event
	 */
	public void sendEvent(String source, int severity, String description) throws Exception{
		// Stamps the event with the current time, the source, one description and the severity.
		Event e = new Event();
		e.setDateReceived(new Date());
		e.setSource(source);
		e.addToeventsDescription(new AlertEventDescription(description));
		e.setSeverityValue(severity);

	}

	/**
	 * Classifies os.name case-insensitively by substring, checking windows, then solaris or sunos,
	 * then linux, then mac. Anything else gives the empty string.
	 */
	private String getOsName() {
		String os = "";
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") > -1) {
			os = "windows";
		} else if (System.getProperty("os.name").toLowerCase().indexOf("solaris") > -1
				|| System.getProperty("os.name").toLowerCase().indexOf("sunos") > -1) {
			os = "solaris";
		} else if (System.getProperty("os.name").toLowerCase().indexOf("linux") > -1) {
			os = "linux";
		} else if (System.getProperty("os.name").toLowerCase().indexOf("mac") > -1) {
			os = "mac";
		}
		return os;
	}
}
