/*
 * Opens WMI connections. Each connectServer overload takes fewer of the computer name, namespace,
 * user name, password and authority, and returns an IWMIService. disconnectServer takes only a
 * computer name and reports its outcome as a boolean.
 */
package ae.galdetor.arena.wmi.model;

public interface IWMILocator {
	
	public IWMIService connectServer( String computerName, String namespace, String userName, String password, String authority ) 
	throws IWMIException;
	
	public IWMIService connectServer( String computerName, String namespace, String userName, String password ) 
	throws IWMIException;
	
	public IWMIService connectServer( String computerName ) 
	throws IWMIException;
	
	public IWMIService connectServer( String computerName, String namespace) 
	throws IWMIException;
	
	public IWMIService connectServer() 
	throws IWMIException;
	
	public boolean disconnectServer(String computerName);

}
