/*
 * Reads a device's SSH server security status through the device driver engine. handleEvent clears
 * the event's result and requires a non-null IP address and a device found for it. It then runs
 * one get of the SSH host key management action and stores the returned
 * SSHServerSecurityStatusInfo as both the event result and its SSH server status. A driver failure
 * is recorded on the event and rethrown as ConfModelException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.SSHServerSecurityStatusInfo;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullSSHServerInfoFromDeviceEvent;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.log.ServerLog;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

/**
 * Gets called when some one requires the SSHServer status
 */
public class PullSSHServerStatusEventHandler extends AbstractInternalConfigurationEventHandler {

  public static String Pull_SSH_Server_Status_From_Device_Event_Id;

  /**
   * Within this class, log refers to this field, so messages go to ServerLog.LOG.
   */
  protected static Log log = ServerLog.LOG;

  @Override
  protected String getHandleableEventId() {
    return Pull_SSH_Server_Status_From_Device_Event_Id;
  }

  @Override
  protected void handleEvent(SynchronousConfigurationManagerEvent event) throws ConfModelException {
    if (log.isDebugEnabled()) {
      log.debug("============STARTING HANDLER PULL SSH SERVER STATUS EVENT=================");
    }

    PullSSHServerInfoFromDeviceEvent ev = (PullSSHServerInfoFromDeviceEvent) event;
    // Cleared first so that a failing call leaves no earlier result on the event.
    ev.setResult(null);

    String ipAddress = ev.getIpAddress();
    // Eclipse's Assert throws an unchecked assertion failure, not ConfModelException, for a null
    // address and, below, for an unknown device.
    Assert.isNotNull(ipAddress, "Device's ipaddress cannot be NULL");

    if (log.isDebugEnabled()) {
      log.debug("Ip Address : " + ipAddress);
    }

    Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
    
    Assert.isNotNull(device, "Device from DB cannot be NULL");

    if (log.isDebugEnabled()) {
      log.debug("Device got succesfully from DB.");
    }

    try {
        Action action = new Action("actionSshHostKeyMgmt", "get");
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        // The result is cast directly, so a value of another type raises ClassCastException, which
        // the catch below does not handle.
        SSHServerSecurityStatusInfo sshStatusInfo = (SSHServerSecurityStatusInfo)DeviceDriverEngine.getInstance().executeAction(device.getIpaddress(),
                                                                                                                                 device.getSysoid(),
                                                                                                                                 actions);
        ev.setResult(sshStatusInfo);
        ev.setSshServerStatus(sshStatusInfo);
      
        if (log.isDebugEnabled()) {
          log.debug("DDE Succesfully got the SSH Server Status Information :");
        }
    } catch (ArenaException e) {
      // The original exception stays on the event while a ConfModelException carrying its error
      // code is thrown.
      ev.setException(e);
      log.error("Exception caught while getting SSH Server Status information " + e);
      throw new ConfModelException("Failed to configure device : " + ipAddress + " due to " + e.getMessage(),
                                   e.getErrorCode());
    }

    if (log.isDebugEnabled()) {
      log.debug("=============QUITTING HANDLER PULL SSH SERVER STATUS EVENT=================");
    }
  }

}
