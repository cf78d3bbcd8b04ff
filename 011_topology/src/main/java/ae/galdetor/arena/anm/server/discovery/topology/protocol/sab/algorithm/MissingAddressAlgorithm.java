/*
 * Links a non-exposable segment to a switch port through a single leftover forwarding entry. For
 * each non-exposable segment whose router side is exposable, every unmatched bridge outside the
 * segment is filtered against the MAC addresses of the segment's targets. When exactly one entry
 * survives, its local port and the segment's unconnected interface become a pair of interfaces,
 * and interface traffic analysis runs on them. The unmatched ports come from the shared
 * BridgeMemory and the segments from the base class queue, and neither is modified here.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm;

import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.ita.InterfaceTrafficAnalysis;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.Bridge;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.NetworkSegment;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.MissingMacAddressFilter;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.HashSet;
import java.util.Set;

public class MissingAddressAlgorithm extends BridgeAlgorithm {

	public static final String name = "Missing Address Look Up";

	public MissingAddressAlgorithm(Object[] parameters) {
		super(parameters);
	}

	@Override
	public void execute() throws Exception {

		Set<Bridge> unmatched = memory.getUnmatchedPorts();
		for (NetworkSegment nonExposableNetworkSegment : nonExposableNetworkSegments) {
			if (nonExposableNetworkSegment.isRouterExposable()) {
				// must have only one not connected interface
				MissingMacAddressFilter missingAddressFilter = new MissingMacAddressFilter(
						nonExposableNetworkSegment.getTargets()
								.getMacAddresses());
				for (Bridge unmatchedBel : unmatched) {
					if (nonExposableNetworkSegment.contains(unmatchedBel))
						continue;
					Bridge candidates = unmatchedBel
							.subset(missingAddressFilter);
					// Zero or several surviving entries leave the attachment point ambiguous, so
					// nothing is linked. Only a single candidate gives a definite local port.
					if (candidates.size() == 1) {

						// has one candidate, draw a line for indirect
						// connection
						BridgeEntry be = candidates.first();
						String localIp = be.getLocalIp();
						int localPort = be.getPort();
						// The remote end is this segment's unconnected interface, taken from its
						// device's IP and interface index.
						ISnmpInterface If = nonExposableNetworkSegment
								.getUnconnectedInterface();
						String remoteIp = If.getDevice().getIpaddress();
						int remotePort = If.getIndex();

						Set<NetworkInterface> nics = new HashSet<NetworkInterface>();
						nics.add(new NetworkInterface(new Device(localIp),
								localPort));
						nics.add(new NetworkInterface(new Device(remoteIp),
								remotePort));
						// Discovery runs synchronously for each qualifying bridge, so one segment
						// can trigger several analyses, one per bridge with a single candidate.
						InterfaceTrafficAnalysis interfaceTrafficAnalysis = new InterfaceTrafficAnalysis(
								discoveryJob, networkEnvironment, nics);
						interfaceTrafficAnalysis.discover();
					}
				}
			}
		}
	}

	@Override
	public String getName() {
		return name;
	}
}
