package ae.galdetor.arena.server.discovery.trap;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.server.discovery.trap.processor.IDiscoveryTrapProcessor;

import org.apache.commons.logging.Log;

/**
 * Initiates a mini discovery job, whose scope is defined by the processed trap.  
 */
public class DiscoveryTrapManager extends DiscoveryManager {
  
  /** The log. */
  private static final Log log = DiscoveryLog.log;
  
  /** The processor. */
  private IDiscoveryTrapProcessor processor;
  
  /**
   * Instantiates a new discovery trap manager.
   *
   * @param processor the processor
   */
  public DiscoveryTrapManager(IDiscoveryTrapProcessor processor) {
    super("Event Driven Discovery");
    this.processor = processor;
  }

  public void start(DiscoveryJob discoveryJob) {
    discoveryJob.schedule();
  }

  public void discoveryStopped() {
    if (log.isDebugEnabled()) {
      log.debug("Event driven discovery completed (trap type: " + processor.getType() + "; identifier: " + 
                processor.getIdentifier() + ")");
    }
  }
  
}
