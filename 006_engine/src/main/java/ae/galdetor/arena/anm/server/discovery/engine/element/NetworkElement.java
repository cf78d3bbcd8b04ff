package ae.galdetor.arena.anm.server.discovery.engine.element;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Represents a {@link Device} with its all network interfaces (identified by their ip addresses)
 * and the subnet each address belongs to. It is identified by its
 * unique mac address. When a device has more than one ip address, this is
 * named an alias. NetworkElement refers to mcp device or alias device.
 */
public class NetworkElement
{

  /** Unique mac address of the device */
  private String macAddress;

  /**
   * This is the marker mac for shadow elements. isShadow and Network.validMac both test for it.
   */
  public final static String UNKNOWN_MAC = "unknownmac";

  /**
   * Map associating environments (subnets) and ip addresses on the device. The
   * key is the environment, the value is the ip address of the device on that
   * environment.
   */
  private Map<NetworkEnvironment, String> node;

  private String defaultIp = null;

  private static final Log log = DiscoveryLog.log;

  protected NetworkElement(String mac)
  {
    // A null mac becomes the marker, so the element starts as a shadow.
    this.macAddress = (mac == null ? UNKNOWN_MAC : mac);
    this.node = new HashMap<NetworkEnvironment, String>();
  }

  /**
   * Set a new configuration for this {@link Device}, based on Environment (a
   * Subnet, in this case).
   * 
   * @param ip the ip address to configure
   * @param environment the subnet environment the ip address belongs to.
   */

  public void configure(String ip, NetworkEnvironment environment)
  {
    // An ip the environment does not admit is dropped, with only a debug log.
    if (!environment.admits(ip))
    {
      if (log.isDebugEnabled())
      {
        log.debug("The ip address '" + ip
            + "' cannot belong to environment [" + environment + "]: ignored");
      }
      return;
    }
    String old = this.node.get(environment);
    if (old != null && !old.equals(ip))
    {
      if (log.isInfoEnabled())
      {
        log.info("Configuration changed for " + this + " on environment "
            + environment + " (new ip address is: " + ip + ")");
      }
    }
    else
    {
      // The same ip on a second environment is kept alongside the first, with a warning.
      if (old == null && this.hasIpAddress(ip) && log.isWarnEnabled())
      {
        log.warn("IP address '" + ip + "' already exists for " + this
            + " on environment " + environment + ": keeping both.");
      }
    }
    // The map holds one ip per environment. A later configure on the same environment replaces the
    // earlier ip.
    this.node.put(environment, ip);
  }

  /**
   * Resets the node configuration. The map of subnets, ip addresses is cleared.
   */
  public void reset()
  {
    this.node.clear();
  }

  /**
   * Returns the environment on which this node has the given ip address, or
   * null if none.
   */
  public NetworkEnvironment getEnvironment(String ip)
  {
    // containsValue avoids the key scan when the ip is absent. If the ip is on two environments,
    // which one is returned depends on HashMap iteration order.
    if (this.node.containsValue(ip))
    {
      // this node has this ip configured.
      for (NetworkEnvironment e : this.node.keySet())
      {
        if (this.node.get(e).equals(ip))
        {
          return e;
        }
      }
    }
    // Not found
    return null;
  }

  /**
   * Returns the ip address of this node on the specified environment.
   * 
   * @param environment
   * @return the ip address or null if none for the given subnet
   */
  public String getIpAddress(NetworkEnvironment environment)
  {
    return this.node.get(environment);
  }

  /**
   * Tests if the this device has this ip address configured.
   * 
   * @param ip
   * @return True if this device has this ip address configured.
   */
  public boolean hasIpAddress(String ip)
  {
    if (this.getEnvironment(ip) != null)
    {
      return true;
    }
    return false;
  }

  /**
   * Removes completely an ip configuration
   * 
   * @param ip
   */
  public void removeIpAddress(String ip)
  {
    NetworkEnvironment conf = this.getEnvironment(ip);
    if (conf != null)
    {
      this.node.remove(conf);
    }
  }

  /**
   * Returns True if this element belongs to the specified environment, i.e. it
   * has an ip address in the subnet
   * 
   * @param environment
   * @return True if this element belongs to the specified environment; False
   *         otherwise.
   */
  public boolean belongsTo(NetworkEnvironment environment)
  {
    if (this.getIpAddress(environment) != null)
    {
      return true;
    }
    return false;
  }

