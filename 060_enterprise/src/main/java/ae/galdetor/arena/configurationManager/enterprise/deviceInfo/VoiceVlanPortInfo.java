package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;

public class VoiceVlanPortInfo extends AbstractInstanceDeviceInfo<VoiceVlanPortInfo> {

	private static final long serialVersionUID = 1L;

	private Integer port;
	private Integer voiceVlanPortMode;
	private Integer voiceVlanPortPriority;
	private Boolean voiceVlanPortRuleLldp;
	private Boolean voiceVlanPortRuleOui;
	private Boolean voiceVlanPortSecurity;

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public Integer getVoiceVlanPortMode() {
		return voiceVlanPortMode;
	}

	public void setVoiceVlanPortMode(Integer voiceVlanPortMode) {
		this.voiceVlanPortMode = voiceVlanPortMode;
	}

	public Integer getVoiceVlanPortPriority() {
		return voiceVlanPortPriority;
	}

	public void setVoiceVlanPortPriority(Integer voiceVlanPortPriority) {
		this.voiceVlanPortPriority = voiceVlanPortPriority;
	}

	public Boolean getVoiceVlanPortRuleLldp() {
		return voiceVlanPortRuleLldp;
	}

	public void setVoiceVlanPortRuleLldp(Boolean voiceVlanPortRuleLldp) {
		this.voiceVlanPortRuleLldp = voiceVlanPortRuleLldp;
	}

	public Boolean getVoiceVlanPortRuleOui() {
		return voiceVlanPortRuleOui;
	}

	public void setVoiceVlanPortRuleOui(Boolean voiceVlanPortRuleOui) {
		this.voiceVlanPortRuleOui = voiceVlanPortRuleOui;
	}

	public Boolean getVoiceVlanPortSecurity() {
		return voiceVlanPortSecurity;
	}

	public void setVoiceVlanPortSecurity(Boolean voiceVlanPortSecurity) {
		this.voiceVlanPortSecurity = voiceVlanPortSecurity;
	}
}
