package ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;
import ae.galdetor.arena.common.event.proxy.GetSnmpCredentialsEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.math.SMath;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.IpAddressFactory;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * A client to the SNMP service
 */
public class SnmpManager implements ISnmpManager {

  /**
   * The discovery engine's shared log is used here, so its level settings decide which of the
   * messages below are written.
   */
  final public static Log log = DiscoveryLog.log;
  /**
   * The singleton instance of this manager
   */
  private static SnmpManager snmpManager = null;
  /**
   * Two SnmpSettings are the same if they have the ame ip address
   */
  private Map<String, ISnmpCredential> snmpSettingsMap;
  /**
   * Used to gather some statistics on how long a snmp query takes
   */
  private double totalTime = 0;
  /**
   * Used to gather some statistics on how long a snmp query takes
   */
  private long totalHits = 0;

  /**
   * Protected constructor
   */
  protected SnmpManager() {
    // Holds credentials keyed by the IP string exactly as Device.getIpaddress returns it. attach
    // fills it, including after a successful profile lookup, and detach empties it. A failed
    // lookup is never stored.
    snmpSettingsMap = new HashMap<String, ISnmpCredential>();
  }

  /**
   * Return the SnmpManager instance
   *
   * @return the SnmpManager instance
   */
  public static SnmpManager getInstance() {
    // The instance is created on the first call and kept. The simulation flag at that moment
    // decides between this SNMP implementation and the text-file reader, and later changes to the
    // flag have no effect.
    if(snmpManager == null) {
      snmpManager = !DiscoveryManager.isSimulation() ? new SnmpManager() : SnmpTextReader.getInstance_2();
    }

    return snmpManager;
  }

  /**
   * Walks the mib-tree under the oofid passed as parameter
   *
   * @param device
   *     to walk
   * @param oid
   *     of subtree to walk
   * @param max
   *     maximum number of iterations
   * @return a Map[oid,value] with the mib objects found under the given root subtree 'oid'
   */
  @SuppressWarnings("unchecked")
  public Map<String, String> walk(Device device, Oid oid, int max) {
    // The cache is tried first. On a miss, selectProfile asks the server and caches any credential
    // it finds, so only the first walk of a device pays for the lookup.
    ISnmpCredential credentials = snmpSettingsMap.get(device.getIpaddress());

    if(credentials == null) {
      try {
        credentials = selectProfile(device);
      } catch(Exception e) {
        // Any failure during the profile lookup is logged at debug level only. It returns null,
        // the same result as a device with no profile.
        if(log.isDebugEnabled()) log.debug("Failed to find a profile for " + device.getIpaddress(), e);
        return null;
      }
    }

    // selectProfile returns null when the server knows no profile for the device.
    return credentials != null ? walk(device, oid, credentials, max) : null;
  }

  /**
   * Walk the mib under root oid 'oid' using snmpSettings
   *
   * @param device
   *     the device to walk
   * @param oid
   *     the root oid where to startup the mib walk
   * @return a Map[oids,values] the oid is the key of the map. The root of the mib walked ('oid') is stripped from the oid found. (i.e.: interface.1 -> 1)
   */
  @Override
  public Map<String, String> walk(Device device, Oid oid) {
    // -1 is handed unchanged to SnmpJob.setMaxIteration. It is the same limit the shorter
    // launchSnmpJob overload passes.
    return walk(device, oid, -1);
  }

  /**
   * Walk the mib under root oid 'oid' using snmpSettings
   *
   * @param device
   *     the device to walk
   * @param oid
   *     of root subtree to walk
   * @param snmpSettings
   *     the settings used for SNMP session initialisation
   * @return a Map[oids,values] the oid is the key of the map. The root of the mib walked ('oid') is stripped from the oid found. (i.e.: interface.1 -> 1)
   */
  @Override
  public Map<String, String> walk(Device device, Oid oid, ISnmpCredential snmpSettings) {
    return walk(device, oid, snmpSettings, -1);
  }

