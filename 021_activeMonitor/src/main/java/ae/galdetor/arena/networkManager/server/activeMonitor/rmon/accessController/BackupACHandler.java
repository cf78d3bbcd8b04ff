/*
 * Backs up an access controller's wireless configuration into database rows, then copies it onto
 * up to two redundant controllers that the source names. runBackup holds one static lock for the
 * whole run. It reads each configuration table from the source and replaces the rows stored under
 * the controller's MAC. It then undoes what earlier history rows recorded on the redundant
 * controllers and calls executeRedundant for each redundant IP. Copying follows a fixed order,
 * because new SSID indexes feed profiles and captive portals, and new profile ids feed APs. Every
 * device write goes through sendApplyEvent.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileIPACLInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileQOSInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileRadioEligibleChannelsInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileRadioInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileRadioMCSIndexInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileRadioSupportedChannelsInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileRateLimitInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileVAPInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProvisioningMgmtInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.CaptivePortalConfigInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.GlobalConfigInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.InterfaceAssociationInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.KnownClientsInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.LocalUserGroupAssociationInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.LocalUserGroupInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.LocalUserInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.NetworkInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.RadiusAccountingConfigInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.RadiusAuthServerInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ValidAPConfigInfo;
import ae.galdetor.arena.configurationManager.enterprise.standard.StandardInterfaceInfo;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.configurationManager.DeviceConfigurationConstants;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.db.dao.AcBackupApDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupCaptivePortalDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupCaptivePortalUserDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupGlobalDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupHistoryDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupKnownClientDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileACLDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileRadioDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileRateLimitDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioChannelDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioMcsDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioQosDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioVapDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupRadiusAccountDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupRadiusDAO;
import ae.galdetor.arena.networkManager.db.dao.AcBackupSsidDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupAp;
import ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortal;
import ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortalUser;
import ae.galdetor.arena.networkManager.db.model.AcBackupGlobal;
import ae.galdetor.arena.networkManager.db.model.AcBackupHistory;
import ae.galdetor.arena.networkManager.db.model.AcBackupKnownClient;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfile;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioChannel;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioVap;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadius;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadiusAccount;
import ae.galdetor.arena.networkManager.db.model.AcBackupSsid;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;

/**
 * A singleton whose only mutable state is callerType. Every private method is reached from
 * runBackup while it holds synLock, so that lock also guards callerType.
 */
public class BackupACHandler {

	/**
	 * Caller kinds passed to runBackup. sendResultEvent switches on the same values 0, 1 and 2 to
	 * prefix notification messages, and any other value leaves the message unprefixed.
	 */
	public static final Integer AUTO = 0;
	public static final Integer MANUAL = 1;
	public static final Integer SCHEDULE = 2;

	/**
	 * Exclusive upper bounds for the free-index searches: generateSSIDId tries 1 to 249,
	 * generateProfileId tries 1 to 499 and genernateCPId tries 1 to 9.
	 */
	private static final Integer SSID_LIMIT = 250;
	private static final Integer PROFILE_LIMIT = 500;
	private static final Integer CAPTIVE_PORTAL_LIMIT = 10;

	/**
	 * Matches every character that is not a digit, '/' or '-'. getStandardIf deletes all matches
	 * from an interface description before cutting the result at the first '-'.
	 */
	private static final Pattern IF_DESCRIPT_PATTERN = Pattern
			.compile("[^0-9/-]");

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static BackupACHandler instance = null;

	private static Log log = ActiveMonitorLog.LOG;

	/**
	 * Static lock held for the whole of runBackup, so backups of different controllers run one at
	 * a time and never interleave their reads, clears and copies.
	 */
	private static Object synLock = new Object();

	/**
	 * Kind of the run in progress. runBackup sets it first, and sendResultEvent reads it to prefix
	 * every notification. It must be set before any notification is sent, because switching on a
	 * null Integer fails on unboxing.
	 */
	private Integer callerType;

	private BackupACHandler() {
	}

	public static BackupACHandler getInstance() {
		if (instance == null) {
			instance = new BackupACHandler();
		}
		return instance;
	}

	/**
	 * Runs one full backup of device and copies the result to its redundant controllers. It
	 * returns quietly when the event manager plugin should not work, when the software version
	 * starts with "1.3", or when the device is itself one of the redundant IPs. Problems that end
	 * the run early are reported through sendResultEvent; failures inside the backup and copy
	 * steps are logged and the run carries on.
	 */
	public void runBackup(Device device, Integer callerType) {
		if (!EventManagerPlugin.getDefault().shouldWork())
			return;
		if (device.getSwVersion().startsWith("1.3"))
			return;
		// Everything below, including every device write, runs under the shared lock. callerType
		// is assigned inside it, so a concurrent run cannot change the prefix of this run's
		// messages.
		synchronized (synLock) {
			this.callerType = callerType;
			log.info("backup Device : " + device.getIpaddress() + " start.");
			APProvisioningMgmtInfo provision = null;
			// Makes up to three reads of the provisioning table. The loop stops at the first
			// non-null result, and an exception only logs and tries again.
			for (int i = 0; i < 3; i++) {
				try {
					provision = (APProvisioningMgmtInfo) AcMonitorUtil
							.getInstance().readDeviceInfo(
									Integer.valueOf(1731),
									device.getIpaddress());
					if (provision != null)
						break;
				} catch (Exception e) {
					log.warn("cannot retrieve redundant device IP, try again "
							+ i);
				}
			}
			// An empty instance list is treated the same as a failed read and ends the run with a
			// warning.
			if (provision == null || provision.getInstances().isEmpty()) {
				log.error("still cannot reteieve redundant device IP from controller: "
						+ device.getIpaddress());
				sendResultEvent(device.getIpaddress(),
						"Cannot find the redundant IPs, ignore this device.",
						Event.SEVERITY_WARNING);
				return;
			}
			String redundant1 = "";
			String redundant2 = "";
			for (APProvisioningMgmtInfo info : provision.getInstances()) {
				if (info.getWsAPProvACIP2() != null
						&& !"0.0.0.0".equals(info.getWsAPProvACIP2()))
					redundant1 = info.getWsAPProvACIP2();
				if (info.getWsAPProvACIP3() != null
						&& !"0.0.0.0".equals(info.getWsAPProvACIP3()))
					redundant2 = info.getWsAPProvACIP3();
				if (!StringUtil.isEmpty(redundant1)
						&& !StringUtil.isEmpty(redundant2))
					break;
			}
			// The run stops only when neither IP was found. With one empty IP it proceeds, and
			// executeRedundant then reports the missing one.
			if ("".equals(redundant1) && "".equals(redundant2)) {
				log.error("cannot find redundant device IP from controller: "
						+ device.getIpaddress());
				sendResultEvent(device.getIpaddress(),
						"Cannot find the redundant IPs, ignore this device.",
						Event.SEVERITY_WARNING);
				return;
			}

			// If the device's own IP appears as either redundant IP, the whole run ends here with
			// no notification and nothing is backed up.
			if (redundant1.equals(device.getIpaddress())
					|| redundant2.equals(device.getIpaddress()))
				return;
			log.info("redundant 1 devcie IP : " + redundant1
					+ ", redundant 2 device IP : " + redundant2);
			// backupManagedAPs fills this set with the profile ids its APs use, and backupProfile
			// then reads it to limit which profiles are stored. The AP step must therefore run
			// before the profile step.
			Set<String> profileSet = new HashSet<String>();
			// Each backup step replaces the database rows stored under this device's MAC with what
			// it reads now. A step that cannot read its table returns before deleting anything, so
			// the earlier rows stay.
			backupGlobal(device);
			backupRadiusServer(device);
			backupRadiusAccount(device);
			backupManagedAPs(device, profileSet);

			// backupProfile also backs up radios, QoS, channels, VAPs, MCS, ACLs, rate limits,
			// SSIDs and captive portals. Any exception escaping it skips whatever part of that
			// chain had not yet run.
			try {
				backupProfile(device, profileSet);
			} catch (Exception e) {
				log.error("backup profile failed");
			}
			log.info("backup Device : " + device.getIpaddress() + " end.");
			log.info("copy to redundant device start.");
			// copy to redundant device start
			List<AcBackupHistory> histories = null;
			// History rows are keyed by this device's MAC, and each names one backup controller
			// and one AP MAC copied there by the previous run. If the lookup throws, histories
			// stays null and no clearing is done.
			try {
				histories = AcBackupHistoryDAO.getInstance().getBackupEntry(
						device.getMacaddress());
			} catch (Exception e) {
				log.error("cannot find device " + device.getIpaddress()
						+ " redundat history", e);
			}
			// One mapping string per backup controller IP for each kind of copied object. A later
			// history for the same IP overwrites an earlier one, which is enough because
			// executeRedundant writes the mapping strings only on the first history row of each
			// copy.
			Map<String, String> clientClearMap = new HashMap<String, String>();
			Map<String, String> profileClearMap = new HashMap<String, String>();
			Map<String, String> ssidClearMap = new HashMap<String, String>();
			Map<String, String> radiusClearMap = new HashMap<String, String>();
			Map<String, String> radiusAccClearMap = new HashMap<String, String>();
			Map<String, String> cpClearMap = new HashMap<String, String>();
			Map<String, String> cpGroupClearMap = new HashMap<String, String>();
			Map<String, String> cpUserClearMap = new HashMap<String, String>();
			if (histories != null && !histories.isEmpty()) {
				log.info("clear rudundant device configuration");
				// Each history row removes its AP from the backup controller right away, and the
				// row itself is deleted. The mapping-based deletes are only collected here and run
				// once per IP below.
				for (AcBackupHistory history : histories) {
					clearManagedAPFromBackup(history.getBackupAC(),
							history.getManagedAPs());
					String backupIP = history.getBackupAC().getIpaddress();
					if (!StringUtil.isEmpty(history.getKnownClientMapping()))
						clientClearMap
								.put(backupIP, history.getKnownClientMapping());
					if (!StringUtil.isEmpty(history.getProfileMapping()))
						profileClearMap.put(backupIP,
								history.getProfileMapping());
					if (!StringUtil.isEmpty(history.getSsidMapping()))
						ssidClearMap
								.put(backupIP, history.getSsidMapping());
					if (!StringUtil.isEmpty(history.getRadiusAuthMapping()))
						radiusClearMap.put(backupIP,
								history.getRadiusAuthMapping());
					if (!StringUtil.isEmpty(history.getRadiusAcctMapping()))
						radiusAccClearMap.put(backupIP,
								history.getRadiusAcctMapping());
					if (!StringUtil.isEmpty(history.getCpMapping()))
						cpClearMap.put(backupIP, history.getCpMapping());
					if (!StringUtil.isEmpty(history.getCpGroupMapping()))
						cpGroupClearMap.put(backupIP,
								history.getCpGroupMapping());
					if (!StringUtil.isEmpty(history.getCpUserMapping()))
						cpUserClearMap.put(backupIP, history.getCpUserMapping());
					AcBackupHistoryDAO.getInstance().delete(history);
				}
			}
			// Deletions run in this order: known clients, profiles, SSIDs, RADIUS auth servers,
			// RADIUS accounting servers, captive portal groups, captive portal users, then captive
			// portals. Each map is cleared after its pass.
			Iterator<String> ipItr = clientClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearKnownClient(ip, clientClearMap.get(ip));
			}
			clientClearMap.clear();

			ipItr = profileClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearProfileFromBackup(ip, profileClearMap.get(ip));
			}
			profileClearMap.clear();

