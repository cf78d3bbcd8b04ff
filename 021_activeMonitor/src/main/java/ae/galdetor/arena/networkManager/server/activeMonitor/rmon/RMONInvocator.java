/*
 * Reads RMON and interface counters from one device through SNMP sub-table requests and turns them
 * into per-interface values, including a derived bandwidth utilization. The constructor turns the
 * requested property names into data sources grouped by root OID. setInstances then fetches each
 * interface's duplex mode, which findUtilization later uses. retrieveValues issues one request per
 * root OID and collects raw values keyed by interface index. getRoundedValue keeps the requested
 * properties and computes bandwidth utilization from the octet counters over the given interval.
 * If a request returns no rows, enabling RMON on the device is attempted only the first time.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon;

import ae.galdetor.arena.am.server.persistence.MonitoredPropertyDataSource;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.event.dde.SNMPGetSubTableOperationEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.InvalidValueException;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.MathUtil;
import ae.galdetor.arena.common.util.PerformanceUtil;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.common.discovery.SnmpSettings;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.RMONProperties;
import ae.galdetor.arena.networkManager.server.activeMonitor.realtime.RealTimeConstants;
import ae.galdetor.arena.networkManager.server.activeMonitor.realtime.RuntimeBasedMonitorInvocator;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RMONInvocator extends RuntimeBasedMonitorInvocator {

    /**
     * Timeout set on every sub-table request built in getMonitoredValues.
     */
    private final static int RMON_SNMP_TIMEOUT = 3000;

    /**
     * Orders data sources by ascending column index, so the column array sent to the device
     * follows the same order as the data source array used to map results back.
     */
    private static final class MonitorDSComparator implements Comparator<MonitoredPropertyDataSource> {
        private static MonitorDSComparator INSTANCE = new MonitorDSComparator();

        public int compare(MonitoredPropertyDataSource ds1, MonitoredPropertyDataSource ds2) {
            return ds1.getIndex() - ds2.getIndex();
        }
    };

    /**
     * Maps each root OID to the data sources read from that table, filled from the DS_PROPERTIES
     * rows whose property name was requested.
     */
    private Map<String, List<MonitoredPropertyDataSource>> propertyDataSouces = null;
    /**
     * Maps each bandwidth property name to an insertion-ordered map of root OID to data sources;
     * retrieveValues tries those root OIDs in order as alternatives.
     */
    private Map<String, Map<String, List<MonitoredPropertyDataSource>>> propertyRootDSs = null;
    private List<String> propertyList = null;

    /**
     * Holds a duplex code (0, 1 or 2, from setInstances) per interface index string, read by
     * findUtilization; a missing entry is treated as 0.
     */
    private Map<String, Byte> duplexStatus = new HashMap<String, Byte>();
    /**
     * Set after the first attempt to enable RMON, whether it succeeded or not, so the attempt is
     * not repeated.
     */
    private boolean tried;

    public RMONInvocator(List<String> properties) {
	super();
	this.propertyList = properties;

	this.propertyDataSouces = new HashMap<String, List<MonitoredPropertyDataSource>>();

	// Each DS_PROPERTIES row holds the property name at 0, the root OID at 1, four data source
	// constructor arguments at 2 to 5 and an EDsType name at 6. An unknown enum name or a
	// non-numeric value at 3 throws and aborts construction.
	int rowCount = RealTimeConstants.DS_PROPERTIES.length;
	for (int i = 0; i < rowCount; i++) {
	    String[] availableProperty = RealTimeConstants.DS_PROPERTIES[i];

	    if (this.propertyList.contains(availableProperty[0])) {

		EDsType edsType = Enum.valueOf(EDsType.class, availableProperty[6]);

		MonitoredPropertyDataSource ds = new MonitoredPropertyDataSource(availableProperty[2], Integer.parseInt(availableProperty[3]), availableProperty[4], availableProperty[5],
			edsType);
		// Every data source also goes into the inherited list, so getDataSources reports all
		// columns read, including the bandwidth helpers.
		dataSources.add(ds);

		List<MonitoredPropertyDataSource> dsList = this.propertyDataSouces.get(availableProperty[1]);
		if (dsList == null) {
		    dsList = new ArrayList<MonitoredPropertyDataSource>();
		    this.propertyDataSouces.put(availableProperty[1], dsList);
		}
		dsList.add(ds);
	    }
	}

	this.propertyRootDSs = new HashMap<String, Map<String, List<MonitoredPropertyDataSource>>>();

	// All BW_UTIL_PROPERTIES rows are added when bandwidth utilization is requested; their column
	// 0 groups rows by property and is not matched against the requested list.
	if (this.propertyList.contains(RMONProperties.BW_UTIL.name())) {

	    int bwRowCount = RealTimeConstants.BW_UTIL_PROPERTIES.length;
	    for (int i = 0; i < bwRowCount; i++) {

		String[] availableProperty = RealTimeConstants.BW_UTIL_PROPERTIES[i];
		EDsType edsType = Enum.valueOf(EDsType.class, availableProperty[6]);

		MonitoredPropertyDataSource ds = new MonitoredPropertyDataSource(availableProperty[2], Integer.parseInt(availableProperty[3]), availableProperty[4], availableProperty[5],
			edsType);
		dataSources.add(ds);

		Map<String, List<MonitoredPropertyDataSource>> rootDataSource = this.propertyRootDSs.get(availableProperty[0]);
		if (rootDataSource == null) {
		    rootDataSource = new LinkedHashMap<String, List<MonitoredPropertyDataSource>>();
		    this.propertyRootDSs.put(availableProperty[0], rootDataSource);
		}

		// This local list shadows the inherited dataSources field: the add above went to the
		// field, and the add below goes to the per-root list.
		List<MonitoredPropertyDataSource> dataSources = rootDataSource.get(availableProperty[1]);
		if (dataSources == null) {
		    dataSources = new ArrayList<MonitoredPropertyDataSource>(5);
		    rootDataSource.put(availableProperty[1], dataSources);
		}
		dataSources.add(ds);

	    }
	}

    }

    public List<String> getProperties() {
	return propertyList;
    }

    /**
     * Besides storing the instances, reads column 19 of the duplex table once and caches a code
     * per filtered interface. A failed request is only logged, which leaves those interfaces
     * without a cached code.
     */
    public void setInstances(IInstance[] instances) {
	super.setInstances(instances);
	try {
	    Map<String, Map<Integer, Object>> result = getMonitoredValues(RealTimeConstants.iffDuplexRoot, new int[] { 19 });
	    IInstance[] filteredInstances = getFilteredInstances();
	    for (IInstance instance : filteredInstances) {
		String instanceIndex = String.valueOf(instance.getIndex());
		Map<Integer, Object> duplexValues = result != null ? result.get(instanceIndex) : null;
		if (duplexValues != null) {
		    // Only the first value in the row is used, parsed from its string form.
		    Number status = Double.valueOf(duplexValues.values().iterator().next().toString());

		    int duplex;
		    // Maps status 1 to 0, status 2 to 1 and anything else to 2; for example, a status of 3
		    // is stored as 2.
		    if (status.intValue() == 1) {
			duplex = 0;
		    } else if (status.intValue() == 2) {
			duplex = 1;
		    } else {
			duplex = 2;
		    }

		    duplexStatus.put(instanceIndex, (byte) duplex);
		}
	    }

	} catch (ArenaException e) {
	    LOG.error("could not retieve duplex status for the device" + this.device.getIpaddress());
	}

    }

    /**
     * Two passes share one result object. First, each plain root OID is read once with all its
     * columns. Then, for each bandwidth property, its root OIDs are tried in order, and a data
     * source is skipped once an earlier root produced a value for its name.
     */
    @Override
    public ActiveMonitorValue retrieveValues() throws ArenaException {
	ActiveMonitorValue val = new ActiveMonitorValue();
	val.setIpBased(false);

	for (String rootOID : this.propertyDataSouces.keySet()) {
	    List<MonitoredPropertyDataSource> dsList = this.propertyDataSouces.get(rootOID);
	    // Sorting in place keeps the column array and the data source array aligned by position,
	    // which retrieveValue relies on when mapping result keys back.
	    Collections.sort(dsList, MonitorDSComparator.INSTANCE);

	    int[] columnIndexes = getColumnIndexes(dsList);

	    // One SNMP request per root OID; an ArenaException in this first pass ends the whole
	    // retrieval.
	    retrieveValue(rootOID, columnIndexes, dsList.toArray(new MonitoredPropertyDataSource[dsList.size()]), val);
	}

	// Holds the names already filled. It is shared across all bandwidth properties, so a name read
	// for one property is not read again for another.
	List<String> retrievedProperties = new ArrayList<String>();
	for (String property : this.propertyRootDSs.keySet()) {
	    Map<String, List<MonitoredPropertyDataSource>> rootDataSource = this.propertyRootDSs.get(property);
	    int i = 0;
	    for (String rootOID : rootDataSource.keySet()) {
		List<MonitoredPropertyDataSource> allDsList = rootDataSource.get(rootOID);
		List<MonitoredPropertyDataSource> dsList = new ArrayList<MonitoredPropertyDataSource>();
		for (MonitoredPropertyDataSource ds : allDsList) {
		    if (!retrievedProperties.contains(ds.getName())) {
			dsList.add(ds);
		    }
		}

		if (dsList.size() > 0) {
		    Collections.sort(dsList, MonitorDSComparator.INSTANCE);
		    int[] columnIndexes = getColumnIndexes(dsList);

		    try {
			retrieveValue(rootOID, columnIndexes, dsList.toArray(new MonitoredPropertyDataSource[dsList.size()]), val);

			for (MonitoredPropertyDataSource ds : dsList) {
			    // A data source counts as retrieved only if the result now holds a value for its
			    // display name, so a root that returned no rows leaves its names for the next
			    // root.
			    if (val.hasValue(ds.getDisplayName())) {
				retrievedProperties.add(ds.getName());
			    }
			}
		    } catch (ArenaException e) {
			// Errors from roots before the last are swallowed so the next alternative can be
			// tried; with two roots, a failure on the first continues and a failure on the second
			// is thrown. The counter only advances for roots that still had data sources to read.
			if (i < rootDataSource.size() - 1) {
			    // the exception will be thrown when the last node on
			    // the RMON are handled
			    continue;
			}
			throw e;
		    } finally {
			i++;
		    }
		}
	    }
	}

	return val;

    }

    /**
     * Copies the data sources' column indexes into an int array in list order; for example,
     * indexes 3, 5 and 9 give {3, 5, 9}.
     */
    private int[] getColumnIndexes(List<MonitoredPropertyDataSource> dsList) {
	List<Integer> columnIndexList = new ArrayList<Integer>(dsList.size());
	for (MonitoredPropertyDataSource ds : dsList) {
	    columnIndexList.add(ds.getIndex());
	}

	int[] columnIndexes = new int[columnIndexList.size()];
	for (int i = 0; i < columnIndexList.size(); i++) {
	    columnIndexes[i] = columnIndexList.get(i);
	}
	return columnIndexes;
    }

    /**
     * Reads one sub-table and adds each parsed value under its interface index and display name.
     * An empty or null result instead leads to the one-time RMON enable attempt.
     */
    private void retrieveValue(String rootOid, int[] columnIndexes, MonitoredPropertyDataSource[] dsConfig, ActiveMonitorValue val) throws ArenaException {
	Map<String, Map<Integer, Object>> result = getMonitoredValues(rootOid, columnIndexes);


	if (result != null && result.keySet().size() > 0) {

	    for (Map.Entry<String, Map<Integer, Object>> interfaceValues : result.entrySet()) {

		String interfaceIndex = interfaceValues.getKey();
		Map<Integer, Object> values = interfaceValues.getValue();

		Assert.isNotNull(values, "The values for all data sources set for an interface " + interfaceIndex + " on device " + this.device.getIpaddress() + " are not set");

		for (Map.Entry<Integer, Object> dsValuesForInterface : values.entrySet()) {
		    // The result's integer key is used directly as a position in dsConfig, the array
		    // sorted by column index.
		    MonitoredPropertyDataSource monitoredPropertyDataSource = dsConfig[dsValuesForInterface.getKey()];
		    Assert.isNotNull(monitoredPropertyDataSource, "The RMON  configuration for the data source column index [" + dsValuesForInterface.getKey().toString() + " dosn't found");

		    Object value = dsValuesForInterface.getValue();

		    // A value that cannot be parsed from its string form stays NaN and is still added, so
		    // the property is present but not a number.
		    Double v = Double.NaN;
		    
		    if (monitoredPropertyDataSource.getDisplayName().equals(RMONProperties.HC_PACKETS.name())
			    && interfaceIndex.equals("48")) {
			LOG.error("The value for data source is -->" + value.toString());
		    }

		    try {
			v = Double.valueOf(value.toString());
		    } catch (Exception e) {
			LOG.error("The value for data source " + monitoredPropertyDataSource.getDisplayName() + " is invalid " + value);
		    }

		    
		    // Values are keyed by interface index string, the same key getRoundedValue later
		    // matches against instance indexes.
		    val.addInstanseValue(interfaceIndex, monitoredPropertyDataSource.getDisplayName(), v);
		}

	    }
	} else {
	    // no RMON data: try once to enable RMON on the device
	    if (this.tried) {
		return;
	    }
	    try {
		// Asks for RMON configuration to be enabled on all ports; a failure reported on the event
		// or thrown by the send is only logged.
		Action actions = new Action("standardRmonConfig", "get");
		Map<String, Object> arg = new HashMap<String, Object>(4);
		arg.put("RMON_CONFIGURATION_ENABLE", "true");
		arg.put("ports", "ALL");
		actions.setArgs(arg);

		ExecuteActionEvent event;
		EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(this.device.getIpaddress(), this.device.getSysoid(), actions));
		if (event.getException() != null) {
		    LOG.error("couldn't enable RMON in device " + this.device.getIpaddress(), event.getException());
		}
	    } catch (Exception e) {
		LOG.error("couldn't enable RMON in device " + this.device.getIpaddress(), e);
	    } finally {
		// Set in finally so that even a thrown failure prevents further attempts.
		this.tried = true;
	    }
	}
    }

    /**
     * Builds a sub-table request for the device's address and SNMP credentials, sends it through
     * the event manager and reads the result back from the same event. The result maps interface
     * index to column key to raw value. Any failure is logged and rethrown as an ArenaException,
     * wrapping other exception types.
     */
    private Map<String, Map<Integer, Object>> getMonitoredValues(String rootOid, int[] columnIndexes) throws ArenaException {
	SNMPGetSubTableOperationEvent event = new SNMPGetSubTableOperationEvent();
	event.setIp(this.device.getIpaddress());
	event.setSnmpProfile(new SnmpSettings(this.device.getSnmpProfile()).getCredentials());
	event.setDesiredSnmpTimeout(RMON_SNMP_TIMEOUT);
	event.setColumnIndexes(columnIndexes);
	event.setRootOid(rootOid);


	try {
	    EventManager.getInstance().sendServerEvent(event);

	    Map<String, Map<Integer, Object>> result = event.getResult();

	    return result;
	} catch (Exception e) {
	    LOG.error("Unable to get rerieve the data of RMON ", e);
	    if (e instanceof ArenaException) {
		throw (ArenaException) e;
	    } else {
		throw new ArenaException(e);
	    }
	}
    }

    /**
     * Drops rs232 and "other" interfaces. Every instance must be an ISnmpInterface or the
     * assertion fails. A null or empty array is returned as is, so callers can receive null.
     */
    @Override
    public IInstance[] getFilteredInstances() {
	if (this.instances == null || this.instances.length == 0) {
	    return this.instances;
	} else {
	    List<IInstance> filtered = new ArrayList<IInstance>();

	    for (IInstance instance : this.instances) {
		Assert.isTrue(instance instanceof ISnmpInterface, "The instance should be SnmpInterface");
		ISnmpInterface iff = (ISnmpInterface) instance;
		int type = iff.getType();

		if (type == IfType.rs232.getType() || type == IfType.other.getType()) {
		    continue;
		}
		filtered.add(iff);
	    }

	    return filtered.toArray(new IInstance[0]);
	}
    }

    /**
     * Builds the value passed on to callers. Requested properties are copied per interface; the
     * other values only feed the bandwidth calculation and are not copied. Returns null for null
     * input.
     */
    public ActiveMonitorValue getRoundedValue(ActiveMonitorValue amValue, long interval) {
	if (amValue == null) {
	    return null;
	}

	ActiveMonitorValue result = new ActiveMonitorValue();
	result.setIpBased(false);



	IInstance[] snmpIffs = getFilteredInstances();

	// Lookup by index string, so BW_UTIL is only computed for interfaces kept by
	// getFilteredInstances.
	Map<String, IInstance> iffMap = new HashMap<String, IInstance>();
	if (snmpIffs != null && snmpIffs.length > 0) {
	    for (IInstance instance : snmpIffs) {
		iffMap.put(String.valueOf(instance.getIndex()), instance);
	    }
	}

	Map<String, Map<String, Number>> instanceMap = amValue.getValue();
	Iterator<String> it = instanceMap.keySet().iterator();

	while (it.hasNext()) {
	    String techName = it.next();
	    Map<String, Number> oidMap = instanceMap.get(techName);
	    Map<String, Number> helperMap = new HashMap<String, Number>();
	    for (String dataSource : oidMap.keySet()) {
		Number value = oidMap.get(dataSource);

		if (this.propertyList.contains(dataSource)) {
		    result.addInstanseValue(techName, dataSource, value);
		} else {
		    helperMap.put(dataSource, value);
		}
	    }

	    if (this.propertyList.contains(RMONProperties.BW_UTIL.name())) {

		// prefer the HC octet counters, fall back to the plain ones
		Number deltaInOctets = helperMap.get(RealTimeConstants.IF_IN_HC_OCTETS);
		// For example, an HC counter of NaN with a plain counter of 1200 uses 1200.
		if (deltaInOctets == null || Double.isNaN(deltaInOctets.doubleValue())) {
		    deltaInOctets = helperMap.get(RealTimeConstants.IF_IN_OCTETS);
		}

		Number deltaOutOctets = helperMap.get(RealTimeConstants.IF_OUT_HC_OCTETS);
		if (deltaOutOctets == null || Double.isNaN(deltaOutOctets.doubleValue())) {
		    deltaOutOctets = helperMap.get(RealTimeConstants.IF_OUT_OCTETS);
		}

		// Interfaces absent from the filtered set get no BW_UTIL entry at all. Present ones get
		// NaN when either direction has no counter.
		ISnmpInterface iff = (ISnmpInterface) iffMap.get(techName);
		if (iff != null) {
		    if (deltaInOctets != null && deltaOutOctets != null) {
			Number value = findUtilization(deltaInOctets, deltaOutOctets, iff, interval);
			result.addInstanseValue(techName, RMONProperties.BW_UTIL.name(), value);
		    } else {
			result.addInstanseValue(techName, RMONProperties.BW_UTIL.name(), Double.NaN);
		    }
		}
	    }
	}
	return result;
    }

    /**
     * A speed of zero returns 0.0 without calling the utilization routine. An unknown duplex
     * defaults to code 0, and an InvalidValueException from PerformanceUtil is logged and reported
     * as 0.0.
     */
    private Number findUtilization(Number deltaInOctets, Number deltaOutOctets, ISnmpInterface iff, long interval) {
	if (iff.getSpeed() == 0) {
	    return 0.0;
	} else {
	    try {

		Byte duplex = this.duplexStatus.get(String.valueOf(iff.getIndex()));
		if (duplex == null)
		    duplex = 0;
		Double bw = PerformanceUtil.calculateIfBWUtilization(iff.getIndex(), deltaInOctets.doubleValue(), deltaOutOctets.doubleValue(), interval, iff.getSpeed(), duplex);

		return getFormatedValue(bw);
	    } catch (InvalidValueException e) {
		LOG.error("Unable to findUtilization", e);
		return 0.0;
	    }
	}
    }

    /**
     * NaN and Double.MAX_VALUE are returned unchanged; any other value is passed to MathUtil.round
     * with 4 as its first argument.
     */
    public static Number getFormatedValue(Double value) {
	if (Double.isNaN(value.doubleValue()) || value.doubleValue() == Double.MAX_VALUE) {
	    return value;
	} else {
	    return MathUtil.round(4, value);
	}
    }
}
