package ae.galdetor.arena.configurationManager.event.template;

import ae.galdetor.arena.networkManager.db.model.Fragment;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import java.util.List;

public class AccessFragmentEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ConfigCRUD action;
	private Fragment fragment;
	private List<Long> ids;

	public ConfigCRUD getAction() {
		return action;
	}

	public void setAction(ConfigCRUD action) {
		this.action = action;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}
}
