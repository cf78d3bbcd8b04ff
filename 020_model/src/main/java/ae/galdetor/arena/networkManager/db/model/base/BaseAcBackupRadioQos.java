package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_RADIO_QOS table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_RADIO_QOS"
 */
public abstract class BaseAcBackupRadioQos implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupRadioQos";
	public static String PROP_ID = "id";
	public static String PROP_RADIO = "radio";
	public static String PROP_QOS = "qos";
	public static String PROP_AP_EDCAAIFS = "apEdcaaifs";
	public static String PROP_AP_EDCA_MIN_CONTENTION_WINDOW = "apEdcaMinContentionWindow";
	public static String PROP_AP_EDCA_MAX_CONTENTION_WINDOW = "apEdcaMaxContentionWindow";
	public static String PROP_AP_EDCA_MAX_BURST = "apEdcaMaxBurst";
	public static String PROP_STATION_EDCAAIFS = "stationEdcaaifs";
	public static String PROP_STATION_EDCA_MIN_CONTENTION_WINDOW = "stationEdcaMinContentionWindow";
	public static String PROP_STATION_EDCA_MAX_CONTENTION_WINDOW = "stationEdcaMaxContentionWindow";
	public static String PROP_STATION_EDCATXOP_LIMIT = "stationEdcatxopLimit";

	// constructors
	public BaseAcBackupRadioQos() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupRadioQos(Long id) {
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
	private Integer qos;
	private Integer apEdcaaifs;
	private Integer apEdcaMinContentionWindow;
	private Integer apEdcaMaxContentionWindow;
	private Integer apEdcaMaxBurst;
	private Integer stationEdcaaifs;
	private Integer stationEdcaMinContentionWindow;
	private Integer stationEdcaMaxContentionWindow;
	private Integer stationEdcatxopLimit;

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

	public Integer getQos() {
		return qos;
	}

	public void setQos(Integer qos) {
		this.qos = qos;
	}

	public Integer getApEdcaaifs() {
		return apEdcaaifs;
	}

	public void setApEdcaaifs(Integer apEdcaaifs) {
		this.apEdcaaifs = apEdcaaifs;
	}

	public Integer getApEdcaMinContentionWindow() {
		return apEdcaMinContentionWindow;
	}

	public void setApEdcaMinContentionWindow(Integer apEdcaMinContentionWindow) {
		this.apEdcaMinContentionWindow = apEdcaMinContentionWindow;
	}

	public Integer getApEdcaMaxContentionWindow() {
		return apEdcaMaxContentionWindow;
	}

	public void setApEdcaMaxContentionWindow(Integer apEdcaMaxContentionWindow) {
		this.apEdcaMaxContentionWindow = apEdcaMaxContentionWindow;
	}

	public Integer getApEdcaMaxBurst() {
		return apEdcaMaxBurst;
	}

	public void setApEdcaMaxBurst(Integer apEdcaMaxBurst) {
		this.apEdcaMaxBurst = apEdcaMaxBurst;
	}

	public Integer getStationEdcaaifs() {
		return stationEdcaaifs;
	}

	public void setStationEdcaaifs(Integer stationEdcaaifs) {
		this.stationEdcaaifs = stationEdcaaifs;
	}

	public Integer getStationEdcaMinContentionWindow() {
		return stationEdcaMinContentionWindow;
	}

	public void setStationEdcaMinContentionWindow(Integer stationEdcaMinContentionWindow) {
		this.stationEdcaMinContentionWindow = stationEdcaMinContentionWindow;
	}

	public Integer getStationEdcaMaxContentionWindow() {
		return stationEdcaMaxContentionWindow;
	}

	public void setStationEdcaMaxContentionWindow(Integer stationEdcaMaxContentionWindow) {
		this.stationEdcaMaxContentionWindow = stationEdcaMaxContentionWindow;
	}

	public Integer getStationEdcatxopLimit() {
		return stationEdcatxopLimit;
	}

	public void setStationEdcatxopLimit(Integer stationEdcatxopLimit) {
		this.stationEdcatxopLimit = stationEdcatxopLimit;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos o = (ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos) obj;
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
