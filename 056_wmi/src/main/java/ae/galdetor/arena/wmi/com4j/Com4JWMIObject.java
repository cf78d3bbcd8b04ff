/*
 * Wraps a single ISWbemObject as an AWMIObject. The constructor copies the path fields, the
 * singleton flag and the derivation into plain fields, and the later calls build Com4JWMIProperty
 * and Com4JWMIQualifier wrappers on request. Each COM property or qualifier set fetched here is
 * disposed once it has been walked, while the items handed out inside wrappers stay alive for
 * their wrapper to own. Lookups that fail in COM come back as null or as empty lists instead of
 * exceptions.
 */
package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.ISWbemObject;
import ae.galdetor.arena.wmi.ISWbemObjectPath;
import ae.galdetor.arena.wmi.ISWbemProperty;
import ae.galdetor.arena.wmi.ISWbemPropertySet;
import ae.galdetor.arena.wmi.ISWbemQualifier;
import ae.galdetor.arena.wmi.ISWbemQualifierSet;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;

import com4j.Com4jObject;
import com4j.ComException;
import com4j.ExecutionException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

public class Com4JWMIObject extends AWMIObject {

    @Override
    public synchronized AWMIProperty getProperty(String propertyName) {
        // A null from getCom4jProperty, meaning the lookup threw, becomes a null result; a found
        // property is tagged with this object's class name.
        ISWbemProperty prop = getCom4jProperty(propertyName);
        if(prop != null)
            return new Com4JWMIProperty(prop, className);
        else
            return null;
    }

    private synchronized ISWbemQualifier getCom4JQualifier(String qualifierName){
        try {
            return this.comObject.qualifiers_(qualifierName, 0);
        } catch (Exception e) {
            if(WMICorePlugin.LOG.isInfoEnabled()){
            }
        }
        return null;
    }

    private synchronized ISWbemProperty getCom4jProperty(String propertyName) {
        try {
            // Any exception, such as a name the object lacks, is logged at info level and turned
            // into null.
            return this.comObject.properties_(propertyName, 0);
        } catch (Exception e) {
            if (WMICorePlugin.LOG.isInfoEnabled()) {
                WMICorePlugin.LOG.info("Unable to get the property :" + propertyName);
            }
        }
        return null;
    }

    private ISWbemObject comObject = null;

