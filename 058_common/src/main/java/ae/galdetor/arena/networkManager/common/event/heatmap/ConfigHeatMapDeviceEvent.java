package ae.galdetor.arena.networkManager.common.event.heatmap;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.ConfigAction;
import ae.galdetor.arena.networkManager.db.model.HMDevice;

/**
 * Creates, updates, deletes or reads heat map devices (the result is the device, the list of
 * all devices or their count).
 */
public class ConfigHeatMapDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private HMDevice element;

	private ConfigAction action;

	public ConfigHeatMapDeviceEvent() {
	}

	public ConfigHeatMapDeviceEvent(HMDevice element, ConfigAction action) {
		this.element = element;
		this.action = action;
	}

	public HMDevice getElement() {
		return element;
	}

	public void setElement(HMDevice element) {
		this.element = element;
	}

	public ConfigAction getAction() {
		return action;
	}

	public void setAction(ConfigAction action) {
		this.action = action;
	}
}
