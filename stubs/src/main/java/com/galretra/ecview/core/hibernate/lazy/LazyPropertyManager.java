/*
 * Stand-in for the maker's core library class com.galretra.ecview.core.hibernate.lazy.
 * LazyPropertyManager (not served by any registry): the service that loads the lazy objects and
 * collections of entities whose session is gone. Written from its callers.
 */
package com.galretra.ecview.core.hibernate.lazy;

import java.io.Serializable;

/**
 * Loads what a detached entity left uninitialized. The instance created last is the one used.
 */
public abstract class LazyPropertyManager {

	private static LazyPropertyManager instance;

	protected LazyPropertyManager() {
		instance = this;
	}

	public static LazyPropertyManager getInstance() {
		return instance;
	}

	/** The entity a lazy proxy stands for. */
	public abstract Object initObject(SphereHibernateLazyInitializer lazyInitializer);

	/** The entity of the given name and id. */
	public abstract Object initObject(Serializable id, String entityName);

	/**
	 * A copy of the collection holding its elements, with the same role, key and owner; with
	 * writing the elements may then be changed and saved by the owner.
	 */
	public abstract SphereHibernatePeristentSet initCollection(SphereHibernatePeristentSet collection, boolean writing);

	/** Reads how many elements the collection has into it (see SphereHibernatePeristentSet.getLazySize). */
	public abstract void initCollectionSize(SphereHibernatePeristentSet collection);
}
