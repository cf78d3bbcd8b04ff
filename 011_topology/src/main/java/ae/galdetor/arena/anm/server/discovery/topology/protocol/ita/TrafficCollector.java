package ae.galdetor.arena.anm.server.discovery.topology.protocol.ita;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class is scheduled to measure the current traffic of each {@link Traffic}
 * again after an interval.
 * 
 */
public class TrafficCollector extends DiscoveryJob {

	private Traffic[] traffics;
	private InterfaceTrafficAnalysis protocol;
	
	/**
	 * The constructor takes the first reading, so the counters are captured before the interval
	 * starts.
	 */
	public TrafficCollector (InterfaceTrafficAnalysis protocol, Traffic[] traffics) {
		super (protocol.getEnvironment().getManager(), "TopologyTrafficCollector");
		this.protocol = protocol;
		this.traffics = traffics;
		// measure the initial state (will be subtracted from later values)
		measure ();
	}

	/**
	 * The second reading turns the stored counters into per-interval deltas.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		measure ();
		return Status.OK_STATUS;
	}

	private void measure () {
		for (Traffic traffic : traffics) {
			traffic.measure();
		}
	}
	
    /**
     * Hands the collected deltas back to the protocol for matching.
     */
    @Override
    public void postDone () {
		protocol.collectComplete();
    }
}
