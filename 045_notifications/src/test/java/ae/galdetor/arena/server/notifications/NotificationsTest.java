package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.server.trapreceiver.TestParts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.device.PingRequestEvent;
import ae.galdetor.arena.common.event.mail.CheckMailSettingsValidityEvent;
import ae.galdetor.arena.common.event.notifications.AddSchedulerNotificationEvent;
import ae.galdetor.arena.common.event.notifications.DeleteSchedulerNotificationEvent;
import ae.galdetor.arena.common.event.notifications.GetAllSchedulerNotificationEvent;
import ae.galdetor.arena.common.eventViewer.NetworkEventNotificationRule;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.scheduler.ActiveMonitorRule;
import ae.galdetor.arena.common.scheduler.ArenaEventNotificationRule;
import ae.galdetor.arena.common.scheduler.SendMailActionDetails;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.NotificationScheduler;
import ae.galdetor.arena.db.model.NotificationSchedulerRule;
import ae.galdetor.arena.db.model.TaskDescriptor;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.IThresholdObserver;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.ThresholdVerifier;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

class NotificationsTest {

	static final int SMTP_PORT = 13025;
	static GreenMail smtp;
	private final String tag = "traps2-" + Long.toString(System.nanoTime(), 36);

	@BeforeAll
	static void start() throws Exception {
		smtp = new GreenMail(new ServerSetup(SMTP_PORT, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		TestParts.join("037_server", "057_common", "061_database", "045_notifications", "051_trapreceiver");
		new NetworkManagerDBStartup().start();
		new NotificationsManager();
	}

	/** The SMTP settings of the event viewer's notification preferences (shared rows: set where used). */
	static void smtpSettings() {
		String p = "ae.galdetor.arena.eventViewer.notification.";
		ArenaPreferenceKeyDAO prefs = ArenaPreferenceKeyDAO.getInstance();
		prefs.putArenaPreference(p + "smtpHost", "127.0.0.1", null);
		prefs.putArenaPreference(p + "smtpPort", String.valueOf(SMTP_PORT), null);
		prefs.putArenaPreference(p + "smtpUserID", "arena@localhost", null);
		prefs.putArenaPreference(p + "smtpPassword", "", null);
		prefs.putArenaPreference(p + "smtpAuth", "false", null);
		prefs.putArenaPreference(p + "smtps", "false", null);
	}

	@AfterAll
	static void stop() {
		smtp.stop();
	}

	static MimeMessage mailWithSubject(String subject) throws Exception {
		for (int i = 0; i < 150; i++) {
			for (MimeMessage m : smtp.getReceivedMessages()) {
				if (subject.equals(m.getSubject()))
					return m;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** A scheduler with one rule of the category that mails ops@localhost, added as a client adds it. */
	static AddSchedulerNotificationEvent addMailScheduler(String name, String category, String rule, String subject, String body)
			throws Exception {
		NotificationSchedulerRule r = new NotificationSchedulerRule();
		r.setCategory(category);
		r.setRuledescriptor(rule);
		SendMailActionDetails mail = new SendMailActionDetails();
		mail.setEmailTo(new String[] { "ops@localhost" });
		mail.setEmailSubject(subject);
		mail.setEmailBody(body);
		TaskDescriptor task = new TaskDescriptor();
		task.setTaskId("ae.galdetor.arena.server.notifications.SendMailAction");
		task.setXmldescriptor(mail.encode());
		NotificationScheduler s = new NotificationScheduler();
		s.setName(name);
		s.setMatchAll(true);
		s.setTaskEnabled(true);
		s.addToNotificationSchedulerRules(r);
		s.addToTaskDescriptors(task);
		AddSchedulerNotificationEvent add = new AddSchedulerNotificationEvent(s);
		NotificationsManager.getInstance().handleSynchronousEvent(add);
		return add;
	}

	@Test
	void checkMailSettingsSendsTheTestMail() throws Exception {
		CheckMailSettingsValidityEvent ev = new CheckMailSettingsValidityEvent(
				new SmtpSettings("127.0.0.1", tag + "@localhost", "", SMTP_PORT, false, false));
		NotificationsManager.getInstance().handleSynchronousEvent(ev);
		assertNull(ev.getException());
		assertEquals(Boolean.TRUE, ev.getResult());
		MimeMessage m = mailWithSubject("NMS test mail");
		assertNotNull(m);
		assertTrue(Arrays.stream(smtp.getReceivedMessages()).anyMatch(x -> {
			try {
				return x.getAllRecipients()[0].toString().equals(tag + "@localhost");
			} catch (Exception e) {
				return false;
			}
		}));
	}

	@Test
	void networkEventRuleMailsOnMatchingEvent() throws Exception {
		NetworkEventNotificationRule rule = new NetworkEventNotificationRule();
		rule.setProperty("Description");
		rule.setCriteria("Contains");
		rule.setQuery(tag);
		AddSchedulerNotificationEvent add = addMailScheduler(tag, "ae.galdetor.arena.common.scheduler.NetworkEventRule", rule.encode(),
				"Alert " + tag, "An event matched");
		assertNull(add.getException());
		assertNotNull(add.getNotificationScheduler().getId());
		GetAllSchedulerNotificationEvent all = new GetAllSchedulerNotificationEvent();
		NotificationsManager.getInstance().handleSynchronousEvent(all);
		assertTrue(all.getNotificationSchedulerList().stream().anyMatch(x -> tag.equals(x.getName())));

		smtpSettings();
		EventManager.getInstance().sendTrap("127.0.0.1", Event.SEVERITY_ERROR, "other event", 0);
		EventManager.getInstance().sendTrap("127.0.0.1", Event.SEVERITY_ERROR, "link down " + tag, 0);
		MimeMessage m = mailWithSubject("Alert " + tag);
		assertNotNull(m);
		assertEquals("ops@localhost", m.getAllRecipients()[0].toString());
		assertEquals(1, Arrays.stream(smtp.getReceivedMessages()).filter(x -> {
			try {
				return ("Alert " + tag).equals(x.getSubject());
			} catch (Exception e) {
				return false;
			}
		}).count());

		DeleteSchedulerNotificationEvent del = new DeleteSchedulerNotificationEvent();
		del.setTaskSchedulerIds(new java.util.ArrayList<Long>(List.of(add.getNotificationScheduler().getId())));
		NotificationsManager.getInstance().handleSynchronousEvent(del);
		assertNull(del.getException());
		assertTrue(NotificationRuleCheck.getInstance().getAllNotifies().stream().noneMatch(x -> tag.equals(x.getName())));
	}

	/** A rule on an arena event mails the event's parameters (its source and id). */
	@Test
	void arenaEventRuleMailsTheEventParameters() throws Exception {
		ArenaEventNotificationRule rule = new ArenaEventNotificationRule();
		rule.setEventId(PingRequestEvent.class.getName());
		AddSchedulerNotificationEvent add = addMailScheduler(tag, rule.getCategoryId(), rule.encode(), "Event " + tag, null);
		smtpSettings();
		PingRequestEvent ping = new PingRequestEvent("127.0.0.1");
		ping.setClientIp("127.0.0.9");
		NotificationRuleCheck.getInstance().runEventNotify(ping);
		MimeMessage m = mailWithSubject("Event " + tag);
		assertNotNull(m);
		String body = m.getContent().toString();
		assertTrue(body.contains("Source IP: 127.0.0.9") && body.contains(PingRequestEvent.class.getName()), body);
		NotificationsManager.getInstance().deleteNotifications(new java.util.ArrayList<Long>(List.of(add.getNotificationScheduler().getId())));
	}

	/**
	 * A threshold's rule compares the polled value: past it the severity is met, below it Default; notified if changed, it
	 * mails when the severity changes, not on each poll.
	 */
	@Test
	void thresholdRuleMeetsTheSeverityOfItsNotification() throws Exception {
		ActiveMonitorRule rule = new ActiveMonitorRule();
		rule.setCriteria("At Least");
		rule.setQuery("50");
		AddSchedulerNotificationEvent add = addMailScheduler("Critical " + tag, rule.getCategoryId(), rule.encode(), "Load " + tag, null);
		smtpSettings();
		Threshold threshold = new Threshold();
		threshold.setNotificationname("Critical " + tag);
		threshold.setNotificationid(add.getNotificationScheduler().getId());
		threshold.setNotifyifchanged(true);
		ActiveMonitor monitor = new ActiveMonitor(System.nanoTime());
		monitor.setName("load");
		monitor.setIpBased(true);
		monitor.setThresholds(Collections.singleton(threshold));
		MonitoredDevice device = new MonitoredDevice();
		device.setIp("127.0.0.3");
		device.setActiveMonitor(monitor);
		List<Threshold.ThresholdSeverity> met = new java.util.ArrayList<Threshold.ThresholdSeverity>();
		IThresholdObserver observer = new IThresholdObserver() {
			public void onInstanceMetThresholdEvent(Threshold.ThresholdSeverity sevrity, Map<String, Object> inputParams, Set<Integer> instanceIds) {
			}

			public void onDeviceMetThresholdEvent(Threshold.ThresholdSeverity severity, Map<String, Object> inputParams) {
				met.add(severity);
				// saved as the monitor's command saves it
				OperationalStatusManager.INSTANCE.addOperationalStatus(monitor.getId(), "127.0.0.3", (short) severity.getSevirityCode());
			}
		};
		// notifications added and removed meanwhile, as clients and new monitors do, keep the check going
		NotificationScheduler other = new NotificationScheduler(-1L);
		other.setTaskEnabled(false);
		Thread changes = new Thread(() -> {
			while (!Thread.interrupted()) {
				NotificationRuleCheck.getInstance().addNotify(other);
				NotificationRuleCheck.getInstance().removeNotify(other.getId());
			}
		});
		changes.start();
		for (int i = 0; i < 30; i++)
			new ThresholdVerifier().checkThresholds(device, null, observer, null, Collections.singletonMap(0, 70.0));
		new ThresholdVerifier().checkThresholds(device, null, observer, null, Collections.singletonMap(0, 10.0));
		new ThresholdVerifier().checkThresholds(device, null, observer, null, Collections.singletonMap(0, 70.0));
		changes.interrupt();
		assertEquals(Collections.nCopies(30, Threshold.ThresholdSeverity.Critical), met.subList(0, 30));
		assertEquals(List.of(Threshold.ThresholdSeverity.Default, Threshold.ThresholdSeverity.Critical), met.subList(30, 32));
		MimeMessage m = mailWithSubject("Load " + tag);
		assertNotNull(m);
		int mails = 0;
		for (MimeMessage x : smtp.getReceivedMessages())
			mails += ("Load " + tag).equals(x.getSubject()) ? 1 : 0;
		assertEquals(2, mails);
		assertTrue(m.getContent().toString().contains("Source IP: 127.0.0.3") && m.getContent().toString().contains("met the threshold"));
		NotificationsManager.getInstance().deleteNotifications(new java.util.ArrayList<Long>(List.of(add.getNotificationScheduler().getId())));
	}
}
