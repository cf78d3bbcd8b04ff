/*
 * Answers event-viewer requests by matching each event's id string and filling result fields on
 * that same event object. Synchronous requests cover alert lists, filter saves and deletes,
 * acknowledgements, trap definition names, pings and paged searches; the filled event is returned,
 * and many branches attach failures with setException instead of throwing. Asynchronous events
 * either rewrite conf/server.properties with a new server IP and optionally restart, or load an
 * alert list and send the same event back out through the EventManager. Alert lists built for
 * display get their source rewritten to "ip (device name)", using a per-request map so each
 * distinct IP is looked up once. Saving a filter deletes the old filter and its rules and inserts
 * fresh rows, so updated filters come back with new ids.
 */
package ae.galdetor.arena.server.trapreceiver;

import ae.galdetor.arena.common.ManageServices;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.connection.ServerPropertiesChangeEvent;
import ae.galdetor.arena.common.event.dashboard.GetApClientLogEvent;
import ae.galdetor.arena.common.event.device.PingRequestEvent;
import ae.galdetor.arena.common.event.eventViewer.AddEventEvent;
import ae.galdetor.arena.common.event.eventViewer.AddFilterEvent;
import ae.galdetor.arena.common.event.eventViewer.DeleteFilterEvent;
import ae.galdetor.arena.common.event.eventViewer.EnableFilterEvent;
import ae.galdetor.arena.common.event.eventViewer.GetAlertDetailsEvent;
import ae.galdetor.arena.common.event.eventViewer.GetAllArenaAlertsEvent;
import ae.galdetor.arena.common.event.eventViewer.GetAllEventsEvent;
import ae.galdetor.arena.common.event.eventViewer.GetAllFiltersEvent;
import ae.galdetor.arena.common.event.eventViewer.GetAllTrapDefinitionsEvent;
import ae.galdetor.arena.common.event.eventViewer.GetMatchThresholdEvent;
import ae.galdetor.arena.common.event.eventViewer.GetStatisticsOfEventsEvent;
import ae.galdetor.arena.common.event.eventViewer.GetTrapVarbindingByEvent;
import ae.galdetor.arena.common.event.eventViewer.SendTrapEvent;
import ae.galdetor.arena.common.event.eventViewer.UnacknowledgeEventEvent;
import ae.galdetor.arena.common.event.eventViewer.UpdateEventEvent;
import ae.galdetor.arena.common.event.eventViewer.UpdateFilterEvent;
import ae.galdetor.arena.common.event.nbi.GetArenaAlertsByConditionEvent;
import ae.galdetor.arena.common.event.nbi.GetDeviceArenaAlertsByConditionEvent;
import ae.galdetor.arena.common.event.pagination.GetEventsPaginationEvent;
import ae.galdetor.arena.common.event.update.ServerRestartEvent;
import ae.galdetor.arena.common.eventViewer.IEventViewerManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.trapreceiver.ITrapReceiver;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.dao.EventFilterDAO;
import ae.galdetor.arena.db.dao.EventFilterRuleDAO;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.EventFilter;
import ae.galdetor.arena.db.model.EventFilterRule;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.icmp.util.Pinger;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TrapRecieverManager handles the event viewer requests for alerts,
 * traps and event filters.
 */
