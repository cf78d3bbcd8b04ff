/*
 * Eclipse executable extension factory whose create returns the shared LicenseEventManager from
 * getInstance rather than a new object.
 */
package ae.galdetor.arena.server.licenseManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class LicenseManagerExtensionFactory implements
		IExecutableExtensionFactory {

	public LicenseManagerExtensionFactory() {
		super();
	}

	public Object create() throws CoreException {
		return LicenseEventManager.getInstance();
	}

}
