package ae.galdetor.arena.configurationManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the CM_FILE_DATA table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="CM_FILE_DATA"
 */
public abstract class BaseCMFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "CMFileData";
	public static String PROP_ID = "id";
	public static String PROP_CONTENT = "content";
	public static String PROP_HISTORY = "history";

	// constructors
	public BaseCMFileData() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCMFileData(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private byte[] content;
	private ae.galdetor.arena.configurationManager.db.model.CMFileHistory history;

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

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileHistory getHistory() {
		return history;
	}

	public void setHistory(ae.galdetor.arena.configurationManager.db.model.CMFileHistory history) {
		this.history = history;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.configurationManager.db.model.CMFileData))
			return false;
		else {
			ae.galdetor.arena.configurationManager.db.model.CMFileData o = (ae.galdetor.arena.configurationManager.db.model.CMFileData) obj;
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
