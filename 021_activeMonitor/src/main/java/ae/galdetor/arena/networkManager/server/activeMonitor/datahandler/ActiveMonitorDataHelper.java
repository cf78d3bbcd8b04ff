/*
 * Loads a monitor's thresholds and fills each one with its notification scheduler. Every
 * threshold's notification id is put into a GetSchedulerNotificationListEvent, which is sent
 * through EventManager. The scheduler list is read back from the event and matched to thresholds
 * by id. Failures during that exchange are logged and surfaced as UnavailableDataException.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.datahandler;

import ae.galdetor.arena.common.event.notifications.GetSchedulerNotificationListEvent;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.db.model.NotificationScheduler;
import ae.galdetor.arena.networkManager.db.dao.ThresholdDAO;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public final class ActiveMonitorDataHelper {

    private static ActiveMonitorDataHelper instance;
    /**
     * Public, so other classes can log through the same active monitor log.
     */
    public static final Log LOG = ActiveMonitorLog.LOG;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ActiveMonitorDataHelper() {
    }

    public static ActiveMonitorDataHelper getInstance() {
        if (instance == null) {
            instance = new ActiveMonitorDataHelper();
        }

        return instance;
    }

    public List<Threshold> getThreholdsOfMonitor(Long monitorId) throws UnavailableDataException {
        final List<Threshold> thresholds = ThresholdDAO.getInstance().getThresholds(monitorId);
        // The list is changed in place and returned. A null list from the DAO comes back as null,
        // since attachNotifications does nothing for null or empty input.
        attachNotifications(thresholds);
        return thresholds;
    }

    /**
     * Attach the notification description to its corresponding threshold.
     * 
     * @param thresholds
     *            The thresholds to get their notification descriptions.
     * @throws UnavailableDataException
     *             if unable to retrieve notification description.
     */
    public static void attachNotifications(List<Threshold> thresholds) throws UnavailableDataException {

        // No event is sent when there is nothing to attach.
        if (thresholds == null || thresholds.isEmpty()) {
            return;
        }

        final List<Long> allNotificationIds = getNotificationIdsFromThreshold(thresholds);
        final GetSchedulerNotificationListEvent ev = new GetSchedulerNotificationListEvent(allNotificationIds);

        try {
            // The scheduler list is read from the event as soon as sendServerEvent returns.
            EventManager.getInstance().sendServerEvent(ev);
            final List<NotificationScheduler> notificationSchedulerList = ev.getNotificationSchedulerList();
            for (Threshold th : thresholds) {
                attachNotificationToThreshold(th, notificationSchedulerList);
            }
        } catch (Exception e) {
            LOG.error("Unable to attach the nootifications to the thresholds", e);
            if (e instanceof UnavailableDataException) {
                throw (UnavailableDataException) e;
            }

            throw new UnavailableDataException(e);
        }
    }

    private static List<Long> getNotificationIdsFromThreshold(List<Threshold> thresholds) {
        final List<Long> ids = new ArrayList<Long>();
        for (Threshold threshold : thresholds) {
            // One id per threshold, in list order; duplicates and nulls are kept.
            ids.add(threshold.getNotificationid());
        }

        return ids;
    }

    private static void attachNotificationToThreshold(Threshold th,
            List<NotificationScheduler> notificationSchedulerList) {
        if (notificationSchedulerList == null || notificationSchedulerList.isEmpty()) {
            return;
        }
        for (NotificationScheduler notificationScheduler : notificationSchedulerList) {
            // Every scheduler is checked, so if several share the threshold's id, the last one in
            // the list stays attached. A threshold with no match keeps whatever notification it
            // already had.
            if (notificationScheduler.getId().equals(th.getNotificationid())) {
                th.setNotification(notificationScheduler);
            }
        }
    }

}
