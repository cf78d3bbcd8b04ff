package ae.galdetor.arena.common.util;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Finds files shipped in plug-in bundles.
 */
public class SBundleUtil {

	/**
	 * The URL of the file at path inside the bundle with the given symbolic name; null when the
	 * bundle is not installed or holds no such file.
	 */
	public static URL find(String bundleId, String path) {
		Bundle bundle = Platform.getBundle(bundleId);
		if (bundle == null) {
			return null;
		}
		return FileLocator.find(bundle, new Path(path), null);
	}
}
