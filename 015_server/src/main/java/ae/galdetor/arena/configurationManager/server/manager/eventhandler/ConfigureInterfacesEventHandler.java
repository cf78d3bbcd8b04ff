/*
 * Applies the configuration object carried by a ConfigureInterfacesEvent to devices and puts the
 * resulting object back on the event. ACL objects go through the AclConfigurationHandler
 * singleton: they are bound to or unbound from the listed interfaces, or, with no interfaces,
 * created or removed on the device at the event's IP address. Profiles go through the helper for
 * their profile type, once for each configured device. The event is changed in place and returned;
 * any other event id is returned untouched.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.CMDao;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.ACLObject;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.server.profile.AbstractProfileHelper;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureInterfacesEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceInterfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * @Purpose: handler for ConfigureInterfacesEvent. attach acl object to interfaces and this event 
 *  fired from network manager
 */
@SuppressWarnings("unchecked")
public class ConfigureInterfacesEventHandler extends ServerManager
{


    /* (non-Javadoc)
     * @see ae.galdetor.arena.common.manager.ServerManager#handleSynchronousEvent(ae.galdetor.arena.common.event.ArenaEvent)
     */
    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception
    {
        // Only an exact match on this fully qualified id is handled; any other event comes back
        // unchanged.
        if(e.getId().equals("ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureInterfacesEvent"))
        {
            ConfigureInterfacesEvent event = (ConfigureInterfacesEvent)e;   
                Object confObject = event.getConfObject();
                if (confObject instanceof ACLObject)
                {             
               
                    // If the singleton is null, no ACL work is done and the event is returned as
                    // it was.
                    if (AclConfigurationHandler.getInstance() != null)
                    {
                        // Non-empty interface list: attach or detach the ACL on those interfaces.
                        // The variant that also passes the IP address and sysOid is used only when
                        // the IP address is non-empty.
                        if (event.getAttachedInterfaces() != null && event.getAttachedInterfaces().size() > 0)
                        {
                            if(event.getIpAddress()!= null && event.getIpAddress().length()>0)
                            {                                
                                try
                                {
                                AclConfigurationHandler.getInstance().configureInterfaces((ACLObject) confObject, event
                                        .getAttachedInterfaces(), event.isAttachOnly(), event.isDetachOnly(),
                                        event.getIpAddress(),event.getSysOid());

                                // Reloads the saved object by its EMF class name and id, so the
                                // event carries the persisted state rather than the instance that
                                // was passed in.
                                confObject = (ACLObject) CMDao.getInstance().getSavedObject(((ACLObject) confObject)
                                        .eClass().getName(), ((ACLObject) confObject).getId());
  
                                // On failure the catch below reloads the saved object the same way
                                // and puts it on the event before rethrowing, so callers see the
                                // stored state in both cases.
                                event.setConfObject(confObject);
                                }
                                catch (Exception ex)
                                {
                                    // reload the saved object from the database
                                    confObject = (ACLObject) CMDao.getInstance().getSavedObject(((ACLObject) confObject)
                                            .eClass().getName(), ((ACLObject) confObject).getId());
      
                                    event.setConfObject(confObject);
                                                                        
                                    // throws exception
                                    throw ex;
                                }
                                            
                        }
                            else
                            {
                                try
                                {
                                    // No IP address: the shorter configureInterfaces overload is
                                    // used, without the device address or sysOid.
                                    AclConfigurationHandler.getInstance().configureInterfaces((ACLObject) confObject, event
                                            .getAttachedInterfaces(), event.isAttachOnly(), 
                                            event.isDetachOnly());
                              
                                    confObject = (ACLObject) CMDao.getInstance().getSavedObject(((ACLObject) confObject)
                                            .eClass().getName(), ((ACLObject) confObject).getId());
      
                                    event.setConfObject(confObject);
                                    }
                                    catch (Exception ex)
                                    {
                                        // reload the saved object from the database
                                        confObject = (ACLObject) CMDao.getInstance().getSavedObject(((ACLObject) confObject)
                                                .eClass().getName(), ((ACLObject) confObject).getId());
          
                                        event.setConfObject(confObject);
                                        
                                        // throws exception
                                        throw ex;
                                    }
                            }
                        }
                        else
                        {
                            // No interfaces: work is done only when an IP address is present;
                            // otherwise the event is returned with its object untouched.
                            if(event.getIpAddress()!= null && event.getIpAddress().length()>0)
                            {
                                // IpMacAcl objects use createConfiguration and removeConfiguration
                                // with the sysOid; other ACL types use createMask and destroyMask
                                // with the IP address only.
                                if (confObject instanceof IpMacAcl)
                                {
                                    // attachOnly is checked first, so if both flags are set only
                                    // the attach runs. If neither is set, the object is not
                                    // changed, but it is still set on the event below.
                                    if(event.isAttachOnly())
                                        confObject = AclConfigurationHandler.getInstance().createConfiguration((ACLObject)confObject, event.getIpAddress(),event.getSysOid());
                                    else if (event.isDetachOnly())
                                        confObject = AclConfigurationHandler.getInstance().removeConfiguration((ACLObject)confObject, event.getIpAddress(),event.getSysOid());
                                    event.setConfObject(confObject);
                                }
                                else
                                {
                                    if(event.isAttachOnly())
                                        confObject = AclConfigurationHandler.getInstance().createMask((ACLObject)confObject, event.getIpAddress());
                                    else if (event.isDetachOnly())
                                        confObject = AclConfigurationHandler.getInstance().destroyMask((ACLObject)confObject, event.getIpAddress());
                                    event.setConfObject(confObject);
                                }
                            }
                           
                        }
                    }
                }// End IF it is ACL object
                else
                if ( confObject instanceof AbstractProfile )
                {
                    AbstractProfile inputObject = (AbstractProfile)confObject;
                    AbstractProfile result = null;
                    // Each entry supplies a device IP address and, optionally, the interfaces to
                    // bind.
                    List<DeviceInterfaces> configuredDevices = event.getConfiguredDevices(); 
                    // Null or empty list: the event keeps the input profile as its conf object.
                    if ( configuredDevices != null && !configuredDevices.isEmpty() )
                    {
                        for ( DeviceInterfaces confDevice : configuredDevices )
                        {
                            // result is replaced on every pass, so after the loop it holds the
                            // result for the last device in the list. For example, with devices A
                            // then B, the event ends up holding B's result.
                            result = AbstractProfileHelper.getHelperByProfile( inputObject ).configureProfile( inputObject, confDevice.getIpAddress() );
                            
                            if ( confDevice.getInterfaces() != null )
                            {
                                // The interfaces are cast to ArrayList, so the list from
                                // getInterfaces must be an ArrayList at runtime. isUpdateDb is
                                // passed through to bindPorts.
                                AbstractProfileHelper.getHelperByProfile( inputObject ).bindPorts( 
                                    inputObject, 
                                    (ArrayList)confDevice.getInterfaces(), 
                                    confDevice.getIpAddress(), 
                                    event.isUpdateDb() );
                            }
                        }
                        
                        event.setConfObject( result );
                    }
                }// End IF it is Profile object
                
                // The same event object is returned after being changed in place; an object that
                // is neither an ACL nor a profile leaves it unchanged.
                return event;
            }
        else
             return e;
    }// end handleSynchronousEvent

}
