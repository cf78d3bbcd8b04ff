/*
 * Stand-in for the Eclipse Update Manager API (org.eclipse.update.core, not served by any
 * registry): only the members the server calls. The local site is the install folder; its
 * features are the folders of features/ that hold a feature.xml.
 */
package org.eclipse.update.core;

import org.osgi.framework.Version;

public class VersionedIdentifier {

	private final String identifier;
	private final Version version;

	public VersionedIdentifier(String identifier, String version) {
		this.identifier = identifier;
		this.version = Version.parseVersion(version);
	}

	public String getIdentifier() {
		return identifier;
	}

	public Version getVersion() {
		return version;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof VersionedIdentifier && identifier.equals(((VersionedIdentifier) o).identifier)
				&& version.equals(((VersionedIdentifier) o).version);
	}

	@Override
	public int hashCode() {
		return identifier.hashCode() ^ version.hashCode();
	}

	@Override
	public String toString() {
		return identifier + "_" + version;
	}
}
