/*
 * Reads and writes IP and DHCP settings on networked devices for the server-side event system.
 * Reads go straight to the device over SNMP: getDHCPInfo walks numbered columns under one base OID
 * and fills IPv4, DHCPv6 and DHCPv6-relay models. Writes build a named Action with indexed or
 * named string arguments, wrap it in an ExecuteActionEvent and send it through the EventManager
 * singleton, then check the event for a reported exception or result. handleSynchronousEvent is
 * the entry point: it dispatches get and set events by id to these methods. The static setConfig
 * and getConfig drive the same action path from annotations on model classes.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.dhcp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.annotation.DDEAction;
import ae.galdetor.arena.common.dde.annotation.DDEActionArgument;
import ae.galdetor.arena.common.dde.annotation.DDEGetAction;
import ae.galdetor.arena.common.dde.annotation.EnablementValue;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;
import ae.galdetor.arena.configurationManager.enterprise.InfoStatus;
import ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries.DhcpGlobalInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.DHCPOperation;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPConf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPRelayv4Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPRelayv6Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPv4Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPv6Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.manager.DHCPManager;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a.EAP8518ADHCPConf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a.EAP8518ADHCPRelayv6;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a.EAP8518ADHCPv6;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a.IpInfo;
import ae.galdetor.arena.configurationManager.event.dhcp.GetDHCPInfoEvent;
import ae.galdetor.arena.configurationManager.event.dhcp.SetDHCPConfigEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, only static constants; every call builds its own SNMP helper or action
 * event, so calls do not depend on each other's order.
 */
public class ServerDHCPManager extends ServerManager implements DHCPManager, IServerEventManager {

