/*
 * Reads and writes network Device records through Hibernate. It looks devices up by IP, MAC, name,
 * type, subnet, sysoid or controller, counts and pages them, and computes availability figures
 * from their statuses. Nearly every public operation builds its HQL or native SQL inside an
 * anonymous TransactionRunnableFailHandler2 whose run(Session) executes the query; the handler
 * goes to the inherited run method, and the result is cast back to the method's return type.
 * Handlers built with getSession() or an explicit session use that session, which the paged
 * lookups pass to PersistentPagingService together with the query. The static profiles map is
 * shared by all instances: save, update, profile attach/detach and delete write to it, and
 * getCachedProfile reads it, falling back to SnmpProfileDAO. Column names and sort directions that
 * reach query text pass through propertyPath and sortDirection first.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.paging.IPageIterator;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.database.common.util.QueryHelper;
import ae.galdetor.arena.db.exception.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceDAO;
import ae.galdetor.arena.networkManager.db.management.NetworkManagerDatabaseManager;
import ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceIcon;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus.DevStatus;
import ae.galdetor.arena.networkManager.db.model.DeviceView;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import ae.galdetor.arena.networkManager.db.util.NetworkUtil;
import ae.galdetor.arena.server.persistence.service.PersistentPagingService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class DeviceDAO extends BaseDeviceDAO {

	/**
	 * Instance field that points at the plugin-wide log, so every instance of this DAO and every
	 * handler it creates write to the same logger.
	 */
	public Log LOG = DbPlugin.LOG;

	// Cache of SNMP profiles keyed by device IP address
	private static Map<String, SnmpProfile> profiles = new HashMap<String, SnmpProfile>(
			10);

	/**
	 * Built lazily by getLightWeightDeviceQuery on its first call and reused afterwards; being
	 * static, the one string serves all instances.
	 */
	private static String lightweightDevQuery = null;

	/**
	 * Swaps in the given profile object for each cache entry whose current profile has the same
	 * id, so every IP sharing that profile sees the edited copy. Matching is by id through equals,
	 * not by reference. IPs that are not already cached are not added.
	 */
	void updateSnmpProfileCache(SnmpProfile profile) {
		Set<Entry<String, SnmpProfile>> entrySet = profiles.entrySet();
		for (Entry<String, SnmpProfile> entry : entrySet) {
			if (entry.getValue().getId().equals(profile.getId()))
				entry.setValue(profile);
		}
	}

	/**
	 * Removes, for every IP, the cached entries whose profile has the same id as the argument.
	 * Removal goes through the entry-set iterator because calling profiles.remove inside a
	 * for-each over the same map would throw ConcurrentModificationException.
	 */
	void detachSnmpProfileFromCache(SnmpProfile profile) {
		Set<Entry<String, SnmpProfile>> entrySet = profiles.entrySet();
		Iterator<java.util.Map.Entry<String, SnmpProfile>> iterator = entrySet
				.iterator();
		while (iterator.hasNext()) {
			Entry<String, SnmpProfile> entry = iterator.next();
			if (entry.getValue().getId().equals(profile.getId()))
				iterator.remove();
		}
	}

	/**
	 * Loads every Device entity in one query, with no filter and no paging. Synchronized on this
	 * DAO, as are the other bulk methods marked that way, so such calls on one instance run one at
	 * a time.
	 */
	public synchronized List<Device> getAllDevices() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select d from Device as d");
				return query.list();
			}
		};
		return (List<Device>) run(handler);
	}

	/**
	 * Paged variant of the full listing. With isWithSysoid set, only devices that have a sysoid
	 * are returned. Results are ordered by IP so each page number maps to the same slice between
	 * calls. The query is handed to PersistentPagingService together with the session and the
	 * database manager's id, and the returned IPageIterator is what callers page through.
	 */
	public IPageIterator getAllDevicesByPage(final boolean isWithSysoid,
			final int pageSize, final int pageNumber) throws ArenaException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				getSession()) {
			@Override
			public Object run(Session session) throws Exception {
				String queryStr = "select d from Device as d ";

				if (isWithSysoid) {
					queryStr += " where d.sysoid is not NULL ";
				}
				queryStr += " order by d.ipaddress";
				Query query = session.createQuery(queryStr);
				return PersistentPagingService.getInstance().registerQuery(
						session, query, pageSize, pageNumber,
						NetworkManagerDatabaseManager.getInstance()
								.getManagerId());
			}
		};
		return (IPageIterator) run(handler);
	}

	/**
	 * Lists all devices whose IP is not among excludedIps. The IPs are joined by
	 * StringUtil.joinWithQuotes into the not-in list of the query text, and the query is marked
	 * cacheable.
	 */
	public synchronized List getAllDevices(final List<String> excludedIps) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				// A null or empty exclusion list would leave an empty "not in ()" list, so that
				// case falls back to getAllDevices. The call re-enters this synchronized object on
				// the same thread, which Java monitors allow.
				if (excludedIps == null || excludedIps.size() == 0) {
					return getAllDevices();
				}
				List result = new ArrayList();
				Query query = session
						.createQuery("select d from Device as d where d.ipaddress not in ("
								+ StringUtil.joinWithQuotes(excludedIps
										.toArray(new String[] {}), ",") + ")");
				query.setCacheable(true);
				result = query.list();
				return result;
			}
		};
		return (List) run(handler);
	}

	/**
	 * Same pattern as the exclusion listing, with an "in" list of device types. A null or empty
	 * list returns every device through getAllDevices instead of building an empty "in ()" list.
	 */
	public List<IDevice> getDevicesByTypes(final List<String> types) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				if (types == null || types.size() == 0) {
					return getAllDevices();
				}
				Query query = session
						.createQuery("select d from Device as d where d.type in ("
								+ StringUtil.joinWithQuotes(types
										.toArray(new String[] {}), ",") + ")");
				return query.list();
			}
		};
		return (List<IDevice>) run(handler);
	}

	/**
	 * Links a device's view to the group view of its subnet. A device without a subnet is only
	 * logged. An existing group view on the device view is kept and not overwritten. The change is
	 * persisted through DeviceViewDAO.update in its own call, unlike the overload that takes a
	 * session. The device view must already be set.
	 */
	private void attachTheDeviceViewWithItsSubnetView(Device device) {

		if (device.getSubnet() == null) {
			LOG.warn("Unable to attch the view of the device:"
					+ device
					+ " with the view of its subnet,"
					+ "because there is not subnet attached to it!!!");
			return;
		}

		if (device.getDeviceView().getDeviceGroupView() == null) {
			device.getDeviceView().setDeviceGroupView(
					device.getSubnet().getDeviceGroupView());
			DeviceViewDAO.getInstance().update(device.getDeviceView());
		}
	}

	/**
	 * Default lookup with all three flags false, which falls through to the final branch of the
	 * overload: only Switch, Access Controller and Access Point devices of the subnet.
	 */
	public List<Device> getDevicesBySubnet(final String subnetIp) {
		return getDevicesBySubnet(subnetIp, false, false, false);
	}

	/**
	 * Devices whose subnet has the given ipAddress, narrowed by the flags in priority order.
	 * getAll ignores the other two; otherwise getComputer wins over snmpEnabled. For example,
	 * getAll=false, getComputer=true and snmpEnabled=true returns only Computer devices.
	 * snmpEnabled keeps devices with a sysoid, minus Access Points and one excluded model. With
	 * every flag false, the three infrastructure types are kept.
	 */
	public List<Device> getDevicesBySubnet(final String subnetIp,
			final boolean getAll, final boolean getComputer,
			final boolean snmpEnabled) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(final Session session) throws Exception {

				String hqlQuery = "select dev from Device as dev where dev.subnet.ipAddress = :subnetIp";
				if (!getAll) {
					if (getComputer) {
						hqlQuery += " and dev.type in ('Computer')";
					} else if (snmpEnabled) {
						hqlQuery += " and dev.sysoid is not null and ( dev.type != 'Access Point' and dev.model != 'ECW7220-L' )";
					} else {
						hqlQuery += " and dev.type in ('Switch', 'Access Controller', 'Access Point')";
					}
				}

				Query query = session.createQuery(hqlQuery);
				query.setString("subnetIp", subnetIp);
				return query.list();
			}
		};
		return (List<Device>) run(handler);
	}

	/**
	 * Devices in the subnet with the given IP whose type equals deviceType exactly; both values
	 * are bound as parameters.
	 */
	public List<Device> getDeviceTypeBySubnet(final String subnetIp,
			final String deviceType) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(final Session session) throws Exception {

				String hqlQuery = "select dev from Device as dev where dev.subnet.ipAddress = :subnetIp and dev.type = :type ";
				Query query = session.createQuery(hqlQuery);
				query.setString("subnetIp", subnetIp);
				query.setString("type", deviceType);
				return query.list();
			}
		};
		return (List<Device>) run(handler);
	}

	/**
	 * Bulk HQL update of one property on every device with the given IP. fieldName is checked by
	 * propertyPath before it is concatenated into the query. The value is bound by the inherited
	 * assignFieldValue. Returns the number of rows changed, or -1 when building or executing the
	 * query throws; the error is logged, so -1 tells a failure apart from a plain 0-row match.
	 */
	public synchronized int updateFieldByIP(final String ipAddress,
			final String fieldName, final Object value) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				try {
					Query q = session.createQuery("update Device as d set d."
							+ propertyPath(fieldName)
							+ " = :FIELD_NAME where d.ipaddress = :IPADDRESS");
					q.setString("IPADDRESS", ipAddress);
					assignFieldValue(q, "FIELD_NAME", value);
					return q.executeUpdate();
				} catch (Exception e) {
					LOG.error("Unable to update the field " + fieldName, e);
				}
				return -1;
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Same update keyed by the device's id instead of its IP. A device that has not been saved yet
	 * (null id) returns 0 without running a query. Any exception is logged and -1 is returned.
	 */
	public synchronized int updateFieldOfDevice(final Device device,
			final String fieldName, final Object value) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				try {
					if (device.getId() == null) {
						LOG.info("Trying to assign a field "
								+ fieldName
								+ "To device "
								+ device
								+ " which is not saved yet");
						return 0;
					}
					Query q = session.createQuery("update Device as d set d."
							+ propertyPath(fieldName) + " = :FIELD_NAME where d.id = :ID");
					q.setLong("ID", device.getId());
					assignFieldValue(q, "FIELD_NAME", value);
					return q.executeUpdate();
				} catch (Exception e) {
					LOG.error("Unable to update the field " + fieldName, e);
				}
				return -1;
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Builds an unsaved view that is not grouped, not hidden and not locked, with null
	 * coordinates. When the device has a subnet, the view inherits that subnet's group view. The
	 * caller must persist the view. If construction throws, the failure is logged and null is
	 * returned.
	 */
	private DeviceView newDeviceView(Device device) {
		try {
			DeviceView devView = new DeviceView();
			devView.setDevice(device);
			devView.setIsgrouped(false);
			devView.setHidden(false);
			devView.setLocked(false);
			devView.setX(null);
			devView.setY(null);
			if (device.getSubnet() != null)
				devView.setDeviceGroupView(device.getSubnet()
						.getDeviceGroupView());

			devView.setHidden(false);

			return devView;
		} catch (Throwable e) {
			LOG.error("Coudn't create new Device View for device :" + device);
			return null;
		}
	}

	/**
	 * Returns the device at the other end of every edge that touches d. An unsaved d (null id) is
	 * first resolved to its stored row by IP and MAC. If no stored row matches, reading its id
	 * fails inside the try and the empty list is returned. Two edges between the same pair put
	 * that neighbour in the list twice.
	 */
	public List getNeighbouringDevices(final Device d) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List result = new ArrayList();
				Device tmpdevice = null;
				if (d.getId() == null)
					tmpdevice = getDeviceByIPAndMac(d.getIpaddress(), d
							.getMacaddress());
				else
					tmpdevice = d;

				try {
					List tmp = new ArrayList();
					Query query = session
							.createQuery(
									"select e from Edge as e where e.deviceByTarget.id = :id "
											+ "or e.deviceBySource.id = :id")
							.setLong("id", tmpdevice.getId());
					tmp = query.list();
					Iterator it = tmp.iterator();

					while (it.hasNext()) {
						Edge e = (Edge) it.next();
						// An edge stores its endpoints as source and target, so the side that is
						// not the queried device is the neighbour.
						if (e.getDeviceBySource().equals(tmpdevice))
							result.add(e.getDeviceByTarget());
						else
							result.add(e.getDeviceBySource());
					}
				} catch (Exception exp) {
					LOG.error(exp);
				}

				return result;
			}
		};
		return (List) run(handler);
	}

	/**
	 * Resolves each unsaved device by IP and MAC, then looks for an edge between the two in either
	 * direction. The result is true when the query finds one. Any exception, including a failed
	 * resolution, is logged and leaves false.
	 */
	public boolean doesDirectEdgeExist(final Device d1, final Device d2) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				boolean result = false;
				Device tmpdevice1 = null;
				if (d1.getId() == null)
					tmpdevice1 = getDeviceByIPAndMac(d1.getIpaddress(), d1
							.getMacaddress());
				else
					tmpdevice1 = d1;

				Device tmpdevice2 = null;
				if (d2.getId() == null)
					tmpdevice2 = getDeviceByIPAndMac(d2.getIpaddress(), d2
							.getMacaddress());
				else
					tmpdevice2 = d2;

				try {
					Query query = session
							.createQuery("select e from Edge as e "
									+ "where (e.deviceBySource.id = :d1ID and e.deviceByTarget.id = :d2ID) "
									+ "or (e.deviceBySource.id = :d2ID and e.deviceByTarget.id = :d1ID)");
					query.setLong("d1ID", tmpdevice1.getId());
					query.setLong("d2ID", tmpdevice2.getId());

					Edge e = (Edge) query.uniqueResult();
					result = e != null;
				} catch (Exception exp) {
					LOG.error(exp);
				}

				return result;
			}
		};
		return (Boolean) run(handler);
	}

	/**
	 * Asks getFieldOfDeviceBy for the id of the first device with this IP; a non-null id means the
	 * device exists. Exceptions are logged and reported as false.
	 */
	public boolean doesDeviceExistByIp(String ip) {
		try {
			Object deviceId = getFieldOfDeviceBy(Device.PROP_IPADDRESS, ip,
					Device.PROP_ID);

			if (deviceId != null)
				return true;
			else
				return false;
		} catch (Exception e) {
			LOG.error("Unable to get device id from IP " + ip, e);
		}
		return false;
	}

	/**
	 * Same check by MAC. The MAC is passed unchanged, so it is compared exactly, unlike
	 * getDevicesByMac, which lowercases both sides.
	 */
	public boolean doesDeviceExistByMac(String mac) {
		try {
			Object deviceId = getFieldOfDeviceBy(Device.PROP_MACADDRESS, mac,
					Device.PROP_ID);

			if (deviceId != null)
				return true;
			else
				return false;
		} catch (Exception e) {
			LOG.error("Unable to get device id from MAC [ " + mac + " ]", e);
		}
		return false;
	}

	/**
	 * Lowercases the stored MAC in the query and the argument in Java, so the MAC match ignores
	 * case; the IP must match exactly. The query is cacheable. Returns the single matching device
	 * or null.
	 */
	public Device getDeviceByIPAndMac(final String ip, final String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Device result = null;
				Query query = session
						.createQuery("select d from Device as d where d.ipaddress = :ip and lower(d.macaddress) = :mac");
				query.setCacheable(true);
				query.setString("ip", ip);
				query.setString("mac", mac.toLowerCase());
				result = (Device) query.uniqueResult();
				if (result != null)
					return result;
				else
					return null;
			}
		};
		return (Device) run(handler);
	}

	/**
	 * Picks the first row when several devices share the IP instead of letting uniqueResult fail.
	 * Returns null when none match and the only row when exactly one does.
	 */
	public Device getDeviceByIp(final String ip, final Session session) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Device result = null;
				Query query = session
						.createQuery("select d from Device as d where d.ipaddress = :ip");
				query.setString("ip", ip);
				query.setCacheable(true);
				int resultSize = query.list().size();
				if (resultSize < 1) {
					result = null;
				} else if (query.list().size() > 1) {
					result = (Device) query.list().get(0);
				} else {
					result = (Device) query.uniqueResult();
				}

				return result;
			}
		};
		return (Device) run(handler);
	}

	/** The device with its relations: callers read them after the session closes (e.g. the realtime monitor's interfaces). */
	public Device get(final Long key) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Device result = (Device) session.get(Device.class, key);
				// A missing key returns null without touching relations; a found device gets its
				// relations initialized while the session is still open.
				if (result != null)
					result.initLazyRelations(-1);
				return result;
			}
		};
		return (Device) run(handler);
	}

	/**
	 * "distinct" collapses duplicate entity rows for the same device. When several stored devices
	 * share the IP, a warning is logged and the first one is used. Errors are logged and give
	 * null.
	 */
	public Device getDeviceByIp(final String ip) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Device result = null;
				try {
					Query query = session
							.createQuery("select distinct "
									+ "d from Device as d where d.ipaddress = :ip");
					query.setString("ip", ip);
					List<Device> devices = query.list();
					if (devices == null || devices.size() == 0)
						return null;

					if (devices.size() > 1)
						LOG.warn("We got "
								+ devices.size()
								+ " devices with IP '"
								+ ip
								+ "' and we will choose the first one :"
								+ devices.get(0));

					result = devices.get(0);
					// Callers read the relations after the session closes (e.g. the status event).
					result.initLazyRelations(-1);
				} catch (Exception exp) {
					LOG.error("Unable to get the device by ip ", exp);
				}

				return result;
			}
		};
		return (Device) run(handler);
	}

	/**
	 * Wraps getDevicesByMac. It returns null when nothing matches and the first device when
	 * several share the MAC, logging a warning in that case.
	 */
	public Device getDeviceByMac(final String mac) {
		List<Device> devices = getDevicesByMac(mac);
		if (devices == null || devices.size() == 0) {
			LOG.info("There is no device with MAC " + mac);
			return null;
		} else {
			if (devices.size() > 1)
				LOG.warn("There are " + devices.size()
						+ " devices that have " + mac + " mac address");
			return devices.get(0);
		}
	}

	/**
	 * Among the devices sharing a MAC, returns the first whose IP is valid for the requested
	 * family according to IPUtil. For a MAC stored on one row with an IPv4 address and one with an
	 * IPv6 address, isIpv6=false returns the IPv4 row. It returns null when no row has an IP of
	 * that family, even though devices exist.
	 */
	public Device getDeviceByMac(final String mac, boolean isIpv6) {
		List<Device> devices = getDevicesByMac(mac);
		if (devices == null || devices.size() == 0) {
			LOG.info("There is no device with MAC " + mac);
			return null;
		} else {
			if (devices.size() > 1)
				LOG.warn("There are " + devices.size()
						+ " devices that have " + mac + " mac address");
			Device targetDevice = null;
			for (Device device : devices) {
				if (isIpv6) {
					if (IPUtil.isValidIPv6(device.getIpaddress())) {
						targetDevice = device;
						break;
					}
				} else {
					if (IPUtil.isValidIPv4(device.getIpaddress())) {
						targetDevice = device;
						break;
					}
				}

			}

			return targetDevice;
		}
	}

	/**
	 * Case-insensitive MAC match; returns every matching device, or an empty list.
	 */
	public List<Device> getDevicesByMac(final String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List<Device> result = null;
				Query query = session
						.createQuery("select d from Device as d where lower(d.macaddress) = :mac");
				String lowerMAC = mac.toLowerCase();
				query.setString("mac", lowerMAC);
				result = query.list();
				return result;
			}
		};
		return (List<Device>) run(handler);
	}

	/**
	 * Returns the first device with this exact name, or null. The count is logged even when only
	 * one device matches.
	 */
	public Device getDeviceByName(final String name) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Device result = null;
				Query query = session
						.createQuery("select d from Device as d where d.name = :name");
				query.setString("name", name);
				List<Device> devices = query.list();
				if (devices == null || devices.size() == 0)
					LOG.info("There is no device with name " + name);
				else if (devices.size() > 0) {
					LOG.info("There are " + devices.size()
							+ " devices with the name " + name);

					result = devices.get(0);
				}

				return result;
			}
		};
		return (Device) run(handler);
	}

	/**
	 * Returns the IP of the first device whose MAC matches without regard to case. No match, or an
	 * exception, gives null.
	 */
	public String getIPFromMac(final String mac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				try {
					Query query = session
							.createQuery("select d.ipaddress from Device as d where lower(d.macaddress) = :mac");
					query.setString("mac", mac.toLowerCase());
					List<String> ips = query.list();
					if (ips == null || ips.size() == 0) {
						LOG.warn("There is no IP for mac " + mac);
						return null;
					} else {
						if (ips.size() > 1)
							LOG.warn("Fount " + ips.size() + " IP for MAC "
									+ mac);

						return ips.get(0);
					}

				} catch (Exception exp) {
					LOG.error("Unable to get ip from MAC " + mac, exp);
				}

				return null;
			}
		};
		return (String) run(handler);
	}

	/**
	 * Returns the MAC of the first device with this IP. No match, or an exception, gives null.
	 */
	public String getMacFromIP(final String ip) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				String result = null;
				try {
					Query query = session
							.createQuery("select d.macaddress from Device as d where d.ipaddress = :ip");
					query.setString("ip", ip);
					List<String> MACs = query.list();
					if (MACs == null || MACs.size() == 0) {
						LOG.warn("There is no Mac for IP " + ip);
						return null;
					} else {
						if (MACs.size() > 1)
							LOG.warn("Fount " + MACs.size() + " MACs for IP "
									+ ip);

						return MACs.get(0);
					}

				} catch (Exception exp) {
					LOG.error("Unable to get mac from IP " + ip, exp);
				}

				return result;
			}
		};
		return (String) run(handler);
	}

	/**
	 * Opens its own session, delegates to the overload that takes a session, and closes the
	 * session in finally if it is still open. Any Throwable is logged and null is returned.
	 */
	public Device getSeedDevice() {
		Session session = getSession();
		Device result = null;
		try {
			return getSeedDevice(session);
		} catch (Throwable th) {
			LOG.error("Unable to get the seed device from DB!!!", th);
		} finally {
			if (session.isOpen())
				session.close();
		}

		return result;
	}

	/**
	 * Runs on the caller's session. Returns the first device flagged as seed, capped at one row,
	 * or null when none is flagged.
	 */
	public Device getSeedDevice(Session session) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				session) {
			@Override
			public Object run(Session session) throws Exception {
				Query query = session
						.createQuery("Select d from Device as d where "
								+ "d.seed = :SEED_DEV ");
				query.setBoolean("SEED_DEV", true);
				query.setMaxResults(1);
				List result = query.list();
				if (result == null || result.size() == 0) {
					return null;
				} else {
					return (Device) query.list().get(0);
				}
			}
		};
		return (Device) run(handler);
	}

	/**
	 * Clears the flag on the previous seed before flagging d, which keeps a single seed once both
	 * writes succeed. The two writes go through separate calls. If d is already the seed, its flag
	 * is cleared and then set again. A failure is logged, and d may then be left unflagged.
	 */
	public void setSeedDevice(Device d) {
		try {
			Device prevSeedDevice = getSeedDevice();
			if (prevSeedDevice != null) {
				prevSeedDevice.setSeed(false);
				update(prevSeedDevice);
			}

			d.setSeed(true);
			saveOrUpdate(d);
		} catch (Exception e) {
			LOG.error("Unable to set the device " + d + " as seed one", e);
		}
	}

	/**
	 * <p>
	 * Attach the given subnet to the given device.
	 * </p>
	 * 
	 * @param dev
	 * @param subnet
	 * @return true if the operation of attaching is run successfully so false.
	 */
	public boolean attachSubnet(Device dev, Subnet subnet) {
		// Stores the subnet on the device, then links the device view to the subnet's group view.
		// On failure the in-memory subnet is set to null, not back to its earlier value, and false
		// is returned.
		try {
			dev.setSubnet(subnet);
			update(dev);

			attachTheDeviceViewWithItsSubnetView(dev);

			return true;
		} catch (Exception e) {
			LOG
					.error("unable to attach the subnet " + subnet
							+ " from the device " + dev);
			dev.setSubnet(null);
		}

		return false;
	}

	/**
	 * Bulk HQL update that clears the subnet reference of every device pointing at this subnet. It
	 * runs inside the caller's session, so it commits or rolls back with the rest of detachSubnet.
	 * It logs the name of the subnet's group view, so that view must be set.
	 */
	private void detachDeviceSubnetRelation(final Subnet subnet, Session session)
			throws Exception {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				session) {
			@Override
			public Object run(Session session) throws Exception {
				LOG.trace("Going to detach the subnet "
						+ subnet.getDeviceGroupView().getName());
				Query query = session
						.createQuery("update Device as d set "
								+ " d.subnet.id = null where "
								+ " d.subnet.id = :SUBNETID");
				query.setInteger("SUBNETID", subnet.getId());

				int result = query.executeUpdate();
				LOG.info(result + " records have updated");
				return result;
			}
		};
		run(handler);
	}

	/**
	 * Delegates to DeviceViewDAO.detachGroupView on the same session, so the view changes share
	 * the transaction of the device update.
	 */
	private void detachDeviceViewsSubnetViewRelation(Subnet subnet,
			Session session) throws Exception {
		LOG.info("Going to detach the subnet view from its devices view...");

		DeviceViewDAO.getInstance().detachGroupView(
				subnet.getDeviceGroupView(), session);

		LOG.info("Done successfuly");
	}

	/**
	 * <p>
	 * Detaches all relations with the
	 * 
	 * @param subnet
	 *            from the devices that are attached to it.
	 * 
	 */
	public synchronized void detachSubnet(Subnet subnet) throws Exception {
		// Runs both detach steps in one explicit transaction, so device rows and their views lose
		// the subnet together or not at all. Any failure rolls back and is rethrown. The session
		// is always closed in finally.
		Session session = getSession();
		Transaction tx = session.beginTransaction();

		try {
			// Detach the devices from the subnet object
			detachDeviceSubnetRelation(subnet, session);

			// Detach the views of the devices from the view of the subnet.
			detachDeviceViewsSubnetViewRelation(subnet, session);

			tx.commit();
		} catch (Exception th) {
			tx.rollback();
			throw th;
		} finally {
			if (session.isOpen())
				session.close();
		}
	}

	/**
	 * Set the MAC address of the device that has the IP <code>ip</code> to the
	 * MAC <code>mac</code>
	 */
	public synchronized void setMacFromIP(final String mac, final String ip) {
		// Argument order is (mac, ip). Every device with the IP gets the new MAC, and the number
		// of changed rows is logged.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Query q = session.createQuery("update Device as d set d.macaddress"
						+ " = :MAC where d.ipaddress = :IPADDRESS");
				q.setString("IPADDRESS", ip);
				q.setString("MAC", mac);
				int update = q.executeUpdate();
				LOG.info(update + " records have updated");
				return update;
			}
		};
		run(handler);
	}

	/**
	 * set the IP address of the device that has mac<code>mac</code> to the IP
	 * <code>ip</code>
	 */
	public synchronized void setIPFromMac(final String ip, final String mac) {
		// Argument order is (ip, mac). The MAC comparison here is exact and case-sensitive; the
		// lookup methods lowercase both sides instead.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query q = session.createQuery("update Device as d set d.ipaddress"
						+ "= :IPADDRESS  where d.macaddress  = :MAC ");
				q.setString("IPADDRESS", ip);
				q.setString("MAC", mac);
				int update = q.executeUpdate();
				LOG.info(update + " records have updated");
				return update;
			}
		};
		run(handler);
	}

	/**
	 * Loads the device through get, which also initializes its relations, and passes it to
	 * deleteDevice. An unknown id does nothing. Exceptions from loading are wrapped in
	 * UnavailableDataException.
	 */
	public synchronized void deleteDeviceById(Long devId)
			throws UnavailableDataException {
		try {
			Device dev = this.get(devId);
			if (dev != null)
				deleteDevice(dev);
		} catch (Exception e) {
			LOG.error("Unable to delete the device of the ID ["
					+ devId.toString() + "]", e);
			throw new UnavailableDataException(e);
		}
	}

	/**
	 * Removes edges first, then clears the controller reference of every device that points at
	 * this one. It then deletes the icon and the view so no row still refers to the device when
	 * the device itself is deleted. Finally it drops the device's cache entry. Exceptions are
	 * logged, not rethrown.
	 */
	public synchronized void deleteDevice(Device device) {
		try {
			EdgeDAO.getInstance().deleteEdges(device);

			deleteController(device);

			DeviceIcon icon = device.getDeviceIcon();
			if (icon != null) {
				DeviceIconDAO.getInstance().delete(icon);
			}

			DeviceView view = device.getDeviceView();
			if (view != null) {
				try {
					DeviceViewDAO.getInstance().delete(view);
				} catch (Exception e) {
					LOG.error(e);
				}
			}

			// The view is looked up by device again after the reference above, so a view row that
			// was not reachable through device.getDeviceView() is also deleted.
			DeviceView devView = DeviceViewDAO.getInstance()
					.getDeviceViewByDevice(device);
			if (devView != null)
				DeviceViewDAO.getInstance().delete(devView);

			this.delete(device);

			profiles.remove(device.getIpaddress());
		} catch (Exception exp) {
			LOG.error("Unable to delete device " + device, exp);
		}
	}

	/**
	 * Calls the base class's saveOrUpdate directly through super, without the subnet, status,
	 * view, group and cache steps of this class's override.
	 */
	public void updatey(Object obj) {
		super.saveOrUpdate(obj);
	}

	/**
	 * Calls the base class's delete directly through super.
	 */
	public void deletey(Object obj) {
		super.delete(obj);
	}

	/**
	 * Distinct IPs of all devices, from a cacheable query.
	 */
	public List<String> getAllDevicesIps() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List<String> result = null;
				Query query = session
						.createQuery("select distinct d.ipaddress from Device as d");
				query.setCacheable(true);
				result = query.list();
				return result;
			}
		};
		return (List<String>) this.run(handler);
	}

	/**
	 * Distinct IPs of devices of one type; the type is bound as a parameter and the query is
	 * cacheable.
	 */
	public List<String> getAllDevicesIpsByType(final String type) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List<String> ipAddresses = new ArrayList<String>();
				Query q = session
						.createQuery("Select distinct d.ipaddress from Device as d where d.type = :TYPE");
				q.setString("TYPE", type);
				q.setCacheable(true);
				ipAddresses = q.list();
				return ipAddresses;
			}
		};
		return (List<String>) this.run(handler);
	}

	/**
	 * Distinct IPs of devices whose model is in the list. The list is bound through
	 * setParameterList, not concatenated into the query.
	 */
	public List<String> getAllDevicesIpsByModel(final List<String> models) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List<String> ipAddresses = new ArrayList<String>();
				StringBuffer buffer = new StringBuffer(100);

				buffer
						.append("Select distinct d.ipaddress from Device as d where d.model in (:MODELS)");

				Query q = session.createQuery(buffer.toString());
				q.setParameterList("MODELS", models);

				ipAddresses = q.list();
				return ipAddresses;
			}
		};
		return (List<String>) this.run(handler);
	}

	/**
	 * Returns the full entities from getAllDevices, viewed as IDevice through a raw-list cast.
	 */
	public List<IDevice> getAllDevicesWihoutRelations() {
		boolean LIGHT_WEIGHT_DEVICES = true;
		if (LIGHT_WEIGHT_DEVICES) {
			return (List<IDevice>) (List) getAllDevices();
		}
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Query q = session
						.createQuery(DeviceDAO.getLightWeightDeviceQuery());
				return q.list();

			}
		};
		return (List<IDevice>) this.run(handler);
	}

	/**
	 * Appends a WHERE clause only for the filters given. The IP exclusion uses QueryHelper's
	 * not-in helper and the type list its in helper, joined with "and" when both are present. For
	 * example, one excluded IP and the types [Switch] give "... Where d1.<ip> not in (...) and
	 * d1.<type> in (...)". With both lists null or empty, every device is returned.
	 */
	public List<IDevice> getAllDevicesWihoutRelations(
			final List<String> excludedIps, final List<String> types) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				String lightWeightDeviceQuery = "select d1 from Device as d1 ";

				StringBuilder b = new StringBuilder(lightWeightDeviceQuery);
				boolean excludedIpcondition = excludedIps != null
						&& !excludedIps.isEmpty();

				if (excludedIpcondition) {
					b.append(" Where ");
					QueryHelper.appendNotInStatement(b, excludedIps, "d1."
							+ Device.PROP_IPADDRESS);
				}
				if (types != null && !types.isEmpty()) {
					if (excludedIpcondition) {
						b.append(" and ");
					} else {
						b.append(" Where ");
					}
					QueryHelper.appendInStatement(b, types, "d1."
							+ Device.PROP_TYPE);
				}
				Query q = session.createQuery(b.toString());
				return q.list();
			}
		};
		return (List<IDevice>) this.run(handler);
	}

	/**
	 * Paged form of the filtered listing. The sysoid-not-null condition is always present, so each
	 * further filter is joined with AND instead of choosing between Where and and.
	 */
	public IPageIterator<Device> getAllDevicesWihoutRelationsByPage(
			final List<String> excludedIps, final List<String> types,
			final int pageSize, final int pageNumber) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				getSession()) {
			@Override
			public Object run(Session session) throws Exception {
				String lightWeightDeviceQuery = "select d1 from Device as d1 ";
				StringBuilder b = new StringBuilder(lightWeightDeviceQuery);
				b.append(" where d1.sysoid is not NULL ");
				boolean excludedIpcondition = excludedIps != null
						&& !excludedIps.isEmpty();

				if (excludedIpcondition) {
					b.append(" AND ");
					QueryHelper.appendNotInStatement(b, excludedIps, "d1."
							+ Device.PROP_IPADDRESS);
				}
				if (types != null && !types.isEmpty()) {
					b.append(" and ");
					QueryHelper.appendInStatement(b, types, "d1."
							+ Device.PROP_TYPE);
				}
				Query q = session.createQuery(b.toString());

				return PersistentPagingService.getInstance().registerQuery(
						session, q, pageSize, pageNumber,
						NetworkManagerDatabaseManager.getInstance()
								.getManagerId());
			}
		};
		return (IPageIterator<Device>) this.run(handler);
	}

	/**
	 * Converts projection rows (Object[]) into Device objects by position. Columns 0 to 17 must
	 * follow the order read below, and column 0, the id, must be non-null. Columns 18 to 21 are
	 * optional and applied only when the row is long enough: a 20-column row sets the status and
	 * the model but leaves sysoid and control status unset. A null or empty input logs a message
	 * and returns an empty list.
	 */
	private List<IDevice> adaptToDevicesResult(List devices) {
		List<IDevice> result = new LinkedList<IDevice>();
		if ((devices == null) || (devices.size() == 0)) {
			LOG.info("There is no devices saved in DB..");
			return result;
		}

		for (Object devObj : devices) {
			Object[] dev = (Object[]) devObj;
			Long devId = Long.valueOf(dev[0].toString());
			String ip = dev[1] == null ? null : dev[1].toString();
			String macAddress = dev[2] == null ? null : dev[2].toString();
			String osDesc = dev[3] == null ? null : dev[3].toString();
			String type = dev[4] == null ? null : dev[4].toString();
			Integer snmpPort = dev[5] == null ? null : Integer.parseInt(dev[5]
					.toString());
			String sysUpTime = dev[6] == null ? null : dev[6].toString();
			String vendor = dev[7] == null ? null : dev[7].toString();
			String contactPerson = dev[8] == null ? null : dev[8].toString();
			Boolean seed = dev[9] == null ? null : Boolean.valueOf(dev[9]
					.toString());
			String name = dev[10] == null ? null : dev[10].toString();
			String location = dev[11] == null ? null : dev[11].toString();
			Integer snmpVersion = dev[12] == null ? null : Integer
					.parseInt(dev[12].toString());
			String label = dev[13] == null ? null : dev[13].toString();
			String comments = dev[14] == null ? null : dev[14].toString();
			// The static-IP flag defaults to false when the column is null; the other optional
			// columns stay null.
			boolean isStaticIP = dev[15] == null ? false : Boolean
					.parseBoolean(dev[15].toString());
			// The identification method must come back as a numeric type; it is narrowed to short.
			Short identificationMethod = dev[16] == null ? null
					: ((Number) dev[16]).shortValue();
			String subtype = dev[17] == null ? null : dev[17].toString();

			IDevice device = new Device(devId, ip, macAddress, osDesc, type,
					snmpPort, sysUpTime, vendor, contactPerson, seed, name,
					location, snmpVersion, label, comments);

			device.setStaticIpType(isStaticIP);
			device.setIdentificationMethod(identificationMethod);
			device.setSubtype(subtype);

			if (dev.length >= 19) {
				// Column 18 is the DeviceStatus entity itself, not a scalar, so it is cast rather
				// than parsed.
				DeviceStatus devStatus = (DeviceStatus) dev[18];
				((Device) device).setDeviceStatus(devStatus);
			}

			if (dev.length >= 20) {
				String model = dev[19] == null ? null : dev[19].toString();
				((Device) device).setModel(model);
			}

			if (dev.length >= 21) {
				String sysOid = dev[20] == null ? null : dev[20].toString();
				((Device) device).setSysoid(sysOid);
			}

			// control status field
			if (dev.length >= 22) {
				String status = dev[21] == null ? null : dev[21].toString();
				((Device) device).setControlStatus(status);
			}

			result.add(device);
		}

		return result;
	}

	/**
	 * "ac" counts Access Controllers, and "ap" counts Access Points that have a controller. Any
	 * other value leaves the WHERE part empty and counts every device.
	 */
	public Long getDevicesCountByType(final String type) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "";
				if (type.equals("ac")) {
					queryStr = "where dev.type = 'Access Controller'";
				} else if (type.equals("ap")) {
					queryStr = "where dev.type = 'Access Point' " +
							"and dev.controller != null";
				}

				Query query = session.createQuery("select count(*) from "
						+ "Device as dev " + queryStr);
				return ((Number) query.uniqueResult()).longValue();

			}
		};
		return (Long) this.run(handler);

	}

	/**
	 * Counts devices per type, skipping null types and Access Points. Returns a type-to-count map,
	 * empty when no rows match.
	 */
	public Map<String, Number> getDevicesCountByType() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Map<String, Number> result = new HashMap<String, Number>();
				Query q = session
						.createQuery("select dev.type, count(dev.type) from "
								+ "Device as dev where (dev.type is not NULL)"
								+ " AND (dev.type != 'Access Point')"
								+ " group by dev.type");
				q.setCacheable(true);
				List r = q.list();
				if (r.isEmpty())
					return result;

				for (Object entry : r) {
					Object[] pair = (Object[]) entry;
					String type = (String) pair[0];
					Number count = (Number) pair[1];
					result.put(type, count);
				}

				return result;
			}
		};
		return (Map<String, Number>) this.run(handler);
	}

	/**
	 * Share of infrastructure devices that are reachable. The query counts devices per status for
	 * Switch, Firewall, Router, Access Point and Access Controller; only the good, warning and
	 * unreachable counts are used. An empty result gives 0.0.
	 */
	public double getNetworkAvailability() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				double availability = 0.0;
				Query q = session
						.createQuery("Select dev.deviceStatus."
								+ "status,count(dev.deviceStatus) from "
								+ "Device as dev where "
								+ "(dev.type is not NULL)"
								+ " And dev.type  in ('Switch' ,'Firewall' , "
								+ " 'Router' , 'Access Point' , "
								+ "'Access Controller') "
								+ "group by dev.deviceStatus.status");
				List result = q.list();
				if (result == null || result.size() == 0)
					return availability;

				int good = 0;
				int unreachable = 0;
				int warning = 0;
				for (Object object : result) {
					Object[] pair = (Object[]) object;
					Long status = ((Number) pair[0]).longValue();
					int devCount = ((Number) pair[1]).intValue();
					if (status.equals(DevStatus.DEVICE_STATUS_GOOD.status())) {
						good = devCount;
					}

					if (status.equals(DevStatus.DEVICE_STATUS_UNREACHABLE.status())) {
						unreachable = devCount;
					}

					if (status.equals(DevStatus.DEVICE_STATUS_WARNING.status())) {
						warning = devCount;
					}

				}

				// Warning devices count as available. For example, good 8, warning 1 and
				// unreachable 1 give (8 + 1) / (8 + 1 + 1) * 100 = 90.0.
				availability = ((new Double(good + warning) / new Double(good
						+ warning + unreachable)) * 100);

				return availability;
			}
		};
		return (Double) this.run(handler);
	}

	/**
	 * Devices whose view belongs to the group view with this id. The query is cacheable, and a
	 * query error is logged and turns into an empty list.
	 */
	public List<Device> getAllDevicesOfEntireGroup(final Long groupId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				try {
					String hql = "Select dev from Device as dev where "
							+ "dev.deviceView.deviceGroupView.id = :GROUPID";
					Query q = session.createQuery(hql);
					q.setCacheable(true);
					q.setLong("GROUPID", groupId);
					return q.list();

				} catch (Exception e) {
					LOG.error("unable to getAllDevicesOfEntireGroup", e);
					return new ArrayList<Device>();
				}
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Devices whose subnet reference has the subnet's id; the subnet must already have an id.
	 */
	public List<Device> getDevicesInSubnet(final Subnet subnet) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String hqlQuery = "select dev from Device as dev where "
						+ " dev.subnet.id = :subnetId";
				Query query = session.createQuery(hqlQuery);
				query.setLong("subnetId", subnet.getId());
				return query.list();
			}
		};
		return (List<Device>) run(handler);
	}

	/**
	 * Counts the subnet's devices only while the subnet's enable flag differs from false, so a
	 * disabled subnet reports 0.
	 */
	public int countDevicesInSubnet(final Subnet subnet) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String hqlQuery = "select count(*) from Device as dev where dev.subnet.enable <> :DISABLE_OPTION AND "
						+ "dev.subnet.id = :subnetId";
				Query query = session.createQuery(hqlQuery);
				query.setBoolean("DISABLE_OPTION", false);
				query.setLong("subnetId", subnet.getId());
				return ((Number) query.uniqueResult()).intValue();
			}
		};
		return (Integer) run(handler);
	}

	/**
	 * Counts devices per model, restricted to the given vendors. The vendors are joined by
	 * StringUtil.joinWithQuotes into the "in" list. Access Points are excluded unless
	 * isAccessPoint is set. Rows are keyed by model in the returned map. Errors are logged and
	 * null is returned.
	 */
	public Map<String, Number> getModelCountByTypeNVendors(
			final boolean isAccessPoint, final String[] vendors) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				try {
					StringBuilder builder = new StringBuilder(
							"select dev.model,count(dev.model) from Device as dev where dev.model "
									+ "is not null AND dev.vendor in ("
									+ StringUtil.joinWithQuotes(vendors, ",")
									+ ")");
					if (!isAccessPoint) {
						builder
								.append(" And dev.type != :ACCESS_POINT");

					}
					builder.append(" group by dev.model,dev.vendor");
					Query query = session.createQuery(builder.toString());
					if (!isAccessPoint)
						query.setString("ACCESS_POINT", Device.ACCESS_POINT);
					Map<String, Number> result = new HashMap<String, Number>();
					List r = query.list();
					for (Object entry : r) {
						Object[] pair = (Object[]) entry;
						String deviceModel = (String) pair[0];
						Number count = (Number) pair[1];
						result.put(deviceModel, count);
					}

					return result;
				} catch (Exception e) {
					LOG.error(e);
				}
				return null;
			}
		};
		return (Map<String, Number>) this.run(handler);
	}

	/**
	 * Delegates to getDeviceByIp, so the device comes back with its relations initialized.
	 */
	public Device getDeviceByIpWithoutRelations(final String ipaddress) {
		boolean LIGHT_WEIGHT_DEVICES = true;
		if (LIGHT_WEIGHT_DEVICES) {
			return getDeviceByIp(ipaddress);
		}
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				try {
					String str = "dev.";
					Device device = null;
					StringBuilder query = new StringBuilder();
					query.append("Select ").append(str).append(Device.PROP_ID)
							.append(',').append(str).append(
									Device.PROP_IPADDRESS).append(" ,")
							.append(str).append(Device.PROP_MACADDRESS)
							.append(" , ").append(str).append(
									Device.PROP_OSDESCRIPTION).append(" ,")
							.append(str).append(Device.PROP_TYPE).append(" , ")
							.append(str).append(Device.PROP_SNMP_PORT)
							.append(" , ").append(str).append(
									Device.PROP_SYS_UP_TIME).append(" , ")
							.append(str).append(Device.PROP_VENDOR).append(
									" , ").append(str).append(
									Device.PROP_CONTACTPERSON).append(" , ")
							.append(str).append(Device.PROP_SEED).append(
									" , ").append(str).append(Device.PROP_NAME)
							.append(" , ").append(str).append(
									Device.PROP_LOCATION).append(" , ").append(
									str).append(Device.PROP_SNMP_VERSION)
							.append(" ,").append(str).append(
									Device.PROP_LABEL).append(" ,").append(str)
							.append(Device.PROP_COMMENTS).append(", ").append(
									str).append(Device.PROP_STATIC_IP_TYPE)
							.append(", ").append(str).append(
									Device.PROP_IDENTIFICATION_METHOD).append(
									" , ").append(str).append(
									Device.PROP_SUBTYPE).append(" , ").append(
									str).append(Device.PROP_DEVICE_STATUS)
							.append(", ").append(str).append(
									Device.PROP_MODEL).append(", ").append(str)
							.append(Device.PROP_SYSOID).append(", ").append(str)
							.append(Device.PROP_CONTROLLER).append(
									" from Device as dev"
											+ " where dev.ipaddress = :IPADDRESS");

					Query q = session
							.createQuery("select distinct d from Device as d where d.ipaddress = :ip");
					q.setString("IPADDRESS", ipaddress);
					q.setCacheable(true);
					List<IDevice> devices = adaptToDevicesResult(q.list());

					if (!devices.isEmpty()) {
						for (IDevice dev : devices) {
							device = ((Device) dev);
							if (!"not started".equals(device.getControlStatus())) {
								break;
							}
							device = null;
						}

					}
					return device;
				} catch (Exception e) {
					LOG.error("Unable to get peristent devices ", e);
				}
				return null;
			}
		};
		return (Device) this.run(handler);
	}

	public List<String> getAllDevicesWithStatus() throws Exception {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				ClassLoader originalClassLoader = Thread.currentThread()
						.getContextClassLoader();
				ClassLoader localLoader = Device.class.getClassLoader();
				try {
					// The thread's context class loader is switched to the loader that defined
					// Device for the duration of the query, so lookups that go through the context
					// loader resolve against the Device classes. The finally block restores the
					// caller's loader even when the query throws.
					Thread.currentThread().setContextClassLoader(localLoader);
					Query query = session
							.createQuery("Select d1.ipaddress, devStatus.status "
									+ "from Device as d1 left join d1.deviceStatus "
									+ "as devStatus where d1.type != 'Access Point'");

					List<Object[]> arrayResult = query.list();
					List<String> result = new ArrayList<String>();
					for (Object[] objs : arrayResult) {
						result.add(String.valueOf(objs[0]) + ","
								+ String.valueOf(objs[1]));
					}
					return result;
				} catch (Exception e) {
					LOG.error("Unable to get all devices with status", e);
					throw e;
				} finally {
					Thread.currentThread().setContextClassLoader(
							originalClassLoader);
				}
			}
		};
		return (List<String>) run(handler);
	}

	/**
	 * Builds a constructor-expression HQL ("select new Device(...)") once and caches it. The order
	 * of the selected values must match a Device constructor taking that argument list. All joins
	 * are left outer joins, so devices with no view, status, profile, subnet or icon still produce
	 * a row.
	 */
	public static String getLightWeightDeviceQuery() {
		if (lightweightDevQuery == null) {
			StringBuilder builder = new StringBuilder();
			builder.append("Select new Device ( ").append("d1.").append(
					Device.PROP_ID).append(',').append("d1.").append(
					Device.PROP_IPADDRESS).append(',')
					.append("d1.").append(Device.PROP_OSDESCRIPTION).append(
							',').append("d1.").append(Device.PROP_TYPE)
					.append(',').append("d1.").append(
							Device.PROP_SNMP_PORT).append(',').append("d1.")
					.append(Device.PROP_SYSOID).append(',').append("d1.")
					.append(Device.PROP_LABEL).append(',').append("d1.")
					.append(Device.PROP_SYS_UP_TIME).append(',')
					.append("d1.").append(Device.PROP_VENDOR).append(',')
					.append("d1.").append(Device.PROP_MODEL).append(',')
					.append("d1.").append(Device.PROP_MACADDRESS)
					.append(',').append("d1.").append(Device.PROP_COMMENTS)
					.append(',').append("d1.").append(Device.PROP_SEED)
					.append(',').append("d1.").append(Device.PROP_NAME)
					.append(',').append("d1.").append(Device.PROP_LOCATION)
					.append(',').append("d1.").append(
							Device.PROP_SNMP_VERSION).append(',').append("d1.")
					.append(Device.PROP_STATIC_IP_TYPE).append(',')
					.append("d1.").append(Device.PROP_CONTACTPERSON).append(
							',').append("d1.").append(
							Device.PROP_IDENTIFICATION_METHOD).append(',')
					.append("d1.").append(Device.PROP_SUBTYPE)
					.append(',').append("devView.").append(DeviceView.PROP_ID)
					.append(',').append("devView.").append(
							DeviceView.PROP_HIDDEN).append(',').append("devView.")
					.append(DeviceView.PROP_ISGROUPED).append(',').append(
							"devView.").append(DeviceView.PROP_LOCKED).append(
							',').append("devView.").append(DeviceView.PROP_X)
					.append(',').append("devView.").append(DeviceView.PROP_Y)
					.append(',').append(" devSubnet ").append(',').append(
							" devStatus ").append(',').append("devProfile ")
					.append(',').append("userPassProfile ").append(',')
					.append("devIcon.").append(DeviceIcon.PROP_ID).append(',')
					.append("devIcon.").append(DeviceIcon.PROP_ICON)
					.append(',').append("devIcon.").append(
							DeviceIcon.PROP_USER_ID).append(
							')').append(" from ").append(Device.REF)
					.append(" as d1 ").append(" left outer join ").append("d1.")
					.append(Device.PROP_DEVICE_VIEW).append(" devView ").append(
							" left outer join ").append("d1.").append(
							Device.PROP_DEVICE_STATUS).append(" devStatus ")
					.append(" left outer join ").append("d1.").append(
							Device.PROP_SNMP_PROFILE).append(" devProfile ")
					.append(" left outer join ").append("d1.").append(
							Device.PROP_SUBNET).append(" as devSubnet ")
					.append(" left outer join ").append(" d1.").append(
							Device.PROP_USERNAME_PASSWORD_PROFILE).append(
							" as userPassProfile ").append(" left outer join ")
					.append("d1.").append(Device.PROP_DEVICE_ICON).append(
							" as devIcon ");
			lightweightDevQuery = builder.toString();
		}
		return lightweightDevQuery;
	}

	/**
	 * Same as get, so the device returned carries its initialized relations.
	 */
	public Device getLightWeightDeviceById(Long deviceId)
			throws UnavailableDataException {
		return get(deviceId);
	}

	/**
	 * Selects devices that have a sysoid and whose status value equals 0, the value bound to the
	 * :UP parameter. The query text is built before the handler, which captures the builder.
	 */
	public List<Device> getAllUpLightweightDeviceWithSnmpProfile() {
		StringBuilder builder = new StringBuilder(
				"select d1 from Device as d1 ");
		builder.append(" where ").append(" d1.").append(Device.PROP_SYSOID).append(
				" is not null ").append(" and ").append(" d1.").append(
				Device.PROP_DEVICE_STATUS).append(".").append(
				DeviceStatus.PROP_STATUS).append(" = :UP ");
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery(builder.toString());
				query.setLong("UP", 0L);
				return query.list();
			}
		};
		return (List<Device>) run(handler);
	}

	/**
	 * Uses a constructor expression to load only the id, IP, MAC, sysoid and the two profile ids.
	 * It then loads each referenced profile through its own DAO, each in a separate call. When
	 * several devices share the IP, a warning is logged and the first is used. Errors are logged
	 * and rethrown, with the class loader restored in finally.
	 */
	public Device getLightweightDeviceByIPWithSnmpProfile(final String ipAddress) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				ClassLoader originalClassLoader = Thread.currentThread()
						.getContextClassLoader();
				ClassLoader localLoader = Device.class.getClassLoader();
				try {
					Thread.currentThread().setContextClassLoader(localLoader);
					Query query = session
							.createQuery("Select new Device"
									+ "(d1.id , d1.ipaddress, d1.macaddress,d1.sysoid , d1.snmpProfile.id "
									+ ",d1.usernamePasswordProfile.id) from Device as d1 "
									+ "where d1.ipaddress = :IP ");
					query.setString("IP", ipAddress);
					List list = query.list();
					if (list.isEmpty()) {
						LOG.info("There is no device with IP " + ipAddress
								+ " saved into the DB..");
						return null;
					} else {
						if (list.size() > 1) {
							LOG
									.warn("There are more than "
											+ list.size()
											+ " device with the same IP, will take the first one");
						}
						Device d = (Device) list.get(0);
						if (d.getSnmpPrpfileForeignId() != null)
							d.setSnmpProfile(SnmpProfileDAO.getInstance().get(
									d.getSnmpPrpfileForeignId()));
						if (d.getUsernamePassProfileId() != null)
							d
									.setUsernamePasswordProfile(UsernamePasswordProfileDAO
											.getInstance()
											.get(d.getUsernamePassProfileId()));
						return d;
					}

				} catch (Exception e) {
					LOG.error("Unable to get device"
							+ " getLightweightDeviceByIP ", e);
					throw e;
				} finally {
					Thread.currentThread().setContextClassLoader(
							originalClassLoader);
				}
			}
		};
		return (Device) run(handler);
	}

	/**
	 * Generic single-value lookup: selects returnFieldName from the first device whose
	 * parameterFieldName equals the value. Both names are checked by propertyPath, and the value
	 * is bound with setParameter, so its Java type must match the property. No match gives null,
	 * and several matches log a warning.
	 */
	public Object getFieldOfDeviceBy(final String parameterFieldName,
			final Object parameterFieldValue, final String returnFieldName)
			throws Exception {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("Select d1."
						+ propertyPath(returnFieldName) + " from Device as d1 where d1."
						+ propertyPath(parameterFieldName) + " = :PARAM ");
				query.setParameter("PARAM", parameterFieldValue);
				List result = query.list();
				if (result == null || result.isEmpty())
					return null;

				if (result.size() > 1)
					LOG.warn("Found " + result.size() + " devices of  "
							+ parameterFieldName);

				return result.get(0);
			}
		};
		return run(handler);
	}

	/**
	 * Returns the whole list of values instead of the first one.
	 */
	public List getCollectionOfDeviceFieldBy(
			final String parameterFieldName,
			final Object parameterFieldValue, final String returnFieldName)
			throws Exception {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("Select d1."
						+ propertyPath(returnFieldName) + " from Device as d1 where d1."
						+ propertyPath(parameterFieldName) + " = :PARAM ");
				query.setParameter("PARAM", parameterFieldValue);
				// The mapped fields of Device are declared in its base class.
				Field field = Class.forName(
						"ae.galdetor.arena.networkManager.db.model.Device")
						.getSuperclass().getDeclaredField(returnFieldName);
				field.setAccessible(true);
				List<?> result = Collections.emptyList();
				if (!field.getClass().isPrimitive()) {
					result = (List<?>) query.list();
					if (result.size() > 1)
						LOG.debug("Found " + result.size() + " devices for "
								+ parameterFieldName + " with value"
								+ parameterFieldValue);

				}
				return result;

			}
		};
		return (List<?>) run(handler);
	}

	/**
	 * Fetches a reduced set of columns for the given ids through a constructor expression. Ids are
	 * written into the query as decimal literals: [3, 7] gives "where d1.id in ( 3, 7 ) ". Errors
	 * are logged and rethrown, with the class loader restored in finally.
	 */
	public List<Device> getDevicesForIds(final List<Long> ids) throws Exception {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				ClassLoader originalClassLoader = Thread.currentThread()
						.getContextClassLoader();
				ClassLoader localLoader = Device.class.getClassLoader();
				try {

					Thread.currentThread().setContextClassLoader(localLoader);
					StringBuffer buffer = new StringBuffer();
					buffer.append("Select new Device(d1.id , d1.ipaddress,"
							+ " d1.macaddress, ");
					buffer.append("d1.sysUpTime, d1.contactperson, "
							+ "d1.location, d1.vendor, d1.type , d1.sysoid, d1.name");
					buffer.append(", d1.latitude, d1.longitude)"
							+ " from Device as d1 where d1.id"
							+ " in ( ");
					int i = 0;
					for (Long dId : ids) {
						// The post-increment puts the separator before every id except the first.
						if (i++ > 0)
							buffer.append(", ");
						buffer.append(dId.toString());
					}
					buffer.append(" ) ");
					Query query = session.createQuery(buffer.toString());
					return query.list();
				} catch (Exception e) {
					LOG.error("Unable to get all devices with status", e);
					throw e;
				} finally {
					Thread.currentThread().setContextClassLoader(
							originalClassLoader);
				}

			}
		};
		return (List<Device>) run(handler);
	}

	/**
	 * IPs of the devices bound to this SNMP profile by its id; the count is logged at debug level
	 * when more than one matches.
	 */
	public List<String> getDevicesIPAttachedtoProfile(
			final SnmpProfile profile) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("Select d1."
						+ Device.PROP_IPADDRESS + " from Device as d1 where d1."
						+ "snmpProfile.id"
						+ " = :PARAM ");
				query.setLong("PARAM", profile.getId().longValue());
				List<String> result = Collections.emptyList();
				result = query.list();

				if (result.size() > 1)
					LOG.debug("Found " + result.size() + " devices for "
							+ " for SNMP profile " + profile.getDescription());

				return result;
			}

		};
		return (List<String>) run(handler);
	}

	/**
	 * IPs of the devices bound to this username/password profile by its id.
	 */
	public List<String> getDevicesIPAttachedtoUserProfile(
			final UsernamePasswordProfile profile) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("Select d1."
						+ Device.PROP_IPADDRESS + " from Device as d1 where d1."
						+ Device.PROP_USERNAME_PASSWORD_PROFILE + ".id"
						+ " = :PARAM ");
				query.setLong("PARAM", profile.getId().longValue());

				return query.list();
			}
		};
		return (List<String>) run(handler);
	}

	/**
	 * Persists a new or existing device in one session and keeps its related data consistent. It
	 * fills in a missing subnet, stores a new status, then finds or creates the view. It saves the
	 * device, adds it to each asset group whose rules match, and links the view to the subnet's
	 * group view. Last, it updates the SNMP-profile cache. Exceptions are logged and rethrown.
	 */
	@Override
	public synchronized void saveOrUpdate(final Device device) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				try {
					if (device.getSubnet() == null) {
						/*
						 * There is no subnet attached to the device, so we will
						 * find it before attaching the device to he subnet :)
						 */
						DbPlugin.LOG
								.trace("There is no subnet attached to the device :"
										+ device.getIpaddress()
										+ " and we will try to find it");
						// The subnet is chosen from the device's IP by NetworkUtil. When none is
						// found, an Access Point that has a controller takes its controller's
						// subnet instead; a failure there is logged and the device stays without a
						// subnet.
						Subnet subnet = NetworkUtil
								.getTheValidSubnet(device.getIpaddress());
						if (subnet != null) {
							DbPlugin.LOG
									.trace("Finally :) we found subnet to attach which is "
											+ subnet.toString());
							device.setSubnet(subnet);
						} else {
							if (Device.ACCESS_POINT.equals(device
									.getType())
									&& device.getController() != null) {
								DbPlugin.LOG
										.trace("cannot find managed AP subnet, bind to controller subnet");
								try {
									device.setSubnet(device.getController()
											.getSubnet());
								} catch (Exception e) {
									DbPlugin.LOG.error("cannot bind controller subnet", e);
								}
							}
						}
					}

					// Save the status of the device
					if (device.getDeviceStatus() != null
							&& device.getDeviceStatus().getId() == null)
						DeviceStatusDAO.getInstance().save(
								device.getDeviceStatus(), device);

					// Save the view of the device
					DeviceView devView = device.getDeviceView();
					// For a device that is already stored but has no view loaded, the stored view
					// is fetched first so that a second view is not created for it.
					if (devView == null && device.getId() != null) {
						devView = DeviceViewDAO.getInstance()
								.getDeviceViewByDevice(device);
						device.setDeviceView(devView);
					}

					// Only a device still without a view gets a new one, saved on the same session
					// before the device itself.
					if (devView == null) {
						devView = newDeviceView(device);
						DeviceViewDAO.getInstance().saveOrUpdate(devView,
								session);
						device.setDeviceView(devView);
					}

					session.saveOrUpdate(device);

					List<AssetManagerDeviceGroup> groups = AssetManagerDeviceGroupDAO
							.getInstance().findAll(session, null);
					for (AssetManagerDeviceGroup assetManagerDeviceGroup : groups) {
						// Groups are only added to here, not cleared first, so a device keeps any
						// earlier memberships; update recomputes them instead.
						if (assetManagerDeviceGroup.getRules().evaluate(device)) {
							assetManagerDeviceGroup.addDevice(device);
						}

					}

					// Attach the view of the device with the
					// view
					// of the subnet.
					if (device.getSubnet() == null) {
						// Returning here also skips the cache step below, so the profiles map is
						// left as it was for a device that still has no subnet.
						LOG
								.warn("Unable to attch the view of the device:"
										+ device
										+ " with the view of its subnet,"
										+ "because there is not subnet attached to it!!!");
						return null;
					}

					if (device.getDeviceView().getDeviceGroupView() == null) {
						device.getDeviceView().setDeviceGroupView(
								device.getSubnet().getDeviceGroupView());
						DeviceViewDAO.getInstance().update(
								device.getDeviceView(), session);
					}

					// Keeps the cache in step with the saved device: its IP maps to its profile,
					// or the entry is removed when the device has none.
					if (device.getSnmpProfile() != null)
						profiles.put(device.getIpaddress(), device
								.getSnmpProfile());
					else
						profiles.remove(device.getIpaddress());

				} catch (Exception e) {
					LOG.error("Unable to saveOrUpdate the device " + device, e);
					throw e;
				}

				return null;
			}
		};
		run(handler);
	}

	/**
	 * Updates an already stored device; a null id is rejected before anything else runs. It
	 * ensures a view exists, links that view to the subnet's group view on this session, updates
	 * the device, and then recomputes asset group membership. The cache is updated when the device
	 * has a profile.
	 */
	@Override
	public synchronized void update(final Device device) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				if (device.getId() == null) {
					throw new IllegalArgumentException(
							"Can't update device with NULL id!!!");
				}

				// Save the view of the device
				DeviceView devView = device.getDeviceView();
				if (devView == null) {
					devView = DeviceViewDAO.getInstance()
							.getDeviceViewByDevice(device);
					device.setDeviceView(devView);
				}

				if (devView == null) {
					devView = newDeviceView(device);
					// A view created here is saved through DeviceViewDAO.saveOrUpdate without this
					// session, as its own operation.
					DeviceViewDAO.getInstance().saveOrUpdate(devView);
					device.setDeviceView(devView);
				}

				// Attach the view of the device with the view of the subnet.
				attachTheDeviceViewWithItsSubnetView(device, session);

				session.update(device);

				List<AssetManagerDeviceGroup> groups = AssetManagerDeviceGroupDAO
						.getInstance().findAll(session, null);
				// Each group first drops the device and is flushed, so the removal is written
				// before the rules are re-evaluated. The device is added back only if it still
				// matches, which keeps memberships current after attribute changes.
				for (AssetManagerDeviceGroup assetManagerDeviceGroup : groups) {
					assetManagerDeviceGroup.detachDevice(device);
					session.update(assetManagerDeviceGroup);
					session.flush();
					if (assetManagerDeviceGroup.getRules().evaluate(device)) {
						assetManagerDeviceGroup.addDevice(device);
					}

				}

				if (device.getSnmpProfile() != null)
					profiles.put(device.getIpaddress(), device.getSnmpProfile());

				return null;
			}
		};
		run(handler);
	}

	/**
	 * Inserts a new device and returns its generated id. A missing subnet is looked up from the
	 * IP, without the controller fallback used by saveOrUpdate. A new status is stored and a view
	 * created when missing, both before the device, and matching asset groups gain the device. The
	 * cache is updated and the view linked to the subnet's group view after the save.
	 */
	@Override
	public synchronized Long save(final Device device) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {

				if (device.getSubnet() == null) {
					/*
					 * There is no subnet attached to the device, so we will
					 * find it before attaching the device to he subnet :)
					 */
					DbPlugin.LOG
							.trace("There is no subnet attached to the device :"
									+ device.getIpaddress()
									+ " and we will try to find it");
					Subnet subnet = NetworkUtil.getTheValidSubnet(device
							.getIpaddress());
					if (subnet != null) {
						DbPlugin.LOG
								.trace("Finally :) we found subnet to attach which is "
										+ subnet.toString());
						device.setSubnet(subnet);
					}
				}

				// Save the status of the device
				if (device.getDeviceStatus() != null
						&& device.getDeviceStatus().getId() == null)
					DeviceStatusDAO.getInstance().save(
							device.getDeviceStatus(), device);

				// Save the view of the device
				DeviceView devView = device.getDeviceView();
				if (devView == null) {
					devView = newDeviceView(device);
					session.saveOrUpdate(devView);
					device.setDeviceView(devView);
				}
				session.save(device);
				List<AssetManagerDeviceGroup> groups = AssetManagerDeviceGroupDAO
						.getInstance().findAll(session, null);
				for (AssetManagerDeviceGroup assetManagerDeviceGroup : groups) {
					if (assetManagerDeviceGroup.getRules().evaluate(device)) {
						assetManagerDeviceGroup.addDevice(device);
					}

				}

				if (device.getSnmpProfile() != null)
					profiles.put(device.getIpaddress(), device.getSnmpProfile());

				// Attach the view of the device with the view of the subnet.
				attachTheDeviceViewWithItsSubnetView(device, session);

				return device.getId();
			}
		};
		return (Long) run(handler);

	}

	/**
	 * Same linking as the session-less overload, but the view update joins the given session, so
	 * it commits with the device save or update that called it.
	 */
	private void attachTheDeviceViewWithItsSubnetView(Device device,
			Session session) {

		if (device.getSubnet() == null) {
			LOG.warn("Unable to attch the view of the device:"
					+ device
					+ " with the view of its subnet,"
					+ "because there is not subnet attached to it!!!");
			return;
		}

		if (device.getDeviceView().getDeviceGroupView() == null) {
			device.getDeviceView().setDeviceGroupView(
					device.getSubnet().getDeviceGroupView());
			DeviceViewDAO.getInstance().update(device.getDeviceView(), session);
		}
	}

	/**
	 * Time-weighted availability of one device over the last lastX units of the Calendar field
	 * timeUnit; for example, Calendar.HOUR with 24 covers the last day. It collects the status
	 * records in that window and adds the last record before the window, clipped to its start. It
	 * adds a synthetic record dated now, then adds up how long each status lasted. Good and
	 * warning time both count as available.
	 */
	public Double getNetworkAvailability(final int lastX,
			final int timeUnit, final String deviceIP)
			throws UnavailableDataException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {

				// Get the current time and the time before timeUnit
				java.util.Calendar c = java.util.Calendar.getInstance();
				java.util.Date now = c.getTime();
				// Moves the calendar back to the start of the window; now was captured before, so
				// c holds the start time from here on.
				c.add(timeUnit, -lastX);

				Query q = null;
				q = session.createQuery("Select dev from "
						+ DeviceStatus.REF
						+ " as dev where "
						+ "dev."
						+ DeviceStatus.PROP_IP_ADDRESS
						+ " = :IP_ADD and "
						+ "dev."
						+ DeviceStatus.PROP_DATE
						+ " >= :FROM_DATE order by dev."
						+ DeviceStatus.PROP_DATE
						+ " desc");

				q.setString("IP_ADD", deviceIP);
				q.setTimestamp("FROM_DATE",
						c.getTime());

				// Records inside the window, newest first.
				List<DeviceStatus> result = q.list();
				// Get the latest status before the start time, and
				// truncate it to the start time
				q = session.createQuery("Select dev from "
						+ DeviceStatus.REF
						+ " as dev where "
						+ "dev."
						+ DeviceStatus.PROP_IP_ADDRESS
						+ " = :IP_ADD and "
						+ "dev."
						+ DeviceStatus.PROP_DATE
						+ " < :FROM_DATE order by dev."
						+ DeviceStatus.PROP_DATE
						+ " desc");

				q.setString("IP_ADD", deviceIP);
				q.setTimestamp("FROM_DATE",
						c.getTime());
				q.setMaxResults(1);
				DeviceStatus status = (DeviceStatus) q.uniqueResult();

				// When there is no record before the window and none inside it, nothing is known
				// about the device, so UnavailableDataException is thrown.
				if (status == null) {
					if (result.isEmpty())
						throw new UnavailableDataException(
								"No status stored for device '" + deviceIP
										+ "'");
				} else {
					// The last pre-window status still held at the window start, so its date is
					// moved to that start and it is appended as the oldest entry. Time before the
					// window is not counted.
					status.setDate(c
							.getTime());
					result.add(result.size(), status);
				}

				// Add one record upfront, dated 'now', so that the latest
				// status is counted up to the present

				DeviceStatus lastStatus = result.get(0);
				DeviceStatus nowStatus = new DeviceStatus();
				nowStatus.setDate(now);
				nowStatus.setStatus(lastStatus.getStatus());
				nowStatus.setIpAddress(lastStatus.getIpAddress());

				// The copy of the latest status dated now closes the newest interval, so the
				// current status is counted up to the present.
				result.add(0, nowStatus);

				Map<DevStatus, Long> totalStatuses = getTotalStatuses(result);

				double goodStatusTimeMilliseconds = 0.0;
				double totalStatusTimeMilliseconds = 0.0;

				Set<Entry<DevStatus, Long>> entrySet = totalStatuses.entrySet();
				for (Entry<DevStatus, Long> entry : entrySet) {
					totalStatusTimeMilliseconds += entry.getValue();
					if (entry.getKey().equals(DevStatus.DEVICE_STATUS_GOOD)
							|| entry.getKey()
									.equals(DevStatus.DEVICE_STATUS_WARNING)) {
						goodStatusTimeMilliseconds += entry.getValue();
					}
				}

				// For example, with the window 10:00 to 12:00, a pre-window good record clipped to
				// 10:00, and an unreachable record at 11:30, the list is [12:00, 11:30, 10:00].
				// That gives 90 good minutes and 30 unreachable minutes, so the result is 100 * 90
				// / 120 = 75.0.
				return 100.0
						* (goodStatusTimeMilliseconds / totalStatusTimeMilliseconds);
			}

			// Starts the walk at the oldest entry, the last index, so each record is paired with
			// its newer neighbour.
			private Map<DevStatus, Long> getTotalStatuses(
					List<DeviceStatus> statuses) {
				Map<DevStatus, Long> result = getDefaultStatuses();
				calculateTotalStatuses(result, statuses, statuses.size() - 1);
				return result;
			}

			// Seeds every DevStatus with 0, so the lookup in calculateTotalStatuses always finds a
			// value to add to.
			private Map<DevStatus, Long> getDefaultStatuses() {
				Map<DevStatus, Long> statuses = new HashMap<DevStatus, Long>();
				DevStatus[] values = DeviceStatus.DevStatus.values();
				for (DevStatus devStatus : values) {
					statuses.put(devStatus, 0l);
				}
				return statuses;
			}

			// Adds the time from this record's date to the date of the next newer record (index -
			// 1) to this record's status, then recurses toward index 0. Index 0, the "now" entry,
			// has no newer neighbour, so it adds nothing and ends the walk.
			private void calculateTotalStatuses(
					Map<DevStatus, Long> finalResult,
					List<DeviceStatus> statuses, int startingIndex) {
				if (startingIndex == 0)
					return;
				DeviceStatus deviceStatus1 = statuses.get(startingIndex);
				Date d1 = deviceStatus1.getDate();
				Date d2 = statuses.get(startingIndex - 1).getDate();

				Long totalMiliiseconds = finalResult.get(deviceStatus1
						.getDeviceStaus());
				finalResult.put(deviceStatus1.getDeviceStaus(),
						totalMiliiseconds + (d2.getTime() - d1.getTime()));
				calculateTotalStatuses(finalResult, statuses, startingIndex - 1);
			}
		};

		return (Double) this.run(handler);
	}

	/**
	 * Loads one device by id as a projection instead of an entity. The select list has 21 columns
	 * in the order adaptToDevicesResult expects, so status, model and sysoid are set but control
	 * status is not. Returns null when the id is unknown or the query fails.
	 */
	public synchronized IDevice getDeviceByIdWithoutRelations(final Long deviceId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				try {
					String str = "dev.";
					StringBuffer query = new StringBuffer();
					query.append("Select ").append(str).append(Device.PROP_ID)
							.append(',').append(str).append(
									Device.PROP_IPADDRESS).append(" ,")
							.append(str).append(Device.PROP_MACADDRESS)
							.append(',').append(str).append(
									Device.PROP_OSDESCRIPTION).append(" ,")
							.append(str).append(Device.PROP_TYPE).append(',')
							.append(str).append(Device.PROP_SNMP_PORT).append(
									',').append(str).append(
									Device.PROP_SYS_UP_TIME).append(',').append(
									str).append(Device.PROP_VENDOR).append(',')
							.append(str).append(Device.PROP_CONTACTPERSON)
							.append(',').append(str).append(Device.PROP_SEED)
							.append(',').append(str).append(Device.PROP_NAME)
							.append(',').append(str).append(
									Device.PROP_LOCATION).append(',').append(
									str).append(Device.PROP_SNMP_VERSION)
							.append(" ,").append(str).append(Device.PROP_LABEL)
							.append(" ,").append(str).append(
									Device.PROP_COMMENTS).append(", ").append(
									str).append(Device.PROP_STATIC_IP_TYPE)
							.append(',').append(str).append(
									Device.PROP_IDENTIFICATION_METHOD).append(
									',').append(str).append(Device.PROP_SUBTYPE)
							.append(',').append(str).append(
									Device.PROP_DEVICE_STATUS).append(", ")
							.append(str).append(Device.PROP_MODEL).append(", ")
							.append(str)
							.append(Device.PROP_SYSOID)
							.append(" from Device as dev where dev.id = :DEV_ID");

					Query q = session.createQuery(query.toString());
					q.setLong("DEV_ID", deviceId);
					q.setCacheable(true);
					List<IDevice> devices = adaptToDevicesResult(q.list());

					return devices.isEmpty() ? null : devices.get(0);
				} catch (Exception e) {
					LOG.error("Unable to get peristent devices ", e);
				}
				return null;
			}
		};
		return (Device) this.run(handler);
	}

	/**
	 * Paged lookup by type, ordered by IP. A null or empty list delegates to getAllDevicesByPage
	 * without the sysoid filter instead of building an empty "in ()".
	 */
	public IPageIterator getDevicesByTypesByPage(final List<String> types,
			final int pageSize, final int pageNumber) throws ArenaException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				getSession()) {
			public Object run(Session session) throws Exception {
				if (types == null || types.size() == 0) {
					return getAllDevicesByPage(false, pageSize, pageNumber);
				}
				Query query = session
						.createQuery("select d from Device as d where d.type in ("
								+ StringUtil.joinWithQuotes(types
										.toArray(new String[] {}), ",")
								+ ") order by d.ipaddress");
				return PersistentPagingService.getInstance().registerQuery(
						session, query, pageSize, pageNumber,
						NetworkManagerDatabaseManager.getInstance()
								.getManagerId());

			}
		};
		return (IPageIterator) this.run(handler);
	}

	/**
	 * Paged lookup of devices whose status value equals status, ordered by IP.
	 */
	public IPageIterator getDevicesByStatusByPage(final Long status,
			final int pageSize, final int pageNumber) throws ArenaException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				getSession()) {
			public Object run(Session session) throws Exception {
				Query query = session
						.createQuery("select dev from Device as dev where dev.deviceStatus.status = "
								+ ":STATUS order by dev.ipaddress");
				query.setLong("STATUS", status);
				return PersistentPagingService.getInstance().registerQuery(
						session, query, pageSize, pageNumber,
						NetworkManagerDatabaseManager.getInstance()
								.getManagerId());

			}
		};
		return (IPageIterator) this.run(handler);
	}

	/**
	 * Read-through cache lookup: a miss asks SnmpProfileDAO for the device's profile and caches it
	 * only when one is found, so IPs without a profile hit the database on every call.
	 */
	public static SnmpProfile getCachedProfile(String address) {
		SnmpProfile profile = profiles.get(address);
		if (profile == null) {
			profile = SnmpProfileDAO.getInstance()
					.getProfileByDeviceAddress(address);
			if (profile != null)
				profiles.put(address, profile);
		}
		return profile;
	}

	/**
	 * Returns reduced Device objects through a constructor expression. The sysoid list, when
	 * given, becomes an "in" filter, and the excluded IPs become a "not in" filter; both are
	 * joined into the query text by StringUtil.joinWithQuotes. With no sysoids and no exclusions,
	 * every device is returned.
	 */
	public List<IDevice> getIDevicesBySysOids(final List<String> reqSysOid,
			final List<String> excludedIP) throws UnavailableDataException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				StringBuilder buffer = new StringBuilder();
				buffer
						.append("Select new Device(d1.id , d1.ipaddress, d1.macaddress, d1.sysUpTime, d1.contactperson,"
								+ " d1.location, d1.vendor, d1.type , d1.sysoid , d1.identificationMethod , d1.subtype"
								+ ") from Device as d1");
				// An empty sysoid list means no sysoid filter, so the IP exclusion, if any, has to
				// open the WHERE clause itself.
				if (reqSysOid == null || reqSysOid.size() == 0) {
					if (excludedIP != null && !excludedIP.isEmpty()) {
						buffer
								.append(
										" where d1.").append(Device.PROP_IPADDRESS)
								.append(" not in (").append(
										StringUtil.joinWithQuotes(excludedIP
												.toArray(new String[] {}), ","))
								.append(")");
					}
				} else {
					buffer.append(" where d1.sysoid in ( ")
							.append(
									StringUtil.joinWithQuotes(reqSysOid
											.toArray(new String[] {}), ","))
							.append(" ) ");
					if (excludedIP != null && !excludedIP.isEmpty()) {
						buffer
								.append(
										" and d1.").append(Device.PROP_IPADDRESS)
								.append(" not in (").append(
										StringUtil.joinWithQuotes(excludedIP
												.toArray(new String[] {}), ","))
								.append(")");
					}

				}

				Query query = session.createQuery(buffer.toString());
				return query.list();
			}
		};
		return (List<IDevice>) this.run(handler);
	}

	/**
	 * Same query and filter rules as getIDevicesBySysOids, typed as a list of Device.
	 */
	public List<Device> getDevicesBySysOids(final List<String> reqSysOid,
			final List<String> excludedIP) throws UnavailableDataException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				StringBuilder buffer = new StringBuilder();
				buffer
						.append("Select new Device(d1.id , d1.ipaddress, d1.macaddress, d1.sysUpTime, d1.contactperson,"
								+ " d1.location, d1.vendor, d1.type , d1.sysoid , d1.identificationMethod , d1.subtype"
								+ ") from Device as d1");
				if (reqSysOid == null || reqSysOid.size() == 0) {
					if (excludedIP != null && !excludedIP.isEmpty()) {
						buffer
								.append(
										" where d1.").append(Device.PROP_IPADDRESS)
								.append(" not in (").append(
										StringUtil.joinWithQuotes(excludedIP
												.toArray(new String[] {}), ","))
								.append(")");
					}
				} else {
					buffer.append(" where d1.sysoid in ( ")
							.append(
									StringUtil.joinWithQuotes(reqSysOid
											.toArray(new String[] {}), ","))
							.append(" ) ");
					if (excludedIP != null && !excludedIP.isEmpty()) {
						buffer
								.append(
										" and d1.").append(Device.PROP_IPADDRESS)
								.append(" not in (").append(
										StringUtil.joinWithQuotes(excludedIP
												.toArray(new String[] {}), ","))
								.append(")");
					}

				}

				Query query = session.createQuery(buffer.toString());
				return query.list();
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Id of the device with this IP through uniqueResult; returns null when none matches.
	 */
	public Long getIdByIp(final String identifier) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "select d.id from Device as d where d."
						+ Device.PROP_IPADDRESS + " = :IP";
				Query query = session.createQuery(queryStr);
				query.setString("IP", identifier);
				return query.uniqueResult();
			}
		};
		return (Long) this.run(handler);

	}

	/**
	 * An empty or null input returns an empty list without querying, which also avoids an empty
	 * "in" clause; otherwise the IPs go through QueryHelper's in helper.
	 */
	public List<Long> getIdsFromIps(final Collection<String> ips) {
		if (ips == null || ips.isEmpty()) {
			return new ArrayList<Long>();
		}
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public List<Long> run(Session session) throws Exception {
				StringBuilder queryStr = new StringBuilder(
						"select d.id from Device as d where ");
				QueryHelper
						.appendInStatement(queryStr, ips, "d."
								+ Device.PROP_IPADDRESS);
				Query query = session.createQuery(queryStr.toString());
				return query.list();
			}
		};
		return (List<Long>) this.run(handler);
	}

	/**
	 * Reverse mapping of getIdsFromIps, with the same early return for an empty or null input.
	 */
	public List<String> getIpsFromIds(final Collection<Long> ids) {
		if (ids == null || ids.isEmpty()) {
			return new ArrayList<String>();
		}
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public List<Long> run(Session session) throws Exception {
				StringBuilder queryStr = new StringBuilder("select d."
						+ Device.PROP_IPADDRESS
						+ " from Device as d where ");
				QueryHelper.appendInStatement(queryStr, ids, "d."
						+ Device.PROP_ID);
				Query query = session.createQuery(queryStr.toString());
				return query.list();
			}
		};
		return (List<String>) run(handler);
	}

	/**
	 * True when getSysoidByIP finds a non-null sysoid for this IP.
	 */
	public boolean isSnmpEnabled(String ip) {
		if (getSysoidByIP(ip) != null)
			return true;
		return false;
	}

	/**
	 * Sysoid of the first device with this IP, or null when no device has that IP.
	 */
	public String getSysoidByIP(final String ip) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "select d." + Device.PROP_SYSOID
						+ " from Device as d where d."
						+ Device.PROP_IPADDRESS + " = :IP";
				Query query = session.createQuery(queryStr);
				query.setString("IP", ip);
				List<?> result = query.list();
				return result.isEmpty() ? null : result.get(0);
			}
		};
		return (String) this.run(handler);
	}

	/**
	 * Groups the given IPs by the sysoid of their devices, skipping devices without a sysoid. The
	 * handler returns null for an empty or null input, and the code after it turns that into an
	 * empty map.
	 */
	public Map<String, List<String>> getSysoidOfIPs(final List<String> ips) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				if (ips == null || ips.isEmpty())
					return null;

				StringBuilder buf = new StringBuilder("select d."
						+ Device.PROP_SYSOID + " , " + Device.PROP_IPADDRESS
						+ " from Device as d where d." + Device.PROP_SYSOID
						+ " is not null " + " and ");

				QueryHelper.appendInStatement(buf, ips, "d."
						+ Device.PROP_IPADDRESS);
				Query query = session.createQuery(buf.toString());
				return query.list();
			}
		};

		Collection<?> all = (Collection<?>) this.run(handler);
		Map<String, List<String>> result = new HashMap<String, List<String>>();
		if (all == null)
			return result;
		for (Object row : all) {
			Object[] columns = (Object[]) row;
			String sysOid = (String) columns[0];
			String ipAddress = (String) columns[1];

			// Builds the lists per sysoid in row order: rows (s1, a), (s1, b), (s2, c) give
			// {s1=[a, b], s2=[c]}.
			List<String> allIPsOfSysOis = result.get(sysOid);
			if (allIPsOfSysOis == null) {
				allIPsOfSysOis = new ArrayList<String>();
				allIPsOfSysOis.add(ipAddress);
				result.put(sysOid, allIPsOfSysOis);
			} else {
				allIPsOfSysOis.add(ipAddress);
			}
		}

		return result;
	}

	/**
	 * Native SQL update that sets the username/password profile column for the given device ids.
	 * The profile id is written into the SQL as a literal, and the ids go through QueryHelper's in
	 * helper. An empty or null list returns without a query. The UnavailableDataException from run
	 * is rethrown as the common persistence exception of the same simple name, carrying the
	 * original cause.
	 */
	public void attachUserNamePasswordProfile(
			final UsernamePasswordProfile usernamePasswordProfile,
			final List<Long> devToAttach)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		if (devToAttach == null || devToAttach.isEmpty())
			return;

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				StringBuilder buf = new StringBuilder(
						"UPDATE networkmanager.nt_device "
								+ " SET nf_username_password_profile_id = "
								+ usernamePasswordProfile.getId() + " where ");
				QueryHelper.appendInStatement(buf, devToAttach, "id");
				SQLQuery createSQLQuery = session.createSQLQuery(buf
						.toString());
				return createSQLQuery.executeUpdate();
			}

		};
		try {
			this.run(handler);
		} catch (UnavailableDataException e) {
			LOG
					.error(
							"Unable to attach user name password profile to devices ",
							e);
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(e.getCause());
		}
	}

	/**
	 * Same update, but devices are chosen by their IP column instead of by id.
	 */
	public void attachUserNamePasswordProfile(
			final Long usernamePasswordProfileId, final List<String> devices)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		if (devices == null || devices.isEmpty())
			return;

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				StringBuilder buf = new StringBuilder(
						"UPDATE networkmanager.nt_device "
								+ " SET nf_username_password_profile_id = "
								+ usernamePasswordProfileId + " where ");
				QueryHelper.appendInStatement(buf, devices, "nf_ipAddress");

				SQLQuery createSQLQuery = session.createSQLQuery(buf
						.toString());
				return createSQLQuery.executeUpdate();
			}
		};
		try {
			this.run(handler);
		} catch (UnavailableDataException e) {
			LOG.error(
					"Unable to attach user name password profile to devices "
							+ devices, e);
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(e.getCause());
		}
	}

	/**
	 * Native SQL update that binds the SNMP profile to the devices with the listed IPs. Only after
	 * the update returns are those IPs mapped to the profile in the cache, so a failed update
	 * leaves the cache as it was.
	 */
	public void attachSnmpProfileToDevices(final SnmpProfile snmpProfile,
			final List<String> devToAttach)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		if (devToAttach == null || devToAttach.isEmpty())
			return;

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				StringBuilder buf = new StringBuilder(
						"UPDATE networkmanager.nt_device "
								+ " SET nf_snmp_profile_id = "
								+ snmpProfile.getId() + " where ");
				QueryHelper.appendInStatement(buf, devToAttach, "nf_ipAddress");

				SQLQuery createSQLQuery = session.createSQLQuery(buf
						.toString());
				return createSQLQuery.executeUpdate();
			}

		};
		try {
			this.run(handler);

			for (String ip : devToAttach) {
				profiles.put(ip, snmpProfile);
			}
		} catch (UnavailableDataException e) {
			LOG.error("Unable to attach snmp profile to devices ", e);
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(e.getCause());
		}
	}

	/**
	 * IPs of the devices whose SNMP profile has this id. Failures are rethrown as the common
	 * persistence exception.
	 */
	public List<String> getIpsAttachedToProfile(final SnmpProfile profile)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String buf = new String("Select d." + Device.PROP_IPADDRESS
						+ " from " + Device.REF + " as d where d."
						+ Device.PROP_SNMP_PROFILE
						+ ".id = :SNMP_PROFILE_ID ");

				Query query = session.createQuery(buf);
				query.setLong("SNMP_PROFILE_ID", profile.getId());
				return query.list();

			}
		};

		try {
			return (List<String>) this.run(handler);
		} catch (UnavailableDataException e) {
			LOG.error("Unable to get ips of profile ["
					+ profile.getProfileName() + "]", e);
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(e.getCause());
		}
	}

	/**
	 * Clears the SNMP profile only on listed devices that currently use this profile, then drops
	 * the cache entry of every listed IP, including IPs whose row was not changed.
	 */
	public void dettachSnmpProfileToDevices(
			final SnmpProfile profileToDetachFrom, final List<String> devToDetach)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		if (devToDetach == null || devToDetach.isEmpty())
			return;

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				StringBuilder buf = new StringBuilder(
						"UPDATE networkmanager.nt_device "
								+ " SET nf_snmp_profile_id = NULL"
								+ " WHERE nf_snmp_profile_id = "
								+ profileToDetachFrom.getId() + " and ");
				QueryHelper.appendInStatement(buf, devToDetach, "nf_ipAddress");

				SQLQuery createSQLQuery = session.createSQLQuery(buf
						.toString());
				return createSQLQuery.executeUpdate();
			}
		};
		try {
			this.run(handler);

			for (String ip : devToDetach) {
				profiles.remove(ip);
			}
		} catch (UnavailableDataException e) {
			LOG.error("Unable to dettach snmp profile to devices ", e);
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(e.getCause());
		}
	}

	/**
	 * Clears this profile from every device that uses it. After success, the cache entries holding
	 * a profile with the same id are removed through the instance from getInstance().
	 */
	public void dettachSnmpProfile(final SnmpProfile snmpProfile)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				StringBuilder buf = new StringBuilder(
						"UPDATE networkmanager.nt_device "
								+ " SET nf_snmp_profile_id = NULL"
								+ " WHERE nf_snmp_profile_id = "
								+ snmpProfile.getId());

				SQLQuery createSQLQuery = session.createSQLQuery(buf
						.toString());
				return createSQLQuery.executeUpdate();
			}
		};
		try {
			this.run(handler);

			getInstance().detachSnmpProfileFromCache(snmpProfile);
		} catch (UnavailableDataException e) {
			LOG.error("Unable to detach snmp profile ["
					+ snmpProfile.getProfileName() + "]", e);
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(e.getCause());
		}
	}

	/**
	 * Native SQL update that clears the username/password profile on the given device ids; an
	 * empty or null list returns without a query.
	 */
	public void detachUserNamePasswordProfile(final List<Long> devToDetach)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		if (devToDetach == null || devToDetach.isEmpty())
			return;

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				StringBuilder buf = new StringBuilder(
						"UPDATE networkmanager.nt_device "
								+ " SET nf_username_password_profile_id = NULL"
								+ " WHERE ");
				QueryHelper.appendInStatement(buf, devToDetach, "id");

				SQLQuery createSQLQuery = session.createSQLQuery(buf
						.toString());
				return createSQLQuery.executeUpdate();
			}
		};
		try {
			this.run(handler);
		} catch (UnavailableDataException e) {
			LOG
					.error(
							"Unable to detach user name password profile from devices ",
							e);
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(e.getCause());
		}
	}

	/**
	 * System uptime string of the device with this id. UnavailableDataException is logged and
	 * turned into null.
	 */
	public String getSysUptime(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "select d." + Device.PROP_SYS_UP_TIME
						+ " from Device as d where d." + Device.PROP_ID
						+ " = :devId";
				Query query = session.createQuery(queryStr);
				query.setLong("devId", id);
				return query.uniqueResult();
			}
		};
		try {
			return (String) this.run(handler);
		} catch (UnavailableDataException e) {
			LOG.error("Unable to get system up time", e);
		}
		return null;
	}

	/**
	 * Native SQL listing the IPs of devices in the subnet that have a sysoid but a null or empty
	 * MAC. The subnet id is written into the SQL as a literal. UnavailableDataException is logged
	 * and turned into null.
	 */
	public List<Object> getAllManagedIpsWithoutMac(final Integer subnetId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "SELECT nf_ipaddress "
						+ " FROM networkmanager.nt_device "
						+ " where (nf_macaddress is null or nf_macaddress = '') and "
						+ " nf_subnet_id = " + subnetId.toString()
						+ " and nf_sysoid is not null";
				SQLQuery query = session.createSQLQuery(queryStr);
				return query.list();
			}
		};
		try {
			return (List<Object>) run(handler);
		} catch (UnavailableDataException e) {
			LOG.error("Unable to get system up time", e);
		}
		return null;
	}

	/**
	 * Maps IP to uptime in one native query. A null list reads every device, and otherwise the IPs
	 * are bound as a parameter list. When two rows share an IP, the later one wins in the map.
	 */
	public Map<String, String> getSysUptimeIPs(final List<String> ips) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {

				StringBuilder queryStr = new StringBuilder(
						"SELECT nf_ipaddress, nf_sys_up_time "
								+ " FROM networkmanager.nt_device");
				if (ips != null) {
					queryStr.append(" where nf_ipaddress in (:IPS)");
				}

				SQLQuery query = session.createSQLQuery(queryStr.toString());
				if (ips != null) {
					query.setParameterList("IPS", ips);
				}
				return query.list();
			}
		};
		List<Object[]> result = (List<Object[]>) run(handler);
		Map<String, String> sysUptimeByIp = new HashMap<String, String>(result.size());
		for (Object[] res : result) {
			sysUptimeByIp.put((String) res[0], (String) res[1]);
		}
		return sysUptimeByIp;
	}

	/**
	 * Counts distinct MAC addresses among devices that have an SNMP profile or a controller, so
	 * rows that share a MAC are counted once.
	 */
	@Override
	public synchronized long getCount() {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {

				Query query = session
						.createQuery("select count( distinct entity.macaddress) from "
								+ Device.REF
								+ " entity where entity."
								+ Device.PROP_SNMP_PROFILE
								+ " is not null or "
								+ Device.PROP_CONTROLLER
								+ " is not null");
				return query.uniqueResult();

			}
		};
		return ((Number) this.run(handler)).longValue();
	}

	/**
	 * Devices whose controller has the given id.
	 */
	public List<Device> loadManageAPs(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select entity from "
						+ Device.REF + " entity where entity."
						+ Device.PROP_CONTROLLER + "." + Device.PROP_ID
						+ " = :id");
				query.setLong("id", id);
				return query.list();

			}
		};

		return (List<Device>) run(handler);
	}

	/**
	 * Devices with a sysoid, minus those whose MAC is in the given list; the excluded values are
	 * compared against the MAC column, not the IP. An empty or null list returns all devices with
	 * a sysoid.
	 */
	public List<Device> getManageableDeviceByIps(
			final List<String> excludedIps) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "select d from Device as d where d.sysoid is not null";
				if (excludedIps != null && excludedIps.size() > 0) {
					queryStr += " AND d.macaddress not in ("
							+ StringUtil.joinWithQuotes(excludedIps
									.toArray(new String[] {}), ",") + ")";
				}

				List result = new ArrayList();
				Query query = session.createQuery(queryStr);
				query.setCacheable(true);
				result = query.list();
				return result;
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Devices with a sysoid whose IP is in the list; an empty or null list returns all devices
	 * with a sysoid.
	 */
	public List<Device> getManagedDeviceByIps(final List<String> incluedIps) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "select d from Device as d where d.sysoid is not null";
				if (incluedIps != null && incluedIps.size() > 0) {
					queryStr += " AND d.ipaddress in ("
							+ StringUtil.joinWithQuotes(incluedIps
									.toArray(new String[] {}), ",") + ")";
				}

				List result = new ArrayList();
				Query query = session.createQuery(queryStr);
				query.setCacheable(true);
				result = query.list();
				return result;
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Devices of the subnet that have a MAC and appear in no edge, either as source or as target.
	 */
	public List<Device> getUnconnectDevicesBySubnet(final long subnetId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "select d from Device as d where d.macaddress is not null AND "
						+ "d.subnet.id = :subnetId AND "
						+ "d not in (select e.deviceBySource from Edge as e) AND "
						+ "d not in (select e.deviceByTarget from Edge as e)";
				Query query = session.createQuery(queryStr);
				query.setLong("subnetId", subnetId);
				return query.list();
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Get the model count of the AP. We only need model count
	 * 
	 * @param acMac
	 * @return
	 */
	public Map<String, Number> getApModelCount(final String acMac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = null;
				if (acMac != null) {
					query = session
							.createQuery("select ap.model, count(ap.model) from Device as ap group by ap.model, ap.macaddress"
									+ " having ap.macaddress in (select d.macaddress from Device as d where d.controller.macaddress = :mac)");
					query.setString("mac", acMac);
				}

				else
					query = session
							.createQuery("select ap.model, count(ap.model) from Device as ap group by ap.model");

				List list = query.list();

				Map<String, Number> modelMap = new HashMap<String, Number>(30);

				for (Object entry : list) {
					Object[] pair = (Object[]) entry;
					String model = (String) pair[0];
					Number count = (Number) pair[1];

					if (model == null)
						continue;

					if (modelMap.get(model) == null) {
						modelMap.put(model, count);
					} else {
						int tempValue = modelMap.get(model).intValue()
								+ count.intValue();
						modelMap.put(model, tempValue);
					}
				}

				return modelMap;
			}
		};

		return (Map<String, Number>) this.run(handler);
	}

	/**
	 * Get the AP status count. We only need status count.
	 * 
	 * @param acMac
	 */
	public Map<String, Number> getApStatusCount(final String acMac) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = null;
				if (acMac != null) {
					query = session
							.createQuery("select ap.deviceStatus.status, count(ap.deviceStatus.status) from Device as ap group" +
									" by ap.deviceStatus.status, ap.macaddress"
									+ " having ap.macaddress in (select d.macaddress from Device as d where d.controller.macaddress = :mac)");

					query.setString("mac", acMac);
				} else {
					query = session
							.createQuery("select ap.deviceStatus.status, count(ap.deviceStatus) from "
									+ "Device as ap where ap.ipaddress != '0.0.0.0' group by ap.deviceStatus.status,"
									+ " ap.controller having ap.controller is not NULL");
				}

				List list = query.list();

				Map<String, Number> statusMap = new HashMap<String, Number>(2);

				for (Object entry : list) {
					Object[] pair = (Object[]) entry;
					Long statusLong = (Long) pair[0];
					Number count = (Number) pair[1];
					String status = "";
					if (statusLong == DevStatus.DEVICE_STATUS_GOOD.status()) {
						status = "Managed";
					} else if (statusLong == DevStatus.DEVICE_STATUS_UNREACHABLE.status()) {
						status = "Connection Failed";
					} else {
						// Other statuses are not counted
						continue;
					}

					if (!"".equals(status)) {
						if (statusMap.get(status) == null) {
							statusMap.put(status, count);
						} else {
							int tempValue = statusMap.get(status).intValue()
									+ count.intValue();
							statusMap.put(status, tempValue);
						}
					}
				}
				return statusMap;
			}
		};

		return (Map<String, Number>) this.run(handler);
	}

	/**
	 * Finds the device by MAC, taking the first of several, and returns its controller, or null
	 * when the MAC is unknown or the device has no controller.
	 */
	public Device queryControllerByAPMac(final String apMac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Device device = getDeviceByMac(apMac);
				Device ac = null;
				if (device != null)
					ac = device.getController();
				return ac;
			}
		};

		return (Device) this.run(handler);
	}

	/**
	 * Devices that have a controller and whose status value equals 2. The controller and status of
	 * each device are initialized while the session is open, so callers can read them afterwards.
	 */
	public List<Device> getOfflineAP() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String queryStr = "select d from Device as d where d.controller is not NULL and d.deviceStatus.status = :status";
				Query query = session.createQuery(queryStr);
				query.setLong("status", 2L);
				List<Device> devList = query.list();
				for (Device dev : devList) {
					Hibernate.initialize(dev.getController());
					Hibernate.initialize(dev.getDeviceStatus());
				}

				return devList;
			}
		};
		return (List<Device>) this.run(handler);
	}

	public IPageIterator getConfiguredDevicesByPage(final int pageSize,
			final int pageNumber) throws ArenaException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				getSession()) {
			public Object run(Session session) throws Exception {
				String queryStr = "select d from Device as d where d.sysoid is not NULL AND d.ipaddress in ('')";
				queryStr += " order by d.ipaddress";

				Query query = session.createQuery(queryStr);
				return PersistentPagingService.getInstance().registerQuery(
						session, query, pageSize, pageNumber,
						NetworkManagerDatabaseManager.getInstance()
								.getManagerId());
			}
		};
		return (IPageIterator) this.run(handler);
	}

	/**
	 * Bulk update that clears the controller reference of every device whose controller is this
	 * one; deleteDevice calls it before removing the device.
	 */
	public void deleteController(final Device device) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session
						.createQuery("update Device as dev set dev.controller = null where dev.controller = :id");
				query.setLong("id", device.getId());
				return query.executeUpdate();
			}
		};
		this.run(handler);
	}

	/**
	 * Devices with this exact model, capped at 800 rows.
	 */
	public List<Device> getDeviceByModel(final String model) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session
						.createQuery("select dev from Device as dev where dev.model = :model");
				query.setString("model", model);
				query.setMaxResults(800);
				
				return query.list();
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * self picks the software version property, otherwise the AP version property. With equal set,
	 * the result is devices whose version contains the text, ignoring case. Otherwise it is those
	 * that do not contain it, or have no version. For version "3.1" the bound pattern is "%3.1%".
	 * Results are capped at 800 rows.
	 */
	public List<Device> getDeviceByVersion(final Boolean equal,
			final Boolean self, final String version) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				String versionProperty = self ? "dev.swVersion" : "dev.apVersion";
				Query query = session
						.createQuery("select dev from Device as dev "
								+ "where UPPER(" + versionProperty + ")"
								+ (equal ? " like UPPER(:version)" :
									(" not like UPPER(:version)" + " OR "
											+ versionProperty + " = null")));
				
				query.setString("version", "%" + version + "%");
				query.setMaxResults(800);
				
				return query.list();
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Name of the first device with this IP, or an empty string when none has it.
	 */
	public String getDeviceNameByIp(final String ip) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Device result = null;
				try {
					Query query = session
							.createQuery("select distinct "
									+ "d from Device as d where d.ipaddress = :ip");
					query.setString("ip", ip);
					List<Device> devices = query.list();
					if (devices == null || devices.size() == 0)
						return "";

					if (devices.size() > 1)
						LOG
								.warn("We got "
										+ devices.size()
										+ " devices with IP '"
										+ ip
										+ "' and we will choose the first one :"
										+ devices.get(0));

					result = devices.get(0);
				} catch (Exception exp) {
					LOG.error("Unable to get the device by ip ", exp);
				}

				return result.getName();
			}
		};
		return (String) this.run(handler);
	}

	/**
	 * Controller of the device with this id; null when the id is unknown or the device has no
	 * controller.
	 */
	public Device getAPOwner(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session
						.createQuery("select d from Device as d where d.id = :id");
				query.setLong("id", id);
				List<Device> devices = query.list();
				Device result = null;
				if (devices == null || devices.size() == 0)
					return result;
				result = devices.get(0).getController();
				return result;
			}
		};
		return (Device) this.run(handler);
	}

	/**
	 * Paged Access Points with a controller, the given status value and an IP other than 0.0.0.0.
	 */
	public IPageIterator getApByStatus(final Long status, final int pageSize,
			final int pageNumber) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				getSession()) {
			public Object run(Session session) throws Exception {
				Query query = null;
				query = session
						.createQuery("select ap from Device as ap where ap.ipaddress != '0.0.0.0' and "
								+ "ap.deviceStatus.status =:status and ap.controller is not null and ap.type = 'Access Point'");
				query.setLong("status", status);
				return PersistentPagingService.getInstance().registerQuery(
						session, query, pageSize, pageNumber,
						NetworkManagerDatabaseManager.getInstance()
								.getManagerId());
			}
		};
		return (IPageIterator) this.run(handler);
	}

	/**
	 * Access Controllers as reduced Device objects carrying only id, IP, MAC and name, built
	 * through a constructor expression under the Device class loader.
	 */
	public List<Device> getAllAccessControllers() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				ClassLoader originalClassLoader = Thread.currentThread()
						.getContextClassLoader();
				ClassLoader localLoader = Device.class.getClassLoader();
				try {
					Thread.currentThread().setContextClassLoader(localLoader);
					Query query = session
							.createQuery("Select new Device(d1.id , d1.ipaddress, "
									+ "d1.macaddress, d1.name) from Device as d1 where d1.type = 'Access Controller'");
					return query.list();
				} catch (Exception e) {
					LOG.error("Unable to get all access controllers", e);
					throw e;
				} finally {
					Thread.currentThread().setContextClassLoader(
							originalClassLoader);
				}
			}
		};
		return (List<Device>) run(handler);

	}

	/**
	 * Ids of all Access Controllers, highest id first.
	 */
	public List<Long> getControllersID() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query q = session
						.createQuery("Select dev.id from "
								+ "Device as dev where dev.type = 'Access Controller' order by dev.id desc");

				return q.list();
			}
		};
		return (List<Long>) this.run(handler);
	}

	/**
	 * Ids of the devices whose controller has this id; getAllAccessControllers and loadManageAPs
	 * give the related full objects.
	 */
	public List<Long> loadManageAPIds(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select entity.id from "
						+ Device.REF + " entity where entity."
						+ Device.PROP_CONTROLLER + "." + Device.PROP_ID
						+ " = :id");
				query.setLong("id", id);
				return query.list();

			}
		};

		return (List<Long>) run(handler);

	}

	/**
	 * Counts Access Controllers under two labels: the good status is "Online" and every other
	 * status value is "Offline". Counts under the same label are summed.
	 */
	public Map<String, Number> getACStatusCount() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = null;
				query = session
						.createQuery("select dev.deviceStatus.status, count(dev.deviceStatus) from "
								+ "Device as dev where dev.type = :type group by dev.deviceStatus.status");
				query.setString("type", Device.ACCESS_CONTROLLER);

				List list = query.list();

				Map<String, Number> statusMap = new HashMap<String, Number>(2);

				for (Object entry : list) {
					Object[] pair = (Object[]) entry;
					Long statusLong = (Long) pair[0];
					Number count = (Number) pair[1];

					String status = "";
					if (statusLong == DevStatus.DEVICE_STATUS_GOOD.status()) {
						status = "Online";
					} else {
						status = "Offline";
					}

					if (!"".equals(status)) {
						if (statusMap.get(status) == null) {
							statusMap.put(status, count);
						} else {
							int tempValue = statusMap.get(status).intValue()
									+ count.intValue();
							statusMap.put(status, tempValue);
						}
					}
				}

				return statusMap;
			}
		};
		return (Map<String, Number>) this.run(handler);
	}

	/**
	 * Count that matches getDevicesBySubnetByPagination for the same arguments. "scheduleTask"
	 * applies the same filter as the snmpEnabled case of getDevicesBySubnet. "nonAdded" keeps the
	 * three infrastructure types whose MAC is not a CMCategory name. Any other type adds no
	 * filter.
	 */
	public Long getDevicesBySubnetCountByCondition(final String type,
			final long subnetId, final String searchColumn,
			final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String mainQuery = "select count(dev) from Device as dev where dev.subnet.id = :subnetId";
				String extraQuery = "";

				if (type.equals("scheduleTask"))
					extraQuery = " and dev.sysoid is not null and ( dev.type != 'Access Point' and dev.model != 'ECW7220-L' )";
				else if (type.equals("nonAdded"))
					extraQuery = " and dev.type in ('Switch', 'Access Controller', 'Access Point') and dev.macaddress not in ( select cm.name from CMCategory as cm )";

				// searchColumn "none" turns off the search. Any other value is checked by
				// propertyPath and matched as a case-insensitive substring.
				String querySearchKeywords = (searchColumn.equals("none")) ? ""
						: (" and Upper(dev." + propertyPath(searchColumn) + ") like Upper(:searchKeywords)");

				Query query = session.createQuery(mainQuery + extraQuery
						+ querySearchKeywords);
				query.setLong("subnetId", subnetId);
				if (!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords
							+ "%");

				return ((Number) query.uniqueResult()).longValue();
			}
		};

		return (Long) this.run(handler);
	}

	/**
	 * Returns one page of the same selection as getDevicesBySubnetCountByCondition, sorted by
	 * orderColumnName and orderBy.
	 */
	public List<Device> getDevicesBySubnetByPagination(final String type,
			final long subnetId, final int page, final int rowCount,
			final String orderColumnName, final String orderBy,
			final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String mainQuery = "select dev from Device as dev where dev.subnet.id = :subnetId";
				String extraQuery = "";

				if (type.equals("scheduleTask"))
					extraQuery = " and dev.sysoid is not null and ( dev.type != 'Access Point' and dev.model != 'ECW7220-L' )";
				else if (type.equals("nonAdded"))
					extraQuery = " and dev.type in ('Switch', 'Access Controller', 'Access Point') and dev.macaddress not in ( select cm.name from CMCategory as cm )";

				String querySearchKeywords = (searchColumn.equals("none")) ? ""
						: (" and Upper(dev." + propertyPath(searchColumn) + ") like Upper(:searchKeywords)");
				// Both calls are made only for their checks: an invalid column name or direction
				// throws IllegalArgumentException before either value is concatenated into the
				// order clause.
				propertyPath(orderColumnName);
				sortDirection(orderBy);
				String orderQuery = (orderColumnName.equals("ipaddress")) ? (" order by inet(dev."
						+ orderColumnName + ") " + orderBy)
						: (" order by dev." + orderColumnName + " " + orderBy);

				Query query = session.createQuery(mainQuery + extraQuery
						+ querySearchKeywords + orderQuery);
				query.setLong("subnetId", subnetId);
				if (!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords
							+ "%");

				// Pages are numbered from zero: page 2 with rowCount 25 starts at row 50 and
				// returns up to 25 rows.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);

				return query.list();
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Counts the APs of a controller, with the same optional substring search as the paged
	 * listing.
	 */
	public Long getApInfoCountByConditionForConfig(final long deviceId,
			final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String mainQuery = "select count(d) from Device as d where d.controller.id = :deviceId ";
				String querySearchKeywords = (searchColumn.equals("none")) ? ""
						: ("and Upper(d." + propertyPath(searchColumn) + ") like Upper(:searchKeywords) ");

				Query query = session.createQuery(mainQuery
						+ querySearchKeywords);
				query.setLong("deviceId", deviceId);
				if (!querySearchKeywords.equals("")) {
					query.setString("searchKeywords", "%" + searchKeywords
							+ "%");
				}

				return ((Number) query.uniqueResult()).longValue();
			}
		};

		return (Long) this.run(handler);
	}

	/**
	 * Pages through the APs of a controller, with the same search, column and direction checks,
	 * inet-based IP ordering and zero-based page arithmetic as the subnet listing.
	 */
	public List<Device> getApInformationByPaginationForConfig(
			final long deviceId, final int page, final int rowCount,
			final String orderColumnName, final String orderBy,
			final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String mainQuery = "select d from Device as d where d.controller.id = :deviceId ";
				String querySearchKeywords = (searchColumn.equals("none")) ? ""
						: ("and Upper(d."
								+ propertyPath(searchColumn) + ") like Upper(:searchKeywords) ");
				propertyPath(orderColumnName);
				sortDirection(orderBy);
				String orderQuery = (orderColumnName.equals("ipaddress")) ? ("order by inet(d."
						+ orderColumnName + ") " + orderBy)
						: ("order by d." + orderColumnName + " " + orderBy);

				Query query = session.createQuery(mainQuery + querySearchKeywords
						+ orderQuery);
				query.setLong("deviceId", deviceId);
				if (!querySearchKeywords.equals(""))

					query.setString("searchKeywords", "%" + searchKeywords
							+ "%");

				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);

				return query.list();
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Count that matches getAllDevicesByPagination for the same filters. A null subnetId drops the
	 * subnet filter, type "all" drops the type filter, and status 3 drops the status filter.
	 */
	public Long getAllDevicesCountByCondition(final Long subnetId,
			final String type, final int status,
			final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String mainQuery = "select count(dev) from Device as dev ";

				// The snmpInterfaces join supplies the iff alias that the iff_status search and
				// iff ordering refer to; it is added for these search and type combinations.
				if ("model".equals(searchColumn) && "ECW7220-L".equals(searchKeywords))
					mainQuery += " join dev.snmpInterfaces as iff ";

				if ("Access Point".equals(searchColumn))
					mainQuery += " join dev.snmpInterfaces as iff ";

				if (Device.ACCESS_POINT.equals(type))
					mainQuery += " join dev.snmpInterfaces as iff ";

				String typeQuery = "";
				String statusQuery = "";
				String subnetIdQuery = "";
				
				if (subnetId != null) {
					subnetIdQuery = "where dev.subnet.id = :subnetId ";
					mainQuery += subnetIdQuery;
				}
				
				/*
				 *  conditionQuery true means there is previous condition
				 */
				boolean conditionQuery = false; 
				// The first filter after an absent subnet clause must open with "where"; every
				// later one uses "and".
				String conditionOperator = subnetIdQuery.equals("") ? "where" : "and";
					
				if (!type.equals("all")) {
					typeQuery = conditionOperator + " dev.type = :type ";
					
					conditionQuery = true;
					mainQuery += typeQuery;
					
					if (status != 3) {
						statusQuery = "and dev.deviceStatus.status = :status ";
						mainQuery += statusQuery;
					}
				} else if (status != 3) {
					conditionQuery = true;
					statusQuery = conditionOperator + " dev.deviceStatus.status = :status ";
					mainQuery += statusQuery;
				}
				
				// The search clause opens with "and" when any earlier filter exists, and with
				// "where" otherwise. For example, subnetId null, type "all", status 3 and search
				// column "name" with "sw" give "select count(dev) from Device as dev where
				// Upper(dev.name) like Upper(:searchKeywords)", bound to "%sw%".
				String operator = !subnetIdQuery.equals("") ? "and" : conditionQuery ? "and" : "where";
				
				String querySearchKeywords = (searchColumn.equals("none")) ? ""
						: ("iff_status".equals(searchColumn) ? (operator + " iff.operationalStatus = :searchKeywords")
								: (operator + " Upper(dev." + propertyPath(searchColumn) + ") like Upper(:searchKeywords)"));

				Query query = session.createQuery(mainQuery + querySearchKeywords);

				if (!subnetIdQuery.equals(""))
					query.setLong("subnetId", subnetId);
				if (!type.equals("all"))
					query.setString("type", type);
				if (status != 3)
					query.setInteger("status", status);
				// Parameters are bound only for the clauses that were added, since Hibernate
				// rejects a named parameter missing from the query. The iff_status search parses
				// its keyword as an integer, so a non-numeric keyword throws
				// NumberFormatException.
				if (!searchColumn.equals("none")){
					if ("iff_status".equals(searchColumn))
						query.setInteger("searchKeywords", Integer
								.parseInt(searchKeywords));
					else
						query.setString("searchKeywords", "%" + searchKeywords
							+ "%");
				}
				
				return ((Number) query.uniqueResult()).longValue();
			}
		};

		return (Long) this.run(handler);
	}

	/**
	 * Returns one page of the same selection as getAllDevicesCountByCondition, sorted by
	 * orderColumnName and orderBy.
	 */
	public List<Device> getAllDevicesByPagination(final Long subnetId,
			final String type, final int status, final int page,
			final int rowCount, final String orderColumnName,
			final String orderBy, final String searchColumn,
			final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {

				String mainQuery = "select dev from Device as dev ";
				if ("model".equals(searchColumn) && "ECW7220-L".equals(searchKeywords))
					mainQuery += " join dev.snmpInterfaces as iff ";

				if ("Access Point".equals(searchColumn))
					mainQuery += " join dev.snmpInterfaces as iff ";

				if (Device.ACCESS_POINT.equals(type))
					mainQuery += " join dev.snmpInterfaces as iff ";

				String typeQuery = "";
				String statusQuery = "";
				String subnetIdQuery = "";
				
				if (subnetId != null) {
					subnetIdQuery = "where dev.subnet.id = :subnetId ";
					mainQuery += subnetIdQuery;
				}
				
				/*
				 *  conditionQuery true means there is previous condition
				 */
				boolean conditionQuery = false;
				
				String conditionOperator = subnetIdQuery.equals("") ? "where" : "and";
				
				if (!type.equals("all")) {
					typeQuery = conditionOperator + " dev.type = :type ";
					
					conditionQuery = true;
					mainQuery += typeQuery;
					
					if (status != 3) {
						statusQuery = "and dev.deviceStatus.status = :status ";
						mainQuery += statusQuery;
					}
				} else if (status != 3) {
					conditionQuery = true;
					statusQuery = conditionOperator + " dev.deviceStatus.status = :status ";
					mainQuery += statusQuery;
				}
					
				
				
				String operator = !subnetIdQuery.equals("") ? "and" : conditionQuery ? "and" : "where";
				
				String querySearchKeywords = (searchColumn.equals("none")) ? ""
						: ("iff_status".equals(searchColumn) ? (operator + " iff.operationalStatus = :searchKeywords")
								: (operator + " Upper(dev." + propertyPath(searchColumn) + ") like Upper(:searchKeywords)"));
				propertyPath(orderColumnName);
				sortDirection(orderBy);
				// IP sorts by the inet conversion, and columns starting with "iff" sort on the
				// joined interface alias as given. sysUpTime sorts numerically after the text is
				// stripped of lowercase letters and then of spaces: "12 days" becomes "12" and
				// sorts as 12. Text that is empty after stripping is replaced by '0' through
				// nullif before the cast. Any other column sorts on the device property directly.
				String orderQuery = (orderColumnName.equals("ipaddress")) ? (" order by inet(dev."
						+ orderColumnName + ") " + orderBy)
						: (orderColumnName.startsWith("iff") ? ( " order by " + orderColumnName + " " + orderBy )
								: (orderColumnName.equals("sysUpTime") ? ( " order by cast(nullif(REGEXP_REPLACE(REGEXP_REPLACE(dev."
								+ orderColumnName + ", '[a-z]*', '', 'g'), ' *', '', 'g'), '0') as int) " + orderBy) 
								: (" order by dev." + orderColumnName + " " + orderBy)));

				Query query = session.createQuery(mainQuery + querySearchKeywords
						+ orderQuery);
				
				if (!subnetIdQuery.equals(""))
					query.setLong("subnetId", subnetId);
				if (!type.equals("all"))
					query.setString("type", type);
				if (status != 3)
					query.setInteger("status", status);
				if (!searchColumn.equals("none")){
					if ("iff_status".equals(searchColumn))
						query.setInteger("searchKeywords", Integer
								.parseInt(searchKeywords));
					else
						query.setString("searchKeywords", "%" + searchKeywords
							+ "%");
				}
						
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);

				return query.list();
			}
		};
		return (List<Device>) this.run(handler);
	}
	
	/**
	 * Access Controllers as reduced Device objects holding IP, sysoid and status, highest id
	 * first.
	 */
	public List<Device> getControllersIPandSysoid() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query q = session
						.createQuery("Select new Device (dev.ipaddress, dev.sysoid, dev.deviceStatus)"
								+ " from Device as dev where dev.type = 'Access Controller' order by dev.id desc");

				return q.list();
			}
		};
		return (List<Device>) this.run(handler);
	}

	/**
	 * Accepts only a dotted chain of Java identifiers, such as "deviceStatus.status", and returns
	 * it unchanged. Each segment must begin with an identifier-start character and continue with
	 * identifier-part characters. Null, empty text, a leading, trailing or doubled dot, and
	 * characters such as spaces or parentheses throw IllegalArgumentException.
	 */
	private static String propertyPath(String path) {
		if (path == null || path.length() == 0)
			throw new IllegalArgumentException("Invalid property name: " + path);
		boolean segmentStart = true;
		for (char c : path.toCharArray()) {
			// A dot is accepted only right after a segment has started, which rejects ".a" and
			// "a..b"; the check after the loop rejects a trailing dot such as "a.".
			if (c == '.' && !segmentStart) {
				segmentStart = true;
			} else if (segmentStart ? Character.isJavaIdentifierStart(c)
					: Character.isJavaIdentifierPart(c)) {
				segmentStart = false;
			} else {
				throw new IllegalArgumentException("Invalid property name: " + path);
			}
		}
		if (segmentStart)
			throw new IllegalArgumentException("Invalid property name: " + path);
		return path;
	}

	/**
	 * Accepts "asc" or "desc" in any case with surrounding whitespace, or a blank string that
	 * leaves the database's default order. It returns the original, untrimmed text, so " DESC " is
	 * returned as given. Null and any other text throw IllegalArgumentException.
	 */
	private static String sortDirection(String orderBy) {
		if (orderBy != null) {
			String dir = orderBy.trim();
			if (dir.length() == 0 || "asc".equalsIgnoreCase(dir)
					|| "desc".equalsIgnoreCase(dir))
				return orderBy;
		}
		throw new IllegalArgumentException("Invalid sort direction: " + orderBy);
	}

}