    protected Com4JWMIObject(ISWbemObject comObject) {
        // The COM object is required; if path_() returns null, all the path-derived fields keep
        // their defaults.
        Assert.isNotNull(comObject);
        this.comObject = comObject;

        ISWbemObjectPath comPath = this.comObject.path_();
        if (comPath != null) {
            authority = comPath.authority();
            className = comPath._class();
            displayName = comPath.displayName();
            namespace = comPath.namespace();
            path = comPath.path();
            relPath = comPath.relPath();
            singleton = comPath.isSingleton();

            // fall back to the class's "singleton" qualifier
            if (!singleton) {
                // getCom4JQualifier returns null when the qualifier is absent, leaving singleton
                // false; when it is present, its value is cast to Boolean.
                ISWbemQualifier singletonQu = getCom4JQualifier("singleton");
                if (singletonQu != null) {
                    singleton = (Boolean) singletonQu.value();
                    singletonQu.dispose();
                }
            }
            serverName = comPath.server();
            // derivation is assigned only when COM returns an array, so any other value leaves the
            // field as it was.
            if (this.comObject.derivation_() instanceof Object[]) {
                this.derivation = (Object[]) this.comObject.derivation_();
            }
            // The path can be released here because every field above holds a copied value, not
            // the COM path.
            comPath.dispose();
        }

    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getProperties(boolean)
     */
    @Override
    public synchronized List<AWMIProperty> getProperties(boolean inheritedProperties) {
        List<AWMIProperty> result = new ArrayList<AWMIProperty>();

        ISWbemPropertySet properties = this.comObject.properties_();

        // A null or empty set gives an empty list; the set is still disposed when one exists.
        if (properties == null || properties.count() == 0) {
            if (WMICorePlugin.LOG.isInfoEnabled()) {
                WMICorePlugin.LOG.info("Didn't find the properties of the class " + this.className);
            }
            if (properties != null)
                properties.dispose();
            return result;
        }


        for (Com4jObject object : properties) {
            ISWbemProperty comProp = object.queryInterface(ISWbemProperty.class);
            // With inheritedProperties false, only properties whose origin is this class, or that
            // report no origin, are kept; a property whose origin names a parent class is disposed
            // and dropped.
            if (inheritedProperties || (!inheritedProperties && (comProp.origin() == null || comProp.origin().equals(className)))) {
                Com4JWMIProperty com4jProp = new Com4JWMIProperty(comProp, this.className);
                result.add(com4jProp);
            } else {
                comProp.dispose();
            }
        }
        // Only the set is released here; the kept properties now belong to their Com4JWMIProperty
        // wrappers.
        properties.dispose();



        return result;
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getQualifiers()
     */

    @Override
    public synchronized List<AWMIQualifier> getQualifiers() {
        List<AWMIQualifier> result = new ArrayList<AWMIQualifier>();

        ISWbemQualifierSet comQualifiers = this.comObject.qualifiers_();
        if (comQualifiers == null || comQualifiers.count() == 0) {
            if (WMICorePlugin.LOG.isInfoEnabled()) {
                WMICorePlugin.LOG.info("There is no qualifers defined for the class :" + this.className);
            }
            if (comQualifiers != null)
                comQualifiers.dispose();
            return result;
        }

        // Unlike getProperties, qualifiers are not filtered, and every one is wrapped and
        // returned.
        for (Com4jObject object : comQualifiers) {
            ISWbemQualifier comQualifier = object.queryInterface(ISWbemQualifier.class);

            Com4JWMIQualifier com4JQualifier = new Com4JWMIQualifier(comQualifier);

            result.add(com4JQualifier);

        }
        comQualifiers.dispose();
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#finalize()
     */

    @Override
    protected synchronized void finalize() throws Throwable {
        super.finalize();
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#dispose()
     */

    @Override
    public void dispose() {
        this.comObject.dispose();
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getQualifier(java.lang.String)
     */

    @Override
    public synchronized AWMIQualifier getQualifier(String qualifierName) {
        ISWbemQualifierSet comQualifiers = this.comObject.qualifiers_();
        try {
            // item throws ExecutionException for a missing name, which ends in a null return; the
            // warning is logged only when the cause is a ComException.
            ISWbemQualifier requestedQ = comQualifiers.item(qualifierName, 0);
            return new Com4JWMIQualifier(requestedQ);
        } catch (ExecutionException e) {
            Throwable th = e.getCause();
            if (th instanceof ComException) {
                WMICorePlugin.LOG.warn("Unable to get the qaulifier " + qualifierName + " from the class :" + this.className, e);
            }
        } finally {
            // The set is disposed on both the success and failure paths, while the returned
            // wrapper keeps its own qualifier.
            comQualifiers.dispose();
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getClassDescription()
     */

    @Override
    public synchronized String getClassDescription() {
        AWMIQualifier qu = getQualifier("Description");
        // The value of the Description qualifier, or an empty string when the class has none.
        return qu != null ? qu.getValue().toString() : "";
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getClassDisplayName()
     */
    @Override
    public synchronized String getClassDisplayName() {
        AWMIQualifier qu = getQualifier("DisplayName");
        // When there is no DisplayName qualifier, the text is derived from the class name by
        // Util.getUserFriendlyName.
        return qu != null ? qu.getValue().toString() : Util.getUserFriendlyName(getClassName());
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getKeyPropertiesNames()
     */
    @Override
    public List<String> getKeyPropertiesNames() {


        // A keyProperties list that is already set is returned as is; otherwise the names are
        // worked out from COM on each call.
        if (this.keyProperties != null)
            return this.keyProperties;

        List<String> result = new ArrayList<String>();
        ISWbemPropertySet properties = this.comObject.properties_();

        for (Com4jObject object : properties) {
            ISWbemProperty comProp = object.queryInterface(ISWbemProperty.class);
            try {
                // A property counts as a key only when looking up its Key qualifier does not
                // throw, so the name is added just after a lookup that succeeds.
                ISWbemQualifier qu = comProp.qualifiers_("Key", 0);
                result.add(comProp.name());
                qu.dispose();
            } catch (Exception e) {
                //Key qualifier doesn't exist!!
            }
            // Each property is released whether or not it is a key, because only its name is kept.
            comProp.dispose();
        }
        properties.dispose();
        return result;
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getCompoundKeyProperties()
     */
    @Override
    public List<AWMIProperty> getCompoundKeyProperties() {
        List<AWMIProperty> result = new ArrayList<AWMIProperty>();
        ISWbemPropertySet properties = this.comObject.properties_();

        for (Com4jObject object : properties) {
            ISWbemProperty comProp = object.queryInterface(ISWbemProperty.class);
            try {
                ISWbemQualifier qu = comProp.qualifiers_("Key", 0);
                // Here the key properties stay alive inside the wrappers, and only the non-key
                // ones are disposed in the catch.
                result.add(new Com4JWMIProperty(comProp, this.className));
                qu.dispose();
            } catch (Exception e) {
                //Not key property
                comProp.dispose();
            }
        }
        properties.dispose();
        return result;
    }

    /*
     * (non-Javadoc)
     * @see ae.galdetor.arena.wmi.model.AWMIObject#getObjectText()
     */
    @Override
    public String getObjectText() {
        // Returns the text WMI's GetObjectText_ produces for this object, called with flags 0.
        return this.comObject.getObjectText_(0);

    }
}
