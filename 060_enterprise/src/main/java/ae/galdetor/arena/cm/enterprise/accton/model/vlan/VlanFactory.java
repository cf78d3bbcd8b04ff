package ae.galdetor.arena.cm.enterprise.accton.model.vlan;

/**
 * Creates the protocol-based VLAN model objects.
 */
public class VlanFactory {

	public static final VlanFactory eINSTANCE = new VlanFactory();

	public ProtocolGroup createProtocolGroup() {
		return new ProtocolGroup();
	}

	public ProtocolBasedVlan createProtocolBasedVlan() {
		return new ProtocolBasedVlan();
	}
}
