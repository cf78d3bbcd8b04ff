package ae.galdetor.arena.anm.server.discovery.engine.monitoring;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class for ping parameters.
 * 
 */
public final class PingParameters {

	/**
	 * Singleton object.
	 */
	private static PingParameters instance = null;
	/** Number of echos (-n). */
	private int echos = -1;
	/** Time to live (-i). */
	private int ttl = -1;
	/** Timeout (-w). */
	private int timeout = -1;

	/** Default number of echos. */
	public static final int DEFAULT_ECHOS = 2;
	/** Default time to live. */
	public static final int DEFAULT_TTL = 128;
	/** Default timeout. */
	public static final int DEFAULT_TIMEOUT = 100;

	/**
	 * Constructor.
	 */
	private PingParameters() {
		try {
			
			// If reading the preferences throws, all three values fall back to their defaults.
			update();
		}catch (Exception e) {
			echos = DEFAULT_ECHOS;
			timeout = DEFAULT_TIMEOUT;
			ttl = DEFAULT_TTL;
		}
	}

	/**
	 * Singleton.
	 * 
	 * @return the PingParameters singelton
	 */
	public static PingParameters getInstance() {
		// Created on first call. Values stay fixed until update() is called again.
		if (instance == null) {
			instance = new PingParameters();
		}
		return instance;
	}

	/**
	 * Updates from preferences.
	 */
	public void update() {
		// These map to the native ping options -n, -i and -w.
		echos = getPingPreference("ae.galdetor.arena.networkManager.statuspolling.noofechos");
		ttl = getPingPreference("ae.galdetor.arena.networkManager.statuspolling.ttl");
		timeout = getPingPreference("ae.galdetor.arena.networkManager.statuspolling.timeout");	
		
		// Values below 1 fall back to defaults. This includes the 0 returned for a missing or
		// non-numeric preference.
		if (echos < 1) {
			echos = DEFAULT_ECHOS;
		}
		
		if (ttl < 1) {
			ttl = DEFAULT_TTL;
		}
		
		if (timeout < 1) {
			timeout = DEFAULT_TIMEOUT;
		}
	}

	/**
	 * Retrieve preference.
	 * 
	 * @param key
	 *            key
	 * @return int value
	 */
	private int getPingPreference(final String key) {
		int value = 0;
		try {
			// Integer.parseInt throws NumberFormatException for null as well, so a missing
			// preference yields 0.
			value = Integer.parseInt(DiscoveryManager.getPreference(key));
		} catch (NumberFormatException e) {			
		}		
		return value;
	}

	/**
	 * Getter for echos.
	 * 
	 * @return no of echos.
	 */
	public int getEchos() {
		return echos;
	}

	/** Getter for ttl.
	 * @return time to live.
	 */
	public int getTtl() {
		return ttl;
	}

	/** Getter for timeout.
	 * @return timeout.
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * All the parameters for the native ping.
	 * 
	 * @return all the parameters as a list.
	 */
	public List<String> getCommandParameters() {
		List<String> parameters = new ArrayList<String>();
		// Only non-default values become options; with all defaults the list is empty. Example:
		// echos 4 with the other defaults gives ["-n", "4"].
		if (echos != DEFAULT_ECHOS) {
			parameters.add("-n");
			parameters.add(Integer.toString(echos));
		}
		if (ttl != DEFAULT_TTL) {
			parameters.add("-i");
			parameters.add(Integer.toString(ttl));
		}
		if (timeout != DEFAULT_TIMEOUT) {
			parameters.add("-w");
			parameters.add(Integer.toString(timeout));
		}
		return parameters;
	}
}
