/*
 * Polls RF scan results and groups the SNMP values by OID and instance in a
 * MonitorRfScanAPFullInfoImpl. Each assembled scan entry then becomes an AcRfScan row stamped with
 * the shared processTime. Entries with status 1 are not stored, and any entry that fails to
 * convert is logged and skipped.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.enterprise.accton.accessController.MonitorRfScanAPFullInfoImpl;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.RfScanAPInfo;
import ae.galdetor.arena.networkManager.db.dao.AcRfScanDAO;
import ae.galdetor.arena.networkManager.db.model.AcRfScan;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.MonitorResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * this thread will retrieve, parse and save the RF data
 */
public class SaveRfDataThread extends SaveDataThread {

	/**
	 * Indexed by the status code minus one, so code 4 maps to "Rogue"; a code outside 1 to 6
	 * throws and the entry is dropped.
	 */
	private String[] statusArray = { "Managed", "Unknown", "Standalone ",
			"Rogue", "Ignored Rogue", "Manually Attack" };
	private String[] securityArray = { "Open", "WEP", "WPA" };

	public SaveRfDataThread(String name) {
		super(name);
	}

	@Override
	protected MonitorResult getResult() {
		return AsyncMonitorUtil.getInstance().pollRfMonitorResult();
	}

	@Override
	protected void failOver() throws Exception {
		// do nothing
	}

	@Override
	protected void saveToDB(List<SnmpResult> results) throws Exception {
		MonitorRfScanAPFullInfoImpl rfScan = new MonitorRfScanAPFullInfoImpl();
		// A varbind whose instance cannot be parsed throws a RuntimeException and is left out,
		// while the remaining varbinds are still added.
		for (SnmpResult result : results) {
			try {
				Map<Object, String> map = new LinkedHashMap<Object, String>();
				map.put(rfScan.parseInstance(result.getOid(), result
						.getInstance()), result.getValue());
				rfScan.put(result.getOid(), map);
			} catch (RuntimeException e) {
				// do nothing
			}

		}
		for (RfScanAPInfo entry : rfScan.getInstances()) {
			try {
				// Status 1 maps to the first label and is never saved.
				if ("1".equals(entry.getWsRFScanAPStatus())) {
					continue;
				}
				AcRfScan rfScanEntry = new AcRfScan();
				rfScanEntry.setAc(device);
				String ssid = entry.getWsRFScanAPSSID();
				if (ssid.length() > 30) {
					ssid = ssid.substring(0, 30);
				}
				rfScanEntry.setSsid(ssid);
				rfScanEntry.setAdHoc("0".equals(entry.getWsRFScanAPAdHoc()));
				// Colons become spaces, so 00:1A:2B is stored as 00 1A 2B.
				rfScanEntry.setBssid(entry.getWsRFScanAPBSSID()
						.replace(":", " "));
				try {
					// A missing or non-numeric channel is stored as 0 instead of dropping the
					// entry.
					rfScanEntry.setChannel(Short.parseShort(entry
							.getWsRFScanAPChannel()));
				} catch (Exception e) {
					rfScanEntry.setChannel((short) 0);
				}
				String age = entry.getWsRFScanAPDiscoveredAge();
				rfScanEntry
						.setDiscoveredAge(age == null ? 0 : Long.parseLong(age) / 100);
				rfScanEntry.setHighestRate(entry.getWsRFScanAPHighRate());
				int index = Integer.parseInt(entry.getWsRFScanAPStatus()) - 1;
				String status = statusArray[index];
				rfScanEntry.setStatus(status);
				String mode = physicalModeAnalyzer(entry
						.getWsRFScanAPDot11nMode(), entry
						.getWsRFScanAPDot11acMode(), entry
						.getWsRFScanAPPhysicalMode());
				rfScanEntry.setPhysicalMode(mode);
				if (entry.getWsRFScanAPSecurityMode() != null) {
					// Security code 2 gives "WEP"; a null code leaves the security mode unset.
					index = Integer.parseInt(entry.getWsRFScanAPSecurityMode()) - 1;
					String security = securityArray[index];
					rfScanEntry.setSecurityMode(security);
				}
				rfScanEntry.setRecordTime(processTime);
				AcRfScanDAO.getInstance().saveOrUpdate(rfScanEntry);
			} catch (Exception e) {
				// any exception will ignore current entry.
				log.warn("cannot retrieve Rf scan entry");
			}
		}

	}

	/**
	 * Builds the mode label and treats null 802.11n or 802.11ac flags as 0. Mode 1 with both flags
	 * 1 gives "802.11 a/n/ac"; any other mode with n at 1 gives "802.11 b/g/n", and the ac flag is
	 * ignored there. A null mode throws, and the caller's catch turns that into a skipped entry.
	 */
	private String physicalModeAnalyzer(String n, String ac, String mode) {
		if (n == null)
			n = "0";
		if (ac == null)
			ac = "0";
		String result = "802.11 ";
		if (mode.equals("1")) {
			result += "a";
			if (n.equals("1")) {
				result += "/n";
			}
			if (ac.equals("1")) {
				result += "/ac";
			}
		} else {
			result += "b/g";
			if (n.equals("1")) {
				result += "/n";
			}
		}

		return result;
	}

}
