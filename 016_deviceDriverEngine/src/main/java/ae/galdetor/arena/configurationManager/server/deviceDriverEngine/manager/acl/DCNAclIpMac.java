/*
 * Maps extended MAC-IP access lists from the EMF model onto a switch's SNMP MIB objects. It builds
 * two parallel tables of MibObjectMapping entries: one for lists whose isNameType is true and one
 * for the rest. The inherited DCNMacAcl flow calls the overridden hooks below to learn, for a
 * given IpMacAcl, which mapping list and status OID to use, which entries to walk, and how to turn
 * each model value into the text sent for a MIB object. getMappingList and getStatusOid both
 * branch on isNameType, so a list's row objects and its status object always come from the same
 * table.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacIpExtndAcl;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Reuses the DCNMacAcl flow and supplies only the extended MAC-IP tables and the value rules for
 * them.
 */
public class DCNAclIpMac extends DCNMacAcl {
    /**
     * Row objects for name-typed lists, filled once in the constructor with 23 mappings; the
     * initial capacity of 15 is only a sizing hint, so the list grows to hold them all.
     */
    private final List<MibObjectMapping> extendedNamedAcl = new ArrayList<MibObjectMapping>(15);
    /**
     * Status object of the named table, in column 30 under the same ...1.4.5 prefix as the named
     * row objects; getStatusOid returns it for name-typed lists.
     */
    private final SnmpOid extendedNamedStatusOid = new SnmpOid(".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.30.0");
    /**
     * Counterpart of extendedNamedAcl for lists that are not name-typed, with the same 23 feature
     * paths in the same order under the ...1.3.6 prefix.
     */
    private final List<MibObjectMapping> extendedNumberedAcl = new ArrayList<MibObjectMapping>(15);
    /**
     * Status object of the numbered table, column 30 under ...1.3.6, returned when isNameType is
     * false.
     */
    private final SnmpOid extendedNumberedStatusOid = new SnmpOid(".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.30.0");

