/*
 * Wraps a remote WMI object reached through a jinterop dispatch and presents it as an AWMIObject.
 * The constructor copies path details and the derivation chain into inherited fields once.
 * Properties, qualifiers, path keys and object text are read from the remote object again on every
 * call. Each collection is walked the same way: read it from the dispatch, get its _NewEnum
 * enumerator, read Count and pull one item per step. The key and filtered property queries all
 * build on getProperties(), and only the key-name list is cached.
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.com4j.Util;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.JIObjectFactory;
import org.jinterop.dcom.impls.automation.IJIDispatch;
import org.jinterop.dcom.impls.automation.IJIEnumVariant;

/**
 * <p>
 * WMI Object implementation for JInterop Library
 * </p>
 * 
 */
public class JInteropWMIObject extends AWMIObject {

    /**
     * Dispatch for the remote object; every remote read and method call in this class goes through
     * it, and getComObject hands it to callers that invoke WMI methods directly.
     */
    private final IJIDispatch obj;

    /**
     * Passed on to every JInteropProperty this object creates.
     */
    private final JISessionWrapper session;

    /**
     * All identity data is read here, so a failure on any path_ or Derivation_ read aborts
     * construction with a JInteropException wrapping the JIException.
     */
    JInteropWMIObject(IJIDispatch obj, JISessionWrapper session) throws IWMIException {
        try {
            this.obj = obj;
            this.session = session;
            // path_ is a separate remote object describing where this object lives; it must be
            // narrowed to a dispatch before its fields can be read.
            JIVariant pathVariant = obj.get("path_");
            IJIDispatch wbemObject = (IJIDispatch)JIObjectFactory.narrowObject(pathVariant.getObjectAsComObject());
            JIVariant jiVariant = wbemObject.get("Authority");
            authority = jiVariant.getObjectAsString().getString();
            jiVariant = wbemObject.get("Class");
            className = jiVariant.getObjectAsString().getString();
            jiVariant = wbemObject.get("DisplayName");
            displayName = jiVariant.getObjectAsString().getString();
            jiVariant = wbemObject.get("Path");
            path = jiVariant.getObjectAsString().getString();
            jiVariant = wbemObject.get("Relpath");
            relPath = jiVariant.getObjectAsString().getString();
            jiVariant = wbemObject.get("Server");
            serverName = jiVariant.getObjectAsString().getString();
            jiVariant = wbemObject.get("IsSingleton");
            singleton = jiVariant.getObjectAsBoolean();

            // When Derivation_ is empty, derivation is left as it was rather than set to an empty
            // array.
            pathVariant = obj.get("Derivation_");
            JIArray objectAsArray = pathVariant.getObjectAsArray();
            JIVariant[] array = (JIVariant[])objectAsArray.getArrayInstance();
            if(array.length > 0) {
                derivation = new Object[array.length];
                for(int i = 0; i < array.length; i++) {
                    derivation[i] = array[i].getObjectAsString().getString();
                }
            }
        } catch(JIException e) {
            throw new JInteropException(e);
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getClassDescription() {
        // getQualifier returns null when the lookup throws, and that null becomes an empty
        // description.
        AWMIQualifier qualifier = getQualifier("Description");
        return qualifier != null ? qualifier.getValue().toString() : "";
    }

    @Override
    public String getClassDisplayName() {
        AWMIQualifier qualifier = getQualifier("DisplayName");
        // Without a DisplayName qualifier, the name is derived from the class name by
        // Util.getUserFriendlyName.
        return qualifier != null ? qualifier.getValue().toString() : Util.getUserFriendlyName(getClassName());
    }

    @Override
    public List<AWMIProperty> getCompoundKeyProperties() {
        // Enumerates every property again on each call and keeps those that have a Key qualifier,
        // whatever that qualifier's value is.
        List<AWMIProperty> result = new ArrayList<AWMIProperty>();
        List<AWMIProperty> properties = getProperties();
        for(AWMIProperty awmiProperty : properties) {
            AWMIQualifier qualifier = awmiProperty.getQualifier("Key");
            if(qualifier != null) {
                result.add(awmiProperty);
            }
        }
        return result;
    }

    @Override
    public List<String> getKeyPropertiesNames() {
        // The names are computed once and cached in keyProperties; later calls return the same
        // list instance, so a caller's changes show up in every later result.
        if(keyProperties != null) {
            return keyProperties;
        }
        keyProperties = new ArrayList<String>();
        List<AWMIProperty> properties = getProperties();
        for(AWMIProperty awmiProperty : properties) {
            AWMIQualifier qualifier = awmiProperty.getQualifier("Key");
            if(qualifier != null) {
                keyProperties.add(awmiProperty.getName());
            }
        }
        return keyProperties;
    }

    @Override
    public List<AWMIProperty> getProperties(boolean inheritedPropeties) {
        List<AWMIProperty> prop = new ArrayList<AWMIProperty>();
        List<AWMIProperty> properties = getProperties();
        if(properties != null) {
            for(AWMIProperty awmiProperty : properties) {
                // With inheritedPropeties false, a property is kept when its origin is null or
                // equals className; e.g. for class B derived from A, a property with origin A is
                // dropped and one with origin B is kept.
                if(inheritedPropeties || (awmiProperty.getOrigin() == null || awmiProperty.getOrigin().equals(className))) {
                    prop.add(awmiProperty);
                }
            }
            return prop;
        } else {
            return prop;
        }
    }

    @Override
    public AWMIProperty getProperty(String propertyName) {
        try {
            // Looks the property up by name through the collection's item method, with the second
            // argument passed as an optional placeholder; only the first returned variant is used.
            JIVariant properties = obj.get("properties_");
            IJIDispatch qset =
                (IJIDispatch)JIObjectFactory.narrowObject(properties.getObjectAsComObject());
            JIVariant[] items =
                qset.callMethodA("item", new Object[] {new JIString(propertyName),JIVariant.OPTIONAL_PARAM()
                });
    
            IJIDispatch q = (IJIDispatch)JIObjectFactory.narrowObject(items[0].getObjectAsComObject());
    
            return new JInteropProperty(q, className, session);
        } catch(JIException e) {
           // Any JIException yields null rather than propagating, so callers must check for null.
           return null;
        }
    }

    @Override
    public AWMIQualifier getQualifier(String qualifierName) {
        try {
            // Same lookup as getProperty but on the qualifiers_ collection; any JIException yields
            // null.
            JIVariant qualifiers = obj.get("qualifiers_");
            IJIDispatch qset =
                (IJIDispatch)JIObjectFactory.narrowObject(qualifiers.getObjectAsComObject());
            JIVariant[] items =
                qset.callMethodA("item", new Object[] {new JIString(qualifierName),JIVariant.OPTIONAL_PARAM()
                });
    
            IJIDispatch q = (IJIDispatch)JIObjectFactory.narrowObject(items[0].getObjectAsComObject());
    
            return new JInteropQualifier(q);
        } catch(JIException e) {
            return null;
        }
    }

    @Override
    public List<AWMIQualifier> getQualifiers() {
        List<AWMIQualifier> result = new ArrayList<AWMIQualifier>();
        try {
            JIVariant qualifiers = obj.get("qualifiers_");
            IJIDispatch qset =
                (IJIDispatch)JIObjectFactory.narrowObject(qualifiers.getObjectAsComObject());

            // The enumerator is queried for the IJIEnumVariant interface so that next() can be
            // called on it.
            JIVariant newEnumVariant = qset.get("_NewEnum");
            IJIComObject enumUnknown = newEnumVariant.getObjectAsComObject();
            IJIEnumVariant enumVariant =
                (IJIEnumVariant)JIObjectFactory.narrowObject(enumUnknown.queryInterface(IJIEnumVariant.IID));

            // Count sets how many next(1) calls are made; each call returns an array whose first
            // element holds the fetched variants.
            JIVariant countVariant = qset.get("Count");
            int count = countVariant.getObjectAsInt();

            for(int i = 0; i < count; i++) {
                Object[] elements = enumVariant.next(1);
                JIArray elementArray = (JIArray)elements[0];
    
                JIVariant[] array = (JIVariant[])elementArray.getArrayInstance();
    
                // Every variant in the fetched batch is wrapped, so the loop does not depend on
                // the batch size.
                for(JIVariant variant : array) {
    
                    IJIDispatch itemDispatch =
                        (IJIDispatch)JIObjectFactory.narrowObject(variant.getObjectAsComObject());
                    result.add(new JInteropQualifier(itemDispatch));
                }
            }
            return result;
        } catch(JIException e) {
            // The error is logged and the qualifiers collected before the failure are returned, so
            // the list may be partial.
            WMICorePlugin.LOG.error(new StringBuilder("Unable to get qualifiers of Object [").append(className)
                .append("]").toString(), e);
        }
        return result;
    }

    /**
     * Same enumeration as getQualifiers but over properties_; each property gets this object's
     * class name and session.
     */
    public List<AWMIProperty> getProperties() {
        List<AWMIProperty> result = new ArrayList<AWMIProperty>();
        try {
            JIVariant properties = obj.get("properties_");
            IJIDispatch qset =
                (IJIDispatch)JIObjectFactory.narrowObject(properties.getObjectAsComObject());

            JIVariant newEnumVariant = qset.get("_NewEnum");
            IJIComObject enumUnknown = newEnumVariant.getObjectAsComObject();
            IJIEnumVariant enumVariant =
                (IJIEnumVariant)JIObjectFactory.narrowObject(enumUnknown.queryInterface(IJIEnumVariant.IID));

            JIVariant countVariant = qset.get("Count");
            int count = countVariant.getObjectAsInt();

            for(int i = 0; i < count; i++) {
                Object[] elements = enumVariant.next(1);
                JIArray elementArray = (JIArray)elements[0];

                JIVariant[] array = (JIVariant[])elementArray.getArrayInstance();

                for(JIVariant variant : array) {

                    IJIDispatch itemDispatch =
                        (IJIDispatch)JIObjectFactory.narrowObject(variant.getObjectAsComObject());
                    result.add(new JInteropProperty(itemDispatch, className, session));
                }
            }
            return result;
        } catch(JIException e) {
            WMICorePlugin.LOG.error(new StringBuilder("Unable to get properties of Object [").append(className)
                .append("]").toString(), e);
        }
        return result;
    }

    /**
     * Reads the key name and value pairs of this object's path; returns null when the path has no
     * keys, because the map is created only when the first key is read.
     */
    public Map<String, Object> getPathKeys() {
        Map<String, Object> result = null;
        try {
            JIVariant pathVariant = obj.get("path_");
            IJIDispatch wbemObject = (IJIDispatch)JIObjectFactory.narrowObject(pathVariant.getObjectAsComObject());
            JIVariant keys = wbemObject.get("Keys");
            IJIDispatch qset =
                    (IJIDispatch)JIObjectFactory.narrowObject(keys.getObjectAsComObject());

            JIVariant newEnumVariant = qset.get("_NewEnum");
            IJIComObject enumUnknown = newEnumVariant.getObjectAsComObject();
            IJIEnumVariant enumVariant =
                (IJIEnumVariant)JIObjectFactory.narrowObject(enumUnknown.queryInterface(IJIEnumVariant.IID));

            JIVariant countVariant = qset.get("Count");
            int count = countVariant.getObjectAsInt();

            for(int i = 0; i < count; i++) {
                Object[] elements = enumVariant.next(1);
                JIArray elementArray = (JIArray)elements[0];

                JIVariant[] array = (JIVariant[])elementArray.getArrayInstance();

                for(JIVariant variant : array) {

                    IJIDispatch itemDispatch =
                            (IJIDispatch)JIObjectFactory.narrowObject(variant.getObjectAsComObject());
                    
                    String name = itemDispatch.get("Name").getObjectAsString2().toString();
                    // This local obj shadows the dispatch field for the rest of the loop body;
                    // values are stored as getObject returns them, without type conversion.
                    Object obj = itemDispatch.get("Value").getObject();
                    if(result == null) {
                        result  = new HashMap<String, Object>();
                    }
                    result.put(name, obj);
                }
            }
            return result;
        } catch(JIException e) {
            // On failure the partial map is returned, or null if no key was read yet.
            WMICorePlugin.LOG.error("Unable to get properties ", e);
        }
        return result;
    }
    @Override
    public String getObjectText() {
        try
        {
            Object[] params = new Object[1];
            params[0] = JIVariant.OPTIONAL_PARAM();

            JIVariant v[] = obj.callMethodA("GetObjectText_",params);

            return v[0].getObjectAsString2().toString();
        } catch(JIException e) {
            WMICorePlugin.LOG.error("Unable to get Object text ", e);
            // Failures are logged and reported as the text N/A instead of an exception.
            return "N/A";
        }
    }
    
    /**
     * Exposes the underlying dispatch so that callers such as JinteropWin32OperatingSystem can
     * call WMI methods on it directly.
     */
    public IJIDispatch getComObject() {
        return obj;
    }
}
