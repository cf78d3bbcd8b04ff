package ae.galdetor.arena.configurationManager.event.fragment;

import com.galretra.ecview.pro.fragment.Fragment;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

public class FireFragmentEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long templateId;

	private List<Device> devices;
	private Fragment fragment;

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}
}
