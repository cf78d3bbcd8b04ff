/*
 * Turns one SNMP poll of a wireless access controller into stored monitoring rows. saveToDB sorts
 * the raw results into three groups: controller-wide status, per-AP resource counters and per-AP
 * radio values. It builds one Ac row for the controller and one ApResource row for each managed AP
 * it recognises. It then checks those values against per-AP, per-controller and global thresholds,
 * storing each updated match flag. Earlier controller and AP rows get updateTag before the new
 * rows are saved. When no usable controller row can be built, failOver writes rows carried forward
 * from the last record or zeroed instead.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;
import ae.galdetor.arena.configurationManager.enterprise.accton.accessController.MonitorAPRadioStatusInfoImpl;
import ae.galdetor.arena.configurationManager.enterprise.accton.accessController.MonitorAPResourceInfoImpl;
import ae.galdetor.arena.configurationManager.enterprise.accton.accessController.MonitorGlobalStatusInfoImpl;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.GlobalStatusInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPRadioStatusInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPResourceInfo;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao.AcSubThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao.AcThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Ac;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThresholdMatch;
import ae.galdetor.arena.networkManager.db.model.AcSubThreshold;
import ae.galdetor.arena.networkManager.db.model.AcThreshold;
import ae.galdetor.arena.networkManager.db.model.AcThresholdMatch;
import ae.galdetor.arena.networkManager.db.model.ApResource;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.datahandler.AMDashboardServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.MonitorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Reads the inherited device, processTime and log throughout. Every row it writes is stamped with
 * processTime, and every rate it computes is measured from that same instant.
 */
public class SaveAcDataThread extends SaveDataThread {
	/**
	 * OIDs listed here are treated as single-valued controller status. saveToDB stores them with
	 * ".0" appended and does not parse an instance.
	 */
	private List<String> statusOids = new ArrayList<String>(Arrays.asList(".1.34.1.12.6", ".1.34.1.12.9",
			".1.34.1.12.10", ".1.34.1.12.11", ".1.34.1.12.14", ".1.34.1.12.16"));

	/**
	 * OIDs listed here are per-AP resource table columns and go to the resource parser. Any OID in
	 * neither list is handed to the radio status parser.
	 */
	private List<String> apResourceOids = new ArrayList<String>(Arrays.asList(".1.34.6.3.1.2", ".1.34.6.3.1.4",
			".1.34.6.3.1.6", ".1.34.6.3.1.9", ".1.34.6.1.1.36", ".1.34.6.1.1.37"));

	public SaveAcDataThread(String name) {
		super(name);
	}

	/**
	 * Supplies this thread's next controller result from the shared AsyncMonitorUtil instance.
	 */
	@Override
	protected MonitorResult getResult() {
		return AsyncMonitorUtil.getInstance().pollAcMonitorResult();
	}

