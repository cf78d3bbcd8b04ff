package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Stores the position of a device view, by its id.
 */
public class SaveDeviceViewByIdEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long viewId;

	private Double x;

	private Double y;

	public SaveDeviceViewByIdEvent() {
	}

	public SaveDeviceViewByIdEvent(Long viewId, Double x, Double y) {
		this.viewId = viewId;
		this.x = x;
		this.y = y;
	}

	public Long getViewId() {
		return viewId;
	}

	public void setViewId(Long viewId) {
		this.viewId = viewId;
	}

	public Double getX() {
		return x;
	}

	public void setX(Double x) {
		this.x = x;
	}

	public Double getY() {
		return y;
	}

	public void setY(Double y) {
		this.y = y;
	}
}
