/*
 * Base class for algorithms that infer links from bridge forwarding tables. getParameters asks the
 * event manager for the unconnected network segments and the satellite devices. It wraps each
 * in-scope segment in a NetworkSegment, sorts it into an exposable or non-exposable queue, and
 * packs everything with the job, environment and memory into an Object array. The constructor
 * unpacks that array by position through init, so getParameters must run first and a non-null
 * result must be passed in. Subclasses supply execute and getName, and may clear shouldExecute so
 * callers can skip execute.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.ArenaBridgeDiscovery;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeMemory;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.NetworkSegment;
import ae.galdetor.arena.networkManager.common.event.graphing.GetUnconnectedNetworkSegments;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

public abstract class BridgeAlgorithm extends ArenaBridgeDiscovery {

	protected Queue<NetworkSegment> exposableNetworkSegments;

	protected Queue<NetworkSegment> nonExposableNetworkSegments;

	protected List<Set<IDevice>> networkSegmentList;

	protected Set<IDevice> satellites;

	protected boolean shouldExecute = true;

	protected BridgeAlgorithm(Object[] parameters) {
		init(parameters);
	}

	/**
	 * Indices must match the order built in getParameters: the casts are unchecked, so a swapped
	 * slot only shows up as a ClassCastException when the field is used.
	 */
	protected void init(Object[] parameters) {

		discoveryJob = (DiscoveryJob) parameters[0];
		networkEnvironment = (NetworkEnvironment) parameters[1];
		memory = (BridgeMemory) parameters[2];
		exposableNetworkSegments = (Queue<NetworkSegment>) parameters[3];
		nonExposableNetworkSegments = (Queue<NetworkSegment>) parameters[4];
		satellites = (Set<IDevice>) parameters[5];
	}

	public static Object[] getParameters(DiscoveryJob discoveryJob,
			NetworkEnvironment networkEnvironment, BridgeMemory memory)
			throws Exception {

		// The result and satellites are read straight after sendServerEvent returns, so they must
		// already be filled in by then.
		GetUnconnectedNetworkSegments guns = requestNetworkState();
		List<Set<IDevice>> networkSegmentList = (List<Set<IDevice>>) guns
				.getResult();
		Set<IDevice> satellites = guns.getSatellites();

		// A null return means there is neither a segment nor a satellite to build an algorithm
		// from.
		if (networkSegmentList.size() == 0 && satellites.size() == 0)
			// default return in case there is nothing to execute
			return null;

		// The extra slot keeps the capacity positive when the list is empty but satellites exist,
		// because ArrayBlockingQueue rejects a capacity of 0. It also leaves room for one appended
		// segment: with 3 segments the capacity is 4, and a further add throws
		// IllegalStateException.
		Queue<NetworkSegment> exposableNetworkSegments = new ArrayBlockingQueue<NetworkSegment>(
				networkSegmentList.size() + 1);

		Queue<NetworkSegment> nonExposableNetworkSegments = new ArrayBlockingQueue<NetworkSegment>(
				networkSegmentList.size() + 1);

		for (Set<IDevice> networkSegmentDevices : networkSegmentList) {

			// check does this network's device within the arena scope or not
			IDevice device = networkSegmentDevices.iterator().next();
			if (!networkEnvironment.includes(device.getIpaddress()))
				continue;

			NetworkSegment networkSegment = new NetworkSegment(
					networkEnvironment, memory, networkSegmentDevices);

			if (networkSegment.isExposable())
				exposableNetworkSegments.add(networkSegment);
			else
				nonExposableNetworkSegments.add(networkSegment);

		}

		return new Object[] { discoveryJob, networkEnvironment, memory,
				exposableNetworkSegments, nonExposableNetworkSegments,
				satellites };
	}

	protected static GetUnconnectedNetworkSegments requestNetworkState()
			throws Exception {

		GetUnconnectedNetworkSegments guns = new GetUnconnectedNetworkSegments();

		EventManager eventManager = EventManager.getInstance();

		eventManager.sendServerEvent(guns);

		return guns;
	}

	/**
	 * Uses the same exposable test as getParameters; add throws once the fixed-capacity queue is
	 * full.
	 */
	protected void appendNetworkSegment(NetworkSegment networkSegment) {

		if (networkSegment.isExposable())
			exposableNetworkSegments.add(networkSegment);
		else
			nonExposableNetworkSegments.add(networkSegment);
	}

	public abstract void execute() throws Exception;

	public boolean shouldExecute() {
		return shouldExecute;
	}

	public abstract String getName();

	/**
	 * Linear scan that returns the first segment containing the entry, or null when none does.
	 */
	protected NetworkSegment belongsTo(Queue<NetworkSegment> networkSegments,
			BridgeEntry bridgeEntry) {

		NetworkSegment networkSegment;

		for (Iterator<NetworkSegment> iterator = networkSegments.iterator(); iterator
				.hasNext();) {

			networkSegment = iterator.next();

			if (networkSegment.contains(bridgeEntry))
				return networkSegment;
		}
		return null;
	}
}