	/**
	 * Writes a controller row and one AP row per managed AP when live controller data is missing.
	 * It reuses the previous values only where the earlier record exists and the relevant status
	 * is 0; otherwise it writes zeros. saveToDB calls it after loading the same lists itself, so
	 * both lookups run a second time here.
	 */
	@Override
	protected void failOver() throws Exception {
		// need add ap resource for managed ap when ac down

		List<Device> apList = null;
		// A failed managed-AP lookup is swallowed and treated as no APs. Only the controller row
		// is then written, with a connect-failed count of 0.
		try {
			apList = DeviceDAO.getInstance().loadManageAPs(device.getId());
		} catch (Exception e) {
			// do nothing
		}
		if (apList == null) {
			apList = new ArrayList<Device>(0);
		}

		List<ApResource> oldList = null;
		// Unlike the AP lookup, a failure here is logged and rethrown, so nothing is written for
		// this pass.
		try {
			oldList = ApResourceDAO.getInstance().getLatestResourceByAC(device.getId());
		} catch (Exception e) {
			log.error("load device " + device.getIpaddress() + " latest AP resources failed");
			throw e;
		}

		List<ApResource> resources = new ArrayList<ApResource>();
		// The latest stored controller row is the source for carried-forward values. It may be
		// null on the first ever pass.
		Ac oldData = AcDAO.getInstance().getLatestRecord(device.getId());

		Ac acRecord = new Ac();
		acRecord.setAc(device);

		// Zeros are written when there is no earlier row or the controller status is anything but
		// 0. For example, with status 1 and 12 managed APs, every counter becomes 0 and
		// connect-failed becomes 12.
		if (oldData == null || !(0 == device.getStatus().status())) {
			// no usable earlier record, start from zero
			acRecord.setManagedAP((short) 0);
			acRecord.setUnknownAP((short) 0);
			acRecord.setRougeAP((short) 0);
			acRecord.setClient((short) 0);
			acRecord.setWlanUtilization((short) 0);
			// Every managed AP is counted as failed to connect, because the controller could not
			// report on any of them.
			acRecord.setConnectFailedAP((short) apList.size());
			acRecord.setMemory((short) 0);
			acRecord.setCpu((short) 0);
			acRecord.setReceive(0L);
			acRecord.setTransmit(0L);
		} else {
			// Status 0 with an earlier row: every controller figure, including traffic totals, is
			// copied unchanged so charts stay flat rather than drop to zero.
			acRecord.setManagedAP(oldData.getManagedAP());
			acRecord.setUnknownAP(oldData.getUnknownAP());
			acRecord.setRougeAP(oldData.getRougeAP());
			acRecord.setClient(oldData.getClient());
			acRecord.setWlanUtilization(oldData.getWlanUtilization());
			acRecord.setConnectFailedAP(oldData.getConnectFailedAP());
			acRecord.setMemory(oldData.getMemory());
			acRecord.setCpu(oldData.getCpu());
			acRecord.setReceive(oldData.getReceive());
			acRecord.setTransmit(oldData.getTransmit());
		}

		// for manage resource
		// one by one, add into db
		for (Device ap : apList) {
			ApResource oldAPRes = null;
			// Linear search by database id for this AP's latest stored resource row. Absence
			// leaves oldAPRes null and forces a zeroed row.
			for (ApResource old : oldList) {
				if (old.getAp().getId().longValue() == ap.getId().longValue()) {
					oldAPRes = old;
					break;
				}
			}

			ApResource apRes = null;
			// An AP with no earlier row, or with any status other than 0, gets a fully zeroed row.
			// That includes the cumulative "last" counters, so the next live pass computes its
			// deltas from 0.
			if (oldAPRes == null || !(ap.getStatus().status() == 0)) {
				apRes = new ApResource();

				apRes.setAp(ap);
				apRes.setRecordTime(processTime);

				apRes.setCpu((short) 0);
				apRes.setMemory((short) 0);

				apRes.setTransmitBytes(0L);
				apRes.setLastTransmitBytes(0L);
				apRes.setReceiveBytes(0L);
				apRes.setLastReceiveBytes(0L);

				apRes.setWlanReceiveBytes(0L);
				apRes.setLastWlanReceiveBytes(0L);
				apRes.setWlanTransmitBytes(0L);
				apRes.setLastWlanTransmitBytes(0L);

				apRes.setIf1Channel((short) 0);
				apRes.setIf1Power((short) 0);
				// Usage ratios are strings, and "0.0" is the same zero form that loadAPRadio
				// writes.
				apRes.setIf1RXUsageRatio("0.0");
				apRes.setIf1TXUsageRatio("0.0");
				apRes.setIf1User((short) 0);
				apRes.setIf1Util((short) 0);
				apRes.setIf2Channel((short) 0);
				apRes.setIf2Power((short) 0);
				apRes.setIf2RXUsageRatio("0.0");
				apRes.setIf2TXUsageRatio("0.0");
				apRes.setIf2User((short) 0);
				apRes.setIf2Util((short) 0);
			} else {
				// An AP with status 0 and an earlier row is carried forward as a copy. Only the
				// record time changes, so the old row object itself is not modified.
				apRes = oldAPRes.copyData();
				apRes.setRecordTime(processTime);
			}

			resources.add(apRes);
		}

		// save record and resource
		int count = AcDAO.getInstance().updateTag(device.getId());
		if (count == 0) {
			log.warn("Is first record on device: " + device.getIpaddress());
		}

		// The time is set just before saving, so it matches the AP rows stamped with processTime
		// above.
		acRecord.setRecordTime(processTime);

		AcDAO.getInstance().saveOrUpdate(acRecord);

		// prepare for update tag
		List<Long> oldIds = new ArrayList<Long>();
		// The ids of the rows that were current before this pass are collected, so only those rows
		// get updateTag, not the rows saved below.
		for (ApResource resource : oldList) {
			oldIds.add(resource.getId());
		}

		// A failed updateTag on the old AP rows is logged but does not stop the new rows from
		// being saved.
		if (!oldIds.isEmpty()) {
			try {
				ApResourceDAO.getInstance().updateTag(oldIds);
			} catch (Exception e) {
				log.error("update device " + device.getIpaddress() + " AP failed");
			}
		}

		// Each AP row is saved on its own, so one failure is logged and the remaining APs are
		// still written.
		for (ApResource resource : resources) {
			try {
				ApResourceDAO.getInstance().saveOrUpdate(resource);
			} catch (Exception e) {
				log.error("save device " + device.getIpaddress() + " AP " + resource.getAp().getIpaddress() + " failed");
			}
		}
	}

