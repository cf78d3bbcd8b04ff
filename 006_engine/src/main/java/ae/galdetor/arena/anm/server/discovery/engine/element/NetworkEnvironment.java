package ae.galdetor.arena.anm.server.discovery.engine.element;

import ae.galdetor.arena.anm.server.discovery.engine.element.device.SeedDevice;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.Set;

/**
 * This is a subnet, or the catch-all with no subnet, as seen by the discovery model. Equality
 * rests on the subnet alone.
 */
public class NetworkEnvironment
{
  /*
   * Database subnet object.
   */
  private Subnet subnet = null;
  private IpMacList ipMacList = null;
  private Device seedDevice = null;

  /**
   * defaultIp is the ip address a device has on this environment. At the
   * beginning it is unknown (null).
   */
  private String defaultDeviceIp = null;

  public NetworkEnvironment()
  {
    ipMacList = new IpMacList();
  }

  public NetworkEnvironment(Subnet subnet)
  {
    this(subnet, SeedDevice.getInstance().getDevice());
  }

  public NetworkEnvironment(Subnet net, Device device)
  {
    this();
    this.subnet = net;
    this.seedDevice = device;
  }

  public NetworkEnvironment(Subnet net, Device device, String defaultIp)
  {
    this(net, device);
    this.defaultDeviceIp = defaultIp;
  }

  public IpMacList getIpMacList()
  {
    return ipMacList;
  }

  public boolean includes(Subnet net)
  {
    // Two environments without a subnet are equal.
    if ((this.subnet == null && net == null)
        || (this.subnet != null && this.subnet.equals(net)))
      return true;
    return false;
  }

  /**
   * 
   * Indicates whether this environment contains the given IP address or not.
   * This test is made after comparing this environment with all other known
   * environments over the overall network. Indeed, two subnets identified by
   * their address and network mask may intersect. This method will return
   * <code>true</code> if this subnet is the nearest one to the given IP
   * address.
   * 
   * @param ipAddress the IP address
   * @return <code>true</code> if the given IP address belongs to this
   *         environment
   */
  public boolean includes(String ipAddress)
  {
    if (subnet == null)
    {
      // the environment without subnet only holds addresses that are not in
      // any of our subnets.
      if (SubnetManager.getInstance(ipAddress).revealSubnet(ipAddress) == null)
      {
        return true;
      }
      return false;
    }
    boolean include = subnet.isInSubnet(ipAddress);
    // get all subnets, and keep the most detailed (bit mask) if there are some
    // intersection
    Set<Subnet> subnets = SubnetManager.getInstance(ipAddress).getRelateSubnets(ipAddress);
    for(Subnet sub : subnets) {
      // The subnet itself appears among the related ones, so it is skipped by id.
      if(sub.getId().equals(subnet.getId()))
        continue;
        
      // Any other related subnet with a greater mask, as IPUtil.greater judges it, takes the ip
      // away from this one.
      if(IPUtil.greater(sub.getSubnetMask(), subnet.getSubnetMask()))
        include = false;
    }
    return include;
  }

  public boolean admits(String ipAddress)
  {
    boolean isBroadcastIp = false;
    boolean isSubnetIp = false;
    // For IPv4, loopback, the subnet address and the broadcast address are refused. For IPv6 only
    // the subnet address and ips outside are refused. Anything else is refused.
    if (IPUtil.isValidIPv4(ipAddress))
    {
      isBroadcastIp = (subnet == null ? false : IPUtil.isBroadcastIP(
          ipAddress, subnet.getSubnetMask()));
      isSubnetIp = (subnet == null ? false : subnet.getIpAddress().equals(
          ipAddress));
      return (!IPUtil.isLoopbackIp(ipAddress) && !isSubnetIp && !isBroadcastIp && includes(ipAddress));
    }
    else if (IPUtil.isValidIPv6(ipAddress))
    {
      isSubnetIp = (subnet == null ? false : subnet.getIpAddress().equals(
          ipAddress));
      if (isSubnetIp || !includes(ipAddress))
      {
        // ipv6 should be from this range
        return false;
      }
      return true;
    }
    return false;
  }

  public Object getEnvironment()
  {
    return subnet;
  }

  public String getDefaultDeviceIp()
  {
    return defaultDeviceIp;
  }

  public boolean isDefaultDeviceIpUnknown()
  {
    if (defaultDeviceIp == null)
      return true;
    return false;
  }

  public Device getSeedDevice()
  {
    return seedDevice;
  }

  public void setSeedDevice(Device seedDevice)
  {
    this.seedDevice = seedDevice;
  }

  public String getNonNullDefaultDeviceIp()
  {
    // When no default ip is set this needs a seed device, otherwise it throws
    // NullPointerException.
    return (isDefaultDeviceIpUnknown() ? seedDevice.getIpaddress()
        : defaultDeviceIp);
  }

  /**
   * @param defaultIp the defaultIp to set
   */
  public void setDefaultDeviceIp(String defaultIp)
  {
    this.defaultDeviceIp = defaultIp;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj instanceof NetworkEnvironment)
    {
      Subnet net = (Subnet) ((NetworkEnvironment) obj).getEnvironment();
      // The ip/mac list, seed device and default ip are ignored in this comparison.
      return includes(net);
    }
    return false;
  }

  public int hashCode()
  {
    // The hash depends only on the subnet's ip address. All subnet-less environments share one
    // hash.
    return subnet == null ? "null".hashCode() : subnet.getIpAddress().hashCode();
  }

  /**
   * To string method
   */
  public String toString()
  {
    return ((subnet == null) ? "[no subnet]" : subnet.getIpAddress()) + " ("
        + ipMacList.getDiscoveredDevicesCount() + " ip addresses)";
  }

  public void setSubnet(Subnet s)
  {
    subnet = s;
  }

}
