package ae.galdetor.arena.wmi.model;

import java.util.List;

/**
 * Subclasses fill these fields, and each stays null (singleton stays false) until a subclass sets
 * it. keyProperties has no initializer.
 */
public abstract class AWMIObject {
	
	protected String className = null;
	protected String authority = null;
	protected String displayName = null;
	protected String namespace = null;
	protected String path = null; 
	protected String relPath = null; 
	protected boolean singleton = false;
	protected String serverName = null;
	protected Object[] derivation = null;
	protected List<String> keyProperties;
	
	public String getClassName() {
		return className;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public String getPath() {
		return path;
	}
	
	public boolean isSingleton() {
		return singleton;
	}
	
	public String getServerName() {
		return serverName;
	}
	
	public String getNamespace() {
		return namespace;
	}
	
	public String getRelativePath() {
		return relPath;
	}
	
	/**
	 * Returns the stored array itself, so a change made by one caller is seen by every later
	 * caller.
	 */
	public Object[] getDerivationHierarchy() {
		return derivation;
	}
	
	public abstract List<AWMIProperty> getProperties(boolean searchInSubClasses);
	
	public abstract AWMIProperty getProperty(String name);
	
	public abstract List<AWMIQualifier> getQualifiers();
	
	public abstract AWMIQualifier getQualifier(String name);
	
	public String getAuthority() {
		return authority;
	}
	
	/**
	 * Provides the actual WMI class caption
	 * 
	 * @return the actual class display name
	 */
	public abstract String getClassDisplayName();
	
	/**
	 * Retrieves the WMI class description
	 * 
	 * @return class description
	 */
	public abstract String getClassDescription();
	
	public abstract void dispose();
	
	/**
	 * May return null. WMIInstanceNameFormatter then uses getClassDisplayName() instead of
	 * building a name from key values.
	 */
	public abstract List<String> getKeyPropertiesNames();
	
	/*
	 * get Compound key properties
	 */
	public abstract List<AWMIProperty> getCompoundKeyProperties();
	
	/**
	 * Provides the object text. This a free style text, generally could produce the content of a CIM, XML, or MOF object.
	 * @return AWMIObject object text
	 */
	public abstract String getObjectText();
}