  /**
   * Returns the subnet environments which this element has in common with
   * another element.
   * 
   * @param element
   */
  public List<NetworkEnvironment> findShared(NetworkElement element)
  {
    List<NetworkEnvironment> common = new ArrayList<NetworkEnvironment>();
    for (NetworkEnvironment ne : this.node.keySet())
    {
      if (element.belongsTo(ne))
        common.add(ne);
    }
    return common;
  }
  
 
  
  /**
   * Returns the environments of this element which are not in the given list.
   */
  public List<NetworkEnvironment> findUnrevealedEnvironments(List<NetworkEnvironment> records)
  {
    // records.contains uses NetworkEnvironment.equals, which compares subnets only.
    List<NetworkEnvironment> subnets = new ArrayList<NetworkEnvironment>();
    for (NetworkEnvironment ne : this.getEnvironments())  {
      if (!records.contains(ne))  {
        subnets.add(ne);
      }
    }
    return subnets;
  }
  
  /**
   * Returns the set of subnets this element is associated with, i.e. its
   * addresses belong to.
   * 
   * @return the set of subnets
   */
  public Set<NetworkEnvironment> getEnvironments()
  {
    // This returns the map's live key set. Callers iterating it must not configure or remove ips
    // on this element meanwhile.
    return node.keySet();
  }

  /**
   * Merges two nodes
   * 
   * @param element
   */
  protected void merge(NetworkElement element)
  {
    // On a conflict this element's ip wins. Only environments missing here are copied, and they
    // pass through configure's admits check again.
    for (NetworkEnvironment ne : element.getEnvironments())
    {
      if (!this.belongsTo(ne))
      {
        this.configure(element.getIpAddress(ne), ne);
      }
      else
      {
        if (!element.getIpAddress(ne).equals(this.getIpAddress(ne)))
          if (log.isDebugEnabled())
          {
            log.debug("A different configuration for subnet " + ne
                + " was found on device with mac address '" + this.macAddress
                + "' while merging elements (dropped foreign '"
                + element.getIpAddress(ne) + "')");
          }
      }
    }
  }

  /**
   * Returns True if this element has at least one ip address associated with.
   * That is, it belongs to at least one network environment (subnet).
   */
  public boolean hasIp()
  {
    if (this.countIpAddresses() > 0)
    {
      return true;
    }
    return false;
  }

  /**
   * Returns the number of ip addresses of this node. That is, the number of
   * environments (subnets).
   */
  public int countIpAddresses()
  {
    return this.node.size();
  }

  public String getDefaultIp()
  {
    return defaultIp;
  }

  public void setDefaultIp(String defaultIp)
  {
    this.defaultIp = defaultIp;
  }

  public String getMacAddress()
  {
    return macAddress;
  }

  protected void setMacAddress(String macAddress)
  {
    this.macAddress = macAddress;
  }

  protected boolean isShadow()
  {
    // A null mac also counts as a shadow, since setMacAddress can store any value.
    if (this.macAddress == null || this.macAddress.equals(UNKNOWN_MAC))
      return true;
    else
      return false;
  }

  /**
   * Returns a string representation for logging purpose:
   * [mac:node1,node2,...] where nodeI is an ip address
   */
  @Override
  public String toString()
  {
    final String sep = ", ";
    StringBuilder element = new StringBuilder();
    // Example: with ips a and b the buffer is "[m: a, b, ". setCharAt turns the comma into ']',
    // and the substring drops the trailing space, giving "[m: a, b]". With no ips the result is
    // "[m: ]".
    element.append("[" + this.macAddress + ": ");
    Set<NetworkEnvironment> nodes = this.node.keySet();
    for (NetworkEnvironment aNode : nodes)
      element.append(this.node.get(aNode)).append(sep);
    if (nodes.isEmpty())
      return element.append(']').toString();
    else
      element.setCharAt(element.length() - sep.length(), ']');
    return element.substring(0, element.length() - 1);
  }

  @Override
  public boolean equals(Object obj)
  {
    // Two elements are equal with the same mac and the same ip on every environment. List.remove
    // and contains in Network rely on this.
    if (obj instanceof NetworkElement)
    {
      NetworkElement elem = (NetworkElement) obj;
      if (this.macAddress.equals(elem.macAddress))
      {
        // same mac addresses
        if (countIpAddresses() != elem.countIpAddresses())
        {
          return false;
        }
        // same number of ip addresses. compare each ip address in each
        // environment
        Set<NetworkEnvironment> subnets = getEnvironments();

        for (NetworkEnvironment ne : subnets)
        {
          // A missing environment on the other element yields null, which makes this comparison
          // false.
          if (!getIpAddress(ne).equals(elem.getIpAddress(ne)))
          {
            return false;
          }
        }

        return true;

      }
      return false;
    }
    return false;
  }

}
