package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.snmplib.exception.WrongOidFormatException;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An object identifier. Its string form is dotted with a leading dot, e.g. ".1.3.6.1.2.1.1.5.0";
 * it is built from that form (the leading dot may be left out) or from its numbers.
 */
public class SnmpOid implements Serializable, Comparable<SnmpOid> {

	private static final long serialVersionUID = 1L;

	private final int[] value;

	public SnmpOid(String oid) {
		String s = oid == null ? "" : oid.trim();
		if (s.startsWith("."))
			s = s.substring(1);
		if (s.length() == 0)
			throw new WrongOidFormatException("empty oid");
		String[] parts = s.split("\\.");
		value = new int[parts.length];
		try {
			for (int i = 0; i < parts.length; i++) {
				// sub-identifiers are unsigned 32 bit numbers
				value[i] = (int) Long.parseLong(parts[i]);
			}
		} catch (NumberFormatException e) {
			throw new WrongOidFormatException("not a dotted oid: " + oid);
		}
	}

	public SnmpOid(int[] oid) {
		value = oid.clone();
	}

	public int[] toIntArray() {
		return value.clone();
	}

	public int size() {
		return value.length;
	}

	/** @return the oid in dotted form with a leading dot */
	public String getOidString() {
		StringBuilder sb = new StringBuilder();
		for (int v : value) {
			sb.append('.').append(v & 0xFFFFFFFFL);
		}
		return sb.toString();
	}

	/** @return true if child lies strictly below this oid */
	public boolean isChildNode(SnmpOid child) {
		if (child == null || child.value.length <= value.length)
			return false;
		for (int i = 0; i < value.length; i++) {
			if (value[i] != child.value[i])
				return false;
		}
		return true;
	}

	/** @return this oid extended by the dotted sub-oid, e.g. "4.1.0" (a leading dot is allowed) */
	public SnmpOid createSubOid(String subOid) {
		return new SnmpOid(getOidString() + (subOid.startsWith(".") ? "" : ".") + subOid);
	}

	public SnmpOid createSubOid(int subOid) {
		return createSubOid(new int[] { subOid });
	}

	public SnmpOid createSubOid(int[] subOid) {
		int[] oid = new int[value.length + subOid.length];
		System.arraycopy(value, 0, oid, 0, value.length);
		System.arraycopy(subOid, 0, oid, value.length, subOid.length);
		return new SnmpOid(oid);
	}

	/** @return the last sub-identifier, e.g. the ifIndex of an ifTable instance */
	public int getLastRightDigit() {
		return value[value.length - 1];
	}

	/**
	 * @return the instance part of oid below column, e.g. "5" for column .1.3.6.1.2.1.2.2.1.2 and oid
	 *         .1.3.6.1.2.1.2.2.1.2.5
	 */
	public static String getSnmpIndex(SnmpOid column, SnmpOid oid) {
		if (!column.isChildNode(oid))
			throw new WrongOidFormatException(oid + " is not below " + column);
		return oid.getOidString().substring(column.getOidString().length() + 1);
	}

	/** @return the instance part of this oid below column, see getSnmpIndex(SnmpOid, SnmpOid) */
	public String getSnmpIndex(SnmpOid column) {
		return getSnmpIndex(column, this);
	}

	public int compareTo(SnmpOid o) {
		int n = Math.min(value.length, o.value.length);
		for (int i = 0; i < n; i++) {
			if (value[i] != o.value[i])
				return Integer.compareUnsigned(value[i], o.value[i]);
		}
		return value.length - o.value.length;
	}

	public boolean equals(Object obj) {
		return obj instanceof SnmpOid && Arrays.equals(value, ((SnmpOid) obj).value);
	}

	public int hashCode() {
		return Arrays.hashCode(value);
	}

	public String toString() {
		return getOidString();
	}
}
