/*
 * Holds one shared commons-logging logger, named after this class, for the schedule report code.
 */
package ae.galdetor.arena.networkmanager.server.schedulereport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScheduleReportLog
{
    public static final Log log = LogFactory.getLog(ScheduleReportLog.class);
}
