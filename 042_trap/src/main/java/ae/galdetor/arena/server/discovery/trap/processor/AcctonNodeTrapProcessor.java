/*
 * Turns a received alert into a device discovery job. process(Object) reads the alert's source
 * address, loads that device and reveals its network environment, which the inherited configure
 * then hands to the job. mountShuttle wraps discover in a DiscoveryJob, so process must run before
 * configure and before the job runs.
 */
package ae.galdetor.arena.server.discovery.trap.processor;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.server.discovery.trap.DiscoveryTrapManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Trap processor that discovers the Accton node which sent the trap.
 */
public class AcctonNodeTrapProcessor extends AbstractDiscoverySnmpTrapProcessor
	implements IDeviceDiscoveryProtocol
{
	/**
	 * Set by process(Object) and read by discover; null until a trap has been processed.
	 */
	private String dslamIpAddress = null;
	
	/**
	 * @see IDiscoveryTrapProcessor#process(Object)
	 */
	@Override
	public void process(Object trap)
	{
		this.trap = trap;
		// Any trap that is not an ArenaAlert throws ClassCastException here, after the trap field
		// is already set.
		ArenaAlert arenaTrap = (ArenaAlert) trap;
		dslamIpAddress = arenaTrap.getSource();
		device = DeviceManager.getInstance().loadDevice(dslamIpAddress, true);
		networkEnvironment = SubnetManager.getInstance(device.getIpaddress()).revealNetworkEnvironment(device);
	}
	
	/**
	 * @see IDiscoveryTrapProcessor#mountShuttle(DiscoveryTrapManager)
	 */
	@Override
	public DiscoveryJob mountShuttle(DiscoveryTrapManager trapManager)
	{
		return new DiscoveryJob(trapManager, "AcctonDiscovery")
		{
			protected IStatus run(IProgressMonitor monitor)
			{
				AcctonNodeTrapProcessor.this.discover();
				// The job reports OK whatever discover did.
				return Status.OK_STATUS;
			}
		};
	}
	
	@Override
	public void discover()
	{
		String mac = null;

		// This two-argument process is a different overload from process(Object), called here with
		// no MAC.
		process(dslamIpAddress, mac);
	}
	
	public int getCategory()
	{
		return 0;
	}
	
	public int getTargetHostType()
	{
		return 10;
	}
	
	public boolean validate()
	{
		return true;
	}
	
	public String getExplorerClass()
	{
		return "";
	}
}
