package ae.galdetor.arena.configurationManager.core;

import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanGlobal;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanOUIInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanPortInfo;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;
import java.util.Map;

/**
 * The voice VLAN settings of a device: global, per port and OUI table.
 */
public interface IVoiceVlanService {

	List<VoiceVlanPortInfo> pullVoiceVlans(Device device) throws ConfModelException, TimeoutArenaEventException;

	void pushVoiceVlans(Device device, List<VoiceVlanPortInfo> vvPrt) throws ConfModelException, TimeoutArenaEventException;

	VoiceVlanGlobal pullVoiceVlanGlobal(Device device) throws ConfModelException, TimeoutArenaEventException;

	void pushVoiceVlanGlobal(Device device, Map<String, Integer> vVGbl) throws ConfModelException, TimeoutArenaEventException;

	List<VoiceVlanOUIInfo> pullVoiceVlanOUI(Device device) throws ConfModelException, TimeoutArenaEventException;

	void pushVoiceVlanOUI(Device device, List<VoiceVlanOUIInfo> vVOuiList) throws ConfModelException, TimeoutArenaEventException;

}
