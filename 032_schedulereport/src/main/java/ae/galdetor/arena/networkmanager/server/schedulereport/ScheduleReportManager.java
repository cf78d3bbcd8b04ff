/*
 * Serves two kinds of synchronous event for schedule reports and always returns the same event,
 * with a result or an exception set on it. An access event goes to a new
 * AccessScheduleReportEventHandler, and the overload is chosen by whether the event carries a
 * non-empty task list. A pagination event may store a total count first, then loads one page of
 * tasks from the DAO. When the client and server zones differ, each task's time is rewritten from
 * server time to client time before the page is set as the result. Each constructor call stores
 * itself in the static field that getInstance returns.
 */
package ae.galdetor.arena.networkmanager.server.schedulereport;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.DateUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.event.pagination.GetScheduleReportsPaginationEvent;
import ae.galdetor.arena.networkManager.common.event.scheduleReport.AccessScheduleReportEvent;
import ae.galdetor.arena.networkManager.db.dao.ScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;
import ae.galdetor.arena.networkmanager.server.schedulereport.handler.AccessScheduleReportEventHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScheduleReportManager extends ServerManager implements IServerManager
{
	public static final Log LOG = LogFactory.getLog(ScheduleReportManager.class);
	/**
	 * Overwritten by every constructor call, so getInstance returns the most recently built
	 * manager, or null if none has been built.
	 */
	private static ScheduleReportManager instance;

	public ScheduleReportManager()
	{
		super();
		instance = this;
	}

	public static final ScheduleReportManager getInstance()
	{
		return instance;
	}

	/**
	 * An event ID matching neither branch falls through, and the event comes back unchanged.
	 * Exceptions are caught and set on the event rather than thrown, so callers must check the
	 * event for one.
	 */
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception 
	{	
		String eventID = event.getId();
		try
		{
			if(eventID.equals(AccessScheduleReportEvent.class.getName())){
                if(LOG.isTraceEnabled()){
    				LOG.trace("ScheduleReportManager::AccessScheduleReportEvent has reached..");
                }
				AccessScheduleReportEvent ev = (AccessScheduleReportEvent)event;
				
				// A non-empty list selects the overload that deletes each listed task. Otherwise
				// the three-argument overload passes a null list, and the handler acts on the
				// single parameter.
				if (ev.getParaList().size() != 0)			
				{
					
					ev.setResult(new AccessScheduleReportEventHandler().handleEvent(ev.getAction(),ev.getParameter(),ev.getParaList(),ev.getClientTimeZone()));
				}
				else
				{
					ev.setResult(new AccessScheduleReportEventHandler().handleEvent(ev.getAction(),ev.getParameter(),ev.getClientTimeZone()));
				}
			}
			else if (eventID.equals(GetScheduleReportsPaginationEvent.class.getName())){
				GetScheduleReportsPaginationEvent pageEvent = (GetScheduleReportsPaginationEvent)event;
        		try{
        			// The count uses the same search column and keywords as the page query, so the
        			// total matches the filtered rows. It is only queried when the event asks for
        			// it.
        			if(pageEvent.isQueryTotalCount()){
        				long count = ScheduleReportTaskDAO.getInstance().getScheduleReportsCountByCondition(pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
        				pageEvent.setTotalCountCache(count);
        			}
        			List<ScheduleReportTask> reports = ScheduleReportTaskDAO.getInstance().getScheduleReportsByPagination(pageEvent.getPage(), pageEvent.getRowCount(), pageEvent.getOrderColumnName(), pageEvent.getOrderBy(), pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
        			String clientTimeZone = pageEvent.getClientTimeZone();
					if (clientTimeZone != null)
					{
						String serverTimeZone = TimeZone.getDefault().getID();
						// Positive when the server is ahead of the client. For example, a server
						// at UTC+4 and a client at UTC+0 give 240 - 0 = 240.
						int offset = offsetInMinutes(clientTimeZone, serverTimeZone);
						if (offset!=0)						
						{
							int daily;
							// Only the first non-empty value of daily, weekly or monthly is
							// shifted. Each has the form "prefix#minutes"; a weekly or monthly
							// prefix is the day, which moves with a time shifted across midnight.
							for (ScheduleReportTask report : reports)
							{
								if (!StringUtil.isEmpty(report.getDaily()))
								{
									String[] values = report.getDaily().split("#");
									// Server to client subtracts the offset. With a stored 60
									// (01:00) and offset 240: (1440 + 60 - 240) % 1440 = 1260,
									// which is 21:00 on the client.
									daily = (1440 + Integer.valueOf(values[1])-offset) % 1440;
									report.setDaily(values[0]+"#"+daily);
								}
								else if (!StringUtil.isEmpty(report.getWeekly()))
								{
									report.setWeekly(DateUtil.shiftScheduleDay(report.getWeekly(), -offset, 7));
								}
								else if (!StringUtil.isEmpty(report.getMonthly()))
								{
									report.setMonthly(DateUtil.shiftScheduleDay(report.getMonthly(), -offset, 31));
								}
							}
						}
					}
					List<ScheduleReportTask> result = reports;
        			pageEvent.setResult(result);
        		}catch(Exception e){
        			// Failures here are logged and, as in the outer catch, the exception is
        			// put on the event.
        			LOG.error("Cannot query schedule report by pagination.", e);
        			pageEvent.setException(e);
        		}
        	}
		}
		catch(Exception e)
		{
			LOG.error(new StringBuilder("Unable to server event [").append(eventID).append("]").toString(),e);
			event.setException(e);
		}
		if(LOG.isTraceEnabled()){
			LOG.trace(new StringBuilder("Done of prcessing event ").append(eventID).toString());
		}
		return event;
	}
	
	/**
	 * Returns the server zone's offset minus the client zone's offset, in minutes. Both are taken
	 * at the current instant, so any daylight saving now in force is counted. TimeZone.getTimeZone
	 * falls back to GMT for an ID it does not recognise.
	 */
	private int offsetInMinutes(String clientTimeZone, String serverTimeZone)
	{
		String[] ids = new String[] {clientTimeZone, serverTimeZone};
		List<Integer> list = new ArrayList<Integer>();
		for(String id : ids) 
		{
			TimeZone tz = TimeZone.getTimeZone(id);
			list.add(tz.getOffset(new Date().getTime()) / 1000 / 60);
		}
		return (list.get(1) - list.get(0));
	}
}
