/*
 * Callback that supplies a WQL query and is handed WMI objects through onObjectReady.
 */
package ae.galdetor.arena.wmi.model;

public interface IWMIEventListener {
	
	public void onObjectReady(AWMIObject wmiObject);
	
	public String getWQLQuery();

}
