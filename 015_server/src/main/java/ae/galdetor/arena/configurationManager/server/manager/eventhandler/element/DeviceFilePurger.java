/*
 * Trims the stored history of each managed device's files to configured limits. The two limits
 * come from network manager preferences, one for configuration files and one for firmware images.
 * They are read once per run and parsed as int, so a missing or non-numeric value throws before
 * any device is touched. For each managed IP the purger looks up the running, startup, firmware
 * and, when present, AP image file elements. It asks the history DAO for a start id based on the
 * limit and calls purger only when that id is positive.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;

import java.util.List;

public class DeviceFilePurger extends AbstractPurgerManager {
    @Override
    public void purge() throws Exception {

        // The configuration limit applies to both running and startup files, and the firmware
        // limit applies to both firmware and AP image files.
        int noOfConfigs = Integer.parseInt(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.configurationManager.preferences.purge.noOfCofig"));
        int noOfFirmwares = Integer.parseInt(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.configurationManager.preferences.purge.noOfFirwmare"));
        List<String> devices = CMCategoryDAO.getInstance().getManagedIPs();
        // A null or empty device list ends the run with nothing purged.
        if (devices != null && devices.size() > 0) {
            for (String deviceIp : devices){

                // The running, startup and firmware file elements must exist for every managed IP.
                // A null here throws and skips all remaining devices.
                Long runningFileId = CMCategoryDAO.getInstance().getFileElement(deviceIp , CMFile.TYPE_RUNNING_CONFIG).getId(); //Running conf file id
                Long startupFileId = CMCategoryDAO.getInstance().getFileElement(deviceIp , CMFile.TYPE_STARTUP_CONFIG).getId(); //Startup conf file id
                Long firmwareFileId = CMCategoryDAO.getInstance().getFileElement(deviceIp , CMFile.TYPE_FIRMWARE).getId(); //Firmware file id
                // A value of 0 marks "no AP file", because the AP image file element is optional.
                Long apFileId = 0L;
                CMFile apFile = CMCategoryDAO.getInstance().getFileElement(deviceIp , CMFile.TYPE_AP_IMAGE); //AP conf file id
                if (apFile != null){
                    apFileId = apFile.getId();
                }

                // getStartPurgerId receives the file id and the limit. A return of zero or less
                // skips purger for that file, and a positive value is passed to purger unchanged.
                int rReversion = CMFileHistoryDAO.getInstance().getStartPurgerId(runningFileId, noOfConfigs);
                if (rReversion > 0 ){
                     CMFileHistoryDAO.getInstance().purger(runningFileId, rReversion);
                }
                int sReversion = CMFileHistoryDAO.getInstance().getStartPurgerId(startupFileId, noOfConfigs);
                if (sReversion > 0 ){
                     CMFileHistoryDAO.getInstance().purger(startupFileId, sReversion);
                }
                int fReversion = CMFileHistoryDAO.getInstance().getStartPurgerId(firmwareFileId, noOfFirmwares);
                if (fReversion > 0 ){
                     CMFileHistoryDAO.getInstance().purger(firmwareFileId, fReversion);
                }

                // Only the AP image needs this check, since its element may be absent and the id
                // then stays 0.
                if (apFileId != 0){
                    int iReversion = CMFileHistoryDAO.getInstance().getStartPurgerId(apFileId, noOfFirmwares);
                    if (iReversion > 0 ){
                         CMFileHistoryDAO.getInstance().purger(apFileId, iReversion);
                    }
                }
                // The debug line is written only after all purges for the device have finished
                // without throwing.
                ConfServerPlugin.log.debug(new StringBuilder("purger is running for --> ").append(deviceIp).toString());
            }

        }

    }
}
