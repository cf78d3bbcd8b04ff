package ae.galdetor.arena.networkManager.server.syslog;

import ae.galdetor.arena.server.trapreceiver.TestParts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.BroadcastSyslogEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.AddSyslogFilterEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.DeleteSyslogFilterListEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.GetAllSyslogFiltersEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.GetAllSyslogsEvent;
import ae.galdetor.arena.networkManager.db.DbInitializer;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.SyslogDAO;
import ae.galdetor.arena.networkManager.db.model.Syslog;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;
import ae.galdetor.arena.networkManager.db.model.SyslogFilterRule;
import ae.galdetor.arena.networkManager.server.syslog.dataPurging.SyslogHistoryPurgerManager;
import ae.galdetor.arena.networkManager.server.syslog.processor.SyslogReciever;
import ae.galdetor.arena.server.ArenaServerPlugin;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SyslogTest {

	static final int PORT = 11514;
	static SyslogReciever reciever;
	private final String tag = "traps2-" + Long.toString(System.nanoTime(), 36);

	@BeforeAll
	static void start() throws Exception {
		TestParts.join("037_server", "057_common", "061_database", "028_syslog");
		new NetworkManagerDBStartup().start();
		if (SyslogPlugin.getDefault() == null)
			new SyslogPlugin();
		ArenaServerPlugin.getDefault().getServerProperties().setProperty("arena.server.syslog.port", String.valueOf(PORT));
		reciever = new SyslogReciever();
		reciever.start();
	}

	@AfterAll
	static void stop() {
		reciever.shouldRun(false);
	}

	static Syslog find(String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Syslog s : SyslogDAO.getInstance().getAllSyslogs()) {
				if (s.getMessage() != null && s.getMessage().contains(text))
					return s;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void loggerMessageBecomesRowAndBroadcast() throws Exception {
		Process p = new ProcessBuilder("logger", "--udp", "-n", "127.0.0.1", "-P", String.valueOf(PORT), "-p", "local0.err", "-t", "arenatest",
				tag).inheritIO().start();
		assertEquals(0, p.waitFor());
		Syslog saved = find(tag);
		assertNotNull(saved);
		assertEquals("127.0.0.1", saved.getSource());
		assertNotNull(saved.getRecievedDate());
		boolean broadcast = false;
		// saved first, then broadcast
		for (int i = 0; i < 50 && !broadcast; i++, Thread.sleep(100))
			for (ArenaEvent e : TestParts.clientEvents())
				broadcast |= e instanceof BroadcastSyslogEvent && ((BroadcastSyslogEvent) e).getSyslog().getMessage().contains(tag);
		assertTrue(broadcast);

		GetAllSyslogsEvent all = new GetAllSyslogsEvent();
		SyslogManager.getInstance().handleSynchronousEvent(all);
		assertTrue(all.getAllSyslogs().stream().anyMatch(s -> s.getMessage() != null && s.getMessage().contains(tag)));
	}

	@Test
	void plainDatagramIsParsed() throws Exception {
		// RFC 3164 pads days 1-9 with a space
		byte[] b = ("<14>Jan  5 10:11:12 " + tag).getBytes(StandardCharsets.US_ASCII);
		try (DatagramSocket s = new DatagramSocket()) {
			s.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), PORT));
		}
		// an RFC 3164 stamp carries no year: this year's
		Date d = find(tag).getLogDate();
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), 1900 + d.getYear());
		assertEquals(List.of(0, 5), List.of(d.getMonth(), d.getDate()));
	}

	@Test
	void timeOnlyStampIsStrippedAndATimeInTheTextIsKept() throws Exception {
		for (String text : List.of("<14>10:11:12: " + tag + " a", "<14>sw1: backup done at 10:11:12 " + tag + " b")) {
			byte[] b = text.getBytes(StandardCharsets.US_ASCII);
			try (DatagramSocket s = new DatagramSocket()) {
				s.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), PORT));
			}
		}
		Syslog stamped = find(tag + " a");
		assertEquals(10, stamped.getLogDate().getHours());
		assertEquals(tag + " a", stamped.getMessage().trim());
		assertEquals("sw1: backup done at 10:11:12 " + tag + " b", find(tag + " b").getMessage());
	}

	@Test
	void purgerRemovesRowsPastTheAge() throws Exception {
		Syslog old = new Syslog();
		old.setSource("127.0.0.1");
		old.setMessage(tag + " old");
		old.setRecievedDate(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
		Syslog recent = new Syslog();
		recent.setSource("127.0.0.1");
		recent.setMessage(tag + " recent");
		recent.setRecievedDate(new Date());
		SyslogDAO.getInstance().save(old);
		SyslogDAO.getInstance().save(recent);
		// the keys of a fresh install, as the network-manager start makes them (by age, 30 days)
		TestParts.removeKeys(SyslogDAO.getInstance().getSessionFactory().openSession(), "Networkmanager",
				"ae.galdetor.arena.networkManager.platform.syslog.preferences.%");
		new DbInitializer();
		new SyslogHistoryPurgerManager().purge();
		assertNotNull(find(tag + " recent"));
		assertTrue(SyslogDAO.getInstance().getAllSyslogs().stream().noneMatch(s -> (tag + " old").equals(s.getMessage())));
	}

	@Test
	void filterCrud() throws Exception {
		SyslogFilter f = new SyslogFilter();
		f.setName(tag);
		f.setEnabled(true);
		f.setMatchType(true);
		for (int i = 0; i < 2; i++) {
			SyslogFilterRule rule = new SyslogFilterRule();
			rule.setSyslogFilter(f);
			f.addTosyslogFilterRules(rule);
		}
		AddSyslogFilterEvent add = new AddSyslogFilterEvent();
		add.setSyslogFilter(f);
		SyslogManager.getInstance().handleSynchronousEvent(add);
		assertNull(add.getException());
		assertNotNull(f.getId());

		GetAllSyslogFiltersEvent all = new GetAllSyslogFiltersEvent();
		SyslogManager.getInstance().handleSynchronousEvent(all);
		// deleted as the client got it (the rules were loaded with it)
		SyslogFilter got = all.getAllSyslogFilters().stream().filter(x -> tag.equals(x.getName())).findFirst().get();
		assertEquals(2, got.getSyslogFilterRules().size());

		DeleteSyslogFilterListEvent del = new DeleteSyslogFilterListEvent();
		del.setSyslogFilterList(new ArrayList<SyslogFilter>(List.of(got)));
		SyslogManager.getInstance().handleSynchronousEvent(del);
		assertNull(del.getException());
		all = new GetAllSyslogFiltersEvent();
		SyslogManager.getInstance().handleSynchronousEvent(all);
		assertTrue(all.getAllSyslogFilters().stream().noneMatch(x -> tag.equals(x.getName())));
	}
}