  /**
   * Walk the mib under root oid 'oid' using snmpSettings
   *
   * @param device
   *     the device to walk
   * @param oid
   *     of root subtree to walk
   * @param snmpSettings
   *     the settings used for SNMP session initialisation
   * @param maxIteration
   *     the maximum number of iteration we should do
   * @return a Map[oids,values] the oid is the key of the map. The root of the mib walked ('oid') is stripped from the oid found. (i.e.: interface.1 -> 1)
   */
  public Map<String, String> walk(Device device, Oid oid, ISnmpCredential snmpSettings, int maxIteration) {
    // Every walk passes SNMP_WALK with no value, so the job is built without one. A null
    // job result, such as for a null oid, comes back from clean as null.
    return clean((Map) launchSnmpJob(device, oid, null, snmpSettings, SnmpJob.SNMP_WALK, maxIteration), oid);
  }

  /**
   * Walk the mib under root oid 'oid' using snmpSettings
   *
   * @param snmpEvent
   *     the snmp event with already existing values
   * @param oid
   *     of root subtree to walk
   * @return a Map[oids,values] the oid is the key of the map. The root of the mib walked ('oid') is stripped from the oid found. (i.e.: interface.1 -> 1)
   */
  @Override
  public Map<String, String> walk(SnmpRequestEvent snmpEvent, Oid oid) {
    // This reads results already stored in the event under the root oid string. No request is sent
    // to the device.
    return clean((Map) snmpEvent.getResult(oid.getValue()), oid);
  }

  /**
   * Removes the root oid from all key subparts
   *
   * @param walkResult
   *     the result from a snmpwalk
   * @return a map with cleaned oids, which is the key-values pairs of the given map with root oid stripped from his subparts
   */
  @SuppressWarnings("unchecked")
  private Map<String, String> clean(Map<String, String> walkResult, Oid oid) {
    // Null, not an empty map, is returned when there is no walk result. An empty result still
    // gives an empty map.
    Map<String, String> finalResult = null;

    if(walkResult != null) {
      finalResult = new HashMap<String, String>();
      Set<Map.Entry<String, String>> entries = walkResult.entrySet();
      int oidLength = oid.getValue().length();

      // The root and the dot after it are cut by length only and never compared. With root "1.3.6"
      // (5 characters), key "1.3.6.4.7" becomes "4.7". A key shorter than the root plus one
      // character throws StringIndexOutOfBoundsException. Keys that collide after cutting keep
      // only one value.
      for(Map.Entry<String, String> entry : entries) finalResult.put(entry.getKey().substring(oidLength + 1), entry.getValue());

      return finalResult;
    }

    return finalResult;
  }

  /**
   * Walks the mib-tree under the root identified by oid and using snmpSettings
   *
   * @param device
   *     to walk
   * @param oid
   *     to walk
   * @return the objects identified by the supplied oid (KEY->VALUES Map)
   */
  @Override
  public Map<String, String> walk(String device, Oid oid) {
    return walk(DeviceManager.getInstance().loadDevice(device, true), oid);
  }

  /**
   * Retrieves the value at given oid
   *
   * @param device
   *     to get oid from
   * @param oid
   *     for which we want the value
   * @return the corresponding value at given oid on device (using profiles)
   */
  @Override
  public String get(Device device, Oid oid) {
    // The cached credential may be null. In that case launchSnmpJob selects a profile itself.
    return get(device, oid, snmpSettingsMap.get(device.getIpaddress()));
  }

  /**
   * Get value at given oid on device associated with deviceIpAddress and using snmpSettings
   *
   * @param deviceIpAddress
   *     the ip address of the device to get oid
   * @param oid
   *     for which we want the value
   * @return the corresponding value at given oid on device (using profiles)
   */
  @Override
  public String get(String deviceIpAddress, Oid oid) {
    return get(DeviceManager.getInstance().loadDevice(deviceIpAddress, true), oid);
  }

  /**
   * Get value at given oid on device associated with device and using snmpSettings
   *
   * @param device
   *     the object of type device
   * @param oid
   *     for which we want the value
   * @param snmpSettings
   *     the settings to use for sending snmp requests
   * @return the corresponding value at given oid on device (using profiles)
   */
  @Override
  public String get(Device device, Oid oid, ISnmpCredential snmpSettings) {
    // Single gets use SNMP_GET, and the job result is cast to String without a check.
    return (String) launchSnmpJob(device, oid, null, snmpSettings, SnmpJob.SNMP_GET);
  }

