/*
 * Handles one received SNMP trap per instance on a worker thread. run borrows an ArenaAlert from
 * the shared pool and has the custom adaptor fill it from the raw trap. It drops the trap unless
 * the source IP belongs to a known device or the local host, and queues a fresh copy into
 * TrapBatch so the pooled holder can be returned in the finally block. Placeholder no-MIB traps
 * are queued at INFORMATION severity with no further work. Other traps may get a refined SFP
 * description and pass through controllerAPProcess, which updates AP, port and client records from
 * wireless-controller traps and can power-cycle a failed AP's switch port.
 */
package ae.galdetor.arena.server.traplistener.processor;

import ae.galdetor.arena.common.event.device.BackupDeviceConfigEvent;
import ae.galdetor.arena.common.event.device.DownloadStartupEvent;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceStatusChangedEvent;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.ApClient;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.traplistener.batching.TrapBatch;
import ae.galdetor.arena.server.traplistener.cache.trapPool.ArenaTrapPool;
import ae.galdetor.arena.server.traplistener.trapInformation.StpTrapEnum;
import ae.galdetor.arena.server.traplistener.trapadaptor.AbstractSNMPTrapAdaptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Processes a single received trap: adapts it into a pooled alert, drops traps
 * from unknown sources and queues the result for batching.
 */

public class SNMPTrapHandlerThread implements Runnable {
	/**
	 * Pool shared by every handler instance; each successful borrow in run is matched by a return
	 * in its finally block.
	 */
	private static ArenaTrapPool trapPool = ArenaTrapPool.getPool();
	/**
	 * Adaptor resolved once when the class loads and shared by all threads.
	 */
	private static AbstractSNMPTrapAdaptor trapAdaptor = CustomTrapManager
			.getInstance().getTrapAdaptor();

	private static final Log log = LogFactory
			.getLog(SNMPTrapHandlerThread.class);

	/**
	 * Raw trap as received; it is only read by the adaptor.
	 */
	private Object trap;

	public SNMPTrapHandlerThread(Object trap) {
		super();
		this.trap = trap;
	}

	/**
	 * Any exception from these steps is logged and swallowed, so the thread never dies with it.
	 * Every early return still passes through finally, which gives the holder back.
	 */
	public void run() {
		ArenaAlert holder = null;
		try {
			try {
				// Borrowing comes first; if it fails there is no holder, so nothing else runs and
				// finally has nothing to return.
				holder = (ArenaAlert) trapPool.borrowObject();
			} catch (Exception e) {
				log.error(e);
				return;
			}
			// Checked after borrowing, so this early return still relies on finally to return the
			// holder.
			if (!EventManagerPlugin.getDefault().shouldWork()) {
				return;
			}

			trapAdaptor.adaptTrap(holder, trap);

			// only accept traps from known devices or from the local host
			try {
				Device tempDevice = DeviceDAO.getInstance().getDeviceByIp(holder.getSource());
				if(!(tempDevice != null || holder.getSource().equals(IPUtil.getLocalHostIp()))){
					throw new Exception();
				}
			} catch (Exception e) {
				log.error("cannot save trap source: " + holder.getSource());
				return;
			}
			if (!isMibFound(holder.getDescription())) {
				holder.setSeverity(ArenaAlertSeverityLevel.INFORMATION);

				// A new alert is queued instead of holder, because holder goes back to the pool
				// once run ends.
				ArenaAlert cachedTrap = new ArenaAlert();
				cachedTrap.shallowCopy(holder);
				// The history entry is dated from the statistics' last received date, not from the
				// current time.
				cachedTrap.addHistoryLog(new ArenaAlertAuditLog(cachedTrap
						.getStatistics().getLastDateReceived()));
				TrapBatch.getInstance().addTrap(cachedTrap);

				if (log.isInfoEnabled()) {
					log.info("Unmapped trap received " + holder);
				}
				return;
			}


			// SFP threshold warnings get severity and description from their warn type
			if(holder.getDescription().startsWith("Sfp Threshold Alarm Warn Trap"))
				refreshTrapInformation(holder);
			
			
			ArenaAlert cachedTrap = new ArenaAlert();
			synchronized (cachedTrap) {
				if (cachedTrap.getClearerArenaAlert() != null) {
					if (log.isWarnEnabled()) {
						log.warn("Race condition occured with Trap "
								+ cachedTrap + ", no changes applied ");
					}
					return;
				}

				// The queued copy's history entry uses the trap's received date, while its
				// statistics' last received date is then set to now.
				cachedTrap = new ArenaAlert();
				cachedTrap.shallowCopy(holder);
				cachedTrap.addHistoryLog(new ArenaAlertAuditLog(holder
						.getDateReceived()));

				cachedTrap.getStatistics().setLastDateReceived(new Date());

                try{
				// Controller handling may rewrite the source and varbindings of the copy before it
				// is queued. If it throws, the error is logged and the trap is still batched.
				controllerAPProcess(cachedTrap);
                }catch(Exception e){
                    log.error("cannot process controller: " + cachedTrap.getSource() + " trap",e);
                }
				TrapBatch.getInstance().addTrap(cachedTrap);
			}

			// The description must match exactly, and the backup and download run only when
			// checkNMSStatus returns false.
			if ("Change Startup Config Trap".equals(holder.getDescription())
					&& !ArenaPreferenceKeyDAO.getInstance().checkNMSStatus()) {

				// Blocks this worker for five seconds before the config calls, and the holder
				// stays borrowed during the wait.
				Thread.sleep(5000);
				this.saveControllerConfig(holder.getSource());
			}
		} catch (Exception e) {
			log.error(e);
		} finally {
			try {
				if (holder != null) {
					// A failure to return the holder is logged and not rethrown.
					trapPool.returnObject(holder);
				}
			} catch (Exception e) {
				log.error("while returning object to the pool", e);
			}
		}
	}


