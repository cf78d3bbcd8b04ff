package ae.galdetor.arena.common.dde;

import java.util.List;

/**
 * An action on a set of ports of a device: block (shut down) or open them.
 */
public class PortsConfAction extends ae.galdetor.arena.common.dde.Action {

	private static final long serialVersionUID = 1L;

	private List<Integer> ports;
	private boolean block;

	public PortsConfAction() {
	}

	public List<Integer> getPorts() {
		return ports;
	}

	public void setPorts(List<Integer> ports) {
		this.ports = ports;
	}

	public boolean isBlock() {
		return block;
	}

	public void setBlock(boolean block) {
		this.block = block;
	}

	public PortsConfAction(String name, String method, List<Integer> ports, boolean block) {
		super(name, method);
		this.ports = ports;
		this.block = block;
	}
}
