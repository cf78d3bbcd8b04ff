package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_DEVICE_GROUP_VIEW table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE_GROUP_VIEW"
 */
public abstract class BaseDeviceGroupView implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DeviceGroupView";
	public static String PROP_ID = "id";
	public static String PROP_LOCKED = "locked";
	public static String PROP_LAYOUT = "layout";
	public static String PROP_FOLDER = "folder";
	public static String PROP_SUBNET = "subnet";
	public static String PROP_STRETCH_ENABLED = "stretchEnabled";
	public static String PROP_VIEW_ENABLED = "viewEnabled";
	public static String PROP_HIDDEN = "hidden";
	public static String PROP_MOVEMENT_LOCKED = "movementLocked";
	public static String PROP_X = "x";
	public static String PROP_Y = "y";
	public static String PROP_PARENT_GROUP_VIEW = "parentGroupView";
	public static String PROP_NAME = "name";
	public static String PROP_STATUS = "status";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_BACKGROUND_IMAGE = "backgroundImage";
	public static String PROP_BACKGROUND_COLOR = "backgroundColor";
	public static String PROP_LABEL = "label";
	public static String PROP_COMMENTS = "comments";

	// constructors
	public BaseDeviceGroupView() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDeviceGroupView(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Boolean locked;
	private String layout;
	private Boolean folder;
	private ae.galdetor.arena.networkManager.db.model.Subnet subnet;
	private Boolean stretchEnabled;
	private Boolean viewEnabled;
	private Boolean hidden;
	private Boolean movementLocked;
	private Double x;
	private Double y;
	private ae.galdetor.arena.networkManager.db.model.DeviceGroupView parentGroupView;
	private String name;
	private String status;
	private String description;
	private String backgroundImage;
	private String backgroundColor;
	private String label;
	private String comments;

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

	public Boolean getLocked() {
		return locked;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public Boolean isLocked() {
		return locked;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public Boolean getFolder() {
		return folder;
	}

	public void setFolder(Boolean folder) {
		this.folder = folder;
	}

	public Boolean isFolder() {
		return folder;
	}

	public ae.galdetor.arena.networkManager.db.model.Subnet getSubnet() {
		return subnet;
	}

	public void setSubnet(ae.galdetor.arena.networkManager.db.model.Subnet subnet) {
		this.subnet = subnet;
	}

	public Boolean getStretchEnabled() {
		return stretchEnabled;
	}

	public void setStretchEnabled(Boolean stretchEnabled) {
		this.stretchEnabled = stretchEnabled;
	}

	public Boolean isStretchEnabled() {
		return stretchEnabled;
	}

	public Boolean getViewEnabled() {
		return viewEnabled;
	}

	public void setViewEnabled(Boolean viewEnabled) {
		this.viewEnabled = viewEnabled;
	}

	public Boolean isViewEnabled() {
		return viewEnabled;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public Boolean isHidden() {
		return hidden;
	}

	public Boolean getMovementLocked() {
		return movementLocked;
	}

	public void setMovementLocked(Boolean movementLocked) {
		this.movementLocked = movementLocked;
	}

	public Boolean isMovementLocked() {
		return movementLocked;
	}

	public Double getX() {
		return x;
	}

	public void setX(Double x) {
		this.x = x;
	}

	public Double getY() {
		return y;
	}

	public void setY(Double y) {
		this.y = y;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceGroupView getParentGroupView() {
		return parentGroupView;
	}

	public void setParentGroupView(ae.galdetor.arena.networkManager.db.model.DeviceGroupView parentGroupView) {
		this.parentGroupView = parentGroupView;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.DeviceGroupView))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.DeviceGroupView o = (ae.galdetor.arena.networkManager.db.model.DeviceGroupView) obj;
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
