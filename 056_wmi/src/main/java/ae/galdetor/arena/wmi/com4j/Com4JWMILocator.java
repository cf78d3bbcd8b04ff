package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.ClassFactory;
import ae.galdetor.arena.wmi.ISWbemLocator;
import ae.galdetor.arena.wmi.ISWbemServices;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMILocator;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.WMIConstants;
import ae.galdetor.arena.wmi.model.WMIUtil;

import com4j.ExecutionException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Services are cached in static maps, local ones by namespace and remote ones by address and then
 * namespace and credentials, so every locator instance shares them.
 */
public class Com4JWMILocator implements IWMILocator {

	private ISWbemLocator wbemLocator = null;

	/**
	 * Map the local connection service objects against each namespace
	 */
	private static Map<String, IWMIService> localWMIConnectionService = new HashMap<String, IWMIService>();

	/**
	 * WMIServices per server IP
	 */
	private static Map<String, Map<String, IWMIService>> servicesPool = new HashMap<String, Map<String, IWMIService>>();

	/**
	 * Connects the local Root\CIMv2 namespace eagerly; a failure is logged, not thrown, so
	 * construction always succeeds.
	 */
	public Com4JWMILocator() {
		this.wbemLocator = ClassFactory.createSWbemLocator();
		try {
			// connectServer goes through connectLocalServer, which caches the service.
			connectServer("Root\\CIMv2");
		} catch (IWMIException e) {
			WMICorePlugin.LOG.error("Unable to connect the local WMI repository", e);
		}

	}

	/**
	 * Locator init for the local host
	 * 
	 * @param namespace
	 */
	public Com4JWMILocator(String namespace) {
		this.wbemLocator = ClassFactory.createSWbemLocator();
		try {
			// connectServer goes through connectLocalServer, which caches the service.
			connectServer(namespace);
		} catch (IWMIException e) {
			WMICorePlugin.LOG.error("Unable to connect the local WMI repository", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.wmi.model.IWMILocator#connectServer()
	 */
	@Override
	public synchronized IWMIService connectServer() throws IWMIException {
		return connectServer("Root\\CIMv2");
	}

	public synchronized IWMIService connectLocalServer() throws IWMIException {
		return connectLocalServer("Root\\CIMv2");
	}

	/**
	 * Returns the cached local service for the namespace, or connects with empty credentials and
	 * caches the result.
	 */
	public synchronized IWMIService connectLocalServer(String namespace)
			throws IWMIException {
		synchronized (Com4JWMILocator.class) {
			IWMIService localService = localWMIConnectionService.get(namespace);
			if (localService != null)
				return localService;

			ISWbemServices localServ = this.wbemLocator.connectServer("localhost",
					namespace, "", "", "", "", WMIConstants.DEFAULT_SEC_FLAG, null);

			localService = new Com4JWMIService(localServ, "localhost", "", "");
			localWMIConnectionService.put(namespace, localService);

			return localService;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.wmi.model.IWMILocator#connectServer(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public synchronized IWMIService connectServer(String ipAddress,
			String namespace, String authority, String strUserName,
			String strPassword) throws IWMIException {
		try {
			IWMIService desigredService = null;
			// IGNORE THE IPS OF THE LOCAL NETWORK INTERFACES
			if (ipAddress.equals("localhost")
					|| WMIUtil.getLocalNetworkInteraces().contains(ipAddress)) {

				// Addresses of local network interfaces are treated as localhost, so the
				// credentials are ignored and the local cache is used.
				return connectLocalServer(namespace);
			}
			if (authority == null)
				authority = System.getenv("USERDOMAIN");

			// A cache hit is returned only when the namespace and the credentials passed this
			// time match those of the cached connection.
			String serviceKey = namespace + '\0' + authority + '\0' + strUserName + '\0'
					+ strPassword;
			synchronized (Com4JWMILocator.class) {
				Map<String, IWMIService> services = servicesPool.get(ipAddress);
				if (services != null) {
					desigredService = services.get(serviceKey);
					if (desigredService != null)
						return desigredService;
				}
			}

			// Connect a new service
			// The authority is prefixed for NTLM, e.g. CORP becomes NTLMDomain:CORP; a null
			// authority has been replaced by the process's USERDOMAIN variable.
			ISWbemServices serv = this.wbemLocator.connectServer(ipAddress,
					namespace, strUserName, strPassword, "", "NTLMDomain:"
							+ authority, WMIConstants.DEFAULT_SEC_FLAG, null);

			// The service records the resolved authority, not the raw argument.
			desigredService = new Com4JWMIService(serv, ipAddress, strUserName,
					authority);

			synchronized (Com4JWMILocator.class) {
				Map<String, IWMIService> services = servicesPool.get(ipAddress);
				if (services == null)
					services = new HashMap<String, IWMIService>();

				services.put(serviceKey, desigredService);
				servicesPool.put(ipAddress, services);
			}

			return desigredService;
		} catch (ExecutionException e) {
			// The COM failure is logged and rethrown wrapped; the wrapper reads the ComException
			// from the cause to get the error number.
			WMICorePlugin.LOG.error("Unable to connect the server ("+ e.getMessage()+")");
			throw new Com4JWMIException(e);
		}

	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.wmi.model.IWMILocator#connectServer(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public synchronized IWMIService connectServer(String ipAddress, String authority,
			String strUserName, String strPassword) throws IWMIException {

		return connectServer(ipAddress, "Root\\CIMv2", authority, strUserName, strPassword);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.wmi.model.IWMILocator#connectServer(java.lang.String)
	 */
	@Override
	public synchronized IWMIService connectServer(String namespace) throws IWMIException {
		// Goes through the localhost branch, so this always uses the local cache.
		return connectServer("localhost", namespace, "", "", "");
	}


	@Override
	protected synchronized void finalize() throws Throwable {
		// Releases the COM locator on collection; the cached services are static and outlive it.
		this.wbemLocator.dispose();
		super.finalize();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ae.galdetor.arena.wmi.model.IWMILocator#connectServer(java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public synchronized IWMIService connectServer(String ipAddressOrPCName, String nameSpace)
			throws IWMIException {
		// With empty authority, user and password, a remote host gets the authority string
		// "NTLMDomain:" with nothing after it.
		return connectServer(ipAddressOrPCName, nameSpace, "", "", "");

	}

	/**
	 * Disposes and drops every cached service for the address and returns true either way; local
	 * services are not in this pool, so they are unaffected.
	 */
	@Override
	public boolean disconnectServer(String ip) {
		// Lets do the cleanup
		synchronized (Com4JWMILocator.class) {
			Map<String, IWMIService> services = servicesPool.get(ip);
			if (services != null) {
				Set<Map.Entry<String, IWMIService>> entrySet = services.entrySet();
				for (Map.Entry<String, IWMIService> entry : entrySet) {
					entry.getValue().dispose();
				}
				servicesPool.remove(ip);
			}
			return true;
		}
	}

}
