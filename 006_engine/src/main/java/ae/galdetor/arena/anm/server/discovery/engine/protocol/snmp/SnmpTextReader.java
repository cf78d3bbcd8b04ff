package ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a an actual implementation of the Snmp manager that works on text files. The text files are the result of an snmpwalk of a device.
 * Reads the files in the devices directory relative to the working directory
 * This devices structure is organised as follows:
 * devices/[ip_address].txt
 */
public class SnmpTextReader extends SnmpManager {

  /**
   * The results cached in memory from the different text files
   */
  private Map<String, List<SnmpResult>> snmpResultsMap;
  /**
   * The singleton instance of this class
   */
  public static SnmpTextReader instance = null;
  /**
   * devices
   */
  private final String rootdir = "devices";
  /**
   * .txt
   */
  private final String extension = ".txt";

  /**
   * Lazily created singleton. SnmpManager.getInstance returns this object in simulation mode.
   */
  public static SnmpTextReader getInstance_2() {
    if(instance == null) instance = new SnmpTextReader();
    return instance;
  }

  /**
   * Private to enforce the singleton
   */
  private SnmpTextReader() {
    // Parsed lines are cached per IP for the life of the instance.
    snmpResultsMap = new HashMap<String, List<SnmpResult>>();
  }

  /**
   * Walks the mib-tree under the root identified by oid and using snmpSettings
   *
   * @param device
   *     the device to walk of
   * @param oid
   *     of root of subtree to walk under
   * @return the objects identified by the supplied oid (Map[key,result])
   */
  @Override
  public Map<String, String> walk(Device device, Oid oid) {
    /**
     * result is a simple key/value map
     */
    Map<String, String> result = new HashMap<String, String>();

    /**
     * Extract mibs contained in the file
     */
    List<SnmpResult> snmpResults = getSnmpResults(device.getIpaddress());

    /**
     * Look for the SnmpResults containing the given root oid
     */
    for(SnmpResult snmpResult : snmpResults) {
      // Lines are matched by label only, the text before the first dot, so a root oid selects
      // every line with that label. Keys are returned without the label: "ifDescr.3" gives key
      // "3". The result is never null; it is an empty map when nothing matches.
      if(snmpResult.oid.equals(oid.getLabel())) {
        result.put(snmpResult.getKey(false), snmpResult.value);
      }
    }

    return result;
  }

  /**
   * Walks the mib-tree under the root identified by oid and using snmpSettings
   *
   * @param device
   *     the device to walk of
   * @param oid
   *     of root of subtree to walk under
   * @param snmpSettings
   *     the snmp settings to use
   * @return the objects identified by the supplied oid (Map[key,result])
   */
  @Override
  public Map<String, String> walk(Device device, Oid oid, ISnmpCredential snmpSettings) {
    // Credentials are ignored; all data comes from the device file.
    return walk(device, oid);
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
    /**
     * Extract mibs contained in the file
     */
    List<SnmpResult> snmpResults = getSnmpResults(device.getIpaddress());

    /**
     * Looks for the index of the element of index value 'key'
     */
    int index = snmpResults.indexOf(oid);

    /**
     * Return the null if the key cannot be found
     */
    return (index == -1) ? null : snmpResults.get(index).value;
  }

  /**
   * Get the list of SnmpResults extracted from the mibfile
   *
   * @param ipAddress
   *     ip address of device to get results for
   * @return a List[SnmpResult]
   */
  private List<SnmpResult> getSnmpResults(String ipAddress) {
    /**
     * Look for results in the local memory
     */
    List<SnmpResult> snmpResults = snmpResultsMap.get(ipAddress);

    /**
     * Load and parse the mib if not found
     */
    if(snmpResults == null) {
      // A missing file yields an empty list, which is cached too, so a file added later is not
      // read by this instance. A parse exception escapes before put, so the next call parses
      // again.
      snmpResults = parseMibWalk(ipAddress);
      snmpResultsMap.put(ipAddress, snmpResults);
    }

    return snmpResults;
  }

