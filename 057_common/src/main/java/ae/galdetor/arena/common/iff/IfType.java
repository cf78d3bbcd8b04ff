package ae.galdetor.arena.common.iff;

/**
 * Interface types with their IANA ifType numbers (ifType of IF-MIB). The types that Windows
 * network adapters report and IANA has no number for (wide area network, Ethernet with DIX
 * header, infrared wireless, BPC, CoWan) are numbered after IANA's list.
 */
public enum IfType {

	other(1), ethernetCsmacd(6), iso88025TokenRing(9), fddi(15), propPointToPointSerial(22), ppp(23), softwareLoopback(24),
	rs232(33), propVirtual(53), arcnet(35), arcnetPlus(36), atm(37), localTalk(42), l2vlan(135), ieee8023adLag(161), wireless(71), bridge(209), vdsl(97), gigabitEthernet(117),
	wideAreaNetwork(100001), ethernetUsingDIXHeader(100002), infraredWireless(100003), Bpc(100004), CoWan(100005);

	private final int type;

	private IfType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** The type with the number; other for an unknown number. */
	public static IfType getSnmpInterfaceType(int type) {
		for (IfType value : values()) {
			if (value.type == type)
				return value;
		}
		return other;
	}
}
