package ae.galdetor.arena.server.trapreceiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.device.PingRequestEvent;
import ae.galdetor.arena.common.event.notifications.RunServerNotificationsEvent;
import ae.galdetor.arena.common.event.notifications.SaveSystemNotificationEvent;
import ae.galdetor.arena.common.eventViewer.SendTrapActionDetails;
import ae.galdetor.arena.common.scheduler.ArenaEventDetails;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.dao.EventDAO;
import ae.galdetor.arena.db.dao._RootDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.NotificationScheduler;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.notifications.NotificationRuleCheck;
import ae.galdetor.arena.server.notifications.NotificationsManager;
import ae.galdetor.arena.server.trapreceiver.dataPurging.EventViewerPurgerManager;
import ae.galdetor.arena.server.trapreceiver.notifications.SendTrapAction;
import ae.galdetor.arena.snmplib.core.ISnmpTrapReceiver;
import ae.galdetor.arena.snmplib.core.ITrapListener;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.TrapListenerCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDUv1;

/** The send-trap action of the schedulers and the event viewer's purger. */
class NotificationPartsTest {

	static final int TRAP_PORT = 11164;
	private final String tag = "traps2-" + Long.toString(System.nanoTime(), 36);

	static final BlockingQueue<CommandResponderEvent> traps = new LinkedBlockingQueue<CommandResponderEvent>();
	static ITrapListener listener;
	static ISnmpTrapReceiver receiver;

	@BeforeAll
	static void parts() throws Exception {
		TestParts.join("037_server", "057_common", "061_database", "045_notifications", "051_trapreceiver");
		// the keys of a fresh install, made again as the arena database starts on next use
		TestParts.removeKeys(_RootDAO.getSessionFactory().openSession(), "Arena", "ae.galdetor.arena.server.dde.preferences.snmp%",
				"ae.galdetor.arena.platform.eventViewer.preferences.%");
		_RootDAO.closeSessionFactory();
		// the seeded community; the port is pointed at the receiver below
		ArenaPreferenceKeyDAO.getInstance().putArenaPreference(DDEConstants.PREFERENCE_SNMP_TRAP_PORT, String.valueOf(TRAP_PORT), null);
		// the library's trap receiver stands for the manager the traps are sent to
		listener = SnmpElementFactory.getInstance().createTrapListener(new TrapListenerCallback() {
			public void run() {
				traps.add((CommandResponderEvent) getTrap());
			}
		});
		receiver = SnmpElementFactory.getInstance().createSnmpTrapReceiver();
		receiver.addTrapListener(listener);
		receiver.setPort(TRAP_PORT);
		listener.addCredentials(new SnmpCredentialV1V2c("public", "private"));
	}

	@AfterAll
	static void stop() {
		receiver.removeTrapListener(listener);
	}

	static SendTrapActionDetails trapTo127(String description) {
		SendTrapActionDetails d = new SendTrapActionDetails();
		d.setDestination("127.0.0.1");
		d.setSource("127.0.0.1");
		d.setSeverity("Critical");
		d.setHeader("H1");
		d.setDescription(description);
		return d;
	}

	/** An event-rule scheduler (the kind SaveSystemNotificationEvent stores) runs its action for the event. */
	@Test
	void arenaEventRuleRunsTheActionForTheEvent() throws Exception {
		if (NotificationsManager.getInstance() == null)
			new NotificationsManager();
		SaveSystemNotificationEvent save = new SaveSystemNotificationEvent();
		save.setName(tag);
		save.setCategoryId("ae.galdetor.arena.common.scheduler.ArenaEventRule");
		save.setArenaEventDetails(new ArenaEventDetails(PingRequestEvent.class.getName(), null, null));
		save.setActionDetails(trapTo127(tag));
		EventManager.getInstance().sendServerEvent(save);
		for (int i = 0; i < 50 && NotificationRuleCheck.getInstance().getAllNotifies().stream().noneMatch(n -> tag.equals(n.getName())); i++)
			Thread.sleep(100);

		traps.clear();
		EventManager.getInstance().sendServerEvent(new RunServerNotificationsEvent(new PingRequestEvent("127.0.0.1")));
		Thread.sleep(500);
		// the queued events are checked by the notification job (every 60 s): run it now
		Job notifyJob = null;
		for (Job job : Job.getJobManager().find(null))
			if ("notify Job".equals(job.getName()))
				notifyJob = job;
		notifyJob.wakeUp();
		CommandResponderEvent ev = traps.poll(10, TimeUnit.SECONDS);
		assertNotNull(ev);
		assertEquals("ECView Pro Trap:Header H1 " + tag, ev.getPDU().get(0).getVariable().toString());
		for (int i = 0; i < 50 && notifyJob.getState() == Job.RUNNING; i++)
			Thread.sleep(100);

		for (NotificationScheduler n : NotificationRuleCheck.getInstance().getAllNotifies().toArray(new NotificationScheduler[0]))
			if (tag.equals(n.getName()))
				NotificationsManager.getInstance().deleteNotifications(new ArrayList<Long>(List.of(n.getId())));
	}

	@Test
	void sendTrapActionSendsV1TrapSeenByTheLibrarysReceiver() throws Exception {
		try {
			new SendTrapAction().runJob(trapTo127(tag).encode(), "127.0.0.1");
			CommandResponderEvent ev = traps.poll(10, TimeUnit.SECONDS);
			assertNotNull(ev);
			PDUv1 pdu = (PDUv1) ev.getPDU();
			assertEquals("1.3.6.1.4.1.259", pdu.getEnterprise().toString());
			assertEquals(6, pdu.getGenericTrap());
			assertEquals(Event.SEVERITY_CRITICAL, pdu.getSpecificTrap());
			assertEquals("ECView Pro Trap:Header H1 " + tag, pdu.get(0).getVariable().toString());
		} finally {
			traps.clear();
		}
	}

	@Test
	void purgerRemovesEventsPastTheAge() throws Exception {
		Event old = new Event(Event.SEVERITY_NOTICE, "127.0.0.1", new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000), 0, tag + " old");
		Event recent = new Event(Event.SEVERITY_NOTICE, "127.0.0.1", new Date(), 0, tag + " recent");
		EventDAO.getInstance().insertBatch(Arrays.asList(old, recent));
		// with the seeded limits (by age, 30 days)
		new EventViewerPurgerManager().purge();
		assertNull(ArenaAlertDAO.getInstance().get(old.getAlertId()));
		assertNotNull(ArenaAlertDAO.getInstance().get(recent.getAlertId()));
	}
}
