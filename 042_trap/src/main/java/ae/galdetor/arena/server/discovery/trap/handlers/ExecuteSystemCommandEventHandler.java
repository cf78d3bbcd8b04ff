package ae.galdetor.arena.server.discovery.trap.handlers;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryAsynchronousEventHandler;
import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.trap.ExecuteSystemCommandEvent;
import ae.galdetor.arena.server.discovery.trap.DiscoveryTrapPlugin;

/**
 * The Class ExecuteSystemCommandEventHandler.
 */
public class ExecuteSystemCommandEventHandler extends
    DiscoveryAsynchronousEventHandler {
  
  public void handleAsynchronousEvent(ArenaEvent event) {
    ExecuteSystemCommandEvent ev = (ExecuteSystemCommandEvent) event;
    DiscoveryLog.log
        .trace("EVENT::ExecuteSystemCommandEvent has reached");
    // Verifying if the event is a request one.
    if (ev.getEventType() == ArenaAsynchronousTwoDirectionsEvent.EventType.REQUEST) {
      // Verifying if the event is a ping operation command.
      if (ev.getCommandType() == 1) {
        DiscoveryTrapPlugin.getDefault().executePingOperation(ev.getCommand(),
            ev.getClient());
      }
      // Verifying if the event is a traceroute operation command.
      else if (ev.getCommandType() == 2) {
        DiscoveryTrapPlugin.getDefault().executeTraceRouteOperation(
            ev.getCommand(), ev.getClient());
      }
      // Verifying if the stop command is sent.
      else if (ev.getCommandType() == 0) {
        DiscoveryTrapPlugin.getDefault().executeCommandStop();
      }
    }
  }
}
