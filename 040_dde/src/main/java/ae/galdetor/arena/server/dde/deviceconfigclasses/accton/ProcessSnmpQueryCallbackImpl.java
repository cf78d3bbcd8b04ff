/*
 * Steps through an SNMP walk one column at a time. run handles the reply to one async get. Each
 * returned value still under the root OID is buffered in MonitorUtil's temp results under
 * "ip:rootOid", and another get is sent from the last OID, reusing this callback. The first value
 * outside the root closes the column: the buffered pairs become SnmpResults in the subclass's
 * result table, and the next column from oidList is queued on MonitorUtil's event queue. After the
 * last column, or on any error, addToFinishList and then clearTable end the walk.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.monitor.MonitorUtil;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.SnmpQueryCallback;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.List;

/**
 * Subclasses must set taskName and oidList in their constructor and supply the four table hooks.
 */
public abstract class ProcessSnmpQueryCallbackImpl extends SnmpQueryCallback {
	protected String taskName;
	protected List <String> oidList;

	public void run() { 
		String key = this.getIpAddress() + ":" + this.getRootOid().getOidString();
		// Cleared first, because any reply, good or failed, ends the wait for this request.
		MonitorUtil.getInstance().clearTimeout(key);	

		if (this.getException() == null) {
			boolean outOfRoot = false; 
			// Ends up holding the last in-root OID, which becomes the start of the follow-up get.
			String nextOid = "";			

			for (ISnmpValue value : this.getResult()) {
				if (!this.getRootOid().isChildNode(value.getOid())) {
					outOfRoot = true;
					break;
				}
				nextOid = value.getOid().getOidString();
				// Values of type 4 go through translate(), others through getValueAsString(); both
				// are cleaned before buffering.
				MonitorUtil.getInstance().putTempResult(key, new SPair<String, String>(value.getOid().getOidString(), 
						(4 == value.getValueType())?StringUtil.clean(value.translate()):StringUtil.clean(value.getValueAsString())));								
			}

			// A returned OID outside the root means the device has moved past this column, so the
			// column is complete.
			if (outOfRoot) {
				List<SPair<String, String>> results = MonitorUtil.getInstance().getTempResult(key);				
				MonitorUtil.getInstance().clearTempResult(key);
				String sysoid = getSysoid(this.getRootOid().getOidString());
				// Example: root ".1.3.6.1.4.1.259.10.6.1.1.34.7.1.1.3" loses its 23-character
				// prefix to give ".1.34.7.1.1.3", and parseRawOid then maps that to the matching
				// oidList entry.
				String requestRawOid =parseOid(this.getRootOid().getOidString());
				requestRawOid = parseRawOid(requestRawOid);
				for (SPair<String, String> value : results) {
					// Rewrites each buffered OID in place to its sysoid-relative form so
					// parseResponse can compare it with requestRawOid.
					value.first = removeSysOid(value.first);
					SnmpResult result = parseResponse(requestRawOid, value);
					addToResultTable(this.getIpAddress(), result);
				}
				// An empty result means the finished column was the last in oidList.
				nextOid = getNextOid(requestRawOid);
				if (StringUtil.isEmpty(nextOid)) { 
					DDELog.LOG.info(taskName + " send device: " + this.getIpAddress() + " finish query");
					addToFinishList(this.getIpAddress(), false);
					clearTable(this.getIpAddress());	
					return ;
				} 
				
				// The next column is queued rather than fetched here, together with the sysoid
				// needed to rebuild its full OID; updateSendTable records what was queued.
				MonitorUtil.getInstance().putToEventQueue(getIpAddress(), sysoid, nextOid);
				updateSendTable(getIpAddress(), nextOid);
				return ; 
				
			} else { 
				try {
					ISnmpHelper snmpHelper = SnmpHelper.createHelper(getIpAddress());
					// Passing this keeps the same callback and root for the rest of the column.
					snmpHelper.asyncGet(new SnmpOid(nextOid), getRootOid(), getQueueNumber(), this);
				} catch (ArenaException e) { 					
					MonitorUtil.getInstance().clearTempResult(key);
					addToFinishList(this.getIpAddress(), true);	
					clearTable(this.getIpAddress());			
				} catch (SnmpException e) { 					
					MonitorUtil.getInstance().clearTempResult(key);
					addToFinishList(this.getIpAddress(), true);	
					clearTable(this.getIpAddress());			
				}
			}
		} else { 
			MonitorUtil.getInstance().clearTempResult(key);		
			addToFinishList(this.getIpAddress(), true);
			clearTable(this.getIpAddress());
		}	
	}

