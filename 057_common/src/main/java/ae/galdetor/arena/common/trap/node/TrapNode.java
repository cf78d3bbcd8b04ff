package ae.galdetor.arena.common.trap.node;

import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;

import java.io.Serializable;

/**
 * A trap (notification) known from a MIB file: its oid (dotted with a leading dot), name, SNMPv1
 * generic type (0-5 for the six generic traps, 6 for enterprise-specific ones), description, module,
 * whether it comes from a custom MIB, the names of its variable bindings and its severity.
 */
public class TrapNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oid;
	private String description;
	private short generic = 6;
	private String detailDesc;
	private String moduleName;
	private boolean customTrap;
	private String[] varbindings;
	private ArenaAlertSeverityLevel trapSeverity;

	public TrapNode() {
	}

	/**
	 * @param name the trap's name in the MIB; the description is its words, e.g. "linkDown" gives
	 *            "Link Down" and "wsManagedAPEth1Up" gives "Ws Managed AP Eth1 Up", as the trap
	 *            listener compares them
	 */
	public TrapNode(String oid, String name, short generic) {
		this.oid = oid;
		String words = name.replaceAll("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", " ");
		this.description = Character.toUpperCase(words.charAt(0)) + words.substring(1);
		this.generic = generic;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public short getGeneric() {
		return generic;
	}

	public void setGeneric(short generic) {
		this.generic = generic;
	}

	public String getDetailDesc() {
		return detailDesc;
	}

	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public boolean isCustomTrap() {
		return customTrap;
	}

	public void setCustomTrap(boolean customTrap) {
		this.customTrap = customTrap;
	}

	public String[] getVarbindings() {
		return varbindings;
	}

	public void setVarbindings(String[] varbindings) {
		this.varbindings = varbindings;
	}

	public ArenaAlertSeverityLevel getTrapSeverity() {
		return trapSeverity;
	}

	public void setTrapSeverity(ArenaAlertSeverityLevel trapSeverity) {
		this.trapSeverity = trapSeverity;
	}

	public String toString() {
		return description + " (" + oid + ")";
	}
}