  /**
   * Sets the oid value on device passed as argument
   *
   * @param device
   *     where to set the given value
   * @param oid
   *     property name of property for which we want to change value
   * @param value
   *     that we want to set
   * @return true or false if the set operation worked fine
   */
  @Override
  public boolean set(Device device, String oid, Object value) {
    Oid oidValue = getOid(oid);

    if(oidValue == null) return true;

    // Sets use SNMP_SET. The value is sent as its toString text, or as null when no value
    // is given, which builds the job without a value.
    boolean successful = (Boolean) launchSnmpJob(device, oidValue, value == null ? null : value.toString(), snmpSettingsMap.get(device.getIpaddress()), SnmpJob.SNMP_SET);

    if(!successful) {
      log.warn("Unable to set the oid " + oidValue + " to the device " + device.getIpaddress());
      return false;
    }

    return true;
  }

  /**
   * Select the correct profile to use for a device
   *
   * @param device
   *     to find a profile for
   * @return the selected profile
   */
  @SuppressWarnings("unchecked")
  private ISnmpCredential selectProfile(Device device) throws Exception {
    // This checks the same cache as walk, so a cached credential never causes a server round trip.
    ISnmpCredential snmpSettings = getSnmpSettings(device.getIpaddress());

    /**
     * Did find settings in local structure?
     */
    if(snmpSettings == null) {
      int options = 1027;

      /**
       * Create the event
       */
      GetSnmpCredentialsEvent snmpCredentialsSeeker = new GetSnmpCredentialsEvent(device.getIpaddress(), options);

      /**
       * Sends out the request
       */
      EventManager.getInstance().sendServerEvent(snmpCredentialsSeeker);

      /**
       * Extracts the results from the request
       */
      SPair<SnmpProfile, ISnmpCredential> profile = (SPair<SnmpProfile, ISnmpCredential>) snmpCredentialsSeeker.getResult();
      // A null pair and a pair with no credential both mean no profile. Nothing is cached then, so
      // the next call asks the server again.
      snmpSettings = (profile == null) ? null : profile.second;
      if(snmpSettings == null) {
        if(log.isDebugEnabled()) log.debug("No profile found for " + device.getIpaddress());
      } else {
        /**
         * Remember the association
         */
        attach(device.getIpaddress(), snmpSettings);
        /**
         * Store Snmp profile
         */
        device.setSnmpProfile(profile.first);
      }
    }

    return snmpSettings;
  }

  /**
   * tests the profile, attempts to connect using the profile attached to it
   */
  public boolean testProfile(ISnmpCredential profile, IpAddress ipAddress) {

    // Success only means that setCredentials threw no SNMP exception. Other runtime exceptions
    // reach the caller.
    ISnmpHelper helper = null;
    try {
      helper = createHelper(profile, ipAddress);
      helper.setCredentials(profile, true);
      return true;

    } catch(SnmpTimedoutException e) {
      return false;
    } catch(SnmpException e) {
      return false;
    } finally {
      if(helper != null) helper.disposeTarget();
    }

  }

  /**
   * Creates a snmp helper for a device and an oid list
   *
   * @param profile to use
   * @param ipAddress to send snmp requests to
   * @return a snmph helper
   */
  private ISnmpHelper createHelper(final ISnmpCredential profile, final IpAddress ipAddress) {
    // Every helper starts with the 10 * 1000 timeout set below. The four-argument get replaces it
    // afterwards.
    ISnmpHelper helper = SnmpElementFactory.getInstance().createSnmpHelper(ipAddress, profile);

    /**
     * Sets the time out to 10 secs.
     */
    helper.setTimeout(10 * 1000);

    return helper;
  }

  /**
   * returns the ip address corresponding to the given device
   *
   * @param device to use
   * @return an {@link IpAddress}
   */

  private IpAddress getIpAddress(final Device device) {
    /**
     * Creates the address of the device
     */
    return IPUtil.isValidIPv4(device.getIpaddress()) ? IpAddressFactory.parseIpAddressV4(device.getIpaddress()) : IpAddressFactory.parseIpAddressV6(device.getIpaddress());
  }

