/*
 * Operating system actions on a target: authenticate with host, namespace, user name and
 * authority, then reboot, shut down or power off, each reporting a boolean.
 */
package ae.galdetor.arena.wmi.model;

public interface IWin32OperatingSystem {
	
	public void authenticate(String host, String namespace, String username, String authority) throws IWMIException;

	public boolean reboot() throws IWMIException;
	
	public boolean shutdown() throws IWMIException;
	
	public boolean powerOff() throws IWMIException;
	
}
