package ae.galdetor.arena.networkManager.server.activeMonitor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The logger for the activeMonitor package
 */
public class ActiveMonitorLog {
  /**
   * The Log to be used to log in this package
   */
  public static Log  LOG = LogFactory.getLog(ActiveMonitorLog.class);
}