  /**
   * Creates a snmp helper for a device and an oid list
   *
   * @param device to use
   * @return a snmph helper
   */
  private ISnmpHelper createHelper(final Device device) throws Exception {
    /**
     * Select a profile for the device
     */
    ISnmpCredential profile = selectProfile(device);
    // Null means no profile was found. Exceptions from selectProfile are not caught here and reach
    // the caller.
    if(profile == null) return null;

    /**
     * Creates the address of the device
     */
    IpAddress address = getIpAddress(device);

    return createHelper(profile, address);
  }

  /**
   * Retrieves the value of some Oids from the device passed as argument
   *
   * @param device
   *     the device to retrieve the value of oids from
   * @param oids
   *     the oids to retrieve the value for
   * @return [ArenaProvided] immutable provided value for specified oids values in specified device.
   */
  public ISnmpValue[] get(Device device, final SnmpOid[] oids) {
    return get(device, oids, null);
  }

  /**
   * Retrieves the value of some Oids from the device passed as argument
   *
   * @param device
   *     the device to retrieve the value of oids from
   * @param oids
   *     the oids to retrieve the value for
   * @param credential
   *     if null, a profile will be selected. If no profile, the operation will return null. In another side, if a credential is given, it will used in ALL CASES, thus can cause an exception if it is
   *     WRONG! Leave it null.
   * @return [ArenaProvided] immutable provided value for specified oids values in specified device.
   */
  public ISnmpValue[] get(Device device, final SnmpOid[] oids, final ISnmpCredential credential) {
    ISnmpHelper helper = null;

    try {
      // A given credential is used as is: the cache is neither read nor filled, and the device's
      // profile is not set. Without one, a profile is selected and cached.
      helper = (credential != null) ? createHelper(credential, IpAddressFactory.parseIpAddress(device.getIpaddress())) : createHelper(device);

      if(helper == null) {
        if(log.isDebugEnabled()) log.debug("Could not create an SNMP probe for device " + device.getIpaddress());
        return null;
      }

      // The finally block disposes the helper after get has returned its values, on every path
      // where a helper was created.
      return helper.get(oids);

    } catch(SnmpTimedoutException e) {
      // Each failure is logged and turned into null. Callers therefore cannot tell a timeout, an
      // SNMP error and a missing profile apart by the return value.
      log.error("Failed to retrieve values for " + oids.length + " oids - Timeout (" + device.getIpaddress() + " not snmp enabled?)");
      return null;
    } catch(SnmpException e) {
      log.error("Failed to retrieve from device " + device.getIpaddress() + " oids " + Arrays.asList(oids), e);
      return null;
    } catch(ArenaException e) {
      log.error("Snmp get failed for oids: " + Arrays.asList(oids) + " on device " + device.getIpaddress(), e);
      return null;
    } catch(Exception e) {
      log.error("An error occurred while retrieving values for " + device.getIpaddress(), e);
      return null;
    } finally {
      /**
       * finally close the connector
       */
      if(helper != null) helper.disposeTarget();
    }
  }

  /**
   * Retrieves the value of some Oids from the device passed as argument
   *
   * @param device
   *     the device to retrieve the value of oids from
   * @param oids
   *     the oids to retrieve the value for
   * @param credential
   *     if null, a profile will be selected. If no profile, the operation will return null. In another side, if a credential is given, it will used in ALL CASES, thus can cause an exception if it is
   *     WRONG! Leave it null.
   * @param timeout
   *     the time out to sent to the snmp helper which will be used in the session
   * @return [ArenaProvided] immutable provided value for specified oids values in specified device.
   */
  public ISnmpValue[] get(Device device, final SnmpOid[] oids, final ISnmpCredential credential, final int timeout) {
    ISnmpHelper helper = null;

    try {
      helper = (credential != null) ? createHelper(credential, IpAddressFactory.parseIpAddress(device.getIpaddress())) : createHelper(device);

      if(helper == null) {
        if(log.isDebugEnabled()) log.debug("Could not create an SNMP probe for device " + device.getIpaddress());
        return null;
      }
      /**
       * Sets the time out of this helper
       */
      helper.setTimeout(timeout);
      // The given timeout replaces the default from createHelper and uses the same unit as its 10
      // * 1000.
      return helper.get(oids);

    } catch(SnmpTimedoutException e) {
      log.error("Failed to retrieve values for " + oids.length + " oids - Timeout (" + device.getIpaddress() + " not snmp enabled?)");
      return null;
    } catch(SnmpException e) {
      log.error("Failed to retrieve from device " + device.getIpaddress() + " oids " + Arrays.asList(oids), e);
      return null;
    } catch(ArenaException e) {
      log.error("Snmp get failed for oids: " + Arrays.asList(oids) + " on device " + device.getIpaddress(), e);
      return null;
    } catch(Exception e) {
      log.error("An error occurred while retrieving values for " + device.getIpaddress(), e);
      return null;
    } finally {
      /**
       * finally close the connector
       */
      if(helper != null) helper.disposeTarget();
    }
  }

