package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_PREDICTION table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_PREDICTION"
 */
public abstract class BasePrediction implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Prediction";
	public static String PROP_ID = "id";
	public static String PROP_SYMPTOM_DEFINITION = "symptomDefinition";
	public static String PROP_FAULT_DEFINITION = "faultDefinition";

	// constructors
	public BasePrediction() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BasePrediction(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.SymptomDefinition symptomDefinition;
	private ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition;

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

	public ae.galdetor.arena.networkManager.db.model.SymptomDefinition getSymptomDefinition() {
		return symptomDefinition;
	}

	public void setSymptomDefinition(ae.galdetor.arena.networkManager.db.model.SymptomDefinition symptomDefinition) {
		this.symptomDefinition = symptomDefinition;
	}

	public ae.galdetor.arena.networkManager.db.model.FaultDefinition getFaultDefinition() {
		return faultDefinition;
	}

	public void setFaultDefinition(ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition) {
		this.faultDefinition = faultDefinition;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Prediction))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Prediction o = (ae.galdetor.arena.networkManager.db.model.Prediction) obj;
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
