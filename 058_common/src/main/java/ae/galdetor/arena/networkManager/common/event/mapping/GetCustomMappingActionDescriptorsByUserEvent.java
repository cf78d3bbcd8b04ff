package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor;
import java.util.List;

/**
 * The custom mapping action descriptors of a user.
 */
public class GetCustomMappingActionDescriptorsByUserEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Custommappingactiondescriptor> customMappingActionDescriptors;

	public List<Custommappingactiondescriptor> getCustomMappingActionDescriptors() {
		return customMappingActionDescriptors;
	}

	public void setCustomMappingActionDescriptors(List<Custommappingactiondescriptor> customMappingActionDescriptors) {
		this.customMappingActionDescriptors = customMappingActionDescriptors;
	}
}
