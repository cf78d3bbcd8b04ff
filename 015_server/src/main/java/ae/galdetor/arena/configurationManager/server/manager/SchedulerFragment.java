/*
 * Runs each fragment's scheduled job from its schedulerTime text and keeps the scheduler user id
 * in a network-manager preference. An Update reads that preference and calls schedule(fragment,
 * userId), which stores the id, cancels any earlier job and builds a daily, weekly or monthly
 * Scheduler with a FragmentSchedulerStrategy. A Delete cancels and forgets the fragment's job.
 * load schedules every fragment with a non-empty schedulerTime. Jobs are keyed by fragment id
 * followed by name, e.g. id 7 and name "core" give "7core".
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.jobscheduler.DailyScheduler;
import ae.galdetor.arena.common.jobscheduler.MonthlyScheduler;
import ae.galdetor.arena.common.jobscheduler.Scheduler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.jobscheduler.WeeklyScheduler;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.scheduler.FragmentSchedulerStrategy;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;

import com.galretra.ecview.pro.fragment.Fragment;
import com.galretra.ecview.pro.fragment.database.dao.FragmentDAO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchedulerFragment {
    protected static SchedulerFragment sInstance;

    public SchedulerFragment() {
        sInstance = this;
    }

    public static SchedulerFragment getInstance() {
        return (sInstance == null) ? (sInstance = new SchedulerFragment()) : sInstance;
    }

    /**
     * Per-fragment scheduler and strategy pair; an entry can hold a null scheduler when the
     * schedulerTime kind was not recognised.
     */
    private Map<String, SPair<Scheduler, SchedulerStrategy>> schedulerMap = new HashMap<String, SPair<Scheduler, SchedulerStrategy>>();

    public void schedule(Fragment fragment, CRUD mode) {

        if (mode == CRUD.Update) {
            String schUserId = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
                    "ae.galdetor.arena.networkManager.configurationManager.preferences.schedulerUserId");

            // If the stored preference is not a number, userId falls back to 0, and
            // schedule(fragment, userId) then writes "0" back into the preference.
            Long userId = 0L;
            try {
                userId = Long.valueOf(schUserId);
            } catch (NumberFormatException e) {
                ConfServerPlugin.log.info("could not get user with Id" + schUserId);
            }
            schedule(fragment, userId);
        } else if (mode == CRUD.Delete) {
            if (schedulerMap.containsKey(fragment.getId() + fragment.getName())) {
                SPair<Scheduler, SchedulerStrategy> pair = schedulerMap.get(fragment.getId() + fragment.getName());
                Scheduler scheduler = pair.first;
                if (scheduler != null)
                    scheduler.cancel();
                scheduler = null;
                schedulerMap.remove(fragment.getId() + fragment.getName());
                schedulerMap.keySet().remove(fragment.getId() + fragment.getName());
            }

        }

    }

    public void schedule(Fragment fragment, Long userId) {

        // A null userId, as load can pass when the preference does not parse, leaves the stored
        // preference unchanged and is handed to the scheduler as is.
        if (userId != null)
            NetworkmanagerPreferenceKeyDAO.getInstance().putNetworkmanagerPreference(
                    "ae.galdetor.arena.networkManager.configurationManager.preferences.schedulerUserId", userId.toString(),
                    null);
        Scheduler scheduler = null;
        SchedulerStrategy schedulerStrategy = null;
        if (schedulerMap.containsKey(fragment.getId() + fragment.getName())) {
            SPair<Scheduler, SchedulerStrategy> pair = schedulerMap.get(fragment.getId() + fragment.getName());
            scheduler = pair.first;
            // Clears the old pair's strategy; the whole pair is replaced in the map below.
            pair.second = null;
        }

        int dst = 0;
        try {
            String prop = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
                    "ae.galdetor.arena.networkManager.dst");
            dst = Integer.parseInt(prop);
        } catch (Exception e) {
        }
        if (scheduler != null) {
            scheduler.cancel();
            scheduler = null;
        }
        // A fresh strategy is built on every call, unlike SchedulerDeviceFile, which reuses the
        // previous job's strategy.
        schedulerStrategy = new FragmentSchedulerStrategy(fragment);
        // schedulerTime is comma-separated: "day,3" gives timeUnit 3; "week,2,10" gives dayOfWeek
        // 2 and timeUnit 10; "month,15,10" gives dayOfMonth 15 and timeUnit 10. Only the day value
        // is trimmed, so spaces around the week or month numbers make parseInt throw.
        String[] split = fragment.getSchedulerTime().split(",");
        int timeUnit = 0;

        if ("day".equals(split[0])) {
            timeUnit = Integer.parseInt(split[1].trim());
            scheduler = new DailyScheduler("Fragment Scheduler", timeUnit, schedulerStrategy, userId, dst);
        } else if ("week".equals(split[0])) {
            int dayOfWeek = Integer.parseInt(split[1]);
            timeUnit = Integer.parseInt(split[2]);
            scheduler = new WeeklyScheduler("Fragment Scheduler", timeUnit, dayOfWeek, schedulerStrategy, userId, dst);
        } else if ("month".equals(split[0])) {
            int dayOfMonth = Integer.parseInt(split[1]);
            timeUnit = Integer.parseInt(split[2]);
            scheduler = new MonthlyScheduler("Fragment Scheduler", timeUnit, dayOfMonth, schedulerStrategy, userId,
                    dst);
        }

        // The pair is stored even when no scheduler was built, so a later Delete still finds and
        // removes the entry.
        SPair<Scheduler, SchedulerStrategy> pair = new SPair<Scheduler, SchedulerStrategy>();

        pair.first = scheduler;
        pair.second = schedulerStrategy;

        schedulerMap.put(fragment.getId() + fragment.getName(), pair);

        // timeUnit is logged as 0 when the kind is not day, week or month, and in that case no job
        // is started.
        ConfServerPlugin.log.info("timeUnit -->" + timeUnit);
        if (scheduler != null) {
            scheduler.scheduleJob();

        }

    }

    public void load() {
        List<Fragment> list = null;
        // If the fragments cannot be read, the stack trace is printed and nothing is scheduled.
        try {
            list = FragmentDAO.getInstance().getAllFragments();
        } catch (UnavailableDataException e1) {
        
            e1.printStackTrace();
            return;
        }
        String schUserId = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
                "ae.galdetor.arena.networkManager.configurationManager.preferences.schedulerUserId");
        // Declared outside the loop; because the same preference text is parsed for each fragment,
        // every fragment gets the same id, or null if it never parses.
        Long userId = null;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment.getSchedulerTime() != null) {
                String time = fragment.getSchedulerTime();
                if (!StringUtil.isEmpty(time)) {
                    try {
                        userId = Long.valueOf(schUserId);
                    } catch (NumberFormatException e) {
                        ConfServerPlugin.log.info("could not get user with Id" + schUserId);
                    }
                    schedule(fragment, userId);
                }
            }

        }
    }

}
