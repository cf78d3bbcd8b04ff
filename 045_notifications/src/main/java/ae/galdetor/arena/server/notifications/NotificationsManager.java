/*
 * Keeps notification schedulers in step across two stores: the database, through
 * NotificationSchedulerDAO, and the in-memory rule checker held by NotificationRuleCheck. The two
 * event handlers match each event by comparing its id with an event class name, cast it and call
 * the matching method. Most branches report failures by setting the exception on the event instead
 * of throwing. Adds, edits and deletes all funnel into addSchedulerNotification or
 * deleteNotifications, which write to the database and register or unregister in the rule checker.
 * The first constructor reads the rule checkers and actions from extension points and starts the
 * event and alert jobs.
 */
package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.mail.CheckMailSettingsValidityEvent;
import ae.galdetor.arena.common.event.notifications.AddSchedulerNotificationEvent;
import ae.galdetor.arena.common.event.notifications.AddSchedulerNotificationListEvent;
import ae.galdetor.arena.common.event.notifications.DeleteNotificationIdListEvent;
import ae.galdetor.arena.common.event.notifications.DeleteSchedulerNotificationEvent;
import ae.galdetor.arena.common.event.notifications.DeleteSchedulerNotificationListEvent;
import ae.galdetor.arena.common.event.notifications.EnableSchedulerNotificationListEvent;
import ae.galdetor.arena.common.event.notifications.GetAllSchedulerNotificationEvent;
import ae.galdetor.arena.common.event.notifications.GetArenaEvents;
import ae.galdetor.arena.common.event.notifications.GetSchedulerNotificationListEvent;
import ae.galdetor.arena.common.event.notifications.ModifySchedulerNotificationEvent;
import ae.galdetor.arena.common.event.notifications.ModifySchedulerNotificationMapEvent;
import ae.galdetor.arena.common.event.notifications.RunServerNotificationsEvent;
import ae.galdetor.arena.common.event.notifications.SaveSystemNotificationEvent;
import ae.galdetor.arena.common.event.pagination.GetNotificationsPaginationEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.scheduler.AbsractRuleChecker;
import ae.galdetor.arena.common.scheduler.AbstractActionDetails;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.ArenaEventDetails;
import ae.galdetor.arena.common.scheduler.ArenaEventNotificationRule;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.dao.NotificationSchedulerDAO;
import ae.galdetor.arena.db.exception.UnavailableDataException;
import ae.galdetor.arena.db.model.NotificationScheduler;
import ae.galdetor.arena.db.model.NotificationSchedulerRule;
import ae.galdetor.arena.db.model.TaskDescriptor;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Manager of Notifications. It manages all requests for notifications
 * and notification based events.
 * New types of rules and actions can be added via the rule checker and
 * scheduler task extension points.
 */

public class NotificationsManager extends ServerManager implements IServerEventManager
{
	/**
	 * Shared by every instance; the catch blocks below log through it.
	 */
	private static Log log = LogFactory.getLog(NotificationsManager.class);

	/**
	 * Set only at the end of the first constructor's setup, so getInstance returns null until that
	 * setup has finished.
	 */
	public static NotificationsManager instance = null;

	public static NotificationsManager getInstance()
	{
		return instance;
	}

	/**
	 * Rule checkers and scheduler actions read from their extension points
	 */
	private static Map<String, AbsractRuleChecker> ruleCheckers = null;
	/**
	 * Filled once by the first constructor and read by getRuleChecker and getSchedulerAction;
	 * later instances share the same maps.
	 */
	private static Map<String, AbstractSchedulerAction> actions = null;
	/**
	 * Lock that makes the one-time setup in the constructor run at most once, even if several
	 * instances are built at the same time.
	 */
	private static Object mutualObject = new Object();

	/**
	 * Queue for asynchronous RunServerNotificationsEvent payloads; see handleServerEvent.
	 */
	private static NotificationEventJob eventJob = null;
	private static NotificationAlertJob alertJob = null;

	/**
	 * Only the first instance does the setup. Later instances get no maps of their own and leave
	 * instance pointing at the first one.
	 */
	public NotificationsManager()
	{
		synchronized (mutualObject)
		{
			if (instance==null)
			{
				this.ruleCheckers = this.readRuleCheckers();
				this.actions = this.readSchedulerActions();
				// Obtains the rule-check singleton before either job is scheduled.
				NotificationRuleCheck.getInstance();
				eventJob = new NotificationEventJob();
				eventJob.schedule();
				alertJob = new NotificationAlertJob();
				alertJob.schedule();

				// Assigned last, after the maps and both jobs exist.
				instance = this;
			}
		}
	}

