/*
 * Base for devices whose ACL entries are SNMP table rows driven by a status column: adding writes
 * create, the field values, then activate; removing writes the field values, then destroy.
 * Subclasses supply the status OID and column mappings for each ACL. deleteAcl and modifyAcl open
 * a helper, pass each entry through processAce to commitACE, and release the helper in a finally
 * block. Binding interfaces and reading ACLs back throw UnsupportedOperationException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class DCNAclConfig extends AclConfig {
	/**
	 * Integer values commitACE writes to the status column to open, activate or remove a row.
	 */
	protected final int CREATE_AND_WAIT = 0, ACTIVATE = 1, DESTROY = 2;

	public void bindInterfaces(String ipAddress, IpMacAcl acl,
			Number[] ifIdx, boolean isInAcl) throws ConfModelException {
		
		throw new UnsupportedOperationException("not supported for this device");
	}
	
	public void unbindInterfaces(String ipAddress, IpMacAcl acl,
			Number[] ifIdx, boolean isInAcl) throws ConfModelException {
		
		throw new UnsupportedOperationException("not supported for this device");
	}

	public void modifyAcl(String ipAddress, IpMacAcl acl,
			Collection<AccessEntry> addedEntries,
			Collection<AccessEntry> removedEntries) throws ConfModelException {
		// This class's processAce does not read the index, so -1 only reaches overrides that do.
		String aclIndex = -1  + "";
		ISnmpHelper helper = null;
		try {
			// The helper is created only when there is something to send and is reused for
			// removals; additions run first, and with both collections null or empty no SNMP call
			// is made.
			if (addedEntries != null && !addedEntries.isEmpty()) {
				helper = createHelper(ipAddress, true);
				for (AccessEntry entry : addedEntries)
					processAce(helper, acl, entry, aclIndex, true);

			}
			if (removedEntries != null && !removedEntries.isEmpty()) {
				helper = (helper == null) ? createHelper(ipAddress, true)
						: helper;
				for (AccessEntry entry : removedEntries)
					processAce(helper, acl, entry, aclIndex, false);

			}

		} catch (SnmpException ex) {
			throw new ConfModelException("could not config the device", ex);
		} finally {
			if (helper != null)
				helper.disposeTarget();
		}
	}

	public IpMacAcl retrieveAcl(String ipaddress, String aclName) {
		throw new UnsupportedOperationException("not supported for this device");
	}

	public List<IpMacAcl> retrieveAcls(String ipaddress, int type) {
		throw new UnsupportedOperationException("not supported for this device");
	}

	protected abstract SnmpOid getStatusOid(IpMacAcl definition);

	protected String getLatestIndex(ISnmpHelper helper, SnmpOid columnOid) {
		return "1";
	}

	protected String custmoizeValue(EObject object,
			EStructuralFeature[] eFeatures, Object value) {
		// Only the last feature of the path is checked: for an action, "0" becomes "1" and any
		// other value "0"; other features go to the parent.
		if (eFeatures[eFeatures.length - 1]
				.equals(AclPackage.eINSTANCE.getAccessEntry_AclAction())) {

			// the device uses the inverted action value
			return value.toString().equals(String.valueOf(0)) ? "1" : "0";
		}

		return super.custmoizeValue(object, eFeatures, value);
	}

	protected abstract List<MibObjectMapping> getMappingList(
			IpMacAcl definition);

	/**
	 * Hook run before the entries of a deleted ACL; its result is the index handed to processAce
	 * and processAclAfterAce. By default it returns "0" and the after-hook does nothing.
	 */
	protected String processAclBeforeAce(ISnmpHelper helper,
			IpMacAcl definition, boolean adding) throws SnmpException {

		return "0";
	}

	protected void processAclAfterAce(ISnmpHelper helper, IpMacAcl definition,
			String aclIndex, boolean adding) throws SnmpException {

	}

	public boolean deleteAcl(String ipAddress, IpMacAcl acl)
			throws ConfModelException {
		
		List<AccessEntry> entries = getEntries(acl);
		// An ACL with no entries is rejected before any helper is created.
		Assert.isLegal(entries != null && !entries.isEmpty(), " could not be null or empty");
		ISnmpHelper helper = createHelper(ipAddress, true);
		try {
			String aclIndex = processAclBeforeAce(helper, acl, false);

			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				AccessEntry ace = (AccessEntry) iterator.next();
				processAce(helper, acl, ace, aclIndex, false);

			}
		

			processAclAfterAce(helper, acl, aclIndex, false);
			return true;
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure device ", e);

		} finally {
			helper.disposeTarget();
		}

	}

	/**
	 * Resets the extra value types first, then each mapped column, with one SET per value.
	 */
	void cleanMibValues(ISnmpHelper helper, List<MibObjectMapping> list,
			ISnmpValueType[] others) {
		for (int i = 0; i < others.length; i++)
			cleanSnmpValue(helper, others[i]);

		for (MibObjectMapping mibObjectMapping : list) {
			ISnmpValueType snmpValue = mibObjectMapping.getSnmpValueType();
			cleanSnmpValue(helper, snmpValue);

		}

	}

	private void cleanSnmpValue(ISnmpHelper helper, ISnmpValueType snmpValue) {
		ISnmpValue value = null;
		try {

			if (snmpValue.getValueType() == 2)
				value = snmpValue.createValue("0");
			if (snmpValue.getValueType() == 64)
				value = snmpValue.createValue("0.0.0.0");

			if (value != null)
				helper.set(value);
		} catch (Exception e) {
			try {
				if (value != null && value.getValueType() == 2) {
					value = value.createValue("1");
					helper.set(value);
				}

			} catch (Exception ex) {

			}

		}

	}

	protected void processAce(ISnmpHelper helper, IpMacAcl definition,
			AccessEntry ace, String index, boolean adding)
			throws SnmpException {
		List<MibObjectMapping> list = getMappingList(definition);

		// commit ace
		commitACE(helper, definition, ace, list, getStatusOid(definition),
				definition.isNameType(), adding);
	}

	protected void commitACE(ISnmpHelper helper, IpMacAcl definition,
			AccessEntry ace, List<MibObjectMapping> list, SnmpOid statusOid,
			boolean named, boolean adding) throws SnmpException {
		// When adding, the list becomes status 0, the mapped field values, status 1; when
		// removing, the field values, then status 2.
		List<ISnmpValue> values = new ArrayList<ISnmpValue>(list.size());
		if (adding) {
			values.add(SnmpElementFactory.getInstance().createSnmpValue(
					statusOid, (byte) 2, CREATE_AND_WAIT));

		}

		generateSnmpValues(definition, ace, list, values);
		values.add(SnmpElementFactory.getInstance().createSnmpValue(statusOid,
				(byte) 2, adding ? ACTIVATE : DESTROY));

		// The status column and every mapped column are reset by separate SETs first; the built
		// values then go out together in one SET.
		cleanMibValues(helper, list,
				new ISnmpValueType[] { SnmpElementFactory.getInstance()
						.createSnmpValueType(statusOid, (byte) 2) });
		helper.set(values.toArray(new ISnmpValue[values.size()]));

	}

}
