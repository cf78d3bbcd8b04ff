package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_perspective_actionset table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_perspective_actionset"
 */
public abstract class BasePerspectiveActionset implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "PerspectiveActionset";
	public static String PROP_ID = "id";
	public static String PROP_ROLE = "role";
	public static String PROP_PERSPECTIVE_ID = "perspectiveId";
	public static String PROP_ACTIONSET_ID = "actionsetId";

	// constructors
	public BasePerspectiveActionset() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BasePerspectiveActionset(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.db.model.Role role;
	private String perspectiveId;
	private String actionsetId;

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

	public ae.galdetor.arena.db.model.Role getRole() {
		return role;
	}

	public void setRole(ae.galdetor.arena.db.model.Role role) {
		this.role = role;
	}

	public String getPerspectiveId() {
		return perspectiveId;
	}

	public void setPerspectiveId(String perspectiveId) {
		this.perspectiveId = perspectiveId;
	}

	public String getActionsetId() {
		return actionsetId;
	}

	public void setActionsetId(String actionsetId) {
		this.actionsetId = actionsetId;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.PerspectiveActionset))
			return false;
		else {
			ae.galdetor.arena.db.model.PerspectiveActionset o = (ae.galdetor.arena.db.model.PerspectiveActionset) obj;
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
