/*
 * Writes IP access lists and their entries to a device over SNMP by giving the parent DCNAclConfig
 * per-variant tables of MIB bindings. An ACL is one of four variants: standard or extended, each
 * either numbered or named. Each variant has its own MibObjectMapping list and status OID, and the
 * constructor builds them all once. The overridden hooks getEntries, getMappingList, getStatusOid
 * and processAce pick the variant from the ACL's class and isNameType. processAce sends each entry
 * to the inherited seven-argument commitACE with that variant's list and status OID.
 * custmoizeValue rewrites port-operator values and drops -1 values, passing anything else to the
 * parent's version.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpStandardAcl;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Any ACL that is not an IpStandardAcl is treated as an IpExtendedAcl throughout, so a new
 * IpMacAcl subtype reaching these hooks would fall into the extended branch or fail a cast.
 */
public class DCNIpAcl extends DCNAclConfig
{

	// ******************************************************************************************
	// oids for standard numbered acl
	// ******************************************************************************************
	final List<MibObjectMapping> standardNumAcl = new ArrayList<MibObjectMapping>(
			5);
	/**
	 * Status OID for standard numbered rows; like every OID here it ends in .0, and it sits in the
	 * same .3.2 subtree as the standard numbered columns, at column 6.
	 */
	final SnmpOid numStandardStatusOid = new SnmpOid(
			".1.3.6.1.4.1.259.8.1.2.100.10.1.3.2.6.0");

