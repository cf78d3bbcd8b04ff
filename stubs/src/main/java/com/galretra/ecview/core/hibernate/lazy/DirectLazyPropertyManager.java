/*
 * Stand-in for the maker's core library class com.galretra.ecview.core.hibernate.lazy.
 * DirectLazyPropertyManager (not served by any registry): the server-side lazy property manager
 * that loads lazy objects and collections straight from the database. Written from its callers.
 */
package com.galretra.ecview.core.hibernate.lazy;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.hibernate.EntityMode;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;

/**
 * The lazy property manager of the server: creating it makes it the instance that
 * LazyPropertyManager.getInstance() returns. It reads through the session factory of the
 * database layer, handed to it when that factory is built.
 */
public class DirectLazyPropertyManager extends LazyPropertyManager {

	private static SessionFactory sessionFactory;

	public DirectLazyPropertyManager() {
		super();
	}

	/** The factory whose sessions load the lazy data (set again when the factory is rebuilt). */
	public static void setSessionFactory(SessionFactory factory) {
		sessionFactory = factory;
	}

	public Object initObject(SphereHibernateLazyInitializer lazyInitializer) {
		return initObject(lazyInitializer.getIdentifier(), lazyInitializer.getEntityName());
	}

	public Object initObject(Serializable id, String entityName) {
		Session session = sessionFactory.openSession();
		try {
			return session.get(entityName, id);
		} finally {
			session.close();
		}
	}

	public SphereHibernatePeristentSet initCollection(SphereHibernatePeristentSet collection, boolean writing) {
		Session session = sessionFactory.openSession();
		try {
			Set elements = new HashSet(read(session, collection));
			SphereHibernatePeristentSet result = new SphereHibernatePeristentSet(null, elements);
			result.setSnapshot(collection.getKey(), collection.getRole(), writing ? new HashSet(elements) : null);
			result.setOwner(collection.getOwner());
			result.setLazySize(elements.size());
			return result;
		} finally {
			session.close();
		}
	}

	public void initCollectionSize(SphereHibernatePeristentSet collection) {
		Session session = sessionFactory.openSession();
		try {
			collection.setLazySize(read(session, collection).size());
		} finally {
			session.close();
		}
	}

	/** The elements of the collection's role for its owner key, loaded in the session. */
	private static java.util.Collection read(Session session, SphereHibernatePeristentSet collection) {
		String role = collection.getRole();
		int dot = role.lastIndexOf('.');
		String entityName = role.substring(0, dot);
		Object owner = session.get(entityName, collection.getKey());
		if (owner == null) {
			return new HashSet();
		}
		ClassMetadata metadata = sessionFactory.getClassMetadata(entityName);
		java.util.Collection value = (java.util.Collection) metadata.getPropertyValue(owner, role.substring(dot + 1),
				EntityMode.POJO);
		if (value == null) {
			return new HashSet();
		}
		Hibernate.initialize(value);
		return value;
	}
}
