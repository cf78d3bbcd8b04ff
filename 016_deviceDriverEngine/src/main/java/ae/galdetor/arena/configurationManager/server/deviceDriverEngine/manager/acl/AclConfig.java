package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.SnmpDeviceConfig;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class to provide a base implementation for ACL configuration querying and setting.
 * 
 */
public abstract class AclConfig extends SnmpDeviceConfig implements IDeviceConfig {

	protected AclConfig() {

		super();
	}

	/**
	 * Shared by every subclass, since the field is static.
	 */
	protected static Log log = LogFactory.getLog(AclConfig.class);
	
	/**
	 * Key used to put device sys OID, it may be used if ACL is device-dependant.
	 */
	protected static final String SYS_OID_KEY = "deviceSysOid";

	protected static final String MAX_REPETITIONS_KEY = "maxRepetitions";

	protected static final String NETWORK_DELAY_KEY = "networkDelay";

	public boolean createAcl(String deviceAddress, IpMacAcl acl) throws ConfModelException {
		// Create and delete follow the same steps and differ only by the create flag passed down.
		return createOrDelete(deviceAddress, acl, true);
	}

	public boolean deleteAcl(String deviceAddress, IpMacAcl acl) throws ConfModelException {
		return createOrDelete(deviceAddress, acl, false);
	}

	protected boolean createOrDelete(String deviceAddress, IpMacAcl acl, boolean create)
			throws ConfModelException {
		List<AccessEntry> entries = getEntries(acl);

		// Always built as SNMPv3, so delay and maxRepetitions from init apply to ACL operations.
		ISnmpHelper helper = createHelper(deviceAddress, true);

		try {
			// The index returned here is handed to every ACE step and to the final step. The order
			// before, ACEs, after holds for both create and delete.
			String index = processAclBeforeAce(helper, acl, create);

			// With a null or empty entry list, the ACE steps are skipped but the final step still
			// runs.
			if (entries != null && !entries.isEmpty()) {
				for (AccessEntry entry : entries) {
					processAce(helper, acl, entry, index, create);
				}
			}

			processAclAfterAce(helper, acl, index, create);
		} catch (SnmpException e) {
			// Only SNMP failures are wrapped. A failure stops the remaining steps, and this method
			// does not undo the steps already sent.
			throw new ConfModelException("could not configure device ", e);
		} finally {
			// The helper is disposed on every exit, including runtime exceptions.
			helper.disposeTarget();
		}

		// Never returns false; failure is signalled only by an exception.
		return true;
	}

	/**
	 * Processing to do on the ACL after processing ACEs.
	 * 
	 * @param helper
	 *            helper used to do some SNMP operations on device
	 * @param acl
	 *            the ACL to process
	 * @param index
	 *            the ACL index
	 * @param create
	 *            <code>true</code> if ACL is being created, or <code>false</code> in case it is
	 *            being deleted
	 * @throws SnmpException
	 *             in case of SNMP failure
	 */
	protected abstract void processAclAfterAce(ISnmpHelper helper, IpMacAcl acl, String index, boolean create)
			throws SnmpException;

	/**
	 * Get the list of ACEs.
	 * 
	 * @param acl
	 *            the ACL
	 * @return the list of ACE
	 */
	protected abstract List<AccessEntry> getEntries(IpMacAcl acl);

	/**
	 * Processing to do on the given ACE.
	 * 
	 * @param helper
	 *            helper used to do some SNMP operations on device
	 * @param acl
	 *            the ACL to process
	 * @param entry
	 *            the ACE
	 * @param index
	 *            the ACL index
	 * @param create
	 *            <code>true</code> if ACE is being created, or <code>false</code> in case it is
	 *            being deleted
	 * @throws SnmpException
	 *             in case of SNMP failure
	 */
	protected abstract void processAce(ISnmpHelper helper, IpMacAcl acl, AccessEntry entry, String index,
			boolean create) throws SnmpException;

