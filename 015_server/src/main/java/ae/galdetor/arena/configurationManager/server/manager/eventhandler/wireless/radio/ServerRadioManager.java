/*
 * Turns a request to change one radio setting into a device action and dispatches it through the
 * server event manager. handleSynchronousEvent routes a SetRadioConfigurationEvent to
 * setRadioConfiguration. That method copies the single value chosen by the RadioConfParameter out
 * of the RadioInfo into a "RadioMgmt" Action, wraps it in an ExecuteActionEvent for the device's
 * address and sysOid, and sends it. Errors reported on the sent event, or raised while sending,
 * reach the caller as ConfModelException. A GetRadioConfigurationEvent is answered with a null
 * result.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.wireless.radio;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.radio.IRadio;
import ae.galdetor.arena.configurationManager.enterprise.accton.radio.RadioConfParameter;
import ae.galdetor.arena.configurationManager.enterprise.accton.radio.RadioInfo;
import ae.galdetor.arena.configurationManager.event.wireless.radio.GetRadioConfigurationEvent;
import ae.galdetor.arena.configurationManager.event.wireless.radio.SetRadioConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

public class ServerRadioManager extends ServerManager  {

	public ServerRadioManager() {
	}

	/**
	 * Sends exactly one argument per call, so changing several settings takes several round trips.
	 * radioConfig must be a RadioInfo, since it is cast before the try block, and a failed cast is
	 * not wrapped in ConfModelException.
	 */
	public void setRadioConfiguration(String ipAddress, String sysOid, RadioConfParameter radioConfigparameter, IRadio radioConfig)throws TimeoutArenaEventException, ConfModelException{
		List<Action> actions = new ArrayList<Action>();
		Action action = new Action("RadioMgmt");

		RadioInfo radio = (RadioInfo) radioConfig;

		// Each case reads only the field matching the parameter. Boolean admin statuses are sent
		// as "1" or "0", and everything else goes through String.valueOf, so a transmit power of
		// 17 is sent as "17".
		switch (radioConfigparameter) {
		case HIGHTHROUGHPUTMODE:
			action.setArg("wirelessRadioHighThroughputMode",String.valueOf(radio.getWirelessRadioHighThroughputMode()));
			break;
		case RADIOCHANNEL:
			action.setArg("wirelessRadioChannel",String.valueOf(radio.getWirelessRadioChannel()));
			break;
		case AUTOCHANNELSELECT:
			action.setArg("wirelessRadioAutoChannelAdminStatus",radio.isWirelessRadioAutoChannelAdminStatus()?"1":"0");
			break;
		case TRANSMITPOWER:
			action.setArg("wirelessRadioTransmitPower",String.valueOf(radio.getWirelessRadioTransmitPower()));
			break;
		case RADIOMODE:
			action.setArg("wirelessRadioMode",String.valueOf(radio.getWirelessRadioMode()));
			break;

		case PREAMBLELENGTH:
			action.setArg("wirelessRadioPreambleLength",String.valueOf(radio.getWirelessRadioPreambleLength()));
			break;
		case BEACONINTERVAL:
			action.setArg("wirelessRadioBeaconInterval",String.valueOf(radio.getWirelessRadioBeaconInterval()));
			break;
		case DTIM:
			action.setArg("wirelessRadioDataBeaconRate",String.valueOf(radio.getWirelessRadioDataBeaconRate()));
			break;
		case FRAGMENTLENGTH:
			action.setArg("wirelessRadioFragmentLength",String.valueOf(radio.getWirelessRadioFragmentLength()));
			break;
		case RTSTHRESHOLD:
			action.setArg("wirelessRadioRTSThreshold",String.valueOf(radio.getWirelessRadioRTSThreshold()));
			break;
		case SHORTGUARDINTERVAL:
			action.setArg("wirelessRadioShortGuardIntervalAdminStatus",radio.isWirelessRadioShortGuardIntervalAdminStatus()?"1":"0");
			break;
		case AMPDUENABLEMENT:
			action.setArg("wirelessRadioAggregateMACProtocolDataUnitAdminStatus",radio.isWirelessRadioAggregateMACProtocolDataUnitAdminStatus()?"1":"0");
			break;
		case AMPDULENGTH:
			action.setArg("wirelessRadioAMPDULengthLimit",String.valueOf(radio.getWirelessRadioAMPDULengthLimit()));
			break;
		case AMSDUENABLEMENT:
			action.setArg("wirelessRadioAggregateMACServiceDataUnitAdminStatus",radio.isWirelessRadioAggregateMACServiceDataUnitAdminStatus()?"1":"0");
			break;
		// Every enum value without its own case lands here, not only the AMSDU length limit, and
		// sends wirelessRadioAMSDULengthLimit.
		default:
			action.setArg("wirelessRadioAMSDULengthLimit",String.valueOf(radio.getWirelessRadioAMSDULengthLimit()));
			break;
		}

		actions.add(action);
		try {
			ExecuteActionEvent e = new ExecuteActionEvent(ipAddress,sysOid, actions);
			// A failure on the device side comes back as an exception stored on the event rather
			// than thrown, so it is rethrown here to reach the catch below.
			EventManager.getInstance().sendServerEvent(e);
			if(e.getException() != null) {
				throw e.getException();
			}
		}catch (Exception e) {
			ConfServerPlugin.log.error("Unable to get Radio Configuration", e);
			// A ConfModelException keeps its type and cause. Anything else, a timeout included, is
			// rebuilt as a ConfModelException carrying only the message, so its stack trace
			// survives only in the log.
			if(e instanceof ConfModelException){
				throw (ConfModelException) e;
			}
			throw new ConfModelException(e.getMessage());
		}
	}



	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		String id = e.getId();

		// Dispatch compares the event's id with the fully qualified class name. Ids that match
		// neither branch pass through untouched, and the same event object is always returned.
		if (id.equals(SetRadioConfigurationEvent.class.getName())) {
			SetRadioConfigurationEvent event = (SetRadioConfigurationEvent) e;
			setRadioConfiguration(event.getDeviceIPAddress(),event.getSysOID(),event.getRadioConfigparameter(),event.getRadioConfig());
		}
		else if (id.equals(GetRadioConfigurationEvent.class.getName())) {
			GetRadioConfigurationEvent event = (GetRadioConfigurationEvent) e;
			// The get request is answered with a null result and makes no device call.
			event.setResult(null);
		}
		return e;
	}
}
