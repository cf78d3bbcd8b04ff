package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

/**
 * All access controllers.
 */
public class GetAllAccessControllersEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Device> acList;

	public List<Device> getAcList() {
		return acList;
	}

	public void setAcList(List<Device> acList) {
		this.acList = acList;
	}
}
