/*
 * Reads and writes voice VLAN settings on a network device: per-port settings, global settings and
 * OUI entries. Each method builds a list of Action objects, wraps them in an ExecuteActionEvent
 * addressed by the device's IP address and sysoid, and sends it through the EventManager
 * singleton. Pull methods read the event's result right after the send returns. Push methods check
 * the event for a stored exception instead. Every method logs failures and rethrows a
 * ConfModelException as it is, wrapping any other exception in an IllegalStateException.
 */
package ae.galdetor.arena.configurationManager.server.manager.vlan;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.IVoiceVlanService;
import ae.galdetor.arena.configurationManager.enterprise.InfoStatus;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanGlobal;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanOUIInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanPortInfo;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.EVoiceVlanPortMode;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VoiceVlanServerService implements IVoiceVlanService {

	/**
	 * Created lazily by getInstance; the service holds no other state.
	 */
	private static VoiceVlanServerService instance = null;
    private static Log LOG = LogFactory.getLog(VoiceVlanServerService.class);

	 /**
	  * Builds the instance on the first call and returns that same object on later calls.
	  */
	 public static VoiceVlanServerService getInstance() {
	        if (instance == null) {
	            instance = new VoiceVlanServerService();
	        }
	        return instance;
	    }
	 
	@Override
	public List<VoiceVlanPortInfo> pullVoiceVlans(Device device)
			throws ConfModelException, TimeoutArenaEventException {
		// A single "get" action asks the device for all voice VLAN port entries at once.
		Action action = new Action("actionVoiceVlanMgmt", "get");
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        try {
            ExecuteActionEvent request = new ExecuteActionEvent(device
                    .getIpaddress(), device.getSysoid(), actions);
            EventManager.getInstance().sendServerEvent(request);
    	    // Casts the event result to VoiceVlanPortInfo and returns its instance list, so the
    	    // result must be available as soon as sendServerEvent returns. A ClassCastException or
    	    // NullPointerException here becomes an IllegalStateException in the catch below.
    	    return ((VoiceVlanPortInfo)request.getResult()).getInstances();
        } catch (Exception e) {
            LOG.error("Unable to pull the voice vlan configuration", e);
            // Only ConfModelException passes through unchanged; every other exception, checked or
            // not, is wrapped in IllegalStateException.
            if (e instanceof ConfModelException)
                throw (ConfModelException) e;
            else
                throw new IllegalStateException("Unknown exception type !!", e);
        }
	}

	@Override
	public void pushVoiceVlans(Device device, List<VoiceVlanPortInfo> vvPrt) throws ConfModelException, TimeoutArenaEventException 
	{
		// A null or empty list sends nothing to the device.
		if(vvPrt == null || vvPrt.isEmpty()) {
			return;
		}
		List<Action> actions = new ArrayList<Action>();
		Action action;
		// Builds one "set" action per port, and all of them go out in a single event.
		for(VoiceVlanPortInfo voiceVlanPort : vvPrt) {
		action = new Action("actionVoiceVlanMgmt", "set");
		// Maps the stored port mode through EVoiceVlanPortMode and sends that enum's getMode value
		// as a string.
		action.setArg("voiceVlanPortMode",String.valueOf(EVoiceVlanPortMode.getVoiceVlanPortMode(voiceVlanPort.getVoiceVlanPortMode()).getMode()));
		// The boolean is sent as the string form of the ordinal of InfoStatus.enable when true, or
		// of InfoStatus.disable when false; the same rule applies to the OUI and LLDP rule flags
		// below.
		action.setArg("voiceVlanPortSecurity",voiceVlanPort.getVoiceVlanPortSecurity() == true ? String.valueOf(InfoStatus.enable.ordinal()):String.valueOf(InfoStatus.disable.ordinal()));
		action.setArg("voiceVlanPortPriority",String.valueOf(voiceVlanPort.getVoiceVlanPortPriority()));
		action.setArg("voiceVlanPortRuleOui",voiceVlanPort.getVoiceVlanPortRuleOui() == true ? String.valueOf(InfoStatus.enable.ordinal()):String.valueOf(InfoStatus.disable.ordinal()));
		action.setArg("voiceVlanPortRuleLldp",voiceVlanPort.getVoiceVlanPortRuleLldp() == true ? String.valueOf(InfoStatus.enable.ordinal()):String.valueOf(InfoStatus.disable.ordinal()));
		// The port identifies which row each action targets, so getPort must not return null.
		action.setArg(DDEConstants.PORT, voiceVlanPort.getPort().toString());
		actions.add(action);
	    }
		 try {
	            ExecuteActionEvent request = new ExecuteActionEvent(device
	                    .getIpaddress(), device.getSysoid(), actions);
	            EventManager.getInstance().sendServerEvent(request);
	            // A failure recorded on the event is rethrown here and then handled by the catch
	            // like any other exception.
	            if (request.getException() != null)
	                throw request.getException();
	        } catch (Exception e) {
	            LOG.error("Unable to push the voice vlan configuration", e);
	            if (e instanceof ConfModelException)
	                throw (ConfModelException) e;
	            else
	                throw new IllegalStateException("Unknown exception type !!", e);
	        }
		
	}

	@Override
	public VoiceVlanGlobal pullVoiceVlanGlobal(Device device)throws ConfModelException, TimeoutArenaEventException 
	{
		Action action = new Action("actionVoiceVlanGlobal", "get");
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        try {
            ExecuteActionEvent request = new ExecuteActionEvent(device
                    .getIpaddress(), device.getSysoid(), actions);
            EventManager.getInstance().sendServerEvent(request);
            // Unlike pullVoiceVlans, this checks for a stored exception before casting the result.
            if (request.getException() != null)
                throw request.getException();
            return (VoiceVlanGlobal) request.getResult();
            
        } catch (Exception e) {
            LOG.error("Unable to pull the voice vlan global configuration", e);
            if (e instanceof ConfModelException)
                throw (ConfModelException) e;
            else
                throw new IllegalStateException("Unknown exception type !!", e);
        
        }
	}

	@Override
	public void pushVoiceVlanGlobal(Device device, Map<String, Integer> vVGbl)throws ConfModelException, TimeoutArenaEventException 
	{
		// A null map sends nothing, but an empty map still sends both actions below.
		if(vVGbl == null) {
			return;
		}
		List<Action> actions = new ArrayList<Action>();
		// Two actions are sent in order. The first sets voiceVlanEnabledId to -1, and the second
		// then applies the requested id and aging time.
		Action action = new Action(
				"actionVoiceVlanGlobal", "set");
		action.setArg("voiceVlanEnabledId", String.valueOf(-1));
		actions.add(action);
		action = new Action(
				"actionVoiceVlanGlobal", "set");
		// A missing key makes get return null, and String.valueOf then sends the text "null".
		action.setArg("voiceVlanEnabledId", String.valueOf(vVGbl.get("voiceVlanEnabledId")));
		action.setArg("voiceVlanAgingTime", String.valueOf(vVGbl.get("voiceVlanAgingTime")));
		actions.add(action);
		try {
            ExecuteActionEvent request = new ExecuteActionEvent(device
                    .getIpaddress(), device.getSysoid(), actions);
            EventManager.getInstance().sendServerEvent(request);
            if (request.getException() != null)
                throw request.getException();
            
        } catch (Exception e) {
            LOG.error("Unable to push the voice vlan global configuration", e);
            if (e instanceof ConfModelException)
                throw (ConfModelException) e;
            else
                throw new IllegalStateException("Unknown exception type !!", e);
        
        }
		
		}

	@Override
	public List<VoiceVlanOUIInfo> pullVoiceVlanOUI(Device device)throws ConfModelException, TimeoutArenaEventException 
		{
		// Fetches every OUI entry with one "get" action and returns the result's instance list,
		// using the same cast-and-unwrap pattern as pullVoiceVlans.
		Action action = new Action("actionVoiceVlanOuiMgmt", "get");
        List<Action> actions = new ArrayList<Action>();
        actions.add(action);
        try {
            ExecuteActionEvent request = new ExecuteActionEvent(device
                    .getIpaddress(), device.getSysoid(), actions);
            EventManager.getInstance().sendServerEvent(request);
    	    return ((VoiceVlanOUIInfo)request.getResult()).getInstances();
            
        } catch (Exception e) {
            LOG.error("Unable to pull the voice vlan OUI configuration", e);
            if (e instanceof ConfModelException)
                throw (ConfModelException) e;
            else
                throw new IllegalStateException("Unknown exception type !!", e);
        
        }
	}

	@Override
	public void pushVoiceVlanOUI(Device device, List<VoiceVlanOUIInfo> vVOuiList)throws ConfModelException, TimeoutArenaEventException 
	{
		// Only null is skipped; an empty list still sends an event with no actions.
		if(vVOuiList == null) {
			return;
		}
		List<Action> actions = new ArrayList<Action>();
		for(VoiceVlanOUIInfo vVOui : vVOuiList) {
		Action action = new Action("actionVoiceVlanOuiMgmt", "set");
		// The OUI address is used as the instance key, with dashes turned into dots, so "00-e0-bb"
		// becomes "00.e0.bb".
		action.setArg(DDEConstants.INSTANCE, vVOui.getVoiceVlanOuiAddress().replace("-", "."));
		// The status is sent in a separate action before any mask or description for the same
		// instance.
		action.setArg("voiceVlanOuiStatus", vVOui.getVoiceVlanOuiStatus());
		actions.add(action);
		// Mask and description are sent only for entries whose status equals InfoStatus.ACTIVE, as
		// a second action on the same instance.
		if(vVOui.getVoiceVlanOuiStatus().equals(InfoStatus.ACTIVE)){
			action = new Action("actionVoiceVlanOuiMgmt", "set");
			action.setArg(DDEConstants.INSTANCE,vVOui.getVoiceVlanOuiAddress().replace("-", "."));
			// Dashes become colons, and the mask is wrapped in single quotes, so
			// "ff-ff-ff-00-00-00" is sent as 'ff:ff:ff:00:00:00'.
			action.setArg("voiceVlanOuiMask", "'" + vVOui.getVoiceVlanOuiMask().replace("-", ":") + "'");
			action.setArg("voiceVlanOuiDescription", vVOui.getVoiceVlanOuiDescription());
			actions.add(action);
		}
		}
		try {
            ExecuteActionEvent request = new ExecuteActionEvent(device
                    .getIpaddress(), device.getSysoid(), actions);
            // Sends every status and mask action from the loop in one event, in list order.
            EventManager.getInstance().sendServerEvent(request);
            if (request.getException() != null)
                throw request.getException();
            
        } catch (Exception e) {
            // The push is sent as one event, so a failure is reported once for the whole event,
            // not per entry.
            LOG.error("Unable to push the voice vlan OUI configuration", e);
            if (e instanceof ConfModelException)
                throw (ConfModelException) e;
            else
                throw new IllegalStateException("Unknown exception type !!", e);
        
        }
	}

}
