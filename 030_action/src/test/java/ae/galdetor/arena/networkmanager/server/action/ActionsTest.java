package ae.galdetor.arena.networkmanager.server.action;

import ae.galdetor.arena.server.trapreceiver.TestParts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.PortsConfAction;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.event.notifications.RunCommandEvent;
import ae.galdetor.arena.common.event.notifications.ShowPopupWindowEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.scheduler.PopupWindowDetails;
import ae.galdetor.arena.common.scheduler.PortAdminStateDetails;
import ae.galdetor.arena.common.scheduler.RunCommandDetails;
import ae.galdetor.arena.common.scheduler.ShutdownRestartRemoteComputerDetails;
import ae.galdetor.arena.networkmanager.server.action.confport.PortAdminStateAction;
import ae.galdetor.arena.networkmanager.server.action.remoteMgmt.PopupWindowAction;
import ae.galdetor.arena.networkmanager.server.action.remoteMgmt.RunCommandAction;
import ae.galdetor.arena.networkmanager.server.action.remoteMgmt.ShutdownRestartRemoteComputerAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ActionsTest {

	/** The device driver engine's place: records the actions sent to devices. */
	public static class DeviceDriverEngine implements IServerEventManager {
		static final List<ExecuteActionEvent> received = new CopyOnWriteArrayList<ExecuteActionEvent>();

		public void handleServerEvent(ArenaEvent event) {
			received.add((ExecuteActionEvent) event);
		}
	}

	@BeforeAll
	static void parts() throws Exception {
		TestParts.join("037_server", "057_common", "045_notifications", "030_action");
		TestParts.contribute("actions.test",
				"<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\">"
				+ "<serverManager class=\"" + DeviceDriverEngine.class.getName() + "\"><event id=\"" + ExecuteActionEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
	}

	static boolean waitForFile(File f) throws InterruptedException {
		for (int i = 0; i < 50 && !f.exists(); i++)
			Thread.sleep(100);
		return f.exists();
	}

	@Test
	void runCommandRunsOnThisMachine() throws Exception {
		File f = File.createTempFile("traps2-run", ".txt");
		f.delete();
		RunCommandDetails d = new RunCommandDetails();
		d.setRunOnPlatform(false);
		d.setCommand("touch " + f.getPath());
		new RunCommandAction().runJob(d.encode(), "127.0.0.1");
		assertTrue(waitForFile(f));
		f.delete();

		// on the platform: the client is asked, and the manager runs what a client sends back
		d.setRunOnPlatform(true);
		new RunCommandAction().runJob(d.encode(), "127.0.0.1");
		assertTrue(TestParts.clientEvents().stream()
				.anyMatch(e -> e instanceof RunCommandEvent && ("touch " + f.getPath()).equals(((RunCommandEvent) e).getCommand())));
		RunCommandEvent ev = new RunCommandEvent();
		ev.setCommand("touch " + f.getPath());
		new ActionServerManager().handleAsynchronousEvent(ev);
		assertTrue(waitForFile(f));
		f.delete();
	}

	@Test
	void popupWindowGoesToClientsWithTheEventValues() throws Exception {
		PopupWindowDetails d = new PopupWindowDetails();
		d.setMessage("Alert from ${ANM_EVENT_IP}");
		d.setTitle("traps2");
		d.setSeverity(3);
		PopupWindowAction a = new PopupWindowAction();
		a.setInputParameters(Collections.singletonMap("ANM_EVENT_IP", "10.9.8.7"));
		a.runJob(d.encode());
		assertTrue(TestParts.clientEvents().stream()
				.anyMatch(e -> e instanceof ShowPopupWindowEvent && "Alert from 10.9.8.7".equals(((ShowPopupWindowEvent) e).getMessage())));
	}

	@Test
	void portAdminStateAndRestartSendTheirDeviceActions() throws Exception {
		DeviceDriverEngine.received.clear();
		PortAdminStateDetails.IpIffConf conf = new PortAdminStateDetails.IpIffConf();
		conf.setIp("127.0.0.2");
		conf.setBlockAction(true);
		conf.setPorts(new ArrayList<Integer>(Arrays.asList(3, 4)));
		PortAdminStateDetails d = new PortAdminStateDetails();
		d.setDesiredIpPortsToBlock(new ArrayList<PortAdminStateDetails.IpIffConf>(Collections.singletonList(conf)));
		new PortAdminStateAction().runJob(d.encode());

		ShutdownRestartRemoteComputerDetails r = new ShutdownRestartRemoteComputerDetails();
		r.setApplyOnTheMachineWhereEventOccured(true);
		r.setActionType(ShutdownRestartRemoteComputerDetails.ActionType.Restart.getType());
		new ShutdownRestartRemoteComputerAction().runJob(r.encode(), "10.1.1.1");

		assertEquals(2, DeviceDriverEngine.received.size());
		ExecuteActionEvent port = DeviceDriverEngine.received.get(0);
		assertEquals("127.0.0.2", port.getIpAddress());
		PortsConfAction pa = (PortsConfAction) port.getActions().get(0);
		assertEquals(Arrays.asList(3, 4), pa.getPorts());
		assertTrue(pa.isBlock());
		ExecuteActionEvent restart = DeviceDriverEngine.received.get(1);
		assertEquals("10.1.1.1", restart.getIpAddress());
		Action action = restart.getActions().get(0);
		assertEquals("restartComputerAction", action.getName());
	}
}
