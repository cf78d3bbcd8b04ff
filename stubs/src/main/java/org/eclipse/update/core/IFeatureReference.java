/*
 * Stand-in for the Eclipse Update Manager API (org.eclipse.update.core, not served by any
 * registry): only the members the server calls. The local site is the install folder; its
 * features are the folders of features/ that hold a feature.xml.
 */
package org.eclipse.update.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFeatureReference {

	IFeature getFeature(IProgressMonitor monitor) throws CoreException;

	VersionedIdentifier getVersionedIdentifier() throws CoreException;
}
