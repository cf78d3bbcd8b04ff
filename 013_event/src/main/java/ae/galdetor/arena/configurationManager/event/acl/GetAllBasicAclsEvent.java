/*
 * Synchronous request that names a device by IP address and system OID and carries back its basic
 * ACLs: inbound and outbound lists plus a String-to-Boolean admin status map.
 */
package ae.galdetor.arena.configurationManager.event.acl;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;
import java.util.Map;

/**
 * Arena Request event getting all basic ACL data from device
 * 
 */
public class GetAllBasicAclsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 8579127887671354355L;
	/**
	 * The fully qualified class name as a string.
	 */
	public static final String ID = "ae.galdetor.arena.configurationManager.event.acl.GetAllBasicAclsEvent";
	/**
	 * These fields start null and stay null until a handler sets them, so readers must check
	 * before iterating.
	 */
	private List<String> inboundAcls = null;
	private List<String> outboundAcls = null;
	private Map<String, Boolean> adminStatusMap = null;
	private String deviceIP = null;
	private String sysOid;

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public List<String> getInboundAcls() {
		return inboundAcls;
	}

	public void setInboundAcls(List<String> inboundAcls) {
		this.inboundAcls = inboundAcls;
	}

	public List<String> getOutboundAcls() {
		return outboundAcls;
	}

	public void setOutboundAcls(List<String> outboundAcls) {
		this.outboundAcls = outboundAcls;
	}

	/**
	 * The accessor names differ from the field adminStatusMap; the map is stored and returned as
	 * passed, by reference.
	 */
	public Map<String, Boolean> getAdminStatuses() {
		return adminStatusMap;
	}

	public void setAdminStatuses(Map<String, Boolean> adminStatuses) {
		this.adminStatusMap = adminStatuses;
	}

	public String getSysOid() {
		return sysOid;
	}

	public void setSysOid(String sysOid) {
		this.sysOid = sysOid;
	}

}
