package ae.galdetor.arena.anm.server.discovery.topology.protocol.lldp;

/** LLDP chassis ID subtypes. */
public enum ELldpChassisSubtype {

	/**
	 * Unmatched values, including negatives and anything above 7, come back as unknown, as does 0
	 * itself.
	 */
	unknown(0),

	chassisComponent(1),

	interfaceAlias(2),

	portComponent(3),

	macAddress(4),

	networkAddress(5),

	interfaceName(6),

	local(7);

	private final int subtype;

	private ELldpChassisSubtype(int subtype) {
		this.subtype = subtype;
	}

	/**
	 * @param subtype
	 *            the chassis ID subtype value
	 * @return the matching subtype, or {@link #unknown} if none matches
	 */
	public static ELldpChassisSubtype getLldpSubtype(int subtype) {
		// Linear scan over the eight constants; the first constant whose subtype equals the
		// argument wins.
		for (ELldpChassisSubtype lldpSubtype : ELldpChassisSubtype.values()) {
			if (lldpSubtype.subtype == subtype) {
				return lldpSubtype;
			}
		}
		return unknown;
	}

}
