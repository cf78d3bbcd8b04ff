/*
 * Abstract base for a named WMI qualifier. Its value and its flags (amended, local, overridable,
 * propagate to instance or subclass) sit in protected fields that subclasses set. Only isArray is
 * abstract, and amended is the only flag with a public setter.
 */
package ae.galdetor.arena.wmi.model;

public abstract class AWMIQualifier {
	
	protected String name = null;
	protected boolean amended = false;
	protected boolean local = false;
	protected boolean overridable = false;
	protected boolean propgateToInstance = false;
	protected boolean propgateToSubClass = false;
	protected Object value = null;
	
	public String getName() {
		return name;
	}
	
	public boolean isLocal() {
		return local;
	}
	
	public boolean isOverridable() {
		return overridable;
	}
	
	public boolean isPropgateToInstance() {
		return propgateToInstance;
	}
	
	public boolean isPropgateToSubClass() {
		return propgateToSubClass;
	}
	
	public Object getValue() {
		return value;
	}
	
	public abstract boolean isArray();
	
	public boolean isAmended() {
		return amended;
	}
	
	public void setAmended(boolean amended) {
		this.amended = amended;
	}
}
