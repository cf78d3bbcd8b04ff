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
     * The members of the extensions added in one registry change, started together once all of
     * them are collected.
     */
    private List <ArenaServerStartup> startStartupMemebersList = new ArrayList<ArenaServerStartup>();
    
    
    
    public void registryChanged(IRegistryChangeEvent event) {
        
        log.info("Plugin registry has changed!");
        //collect the startup members of the added extensions and start them as the server's start
        //does; a removed extension's members keep running, as startup members have no stop
        IExtensionDelta[] deltas = event.getExtensionDeltas("ae.galdetor.arena.server","startup");
        // Only deltas for the startup extension point in the ae.galdetor.arena.server namespace are
        // handled.
        for (int i=0;i<deltas.length;i++) {
            //if added, add them to the list so they are started
            if (deltas[i].getKind() == IExtensionDelta.ADDED) {
                //the configuration to obtain the classes from
                IConfigurationElement[] configElements= deltas[i].getExtension().getConfigurationElements();
                // This call starts priority-1 members at once.
                startStartupMemebersList.addAll(ArenaServerPlugin.getDefault().getArenaStartupMembers(configElements));
            }
        }
        ArenaServerPlugin.getDefault().startArenaStartupMembers(startStartupMemebersList);
        startStartupMemebersList.clear();
    }    
}
