/*
 * Deletes stored controller, access point, client and SSID-count records older than a cutoff for
 * each group. Cutoffs are counted back from now. The controller and AP tables use the AP-record
 * preference, clients use the client-record preference, and SSID counts use a fixed week. Each DAO
 * returns a count, which is logged.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataPurger;

import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.AcRfScanDAO;
import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao.ApNeighborsDAO;
import ae.galdetor.arena.networkManager.db.dao.ApPerformanceDAO;
import ae.galdetor.arena.networkManager.db.dao.ApRadioDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.SSIDCountDAO;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;

import java.util.Calendar;

import org.apache.commons.logging.Log;

/**
 * Purges the stored access controller, access point and client records
 * older than the configured number of days.
 */
public class AccessControllerDataPurgerManager extends AbstractPurgerManager {

    public static final Log LOG = ActiveMonitorLog.LOG;

    public void purge() throws Exception {
        int result = 0;
        // Both day counts are read before anything is purged. A missing or non-numeric preference
        // makes parseInt throw, so nothing is deleted.
        int apPurgerDay = Integer
                .parseInt(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.purgerAPRecord"));

        int clientPurgerDay = Integer.parseInt(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
                "ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.purgerClientRecord"));

        Calendar cal = Calendar.getInstance();
        // Example: with a preference of 30, the cutoff is this moment 30 days ago, time of day
        // kept. Adding a negative value to DAY_OF_MONTH rolls back across month boundaries.
        cal.add(Calendar.DAY_OF_MONTH, -apPurgerDay);
        result = AcDAO.getInstance().purge(cal.getTime());
        LOG.info("DB: controller " + result + " records purgered");

        // The same calendar is reused unchanged, so all five AP-related tables share one cutoff.
        result = ApRadioDAO.getInstance().purge(cal.getTime());
        LOG.info("DB: AP radio " + result + " records purgered");

        result = ApPerformanceDAO.getInstance().purge(cal.getTime());
        LOG.info("DB: AP performance " + result + " records purgered");

        result = ApNeighborsDAO.getInstance().purge(cal.getTime());
        LOG.info("DB: AP neighbor " + result + " records purgered");

        result = AcRfScanDAO.getInstance().purge(cal.getTime());
        LOG.info("DB: controler RF scan " + result + " records purgered");
        // A fresh calendar is taken so the client cutoff is counted from now, not from the AP
        // cutoff.
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -clientPurgerDay);
        result = ApClientDAO.getInstance().purge(cal.getTime());
        LOG.info("DB: AP client " + result + " records purgered");
        // SSID counts are always kept for one week
        cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -7);

        result = SSIDCountDAO.getInstance().purge(cal.getTime());
        LOG.info("DB: SSID count " + result + " records purgered");

    }

}
