package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitProfile;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import java.util.List;

public class HandleRateLimitProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	private RateLimitProfile addRateLimitProfile;
	private List<ISnmpInterface> attachSnmpInterfaces;
	private RateLimitProfile deleteRateLimitProfile;
	private String ipAddress;
	private RateLimitProfile modifyRateLimitProfile;
	private List<Integer> portNumbers;
	private boolean rightPanel;
	private boolean saveInDbOnly;
	private int failedOperationCounter;

	public RateLimitProfile getAddRateLimitProfile() {
		return addRateLimitProfile;
	}

	public void setAddRateLimitProfile(RateLimitProfile addRateLimitProfile) {
		this.addRateLimitProfile = addRateLimitProfile;
	}

	public List<ISnmpInterface> getAttachSnmpInterfaces() {
		return attachSnmpInterfaces;
	}

	public void setAttachSnmpInterfaces(List<ISnmpInterface> attachSnmpInterfaces) {
		this.attachSnmpInterfaces = attachSnmpInterfaces;
	}

	public RateLimitProfile getDeleteRateLimitProfile() {
		return deleteRateLimitProfile;
	}

	public void setDeleteRateLimitProfile(RateLimitProfile deleteRateLimitProfile) {
		this.deleteRateLimitProfile = deleteRateLimitProfile;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public RateLimitProfile getModifyRateLimitProfile() {
		return modifyRateLimitProfile;
	}

	public void setModifyRateLimitProfile(RateLimitProfile modifyRateLimitProfile) {
		this.modifyRateLimitProfile = modifyRateLimitProfile;
	}

	public List<Integer> getPortNumbers() {
		return portNumbers;
	}

	public void setPortNumbers(List<Integer> portNumbers) {
		this.portNumbers = portNumbers;
	}

	public boolean isRightPanel() {
		return rightPanel;
	}

	public void setRightPanel(boolean rightPanel) {
		this.rightPanel = rightPanel;
	}

	public boolean isSaveInDbOnly() {
		return saveInDbOnly;
	}

	public void setSaveInDbOnly(boolean saveInDbOnly) {
		this.saveInDbOnly = saveInDbOnly;
	}

	public int getFailedOperationCounter() {
		return failedOperationCounter;
	}

	public void setFailedOperationCounter(int failedOperationCounter) {
		this.failedOperationCounter = failedOperationCounter;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}
