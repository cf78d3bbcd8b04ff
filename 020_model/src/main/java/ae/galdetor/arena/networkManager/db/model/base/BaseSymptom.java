package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_SYMPTOM table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SYMPTOM"
 */
public abstract class BaseSymptom implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Symptom";
	public static String PROP_ID = "id";
	public static String PROP_FAULT = "fault";

	// constructors
	public BaseSymptom() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSymptom(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Fault fault;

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

	public ae.galdetor.arena.networkManager.db.model.Fault getFault() {
		return fault;
	}

	public void setFault(ae.galdetor.arena.networkManager.db.model.Fault fault) {
		this.fault = fault;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Symptom))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Symptom o = (ae.galdetor.arena.networkManager.db.model.Symptom) obj;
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
