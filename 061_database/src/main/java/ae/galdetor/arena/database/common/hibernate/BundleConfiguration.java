package ae.galdetor.arena.database.common.hibernate;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.cfg.Configuration;
import org.osgi.framework.Bundle;

/**
 * A Hibernate configuration that reads its configuration file and its mapping resources from a
 * plug-in bundle (under the given folder), then from the given class loader.
 */
public class BundleConfiguration extends Configuration {

	private static final long serialVersionUID = 1L;

	private final transient Bundle bundle;
	private final IPath path;
	private final transient ClassLoader classLoader;

	public BundleConfiguration(Bundle bundle, IPath path, ClassLoader classLoader) {
		this.bundle = bundle;
		this.path = path;
		this.classLoader = classLoader;
	}

	@Override
	protected InputStream getConfigurationInputStream(String resource) throws HibernateException {
		InputStream in = open(resource);
		if (in == null) {
			throw new HibernateException(resource + " not found");
		}
		return in;
	}

	@Override
	public Configuration addResource(String resourceName) throws MappingException {
		InputStream in = open(resourceName);
		if (in == null) {
			throw new MappingException("Resource: " + resourceName + " not found");
		}
		return addInputStream(in);
	}

	private InputStream open(String resource) {
		String name = resource.startsWith("/") ? resource.substring(1) : resource;
		try {
			if (bundle != null) {
				URL url = bundle.getEntry(path == null ? name : path.append(name).toString());
				if (url != null) {
					return url.openStream();
				}
			}
			if (classLoader != null) {
				InputStream in = classLoader.getResourceAsStream(name);
				if (in != null) {
					return in;
				}
			}
		} catch (IOException e) {
			throw new HibernateException("Unable to read " + resource, e);
		}
		return Configuration.class.getClassLoader().getResourceAsStream(name);
	}
}
