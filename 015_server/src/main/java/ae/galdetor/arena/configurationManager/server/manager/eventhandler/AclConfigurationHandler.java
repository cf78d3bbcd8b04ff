/*
 * Serves synchronous ACL events for a configuration server by keeping ACL objects, masks and
 * interface bindings stored through CMDao and SnmpInterfaceDAO in step with devices. Every device
 * call has the same shape: an Action for a delegator chosen from the ACL's concrete type, an args
 * map keyed by ACL_COMMAND_ACTION plus a payload, an ExecuteActionEvent sent through EventManager,
 * then a rethrow of any exception the event carries. Reads can first merge device ACLs into the
 * stored ones by name. Modifies diff entries by id. Attach and detach sets come from
 * calculateAttachDettachIffs. Masks needed by a newly bound ACL are derived from its entries and
 * matched against stored masks.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.CMDao;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.ACLObject;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.ExtenedAceProtocolOptions;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IPAclMask;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpStandardAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpV6ExtndAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpV6StdAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAclMask;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacExtndAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacExtndAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacIpExtndAcl;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.acl.GetAllBasicAclsEvent;
import ae.galdetor.arena.configurationManager.event.acl.PersistBasicAclsEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.acl.IpAclDeviceConfiguration;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.acl.MacAclDeviceConfiguration;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetAllACLObjectsEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.PersistACLObjectEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.AclBiniding;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Server manager that receives ACL events and writes every result back into the event it was
 * given.
 */
public class AclConfigurationHandler extends ServerManager {
	/**
	 * Set by the constructor and read through getInstance; it stays null until a handler is built,
	 * and a second construction replaces the first.
	 */
	private static AclConfigurationHandler INSTANCE = null;

	public AclConfigurationHandler() {
		INSTANCE = this;
	}

	public static AclConfigurationHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Dispatches by comparing the event id with the class names of four event types. An id
	 * matching none of them falls through, and the event is returned unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ArenaEvent handleSynchronousEvent(final ArenaEvent e) throws Exception {
		if (e.getId().equals(GetAllACLObjectsEvent.class.getName())) {
			final GetAllACLObjectsEvent event = (GetAllACLObjectsEvent) e;
			// In synch mode the device is read and the stored ACLs are reconciled with it before
			// the list is returned; otherwise only the stored rows for the device are read.
			if (event.isSynchMode()) {
				event.setAclObjects(synchronize(event.getDeviceIP(), event.getSysOid(), event.getTableName()));
			} else {
				event.setAclObjects(getAllAcls(event.getDeviceIP(), event.getSysOid(), event.getTableName()));
			}
		} else if (e.getId().equals(PersistACLObjectEvent.class.getName())) {
			final PersistACLObjectEvent event = (PersistACLObjectEvent) e;
			// Add, modify and delete are tried in that order, so an event carrying several objects
			// has only the first non-null one applied.
			if (event.getAddObject() != null) {
				ACLObject addedObject = event.getAddObject();
				// The add slot is emptied before any work, so if a later step throws, the event is
				// left with no add object; on success it receives the stored copy.
				event.setAddObject(null);
				// Masks are only stored here, with no device call. A mask equal to a stored one by
				// maskExists, which ignores id, version and device IPs, is rejected.
				if (addedObject instanceof IPAclMask || addedObject instanceof MacAclMask) {
					// Handle ACL Mask
					List<EObject> allMasks = CMDao.getInstance().getAll(
							(addedObject instanceof IPAclMask) ? AclPackage.eINSTANCE.getIPAclMask().getName() : AclPackage.eINSTANCE.getMacAclMask().getName());
					ACLObject existingMask = maskExists(allMasks, addedObject);
					if (existingMask != null) {
						throw new ArenaException("ACL Mask already extists");
					}
					EObject result = CMDao.getInstance().saveAndReturn(addedObject);
					if (result == null) {
						throw new ArenaException("Could not add acl configuration");
					}
					event.setAddObject((ACLObject) result);
				} else {
					EObject result = null;
					// With a device address the ACL is first created on that device and then saved
					// with the address in its device list; without one it is only stored.
					if (event.getIpAddress() != null) {
						result = createConfiguration(addedObject, event.getIpAddress(), event.getSysOid());
					} else {
						result = CMDao.getInstance().saveAndReturn(addedObject);
					}
					if (result == null) {
						throw new ArenaException("Could not add acl configuration");
					}
					event.setAddObject((ACLObject) result);
				}
			} else if (event.getModifyObject() != null) {
				ACLObject mObject = event.getModifyObject();
				event.setModifyObject(null);
				EObject result = null;
				// With an address, entries are diffed and sent to that device. Without one, the
				// row is updated, and an IpMacAcl result is then re-applied to every device in its
				// own list.
				if (event.getIpAddress() != null) {
					result = modify(mObject, event.getIpAddress(), event.getSysOid());
				} else {
					result = CMDao.getInstance().updateAndReturn(mObject);
					if(result instanceof IpMacAcl)
						modify((ACLObject) result);
				}
				if (result == null) {
					throw new ArenaException("Could not add acl configuration");
				}
				event.setModifyObject((ACLObject) result);
			} else if (event.getDeleteObject() != null) {
				// Only IpMacAcl objects are removed from devices first; if that device step
				// throws, the database row is not deleted. Every type then goes through
				// CMDao.delete.
				if (event.getDeleteObject() instanceof IpMacAcl) {
					if (event.getIpAddress() != null) {
						removeACL(event.getDeleteObject(), event.getIpAddress(), event.getSysOid());
					}else {
						delete(event.getDeleteObject());
					}
				}

				// The delete outcome is written to the event before the check, so it is set even
				// when the exception follows.
				boolean isDeleted = CMDao.getInstance().delete(event.getDeleteObject());
				event.setResult(isDeleted);
				if (!isDeleted) {
					throw new ArenaException("Could not delete acl configuration");
				}
			}
		} else if (e.getId().equals(GetAllBasicAclsEvent.class.getName())) {
			final GetAllBasicAclsEvent event = (GetAllBasicAclsEvent) e;
			// Three separate device round trips: ACL_TYPE 101 fills the inbound list, 102 the
			// outbound list and 103 the admin status map. A failure in any one throws, and the
			// later calls do not run.
			event.setInboundAcls((List) retrieve(event.getDeviceIP(), event.getSysOid(), 101));
			event.setOutboundAcls((List) retrieve(event.getDeviceIP(), event.getSysOid(), 102));
			event.setAdminStatuses(retrieveAdminStatuses(event.getDeviceIP(), event.getSysOid()));			
		} else if (e.getId().equals(PersistBasicAclsEvent.class.getName())) {
			final PersistBasicAclsEvent event = (PersistBasicAclsEvent) e;
			// Add, delete and status change are exclusive in that order. Only delete and status
			// change set the result to TRUE; an add leaves the result as it was.
			if(event.getAddedAcl()!=null){
				createBasicAcl(event.getDeviceIP(), event.getSysoid(), event.getAddedAcl(),event.getAclType());
			}else if(event.getDeletedAcl()!=null){
				removeBasicAcl(event.getDeviceIP(), event.getSysoid(), event.getDeletedAcl(),event.getAclType());
				event.setResult(Boolean.TRUE);

			} else if(event.getChangedStatuses()!=null){
				setAdminStatuses(event.getDeviceIP(), event.getSysoid(), event.getChangedStatuses());
				event.setResult(Boolean.TRUE);

			}
		}
		return e;
	}

	/**
	 * Sends the changed status map to basicAclDelegator under ACL_SET_ADMIN_STATUSES and rethrows
	 * any exception the device action reports.
	 */
	private void setAdminStatuses(String deviceIp, String sysOid, Map<String, Boolean> changedStatus) throws Exception {
		final Action action = new Action("basicAclDelegator", "set");
		Map<String, Object> args = new HashMap<String, Object>(2);
		
		args.put("ACL_OBJECT", changedStatus);
		
		args.put("ACL_COMMAND_ACTION", "ACL_SET_ADMIN_STATUSES");
		
		action.setArgs(args);
		
		ExecuteActionEvent event = new ExecuteActionEvent(deviceIp, sysOid, Arrays.asList(action));
		// The outcome is read back from this same event object right after the send, both here and
		// in every other device call in the class.
		EventManager.getInstance().sendServerEvent(event);
		
		if (event.getException() != null) {
			throw event.getException();
		}
		
	}

