/*
 * Writes a device's management IP settings over SNMP, one scalar per column under sysOid +
 * DHCPparentOID. Action argument 0 selects the mode. "1" writes only column 1 and returns. Any
 * other value is sent with the remaining arguments in one multi-value set. If that set throws and
 * the requested address differs from the one read just before, the helper is pointed at the new
 * address. When the device answers there with that address, a manual discovery event is sent for
 * it.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.eap;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.core.IpAddressV4;
import ae.galdetor.arena.networkManager.common.discovery.SnmpSettings;
import ae.galdetor.arena.networkManager.common.discovery.SnmpV3Settings;
import ae.galdetor.arena.networkManager.common.event.discovery.ManualDiscoveryEvent;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Configures the management IP settings of a device.
 */
public class SetIpMgmt implements IDeviceConfig {
	/**
	 * Column k is addressed as sysOid + this + k + ".0".
	 */
	private static final String DHCPparentOID = ".1.1.1.";
	private static final Log log = DDELog.LOG;

	/**
	 * Sets DHCP on the device, or otherwise the static IP settings. If the IP address changed, a manual
	 * discovery is started for the new address.
	 * 
	 * @return whether a rediscovery of the new IP address was triggered
	 * @exception TimeoutArenaEventException
	 *                whenever SnmpTimedoutException occurs
	 * @exception ConfModelException
	 *                whenever another SnmpException occurs
	 */
	public Object run(String deviceIp, String sysOid, Action action, Map commands) throws ArenaException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(deviceIp);
		// One slot per column. size counts the filled slots because null arguments are skipped, so
		// trailing slots can stay empty.
		ISnmpValue[] values = new ISnmpValue[6];
		boolean rediscover = false;
		String ipAddress = null;
		int size = 0;
		int ipIn = 0;

		try {
			// action argument n is written to OID column n + 1; the IP address (column 2) is collected last
			for (int i = 1, k = 1; i < 7; i++) {
				String value;
				byte type;
				// Columns are visited in the order 1, 5, 6, 4, 3, 2, so a non-null IP argument
				// always lands in values[size - 1].
				switch (i) {
				case 1:
					value = action.getArg(String.valueOf(0));
					type = 2;
					k = 1;
					// A null argument 0 throws here and ends as a ConfModelException, so past this
					// point values[0] is always column 1.
					if (value.equals("1")) {
						// A timeout on this single write is ignored, and run reports no
						// rediscovery.
						try {
							helper.set(SnmpElementFactory.getInstance().createSnmpValue(
									new SnmpOid(sysOid + DHCPparentOID + k + ".0"), type,
									value));
						} catch (SnmpTimedoutException e) {
						}
						return rediscover;
					}
					break;
				case 2:
					k = 5;
					value = action.getArg(String.valueOf(4));
					type = 64;
					break;
				case 3:
					k = 6;
					value = action.getArg(String.valueOf(5));
					type = 64;
					break;
				case 4:
					k = 4;
					value = action.getArg(String.valueOf(3));
					type = 64;
					break;
				case 5:
					k = 3;
					value = action.getArg(String.valueOf(2));
					type = 64;
					break;
				default:
					k = 2;
					value = action.getArg(String.valueOf(1));
					type = 64;
					ipAddress = value;
					ipIn = 1;
					break;
				}
				if (null != value) {
					values[size++] = SnmpElementFactory.getInstance().createSnmpValue(
							new SnmpOid(sysOid + DHCPparentOID + k + ".0"), type, value);
				}
			}

			// Reads the values as they are before the change: ipDhcp[1] comes from column 2
			// whenever argument 1 was non-null.
			ISnmpValue[] ipDhcp = helper.get(new SnmpOid[] { values[0].getOid(), values[size - 1].getOid() });
			try {
				// 6 slots * 3 * 1000 gives 18000, however many slots were filled.
				helper.setTimeout(values.length * 3 * 1000);
				helper.set(values);
			} catch (Exception e) {
				// Only a failing set reaches this path, and its exception is not rethrown, so run
				// then returns normally.
				if (ipIn != 0) {
					if (!new IpAddressV4(ipAddress).equals(ipDhcp[0 + 1].getValue())) {
						// From here on the helper addresses the new IP, and reading column 2 there
						// confirms that the device took it.
						helper.setTargetIpAddress(new IpAddressV4(ipAddress));
						try {
							ISnmpValue[] newIPValue = helper.get(new SnmpOid[] { new SnmpOid(sysOid + DHCPparentOID + 2
									+ ".0") });
							if (newIPValue[0].getValueAsString().equals(ipAddress)) {
								ManualDiscoveryEvent discoveryEvent = new ManualDiscoveryEvent();

								ArrayList<String> ips = new ArrayList<String>();
								ips.add(ipAddress);

								discoveryEvent.setIpList(ips);
								SnmpProfile profile = SnmpProfileDAO.getInstance().getProfileByDeviceAddress(deviceIp);

								SnmpSettings snmpSettings;

								// "V1/V2C" in any case selects community settings; any other
								// version selects SnmpV3Settings, using the profile stored for the
								// old address.
								if (profile.getVersion().equalsIgnoreCase("V1/V2C"))
									snmpSettings = new SnmpSettings(profile);
								else
									snmpSettings = new SnmpV3Settings(profile);
								discoveryEvent.setSnmpSettings(snmpSettings);
								try {
									EventManager.getInstance().sendServerEvent(discoveryEvent);
									rediscover = true;
								} catch (Exception e2) {
									log.error("Could not send manual discovery event for new IP " + ipAddress, e);
								}
							}
						} catch (Exception e1) {
							// Any failure while checking the new address is only logged, and
							// rediscover stays false.
							log.error("Do not know if the IP changed from " + deviceIp + " to " + ipAddress, e);
						}
					}
				}
			}
		} catch (SnmpTimedoutException e) {
			// Timeouts from the reads or the mode write become TimeoutArenaEventException; other
			// SNMP errors become ConfModelException.
			log.error("Device with IP Address " + deviceIp + "Details " + e);
			throw new TimeoutArenaEventException(e.getMessage());
		} catch (SnmpException e) {
			log.error("Device with IP Address " + deviceIp + "Details " + e);
			throw new ConfModelException(e.getMessage());
		} catch (Exception e) {
			// Other errors, such as a null argument 0, become a ConfModelException carrying the
			// exception's string form.
			log.error("Device with IP Address " + deviceIp + "Details " + e, e);
			throw new ConfModelException(String.valueOf(e));
		}
		return rediscover;
	}
}
