package ae.galdetor.arena.anm.server.discovery.topology.protocol.lldp;

/** LLDP port ID subtypes. */
public enum ELldpPortSubtype {

	/**
	 * Numbering differs from the chassis subtypes: macAddress is 3 here but 4 there, so the two
	 * enums must not be interchanged.
	 */
	unknown(0),

	interfaceAlias(1),

	portComponent(2),

	macAddress(3),

	networkAddress(4),

	interfaceName(5),

	agentCircuitId(6),

	local(7);

	private final int subtype;

	private ELldpPortSubtype(int subtype) {
		this.subtype = subtype;
	}

	/**
	 * @param subtype
	 *            the port ID subtype value
	 * @return the matching subtype, or {@link #unknown} if none matches
	 */
	public static ELldpPortSubtype getLldpSubtype(int subtype) {
		// Values with no matching constant fall through to unknown.
		for (ELldpPortSubtype lldpSubtype : ELldpPortSubtype.values()) {
			if (lldpSubtype.subtype == subtype) {
				return lldpSubtype;
			}
		}
		return unknown;
	}
}