	/**
	 * Creates a basic ACL on the device by sending the ACL string and its numeric type with
	 * ACL_COMMAND_CREATE; a failure comes back as the event's exception and is rethrown.
	 */
	private void createBasicAcl(String deviceIp, String sysOid, String acl,int aclType) throws Exception {
		final Action action = new Action("basicAclDelegator", "set");
		Map<String, Object> args = new HashMap<String, Object>(3);
		
		args.put("ACL_OBJECT", acl);
		
		args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_CREATE");
		args.put("ACL_TYPE", aclType);
		
		action.setArgs(args);
		
		ExecuteActionEvent event = new ExecuteActionEvent(deviceIp, sysOid, Arrays.asList(action));
		EventManager.getInstance().sendServerEvent(event);
		
		if (event.getException() != null) {
			throw event.getException();
		}
		
	}

	/**
	 * Mirror of createBasicAcl using ACL_COMMAND_DELETE, with the same payload keys and the same
	 * rethrow of the event's exception.
	 */
	private void removeBasicAcl(String deviceIp, String sysOid, String acl,int aclType) throws Exception {
		final Action action = new Action("basicAclDelegator", "set");
		Map<String, Object> args = new HashMap<String, Object>(2);
		
		args.put("ACL_OBJECT", acl);
		
		args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_DELETE");
		args.put("ACL_TYPE", aclType);
		
		action.setArgs(args);
		
		ExecuteActionEvent event = new ExecuteActionEvent(deviceIp, sysOid, Arrays.asList(action));
		EventManager.getInstance().sendServerEvent(event);
		
		if (event.getException() != null) {
			throw event.getException();
		}
		
	}

	/**
	 * Reads with ACL_TYPE 103. The cast checks only that the result is a Map, so a non-map result
	 * throws ClassCastException here and a null result is returned as null.
	 */
	private Map<String, Boolean> retrieveAdminStatuses(String deviceIp, String sysOid) throws Exception {
		return (Map<String, Boolean>) retrieve(deviceIp, sysOid, 103);
	}

