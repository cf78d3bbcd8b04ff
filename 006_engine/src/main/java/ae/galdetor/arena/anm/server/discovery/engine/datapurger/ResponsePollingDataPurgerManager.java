/*
 * Deletes device response records older than a retention period in days and logs how many were
 * removed. purge() reads the day count from a network manager preference, turns it into a cutoff
 * date before now and hands that date to the device response DAO.
 */
package ae.galdetor.arena.anm.server.discovery.engine.datapurger;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.networkManager.db.dao.DeviceResponseDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;

import java.util.Calendar;

import org.apache.commons.logging.Log;

public class ResponsePollingDataPurgerManager extends AbstractPurgerManager
{
  private static final Log log = DiscoveryLog.log;

  public void purge() throws Exception
  {
    // Integer.parseInt throws NumberFormatException when the preference value is null or not a
    // whole number, so purge() stops before anything is deleted.
    int historyOption = Integer.parseInt(NetworkmanagerPreferenceKeyDAO
        .getInstance().getNetworkmanagerPreference(
            "ae.galdetor.arena.networkManager.mapping.purgeStatusData"));

    Calendar cal = Calendar.getInstance();
  
    // A value of 7 gives a cutoff exactly seven days before now, at the same time of day.
    cal.add(Calendar.DATE, -historyOption);

    int numberOfRecordsPurged = DeviceResponseDAO.getInstance().purge(
        cal.getTime());

    log.info(numberOfRecordsPurged
        + " device status polling records have been purged from DB ");

  }

}
