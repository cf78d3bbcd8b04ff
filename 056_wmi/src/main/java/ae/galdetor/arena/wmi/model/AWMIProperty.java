/*
 * Abstract base for one property of a WMI object. It keeps the name, array flag, Java type, value,
 * qualifiers, display name, unit, limits, description, parent class name and enumerated values in
 * protected fields that subclasses fill. Only the name, array flag and parent class name are read
 * back here; every other accessor, including those from IWMIItem, is left to subclasses.
 */
package ae.galdetor.arena.wmi.model;

import java.util.List;
import java.util.Map;

public abstract class AWMIProperty implements IWMIItem {
	
	protected String name = "";
	protected boolean array = false;
	protected Class cls = null;
	protected Object value = null;
	protected List<AWMIQualifier> qualifiers = null;
	protected String displayName = null;
	protected String unit = null;
	protected Number maxValue = null;
	protected Number minValue = null;
	/**
	 * A value of -1 is the starting length limit, so a subclass that never sets it leaves it
	 * negative rather than zero.
	 */
	protected int maxLength = -1;
	/**
	 * Description starts as "N/A" rather than null. Among the other strings, only name has a
	 * non-null start, the empty string.
	 */
	protected String description = "N/A";
	protected String parentClassName = null;
	protected Map<Integer, String> availableEnumeratedValues = null;
	
	public abstract String getUnit();
	
	public String getName() {
		return name;
	}
	
	public boolean isArray() {
		return array;
	}
	
	public String getParentClassName() {
		return parentClassName;
	}
	
	public abstract boolean hasEnumeratedValues();
	
	public abstract Map<Integer, String> getAvailableEnumeratedValues();
	
	public abstract int getMaxLength();
	
	public abstract Number getMaxValue();
	
	public abstract Number getMinValue();
	
	public abstract boolean hasWriteAccess();
	
	public abstract String getDisplayName();
	
	public abstract AWMIQualifier getQualifier(String name);
	
	public abstract void dispose();
	
	public abstract String getOrigin();
	
	public abstract int getCimType();
	
}
