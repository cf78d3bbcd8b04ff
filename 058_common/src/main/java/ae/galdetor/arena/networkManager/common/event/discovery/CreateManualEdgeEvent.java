package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

/**
 * Asks topology to store a link drawn by hand between two devices (an interface may be null); the answer carries the created edge.
 */
public class CreateManualEdgeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private IDevice sourceDevice;

	private ISnmpInterface sourceInterface;

	private IDevice destinationDevice;

	private ISnmpInterface destinationInterface;

	private Edge createdEdge;

	public CreateManualEdgeEvent() {
	}

	public CreateManualEdgeEvent(IDevice sourceDevice, ISnmpInterface sourceInterface, IDevice destinationDevice, ISnmpInterface destinationInterface) {
		this.sourceDevice = sourceDevice;
		this.sourceInterface = sourceInterface;
		this.destinationDevice = destinationDevice;
		this.destinationInterface = destinationInterface;
	}

	public IDevice getSourceDevice() {
		return sourceDevice;
	}

	public void setSourceDevice(IDevice sourceDevice) {
		this.sourceDevice = sourceDevice;
	}

	public ISnmpInterface getSourceInterface() {
		return sourceInterface;
	}

	public void setSourceInterface(ISnmpInterface sourceInterface) {
		this.sourceInterface = sourceInterface;
	}

	public IDevice getDestinationDevice() {
		return destinationDevice;
	}

	public void setDestinationDevice(IDevice destinationDevice) {
		this.destinationDevice = destinationDevice;
	}

	public ISnmpInterface getDestinationInterface() {
		return destinationInterface;
	}

	public void setDestinationInterface(ISnmpInterface destinationInterface) {
		this.destinationInterface = destinationInterface;
	}

	public Edge getCreatedEdge() {
		return createdEdge;
	}

	public void setCreatedEdge(Edge createdEdge) {
		this.createdEdge = createdEdge;
	}
}
