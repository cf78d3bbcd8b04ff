/*
 * Stand-in for the maker's core library class com.galretra.ecview.core.hibernate.lazy.
 * SphereHibernateLazyInitializer (not served by any registry): the lazy initializer of javassist
 * entity proxies that, without a session, loads its entity through the LazyPropertyManager.
 * Written from its callers.
 */
package com.galretra.ecview.core.hibernate.lazy;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javassist.util.proxy.MethodFilter;
import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.pojo.BasicLazyInitializer;
import org.hibernate.type.CompositeType;

/**
 * Lazy initializer of an entity proxy: a proxy without an implementation and without a session
 * gets its entity from LazyPropertyManager.getInstance() on first use.
 */
public class SphereHibernateLazyInitializer extends BasicLazyInitializer implements MethodHandler, Serializable {

	private static final MethodFilter FINALIZE_FILTER = new MethodFilter() {
		public boolean isHandled(Method m) {
			return !(m.getParameterTypes().length == 0 && m.getName().equals("finalize"));
		}
	};

	private final Class[] interfaces;
	private boolean constructed;

	private SphereHibernateLazyInitializer(String entityName, Class persistentClass, Class[] interfaces, Serializable id,
			Method getIdentifierMethod, Method setIdentifierMethod, CompositeType componentIdType, SessionImplementor session) {
		super(entityName, persistentClass, id, getIdentifierMethod, setIdentifierMethod, componentIdType, session);
		this.interfaces = interfaces;
	}

	/** The proxy class of the entity class and interfaces. */
	public static Class getProxyFactory(Class persistentClass, Class[] interfaces) throws HibernateException {
		try {
			ProxyFactory factory = new ProxyFactory();
			factory.setSuperclass(interfaces.length == 1 ? persistentClass : null);
			factory.setInterfaces(interfaces);
			factory.setFilter(FINALIZE_FILTER);
			return factory.createClass();
		} catch (RuntimeException e) {
			throw new HibernateException("Unable to build the proxy class of " + persistentClass.getName(), e);
		}
	}

	/** A proxy, made from the proxy class, of the entity with the given id. */
	public static HibernateProxy getProxy(Class factory, String entityName, Class persistentClass, Class[] interfaces,
			Method getIdentifierMethod, Method setIdentifierMethod, CompositeType componentIdType, Serializable id,
			SessionImplementor session) throws HibernateException {
		SphereHibernateLazyInitializer initializer = new SphereHibernateLazyInitializer(entityName, persistentClass,
				interfaces, id, getIdentifierMethod, setIdentifierMethod, componentIdType, session);
		try {
			HibernateProxy proxy = (HibernateProxy) factory.newInstance();
			((ProxyObject) proxy).setHandler(initializer);
			initializer.constructed = true;
			return proxy;
		} catch (Exception e) {
			throw new HibernateException("Unable to create the proxy of " + entityName, e);
		}
	}

	public Object invoke(Object proxy, Method thisMethod, Method proceed, Object[] args) throws Throwable {
		if (!constructed) {
			// the proxy's own constructor is running
			if ("getHibernateLazyInitializer".equals(thisMethod.getName())) {
				return this;
			}
			return proceed.invoke(proxy, args);
		}
		Object result = invoke(thisMethod, args, proxy);
		if (result != INVOKE_IMPLEMENTATION) {
			return result;
		}
		if (isUninitialized() && getSession() == null && LazyPropertyManager.getInstance() != null) {
			setImplementation(LazyPropertyManager.getInstance().initObject(this));
		}
		Object target = getImplementation();
		try {
			Object returned = thisMethod.invoke(target, args);
			return returned == target ? proxy : returned;
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	/** Travels (to and from the client) as its entity name, class, interfaces and id. */
	private Object writeReplace() {
		return new SerializedForm(getEntityName(), persistentClass, interfaces, getIdentifier());
	}

	private static class SerializedForm implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String entityName;
		private final Class persistentClass;
		private final Class[] interfaces;
		private final Serializable id;

		SerializedForm(String entityName, Class persistentClass, Class[] interfaces, Serializable id) {
			this.entityName = entityName;
			this.persistentClass = persistentClass;
			this.interfaces = interfaces;
			this.id = id;
		}

		private Object readResolve() {
			return new SphereHibernateLazyInitializer(entityName, persistentClass, interfaces, id, null, null, null, null);
		}
	}

	protected Object serializableProxy() {
		return new org.hibernate.proxy.pojo.javassist.SerializableProxy(getEntityName(), persistentClass, interfaces,
				getIdentifier(), Boolean.valueOf(isReadOnlySettingAvailable() ? isReadOnly() : false),
				getIdentifierMethod, setIdentifierMethod, componentIdType);
	}
}
