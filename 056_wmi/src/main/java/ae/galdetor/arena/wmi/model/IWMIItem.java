/*
 * Common read view of a WMI item: its Java type, description, qualifiers and value. getJavaClass
 * may throw UnsupportedOperationException.
 */
package ae.galdetor.arena.wmi.model;

import java.util.List;

public interface IWMIItem {
	
	@SuppressWarnings("unchecked")
	public Class getJavaClass() throws UnsupportedOperationException ;
	
	public String getDescription();
	
	public List<AWMIQualifier> getQualifiers(); 
	
	public Object getValue();

}
