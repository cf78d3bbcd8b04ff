/*
 * Scheduler action that sends port block or unblock requests to devices. runJob decodes the XML
 * descriptor into PortAdminStateDetails. If the descriptor holds no IP/port list, one entry is
 * built from the inherited inputParameters, using the given IP and the instances' indexes as
 * ports. Each entry that has ports becomes a PortsConfAction, which is wrapped in an
 * ExecuteActionEvent and sent through EventManager one device at a time.
 */
package ae.galdetor.arena.networkmanager.server.action.confport;

import ae.galdetor.arena.common.dde.PortsConfAction;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.PortAdminStateDetails;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public class PortAdminStateAction extends AbstractSchedulerAction {

	private static final Log log = ActionLog.log;

	public PortAdminStateAction() {
	}

	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		PortAdminStateDetails actionDetails = new PortAdminStateDetails();
		actionDetails = (PortAdminStateDetails) actionDetails.decode(xmlDescriptor);
		runJob(actionDetails);
	}

	/**
	 * Maps instances to their indexes in the same order; for example, instances with indexes 3 and
	 * 7 give [3, 7]. A null input returns null, and an empty list gives an empty list.
	 */
	private static List<Integer> adaptToIndexes(List<IInstance> instances) {
		if (instances == null) {
			return null;
		}

		List<Integer> result = new ArrayList<Integer>(instances.size());
		for (IInstance iInstance : instances) {
			result.add(iInstance.getIndex());
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private void runJob(PortAdminStateDetails actionDetails) throws ArenaException {
		List<PortAdminStateDetails.IpIffConf> desiredIpPortsToBlock = actionDetails.getDesiredIpPortsToBlock();
		if (desiredIpPortsToBlock == null) {
			// No predefined list: block the ports passed in through the input parameters
			Assert
					.isNotNull(
							inputParameters,
							"Input parameters should not be null,because the IP,Port list is not predefined, so it expect to pass it as parameter");
			// Both keys must be present: a missing IP or instance list fails the Assert before any
			// event is sent.
			String ip = (String) inputParameters.get("IP_Parameters");
			List<IInstance> instances = (List<IInstance>) inputParameters.get("Instances");

			Assert.isNotNull(ip, "IP should pass, it is null");
			Assert.isNotNull(instances, "IP should pass, it is null");
			PortAdminStateDetails.IpIffConf conf = new PortAdminStateDetails.IpIffConf();
			conf.setIp(ip);
			// Ports that come from input parameters are always blocked, never unblocked.
			conf.setBlockAction(true);
			conf.setPorts(adaptToIndexes(instances));
			desiredIpPortsToBlock = new ArrayList<PortAdminStateDetails.IpIffConf>(1);
			desiredIpPortsToBlock.add(conf);
		}

		if (log.isDebugEnabled()) {
			log.debug("Port Admin conf for :" + desiredIpPortsToBlock);
		}
		for (PortAdminStateDetails.IpIffConf ipIffConf : desiredIpPortsToBlock) {
			// Entries with null or empty ports are skipped without sending anything, so a list
			// made only of such entries sends no events at all.
			if (ipIffConf.getPorts() == null || ipIffConf.getPorts().isEmpty()) {
				continue;
			}

			PortsConfAction action = new PortsConfAction();
			action.setPorts(ipIffConf.getPorts());
			action.setBlock(ipIffConf.isBlockAction());

			ExecuteActionEvent ev = new ExecuteActionEvent(ipIffConf.getIp(), "*", action);
			try {
				EventManager.getInstance().sendServerEvent(ev);
				// The remote action's failure comes back on the event itself after the send
				// returns, so it is rethrown here to reach the handlers below.
				if (ev.getException() != null) {
					throw ev.getException();
				}
			} catch (ArenaException e) {
				log.error("Unable to send Port conf action to device [" + ipIffConf.getIp() + "]", e);
				throw e;
			} catch (Exception e) {
				log.error("Unable to send Port conf action to device [" + ipIffConf.getIp() + "]", e);
				// Other exceptions are wrapped in ArenaException. In either case the loop stops,
				// so later devices in the list are not contacted.
				throw new ArenaException("Unable to send Port conf action to device [" + ipIffConf.getIp() + "]", e);
			}
		}
	}

	public AbstractSchedulerAction newInstance() {
		return new PortAdminStateAction();
	}
}
