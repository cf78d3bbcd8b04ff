package ae.galdetor.arena.server.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.mail.PutSMTPSettingsEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.domain.NetworkManagerSessionProvider;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;
import ae.galdetor.arena.networkManager.db.model.Syslog;
import ae.galdetor.arena.server.preferenceManager.PreferenceManager;
import ae.galdetor.arena.server.reporting.job.ReportSchedulerStrategy;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * A due schedule-report task: its PDFs are rendered into "Report Output" from rows in the tables,
 * mailed through the SMTP server of the settings, a trap tells so, and lastRun is set.
 */
class ScheduledReportTest {

	@Test
	void dueTaskRendersMailsAndRecordsItsRun() throws Exception {
		ReportingTestSupport.start();
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.start();
		try {
			PreferenceManager.getInstance().handleSynchronousEvent(
					new PutSMTPSettingsEvent(new SmtpSettings("127.0.0.1", "reports@localhost", "", ServerSetupTest.SMTP.getPort(), false, false)));
			String tag = "zz-sched-" + System.nanoTime();
			Device device = new Device();
			device.setIpaddress("10.96.0.1");
			device.setName(tag);
			device.setType("Switch");
			DeviceDAO.getInstance().save(device);
			Syslog syslog = new Syslog();
			syslog.setSource("10.96.0.1");
			syslog.setMessage("link down " + tag);
			// yesterday noon: inside the task's range, yesterday 00:00 to today 00:00
			Calendar noon = Calendar.getInstance();
			noon.add(Calendar.DATE, -1);
			noon.set(Calendar.HOUR_OF_DAY, 12);
			syslog.setRecievedDate(noon.getTime());
			Session session = new NetworkManagerSessionProvider().getSession();
			session.beginTransaction();
			session.save(syslog);
			session.getTransaction().commit();
			session.close();

			ScheduleReportTask task = new ScheduleReportTask();
			task.setName(tag);
			task.setDaily("0#60");
			task.setReports("Network Inventory,Syslog");
			task.setByDevice(true);
			task.setByAP(false);
			task.setScheduleDevices(Collections.singleton(device));
			task.setSendAction(true);
			task.setReceiver("ops@localhost");
			task.setCc("");
			task.setBcc("");
			task.setStartHour(0);
			task.setEndHour(0);
			task.setDayRange(2);
			Long id = ScheduleReportTaskDAO.getInstance().save(task);

			ArenaFile.delete(new File("Report Output"));
			new ReportSchedulerStrategy(id).doSchedulerJob(null);

			File[] inventory = new File("Report Output").listFiles((d, n) -> n.startsWith("Network Inventory__"));
			File[] syslogs = new File("Report Output").listFiles((d, n) -> n.startsWith("Syslog__"));
			assertTrue(ReportingTestSupport.pdfText(inventory[0]).contains("(10.96.0.1)"));
			// the message column wraps: its tail is on a line of its own
			assertTrue(ReportingTestSupport.pdfText(syslogs[0]).contains("(" + tag.substring(3) + ")"));

			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			MimeMessage mail = smtp.getReceivedMessages()[0];
			assertEquals("ops@localhost", mail.getAllRecipients()[0].toString());
			assertEquals(3, ((Multipart) mail.getContent()).getCount()); // the text and two PDFs
			assertTrue(trapSent(Event.SEVERITY_INFORMATION, "Schedule Report Task(" + tag + "): The reports have been sent."));
			assertNotNull(ScheduleReportTaskDAO.getInstance().get(id).getLastRun());
		} finally {
			smtp.stop();
		}
	}

	@Test
	void withoutSmtpSettingsACriticalTrapAsksForThem() throws Exception {
		ReportingTestSupport.start();
		PreferenceManager.getInstance().handleSynchronousEvent(new PutSMTPSettingsEvent(new SmtpSettings("", "", "", 25, false, false)));
		Device device = new Device();
		device.setIpaddress("10.96.0.2");
		device.setName("zz-nosmtp");
		device.setType("Switch");
		DeviceDAO.getInstance().save(device);
		ScheduleReportTask task = new ScheduleReportTask();
		task.setName("zz-nosmtp-" + System.nanoTime());
		task.setReports("Network Inventory");
		task.setByDevice(true);
		task.setByAP(false);
		task.setScheduleDevices(Collections.singleton(device));
		task.setSendAction(true);
		task.setStartHour(0);
		task.setEndHour(0);
		task.setDayRange(1);
		Long id = ScheduleReportTaskDAO.getInstance().save(task);
		assertNull(ScheduleReportTaskDAO.getInstance().get(id).getLastRun());

		new ReportSchedulerStrategy(id).doSchedulerJob(null);
		assertTrue(trapSent(Event.SEVERITY_CRITICAL, "Failed to send reports, please set SMTP setting."));
		assertNotNull(ScheduleReportTaskDAO.getInstance().get(id).getLastRun());
	}

	@Test
	void aReportWhoseDesignIsGoneLeavesNoOutputFile() throws Exception {
		ReportingTestSupport.start();
		ReportingManager manager = ReportingManager.getInstance();
		assertTrue(new File("workspace/administrator/Reports/Network/Network Health.rptdesign").delete());
		assertEquals("", manager.generatePdfReport("Network Health", "", new HashMap<String, Object>()));
		assertEquals(0, new File("Report Output").listFiles((d, n) -> n.startsWith("Network Health_")).length);
	}

	private static boolean trapSent(int severity, String text) throws InterruptedException {
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			for (SendTrapServerEvent trap : ReportingTestSupport.Traps.SENT) {
				if (trap.getSeverity() == severity && trap.getMessage().contains(text)) {
					return true;
				}
			}
		}
		return false;
	}
}
