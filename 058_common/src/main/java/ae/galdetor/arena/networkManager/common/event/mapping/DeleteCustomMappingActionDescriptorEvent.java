package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor;

/**
 * Deletes a custom mapping action descriptor.
 */
public class DeleteCustomMappingActionDescriptorEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Custommappingactiondescriptor customMappingActionDescriptor;

	public DeleteCustomMappingActionDescriptorEvent() {
	}

	public DeleteCustomMappingActionDescriptorEvent(Custommappingactiondescriptor customMappingActionDescriptor) {
		this.customMappingActionDescriptor = customMappingActionDescriptor;
	}

	public Custommappingactiondescriptor getCustomMappingActionDescriptor() {
		return customMappingActionDescriptor;
	}

	public void setCustomMappingActionDescriptor(Custommappingactiondescriptor customMappingActionDescriptor) {
		this.customMappingActionDescriptor = customMappingActionDescriptor;
	}
}
