/*
 * Handles an asynchronous SSH server status request for one device by polling that device's SSH
 * host key state until the requested key generation, save or deletion finishes, then sending the
 * same event back as a response. The shared static set of IP addresses keeps one request per
 * device in progress, and a second request for a busy address is dropped without any response.
 * Each pass sends a pull event, checks the returned status for the current phase, and sleeps
 * before polling again. Synchronous requests always get null.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.SSHServerSecurityStatusInfo;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullSSHServerInfoFromDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.SSHServerStatusEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.naming.ConfigurationException;

public class SSHServerStatusEventHandler extends ServerManager
{
    /**
     * Shared by every handler instance and synchronized, because requests for different devices
     * run at the same time. An address is added when its request starts and removed in the finally
     * block.
     */
    private static Collection<String> busy = Collections.synchronizedSet(new HashSet<String>(4));

    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception
    {
        // no synchronous requests are allowed...
        return null;
    }

    @Override
    public void handleAsynchronousEvent(ArenaEvent event)
    {
        SSHServerStatusEvent ssEvent = (SSHServerStatusEvent) event;
        // add returns false when the address is already present, so a concurrent duplicate returns
        // here. That early return is outside the try, so it does not remove the other request's
        // entry.
        if(!busy.add(ssEvent.getIpAddress()))
            return;
        try 
        {
            PullSSHServerInfoFromDeviceEvent serverEvent = new PullSSHServerInfoFromDeviceEvent(ssEvent.getIpAddress());

            // The original operation is kept because the option is overwritten. A save request (4)
            // first runs as generation (1) and switches to 4 once generation succeeds. Deletion
            // (2) keeps its option, and any other value is treated as generation only.
            int originalOperation = ssEvent.getOption();
            //we have to generate the keys first (unless deleting).
            if(originalOperation != 2)
                ssEvent.setOption(1);
            
            boolean isDone = false;
            // Delay in milliseconds between polls. It drops to 30000 once the save phase is
            // waiting to start and is never raised again.
            int sleepTime = 60000;
            while(!isDone)
            {
                try {
                    // The same pull event is resent on each pass, and its status is read after the
                    // call.
                    EventManager.getInstance().sendServerEvent(serverEvent);
                    SSHServerSecurityStatusInfo serverInfo = serverEvent.getSshServerStatus();
                    Assert.isNotNull(serverInfo);
                    // The generation phase is judged only once the device reports its generation
                    // action as noGen. Until then no branch matches and the loop sleeps and polls
                    // again. A generation status other than "2" fails the request.
                    if(ssEvent.getOption() == 1 
                            && serverInfo.getSshHostKeyGenAction().equals(String.valueOf(SSHServerSecurityStatusInfo.SshHostKeyGenAction.noGen.getNumber())))
                    {
                        if (serverInfo.getSshHostKeyGenStatus().equals("2"))
                        {
                            // For a save request, the phase switches to 4 and the nested map {828:
                            // {836: 2}} is applied to the device. Later passes then poll the save
                            // state instead of the generation state.
                            if(originalOperation == 4)
                            {
                                ssEvent.setOption(4);
                                Map<Integer, Object> sshServerHostKeySettings = new HashMap<Integer, Object>();
                                sshServerHostKeySettings.put(836, 2);
                                Map<Integer, Object> sshServerValueToSet = new HashMap<Integer, Object>();
                                sshServerValueToSet.put(828, sshServerHostKeySettings);
                                
                                EventManager.getInstance().sendServerEvent(new ApplyDeviceConfigurationEvent(ssEvent.getIpAddress(), sshServerValueToSet));
                            }
                            else isDone = true;
                        }
                        else throw new ConfigurationException("could not generate keys successfully");
                    }
                    else if(ssEvent.getOption() == 4)
                    {
                        //the save hasn't started yet.
                        if(!serverInfo.getSshHostKeySaveAction().equals(SnmpValueConstant.ACTIVE))
                            sleepTime = 30000;
                        else if(serverInfo.getSshHostKeySaveStatus().equals("2"))
                            isDone = true;
                        else throw new ConfigurationException("could not Save keys successfully");

                        // The save phase ends once the save action is active and has succeeded.
                    }
                    else if(ssEvent.getOption() == 2 
                            && serverInfo.getSshHostKeyDelAction().equals(String.valueOf(SSHServerSecurityStatusInfo.SshHostKeyDelAction.noDel.getNumber())))
                    {
                        // Deletion is finished once the device reports its delete action as noDel.
                        isDone = true;
                    }
                    // Reached without finishing when the device has not moved on yet, for example
                    // a deletion whose action is not yet noDel.
                    if(!isDone)
                    {
                        try
                        {
                            // An interrupt ends polling and is reported on the event.
                            Thread.sleep(sleepTime);
                        }
                        catch(InterruptedException e)
                        {
                            Thread.currentThread().interrupt();
                            // The interrupt flag is restored and the exception goes to the outer
                            // catch, which records it on the event and stops the loop.
                            throw e;
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any failure ends polling: a null status, a ConfigurationException, a send
                    // error or an interrupt. The exception is attached to the event, and a
                    // response is still sent below.
                    isDone = true;
                    ssEvent.setException(e);
                }
            }
            
            // The request event itself becomes the response. A failure to send it is only printed,
            // and the finally block still frees the address.
            ssEvent.setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
            try
            {
                EventManager.getInstance().sendAsynchronousEvent(ssEvent);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            busy.remove(ssEvent.getIpAddress());
        }
    }
}
