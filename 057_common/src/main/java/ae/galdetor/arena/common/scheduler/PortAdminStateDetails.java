package ae.galdetor.arena.common.scheduler;

import java.io.Serializable;
import java.util.List;

/**
 * The ports to block or open per device; without a list, the action takes the device and ports
 * from its input parameters (IP_Parameters, Instances) and blocks them.
 */
public class PortAdminStateDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private List<IpIffConf> desiredIpPortsToBlock;

	public PortAdminStateDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.PortAdminState");
	}

	public List<IpIffConf> getDesiredIpPortsToBlock() {
		return desiredIpPortsToBlock;
	}

	public void setDesiredIpPortsToBlock(List<IpIffConf> desiredIpPortsToBlock) {
		this.desiredIpPortsToBlock = desiredIpPortsToBlock;
	}

	/** A device, its port indexes, and whether to block (else open) them. */
	public static class IpIffConf implements Serializable {

		private static final long serialVersionUID = 1L;

		private String ip;
		private boolean blockAction;
		private List<Integer> ports;

		public String getIp() {
			return ip;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public boolean isBlockAction() {
			return blockAction;
		}

		public void setBlockAction(boolean blockAction) {
			this.blockAction = blockAction;
		}

		public List<Integer> getPorts() {
			return ports;
		}

		public void setPorts(List<Integer> ports) {
			this.ports = ports;
		}

		@Override
		public String toString() {
			return ip + (blockAction ? " block " : " open ") + ports;
		}
	}
}
