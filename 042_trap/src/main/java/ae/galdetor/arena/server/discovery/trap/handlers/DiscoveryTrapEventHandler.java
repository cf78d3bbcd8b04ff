package ae.galdetor.arena.server.discovery.trap.handlers;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryAsynchronousEventHandler;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.server.discovery.trap.DiscoveryTrapManager;
import ae.galdetor.arena.server.discovery.trap.DiscoveryTrapPlugin;
import ae.galdetor.arena.server.discovery.trap.processor.IDiscoveryTrapDismantler;
import ae.galdetor.arena.server.discovery.trap.processor.IDiscoveryTrapProcessor;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * This handler processes virtually any type of arena event as long as there is
 * a trap processor plugin available that acknowledges this type of event.
 */
public class DiscoveryTrapEventHandler extends DiscoveryAsynchronousEventHandler {

  /** The log. */
  private static final Log log = DiscoveryLog.log;
  
  /** The dismantlers. */
  private static final Map<String,IDiscoveryTrapDismantler> dismantlers = new HashMap<String,IDiscoveryTrapDismantler>();;
  
  @Override
  public void handleAsynchronousEvent(ArenaEvent event) {
    // find the corresponding dismantler
    IDiscoveryTrapDismantler dismantler = findDismantler(event);
    
    // dismantle the event & look for a suitable processor
    if (dismantler == null) {
      log.warn("Arena event '" + event + "' has not been acknowledged by any discovery trap processor!");
      return;
    }
    int type = dismantler.getType(event);
    String identifier = dismantler.getIdentifier(event);
    IDiscoveryTrapProcessor processor = findProcessor(type, identifier);
    
    if (processor == null) {
      log.error("No processor found for event: " + event + " (type = " + type + "; identifier = " + identifier + ")");
      return;
    } else {
      processor.process(dismantler.getTrap(event));
    }
    
    // construct discovery trap job
    DiscoveryTrapManager manager = new DiscoveryTrapManager(processor);
    DiscoveryProtocol rawProtocol;
    try {
      rawProtocol = (DiscoveryProtocol)processor;
    } catch (ClassCastException cce) {
      log.error("Cannot cast processor " + processor.getClass() + " into a discovery protocol!", cce);
      return;
    }
    IDiscoveryProtocol protocol = rawProtocol.clone();
    DiscoveryTrapJob trapJob = new DiscoveryTrapJob(manager, protocol);
    protocol.configure(new Object[] {trapJob});
    trapJob.schedule();
  }

  /**
   * Finds dismantler.
   * 
   * @param event the event
   * 
   * @return the dismantler
   */
  @SuppressWarnings("unchecked")
  private IDiscoveryTrapDismantler findDismantler(ArenaEvent event) {
    IDiscoveryTrapDismantler dismantler = dismantlers.get(event.getClass().getCanonicalName());
    if (dismantler == null) {
      for (IDiscoveryTrapProcessor processor : DiscoveryTrapPlugin.getDefault()
          .getProcessors()) {
        if (processor.acknowledge(event)) {
          dismantlers.put(event.getClass().getCanonicalName(), processor);
          dismantler = processor;
          break;
        }
      }
    }
    return dismantler;
  }
  
  /**
   * Given a type and identifier tuple, tries to find an available discovery
   * processor with matching properties.
   * 
   * @param type the type
   * @param identifier the identifier
   * 
   * @return The matching processor, or {@code null} otherwise
   */
  private IDiscoveryTrapProcessor findProcessor(int type, String identifier) {
    IDiscoveryTrapProcessor processor = null;
    for (IDiscoveryTrapProcessor p: DiscoveryTrapPlugin.getDefault().getProcessors()) {
      if (p.getType() == type && p.getIdentifier().equals(identifier)) {
        processor = p;
        break;
      }
    }
    return processor;
  }
  
}