  /**
   * Returns a snmp table iterator on a table for the specified device
   *
   * @param device
   *     to use
   * @param rootOID
   *     oid used to request the table in format .1.2.3.4...
   * @param indexColumns
   *     user supplied column numbers that will be queried as index: null or empty means that the
   *     table will contain no index in SNMP table and will be used all columns; Otherwise, the user
   *     column values will be used as index in the SNMP table (as wished by the SNMP equipment
   *     supplier!)
   * @param pageSize
   *     the number of rows to query in one jump
   * @return the SnmpTableIterator
   */
  public ISnmpRowPageIterator getTable(Device device, SnmpOid rootOID, int[] indexColumns, int pageSize) {
    ISnmpHelper helper = null;

    try {
      helper = createHelper(device);

      // A missing profile is thrown here, unlike in get. It is caught below, logged as an error,
      // and the method still returns null.
      if(helper == null) throw new ArenaException("No profile found for device " + device.getIpaddress());

      ISnmpRowPageIterator iterator = helper.getSubTable(rootOID, indexColumns, pageSize);
      // The returned iterator keeps using the helper, so it is not disposed here.
      helper = null;
      return iterator;

    } catch(SnmpTimedoutException e) {
      log.error("Failed to retrieve values for " + rootOID.getOidString() + " - Timeout (" + device.getIpaddress() + " not snmp enabled?)");
      return null;
    } catch(SnmpException e) {
      log.error("Failed to retrieve from device " + device.getIpaddress() + " root oid " + rootOID, e);
      return null;
    } catch(ArenaException e) {
      log.error("Snmp get failed for oids: " + rootOID + " on device " + device.getIpaddress(), e);
      return null;
    } catch(Exception e) {
      log.error("An error occurred while retrieving values for " + device.getIpaddress(), e);
      return null;
    } finally {
      /**
       * finally close the connector
       */
      if(helper != null) helper.disposeTarget();
    }
  }

  /**
   * Returns the Oid corresponding to an attribute of a Device bean.
   * E.g: if name is given to the function, then, sysNameOid will be returned.
   *
   * @param property
   * @return the associated Oid to the attribute passed (null if nothing is associated)
   */
  public Oid getOid(final String property) {
    // Only these three Device properties map to an oid. A null property throws
    // NullPointerException.
    if(property.equals(Device.PROP_CONTACTPERSON)) return Mib2.sysContactOid;
    if(property.equals(Device.PROP_LOCATION)) return Mib2.sysLocationOid;
    if(property.equals(Device.PROP_NAME)) return Mib2.sysNameOid;

    if(log.isWarnEnabled()) log.warn("No oid known for device property '" + property + "'");
    return null;
  }

  /**
   * Creates a snmp job and launch it synchronously
   *
   * @param device
   *     to use
   * @param oid
   *     to query
   * @param value
   *     to store at oid for *SET operations
   * @param snmpSettings
   *     to use for connection
   * @param snmpOperation
   *     to perform
   * @return the result of the snmp job, or null if the oid is null
   */
  private Object launchSnmpJob(Device device, Oid oid, String value, ISnmpCredential snmpSettings, int snmpOperation) {
    return launchSnmpJob(device, oid, value, snmpSettings, snmpOperation, -1);
  }

