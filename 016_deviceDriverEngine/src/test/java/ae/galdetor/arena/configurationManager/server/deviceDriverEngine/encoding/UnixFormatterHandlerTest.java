package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.encoding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ae.galdetor.arena.common.dde.Action;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The "config_encoding" driver action of Unix devices: configuration lines end in LF. */
public class UnixFormatterHandlerTest {

	@Test
	public void windowsAndMacLineEndsBecomeLf() throws Exception {
		Action action = new Action("config_encoding");
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("bytes", "hostname sw1\r\ninterface 1\rexit\n".getBytes(StandardCharsets.US_ASCII));
		action.setArgs(args);
		byte[] out = (byte[]) new UnixFormatterHandler().run("127.0.0.1", ".1.3", action, null);
		assertEquals("hostname sw1\ninterface 1\nexit\n", new String(out, StandardCharsets.US_ASCII));
	}
}
