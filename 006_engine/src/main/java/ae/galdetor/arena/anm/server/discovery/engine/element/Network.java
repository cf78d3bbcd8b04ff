package ae.galdetor.arena.anm.server.discovery.engine.element;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceListener;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Represents the network elements including devices, aliases (other cards in
 * the device)
 */
public class Network implements IDeviceListener
{
  /**
   * Real elements are matched by mac address. Shadows carry the unknown mac and are matched by
   * their default ip instead.
   */
  private List<NetworkElement> nodes = new ArrayList<NetworkElement>();
  private static final Log log = DiscoveryLog.log;

  public Network()
  {
    register();
  }

  /*
   * Returns a network element given the mac address
   */
  private NetworkElement getNetworkElement(String macAddress)
  {
    for (NetworkElement node : nodes)
      if (node.getMacAddress().equals(macAddress))
        return node;
    return null;
  }

  /*
   * Returns the shadow network element given the IP address
   */
  private NetworkElement getShadow(String ipAddress)
  {
    // Only shadow() sets a non-empty default ip, and unshadow() blanks it, so a promoted element
    // stops matching here.
    for (NetworkElement node : nodes)
      if (node.getDefaultIp() != null && node.getDefaultIp().equals(ipAddress))
        return node;
    return null;
  }
  
  public List<NetworkElement> getShadows() {
  	
  	List<NetworkElement> shadows = new ArrayList<NetworkElement>();
  	
  	for (NetworkElement element : nodes)
  		if (element.isShadow())
  			shadows.add(element);
  	
  	return shadows;
  	
  }
  
  /**
   * Finds the first element which has the specified IP address.
   * 
   * @param ipAddress
   */
  public NetworkElement find(String ipAddress)
  {
    // The first match in insertion order wins. Later elements with the same ip are only logged.
    NetworkElement selection = null;
    for (NetworkElement ne : nodes)
      if (ne.hasIpAddress(ipAddress))
      {
        if (selection == null)
        {
          selection = ne;
        }
        else
        {
          // There is already a device, ne will be ignored
          log.warn("More than one network element has ip address '"
              + ipAddress + "'. " + ne + " will be ignored (" + selection
              + " already selected)");
        }
      }
    return selection;
  }

  /**
   * Finds the first element which has the specified IP address. If nothing is
   * found, and the specified parameter is true, a shadow element is created
   * 
   * @param ipAddress the ip address to search network element for.
   * @param create if true will create a shadow element if no element was found.
   * @return NetworkElement which has the given ip address, or null if no
   *         element with at least one ip address is available.
   */
  public NetworkElement find(String ipAddress, boolean create)
  {
    // An element found by ip is returned as is. Only when none is found and create is true is a
    // shadow added to nodes.
    NetworkElement element = find(ipAddress);
    if (element == null && create)
    {
      element = this.getShadow(ipAddress);
      if (element == null)
        element = this.shadow(ipAddress);
      // Associate the ipAddress with its appropriate Subnet if any.
      NetworkEnvironment subnet = this.findSubnet(ipAddress);
      // With no matching subnet the new shadow has no ip configured. It stays in nodes but the
      // null check below hides it from the caller.
      if (subnet != null)
      {
        element.configure(ipAddress, subnet);
      }
    }
    return (element == null || element.countIpAddresses() == 0) ? null : element;
  }

  /*
   * Finds if the given ip address belongs to one of our subnets.
   */
  private NetworkEnvironment findSubnet(String ipAddress)
  {
    // The last matching environment wins, not the first. includes() already rejects a subnet
    // overridden by a related subnet with a greater mask.
    NetworkEnvironment best = null;
    for (NetworkEnvironment ne : getEnvironments())
    {
      if (ne.includes(ipAddress))
      {
        best = ne;
        if (log.isDebugEnabled())
        {
          // The previous found element is discarded
          log.debug("Found another subnet (" + ne + ") for ip address '"
              + ipAddress + "' (discredited previous)");
        }
      }
    }

    if (best == null)
    {
      if (log.isDebugEnabled())
      {
        log.debug("No subnet found for '" + ipAddress + "'");
      }
    }
    return best;
  }