	/**
	 * Base prefix for reads; each read appends a column number from 1 to 20 and asks for the next
	 * OID after it, which yields the first value in that column.
	 */
	private static final String DHCPparentOID = ".1.3.6.1.4.1.259.10.3.1.1.1.";
	/**
	 * Wire strings for on/off flags in outgoing actions; reads instead treat any value other than
	 * disable as enabled.
	 */
	private static final String enable = "1";
	private static final String disable = "0";
	
	
	@Override
	public IDHCPConf getDHCPInfo(String ipAddress)
			throws TimeoutArenaEventException, ConfModelException {
		// Each call opens a new helper with a 3000 ms timeout; a slow device surfaces as
		// SnmpTimedoutException, which is mapped to TimeoutArenaEventException below.
		ISnmpHelper snmpHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);//timeout 3 sec
		EAP8518ADHCPConf dhcpInfo = null;	
		try{
			IpInfo dhcpv4 = new IpInfo();
			for(int i=1; i < 7; i++) {
				// getNext on the bare column OID returns the first row under it; only element 0 is
				// used because one OID is requested.
				ISnmpValue[] result = snmpHelper.getNext(new SnmpOid[] {new SnmpOid(DHCPparentOID + i)});
				String val = result[0].getValueAsString();
				switch (i) {
				case 1:
					// Anything but "0" counts as enabled, so an empty or unexpected value also
					// turns the flag on.
					dhcpv4.setEnabled(!val.equals(disable));
					break;
				case 2:
					dhcpv4.setIpAddress(val);
					break;
					
				case 3:
					dhcpv4.setSubNetMask(val);
					break;
					
				case 4:
					dhcpv4.setDefaultGateway(val);
					break;
					
				case 5:
					dhcpv4.setPrimaryDNSServer(val);
					break;
					
				default:
					dhcpv4.setSecondaryDNSServer(val);
					break;
				}
			}
			
			EAP8518ADHCPv6 dhcpv6 = new EAP8518ADHCPv6();
			// iterate for DHCPv6 Info
			for(int i=7; i < 15; i++) {
				
				// The loop runs i = 7 to 14, the columns after the IPv4 ones, so column 14 falls to
				// the default branch and becomes the secondary DNS server.
				ISnmpValue[] result = snmpHelper.getNext(new SnmpOid[] {new SnmpOid(DHCPparentOID + i)});
				String val = result[0].getValueAsString();
				
				switch (i) {
				case 7:
					dhcpv6.setEnabled(!val.equals(disable));
					break;
				case 8:
					dhcpv6.setRapidCommit(!val.equals(disable));
					break;
				case 9:
					// Newlines are stripped from the IPv6 strings returned by the agent before
					// they are stored.
					dhcpv6.setLinkLocalAddress(val.replace("\n", ""));
					break;
				case 10:
					dhcpv6.setGlobalAddress(val.replace("\n", ""));
					break;
					
				case 11:
					// Integer.parseInt is not covered by the SNMP catches, so a non-numeric prefix
					// length escapes as NumberFormatException.
					dhcpv6.setPrefixLength(Integer.parseInt(val));
					break;
				
				case 12:
					dhcpv6.setDefaultGateway(val.replace("\n", ""));
					break;
					
				case 13:
					dhcpv6.setPrimaryDNSServer(val.replace("\n", ""));
					break;
					
				default:
					dhcpv6.setSecondaryDNSServer(val.replace("\n", ""));
					break;
				}
			}
			
			// Iterate for DHCPv6Relay Info
			EAP8518ADHCPRelayv6 dhcpv6Relay = new EAP8518ADHCPRelayv6();
			
			// The loop runs i = 15 to 20, the columns after the DHCPv6 ones, so column 20 falls to
			// the default branch and becomes relay server 5.
			for(int i=15; i < 21; i++) {
				
				ISnmpValue[] result = snmpHelper.getNext(new SnmpOid[] {new SnmpOid(DHCPparentOID + i)});
				String val = result[0].getValueAsString();
						
				switch (i) {
				case 15:
					dhcpv6Relay.setEnabled(!val.equals(disable));
					break;
				
				case 16:
					dhcpv6Relay.setRelayServer1(val.replace("\n", ""));
					break;
					
				case 17:
					dhcpv6Relay.setRelayServer2(val.replace("\n", ""));
					break;
					
				case 18:
					dhcpv6Relay.setRelayServer3(val.replace("\n", ""));
					break;
					
				case 19:
					dhcpv6Relay.setRelayServer4(val.replace("\n", ""));
					break;
					
				default:
					dhcpv6Relay.setRelayServer5(val.replace("\n", ""));
					break;
				}
			}
			
			// The composite is built only after all 20 reads succeed, so a failure partway through
			// yields an exception and never a partial result.
			dhcpInfo = new EAP8518ADHCPConf();
			dhcpInfo.setDhcpv4(dhcpv4);
			dhcpInfo.setDhcpv6(dhcpv6);
			dhcpInfo.setRelay(dhcpv6Relay);
			
		}catch(SnmpTimedoutException e){
			// Timeouts stay distinct from other SNMP failures, which are rethrown as
			// ConfModelException; both are logged with the device address first.
			ConfServerPlugin.log.error("Device with IP Address "+ipAddress+"Details "+e);
			throw new TimeoutArenaEventException(e.getMessage());
		}catch (SnmpException e) {
			ConfServerPlugin.log.error("Device with IP Address "+ipAddress+"Details "+e);
			throw new ConfModelException(e.getMessage());
		}
		