	/**
	 * Processing to do on the ACL before processing its ACEs.
	 * 
	 * @param helper
	 *            helper used to do some SNMP operations on device
	 * @param acl
	 *            the ACl to process
	 * @param enabled
	 *            <code>true</code> if ACL is being created, or <code>false</code> in case it is
	 *            being deleted
	 * @return the index associated with the ACL
	 * @throws SnmpException
	 *             in case of SNMP failure
	 */
	protected abstract String processAclBeforeAce(ISnmpHelper helper, IpMacAcl acl, boolean enabled)
			throws SnmpException;

	/**
	 * Bind the given ACL to the given interfaces.
	 * 
	 * @param deviceAddress
	 *            address of device that should be configured
	 * @param acl
	 *            ACL to bind
	 * @param interfaces
	 *            list of interfaces
	 * @param ingress
	 *            <code>true</code> for the ingress direction, or <code>false</code> for egress
	 * @throws ConfModelException
	 *             in case of SNMP/EMF exception
	 */
	public abstract void bindInterfaces(String deviceAddress, IpMacAcl acl, Number[] interfaces, boolean ingress)
			throws ConfModelException;

	/**
	 * Unbind the given ACL from the given interfaces.
	 * 
	 * @param deviceAddress
	 *            address of device that should be configured
	 * @param acl
	 *            ACL to unbind
	 * @param interfaces
	 *            list of interfaces
	 * @param ingress
	 *            <code>true</code> for the ingress direction, or <code>false</code> for egress
	 * @throws ConfModelException
	 *             in case of SNMP/EMF exception
	 */
	public abstract void unbindInterfaces(String deviceAddress, IpMacAcl acl, Number[] interfaces, boolean ingress)
			throws ConfModelException;

	/**
	 * Modify the access entries of the given ACL.
	 * 
	 * @param deviceAddress
	 *            address of device that should be configured
	 * @param acl
	 *            the ACL that ACEs belong to
	 * @param added
	 *            ACEs to add
	 * @param removed
	 *            ACEs to remove
	 * @throws ConfModelException
	 *             in case of SNMP/EMF exception
	 */
	public abstract void modifyAcl(String deviceAddress, IpMacAcl acl, Collection<AccessEntry> added,
			Collection<AccessEntry> removed) throws ConfModelException;

	/**
	 * Retrieve list of {@link IpMacAcl} configured within the given device.
	 * 
	 * @param deviceAddress
	 *            address of device that should be configured
	 * @param type
	 *            type of ACL to retrieve (IP or MAC)
	 * @return list of {@link IpMacAcl}
	 * @throws ConfModelException
	 *             in case of SNMP/EMF exception
	 */
	public abstract List<IpMacAcl> retrieveAcls(String deviceAddress, int type) throws ConfModelException;

	/**
	 * Retrieve details about a given {@link IpMacAcl} configured within the given device.
	 * 
	 * @param deviceAddress
	 *            address of device that should be configured
	 * @param name
	 *            name of the IpAcl to retreive
	 * @return an {@link IpMacAcl} representing the ACL, or <code>null</code> if no such IpAcl exists
	 * @throws ConfModelException
	 *             in case of SNMP/EMF exception
	 */
	public abstract IpMacAcl retrieveAcl(String deviceAddress, String name) throws ConfModelException;

	/**
	 * Initialize property values for delay and maxRepetitions if needed
	 * 
	 * @param commands
	 *            commands which could contains the value
	 */
	protected void init(Map<String, String> commands) {
		// we catch and ignore potential format error because default value is
		// ok
		try {
			// A missing key leaves the current value, which may come from an earlier run on the
			// same instance. A non-numeric value is logged and also leaves it unchanged.
			if (commands.get(NETWORK_DELAY_KEY) != null) delay = Integer.parseInt(commands.get(NETWORK_DELAY_KEY));
		} catch (RuntimeException e) {
			log.warn("could not init delay from value " + commands.get(NETWORK_DELAY_KEY));
		}
		try {
			if (commands.get(MAX_REPETITIONS_KEY) != null) maxRepetitions = Integer.parseInt(commands.get(MAX_REPETITIONS_KEY));
		} catch (RuntimeException e) {
			log.warn("could not init maxRepetitions from value " + commands.get(MAX_REPETITIONS_KEY));
		}
	}