    public DCNAclIpMac() {
	// The final list fields are initialized right after this super call returns, so the adds below
	// run on empty, non-null lists.
	super(0);
	// Extended named acl
	extendedNamedAcl.add(new MibObjectMapping(2,
		createSnmpValueType((byte) 4, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.1.0"),
		AclPackage.eINSTANCE.getMacIpExtndAcl()));

	// From here on, each mapping is bound to the access entry class rather than to the list class.
	extendedNamedAcl.add(new MibObjectMapping(2,
		createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.3.0"),
		AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	// Entries with paths starting {5, ...} are sent as octet strings.
	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 5, 4 }, createSnmpValueType((byte) 4,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.5.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 5, 5 }, createSnmpValueType((byte) 4,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.6.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	// Column 8 takes path {5, 14} and column 9 takes {5, 13}, so entries follow MIB column order
	// rather than path order. The same happens with {4, 11} and {4, 10} at columns 16 and 17.
	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 5, 14 }, createSnmpValueType((byte) 4,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.8.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 5, 13 }, createSnmpValueType((byte) 4,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.9.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	// Paths {4, 5} through {4, 8} are sent as IpAddress values in columns 11, 12, 14 and 15.
	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 4, 5 }, createSnmpValueType((byte) 64,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.11.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 4, 6 }, createSnmpValueType((byte) 64,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.12.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 4, 7 }, createSnmpValueType((byte) 64,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.14.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 4, 8 }, createSnmpValueType((byte) 64,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.15.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	// Paths {4, 11} and {4, 10} and the {4, 9, x} run below are sent as integers.
	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 4, 11 }, createSnmpValueType((byte) 2,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.16.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNamedAcl
		.add(new MibObjectMapping(new int[] { 4, 10 }, createSnmpValueType((byte) 2,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.17.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	// The eleven {4, 9, x} paths (x = 2 to 8, then 11 to 14) fill columns 19 through 29 in order,
	// ending just before status column 30.
	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 2 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.19.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 3 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.20.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 4 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.21.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 5 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.22.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 6 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.23.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 7 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.24.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 8 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.25.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 11 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.26.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 12 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.27.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 13 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.28.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNamedAcl.add(new MibObjectMapping(new int[] { 4, 9, 14 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.4.5.29.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	// Extended Numbered acl
	extendedNumberedAcl.add(new MibObjectMapping(2,
		createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.1.0"),
		AclPackage.eINSTANCE.getMacIpExtndAcl()));

	// From here the numbered table mirrors the named one entry for entry, with matching paths,
	// types and trailing column numbers. As a result, getMappingList can swap one table for the
	// other without changing which features are written.
	extendedNumberedAcl.add(new MibObjectMapping(2,
		createSnmpValueType((byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.3.0"),
		AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl
		.add(new MibObjectMapping(new int[] { 5, 4 }, createSnmpValueType((byte) 4,
			".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.5.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 5, 5 }, createSnmpValueType((byte) 4,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.6.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 5, 14 }, createSnmpValueType((byte) 4,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.8.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 5, 13 }, createSnmpValueType((byte) 4,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.9.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 5 }, createSnmpValueType((byte) 64,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.11.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 6 }, createSnmpValueType((byte) 64,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.12.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 7 }, createSnmpValueType((byte) 64,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.14.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 8 }, createSnmpValueType((byte) 64,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.15.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 11 }, createSnmpValueType((byte) 2,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.16.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 10 }, createSnmpValueType((byte) 2,
		".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.17.0"), AclPackage.eINSTANCE.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 2 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.19.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 3 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.20.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 4 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.21.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 5 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.22.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 6 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.23.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 7 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.24.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 8 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.25.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 11 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.26.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 12 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.27.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 13 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.28.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));

	extendedNumberedAcl.add(new MibObjectMapping(new int[] { 4, 9, 14 }, createSnmpValueType(
		(byte) 2, ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.6.29.0"), AclPackage.eINSTANCE
		.getMacIpExtndAcEntry()));
    }

    /**
     * Walks only the extended entries of the list. The cast throws ClassCastException if an
     * IpMacAcl that is not a MacIpExtndAcl reaches this driver.
     */
    @Override
    protected List<AccessEntry> getEntries(IpMacAcl acl) {
	return ((MacIpExtndAcl) acl).getMacIpExtndAcEntries();
    }

    /**
     * Chooses the text to send by looking at the last feature of the path. features must hold at
     * least one element and value must be non-null, since both are dereferenced before any check.
     */
    @Override
    protected String custmoizeValue(EObject object, EStructuralFeature[] features, Object value) {

	if (AclPackage.eINSTANCE.getExtenedAceProtocolOptions_SourcePortOperator()
		.equals(features[features.length - 1])
		|| AclPackage.eINSTANCE.getExtenedAceProtocolOptions_DestPortOperator().equals(
		    features[features.length - 1])) {
	    // Port operators are sent to the device as 3 for value 2 and as 5 otherwise
	    String valueText = value.toString();
	    // Example: an operator value of 2 is sent as "3", while 1, 3 or any other value, including
	    // -1, is sent as "5", because the -1 check below is never reached for the two operator
	    // features.
	    return valueText.equals(String.valueOf(2)) ? "3" : "5";
	} else {
	    // For any other feature, a value that prints as "-1" yields null instead of a string, and
	    // the superclass conversion is skipped.
	    if (String.valueOf(-1).equals(value.toString()))
		return null;

	    // All remaining values go through the DCNMacAcl conversion unchanged.
	    return super.custmoizeValue(object, features, value);
	}
    }

    /**
     * Chooses the row mappings by list type. It must stay in step with getStatusOid so that rows
     * and status object address the same table.
     */
    @Override
    protected List<MibObjectMapping> getMappingList(IpMacAcl acl) {
	return acl.isNameType() ? extendedNamedAcl : extendedNumberedAcl;
    }

    /**
     * Name-typed lists get the column 30 object under ...1.4.5, and the others get the one under
     * ...1.3.6.
     */
    @Override
    protected SnmpOid getStatusOid(IpMacAcl acl) {
	return acl.isNameType() ? extendedNamedStatusOid : extendedNumberedStatusOid;
    }
}
