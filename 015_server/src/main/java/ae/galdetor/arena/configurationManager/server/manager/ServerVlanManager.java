/*
 * Carries out VLAN operations on a network device and mirrors accepted changes into the database.
 * Each public operation puts a VLAN_CONFIG_COMMAND and its arguments into an Action for
 * "vlanConfigDelegator". It sends that Action in an ExecuteActionEvent through EventManager,
 * addressed by device IP and sysOid. After the send it reads the event's exception and, where
 * relevant, its result. DAO writes happen only after the event carries no exception, and failures
 * are wrapped in UnavailableDataException or ConfModelException. One static instance is shared
 * through getServerInstance and getInstance.
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.IPrivateVlanService;
import ae.galdetor.arena.configurationManager.core.IProtocolBasedVlanService;
import ae.galdetor.arena.configurationManager.core.IVoiceVlanService;
import ae.galdetor.arena.configurationManager.core.VlanManager;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.Reflectivehandler;
import ae.galdetor.arena.configurationManager.server.manager.vlan.VoiceVlanServerService;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.InterfaceVlanPortDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.dao.VlanDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerVlanManager extends VlanManager {

	private IProtocolBasedVlanService protocolBasedVlanService;
	private IPrivateVlanService iPrivateVlanService;
	private IVoiceVlanService voiceVlanService;
	/**
	 * Shared by getServerInstance and getInstance; every constructor call replaces it, so the last
	 * ServerVlanManager built is the one handed out.
	 */
	protected static ServerVlanManager sInstance;
	
	public ServerVlanManager() {
		 sInstance = this;
	}

	/**
	 * Impl. of singleton pattern, creates the singleton if it was not created before
	 * @return the server VLAN manager
	 */
	public static ServerVlanManager getServerInstance() {
		// The first call creates the instance; the constructor stores itself in sInstance, so the
		// assignment here only repeats that.
		return sInstance == null ?(sInstance = new ServerVlanManager()):sInstance;
	}

	@Override
	public Vlan bindPorts(Vlan vlan, Map<Integer, EInterfaceVlanPortType> binds, String ipAddress, String sysOid ) throws UnavailableDataException, ConfModelException {
		Action action = new Action("vlanConfigDelegator","set");
		//Prepare the Args to call the right method
        Map<String, Object> args = new HashMap<String, Object>();
		args.put("VLAN_CONFIG_COMMAND", "VLAN_CONFIG_ASSIGN_VLAN_PORT");
		// The VLAN id string is parsed before the try block, so a non-numeric id throws
		// NumberFormatException unwrapped and nothing is sent.
		args.put("ports", buildCollectionOfPorts(binds,Integer.parseInt(vlan.getVlanId())));
		action.setArgs(args);
		
		try {
			ExecuteActionEvent event = null;
   		 	// The event is assigned inline so its exception can be inspected once the send
   		 	// returns.
   		 	EventManager.getInstance().sendServerEvent(event= new ExecuteActionEvent(ipAddress, 
  	 			  				sysOid, 
  	 			  				Arrays.asList(action)));
   		 	if (event.getException() != null) {
   		 		// Rethrowing here lets the catch wrap the device error and skips the database bind
   		 		// below.
   		 		throw event.getException();
   		 	}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new UnavailableDataException(ex);
		}
		
		// The database is bound only after the device accepted the port assignment.
		return SnmpInterfaceDAO.getInstance().bind(vlan, binds);
	}

	/**
	 * Builds one InterfaceVlanPort per map entry, with the key as port index and the value's type
	 * code. For example, binds {3→ACCESS, 5→Tagged} with vlanId 10 gives two ports on VLAN 10 with
	 * indexes 3 and 5.
	 */
	private Collection<InterfaceVlanPort> buildCollectionOfPorts(Map<Integer, EInterfaceVlanPortType> binds,Integer vlanId) {
		Set<Map.Entry<Integer,EInterfaceVlanPortType>> entries = binds.entrySet();
		List<InterfaceVlanPort> result = new ArrayList<InterfaceVlanPort>(binds.size());
		InterfaceVlanPort port;
		for (Map.Entry<Integer,EInterfaceVlanPortType> entry:entries) {
			result.add(port = new InterfaceVlanPort());
			port.setVlanIndex(vlanId);
			port.setPortIndex(entry.getKey());
			port.setType(entry.getValue().getType());
		}
		return result;
	}

	
	@Override
	public List<Vlan> createVlans(List<Vlan> vlans,List<Boolean> modifies) throws UnavailableDataException, ConfModelException {
		Vlan vlan;
		List<Vlan> result = new ArrayList<Vlan>();
		boolean modify;
		Action action;
        Map<String, Object> args;
        for (int vlanIndex = 0; vlanIndex < vlans.size(); vlanIndex++) {
            vlan = vlans.get(vlanIndex);
            modify = modifies.get(vlanIndex);
            action = new Action("vlanConfigDelegator","set");
            args  = new HashMap<String, Object>();
            // The device command and the DAO call below both follow the same flag: true means
            // update, false means create and save.
            if (modify) {
                args.put("VLAN_CONFIG_COMMAND", "VLAN_CONFIG_UPDATE");
            } else {
                args.put("VLAN_CONFIG_COMMAND", "VLAN_CONFIG_CREATE");
            }
            args.put("VLAN", vlan);
            action.setArgs(args);
            try {
            	ExecuteActionEvent event = null;
       		 	// The sysOid is looked up from the stored device with the VLAN's IP, so each VLAN
       		 	// may target a different device.
       		 	EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(vlan.getDeviceIp(),
       			                   DeviceDAO.getInstance().getDeviceByIpWithoutRelations(vlan.getDeviceIp()).getSysoid(),
       			                                        Arrays.asList(action)));
       		 	if (event.getException() != null) 
       		 		throw event.getException();
       		 	if (modify)
	       		 	VlanDAO.getInstance().updateVlan(vlan);
	       		 else
	           		VlanDAO.getInstance().save(vlan);
       			// VLANs are handled in order, and the first failure throws; earlier VLANs in the
       			// list stay applied on the device and in the database.
       			result.add(vlan);
            } catch (Exception ex) {
                throw new UnavailableDataException(ex);
            }
    	}
		return result;
	}

	@Override
	public void deleteVlans(List<Vlan> vlans) throws UnavailableDataException,ConfModelException, TimeoutArenaEventException {
		// Deletes one at a time; a failure stops the loop, and VLANs already deleted stay deleted.
		for (Vlan vlan:vlans){
			deleteVlan(vlan);
		}
	}

	@Override
	public void deleteVlan(Vlan vlan) throws UnavailableDataException,ConfModelException {
		Action action = new Action("vlanConfigDelegator","set");
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("VLAN_CONFIG_COMMAND", "VLAN_CONFIG_DELETE");
        // Integer.valueOf runs before the try, so a non-numeric VLAN id escapes as
        // NumberFormatException.
        args.put(DDEConstants.VLAN_Id, Integer.valueOf(vlan.getVlanId()));
        action.setArgs(args);
       try {
    			ExecuteActionEvent event = null;
    			EventManager.getInstance().
    			sendServerEvent(event = new ExecuteActionEvent(vlan.getDeviceIp(),
    					  DeviceDAO.getInstance().getDeviceByIpWithoutRelations(vlan.getDeviceIp()).getSysoid(),
    					  Arrays.asList(action)));
    			if (event.getException() != null) {
        			throw event.getException();
        		}
    			// The database row is removed by its persistent id, not by the VLAN number sent to
    			// the device.
    			VlanDAO.getInstance().delete(vlan.getId());
        } catch (Exception ex) {
            throw new UnavailableDataException(ex);
        }
	}

	@Override
	public List<Vlan> getAllVlans(String ipAddress, String sysOid,
    		boolean withPort) throws UnavailableDataException {
		Action action = new Action("vlanConfigDelegator","get");
        Map<String, Object> args = new HashMap<String, Object>();
        // withPort picks between the full command "actionSpanningTreeGlobal" and
        // "RETRIEVE_LIGHT_VLAN".
        args.put("VLAN_CONFIG_COMMAND", 
        		withPort?"actionSpanningTreeGlobal":"RETRIEVE_LIGHT_VLAN");
        action.setArgs(args);
       try {
    	   	ExecuteActionEvent event = null;
			EventManager.getInstance().
			sendServerEvent(event = new ExecuteActionEvent(ipAddress,
													   sysOid,
														Arrays.asList(action)));
			if (event.getException() != null) {
    			throw event.getException();
    		}
			// The event result is cast unchecked to a list of Vlan.
			List<Vlan> result = (List<Vlan>)event.getResult();
			// A light retrieval goes straight back to the caller without touching the database.
			if (!withPort) {
				return result;
			}
			return updateDB(ipAddress,result);
						
	        } catch (Exception ex) {
	            throw new UnavailableDataException(ex);
	        }
	}

	private List<Vlan> updateDB(String ipAddress, List<Vlan> result) {
		// First calls deleteOthers with the device IP and the fetched list. It then passes the
		// Device that call returns, with the same list, to saveOrUpdateFromDevice. That second
		// call's return value is the method's result.
		Device oldDevice = VlanDAO.getInstance().deleteOthers(ipAddress, result);
		return VlanDAO.getInstance().saveOrUpdateFromDevice(oldDevice, result);
	
	}
	
	
    @Override
    public IProtocolBasedVlanService getProtocolBasedVlanService() {
    	// Each service getter fetches its server singleton on first use and caches it in the
    	// field.
    	if (protocolBasedVlanService==null) {
    		this.protocolBasedVlanService = ProtocolBasedVlanServerService.getInstance();
    	}
    	return protocolBasedVlanService;
    }

    @Override
    public IPrivateVlanService getPrivateVlanService() {
    	if (iPrivateVlanService==null) {
    		this.iPrivateVlanService = PrivateVlanServerService.getInstance();
    	}
    	return iPrivateVlanService;
    }

    @Override
    public IVoiceVlanService getVoiceVlanService() {
    	if (voiceVlanService==null) {
    		this.voiceVlanService = VoiceVlanServerService.getInstance();
    	}
    	return voiceVlanService;
    }

	@Override
	public Set<ISnmpInterface> changePortMode(Set<ISnmpInterface> snmpInterfaces,boolean tagFlag)
			throws UnavailableDataException, ConfModelException,
			TimeoutArenaEventException {

		try {
			// The device IP comes from the first interface, so all interfaces must belong to one
			// device. An empty set throws NoSuchElementException, which surfaces as
			// ConfModelException.
			String ipAddress = snmpInterfaces.iterator().next().getDevice().getIpaddress();
			Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
			String sysOid = device.getSysoid();
			// Copies the stored interfaces before the change, so each interface's previous port
			// mode can be compared with the requested one.
			List<ISnmpInterface> oldIffList = new ArrayList<ISnmpInterface>(device.getSnmpInterfaces());
			Action action = new Action("vlanConfigDelegator","set");
			Map<String,Object> args = new HashMap<String,Object>();
			args.put("ports", snmpInterfaces);
			args.put("VLAN_CONFIG_COMMAND","VLAN_CONFIG_CHANGE_PORT_MODE");
			action.setArgs(args);

			ExecuteActionEvent event = null;
			// The mode change for the whole set is sent first; per-interface VLAN port rewrites
			// follow in the loop.
			EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(device.getIpaddress(),
												device.getSysoid(),
												Arrays.asList(action)));
			if(event.getException() != null)
			{
				throw event.getException();
			}
			
			ISnmpInterface oldIff;
			SnmpInterfaceMode oldType;
			SnmpInterfaceMode newType;
			Set<InterfaceVlanPort> portsToConfig = null;
			
			for(ISnmpInterface iff : snmpInterfaces) 
			{
				// Matching relies on ISnmpInterface equality. An interface not found gives indexOf
				// -1, and get(-1) throws, which surfaces as ConfModelException.
				oldIff = oldIffList.get(oldIffList.indexOf(iff));
				oldType = oldIff.getPortMode();
				newType = iff.getPortMode();
				
				portsToConfig = null; 

				// Only these old→new pairs reconfigure anything; an unchanged mode or any other
				// pair leaves the interface untouched. For example, going from ACCESS to TRUNK
				// with tagFlag true turns an ACCESS membership into NATIVE and every other
				// membership into Tagged.
				if(oldType.equals(SnmpInterfaceMode.ACCESS)) 
				{
					if(newType.equals(SnmpInterfaceMode.TRUNK))
					{
						portsToConfig = this.getPortVlanModes(iff.getInterfaceVlanPorts(), 
								EInterfaceVlanPortType.ACCESS.getType(),
								EInterfaceVlanPortType.NATIVE.getType(),
								tagFlag);
						
						this.configureIfVlanPort(portsToConfig, ipAddress, sysOid);
					} 
					else if(newType.equals(SnmpInterfaceMode.TRUNK_ONLY))
					{
						portsToConfig = this.getPortVlanModes(iff.getInterfaceVlanPorts(),
								EInterfaceVlanPortType.ACCESS.getType(),
								EInterfaceVlanPortType.Tagged.getType(),
								tagFlag);
						
						this.configureIfVlanPort(portsToConfig, ipAddress, sysOid);
					}
				} else if(oldType.equals(SnmpInterfaceMode.TRUNK))
				{
					if(newType.equals(SnmpInterfaceMode.ACCESS))
					{
						// From TRUNK to ACCESS, NATIVE memberships become ACCESS. tagFlag is
						// forced false, so other memberships are neither retagged nor sent.
						portsToConfig = this.getPortVlanModes(iff.getInterfaceVlanPorts(),
								EInterfaceVlanPortType.NATIVE.getType(),
								EInterfaceVlanPortType.ACCESS.getType(),
								false);
						
						this.configureIfVlanPort(portsToConfig, ipAddress, sysOid);
					} else if(newType.equals(SnmpInterfaceMode.TRUNK_ONLY))
					{
						portsToConfig = this.getPortVlanModes(iff.getInterfaceVlanPorts(),
								EInterfaceVlanPortType.NATIVE.getType(),
								EInterfaceVlanPortType.Tagged.getType(),
								tagFlag);
						
						this.configureIfVlanPort(portsToConfig, ipAddress, sysOid);
					}
				} else if (oldType.equals(SnmpInterfaceMode.TRUNK_ONLY))
				{
					if(newType.equals(SnmpInterfaceMode.ACCESS))
					{
						// From TRUNK_ONLY to ACCESS, no memberships are rewritten; only the port's
						// PVID type is set to ACCESS.
						this.setPVIDToType(iff.getIndex(), EInterfaceVlanPortType.ACCESS.getType(), ipAddress, sysOid);
					} else if(newType.equals(SnmpInterfaceMode.TRUNK))
					{
						// fromType and toType are both NATIVE, so NATIVE memberships keep their
						// type but are still re-sent; others become Tagged when tagFlag is set.
						// The PVID type is then set to NATIVE.
						portsToConfig = this.getPortVlanModes(iff.getInterfaceVlanPorts(),
								EInterfaceVlanPortType.NATIVE.getType(),
								EInterfaceVlanPortType.NATIVE.getType(),
								tagFlag);

						this.configureIfVlanPort(portsToConfig, ipAddress, sysOid);
						this.setPVIDToType(iff.getIndex(), EInterfaceVlanPortType.NATIVE.getType(), ipAddress, sysOid);
					}
				}
			}
			
			// Returns the caller's set; this method writes nothing to the database.
			return snmpInterfaces;
			
		} catch (Exception ex) {
			// Every failure, whether from the device, a lookup or a bad index, surfaces as this
			// one ConfModelException message.
			throw new ConfModelException("Unable to configure");
		}
	}

	/**
	 * Sends the interface index and a port VLAN type code as one VLAN_CONFIG_PVID_TO_TYPE action.
	 */
	private void setPVIDToType(int ifIndex, int type, String ipAddress,	String sysOid) throws ConfModelException {
		try {
			Action action = new Action("vlanConfigDelegator","set");
			Map<String,Object> args = new HashMap<String,Object>();
			args.put(DDEConstants.PORT, ifIndex);
			args.put("PORT_VLAN_TYPE", type);
			args.put("VLAN_CONFIG_COMMAND","VLAN_CONFIG_PVID_TO_TYPE");
			action.setArgs(args);
			
			ExecuteActionEvent event = null;
			EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(ipAddress,
					sysOid,
					Arrays.asList(action)));
			if(event.getException() != null)
			{
				throw event.getException();
			}

		} catch (Exception ex) {
			throw new ConfModelException("Unable to configure");
		}
	}

	/**
	 * Uses the same assign command as bindPorts, but with ports already built by getPortVlanModes;
	 * an empty set is still sent.
	 */
	private void configureIfVlanPort(
			Set<InterfaceVlanPort> interfaceVlanPorts, String ipAddress,
			String sysOid) throws ConfModelException {

		try {
			Action action = new Action("vlanConfigDelegator","set");
			Map<String,Object> args = new HashMap<String,Object>();
			args.put("ports", interfaceVlanPorts);
			args.put("VLAN_CONFIG_COMMAND","VLAN_CONFIG_ASSIGN_VLAN_PORT");
			action.setArgs(args);
			
			ExecuteActionEvent event = null;
			EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(ipAddress,
					sysOid,
					Arrays.asList(action)));
			if(event.getException() != null) {
				throw event.getException();
			}
		} catch (Exception ex) {
			throw new ConfModelException("Unable to configure");
		}
	}

	/**
	 * Changes the types of the given port objects in place, so the interface that owns them
	 * carries the new types. It returns only the ports it changed. For example, types {ACCESS,
	 * Tagged, X} with fromType ACCESS, toType NATIVE and tagFlag true become NATIVE, Tagged,
	 * Tagged and all three are returned. With tagFlag false, only the first is changed and
	 * returned.
	 */
	private Set<InterfaceVlanPort> getPortVlanModes(
			Set<InterfaceVlanPort> interfaceVlanPorts, int fromType, int toType,
			boolean tagFlag) {
		
		Set<InterfaceVlanPort> result = new HashSet<InterfaceVlanPort>();
		for(InterfaceVlanPort ifVlanport : interfaceVlanPorts) {
			if(ifVlanport.getType() == fromType) {
				ifVlanport.setType(toType);
				result.add(ifVlanport);
			} else {
				if(tagFlag) {
					ifVlanport.setType(EInterfaceVlanPortType.Tagged.getType());
					result.add(ifVlanport);
				}
			}
		}
		
		return result;
	}

	@Override
	public Set<InterfaceVlanPort> changePortVlanMode(
			String deviceIp,
			String sysOid,
			Set<InterfaceVlanPort> ifVlanPorts) 
	throws UnavailableDataException,ConfModelException, TimeoutArenaEventException {

		try {
			Action action = new Action("vlanConfigDelegator","set");
			Map<String,Object> args = new HashMap<String,Object>();
			args.put("ports", ifVlanPorts);
			args.put("VLAN_CONFIG_COMMAND","VLAN_CONFIG_ASSIGN_VLAN_PORT");
			action.setArgs(args);
			
    		ExecuteActionEvent event = null;
			EventManager.getInstance().sendServerEvent(event = new ExecuteActionEvent(deviceIp,
					sysOid,
					Arrays.asList(action)));
			if(event.getException() != null)
			{
				throw event.getException();
			}
			
			// Each port is saved separately, and only after the device accepted the whole set.
			for(InterfaceVlanPort iff : ifVlanPorts) {
				InterfaceVlanPortDAO.getInstance().saveOrUpdate(iff);
			}
			
			return ifVlanPorts;
		} catch(Exception ex) {
			// Unlike the private helpers, this wrapper keeps the original exception as its cause.
			throw new ConfModelException("Unable to configure", ex);
		}
	}

	@Override
	public Object getAnnotatedVLANConfig(Class<?> vlanClazz,
			String ipaddress, String sysOid) throws ConfModelException {
		// Reading and writing annotated VLAN configuration are both handed to the
		// Reflectivehandler singleton with the class or object, IP and sysOid.
		return Reflectivehandler.getInstance().getConfig(vlanClazz, ipaddress, sysOid);
	}

	@Override
	public void setAnnotatedVLANConfig(Object vlanConfiguration,
			String ipaddress, String sysOid) throws ConfModelException, TimeoutArenaEventException {
		Reflectivehandler.getInstance().setConfig(vlanConfiguration, ipaddress, sysOid);
	}
	
	/**
	 * Exposes the same shared server instance under the VlanManager type.
	 */
	public static VlanManager getInstance() {
		return getServerInstance();
	}

}