	/**
	 * Full pass over one poll. Parse and route the results, load thresholds, and build the
	 * controller row; if that fails, hand over to failOver. Otherwise build the AP rows, fill in
	 * the radio data, save the controller row, run the radio threshold checks, tag the old AP rows
	 * and save the new ones.
	 */
	@Override
	protected void saveToDB(List<SnmpResult> results) throws Exception {
		MonitorGlobalStatusInfoImpl globalStatusInfo = new MonitorGlobalStatusInfoImpl();
		MonitorAPResourceInfoImpl apResourceInfo = new MonitorAPResourceInfoImpl();
		MonitorAPRadioStatusInfoImpl radioStatusInfo = new MonitorAPRadioStatusInfoImpl();

		// Each result goes to exactly one of the three holders. Status OIDs are checked first,
		// then resource OIDs, and everything else is treated as radio data.
		for (SnmpResult result : results) {
			if (statusOids.contains(result.getOid())) {
				// Status values are scalars, so the ".0" instance suffix is added to form the full
				// key the status holder reads.
				globalStatusInfo.put(result.getOid() + ".0", result.getValue());
			} else {
				if (apResourceOids.contains(result.getOid())) {
					// A RuntimeException while parsing or storing drops only this result; the
					// others are still processed.
					try {
						// Each result is passed to put as its own single-entry map, keyed by the
						// instance that parseInstance derives from the OID and instance.
						Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
						instanceValues.put(
								apResourceInfo.parseInstance(result.getOid(), result.getInstance()),
								result.getValue());
						apResourceInfo.put(result.getOid(), instanceValues);
					} catch (RuntimeException e) {
						// skip this result
					}
				} else {
					try {
						Map<Object, String> instanceValues = new LinkedHashMap<Object, String>();
						instanceValues.put(
								radioStatusInfo.parseInstance(result.getOid(), result.getInstance()),
								result.getValue());
						radioStatusInfo.put(result.getOid(), instanceValues);
					} catch (RuntimeException e) {
						// skip this result
					}
				}
			}
		}

		List<ApResource> resources = new ArrayList<ApResource>();

		// load Threshold
		List<AcThreshold> utilTh = AcMonitorUtil.getInstance().getThreshold(device.getId(), "radioUtil");
		List<AcThreshold> userTh = AcMonitorUtil.getInstance().getThreshold(device.getId(), "radioUser");
		List<AcThreshold> cpuTh = AcMonitorUtil.getInstance().getThreshold(device.getId(), "apCpu");
		List<AcThreshold> memoryTh = AcMonitorUtil.getInstance().getThreshold(device.getId(), "apMemory");
		List<AcThreshold> wlanRcvBytesTh = AcMonitorUtil.getInstance().getThreshold(device.getId(),
				"apWlanReceiveBytes");
		List<AcThreshold> wlanTrmBytesTh = AcMonitorUtil.getInstance().getThreshold(device.getId(),
				"apWlanTransmitBytes");

		// The same six metric types loaded from the global threshold set. They are checked
		// alongside the controller-specific ones, each with its own match records.
		List<AcGlobalThreshold> gUtilTh = AcMonitorUtil.getInstance().getGlobalThreshold("radioUtil");
		List<AcGlobalThreshold> gUserTh = AcMonitorUtil.getInstance().getGlobalThreshold("radioUser");
		List<AcGlobalThreshold> gCpuTh = AcMonitorUtil.getInstance().getGlobalThreshold("apCpu");
		List<AcGlobalThreshold> gMemoryTh = AcMonitorUtil.getInstance().getGlobalThreshold("apMemory");
		List<AcGlobalThreshold> gWlanRcvBytesTh = AcMonitorUtil.getInstance().getGlobalThreshold("apWlanReceiveBytes");
		List<AcGlobalThreshold> gWlanTrmBytesTh = AcMonitorUtil.getInstance()
				.getGlobalThreshold("apWlanTransmitBytes");

		Ac acRecord = null;

		// monitorAC returns null when values are still missing and throws when a status value is
		// not a valid short. Either way acRecord stays null and the pass falls to failOver below.
		try {
			acRecord = this.monitorAC(globalStatusInfo);
		} catch (Exception e) {
			// AC did not return any result, so ignore this dataRecord
		}

		// A failed lookup ends the pass; no rows are written beside the earlier ones.
		List<ApResource> oldList = null;
		try {
			oldList = ApResourceDAO.getInstance().getLatestResourceByAC(device.getId());
		} catch (Exception e) {
			log.error("load device " + device.getIpaddress() + " latest AP resources failed");
			throw e;
		}
		// A null result is treated as no earlier AP rows, so every AP below starts with zero
		// deltas.
		if (oldList == null) {
			oldList = new ArrayList<ApResource>(0);
		}

		List<Device> apList = null;
		try {
			// A failed lookup is ignored like an empty one. With no managed APs, loadResource
			// matches no MAC and builds no AP rows.
			apList = DeviceDAO.getInstance().loadManageAPs(device.getId());
		} catch (Exception e) {
			// do nothing
		}
		if (apList == null) {
			apList = new ArrayList<Device>(0);
		}

		// Both lists above were already loaded, but failOver loads them again itself and returns
		// without doing anything else here.
		if (acRecord == null) {
			// need add ap resource for managed ap when ac down
			this.failOver();
			return;
		}

		// Must run before loadAPRadio. loadAPRadio only fills radio fields on AP rows that
		// loadResource has already added to resources. loadResource may also set the controller's
		// receive and transmit totals before it is saved.
		this.loadResource(apResourceInfo, resources, oldList, apList, acRecord, cpuTh, memoryTh, gCpuTh, gMemoryTh,
				wlanRcvBytesTh, wlanTrmBytesTh, gWlanRcvBytesTh, gWlanTrmBytesTh);
		// Runtime errors from parsing radio numbers are not caught in loadAPRadio. One bad
		// channel, power, utilization or client value ends saveToDB here, before any row is saved.
		this.loadAPRadio(radioStatusInfo, resources);

		// Tags the earlier controller rows first, so the row saved next is the only untagged one
		// for this device.
		AcDAO.getInstance().updateTag(device.getId());

		// check with static threshold
		acRecord.setRecordTime(processTime);

		// The controller row is saved before the radio checks, so a failure in those checks cannot
		// block it.
		AcDAO.getInstance().saveOrUpdate(acRecord);

		// Radio checks run after loadAPRadio has set the If1 and If2 fields. An AP row without
		// radio data has null fields, so its comparison throws and is skipped by the empty catch.
		this.compareWithACThreshold(resources, utilTh, userTh);
		this.compareWithGlobalThreshold(resources, gUtilTh, gUserTh);

		// prepare for update tag
		List<Long> oldIds = new ArrayList<Long>();
		// The same ordering rule as in failOver applies: only the rows that were current before
		// this pass are tagged.
		for (ApResource resource : oldList) {
			oldIds.add(resource.getId());
		}

		if (!oldIds.isEmpty()) {
			try {
				ApResourceDAO.getInstance().updateTag(oldIds);
			} catch (Exception e) {
				log.error("update device " + device.getIpaddress() + " AP failed");
			}
		}

		// Saving each AP row on its own keeps one bad row from losing the rest.
		for (ApResource resource : resources) {
			try {
				ApResourceDAO.getInstance().saveOrUpdate(resource);
			} catch (Exception e) {
				log.error("save device " + device.getIpaddress() + " AP " + resource.getAp().getIpaddress() + " failed");
			}
		}
	}

