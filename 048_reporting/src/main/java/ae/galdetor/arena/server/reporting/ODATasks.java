package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.reporting.ExecuteQueryEvent;
import ae.galdetor.arena.common.event.reporting.GetAllColumnsEvent;
import ae.galdetor.arena.common.event.reporting.GetAllTablesEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;

/**
 * These are the server processors for incoming ODA requests
 * 
 */
public class ODATasks {

	/**
	 * Processes the {@link GetAllTablesEvent} 
	 * @param event event to process
	 * @throws Exception anything went wrong
	 */
	public static void processGetAllTablesEvent(GetAllTablesEvent event) throws Exception {
		new ProcessGetAllTablesEvent(event).process();
	}
	
	/**
	 * Processes the {@link GetAllColumnsEvent} 
	 * @param event event to process
	 * @throws Exception anything went wrong
	 */
	public static void processGetAllColumnsEvent(GetAllColumnsEvent event) throws Exception {
		new ProcessGetAllColumnsEvent(event).process();
	}
	
	/**
	 * Processes the {@link ExecuteQueryEvent} 
	 * @param event event to process
	 * @throws Exception anything went wrong
	 */
	public static void processExecuteQueryEvent(ExecuteQueryEvent event) throws Exception {
		new ProcessExecuteQueryEvent(event).process();
	}

	/**
	 * Processes the {@link PrepareQueryEvent} 
	 * @param event event to process
	 * @throws Exception anything went wrong
	 */
	public static void processPrepareQueryEvent(PrepareQueryEvent event) throws Exception {
		new ProcessPrepareQueryEvent(event).process();
	}
}