  /**
   * Stores the specified device in the network model.
   * 
   * @param ipAddress
   * @param macAddress is 12 characters of hex bytes (without ':') or
   *          unknownmac.
   * @return the installed network element
   */
  public synchronized NetworkElement install(String ipAddress, String macAddress)
  {
    // Without a usable mac the element can only be found by ip, or kept as a shadow keyed by its
    // default ip.
    boolean emptyMac = !validMac(macAddress);
    if (emptyMac)
    {
      // The device does not have a valid mac address.
      NetworkElement element = this.find(ipAddress);
      if (element == null)
        return this.shadow(ipAddress);
      else
        return element;
    }
    else
    {
      NetworkElement shadow = this.getShadow(ipAddress);
      if (shadow != null)
      {
        // unshadow looks the shadow up by this ip, although the parameter is called fakeMac.
        return this.unshadow(ipAddress, macAddress);
      }
      else
      {
        // This must run before the mac lookup. An element holding this ip under a different mac is
        // dropped from the model first.
        this.removeDuplicate(ipAddress, macAddress);
        NetworkElement element = this.getNetworkElement(macAddress);
        if (element == null)
        {
          element = new NetworkElement(macAddress);
          nodes.add(element);
          return element;
        }
        else
        {
          // This element has been already discovered (with another config)
          return element;
        }
      }
    }

  }

  /**
   * Create a shadow element with the specified ip address
   * 
   * @param ipAddress
   */
  private NetworkElement shadow(String ipAddress)
  {
    NetworkElement element = new NetworkElement(NetworkElement.UNKNOWN_MAC);
    element.setDefaultIp(ipAddress);
    nodes.add(element);
    return element;
  }

  /**
   * Gives the shadow element with the given default ip address the real mac
   * address, or merges it into the element already known with that mac.
   */
  private NetworkElement unshadow(String fakeMac, String realMac)
  {
    NetworkElement shadow = this.getShadow(fakeMac); // identified with default
                                                      // ip
    NetworkElement element = this.getNetworkElement(realMac);
    if (element == null)
    {
      // Like a transformation
      shadow.setMacAddress(realMac);
      // Blanking the default ip keeps getShadow from finding this element again.
      shadow.setDefaultIp("");
      element = shadow;
    }
    else
    {
      // The real element already recorded -> merge the shadow's config
      element.merge(shadow);
      // Removed by identity, since NetworkElement.equals (mac plus ip map) may match another
      // entry.
      nodes.removeIf(node -> node == shadow);
    }
    return element;
  }

  /**
   * Removes the given IP address from the network model.
   * 
   * @param ipAddress
   */
  public void uninstall(String ipAddress)
  {
    // Only the first element holding the ip is changed.
    NetworkElement device = find(ipAddress);
    if (device != null)
    {
      device.removeIpAddress(ipAddress);
      // The device is removed from set if it has no more ip addresses
      if (!device.hasIp())
        nodes.removeIf(node -> node == device);
    }
  }

  private void removeDuplicate(String ipAddress, String macAddress)
  {
    // This is checked only when assertions are enabled. Callers pass a mac already accepted by
    // validMac.
    assert (validMac(macAddress));

    NetworkElement old = find(ipAddress);
    if (old != null)
    {
      if (!old.getMacAddress().equals(macAddress))
      {
        if (log.isWarnEnabled())
        {
          log.warn("Network element " + old + " will be deleted: "
              + "a different device with mac '" + macAddress
              + "' is using ip address: " + ipAddress
              + " (device not deleted from db)");
        }
        nodes.remove(old);
      }
    }
  }

  private boolean validMac(String macAddress)
  {
    // An empty mac (as StringUtil judges it) or the unknown-mac marker both count as no mac.
    if (StringUtil.isEmpty(macAddress)
        || macAddress.equals(NetworkElement.UNKNOWN_MAC))
    {
      return false;
    }
    return true;
  }

  /**
   * Returns the number of elements (devices).
   */
  public int countDevices()
  {
    return nodes.size();
  }

  /**
   * Counts the total number of ip addresses of all devices.
   */
  public int countIpAddresses()
  {
    int sum = 0;
    for (NetworkElement dev : nodes)
    {
      sum += dev.countIpAddresses();
    }
    return sum;
  }

  /**
   * Returns the number of subnets
   */
  public int countSubnets()
  {
    return getEnvironments().size();
  }
 
  /**
   * The list is rebuilt on every call and holds each environment once, with duplicates judged by
   * NetworkEnvironment.equals. countSubnets and findSubnet therefore scan all nodes each time.
   */
  public List<NetworkEnvironment> getEnvironments()
  {
    List<NetworkEnvironment> subnets = new ArrayList<NetworkEnvironment>();

    for (NetworkElement element : nodes)
    {
      subnets.addAll(element.findUnrevealedEnvironments(subnets));
    }
    return subnets;

  }

  public String toString()
  {
    StringBuilder buffer = new StringBuilder();
    for (NetworkElement element : nodes)
      buffer.append(element).append('\n');
    return buffer.toString();
  }

  public void delete(Device device)
  {
    // Only the device's ip is removed. The element goes away when it has no ip left.
    uninstall(device.getIpaddress());
  }

  /**
   * Status changes do not alter the model.
   */
  public void statusChanged(Device device)
  {
  }

  public void register()
  {
    DeviceManager.getInstance().register(this);
  }

}
