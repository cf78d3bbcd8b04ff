package ae.galdetor.arena.cm.enterprise.accton.model.acl;

import org.eclipse.emf.ecore.EClass;

/**
 * An entry of an extended IPv4 list; -1 in tos, prec or dscp means any.
 */
public interface IpExtendedAcEntry extends IpAcEntry {

	String getAclIpAceDestIpAddr();

	void setAclIpAceDestIpAddr(String value);

	String getAclIpAceDestIpAddrBitmask();

	void setAclIpAceDestIpAddrBitmask(String value);

	ExtenedAceProtocolOptions getProtocolOptions();

	void setProtocolOptions(ExtenedAceProtocolOptions value);

	int getAclIpAceTos();

	void setAclIpAceTos(int value);

	int getAclIpAcePrec();

	void setAclIpAcePrec(int value);

	int getAclIpAceDscp();

	void setAclIpAceDscp(int value);

	/** Values are kept per feature of the object's EClass (created by AclFactory). */
	class Impl extends IpAcEntry.Impl implements IpExtendedAcEntry {

		public Impl(EClass eClass) {
			super(eClass);
		}

		public String getAclIpAceDestIpAddr() {
			return (String) get("aclIpAceDestIpAddr");
		}

		public void setAclIpAceDestIpAddr(String value) {
			set("aclIpAceDestIpAddr", value);
		}

		public String getAclIpAceDestIpAddrBitmask() {
			return (String) get("aclIpAceDestIpAddrBitmask");
		}

		public void setAclIpAceDestIpAddrBitmask(String value) {
			set("aclIpAceDestIpAddrBitmask", value);
		}

		public ExtenedAceProtocolOptions getProtocolOptions() {
			return (ExtenedAceProtocolOptions) get("protocolOptions");
		}

		public void setProtocolOptions(ExtenedAceProtocolOptions value) {
			set("protocolOptions", value);
		}

		public int getAclIpAceTos() {
			return ((Integer) get("aclIpAceTos")).intValue();
		}

		public void setAclIpAceTos(int value) {
			set("aclIpAceTos", value);
		}

		public int getAclIpAcePrec() {
			return ((Integer) get("aclIpAcePrec")).intValue();
		}

		public void setAclIpAcePrec(int value) {
			set("aclIpAcePrec", value);
		}

		public int getAclIpAceDscp() {
			return ((Integer) get("aclIpAceDscp")).intValue();
		}

		public void setAclIpAceDscp(int value) {
			set("aclIpAceDscp", value);
		}

	}
}
