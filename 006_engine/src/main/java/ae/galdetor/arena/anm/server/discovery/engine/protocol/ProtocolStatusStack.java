/*
 * Tracks a ProtocolStatus for each protocol id for one discovery target, plus an overall PENDING,
 * IN_PROGRESS or COMPLETE code. The map is filled once from the plugin's registry at construction,
 * so ids registered later are unknown: queries on them return false and setters ignore them. Only
 * setProtocolComplete recomputes the overall code, from three checks over device, identification
 * and link protocols; the other setters and reset leave it unchanged.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.common.util.SPair;

import java.util.HashMap;
import java.util.Map;

public class ProtocolStatusStack {
	private Map<Integer,ProtocolStatus> protocolStatuses;
	private int status = 0;

	public static final int PENDING = 0;
	public static final int IN_PROGRESS = 1;
	public static final int COMPLETE = 2;
	
	public ProtocolStatusStack() {
		protocolStatuses = new HashMap<Integer, ProtocolStatus>();
		for (Integer protocolId : DiscoveryPlugin.getDefault().getProtocols().keySet())
			protocolStatuses.put(protocolId, new ProtocolStatus(protocolId));
	}
	
	public String getStringStatus() {
		switch (status) {
		case PENDING:
			return "pending";
		case IN_PROGRESS:
			return "in progress";
		case COMPLETE:
			return "complete";
		default:
			return "unknown";
		}
	}
	
	public boolean isProtocolComplete(int protocol) {
		if (!protocolStatuses.containsKey(protocol))
			return false;
		return protocolStatuses.get(protocol).complete();
	}

	public boolean isProtocolIgnored(int protocol) {
		if (!protocolStatuses.containsKey(protocol))
			return false;
		return protocolStatuses.get(protocol).ignored();
	}
	
	public boolean isProtocolCanceled(int protocol) {
		if (!protocolStatuses.containsKey(protocol))
			return false;
		return protocolStatuses.get(protocol).canceled();
	}	
	
	public boolean isProtocolRunning(int protocol) {
		if (!protocolStatuses.containsKey(protocol))
			return false;
		return protocolStatuses.get(protocol).inProgress();
	}

	/**
	 * After marking, the overall status becomes COMPLETE if all three discovery checks pass,
	 * otherwise IN_PROGRESS, even if it was COMPLETE before.
	 */
	public void setProtocolComplete(int protocol) {
		if (protocolStatuses.containsKey(protocol))
			protocolStatuses.get(protocol).setComplete();
		setComplete();
	}
	
	public void setProtocolIgnored(int protocol) {
		if (protocolStatuses.containsKey(protocol))
			protocolStatuses.get(protocol).setIgnored();
	}
	
	public void setProtocolCanceled(int protocol) {
		if (protocolStatuses.containsKey(protocol))
			protocolStatuses.get(protocol).cancel();		
	}	
	
	public void setProtocolRunning(int protocol) {
		if (protocolStatuses.containsKey(protocol))
			protocolStatuses.get(protocol).setInProgress();
	}
	
	private boolean isComplete() {
		if (isDeviceDataDiscovered() && isDeviceDiscovered() && isLinkDiscovered())
			return true;
		return false;
	}
		
	private void setComplete() {
		if (isComplete())
			status = COMPLETE;
		else 
			status = IN_PROGRESS;
	}
	
	/**
	 * True as soon as any one device discovery protocol is complete or ignored, whether or not it
	 * is enabled.
	 */
	public boolean isDeviceDiscovered() {
		for (Map.Entry<Integer, ProtocolStatus> protocolStatusEntry : protocolStatuses.entrySet()) {
			if (DiscoveryPlugin.getDefault().isDeviceDiscoveryProtocol(protocolStatusEntry.getKey())) {
				if (protocolStatusEntry.getValue().processed()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True if any enabled identification protocol is processed, or if none is enabled at all;
	 * disabled ones are not consulted.
	 */
	public boolean isDeviceDataDiscovered() {
		boolean noneEnabled = true;
		for (Map.Entry<Integer, ProtocolStatus> protocolStatusEntry : protocolStatuses.entrySet()) {
			if (DiscoveryPlugin.getDefault().isDeviceIdentificationDiscoveryProtocol(protocolStatusEntry.getKey())) {
				if (DiscoveryPlugin.getDefault().getProtocols().get(protocolStatusEntry.getKey()).isEnabled()) {
					noneEnabled = false;
					if (protocolStatusEntry.getValue().processed()) {
						return true;
					}
				}
			}
		}
		if (noneEnabled) 
			return true;
		
		return false;
	}

	/**
	 * Needs every enabled link protocol processed; with none enabled it returns true.
	 */
	public boolean isLinkDiscovered() {		
		for (Map.Entry<Integer, ProtocolStatus> protocolStatusEntry : protocolStatuses.entrySet()) {
			if (DiscoveryPlugin.getDefault().isLinkDiscoveryProtocol(protocolStatusEntry.getKey())) {
				if (!DiscoveryPlugin.getDefault().getProtocols().get(protocolStatusEntry.getKey()).isEnabled()) 
					continue;
				
				if (!protocolStatusEntry.getValue().processed())
					return false;
			}
		}
		return true;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Resets each protocol to NOT_STARTED but leaves the overall status as it was.
	 */
	public void reset() {
		for (ProtocolStatus pStatus : protocolStatuses.values())
			pStatus.reset();
	}
	
	/**
	 * Expects an SPair of an Integer protocol id and an Integer status code, e.g. (4,
	 * ProtocolStatus.COMPLETE) matches when protocol 4 is complete; any other argument, or an
	 * untracked id, gives false.
	 */
	public boolean matches(Object properties) {
		if (properties instanceof SPair<?,?>) {
			final SPair<?,?> idStatus = (SPair<?,?>) properties;
			if (idStatus.first.getClass().equals(Integer.class) 
					&& idStatus.second.getClass().equals(Integer.class)) {
				if (protocolStatuses.containsKey(idStatus.first)) 
					return protocolStatuses.get(idStatus.first).hasStatus((Integer)idStatus.second);
			}
		}
		return false;
	}
}
