package ae.galdetor.arena.networkManager.server.tftp;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * This class controls all aspects of the application's execution
 */
public class TftpPlugin extends Plugin {
	private final String PREFERENCE_ALLOWED_IPS = "ae.galdetor.arena.networkManager.tftp.allowedIPs";
	//The shared instance.
	private static TftpPlugin plugin;
	
	/** The root directory of TFTP */
	private static String tftpRoot;
	
	
	/**
	 * The constructor.
	 */
	public TftpPlugin() {
		super();
		// The shared instance is set when the framework constructs the plugin. stop() clears it,
		// so getDefault() returns null afterwards.
		plugin = this;
	}

	/**
	 *{@inheritDoc}
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 *{@inheritDoc}
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static TftpPlugin getDefault() {
		return plugin;
	}
	
	public String getPreference(String key){
		return NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(key);
	}

	/**
	 * get the list of the allowed IPs from the defined approach in the preferences project
	 * @return a list of the allowed IPs
	 */
	public List<String> getAllowedIps() 
	{
		String preference = getPreference(PREFERENCE_ALLOWED_IPS);
		List<String> ipList = null;

		if ( (preference == null) || preference.equals("arena"))
		{
			ipList = getArenaDevices();
		}
		else	
		{
			String s[] = preference.split("#");
			if (s[0].equals("single"))
			{
				ipList = createSingleIpList(s[1]);
			}
			else if (s[0].equals("range"))
			{
				ipList = IPUtil.createIpRangeList(s[1], s[2]);
			}
			else if (s[0].equals("custom"))
			{
				ipList = IPUtil.createCustomIpRangeList(s[1]);
			}
		}
		// make sure that the list is not containing duplicate ip's
		ipList = removeDuplicates(ipList);
		return ipList;
	}

	/**
	 * @return an IP list of all the Arena Devices' IPs
	 */
	private List<String> getArenaDevices() 
	{
		return DeviceDAO.getInstance().getAllDevicesIps();
	}

	/**
	 * @param singleIPAddressText an IP address as String
	 * @return a list with the single passed IP 
	 */
	private List<String> createSingleIpList(String singleIPAddressText) 
	{
		List<String> results = new ArrayList<String>();
		// Surrounding whitespace is trimmed from the single address.
		results.add(singleIPAddressText.trim());
		return results;
	}

	/**
	 * remove duplicates from a list so that it contains only one entry of the same IP
	 * @param list the IP list to trim
	 * @return the trimmed IP list 
	 */
	private List<String> removeDuplicates(List<String> list) 
	{
		// Keeps the first occurrence of each address in the original order. The contains check
		// makes this quadratic in the list length.
		List<String> results = new ArrayList<String>();
		Iterator<String> it = list.iterator();

		while(it.hasNext())
		{	
			String s = it.next();
			if (!results.contains(s))
				results.add(s);
		}
		return results;
	}

	/**
	 * set the TFTP root directory
	 * @param dir path
	 */
	public static void setTftpRoot(String dir) {
		tftpRoot = dir;
	}

	/**
	 * retrieve the TFTP root directory
	 * @return path
	 */
	public static String getTftpRoot() {
		// Loads the root directory once from the preference store. If the preference is null,
		// every call queries the store again. setTftpRoot replaces the value.
		if(tftpRoot == null) {
			synchronized(TftpPlugin.class) {
				if(tftpRoot == null) setTftpRoot(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.tftp.rootDirectory"));
			}
		}
		return tftpRoot;
	}
}
