/*
 * Holds the two absolute octet differences that Traffic.compare computes for a pair of interfaces.
 * deltaI compares this side's input with the other side's output, and deltaJ compares the reverse.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.ita;

import ae.galdetor.arena.common.util.SPair;

public class TrafficDifference extends SPair<Long, Long> {
	
	private static final long serialVersionUID = 1L;

	protected TrafficDifference (Long deltaI, Long deltaJ) {
		super (deltaI, deltaJ);
	}
	
	public long getDeltaI() {
		return first;
	}
	
	public long getDeltaJ() {
		return second;
	}
	
	/**
	 * Sums both directions, so 500 and 200 give 700.
	 */
	public long addDeltas() {
		return getDeltaI() + getDeltaJ();
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder ();
		return builder.append("{").append(getDeltaI()).append(" octets; ").append(getDeltaJ()).append(" octets}").toString();
	}
}
