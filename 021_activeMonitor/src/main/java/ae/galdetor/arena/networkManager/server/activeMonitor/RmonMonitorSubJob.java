/*
 * Polls RMON counters for a bounded group of devices, writes them to RRD storage and saves one
 * DeviceRMON row per port. Each run rebuilds the list of all RMONProperties names. For each queued
 * id it loads the device, builds an RMONInvocator over its SNMP interfaces, and reuses or creates
 * that device's RmonRRDPersister from persisterMap. Values are stored per interface index between
 * beginStoreMode and endStoreMode. The persister's accumulated values, rounded by the invocator
 * for the interval, are then copied onto DeviceRMON fields and saved. The finally block
 * reschedules the job every interval seconds whatever happens.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.am.server.persistence.ERrdBackendStorage;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceRMONDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceRMON;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.RMONProperties;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RmonRRDPersister;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.RMONInvocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class RmonMonitorSubJob extends Job {
	/**
	 * Fixed-capacity queue of device ids; its iterator is weakly consistent, so ids added while
	 * run is iterating may or may not be seen.
	 */
	private BlockingQueue<Long> deviceIds;
	/**
	 * One persister per device id, created the first time run reaches that device and kept for the
	 * life of this job.
	 */
	private Map<Long, RmonRRDPersister> persisterMap = new HashMap<Long, RmonRRDPersister>();
	/**
	 * Seconds: passed to the persister and to getRoundedValue, and multiplied by 1000 to give the
	 * reschedule delay.
	 */
	private long interval = 180L;
	private List<String> properties = new ArrayList<String>();
	private static final Log log = ActiveMonitorLog.LOG;

	public void addMonitorDevice(Long deviceId) {
		// ArrayBlockingQueue.add throws IllegalStateException once the queue holds its capacity,
		// so callers check getMonitorCount first.
		deviceIds.add(deviceId);

	}

	public boolean deviceExist(Long device) {

		return deviceIds.contains(device);

	}

	/**
	 * number is the queue capacity; ArrayBlockingQueue rejects a value below 1 with
	 * IllegalArgumentException.
	 */
	public RmonMonitorSubJob(String name, Integer number) throws IOException {
		super(name);
		deviceIds = new ArrayBlockingQueue<Long>(number);

	}

	public Integer getMonitorCount() {
		return deviceIds.size();

	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		IStatus finalStatus = Status.OK_STATUS;
		ActiveMonitorValue accumelatedValue = null;
		RMONProperties[] values = RMONProperties.values();
		int length = values.length;
		// Rebuilt on each run, so the list always holds every RMONProperties name in declaration
		// order.
		this.properties.clear();
		for (int i = 0; i < length; i++) {
			RMONProperties prop = values[i];
			this.properties.add(prop.name());
		}
		try {
			RmonRRDPersister persister = null;
			for (Long id : deviceIds) {
				Device dev = DeviceDAO.getInstance().get(id);
				// Ids whose device no longer exists are skipped but stay in the queue.
				if (dev == null) {
					continue;
				}
				Set<ISnmpInterface> snmpInterfaces = dev.getSnmpInterfaces();
				IInstance[] instances = snmpInterfaces == null ? null
						: snmpInterfaces.toArray(new IInstance[] {});

				RMONInvocator invocator = new RMONInvocator(this.properties);
				invocator.setDevice(dev);
				invocator.setInstances(instances);
				// The persister is built once from the filtered instances and data sources seen on
				// this device's first round, and later rounds reuse it as it is.
				if (persisterMap.get(id) == null) {
					persister = new RmonRRDPersister(dev.getIpaddress(),
							invocator.getFilteredInstances(),
							invocator.getDataSources(), interval,
							ERrdBackendStorage.FILE);
					persisterMap.put(id, persister);
				} else {
					persister = persisterMap.get(id);
				}
				ActiveMonitorValue retrieveValues = invocator.retrieveValues();
				persister.beginStoreMode();
				Date now = new Date();
				Map<String, Map<String, Number>> freshedValue = retrieveValues
						.getValue();
				if (freshedValue != null && !freshedValue.isEmpty()) {
					instances = invocator.getFilteredInstances();
					for (IInstance instance : instances) {
						// Results are keyed by the interface index as a string, so index 3 is
						// looked up under "3".
						Map<String, Number> instanceValues = freshedValue
								.get(String.valueOf(instance.getIndex()));
						if (instanceValues != null) {
							persister.storeValues(
									String.valueOf(instance.getIndex()),
									instanceValues, now);
						}
					}

					persister.endStoreMode();
					accumelatedValue = invocator.getRoundedValue(
							persister.getAccumelatedValue(), interval);
					Map<String, Map<String, Number>> valueMap = accumelatedValue
							.getValue();
					if (valueMap != null) {
						for (String index : valueMap.keySet()) {
							Map<String, Number> rmonMap = valueMap.get(index);
							DeviceRMON rmon = new DeviceRMON();
							rmon.setRecordTime(new Date());
							rmon.setDevice(dev);
							// Indexes that do not parse as a short are skipped.
							try {
								// For example, "40000" is above Short.MAX_VALUE, which is 32767,
								// so no row is saved for that index.
								rmon.setPort(Short.parseShort(index));
							} catch (NumberFormatException e) {
								log.warn("Port index out of range: " + index);
								continue;
							}
							for (String name : rmonMap.keySet()) {
								Number val = rmonMap.get(name);
								Double value = null;
								// A NaN leaves that field unset; any other value is cast to
								// Double, and a different Number type would throw to the outer
								// Throwable handler, which ends the run for the remaining devices.
								if (val.equals(Double.NaN)) {
									continue;
								} else {
									value = (Double) val;
								}
								if (name.equals("PACKETS")) {
									rmon.setPackets(value);
								} else if (name.equals("HC_PACKETS")) {
									rmon.setHCPacket(value);
								} else if (name.equals("OF_PKTS_RATE")) {
									rmon.setOfPacketRate(value);
								} else if (name.equals("BROADCAST")) {
									rmon.setBroadcastPackets(value);
								} else if (name.equals("MULTICASTS")) {
									rmon.setMulticastPackets(value);

								} else if (name.equals("DROPS")) {
									rmon.setDrop(value);
								} else if (name.equals("CRC_ALIGNS")) {
									rmon.setCrcAlignErrors(value);
								} else if (name.equals("UNDERSIZES")) {
									rmon.setUndersizePackets(value);
								} else if (name.equals("OVERSIZES")) {
									rmon.setOversizePackets(value);
								} else if (name.equals("FRAGMENTS")) {
									rmon.setFragments(value);
								} else if (name.equals("JABBERS")) {
									rmon.setJabbers(value);
								} else if (name.equals("COLLISIONS")) {
									rmon.setCollisions(value);
								} else if (name.equals("BW_UTIL")) {
									rmon.setBandwidthUtil(value);
								} else if (name.equals("OF_BYTE_RATE")) {
									rmon.setOfByteRate(value);
								} else if (name.equals("PCKT_64")) {
									rmon.setOctets64(value);
								} else if (name.equals("PCKT_65_127")) {
									rmon.setOctets65To127(value);
								} else if (name.equals("PCKT_128_255")) {
									rmon.setOcetes128To255(value);
								} else if (name.equals("PCKT_256_511")) {
									rmon.setOctets256To511(value);
								} else if (name.equals("PCKT_512_1023")) {
									rmon.setOctets512To1023(value);
								} else {
									rmon.setOctets1024To1518(value);
								}

							}
							// One row is saved per port index per run, stamped with the time it
							// was built.
							DeviceRMONDAO.getInstance().saveOrUpdate(rmon);
						}
					}

				}
			}
		} catch (ArenaException e) {
			// Either handler stops work on the remaining devices for this run; only the finally
			// block still runs.
			log.error("Unable to persist the data to RRD storage", e);
		} catch (Throwable th) {
			log.error("Unexpected exception ", th);
		} finally {
			// With the default interval of 180 the delay is 180000 ms, the same period the parent
			// job uses.
			schedule(interval * 1000);
		}

		// Always OK; failures are only logged.
		return finalStatus;
	}

}
