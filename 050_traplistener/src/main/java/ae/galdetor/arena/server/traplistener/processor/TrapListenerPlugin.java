/*
 * Eclipse/OSGi plugin activator that keeps a static shared instance. On start it resolves the
 * bundled ehcache.xml and keeps a stream to it open, served through getFileInputStream, until stop
 * closes it. It also holds an in-memory list of per-device, per-SSID counters, which
 * updateSsidCountList changes under the instance lock.
 */
package ae.galdetor.arena.server.traplistener.processor;

import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class TrapListenerPlugin extends Plugin
{
	//The shared instance.
	private static TrapListenerPlugin plugin;

	/**
	 * Path relative to the bundle root, used both for the file URL and for the open stream.
	 */
	public static final IPath cacheConfigFile = new Path("ehcache.xml");

	private URL Configfile;

	private InputStream in;

	private SSIDCountUpdateJob ssidCountJob; 

	private List<SSIDCountEntry> ssidCountList;

	public TrapListenerPlugin()
	{
		super();

		plugin = this;
		this.ssidCountList = new ArrayList<SSIDCountEntry>();
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start( BundleContext context ) throws Exception
	{
		super.start(context);

		PluginVersionIdentifier.loggedPluginsVersion(plugin);
		// The bundle entry is resolved to a local file URL. The stream opened next stays open for
		// the plugin's lifetime.
		Configfile = FileLocator.toFileURL(FileLocator.find(getDefault().getBundle(), cacheConfigFile, null));
		in = FileLocator.openStream(getDefault().getBundle(), cacheConfigFile, false);
		if ( Configfile == null )
		{
			throw new RuntimeException("Could not locate Quartz configuration file");
		}
	}

	public InputStream getFileInputStream()
	{
		return in;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop( BundleContext context ) throws Exception
	{
		super.stop(context);
		// After stop, getDefault returns null until the activator is constructed again.
		plugin = null;
		if ( in != null )
			in.close();
	}

	/**
	 * Returns the shared instance.
	 */
	public static TrapListenerPlugin getDefault()
	{
		return plugin;
	}
	
	public class ApMacWithTimeEntry {
		private String mac;
		private Date data;
		
		public ApMacWithTimeEntry(String mac, Date date) {
			this.mac = mac;
			this.data = date;
		}
		
		public String getMac() {
			return mac;
		}
		public void setMac(String mac) {
			this.mac = mac;
		}
		public Date getData() {
			return data;
		}
		public void setData(Date data) {
			this.data = data;
		}
		
	}
	
	public class SSIDCountEntry {
		private Device ac;
		private String ssid;
		private long count;

		public SSIDCountEntry(Device ac, String ssid, long count) {
			this.ac = ac;
			this.ssid = ssid;
			this.count = count;
		}

		public Device getAc() {
			return ac;
		}
		public void setAc(Device ac) {
			this.ac = ac;
		}
		public String getSsid() {
			return ssid;
		}
		public void setSsid(String ssid) {
			this.ssid = ssid;
		}
		public long getCount() {
			return count;
		}
		public void setCount(long count) {
			this.count = count;
		}
	}

	public void activeSSIDCountJob() { 
	}

	/**
	 * Finds the first entry matching the device's IP address and the SSID. "add" increments the
	 * count, "minus" decrements it but floors at 0, and any other action changes nothing. A pair
	 * not yet present is added with count 0 whatever the action, so the first "add" only creates
	 * the entry. Example sequence add, add, minus, minus gives counts 0, 1, 0, 0.
	 */
	public synchronized void updateSsidCountList( Device ac, String ssid, String action ) {

		boolean exist = false;
		for (Iterator<SSIDCountEntry> iterator = ssidCountList.iterator(); iterator.hasNext();) {
			SSIDCountEntry ssidCountEntry = iterator.next();
			if (!ssidCountEntry.getAc().getIpaddress().equals(ac.getIpaddress()))
				continue;
			if (!ssidCountEntry.getSsid().equals(ssid))
				continue;
			
			exist = true;
			if (action.equals("add")) 
				ssidCountEntry.setCount(ssidCountEntry.getCount()+1);
			else if (action.equals("minus")) {
				long count = ssidCountEntry.getCount()-1;
				ssidCountEntry.setCount(count >= 0 ? count : 0);
			}
			break;
		}
		if (!exist) {
			SSIDCountEntry newEntry = new SSIDCountEntry(ac, ssid, 0);
			ssidCountList.add(newEntry);
		}
	}

	/**
	 * Returns the same list object that updateSsidCountList modifies, not a copy.
	 */
	public java.util.List<SSIDCountEntry> getSsidCountList() {
		return ssidCountList;
	}

	public void setSsidCountList(List<SSIDCountEntry> ssidCountList) {
		this.ssidCountList = ssidCountList;
	}
}
