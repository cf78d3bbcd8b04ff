/*
 * Contract for an explorer that DiscoveryPlugin instantiates from the "explorers" extension point.
 * As an IExecutableExtension it receives its configuration element when the registry creates it.
 * It offers reachability checks, name lookups, subnet and environment retrieval, and broadcast or
 * sweep passes over a discovery job.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IExecutableExtension;

public interface IDiscoveryExplorer extends IExecutableExtension {
	public String getName();
	public int getVersion();
	public boolean recognize(String ip);
	public boolean isAlive(String ip);
	public boolean isAlive(String ip, int initialTTL, int retries);
	public String resolve(String ip);
	public String reverse(String ip);
	public NetworkEnvironment getNetworkEnvironment(Device device);
	public Set<Subnet> retrieveSubnets(Device hostDevice);
	public void launch();
	public int getIp2MediaProtocol();
	public void broadcast(DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment);
	public void sweep(DiscoveryJobManager discoveryJobManager, DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment);
	/**
	 * Second sweep overload works from a given list of reachable addresses instead of a job
	 * manager.
	 */
	public void sweep(List<String> reachable, DiscoveryJob backgroundDiscoveryJob, NetworkEnvironment defaultNetworkEnvironment);
	public String getLocalhost();
}
