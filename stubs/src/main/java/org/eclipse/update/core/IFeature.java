/*
 * Stand-in for the Eclipse Update Manager API (org.eclipse.update.core, not served by any
 * registry): only the members the server calls. The local site is the install folder; its
 * features are the folders of features/ that hold a feature.xml.
 */
package org.eclipse.update.core;

public interface IFeature {

	VersionedIdentifier getVersionedIdentifier();

	String getLabel();
}
