/*
 * Returns the shared event manager to the Eclipse extension registry instead of having the
 * registry construct a new one.
 */
package ae.galdetor.arena.server.persistence;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class PersistenceServerEventManagerFactory implements IExecutableExtensionFactory{

	public Object create() throws CoreException {
		return PersistenceServerEventManager.getInstance();
	}

}
