/*
 * Lazily built singleton table from MAC prefixes to vendor, type and model, filled once in the
 * constructor and searched by prefix.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.mac;

import java.util.HashMap;
import java.util.Map;

public final class MacBase {

	private static MacBase instance;
	
	//keyed by mac prefix
	private Map<String, DeviceData> macMap = new HashMap<String, DeviceData>();
	
	
	private MacBase(){
		//init base
		
		String type = "Access Point";
		String vendor = "Linksys";
		String model = "";
		fill(new String[]{"00 1a 70 32", "00 1c 10 e9"}, vendor, type, model);
		
		type = "Switch";
		fill(new String[]{"00 1a 70 8d", "00 1a 70 cc"}, vendor, type, model);
		
		type = "Node";
		fill(new String[]{"00 04 5a", "00 06 25", "00 0c 41", "00 0e 08", "00 0f 66", "00 12 17", "00 13 10", "00 14 bf", "00 16 b6", "00 18 39", "00 1d 7e", "00 1e e5"}, vendor, type, model);
		
		type = "Access Point";
		vendor = "Edge-Core";
		model = "EAP 8518";
		// A full six-byte address, so only a MAC beginning with this exact string matches.
		fill(new String[]{"00 12 cf dd fd a0"}, vendor, type, model);
	}
	
	private void fill(String[] baseMacs, String vendor, String type, String model){
		for(String baseMac : baseMacs)
			macMap.put(baseMac, new DeviceData(vendor, type, model));
	}
	
	public static MacBase getInstance(){
		if(instance == null)
			instance = new MacBase();
		return instance;
	}
	
	/**
	 * Scans the keys in HashMap order and returns the entry for the first prefix the input starts
	 * with, or null. The input must use the same lowercase, space-separated form: "00 1a 70 8d 01
	 * 02" yields the Linksys Switch entry, while a colon-separated form matches nothing. A null
	 * input throws.
	 */
	public DeviceData identify(String baseMac){
		for(String vendorMac : macMap.keySet())
			if(baseMac.startsWith(vendorMac))
				return macMap.get(vendorMac);
		return null;
	}
}