  /**
   * Creates a snmp job and launch it synchronously
   *
   * @param device
   *     to use
   * @param oid
   *     to query
   * @param value
   *     to store at oid for *SET operations
   * @param snmpSettings
   *     to use for connection
   * @param snmpOperation
   *     to perform
   * @param max
   *     the maximum number of iteration we should perfom
   * @return the result of the snmp job, or null if the oid is null
   */
  private Object launchSnmpJob(Device device, Oid oid, String value, ISnmpCredential snmpSettings, int snmpOperation, int max) {
    // The oid is dereferenced when the job is built, so a null oid has to stop here.
    if(oid == null) {
      log.warn("Attempt to query an invalid oid ('" + oid + "') on device " + device + " cancelled.");
      return null;
    }

    /**
     * SELECT SNMP SETTINGS
     */
    ISnmpCredential tmpSnmpSettings = snmpSettings;
    // Explicit settings are used when given. Otherwise a profile is selected, and a failed
    // selection is only logged, so the job is still built with null settings.
    if(tmpSnmpSettings == null) {
      try {
        tmpSnmpSettings = selectProfile(device);
      } catch(Exception e) {
        log.error("Unable to select SNMP profile for device [" + device.getIpaddress() + "]", e);
      }
    }

    SnmpJob job = null;

    /**
     * CREATE JOB
     */
    if(value == null) {
      // A null value, including a set with no value, takes the constructor without a value.
      job = new SnmpJob(device, oid.getValue(), tmpSnmpSettings, snmpOperation);
    } else {
      job = new SnmpJob(device, oid.getValue(), value, tmpSnmpSettings, snmpOperation);
    }
    // The limit is set for gets and sets too; the shorter overload gives them -1.
    job.setMaxIteration(max);
    /**
     * LAUNCH JOB
     */
    Timer timer = new Timer();
    timer.start();
    // The job runs synchronously on the caller's thread, with null passed as the run argument.
    job.run(null);
    timer.stop();
    double duration = timer.getDuration();
    // Trace output is written only for a measurable duration.
    if(duration > 0) {
      if(log.isTraceEnabled()) log.trace("@ Snmp request took: " + duration + " seconds - Device: " + device + " - oid: " + oid + " (value: " + job.getSnmpResult() + ") $");
    }

    // Every job counts toward the average, including jobs that returned no result. The duration is
    // in the timer's unit, which the trace message reports as seconds.
    totalTime += duration;
    totalHits++;

    /**
     * RETURN VALUE
     */
    return job.getSnmpResult();
  }

  public double getAverageTime() {
    // Zero hits gives 0 instead of a division by zero. For example, a total of 1.0 over 3 hits
    // rounds to 0.33.
    double average = (totalHits > 0) ? (totalTime / totalHits) : 0;
    return average > 0 ? SMath.round(average, 2) : 0;
  }

  /**
   * Sends a DDE request
   *
   * @param event
   *     [PreInit] request
   * @return true on success else false
   */
  public boolean sendDDERequest(ArenaEvent event) {
    try {
      EventManager.getInstance().sendServerEvent(event);
      Object result = event;
      // Success is judged only by whether the event carries an exception after the send has
      // returned.
      if(event.getException() != null) {
        if(log.isWarnEnabled()) log.warn("DDE request aborted for " + event.getId() + ": " + event.getException().getMessage());
        return false;
      }

      if(result == null && log.isDebugEnabled()) log.debug("DDE request found not result for event " + event.getId() + "'");
      return true;
    } catch(Exception e) {
      if(log.isErrorEnabled()) log.error("DDE request failed for " + event.getId() + "!", e);
      return false;
    }
  }

  /**
   * Remember a SnmpSettings for a device throught the ip address
   *
   * @param ip
   *     the ip of the device targeted by the snmp settings
   */
  public void attach(String ip, ISnmpCredential snmpSettings) {
    // This replaces any earlier credential for the same IP string. A credential is found again
    // only by that exact text.
    snmpSettingsMap.put(ip, snmpSettings);
  }

  /**
   * Get the snmp settings for a device whose ip is given
   *
   * @param ipAddress
   *     the ip of the device targeted by the snmp settings
   * @return the snmp settings for the device whose ? is ipAddress
   */
  public ISnmpCredential getSnmpSettings(String ipAddress) {
    return snmpSettingsMap.get(ipAddress);
  }

  /**
   * Forget a snmp settings for a device
   *
   * @param ip
   *     the ip of the device targeted by the snmp settings
   */
  public void detach(String ip) {
    // An IP with no entry is ignored.
    if(snmpSettingsMap == null || !snmpSettingsMap.containsKey(ip)) return;
    snmpSettingsMap.remove(ip);
  }

}
