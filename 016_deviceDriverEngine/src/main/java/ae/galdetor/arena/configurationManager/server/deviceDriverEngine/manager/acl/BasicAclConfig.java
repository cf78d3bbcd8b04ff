package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.Map;

/**
 * Super class of configuration for 1K Based MAC access control. To be used by 1K DDEs which
 * work with basic Mac access control (eg. DES-3010F using standard ethernet type only)
 * TODO: Sub oids can be separated to be more generic (eg. <code>srcAddressAdminStatusOidSuffix</code>) 
 */
public abstract class BasicAclConfig implements IDeviceConfig {

	// entry OID
	protected final String sourceAddressEntryOidSuffix = "2.4.0.2.1";

	/**
	 * All OID suffixes here are relative; getOid places them under the prefix set in run.
	 */
	protected final String destAddressEntryOidSuffix = "2.4.1.2.1";

	// admin status OID
	protected final String srcAddressAdminStatusOidSuffix = "2.4.0.1.0";

	protected final String destAddressAdminStatusOidSuffix = "2.4.1.1.0";

	protected final String ethernetTypeAdminStatusOidSuffix = "2.4.2.1.0";

	// ethernet type root oid
	protected final String ethernetTypeRootOidSuffix = "2.4.2.2";

	// attributes
	protected final String srcOperatonOIDSuffix = "2.4.0.2.1.2";

	/**
	 * Both attribute suffixes are columns under sourceAddressEntryOidSuffix.
	 */
	protected final String srcMACOIDSuffix = "2.4.0.2.1.1";

	/**
	 * Provide prefix to use for OID used in the DDE (mainly to retrieve/update value/attribute,
	 * actually not needed but facilitate configuration for 1K DES 3010/3010 (and let ability to
	 * future model to define relative OID or OID given from the SysOid in configuration XML file.
	 */
	protected SnmpOid prefix;

	/**
	 * Unlike AclConfig, this class does not extend SnmpDeviceConfig and has its own SNMPv1 helper.
	 */
	@Override
	public Object run(String ipAddress, String sysOid, Action action, Map<String, String> commands)
			throws ArenaException {
		String command = action.getArg("ACL_COMMAND_ACTION");

		String prefixString = commands.get("prefix");
		if (prefixString == null)
			prefixString = sysOid;
		// The prefix is replaced on every call and kept on the instance. A "prefix" command
		// overrides the device sysOid.
		prefix = new SnmpOid(prefixString);

		// ACL types: 101 inbound, 102 outbound, 103 admin statuses
		if (command.equals("ACL_COMMAND_CREATE")) {
			Integer aclType = (Integer) action.getArgs().get("ACL_TYPE");
			String aclName = (String) action.getArgs().get("ACL_OBJECT");
			// ACL_TYPE is unboxed, so it must be present. Unhandled values do nothing, and the
			// results of the create and delete calls are discarded.
			switch (aclType) {
			case 101:
				createInboudAcl(ipAddress, aclName);
				break;
			case 102:
				createOutboudAcl(ipAddress, aclName);
				break;
			}
		} else if (command.equals("ACL_COMMAND_DELETE")) {
			Integer aclType = (Integer) action.getArgs().get("ACL_TYPE");
			String aclName = (String) action.getArgs().get("ACL_OBJECT");
			switch (aclType) {
			case 101:
				deleteInboudAcl(ipAddress, aclName);
				break;
			case 102:
				deleteOutboudAcl(ipAddress, aclName);
				break;
			}
		} else if (command.equals("ACL_SET_ADMIN_STATUSES")) {
			@SuppressWarnings("unchecked")
			Map<String, Boolean> statuses = (Map<String, Boolean>) action.getArgs().get(
					"ACL_OBJECT");
			setAdminStatuses(ipAddress, statuses);
		} else if (command.equals("ACL_COMMAND_RETRIEVE")) {
			Integer aclType = (Integer) action.getArgs().get("ACL_TYPE");
			switch (aclType) {
			case 101:
				return retrieveInboundAcls(ipAddress);
			case 102:
				return retrieveOutboundAcls(ipAddress);
			case 103:
				// Type 103 is handled only for retrieval.
				return retrieveAdminStatuses(ipAddress);
			}
		}
		// Unknown commands return null instead of throwing, unlike AclConfig.
		return null;
	}

	/**
	 * Set admin statuses.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @param statuses
	 *            map containing status for each acl type (key is a string identifying the type, and
	 *            value is a boolean (true means enabled, else disabled))
	 * @throws ConfModelException
	 *             if an underlying error occurr
	 */
	abstract void setAdminStatuses(String ipAddress, Map<String, Boolean> statuses) throws ConfModelException;

	/**
	 * Retrieve all IN ACLs stored in the given device.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @return list of desired ACLs
	 * @throws ConfModelException
	 *             if an error occurs during snmpSet
	 */
	abstract Object retrieveInboundAcls(String ipAddress) throws ConfModelException;

	/**
	 * Retrieve all OUT ACLs stored in the given device.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @return list of desired ACLs
	 * @throws ConfModelException
	 *             if an error occurs during snmpSet
	 */
	abstract Object retrieveOutboundAcls(String ipAddress) throws ConfModelException;

	/**
	 * Retrieve the admin statuses of the given device.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @return admin statuses
	 * @throws ConfModelException
	 *             if an error occurs during snmpGet
	 */
	abstract Object retrieveAdminStatuses(String ipAddress) throws ConfModelException;

	/**
	 * Create inbound ACL.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @param aclName
	 *            ACL to configure on called device (configure entry in mibs)
	 * @throws ConfModelException
	 *             if an error occurs during snmpSet
	 */
	abstract Object createInboudAcl(String ipAddress, String aclName) throws ConfModelException;

	/**
	 * Create outbound ACL.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @param aclName
	 *            ACL to configure on called device (configure entry in mibs)
	 * @throws ConfModelException
	 *             if an error occurs during snmpSet
	 */
	abstract Object createOutboudAcl(String ipAddress, String aclName) throws ConfModelException;

	/**
	 * Delete inbound ACL.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @param aclName
	 *            ACL to delete on called device (delete entry in mibs)
	 * @throws ConfModelException
	 *             if an error occurs during snmpSet
	 */
	abstract Object deleteInboudAcl(String ipAddress, String aclName) throws ConfModelException;

	/**
	 * Delete outbound ACL.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @param aclName
	 *            ACL to delete on called device (delete entry in mibs)
	 * @throws ConfModelException
	 *             if an error occurs during snmpSet
	 */
	abstract Object deleteOutboudAcl(String ipAddress, String aclName) throws ConfModelException;

	/**
	 * Create helper on given address using SNMP version 1.
	 * 
	 * @param ipAddress
	 *            IP address of target device
	 * @return helper used to interact with device
	 */
	protected ISnmpHelper createHelper(String ipAddress) {
		ISnmpHelper result = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		// Forces version 1 whatever the device supports.
		result.setSnmpVersion(1);
		return result;
	}

	protected SnmpOid getOid(SnmpOid subOid) {
		// Before run has set a prefix, the suffix is used on its own as the OID.
		if (prefix != null)
			return prefix.createSubOid(subOid.getOidString());
		return subOid;
	}

	protected SnmpOid getOid(String subOid) {
		if (prefix != null)
			return prefix.createSubOid(subOid);
		return new SnmpOid(subOid);
	}
}