	/**
	 * Looks up by the categoryId attribute of a ruleChecker extension. It returns null for an
	 * unknown category.
	 */
	public AbsractRuleChecker getRuleChecker(String ctgryId)
	{
		return ruleCheckers.get(ctgryId);
	}

	/**
	 * Looks up by the id attribute of a schedulertasks extension. It returns null for an unknown
	 * task.
	 */
	public AbstractSchedulerAction getSchedulerAction(String taskId)
	{
		return actions.get(taskId);
	}

    /**
     * Builds one action object per schedulertasks extension, keyed by its id. If two extensions
     * share an id, the one read later replaces the earlier one.
     */
    private Map<String,AbstractSchedulerAction> readSchedulerActions()
    {
      Map<String,AbstractSchedulerAction> result = new HashMap<String,AbstractSchedulerAction>();

      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IConfigurationElement[] configElements = registry.getConfigurationElementsFor ("ae.galdetor.arena.server.notifications.schedulertasks");
      for (IConfigurationElement element : configElements)
      {
        String taskId = element.getAttribute("id");

        try
        {
          // If one extension fails, it is logged and skipped, and reading goes on with the rest.
          AbstractSchedulerAction actionClass = (AbstractSchedulerAction) element.createExecutableExtension("actionClass");
          result.put(taskId, actionClass);
        } catch (CoreException e)
        {
          log.fatal("Unable to initiate the extension" + taskId, e);
        }
      }
      return result;
    }


	/**
	 * Builds one checker per ruleChecker extension, keyed by categoryId.
	 */
	private Map<String, AbsractRuleChecker> readRuleCheckers()
	{
		Map<String, AbsractRuleChecker> all = new HashMap<String, AbsractRuleChecker>();

		try
		{
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] configElements = registry.getConfigurationElementsFor("ae.galdetor.arena.server.notifications.ruleChecker");

			// With no extensions at all, this returns null and not an empty map.
			if (configElements == null || configElements.length == 0)
				return null;

			for (IConfigurationElement element : configElements)
			{
				String categoryId = element.getAttribute("categoryId");
				AbsractRuleChecker rChecker = (AbsractRuleChecker) element.createExecutableExtension("checkerClass");
				all.put(categoryId, rChecker);
			}
		}
		catch (Throwable e)
		{
			log.error("Unable to read all extension points for Rule Checker", e);
		}