	/**
	 * Builds the controller row from the polled status values plus the latest dashboard CPU and
	 * memory readings. Any value still missing is taken from the last stored row. The result is
	 * null if something is still empty after that.
	 */
	private Ac monitorAC(GlobalStatusInfo statusInfo) {
		Ac acPerf = new Ac();
		acPerf.setAc(device);

		if (statusInfo != null) {
			// Each status field is parsed as a short only when present; absent fields stay null
			// for the back-fill step. A non-numeric value throws NumberFormatException out of this
			// method.
			acPerf.setManagedAP(statusInfo.getWsTotalManagedAPs() != null
					? Short.parseShort(statusInfo.getWsTotalManagedAPs()) : null);
			acPerf.setUnknownAP(statusInfo.getWsTotalUnknownAPs() != null
					? Short.parseShort(statusInfo.getWsTotalUnknownAPs()) : null);
			acPerf.setRougeAP(statusInfo.getWsTotalRogueAPs() != null
					? Short.parseShort(statusInfo.getWsTotalRogueAPs()) : null);
			acPerf.setClient(statusInfo.getWsTotalAuthenticatedClients() != null
					? Short.parseShort(statusInfo.getWsTotalAuthenticatedClients()) : null);
			acPerf.setWlanUtilization(statusInfo.getWsWLANUtilization() != null
					? Short.parseShort(statusInfo.getWsWLANUtilization()) : null);
			acPerf.setConnectFailedAP(statusInfo.getWsTotalConnectionFailedAPs() != null
					? Short.parseShort(statusInfo.getWsTotalConnectionFailedAPs()) : null);
		}

		DataSourceResult cpuResult = null;
		try {
			// A missing dashboard value raises UnavailableDataException, which is swallowed. The
			// field then stays null and may be back-filled from the stored row.
			cpuResult = AMDashboardServerManager.getInstance().getLatestDeviceMontiorValue("cpuUtilization",
					device.getIpaddress());
		} catch (UnavailableDataException e) {
			// do nothing null means no monitor data avaible
		}

		DataSourceResult memoryResult = null;
		try {
			memoryResult = AMDashboardServerManager.getInstance().getLatestDeviceMontiorValue("memoryUtil",
					device.getIpaddress());
		} catch (UnavailableDataException e) {
			// do nothing but null means no monitor data avaible
		}

		// The dashboard value is narrowed with shortValue. A reading with a fraction, such as
		// 37.8, is stored as 37.
		if (cpuResult != null) {
			acPerf.setCpu(cpuResult.getValue().shortValue());
		}

		if (memoryResult != null) {
			acPerf.setMemory(memoryResult.getValue().shortValue());
		}

		// fill empty values from the latest record
		if (acPerf.containEmptyValue()) {
			// The stored row is loaded only when something is missing, so a complete poll costs no
			// database read. Receive and transmit are not filled here; loadResource sets them
			// later.
			Ac oldData = AcDAO.getInstance().getLatestRecord(device.getId());

			if (oldData != null) {
				if (acPerf.getClient() == null)
					acPerf.setClient(oldData.getClient());

				if (acPerf.getManagedAP() == null)
					acPerf.setManagedAP(oldData.getManagedAP());

				if (acPerf.getRougeAP() == null)
					acPerf.setRougeAP(oldData.getRougeAP());

				if (acPerf.getUnknownAP() == null)
					acPerf.setUnknownAP(oldData.getUnknownAP());

				if (acPerf.getCpu() == null)
					acPerf.setCpu(oldData.getCpu());

				if (acPerf.getMemory() == null)
					acPerf.setMemory(oldData.getMemory());

				if (acPerf.getWlanUtilization() == null)
					acPerf.setWlanUtilization(oldData.getWlanUtilization());

				if (acPerf.getConnectFailedAP() == null)
					acPerf.setConnectFailedAP(oldData.getConnectFailedAP());
			}
		}

		// check empty
		try {
			// A row that still has gaps after back-fill, for example on the first pass with no
			// stored row, returns null, and saveToDB treats that as a failed poll.
			if (acPerf.containEmptyValue()) {
				log.warn("controller still contain empty value");
				return null;
			} else {
				return acPerf;
			}
		} catch (Exception e) {
			// If the emptiness check itself throws, the partly filled row is still returned and
			// will be saved.
			log.warn("cannot process empty value");
			return acPerf;
		}
	}

