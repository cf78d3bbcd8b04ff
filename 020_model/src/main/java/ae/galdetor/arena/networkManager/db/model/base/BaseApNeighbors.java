package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AP_NEIGHBORS table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AP_NEIGHBORS"
 */
public abstract class BaseApNeighbors implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ApNeighbors";
	public static String PROP_ID = "id";
	public static String PROP_AP = "ap";
	public static String PROP_RECORD_TIME = "recordTime";

	// constructors
	public BaseApNeighbors() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseApNeighbors(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device ap;
	private Date recordTime;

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

	public ae.galdetor.arena.networkManager.db.model.Device getAp() {
		return ap;
	}

	public void setAp(ae.galdetor.arena.networkManager.db.model.Device ap) {
		this.ap = ap;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ApNeighbors))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ApNeighbors o = (ae.galdetor.arena.networkManager.db.model.ApNeighbors) obj;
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
