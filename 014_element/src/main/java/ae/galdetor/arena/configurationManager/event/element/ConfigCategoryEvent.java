/*
 * Carries a change to a configuration category as a synchronous event, holding either the category
 * object, just its id, or only the action. Only the constructor that takes a category fills in
 * audit details, and only for Create and Delete, with wording that differs for devices and plain
 * categories.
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
	 * Stays -1 unless the id constructor or setter supplies an id, so -1 means no id was given.
	 */
	private long categoryId = -1;

	public ConfigCategoryEvent() {
	}

	/**
	 * For Create and Delete the element must be non-null, since its isDevice and getName are read;
	 * any other action leaves the audit details unset.
	 */
	public ConfigCategoryEvent(CMCategory element, ConfigCRUD action) {
		this.setElement(element);
		this.setAction(action);

		if (ConfigCRUD.Create.equals(action)) {
			this.setAuditableDetails(new AuditableEvent());
			StringBuilder descript = new StringBuilder();
			if (element.isDevice()) {
				// Each space in a device name becomes a colon, so a name "a b c" is logged as
				// "a:b:c".
				descript.append("Add device ").append(element.getName().replaceAll(" ", ":")).append(" to group.");
			} else {
				descript.append("Add category ").append(element.getName()).append(" to categroy.");
			}
			this.getAuditableDetails().setActionDescription(descript.toString());
		}

		if (ConfigCRUD.Delete.equals(action)) {
			this.setAuditableDetails(new AuditableEvent());
			StringBuilder descript = new StringBuilder();
			if (element.isDevice()) {
				descript.append("Delete device ").append(element.getName().replaceAll(" ", ":")).append(" from group.");
			} else {
				descript.append("Delete category ").append(element.getName()).append(" from category.");
			}
			this.getAuditableDetails().setActionDescription(descript.toString());
		}
	}

	public ConfigCategoryEvent(long id, ConfigCRUD action) {
		this.setCategoryId(id);
		this.setAction(action);
	}

	public ConfigCategoryEvent(ConfigCRUD action) {
		this.setAction(action);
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

	/**
	 * No constructor sets this value, so it is only filled through this setter.
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}
}
