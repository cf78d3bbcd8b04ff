/*
 * At construction, seeds the network manager's preference-key table with every default key that is
 * not yet stored, then asks CMCategoryDAO to create file categories. initRecords runs first and
 * queues one new NetworkmanagerPreferenceKey per missing key: two non-global perspective keys,
 * looked up with getNetworkmanagerPreference, and each GLOBAL_KEYS row, looked up with
 * getNetworkmanagerPreferenceKey. initialize then writes the queued records through DeviceDAO.
 * Because only absent keys are queued, running it at each startup leaves stored keys and their
 * values as they are.
 */
package ae.galdetor.arena.networkManager.db;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DbInitializer {

	/**
	 * Records queued by initRecords and written by initialize through DeviceDAO.updatey.
	 */
	private List recordsSaveUpdate;
	/**
	 * Records for initialize to remove through DeviceDAO.deletey, after all saves; initRecords
	 * creates it empty.
	 */
	private List recordsDelete;

	private static final Log log = LogFactory.getLog(DbInitializer.class);

	/**
	 * Global keys (key, default) that the jobs parse or split without a fallback, the TFTP and FTP
	 * servers' settings (TftpManager, TftpPlugin, TFTPDownload, FtpManager), and the auto discovery
	 * and device-down mail keys that a client sets (a value is stored only for an existing key).
	 */
	private static final String[][] GLOBAL_KEYS = {
			{ "ae.galdetor.arena.anm.server.discovery.engine.preferences.protocol.topologydiscoverysequence", "1000" },
			{ "ae.galdetor.arena.anm.server.discovery.engine.seedDevice", "" },
			{ "ae.galdetor.arena.anm.server.discovery.engine.preferences.launchAtStartup", "false" },
			{ "ae.galdetor.arena.anm.server.discovery.engine.scheduleenable", "false" },
			{ "ae.galdetor.arena.anm.server.discovery.engine.schedule", "24" },
			{ "ae.galdetor.arena.networkManager.mapping.purgeStatusData", "30" },
			{ "ae.galdetor.arena.networkManager.mapping.deviceDownNotify", "" },
			{ "ae.galdetor.arena.networkManager.platform.syslog.preferences.purgerHistoryOption", "2" },
			{ "ae.galdetor.arena.networkManager.platform.syslog.preferences.maxHistoryRecords", "100000" },
			{ "ae.galdetor.arena.networkManager.platform.syslog.preferences.maxNoOfDays", "30" },
			{ "ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.purgerAPRecord", "30" },
			{ "ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.purgerClientRecord", "30" },
			{ "ae.galdetor.arena.networkManager.configurationManager.preferences.purge.noOfCofig", "10" },
			{ "ae.galdetor.arena.networkManager.configurationManager.preferences.purge.noOfFirwmare", "10" },
			{ "ae.galdetor.arena.networkManager.configurationManager.preferences.scriptKeywords",
					"% invalid input,% incomplete command,% ambiguous command,% unknown command" },
			{ "ae.galdetor.arena.networkManager.tftp.rootDirectory", "tftproot" },
			{ "ae.galdetor.arena.networkManager.tftp.threadPoolMaxSize", "5" },
			{ "ae.galdetor.arena.networkManager.tftp.allowedIPs", "arena" },
			{ "ae.galdetor.arena.networkManager.tftp.overwriteFiles", "false" } };

	/**
	 * Constructing an instance performs all the database writes. initRecords must run before
	 * initialize, because initialize iterates the lists that initRecords creates.
	 */
	public DbInitializer() {
		log.info("Intializing NetworkManger DB...");
		initRecords();
		initialize();
		CMCategoryDAO.getInstance().createFileCategories();

	}

	/**
	 * Handles one record per call, passing each queued object as it is to DeviceDAO's generic
	 * updatey and deletey. All saves are issued before any delete.
	 */
	private void initialize() {
		for (Iterator it = recordsSaveUpdate.iterator(); it.hasNext();) {
			DeviceDAO.getInstance().updatey(it.next());
		}

		for (Iterator it = recordsDelete.iterator(); it.hasNext();) {
			DeviceDAO.getInstance().deletey(it.next());
		}

	}

	/**
	 * Rebuilds both lists on each call. A key is queued only when its lookup returns null, so an
	 * existing row is never overwritten.
	 */
	private void initRecords() {
		recordsSaveUpdate = new ArrayList<Object>();
		recordsDelete = new ArrayList<>();

		if (NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.platform.scriptStudio.perspective.ScriptStudioPerspectiveFactory") == null) {
			NetworkmanagerPreferenceKey apk = new NetworkmanagerPreferenceKey();
			apk.setPreferenceDefault("1");
			apk.setPreferenceKey("ae.galdetor.arena.networkManager.platform.scriptStudio.perspective.ScriptStudioPerspectiveFactory");
			apk.setType("string");
			// 0L here, while every GLOBAL_KEYS entry is stored with 1L.
			apk.setPreferenceGlobal(0L);

			recordsSaveUpdate.add(apk);
		}

		if (NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.mapping.perspective.MappingPerspective") == null) {
			NetworkmanagerPreferenceKey apk = new NetworkmanagerPreferenceKey();
			apk.setPreferenceDefault("1");
			apk.setPreferenceKey("ae.galdetor.arena.networkManager.mapping.perspective.MappingPerspective");
			apk.setType("string");
			apk.setPreferenceGlobal(0L);

			recordsSaveUpdate.add(apk);
		}

		// Each row is {key, default}. For example, if "…tftp.threadPoolMaxSize" is missing, it is
		// queued with default "5", type "string" and global 1L. An empty default such as the
		// seedDevice entry is stored as an empty string.
		for (String[] key : GLOBAL_KEYS) {
			if (NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreferenceKey(key[0]) == null) {
				NetworkmanagerPreferenceKey apk = new NetworkmanagerPreferenceKey();
				apk.setPreferenceDefault(key[1]);
				apk.setPreferenceKey(key[0]);
				apk.setType("string");
				apk.setPreferenceGlobal(1L);

				recordsSaveUpdate.add(apk);
			}
		}
	}
}