	public Object run(String ipAddress, String sysOid, Action action, Map<String, String> commands)
			throws ArenaException {
		// The caller's map is written to, so it must be mutable. An explicit value under this key
		// takes precedence over sysOid.
		if (commands.get(SYS_OID_KEY) == null) {
			commands.put(SYS_OID_KEY, sysOid);
		}
		// Must run before any operation below, because createHelper reads the fields set here.
		init(commands);
		String command = action.getArg("ACL_COMMAND_ACTION");
		if (log.isDebugEnabled()) {
			log.debug("receving new acl query (" + command + ") on device: " + ipAddress + "; to " + this.getClass().getSimpleName());
		}
		// The command must be non-null. Any value not handled below ends in IllegalStateException.
		if (command.equals("ACL_COMMAND_CREATE")) {
			// to be clear, no value will obviously be returned for this command
			createAcl(ipAddress, (IpMacAcl) action.getArgs().get("ACL_OBJECT"));
			return null;
		} else if (command.equals("ACL_COMMAND_DELETE")) {
			deleteAcl(ipAddress, (IpMacAcl) action.getArgs().get("ACL_OBJECT"));
			return null;
		} else if (command.equals("ACL_COMMAND_BIND")) {
			@SuppressWarnings("unchecked")
			Collection<Number> interfaces = (Collection<Number>) action.getArgs().get(
					"ACL_INTERFACE_SET");
			// ACL_INTERFACE_SET must be non-null, and ACL_INGRESS is unboxed, so it must be
			// present.
			bindInterfaces(ipAddress, (IpMacAcl) action.getArgs().get("ACL_OBJECT"),
					interfaces.toArray(new Number[interfaces.size()]),
					(Boolean) action.getArgs().get("ACL_INGRESS"));
			return null;
		} else if (command.equals("ACL_COMMAND_UNBIND")) {
			@SuppressWarnings("unchecked")
			Collection<Number> interfaces = (Collection<Number>) action.getArgs().get(
					"ACL_INTERFACE_SET");
			unbindInterfaces(ipAddress, (IpMacAcl) action.getArgs().get("ACL_OBJECT"),
					interfaces.toArray(new Number[interfaces.size()]),
					(Boolean) action.getArgs().get("ACL_INGRESS"));
			return null;
		} else if (command.equals("ACL_COMMAND_MODIFY")) {
			@SuppressWarnings("unchecked")
			Collection<AccessEntry> added = (Collection<AccessEntry>) action.getArgs().get(
					"ACL_ADDED_ACCESS_ENTRIES");
			@SuppressWarnings("unchecked")
			Collection<AccessEntry> removed = (Collection<AccessEntry>) action.getArgs().get(
					"ACL_REMOVED_ACCESS_ENTRIES");
			modifyAcl(ipAddress, (IpMacAcl) action.getArgs().get("ACL_OBJECT"), added, removed);
			return null;
		} else if (command.equals("ACL_COMMAND_RETRIEVE")) {
			String name = (String) action.getArgs().get("ACL_NAME");
			Object type = action.getArgs().get("ACL_TYPE");
			// A name takes precedence. ACL_TYPE is read only when no name is given, and is parsed
			// from its string form.
			if (name != null)
				return retrieveAcl(ipAddress, name);
			else
				return retrieveAcls(ipAddress, Integer.parseInt(type.toString()));
		} else {
			throw new IllegalStateException("arg are wrong");
		}

	}

}
