package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import java.util.List;

/**
 * Holds an IP address, a sysoid string and a list of Action objects in one synchronous event; the
 * three-argument constructor fills all of them at once, while the no-argument one leaves them null
 * for the setters.
 */
public class DDEActionApplyEvent extends SynchronousConfigurationManagerEvent
{
	private static final long serialVersionUID = -6766009738316823632L;
	private String ipAddress;
	private String sysoid;
	/**
	 * The list is kept as given; getDdeActions hands back that same list.
	 */
	private List<Action> ddeActions;
	

	public DDEActionApplyEvent()
	{
	}
	
	public DDEActionApplyEvent(String ipAddress, String sysoid, List<Action> ddeActions)
	{
		// Assigned directly rather than through setIpAddress, so a subclass override of that
		// setter is not run here.
		this.ipAddress = ipAddress;
		this.sysoid = sysoid;
		this.ddeActions = ddeActions;
	}

	@Override
	public String getIpAddress()
	{
		return ipAddress;
	}

	@Override
	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public String getSysoid()
	{
		return sysoid;
	}

	public void setSysoid(String sysoid)
	{
		this.sysoid = sysoid;
	}

	public List<Action> getDdeActions()
	{
		return ddeActions;
	}

	public void setDdeActions(List<Action> ddeActions)
	{
		this.ddeActions = ddeActions;
	}
	

}
