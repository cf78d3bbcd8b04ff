package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_ACL table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_ACL"
 */
public abstract class BaseAcBackupAcl implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupAcl";
	public static String PROP_ID = "id";
	public static String PROP_RULES = "rules";

	// constructors
	public BaseAcBackupAcl() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupAcl(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupAclRule> rules;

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

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupAclRule> getRules() {
		return rules;
	}

	public void setRules(Set<ae.galdetor.arena.networkManager.db.model.AcBackupAclRule> rules) {
		this.rules = rules;
	}

	public void addTorules(ae.galdetor.arena.networkManager.db.model.AcBackupAclRule obj) {
		if (null == getRules())
			setRules(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupAclRule>());
		getRules().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupAcl))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupAcl o = (ae.galdetor.arena.networkManager.db.model.AcBackupAcl) obj;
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
