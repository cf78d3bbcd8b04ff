/*
 * Carries a category request and its operation kind as a synchronous event: a whole CMCategory
 * element, a category id, or only the operation. For Create and Delete, the element constructor
 * attaches a new audit record whose description names the element and says whether it is a device
 * or a category.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.event.user.audit.AuditableEvent;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;

public class ConfigCategoryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -8862465029078488284L;
	private CMCategory element;
	private ConfigCRUD action;
	private String mac;
	/**
	 * Stays -1 unless the id constructor or setCategoryId fills it, so -1 marks an event built
	 * without a category id.
	 */
	private long categoryId = -1;
	
	public ConfigCategoryEvent(){}
	
	public ConfigCategoryEvent(CMCategory element, ConfigCRUD action){
		setElement(element);
		setAction(action);
	
		// The element must be non-null for Create and Delete because its isDevice and getName are
		// read; for example, a device named sw1 gives "Add device sw1 to group."
		if(ConfigCRUD.Create.equals(action)) {
			
			setAuditableDetails(new AuditableEvent());
			
			StringBuilder descript = new StringBuilder();
			
			if(element.isDevice())
				descript.append("Add device ").append(element.getName()).append(" to group.");
			else
				descript.append("Add category ").append(element.getName()).append(" to categroy.");
			
			getAuditableDetails().setActionDescription(descript.toString());
		}	
		
		// Like the Create branch, this replaces any audit details set earlier; at most one branch
		// runs because the action equals only one value.
		if(ConfigCRUD.Delete.equals(action)) {
			
			setAuditableDetails(new AuditableEvent());
			
			StringBuilder descript = new StringBuilder();
			
			if(element.isDevice())
				descript.append("Delete device ").append(element.getName()).append(" from group.");
			else
				descript.append("Delete category ").append(element.getName()).append(" from category.");
			
			getAuditableDetails().setActionDescription(descript.toString());
		}
	}
	
	public ConfigCategoryEvent(long id, ConfigCRUD action){
		setCategoryId(id);
		setAction(action);
	}
	
	public ConfigCategoryEvent(ConfigCRUD action){
		setAction(action);
	}
	
	public CMCategory getElement() {
		return element;
	}

	public void setElement(CMCategory element) {
		this.element = element;
	}

	public ConfigCRUD getAction() {
		return action;
	}

	public void setAction(ConfigCRUD action) {
		this.action = action;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

}
