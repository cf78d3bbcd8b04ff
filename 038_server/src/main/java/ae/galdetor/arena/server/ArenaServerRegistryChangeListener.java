package ae.galdetor.arena.server;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;

public class ArenaServerRegistryChangeListener implements IRegistryChangeListener {

    private static final Log log = LogFactory.getLog("root." + ArenaServerRegistryChangeListener.class.getName());
    
    
    /**
     * Both lists only grow. This class never removes entries from them.
     */
    private List <ArenaServerStartup> stopStartupMemebersList = new ArrayList<ArenaServerStartup>();
    
    private List <ArenaServerStartup> startStartupMemebersList = new ArrayList<ArenaServerStartup>();
    
    
    
    public void registryChanged(IRegistryChangeEvent event) {
        
        log.info("Plugin registry has changed!");
        //based on the delta kind, collect the startup members to stop or to start
        IExtensionDelta[] deltas = event.getExtensionDeltas("ae.galdetor.arena.server","startup");
        // Only deltas for the startup extension point in the ae.galdetor.arena.server namespace are
        // handled.
        for (int i=0;i<deltas.length;i++) {
            //the configuration to obtain the classes from
            IConfigurationElement[] configElements= deltas[i].getExtension().getConfigurationElements();
            // This call starts priority-1 members at once, whatever the delta kind. Only the
            // members it returns reach the lists below.
            List<ArenaServerStartup> startupMembers = ArenaServerPlugin.getDefault().getArenaStartupMembers(configElements);
            //if removed
            if (deltas[i].getKind() == IExtensionDelta.REMOVED) {
                //add them to the list so they are stopped
                stopStartupMemebersList.addAll(startupMembers);
            } 
            //if added, add them to the list so they are started
            else if (deltas[i].getKind() == IExtensionDelta.ADDED) {
                startStartupMemebersList.addAll(startupMembers);
            }
        }
    }    
}
