package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_action_detail table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_action_detail"
 */
public abstract class BaseActionDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ActionDetail";
	public static String PROP_ID = "id";
	public static String PROP_ACTION_ID = "actionId";
	public static String PROP_ROLE_IDS = "roleIds";

	// constructors
	public BaseActionDetail() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseActionDetail(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String actionId;
	private String roleIds;

	/**
	 * Return the unique identifier of this class
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Long id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.ActionDetail))
			return false;
		else {
			ae.galdetor.arena.db.model.ActionDetail o = (ae.galdetor.arena.db.model.ActionDetail) obj;
			if (null == this.getId() || null == o.getId())
				return this == o;
			else
				return (this.getId().equals(o.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}
}