  /**
   * Parses the mibfile of a device
   *
   * @param ipAddress
   *     the ip address of the device to load the mib elements for
   * @return a list of SnmpResults vector
   */
  private List<SnmpResult> parseMibWalk(String ipAddress) {
    List<SnmpResult> snmpResults = new ArrayList<SnmpResult>();

    try {
      // The path is devices/<ip>.txt, relative to the working directory.
      File mibContents = new File(rootdir + File.separator + ipAddress + extension);

      if(!mibContents.exists()) {
        log.warn("No mib contents found for: " + ipAddress);
        return snmpResults;
      }

      // The text is decoded with the platform default charset and split on "\n" only. Windows line
      // ends therefore leave "\r" on each line, which the value trimming below handles.
      String contents = new String(ArenaFile.getContents(mibContents));
      String[] lines = contents.split("\n");
      String[] elements;

      for(int i = 0 ; i < lines.length ; i++) {
        /**
         * Removes lines starting with **** because they are there to indicate a new
         * mib-root label
         */
        if(StringUtil.isEmpty(lines[i]) || lines[i].startsWith("***") || lines[i].startsWith("\n") || lines[i].startsWith("\r")) continue;

        /**
         * Split each snmp oid attribute (not in this order because sometimes
         * it's empty)
         * 1- seqnumber
         * 2- oid
         * 3- keyType (oid_type)
         * 4- keyType (like integer)
         * 5- value
         * 6- extra (like literal when a status is returned)
         */

        /**
         * Actually, this must be the line number
         */

        elements = lines[i].split(" ");

        SnmpResult result = new SnmpResult();
        // Every kept line must start with a "<number>:" token and have a key token. Otherwise a
        // runtime exception escapes, since only IOExceptions are caught.
        result.seqNum = Integer.parseInt(elements[0].substring(0, elements[0].indexOf(':')));
        result.setKey(elements[1]);
        result.keyType = "";

        /**
         * Extracts the key type
         */
        int j = 2;
        // Type tokens are gathered until one ends with ")". For example, "(OCTET" and "STRING)"
        // give " (OCTET STRING)", which is trimmed to "OCTET STRING".
        for(; j < elements.length ; j++) {
          result.keyType += " " + elements[j];
          if(elements[j].endsWith(")")) {
            /**
             * Removes the ( )
             */
            result.keyType = result.keyType.substring(2, result.keyType.length() - 1);
            break;
          }
        }
        // This moves past the closing type token to the first value token.
        j++;

        /**
         * Extracts the value of the key
         */
        result.value = "";
        result.extra = "";

        boolean extra = false;
        // Once a token starting with "[" appears, that token and every later one go to extra,
        // never to value.
        for(; j < elements.length ; ) {
          if(extra) {
            result.extra += " " + elements[j++];
            continue;
          }

          if(elements[j].startsWith("[")) {
            extra = true;
          } else {
            result.value += " " + elements[j++];
          }
        }

        /**
         * Sometimes returned values are between ( and ) like an id. So it transform (0) to 0
         */
        int opi = result.value.indexOf("(");
        int cpi = result.value.indexOf(")");

        // When the value holds both parentheses, only the text between the first "(" and the first
        // ")" is kept. "up(1)" becomes "1", and any other value with parentheses is reduced the
        // same way.
        if(opi != -1 && cpi != -1) {
          result.value = result.value.substring(opi + 1, cpi);
        } else {
          /**
           * Removes the leading space and a trailing carriage return
           */
          int valueEndIndex = result.value.length() - ((result.value.endsWith("\r")) ? 1 : 0);
          // A line with no value token leaves value empty, and it stays empty.
          result.value = (valueEndIndex > 0) ? result.value.substring(1, valueEndIndex) : "";
        }

        if(result.extra.length() > 0) {
          // This drops the leading separator space. A trailing "\r" stays in extra.
          result.extra = result.extra.substring(1);
        }

        snmpResults.add(result);
      }

    } catch(FileNotFoundException e) {
      log.error("Error!", e);
    } catch(IOException e) {
      log.error("Error!", e);
    }

    return snmpResults;
  }

  /**
   * Returns the text instance of the snmpmanager
   * If you want the binary instance, then call getInstance from SnmpManager
   *
   * @return the text instance of the snmpmanager
   */
  public static SnmpManager getInstance() {
    // This static method hides SnmpManager.getInstance rather than overriding it. Calling it
    // always gives the text reader, whatever the simulation flag.
    return SnmpTextReader.getInstance_2();
  }

  /**
   * Internal java representation of the snmp result text
   */
  class SnmpResult {

    /**
     * each result has a unique number
     */
    int seqNum;
    /**
     * the oid label, before the first '.' character
     */
    String oid;
    /**
     * the index part after the first '.' character
     */
    String key;
    /**
     * the type of data
     */
    String keyType;
    /**
     * the value of the mib object
     */
    String value;
    /**
     * the text following the value, starting with '['
     */
    String extra;

    @Override
    public boolean equals(Object obj) {
      // Equality is on the full "label.index" text. hashCode uses the same text, so the two stay
      // consistent between results.
      if(obj instanceof SnmpResult) return ((SnmpResult) obj).getKey(true).equals(getKey(true));
      if(obj instanceof Oid) return ((Oid) obj).equals(getKey(true));
      if(obj instanceof String) return obj.toString().equals(getKey(true));
      return false;
    }

    @Override
    public int hashCode() {
      return toString().hashCode();
    }

    /**
     * Sets the key of this instance. If the string passed does
     * not contain "." then the entire string will be used as oid and key will
     * be an empty string
     *
     * @param keyString
     *     the key string where to split the oid and the index
     */
    public void setKey(String keyString) {
      // "sysName.0" gives label "sysName" and index "0". A key without a dot makes getKey(true)
      // end with a trailing dot.
      int keyIndex = keyString.indexOf('.');
      if(keyIndex == -1) {
        oid = keyString;
        key = "";

      } else {
        oid = keyString.substring(0, keyString.indexOf('.'));
        key = keyString.substring(keyString.indexOf('.') + 1);
      }
    }

    /**
     * Get the key of this snmp result
     *
     * @param returnWithOid
     *     if true, the oid is added to the key: oid.key is returned
     * @return the key of this snmpresult
     */
    public String getKey(boolean returnWithOid) {
      return (returnWithOid) ? oid + "." + key : key;
    }

    @Override
    public String toString() {
      return getKey(true);
    }
  }
}
