package ae.galdetor.arena.networkManager.common.discovery.element;

import java.io.Serializable;

/**
 * A vendor of the device list (DeviceID.xml): its name and the sysObjectID of its enterprise.
 */
public class Vendor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String sysObjId;

	public Vendor() {
	}

	public Vendor(String name, String sysObjId) {
		this.name = name;
		this.sysObjId = sysObjId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSysObjId() {
		return sysObjId;
	}

	public void setSysObjId(String sysObjId) {
		this.sysObjId = sysObjId;
	}
}
