package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Base handler whose action name, the key DeviceRequestEventHandler looks handlers up by, is read
 * from its extension configuration.
 */
public abstract class DeviceRequestHandler implements IDeviceRequestHandler, IExecutableExtension
{
    private String actionName;

    public final static String ACTION_NAME = "actionName";
    
    public String getActionName()
    {
        return this.actionName;
    }

    /**
     * @param actionName
     */
    public void setActionName(String actionName)
    {
        this.actionName = actionName;
    }

    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException
    {
       // The platform calls this when createExecutableExtension builds the handler, so the action
       // name comes from the "actionName" attribute of the extension element.
       actionName = config.getAttribute(ACTION_NAME);
    }
}
