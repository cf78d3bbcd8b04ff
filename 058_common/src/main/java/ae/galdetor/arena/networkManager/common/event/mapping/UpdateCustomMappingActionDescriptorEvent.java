package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor;

/**
 * Replaces a custom mapping action descriptor.
 */
public class UpdateCustomMappingActionDescriptorEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Custommappingactiondescriptor oldCustomMappingActionDescriptor;

	private Custommappingactiondescriptor newCustomMappingActionDescriptor;

	public UpdateCustomMappingActionDescriptorEvent() {
	}

	public UpdateCustomMappingActionDescriptorEvent(Custommappingactiondescriptor oldCustomMappingActionDescriptor, Custommappingactiondescriptor newCustomMappingActionDescriptor) {
		this.oldCustomMappingActionDescriptor = oldCustomMappingActionDescriptor;
		this.newCustomMappingActionDescriptor = newCustomMappingActionDescriptor;
	}

	public Custommappingactiondescriptor getOldCustomMappingActionDescriptor() {
		return oldCustomMappingActionDescriptor;
	}

	public void setOldCustomMappingActionDescriptor(Custommappingactiondescriptor oldCustomMappingActionDescriptor) {
		this.oldCustomMappingActionDescriptor = oldCustomMappingActionDescriptor;
	}

	public Custommappingactiondescriptor getNewCustomMappingActionDescriptor() {
		return newCustomMappingActionDescriptor;
	}

	public void setNewCustomMappingActionDescriptor(Custommappingactiondescriptor newCustomMappingActionDescriptor) {
		this.newCustomMappingActionDescriptor = newCustomMappingActionDescriptor;
	}
}
