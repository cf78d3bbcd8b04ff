/*
 * Reads and deletes HMDevice rows keyed by IP or MAC address, and also provides a count and
 * filtered listings. Most methods wrap one HQL statement in an anonymous
 * TransactionRunnableFailHandler2 and cast the Object returned by the inherited run helper.
 * Several of these handlers clear and close the session themselves once the query is done.
 * getManagedIPs instead builds on the inherited findAll. getConfiguredDevices narrows the device
 * table to the MAC addresses of a given list of Device objects.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseHMDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.HMDevice;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The Class HMDeviceDAO.
 */
public class HMDeviceDAO extends BaseHMDeviceDAO
{
    /**
     * Gets the managed IPs.
     * 
     * @return the managed IPs
     */
    public List<String> getManagedIPs()
    {

        // Each device is mapped to its IP address in findAll's order; the list is presized to the
        // device count, and a device without an IP adds a null entry.
        List<HMDevice> deviceList =  findAll();
        List<String> ips = new ArrayList<String>(deviceList.size());
        for(HMDevice device :deviceList ){
           ips.add(device.getIpAddress());
        }

        return ips;
    }

    /**
     * get the HostMonitor device.
     * 
     * @param ipAddress
     *            the IP address
     * 
     * @return the HostMonitor device
     */
    public HMDevice getDevice(final String ipAddress)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
        {
            public Object run(Session session) throws Exception
            {
                Query query = session.createQuery("select dev from HMDevice as dev where dev.ipAddress = :ip");
                // Limiting to one row lets uniqueResult return a single device even when several
                // rows share the IP; null is returned when none match.
                query.setMaxResults(1);
                query.setString("ip", ipAddress);
                HMDevice result = (HMDevice) query.uniqueResult();
                session.clear();
                session.close();
                return result;
            }
        };
        return (HMDevice) run(handler);
    }

    /**
     * get the HostMonitor device by MacAddress.
     * 
     * @param macaddress
     *            the MAC address
     * 
     * @return the HostMonitor device
     */
    public HMDevice getDeviceByMac(final String macaddress)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
        {
            public Object run(Session session) throws Exception
            {
                // Same single-row lookup as getDevice, but matched on the macAddress property.
                Query query = session.createQuery("select dev from HMDevice as dev where dev.macAddress = :mac");
                query.setMaxResults(1);
                query.setString("mac", macaddress);
                HMDevice result = (HMDevice) query.uniqueResult();
                session.clear();
                session.close();
                return result;
            }
        };
        return (HMDevice) run(handler);
    }

    /**
     * Delete device.
     * 
     * @param ipAddress
     *            the IP address
     */
    public void deleteDevice(final String ipAddress)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
        {
            public Object run(Session session) throws Exception
            {
                // Bulk HQL delete removes every device with that IP, not just one; executeUpdate
                // reports how many rows went.
                Query query = session.createQuery("delete HMDevice where ipAddress = :ip");
                query.setString("ip", ipAddress);
                int result = query.executeUpdate();
                session.clear();
                session.close();
                // The true or false outcome goes back to run, but deleteDevice is void, so callers
                // never see whether anything was deleted.
                if (result > 0)
                {
                    return true;
                }
                return false;
            }
        };
        run(handler);
    }

    /**
     * Gets the device count.
     * 
     * @return the device count
     */
    public Long getDeviceCount()
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
        {
            public Object run(Session session) throws Exception
            {
                // HQL count(*) comes back as a Long, which is why the cast holds.
                Query query = session.createQuery("select count(*) from HMDevice");
                Long result = (Long) query.uniqueResult();
                session.clear();
                session.close();
                return result;
            }
        };
        return (Long) run(handler);
    }

	/**
	 * Gets configured hmDevices in the HostMonitoring module
	 * 
	 * @param devices 
	 *             the list of managed devices in the system
	 * @return   the configured hmDevices
	 */
	public List<HMDevice> getConfiguredDevices(final List<Device> devices)
	{
		 TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
            {
                @Override
                public Object run(Session session) throws Exception
                {
                	// The array named ips is filled with MAC addresses, and these are bound to the
                	// macAddress filter below.
                	String[] ips = new String[devices.size()];
                	for (int i=0; i<devices.size();i++)
                	{
                		ips[i] = devices.get(i).getMacaddress();
                	}
                	
                	String hqlQuery = "select d from HMDevice as d";
                	// An empty device list drops the where clause, so every HMDevice is returned
                	// rather than none; two devices instead give "where macAddress in (:ips)" with
                	// two bound values.
                	boolean filtered = devices != null && devices.size()>0;
                	if (filtered)
                	{
                		hqlQuery += " where macAddress in (:ips)"; 
                	}
                	
                	Query query = session.createQuery(hqlQuery);
                	if (filtered)
                	{
                		query.setParameterList("ips", ips);
                	}
            		
            		return query.list();
                }
            };
        return (List<HMDevice>) run(handler);    
	}
}
