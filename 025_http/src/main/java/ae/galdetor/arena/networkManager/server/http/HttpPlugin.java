package ae.galdetor.arena.networkManager.server.http;

import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator. getDefault() returns null before construction and after stop.
 */
public class HttpPlugin extends Plugin {
	private static HttpPlugin plugin;
	
	public HttpPlugin() {
		plugin = this;
	}
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}
	
	public static HttpPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Get the deploy type
	 * default: nbi;
	 * axis2: axis2
	 * @return true if the deploy type is "default"
	 */
	public boolean isDefaultWeb(){
		String type = "";
		try{
			type = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.platform.http.preference.type");
		}catch(Exception e){
			type = "default";
		}
		if("default".equals(type)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Get the preference of NBI port from database, 443 if it cannot be parsed.
	 * 
	 * @return the port
	 */
	public Integer getWebPort() {
		// A missing or non-numeric value keeps 443. A null portStr makes parseInt throw, and that
		// exception is caught.
		String portStr = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.platform.http.preference.port");
		Integer port = 443;
		try{
			port = Integer.parseInt(portStr);
		}catch(Exception e){}
		return port;
	}
	
	public void setWebPort(Integer port) {
		try{
			// Failures are reported to the caller as an unchecked exception.
			NetworkmanagerPreferenceKeyDAO.getInstance().putNetworkmanagerPreference("ae.galdetor.arena.networkManager.platform.http.preference.port",String.valueOf(port), 0L);
		}catch(Exception e){
			throw new IllegalStateException("Could not save the web port", e);
		}
	}
}
