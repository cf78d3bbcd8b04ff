/*
 * Orders the protocol ids that topology discovery runs for one IP address, and lists
 * identification protocols by id. getProtocolSequence collects bound protocols from the plugin's
 * registry plus ids named in a preference, then sorts the array in place so category 0 comes
 * first, then 1, then 2. Every id put into the array is a registry key, which the category lookups
 * in the sort helpers rely on.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceDiscoveryProtocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ProtocolSequence {
	// protocol categories in the order they are sorted into
	private static final int sortPattern[] = { 0, 1, 2 };

	/**
	 * Each "#"-separated preference token must parse as an int, else parseInt throws
	 * NumberFormatException; an id that is both bound and listed is added twice, since duplicates
	 * are not removed.
	 */
	public static Integer[] getProtocolSequence(String ipAddress) {
		final String protocolIds = DiscoveryManager.getPreference("ae.galdetor.arena.anm.server.discovery.engine.preferences.protocol.topologydiscoverysequence");
		final String sequence[] = protocolIds.split("#");
		final List<Integer> protocolSequenceVector = new ArrayList<Integer>();
		final Map<Integer,IDiscoveryProtocol> protocols = DiscoveryPlugin.getDefault().getProtocols();

		IDiscoveryExplorer explorer = DiscoveryManager.getInstance().findExplorer(ipAddress);

		for (int pid : protocols.keySet()) {
			IDiscoveryProtocol protocol = protocols.get(pid);
			if (protocol.getCategory() == 2)
				continue;

			if (protocol.bound()) {
				// A category 0 protocol is kept only if its explorer class name matches the
				// explorer found for this address; when no explorer is found it takes the else
				// branch and is kept.
				if (protocol.getCategory() == 0 && explorer != null) {
					IDeviceDiscoveryProtocol exploreProtocol = (IDeviceDiscoveryProtocol) protocol;
					if (explorer.getClass().getCanonicalName()
							.equals(exploreProtocol.getExplorerClass()))
						protocolSequenceVector.add(Integer.valueOf(pid));
				}
				else
					protocolSequenceVector.add(Integer.valueOf(pid));
			}
		}

		for (String idText : sequence) {
			int protocolId = Integer.parseInt(idText);
			if (protocols.containsKey(Integer.valueOf(protocolId)))
				protocolSequenceVector.add(Integer.valueOf(protocolId));
		}

		final Integer protocolSequence[] = new Integer[protocolSequenceVector.size()];
		protocolSequenceVector.toArray(protocolSequence);
		sortProtocolSequence(protocolSequence);

		return protocolSequence;
	}

	private static void sortProtocolSequence(Integer protocolSequence[]) {
		if (sortPattern.length < 2)
			return;
		
		// Passes run for categories 2, 1, then 0, each pulling its category to the front, so the
		// last pass leads. Example: [5(cat1),3(cat0),7(cat2)] becomes [7,5,3], then [5,7,3], then
		// [3,5,7].
		for (int i = sortPattern.length - 1 ; i >= 0; i--)
			sortProtocolSequence(protocolSequence, sortPattern[i]);
	}

	private static void sortProtocolSequence(Integer protocolSequence[],int sortCategory) {
		for (int i = 0; i < protocolSequence.length; i++) {
			final IDiscoveryProtocol protocol = DiscoveryPlugin.getDefault()
					.getProtocols().get(protocolSequence[i]);
			if (protocol == null) 
				continue;

			final int category = protocol.getCategory();
			if (category != sortCategory)
				continue;

			// An index at or after i means the entry already sits in place; -1 means no slot
			// qualifies at all.
			final int index = findIndexOf(sortCategory, i, protocolSequence);
			if (index >= i || index == -1)
				continue;

			insertBefore(index,i,protocolSequence);
		}
	}

	/**
	 * Returns the first index holding another category or a larger id of this category; the entry
	 * itself never matches since equal ids fail the test, and -1 comes only when all entries share
	 * this category with none larger.
	 */
	private static int findIndexOf(int protocolCategory, int currentIndex,Integer[] protocolSequence) {
		int currentSequence = protocolSequence[currentIndex];
		for (int i = 0; i < protocolSequence.length; i++) {
			int category = DiscoveryPlugin.getDefault().getProtocols().get(protocolSequence[i]).getCategory();
			int sequence = protocolSequence[i];
			if (category == protocolCategory && currentSequence < sequence)
				return i;

			if (category != protocolCategory)
				return i;
		}
		return -1;
	}

	/**
	 * Shifts the entries from targetIndex to currentIndex-1 right by one and puts the moved id at
	 * targetIndex, keeping the others' relative order.
	 */
	private static void insertBefore(int targetIndex,int currentIndex,Integer[] protocolSequence) {
		int pid = protocolSequence[currentIndex];
		for (int i = currentIndex; i > targetIndex; i--)
			protocolSequence[i] = protocolSequence[i-1];

		protocolSequence[targetIndex] = pid;
	}
	
	/**
	 * Every canceled protocol in the registry, of any category, is reset first; category 1
	 * protocols are then cast to the identification type and returned in ascending id order.
	 */
	public static List<IDeviceIdentificationDiscoveryProtocol> getIdentificationProtocols() {
		final Collection<IDiscoveryProtocol> protocols =  DiscoveryPlugin.getDefault().getProtocols().values();
		final List<IDeviceIdentificationDiscoveryProtocol> identificationProtocols = new ArrayList<IDeviceIdentificationDiscoveryProtocol>();
		for (IDiscoveryProtocol protocol : protocols) {
			if (protocol.isCanceled())
				protocol.reset();
			
			if (protocol.getCategory() == 1) {
				IDeviceIdentificationDiscoveryProtocol identificationProtocol = (IDeviceIdentificationDiscoveryProtocol)protocol;
				identificationProtocols.add(identificationProtocol);
			}
		}
		
		Collections.sort(identificationProtocols,new Comparator<IDeviceIdentificationDiscoveryProtocol>() {
			@Override
			public int compare(IDeviceIdentificationDiscoveryProtocol protocol1, IDeviceIdentificationDiscoveryProtocol protocol2) {
				if (protocol1.getId() > protocol2.getId())
					return 1;
				return -1;
			}
		});
		return identificationProtocols;
	}
}
