/*
 * Looks up connection-utility factories contributed through the Eclipse extension point named in
 * DDEConnectionUtilityConstants, keyed by their factoryId attribute. The map is built on first
 * lookup and reused afterwards. getFactoryByDevice picks a factory id from the device's
 * sysObjectID and login type, and falls back to the generic telnet or SSH factory.
 */
package ae.galdetor.arena.server.dde.connectionhandler;

import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ConnectionFactoryRegistry {
	/**
	 * Null until getFactories fills it; an extension that fails to load is logged and skipped, so
	 * asking for its id later yields null from getFactoryById.
	 */
	private Map<String, IConnectionUtilFactory> factories = null;
	
	private static ConnectionFactoryRegistry instance;	
	private static final String LINKSYS_SFE_2000P_OID = ".1.3.6.1.4.1.3955.7.4.2000.1";
	private static final String LINKSYS_SRW2024_OID = ".1.3.6.1.4.1.3955.6.1.2024.1";
	private static final String THREECOM_SUPERSTACK = ".1.3.6.1.4.1.43.10.27";

	public IConnectionUtilFactory getFactoryById(String id) {
		Map<String, IConnectionUtilFactory> registry = getFactories();
		return registry.get(id);
	}
	public static ConnectionFactoryRegistry getInstance() {
		if (instance == null) {
			instance = new ConnectionFactoryRegistry();
		}
		return instance;
	}

	/**
	 * Built under the lock, so concurrent first callers wait for a single load.
	 */
	private synchronized Map<String, IConnectionUtilFactory> getFactories() {
		if (factories != null) {
			return factories;
		}
		factories = new HashMap<String, IConnectionUtilFactory>();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] members = registry
				.getConfigurationElementsFor(DDEConnectionUtilityConstants.POINT_ID);
		for (IConfigurationElement member : members) {
			try {
				Object o = member
						.createExecutableExtension(DDEConnectionUtilityConstants.CLASS);
				// Contributions whose class is not an IConnectionUtilFactory are ignored without
				// logging.
				if (o instanceof IConnectionUtilFactory) {
					IConnectionUtilFactory factory = (IConnectionUtilFactory) o;
					factories.put(member.getAttribute(DDEConnectionUtilityConstants.FACTORY_ID), factory);
				}			
			} catch (Exception e) {
				DDELog.LOG.error("Error in creating connection handlers", e);
			}
		}
		return factories;
	}
	// type 1 is a telnet login, type 2 an ssh login
	public IConnectionUtilFactory getFactoryByDevice(String sysObjId,int type) {
		if(sysObjId!=null && sysObjId.equals(LINKSYS_SFE_2000P_OID)){
			switch (type) {
			case CliUtil.TELNET:
				return getFactoryById(DDEConnectionUtilityConstants.LINKSYS_2000P_TELNET_FACTORY);
			case CliUtil.SSH:
				return getFactoryById(DDEConnectionUtilityConstants.LINKSYS_2000P_SSH_FACTORY);
			default:
				break;
			}
		}
		if(sysObjId!=null && sysObjId.equals(LINKSYS_SRW2024_OID)){
			switch (type) {
			case CliUtil.TELNET:
				return getFactoryById(DDEConnectionUtilityConstants.LINKSYS_SRW_2024_TELNET_FACTORY);
			case CliUtil.SSH:
				return getFactoryById(DDEConnectionUtilityConstants.LINKSYS_SRW_2024_SSH_FACTORY);
			default:
				break;
			}
		}
		if(sysObjId!=null && sysObjId.contains(THREECOM_SUPERSTACK)){
			switch (type) {
			case CliUtil.TELNET:
				return getFactoryById(DDEConnectionUtilityConstants.THREECOM_SUPERSTACK_TELNET_FACTORY);
			default:
				break;
			}
		}
		if(type==CliUtil.TELNET){
			return getFactoryById(DDEConnectionUtilityConstants.TELNET);
		}else if(type==CliUtil.SSH){
			return getFactoryById(DDEConnectionUtilityConstants.SSH);
		}
		return null;
	}

}
