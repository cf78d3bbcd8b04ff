package ae.galdetor.arena.networkManager.db.model;

import java.io.Serializable;

/** The ACLs bound to the ingress of an interface. */
public class AclBiniding implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object ingressIpAcl;
	private Object ingressIpV6ACL;
	private Object ingressMacAcl;
	private Object ingressMacIPACL;
	private Long ingressIpACLId;
	private Long ingressMacACLId;

	public Object getIngressIpAcl() {
		return ingressIpAcl;
	}

	public void setIngressIpAcl(Object ingressIpAcl) {
		this.ingressIpAcl = ingressIpAcl;
	}

	public Object getIngressIpV6ACL() {
		return ingressIpV6ACL;
	}

	public void setIngressIpV6ACL(Object ingressIpV6ACL) {
		this.ingressIpV6ACL = ingressIpV6ACL;
	}

	public Object getIngressMacAcl() {
		return ingressMacAcl;
	}

	public void setIngressMacAcl(Object ingressMacAcl) {
		this.ingressMacAcl = ingressMacAcl;
	}

	public Object getIngressMacIPACL() {
		return ingressMacIPACL;
	}

	public void setIngressMacIPACL(Object ingressMacIPACL) {
		this.ingressMacIPACL = ingressMacIPACL;
	}

	public Long getIngressIpACLId() {
		return ingressIpACLId;
	}

	public void setIngressIpACLId(Long ingressIpACLId) {
		this.ingressIpACLId = ingressIpACLId;
	}

	public Long getIngressMacACLId() {
		return ingressMacACLId;
	}

	public void setIngressMacACLId(Long ingressMacACLId) {
		this.ingressMacACLId = ingressMacACLId;
	}
}
