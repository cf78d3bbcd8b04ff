package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import java.util.List;

public class HandleAlarmProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private AlarmProfile addalarmProfile;
	private List<ISnmpInterface> attachSnmpInterfaces;
	private AlarmProfile deletealarmProfile;
	private AlarmProfile modifyalarmProfile;
	private boolean saveInDbOnly;
	private List<ISnmpInterface> dettachSnmpInterfaces;

	public AlarmProfile getAddalarmProfile() {
		return addalarmProfile;
	}

	public void setAddalarmProfile(AlarmProfile addalarmProfile) {
		this.addalarmProfile = addalarmProfile;
	}

	public List<ISnmpInterface> getAttachSnmpInterfaces() {
		return attachSnmpInterfaces;
	}

	public void setAttachSnmpInterfaces(List<ISnmpInterface> attachSnmpInterfaces) {
		this.attachSnmpInterfaces = attachSnmpInterfaces;
	}

	public AlarmProfile getDeletealarmProfile() {
		return deletealarmProfile;
	}

	public void setDeletealarmProfile(AlarmProfile deletealarmProfile) {
		this.deletealarmProfile = deletealarmProfile;
	}

	public AlarmProfile getModifyalarmProfile() {
		return modifyalarmProfile;
	}

	public void setModifyalarmProfile(AlarmProfile modifyalarmProfile) {
		this.modifyalarmProfile = modifyalarmProfile;
	}

	public boolean isSaveInDbOnly() {
		return saveInDbOnly;
	}

	public void setSaveInDbOnly(boolean saveInDbOnly) {
		this.saveInDbOnly = saveInDbOnly;
	}

	public List<ISnmpInterface> getDettachSnmpInterfaces() {
		return dettachSnmpInterfaces;
	}

	public void setDettachSnmpInterfaces(List<ISnmpInterface> dettachSnmpInterfaces) {
		this.dettachSnmpInterfaces = dettachSnmpInterfaces;
	}
}
