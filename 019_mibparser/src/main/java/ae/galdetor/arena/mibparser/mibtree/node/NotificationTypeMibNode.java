package ae.galdetor.arena.mibparser.mibtree.node;

/**
 * A NOTIFICATION-TYPE (trap) node of the MIB tree: its status, the names of the objects it carries
 * (comma separated) and its description.
 */
public class NotificationTypeMibNode extends MibNode {
	private String status;
	private String objects;
	private String description;

	public NotificationTypeMibNode(final String oidStr) {
		super(oidStr);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public String getObjects() {
		return objects;
	}

	public void setObjects(final String objects) {
		this.objects = objects;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}
}
