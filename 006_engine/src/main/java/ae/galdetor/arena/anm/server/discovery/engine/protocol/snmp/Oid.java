package ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.util.SPair;

/**
 * An SNMP object held as a label and a dotted numeric value. toString returns the label only.
 */
public class Oid extends SPair<String, String> {

	private static final long serialVersionUID = 1L;

	private String label;

	private String value;

	/**
	 * Oid Constructor is used to create an Oid instance.
	 * 
	 * @param label
	 *            Property ID for an Oid
	 * @param value
	 *            SNMP Oid value
	 */
	public Oid(String label, String value) {
		this.label = label;
		this.value = value;
	}

	/**
	 * This method is used to get the label of the Oid.
	 * 
	 * @return label of the Oid
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * This method is used to set the label of the Oid.
	 * 
	 * @param label
	 *            Property ID of the Oid given by the user
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * This method is used to get the value of the Oid.
	 * 
	 * @return value of the Oid
	 */
	public String getValue() {
		return value;
	}

	/**
	 * This method is used to set the value of the Oid.
	 * 
	 * @param value
	 *            value of the Oid given by the user
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * This function is used to verify whether two oids are same or not and
	 * returns true or false accordingly.
	 * 
	 * @param oid
	 *            Object to check for equality
	 * @return true if oid is equal, false otherwise
	 */
	@Override
	public boolean equals(Object oid) {
		// A String matches on either field, so "sysName" and ".1.3.6.1.2.1.1.5.0" both equal
		// sysNameOid.
		if (oid instanceof String) {
			return oid.equals(label) || oid.equals(value);
		}
		if (oid instanceof Oid) {
			Oid oidObj = (Oid) oid;
			return label.equals(oidObj.getLabel()) || value.equals(oidObj.getValue());
		}
		// Other objects match when their toString starts with this label. A null argument passes
		// neither instanceof test, reaches here and throws NullPointerException.
		return oid.toString().startsWith(label);
	}

	public Oid getChildOid(String child) {
		// This child is logged and null is returned, so callers must check the result.
		if (child.equals("-1")) {
			DiscoveryLog.log.warn("Invalid child '-1' for OID: " + this);
			return null;
		}
		// For example, ifDescrOid with child "3" gives label ifDescr.3 and value
		// .1.3.6.1.2.1.2.2.1.2.3.
		return new Oid(label + "." + child, value + "." + child);
	}

	@Override
	public String toString() {
		return label;
	}

}