	/**
	 * Generic basic ACL read through basicAclDelegator that returns whatever result the device
	 * action placed on the event, without any type check.
	 */
	private Object retrieve(String deviceIP, String sysOid,int aclType) throws Exception {
		final Map<String, Object> args = new HashMap<String, Object>(2);
		final Action action = new Action("basicAclDelegator", "set");
		
		args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_RETRIEVE");
		args.put("ACL_TYPE", aclType);
		action.setArgs(args);
		
		ExecuteActionEvent event;
		// Send the DDE action to the device
		EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(deviceIP, sysOid, Arrays.asList(action)));
		// Throw exception if there is any from DDE action
		if (event.getException() != null) {
			throw event.getException();
		}
		return event.getResult();
	}

	/**
	 * Reconciles the stored ACLs of one table for one device with the device's own list, matching
	 * by ACL name. Example: stored {A, B}, device {B, C}. B is overwritten with the device's
	 * index, name and entries and updated; C gets the device IP and is saved; A, absent on the
	 * device, is deleted.
	 */
	private List<ACLObject> synchronize(String deviceIP, String sysOid, String tableName) throws Exception {
		List<ACLObject> dbAclObjects = getAllAcls(deviceIP, sysOid, tableName);
		List<IpMacAcl> devIpMacAcls = retrieveAll(deviceIP, sysOid, getAclType(tableName));
		// When nothing is stored for this device, every ACL read from the device is saved as new
		// with the device IP recorded.
		if (dbAclObjects.size() > 0) {
			Map<String, ACLObject> dbAclsMap = new HashMap<String, ACLObject>();
			// If two stored ACLs share a name, the later one replaces the earlier one in the map,
			// so the earlier one takes part in neither the update pass nor the delete pass.
			for (ACLObject dbAcl : dbAclObjects) {
				dbAclsMap.put(((IpMacAcl) dbAcl).getAclName(), dbAcl);
			}
			Map<String, IpMacAcl> devAclsMap = new HashMap<String, IpMacAcl>();
			for (IpMacAcl devAcl : devIpMacAcls) {
				devAclsMap.put(devAcl.getAclName(), devAcl);
			}
			// getAclType(tableName) picks the entry list that copyEntries replaces, so the table
			// name must be one of the names getAclType maps.
			for (IpMacAcl devAcl : devIpMacAcls) {
				ACLObject dbAcl = dbAclsMap.get(devAcl.getAclName());
				if (dbAcl != null) {
					copyEntries((IpMacAcl) dbAcl, devAcl, getAclType(tableName));
					CMDao.getInstance().update(dbAcl);
				} else {
					devAcl.getDeviceIPs().add(deviceIP);
					CMDao.getInstance().save(devAcl);
				}
			}

			// Second pass: any stored ACL whose name the device no longer reports is deleted from
			// the database.
			for (ACLObject dbAcl : dbAclsMap.values()) {
				IpMacAcl devAcl = devAclsMap.get(((IpMacAcl) dbAcl).getAclName());
				if (devAcl == null) {
					CMDao.getInstance().delete(dbAcl);
				}
			}
		} else if (devIpMacAcls != null && devIpMacAcls.size() > 0) {
			for (IpMacAcl devAcl : devIpMacAcls) {
				devAcl.getDeviceIPs().add(deviceIP);
				CMDao.getInstance().save(devAcl);
			}
		}
		// Re-reads from the database instead of returning the merged lists, so the caller gets the
		// rows as stored after the saves, updates and deletes.
		return getAllAcls(deviceIP, sysOid, tableName);

	}

	/**
	 * With a null device IP, returns every stored object of the table. Otherwise it keeps only
	 * those whose device IP list contains the address, and returns an empty list when the table
	 * read gives null.
	 */
	@SuppressWarnings("unchecked")
	private List<ACLObject> getAllAcls(String deviceIp, String sysOid, String tableName) {
		List<ACLObject> dbAclObjects = new ArrayList<ACLObject>();
		List<EObject> eObjects = CMDao.getInstance().getAll(tableName);
		if (deviceIp != null) {
			if (eObjects != null) {
				for (EObject eObj : eObjects) {
					if (((IpMacAcl) eObj).getDeviceIPs().contains(deviceIp))
						dbAclObjects.add((IpMacAcl) eObj);
				}
				return dbAclObjects;
			} else {
				return dbAclObjects;
			}
		}
		dbAclObjects.addAll((List) eObjects);
		return dbAclObjects;
	}

	@SuppressWarnings({ "unchecked" })
	private List<IpMacAcl> retrieveAll(String deviceIP, String sysOid, int aclType) throws Exception {
		String delegator = getDelegator(aclType);
		Map<String, Object> args = new HashMap<String, Object>(1);
		final Action action = new Action(delegator, "set");

		args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_RETRIEVE");
		args.put("ACL_TYPE", aclType);
		action.setArgs(args);

		ExecuteActionEvent event;
		// Send the DDE action to the device
		EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(deviceIP, sysOid, Arrays.asList(action)));
		// Throw exception if there is any from DDE action
		if (event.getException() != null) {
			throw event.getException();
		}
		return (List<IpMacAcl>) event.getResult();
	}

	/**
	 * Index and name are always copied. aclType then selects the one entry list that is cleared
	 * and refilled from the device copy. A type outside the seven cases copies index and name
	 * only.
	 */
	private void copyEntries(IpMacAcl dbVersion, IpMacAcl deviceVersion, int aclType) {
		dbVersion.setAclIndex(deviceVersion.getAclIndex());
		dbVersion.setAclName(deviceVersion.getAclName());
		switch (aclType) {
		case 6:
			((IpStandardAcl) dbVersion).getIpStdAcEntries().clear();
			((IpStandardAcl) dbVersion).getIpStdAcEntries().addAll(((IpStandardAcl) deviceVersion).getIpStdAcEntries());
			break;
		case 8:
			((IpExtendedAcl) dbVersion).getIpExtAcEntries().clear();
			((IpExtendedAcl) dbVersion).getIpExtAcEntries().addAll(((IpExtendedAcl) deviceVersion).getIpExtAcEntries());
			break;
		case 10:
			((MacAcl) dbVersion).getMacAcEntries().clear();
			((MacAcl) dbVersion).getMacAcEntries().addAll(((MacAcl) deviceVersion).getMacAcEntries());
			break;
		case 13:
			((MacExtndAcl) dbVersion).getMacAcEntries().clear();
			((MacExtndAcl) dbVersion).getMacAcEntries().addAll(((MacExtndAcl) deviceVersion).getMacAcEntries());
			break;
		case 16:
			((MacIpExtndAcl) dbVersion).getMacIpExtndAcEntries().clear();
			((MacIpExtndAcl) dbVersion).getMacIpExtndAcEntries().addAll(((MacIpExtndAcl) deviceVersion).getMacIpExtndAcEntries());
			break;
		case 19:
			((IpV6StdAcl) dbVersion).getIpV6StdAceEntries().clear();
			((IpV6StdAcl) dbVersion).getIpV6StdAceEntries().addAll(((IpV6StdAcl) deviceVersion).getIpV6StdAceEntries());
			break;
		case 21:
			((IpV6ExtndAcl) dbVersion).getIpV6ExtndAceEntries().clear();
			((IpV6ExtndAcl) dbVersion).getIpV6ExtndAceEntries().addAll(((IpV6ExtndAcl) deviceVersion).getIpV6ExtndAceEntries());
			break;
		}
	}
	
	/**
	 * Re-applies a stored ACL to every device in its list by deleting and recreating it there,
	 * then rebinds the interfaces it had on that device. The bound interfaces are read before any
	 * device work, so the rebinding uses the state from before the delete.
	 */
	private void modify(ACLObject aclObject) throws Exception{
		if(aclObject instanceof IpMacAcl){
			String eName = null;
			// The lookup name is set only for IpAcl and MacAcl; any other IpMacAcl subtype leaves
			// it null.
			if (aclObject instanceof IpAcl) {
				eName = AclPackage.eINSTANCE.getIpAcl().getName();
			} else if (aclObject instanceof MacAcl) {
				eName = AclPackage.eINSTANCE.getMacAcl().getName();
			} 
			
			List<ISnmpInterface> oldInterfaces = SnmpInterfaceDAO.getInstance().findInInterfacesWithAcl(aclObject.getId(), eName);
			Map<String, List<ISnmpInterface>> oldIffMap = getInterfacesMap(oldInterfaces);
			// Iterates over a copy of the device list, so changes made to the ACL's own list
			// during the loop do not disturb the iteration.
			List<String> deviceIPs = new ArrayList<String>(((IpMacAcl) aclObject).getDeviceIPs());
			for (String ip : deviceIPs) {
				if (aclObject instanceof IpAcl) {
					IpAclDeviceConfiguration.INSTANCE.deleteIpAcl(ip, (IpAcl) aclObject);
					IpAclDeviceConfiguration.INSTANCE.createIpAcl(ip, (IpAcl) aclObject);
				} else if (aclObject instanceof MacAcl) {
					MacAclDeviceConfiguration.INSTANCE.deleteIpAcl(ip, (MacAcl) aclObject);
					MacAclDeviceConfiguration.INSTANCE.createMacAcl(ip, (MacAcl) aclObject);
				} 
				// Grouping by device IP means each device is sent only its own interfaces; a
				// device with no earlier bindings gets none.
				List<ISnmpInterface> iffs = oldIffMap.get(ip);
				if (iffs != null && iffs.size() > 0) {
					// The sysOid is taken from the first interface's device. Every interface in
					// the group shares that device IP.
					bindInterfaces(ip,iffs.get(0).getDevice().getSysoid(), iffs, aclObject, true);
				}
			}
		}
	}
	
	/**
	 * Maps an ACL to its EMF class name through an ordered instanceof chain. Anything not matched
	 * earlier gets the MacIpExtndAcl name, and for objects matching several types the first test
	 * in the chain wins.
	 */
	private static String getEName(ACLObject aclObject) {
		final String tableName = (aclObject instanceof IpStandardAcl) ? AclPackage.eINSTANCE.getIpStandardAcl().getName() : (aclObject instanceof IpExtendedAcl) ? AclPackage.eINSTANCE.getIpExtendedAcl()
				.getName()
				: (aclObject instanceof MacAcl) ? AclPackage.eINSTANCE.getMacAcl().getName() : (aclObject instanceof MacExtndAcl) ? AclPackage.eINSTANCE.getMacExtndAcl().getName() : (aclObject instanceof IpV6StdAcl) ? AclPackage.eINSTANCE.getIpV6StdAcl().getName() : (aclObject instanceof IpV6ExtndAcl) ? AclPackage.eINSTANCE.getIpV6ExtndAcl().getName() : AclPackage.eINSTANCE.getMacIpExtndAcl().getName();
		return tableName;
	}

	/**
	 * Loads the saved copy by class name and id. Incoming entries with no id count as new; saved
	 * entries whose id is absent from the incoming list count as removed. Example: saved ids {1,
	 * 2, 3}, incoming {2, 3, unsaved}: new = [unsaved], removed = [1], and the saved copy's entry
	 * list becomes [unsaved] before it is sent with ACL_COMMAND_MODIFY.
	 */
	@SuppressWarnings("unchecked")
	public ACLObject modify(ACLObject aclObject, String ipAddress, String sysOid) throws Exception {
		final String tableName = getEName(aclObject);
		if(tableName == null){
			throw new ArenaException("Table not found");
		}
		final Long id = aclObject.getId();
		EObject savedAcl = CMDao.getInstance().getSavedObject(tableName, id);
		List<ACLObject> newEntries = null;
		List<ACLObject> removedEntries = null;
		// Branch order matters: an object matching several of these types is handled by the first
		// branch that matches it.
		if (aclObject instanceof IpExtendedAcl) {
			IpExtendedAcl ipAclObject = (IpExtendedAcl) aclObject;
			IpExtendedAcl ipSavedObject = (IpExtendedAcl) savedAcl;
			newEntries = findNewEntrys(ipAclObject.getIpExtAcEntries());
			removedEntries = findRemovedEntries(ipSavedObject.getIpExtAcEntries(), ipAclObject.getIpExtAcEntries());
			// The saved copy is cleared and refilled with only the new entries, so the ACL_OBJECT
			// sent to the device carries just the additions, and the removals travel separately.
			ipSavedObject.getIpExtAcEntries().clear();

			if (newEntries != null) {
					ipSavedObject.getIpExtAcEntries().addAll(newEntries);
			}
		} else if (aclObject instanceof IpStandardAcl) {
			IpStandardAcl ipAclObject = (IpStandardAcl) aclObject;
			IpStandardAcl ipSavedObject = (IpStandardAcl) savedAcl;
			newEntries = findNewEntrys(ipAclObject.getIpStdAcEntries());
			removedEntries = findRemovedEntries(ipSavedObject.getIpStdAcEntries(), ipAclObject.getIpStdAcEntries());
			ipSavedObject.getIpStdAcEntries().clear();

			if (newEntries != null) {
					ipSavedObject.getIpStdAcEntries().addAll(newEntries);
			}
		} else if (aclObject instanceof MacExtndAcl) {
			MacExtndAcl macAclObject = (MacExtndAcl) aclObject;
			MacExtndAcl macSavedObject = (MacExtndAcl) savedAcl;
			newEntries = findNewEntrys(macAclObject.getMacAcEntries());
			removedEntries = findRemovedEntries(macSavedObject.getMacAcEntries(), macAclObject.getMacAcEntries());
			macSavedObject.getMacAcEntries().clear();

			if (newEntries != null) {					
					macSavedObject.getMacAcEntries().addAll(newEntries);
			}
		} else if (aclObject instanceof MacAcl) {
			MacAcl macAclObject = (MacAcl) aclObject;
			MacAcl macSavedObject = (MacAcl) savedAcl;
			newEntries = findNewEntrys(macAclObject.getMacAcEntries());
			removedEntries = findRemovedEntries(macSavedObject.getMacAcEntries(), macAclObject.getMacAcEntries());
			macSavedObject.getMacAcEntries().clear();

			if (newEntries != null) {					
					macSavedObject.getMacAcEntries().addAll(newEntries);
			}
		}  else if (aclObject instanceof IpV6ExtndAcl){
			IpV6ExtndAcl ipAclObject = (IpV6ExtndAcl) aclObject;
			IpV6ExtndAcl ipSavedObject = (IpV6ExtndAcl) savedAcl;
			newEntries = findNewEntrys(ipAclObject.getIpV6ExtndAceEntries());
			removedEntries = findRemovedEntries(ipSavedObject.getIpV6ExtndAceEntries(), ipAclObject.getIpV6ExtndAceEntries());
			ipSavedObject.getIpV6ExtndAceEntries().clear();

			if (newEntries != null) {
					ipSavedObject.getIpV6ExtndAceEntries().addAll(newEntries);
			}
		} else if (aclObject instanceof IpV6StdAcl){
			IpV6StdAcl ipAclObject = (IpV6StdAcl) aclObject;
			IpV6StdAcl ipSavedObject = (IpV6StdAcl) savedAcl;
			newEntries = findNewEntrys(ipAclObject.getIpV6StdAceEntries());
			removedEntries = findRemovedEntries(ipSavedObject.getIpV6StdAceEntries(), ipAclObject.getIpV6StdAceEntries());
			ipSavedObject.getIpV6StdAceEntries().clear();

			if (newEntries != null) {
					ipSavedObject.getIpV6StdAceEntries().addAll(newEntries);
			}
		}
		
		// Both helpers always return a list, so whenever a type branch ran the action is sent,
		// even with both lists empty; it is skipped only for a type no branch matched.
		if(newEntries!= null || removedEntries != null){
			// The delegator is chosen from the saved copy, not from the incoming object.
			final String delegator = getDelegator((ACLObject) savedAcl);
			if (delegator == null) {
				throw new ArenaException("Not implemented");
			}
			final Action action = new Action(delegator, "set");
			Map<String, Object> args = new HashMap<String, Object>(1);
			args.put("ACL_OBJECT", savedAcl);
			args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_MODIFY");
			args.put("ACL_ADDED_ACCESS_ENTRIES", newEntries);
			args.put("ACL_REMOVED_ACCESS_ENTRIES", removedEntries);
			action.setArgs(args);
	
			ExecuteActionEvent event;
			// Send the DDE action to the device
			EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(ipAddress, sysOid, Arrays.asList(action)));
			// Throw exception if there is any from DDE action
			if (event.getException() != null) {
				throw event.getException();
			}
		}
		
		// The database update writes the incoming object, not the trimmed saved copy.
		return (ACLObject) CMDao.getInstance().updateAndReturn(aclObject);
	}

	/**
	 * An entry without an id has never been stored, which is what marks it as newly added.
	 */
	private static List<ACLObject> findNewEntrys(List mEntries) {
		List<ACLObject> newEntries = new ArrayList<ACLObject>();
		for (Object entryObj : mEntries) {
			ACLObject entry = (ACLObject) entryObj;
			if (entry.getId() == null) {
				newEntries.add(entry);
			}
		}
		return newEntries;
	}

	/**
	 * Nested scan over both lists. An incoming entry with a null id never matches, so a saved
	 * entry is kept only if some incoming entry carries its exact id.
	 */
	@SuppressWarnings("unchecked")
	private static List<ACLObject> findRemovedEntries(List oldEntries, List mEntries) {
		List<ACLObject> rEntries = new ArrayList<ACLObject>();
		for (Object oldEntryObj : oldEntries) {
			ACLObject oldEntry = (ACLObject) oldEntryObj;
			boolean exist = false;
			for (Object mEntryObj : mEntries) {
				ACLObject mEntry = (ACLObject) mEntryObj;
				if (mEntry.getId() != null) {
					if (mEntry.getId().equals(oldEntry.getId())) {
						exist = true;
						break;
					}
				}
			}
			if (!exist) {
				rEntries.add(oldEntry);
			}
		}
		return rEntries;
	}

	/**
	 * Removes the ACL from every device in its list, with only IpAcl and MacAcl having a device
	 * step, then clears the matching ingress slot on each interface bound to it and updates that
	 * record. The database row itself is left for the caller to delete.
	 */
	private void delete(ACLObject aclObject) throws Exception {
		if (aclObject instanceof IpMacAcl) {
			List<String> deviceIPs = new ArrayList<String>(((IpMacAcl) aclObject).getDeviceIPs());
			for (String ip : deviceIPs) {
				if (aclObject instanceof IpAcl) {
					IpAclDeviceConfiguration.INSTANCE.deleteIpAcl(ip, (IpAcl) aclObject);
				} else if (aclObject instanceof MacAcl) {
					MacAclDeviceConfiguration.INSTANCE.deleteIpAcl(ip, (MacAcl) aclObject);
				}
			}
			// MacAcl objects are looked up under the MacAcl name; every other type is looked up
			// under the IpAcl name.
			List<ISnmpInterface> oldInterfaces = SnmpInterfaceDAO.getInstance().findInInterfacesWithAcl(aclObject.getId(), aclObject instanceof MacAcl ? AclPackage.eINSTANCE.getMacAcl().getName() : AclPackage.eINSTANCE.getIpAcl().getName());
			
			// An interface without a binding gets an empty one first, so the clear and the update
			// always have a binding record to work on.
			for(ISnmpInterface iff : oldInterfaces) {
				AclBiniding binding = iff.getAclBiniding();
				if (binding == null) {
					binding = new AclBiniding();
					iff.setAclBiniding(binding);
				}	
				if (aclObject instanceof IpAcl) {
					binding.setIngressIpAcl(null);
				} else if (aclObject instanceof MacAcl) {
					binding.setIngressMacAcl(null);
				}
				SnmpInterfaceDAO.getInstance().update(iff);
			}
		}
	}
	
	/**
	 * Sends ACL_COMMAND_BIND with the interface indexes as an ingress set. On a device error, or
	 * on a ConfModelException, the bindings are cleared through revertIffs before the exception is
	 * rethrown. On success each interface record is updated with whatever binding state it
	 * carries.
	 */
	private void bindInterfaces(String ip, String sysOid, List<ISnmpInterface> list, ACLObject confObject, boolean isIn) throws Exception {
		int length = list.size();
		Integer[] iffArray = new Integer[length];
		for (int i = 0; i < length; i++) {
			iffArray[i] = list.get(i).getIndex();
		}
		// An empty list returns here, with no device call and no record updates.
		if (iffArray.length <= 0)
			return;
		try {
			final String delegator = getDelegator(confObject);
			if (delegator == null) {
				throw new ArenaException("Not implemented");
			}
			final Action action = new Action(delegator, "set");
			Map<String, Object> args = new HashMap<String, Object>(1);
			args.put("ACL_OBJECT", confObject);
			args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_BIND");
			args.put("ACL_INGRESS", true);
			args.put("ACL_INTERFACE_SET", Arrays.asList(iffArray));
			action.setArgs(args);
	
			ExecuteActionEvent event;
			// Send the DDE action to the device
			EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(ip, sysOid, Arrays.asList(action)));
			// Throw exception if there is any from DDE action
			if (event.getException() != null) {
				// The exception thrown here is caught by the catch below, so when it is a
				// ConfModelException revertIffs runs a second time; clearing again leaves the same
				// end state.
				revertIffs(list, confObject);
				throw event.getException();
			}
		} catch (Exception ex) {
			if(ex instanceof ConfModelException){
				revertIffs(list, confObject);
			}
			throw ex;
		}
		for(ISnmpInterface iff : list) {
			SnmpInterfaceDAO.getInstance().update(iff);
		}
	}

	/**
	 * Clears the ingress slot that matches the ACL type: IpAcl clears the IP slot, MAC types the
	 * MAC slot, IPv6 types the IPv6 slot, and anything else the MAC-IP slot. Each interface is
	 * then updated.
	 */
	private void revertIffs(List<ISnmpInterface> list,
			ACLObject confObject) {
		for (ISnmpInterface iff : list) {
			AclBiniding binding = iff.getAclBiniding();
			if (binding == null) {
				binding = new AclBiniding();
				iff.setAclBiniding(binding);
			}	
			if (confObject instanceof IpAcl) {
				binding.setIngressIpAcl(null);
			} else if (confObject instanceof MacExtndAcl || confObject instanceof MacAcl) {
				binding.setIngressMacAcl(null);
			} else if (confObject instanceof IpV6StdAcl || confObject instanceof IpV6ExtndAcl) {
				binding.setIngressIpV6ACL(null);
			} else {
				binding.setIngressMacIPACL(null);
			}
			SnmpInterfaceDAO.getInstance().update(iff);
		}
	}

	/**
	 * Groups interfaces by their device's IP address. The order within each group follows the
	 * input list; the order of the keys is whatever the HashMap gives.
	 */
	private static Map<String, List<ISnmpInterface>> getInterfacesMap(List<ISnmpInterface> snmpInterfaces) {
		Map<String, List<ISnmpInterface>> interfaceMap = new HashMap<String, List<ISnmpInterface>>(10);
		for (ISnmpInterface snmpInterface : snmpInterfaces) {
			List<ISnmpInterface> deviceIffs = interfaceMap.get(snmpInterface.getDevice().getIpaddress());
			if (deviceIffs == null) {
				deviceIffs = new ArrayList<ISnmpInterface>(10);
				interfaceMap.put(snmpInterface.getDevice().getIpaddress(), deviceIffs);
			}
			deviceIffs.add(snmpInterface);
		}
		return interfaceMap;
	}

	/**
	 * Creates the ACL on the device first, so a device failure throws before anything is stored.
	 * After success the device IP is added and the object is saved if it has no id, or updated if
	 * it has one.
	 */
	public ACLObject createConfiguration(ACLObject confObject, String deviceIP, String sysOid) throws Exception {
		final String delegator = getDelegator(confObject);
		if (delegator == null) {
			throw new ArenaException("Not implemented");
		}
		final Action action = new Action(delegator, "set");
		Map<String, Object> args = new HashMap<String, Object>(1);
		args.put("ACL_OBJECT", confObject);
		args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_CREATE");
		action.setArgs(args);

		ExecuteActionEvent event;
		// Send the DDE action to the device
		EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(deviceIP, sysOid, Arrays.asList(action)));
		// Throw exception if there is any from DDE action
		if (event.getException() != null) {
			throw event.getException();
		}
		((IpMacAcl) confObject).getDeviceIPs().add(deviceIP);
		if (confObject.getId() == null) {
			confObject = (ACLObject) CMDao.getInstance().saveAndReturn(confObject);
		} else {
			confObject = (ACLObject) CMDao.getInstance().updateAndReturn(confObject);
		}
		return confObject;
	}

	/**
	 * Picks the delegator from the ACL's concrete type. Types outside the chain, such as masks,
	 * give null, which callers turn into a "Not implemented" error.
	 */
	private static String getDelegator(ACLObject confObject) {
		final String delegator = (confObject instanceof IpAcl) ? "ipAclDelegator" : (confObject instanceof MacExtndAcl || confObject instanceof MacAcl) ? "macAclDelegator"
				: (confObject instanceof MacIpExtndAcl) ? "ipMacAclDelegator" : (confObject instanceof IpV6StdAcl || confObject instanceof IpV6ExtndAcl) ? "ipv6AclDelegator" : null;
		return delegator;
	}

	/**
	 * Maps an EMF class name to the numeric ACL type. Example: the IpExtendedAcl name gives 8, and
	 * getDelegator(8) then returns "ipAclDelegator". Any name not listed, including the
	 * MacIpExtndAcl name, gives 16.
	 */
	private static int getAclType(String eName) {
		int aclType = (eName.equals(AclPackage.eINSTANCE.getIpStandardAcl().getName())) ? 6
				: (eName.equals(AclPackage.eINSTANCE.getIpExtendedAcl().getName())) ? 8
						: (eName.equals(AclPackage.eINSTANCE.getMacAcl().getName())) ? 10 : (eName.equals(AclPackage.eINSTANCE.getMacExtndAcl().getName())) ? 13
								: (eName.equals(AclPackage.eINSTANCE.getIpV6StdAcl().getName())) ? 19 : (eName.equals(AclPackage.eINSTANCE.getIpV6ExtndAcl().getName())) ? 21
										: 16;
		return aclType;
	}

	/**
	 * Same delegators keyed by numeric type. A value outside the seven cases returns null.
	 */
	private static String getDelegator(int aclType) {
		String eName = null;
		switch (aclType) {
		case 6:
			eName = "ipAclDelegator";
			break;
		case 8:
			eName = "ipAclDelegator";
			break;
		case 10:
			eName = "macAclDelegator";
			break;
		case 13:
			eName = "macAclDelegator";
			break;
		case 16:
			eName = "ipMacAclDelegator";
			break;
		case 19:
			eName = "ipv6AclDelegator";
			break;
		case 21:
			eName = "ipv6AclDelegator";
			break;
		}
		return eName;
	}

	/**
	 * Pushes a mask to the device through the matching device configuration and records the device
	 * IP. Objects of other types skip both steps and are only updated.
	 */
	public ACLObject createMask(ACLObject confObject, String deviceIP) throws Exception {
		if (confObject instanceof IPAclMask) {
			IpAclDeviceConfiguration.INSTANCE.createMask(deviceIP, (IPAclMask) confObject);
			((IPAclMask) confObject).getDeviceIPs().add(deviceIP);
		} else if (confObject instanceof MacAclMask) {
			MacAclDeviceConfiguration.INSTANCE.createMask(deviceIP, (MacAclMask) confObject);
			((MacAclMask) confObject).getDeviceIPs().add(deviceIP);
		}
		confObject = (ACLObject) CMDao.getInstance().updateAndReturn(confObject);
		return confObject;
	}

	/**
	 * Mirror of createMask: destroys the mask on the device, drops the device IP and updates the
	 * row; other types are only updated.
	 */
	public ACLObject destroyMask(ACLObject confObject, String deviceIP) throws Exception {
		if (confObject instanceof IPAclMask) {
			IpAclDeviceConfiguration.INSTANCE.destroyMask(deviceIP, (IPAclMask) confObject);
			((IPAclMask) confObject).getDeviceIPs().remove(deviceIP);
		} else if (confObject instanceof MacAclMask) {
			MacAclDeviceConfiguration.INSTANCE.destroyMask(deviceIP, (MacAclMask) confObject);
			((MacAclMask) confObject).getDeviceIPs().remove(deviceIP);
		}
		return (ACLObject) CMDao.getInstance().updateAndReturn(confObject);
	}

	/**
	 * Deletes the ACL on the device first. Only after success are the interfaces bound to it found
	 * by class name and their IP or MAC ingress slot cleared. Interfaces for other types are still
	 * updated, with their binding unchanged.
	 */
	public void removeACL(ACLObject confObject, String deviceIP, String sysOid) throws Exception {
		final String delegator = getDelegator(confObject);
		if (delegator == null) {
			throw new ArenaException("Not implemented");
		}
		final Action action = new Action(delegator, "set");
		Map<String, Object> args = new HashMap<String, Object>(1);
		args.put("ACL_OBJECT", confObject);
		args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_DELETE");
		action.setArgs(args);

		ExecuteActionEvent event = new ExecuteActionEvent(deviceIP, sysOid, Arrays.asList(action));
		EventManager.getInstance().sendServerEvent(event);
		if (event.getException() != null) {
			throw event.getException();
		}
		String eName = getEName(confObject);
		// This lookup is given no device IP, unlike the three-argument lookup in the device-scoped
		// configureInterfaces.
		List<ISnmpInterface> oldInterfaces = SnmpInterfaceDAO.getInstance().findInInterfacesWithAcl(confObject.getId(), eName);
		for(ISnmpInterface iff : oldInterfaces) {
			AclBiniding binding = iff.getAclBiniding();
			if (binding == null) {
				binding = new AclBiniding();
				iff.setAclBiniding(binding);
			}	
			if (confObject instanceof IpAcl) {
				binding.setIngressIpAcl(null);
			} else if (confObject instanceof MacExtndAcl || confObject instanceof MacAcl) {
				binding.setIngressMacAcl(null);
			}
			SnmpInterfaceDAO.getInstance().update(iff);
		}
	}

	/**
	 * Runs removeACL and then drops this device IP from the ACL's list and updates it; if
	 * removeACL throws, the list is left unchanged.
	 */
	public ACLObject removeConfiguration(ACLObject confObject, String deviceIP, String sysOid) throws Exception {
		removeACL(confObject, deviceIP, sysOid);
		((IpMacAcl) confObject).getDeviceIPs().remove(deviceIP);
		return (ACLObject) CMDao.getInstance().updateAndReturn(confObject);
	}

	/**
	 * Device-scoped variant: the bound interfaces are read for this device only and diffed against
	 * the requested set. New interfaces are bound unless dettachOnly is set, and dropped ones are
	 * unbound unless attachOnly is set; with both flags set, nothing is sent.
	 */
	public void configureInterfaces(ACLObject confObject, List<ISnmpInterface> attachedInterfaces, boolean attachOnly, boolean dettachOnly, String deviceIP, String sysOid)
			throws Exception {
		List<ISnmpInterface> oldInterfaces = SnmpInterfaceDAO.getInstance().findInInterfacesWithAcl(confObject.getId(), getEName(confObject), deviceIP);
		final SPair<List<ISnmpInterface>, List<ISnmpInterface>> result = calculateAttachDettachIffs(attachedInterfaces, oldInterfaces);
		if (!dettachOnly && result.first != null && result.first.size() > 0) {
			bindInterfaces(deviceIP, sysOid, result.first, confObject, true);
		}
		if (!attachOnly) {
			unbindInterfaces(deviceIP, sysOid, result.second, confObject, true);
		}
	}

	/**
	 * Variant spanning several devices, grouped by device IP. Example: old {d1:[i1, i2], d2:[j1]},
	 * requested {d1:[i1], d3:[k1]}. The attach list is [k1] and the detach list [i2, j1]. d3 gets
	 * the ACL created, masks created and k1 bound. d2 has no requested interface, so j1 is
	 * skipped. i2 is unbound on d1.
	 */
	public void configureInterfaces(ACLObject confObject, List<ISnmpInterface> attachedInterfaces, boolean attachOnly, boolean dettachOnly) throws Exception {
		List<ISnmpInterface> oldInterfaces = SnmpInterfaceDAO.getInstance().findInInterfacesWithAcl(confObject.getId(), confObject instanceof IpAcl ? AclPackage.eINSTANCE.getIpAcl().getName() : AclPackage.eINSTANCE.getMacAcl().getName());
		final SPair<List<ISnmpInterface>, List<ISnmpInterface>> result = calculateAttachDettachIffs(attachedInterfaces, oldInterfaces);
		Map<String, List<ISnmpInterface>> oldInterfaceMap = getInterfacesMap(oldInterfaces);
		Map<String, List<ISnmpInterface>> attachedInterfaceMap = getInterfacesMap(attachedInterfaces);
		if (!dettachOnly) {
			for (String deviceIP : attachedInterfaceMap.keySet()) {
				List<ISnmpInterface> oldDeviceIffs = oldInterfaceMap.get(deviceIP);
				if (oldDeviceIffs == null) {
					// The ACL is created on a device only when that device has no existing binding
					// and is not yet in the ACL's device list.
					if (!((IpMacAcl) confObject).getDeviceIPs().contains(deviceIP)) {
						if (confObject instanceof IpAcl) {
							IpAclDeviceConfiguration.INSTANCE.createIpAcl(deviceIP, (IpAcl) confObject);
						} else if (confObject instanceof MacAcl) {
							MacAclDeviceConfiguration.INSTANCE.createMacAcl(deviceIP, (MacAcl) confObject);
						}
						((IpMacAcl) confObject).getDeviceIPs().add(deviceIP);
						// confObject is replaced by the updated copy, so the later mask and bind
						// calls work on the stored version.
						confObject = (ACLObject) CMDao.getInstance().updateAndReturn(confObject);
					}
				}
			}

			Map<String, List<ISnmpInterface>> newInterfaceMap = getInterfacesMap(result.first);
			for (String deviceIP : newInterfaceMap.keySet()) {
				List<ISnmpInterface> newDeviceIffs = newInterfaceMap.get(deviceIP);
				if (newDeviceIffs != null && newDeviceIffs.size() > 0) {
					if (oldInterfaceMap.get(deviceIP) == null) {
						// Calls the private two-argument createMask(String, ACLObject), which
						// derives masks from entries, not the public createMask(ACLObject,
						// String). It runs only for devices with no earlier binding.
						createMask(deviceIP, confObject);
					}
					bindInterfaces(deviceIP, newDeviceIffs.get(0).getDevice().getSysoid(), newDeviceIffs, confObject, true);
				}
			}
		}

		// Devices that had bindings but are absent from the requested set go into deleteDevConfs.
		// Their interfaces are left out of the unbind, and nothing else in this method acts on
		// them.
		if (!attachOnly) {
			List<String> deleteDevConfs = new ArrayList<String>();
			for (String deviceIP : oldInterfaceMap.keySet()) {
				List<ISnmpInterface> newDeviceIffs = attachedInterfaceMap.get(deviceIP);
				if (newDeviceIffs == null) {
					deleteDevConfs.add(deviceIP);
				}
			}
			List<ISnmpInterface> toBedetached = new ArrayList<ISnmpInterface>();
			for (ISnmpInterface unbindIff : result.second) {
				if (!deleteDevConfs.contains(unbindIff.getDevice().getIpaddress())) {
					toBedetached.add(unbindIff);
				}
			}
			Map<String, List<ISnmpInterface>> toBedetachedMap = getInterfacesMap(toBedetached);
			for (String deviceIP : toBedetachedMap.keySet()) {
				List<ISnmpInterface> toBedetachedIffs = toBedetachedMap.get(deviceIP);
				if (toBedetachedIffs != null && toBedetachedIffs.size() > 0) {
					unbindInterfaces(deviceIP, toBedetachedIffs.get(0).getDevice().getSysoid(), toBedetachedIffs, confObject, true);
				}
			}
		}

	}

	/**
	 * Sends ACL_COMMAND_UNBIND with the interface indexes. A device error is thrown before any
	 * record changes; on success the bindings are cleared locally through revertIffs, which also
	 * updates each record.
	 */
	private void unbindInterfaces(String ip, String sysOid, List<ISnmpInterface> list, ACLObject confObject, boolean isIn) throws Exception {
		int length = list.size();
		Integer[] iffArray = new Integer[length];
		for (int i = 0; i < length; i++) {
			iffArray[i] = list.get(i).getIndex();
		}
		String delegator = getDelegator(confObject);
		if (delegator == null) {
			throw new ArenaException("Not implemented");
		}
		final Action action = new Action(delegator, "set");
		Map<String, Object> args = new HashMap<String, Object>(1);
		args.put("ACL_OBJECT", confObject);
		args.put("ACL_INGRESS", true);
		args.put("ACL_COMMAND_ACTION", "ACL_COMMAND_UNBIND");
		args.put("ACL_INTERFACE_SET", Arrays.asList(iffArray));
		action.setArgs(args);

		ExecuteActionEvent event;
		EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(ip, sysOid, Arrays.asList(action)));
		// Throw exception if there is any from DDE action
		if (event.getException() != null) {
			throw event.getException();
		}
		revertIffs(list, confObject);
	}

	/**
	 * Returns the pair (to attach, to detach), compared with the interfaces' equals. Example: old
	 * [a, b], requested [b, c] gives attach [c] and detach [a].
	 */
	public static SPair<List<ISnmpInterface>, List<ISnmpInterface>> calculateAttachDettachIffs(List<ISnmpInterface> attachedInterfaces, List<ISnmpInterface> oldInterfaceList)
			throws ConfModelException {

		List<ISnmpInterface> toBeDtachedInterfaces, toBeAttachedInterfaces;

		// With no old interfaces, the detach list is an immutable empty list and the attach list
		// is the caller's own list, not a copy.
		if (oldInterfaceList == null || oldInterfaceList.isEmpty()) {
			toBeDtachedInterfaces = Collections.emptyList();
			toBeAttachedInterfaces = attachedInterfaces;
		} else {
			toBeDtachedInterfaces = new ArrayList<ISnmpInterface>(oldInterfaceList);
			toBeDtachedInterfaces.removeAll(attachedInterfaces);
			toBeAttachedInterfaces = new ArrayList<ISnmpInterface>(attachedInterfaces);
			for (Iterator<ISnmpInterface> iterator = toBeAttachedInterfaces.iterator(); iterator.hasNext();) {
				ISnmpInterface snmpInterface = iterator.next();
				if (oldInterfaceList.contains(snmpInterface)) {
					iterator.remove();
				}
			}
		}
		return new SPair<List<ISnmpInterface>, List<ISnmpInterface>>(toBeAttachedInterfaces, toBeDtachedInterfaces);
	}


	/**
	 * Collects the other ACLs bound as ingress on any interface of the device. An id-to-ACL map is
	 * built from the conf object's table; for an IpAcl the other IP table is added, so both
	 * standard and extended ids resolve. An ACL bound on several interfaces appears once per
	 * interface.
	 */
	@SuppressWarnings("unchecked")
	private List<IpMacAcl> getBindedAclsFortheDevice(String ip, ACLObject confObject) {
		String tableName = (confObject instanceof IpStandardAcl) ? AclPackage.eINSTANCE.getIpStandardAcl().getName() : (confObject instanceof IpExtendedAcl) ? AclPackage.eINSTANCE.getIpExtendedAcl().getName()
				: AclPackage.eINSTANCE.getMacAcl().getName();
		List<EObject> eObjects = CMDao.getInstance().getAll(tableName);
		Map<Long, IpMacAcl> allAclMap = new HashMap<Long, IpMacAcl>();
		for (EObject eObject : eObjects) {
			IpMacAcl acl = (IpMacAcl) eObject;
			allAclMap.put(acl.getId(), acl);
		}
		if (confObject instanceof IpAcl) {
			String tableNameIP = (confObject instanceof IpStandardAcl) ? AclPackage.eINSTANCE.getIpExtendedAcl().getName() : AclPackage.eINSTANCE.getIpStandardAcl().getName();
			List<EObject> eObjects2 = CMDao.getInstance().getAll(tableNameIP);
			for (EObject eObject : eObjects2) {
				IpMacAcl acl = (IpMacAcl) eObject;
				allAclMap.put(acl.getId(), acl);
			}
		}

		List<IpMacAcl> devAcls = new ArrayList<IpMacAcl>(10);
		Device device = DeviceDAO.getInstance().getDeviceByIp(ip);
		Set<ISnmpInterface> iffs = device.getSnmpInterfaces();
		for (ISnmpInterface iff : iffs) {
			AclBiniding binding = iff.getAclBiniding();
			if (binding != null) {
				if (confObject instanceof IpAcl) {
					// Only positive ids other than the conf object's own id count, so the ACL
					// being bound is never compared against itself.
					if (binding.getIngressIpACLId() != null && binding.getIngressIpACLId() > 0 && !binding.getIngressIpACLId().equals(confObject.getId())) {
						devAcls.add(allAclMap.get(binding.getIngressIpACLId()));
					}
				} else if (confObject instanceof MacAcl && binding.getIngressMacACLId() != null && binding.getIngressMacACLId() > 0 && !binding.getIngressMacACLId().equals(confObject.getId())) {
					devAcls.add(allAclMap.get(binding.getIngressMacACLId()));
				}
			}
		}
		return devAcls;
	}

	/**
	 * Builds the masks this ACL needs on the device. For each one, a stored equal mask is reused
	 * if found; it is pushed to the device, the device IP is added if missing, and the mask is
	 * updated when reused or saved when new.
	 */
	private void createMask(String ip, ACLObject confObject) {
		List<IpMacAcl> bindedAcls = getBindedAclsFortheDevice(ip, confObject);
		Collection<ACLObject> newMasks = findMasks(ip, bindedAcls, confObject);
		List<EObject> allMasks = CMDao.getInstance().getAll((confObject instanceof IpAcl) ? AclPackage.eINSTANCE.getIPAclMask().getName() : AclPackage.eINSTANCE.getMacAclMask().getName());
		for (ACLObject aclMask : newMasks) {
			// maskExists is checked before the device call, so an existing stored mask is sent in
			// place of the freshly derived one.
			ACLObject existingMask = maskExists(allMasks, aclMask);
			try {
				if (aclMask instanceof IPAclMask) {
					IpAclDeviceConfiguration.INSTANCE.createMask(ip, existingMask != null ? (IPAclMask) existingMask
							: (IPAclMask) aclMask);
				} else if (aclMask instanceof MacAclMask) {
					MacAclDeviceConfiguration.INSTANCE.createMask(ip, existingMask != null ? (MacAclMask) existingMask
							: (MacAclMask) aclMask);
				}
				if (existingMask != null) {
					if (existingMask instanceof IPAclMask) {
						if(!((IPAclMask) existingMask).getDeviceIPs().contains(ip))
							((IPAclMask) existingMask).getDeviceIPs().add(ip);
					} else if (existingMask instanceof MacAclMask) {
						if(!((MacAclMask) existingMask).getDeviceIPs().contains(ip) )
							((MacAclMask) existingMask).getDeviceIPs().add(ip);
					}
					CMDao.getInstance().update(existingMask);
				} else {
					if (aclMask instanceof IPAclMask) {
						if(!((IPAclMask) aclMask).getDeviceIPs().contains(ip)){
							((IPAclMask) aclMask).getDeviceIPs().add(ip);
						}
					} else if (aclMask instanceof MacAclMask) {
						if(!((MacAclMask) aclMask).getDeviceIPs().contains(ip)){
							((MacAclMask) aclMask).getDeviceIPs().add(ip);
						}
					}
					CMDao.getInstance().save(aclMask);
				}
			} catch (ConfModelException e1) {
				// A ConfModelException for one mask is printed and the loop goes on, so the other
				// masks are still processed.
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Returns the first stored mask equal to the candidate by EcoreUtil.equals. Each stored mask
	 * is changed in place for the compare: id and version are nulled and its device IP list is
	 * emptied, then all three are put back before the result is checked.
	 */
	@SuppressWarnings("unchecked")
	private ACLObject maskExists(List<EObject> allMasks, ACLObject aclMask) {
		for (EObject eObject : allMasks) {
			ACLObject aclObj = (ACLObject) eObject;
			Long id = aclObj.getId();
			Long version = aclObj.getObjectVersion();
			List<String> deviceIps = null;
			aclObj.setId(null);
			aclObj.setObjectVersion(null);
			// Device IPs are ignored for the comparison and restored afterwards, on every mask
			if(aclMask instanceof IPAclMask){
				deviceIps = new ArrayList<String>(((IPAclMask) aclObj).getDeviceIPs());
				((IPAclMask) aclObj).getDeviceIPs().clear();
			}else if(aclMask instanceof MacAclMask){
				deviceIps = new ArrayList<String>(((MacAclMask) aclObj).getDeviceIPs());
				((MacAclMask) aclObj).getDeviceIPs().clear();
			}
			// Structural comparison of all features. With id, version and device IPs blanked, only
			// the mask fields decide the match.
			boolean same = EcoreUtil.equals(aclObj, aclMask);
			aclObj.setId(id);
			aclObj.setObjectVersion(version);
			if(aclMask instanceof IPAclMask){
				((IPAclMask) aclObj).getDeviceIPs().addAll(deviceIps);
			}else if(aclMask instanceof MacAclMask){
				((MacAclMask) aclObj).getDeviceIPs().addAll(deviceIps);
			}
			if (same) {
				return aclObj;
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	private static Collection<ACLObject> findMasks(String ipAddress, List<IpMacAcl> devAcls, ACLObject confObject) {
		List confEntries = (confObject instanceof IpStandardAcl) ? ((IpStandardAcl) confObject).getIpStdAcEntries() : (confObject instanceof IpExtendedAcl) ? ((IpExtendedAcl) confObject).getIpExtAcEntries()
				: ((MacAcl) confObject).getMacAcEntries();
		Collection<ACLObject> newMasks = new ArrayList<ACLObject>(confEntries.size());
		for (Object confEntry : confEntries) {
			 // With an empty devAcls list this unguarded add runs, and maskFound stays false, so
			 // the guarded add below also runs but finds the same mask through contains and skips
			 // it.
			 if (devAcls!=null && devAcls.size() <= 0) {
				 Object o = (confEntry instanceof IpAcEntry) ? createIPAclMask((IpAcEntry) confEntry) : createMacAclMask((MacAcEntry) confEntry);
				 newMasks.add((ACLObject) o);
			} 

			boolean maskFound = false;
			for (IpMacAcl deviceAcl : devAcls) {
				List devEntries = (deviceAcl instanceof IpStandardAcl) ? ((IpStandardAcl) deviceAcl).getIpStdAcEntries() : (deviceAcl instanceof IpExtendedAcl) ? ((IpExtendedAcl) deviceAcl).getIpExtAcEntries()
						: ((MacAcl) deviceAcl).getMacAcEntries();
				for (Object devEntry : devEntries) {
					boolean isSame = confObject instanceof IpAcl ? isSameIPEntryMask((IpAcEntry) devEntry, (IpAcEntry) confEntry) : isSameMacEntryMask((MacAcEntry) devEntry, (MacAcEntry) confEntry);
					if (isSame) {
						maskFound = true;
					}
				}
			}
			// Uncovered entries add a mask only when no equal one is already in the list, so
			// entries sharing a mask yield one mask.
			if (!maskFound) {
				Object o = (confEntry instanceof IpAcEntry) ? createIPAclMask((IpAcEntry) confEntry)
						: createMacAclMask((MacAcEntry) confEntry);
				if(!contains(newMasks, o))
					 newMasks.add((ACLObject) o);
			}
		}
		return newMasks;
	}

	private static IPAclMask createIPAclMask(IpAcEntry entry) {
		IPAclMask ipAclMask = AclFactory.eINSTANCE.createIPAclMask();
		ipAclMask.setAclIpAceSourceIpAddrBitmask(entry.getAclIpAceSourceIpAddrBitmask());
		if (entry instanceof IpExtendedAcEntry) {
			IpExtendedAcEntry exEntry = (IpExtendedAcEntry) entry;
			ipAclMask.setAclIpAceDestIpAddrBitmask(exEntry.getAclIpAceDestIpAddrBitmask());
			// Each flag is on only strictly inside its range. Example: DSCP 10 enables it, while 0
			// or 63 leave it off; precedence uses 0 to 7, TOS 0 to 15 and protocol 0 to 256.
			ipAclMask.setDscpEnabled(exEntry.getAclIpAceDscp() > 0 && exEntry.getAclIpAceDscp() < 63);
			ipAclMask.setPrecEnabled(exEntry.getAclIpAcePrec() > 0 && exEntry.getAclIpAcePrec() < 7);
			ipAclMask.setTosEnabled(exEntry.getAclIpAceTos() > 0 && exEntry.getAclIpAceTos() < 15);
			ExtenedAceProtocolOptions po = exEntry.getProtocolOptions();
			ipAclMask.setProtocolMaskEnabled(po.getAclIpAceProtocol() > 0 && po.getAclIpAceProtocol() < 256);
			ipAclMask.setAclIpAceSourcePortBitmask(po.getSourceMaxPort());
			ipAclMask.setAclIpAceDestPortBitmask(po.getDestMaxPort());
			ipAclMask.setAclIpAceControlCodeBitmask(po.getControlCodeBitmask());
			ipAclMask.setIngress(true);
		} else {
			ipAclMask.setAclIpAceSourceIpAddrBitmask("0.0.0.0");
			ipAclMask.setAclIpAceDestIpAddrBitmask("0.0.0.0");
			ipAclMask.setIngress(true);
		}
		return ipAclMask;
	}

	/**
	 * Every field after the source bitmask is read through a cast to MacExtndAcEntry, so a MAC
	 * entry that is not of that type throws ClassCastException.
	 */
	private static MacAclMask createMacAclMask(MacAcEntry entry) {
		MacAclMask macAclMask = AclFactory.eINSTANCE.createMacAclMask();
		macAclMask.setAclMacAceSourceMacAddrBitmask(entry.getAclMacAceSourceMacAddrBitmask());
		macAclMask.setAclMacAceDestMacAddrBitmask(((MacExtndAcEntry) entry).getAclMacAceDestMacAddrBitmask());
		macAclMask.setAclMacAceVidBitmask(((MacExtndAcEntry) entry).getVlanIdBitmask());
		macAclMask.setAclMacAceEtherTypeBitmask(((MacExtndAcEntry) entry).getEthernetTypeBitmask());
		macAclMask.setPktFormatMaskEnabled(true);
		return macAclMask;
	}

	/**
	 * The result is true exactly when the source bitmasks are equal. The extended-entry checks
	 * that follow assign true only while it is already true, so they leave the outcome as set by
	 * the source comparison.
	 */
	private static boolean isSameIPEntryMask(IpAcEntry devEntry, IpAcEntry confEntry) {
		boolean isSame = false;
		if (devEntry.getAclIpAceSourceIpAddrBitmask().equals(confEntry.getAclIpAceSourceIpAddrBitmask())) {
			isSame = true;
		}

		if (isSame && devEntry instanceof IpExtendedAcEntry && confEntry instanceof IpExtendedAcEntry) {
			IpExtendedAcEntry devExEntry = (IpExtendedAcEntry) devEntry;
			IpExtendedAcEntry confExEntry = (IpExtendedAcEntry) confEntry;
			if (devExEntry.getAclIpAceDestIpAddrBitmask().equals(confExEntry.getAclIpAceDestIpAddrBitmask())) {
				isSame = true;
			}
			ExtenedAceProtocolOptions protocolOptions = devExEntry.getProtocolOptions();
			ExtenedAceProtocolOptions confProtocolOptions = confExEntry.getProtocolOptions();
			if (isSame && protocolOptions.getAclIpAceProtocol() > 0 && confProtocolOptions.getAclIpAceProtocol() > 0) {
				isSame = true;
			} else if (isSame && protocolOptions.getAclIpAceProtocol() > 0 && confProtocolOptions.getAclIpAceProtocol() > 0) {
				isSame = true;
			} else if (isSame && protocolOptions.getDestMaxPort() == confProtocolOptions.getAclIpAceProtocol()) {
				isSame = true;
			} else if (isSame && protocolOptions.getSourceMaxPort() == confProtocolOptions.getSourceMaxPort()) {
				isSame = true;
			} else if (isSame && devExEntry.getAclIpAceDscp() > 0 && confExEntry.getAclIpAceDscp() > 0) {
				isSame = true;
			} else if (isSame && devExEntry.getAclIpAcePrec() > 0 && confExEntry.getAclIpAcePrec() > 0) {
				isSame = true;
			}
		}
		return isSame;
	}

	/**
	 * As with the IP version, the result is true exactly when the source MAC bitmasks are equal;
	 * the later checks only reassign true. The casts to MacExtndAcEntry run only when the source
	 * bitmasks match.
	 */
	private static boolean isSameMacEntryMask(MacAcEntry devEntry, MacAcEntry confEntry) {
		boolean isSame = false;
		if (devEntry.getAclMacAceSourceMacAddrBitmask().equals(confEntry.getAclMacAceSourceMacAddrBitmask())) {
			isSame = true;
		}

		if (isSame && ((MacExtndAcEntry) devEntry).getAclMacAceDestMacAddrBitmask().equals(((MacExtndAcEntry) confEntry).getAclMacAceDestMacAddrBitmask())) {
			isSame = true;
		}

		if (isSame && ((MacExtndAcEntry) devEntry).getEthernetTypeBitmask() == ((MacExtndAcEntry) confEntry).getEthernetTypeBitmask()) {
			isSame = true;
		}

		if (isSame && ((MacExtndAcEntry) devEntry).getVlanIdBitmask() == ((MacExtndAcEntry) confEntry).getVlanIdBitmask()) {
			isSame = true;
		}
		return isSame;
	}

	/**
	 * Null-aware membership test over the collection; a null argument matches only a null element.
	 */
	private static boolean contains(Collection<ACLObject> c, Object o) {
		Iterator<ACLObject> e = c.iterator();
		if (o == null) {
			while (e.hasNext())
				if (e.next() == null)
					return true;
		} else {
			while (e.hasNext()) {
				ACLObject next = e.next();
				// EObjects are compared structurally first, so two distinct masks with equal
				// fields count as contained; otherwise the element's equals is used.
				if(o instanceof EObject && EcoreUtil.equals((EObject) o, next))
					return true;
				else if (o.equals(next))
					return true;
			}
		}
		return false;
	}
}
