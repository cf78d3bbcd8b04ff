/*
 * Gives the Eclipse extension registry the shared AssetManager, creating it on first use through
 * getInstance.
 */
package ae.galdetor.arena.networkmanager.server.assetmanager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class AssetManagerFactory implements IExecutableExtensionFactory {

    @Override
    public Object create() throws CoreException {
        return AssetManager.getInstance();
    }
}
