package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

public class RemoveMdsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private List<Md> mds;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public List<Md> getMds() {
		return mds;
	}

	public void setMds(List<Md> mds) {
		this.mds = mds;
	}
}