	protected abstract void clearTable(String ipAddress);

	protected abstract void addToResultTable(String ipAddress, SnmpResult result);

	protected abstract void addToFinishList(String ipAddress, Boolean exception); 

	protected abstract void updateSendTable(String ipAddress, String oid); 

	protected String getSysoid(String oid) { 
		// Any OID not under the ".1" sysoid is treated as the ".2" sysoid.
		return (oid.startsWith(".1.3.6.1.4.1.259.10.6.1"))?".1.3.6.1.4.1.259.10.6.1":".1.3.6.1.4.1.259.10.6.2";
	}

	/**
	 * Unlike removeSysOid, an OID without either sysoid prefix is returned unchanged here.
	 */
	protected String parseOid(String rawOid) {
		String oid = "";
		if (StringUtil.isEmpty(rawOid)) 
			return oid; 
		if (rawOid.startsWith(".1.3.6.1.4.1.259.10.6.1") || 
				rawOid.startsWith(".1.3.6.1.4.1.259.10.6.2")) {
			// strip the 23-character device sysoid prefix
			oid = rawOid.substring(23);	
		} else {
			oid = rawOid;
		}
		return oid; 
	}

	/**
	 * Example: rawOid ".1.34.7.1.1.3" and response OID ".1.34.7.1.1.3.5.12" give instance "5.12";
	 * a trailing ".0" gives an empty instance. A non-matching OID returns null.
	 */
	protected SnmpResult parseResponse(String rawOid, SPair<String, String> response) {
		SnmpResult result = null;
		if (response.first.startsWith(rawOid)) {
			result = new SnmpResult();
			result.setOid(rawOid);
			result.setValue(response.second);
			String instance = response.first.substring(rawOid.length() + 1);
			if ("0".equals(instance)) {
				instance = "";
			}
			result.setInstance(instance);
			return result;
		}		
		return result;
	}

	/**
	 * Past the last entry, get throws, the exception is swallowed and "" is returned. An OID not
	 * in the list has index -1, so the first entry is returned.
	 */
	protected String getNextOid(String rawoid) {
		int nextIdx = oidList.indexOf(rawoid);
		String nextOid = "";
		try {
			nextOid = oidList.get(nextIdx + 1);
		} catch (Exception e) {            			
		}
		return nextOid;
	}

	/**
	 * Accepts an exact match or an entry followed by a dot. For example, ".1.34.7.1.1.33.4" must
	 * match ".1.34.7.1.1.33", not ".1.34.7.1.1.3". Returns the first match in list order, or "" if
	 * none matches.
	 */
	protected String parseRawOid(String oid) {		
		String result ="";
		for (String rawOid : oidList) {
			if (oid.startsWith(rawOid) && oid.length() == rawOid.length()) {
				result = rawOid;
				break;
			}
			if (oid.startsWith(rawOid + ".")) {
				result = rawOid;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns "" for an OID with neither sysoid prefix; otherwise strips the same 23 characters as
	 * parseOid.
	 */
	protected String removeSysOid(String rawOid) {
		String oid = "";
		if (StringUtil.isEmpty(rawOid)) 
			return oid; 
		if (rawOid.startsWith(".1.3.6.1.4.1.259.10.6.1") || 
				rawOid.startsWith(".1.3.6.1.4.1.259.10.6.2")) {
			oid = rawOid.substring(23);	
		}
		return oid;
	}
}
