/*
 * Supplies the fixed OID, label and filter value that the VDSL base class needs to pick out
 * per-interface rows. The filter text passed to the constructor is mapped to a CrossTalk constant,
 * and that constant's number, as a string, is the value compared against the last OID component.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.custom;

public class DefaultVDSLFarEndInvocator extends VDSLSnmpInvocator {

	private static final long serialVersionUID = 2675301723036955041L;
	public CrossTalk crossTalk;
	public String label;
	public String oid;

	public DefaultVDSLFarEndInvocator(String filterType, String label,
			String oid) {

		// The lookup is an exact, case-sensitive match on "Far" or "Near", and any other text
		// leaves crossTalk null.
		this.crossTalk = CrossTalk.getCrossTalk(filterType);
		this.label = label;
		this.oid = oid;
	}

	@Override
	public String getFilter() {
		// For example, a constant of FAR yields "1" and NEAR yields "2", and these are the strings
		// matched against the row's trailing OID component.
		return crossTalk.getCrossTalkType();
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getOID() {
		return oid;
	}

	public static enum CrossTalk {
		FAR(1, "Far"), NEAR(2, "Near");

		private int crossTalkType;
		private String crossTalkStr;

		private CrossTalk(int type, String text) {
			this.crossTalkType = type;
			this.crossTalkStr = text;
		}

		public String getCrossTalkStr() {
			return crossTalkStr;
		}

		public String getCrossTalkType() {
			return String.valueOf(crossTalkType);
		}

		/**
		 * Linear search over the constants by display text, returning null when nothing matches.
		 */
		public static final CrossTalk getCrossTalk(String crossTalkType) {
			for (CrossTalk crossTalk : CrossTalk.values()) {
				if (crossTalk.crossTalkStr.equals(crossTalkType)) {
					return crossTalk;
				}
			}
			return null;
		}
	}

}
