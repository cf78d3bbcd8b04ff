/*
 * Walks three profile tables whose base OIDs come from the commands map. It returns a map from
 * each profile key to the names decoded by AcctonUtil.getName from each row's instance suffix.
 * Profiles whose walk gives null or an empty map are left out. Any exception, including a missing
 * command key, stops the loop and is printed, and the partial map is returned.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.AcctonUtil;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetrieveProfileNames implements IDeviceConfig {
	
	private Map<String, String> args;
	private ISnmpHelper snmp;
	private Map<String,List<String>> profileMap;
	/**
	 * These keys are looked up in commands for the base OID of each table.
	 */
	private String[] profiles = new String[]{ "acctonDslLineProfile", "acctonDslLineAlarmProfile", "acctonRateLimitProfile"};
	
	@Override
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		profileMap = new HashMap<String, List<String>>();
		this.args = commands;
		snmp = SnmpHelper.createHelper(ipAddress);
		try{
			for (String profile: profiles) {
				String oid = args.get(profile).toString();
				Map<String, String> map = SnmpHelper.walk(snmp, oid);
				if (map != null && !map.isEmpty()) {
					profileMap.put(profile, getProcessedNames(oid, map));
				}
			}
		}catch (Exception e) {
			e.printStackTrace();			
		}
		return profileMap;
	}
	
	/**
	 * Names come from row keys only; the walked values are ignored.
	 */
	private List <String> getProcessedNames (String oid, Map<String, String> map) {
		List <String> names = new ArrayList<String>();
		for (Object key : map.keySet()) {
			StringBuilder value = new StringBuilder(key.toString());
			// Example: base ".1.2" and key ".1.2.4.65.66" give instance "4.65.66", which is split
			// on dots before decoding.
			String instance = value.substring(oid.length()+1, value.length());
			String profileName = AcctonUtil.getName(instance.split("\\."));
			names.add(profileName);
		}
		return names;
	}
}