		return all;
	}

	/**
	 * Handles the request-style events and always returns the same event object, carrying results
	 * or an exception. An event whose id matches no branch comes back unchanged. The GetAll and
	 * GetArenaEvents branches have no try, so their exceptions leave this method.
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception
	{
		String eventID = event.getId();

		if (eventID.equals(AddSchedulerNotificationListEvent.class.getName()))
		{
			AddSchedulerNotificationListEvent anEvent = (AddSchedulerNotificationListEvent) event;
			try
			{
				log.info("Adding Notification:" + event);
				addSchedulerNotifications(anEvent.getNotificationSchedulerList());
			}
			catch (Exception exe)
			{
				log.error("AddSchedulerNotificationListEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(AddSchedulerNotificationEvent.class.getName()))
		{
			AddSchedulerNotificationEvent anEvent = (AddSchedulerNotificationEvent) event;
			try
			{
				log.info("Adding Notification:" + event);
				// The scheduler that was saved is written back, so the caller can read the state
				// after the save.
				NotificationScheduler scheduler = addSchedulerNotification(anEvent.getNotificationScheduler());
				anEvent.setNotificationScheduler(scheduler);
			}
			catch (Exception exe)
			{
				log.error("AddSchedulerNotificationEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(ModifySchedulerNotificationMapEvent.class.getName()))
		{
			ModifySchedulerNotificationMapEvent anEvent = (ModifySchedulerNotificationMapEvent) event;
			try
			{
				log.info("Notification:" + event);
				modifySchedulerNotifications(anEvent.getNotificationSchedulerrMap());
			}
			catch (Exception exe)
			{
				log.error("ModifySchedulerNotificationMapEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(ModifySchedulerNotificationEvent.class.getName()))
		{
			ModifySchedulerNotificationEvent anEvent = (ModifySchedulerNotificationEvent) event;
			try
			{
				log.info("Notification:" + event);
				// Replaces the old scheduler with the new one and puts the saved result on the
				// event.
				NotificationScheduler scheduler = modifySchedulerNotification(anEvent.getOldNotScheduler(), anEvent.getNewNotScheduler());
				anEvent.setNewNotScheduler(scheduler);
			}
			catch (Exception exe)
			{
				log.error("ModifySchedulerNotificationEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(DeleteSchedulerNotificationListEvent.class.getName()))
		{
			DeleteSchedulerNotificationListEvent anEvent = (DeleteSchedulerNotificationListEvent) event;
			try
			{
				log.info("Notification:" + event);
				deleteSchedulerNotifications(anEvent.getTaskSchedulerList());
			}
			catch (Exception exe)
			{
				log.error("DeleteSchedulerNotificationListEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(DeleteNotificationIdListEvent.class.getName()))
		{
			DeleteNotificationIdListEvent anEvent = (DeleteNotificationIdListEvent) event;
			try
			{
				log.info("Notification:" + event);
				deleteNotifications(anEvent.getTaskSchedulerIdList());
			}
			catch (Exception exe)
			{
				log.error("DeleteNotificationIdListEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(EnableSchedulerNotificationListEvent.class.getName()))
		{
			EnableSchedulerNotificationListEvent anEvent = (EnableSchedulerNotificationListEvent) event;
			try
			{
				// Enabling goes through enableSchedulerNotifications, which saves each scheduler
				// before it is added again.
				log.info("Adding Notification:" + event);
				enableSchedulerNotifications(anEvent.getNotificationSchedulerList());
			}
			catch (Exception exe)
			{
				log.error("AddSchedulerNotificationEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(DeleteSchedulerNotificationEvent.class.getName()))
		{
			DeleteSchedulerNotificationEvent anEvent = (DeleteSchedulerNotificationEvent) event;
			try
			{
				log.info("Notification:" + event);
				deleteSchedulerNotification(anEvent.getTaskSchedulerIds());
			}
			catch (Exception exe)
			{
				log.error("DeleteSchedulerNotificationEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(GetAllSchedulerNotificationEvent.class.getName()))
		{
		    GetAllSchedulerNotificationEvent ev= (GetAllSchedulerNotificationEvent)event;
			((GetAllSchedulerNotificationEvent) event).setNotificationSchedulerList(getAllSchedulerNotifications(ev.isOnlyNotificationScheduler()));
		}
		else if (eventID.equals(GetSchedulerNotificationListEvent.class.getName()))
		{
			GetSchedulerNotificationListEvent anEvent = (GetSchedulerNotificationListEvent) event;
			try
			{
				log.info("Notification:" + event);
				anEvent.setNotificationSchedulerList(getSchedulerNotificationList(anEvent.getNotSchedulerIdList()));
			}
			catch (Exception exe)
			{
				log.error("GetSchedulerNotificationListEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(GetArenaEvents.class.getName()))
		{
			((GetArenaEvents) event).setEvents(this.getAllArenaEventDetails());
		}
		else if (CheckMailSettingsValidityEvent.class.getName().equals(eventID))
		{
			CheckMailSettingsValidityEvent ev = (CheckMailSettingsValidityEvent)event;
			try
			{
				// Only an ArenaException is caught and put on the event; any other exception
				// leaves this method.
				ev.setResult(SendMailAction.sendTestMail(ev.getSmtpSettings()));
			}
			catch (ArenaException e)
			{
				ev.setException(e);
			}
		}
		else if (eventID.equals(GetNotificationsPaginationEvent.class.getName()))
		{
		    GetNotificationsPaginationEvent pageEvent= (GetNotificationsPaginationEvent)event;
            try
            {
                // The total count is run only when the caller asks for it, so later page requests
                // can skip the count query.
                if(pageEvent.isQueryTotalCount())
                {
                    long count=NotificationSchedulerDAO.getInstance().getNotificationCountByCondition(pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                    
                // The page, row count, ordering and search terms are all passed to the DAO without
                // change.
                List<NotificationScheduler> result= NotificationSchedulerDAO.getInstance().getNotificationByPagination(pageEvent.getPage(), pageEvent.getRowCount(), pageEvent.getOrderColumnName(), pageEvent.getOrderBy(), pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                pageEvent.setResult(result);                    
            }
            catch (Exception e)
            {
                // The failure is logged and set on the event, which comes back without a result.
                log.error("Cannot query notifications by pagination.", e);
                pageEvent.setException(e);
            }     
            
		}
		
		return event;
	}

	/**
	 * Each scheduler is saved here and then saved again inside addSchedulerNotification, which
	 * also registers it in the rule checker. The list is handled in order, and the first exception
	 * stops the loop.
	 */
	public void enableSchedulerNotifications(List<NotificationScheduler> notSchedulerList) throws Exception
	{
		for (NotificationScheduler scheduler : notSchedulerList)
		{
			NotificationSchedulerDAO.getInstance().saveOrUpdate(scheduler);
			this.addSchedulerNotification(scheduler);
		}
	}

	public void addSchedulerNotifications(List<NotificationScheduler> notSchedulerList) throws Exception
	{
		for (NotificationScheduler scheduler : notSchedulerList)
			this.addSchedulerNotification(scheduler);
	}

	/**
	 * Saves the scheduler and (re)registers it in the rule checker. A non-null id marks a
	 * scheduler that is already stored, so its old registration is removed first and the rule
	 * checker does not keep the earlier copy next to the new one.
	 */
	public NotificationScheduler addSchedulerNotification(NotificationScheduler scheduler) throws Exception
	{
		boolean updated = scheduler.getId()!=null;

		if (updated)
			NotificationRuleCheck.getInstance().removeNotify(scheduler.getId());

		// The save comes before addNotify, so the rule checker only receives the scheduler after
		// the DAO call has returned.
		NotificationSchedulerDAO.getInstance().saveOrUpdate(scheduler);
		NotificationRuleCheck.getInstance().addNotify(scheduler);
		return scheduler;
	}

	/**
	 * Creates a system notification for the event's category, unless one already exists. The check
	 * uses the in-memory list, not the database.
	 */
	public void setSystemNotification(SaveSystemNotificationEvent event) throws Exception
	{
		for (NotificationScheduler notScheduler : this.getAllNotificationSchedulers())
		{
			// The composite category is compared without regard to case, so an existing "X" blocks
			// a new "x".
			if (notScheduler.getCompositecategory()!=null && notScheduler.getCompositecategory().equalsIgnoreCase(event.getCategoryId()))
				return;
		}

		NotificationScheduler notScheduler = new NotificationScheduler();
		notScheduler.setName(event.getName());
		notScheduler.getNotificationSchedulerRules().addAll(getSystemRuleList(event.getArenaEventDetails()));
		// The notification is a scheduled one only when the event carries scheduler details.
		notScheduler.setScheduler(event.getSchedulerDetail()!=null?true:false);
		notScheduler.setCompositecategory(event.getCategoryId());
		notScheduler.setSchedulerDetail(event.getSchedulerDetail());
		notScheduler.getTaskDescriptors().addAll(getSchedulerAction(event.getActionDetails()));
		notScheduler.setMatchAll(true);
		notScheduler.setTaskEnabled(true);

		// Without access rights on the event, the default string "M#MA" is used.
		if (event.getAccessRights()==null)
		{
			StringBuilder buffer = new StringBuilder(30);
			buffer.append("M").append('#').append("MA");

			notScheduler.setAccessrights(buffer.toString());
		}
		else
			notScheduler.setAccessrights(event.getAccessRights());

		// It goes through the normal add path, so it is saved and registered in the rule checker.
		this.addSchedulerNotification(notScheduler);
	}

	/**
	 * Wraps a single action into a set of one TaskDescriptor: the action id plus its encoded form.
	 */
	private Set<TaskDescriptor> getSchedulerAction(AbstractActionDetails actionDetails)
	{
		Set<TaskDescriptor> actionSet = new HashSet<TaskDescriptor>();
		TaskDescriptor actionDescriptor = new TaskDescriptor();
		actionDescriptor.setTaskId(actionDetails.getActionId());
		actionDescriptor.setXmldescriptor(actionDetails.encode());
		actionSet.add(actionDescriptor);
		return actionSet;
	}

	/**
	 * Wraps the event details into a set with one rule, always under the ArenaEventRule category.
	 * The rule's category is copied from the descriptor, so the two always match.
	 */
	private Set<NotificationSchedulerRule> getSystemRuleList(ArenaEventDetails eventDetails)
	{
		Set<NotificationSchedulerRule> ruleSet = new HashSet<NotificationSchedulerRule>();
		NotificationSchedulerRule rule = new NotificationSchedulerRule();
		ArenaEventNotificationRule ruleDescriptor = new ArenaEventNotificationRule();
		ruleDescriptor.setEventAttribute(eventDetails.getEventAttribute());
		ruleDescriptor.setEventAction(eventDetails.getEventAction());
		ruleDescriptor.setEventId(eventDetails.getEventId());
		ruleDescriptor.setCategoryId("ae.galdetor.arena.common.scheduler.ArenaEventRule");
		rule.setCategory(ruleDescriptor.getCategoryId());
		rule.setRuledescriptor(ruleDescriptor.encode());
		ruleSet.add(rule);
		return ruleSet;
	}

	/**
	 * Each entry's value is treated as the old scheduler and its key as the new one. The first
	 * failure is logged and thrown again, and entries already handled stay changed.
	 */
	public void modifySchedulerNotifications(Map<NotificationScheduler, NotificationScheduler> schedulerMap) throws Exception
	{
		try
		{
			for (Map.Entry<NotificationScheduler, NotificationScheduler> notSchedulerEntry : schedulerMap.entrySet())
				this.modifySchedulerNotification(notSchedulerEntry.getValue(), notSchedulerEntry.getKey());
		}
		catch (Exception e)
		{
			log.error("Unable to modify notifications", e);
			throw e;
		}
	}

	public NotificationScheduler modifySchedulerNotification(NotificationScheduler oldScheduler, NotificationScheduler newNotscheduler) throws Exception
	{
		// Only the old id is unregistered. If the new scheduler has a different non-null id,
		// addSchedulerNotification unregisters that one as well.
		NotificationRuleCheck.getInstance().removeNotify(oldScheduler.getId());
		return this.addSchedulerNotification(newNotscheduler);
	}

	/**
	 * Deletes each id on its own. A failure for one id is logged and the loop goes on, so this
	 * method does not throw for a failed delete.
	 */
	public void deleteNotifications(List<Long> schedulerIdList) throws Exception
	{
		for (Long id : schedulerIdList)
		{
			try
			{
				// The database delete runs first. If it throws, the id stays registered in the
				// rule checker.
				NotificationSchedulerDAO.getInstance().delete(id);
				NotificationRuleCheck.getInstance().removeNotify(id);
			}
			catch (Exception e)
			{
				log.error("Unable to delete notification with Id [" + id + "]", e);
			}
		}
	}

	public void deleteSchedulerNotifications(List<NotificationScheduler> schedulerList) throws Exception
	{
		if (schedulerList!=null)
		{
			List<Long> allNotificationIds = adaptToIds(schedulerList);
			deleteNotifications(allNotificationIds);
		}
	}

	/**
	 * Keeps the order of the list; a null list gives null.
	 */
	private List<Long> adaptToIds(List<NotificationScheduler> schedulerList)
	{
		if (schedulerList == null)
			return null;
		List<Long> ids = new ArrayList<Long>(schedulerList.size());
		for (NotificationScheduler notificationScheduler : schedulerList)
		{
			ids.add(notificationScheduler.getId());
		}
		return ids;
	}

	public void deleteSchedulerNotification(List<Long> schedulerIds) throws Exception
	{
		deleteNotifications(schedulerIds);
	}

	/**
	 * When the flag is true, the DAO is asked to leave out notifications created by other
	 * components.
	 */
	private List<NotificationScheduler> getAllSchedulerNotifications(boolean hideNotificationCreatedByOtherComponents) throws Exception
	{
	    return NotificationSchedulerDAO.getInstance().getAllNotificationSchedulers(hideNotificationCreatedByOtherComponents);
	}

	/**
	 * Does one DAO lookup per id, in the order given, and adds whatever each lookup returns. An
	 * exception stops the loop and is passed on.
	 */
	public List<NotificationScheduler> getSchedulerNotificationList(List<Long> idList) throws Exception
	{
		List<NotificationScheduler> list = new ArrayList<NotificationScheduler>();

		for (Long id : idList)
		{
			NotificationScheduler notScheduler = NotificationSchedulerDAO.getInstance().getNotificationById(id);
			list.add(notScheduler);
		}

		return list;
	}

	private synchronized List<NotificationScheduler> getAllNotificationSchedulers()
	{
		// Copies the rule checker's collection into a new list, so the caller iterates over a
		// snapshot and not the live collection.
		return new ArrayList<NotificationScheduler>(NotificationRuleCheck.getInstance().getAllNotifies());
	}

	/**
	 * Reads the eventdetails extension point again on every call; nothing is cached. Each element
	 * becomes an ArenaEventDetails built from its id, attribute and action.
	 */
	private List<ArenaEventDetails> getAllArenaEventDetails()
	{
		ArenaEventDetails eventDetails = null;
		List<ArenaEventDetails> arenaEventList = new ArrayList<ArenaEventDetails>();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] configElements = registry.getConfigurationElementsFor ("ae.galdetor.arena.server.eventManager.eventdetails");

		for (IConfigurationElement element : configElements)
		{
			eventDetails = new ArenaEventDetails(element.getAttribute("id"), element.getAttribute("attribute"), element.getAttribute("action"));
			arenaEventList.add(eventDetails);
		}
		return arenaEventList;
	}

	/**
	 * Handles the one-way server events. SaveSystemNotificationEvent has no try, so its failure is
	 * thrown to the caller; the other branches set the exception on the event.
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception
	{
		String eventID = event.getId();

		if (eventID.equals(SaveSystemNotificationEvent.class.getName()))
		{
			setSystemNotification((SaveSystemNotificationEvent) event);
		}
		else if (eventID.equals(RunServerNotificationsEvent.class.getName()))
		{
			RunServerNotificationsEvent runEvent = (RunServerNotificationsEvent) event;
			// The wrapped event is queued on the event job, so rule checking runs later on that
			// job; a synchronous one (a threshold check, read back by its sender) is checked now.
			if (runEvent.isSynchronous())
				NotificationRuleCheck.getInstance().runEventNotify(runEvent.getEvent());
			else
				eventJob.addEvent(runEvent.getEvent());
		}
		else if (eventID.equals(DeleteNotificationIdListEvent.class.getName()))
		{
			DeleteNotificationIdListEvent deleteNotificationsEvent = (DeleteNotificationIdListEvent) event;
			try
			{
				log.info("Delete notifications:" + deleteNotificationsEvent.getId());
				deleteNotifications(deleteNotificationsEvent.getTaskSchedulerIdList());
			}
			catch (Exception exe)
			{
				log.error("DeleteNotificationIdListEvent:", exe);
				event.setException(exe);
			}
		}
		else if (eventID.equals(AddSchedulerNotificationListEvent.class.getName()))
		{
			AddSchedulerNotificationListEvent ev=(AddSchedulerNotificationListEvent)event;
			try
			{
				addSchedulerNotifications(ev.getNotificationSchedulerList());
			}
			catch (Exception e)
			{
				log.error("Unable to add notifications", e);
				event.setException(e);
			}
		}
		else if (eventID.equals(GetSchedulerNotificationListEvent.class.getName()))
		{
			GetSchedulerNotificationListEvent anEvent = (GetSchedulerNotificationListEvent) event;
			try
			{
				log.info("Notification:" + event);
				anEvent.setNotificationSchedulerList(getSchedulerNotificationList(anEvent.getNotSchedulerIdList()));
			}
			catch (Exception exe)
			{
				log.error("GetSchedulerNotificationListEvent:", exe);
				// Unlike the synchronous path, the failure here is wrapped in
				// UnavailableDataException before it is put on the event.
				event.setException(new UnavailableDataException(exe));
			}
		}
		else if (eventID.equals(ModifySchedulerNotificationMapEvent.class.getName()))
		{
			ModifySchedulerNotificationMapEvent anEvent = (ModifySchedulerNotificationMapEvent) event;
			try
			{
				log.info("Notification:" + event);
				modifySchedulerNotifications(anEvent.getNotificationSchedulerrMap());
			}
			catch (Exception exe)
			{
				log.error("ModifySchedulerNotificationMapEvent:", exe);
				event.setException(exe);
			}
		}

	}

	/**
	 * Sends a trap from the local host's address. It never throws: an exception the event manager
	 * returns on the event is thrown again only so that the same catch can log it.
	 */
	public synchronized void sendTrap(String message, int severity)
	{
		SendTrapServerEvent ev = new SendTrapServerEvent(
									IPUtil.getLocalHostIpForTrap(),
									message,
									severity,
									0);

		try
		{
			EventManager.getInstance().sendServerEvent(ev);
			if (ev.getException() != null)
				throw ev.getException();
		}
		catch (Exception e) { log.error("Unable to send the trap :" + e.getMessage(), e); }
	}
}