	// ******************************************************************************************
	// oids for standard Named acl
	// ******************************************************************************************
	final List<MibObjectMapping> standardNamedAcl = new ArrayList<MibObjectMapping>(
			5);
	/**
	 * Status OID for standard named rows: column 6 of the .4.2 subtree, matching the columns in
	 * standardNamedAcl.
	 */
	final SnmpOid namedStandardStatusOid = new SnmpOid(
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.2.6.0");

	// ******************************************************************************************
	// oids for extended Named acl
	// ******************************************************************************************
	final List<MibObjectMapping> extendedNamedAcl = new ArrayList<MibObjectMapping>(
			15);

	/**
	 * Extended variants keep their status at column 24, past the 23 data columns their mapping
	 * lists reach.
	 */
	final SnmpOid extendedNamedStatusOid = new SnmpOid(
			".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.24.0");

	// ******************************************************************************************
	// oids for extended numbered acl
	// ******************************************************************************************
	final List<MibObjectMapping> extendedNumberedAcl = new ArrayList<MibObjectMapping>(
			15);

	/**
	 * Numbered extended rows live under .3.4, while named extended rows use .4.3.
	 */
	final SnmpOid extendedNumberedStatusOid = new SnmpOid(
			".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.24.0");

	/**
	 * Chooses the same list and status OID that getMappingList and getStatusOid return, so the
	 * three selections must be kept in step when a variant is added or renumbered.
	 */
	private void commitACE(ISnmpHelper snmpHelper, IpAcl acl,
			IpAcEntry newEntry, boolean newAce) throws SnmpException
	{

		// Chosen by two tests: the class picks standard or extended, and isNameType picks named or
		// numbered.
		List<MibObjectMapping> mappingList;
		SnmpOid statusOid;
		// For example, an IpStandardAcl whose isNameType is false resolves to standardNumAcl and
		// numStandardStatusOid.
		if (acl instanceof IpStandardAcl)
		{
			mappingList = acl.isNameType() ? standardNamedAcl : standardNumAcl;
			statusOid = acl.isNameType() ? namedStandardStatusOid
					: numStandardStatusOid;
		}
		else
		{
			// extended acl
			mappingList = acl.isNameType() ? extendedNamedAcl
					: extendedNumberedAcl;
			// Any ACL that is not an IpStandardAcl lands here, including any future subtype.
			statusOid = acl.isNameType() ? extendedNamedStatusOid
					: extendedNumberedStatusOid;

		}

		// isNameType is passed on as well, so the inherited method also knows whether the list
		// identifier is a name or a number.
		commitACE(snmpHelper, acl, newEntry, mappingList, statusOid,
				acl.isNameType(), newAce);

	}

	/**
	 * Fills the four lists once; the capacities given to the ArrayLists are only starting sizes,
	 * so the extended lists hold 19 bindings although they start at 15. Each binding pairs a
	 * feature number (or an int array path such as {9, 2}) with a typed OID and an EClass. Only
	 * the first binding in each list, the ACL number or name, is tagged with the IpAcl class; all
	 * later ones use IpAcEntry.
	 */
	public DCNIpAcl()
	{
		// standard numbered acl

		// Index
		standardNumAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.2.1.0"),
				AclPackage.eINSTANCE.getIpAcl()));
		// sequence
		standardNumAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.2.2.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// action
		standardNumAcl.add(new MibObjectMapping(
				5,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.2.4.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Host
		standardNumAcl.add(new MibObjectMapping(
				6,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.2.5.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Named standard acl
		// acl Name
		standardNamedAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 4,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.2.1.0"),
				AclPackage.eINSTANCE.getIpAcl()));
		// sequence
		standardNamedAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.2.2.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// action
		standardNamedAcl.add(new MibObjectMapping(
				5,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.2.4.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Host
		standardNamedAcl.add(new MibObjectMapping(
				6,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.2.5.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Extended Named acl
		// acl Name
		extendedNamedAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 4,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.1.0"),
				AclPackage.eINSTANCE.getIpAcl()));
		// sequence
		extendedNamedAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.3.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// action
		extendedNamedAcl.add(new MibObjectMapping(
				5,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.5.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// protocol
		extendedNamedAcl.add(new MibObjectMapping(
				6,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.6.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Host
		extendedNamedAcl.add(new MibObjectMapping(
				7,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.8.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Host Mask
		extendedNamedAcl.add(new MibObjectMapping(
				8,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.9.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Feature 11 is bound to column 10 and feature 10 to column 11, so this pair is crossed
		// relative to the surrounding ascending order; keep that pairing if columns are edited.
		extendedNamedAcl.add(new MibObjectMapping(
				11,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.10.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Column 12 is skipped; the int-array bindings that follow start at column 13.
		extendedNamedAcl.add(new MibObjectMapping(
				10,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.11.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Port Operator
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 2 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.13.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Port Numeric Low
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 3 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.14.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Port Numeric High
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 4 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.15.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Destination Port Operator
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 5 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.16.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Destination Port Numeric Low
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 6 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.17.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Destination Port Numeric High
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 7 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.18.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// rx icmp type
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 8 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.19.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// rx icmp code
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 11 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.20.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// established
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 12 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.21.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// fin
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 13 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.22.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// syn
		extendedNamedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 14 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.4.3.23.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Extended numbered acl
		// acl No
		extendedNumberedAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.1.0"),
				AclPackage.eINSTANCE.getIpAcl()));
		// sequence
		extendedNumberedAcl.add(new MibObjectMapping(
				2,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.3.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// action
		extendedNumberedAcl.add(new MibObjectMapping(
				5,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.5.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// protocol
		extendedNumberedAcl.add(new MibObjectMapping(
				6,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.6.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Host
		extendedNumberedAcl.add(new MibObjectMapping(
				7,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.8.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Host Mask
		extendedNumberedAcl.add(new MibObjectMapping(
				8,
				createSnmpValueType((byte) 64,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.9.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Same crossed pairing as the named list: feature 11 goes to column 10 and feature 10 to
		// column 11.
		extendedNumberedAcl.add(new MibObjectMapping(
				11,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.10.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// As in the named list, column 12 has no binding and the path bindings start at column 13.
		extendedNumberedAcl.add(new MibObjectMapping(
				10,
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.11.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Port Operator
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 2 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.13.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Port Numeric Low
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 3 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.14.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));
		// Source Port Numeric High
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 4 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.15.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Destination Port Operator
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 5 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.16.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Destination Port Numeric Low
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 6 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.17.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// Destination Port Numeric High
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 7 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.18.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// rx icmp type
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 8 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.19.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// rx icmp code
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 11 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.20.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// established
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 12 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.21.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// fin
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 13 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.22.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

		// syn
		extendedNumberedAcl.add(new MibObjectMapping(
				new int[]
				{ 9, 14 },
				createSnmpValueType((byte) 2,
						".1.3.6.1.4.1.259.8.1.2.100.10.1.3.4.23.0"),
				AclPackage.eINSTANCE.getIpAcEntry()));

	}

	/**
	 * Supplies the list of entries the parent walks for an ACL, taken from the standard or
	 * extended entry collection.
	 */
	@Override
	protected List<AccessEntry> getEntries(IpMacAcl acl)
	{
		if (acl instanceof IpStandardAcl)
		{
			// Returns the model's own list rather than a copy, so changes made by a caller reach
			// the ACL.
			return ((IpStandardAcl) acl).getIpStdAcEntries();
		}
		else
		{
			// extended acl
			return ((IpExtendedAcl) acl).getIpExtAcEntries();
		}
	}

	/**
	 * Bridges the parent's generic types to the IP-specific commitACE; the casts throw
	 * ClassCastException if a non-IP ACL or entry is passed.
	 */
	@Override
	protected void processAce(ISnmpHelper snmpHelper, IpMacAcl acl,
			AccessEntry ace, String sfTokens, boolean newAce) throws SnmpException
	{
		commitACE(snmpHelper, (IpAcl) acl, (IpAcEntry) ace, newAce);
	}

	/**
	 * Adjusts a single value before it is written; sf is the feature path to the value, and only
	 * its last feature is examined.
	 */
	@Override
	protected String custmoizeValue(EObject entry, EStructuralFeature[] sf,
			Object value)
	{
		// sf must be non-empty, or this index of -1 throws; value must be non-null, since both
		// branches call toString on it.
		EStructuralFeature lastSf = sf[sf.length - 1];
		// Both the source-port and destination-port operators receive the same translation.
		if (AclPackage.eINSTANCE.getExtenedAceProtocolOptions_SourcePortOperator()
				.equals(lastSf)
				||

				AclPackage.eINSTANCE.getExtenedAceProtocolOptions_DestPortOperator()
						.equals(lastSf))
		{
			String str = value.toString();
			// The model value is compared as text, so an Integer 2 and a String "2" both match.
			if (str.equals(String.valueOf(2)))
			{
				// A model operator of 2 is written to the device as 3.
				return "3";
			}
			else
			{
				// Every other operator value, for example 0 or 1, becomes 5, so only the value 2
				// keeps a distinct device code.
				return "5";
			}

		}
		else if (String.valueOf(-1).equals(value.toString()))
		{
			// -1 for any other feature produces null instead of a value; port operators never
			// reach this branch, even when their value is -1.
			return null;
		}
		else
		{
			// All remaining values, for example a port number of 80, are formatted by the parent.
			return super.custmoizeValue(entry, sf, value);
		}
	}

	/**
	 * Used by the parent to get the column bindings for an ACL; it follows the same
	 * standard/extended and named/numbered choice as commitACE.
	 */
	@Override
	protected List<MibObjectMapping> getMappingList(IpMacAcl acl)
	{
		if (acl instanceof IpStandardAcl)
		{
			// The named and numbered lists differ in their first binding: the name column is
			// created with type byte 4, the number column with byte 2.
			return acl.isNameType() ? standardNamedAcl : standardNumAcl;
		}
		else
		{
			// extended acl
			return acl.isNameType() ? extendedNamedAcl : extendedNumberedAcl;
		}
	}

	/**
	 * Returns the row-status OID matching the list from getMappingList, so for any ACL the two
	 * always refer to the same MIB subtree.
	 */
	@Override
	protected SnmpOid getStatusOid(IpMacAcl acl)
	{
		if (acl instanceof IpStandardAcl)
		{
			// For example, a named IpStandardAcl gives namedStandardStatusOid under .4.2, the same
			// subtree as standardNamedAcl.
			return acl.isNameType() ? namedStandardStatusOid
					: numStandardStatusOid;
		}
		else
		{
			// extended acl
			return acl.isNameType() ? extendedNamedStatusOid
					: extendedNumberedStatusOid;
		}
	}

}
