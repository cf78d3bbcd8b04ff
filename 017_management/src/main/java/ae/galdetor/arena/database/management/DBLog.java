/*
 * Shared commons-logging logger for the database management classes, which write to it directly.
 */
package ae.galdetor.arena.database.management;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class DBLog
{
  public static final Log LOG = LogFactory.getLog(DBLog.class);

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private DBLog()
  {

  }
}
