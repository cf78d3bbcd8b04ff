package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseEdge;

public class Edge extends BaseEdge {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Edge() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Edge(Long id) {
		super(id);
	}

	/** A link from a port (name and index) of the source device to a port of the target device. */
	public Edge(Device deviceBySource, String sourceport, Integer sourcePortIndex, Device deviceByTarget, String targetport,
			Integer targetPortIndex) {
		this.setDeviceBySource(deviceBySource);
		this.setSourceport(sourceport);
		this.setSourcePortIndex(sourcePortIndex);
		this.setDeviceByTarget(deviceByTarget);
		this.setTargetport(targetport);
		this.setTargetPortIndex(targetPortIndex);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * A lightweight edge (EdgeDAO.getAllLightWeightEdges): its devices carry only their id and
	 * address.
	 */
	public Edge(Long id, String sourceIp, Long sourceId, String sourceport, Integer sourcePortIndex, String targetIp,
			Long targetId, String targetport, Integer targetPortIndex, Long linkSpeed, Long linkStatus, String linkType,
			String manualCreated, String verified) {
		super(id);
		setDeviceBySource(new Device(sourceId, sourceIp));
		setSourceport(sourceport);
		setSourcePortIndex(sourcePortIndex);
		setDeviceByTarget(new Device(targetId, targetIp));
		setTargetport(targetport);
		setTargetPortIndex(targetPortIndex);
		setLinkSpeed(linkSpeed);
		setLinkStatus(linkStatus);
		setLinkType(linkType);
		setManualCreated(manualCreated);
		setVerified(verified);
	}

}