			ipItr = ssidClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearSSIDFromBackup(ip, ssidClearMap.get(ip));
			}
			ssidClearMap.clear();
			
			// The two RADIUS passes also renumber the start index kept in the history rows that
			// remain for that IP; see clearRadiusFromBackup.
			ipItr = radiusClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearRadiusFromBackup(ip, radiusClearMap.get(ip));
			}
			radiusClearMap.clear();

			ipItr = radiusAccClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearRadiusAccountFromBackup(ip, radiusAccClearMap.get(ip));
			}
			radiusAccClearMap.clear();

			ipItr = cpGroupClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearCaptivePortalGroupFormBackup(ip, cpGroupClearMap.get(ip));
			}
			cpGroupClearMap.clear();

			ipItr = cpUserClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearCaptivePortalUserFormBackup(ip, cpUserClearMap.get(ip));
			}
			cpUserClearMap.clear();

			ipItr = cpClearMap.keySet().iterator();
			while (ipItr.hasNext()) {
				String ip = ipItr.next();
				clearCaptivePortalFormBackup(ip, cpClearMap.get(ip));
			}
			cpClearMap.clear();

			log.info("clear rudundant device configuration end");
			// until now it has cleared all previous data
			// then it can start backup now
			log.info("copy configuration to redundant device");
			// Both redundant IPs are tried in turn. An empty IP produces an error notification
			// inside executeRedundant but does not stop the other copy.
			executeRedundant(device, redundant1);
			executeRedundant(device, redundant2);
			log.info("copy to redundant device end.");
		}
	}

	/**
	 * Copies the stored backup of source onto the controller at redundant and records what was
	 * created. The target must exist in the Device table, have status 0 and be of type
	 * ACCESS_CONTROLLER; otherwise an error notification names the reason and nothing is written.
	 * Each copy step is wrapped on its own, so a failing step is logged and the next step still
	 * runs.
	 */
	private void executeRedundant(Device source, String redundant) {
		if (StringUtil.isEmpty(redundant)) {
			log.error(source + " redundnat device IP is empty");
			sendResultEvent(source.getIpaddress(),
					"Cannot find the redundant IP.",
					Event.SEVERITY_ERROR);
			return;
		}
		Device target = DeviceDAO.getInstance().getDeviceByIp(redundant);
		if (target == null) {
			log.error(source + " redundnat device not exist in Device table");
			sendResultEvent(source.getIpaddress(),
					"Cannot copy the configuration to " + redundant
							+ " due to cannot find the redundant device in asset manager"
							+ ", please try the discovery function to find it.",
					Event.SEVERITY_ERROR);
			return;
		}
		// Any status value other than 0 is treated as unreachable.
		if (target.getStatus().status() != 0L) {
			log.error(source + " redundnat device is unreachable");
			sendResultEvent(source.getIpaddress(),
					"Cannot copy the configuration to " + redundant
							+ " due to the device is unreachable.",
					Event.SEVERITY_ERROR);
			return;
		}
		if (!Device.ACCESS_CONTROLLER.equals(target.getType())) {
			log.error(source + " redundnat device is not controller");
			sendResultEvent(source.getIpaddress(),
					"Cannot copy the configuration to " + redundant
							+ " due to the redundant device is not access controller.",
					Event.SEVERITY_CRITICAL);
			return;
		}

		log.info(source + " copy configuration to redundant device : "
				+ redundant);
		// copyManagedAPToBackup fills this set with the MACs of the APs sent to the target, and
		// one history row is saved per MAC.
		Set<String> apSet = new HashSet<String>();
		try {
			copyGlobalToBackup(source, target);
		} catch (Exception e) {
			log.error("copy global setting failed");
		}

		// COPY KNOWN CLIENT
		String clientString = "";
		try {
			clientString = copyKnownClientToBackup(source, target);
		} catch (Exception e) {
			log.error("copy known client failed");
		}
		// COPY SSID
		Map<Integer, Integer> ssidMap = new HashMap<Integer, Integer>();
		try {
			copySSIDToBackup(source, target, ssidMap);
		} catch (Exception e) {
			log.error("copy SSID failed");
		}
		// COPY PROFILE
		Map<Integer, Integer> fileMap = new HashMap<Integer, Integer>();
		try {
			copyProfileToBackup(source, target, fileMap, ssidMap);
		} catch (Exception e) {
			log.error("copy profile failed");
		}
		// COPY AP
		try {
			// APs are copied after profiles, so the profile ids in fileMap already exist when each
			// AP is pointed at its profile.
			copyManagedAPToBackup(source, target, apSet, fileMap);
		} catch (Exception e) {
			log.error("copy AP setting failed");
		}

		String radiusString = "";
		try {
			radiusString = copyRadiusToBackup(source, target);
		} catch (Exception e) {
			log.error("copy radius server failed");
		}

		String radiusAccString = "";
		try {
			radiusAccString = copyRadiusAccountToBackup(source, target);
		} catch (Exception e) {
			log.error("copy radius account failed");
		}

		// Identity maps of the user and group ids created on the target. Only their values matter,
		// because mapToString writes values alone.
		Map<Integer, Integer> userMap = new HashMap<Integer, Integer>();
		Map<Integer, Integer> groupMap = new HashMap<Integer, Integer>();
		String cpMapping = "";
		try {
			// Captive portals are copied last. Their SSID bindings go through ssidMap, and their
			// group ids come from the groups created inside the same call.
			cpMapping = copyCaptiveportalToBackup(source, target, groupMap,
					userMap, ssidMap);
		} catch (Exception e) {
			log.error("copy captive portal failed");
		}

		// Only the first history row carries the mapping strings, so the next run's clearing pass
		// deletes each created object once, even when many APs share the target. With an empty
		// apSet no row is written, and nothing copied here is recorded for later removal.
		boolean first = true;
		for (String ap : apSet) {
			AcBackupHistory history = new AcBackupHistory();
			history.setRawAC(source);
			history.setBackupAC(target);
			history.setManagedAPs(ap);
			if (first) {
				history.setProfileMapping(mapToString(fileMap));
				history.setSsidMapping(mapToString(ssidMap));
				if (!StringUtil.isEmpty(radiusString))
					history.setRadiusAuthMapping(radiusString);
				if (!StringUtil.isEmpty(radiusAccString))
					history.setRadiusAcctMapping(radiusAccString);
				if (!StringUtil.isEmpty(clientString))
					history.setKnownClientMapping(clientString);
				if (!StringUtil.isEmpty(cpMapping)) {
					history.setCpMapping(cpMapping);
					history.setCpGroupMapping(mapToString(groupMap));
					history.setCpUserMapping(mapToString(userMap));
				}
				first = false;
			}
			try {
				AcBackupHistoryDAO.getInstance().saveOrUpdate(history);
			} catch (Exception e) {
				log.error("Cannot save the backup record.");
				sendResultEvent(source.getIpaddress(),
						"Cannot save backup record",
						Event.SEVERITY_ERROR);
			}
		}
		apSet.clear();
		ssidMap.clear();
		fileMap.clear();
		sendResultEvent(source.getIpaddress(),
				"Copy AP config to " + target.getIpaddress()
						+ " finished", Event.SEVERITY_NOTICE);
	}

	/**
	 * Reads the shared callerType, so it gives a meaningful prefix only while runBackup holds the
	 * lock and has set that field.
	 */
	private void sendResultEvent(String sourceIp, String message, int severity) {
		// prefix the message with the kind of backup that triggered it
		switch (callerType) {
		case 0:
			message = "Auto Backup: " + message;
			break;
		case 1:
			message = "Manual Backup: " + message;
			break;
		case 2:
			message = "Schedule Backup: " + message;
			break;
		default:
			break;
		}
		AcMonitorUtil.getInstance().sendNotification(sourceIp, message,
				severity);
	}

	/**
	 * Joins only the map's values, each followed by a comma, in the map's iteration order; keys
	 * are dropped. For example, {4=7, 9=12} gives "7,12," and an empty map gives an empty string.
	 * The clear methods later split such strings on commas, and Java's split drops the trailing
	 * empty piece.
	 */
	private String mapToString(Map<Integer, Integer> map) {
		Iterator<Integer> intItr = map.keySet().iterator();
		StringBuilder builder = new StringBuilder();
		while (intItr.hasNext()) {
			int raw = intItr.next();
			int target = map.get(raw);
			builder.append(target).append(",");
		}
		return builder.toString();
	}

	/**
	 * Sends the configuration to the device, retrying up to three times.
	 * Row status values used with it: 4 creates an entry, 6 destroys it.
	 */
	private void sendApplyEvent(String ip, Map<Integer, Object> actionMap,
			boolean throwException) throws Exception {
		// Each attempt builds a new event from the same actionMap. A thrown exception, or an error
		// still reported on the event, is raised only on the third attempt and only when
		// throwException is true. With false, this method
		// returns normally whatever happens, and the caller carries on as after a sent request.
		for (int i = 0; i < 3; i++) {
			// Each attempt wraps the same actionMap in a new ConfigureDeviceEvent. Callers reuse
			// and refill actionMap between calls, so its content is fixed only for the duration of
			// this call.
			try {
				ConfigureDeviceEvent event = new ConfigureDeviceEvent(ip,
						actionMap);
				event.setShowTrap(false);
				EventManager.getInstance().sendServerEvent(event);
				if (event.getException() == null)
					return;
				if (throwException && i == 2)
					throw new Exception("device reported an error on the request to " + ip);
				// The one-second pause follows only an error reported on the event; when the send
				// itself throws, the catch below starts the next attempt at once. Three reported
				// errors therefore wait about two seconds before the throw when throwException is
				// true, and about three seconds when it is false.
				Thread.sleep(1000);
			} catch (Exception e) {
				// This catch also receives the exception thrown just above on the third attempt
				// and rethrows it. On earlier attempts it swallows everything, including an
				// interrupted sleep.
				if (throwException && i == 2)
					throw e;
			}
		}
	}

	/**
	 * Stores the country code and RADIUS auth server name read from the source as one
	 * AcBackupGlobal row. The read is retried until both fields are non-null or three attempts
	 * have passed. A read that returns null makes the field test throw, which counts as a failed
	 * attempt.
	 */
	private void backupGlobal(Device device) {
		GlobalConfigInfo info = null;
		for (int i = 0; i < 3; i++) {
			try {
				info = (GlobalConfigInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1887),
								device.getIpaddress());

				if (info.getWsCountryCode() != null
						&& info.getWsAuthRadiusServerName() != null)
					break;
			} catch (Exception e) {
			}
		}
		// A reply whose fields stayed null through all three attempts still passes this check, and
		// the row is saved with only its non-null fields set.
		if (info == null) {
			log.error("still cannot read global information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the global config.",
					Event.SEVERITY_WARNING);
			return;
		}
		// The old rows for this MAC are deleted first, so the new row replaces them. A failed
		// delete is only logged, and the save still runs.
		try {
			AcBackupGlobalDAO.getInstance()
					.deleteHistory(device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old global data by AC "
					+ device.getIpaddress());
		}
		AcBackupGlobal global = new AcBackupGlobal();
		if (info.getWsCountryCode() != null)
			global.setCountryCode(info.getWsCountryCode());
		if (info.getWsAuthRadiusServerName() != null)
			global.setRadiusAuthServer(info.getWsAuthRadiusServerName());
		global.setAc(device);
		try {
			AcBackupGlobalDAO.getInstance().saveOrUpdate(global);
		} catch (Exception e) {
			log.error("cannot save AC:" + device.getIpaddress()
					+ " backup global to DB");
		}
	}

	/**
	 * Writes the stored country code and RADIUS auth server name to the target in one request. A
	 * null field is left out, and when both are null nothing is sent.
	 */
	private void copyGlobalToBackup(Device sourceDevice, Device targetDevice) {
		AcBackupGlobal global = AcBackupGlobalDAO.getInstance()
				.getBackupDataByAC(sourceDevice.getMacaddress());
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		if (global.getCountryCode() != null)
			propMap.put(2, global.getCountryCode());
		if (global.getRadiusAuthServer() != null)
			propMap.put(5,
					global.getRadiusAuthServer());
		if (!propMap.isEmpty()) {
			actionMap.put(1887,
					propMap);
			try {
				this.sendApplyEvent(targetDevice.getIpaddress(), actionMap,
						true);
			} catch (Exception e) {
				log.error("cannot copy Global setting from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
		}
	}

	/**
	 * Stores the captive portals of device that are bound to SSIDs in usedSSID, together with the
	 * local users of those portals' user groups. Interface associations are read first to map each
	 * portal id to the set of SSID indexes it serves. Portals with no used SSID, or with admin
	 * mode "2", are skipped. Each portal row keeps its SSIDs as a comma-ended list such as "3,7,"
	 * for copyCaptiveportalToBackup to rebind.
	 */
	private void backupCaptiveportal(Device device, Set<String> usedSSID) {
		// The old portal and user rows are deleted before any read, so a failed read below leaves
		// this controller with no stored captive portal data.
		try {
			AcBackupCaptivePortalDAO.getInstance().deleteHistory(
					device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old captive by AC " + device.getIpaddress());
		}
		try {
			AcBackupCaptivePortalUserDAO.getInstance().deleteHistory(
					device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old captive user by AC "
					+ device.getIpaddress());
		}
		// read interface association
		InterfaceAssociationInfo interfaceInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				interfaceInfo = (InterfaceAssociationInfo) AcMonitorUtil
						.getInstance().readDeviceInfo(
								Integer.valueOf(1714),
								device.getIpaddress());
			} catch (Exception e) {
				log.warn("cannot read captive portal association information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (interfaceInfo == null) {
			log.error(device.getIpaddress()
					+ " captive portal association information is empty.");
			return;
		}
		Map<String, Set<String>> cpIfMap = new HashMap<String, Set<String>>();
		for (InterfaceAssociationInfo info : interfaceInfo.getInstances()) {
			Set<String> set = cpIfMap.get(info.getCpIntfAssociationCPID());
			if (set == null)
				set = new HashSet<String>();
			// interface index minus 63 gives the SSID index
			String ssidIndex = String.valueOf(Integer.parseInt(info
					.getCpIntfAssociationIfIndex())
					- 63);
			// For example, an association on interface index 70 gives SSID index "7", which is
			// kept only if a VAP of a backed-up profile uses SSID 7. A non-numeric interface index
			// throws and leaves this method.
			if (usedSSID.contains(ssidIndex)) {
				set.add(ssidIndex);
				cpIfMap.put(info.getCpIntfAssociationCPID(), set);
			}
		}
		// When no used SSID is bound to any portal, nothing more is stored, and the old rows are
		// already gone.
		if (cpIfMap.size() == 0) {
			log.info(device.getIpaddress()
					+ " captive portal association to unused ssid, need not backup.");
			return;
		}

		CaptivePortalConfigInfo cpInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				cpInfo = (CaptivePortalConfigInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1710),
								device.getIpaddress());
				if (cpInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read captive portal information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (cpInfo == null) {
			log.error("still cannot read captive portal information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup captive portal.",
					Event.SEVERITY_CRITICAL);
			return;
		}

		// backup local user group
		Set<String> userGroupSet = new HashSet<String>();
		// The first pass collects the group ids of enabled portals with verification mode "1", the
		// only mode that refers to a local user group.
		for (CaptivePortalConfigInfo info : cpInfo.getInstances()) {
			if ("2".equals(info.getCpCaptivePortalAdminMode()))
				continue;
			if ("1".equals(info.getCpCaptivePortalVerificationMode()))
				userGroupSet.add(info.getCpCaptivePortalUserGroup());
		}
		// The returned map holds only groups that ended up with at least one saved user. A portal
		// whose group has no such user is skipped in the loop below.
		Map<String, String> groupIdNameMap = backupCaptiveportalUserGroup(
				device, userGroupSet);

		// backup captive portal
		int count = 0;
		StringBuilder builder = new StringBuilder();
		for (CaptivePortalConfigInfo info : cpInfo.getInstances()) {
			if ("2".equals(info.getCpCaptivePortalAdminMode()))
				continue;
			// The builder is reused for every portal and is reset before any skip, so each
			// portal's SSID list starts empty.
			builder.setLength(0);
			Set<String> ssidSet = cpIfMap.get(info.getCpCaptivePortalInstanceId());
			if (ssidSet == null)
				continue;
			for (String ssid : ssidSet) {
				builder.append(ssid).append(",");
			}
			AcBackupCaptivePortal portal = new AcBackupCaptivePortal();
			try {
				portal.setName(info.getCpCaptivePortalConfigName());
				// Mode flags are stored as true only for "1". The numeric fields are parsed, and a
				// non-numeric value sends control to the catch, so this portal is not saved.
				portal.setProtocolMode("1".equals(info
						.getCpCaptivePortalProtocolMode()) ? true : false);

				String verifyMode = info.getCpCaptivePortalVerificationMode();
				portal.setVerificationMode(Integer.parseInt(verifyMode));
				// Mode "1" stores the group name and mode "2" stores the RADIUS auth server name;
				// other modes store neither.
				if ("1".equals(verifyMode)) {
					String name = groupIdNameMap.get(info
							.getCpCaptivePortalUserGroup());
					if (name == null) {
						log.error("unknown local user group, ignore this captive portal "
								+ info.getCpCaptivePortalConfigName());
						continue;
					}
					portal.setUserGroup(name);
				} else if ("2".equals(verifyMode)) {
					portal.setRadiusServer(info
							.getCpCaptivePortalRadiusAuthServer());
				}
				String redirectMode = info.getCpCaptivePortalURLRedirectMode();
				portal.setUrlRedirectMode("1".equals(redirectMode) ? true
						: false);
				if ("1".equals(redirectMode))
					portal.setRedirectUrl(info.getCpCaptivePortalRedirectURL());
				portal.setUserLogoutMode("1".equals(info
						.getCpCaptivePortalUserLogoutMode()) ? true : false);
				portal.setSessionTimeout(Integer.parseInt(info
						.getCpCaptivePortalSessionTimeout()));
				portal.setIdleTimeout(Integer.parseInt(info
						.getCpCaptivePortalIdleTimeout()));
				portal.setBandwidthDown(Integer.parseInt(info
						.getCpCaptivePortalMaxBandwidthDown()));
				portal.setBandwidthUp(Integer.parseInt(info
						.getCpCaptivePortalMaxBandwidthUp()));
				portal.setInputOctets(Integer.parseInt(info
						.getCpCaptivePortalMaxInputOctets()));
				portal.setOutputOctets(Integer.parseInt(info
						.getCpCaptivePortalMaxOutputOctets()));
				portal.setTotalOctets(Integer.parseInt(info
						.getCpCaptivePortalMaxTotalOctets()));
				portal.setSsidList(builder.toString());
				portal.setAc(device);
				AcBackupCaptivePortalDAO.getInstance().save(portal);
			} catch (Exception e) {
				log.warn("cannot save AC:" + device.getIpaddress()
						+ " captive portal to DB");
			}
			++count;
		}
		log.info("backup device " + device.getIpaddress()
				+ " captive portal entry " + count);
	}

	/**
	 * Saves the local users of the groups in idSet and returns group id to group name for each
	 * group that got at least one saved user. It reads three tables in turn: groups, user-to-group
	 * associations, then users, each with up to three attempts. An unreadable or empty table ends
	 * it early, and the result is still empty at that point.
	 */
	private Map<String, String> backupCaptiveportalUserGroup(Device device,
			Set<String> idSet) {
		Map<String, String> result = new HashMap<String, String>();
		Map<String, String> idNameMap = new HashMap<String, String>();
		if (idSet.size() == 0)
			return result;
		// read local user group information into an index-name map
		LocalUserGroupInfo groupInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				groupInfo = (LocalUserGroupInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1711),
								device.getIpaddress());
				if (groupInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read captive portal user group information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (groupInfo == null) {
			log.error("still cannot read captive portal user group information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the user group of captive portal.",
					Event.SEVERITY_ERROR);
			return result;
		}
		if (groupInfo.getInstances() != null
				&& groupInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress()
					+ "captive portal user group is emptry");
			return result;
		}
		// Only groups named in idSet are kept, keyed by group index.
		for (LocalUserGroupInfo info : groupInfo.getInstances()) {
			if (idSet.contains(info.getCpLocalUserGroupIndex()))
				idNameMap.put(info.getCpLocalUserGroupIndex(),
						info.getCpLocalUserGroupName());
		}
		// read group user relationship
		LocalUserGroupAssociationInfo associationInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				associationInfo = (LocalUserGroupAssociationInfo) AcMonitorUtil
						.getInstance().readDeviceInfo(
								Integer.valueOf(1713),
								device.getIpaddress());
				if (associationInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read captive portal user association information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (associationInfo == null) {
			log.error("still cannot read captive portal user assocation information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the user assocation of captive portal.",
					Event.SEVERITY_ERROR);
			return result;
		}
		if (associationInfo.getInstances().size() == 0) {
			log.error("captive portal user assocation information is empty from AC "
					+ device.getIpaddress());
			return result;
		}
		// build user-group as map
		Map<String, String> userGroupMap = new HashMap<String, String>();
		// Maps each user index to its group index; a user listed twice keeps its last association.
		for (LocalUserGroupAssociationInfo info : associationInfo
				.getInstances()) {
			userGroupMap.put(info.getCpLocalUserGroupAssociationUserIndex(),
					info.getCpLocalUserGroupAssociationGroupIndex());
		}

		// read local user
		LocalUserInfo userInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				userInfo = (LocalUserInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1712),
								device.getIpaddress());
				if (userInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read captive portal user information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (userInfo == null) {
			log.error("still cannot read captive portal user information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the user of captive portal.",
					Event.SEVERITY_ERROR);
			return result;
		}
		if (userInfo.getInstances() != null
				&& userInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress()
					+ "captive portal user is emptry");
			return result;
		}
		// A user is saved only if its association points to one of the selected groups. For
		// example, user 5 in group 2 is saved when idSet contains "2", and result then maps 2 to
		// that group's name.
		for (LocalUserInfo info : userInfo.getInstances()) {
			String groupId = userGroupMap.get(info.getCpLocalUserIndex());
			if (groupId == null)
				continue;
			String groupName = idNameMap.get(groupId);
			if (groupName == null)
				continue;
			AcBackupCaptivePortalUser user = new AcBackupCaptivePortalUser();
			user.setAc(device);
			user.setName(info.getCpLocalUserName());
			user.setPassword(info.getCpLocalUserPassword());
			user.setUserGroup(groupName);
			// A group enters result only after a successful save, so a group none of whose users
			// could be saved is left out.
			try {
				AcBackupCaptivePortalUserDAO.getInstance().save(user);
				result.put(groupId, groupName);
			} catch (Exception e) {
				log.warn("cannot save AC:" + device.getIpaddress()
						+ " captive portal user to DB");
			}
		}
		userGroupMap.clear();
		idNameMap.clear();
		return result;
	}

	/**
	 * Destroys each captive portal group listed in cpGroupString, such as "3,4,", on the
	 * controller at ipAddress, with one request per id. Each failure is logged and the remaining
	 * ids are still tried.
	 */
	private void clearCaptivePortalGroupFormBackup(String ipAddress,
			String cpGroupString) {
		String[] cpGroupArr = cpGroupString.split(",");
		// Both maps are reused for every id. actionMap holds propMap itself, so refilling propMap
		// changes what the next request sends.
		Map<Integer, String> propMap = new HashMap<Integer, String>(2);
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>(1);
		for (String cpGroup : cpGroupArr) {
			propMap.clear();
			propMap.put(1, cpGroup);
			propMap.put(3, "6");
			actionMap.clear();
			actionMap.put(1711, propMap);
			try {
				sendApplyEvent(ipAddress, actionMap, true);
			} catch (Exception e) {
				log.error("cannot clear captive portal group from device "
						+ ipAddress);
			}
		}
	}

	/**
	 * Same pattern for local users: one destroy request per user id, with status under key 11.
	 */
	private void clearCaptivePortalUserFormBackup(String ipAddress,
			String cpUserString) {
		String[] cpUserArr = cpUserString.split(",");
		Map<Integer, String> propMap = new HashMap<Integer, String>(2);
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>(1);
		for (String cpUser : cpUserArr) {
			propMap.clear();
			propMap.put(1, cpUser);
			propMap.put(11, "6");
			actionMap.clear();
			actionMap.put(1712, propMap);
			try {
				sendApplyEvent(ipAddress, actionMap, true);
			} catch (Exception e) {
				log.error("cannot clear captive portal group user from device "
						+ ipAddress);
			}
		}
	}

	/**
	 * Same pattern for the captive portals themselves, run after their groups and users have been
	 * removed.
	 */
	private void clearCaptivePortalFormBackup(String ipAddress,
			String cpString) {
		String[] cpIdArr = cpString.split(",");
		Map<Integer, String> propMap = new HashMap<Integer, String>(2);
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>(1);
		for (String cpId : cpIdArr) {
			propMap.clear();
			propMap.put(1, cpId);
			propMap.put(18, "6");
			actionMap.clear();
			actionMap.put(1710,
					propMap);
			try {
				sendApplyEvent(ipAddress, actionMap, true);
			} catch (Exception e) {
				log.error("cannot clear captive portal from device "
						+ ipAddress);
			}
		}
	}

	/**
	 * Recreates the stored captive portal users, groups and portals of source on target under new
	 * ids. It returns the new portal ids as a comma-ended list, or null if the target's user or
	 * portal table cannot be read. The caller passes empty groupMap and userMap and gets back the
	 * created group and user ids. ssidMap must already hold the SSID copy so each portal can be
	 * bound to the new SSIDs.
	 */
	private String copyCaptiveportalToBackup(Device sourceDevice,
			Device targetDevice, Map<Integer, Integer> groupMap,
			Map<Integer, Integer> userMap, Map<Integer, Integer> ssidMap) {
		// copy captiveportal user
		List<AcBackupCaptivePortalUser> userList = AcBackupCaptivePortalUserDAO
				.getInstance().getBackupDataByAC(sourceDevice.getMacaddress());
		LocalUserInfo userInfo = null;
		for (int i = 0; i < 4; i++) {
			try {
				userInfo = (LocalUserInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1712),
								targetDevice.getIpaddress());
				if (userInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read captive portal user information from AC "
						+ targetDevice.getIpaddress() + " try again " + i);
			}
		}
		if (userInfo == null) {
			log.error("still cannot read target Device:"
					+ targetDevice.getIpaddress()
					+ " captive portal user information");
			EventManager.getInstance().sendTrap(
					targetDevice.getIpaddress(),
					Event.SEVERITY_ERROR,
					"Still cannot read the user information of captive portal from the target device "
							+ targetDevice.getIpaddress() + ".", 0);
			return null;
		}
		// New user ids start after the last listed user index (see generateCPUserId) and go up by
		// one per stored user.
		int localUserId = generateCPUserId(userInfo);
		Map<Integer, String> propMap = new HashMap<Integer, String>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		Map<String, Integer> groupNameIdMap = new HashMap<String, Integer>();
		// For each stored user: create the user with status "4", find or create its group by name,
		// then create the user-to-group association.
		for (AcBackupCaptivePortalUser user : userList) {
			propMap.clear();
			propMap.put(1,
					String.valueOf(localUserId));
			// create and active
			propMap.put(11, "4");
			propMap.put(2, user.getName());
			if (!StringUtil.isEmpty(user.getPassword()))
				propMap.put(3,
						user.getPassword());
			actionMap.clear();
			actionMap.put(1712, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				userMap.put(localUserId, localUserId);
			} catch (Exception e) {
				log.error("cannot set captive portal user of "
						+ user.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
				// The id is not advanced when the user cannot be created, so the next user tries
				// the same id. For example, with ids starting at 6, a failed first user means the
				// second user also gets 6.
				continue;
			}

			// Each group name is created once per call, and later users with the same group name
			// reuse the cached id.
			Integer groupId = groupNameIdMap.get(user.getUserGroup());
			if (groupId == null) {
				propMap.clear();
				// generateCPGroupId re-reads the target's groups every time, so a group created
				// earlier in this loop is counted when the next id is picked.
				groupId = generateCPGroupId(targetDevice);
				propMap.put(1,
						String.valueOf(groupId));
				propMap.put(2,
						user.getUserGroup());
				propMap.put(3, "4");
				actionMap.clear();
				actionMap.put(1711,
						propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
					groupNameIdMap.put(user.getUserGroup(), groupId);
					groupMap.put(groupId, groupId);
				} catch (Exception e) {
					log.error("cannot set captive portal user group of "
							+ user.getName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
					// The user was already created here, so the id moves on before the association
					// is skipped.
					localUserId++;
					continue;
				}
			}

			propMap.clear();
			propMap.put(1,
					String.valueOf(localUserId));
			propMap.put(3,
					String.valueOf(groupId));
			propMap.put(2, "4");
			actionMap.clear();
			actionMap.put(1713,
					propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot set captive portal user group assocation of "
						+ user.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
			// Once a user is handled, the next user gets the following id, even if the association
			// request failed.
			localUserId++;
		}

		CaptivePortalConfigInfo cpInfo = null;
		for (int i = 0; i < 4; i++) {
			try {
				cpInfo = (CaptivePortalConfigInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1710),
								targetDevice.getIpaddress());
				if (cpInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read captive portal user information from AC "
						+ targetDevice.getIpaddress() + " try again " + i);
			}
		}
		if (cpInfo == null) {
			log.error("still cannot read target Device:"
					+ targetDevice.getIpaddress() + " captive portal information");
			EventManager.getInstance().sendTrap(
					targetDevice.getIpaddress(),
					Event.SEVERITY_ERROR,
					"Still cannot read the information of captive portal from the target device "
							+ targetDevice.getIpaddress() + ".", 0);
			return null;
		}
		StringBuilder builder = new StringBuilder();
		List<AcBackupCaptivePortal> cpList = AcBackupCaptivePortalDAO
				.getInstance().getBackupDataByAC(sourceDevice.getMacaddress());
		// Free portal ids on the target, taken from 1 to 9 and at most one per stored portal.
		// Stored portals beyond the ids found are not copied.
		List<Integer> idList = genernateCPId(cpInfo, cpList.size());
		int count = 0;
		for (AcBackupCaptivePortal cp : cpList) {
			if (count >= idList.size())
				break;
			propMap.clear();
			// Each portal takes the next free id in order, so the first stored portal gets the
			// smallest free id.
			int cpId = idList.get(count++);
			propMap.put(1,
					String.valueOf(cpId));
			// create and active
			propMap.put(18, "4");
			propMap.put(2,
					cp.getName());
			propMap.put(4,
					cp.isProtocolMode() ? "1" : "0");
			propMap.put(5,
					String.valueOf(cp.getVerificationMode()));
			// Mode 1 sends the id of the group created in this call for that name, if there is
			// one; mode 2 sends the RADIUS server name.
			switch (cp.getVerificationMode()) {
			case 1:
				Integer groupId = groupNameIdMap.get(cp.getUserGroup());
				if (groupId != null) {
					propMap.put(6,
							String.valueOf(groupId));
				}
				break;
			case 2:
				propMap.put(11,
						cp.getRadiusServer());
				break;
			default:
				break;
			}

			// Logout and redirect flags are sent as "1" or "2", while the protocol flag above is
			// sent as "1" or "0".
			propMap.put(17,
					cp.isUserLogoutMode() ? "1" : "2");
			propMap.put(7,
					cp.isUrlRedirectMode() ? "1" : "2");
			propMap.put(10,
					String.valueOf(cp.getIdleTimeout()));
			propMap.put(9,
					String.valueOf(cp.getSessionTimeout()));
			propMap.put(12,
					String.valueOf(cp.getBandwidthUp()));
			propMap.put(13,
					String.valueOf(cp.getBandwidthDown()));
			propMap.put(14,
					String.valueOf(cp.getInputOctets()));
			propMap.put(15,
					String.valueOf(cp.getOutputOctets()));
			propMap.put(16,
					String.valueOf(cp.getTotalOctets()));
			if (cp.isUrlRedirectMode())
				propMap.put(8,
						cp.getRedirectUrl());
			actionMap.clear();
			actionMap.put(1710,
					propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				// A portal id enters the returned list only when its create request succeeded, so
				// the next run's clearing pass deletes exactly these ids.
				builder.append(cpId).append(",");
			} catch (Exception e) {
				log.error("cannot set captive portal of "
						+ cp.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
				continue;
			}

			// The target's SSID-to-interface map is fetched again for each portal. A null result
			// is replaced by an empty map, so each binding below is skipped with a log.
			Map<String, String> ifSSIDMap = getStandardIf(targetDevice
					.getIpaddress());
			if (ifSSIDMap == null) // unlikely
				ifSSIDMap = new HashMap<String, String>();
			// Each stored source SSID index is translated through ssidMap to the new SSID index
			// and then to the target interface. For example, a stored "3," with ssidMap 3 to 12
			// and an interface map 12 to port P sends one association of this portal to P.
			String[] ssidStr = cp.getSsidList().split(",");
			for (String ssid : ssidStr) {
				Integer newSSIDId = ssidMap.get(Integer.parseInt(ssid));
				if (newSSIDId == null) {
					log.error("cannot bind captive portal " + cpId
							+ " to uncopied ssid " + ssid);
					continue;
				}
				String newInterfaceid = ifSSIDMap.get(String.valueOf(newSSIDId));
				if (StringUtil.isEmpty(newInterfaceid)) {
					log.error("cannot bind captive portal "
							+ cpId
							+ " to ssid "
							+ newSSIDId);
					continue;
				}
				propMap.clear();
				propMap.put(1,
						String.valueOf(cpId));
				propMap.put(3,
						newInterfaceid);
				propMap.put(2, "4");
				actionMap.clear();
				actionMap.put(1714,
						propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot set captive portal association of "
							+ cp.getName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}
			}

		}
		return builder.toString();
	}

	/**
	 * Returns one more than the index of the last user listed, or 1 when there are none. It
	 * follows list order, so users with indexes 1, 2 and 5 give 6. A non-numeric index throws to
	 * the caller.
	 */
	private Integer generateCPUserId(LocalUserInfo userInfo) {
		int index = 1;
		for (LocalUserInfo info : userInfo.getInstances()) {
			index = Integer.parseInt(info.getCpLocalUserIndex()) + 1;
		}
		return index;
	}

	/**
	 * Same rule for local user groups, read from device with up to four attempts; returns null if
	 * the table cannot be read.
	 */
	private Integer generateCPGroupId(Device device) {
		LocalUserGroupInfo groupInfo = null;
		for (int i = 0; i < 4; i++) {
			try {
				groupInfo = (LocalUserGroupInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1711),
								device.getIpaddress());
				if (groupInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read captive portal user group information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (groupInfo == null) {
			return null;
		}
		int index = 1;
		for (LocalUserGroupInfo info : groupInfo.getInstances()) {
			index = Integer.parseInt(info.getCpLocalUserGroupIndex()) + 1;
		}
		return index;
	}

	/**
	 * Collects the portal ids in use on the target and returns up to indexCount unused ids,
	 * counting up from 1 and stopping before CAPTIVE_PORTAL_LIMIT. For example, ids 1 and 3 in use
	 * with indexCount 3 give 2, 4 and 5; with 1 to 8 in use and indexCount 2, the list holds only
	 * 9.
	 */
	private List<Integer> genernateCPId(CaptivePortalConfigInfo cpInfo,
			int indexCount) {
		Set<Integer> indexSet = new HashSet<Integer>(cpInfo.getInstances()
				.size());
		for (CaptivePortalConfigInfo info : cpInfo.getInstances()) {
			indexSet
					.add(Integer.parseInt(info.getCpCaptivePortalInstanceId()));
		}
		List<Integer> indexList = new ArrayList<Integer>(indexCount);
		for (int i = 1; i < CAPTIVE_PORTAL_LIMIT; i++) {
			if (!indexSet.contains(i)) {
				indexList.add(i);
				if (indexList.size() >= indexCount)
					return indexList;
			}
		}
		return indexList;
	}

	/**
	 * Key is SSID index, value is interface index
	 */
	private Map<String, String> getStandardIf(String ipAddress) {
		StandardInterfaceInfo ifInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				ifInfo = (StandardInterfaceInfo) AcMonitorUtil
						.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1543),
								ipAddress);
			} catch (Exception e) {
				log.warn("cannot read standard interface from AC " + ipAddress
						+ " try again " + i);
			}
		}
		if (ifInfo == null)
			return null;
		// An absent or empty interface list returns null, which copyCaptiveportalToBackup treats
		// as an empty map.
		if (ifInfo.getInstances() == null || ifInfo.getInstances().size() == 0)
			return null;
		Map<String, String> ifSSIDMap = new HashMap<String, String>();
		Matcher matcher = null;
		// Only entries whose type is "1" and whose MTU is "0" are used. Every character other than
		// digits, '/' and '-' is removed from the description, and the part before the first '-'
		// becomes the SSID key. A description that reduces to "12-1" is therefore stored under
		// "12", with the entry's port as the value. A description with no '-' left makes substring
		// throw out of this method.
		for (StandardInterfaceInfo info : ifInfo.getInstances()) {
			if (info.getIfType().equals("1"))
				if (info.getIfMtu().equals("0")) {
					String ssidStr = info.getIfDescr();
					matcher = IF_DESCRIPT_PATTERN.matcher(ssidStr);
					ssidStr = matcher.replaceAll("");
					ssidStr = ssidStr.substring(0, ssidStr.indexOf("-"));
					ifSSIDMap.put(ssidStr, info.getPort());
				}
		}
		return ifSSIDMap;
	}

	/**
	 * Stores every RADIUS authentication server of device as an AcBackupRadius row: address type,
	 * address, index, name, port, the secret when non-empty, and the primary flag. An empty server
	 * list returns before the old rows are deleted, so the previous rows stay. A row that fails to
	 * parse or save is logged and skipped, and count reports only saved rows.
	 */
	private void backupRadiusServer(Device device) {
		RadiusAuthServerInfo radiusInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				radiusInfo = (RadiusAuthServerInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1845),
								device.getIpaddress());
				if (radiusInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read radius auth information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (radiusInfo == null) {
			log.error("still cannot read radius auth information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup radius auth.",
					Event.SEVERITY_ERROR);
			return;
		}
		if (radiusInfo.getInstances() != null
				&& radiusInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress()
					+ "radius auth is emptry");
			return;
		}
		// remove old data
		try {
			AcBackupRadiusDAO.getInstance().deleteHistory(
					device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old radius by AC " + device.getIpaddress());
		}
		int count = 0;
		for (RadiusAuthServerInfo info : radiusInfo.getInstances()) {
			try {
				AcBackupRadius radius = new AcBackupRadius();
				radius.setIpType(Integer.parseInt(info
						.getAgentRadiusServerAddressType()));
				radius.setIp(info.getAgentRadiusServerInetAddress());
				radius.setServerId(Integer.parseInt(info.getIndex()));
				radius.setName(info.getAgentRadiusServerName());
				radius.setPort(Integer.parseInt(info
						.getAgentRadiusServerPort()));
				if (!StringUtil.isEmpty(info.getAgentRadiusServerSecret()))
					radius.setSecret(info.getAgentRadiusServerSecret());
				radius.setPrimaryMode("1".equals(info
						.getAgentRadiusServerPrimaryMode()) ? true : false);
				radius.setController(device);
				AcBackupRadiusDAO.getInstance().saveOrUpdate(radius);
				++count;
			} catch (Exception e) {
				log.warn("cannot save AC:" + device.getIpaddress()
						+ " radius to DB");
			}
		}
		log.info("backup device " + device.getIpaddress() + " radius entry "
				+ count);
	}

	/**
	 * Deletes the RADIUS auth servers that a previous copy created on ipAddress, as described by a
	 * mapping of the form "start*count" built by copyRadiusToBackup. A string that does not split
	 * into exactly two numbers is ignored.
	 */
	private void clearRadiusFromBackup(String ipAddress, String radiusString) {
		String[] radiusArray = radiusString.split("\\*");
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		if (radiusArray.length != 2)
			return;
		Integer times = null;
		Integer index = null;
		try {
			times = Integer.parseInt(radiusArray[1]);
			index = Integer.parseInt(radiusArray[0]);
		} catch (NumberFormatException e) {
			return;
		}
		// The destroy request targets the same start index count times, so "3*2" sends two
		// destroys at index 3. The renumbering below lowers the start of other mappings above that
		// index by the same count, which shows this code expects later entries to move down as
		// each one is removed.
		for (int i = 0; i < times; i++) {
			propMap.clear();
			actionMap.clear();
			propMap.put(1111, index);
			propMap.put(DeviceConfigurationConstants.STATUS, 6);
			actionMap.put(1845,
					propMap);
			try {
				sendApplyEvent(ipAddress, actionMap, true);
			} catch (Exception e) {
				log.error("cannot clear radius from device " + ipAddress);
			}
		}
		log.info("modify other backup entry data");
		// now we should modify all mapping
		List<AcBackupHistory> list = AcBackupHistoryDAO.getInstance()
				.getBackupEntryWithRadiusByBackupIP(ipAddress);
		// Histories of this device were already deleted in runBackup, so only rows left on this
		// backup IP by other source controllers are adjusted. For example, after "3*2" is cleared,
		// a mapping "6*1" becomes "4*1" and "2*1" stays unchanged.
		for (AcBackupHistory history : list) {
			String[] subRadius = history.getRadiusAuthMapping().split("\\*");
			if (subRadius.length != 2)
				continue;
			Integer subIndex = 1;
			try {
				subIndex = Integer.parseInt(subRadius[0]);
			} catch (NumberFormatException e) {
				continue;
			}
			if (subIndex > index) {
				subIndex = subIndex - times;
				history.setRadiusAuthMapping(subIndex + "*" + subRadius[1]);
				AcBackupHistoryDAO.getInstance().saveOrUpdate(history);
			}
		}
	}

	/**
	 * Appends the stored RADIUS auth servers of source after the target's existing entries and
	 * returns "start*count". It returns an empty string when nothing was counted or the target
	 * could not be read. With two servers already on the target and three stored, the new entries
	 * use indexes 3, 4 and 5 and the result is "3*3".
	 */
	private String copyRadiusToBackup(Device sourceDevice, Device targetDevice) {
		List<AcBackupRadius> radiusList = AcBackupRadiusDAO.getInstance()
				.getBackupDataByAC(sourceDevice.getMacaddress());
		RadiusAuthServerInfo info = null;
		for (int i = 0; i < 4; i++) {
			try {
				info = (RadiusAuthServerInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1845),
								targetDevice.getIpaddress());
			} catch (Exception e) {
			}
			
			if (info == null || info.getInstances() == null)
				continue;
		}
		if (info == null) {
			log.error("still cannot read target Device:"
					+ targetDevice.getIpaddress() + " radius information");
			EventManager.getInstance().sendTrap(
					targetDevice.getIpaddress(),
					Event.SEVERITY_ERROR,
					"Still cannot read the radius information from the target device "
							+ targetDevice.getIpaddress() + ".", 0);
			return "";
		}
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		// Numbering starts from the current entry count, and each stored server takes the next
		// index even if an earlier step for it failed.
		int index = info.getInstances().size();
		int startIndex = index + 1;
		int count = 0;
		for (AcBackupRadius radius : radiusList) {
			propMap.clear();
			actionMap.clear();
			++index;
			propMap.put(1111, index);
			propMap.put(1303,
					radius.getIp());
			actionMap.put(1845,
					propMap);
			try {
				// The address, the name and status "4" go in three separate requests before the
				// remaining fields. These calls pass false, so a device error does not stop the
				// steps for this server, and count goes up once per stored server.
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, false);
			} catch (Exception e) {
				log.error("cannot set radius ip of"
						+ radius.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
				continue;
			}
			propMap.clear();
			actionMap.clear();
			propMap.put(1111, index);
			propMap.put(1,
					radius.getName());
			actionMap.put(1845,
					propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, false);
			} catch (Exception e) {
				log.error("cannot set radius name of "
						+ radius.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
				continue;
			}
			propMap.clear();
			actionMap.clear();
			propMap.put(1111, index);
			propMap.put(DeviceConfigurationConstants.STATUS, "4");
			actionMap.put(1845,
					propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, false);
				count++;
			} catch (Exception e) {
				log.error("cannot copy radius "
						+ radius.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
				continue;
			}
			propMap.clear();
			propMap.put(1111, index);
			propMap.put(2,
					radius.getPort());
			// Primary mode is sent as "1" or "2", and the secret is sent only when a non-empty one
			// was stored.
			propMap.put(4,
					radius.isPrimaryMode() ? "1" : "2");
			if (!StringUtil.isEmpty(radius.getSecret()))
				propMap.put(3,
						radius.getSecret());
			actionMap.clear();
			actionMap.put(1845,
					propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy radius "
						+ radius.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
		}
		if (count == 0)
			return "";
		return startIndex + "*" + count;
	}

	/**
	 * Stores every RADIUS accounting server of device as an AcBackupRadiusAccount row. The rules
	 * match backupRadiusServer, except there is no primary flag and an unreadable table sends a
	 * warning rather than an error.
	 */
	private void backupRadiusAccount(Device device) {
		RadiusAccountingConfigInfo radiusInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				radiusInfo = (RadiusAccountingConfigInfo) AcMonitorUtil
						.getInstance().readDeviceInfo(
								Integer.valueOf(1849),
								device.getIpaddress());
				if (radiusInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read radius acct information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (radiusInfo == null) {
			log.error("still cannot read radius acct information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the radius account server.",
					Event.SEVERITY_WARNING);
			return;
		}
		if (radiusInfo.getInstances() != null
				&& radiusInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress()
					+ "radius acct is emptry");
			return;
		}
		try {
			AcBackupRadiusAccountDAO.getInstance().deleteHistory(
					device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old radius acct by AC "
					+ device.getIpaddress());
		}

		int count = 0;
		for (RadiusAccountingConfigInfo info : radiusInfo.getInstances()) {
			try {
				AcBackupRadiusAccount radius = new AcBackupRadiusAccount();
				radius.setIpType(Integer.parseInt(info
						.getAgentRadiusAccountingServerAddressType()));
				radius.setIp(info.getAgentRadiusAccountingServerAddress());
				radius.setServerId(Integer.parseInt(info
						.getAgentRadiusAccountingServerIndex()));
				radius.setName(info.getAgentRadiusAccountingServerName());
				radius.setPort(Integer.parseInt(info
						.getAgentRadiusAccountingPort()));
				if (!StringUtil.isEmpty(info.getAgentRadiusAccountingSecret()))
					radius.setSecret(info.getAgentRadiusAccountingSecret());
				radius.setController(device);
				AcBackupRadiusAccountDAO.getInstance().saveOrUpdate(radius);
				++count;
			} catch (Exception e) {
				log.warn("cannot save AC:" + device.getIpaddress()
						+ " radius acct to DB");
			}
		}
		log.info("backup device " + device.getIpaddress()
				+ " radius acct entry " + count);
	}

	/**
	 * Same as clearRadiusFromBackup for accounting servers. Each request carries the index under
	 * key 1 and the destroy under key 6, and the renumbering applies to the accounting mapping of
	 * the other histories.
	 */
	private void clearRadiusAccountFromBackup(String ipAddress,
			String radiusString) {
		String[] radiusArray = radiusString.split("\\*");
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		if (radiusArray.length != 2)
			return;
		Integer times = null;
		Integer index = null;
		try {
			times = Integer.parseInt(radiusArray[1]);
			index = Integer.parseInt(radiusArray[0]);
		} catch (NumberFormatException e) {
			return;
		}
		for (int i = 0; i < times; i++) {
			propMap.clear();
			actionMap.clear();
			propMap.put(1, index);
			propMap.put(6, 6);
			actionMap.put(1849, propMap);
			try {
				sendApplyEvent(ipAddress, actionMap, true);
			} catch (Exception e) {
				log.error("cannot clear radius acct from device " + ipAddress);
			}
		}
		log.info("modify other backup entry data");
		// now we should modify all mapping
		List<AcBackupHistory> list = AcBackupHistoryDAO.getInstance()
				.getBackupEntryWithRadiusAcctByBackupIP(ipAddress);
		for (AcBackupHistory history : list) {
			String[] subRadius = history.getRadiusAcctMapping().split("\\*");
			if (subRadius.length != 2)
				continue;
			Integer subIndex = 1;
			try {
				subIndex = Integer.parseInt(subRadius[0]);
			} catch (NumberFormatException e) {
				continue;
			}
			if (subIndex > index) {
				subIndex = subIndex - times;
				history.setRadiusAcctMapping(subIndex + "*" + subRadius[1]);
				AcBackupHistoryDAO.getInstance().saveOrUpdate(history);
			}
		}
	}

	/**
	 * Same numbering and "start*count" result as copyRadiusToBackup, but the address, name and
	 * status "4" go in one request, followed by the port and secret.
	 */
	private String copyRadiusAccountToBackup(Device sourceDevice,
			Device targetDevice) {
		List<AcBackupRadiusAccount> radiusList = AcBackupRadiusAccountDAO
				.getInstance().getBackupDataByAC(sourceDevice.getMacaddress());
		RadiusAccountingConfigInfo info = null;
		for (int i = 0; i < 4; i++) {
			try {
				info = (RadiusAccountingConfigInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1849),
								targetDevice.getIpaddress());
			} catch (Exception e) {
			}
			if (info == null || info.getInstances() == null)
				continue;
		}
		if (info == null) {
			log.error("still cannot read target Device:"
					+ targetDevice.getIpaddress()
					+ " radius account information");
			EventManager.getInstance().sendTrap(
					targetDevice.getIpaddress(),
					Event.SEVERITY_ERROR,
					"Still cannot read the radius account information from the target device "
							+ targetDevice.getIpaddress() + ".", 0);
			return "";
		}

		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		int index = info.getInstances().size();
		int startIndex = index + 1;
		int count = 0;
		for (AcBackupRadiusAccount radius : radiusList) {
			propMap.clear();
			actionMap.clear();
			++index;
			propMap.put(1, index);
			propMap.put(2,
					radius.getIp());
			propMap.put(7,
					radius.getName());
			propMap.put(6, "4");
			actionMap.put(1849, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, false);
				count++;
			} catch (Exception e) {
				log.error("cannot set radius acct ip of"
						+ radius.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
				continue;
			}

			propMap.clear();
			propMap.put(1, index);
			propMap.put(4,
					radius.getPort());
			if (!StringUtil.isEmpty(radius.getSecret()))
				propMap.put(5,
						radius.getSecret());
			actionMap.clear();
			actionMap.put(1849, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy radius acct "
						+ radius.getName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
		}
		if (count == 0)
			return "";
		return startIndex + "*" + count;
	}

	/**
	 * Stores each AP in the source's valid AP table: MAC, location, mode, profile id, and the
	 * channel and transmit power of both radios. Each AP's profile id is added to profileSet, so
	 * backupProfile keeps only those profiles. The id is added before the radio fields are parsed,
	 * so a row that later fails to parse still marks its profile as used.
	 */
	private void backupManagedAPs(Device device, Set<String> profileSet) {
		ValidAPConfigInfo apInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				apInfo = (ValidAPConfigInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1698),
								device.getIpaddress());
				if (apInfo != null)
					break;
				else
					throw new Exception();
			} catch (Exception e) {
				log.warn("cannot read ap database information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
		}
		if (apInfo == null) {
			log.error("still cannot read ap database information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the managed AP.",
					Event.SEVERITY_WARNING);
			return;
		}
		// An empty AP list returns before the old rows are deleted. The previous AP rows remain
		// and profileSet stays empty, which makes backupProfile store every profile.
		if (apInfo.getInstances() != null && apInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress()
					+ "valid AP is emptry");
			return;
		}
		try {
			AcBackupApDAO.getInstance().deleteHistory(device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old AP data by AC " + device.getIpaddress());
		}

		int count = 0;
		for (ValidAPConfigInfo info : apInfo.getInstances()) {
			try {
				AcBackupAp ap = new AcBackupAp();
				ap.setMac(info.getMacAddress());
				ap.setLocation(info.getWsAPLocation());
				ap.setMode(Integer.parseInt(info.getWsAPMode()));
				ap.setProfileId(Integer.parseInt(info.getWsUseAPProfileId()));
				profileSet.add(info.getWsUseAPProfileId());
				ap.setRadio1Channel(Integer.parseInt(info
						.getWsAPRadio1Channel()));
				ap.setRadio2Channel(Integer.parseInt(info
						.getWsAPRadio2Channel()));
				ap.setRadio1TxDbm(Integer.parseInt(info
						.getWsAPRadio1TxPowerDbm()));
				ap.setRadio2TxDbm(Integer.parseInt(info
						.getWsAPRadio2TxPowerDbm()));
				ap.setAc(device);
				AcBackupApDAO.getInstance().saveOrUpdate(ap);
				++count;
			} catch (Exception e) {
				log.warn("cannot save AC:" + device.getIpaddress()
						+ " backup ap to DB");
			}
		}
		log.info("backup device " + device.getIpaddress() + " AP entry " + count);
	}

	/**
	 * Destroys one AP entry, identified by MAC, on the controller that received it; a failure is
	 * only logged.
	 */
	private void clearManagedAPFromBackup(Device device, String apMac) {
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		propMap.put(930, apMac);
		propMap.put(14, "6");
		actionMap.put(1698, propMap);
		try {
			sendApplyEvent(device.getIpaddress(), actionMap, true);
		} catch (Exception e) {
			log.error("cannot delete manage AP " + apMac + " from device "
					+ device.getIpaddress());
		}
	}

	/**
	 * Creates each stored AP of source on target in three requests: a create with status "4", then
	 * its profile, then location, mode, channels and transmit power from generateAPProp. apSet
	 * receives the MAC after the create call. That call passes false, so it returns normally even
	 * when the device reports an error.
	 */
	private void copyManagedAPToBackup(Device sourceDevice,
			Device targetDevice, Set<String> apSet,
			Map<Integer, Integer> profileMap) {
		List<AcBackupAp> apList = AcBackupApDAO.getInstance()
				.getBackupDataByAC(sourceDevice.getMacaddress());
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		for (AcBackupAp ap : apList) {
			propMap.clear();
			propMap.put(930, ap.getMac());
			propMap.put(14, "4");
			actionMap.clear();
			actionMap.put(1698, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, false);
				apSet.add(ap.getMac());
			} catch (Exception e) {
				log.error("cannot create manage AP "
						+ ap.getMac() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}

			// set profile
			propMap.clear();
			actionMap.clear();
			propMap.put(930, ap.getMac());
			// The AP is pointed at the new profile id from profileMap. With a null map the stored
			// id is sent unchanged, and when the map has no entry for it the request carries only
			// the MAC.
			if (profileMap == null)
				propMap.put(4,
						ap.getProfileId());
			else
			{
				if(profileMap.get(ap.getProfileId()) != null)
					propMap.put(4,
							profileMap.get(ap.getProfileId()));
			}
			actionMap.put(1698, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot set profile on manage AP " + ap.getMac() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
			
			generateAPProp(ap, propMap);
			actionMap.clear();
			actionMap.put(1698, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy other setting of manage AP "
						+ ap.getMac() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}		
		}
	}

	/**
	 * Stores the SSIDs in usedSSID, which holds the network ids of VAPs in mode "1". It then
	 * stores the known clients when any stored SSID uses MAC authentication mode "1". Unlike the
	 * other backup loops, a parse or save failure here is not caught per row. It leaves this
	 * method, skipping the known client step and the captive portal backup that backupProfile runs
	 * next.
	 */
	private void backupSSID(Device device, Set<String> usedSSID) {
		NetworkInfo networkInfo = null;
		// The read is retried when the reply is null or has no instances. After three attempts, a
		// reply with an empty list still reaches the checks below.
		for (int i = 0; i < 3; i++) {
			try {
				networkInfo = (NetworkInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1686),
								device.getIpaddress());
			} catch (Exception e) {
				log.warn("cannot read network information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
			if (networkInfo == null) {
				log.warn("cannot read network information from AC "
						+ device.getIpaddress() + " try again " + i);
				continue;
			}

			if (networkInfo.getInstances() == null
					|| networkInfo.getInstances().size() == 0) {
				log.warn("cannot read network information from AC "
						+ device.getIpaddress() + " try again " + i);
				continue;
			}
			break;
		}
		if (networkInfo == null) {
			log.error("still cannot retrieve SSID info");
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the SSID.",
					Event.SEVERITY_WARNING);
			return;
		}
		// An empty SSID list returns before the old SSID and known client rows are deleted.
		if (networkInfo.getInstances() != null
				&& networkInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress()
					+ " SSID is empty");
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the radio of profile.",
					Event.SEVERITY_WARNING);
			return;
		}

		// remove old data
		try {
			AcBackupSsidDAO.getInstance().deleteHistory(device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old SSID by AC " + device.getIpaddress());
		}

		// need retrieve known client?
		int count = 0;
		boolean backupKnownClient = false;
		for (NetworkInfo info : networkInfo.getInstances()) {
			if (!usedSSID.contains(info.getWsNetworkId()))
				continue;
			AcBackupSsid ssid = new AcBackupSsid();
			ssid.setSSIDId(Integer.parseInt(info.getWsNetworkId()));
			ssid.setSSID(info.getWsNetworkSSID());
			ssid.setDefaultvlanid(Integer.parseInt(info
					.getWsNetworkDefaultVLANId()));
			ssid.setHideSsidmode("1".equals(info.getWsNetworkHideSSIDMode()));
			ssid.setDenyBcastmode("1".equals(info.getWsNetworkDenyBcastMode()));
			ssid.setMacAuth(Integer.parseInt(info
					.getWsNetworkMACAuthenticationMode()));
			if ("1".equals(info.getWsNetworkMACAuthenticationMode())
					&& !backupKnownClient)
				backupKnownClient = true;
			ssid.setSecurityMode(Integer.parseInt(info
					.getWsNetworkSecurityMode()));
			ssid.setWpaVersionsSupported(Integer.parseInt(info
					.getWsNetworkWPAVersionsSupported()));
			ssid.setWpaCipherSuites(Integer.parseInt(info
					.getWsNetworkWPACipherSuites()));
			ssid.setWpaKey(info.getWsNetworkWPAKey());
			ssid.setWpa2PreauthenticationMode("1".equals(info
					.getWsNetworkWPA2PreAuthenticationMode()));
			ssid.setWpa2PreauthenticationLimit(Integer.parseInt(info
					.getWsNetworkWPA2PreAuthenticationLimit()));
			ssid.setWpa2RoamBackKeyCacheHoldTime(Integer.parseInt(info
					.getWsNetworkWPA2RoambackKeyCacheHoldtime()));
			ssid.setAuthRadiusServerName(info.getWsNetworkAuthRadiusServerName());
			ssid.setAccountRadiusServerName(info.getWsNetworkAcctRadiusServerName());
			ssid.setUseNetworkRadiusConfig("1".equals(info.getWsUseNetworkRadiusConfig()));
			ssid.setAccountRadius("1".equals(info.getWsNetworkRadiusAccountingMode()));
			ssid.setBcastKeyRefreshRate(Long.parseLong(info
					.getWsNetworkBcastKeyRefreshRate()));
			ssid.setSessionKeyRefreshRate(Long.parseLong(info
					.getWsNetworkSessionKeyRefreshRate()));
			ssid.setMaxClients(Integer.parseInt(info.getWsNetworkMaxClients()));
			ssid.setDhcpRelayServerMode("1".equals(info.getWsNetworkDhcpRelayServerMode()));
			ssid.setDhcpRelayServerIp(info.getWsNetworkDhcpRelayServerIP());
			ssid.setDhcp82Mode("1".equals(info.getWsNetworkDhcpOptionEightyTwoMode()));
			ssid.setAc(device);
			AcBackupSsidDAO.getInstance().saveOrUpdate(ssid);
			++count;
		}
		log.info("backup device " + device.getIpaddress() + " SSID entry "
				+ count);
		// Known client rows are deleted even when no SSID needs them, so a controller without MAC
		// authentication ends up with none stored.
		try {
			AcBackupKnownClientDAO.getInstance().deleteHistory(
					device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete known client by AC "
					+ device.getIpaddress());
		}
		if (backupKnownClient)
			backupKnownClient(device);
	}

	/**
	 * Destroys each SSID index in a comma list such as "12,13,"; empty pieces are skipped.
	 */
	private void clearSSIDFromBackup(String ipAddress, String ssidString) {
		String[] ssidMap = ssidString.split(",");
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		for (String ssidUnit : ssidMap) {
			if (!StringUtil.isEmpty(ssidUnit)) {
				propMap.clear();
				actionMap.clear();
				propMap.put(1, ssidUnit);
				propMap.put(2, 6);
				actionMap.put(1686, propMap);
				try {
					sendApplyEvent(ipAddress, actionMap, true);
				} catch (Exception e) {
					log.error("cannot clear SSID from device " + ipAddress);
				}
			}
		}
	}

	/**
	 * Creates the stored SSIDs of source on target under free indexes and records source id to new
	 * index in ssidMap. The whole copy is refused with a critical notification when nothing is
	 * stored, or when there are fewer free indexes than stored SSIDs. ssidMap then stays empty, so
	 * profiles copy no VAPs and captive portals bind to no SSID.
	 */
	private void copySSIDToBackup(Device sourceDevice, Device targetDevice,
			Map<Integer, Integer> ssidMap) {
		List<AcBackupSsid> ssidList = AcBackupSsidDAO.getInstance()
				.getBackupDataByAC(sourceDevice.getMacaddress());
		NetworkInfo info = null;
		for (int i = 0; i < 4; i++) {
			try {
				info = (NetworkInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1835),
								targetDevice.getIpaddress());
			} catch (Exception e) {
			}
			if (info == null) {
				log.error("cannot read target Device:"
						+ targetDevice.getIpaddress()
						+ " SSID information, try again " + i);
				continue;
			} else {
				if (info.getInstances() != null
						&& info.getInstances().size() != 0)
					break;
				log.error("cannot read target Device:"
						+ targetDevice.getIpaddress()
						+ " SSID information, try again " + i);
			}
		}
		if (info == null) {
			log.error("still cannot read target Device:"
					+ targetDevice.getIpaddress() + " SSID information");
			EventManager.getInstance().sendTrap(
					targetDevice.getIpaddress(),
					Event.SEVERITY_ERROR,
					"Still cannot read the SSID information from the target device "
							+ targetDevice.getIpaddress() + ".", 0);
			return;
		}

		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		if (ssidList.size() == 0) {
			log.error("cannot backup network to Device:"
					+ targetDevice.getIpaddress()
					+ "because backup network is empty");
			sendResultEvent(targetDevice.getIpaddress(),
					"Cannot backup the network due to the backup network is empty.",
					Event.SEVERITY_CRITICAL);
			return;
		}
		// For example, with SSIDs 1, 2 and 4 on the target and three stored, the new indexes are
		// 3, 5 and 6, assigned in stored order.
		List<Integer> indexList = generateSSIDId(info, ssidList.size());
		if (indexList.size() != ssidList.size()) {
			log.error("cannot backup network to Device:"
					+ targetDevice.getIpaddress()
					+ "because network is full");
			sendResultEvent(targetDevice.getIpaddress(),
					"Cannot backup the network due to the network is full.",
					Event.SEVERITY_CRITICAL);
			return;
		}
		int count = 0;
		int index = 0;
		for (AcBackupSsid ssid : ssidList) {
			propMap.clear();
			actionMap.clear();
			index = indexList.get(count);
			propMap.put(1, index);
			propMap.put(2, "4");
			actionMap.put(1686, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, false);
				// Each SSID is written in three requests: a create with status "4", the main
				// fields, then a second request that repeats the accounting server name and the
				// accounting flag.
				ssidMap.put(ssid.getSSIDId(), index);
			} catch (Exception e) {
				log.error("cannot copy SSID "
						+ ssid.getSSID() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}

			generateSSIDProp(ssid, propMap, index);
			actionMap.clear();
			actionMap.put(1686, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy SSID "
						+ ssid.getSSID() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}

			generateSSIDNewPatch(ssid, propMap, index);
			actionMap.clear();
			actionMap.put(1686, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy SSID "
						+ ssid.getSSID() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
			++count;
		}
	}

	/**
	 * Returns up to indexCount free SSID indexes from 1 to SSID_LIMIT minus one, lowest first. The
	 * caller treats a shorter list as a full table.
	 */
	private List<Integer> generateSSIDId(NetworkInfo info, Integer indexCount) {
		Set<Integer> indexSet = new HashSet<Integer>(info.getInstances().size());
		for (NetworkInfo nInfo : info.getInstances()) {
			indexSet.add(Integer.parseInt(nInfo.getWsNetworkId()));
		}
		List<Integer> indexList = new ArrayList<Integer>(indexCount);
		for (int i = 1; i < SSID_LIMIT; i++) {
			if (!indexSet.contains(i)) {
				indexList.add(i);
				if (indexList.size() >= indexCount)
					return indexList;
			}
		}
		return indexList;
	}

	/**
	 * Stores each known client's MAC, name and action; the caller has already deleted the old
	 * rows.
	 */
	private void backupKnownClient(Device device) {
		KnownClientsInfo clientInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				clientInfo = (KnownClientsInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1732),
								device.getIpaddress());
			} catch (Exception e) {
				log.warn("cannot read known client information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
			if (clientInfo == null) {
				log.warn("cannot read known client information from AC "
						+ device.getIpaddress() + " try again " + i);
				continue;
			}

			// Replies with no clients are retried. If all three come back empty, the loop below
			// stores nothing.
			if (clientInfo.getInstances() == null
					|| clientInfo.getInstances().size() == 0) {
				log.warn("cannot read known client information from AC "
						+ device.getIpaddress() + " try again " + i);
				continue;
			}
			break;
		}
		if (clientInfo == null) {
			log.error("still cannot retrieve known client info");
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the known client.",
					Event.SEVERITY_WARNING);
			return;
		}

		int count = 0;

		for (KnownClientsInfo info : clientInfo.getInstances()) {
			AcBackupKnownClient client = new AcBackupKnownClient();
			client.setClientMac(info.getMacAddress());
			client.setClientName(info.getWsKnownClientName());
			client.setAction(Integer.parseInt(info
					.getWsKnownClientAuthAction()));
			client.setAc(device);
			AcBackupKnownClientDAO.getInstance().saveOrUpdate(client);
			++count;
		}
		log.info("backup device " + device.getIpaddress()
				+ " known client entry " + count);
	}

	/**
	 * Destroys each client MAC from a comma list. Unlike the other tables, the property map is
	 * wrapped in a one-element list before it goes into the action map.
	 */
	private void clearKnownClient(String ipAddress, String clientString) {
		String[] clientMap = clientString.split(",");
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		List<Object> objectList = new ArrayList<Object>();
		for (String clientMac : clientMap) {
			if (!StringUtil.isEmpty(clientMac)) {
				propMap.clear();
				objectList.clear();
				actionMap.clear();
				propMap.put(930, clientMac);
				propMap.put(3, 6);
				objectList.add(propMap);
				actionMap.put(1732,
						objectList);
				try {
					this.sendApplyEvent(ipAddress, actionMap, true);
				} catch (Exception e) {
					log.error("cannot clear known client from device "
							+ ipAddress);
				}
			}
		}
	}

	/**
	 * Creates each stored known client of source on target and returns the MACs whose create
	 * succeeded as a comma-ended list. Each client takes two requests: a create with status "4",
	 * then its action and name. The second request is sent even when the create failed. A fresh
	 * property map is built for each request, while the list and the action map are reused.
	 */
	private String copyKnownClientToBackup(Device sourceDevice,
			Device targetDevice) {
		List<AcBackupKnownClient> clientList = AcBackupKnownClientDAO
				.getInstance().getBackupDataByAC(sourceDevice.getMacaddress());
		Map<Integer, String> propMap = null;
		List<Object> objectList = new ArrayList<Object>(2);
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>(1);
		StringBuilder builder = new StringBuilder();
		for (AcBackupKnownClient client : clientList) {
			propMap = new HashMap<Integer, String>(2);
			actionMap.clear();
			propMap.put(930,
					client.getClientMac());
			// set as create and go
			propMap.put(3, "4");
			objectList.clear();
			objectList.add(propMap);
			actionMap.clear();
			actionMap.put(1732,
					objectList);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				builder.append(client.getClientMac()).append(",");
			} catch (Exception e) {
				log.error("cannot copy known client "
						+ client.getClientMac() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
			propMap = new HashMap<Integer, String>(3);
			propMap.put(930,
					client.getClientMac());
			propMap.put(1,
					String.valueOf(client.getAction()));
			if (!StringUtil.isEmpty(client.getClientName()))
				propMap.put(2,
						client.getClientName());
			objectList.clear();
			objectList.add(propMap);
			actionMap.clear();
			actionMap.put(1732,
					objectList);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot complete known client "
						+ client.getClientMac() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
		}
		return builder.toString();
	}

	/**
	 * Stores the source's AP profiles and everything attached to them, then the SSIDs and captive
	 * portals those profiles use. profileSet from backupManagedAPs limits which profiles are kept,
	 * unless it is empty. Saved radios are indexed in radioMap by "profileId.interface". QoS,
	 * channel, VAP and MCS rows attach to a radio only when their own key is in that map, so rows
	 * of skipped profiles are dropped.
	 */
	private void backupProfile(Device device, Set<String> profileSet) {
		APProfileInfo profileInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				profileInfo = (APProfileInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1687),
								device.getIpaddress());
			} catch (Exception e) {
				log.error("cannot read profile information from AC "
						+ device.getIpaddress() + " try again " + i);
			}
			// A null reply, a null list or an empty list all count as failures and are retried.
			// After three attempts, an empty reply still continues and the old profile rows are
			// deleted.
			if (profileInfo == null || profileInfo.getInstances() == null
					|| profileInfo.getInstances().size() == 0)
				continue;
			break;
		}
		if (profileInfo == null) {
			log.error("still cannot retrieve profile info");
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the profile.",
					Event.SEVERITY_WARNING);
			return;
		}
		try {
			AcBackupProfileDAO.getInstance().deleteHistory(
					device.getMacaddress());
		} catch (Exception e) {
			log.warn("cannot delete old profile by AC " + device.getIpaddress());
		}
		// Only successfully saved profiles go into this list, which the radio, ACL and rate limit
		// steps then iterate.
		List<AcBackupProfile> profileList = new ArrayList<AcBackupProfile>(
				profileInfo.getInstances().size());
		int count = 0;
		for (APProfileInfo info : profileInfo.getInstances()) {
			// only profiles used by the managed APs, or all when none are known
			if (profileSet != null && profileSet.size() > 0)
				if (!profileSet.contains(info.getWsAPProfileId()))
					continue;
			try {
			AcBackupProfile profile = new AcBackupProfile();
			profile.setProfileid(Integer.parseInt(info.getWsAPProfileId()));
			// The stored profile name is the source controller's IP address, and
			// copyProfileToBackup sends this value as the name of the new profile on the target.
			profile.setProfileName(device.getIpaddress());
			profile.setHw(Integer.parseInt(info.getWsAPHardwareTypeID()));
			profile.setDetectionVlanId(Integer.parseInt(info
					.getWsAPWiredDetectionVlanId()));
			profile.setDisconnApForwardingMode("1".equals(info
					.getWsAPProfileDisconnAPFwdingMode()));
			profile.setDisconnApMgmtMode("1".equals(info
					.getWsAPProfileDisconnAPMgmtMode()));
			profile.setDhcpRelayServerIp(info.getWsAPProfileDhcpRelayServerIP());
			profile.setRemotePacketCaptureInterface(Integer.parseInt(info
					.getWsAPProfileRemotePacketCaptureInterface()));
			profile.setRemotePacketServerIP(info
					.getWsAPProfileRemotePacketCaptureServerIP());
			profile.setRemotePacketDuration(Integer.parseInt(info
					.getWsAPProfileRemotePacketCaptureDuration()));
			profile.setRemotePacketFileSize(Integer.parseInt(info
					.getWsAPProfileRemotePacketCaptureFilesize()));
			profile.setLoadBalance("1".equals(info.getWsAPProfileAPLoadBalance()));
			// The Ethernet VLAN id is parsed only when present; an absent value leaves the field
			// unset.
			if (info.getWsAPEth1VlanId() != null)
				profile.setEth1Vlan(Integer.parseInt(info.getWsAPEth1VlanId()));
			profile.setEth1VlanTag("1".equals(info.getWsAPEth1VlanTag()));
			profile.setAclStatus(Integer.parseInt(info.getWsAPProfileIPACLStatus()));
			profile.setAclDenyMode(Integer.parseInt(info.getWsAPProfileIPACLDenyMode()));
			profile.setDhcpRelayServer2ndIp(info.getWsAPProfileDhcpRelayServerIP2nd());
			profile.setLoadBalancePolicy("1".equals(info.getWsAPProfileAPLoadBalancePolicy()));
			// load balance fields may be missing; ignore them then
			try{
				profile.setLoadBalanceMaskOutTime(Integer.parseInt(info.getWsAPProfileApLoadBalanceMaskOutTime()));
				profile.setLoadBalanceAssociatedClientNumber(Integer.parseInt(info.getWsAPProfileApLoadBalanceAssociatedClientNumber()));
				profile.setLoadBalanceAverageTolerance(Integer.parseInt(info.getWsAPProfileApLoadBalanceAverageTolerance()));
				profile.setLoadBalanceBlockTime(Integer.parseInt(info.getWsAPProfileApLoadBalanceBlockTime()));
			} catch(Exception e){
				
			}
			// Rebalance time has its own try, so it is still stored when one of the load balance
			// fields above failed to parse.
			try{
				profile.setReBalanceTime(Integer.parseInt(info.getWsAPProfileApLoadBalanceReBalanceTime()));
			} catch(Exception e){
				
			}
			profile.setAc(device);
			AcBackupProfileDAO.getInstance().saveOrUpdate(profile);
			profileList.add(profile);
			++count;
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ " profile to DB");
				continue;
			}
		}
		log.info("backup device " + device.getIpaddress() + " profile entry "
				+ count);

		// backup radio
		Map<String, AcBackupProfileRadio> radioMap = new HashMap<String, AcBackupProfileRadio>(
				profileList.size() * 2);
		// Radio rows are read per stored profile. A profile whose radios cannot be read sends a
		// warning and is skipped.
		for (AcBackupProfile profile : profileList) {
			APProfileRadioInfo radioInfo = null;
			for (int i = 0; i < 3; i++) {
				try {
					radioInfo = (APProfileRadioInfo) AcMonitorUtil
							.getInstance().readDeviceInfo(
									Integer.valueOf(1688),
									device.getIpaddress(),
									profile.getProfileid());
				} catch (Exception e) {
					log.warn("cannot read profile radio information from AC:"
							+ device.getIpaddress() + "try again " + i);
				}
			}
			if (radioInfo == null || radioInfo.getInstances() == null
					|| radioInfo.getInstances().isEmpty()) {
				log.warn("still cannot retrieve profile radio");
				sendResultEvent(device.getIpaddress(),
						"Cannot backup the profile radio.",
						Event.SEVERITY_WARNING);
				continue;
			}
			try {
			// One try covers all radios of the profile, so a parse or save failure stops at that
			// radio and leaves the remaining radios of this profile unsaved.
			for (APProfileRadioInfo info : radioInfo.getInstances()) {
				AcBackupProfileRadio radio = new AcBackupProfileRadio();
				radio.setInterface(Integer.parseInt(info
						.getWsAPRadioInterface()));
				radio.setAdminMode("1".equals(info.getWsAPRadioAdminMode()));
				radio.setFrequency(Integer.parseInt(info
						.getWsAPRadioFrequency()));
				radio.setOtherChannelsScanMode("1".equals(info
						.getWsAPRadioOtherChannelsScanMode()));
				radio.setOtherChannelsScanInterval(Integer.parseInt(info
						.getWsAPRadioOtherChannelsScanInterval()));

				radio
						.setScanDuration(Integer.parseInt(info
								.getWsAPRadioScanDuration()));
				radio.setBeaconInterval(Integer.parseInt(info
						.getWsAPRadioBeaconInterval()));
				radio
						.setDtimPeriod(Integer.parseInt(info
								.getWsAPRadioDTIMPeriod()));
				radio.setFragmentationThreshold(Integer.parseInt(info
						.getWsAPRadioFragmentationThreshold()));
				radio.setRtsThreshold(Integer.parseInt(info
						.getWsAPRadioRTSThreshold()));
				radio.setMaxClients(Integer.parseInt(info
						.getWsAPRadioMaxClients()));
				radio.setAutoPowerMode("1".equals(info
						.getWsAPRadioAutoPowerMode()));
				radio
						.setWmmMode("1".equals(info.getWsAPRadioWMMMode()));
				radio.setAutoChannelMode("1".equals(info
						.getWsAPRadioAutoChannelMode()));
				radio.setStationIsolationMode("1".equals(info
						.getWsAPRadioStationIsolationMode()));
				radio.setChannelBandwidth(Integer.parseInt(info
						.getWsAPRadioChannelBandwidth()));
				radio.setPrimaryChannel(Integer.parseInt(info
						.getWsAPRadioPrimaryChannel()));
				// Short guard interval is stored as true when the device reports "2", and
				// generateRadioProp writes true back as "2", so the value survives the round trip.
				radio.setShortGuardInterval("2".equals(info
						.getWsAPRadioShortGuardInterval()));
				radio.setStbcMode("1".equals(info.getWsAPRadioSTBCMode()));
				radio.setApsdMode("1".equals(info
						.getWsAPRadioAPSDMode()));
				radio.setNoackMode("1".equals(info.getWsAPRadioNoAckMode()));
				radio.setResourceMeasEnabled("1".equals(info
						.getWsAPRadioResourceMeasEnabled()));
				radio.setQosedcaTemplate(Integer.parseInt(info
						.getWsAPRadioQOSEDCATemplate()));
				// Transmit power is parsed only when present, and parse failures of the maximum
				// and minimum power and the weak-station RSSI are ignored. Fields left null are
				// then omitted by generateRadioProp, generateRadioNewPatchProp and
				// generateRadioRSSIProp.
				if (info.getWsAPRadioTxPowerDbm() != null)
					radio.setTxDbm(Integer
							.parseInt(info.getWsAPRadioTxPowerDbm()));
				radio.setDfsMode("1".equals(info.getWsAPRadioDFSMode()));
				try {
					radio.setMaxTxDbm(Integer.parseInt(info.getWsAPRadioMaxTxPowerDbm()));
				} catch (Exception e) {
				}
				try {
					radio.setMinTxDbm(Integer.parseInt(info.getWsAPRadioMinTxPowerDbm()));
				} catch (Exception e) {
				}
				radio.setBlkWeakSta("1".equals(info.getWsAPRadioBlkWeakSta()));
				try {
					radio.setBlkWeakStaRssi(Integer.parseInt(info.getWsAPRadioBlkWeakStaRssi()));
				} catch (Exception e) {
				}
				radio.setProfile(profile);
				AcBackupProfileRadioDAO.getInstance().saveOrUpdate(radio);
				// The key joins profile id and interface, for example "3.1" for interface 1 of
				// profile 3. The child tables build the same key from their own columns.
				radioMap
						.put(profile.getProfileid() + "."
								+ radio.getInterface(), radio);

			}
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ " profile radio to DB", e);
				
				continue;
			}
		}
		// The VAP step must run before the SSID and captive portal backups, because it fills
		// usedSSID, which decides which SSIDs and portals are kept.
		backupRadioQos(device, radioMap);

		backupRadioChannel(device, radioMap);

		Set<String> usedSSID = new HashSet<String>();
		backupRadioVAP(device, radioMap, usedSSID);
		backupRadioMCS(device, radioMap);
		backupACL(device, profileList);
		backupRateLimit(device, profileList);

		backupSSID(device, usedSSID);
		backupCaptiveportal(device, usedSSID);

		// clear profile data
		profileList.clear();
		radioMap.clear();
	}

	/**
	 * For each stored profile, reads its IP ACL entries and stores each with its protocol, plus
	 * destination and source address, mask and port when present. A profile whose entries cannot
	 * be read gets a warning; a failing entry stops the remaining entries of that profile.
	 */
	private void backupACL(Device device, List<AcBackupProfile> profileList) {
		for (AcBackupProfile profile : profileList) {
			APProfileIPACLInfo aclInfo = null;
			for (int i = 0; i < 3; i++) {
				try {
					aclInfo = (APProfileIPACLInfo) AcMonitorUtil.getInstance()
							.readDeviceInfo(
									Integer.valueOf(1850),
									device.getIpaddress(),
									profile.getProfileid());
					if (aclInfo == null)
						throw new Exception();
					else
						break;
				} catch (Exception e) {
					log.warn("cannot read profile acl information from AC:"
							+ device.getIpaddress() + "try again " + i);
				}
			}
			if (aclInfo == null) {
				log.warn("still cannot retrieve profile acl");
				sendResultEvent(device.getIpaddress(),
						"Cannot backup the ACL of profile.",
						Event.SEVERITY_WARNING);
				continue;
			}
			if (aclInfo.getInstances() != null
					&& aclInfo.getInstances().isEmpty()) {
				log.info("Device " + device.getIpaddress() + "profile "
						+ profile.getProfileName() + " acl  is emptry");
				continue;
			}
			try {
				for (APProfileIPACLInfo info : aclInfo.getInstances()) {
					AcBackupProfileACL acl = new AcBackupProfileACL();
					acl.setProfile(profile);
					if (info.getWsAPProfileIPACLIndexEntryDestIP() != null)
						acl
								.setDestIP(info
										.getWsAPProfileIPACLIndexEntryDestIP());
					if (info.getWsAPProfileIPACLIndexEntryDestMask() != null)
						acl
								.setDestMask(info
										.getWsAPProfileIPACLIndexEntryDestMask());
					if (info.getWsAPProfileIPACLIndexEntryDestPort() != null)
						acl
								.setDestPort(Integer
										.parseInt(info
												.getWsAPProfileIPACLIndexEntryDestPort()));
					if (info.getWsAPProfileIPACLIndexEntrySourceIP() != null)
						acl
								.setSourceIP(info
										.getWsAPProfileIPACLIndexEntrySourceIP());
					if (info.getWsAPProfileIPACLIndexEntrySourceMask() != null)
						acl
								.setSourceMask(info
										.getWsAPProfileIPACLIndexEntrySourceMask());
					if (info.getWsAPProfileIPACLIndexEntrySourcePort() != null)
						acl
								.setSourcePort(Integer
										.parseInt(info
												.getWsAPProfileIPACLIndexEntrySourcePort()));
					acl.setProtocol(Integer.parseInt(info
							.getWsAPProfileIPACLIndexEntryProtocal()));
					AcBackupProfileACLDAO.getInstance().saveOrUpdate(acl);
				}
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ " profile acl to DB", e);

			}
		}
	}

	/**
	 * Same pattern as backupACL for rate limit entries, adding the committed rate and the MAC
	 * address and mask fields.
	 */
	private void backupRateLimit(Device device, List<AcBackupProfile> profileList) {
		for (AcBackupProfile profile : profileList) {
			APProfileRateLimitInfo rateLimitInfo = null;
			for (int i = 0; i < 3; i++) {
				try {
					rateLimitInfo = (APProfileRateLimitInfo) AcMonitorUtil
							.getInstance()
							.readDeviceInfo(
									Integer.valueOf(1851),
									device.getIpaddress(),
									profile.getProfileid());
					if (rateLimitInfo == null)
						throw new Exception();
					else
						break;
				} catch (Exception e) {
					log
							.warn("cannot read profile rate limit information from AC:"
									+ device.getIpaddress() + "try again " + i);
				}
			}
			if (rateLimitInfo == null) {
				log.warn("still cannot retrieve profile rate limit");
				sendResultEvent(device.getIpaddress(),
						"Cannot backup the rate limit of profile.",
						Event.SEVERITY_WARNING);
				continue;
			}
			if (rateLimitInfo.getInstances() != null
					&& rateLimitInfo.getInstances().isEmpty()) {
				log.info("Device " + device.getIpaddress() + "profile "
						+ profile.getProfileName() + " ratelimit  is emptry");
				continue;
			}
			try {
				for (APProfileRateLimitInfo info : rateLimitInfo
						.getInstances()) {
					AcBackupProfileRateLimit rateLimit = new AcBackupProfileRateLimit();
					rateLimit.setProfile(profile);
					if (info.getWsAPProfileRateLimitIndexEntryCommittedRatest() != null)
						rateLimit.setCommittedRatest(Long
								.parseLong(info
										.getWsAPProfileRateLimitIndexEntryCommittedRatest()));
					if (info.getWsAPProfileRateLimitIndexEntryDestIP() != null)
						rateLimit
								.setDestIP(info
										.getWsAPProfileRateLimitIndexEntryDestIP());
					if (info.getWsAPProfileRateLimitIndexEntryDestMask() != null)
						rateLimit
								.setDestMask(info
										.getWsAPProfileRateLimitIndexEntryDestMask());
					if (info.getWsAPProfileRateLimitIndexEntryDestMac() != null)
						rateLimit
								.setDestMac(info
										.getWsAPProfileRateLimitIndexEntryDestMac());
					if (info.getWsAPProfileRateLimitIndexEntryDestMacMask() != null)
						rateLimit
								.setDestMacMask(info
										.getWsAPProfileRateLimitIndexEntryDestMacMask());
					if (info.getWsAPProfileRateLimitIndexEntryDestPort() != null)
						rateLimit
								.setDestPort(Integer
										.parseInt(info
												.getWsAPProfileRateLimitIndexEntryDestPort()));
					if (info.getWsAPProfileRateLimitIndexEntrySourceIP() != null)
						rateLimit
								.setSourceIP(info
										.getWsAPProfileRateLimitIndexEntrySourceIP());
					if (info.getWsAPProfileRateLimitIndexEntrySourceMask() != null)
						rateLimit
								.setSourceMask(info
										.getWsAPProfileRateLimitIndexEntrySourceMask());
					if (info.getWsAPProfileRateLimitIndexEntrySourceMac() != null)
						rateLimit
								.setSourceMac(info
										.getWsAPProfileRateLimitIndexEntrySourceMac());
					if (info.getWsAPProfileRateLimitIndexEntrySourceMacMask() != null)
						rateLimit
								.setSourceMacMask(info
										.getWsAPProfileRateLimitIndexEntrySourceMacMask());
					if (info.getWsAPProfileRateLimitIndexEntrySourcePort() != null)
						rateLimit
								.setSourcePort(Integer
										.parseInt(info
												.getWsAPProfileRateLimitIndexEntrySourcePort()));
					rateLimit.setProtocol(Integer.parseInt(info
							.getWsAPProfileRateLimitIndexEntryProtocal()));
					AcBackupProfileRateLimitDAO.getInstance().saveOrUpdate(
							rateLimit);
				}
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ " profile rate limit to DB", e);

			}
		}
	}

	/**
	 * Reads the QoS table once, with no retry, and stores each queue whose "profile.interface" key
	 * matches a backed-up radio. A failing row is logged and skipped.
	 */
	private void backupRadioQos(Device device,
			Map<String, AcBackupProfileRadio> radioMap) {
		APProfileQOSInfo qosInfo = null;
		try {
			qosInfo = (APProfileQOSInfo) AcMonitorUtil.getInstance()
					.readDeviceInfo(
							Integer.valueOf(1752),
							device.getIpaddress());
			if (qosInfo == null)
				throw new Exception();
		} catch (Exception e) {
			log.warn("cannot read profile qos information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the radio Qos of profile.",
					Event.SEVERITY_WARNING);
			return;
		}
		if (qosInfo.getInstances() != null && qosInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress() + " qos is empty");
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the profile radio Qos.",
					Event.SEVERITY_WARNING);
			return;
		}

		for (APProfileQOSInfo info : qosInfo.getInstances()) {
			try {
				String radioIndex = info.getWsAPProfileIdQoS() + "."
						+ info.getWsAPRadioInterfaceQoS();
				if (radioMap.get(radioIndex) == null) {
					continue;
				}
				AcBackupRadioQos qos = new AcBackupRadioQos();
				qos.setQos(Integer.parseInt(info.getWsQOSQueueId()));
				qos.setApEdcaaifs(Integer.parseInt(info.getWsAPEDCAAIFS()));
				qos
						.setApEdcaMinContentionWindow(Integer
								.parseInt(info.getWsAPEDCAMinContentionWindow()));
				qos
						.setApEdcaMaxContentionWindow(Integer
								.parseInt(info.getWsAPEDCAMaxContentionWindow()));
				qos.setApEdcaMaxBurst(Integer.parseInt(info
						.getWsAPEDCAMaxBurst()));
				qos.setStationEdcaaifs(Integer.parseInt(info
						.getWsStationEDCAAIFS()));
				qos
						.setStationEdcaMinContentionWindow(Integer
								.parseInt(info.getWsStationEDCAMinContentionWindow()));
				qos
						.setStationEdcaMaxContentionWindow(Integer
								.parseInt(info.getWsStationEDCAMaxContentionWindow()));
				qos.setStationEdcatxopLimit(Integer.parseInt(info
						.getWsStationEDCATXOPLimit()));
				qos.setRadio(radioMap.get(radioIndex));
				AcBackupRadioQosDAO.getInstance().saveOrUpdate(qos);
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ "profile qos to DB", e);

			}
		}
	}

	/**
	 * Reads the supported and eligible channel tables together, retrying up to three times until
	 * both are non-null and the supported list is non-empty. Each supported channel of a backed-up
	 * radio is stored with mode true when the eligible table lists the same profile, interface and
	 * channel. For example, profile 3, interface 1, channel 6 gives key "3.1.6".
	 */
	private void backupRadioChannel(Device device,
			Map<String, AcBackupProfileRadio> radioMap) {
		APProfileRadioSupportedChannelsInfo allChannelInfo = null;
		APProfileRadioEligibleChannelsInfo enableChannelInfo = null;

		for (int i = 0; i < 3; i++) {
			try {
				allChannelInfo = (APProfileRadioSupportedChannelsInfo) AcMonitorUtil
						.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1749),
								device.getIpaddress());

				enableChannelInfo = (APProfileRadioEligibleChannelsInfo) AcMonitorUtil
						.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1748),
								device.getIpaddress());
				if (allChannelInfo == null || enableChannelInfo == null)
					throw new Exception();
				if (allChannelInfo.getInstances().isEmpty())
					throw new Exception();
				break;
			} catch (Exception e) {
				log
						.warn("cannot read profile radio channel information from AC "
								+ device.getIpaddress());
			}
		}

		// After three attempts an empty supported list still passes this check, and nothing is
		// stored.
		if (allChannelInfo == null || enableChannelInfo == null) {
			log.warn("still cannot read profile radio channel information from AC "
					+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the radio channel of profile.",
					Event.SEVERITY_WARNING);
			return;
		}
		Set<String> enableChannelSet = new HashSet<String>(enableChannelInfo
				.getInstances().size());
		for (APProfileRadioEligibleChannelsInfo info : enableChannelInfo
				.getInstances()) {
			enableChannelSet.add(info.getWsAPProfileIdEC() + "."
					+ info.getWsAPRadioInterfaceEC() + "."
					+ info.getWsEligibleChannel());
		}

		for (APProfileRadioSupportedChannelsInfo info : allChannelInfo
				.getInstances()) {
			try {
				String radioIndex = info.getWsAPProfileIdSC() + "."
						+ info.getWsAPRadioInterfaceSC();
				if (radioMap.get(radioIndex) == null) {
					continue;
				}
				AcBackupRadioChannel channel = new AcBackupRadioChannel();
				channel.setChannel(Integer.parseInt(info
						.getWsSupportedChannel()));
				channel.setMode(enableChannelSet.contains(radioIndex + "."
						+ info.getWsSupportedChannel()));
				channel.setRadio(radioMap.get(radioIndex));

				AcBackupRadioChannelDAO.getInstance().saveOrUpdate(channel);
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ "profile radio suppport channel to DB");
			}
		}
	}

	/**
	 * Reads the VAPs once, with no retry, and keeps only those in mode "1" on a backed-up radio.
	 * Each kept VAP's network id goes into usedSSID; for example, a VAP on network 5 adds "5".
	 */
	private void backupRadioVAP(Device device,
			Map<String, AcBackupProfileRadio> radioMap, Set<String> usedSSID) {
		APProfileVAPInfo vapInfo = null;

		try {
			vapInfo = (APProfileVAPInfo) AcMonitorUtil.getInstance()
					.readDeviceInfo(
							Integer.valueOf(1751),
							device.getIpaddress());
			if (vapInfo == null)
				throw new Exception();
		} catch (Exception e) {
			log
					.warn("cannot read profile radio eligible channel information from AC "
							+ device.getIpaddress());
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the radio VAP of profile.",
					Event.SEVERITY_WARNING);
			return;
		}
		if (vapInfo.getInstances() != null && vapInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress() + " vap is empty");
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the profile radio VAP.",
					Event.SEVERITY_WARNING);
			return;
		}

		for (APProfileVAPInfo info : vapInfo.getInstances()) {
			try {
				String radioIndex = info.getWsAPProfileIdVAP() + "."
						+ info.getWsAPRadioInterfaceVAP();

				if (radioMap.get(radioIndex) == null) {
					continue;
				}
				if (!"1".equals(info.getWsVAPMode()))
					continue;
				AcBackupRadioVap vap = new AcBackupRadioVap();
				vap.setVap(Integer.parseInt(info.getWsVAPId()));
				vap.setSSID(Integer.parseInt(info.getWsVAPNetworkId()));
				vap.setMode("1".equals(info.getWsVAPMode()));
				vap.setRadio(radioMap.get(radioIndex));
				AcBackupRadioVapDAO.getInstance().saveOrUpdate(vap);
				if (vap.isMode())
					usedSSID.add(String.valueOf(vap.getSSID()));
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ "profile radio vap to DB");

			}
		}
	}

	/**
	 * Retries until a non-empty MCS list is read. A null or empty result after three attempts
	 * sends a warning, and rows of radios that were not backed up are skipped.
	 */
	private void backupRadioMCS(Device device,
			Map<String, AcBackupProfileRadio> radioMap) {
		APProfileRadioMCSIndexInfo mcsInfo = null;
		for (int i = 0; i < 3; i++) {
			try {
				mcsInfo = (APProfileRadioMCSIndexInfo) AcMonitorUtil
						.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1750),
								device.getIpaddress());
				if (mcsInfo == null) {
					throw new Exception();
				} else {
					if (!mcsInfo.getInstances().isEmpty()) {
						break;
					}
				}
			} catch (Exception e) {
				log.warn("cannot read profile radio mcs information from AC "
						+ device.getIpaddress());
			}
		}
		if (mcsInfo == null || mcsInfo.getInstances() == null || mcsInfo.getInstances().isEmpty()) {
			log.info("Device " + device.getIpaddress() + " mcs is empty");
			sendResultEvent(device.getIpaddress(),
					"Cannot backup the radio MCS of profile.",
					Event.SEVERITY_WARNING);
			return;
		}
		for (APProfileRadioMCSIndexInfo info : mcsInfo.getInstances()) {
			try {
				String radioIndex = info.getWsAPProfileIdMCS() + "."
						+ info.getWsAPRadioInterfaceMCS();
				if (radioMap.get(radioIndex) == null) {
					continue;
				}
				AcBackupRadioMcs mcs = new AcBackupRadioMcs();
				mcs.setMcs(Integer.parseInt(info.getWsAPRadioMCSIndexValue()));
				mcs.setAvailable("1".equals(info.getWsAPRadioMCSIndexAvailable()));
				mcs.setRadio(radioMap.get(radioIndex));
				AcBackupRadioMcsDAO.getInstance().saveOrUpdate(mcs);
			} catch (Exception e) {
				log.error("cannot save AC:" + device.getIpaddress()
						+ "profile radio mcs to DB");
			}
		}
	}

	/**
	 * Destroys each profile id from a comma list on ipAddress; empty pieces are skipped.
	 */
	private void clearProfileFromBackup(String ipAddress, String profileString) {
		String[] fileMap = profileString.split(",");
		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		for (String fileUnit : fileMap) {
			if (!StringUtil.isEmpty(fileUnit)) {
				propMap.clear();
				actionMap.clear();
				propMap.put(1, fileUnit);
				propMap.put(3, 6);
				actionMap
						.put(1687, propMap);
				try {
					sendApplyEvent(ipAddress, actionMap, true);
				} catch (Exception e) {
					log.error("cannot clear profile from device " + ipAddress);
				}
			}
		}
	}

	/**
	 * Creates each stored profile of source on target under a free id, records source id to new id
	 * in profileMap, then writes its settings and child rows. The copy stops with a critical
	 * notification when there are fewer free ids than stored profiles. If the target's profile
	 * table cannot be read, it stops with only a log.
	 */
	private void copyProfileToBackup(Device sourceDevice,
			Device targetDevice, Map<Integer, Integer> profileMap,
			Map<Integer, Integer> ssidMap) {
		List<AcBackupProfile> fileList = AcBackupProfileDAO.getInstance()
				.getBackupDataByAC(sourceDevice.getMacaddress());
		APProfileInfo info = null;
		for (int i = 0; i < 4; i++) {
			try {
				info = (APProfileInfo) AcMonitorUtil.getInstance()
						.readDeviceInfo(
								Integer.valueOf(1834),
								targetDevice.getIpaddress());
			} catch (Exception e) {
			}
			if (info == null) {
				log.error("cannot read target Device:"
						+ targetDevice.getIpaddress()
						+ " profile information, try again " + i);
				continue;
			} else {
				if (info.getInstances() != null
						&& info.getInstances().size() != 0)
					break;
				log.error("cannot read target Device:"
						+ targetDevice.getIpaddress()
						+ " profile information, try again " + i);
			}
		}
		if (info == null) {
			log.error("still cannot read target Device:"
					+ targetDevice.getIpaddress() + " profile information");
			return;
		}

		Map<Integer, Object> propMap = new HashMap<Integer, Object>();
		Map<Integer, Object> actionMap = new HashMap<Integer, Object>();
		// Free ids come from generateProfileId, lowest first, one per stored profile in list
		// order. For example, with profiles 1 and 2 on the target, two stored profiles get 3 and
		// 4.
		List<Integer> indexList = generateProfileId(info, fileList.size());
		if (indexList.size() != fileList.size()) {
			log.error("cannot backup profile to Device:"
					+ targetDevice.getIpaddress()
					+ "because profile is full");
			sendResultEvent(targetDevice.getIpaddress(),
					"Cannot backup the profile due to the profile is full.",
					Event.SEVERITY_CRITICAL);
			return;
		}
		int count = 0;
		int index = info.getInstances().size();

		for (AcBackupProfile file : fileList) {
			propMap.clear();
			actionMap.clear();
			index = indexList.get(count);
			propMap.put(1, index);
			propMap.put(3, "4");
			actionMap.put(1687, propMap);
			try {
				// The create passes false, so it returns normally and the profile id is mapped
				// even when the device reported an error. The settings follow in four more
				// requests: base fields, ACL and relay fields, load balance fields, and rebalance
				// time; the last two carry only stored values.
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, false);
				profileMap.put(file.getProfileid(), index);
			} catch (Exception e) {
				log.error("cannot create profile "
						+ file.getProfileName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}

			generateProfileProp(index, file, propMap);
			actionMap.clear();
			actionMap.put(1687, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy profile "
						+ file.getProfileName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}

			generateProfileNewPatchProp(index, file, propMap);
			actionMap.clear();
			actionMap.put(1687, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy profile new patch "
						+ file.getProfileName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
			
			generateProfileLoadBalanceProp(index, file, propMap);
			actionMap.clear();
			actionMap.put(1687, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy profile new patch "
						+ file.getProfileName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
			
			generateProfileNewItemProp(index, file, propMap);
			actionMap.clear();
			actionMap.put(1687, propMap);
			try {
				sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
			} catch (Exception e) {
				log.error("cannot copy profile new patch "
						+ file.getProfileName() + " from source "
						+ sourceDevice.getIpaddress() + " to target "
						+ targetDevice.getIpaddress());
			}
			
			// ACL ids start at 0 for each profile and follow the set's iteration order. Each ACL
			// takes three requests: a create with status "4", the protocol alone, then the
			// addresses, masks and ports that are not zero. A failed create skips the other two
			// requests and does not advance the id.
			Set<AcBackupProfileACL> aclSet = file.getProfileACLs();
			int aclId = 0;
			for (AcBackupProfileACL acl : aclSet) {
				generateAclProp(index, aclId, acl, propMap, true);
				actionMap.clear();
				actionMap
						.put(1850, propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile acl "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
					continue;
				}
				propMap.clear();
				propMap.put(1, index);
				propMap.put(2, aclId);
				propMap.put(9, acl
						.getProtocol());
				actionMap.clear();
				actionMap
						.put(1850, propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile acl "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}
				generateAclProp(index, aclId, acl, propMap, false);
				actionMap.clear();
				actionMap
						.put(1850, propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile acl "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}
				aclId++;
			}

			Set<AcBackupProfileRateLimit> rateLimitSet = file
					.getProfileRateLimits();
			int rateId = 0;
			// Each rate limit takes two requests. actionMap still holds propMap from the create
			// request, and generateRateLimitProp refills that same map in place, so the second
			// send carries the full fields without rebuilding actionMap. The id advances even when
			// the create failed.
			for (AcBackupProfileRateLimit rateLimit : rateLimitSet) {
				generateRateLimitProp(index, rateId, rateLimit, propMap, true);
				actionMap.clear();
				actionMap.put(1851, propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile rate limit "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}
				
				generateRateLimitProp(index, rateId, rateLimit, propMap, false);

				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile rate limit "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}

				rateId++;
			}
			Set<AcBackupProfileRadio> radioSet = file.getProfileRadios();
			// Each radio is written in three requests: base fields, power limits, then
			// weak-station settings. Its channels, MCS entries, VAPs and QoS queues follow, all
			// under the new profile id.
			for (AcBackupProfileRadio radio : radioSet) {
				generateRadioProp(index, radio, propMap);
				actionMap.clear();
				actionMap.put(1688,
						propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile radio "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}

				generateRadioNewPatchProp(index, radio, propMap);
				actionMap.clear();
				actionMap.put(1688,
						propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile radio new patch "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}
				
				generateRadioRSSIProp(index, radio, propMap);
				actionMap.clear();
				actionMap.put(1688,
						propMap);
				try {
					sendApplyEvent(targetDevice.getIpaddress(), actionMap, true);
				} catch (Exception e) {
					log.error("cannot copy profile radio new patch "
							+ file.getProfileName() + " from source "
							+ sourceDevice.getIpaddress() + " to target "
							+ targetDevice.getIpaddress());
				}

				// get eligible channels currently set on the target
				APProfileRadioEligibleChannelsInfo channelInfo = null;
				// The target's eligible channels are read once per radio using the new profile
				// index. If the read fails, every stored channel is sent.
				try {
					channelInfo = (APProfileRadioEligibleChannelsInfo) AcMonitorUtil
							.getInstance()
							.readDeviceInfo(
									Integer.valueOf(1748),
									targetDevice.getIpaddress(), index);
				} catch (Exception e) {
				}
				// A channel is sent only when its presence in the target's eligible list differs
				// from the stored mode. For example, a stored channel 6 with mode true that is
				// already listed is skipped, while one with mode false that is listed is sent as a
				// destroy.
				for (AcBackupRadioChannel channel : radio.getChannels()) {
					// skip channels whose current state already matches
					if (channelInfo != null && channelInfo.getInstances().size() > 0) {
						boolean exist = false;
						for (APProfileRadioEligibleChannelsInfo cInfo : channelInfo
								.getInstances()) {
							if (Integer.parseInt(cInfo
									.getWsAPRadioInterfaceEC()) == radio
									.getInterface()
									&& Integer.parseInt(cInfo
											.getWsEligibleChannel()) == channel
											.getChannel()) {
								exist = true;
								break;
							}
						}
						if (exist == channel.isMode())
							continue;
					}
					generateRadioChannelProp(index, radio.getInterface(),
							channel, propMap);
					actionMap.clear();
					actionMap.put(1748, propMap);
					try {
						sendApplyEvent(targetDevice.getIpaddress(), actionMap,
								true);
					} catch (Exception e) {
						log.error("cannot copy profile radio channel"
								+ file.getProfileName() + " from source "
								+ sourceDevice.getIpaddress() + " to target "
								+ targetDevice.getIpaddress());
					}
				}

				for (AcBackupRadioMcs mcs : radio.getMcses()) {
					generateRadioMcsProp(index, radio.getInterface(), mcs,
							propMap);
					actionMap.clear();
					actionMap.put(1750, propMap);
					try {
						sendApplyEvent(targetDevice.getIpaddress(), actionMap,
								true);
					} catch (Exception e) {
						log.error("cannot copy profile radio mcs "
								+ mcs.getMcs() + " of profile: "
								+ file.getProfileName() + " from source "
								+ sourceDevice.getIpaddress() + " to target "
								+ targetDevice.getIpaddress());
					}
				}
				for (AcBackupRadioVap vap : radio.getVaps()) {
					generateRadioVapProp(index, radio.getInterface(), vap,
							ssidMap, propMap);
					// An empty map means the VAP's SSID has no entry in ssidMap, so that SSID was
					// not copied and the VAP is not written.
					if (propMap.isEmpty())
						continue;
					actionMap.clear();
					actionMap
							.put(
									1751,
									propMap);
					try {
						sendApplyEvent(targetDevice.getIpaddress(), actionMap,
								true);
					} catch (Exception e) {
						log.error("cannot copy profile radio vap"
								+ file.getProfileName() + " from source "
								+ sourceDevice.getIpaddress() + " to target "
								+ targetDevice.getIpaddress());
					}
				}
				for (AcBackupRadioQos qos : radio.getQos()) {
					generateRadioQosProp(index, radio.getInterface(), qos,
							propMap);
					actionMap.clear();
					actionMap.put(1752, propMap);
					try {
						sendApplyEvent(targetDevice.getIpaddress(), actionMap,
								true);
					} catch (Exception e) {
						log.error("cannot copy profile radio qos"
								+ file.getProfileName() + " from source "
								+ sourceDevice.getIpaddress() + " to target "
								+ targetDevice.getIpaddress());
					}
				}
			}
			radioSet.clear();
			++count;
		}
	}

	/**
	 * Same free-id search as generateSSIDId, from 1 to PROFILE_LIMIT minus one.
	 */
	private List<Integer> generateProfileId(APProfileInfo info,
			Integer indexCount) {
		Set<Integer> indexSet = new HashSet<Integer>(info.getInstances().size());
		for (APProfileInfo pInfo : info.getInstances()) {
			indexSet.add(Integer.parseInt(pInfo.getWsAPProfileId()));
		}
		List<Integer> indexList = new ArrayList<Integer>(indexCount);
		for (int i = 1; i < PROFILE_LIMIT; i++) {
			if (!indexSet.contains(i)) {
				indexList.add(i);
				if (indexList.size() >= indexCount)
					return indexList;
			}
		}
		return indexList;
	}

	/**
	 * Fills propMap for the third AP request: the MAC as the key, the location only when
	 * non-empty, the mode, and the channel and transmit power of both radios. The profile is not
	 * included, because it is sent in its own request before this one.
	 */
	private void generateAPProp(AcBackupAp ap, Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(930, ap.getMac());

		if (!StringUtil.isEmpty(ap.getLocation()))
			propMap.put(1, ap.getLocation());
		propMap.put(2, ap.getMode());
		propMap.put(5, ap.getRadio1Channel());
		propMap.put(6, ap.getRadio2Channel());
		propMap.put(16, ap.getRadio1TxDbm());
		propMap.put(17, ap.getRadio2TxDbm());
	}

	/**
	 * Builds the main SSID request under the new index; an index of 0 would fall back to the
	 * stored source id. Boolean flags are sent as "1" or "2", and the relay server IP only when
	 * relay mode is on. Security mode 1 sends "2" for keys 10 and 11, and modes 4 and 5 send the
	 * stored WPA values.
	 */
	private void generateSSIDProp(AcBackupSsid ssid,
			Map<Integer, Object> propMap, int index) {
		propMap.clear();
		propMap.put(1,
				(index == 0) ? ssid.getSSIDId() : index);
		propMap.put(3, ssid.getSSID());
		propMap.put(4,
				ssid.getDefaultvlanid());

		propMap.put(5, ssid
				.isHideSsidmode() ? "1"
				: "2");
		propMap.put(6, ssid
				.isDenyBcastmode() ? "1"
				: "2");
		propMap.put(7, ssid
				.getMacAuth());
		propMap.put(34, ssid.getMaxClients());
		propMap.put(35, ssid
				.isDhcpRelayServerMode() ? "1"
				: "2");
			if(ssid.isDhcpRelayServerMode())
				propMap.put(36,
						ssid.getDhcpRelayServerIp());
			propMap.put(
					27,
					ssid.getAuthRadiusServerName());
			propMap.put(
					28,
					ssid.getAccountRadiusServerName());
			propMap.put(8,ssid.isAccountRadius() ? 
					"1" : "2");
			propMap.put(29,ssid.isUseNetworkRadiusConfig() ? 
					"1" : "2");
			propMap.put(9, ssid.getSecurityMode());
			propMap.put(40,ssid.isDhcp82Mode() ? 
					"1" : "2");
			switch (ssid.getSecurityMode()) {
			case 1:
				propMap.put(10,
						"2");
				propMap.put(11,
						"2");
				break;
			case 4:
				propMap.put(10,
						ssid.getWpaVersionsSupported());
				propMap.put(11, ssid.getWpaCipherSuites());
				// an empty key is not sent
				if (!"".equals(ssid.getWpaKey()))
					propMap.put(12, ssid.getWpaKey());
				propMap.put(31,
						ssid.getBcastKeyRefreshRate());
				break;
			case 5:
				propMap.put(10,
						ssid.getWpaVersionsSupported());
				propMap.put(11, ssid.getWpaCipherSuites());
				propMap.put(13,
						ssid.isWpa2PreauthenticationMode() ? "1"
								: "2");
				propMap.put(14,
						ssid.getWpa2PreauthenticationLimit());
				propMap.put(15,
						ssid.getWpa2RoamBackKeyCacheHoldTime());
				propMap.put(31,
						ssid.getBcastKeyRefreshRate());
				propMap.put(32,
						ssid.getSessionKeyRefreshRate());
			default:
				break;
			}
		}
	
	/**
	 * Sent after the main request, so these two values are written a second time. propMap is
	 * cleared first, so no other field of the main request is resent.
	 */
	private void generateSSIDNewPatch(AcBackupSsid ssid, Map<Integer, Object> propMap, int index){
		propMap.clear();
		propMap.put(1,
				(index == 0) ? ssid.getSSIDId() : index);
		propMap.put(28,
				ssid.getAccountRadiusServerName());
		propMap.put(8,ssid.isAccountRadius() ? 
					"1" : "2");
	}

	/**
	 * Base profile fields. The name under key 2 is the stored profile name, which backupProfile
	 * set to the source controller's IP. The Ethernet VLAN tag is sent as "1" or "0", and the
	 * other flags as "1" or "2".
	 */
	private void generateProfileProp(int index, AcBackupProfile file,
			Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(1, index);
		propMap.put(2, file.getProfileName());
		propMap.put(7,
				file.getDetectionVlanId());
		propMap.put(6, file.getHw());
		propMap.put(8,
				file.isDisconnApForwardingMode() ? "1"
						: "2");
		propMap.put(9,
				file.isDisconnApMgmtMode() ? "1"
						: "2");
		propMap.put(12, file
				.getDhcpRelayServerIp());
		propMap.put(13,
				file.getRemotePacketCaptureInterface());
		propMap.put(15,
				file.getRemotePacketServerIP());
		propMap.put(16,
				file.getRemotePacketDuration());
		propMap.put(17,
				file.getRemotePacketFileSize());
		propMap.put(18, file.isLoadBalance() ? 
				"1" : "2");
		propMap.put(19, file.getEth1Vlan());
		propMap.put(20, (file.isEth1VlanTag() ? "1" : "0"));
	}
	
	/**
	 * Second profile request, carrying the ACL status and deny mode, the second relay server and
	 * the load balance policy flag.
	 */
	private void generateProfileNewPatchProp(int index, AcBackupProfile file,
			Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(1, index);
		propMap.put(21, file.getAclStatus());
		propMap.put(22, file.getAclDenyMode());
		propMap.put(23, file.getDhcpRelayServer2ndIp());
		propMap.put(24, file.getLoadBalancePolicy() ? 
				"1" : "2");	
	}
	/**
	 * Only load balance values that were stored as non-null are added; when none were, the request
	 * carries just the profile index.
	 */
	private void generateProfileLoadBalanceProp(int index, AcBackupProfile file,
			Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(1, index);
		if(file.getLoadBalanceMaskOutTime() != null)
			propMap.put(25, file.getLoadBalanceMaskOutTime());
		if(file.getLoadBalanceAssociatedClientNumber() != null)
			propMap.put(26, file.getLoadBalanceAssociatedClientNumber());
		if(file.getLoadBalanceAverageTolerance() != null)
			propMap.put(27, file.getLoadBalanceAverageTolerance());
		if(file.getLoadBalanceBlockTime() != null)
			propMap.put(28, file.getLoadBalanceBlockTime());
	}
	
	private void generateProfileNewItemProp(int index, AcBackupProfile file,
			Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(1, index);
		if(file.getReBalanceTime() != null)
			propMap.put(29, file.getReBalanceTime());	
	}

	private void generateAclProp(int index, int aclId, AcBackupProfileACL acl,
			Map<Integer, Object> propMap, boolean create) {
		propMap.clear();
		propMap.put(1, index);
		propMap.put(2, aclId);
		if (!create) {
			if (!"0.0.0.0".equals(acl.getDestIP())) {
				propMap.put(3, acl.getDestIP());
			}
			if (!"0.0.0.0".equals(acl.getDestMask())) {
				propMap.put(4,
						acl.getDestMask());
			}
			if (!"0.0.0.0".equals(acl.getSourceIP())) {
				propMap.put(5,
						acl.getSourceIP());
			}
			if (!"0.0.0.0".equals(acl.getSourceMask())) {
				propMap.put(6,
						acl.getSourceMask());
			}
			if (acl.getDestPort().intValue() != 0) {
				propMap.put(7, acl.getDestPort());
			}
			if (acl.getSourcePort().intValue() != 0) {
				propMap.put(8,
						acl.getSourcePort());
			}
		} else
			propMap.put(10, "4");

	}

	/**
	 * Same split as generateAclProp. The update adds the committed rate and the protocol, and also
	 * leaves out MAC values equal to the all-zero MAC string.
	 */
	private void generateRateLimitProp(int index, int rateId,
			AcBackupProfileRateLimit rateLimit, Map<Integer, Object> propMap,
			boolean create) {
		propMap.clear();
		propMap.put(1, index);
		propMap.put(2, rateId);
		if (!create) {
			propMap.put(3,
					rateLimit.getCommittedRatest());

			if (!"0.0.0.0".equals(rateLimit.getDestIP())) {
				propMap.put(4,
						rateLimit.getDestIP());
			}
			if (!"0.0.0.0".equals(rateLimit.getDestMask())) {
				propMap.put(5,
						rateLimit.getDestMask());
			}
			if (!"00:00:00:00:00:00".equals(rateLimit.getDestMac())) {
				propMap.put(6,
						rateLimit.getDestMac());
			}
			if (!"00:00:00:00:00:00".equals(rateLimit.getDestMacMask())) {
				propMap.put(7,
						rateLimit.getDestMacMask());
			}
			if (rateLimit.getDestPort().intValue() != 0) {
				propMap.put(8,
						rateLimit.getDestPort());
			}
			if (!"0.0.0.0".equals(rateLimit.getSourceIP())) {
				propMap.put(9,
						rateLimit.getSourceIP());
			}
			if (!"0.0.0.0".equals(rateLimit.getSourceMask())) {
				propMap.put(10,
						rateLimit.getSourceMask());
			}
			if (!"00:00:00:00:00:00".equals(rateLimit.getSourceMac())) {
				propMap.put(11,
						rateLimit.getSourceMac());
			}
			if (!"00:00:00:00:00:00".equals(rateLimit.getSourceMacMask())) {
				propMap.put(12,
						rateLimit.getSourceMacMask());
			}
			if (rateLimit.getSourcePort().intValue() != 0) {
				propMap.put(13,
						rateLimit.getSourcePort());
			}
			propMap.put(14,
					rateLimit.getProtocol());
		} else
			propMap.put(15, "4");
	}

	/**
	 * Main radio request, keyed by the profile index under 35 and the interface under 1. Most
	 * flags go as "1" or "2", STBC as "1" or "0", and short guard interval is inverted so that
	 * true is sent as "2". Transmit power is sent only when stored.
	 */
	private void generateRadioProp(int profileIndex,
			AcBackupProfileRadio radio, Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(35, profileIndex);
		propMap.put(1,
				radio.getInterface());
		propMap.put(3,
				radio.getFrequency());
		propMap.put(2, radio
				.isAdminMode() ? "1"
				: "2");
		propMap.put(15, radio
				.getRtsThreshold());
		propMap.put(13, radio
				.getDtimPeriod());
		propMap.put(12, radio
				.getBeaconInterval());
		propMap.put(22, radio
				.isAutoChannelMode() ? "1"
				: "2");
		propMap.put(16, radio
				.getMaxClients());
		propMap.put(17, radio
				.isAutoPowerMode() ? "1"
				: "2");
		propMap.put(4, radio
				.isOtherChannelsScanMode() ? "1"
				: "2");
		propMap.put(30, radio
				.isApsdMode() ? "1"
				: "2");
		propMap.put(5, radio
				.getOtherChannelsScanInterval());
		propMap.put(14, radio
				.getFragmentationThreshold());
		propMap.put(8, radio
				.getScanDuration());
		propMap.put(23,
				radio.isStationIsolationMode() ? "1"
						: "2");
		propMap.put(24, radio
				.getChannelBandwidth());
		propMap.put(25, radio
				.getPrimaryChannel());
		propMap.put(27,
				radio.isShortGuardInterval() ? "2"
						: "1");
		propMap.put(28,
				radio.isStbcMode() ? "1" : "0");
		propMap.put(32,
				radio.isResourceMeasEnabled() ? "1"
						: "2");
		propMap.put(31, radio
				.isNoackMode() ? "1"
				: "2");
		propMap.put(19, radio
				.isWmmMode() ? "1"
				: "2");
		propMap.put(33, radio
				.getQosedcaTemplate());
		if(radio.getTxDbm() != null)
			propMap.put(34, radio.getTxDbm());
		propMap.put(36, radio.isDfsMode() ? 
				"1" : "2");
	}
	
	/**
	 * Power limits go in their own request and only when stored; with neither stored, only the two
	 * key values are sent.
	 */
	private void generateRadioNewPatchProp(int profileIndex, AcBackupProfileRadio radio, 
			Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(35, profileIndex);
		propMap.put(1,
				radio.getInterface());
		if (radio.getMaxTxDbm() != null)
			propMap.put(37, radio.getMaxTxDbm());
		if (radio.getMinTxDbm() != null)
			propMap.put(38, radio.getMinTxDbm());
	}
	
	/**
	 * The weak-station blocking flag is always sent, and its RSSI threshold only when stored.
	 */
	private void generateRadioRSSIProp(int profileIndex, AcBackupProfileRadio radio, 
			Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(35, profileIndex);
		propMap.put(1,
				radio.getInterface());
		propMap.put(39, radio.isBlkWeakSta() ?
				"1" : "2");
		if (radio.getBlkWeakStaRssi() != null)
			propMap.put(40, radio.getBlkWeakStaRssi());
	}
	
	/**
	 * Row request for one eligible channel: mode true sends status "4" to add the channel to the
	 * eligible list, and false sends "6" to remove it.
	 */
	private void generateRadioChannelProp(int profileIndex, int radioIndex,
			AcBackupRadioChannel channel, Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(1,
				profileIndex);
		propMap.put(3,
				radioIndex);
		propMap.put(4, channel
				.getChannel());
		propMap.put(2,
				channel.isMode() ? "4"
						: "6");
	}

	/**
	 * MCS availability is sent as "1" or "0" for the given profile, interface and MCS index.
	 */
	private void generateRadioMcsProp(int profileIndex, int radioIndex,
			AcBackupRadioMcs mcs, Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(1,
				profileIndex);
		propMap
				.put(4, radioIndex);
		propMap.put(2, mcs.getMcs());
		propMap.put(3, mcs
				.isAvailable() ? "1" : "0");
	}

	/**
	 * Leaves propMap empty when ssidMap is given but has no new index for the VAP's SSID, and the
	 * caller reads an empty map as a skip. Otherwise the SSID is translated; for example, stored
	 * SSID 5 with ssidMap 5 to 12 sends 12. With a null map the stored SSID is sent.
	 */
	private void generateRadioVapProp(int profileIndex, int radioIndex,
			AcBackupRadioVap vap, Map<Integer, Integer> ssidMap,
			Map<Integer, Object> propMap) {
		propMap.clear();
		
		if(ssidMap != null)
		{
			if(ssidMap.get(vap.getSSID()) == null)
				return;
		}
		propMap.put(1, profileIndex);
		propMap.put(4, radioIndex);
		propMap.put(5, vap.getVap());
		propMap.put(2, vap
				.isMode() ? "1" : "2");
		if (ssidMap == null)
			propMap.put(3, vap.getSSID());
		else
			propMap.put(3, ssidMap.get(vap.getSSID()));
	}

	/**
	 * QoS queue request keyed by profile, with the interface under key 10 and the queue id under
	 * key 11, followed by the stored AP and station EDCA values.
	 */
	private void generateRadioQosProp(int profileIndex, int radioIndex,
			AcBackupRadioQos qos, Map<Integer, Object> propMap) {
		propMap.clear();
		propMap.put(1, profileIndex);
		propMap.put(10,
				radioIndex);
		propMap.put(11, qos.getQos());
		propMap.put(2,
				qos.getApEdcaaifs());
		propMap.put(3,
				qos.getApEdcaMinContentionWindow());
		propMap.put(4,
				qos.getApEdcaMaxContentionWindow());
		propMap.put(5, qos
				.getApEdcaMaxBurst());
		propMap.put(6,
				qos.getStationEdcaaifs());
		propMap
				.put(
						7,
						qos
								.getStationEdcaMinContentionWindow());
		propMap
				.put(
						8,
						qos
								.getStationEdcaMaxContentionWindow());
		propMap.put(9,
				qos.getStationEdcatxopLimit());
	}
}
