package arena.standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

/**
 * Stand-in for a managed switch's telnet CLI (a Cisco Catalyst style prompt), the host the device
 * driver engine's CLI driver classes talk to. It listens on a TCP port of a loopback address,
 * asks for user name and password, answers "enable" (password again), "configure terminal",
 * "interface ..." (a sub-mode that "exit" leaves), "exit", "show running-config", "show ip flow export", "write memory", keeps configuration
 * lines in its running configuration, and for "copy <config> tftp://host/file" sends the
 * configuration named (running-config or startup-config) to that TFTP server and for
 * "copy tftp://host/file <config>" fetches it from there into that configuration (commons-net
 * TFTPClient, port tftpPort). "write memory" saves the running configuration as
 * the startup configuration, and "reload" (confirmed with a bare line) restarts the switch as a real
 * reboot does: the running configuration becomes the startup configuration and the session ends.
 * {@link #ssh(int)} serves the same CLI over SSH.
 */
public class SwitchCli implements Runnable {

	private static final Pattern COPY_TO = Pattern.compile("copy\\s+(running-config|startup-config)\\s+tftp://([^/\\s]+)/(\\S+)");
	private static final Pattern COPY_FROM = Pattern.compile("copy\\s+tftp://([^/\\s]+)/(\\S+)\\s+(running-config|startup-config)");
	private static final Pattern FLOW_DESTINATION = Pattern.compile("ip flow-export destination (\\S+) (\\d+)");

	private final ServerSocket server;
	private final String user;
	private final String password;
	private final int tftpPort;
	private final List<String> config = new ArrayList<String>();
	private final List<String> startup = new ArrayList<String>();
	private final String hostname = "switch";

	public SwitchCli(String address, int port, String user, String password, int tftpPort) throws IOException {
		this.server = new ServerSocket();
		this.server.setReuseAddress(true);
		this.server.bind(new InetSocketAddress(InetAddress.getByName(address), port));
		this.user = user;
		this.password = password;
		this.tftpPort = tftpPort;
		config.add("hostname " + hostname);
		config.add("interface FastEthernet0/1");
		startup.addAll(config);
		Thread t = new Thread(this, "switch-cli " + address + ":" + port);
		t.setDaemon(true);
		t.start();
	}

