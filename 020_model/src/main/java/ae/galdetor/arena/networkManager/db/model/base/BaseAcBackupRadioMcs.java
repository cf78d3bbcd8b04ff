package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_RADIO_MCS table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_RADIO_MCS"
 */
public abstract class BaseAcBackupRadioMcs implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupRadioMcs";
	public static String PROP_ID = "id";
	public static String PROP_RADIO = "radio";
	public static String PROP_MCS = "mcs";
	public static String PROP_AVAILABLE = "available";

	// constructors
	public BaseAcBackupRadioMcs() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupRadioMcs(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio radio;
	private Integer mcs;
	private Boolean available;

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

	public ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio getRadio() {
		return radio;
	}

	public void setRadio(ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio radio) {
		this.radio = radio;
	}

	public Integer getMcs() {
		return mcs;
	}

	public void setMcs(Integer mcs) {
		this.mcs = mcs;
	}

	public Boolean getAvailable() {
		return available;
	}

	public void setAvailable(Boolean available) {
		this.available = available;
	}

	public Boolean isAvailable() {
		return available;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs o = (ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs) obj;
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
