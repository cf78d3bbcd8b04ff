package ae.galdetor.arena.server.discovery.trap;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.common.event.trap.ExecuteSystemCommandEvent;
import ae.galdetor.arena.server.discovery.trap.handlers.ExecuteSystemCommandEventHandler;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ExecuteSystemCommandEvent as the client sends it (a ping of 127.0.0.1): the registered handler
 * runs the command on this machine and streams each output line back to the client, then "Done";
 * a traceroute streams its hop lines.
 */
public class ExecuteSystemCommandTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
		DiscoveryLab.start(new DiscoveryTrapPlugin(), DiscoveryTrapPlugin.PLUGIN_ID);
	}

	@Test
	void pingAndTracerouteOutputIsStreamedBackToTheClient() throws Exception {
		ExecuteSystemCommandEvent request = new ExecuteSystemCommandEvent("ping -c 2 -i 0.2 127.0.0.1");
		request.setCommandType(1);
		request.setClient("127.0.0.1");
		new ExecuteSystemCommandEventHandler().handleAsynchronousEvent(request);

		assertTrue(DiscoveryLab.await(10, () -> answers().stream().anyMatch(e -> e.getCommandType() == 3)));
		List<String> lines = answers().stream().filter(e -> e.getCommandType() == 1).map(ExecuteSystemCommandEvent::getCommand)
				.collect(Collectors.toList());
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("PING 127.0.0.1")), lines.toString());
		assertTrue(lines.stream().filter(l -> l.contains("from 127.0.0.1")).count() == 2, lines.toString());
		assertTrue(lines.stream().anyMatch(l -> l.contains("2 received")), lines.toString());
		assertTrue(answers().stream().allMatch(e -> "127.0.0.1".equals(e.getClient())));

		request = new ExecuteSystemCommandEvent("traceroute 127.0.0.2");
		request.setCommandType(2);
		request.setClient("127.0.0.1");
		new ExecuteSystemCommandEventHandler().handleAsynchronousEvent(request);
		assertTrue(DiscoveryLab.await(10, () -> answers().stream().filter(e -> e.getCommandType() == 3).count() == 2));
		assertTrue(answers().stream().anyMatch(e -> e.getCommandType() == 2 && e.getCommand().startsWith(" 1  127.0.0.2")));
	}

	private static List<ExecuteSystemCommandEvent> answers() {
		try {
			return DiscoveryLab.clientEvents().stream().filter(e -> e instanceof ExecuteSystemCommandEvent)
					.map(e -> (ExecuteSystemCommandEvent) e).collect(Collectors.toList());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