	/**
	 * Reads the warn type from varbinding 1, looks it up in StpTrapEnum, takes that severity and
	 * appends the raw value and the enum text. Example: value "3" turns description D into "D(3
	 * <enum desc>)". A non-numeric value throws into run's outer catch, so that trap is not
	 * batched.
	 */
	private void refreshTrapInformation(ArenaAlert trap)
	{
	    String warnTypeValue = trap.getTrap_varbindings().get(1).getValue();
		int warnType = Integer.parseInt(warnTypeValue);
		StpTrapEnum ste = StpTrapEnum.getEnumByWarnType(warnType);
		trap.setSeverity(ste.getSeverity());
		
		String newDesc = trap.getDescription()+"("+warnTypeValue + " "+ ste.getDesc() + ")";
		trap.setDescription(newDesc);
	}


	/**
	 * Returns false when the trap description is the placeholder used for
	 * traps without a matching MIB.
	 */
	private boolean isMibFound(String desc) {
		// String.matches must match the whole description. The unescaped dots are regex wildcards,
		// so "(.*.)" stands for one or more of any character.
		return !desc
				.matches("No related trap(.*.) found in server. Please upload the related Mib for identifying.");
	}

	/**
	 * A backup event is sent first, and its failure only logs. The device is then looked up by IP,
	 * and its stored startup config is located by MAC and sent in a DownloadStartupEvent. A
	 * missing device or missing file produces a warning trap instead of the download.
	 */
	private void saveControllerConfig(String ipAddress) {

		try {
			EventManager.getInstance().sendServerEvent(
					new BackupDeviceConfigEvent(ipAddress));
		} catch (Exception e) {
			log.warn("execute backup Device :" + ipAddress + " fail");
		}

		Device device = null;
		try {
			// A lookup exception is treated the same as no matching device.
			device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
		} catch (Exception e) {
		}
		if (device == null) {
			EventManager
					.getInstance()
					.sendTrap(
							ipAddress,
							Event.SEVERITY_WARNING,
							"Cannot download startup file, please check device exist",
							0);
			return;
		}
		CMFile file = CMCategoryDAO.getInstance().getFileElement(
				device.getMacaddress(), CMFile.TYPE_STARTUP_CONFIG);
		if (file != null) {
			int flag = 2;
			Long userId = 0l;
			DownloadStartupEvent pullEvent = new DownloadStartupEvent(
					ipAddress, file, flag, userId);

			try {
				EventManager.getInstance().sendServerEvent(pullEvent);
				// The event's result is only tested for non-null, and that affects nothing but
				// debug logging.
				if (pullEvent.getResult() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Device " + ipAddress + "downloaded succesfully ");
					}
				}

			} catch (Exception e) {
				log.warn("download startup file from Device :" + ipAddress + " failed");
			}
		} else {
			EventManager
					.getInstance()
					.sendTrap(
							ipAddress,
							Event.SEVERITY_WARNING,
							"Cannot download startup file, must add Device to Configuration Manager",
							0);
		}
	}

	/**
	 * Dispatches on exact description strings; any other description does nothing. Most branches
	 * move the trap source to the IP of the device whose MAC sits at a given varbinding position.
	 */
	private void controllerAPProcess(ArenaAlert trap) {
		if ("Ws Managed AP Eth1 Up".equals(trap.getDescription())) {
			// update AP 2ed status
			this.updateAP2ndPort(trap, true);
		} else if ("Ws Managed AP Eth1 Down".equals(trap.getDescription())) {
			// update AP 2ed status
			this.updateAP2ndPort(trap, false);
		} else if ("Ws Managed AP Managed".equals(trap.getDescription())) {
			// update AP / Controller status
			this.getMacFromTrap(trap);
			this.updateAPStatus(trap, true);
		} else if ("Ws Managed AP Failed".equals(trap.getDescription())) {
			String mac = this.getMacFromTrap(trap);

			// Fail-over runs only when the JVM system property ap_fail_over is exactly "true".
			// Either way, the AP is marked down afterwards.
			String apFailOver = System.getProperty("ap_fail_over");
			if ("true".equals(apFailOver)) {
				try {
					// A false result is turned into an exception, so success and failure each send
					// exactly one notification trap and log line.
					if (!this.failOverAction(mac)) {
						throw new Exception("Reset AP " + mac + " fail");
					}
					EventManager.getInstance().sendTrap(
							trap.getSource(),
							Event.SEVERITY_NOTICE,
							"Reset AP " + mac + " success",
							0);
					log.info("reboot AP " + mac + " success");
				} catch (Exception e) {
					EventManager.getInstance().sendTrap(trap.getSource(),
							Event.SEVERITY_ERROR,
							"Reset AP " + mac + " fail",
							0);
					log.error("reboot AP " + mac + " fail");
				}
			}
			// update AP / Controller status
			this.updateAPStatus(trap, false);
		} else if ("Ws RF Scan AP Detected".equals(trap.getDescription())) {
			// update trap source
			this.changeTrapSource(trap, 1);
		} else if ("Ws RF Scan New Client Detected".equals(trap.getDescription())) {
			// update trap source
			this.changeTrapSource(trap, 1);
		} else if ("Ws Client Association Detected".equals(trap.getDescription())) {
			// Captures the controller's IP before changeTrapSource may replace it. It keys the
			// client history lookup below.
			String ip = trap.getSource();
			// update trap source
			this.changeTrapSource(trap, 3);

			// Reads stop at the first missing varbinding, so later fields keep these empty
			// defaults.
			String clientMac = "";
			String bssid = "";
			String apMac = "";
			String ssid = "";
			String linkTimeStr = "";
			String trmByteStr = "";
			String rcvByteStr = "";

			String radio = "";
			String connType = "";
			String authType = "";
			String txRate = "";
			String txUtil = "";
			String rxUtil = "";
			String clientIP = "";
			try {

				// Varbinding positions: 1 client MAC, 2 BSSID, 3 AP MAC, 4 SSID, 6 link time, 7
				// transmitted bytes, 8 received bytes, 9 to 15 radio, connection type, auth type,
				// TX rate, two utilisations and client IP. Position 5 is not read.
				clientMac = trap.getTrap_varbindings().get(1).getValue();
				bssid = trap.getTrap_varbindings().get(2).getValue();
				apMac = trap.getTrap_varbindings().get(3).getValue();
				ssid = trap.getTrap_varbindings().get(4).getValue();
				linkTimeStr = trap.getTrap_varbindings().get(6).getValue();
				trmByteStr = trap.getTrap_varbindings().get(7).getValue();
				rcvByteStr = trap.getTrap_varbindings().get(8).getValue();

				radio = trap.getTrap_varbindings().get(9).getValue();
				connType = trap.getTrap_varbindings().get(10).getValue();
				authType = trap.getTrap_varbindings().get(11).getValue();
				txRate = trap.getTrap_varbindings().get(12).getValue();
				rxUtil = trap.getTrap_varbindings().get(13).getValue();
				txUtil = trap.getTrap_varbindings().get(14).getValue();
				clientIP = trap.getTrap_varbindings().get(15).getValue();


				clientMac = MACUtil.formatMac(clientMac);
				apMac = MACUtil.formatMac(apMac);
			} catch (Exception e) {
			}

			// A MAC that fails space-separated validation is re-read from its raw bytes. If that
			// passes, varbinding 1 is rewritten with colons so the batched trap carries the
			// readable form.
			if (!MACUtil.isValidMacAddress(clientMac, " ")) {
				byte[] rawData = clientMac.getBytes();
				clientMac = MACUtil.convertFromBytes(rawData);
				if (!MACUtil.isValidMacAddress(clientMac, " ")) {
					log.error("invalid client MAC: " + clientMac);
					return;
				}
				trap.getTrap_varbindings().get(1)
				.setValue(clientMac.replaceAll(" ", ":"));
			}

			List<Device> aps = null;
			try {
				// A lookup failure ends the branch silently; with several matching devices, the
				// first is used as the AP.
				aps = DeviceDAO.getInstance().getDevicesByMac(apMac);
			} catch (Exception e) {
				return;
			}
			Device ap = null;
			if (aps == null || aps.size() == 0) {
				log.error("unknown client association AP");
				return;
			}

			ap = aps.get(0);

			// Each counter stays 0 when its text is missing or not numeric.
			Long rcvBytes = 0l;
			Long trmBytes = 0l;
			Long linkTime = 0l;

			try {
				rcvBytes = Long.parseLong(rcvByteStr.trim());
			} catch (Exception e) {
			}

			try {
				trmBytes = Long.parseLong(trmByteStr.trim());
			} catch (Exception e) {
			}

			try {
				// Link time is parsed as h:m:s with fractional seconds truncated. Example:
				// "1:02:03.7" gives 3600 + 120 + 3 = 3723 seconds. Any malformed part leaves it at
				// 0.
				String[] timeStr = linkTimeStr.split(":");
				linkTime = Long.parseLong(timeStr[0]) * 60 * 60
						+ Long.parseLong(timeStr[1]) * 60
						+ (long) Float.parseFloat(timeStr[2]);
			} catch (Exception e) {
			}

			// Checks the latest row for this client and controller. If the AP changed or the link
			// time is below that row's total, the row is closed with the new counters plus any
			// positive link time gain over its last link time. If neither holds, the method
			// returns without adding a new association; with no row, a new one is always added.
			try {
				ApClient oldClient = ApClientDAO.getInstance()
						.getHistoryByMacLimit1(clientMac, ip);
				if (oldClient != null) {
					if (!apMac.equals(oldClient.getAp()
							.getMacaddress())
							|| linkTime < oldClient
							.getTotalLinkTime()) {
						oldClient.setReceiveBytes(rcvBytes);
						oldClient.setTransmitBytes(trmBytes);

						if (linkTime > oldClient.getLastLinkTime()) {
							oldClient.setLinkTime(linkTime
									- oldClient.getLastLinkTime());
						}

						oldClient.setCheckPoint(false);

						ApClientDAO.getInstance().saveOrUpdate(oldClient);
					} else {
						return;
					}
				}
			} catch (Exception e) {
				log.error("query latest record failed");
			}

			// Numeric codes map to letters, e.g. "1" becomes "a" and "3" or "4" becomes "n". An
			// unmatched number keeps its digits, and a non-numeric value becomes empty.
			if (connType.length() != 0) {
				try {
					switch (Integer.parseInt(connType)) {
					case 1:
						connType = "a";
						break;
					case 2:
						connType = "bg";
						break;
					case 3:
					case 4:
						connType = "n";
						break;
					case 5:
						connType = "ac";
						break;
					}
				} catch (Exception e) {
					connType = "";
				}

			}

			// Unlike the connection type, any unmatched number becomes "None", e.g. "1" becomes
			// "None" while "2" becomes "WEP Static".
			if (authType.length() != 0) {
				try {
					switch (Integer.parseInt(authType)) {
					case 2:
						authType = "WEP Static";
						break;
					case 3:
						authType = "WEP 802.1x";
						break;
					case 4:
						authType = "WPA Personal";
						break;
					case 5:
						authType = "WPA Enterprise";
						break;
					default:
						authType = "None";
					}
				} catch (Exception e) {
					authType = "None";
				}
			}

			// Utilisations are cut to six characters, e.g. "12.345678" becomes "12.345", and
			// exactly "0.0000" is shortened to "0.0".
			if (rxUtil.length() > 6)
				rxUtil = rxUtil.substring(0, 6);
			if (txUtil.length() > 6)
				txUtil = txUtil.substring(0, 6);
			if ("0.0000".equals(rxUtil))
				rxUtil = "0.0";

			if ("0.0000".equals(txUtil))
				txUtil = "0.0";

			ApClient client = new ApClient();
            client.setClientIP(clientIP);
            client.setClientIPv6("0000:0000:0000:0000:0000:0000:0000:0000");

            client.setAp(ap);
			client.setClientMac(clientMac);
			client.setBssid(bssid);
			client.setSsid(ssid);
			client.setStatus("Associated");
			client.setRecordTime(trap.getDateReceived());
			client.setLastLinkTime(linkTime);
			client.setLastReceiveBytes(rcvBytes);
			client.setLastTransmitBytes(trmBytes);

			// Only "2" is stored as 2.4 GHz; every other value, including empty, is stored as 5
			// GHz.
			client.setRadioInterface("2".equals(radio) ? "2.4 GHz"
					: "5 GHz");
			client.setConnectType(connType);
			client.setAuthenticationType(authType);
			try {
				// The rate is halved, e.g. 108 becomes 54.0; a non-numeric rate leaves the field
				// unset.
				client.setTxDataRate(Integer.parseInt(txRate) * 0.5f);
			} catch (NumberFormatException e) {
			}
			client.setTxUtil(rxUtil);
			client.setRxUtil(txUtil);

			try {
				ApClientDAO.getInstance().saveOrUpdate(client);
			} catch (Exception e) {
				log.error("cannot save client association trap");
			}
		} else if ("Ws Client Disassociation Detected".equals(trap
				.getDescription())) {
			// Reads the same positions as the association branch for client MAC, AP MAC, link time
			// and byte counts. It then updates the last row for that AP and client.
			String ip = trap.getSource();
			// update trap source
			this.changeTrapSource(trap, 3);

			String clientMac = "";
			String apMac = "";
			String linkTimeStr = "";
			String trmByteStr = "";
			String rcvByteStr = "";
			try {
				clientMac = trap.getTrap_varbindings().get(1).getValue();
				apMac = trap.getTrap_varbindings().get(3).getValue();
				linkTimeStr = trap.getTrap_varbindings().get(6).getValue();
				trmByteStr = trap.getTrap_varbindings().get(7).getValue();
				rcvByteStr = trap.getTrap_varbindings().get(8).getValue();

				clientMac = MACUtil.formatMac(clientMac);
				apMac = MACUtil.formatMac(apMac);
			} catch (Exception e) {
			}

			if (!MACUtil.isValidMacAddress(clientMac, " ")) {
				byte[] rawData = clientMac.getBytes();
				clientMac = MACUtil.convertFromBytes(rawData);
				if (!MACUtil.isValidMacAddress(clientMac, " ")) {
					log.error("invalid client MAC: " + clientMac);
					return;
				}
				trap.getTrap_varbindings().get(1)
				.setValue(clientMac.replaceAll(" ", ":"));
			}

			// No matching row, or a failed lookup, ends the branch without saving anything.
			ApClient client = null;
			try {
				client = ApClientDAO.getInstance().getLastByClientAndAPMac(apMac,
						clientMac);
			} catch (Exception e) {
				return;
			}

			if (client == null) {
				return;
			}

			client.setCheckPoint(false);

			Long rcvBytes = 0l;
			Long trmBytes = 0l;
			Long linkTime = 0l;

			try {
				rcvBytes = Long.parseLong(rcvByteStr.trim());
			} catch (Exception e) {
			}

			try {
				trmBytes = Long.parseLong(trmByteStr.trim());
			} catch (Exception e) {
			}

			try {
				String[] timeStr = linkTimeStr.split(":");
				linkTime = Long.parseLong(timeStr[0]) * 60 * 60
						+ Long.parseLong(timeStr[1]) * 60
						+ (long) Float.parseFloat(timeStr[2]);
			} catch (Exception e) {
			}

			// Zero counts count as missing and keep the stored values. Link time is stored as the
			// gain over the row's last link time, and only when positive. Example: reported 3723
			// with last 3600 stores 123.
			if (rcvBytes != 0) {
				client.setReceiveBytes(rcvBytes);
			}

			if (trmBytes != 0) {
				client.setTransmitBytes(trmBytes);
			}

			if (linkTime != 0) {
				linkTime -= client.getLastLinkTime();
				if (linkTime > 0) {
					client.setLinkTime(linkTime);
				}
			}

			try {
				ApClientDAO.getInstance().saveOrUpdate(client);
			} catch (Exception e) {
				log.error("cannot save client disassociation trap");
			}

		} else if ("Ws Ad Hoc Client Detected".equals(trap.getDescription())) {

			// update trap source
			this.changeTrapSource(trap, 1);

		} else if ("Ws Managed AP Cfg Failed".equals(trap.getDescription())) {

			this.changeTrapSource(trap, 1);

		} else if ("Ws Client IP Update Detected".equals(trap.getDescription())) {
			// update the client IP in the client table
			this.changeTrapSource(trap, 4);
			// The client MAC at position 1 is normalised as in the association branch. Any
			// failure, including a missing varbinding, is logged once and ends the branch.
			try {
				String clientMac = trap.getTrap_varbindings().get(1).getValue();
				clientMac = MACUtil.formatMac(clientMac);
				if (!MACUtil.isValidMacAddress(clientMac, " ")) {
					byte[] rawData = clientMac.getBytes();
					clientMac = MACUtil.convertFromBytes(rawData);
					if (!MACUtil.isValidMacAddress(clientMac, " ")) {
						log.error("invalid client MAC: " + clientMac);
						return;
					}
					trap.getTrap_varbindings().get(1)
					.setValue(clientMac.replaceAll(" ", ":"));
				}
				String clientIp = trap.getTrap_varbindings().get(2).getValue();
				// ignore self-assigned 169.x addresses
				if (!clientIp.startsWith("169")) {
					ApClientDAO.getInstance().setClientIpWithEmptyIp(clientMac,
							clientIp);
				}
			} catch (Exception e) {
				log.error("cannot set apClient by clientMac");
			}
		}
	}

	/**
	 * Returns the formatted varbinding 1 value, or null if reading or formatting throws. Unlike
	 * the other helpers, it does no validation or byte re-read.
	 */
	private String getMacFromTrap(ArenaAlert trap) {
		String mac = null;

		try {
			String apMac = trap.getTrap_varbindings().get(1).getValue();

			mac = MACUtil.formatMac(apMac);
		} catch (Exception e) {

			mac = null;
		}

		return mac;
	}

	/**
	 * Normalises the AP MAC from varbinding 1 and then removes that varbinding, so the batched
	 * alert no longer carries it. The AP found by MAC also becomes the trap source; without it,
	 * nothing else changes.
	 */
	private void updateAP2ndPort(ArenaAlert trap, Boolean status) {
		// update AP 2ed status
		String mac;

		try {
			String apMac = trap.getTrap_varbindings().get(1).getValue();

			mac = MACUtil.formatMac(apMac);
		} catch (Exception e) {
			return;
		}

		if (!MACUtil.isValidMacAddress(mac, " ")) {
			byte[] rawData = mac.getBytes();
			mac = MACUtil.convertFromBytes(rawData);
			if (!MACUtil.isValidMacAddress(mac, " ")) {
				return;
			}
			trap.getTrap_varbindings().get(1).setValue(mac.replaceAll(" ", ":"));
		}

		try {
			trap.getTrap_varbindings().remove(1);
		} catch (Exception e) {
		}

		Device apDevice = this.changeTrapSource(trap, mac);

		if (apDevice != null) {
			try {
				SnmpInterface if2nd = SnmpInterfaceDAO.getInstance()
						.getInterfacesByPort(apDevice.getId(), 2);
				if (if2nd == null) {
					// The port-2 interface row is created only when getInterfacesByPort finds
					// none, so later traps for the same AP reuse it. A failure here is logged, and
					// the status update below is still attempted.
					if2nd = new SnmpInterface();
					if2nd.setDevice(apDevice);
					if2nd.setType(6);
					if2nd.setIndex(2);
					if2nd.setAdminStatus(1);
					if2nd.setDescription("2nd port");
					if2nd.setOperationalStatus(2);
					if2nd.setLastChangedDate(Calendar.getInstance().getTime());
					SnmpInterfaceDAO.getInstance().save(if2nd);
				}
			} catch (Exception e) {
				log.error("cannot load 2nd status");
			}

			try {
				SnmpInterfaceDAO.getInstance().updateAP2ndPortByMac(mac, status);
			} catch (Exception e) {
				log.error("cannot update AP 2nd status");
			}

		} else {
			return;
		}
	}

	/**
	 * Moves the source to the device's IP only when a device with this MAC exists and its address
	 * is not 0.0.0.0. It returns that device or null, and also null when the lookup throws.
	 */
	private Device changeTrapSource(ArenaAlert trap, String mac) {
		try {
			Device ap = DeviceDAO.getInstance().getDeviceByMac(mac);
			if (ap != null && !"0.0.0.0".equals(ap.getIpaddress())) {
				trap.setSource(ap.getIpaddress());
			}
			return ap;
		} catch (Exception e) {
			log.error("cannot update trap source");
			return null;
		}
	}

	/**
	 * Normalises and removes varbinding 1 as updateAP2ndPort does, then stores status 0 for a
	 * managed AP or 2 for a failed one. It announces the change both asynchronously and as a
	 * server event, then sends a notification trap unless the AP's IP is 0.0.0.0.
	 */
	private void updateAPStatus(ArenaAlert trap, Boolean status) {
		String mac;

		try {
			String apMac = trap.getTrap_varbindings().get(1).getValue();
			mac = MACUtil.formatMac(apMac);
		} catch (Exception e) {
			return;
		}

		if (!MACUtil.isValidMacAddress(mac, " ")) {
			byte[] rawData = mac.getBytes();
			mac = MACUtil.convertFromBytes(rawData);
			if (!MACUtil.isValidMacAddress(mac, " ")) {
				return;
			}
			trap.getTrap_varbindings().get(1).setValue(mac.replaceAll(" ", ":"));
		}

		try {
			trap.getTrap_varbindings().remove(1);
		} catch (Exception e) {
		}

		// The source rewrite happens first, and the status code below fetches the same device
		// again by MAC.
		this.changeTrapSource(trap, mac);

		try {

			// update AP status
			Device ap = DeviceDAO.getInstance().getDeviceByMac(mac);
			if (ap == null) {
				return;
			}
			DeviceStatus newStatus = new DeviceStatus();
			newStatus.setIpAddress(ap.getIpaddress());
			if (status) {
				newStatus.setStatus(0L);
			} else {
				newStatus.setStatus(2L);
			}

			ap.setDeviceStatus(newStatus);
			DeviceDAO.getInstance().saveOrUpdate(ap);

			// notify listeners of the status change
			EventManager.getInstance().sendAsynchronousEvent(
					new DeviceStatusChangedEvent(ap));
			EventManager.getInstance().sendServerEvent(new DeviceStatusChangedEvent(ap));

			if ("0.0.0.0".equals(ap.getIpaddress())) {
				return;
			}

			// Status 0 gives NOTICE, 1 gives ERROR and anything else gives CRITICAL. Only 0 or 2
			// are set here, so a failed AP is always reported as CRITICAL.
			int severity = (newStatus.getStatus() == 0L ? Event.SEVERITY_NOTICE
					: (newStatus.getStatus() == 1L ? Event.SEVERITY_ERROR
							: Event.SEVERITY_CRITICAL));
			String description = "Device "
					+ ap.getIpaddress()
					+ " is "
					+ (newStatus.getStatus() == 2L ? ""
							: "in ") + newStatus.toString()
					+ (newStatus.getStatus() == 2L ? ""
							: " state");
			EventManager.getInstance().sendTrap(newStatus.getIpAddress(),
					severity, description, 0);
		} catch (Exception e) {
			log.error("cannot update AP status");
		}
	}

	/**
	 * Like the AP helpers but keeps the varbinding in place. The position chooses which one holds
	 * the MAC: 1 for RF scan, ad hoc and config-failed traps, 3 for client association and
	 * disassociation, and 4 for IP updates.
	 */
	private void changeTrapSource(ArenaAlert trap, Integer position) {
		String mac;

		try {
			String apMac = trap.getTrap_varbindings().get(position).getValue();
			mac = MACUtil.formatMac(apMac);
		} catch (Exception e) {
			return;
		}

		if (!MACUtil.isValidMacAddress(mac, " ")) {
			byte[] rawData = mac.getBytes();
			mac = MACUtil.convertFromBytes(rawData);
			if (!MACUtil.isValidMacAddress(mac, " ")) {
				return;
			}
			trap.getTrap_varbindings().get(position).setValue(mac.replaceAll(" ", ":"));
		}

		this.changeTrapSource(trap, mac);
	}

	/**
	 * Finds the topology edge for the AP's MAC and takes the port index and IP of the device at
	 * the other end. It sends two configuration requests for that port with key 3 set to 2 and
	 * then to 1. It returns true only if both succeed, and skips the second if the first fails.
	 */
	private boolean failOverAction(String mac) {
		Edge edge = EdgeDAO.getInstance().getEdgeByMac(mac);
		if (edge == null) {
			return false;
		}
		int port = -1;
		String switchIp = null;

		// The AP may be stored as either end of the edge, so the opposite end is chosen by
		// comparing MACs.
		if (mac.equals(edge.getDeviceBySource().getMacaddress())) {
			port = edge.getTargetPortIndex();
			switchIp = edge.getDeviceByTarget().getIpaddress();
		} else {
			port = edge.getSourcePortIndex();
			switchIp = edge.getDeviceBySource().getIpaddress();
		}

		List<Map<Integer, Object>> infoValuesList = new ArrayList<Map<Integer, Object>>();

		Map<Integer, Object> infoValues = new HashMap<Integer, Object>();

		// Example: port 7 gives the entry "1.7". The same map is reused for the second request,
		// where only key 3 changes.
		infoValues.put(1111, "1." + port);
		infoValues.put(3, 2);

		infoValuesList.add(infoValues);

		Map<Integer, Object> infoSet = new HashMap<Integer, Object>(1);
		infoSet.put(1539, infoValuesList);

		boolean status = this.setSwitchPoeAction(switchIp, infoSet);
		if (status) {
			infoValuesList = new ArrayList<Map<Integer, Object>>();

			infoValues.put(3, 1);

			infoValuesList.add(infoValues);

			infoSet.put(1539, infoValuesList);

			status = this.setSwitchPoeAction(switchIp, infoSet);
			if (status) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Sends the event synchronously and reads its exception and result afterwards. A stored
	 * exception is rethrown into the catches, and a null result fails the Boolean unboxing, so
	 * every failure yields false.
	 */
	private boolean setSwitchPoeAction(String ipAddress, Map<Integer, Object> args) {
		try {
			ConfigureDeviceEvent configEvent = new ConfigureDeviceEvent(
					ipAddress, args);

			EventManager.getInstance().sendServerEvent(configEvent);
			if (configEvent.getException() != null) {
				throw configEvent.getException();
			}
			return (Boolean) configEvent.getResult();
		} catch (ConfModelException confModelException) {
			log.error("Failed to set new values ", confModelException);
			return false;
		} catch (Exception e) {
			log.error("Failed to set new values ", e);
			return false;
		}
	}
}