public class TrapRecieverManager extends ServerManager implements
		IEventViewerManager {

	/**
	 * Created by getInstance on its first call and returned on every later one; being public and
	 * non-final, other code can also read or replace it.
	 */
	public static TrapRecieverManager instance;
	/**
	 * Reassigned on every serverChangedProperties call to the relative path
	 * conf/server.properties, which resolves against the process working directory.
	 */
	private File arenaServerProperties;

	private static final Log log = LogFactory.getLog(TrapRecieverManager.class);

	/**
	 * Returns the instance of TrapRecieverManager class.
	 * 
	 * @return TrapRecieverManager object
	 */
	public static TrapRecieverManager getInstance() {
		if (instance == null) {
			instance = new TrapRecieverManager();
		}

		return instance;
	}

	/**
	 * Nothing is returned here; the alert branch delivers its result by sending the filled event
	 * back out, and events with ids not matched below are ignored.
	 */
	public void handleAsynchronousEvent(ArenaEvent event) {
		String eventID = event.getId();
		// Matching uses the literal class name, so renaming the event class silently stops this
		// branch from matching without any compile error.
		if (eventID
				.equals("ae.galdetor.arena.common.event.connection.ServerPropertiesChangeEvent")) {
			ServerPropertiesChangeEvent changeEvent = (ServerPropertiesChangeEvent) event;
			log.info(" Prperties change Event Recieved "
					+ changeEvent.getServerIP() + " server restart required   "
					+ changeEvent.getRestartRequired());
			serverChangedProperties(changeEvent.getServerIP(),
					changeEvent.getRestartRequired());

		} else if (SendTrapEvent.class.getName().equals(eventID)) {
			// Trap sending is not handled by this manager.
		}

		else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.GetAllArenaAlertsEvent")) {
			GetAllArenaAlertsEvent alertEvent = (GetAllArenaAlertsEvent) event;
			// Either every alert before the end date, or alerts between start and end with false
			// passed in the slot the condition query fills from isAcknowledge.
			if (alertEvent.isBeforeEvents()) {
				alertEvent.setEvents(ArenaAlertDAO.getInstance()
						.getAlertsBefore(alertEvent.getEndDate()));
			} else {
				alertEvent.setEvents(ArenaAlertDAO.getInstance()
						.getAlertsBetween(alertEvent.getStartDate(),
								alertEvent.getEndDate(), false));
			}
			try {
				// The same event object, now carrying its events, is re-sent; a send failure is
				// only printed to standard error, not logged.
				EventManager.getInstance().sendAsynchronousEvent(alertEvent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		String eventID = event.getId();
		if (eventID.equals(GetStatisticsOfEventsEvent.class.getName())) {
			try {
				GetStatisticsOfEventsEvent e = (GetStatisticsOfEventsEvent) event;
				e.setStatistics(getEventsStatistics());
			} catch (Exception e) {
				log.error(e);
				event.setException(e);
			}
		} else if (eventID.equals(GetApClientLogEvent.class.getName())) {
			try {
				GetApClientLogEvent e = (GetApClientLogEvent) event;
				e.setLogList(getApClientLog(e.getTargetDate(), e.isBefore()));
			} catch (Exception e) {
				log.error(e);
				event.setException(e);
			}
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.GetAllEventsEvent")) {
			// Loads the latest alerts, limited to getNoOfEvents and filtered by the acknowledge
			// flag, before rewriting their sources for display.
			GetAllEventsEvent getAlertsEvent = (GetAllEventsEvent) event;

			List<ArenaAlert> eventList = ArenaAlertDAO
					.getInstance().getLatestAlerts(
							getAlertsEvent.getNoOfEvents(),
							getAlertsEvent.isAcknowledge());

			// For displaying the device name in Alert Trap List
			Map<String, String> ipNameMap = new HashMap<String, String>();
			for (ArenaAlert ev : eventList) {
				String ip = ev.getSource();
				// A null here means the IP has not been looked up yet; the map never holds null,
				// because a missing name is stored as "".
				if (ipNameMap.get(ip) != null) {
					if (!ipNameMap.get(ip).equals("")) {
						ev.setSource(ip + " (" + ipNameMap.get(ip) + ")");
					}
					continue;
				}

				String name = null;
				// A lookup failure is logged without its exception and treated the same as a
				// device with no name.
				try {
					name = DeviceDAO.getInstance().getDeviceNameByIp(ip);
				} catch (Exception e) {
					log.error("Cannot query the device name by IP.");
				}
				if (name == null) {
					name = "";
				}

				if (!name.equals("")) {
					ev.setSource(ip + " (" + name + ")");
				}
				ipNameMap.put(ip, name);
			}

			getAlertsEvent.setEvents(eventList);
			return event;
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.GetAllFiltersEvent")) {
			// No catch here: an exception from getAllFilters propagates out of this method.
			User u = ((GetAllFiltersEvent) event).getUser();
			((GetAllFiltersEvent) event).setFilters(getAllFilters(u));
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.AddFilterEvent")) {

			try {
				// addFilter returns a new filter object with freshly assigned ids, so it replaces
				// the one on the event for the caller to see.
				EventFilter filter = addFilter(((AddFilterEvent) event)
						.getEventFilter());
				((AddFilterEvent) event).setEventFilter(filter);
			} catch (ArenaException ae1) {
				event.setException(ae1);
			}

		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.UpdateFilterEvent")) {
			try {
				// Updating goes through addFilter, so the old filter and rules are deleted and the
				// result carries new ids.
				EventFilter filter = updateFilter(((UpdateFilterEvent) event)
						.getEventFilter());
				((UpdateFilterEvent) event).setEventFilter(filter);
			} catch (ArenaException ae1) {
				event.setException(ae1);
			}
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.EnableFilterEvent")) {
			try {
				// The whole passed filter goes to saveOrUpdate; nothing here sets its enabled
				// flag, so the caller must set it before sending.
				enableFilter(((EnableFilterEvent) event).getEventFilter());
			} catch (ArenaException ae1) {
				event.setException(ae1);
			}
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.DeleteFilterEvent")) {
			try {
				// Only the rules present in the filter's collection are deleted, followed by the
				// filter itself.
				deleteFilter(((DeleteFilterEvent) event).getEventFilter());
			} catch (ArenaException ae1) {
				event.setException(ae1);
			}
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.UpdateEventEvent")) {
			UpdateEventEvent updateEvent = ((UpdateEventEvent) event);

			try {
				// A false result from acknowledgeAlerts becomes an ArenaException, which is stored
				// on the event here.
				updateEvent(updateEvent.getAlertIds(),
						updateEvent.getComment());
			} catch (ArenaException ae1) {
				event.setException(ae1);
			}
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.AddEventEvent")) {
			try {
				sendEvent(((AddEventEvent) event).getEvent());
			} catch (ArenaException ae1) {
				event.setException(ae1);
			}
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.GetAllTrapDefinitionsEvent")) {
			log.info("Getting all trap definitions...");
			try {
				GetAllTrapDefinitionsEvent trapDefEvent = ((GetAllTrapDefinitionsEvent) event);
				// Names are the files in the trap definition directory with the directory and
				// extension stripped.
				Set<String> names = getTrapDefFileNames();
				trapDefEvent.setTrapDefFileNames(names);
			} catch (ArenaException ae1) {
				event.setException(ae1);
			}
		} else if (eventID
				.equals("ae.galdetor.arena.common.event.eventViewer.UnacknowledgeEventEvent")) {
			UnacknowledgeEventEvent unacknowledge = ((UnacknowledgeEventEvent) event);
			// A false result from updateAlerts is reported as an exception on the event; an
			// exception thrown by the DAO propagates instead.
			if (!ArenaAlertDAO.getInstance().updateAlerts(
					unacknowledge.getAlertIds())) {
				event.setException(new ArenaException(
						"Could not acknowledge events"));
			}
		} else if (PingRequestEvent.class.getName().equals(eventID)) {
			PingRequestEvent ev = (PingRequestEvent) event;
			// Whatever Pinger.ping returns for the address is stored as the reachability flag;
			// there is no exception handling here.
			boolean successful = Pinger.ping(ev.getIpAddress());
			ev.setPingable(successful);

		} else if (eventID
				.equals(GetArenaAlertsByConditionEvent.class.getName())) {
			GetArenaAlertsByConditionEvent alertEvent = (GetArenaAlertsByConditionEvent) event;
			List<ArenaAlert> result;
			// Severity below 8 filters on that exact severity; 8 or above means no severity
			// filter. Example: severity 3 calls getAlertsBy with 3, while severity 8 calls
			// getAlertsBetween with only dates and the acknowledge flag.
			if (alertEvent.getSeverity().intValue() < 8) {
				result = ArenaAlertDAO
						.getInstance().getAlertsBy(alertEvent.getStartDate(),
								alertEvent.getEndDate(),
								alertEvent.getSeverity(),
								alertEvent.isAcknowledge());
			} else {
				result = ArenaAlertDAO.getInstance()
						.getAlertsBetween(alertEvent.getStartDate(),
								alertEvent.getEndDate(),
								alertEvent.isAcknowledge());
			}

			// For displaying the device name in Alert Trap List
			Map<String, String> ipNameMap = new HashMap<String, String>();
			// Same source rewrite and per-IP cache as the latest-alerts branch.
			for (ArenaAlert ev : result) {
				String ip = ev.getSource();

				if (ipNameMap.get(ip) != null) {
					if (!ipNameMap.get(ip).equals("")) {
						ev.setSource(ip + " (" + ipNameMap.get(ip) + ")");
					}
					continue;
				}

				String name = null;
				try {
					name = DeviceDAO.getInstance().getDeviceNameByIp(ip);
				} catch (Exception e) {
					log.error("Cannot query the device name by IP.");
				}

				if (name == null) {
					name = "";
				}

				if (!name.equals("")) {
					ev.setSource(ip + " (" + name + ")");
				}
				ipNameMap.put(ip, name);
			}

			alertEvent.setResult(result);
			return event;
		} else if (eventID.equals(GetTrapVarbindingByEvent.class.getName())) {
			GetTrapVarbindingByEvent trapEvent = (GetTrapVarbindingByEvent) event;
			trapEvent.setTrap(ArenaAlertDAO.getInstance().getTrapVarTrap(
					trapEvent.getEventId()));
		} else if (eventID.equals(GetDeviceArenaAlertsByConditionEvent.class
				.getName())) {
			GetDeviceArenaAlertsByConditionEvent deviceAlertEvent = (GetDeviceArenaAlertsByConditionEvent) event;
			// When the IP is empty by StringUtil.isEmpty, the event is returned with no result and
			// no exception.
			if (!StringUtil.isEmpty(deviceAlertEvent.getIpAddress())) {
				try {
					List<ArenaAlert> result;
					// Only when both dates are null is the latest-alerts query used; if just one
					// date is null, the date-based queries below receive it.
					if ((deviceAlertEvent.getStartDate() == null)
							&& (deviceAlertEvent.getEndDate() == null)) {
						result = ArenaAlertDAO.getInstance()
								.getLatestDeviceAlerts(
										deviceAlertEvent.getIpAddress());
					} else {
						// Same threshold as the condition query: below 8 filters on that severity,
						// 8 or above returns all severities in the range.
						if (deviceAlertEvent.getSeverity().intValue() < 8) {
							result = ArenaAlertDAO
									.getInstance()
									.getDeviceAlertsBy(
											deviceAlertEvent.getIpAddress(),
											deviceAlertEvent.getStartDate(),
											deviceAlertEvent.getEndDate(),
											deviceAlertEvent.getSeverity());
						} else {
							result = ArenaAlertDAO
									.getInstance()
									.getDeviceAlertsBetween(
											deviceAlertEvent.getIpAddress(),
											deviceAlertEvent.getStartDate(),
											deviceAlertEvent.getEndDate());
						}
					}
					deviceAlertEvent.setResult(result);
				} catch (Exception e) {
					log.error("Cannot query the device alerts.", e);
					event.setException(e);
				}
			}
		} else if (eventID.equals(GetMatchThresholdEvent.class.getName())) {
			GetMatchThresholdEvent matchEvent = (GetMatchThresholdEvent) event;

			// Latest monitor events, limited to getNoOfEvents, then rewritten for display like the
			// other lists.
			List<ArenaAlert> eventList = ArenaAlertDAO
					.getInstance().getLatestMonitorEvent(
							matchEvent.getNoOfEvents());

			// For displaying the device name in Alert Trap List
			Map<String, String> ipNameMap = new HashMap<String, String>();
			for (ArenaAlert ev : eventList) {
				String ip = ev.getSource();
				if (ipNameMap.get(ip) != null) {
					if (!ipNameMap.get(ip).equals("")) {
						ev.setSource(ip + " (" + ipNameMap.get(ip) + ")");
					}
					continue;
				}

				String name = null;
				try {
					name = DeviceDAO.getInstance().getDeviceNameByIp(ip);
				} catch (Exception e) {
					log.error("Cannot query the device name by IP.");
				}
				if (name == null) {
					name = "";
				}

				if (!name.equals("")) {
					ev.setSource(ip + " (" + name + ")");
				}
				ipNameMap.put(ip, name);
			}

			matchEvent.setEvents(eventList);
			return event;

		} else if (eventID.equals(GetAlertDetailsEvent.class.getName())) {
			GetAlertDetailsEvent trapEvent = (GetAlertDetailsEvent) event;
			trapEvent.setAlert(ArenaAlertDAO.getInstance().getAlertDetails(
					trapEvent.getEventId()));
		} else if (eventID.equals(GetEventsPaginationEvent.class.getName())) {
			GetEventsPaginationEvent alertEvent = (GetEventsPaginationEvent) event;
			try {

				// Totals are only recomputed on request; otherwise only the page below is fetched
				// and the total fields are left as set.
				if (alertEvent.isQueryTotalCount()) { // Query the total
														// event count
														// based on
														// the start
														// & end date
					long count = ArenaAlertDAO.getInstance()
							.getEventsCountByCondition(null,
									alertEvent.getType(),
									alertEvent.getStartDate(),
									alertEvent.getEndDate(),
									alertEvent.getSearchColumn(),
									alertEvent.getSearchKeywords());
					// The full match count for type, dates and search is cached on the event
					// separately from the severity total computed below.
					alertEvent.setTotalCountCache(count);

					// Only the type "ack" sets the flag; every other type passes false to the
					// severity breakdown.
					boolean ack = alertEvent.getType().equals("ack");

					String column = null;
					// A column is passed only for searches on something other than "none" or
					// "severity"; a severity search is applied afterwards by picking one level
					// from the breakdown.
					if (!alertEvent.getSearchColumn().equals("none")
							&& (!alertEvent.getSearchColumn()
									.equals("severity")))
						column = alertEvent.getSearchColumn();
					else
						column = null;

					// Categorize the severity for type all and ack
					// only.
					Map<ArenaAlertSeverityLevel, Integer> totalEventEntry = ArenaAlertDAO
							.getInstance().getAlertCountBySeverity(
									ack,
									null,
									alertEvent.getStartDate(),
									alertEvent.getEndDate(),
									column, alertEvent.getSearchKeywords());

					Set<ArenaAlertSeverityLevel> set = totalEventEntry
							.keySet();
					Iterator<ArenaAlertSeverityLevel> it = set.iterator();
					// Without a severity search, every level's count is summed. With one, only the
					// level whose index matches the keyword's second part is added. Example:
					// keywords "x_3" with counts {index 3: 12, index 5: 4} give totalEvents 12.
					long totalEvents = 0;
					while (it.hasNext()) {
						ArenaAlertSeverityLevel key = it.next();
						if (!alertEvent.getSearchColumn().equals("severity"))
							{ totalEvents += totalEventEntry.get(key); }
						else {
							String keywords = alertEvent.getSearchKeywords();
							String keyword[] = keywords.split("_");

							// the severity index follows the underscore in
							// the search keywords
							if (keyword[1].equals(String.valueOf(key.getIndex()))) {
								totalEvents += totalEventEntry.get(key);
								// Only one level can match the index, so the loop stops once it is
								// added.
								break;
							}
						}
					}

					alertEvent.setTotalEvents(totalEvents);
				}

				// Fetches one page of rows using the page number, row count, sort column and
				// direction, and the same search column and keywords.
				List<ArenaAlert> result = ArenaAlertDAO
						.getInstance().getEventsByPagination(null,
								alertEvent.getType(),
								alertEvent.getStartDate(),
								alertEvent.getEndDate(),
								alertEvent.getPage(),
								alertEvent.getRowCount(),
								alertEvent.getOrderColumnName(),
								alertEvent.getOrderBy(),
								alertEvent.getSearchColumn(),
								alertEvent.getSearchKeywords());

				// For displaying the device name in Alert Trap List
				Map<String, String> ipNameMap = new HashMap<String, String>();
				// The subtotal sums each row's statistics count, so it can exceed the number of
				// rows: three rows with counts 1, 4 and 2 give 7.
				long subtotalEvents = 0;
				for (ArenaAlert alert : result) {
					subtotalEvents += alert.getStatistics().getCount();
					String ip = alert.getSource();
					if (ipNameMap.get(ip) != null) {
						if (!ipNameMap.get(ip).equals("")) {
							alert.setSource(ip + " (" + ipNameMap.get(ip) + ")");
						}
						continue;
					}

					String name = null;
					try {
						name = DeviceDAO.getInstance().getDeviceNameByIp(ip);
					} catch (Exception e) {
						log.error("Cannot query the device name by IP.");
					}

					if (name == null) {
						name = "";
					}

					if (!name.equals("")) {
						alert.setSource(ip + " (" + name + ")");
					}
					ipNameMap.put(ip, name);
				}
				alertEvent.setSubTotalEvents(subtotalEvents);
				alertEvent.setResult(result);
				return event;
			} catch (Exception e) {
				// Errors are logged and set on the event as its exception.
				log.error("Cannot query the events by pagination.");
				// The event is still returned normally; any totals set before the failure stay on
				// it.
				event.setException(e);
			}
		}

		return event;
	}

	/**
	 * Hands the event to the EventHandler singleton; exceptions from it propagate to the caller.
	 */
	public void sendEvent(Event event) throws Exception {
		EventHandler.getINSTANCE().addEvent(event);
	}

	/**
	 * A missing directory yields an empty set. Because this is a set, files differing only by
	 * extension collapse into one name: "a.tdf" and "a.xml" both give "a".
	 */
	public Set<String> getTrapDefFileNames() throws Exception {
		Set<String> fileNames = new HashSet<String>();
		File file = new File(ITrapReceiver.TDF_LOCATION);
		if (file.exists()) {
			String[] names = file.list();
			for (String name : names) {
				fileNames.add(this.generateFileName(name));

			}
			return fileNames;
		} else {
			return fileNames;
		}
	}

	/**
	 * A missing file is created with default ports, the given IP and the withoutDB and multiServer
	 * flags set to false. An existing file is loaded and only its IP property replaced. The whole
	 * set is then written back, and a restart follows if requested.
	 */
	private void serverChangedProperties(String serverIP, boolean restartRequired) {
		Properties propties = new Properties();
		
		arenaServerProperties = new File(
			"conf/server.properties");

		if (arenaServerProperties == null) {
			
			arenaServerProperties = new File(
			"conf/server.properties");
		}

		// If creating the file fails, the defaults are still written by the store step below,
		// which opens the file for writing.
		if (!arenaServerProperties.exists()) {

			try {
				// creating file setting the default parameters.
				new File("conf").mkdir();
				arenaServerProperties.createNewFile();
				propties.setProperty("arena.server.port", "5555");
				propties.setProperty("arena.server.jndi.port", "5556");

				propties.setProperty("arena.server.http.port", "8080");
				propties.setProperty("arena.server.tftp.port", "69");
				propties.setProperty(
						"arena.server.trapreciever.port", "162");

				propties.setProperty("arena.server.syslog.port", "514");
				// setting the server Ip.
				propties.setProperty("arena.server.ipaddress",
						serverIP);
				propties.setProperty(
						"arena.server.withoutDB", "false");
				propties.setProperty(
						"arena.server.multiServer", "false");
			} catch (IOException ioe) {
				log.error("File 'server.properties' not found and unable to create one. ",
						ioe);
			}
		} else {
			// Try-with-resources closes the input stream whether or not loading succeeds.
			try (FileInputStream in = new FileInputStream(arenaServerProperties)) {
				propties.load(in);
			} catch (IOException e) {
				log.error("Could not read 'server.properties' file.", e);
				// A read failure returns before writing, so the file is left untouched and no
				// restart happens even if one was requested.
				return;
			}
			// setting the server Ip.
			propties.setProperty("arena.server.ipaddress",
					serverIP);

		}

		// store rewrites the whole file with "store" as its header comment, replacing any previous
		// content.
		try (FileOutputStream out = new FileOutputStream(arenaServerProperties)) {
			propties.store(out, "store");
		} catch (FileNotFoundException fnfe) {
			log.error("Could not find 'server.properties' file.", fnfe);
		} catch (IOException ioe) {
			log.error("Could not write to 'server.properties' file.", ioe);
		}
		// Clears only this local copy; the written file is not affected.
		propties.clear();
		if (restartRequired) {
			restartServer();
		}

	}

	/**
	 * The restart event is sent first so listeners hear of the restart. The service stop and start
	 * is then queued on the Swing event thread; because invokeLater returns at once, the plugin
	 * restart below is called before the queued work runs.
	 */
	private void restartServer() {
		// send server restart event
		try {
			EventManager.getInstance().sendAsynchronousEvent(
					new ServerRestartEvent());
		} catch (Exception e) {
			log.warn("Could not send server restart event ");
		}

		log.info("Restarting Arena Server...");

		Runnable doWorkRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					log.info("Server restrated");
					// The service is stopped before it is started again; a failure in either step
					// is logged at info level and not rethrown.
					ManageServices.stopService("Arena");

					ManageServices.startService("Arena");
				} catch (Exception e) {
					log.info("Could not restart server...");
				}
			} // end run
		}; // end Runnable

		SwingUtilities.invokeLater(doWorkRunnable);

		ArenaServerPlugin.getDefault().restartServerApplication();
	}

	/**
	 * Copies the fields, but not the id, into a new filter. If the incoming filter has an id, that
	 * filter and its rules are deleted first. The new filter is then saved for a fresh id, and
	 * each incoming rule is attached to it and saved. Example: filter 7 with two rules comes back
	 * under a new id with two newly saved rules.
	 */
	public EventFilter addFilter(EventFilter f) throws Exception {
		EventFilter filter = new EventFilter();
		filter.setEnabled_(f.isEnabled_());
		filter.setMatchAll(f.isMatchAll());
		filter.setName(f.getName());
		filter.setUser(f.getUser());
		filter.setAutoAcknowledge_(f.isAutoAcknowledge_());
		filter.setAutoDelete_(f.isAutoDelete_());
		if (f.getId() != null) {
			EventFilterDAO.getInstance().deleteFilterAndRules(f.getId());
		}
		filter.setId(EventFilterDAO.getInstance().save(filter));
		Iterator<EventFilterRule> it = f.getEventFilterRules().iterator();
		while (it.hasNext()) {
			EventFilterRule rule = it.next();
			filter.addEventFilterRule(rule);
			// The rule objects are reused from the incoming filter, so the caller's rules now
			// point at the new filter and carry new ids.
			rule.setEventFilter(filter);
			rule.setId(EventFilterRuleDAO.getInstance().save(rule));
		}

		return filter;
	}

	public void deleteEventList(List<Long> events) throws Exception {
		// A false result from the DAO is turned into an ArenaException for the caller.
		if (!ArenaAlertDAO.getInstance().deleteAlerts(events)) {
			throw new ArenaException("Deletion failed");
		}
	}

	public void deleteFilter(EventFilter f) throws Exception {
		Iterator<EventFilterRule> it = f.getEventFilterRules().iterator();
		while (it.hasNext()) {
			EventFilterRule rule = it.next();
			EventFilterRuleDAO.getInstance().delete(rule);
		}
		EventFilterDAO.getInstance().delete(f);
	}

	private Map<ArenaAlertSeverityLevel, Integer> getEventsStatistics()
			throws Exception {
		// Counts alerts per severity level for the statistics request.
		return ArenaAlertDAO.getInstance().getAlertCountBySeverity();
	}

	private List<ArenaAlert> getApClientLog(Date date, boolean isBefore) {
		// Loads AP client traps before or after the date, depending on isBefore.
		return ArenaAlertDAO.getInstance().getApClientTrap(date, isBefore);
	}

	public List<ArenaAlert> getAllEvents() throws Exception {
		// Fixed at the five latest alerts, with false as the acknowledge flag.
		return ArenaAlertDAO.getInstance().getLatestAlerts(5, false);
	}

	public List<EventFilter> getAllFilters(User u) throws Exception {

		return EventFilterDAO.getInstance().getAllFilters(u);
	}

	public void updateEvent(List<Long> events, String comment) throws Exception {
		// Acknowledges the given alerts with the comment; a false result becomes an
		// ArenaException.
		if (!ArenaAlertDAO.getInstance().acknowledgeAlerts(events, comment)) {
			throw new ArenaException("Could not acknowledge events");
		}
	}

	public EventFilter updateFilter(EventFilter f) throws Exception {
		return addFilter(f);
	}

	public void enableFilter(EventFilter f) throws Exception {
		EventFilterDAO.getInstance().saveOrUpdate(f);
	}

	/**
	 * Generates the file name of TDF
	 * 
	 * @param fileName
	 *            String file name
	 * 
	 * @return String file name
	 */
	private String generateFileName(String fileName) {

		// Strips the directory part up to the last backslash, checked before slash, and the
		// extension from the last dot. Examples: "dir\a.b.tdf" gives "a.b", "traps.tdf" gives
		// "traps", and "README", which has no dot, is returned unchanged.
		if ((fileName.indexOf('\\') > -1) && (fileName.indexOf('.') > -1)) {
			return fileName.substring(fileName.lastIndexOf('\\') + 1, fileName
					.lastIndexOf('.'));
		} else if ((fileName.indexOf('/') > -1) && (fileName.indexOf('.') > -1)) {
			return fileName.substring(fileName.lastIndexOf('/') + 1, fileName
					.lastIndexOf('.'));
		} else if (fileName.indexOf('.') > -1) {
			return fileName.substring(0, fileName.lastIndexOf('.'));
		} else {
			return fileName;
		}
	}

}
