/*
 * Stand-in for the maker's update-manager plug-in (com.galretra core library, not served): only
 * the bundle context that the server asks it for. It is the activator of the bundle
 * "com.galretra.ecview.core.updatemanager".
 */
package com.galretra.ecview.core.updatemanager;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	private static BundleContext context;

	public static BundleContext getContext() {
		return context;
	}

	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
	}

	public void stop(BundleContext bundleContext) throws Exception {
		context = null;
	}
}
