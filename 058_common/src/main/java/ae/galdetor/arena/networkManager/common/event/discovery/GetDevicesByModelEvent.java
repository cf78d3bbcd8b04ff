package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The devices of a model.
 */
public class GetDevicesByModelEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String model;

	public GetDevicesByModelEvent() {
	}

	public GetDevicesByModelEvent(String model) {
		this.model = model;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
