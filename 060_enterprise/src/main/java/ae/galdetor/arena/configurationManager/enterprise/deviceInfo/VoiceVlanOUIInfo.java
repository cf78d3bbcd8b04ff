package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;

public class VoiceVlanOUIInfo extends AbstractInstanceDeviceInfo<VoiceVlanOUIInfo> {

	private static final long serialVersionUID = 1L;

	private String voiceVlanOuiAddress;
	private String voiceVlanOuiDescription;
	private String voiceVlanOuiMask;
	private String voiceVlanOuiStatus;

	public String getVoiceVlanOuiAddress() {
		return voiceVlanOuiAddress;
	}

	public void setVoiceVlanOuiAddress(String voiceVlanOuiAddress) {
		this.voiceVlanOuiAddress = voiceVlanOuiAddress;
	}

	public String getVoiceVlanOuiDescription() {
		return voiceVlanOuiDescription;
	}

	public void setVoiceVlanOuiDescription(String voiceVlanOuiDescription) {
		this.voiceVlanOuiDescription = voiceVlanOuiDescription;
	}

	public String getVoiceVlanOuiMask() {
		return voiceVlanOuiMask;
	}

	public void setVoiceVlanOuiMask(String voiceVlanOuiMask) {
		this.voiceVlanOuiMask = voiceVlanOuiMask;
	}

	public String getVoiceVlanOuiStatus() {
		return voiceVlanOuiStatus;
	}

	public void setVoiceVlanOuiStatus(String voiceVlanOuiStatus) {
		this.voiceVlanOuiStatus = voiceVlanOuiStatus;
	}
}