	/** The running configuration, one line a command. */
	public synchronized List<String> getConfig() {
		return new ArrayList<String>(config);
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				new Thread(() -> session(s)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/**
	 * The same CLI over SSH on the switch's address and the given port (Apache MINA SSHD, password
	 * login with the switch's user and password); the CLI's own login follows, as on telnet.
	 */
	public void ssh(int port) throws IOException {
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost(server.getInetAddress().getHostAddress());
		sshd.setPort(port);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
		sshd.setShellFactory(channel -> new Command() {
			private InputStream in;
			private OutputStream out;
			private ExitCallback exit;

			public void setInputStream(InputStream in) {
				this.in = in;
			}

			public void setOutputStream(OutputStream out) {
				this.out = out;
			}

			public void setErrorStream(OutputStream err) {
			}

			public void setExitCallback(ExitCallback exit) {
				this.exit = exit;
			}

			public void start(ChannelSession channel, Environment env) {
				new Thread(() -> {
					try {
						session(in, out);
					} catch (IOException e) {
						// the client went away
					}
					exit.onExit(0);
				}).start();
			}

			public void destroy(ChannelSession channel) {
			}
		});
		sshd.start();
	}

	private void session(Socket s) {
		try (Socket socket = s; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
			session(in, out);
		} catch (IOException e) {
			// the client went away
		}
	}

	private void session(InputStream in, OutputStream out) throws IOException {
		boolean enabled = false;
		boolean configMode = false;
		boolean interfaceMode = false;
		while (true) {
			send(out, "\r\nUser Access Verification\r\n\r\nUsername: ");
			String u = readLine(in);
			send(out, "Password: ");
			String p = readLine(in);
			if (u == null || p == null)
				return;
			if (user.equals(u) && password.equals(p))
				break;
			send(out, "\r\n% Login invalid\r\n");
		}
		send(out, "\r\n" + hostname + ">");
		String line;
		while ((line = readLine(in)) != null) {
			String cmd = line.trim();
			StringBuilder answer = new StringBuilder("\r\n");
			if (cmd.equals("enable")) {
				send(out, "Password: ");
				String p = readLine(in);
				enabled = password.equals(p);
				if (!enabled)
					answer.append("% Access denied\r\n");
			} else if (cmd.equals("exit") || cmd.equals("end")) {
				if (!configMode)
					return;
				configMode = interfaceMode && cmd.equals("exit");
				interfaceMode = false;
			} else if (!enabled && cmd.length() > 0) {
				answer.append("% Unknown command or privileged mode required\r\n");
			} else if (cmd.equals("configure terminal") || cmd.equals("conf t")) {
				configMode = true;
			} else if (cmd.startsWith("write") || cmd.startsWith("wr ")) {
				synchronized (this) {
					startup.clear();
					startup.addAll(config);
				}
				answer.append("Building configuration...\r\n[OK]\r\n");
			} else if (cmd.equals("reload")) {
				// a reboot kept small: no restart delay, the switch comes back at once with its
				// startup configuration, and the session ends as the device goes down
				send(out, "\r\nProceed with reload? [confirm]");
				String confirm = readLine(in);
				if (confirm != null && !confirm.trim().startsWith("n")) {
					synchronized (this) {
						config.clear();
						config.addAll(startup);
					}
					return;
				}
			} else if (cmd.equals("show running-config")) {
				for (String c : getConfig())
					answer.append(c).append("\r\n");
			} else if (cmd.equals("show ip flow export")) {
				int i = 1;
				for (String c : getConfig()) {
					Matcher m = FLOW_DESTINATION.matcher(c);
					if (m.matches())
						answer.append("  Destination(").append(i++).append(")  ").append(m.group(1)).append(" (").append(m.group(2)).append(")\r\n");
				}
			} else if (cmd.startsWith("copy")) {
				answer.append(copy(cmd)).append("\r\n");
			} else if (configMode && cmd.length() > 0) {
				interfaceMode |= cmd.startsWith("interface ");
				synchronized (this) {
					config.add(cmd);
				}
			}
			answer.append(hostname).append(interfaceMode ? "(config-if)#" : configMode ? "(config)#" : enabled ? "#" : ">");
			send(out, answer.toString());
		}
	}

	private String copy(String cmd) {
		Matcher to = COPY_TO.matcher(cmd);
		Matcher from = COPY_FROM.matcher(cmd);
		TFTPClient tftp = new TFTPClient();
		try {
			tftp.setDefaultTimeout(3000);
			// sends from the switch's own address, as a device does
			tftp.open(0, server.getInetAddress());
			if (to.find()) {
				byte[] data;
				synchronized (this) {
					data = String.join("\n", named(to.group(1))).concat("\n").getBytes(StandardCharsets.US_ASCII);
				}
				tftp.sendFile(to.group(3), TFTP.BINARY_MODE, new ByteArrayInputStream(data), to.group(2), tftpPort);
				return "[OK - " + data.length + " bytes]";
			} else if (from.find()) {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				tftp.receiveFile(from.group(2), TFTP.BINARY_MODE, data, from.group(1), tftpPort);
				List<String> lines = new ArrayList<String>();
				for (String l : data.toString("US-ASCII").split("\r?\n"))
					if (l.trim().length() > 0)
						lines.add(l.trim());
				synchronized (this) {
					named(from.group(3)).clear();
					named(from.group(3)).addAll(lines);
				}
				return "[OK - " + data.size() + " bytes]";
			}
			return "% Invalid input detected";
		} catch (IOException e) {
			return "%Error opening tftp (" + e.getMessage() + ")";
		} finally {
			tftp.close();
		}
	}

	/** The configuration that a copy names: "startup-config" or "running-config". */
	private List<String> named(String name) {
		return name.equals("startup-config") ? startup : config;
	}

	private static void send(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	/** Reads a line, skipping telnet option negotiation (IAC sequences) and NULs. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			if (c == 255) {
				int verb = in.read();
				if (verb == 250) {
					while ((c = in.read()) != -1 && c != 240) {
					}
				} else if (verb >= 251 && verb <= 254) {
					in.read();
				}
				continue;
			}
			if (c == '\n')
				return b.toString("US-ASCII").replace("\r", "");
			if (c != 0)
				b.write(c);
		}
		return b.size() > 0 ? b.toString("US-ASCII") : null;
	}
}