	/**
	 * Copies each radio instance's channel, power, utilization, client count and usage ratios onto
	 * the AP row with the same MAC. It then runs that AP's own radio thresholds.
	 */
	private void loadAPRadio(ManagedAPRadioStatusInfo radioInfo, List<ApResource> resources) {
		for (ManagedAPRadioStatusInfo info : radioInfo.getInstances()) {
			// The reported MAC is converted to the hex format used for AP devices, so it can be
			// compared as a plain string with getMacaddress.
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());
			for (ApResource resource : resources) {
				// Every resource is checked, with no break, so duplicate rows for the same MAC
				// would all receive this radio's values.
				if (mac.equals(resource.getAp().getMacaddress())) {
					// Radio "1" fills the If1 fields; any other radio value, not only "2", fills
					// the If2 fields.
					if ("1".equals(info.getRadio())) {
						// These parses are not guarded. A non-numeric value ends the whole method
						// and leaves saveToDB.
						resource.setIf1Channel(Short.parseShort(info.getWsManagedAPRadioChannel()));
						resource.setIf1Power(Short.parseShort(info.getWsManagedAPRadioTxPowerDbm()));
						resource.setIf1Util(Short.parseShort(info.getWsManagedAPRadioWLANUtilization()));
						resource.setIf1User(Short.parseShort(info.getWsManagedAPRadioAuthenticatedClients()));

						try {
							// The ratio keeps at most its first six characters, so "0.123456"
							// becomes "0.1234". A null ratio, or one shorter than six characters,
							// throws and is stored as "0.0".
							resource.setIf1TXUsageRatio(info.getWsManagedAPRadioWLANBytesTxUsage().substring(0, 6));
							// "0.0000" is rewritten to "0.0", matching the zero form used
							// everywhere else in this class.
							if ("0.0000".equals(resource.getIf1TXUsageRatio())) {
								resource.setIf1TXUsageRatio("0.0");
							}
						} catch (Exception e) {
							resource.setIf1TXUsageRatio("0.0");
						}

						try {
							resource.setIf1RXUsageRatio(info.getWsManagedAPRadioWLANBytesRxUsage().substring(0, 6));
							if ("0.0000".equals(resource.getIf1RXUsageRatio())) {
								resource.setIf1RXUsageRatio("0.0");
							}
						} catch (Exception e) {
							resource.setIf1RXUsageRatio("0.0");
						}
					} else {
						resource.setIf2Channel(Short.parseShort(info.getWsManagedAPRadioChannel()));
						resource.setIf2Power(Short.parseShort(info.getWsManagedAPRadioTxPowerDbm()));
						resource.setIf2Util(Short.parseShort(info.getWsManagedAPRadioWLANUtilization()));
						resource.setIf2User(Short.parseShort(info.getWsManagedAPRadioAuthenticatedClients()));

						try {
							resource.setIf2TXUsageRatio(info.getWsManagedAPRadioWLANBytesTxUsage().substring(0, 6));
							if ("0.0000".equals(resource.getIf2TXUsageRatio())) {
								resource.setIf2TXUsageRatio("0.0");
							}
						} catch (Exception e) {
							resource.setIf2TXUsageRatio("0.0");
						}

						try {
							resource.setIf2RXUsageRatio(info.getWsManagedAPRadioWLANBytesRxUsage().substring(0, 6));
							if ("0.0000".equals(resource.getIf2RXUsageRatio())) {
								resource.setIf2RXUsageRatio("0.0");
							}
						} catch (Exception e) {
							resource.setIf2RXUsageRatio("0.0");
						}
					}

					// The per-AP radio thresholds run once per matched radio instance, so an AP
					// reporting two radios is checked twice in one pass. They run only when If1 TX
					// and If2 RX ratios are both set.
					try {
						if (resource.getIf1TXUsageRatio() != null && resource.getIf2RXUsageRatio() != null) {
							compareWithSingleThreshold(device.getId(), device.getIpaddress(), mac, resource);
						}
					} catch (NumberFormatException e) {
						log.error("cannot convert value to Integer type", e);
					} catch (Exception e) {
						log.error("cannot save Ap radio in DB", e);
					}
				}
			}
		}
	}

	/**
	 * Builds one AP row per resource instance whose MAC matches a managed AP. It turns cumulative
	 * byte counters into deltas against the AP's previous row and runs the CPU, memory and traffic
	 * threshold checks. The controller's traffic totals are derived from the AP rows.
	 */
	private void loadResource(ManagedAPResourceInfo resourceInfo, List<ApResource> apResources,
			List<ApResource> oldList, List<Device> apList, Ac acRecord, List<AcThreshold> cpuTh,
			List<AcThreshold> memoryTh, List<AcGlobalThreshold> gCpuTh, List<AcGlobalThreshold> gMemoryTh,
			List<AcThreshold> wlanRcvTh, List<AcThreshold> wlanTrmTh, List<AcGlobalThreshold> gWlanRcvTh,
			List<AcGlobalThreshold> gWlanTrmTh) {

		// Running Ethernet byte totals over the APs that have a controller set, written to
		// acRecord after the loop.
		long receive = 0, transmit = 0;
		for (ManagedAPResourceInfo info : resourceInfo.getInstances()) {
			// Same hex MAC form as loadAPRadio, so both methods match the same devices.
			String mac = MACUtil.convertMacToHexFormat(info.getMacAddress());

			Device ap = null;
			for (Device tempDev : apList) {
				if (mac.equals(tempDev.getMacaddress())) {
					ap = tempDev;
					break;
				}
			}
			// Instances for MACs that are not in this controller's managed AP list are skipped
			// entirely and produce no row.
			if (ap == null)
				continue;

			ApResource apRes = new ApResource();
			apRes.setAp(ap);
			apRes.setRecordTime(processTime);
			try {
				// If CPU fails to parse, memory is never read, so both can stay unset. The row is
				// still built and saved.
				apRes.setCpu(Short.parseShort(info.getWsManagedAPCpuLoading()));
				apRes.setMemory(Short.parseShort(info.getWsManagedAPMemUsage()));
			} catch (NumberFormatException e) {
				log.error("cannot convert value to Integer type", e);
			}

			ApResource oldData = null;
			// Objects.equals compares the boxed ids by value and tolerates nulls, unlike comparing
			// Long references with ==.
			for (ApResource tempData : oldList) {
				if (Objects.equals(tempData.getAp().getId(), apRes.getAp().getId())) {
					oldData = tempData;
					break;
				}
			}

			// A counter missing from the poll counts as 0, and that 0 becomes the new "last" value
			// the next pass measures from.
			long wlanByteRcv = 0, wlanByteTrm = 0, byteRcv = 0, byteTrm = 0;

			if (info.getWsManagedAPWLANBytesRecvd() != null) {
				wlanByteRcv = Long.parseLong(info.getWsManagedAPWLANBytesRecvd());
			}

			if (info.getWsManagedAPWLANBytesTransmitted() != null) {
				wlanByteTrm = Long.parseLong(info.getWsManagedAPWLANBytesTransmitted());
			}

			if (info.getWsManagedAPEthernetBytesRecvd() != null) {
				byteRcv = Long.parseLong(info.getWsManagedAPEthernetBytesRecvd());
			}

			if (info.getWsManagedAPEthernetBytesTransmitted() != null) {
				byteTrm = Long.parseLong(info.getWsManagedAPEthernetBytesTransmitted());
			}

			if (oldData != null) {
				// The delta is the current counter minus the last stored one. With last 1,000,000
				// and now 1,250,000 the delta is 250,000. A smaller current value, such as 400
				// after a counter reset, gives 0 rather than a negative delta.
				if (wlanByteRcv < oldData.getLastWlanReceiveBytes()) {
					apRes.setWlanReceiveBytes(0L);
				} else {
					apRes.setWlanReceiveBytes(wlanByteRcv - oldData.getLastWlanReceiveBytes());
				}
				// The raw counter is always kept as the new baseline, even when the delta was
				// clamped to 0.
				apRes.setLastWlanReceiveBytes(wlanByteRcv);

				if (wlanByteTrm < oldData.getLastWlanTransmitBytes()) {
					apRes.setWlanTransmitBytes(0L);
				} else {
					apRes.setWlanTransmitBytes(wlanByteTrm - oldData.getLastWlanTransmitBytes());
				}
				apRes.setLastWlanTransmitBytes(wlanByteTrm);

				if (byteRcv < oldData.getLastReceiveBytes()) {
					apRes.setReceiveBytes(0L);
				} else {
					apRes.setReceiveBytes(byteRcv - oldData.getLastReceiveBytes());
				}
				apRes.setLastReceiveBytes(byteRcv);

				if (byteTrm < oldData.getLastTransmitBytes()) {
					apRes.setTransmitBytes(0L);
				} else {
					apRes.setTransmitBytes(byteTrm - oldData.getLastTransmitBytes());
				}
				apRes.setLastTransmitBytes(byteTrm);
			} else {
				// With no earlier row there is no baseline, so the deltas are 0 and the current
				// counters become the first baseline.
				apRes.setWlanReceiveBytes(0L);
				apRes.setWlanTransmitBytes(0L);

				apRes.setLastWlanReceiveBytes(wlanByteRcv);
				apRes.setLastWlanTransmitBytes(wlanByteTrm);

				apRes.setReceiveBytes(0L);
				apRes.setTransmitBytes(0L);

				apRes.setLastReceiveBytes(byteRcv);
				apRes.setLastTransmitBytes(byteTrm);
			}

			// The controller totals add the cumulative "last" Ethernet counters, not this pass's
			// deltas, and only for APs whose controller is set.
			if (apRes.getAp().getController() != null) {
				receive += apRes.getLastReceiveBytes();
				transmit += apRes.getLastTransmitBytes();
			}

			try {
				// Traffic-rate checks need the previous row's record time, so they run only when
				// an earlier row exists.
				if (oldData != null) {
					compareWithSingleThrehold(device.getId(), device.getIpaddress(), apRes.getAp().getMacaddress(),
							apRes, oldData);
					compareWithStatisticsThreshold(device.getIpaddress(), apRes, oldData, wlanRcvTh, wlanTrmTh);
					compareWithGlobalStatisticsThreshold(device.getIpaddress(), apRes, oldData, gWlanRcvTh, gWlanTrmTh);
				}
			} catch (NumberFormatException e) {
				log.error(mac + "traffic format error", e);
			} catch (Exception e) {
				log.error("cannot save Ap performance in DB", e);
			}

			// CPU and memory checks run for every row, including an AP's first one.
			compareWithStatusThreshold(device.getIpaddress(), apRes, cpuTh, memoryTh);
			compareWithGlobalStatusThreshold(device.getIpaddress(), apRes, gCpuTh, gMemoryTh);
			apResources.add(apRes);
		}

		// Java binds && tighter than ||, so this is receive != 0 || (transmit != 0 && acRecord !=
		// null). When both totals are 0, the controller keeps whatever receive and transmit it
		// already had.
		if (receive != 0 || transmit != 0 && acRecord != null) {
			acRecord.setTransmit(transmit);
			acRecord.setReceive(receive);
		}
	}

	/**
	 * Checks one AP's radio utilization and client counts against the sub-thresholds stored for
	 * this controller and MAC.
	 */
	private void compareWithSingleThreshold(Long acId, String acIp, String mac, ApResource resource) {
		List<AcSubThreshold> utilThs = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, mac, "radioUtil");
		List<AcSubThreshold> userThs = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, mac, "radioUser");

		// Spaces in the stored MAC become colons for the alert text, for example
		// "AP(00:11:22:33:44:55) Radio 1 Utilization ".
		String desc, baseDesc = "AP(" + resource.getAp().getMacaddress().replaceAll(" ", ":");
		boolean match;

		// The same threshold is compared against radio 1 and then radio 2. Its match flag is
		// passed to and updated by both comparisons in turn, and the row is saved after each.
		for (AcSubThreshold threshold : utilThs) {
			desc = baseDesc + ") Radio 1 Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
						(double) resource.getIf1Util().shortValue(), threshold.getOperation(), threshold.getThreshold(),
						"%", acIp, threshold.getSeverity(), threshold.isMatch());

				// compareWithThreshold receives the previous match state and returns the new one.
				// That result is stored so the next pass compares against it.
				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}

			desc = baseDesc + ") Radio 2 Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
						(double) resource.getIf2Util().shortValue(), threshold.getOperation(), threshold.getThreshold(),
						"%", acIp, threshold.getSeverity(), threshold.isMatch());

				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}
		}

		// Client counts are compared with an empty unit, while utilization uses "%".
		for (AcSubThreshold threshold : userThs) {
			desc = baseDesc + ") Radio 1 Clients ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
						(double) resource.getIf1User().shortValue(), threshold.getOperation(), threshold.getThreshold(),
						"", acIp, threshold.getSeverity(), threshold.isMatch());

				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}

			desc = baseDesc + ") Radio 2 Clients ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
						(double) resource.getIf2User().shortValue(), threshold.getOperation(), threshold.getThreshold(),
						"", acIp, threshold.getSeverity(), threshold.isMatch());

				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Checks every AP row against this controller's radio utilization and client thresholds,
	 * keeping a separate match record for each radio of each AP.
	 */
	private void compareWithACThreshold(List<ApResource> aprecs, List<AcThreshold> utilTh, List<AcThreshold> userTh) {
		String baseDesc, desc, radioRedefineMac;
		boolean match;
		AcThresholdMatch matchRecord;

		for (ApResource apRes : aprecs) {
			baseDesc = "AP(" + apRes.getAp().getMacaddress().replaceAll(" ", ":");

			for (AcThreshold threshold : utilTh) {
				// The record key is the colon-form MAC plus the radio number, for example
				// "00:11:22:33:44:55:1". This lets radio 1 and radio 2 hold independent match
				// states for the same threshold.
				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":1";

				// The match record is fetched again for each radio and each threshold, so its
				// stored state is what compareWithThreshold sees.
				matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 1 Utilization ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf1Util().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"%", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					// A null radio value or missing record throws inside the try and is silently
					// skipped. The other radios and thresholds are still checked.
					matchRecord.setMatch(match);
					AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}

				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":2";

				matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 2 Utilization ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf2Util().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"%", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					matchRecord.setMatch(match);
					AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}
			}

			// Client thresholds use the same per-radio keys as utilization, but are held in
			// separate records because each record is tied to its threshold.
			for (AcThreshold threshold : userTh) {
				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":1";

				matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 1 Clients ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf1User().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					matchRecord.setMatch(match);
					AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}

				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":2";

				matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 2 Clients ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf2User().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					matchRecord.setMatch(match);
					AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Mirror of compareWithACThreshold for the global thresholds. It uses global match records, so
	 * global and controller-specific alerts keep separate states.
	 */
	private void compareWithGlobalThreshold(List<ApResource> apRecs, List<AcGlobalThreshold> utilTh,
			List<AcGlobalThreshold> userTh) {
		String baseDesc, desc, radioRedefineMac;
		boolean match;
		AcGlobalThresholdMatch matchRecord;

		for (ApResource apRes : apRecs) {
			baseDesc = "AP(" + apRes.getAp().getMacaddress().replaceAll(" ", ":");

			for (AcGlobalThreshold threshold : utilTh) {
				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":1";

				// Same per-radio key form, MAC plus ":1" or ":2", looked up in the global match
				// records.
				matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 1 Utilization ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf1Util().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"%", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					matchRecord.setMatch(match);
					AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}

				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":2";

				matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 2 Utilization ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf2Util().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"%", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					matchRecord.setMatch(match);
					AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}
			}

			for (AcGlobalThreshold threshold : userTh) {
				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":1";

				matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 1 Clients ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf1User().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					matchRecord.setMatch(match);
					AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}

				radioRedefineMac = apRes.getAp().getMacaddress().replaceAll(" ", ":") + ":2";

				matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(radioRedefineMac, threshold);
				desc = baseDesc + ") Radio 2 Clients ";
				try {
					match = AcMonitorUtil.getInstance().compareWithThreshold(desc,
							(double) apRes.getIf2User().shortValue(), threshold.getOperation(), threshold.getThreshold(),
							"", device.getIpaddress(), threshold.getSeverity(), matchRecord.isMatch());

					matchRecord.setMatch(match);
					AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Checks one AP's CPU, memory and WLAN traffic rates against the sub-thresholds stored for
	 * this controller and MAC. Each threshold's own match flag is updated and saved.
	 */
	private void compareWithSingleThrehold(Long acId, String acIp, String mac, ApResource apRes, ApResource oldData) {
		List<AcSubThreshold> cpuTh = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, mac, "apCpu");
		List<AcSubThreshold> memoryTh = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, mac, "apMemory");

		List<AcSubThreshold> wlanRcvTh = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, mac,
				"apWlanReceiveBytes");
		List<AcSubThreshold> wlanTrmTh = AcSubThresholdDAO.getInstance().getThresholdByMacAndType(acId, mac,
				"apWlanTransmitBytes");

		Double wlanRecevieRate = 0.0, wlanTransmitRate = 0.0;
		if (oldData != null) {
			// Rate = delta bytes / 1024 / elapsed seconds. With 3,072,000 bytes received 60
			// seconds after the previous row, the rate is 3000 / 60 = 50.0 KB/s.
			double timeDiff = (this.processTime.getTime() - oldData.getRecordTime().getTime()) / 1000;
			wlanRecevieRate = apRes.getWlanReceiveBytes() / 1024 / timeDiff;
			wlanTransmitRate = apRes.getWlanTransmitBytes() / 1024 / timeDiff;
		}

		String desc, baseDesc = "AP(" + apRes.getAp().getMacaddress().replaceAll(" ", ":") + ")";

		// If CPU or memory could not be parsed, the value is null. The comparison then throws
		// inside its try and is skipped.
		Short cpu = apRes.getCpu();
		Short memory = apRes.getMemory();

		boolean match;

		for (AcSubThreshold threshold : cpuTh) {
			desc = baseDesc + " CPU Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, (double) cpu.shortValue(),
						threshold.getOperation(), threshold.getThreshold(), "%", acIp, threshold.getSeverity(),
						threshold.isMatch());

				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}
		}

		for (AcSubThreshold threshold : memoryTh) {
			desc = baseDesc + " Memory Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, (double) memory.shortValue(),
						threshold.getOperation(), threshold.getThreshold(), "%", acIp, threshold.getSeverity(),
						threshold.isMatch());

				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}
		}

		// Traffic thresholds are compared in KB/s, using the rates computed above rather than raw
		// byte counts.
		for (AcSubThreshold threshold : wlanRcvTh) {
			desc = baseDesc + " Wlan Receive Traffic ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, wlanRecevieRate, threshold.getOperation(),
						threshold.getThreshold(), " KB/s", acIp, threshold.getSeverity(), threshold.isMatch());

				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}
		}

		for (AcSubThreshold threshold : wlanTrmTh) {
			desc = baseDesc + " Wlan Transmit Traffic ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, wlanTransmitRate,
						threshold.getOperation(), threshold.getThreshold(), " KB/s", acIp, threshold.getSeverity(),
						threshold.isMatch());

				threshold.setMatch(match);
				AcSubThresholdDAO.getInstance().saveOrUpdate(threshold);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Checks one AP's CPU and memory against this controller's thresholds and stores the result in
	 * per-AP match records.
	 */
	private void compareWithStatusThreshold(String acIp, ApResource resource, List<AcThreshold> cpuTh,
			List<AcThreshold> memoryTh) {
		String desc, baseDesc = "AP(" + resource.getAp().getMacaddress().replaceAll(" ", ":") + ")";

		Short cpu = resource.getCpu();
		Short memory = resource.getMemory();

		boolean match;
		AcThresholdMatch matchRecord;

		for (AcThreshold threshold : cpuTh) {
			// Unlike the radio checks, this key is the AP's stored MAC as is, with spaces kept and
			// no radio suffix.
			matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(resource.getAp().getMacaddress(),
					threshold);
			desc = baseDesc + " CPU Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, (double) cpu.shortValue(),
						threshold.getOperation(), threshold.getThreshold(), "%", acIp, threshold.getSeverity(),
						matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}

		for (AcThreshold threshold : memoryTh) {
			matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(resource.getAp().getMacaddress(),
					threshold);
			desc = baseDesc + " Memory Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, (double) memory.shortValue(),
						threshold.getOperation(), threshold.getThreshold(), "%", acIp, threshold.getSeverity(),
						matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Checks one AP's WLAN receive and transmit rates against this controller's traffic
	 * thresholds, keyed by the stored MAC as in compareWithStatusThreshold.
	 */
	private void compareWithStatisticsThreshold(String acIp, ApResource apRes, ApResource oldData,
			List<AcThreshold> wlanRcvTh, List<AcThreshold> wlanTrmTh) {
		String desc, baseDesc = "AP(" + apRes.getAp().getMacaddress().replaceAll(" ", ":") + ")";
		Double wlanRecevieRate = 0.0, wlanTransmitRate = 0.0;

		if (oldData != null) {
			// Same rate formula as compareWithSingleThrehold. With no earlier row both rates stay
			// 0.0, though loadResource only calls this method when one exists.
			double timeDiff = (this.processTime.getTime() - oldData.getRecordTime().getTime()) / 1000;
			wlanRecevieRate = apRes.getWlanReceiveBytes() / 1024 / timeDiff;
			wlanTransmitRate = apRes.getWlanTransmitBytes() / 1024 / timeDiff;
		}

		boolean match;
		AcThresholdMatch matchRecord;

		for (AcThreshold threshold : wlanRcvTh) {
			matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(apRes.getAp().getMacaddress(), threshold);
			desc = baseDesc + " Wlan Receive Traffic ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, wlanRecevieRate, threshold.getOperation(),
						threshold.getThreshold(), " KB/s", acIp, threshold.getSeverity(), matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}

		for (AcThreshold threshold : wlanTrmTh) {
			matchRecord = AcMonitorUtil.getInstance().getThresholdMatchRecord(apRes.getAp().getMacaddress(), threshold);
			desc = baseDesc + " Wlan Transmit Traffic ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, wlanTransmitRate,
						threshold.getOperation(), threshold.getThreshold(), " KB/s", acIp, threshold.getSeverity(),
						matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Global-threshold counterpart of compareWithStatusThreshold. Results go to global match
	 * records keyed by the AP's stored MAC.
	 */
	private void compareWithGlobalStatusThreshold(String acIp, ApResource resource, List<AcGlobalThreshold> cpuTh,
			List<AcGlobalThreshold> memoryTh) {
		String desc, baseDesc = "AP(" + resource.getAp().getMacaddress().replaceAll(" ", ":") + ")";

		Short cpu = resource.getCpu();
		Short memory = resource.getMemory();

		boolean match;
		AcGlobalThresholdMatch matchRecord;

		for (AcGlobalThreshold threshold : cpuTh) {
			matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(resource.getAp().getMacaddress(),
					threshold);
			desc = baseDesc + " CPU Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, (double) cpu.shortValue(),
						threshold.getOperation(), threshold.getThreshold(), "%", acIp, threshold.getSeverity(),
						matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}

		for (AcGlobalThreshold threshold : memoryTh) {
			matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(resource.getAp().getMacaddress(),
					threshold);
			desc = baseDesc + " Memory Utilization ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, (double) memory.shortValue(),
						threshold.getOperation(), threshold.getThreshold(), "%", acIp, threshold.getSeverity(),
						matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Global-threshold counterpart of compareWithStatisticsThreshold. It uses the same KB/s rate
	 * computed from the delta bytes and the time since the previous row.
	 */
	private void compareWithGlobalStatisticsThreshold(String acIp, ApResource apRes, ApResource oldData,
			List<AcGlobalThreshold> wlanRcvTh, List<AcGlobalThreshold> wlanTrmTh) {
		String desc, baseDesc = "AP(" + apRes.getAp().getMacaddress().replaceAll(" ", ":") + ")";
		Double wlanRecevieRate = 0.0, wlanTransmitRate = 0.0;

		if (oldData != null) {
			// The elapsed time is measured from the previous row's record time to processTime, so
			// every AP row in one pass uses the same end point.
			double timeDiff = (this.processTime.getTime() - oldData.getRecordTime().getTime()) / 1000;
			wlanRecevieRate = apRes.getWlanReceiveBytes() / 1024 / timeDiff;
			wlanTransmitRate = apRes.getWlanTransmitBytes() / 1024 / timeDiff;
		}

		boolean match;
		AcGlobalThresholdMatch matchRecord;

		for (AcGlobalThreshold threshold : wlanRcvTh) {
			matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(apRes.getAp().getMacaddress(),
					threshold);
			desc = baseDesc + " Wlan Receive Traffic ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, wlanRecevieRate, threshold.getOperation(),
						threshold.getThreshold(), " KB/s", acIp, threshold.getSeverity(), matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}

		for (AcGlobalThreshold threshold : wlanTrmTh) {
			matchRecord = AcMonitorUtil.getInstance().getGlobalThresholdMatchRecord(apRes.getAp().getMacaddress(),
					threshold);
			desc = baseDesc + " Wlan Transmit Traffic ";
			try {
				match = AcMonitorUtil.getInstance().compareWithThreshold(desc, wlanTransmitRate,
						threshold.getOperation(), threshold.getThreshold(), " KB/s", acIp, threshold.getSeverity(),
						matchRecord.isMatch());

				matchRecord.setMatch(match);
				AcGlobalThresholdMatchDAO.getInstance().saveOrUpdate(matchRecord);
			} catch (Exception e) {
			}
		}
	}
}
