/*
 * Handles lazy-loading requests for Hibernate entities. The event's function flag chooses what to
 * load: a proxied object, a persistent set, a set's size, or an object found by identifier and
 * entity name. Each case hands the work to the LazyPropertyManager singleton and puts the outcome
 * back on the same event. Flags other than 1, 2, 4 and 8 leave the event untouched.
 */
package ae.galdetor.arena.networkManager.server.preferenceManager.lazymanager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.event.lazy.ANMInitLazyObjectEvent;
import ae.galdetor.arena.networkManager.server.preferenceManager.PreferenceManager;

import com.galretra.ecview.core.hibernate.lazy.LazyPropertyManager;
import com.galretra.ecview.core.hibernate.lazy.SphereHibernateLazyInitializer;
import com.galretra.ecview.core.hibernate.lazy.SphereHibernatePeristentSet;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.hibernate.proxy.HibernateProxy;

public class LazyPropertyManagerEventHandler extends ServerManager {
	/**
	 * Reuses the preference manager's logger, so this handler's messages appear under that
	 * logger's category.
	 */
	public static final Log log = PreferenceManager.log;
	
	public ArenaEvent handleSynchronousEvent( ArenaEvent arenaEvent ) throws Exception {
		// Every incoming event is cast without a check, so any other event type raises
		// ClassCastException here.
		ANMInitLazyObjectEvent event = (ANMInitLazyObjectEvent) arenaEvent;
		Object result = null;
		switch (event.getFunctionFlag()) {
		case 1: // lazy proxy object
			Object lazyObject = event.getLazyObject();
			// In this case the lazy object must be a SphereHibernateLazyInitializer, or the cast
			// fails.
			result = LazyPropertyManager.getInstance().initObject((SphereHibernateLazyInitializer) lazyObject);
			event.setResult(result);
			if (log.isDebugEnabled() && result != null)
				log.debug(new StringBuilder(" receiving new event for lazy object ")
						.append(result.getClass().getSimpleName()).toString());
			break;
		case 2: // lazy collection
			SphereHibernatePeristentSet col = (SphereHibernatePeristentSet) event.getLazyCollection();
			Object originalOwner = col.getOwner();
			HibernateProxy proxy;
			// An owner that is already a HibernateProxy is used as it is; only a plain entity gets
			// wrapped.
			if( !(col.getOwner() instanceof HibernateProxy) ) {
				// wrap a plain owner in a proxy so the collection can be initialized against it
				proxy = SphereHibernateLazyInitializer.getProxy( SphereHibernateLazyInitializer.getProxyFactory( col.getOwner().getClass(), new Class[] { HibernateProxy.class } ), col.getOwner().getClass().getCanonicalName(), col.getOwner().getClass(), new Class[] { HibernateProxy.class }, null, null, null, null, null );
				SphereHibernateLazyInitializer newProxyInitializer = (SphereHibernateLazyInitializer) proxy.getHibernateLazyInitializer();
				// Pointing the new proxy at the existing owner instance lets it resolve to that
				// object instead of loading a fresh one.
				newProxyInitializer.setImplementation( col.getOwner() );
				col.setOwner(proxy);
			}
			else {
				proxy = (HibernateProxy) originalOwner;
			}
			// The collection-writing flag is passed through unchanged to the collection
			// initialisation.
			SphereHibernatePeristentSet initializedCollection = LazyPropertyManager.getInstance().initCollection(
					col, event.getCollectionWritingFlag());
			HibernateProxy resultProxy = (HibernateProxy) initializedCollection.getOwner();
			SphereHibernateLazyInitializer resultInitializer = (SphereHibernateLazyInitializer) resultProxy.getHibernateLazyInitializer();
			// Clearing the implementation on the returned owner's initializer means the owner
			// proxy goes back with the collection without its wrapped entity object attached.
			resultInitializer.setImplementation( null );			
			event.setLazyObject(initializedCollection);

			if (log.isDebugEnabled())
				log.debug(new StringBuilder(" receiving new event for lazy Collection role:  ").append(
						col.getRole()).toString());

			break;
		case 4: // lazy collection size
			// This reuses the col variable declared in case 2, which is in scope across the whole
			// switch block.
			col = (SphereHibernatePeristentSet) event.getLazyCollection();
			// No result is set on the event in this case.
			LazyPropertyManager.getInstance().initCollectionSize(col);
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(" receiving new event for lazy Collection role:  ").append(
						col.getRole()).toString());

			break;
		case 8: // lazy object by id and entity name
			// Here the lazy object is a pair: first holds the entity identifier and second holds
			// the entity name. The cast is unchecked, so a wrong pair type only fails when its
			// fields are used.
			SPair<Serializable, String> lazyObjectInfo = (SPair<Serializable, String>) event.getLazyObject();
			result = LazyPropertyManager.getInstance().initObject(lazyObjectInfo.first, lazyObjectInfo.second);
			event.setResult(result);
			if (log.isDebugEnabled() && result != null)
				log.debug(new StringBuilder(" receiving new event for lazy object ")
						.append(result.getClass().getSimpleName()).toString());
			break;
		}
		return event;
		
	}



}
