/*
 * Stand-in for the maker's core library class com.galretra.ecview.core.hibernate.lazy.
 * SphereHibernatePeristentSet (not served by any registry): a Hibernate set that can be
 * initialized after its session is gone, through the LazyPropertyManager. Written from its callers.
 */
package com.galretra.ecview.core.hibernate.lazy;

import java.io.Serializable;
import java.util.Set;

import org.hibernate.collection.PersistentSet;
import org.hibernate.engine.SessionImplementor;

/**
 * A persistent set (its role, owner key and owner) whose elements and size may be loaded by the
 * lazy property manager.
 */
public class SphereHibernatePeristentSet extends PersistentSet {

	private static final long serialVersionUID = 1L;

	private int lazySize = -1;

	public SphereHibernatePeristentSet() {
	}

	public SphereHibernatePeristentSet(SessionImplementor session, Set set) {
		super(session, set);
	}

	/** A set of the given role and owner key, not yet read. */
	public SphereHibernatePeristentSet(String role, Serializable key, Object owner) {
		setSnapshot(key, role, null);
		setOwner(owner);
	}

	/** The element count read by initCollectionSize; -1 before. */
	public int getLazySize() {
		return lazySize;
	}

	public void setLazySize(int lazySize) {
		this.lazySize = lazySize;
	}
}
