/*
 * Holds the shared state for asynchronous SNMP monitoring in four categories: ac, ap, client and
 * rf. Queries are queued with putToEventQueue and drained by getEvents. dispatchResponseQueue
 * derives the sysoid from the request OID's prefix, strips the prefix and routes the response to
 * the first category whose registered OID set holds the remainder. Each category has a send table
 * (ip to oid), a response list that its getter drains, and a result table (ip to results); its
 * clear method removes an ip from both tables. The OID sets must be registered before responses
 * arrive, or dispatch only logs an error.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.SnmpQueryAction;
import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.dde.TimeoutObject;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MonitorUtil {

	/**
	 * Created lazily by getInstance.
	 */
	private static MonitorUtil instance = null;

	// request list
	private List<SnmpQueryAction> queryQueue = new LinkedList<SnmpQueryAction>();
	/**
	 * The lock is static while the queue belongs to the instance; with a single instance both
	 * guard the same list.
	 */
	private static Object eventLock = new Object();

	// send table
	private ConcurrentHashMap<String, String> acSendTable;
	/**
	 * Each send table maps a device ip to one oid, and a later put replaces it. checkRecordIn...
	 * only tests that the ip key is present.
	 */
	private ConcurrentHashMap<String, String> apSendTable;
	private ConcurrentHashMap<String, String> clientSendTable;
	private ConcurrentHashMap<String, String> rfSendTable;
	// response list
	private List<SnmpResponse> acAsyncResponse = new LinkedList<SnmpResponse>();
	private List<SnmpResponse> apAsyncResponse = new LinkedList<SnmpResponse>();
	private List<SnmpResponse> clientAsyncResponse = new LinkedList<SnmpResponse>();
	private List<SnmpResponse> rfAsyncResponse = new LinkedList<SnmpResponse>();
	/**
	 * Each category's response list has its own lock, so one category's producers and consumers
	 * never block another's.
	 */
	private static Object acLock = new Object();
	private static Object apLock = new Object();
	private static Object clientLock = new Object();
	private static Object rfLock = new Object();
	// temp result table
	private ConcurrentHashMap<String, List<SnmpResult>> acResultTable;
	/**
	 * Result tables gather each ip's results until that category's clear method removes the ip.
	 */
	private ConcurrentHashMap<String, List<SnmpResult>> apResultTable;
	private ConcurrentHashMap<String, List<SnmpResult>> clientResultTable;
	private ConcurrentHashMap<String, List<SnmpResult>> rfResultTable;

	// temp result by oid check
	private ConcurrentHashMap<String, List<SPair<String, String>>> tempTable;

	// timeout request list
	private List<TimeoutObject> tempResultTimeoutList;
	private static Object timeoutLock = new Object();

	/**
	 * Plain HashSets, replaced by the setters and read during dispatch and checkMontiorType.
	 */
	private Set<String> acOIDSet;
	private Set<String> apOIDSet;
	private Set<String> clientOIDSet;
	private Set<String> rfOIDSet;

	private MonitorUtil() {
		acSendTable = new ConcurrentHashMap<String, String>(2100);
		apSendTable = new ConcurrentHashMap<String, String>(2100);
		clientSendTable = new ConcurrentHashMap<String, String>(2100);
		rfSendTable = new ConcurrentHashMap<String, String>(2100);
		acResultTable = new ConcurrentHashMap<String, List<SnmpResult>>(2100);
		apResultTable = new ConcurrentHashMap<String, List<SnmpResult>>(2100);
		clientResultTable = new ConcurrentHashMap<String, List<SnmpResult>>(2100);
		rfResultTable = new ConcurrentHashMap<String, List<SnmpResult>>(2100);
		tempTable = new ConcurrentHashMap<String, List<SPair<String, String>>>(2100);
		tempResultTimeoutList = new LinkedList<TimeoutObject>();
		acOIDSet = new HashSet<String>();
		apOIDSet = new HashSet<String>();
		clientOIDSet = new HashSet<String>();
		rfOIDSet = new HashSet<String>();

	}

	/**
	 * The instance is created on the first call, once: the engine's first task already asks for it
	 * on its pool thread while the other tasks register their OID sets from the starting thread.
	 */
	public static synchronized MonitorUtil getInstance() {
		// Synchronized, so two threads calling first cannot create two instances.
		if (instance == null)
			instance = new MonitorUtil();
		return instance;
	}

	// async snmp request list
	public List<SnmpQueryAction> getEvents() {
		// The copy and the clear run under one lock, so each queued query is handed to exactly one
		// caller.
		List<SnmpQueryAction> list = new ArrayList<SnmpQueryAction>();
		synchronized (eventLock) {
			list.addAll(queryQueue);
			queryQueue.clear();
		}
		return list;
	}

	public void putToEventQueue(String ipAddress, String sysoid, String oid) {
		synchronized (eventLock) {
			// Each queued query is a "get" action whose arguments ask for "getnext" on the given
			// oid.
			Action action = new Action("monitorAsyncAction", "get");
			action.getArgs().put("oid", oid);
			action.getArgs().put("func", "getnext");
			this.queryQueue.add(new SnmpQueryAction(ipAddress, sysoid, action));
		}
	}

	// async response list
	public List<SnmpResponse> getAcAsyncResponse() {
		// The size check outside the lock is a fast path. A response added just after it is
		// returned by the next call.
		if (acAsyncResponse.size() == 0)
			return new LinkedList<SnmpResponse>();
		List<SnmpResponse> list = new LinkedList<SnmpResponse>();
		synchronized (acLock) {
			list.addAll(acAsyncResponse);
			acAsyncResponse.clear();
		}
		return list;
	}

	public void putAcAsyncResponse(SnmpResponse response) {
		synchronized (acLock) {
			acAsyncResponse.add(response);
		}
	}

	public List<SnmpResponse> getApAsyncResponse() {
		if (apAsyncResponse.size() == 0)
			return new LinkedList<SnmpResponse>();
		List<SnmpResponse> list = new LinkedList<SnmpResponse>();
		synchronized (apLock) {
			list.addAll(apAsyncResponse);
			apAsyncResponse.clear();
		}
		return list;
	}

	public void putApAsyncResponse(SnmpResponse response) {
		synchronized (apLock) {
			apAsyncResponse.add(response);
		}
	}

	public List<SnmpResponse> getClientAsyncResponse() {
		if (clientAsyncResponse.size() == 0)
			return new LinkedList<SnmpResponse>();
		List<SnmpResponse> list = new LinkedList<SnmpResponse>();
		synchronized (clientLock) {
			list.addAll(clientAsyncResponse);
			clientAsyncResponse.clear();
		}
		return list;
	}

	public void putClietAsyncResponse(SnmpResponse response) {
		synchronized (clientLock) {
			clientAsyncResponse.add(response);
		}
	}
	
	public List<SnmpResponse> getRfAsyncResponse() {
		if (rfAsyncResponse.size() == 0)
			return new LinkedList<SnmpResponse>();
		List<SnmpResponse> list = new LinkedList<SnmpResponse>();
		synchronized (rfLock) {
			list.addAll(rfAsyncResponse);
			rfAsyncResponse.clear();
		}
		return list;
	}
	
	public void putRfAsyncResponse(SnmpResponse response) {
		synchronized (rfLock) {
			rfAsyncResponse.add(response);
		}
	}

	public void putRecordToAcSendTable(String ip, String oid) {
		acSendTable.put(ip, oid);
	}

	public void putRecordToApSendTable(String ip, String oid) {
		apSendTable.put(ip, oid);
	}

	public void putRecordToClientSendTable(String ip, String oid) {
		clientSendTable.put(ip, oid);
	}
	
	public void putRecordToRfSendTable(String ip, String oid) {
		rfSendTable.put(ip, oid);
	}
	
	public boolean checkRecordInAcSendTable(String ip) {
		return acSendTable.containsKey(ip);
	}

	public boolean checkRecordInApSendTable(String ip) {
		return apSendTable.containsKey(ip);
	}

	public boolean checkRecordInClientSendTable(String ip) {
		return clientSendTable.containsKey(ip);
	}
	
	public boolean checkRecordInRfSendTable(String ip) {
		return rfSendTable.containsKey(ip);
	}

	/**
	 * The sysoid is taken before the oid is stripped, because getSysoid needs the prefix. For
	 * example, ".1.3.6.1.4.1.259.10.6.1.1.34.6.1.1.2" gives sysoid ".1.3.6.1.4.1.259.10.6.1" and
	 * oid ".1.34.6.1.1.2", which the AP set holds. getSysoid dereferences the oid, so a null
	 * request oid throws.
	 */
	public synchronized void dispatchResponseQueue(SnmpResponse response) {
		// set sysoid;
		response.setSysoid(this.getSysoid(response.getRequestOid()));
		// set oid;
		response.setRequestOid(this.parseOid(response.getRequestOid()));
		// dispatch
		if (acOIDSet.contains(response.getRequestOid())) {
			this.putAcAsyncResponse(response);
			return;
		} else if (apOIDSet.contains(response.getRequestOid())) {
			this.putApAsyncResponse(response);
			return;
		} else if (clientOIDSet.contains(response.getRequestOid())) {
			this.putClietAsyncResponse(response);
			return;
		} else if (rfOIDSet.contains(response.getRequestOid())) {
			this.putRfAsyncResponse(response);
			return;
		}else
			DDELog.LOG.error("cannot dispatch response from device: "
					+ response.getIpAddress() + ", request OID:"
					+ response.getRequestOid());
	}

	/**
	 * Expects an already stripped oid. It returns 1 for ac, 2 for ap, 3 for client, 4 for rf and 0
	 * for none, in the same order of precedence as dispatch.
	 */
	public int checkMontiorType(String requestoid) {
		if (acOIDSet.contains(requestoid)) {
			return 1;
		} else if (apOIDSet.contains(requestoid)) {
			return 2;
		} else if (clientOIDSet.contains(requestoid)) {
			return 3;
		} else if(rfOIDSet.contains(requestoid)){
			return 4;
		}
		return 0;
	}

	// sysoid is derived from the oid prefix
	public String getSysoid(String oid) {
		// Any oid not starting with the first prefix, including one with neither prefix, gets the
		// second sysoid.
		if (oid.startsWith(".1.3.6.1.4.1.259.10.6.1"))
			return ".1.3.6.1.4.1.259.10.6.1";
		else
			return ".1.3.6.1.4.1.259.10.6.2";
	}

	// strips the sysoid prefix from the oid
	public String parseOid(String rawOid) {
		// Null or empty input gives "", and an oid with neither prefix comes back unchanged.
		// Otherwise the first 23 characters, the length of either prefix, are removed.
		String oid = "";
		if (StringUtil.isEmpty(rawOid))
			return oid;

		if (!rawOid.startsWith(".1.3.6.1.4.1.259.10.6.1")
				&& !rawOid.startsWith(".1.3.6.1.4.1.259.10.6.2"))
			return rawOid;

		oid = rawOid.substring(23);
		return oid;
	}

	public void addToAcResultTable(String ip, SnmpResult result) {
		// An ip's first result creates its list, and later results append to that list.
		List<SnmpResult> results = acResultTable.get(ip);
		if (results == null)
			results = new LinkedList<SnmpResult>();
		results.add(result);
		acResultTable.put(ip, results);
	}

	public void addToApResultTable(String ip, SnmpResult result) {
		List<SnmpResult> results = apResultTable.get(ip);
		if (results == null)
			results = new LinkedList<SnmpResult>();
		results.add(result);
		apResultTable.put(ip, results);
	}

	public void addToClientResultTable(String ip, SnmpResult result) {
		List<SnmpResult> results = clientResultTable.get(ip);
		if (results == null)
			results = new LinkedList<SnmpResult>();
		results.add(result);
		clientResultTable.put(ip, results);
	}

	public void addToRfResultTable(String ip, SnmpResult result) {
		List<SnmpResult> results = rfResultTable.get(ip);
		if (results == null)
			results = new LinkedList<SnmpResult>();
		results.add(result);
		rfResultTable.put(ip, results);
	}

	public List<SnmpResult> getAcResult(String ip) {
		// Null when the ip has no results or after clearAcTable.
		return this.acResultTable.get(ip);
	}

	public List<SnmpResult> getApResult(String ip) {
		return this.apResultTable.get(ip);
	}

	public List<SnmpResult> getClientResult(String ip) {
		return this.clientResultTable.get(ip);
	}
	
	public List<SnmpResult> getRfResult(String ip) {
		return this.rfResultTable.get(ip);
	}

	public void clearAcTable(String ip) {
		// Removes the send record and the results together, so checkRecordInAcSendTable returns
		// false afterwards.
		acSendTable.remove(ip);
		acResultTable.remove(ip);
	}

	public void clearApTable(String ip) {
		apSendTable.remove(ip);
		apResultTable.remove(ip);
	}

	public void clearClientTable(String ip) {
		clientSendTable.remove(ip);
		clientResultTable.remove(ip);
	}
	
	public void clearRfTable(String ip) {
		rfSendTable.remove(ip);
		rfResultTable.remove(ip);
	}

	public List<SPair<String, String>> getTempResult(String key) {
		// Never returns null. An unknown key gets a new empty list, which is not stored in the
		// table.
		List<SPair<String, String>> result = tempTable.get(key);
		if (result == null)
			result = new ArrayList<SPair<String, String>>(0);
		return result;
	}

	public void putTempResult(String key, SPair<String, String> result) {

		List<SPair<String, String>> results = tempTable.get(key);
		if (results == null)
			results = new LinkedList<SPair<String, String>>();

		results.add(result);
		tempTable.put(key, results);

	}

	public void clearTempResult(String key) {
		tempTable.remove(key);
	}

	/**
	 * Stores the key, the queue id and the current time in milliseconds.
	 */
	public void registerTimeout(String key, Integer queueId) {
		synchronized (timeoutLock) {
			tempResultTimeoutList.add(new TimeoutObject(key, queueId, Calendar
					.getInstance().getTimeInMillis()));

		}
	}

	/**
	 * Removes only the first entry with a matching key and reports whether one was found.
	 */
	public boolean clearTimeout(String key) {
		boolean exist = false;
		synchronized (timeoutLock) {
			Iterator<TimeoutObject> itr = tempResultTimeoutList.iterator();
			while (itr.hasNext()) {
				TimeoutObject obj = itr.next();
				if (key.equals(obj.getKey())) {
					exist = true;
					itr.remove();
					break;
				}
			}
			return exist;
		}
	}

	/**
	 * A snapshot copy; entries stay in the list until clearTimeout removes them.
	 */
	public List<TimeoutObject> getTimeoutList() {
		List<TimeoutObject> list = new LinkedList<TimeoutObject>();
		synchronized (timeoutLock) {
			list.addAll(tempResultTimeoutList);
		}
		return list;
	}

	public void setAcOIDSet(List<String> acOIDList) {
		// Replaces the set's contents rather than adding to them.
		this.acOIDSet.clear();
		this.acOIDSet.addAll(acOIDList);
	}

	public void setApOIDSet(List<String> apOIDList) {
		this.apOIDSet.clear();
		this.apOIDSet.addAll(apOIDList);
	}

	public void setClientOIDSet(List<String> clientOIDList) {
		this.clientOIDSet.clear();
		this.clientOIDSet.addAll(clientOIDList);
	}
	
	public void setRfOIDSet(List<String> rfOIDList) {
		this.rfOIDSet.clear();
		this.rfOIDSet.addAll(rfOIDList);
	}

}
