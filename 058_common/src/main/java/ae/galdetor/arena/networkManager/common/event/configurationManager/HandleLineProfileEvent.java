package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import java.util.List;

public class HandleLineProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private LineProfile addLineProfile;
	private List<ISnmpInterface> attachSnmpInterfaces;
	private LineProfile deleteLineProfile;
	private String ipAddress;
	private LineProfile modifyLineProfile;
	private List<Integer> portNumbers;
	private boolean saveInDbOnly;
	private List<ISnmpInterface> dettachSnmpInterfaces;

	public LineProfile getAddLineProfile() {
		return addLineProfile;
	}

	public void setAddLineProfile(LineProfile addLineProfile) {
		this.addLineProfile = addLineProfile;
	}

	public List<ISnmpInterface> getAttachSnmpInterfaces() {
		return attachSnmpInterfaces;
	}

	public void setAttachSnmpInterfaces(List<ISnmpInterface> attachSnmpInterfaces) {
		this.attachSnmpInterfaces = attachSnmpInterfaces;
	}

	public LineProfile getDeleteLineProfile() {
		return deleteLineProfile;
	}

	public void setDeleteLineProfile(LineProfile deleteLineProfile) {
		this.deleteLineProfile = deleteLineProfile;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public LineProfile getModifyLineProfile() {
		return modifyLineProfile;
	}

	public void setModifyLineProfile(LineProfile modifyLineProfile) {
		this.modifyLineProfile = modifyLineProfile;
	}

	public List<Integer> getPortNumbers() {
		return portNumbers;
	}

	public void setPortNumbers(List<Integer> portNumbers) {
		this.portNumbers = portNumbers;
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