		return dhcpInfo;
	}

	@Override
	public IDHCPConf getDHCPConf(String ipAddress)
			throws TimeoutArenaEventException, ConfModelException {
	
		// Same SNMP read as getDHCPInfo; no sysOid is needed because the device is queried
		// directly.
		return getDHCPInfo(ipAddress);
	}
	
	@Override
	public boolean setIPv4Conf(IpInfo dhcpv4, String ipAddress, String sysOid) throws TimeoutArenaEventException, ConfModelException {
		boolean result;
		
		Action ipAction = new Action("actionIPMgmt", "set");
		
		// Argument 0 is the enable flag as "1" or "0"; arguments 1 to 5 carry the address fields
		// in a fixed order.
		ipAction.setArg(String.valueOf(0), dhcpv4.isEnabled()?enable:disable);
		
		// A field that fails IPv4 validation is left out rather than sent, so only valid ones
		// reach the action; e.g. an empty gateway gives arguments 0, 1, 2, 4 and 5.
		if(IPUtil.isValidIPv4(dhcpv4.getIpAddress()))
			ipAction.setArg(String.valueOf(1), dhcpv4.getIpAddress());
		if(IPUtil.isValidIPv4(dhcpv4.getSubNetMask()))
			ipAction.setArg(String.valueOf(2), dhcpv4.getSubNetMask());
		if(IPUtil.isValidIPv4(dhcpv4.getDefaultGateway()))
			ipAction.setArg(String.valueOf(3), dhcpv4.getDefaultGateway());
		if(IPUtil.isValidIPv4(dhcpv4.getPrimaryDNSServer()))
			ipAction.setArg(String.valueOf(4), dhcpv4.getPrimaryDNSServer());
		if(IPUtil.isValidIPv4(dhcpv4.getSecondaryDNSServer()))
			ipAction.setArg(String.valueOf(5), dhcpv4.getSecondaryDNSServer());
			
		List<Action> actions = new ArrayList<Action>();
		actions.add(ipAction);
		try	{
			ExecuteActionEvent request = new ExecuteActionEvent(ipAddress , sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			// The handler reports failures on the event instead of throwing; rethrowing here
			// routes them into the catch below.
			if(request.getException() != null)
				throw request.getException();
			// Unboxing a null result throws, and like every other exception in this block it is
			// rewrapped as ConfModelException, so timeouts also reach the caller as
			// ConfModelException.
			result = (boolean)request.getResult();
		}catch (Exception ex) {
			throw new ConfModelException(ex.getMessage());
		}
		return result; 
	}
	
	
	public boolean setIPv6Conf(EAP8518ADHCPv6 dhcpv6, String ipAddress, String sysOid) throws TimeoutArenaEventException, ConfModelException {
		boolean result;
		
		Action ipv6Action = new Action("SetEAPDHCPv6");
		
		// Indices follow the action's argument slots, not the read order: 0 enable, 1 global
		// address, 3 to 5 gateway and DNS, 6 rapid commit, 7 prefix length; slot 2 is not set.
		ipv6Action.setArg(String.valueOf(0), dhcpv6.isEnabled()?enable:disable );
		ipv6Action.setArg(String.valueOf(6), dhcpv6.isRapidCommit()?enable:disable);
		ipv6Action.setArg(String.valueOf(1), dhcpv6.getGlobalAddress());
		ipv6Action.setArg(String.valueOf(7), String.valueOf(dhcpv6.getPrefixLength()));
		ipv6Action.setArg(String.valueOf(3), dhcpv6.getDefaultGateway());
		ipv6Action.setArg(String.valueOf(4), dhcpv6.getPrimaryDNSServer());
		ipv6Action.setArg(String.valueOf(5), dhcpv6.getSecondaryDNSServer());
		List<Action> actions = new ArrayList<Action>();
		actions.add(ipv6Action);
		try	{
			ExecuteActionEvent request = new ExecuteActionEvent(ipAddress , sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			if(request.getException() != null)
				throw request.getException();
			// Returns the handler's boolean verdict; errors are wrapped the same way as in
			// setIPv4Conf.
			result = (boolean)request.getResult();
			
		}catch (Exception ex) {
			throw new ConfModelException(ex.getMessage());
		}
		return result; 
	}
	
	
	public void setIPv6RelayConf(EAP8518ADHCPRelayv6 relay, String ipAddress, String sysOid) throws TimeoutArenaEventException, ConfModelException {
	
		
		// Argument 0 is 1 plus the number of relay servers longer than one character; e.g. with
		// servers 1 and 3 set it is 3. Each getter must return a non-null string, or length()
		// throws before anything is sent.
		int count = 1;
		if (relay.getRelayServer1().length() > 1)
			count++;
		if (relay.getRelayServer2().length() > 1)
			count++;
		if (relay.getRelayServer3().length() > 1)
			count++;
		if (relay.getRelayServer4().length() > 1)
			count++;
		if (relay.getRelayServer5().length() > 1)
			count++;
			
		Action relayAction = new Action("SetEAPDHCPv6Relay");
		relayAction.setArg(String.valueOf(0), String.valueOf(count));
		
		relayAction.setArg(String.valueOf(1), relay.isEnabled()?enable:disable );
			
		// Server 1 always fills slot 2, even when it is empty.
		relayAction.setArg(String.valueOf(2), relay.getRelayServer1());
		
		// Servers 2 to 5 are packed into consecutive slots from 3, skipping empty strings; with
		// only servers 3 and 5 set, they land in slots 3 and 4.
		count = 3;
		if(relay.getRelayServer2().length() != 0)
			relayAction.setArg(String.valueOf(count++), relay.getRelayServer2());
		if(relay.getRelayServer3().length() != 0)
			relayAction.setArg(String.valueOf(count++), relay.getRelayServer3());
		if(relay.getRelayServer4().length() != 0)
			relayAction.setArg(String.valueOf(count++), relay.getRelayServer4());
		if(relay.getRelayServer5().length() != 0)
			relayAction.setArg(String.valueOf(count++), relay.getRelayServer5());
			
		List<Action> actions = new ArrayList<Action>();
		actions.add(relayAction);
		try	{
			ExecuteActionEvent request = new ExecuteActionEvent(ipAddress , sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			// Unlike the IPv4 and IPv6 setters, no result is read; only a reported exception
			// matters.
			if(request.getException() != null)
				throw request.getException();
		}catch (Exception ex) {
			throw new ConfModelException(ex.getMessage());
		}
		
	}
	

	@Override
	public void handleAsynchronousEvent(ArenaEvent event) {
		
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		
		// The event type is matched by the fully qualified class name held in the event id.
		String etype = event.getId();
		
		if (etype.equals(GetDHCPInfoEvent.class.getName())) {
			GetDHCPInfoEvent getDHCPInfoEvent = (GetDHCPInfoEvent)event;
			// A parameter takes precedence: it is a model Class handed to getConfig, and the
			// stored result is an Object array.
			if (getDHCPInfoEvent.getParameter() != null) {
				getDHCPInfoEvent.setResult(getConfig(getDHCPInfoEvent.getParameter(),getDHCPInfoEvent.getDeviceIPAddress(),getDHCPInfoEvent.getSysOID()));
			} else if (getDHCPInfoEvent.getOperation()!= null) {
				// With only an operation set, the stored result is whatever the three-argument
				// getDHCPConf returns.
				getDHCPInfoEvent.setResult(getDHCPConf(getDHCPInfoEvent.getDeviceIPAddress(), getDHCPInfoEvent.getSysOID(), getDHCPInfoEvent.getOperation()));
				
			} else {
			
			// With neither set, a retrieve action keyed by IpInfo's DDEGetAction is sent first;
			// its result is not stored, but any reported failure aborts before the SNMP read.
			Action ipAction = new Action("accton_retrieve_device_info");
		
			Class clazz = IpInfo.class;
			DDEGetAction ddeGetAction = (DDEGetAction)clazz.getAnnotation(DDEGetAction.class);
			if (ddeGetAction != null)
				ipAction.setArg("acctonDeviceInfo", ddeGetAction.actionArguments()[0]);
	
			List<Action> actions = new ArrayList<Action>();
			actions.add(ipAction);
			try	{
				ExecuteActionEvent request = new ExecuteActionEvent(getDHCPInfoEvent.getDeviceIPAddress() , getDHCPInfoEvent.getSysOID(), actions);
				EventManager.getInstance().sendServerEvent(request);
				if(request.getException() != null)
					throw request.getException();
				
				if (AbstractInstanceDeviceInfo.class.isAssignableFrom(clazz))
				    ((AbstractInstanceDeviceInfo)request.getResult()).getInstances().toArray();
				else request.getResult();
			}catch (Exception ex) {
				ConfServerPlugin.log.error("Unable  "+getDHCPInfoEvent.getDeviceIPAddress()+"Details "+event);
				throw new ConfModelException(ex.getMessage());

			}
			
			// The event's result is the full SNMP snapshot from getDHCPInfo.
			IDHCPConf dhcpConf = getDHCPConf(getDHCPInfoEvent.getDeviceIPAddress());
			
			getDHCPInfoEvent.setResult(dhcpConf);
			
			}
			
		} else if (etype.equals(SetDHCPConfigEvent.class.getName())) {
			SetDHCPConfigEvent setDHCPConfigEvent = (SetDHCPConfigEvent)event;
			// Set events carrying a create operation pass through with no change.
			if(setDHCPConfigEvent.getCreateOp() == null) {
				if (setDHCPConfigEvent.getParameter() != null) {
					setConfig(setDHCPConfigEvent.getParameter(),setDHCPConfigEvent.getDeviceIPAddress(),setDHCPConfigEvent.getSysOID());
				} else {
					DHCPOperation operation = setDHCPConfigEvent.getOperation();
					// A null operation makes the enum switch throw NullPointerException, which
					// propagates to the caller.
					switch (operation) {
					case DHCPv4:
						setDHCPConfigEvent.setResult(setIPv4Conf((IpInfo) setDHCPConfigEvent.getDhcpv4(), setDHCPConfigEvent.getDeviceIPAddress(), setDHCPConfigEvent.getSysOID()));
						break;
	
					case DHCpv6:
						setDHCPConfigEvent.setResult(setIPv6Conf((EAP8518ADHCPv6) setDHCPConfigEvent.getDhcpv6(), setDHCPConfigEvent.getDeviceIPAddress(), setDHCPConfigEvent.getSysOID()));
						break;
	
					default:
						//For now its assumed if its not IPv4 & IPv6 it is dhcpv6relay
						setIPv6RelayConf((EAP8518ADHCPRelayv6) setDHCPConfigEvent.getDhcpv6Relay(), setDHCPConfigEvent.getDeviceIPAddress(), setDHCPConfigEvent.getSysOID());
						break;
					}
				}
			}
			
		}
		// The same event instance is returned with its result filled in, or untouched when no
		// branch matched.
		return event;
	}

	@Override
	public IDHCPConf getDHCPConf(String ipAddress, String sysOid,DHCPOperation operaton) throws ConfModelException,
			TimeoutArenaEventException {
		return (IDHCPConf) null;
		
	}

	@Override
	public IDHCPv4Conf getDHCPv4Conf(String ipAddress, String syOid)
			throws TimeoutArenaEventException, ConfModelException {
		return null;
	}

	@Override
	public IDHCPv6Conf getDHCPv6Conf(String ipAddress, String syOid)
			throws TimeoutArenaEventException, ConfModelException {
		return null;
	}

	@Override
	public IDHCPRelayv4Conf getDHCRelayv4Conf(String ipAddress, String syOid)
			throws TimeoutArenaEventException, ConfModelException {
		return null;
	}

	@Override
	public IDHCPRelayv6Conf getDHCRelayv6Conf(String ipAddress, String syOid)
			throws TimeoutArenaEventException, ConfModelException {
		return null;
	}

	@Override
	public void setDHCPv6Conf(String ipAddress, String sysOid, IDHCPv6Conf dhcpv6Conf) throws TimeoutArenaEventException, ConfModelException {
	}

	@Override
	public void setDHCPv4Conf(String ipAddress, String sysOid, IDHCPv4Conf dhcpv4Conf)throws TimeoutArenaEventException, ConfModelException {
		// The argument must be a DhcpGlobalInfo; any other IDHCPv4Conf fails with
		// ClassCastException before an action is built.
		DhcpGlobalInfo dhcpGlobalInfo = (DhcpGlobalInfo)dhcpv4Conf;
		
		Action action = new Action("dcnDHCPGlobalMgmt");
			
		// Only non-null Boolean flags become arguments, so a null flag is simply absent from the
		// action.
		if (dhcpGlobalInfo.isDhcpEnabled() != null)
			action.setArg("dhcpEnabled",InfoStatus.enable(dhcpGlobalInfo.isDhcpEnabled(), true));
		if (dhcpGlobalInfo.isConflictLoggingEnabled() != null) 
			action.setArg("conflictLoggingEnabled",InfoStatus.enable(dhcpGlobalInfo.isConflictLoggingEnabled(), true));
		List<Action> actions = new ArrayList<Action>();
		actions.add(action);
		try	{
			ExecuteActionEvent request = new ExecuteActionEvent(ipAddress , sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			// A reported failure becomes ConfModelException inside the try, so the catch logs it
			// and rethrows it unchanged; any other exception is wrapped in IllegalStateException.
			if(request.getException() != null)
				throw new ConfModelException(request.getException().getMessage());
		}catch (Exception ex) {
			ConfServerPlugin.log.error("Unable  "+ipAddress+"Details "+ex);
			if(ex instanceof ConfModelException)
				throw (ConfModelException)ex;
			else throw new IllegalStateException("Unknown exception type !!", ex);

		}
		
	}

	@Override
	public void setDHCPv4RelayConf(String ipAddress, String sysOid, IDHCPRelayv4Conf dhcpv4Conf)throws TimeoutArenaEventException, ConfModelException {
		
	}

	@Override
	public void setDHCPv6RelayConf(String ipAddress, String sysOid, IDHCPRelayv6Conf dhcpv6Conf)throws TimeoutArenaEventException, ConfModelException {
		
	}
	
	/**
	 * Builds an action from annotations: the class's DDEAction names it, and each declared field
	 * marked DDEActionArgument supplies one argument. A class without DDEAction sends nothing and
	 * returns quietly. Inherited fields are not scanned, because getDeclaredFields lists only the
	 * class's own.
	 */
	public static void setConfig(Object configObject,String ipAddress, String sysOid) throws ConfModelException {
		Class clazz = configObject.getClass();
		DDEAction ddeAction = (DDEAction)clazz.getAnnotation(DDEAction.class);
		if (ddeAction != null) {
			Action action = new Action(ddeAction.snmpSetActionName());
			Field[] fields = clazz.getDeclaredFields();
		
			for (Field field : fields) {
				DDEActionArgument ddeActionArgument = field.getAnnotation(DDEActionArgument.class);
				if (ddeActionArgument != null) {
					field.setAccessible(true);
					Class fieldType = field.getType();
					
					if (fieldType == Boolean.class || fieldType == boolean.class) {
						// When the class carries EnablementValue, its enabled and disabled strings
						// replace "1" and "0" for every boolean field.
						EnablementValue enableValue = (EnablementValue)clazz.getAnnotation(EnablementValue.class);
						String value ;
						try {
							if (enableValue == null) {
								// A null field is skipped, with or without EnablementValue.
								if (field.get(configObject) == null) {
									continue;
								}
								if (field.get(configObject).equals(Boolean.TRUE)) {
									value =  enable;
								} else {
									value = disable;
								}
								
							} else {
								
								// These locals shadow the class constants within this branch only.
								String disable = enableValue.disabled();
								String enable = enableValue.enabled();
								if (field.get(configObject) == null) {
									continue;
								}
								if (field.get(configObject).equals(Boolean.TRUE)) {
									value = enable;
								} else {
									value = disable;
								}
								
							}
							
							action.setArg(ddeActionArgument.argumentName(), value);
						} catch (IllegalArgumentException e1) {
							// A reflection failure is printed and that argument is dropped; the
							// action is still sent with the remaining arguments.
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						}
						
					} else {
						try {
							// String.valueOf turns a null non-boolean field into the string
							// "null", which is sent as is.
							action.setArg(ddeActionArgument.argumentName(), String.valueOf(field.get(configObject)));
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}
			List<Action> actions = new ArrayList<Action>();
			actions.add(action);
			try	{
				// Every failure, including one reported on the event, is logged and rethrown as
				// ConfModelException.
				ExecuteActionEvent request = new ExecuteActionEvent(ipAddress , sysOid, actions);
				EventManager.getInstance().sendServerEvent(request);
				if(request.getException() != null)
					throw request.getException();
				
			}catch (Exception ex) {
				ConfServerPlugin.log.error("Unable  "+ipAddress+"Details "+ex);
				throw new ConfModelException(ex.getMessage());

			}
			
		}
	}
	
	/**
	 * objectClass must be a Class object; the cast sits outside the try, so anything else throws
	 * ClassCastException rather than ConfModelException.
	 */
	public static Object[] getConfig(Object objectClass,String ipAddress, String sysOid) throws ConfModelException {
		Action action = new Action("accton_retrieve_device_info");
		Class clazz = (Class)objectClass;
		DDEAction ddeAction = (DDEAction)clazz.getAnnotation(DDEAction.class);
		if (ddeAction != null)
			action.setArg("acctonDeviceInfo", ddeAction.snmpSetActionName());
		List<Action> actions = new ArrayList<Action>();
		actions.add(action);
		try	{
			ExecuteActionEvent request = new ExecuteActionEvent(ipAddress , sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			if(request.getException() != null)
				throw request.getException();
			
			// Multi-instance models return one array element per instance; any other class gets a
			// one-element array wrapping the raw result.
			if (AbstractInstanceDeviceInfo.class.isAssignableFrom(clazz))
			    return ((AbstractInstanceDeviceInfo)request.getResult()).getInstances().toArray();
			else return new Object[] {request.getResult()};
			
		}catch (Exception ex) {
			ConfServerPlugin.log.error("Unable  "+ipAddress+"Details "+ex);
			throw new ConfModelException(ex.getMessage());

		}
	}
	
	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// Server events run through the synchronous handler; its return value is dropped because
		// results are written onto the passed event itself.
		handleSynchronousEvent(event);
	}

}
