/*
 * Stand-in for the Eclipse Update Manager API (org.eclipse.update.core, not served by any
 * registry): only the members the server calls. The local site is the install folder; its
 * features are the folders of features/ that hold a feature.xml.
 */
package org.eclipse.update.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.update.configuration.IConfiguredSite;
import org.eclipse.update.configuration.IInstallConfiguration;
import org.eclipse.update.configuration.ILocalSite;
import org.w3c.dom.Element;

public class SiteManager {

	/** The install folder (user.dir) as a site whose features are features/<folder>/feature.xml. */
	public static ILocalSite getLocalSite() throws CoreException {
		final File features = new File(System.getProperty("user.dir"), "features");
		final List<IFeatureReference> refs = new ArrayList<IFeatureReference>();
		File[] dirs = features.listFiles();
		for (int i = 0; dirs != null && i < dirs.length; i++) {
			File xml = new File(dirs[i], "feature.xml");
			if (!xml.isFile()) {
				continue;
			}
			try {
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
				final String label = root.getAttribute("label");
				final VersionedIdentifier vid = new VersionedIdentifier(root.getAttribute("id"), root.getAttribute("version"));
				final IFeature feature = new IFeature() {
					public VersionedIdentifier getVersionedIdentifier() {
						return vid;
					}

					public String getLabel() {
						return label;
					}
				};
				refs.add(new IFeatureReference() {
					public IFeature getFeature(IProgressMonitor monitor) {
						return feature;
					}

					public VersionedIdentifier getVersionedIdentifier() {
						return vid;
					}
				});
			} catch (Exception e) {
				throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.update.core", "Bad feature " + xml, e));
			}
		}
		final IConfiguredSite site = new IConfiguredSite() {
			public IFeatureReference[] getFeatureReferences() {
				return refs.toArray(new IFeatureReference[refs.size()]);
			}

			public boolean isConfigured(IFeature feature) {
				return true;
			}
		};
		return new ILocalSite() {
			public IInstallConfiguration getCurrentConfiguration() {
				return new IInstallConfiguration() {
					public IConfiguredSite[] getConfiguredSites() {
						return new IConfiguredSite[] { site };
					}
				};
			}
		};
	}
}
