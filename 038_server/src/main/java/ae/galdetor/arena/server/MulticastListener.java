package ae.galdetor.arena.server;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MulticastListener extends ArenaServerStartup implements Runnable {

	private static final Log log = LogFactory.getLog("root."
			+ MulticastListener.class.getName());

	/**
	 * The loop checks this only after receive returns, so setting it to false takes effect after
	 * the next packet arrives.
	 */
	public boolean flag = true;
	private MulticastSocket socket = null;
	private String serverInfo;
	private final int DEFAULT_PORT = 9999;
	private final String DEFAULT_MULTICAST_ADDRESS = "230.0.0.1";
	private int port;
	private String multicastAddress;

	@Override
	public void start() throws Exception {
		boolean disable = true;
		if(disable){
			System.out.println("MulticastListener.java: Multicast listener disabled");
		}else{
			//read the multicast.properties
				String dir = "conf";
				String multicastPropFilename = dir + "/multicast.properties";
				File multicastPropFile = new File(multicastPropFilename);

				// A missing file makes start use the defaults and write them out. Write errors are
				// ignored, and the defaults stay in effect.
				if (!multicastPropFile.exists()) {
					port = DEFAULT_PORT;
					multicastAddress = DEFAULT_MULTICAST_ADDRESS;

					try {
						new File(dir).mkdir();
						multicastPropFile.createNewFile();

						String fileInput = "MULTICAST_PORT=" + DEFAULT_PORT 
								 + "\nMULTICAST_ADDRESS=" + DEFAULT_MULTICAST_ADDRESS 
								 + "\nUSE_MULTICASTING=true";
						byte[] stream = new byte[fileInput.length()];
						stream = fileInput.getBytes();

						FileOutputStream fileWriter = new FileOutputStream(multicastPropFile);
						fileWriter.write(stream);
						fileWriter.close();

					} catch (IOException e) {}
				} else {
					try {
						Properties prop = new Properties();
						prop.load(new FileInputStream(multicastPropFile));

						// A missing key makes trim throw NullPointerException, and a non-numeric
						// port makes parseInt throw NumberFormatException. Neither is caught here,
						// so both leave start.
						port = Integer.parseInt(prop.getProperty("MULTICAST_PORT").trim());
						multicastAddress = prop.getProperty("MULTICAST_ADDRESS").trim();
					} catch (SecurityException se) {
						log.warn("Access to system properties is restricted!", se);
						port = DEFAULT_PORT;
						multicastAddress = DEFAULT_MULTICAST_ADDRESS;
					} catch (IOException ioe) {
						log.warn("Could not read from multicast.properties", ioe);
						port = DEFAULT_PORT;
						multicastAddress = DEFAULT_MULTICAST_ADDRESS;
					}
				}

			try {
				//Get serverInfo so we can send it to the client later
				serverInfo = ArenaServerPlugin.getDefault().getServerInfo(false);
				//Set a socket address with the server IP and the port set in properties file (default is 9999)
				String serverIP = ArenaServerPlugin.getDefault().getServerIPAddress();
				// The socket is bound to the configured server IP, not the wildcard address.
				InetSocketAddress socketAddress = new InetSocketAddress(serverIP, port);
				//Create a new multicast socket and bind it to the given address
				socket = new MulticastSocket(socketAddress);
				//Get the network interface for the current server IP 
				InetAddress iAddress = InetAddress.getByName(serverIP);
				NetworkInterface networkInterface = NetworkInterface.getByInetAddress(iAddress);
				//Set the network interface for the multicast socket (this is necessary for servers with 2 ip addresses)
				socket.setNetworkInterface(networkInterface);
				log.info("Starting Multicast Listener on server: " + serverIP + ":" + port);
			} catch (Exception e) {
				log.error("Could not start Multicast listener on server!", e);
			}
			//Start a new Thread with the multicast listener
			Thread t = new Thread(this);
			t.start();
		}
	}

	@Override
	public void run() {
		try {
			InetAddress address = InetAddress.getByName(multicastAddress);
			socket.joinGroup(address);
			log.info("Joining Multicast group: " + address);
			while (flag) {
				// A datagram longer than 256 bytes is cut to 256. The prefix checks below look
				// only at the start of the text.
				byte[] message = new byte[256];

				DatagramPacket packet = new DatagramPacket(message,
						message.length);
				socket.receive(packet);

				log.info("Recieved multicast packet from a platform.");

				// The platform default charset decodes the whole 256-byte buffer, so unused
				// trailing bytes stay in the string.
				String s = new String(packet.getData());
				//Only answer platforms and RAP platforms
				if (!s.startsWith("ae.galdetor.arena.platform")
						&& !s.startsWith("ae.galdetor.arena.rap.platform"))
					continue;

				//Server should also send a response back to the platform
				final InetAddress clientAddress = packet.getAddress();
				final int clientPort = packet.getPort();

				// Each reply gets its own thread, so the receive loop goes back to waiting without
				// delay.
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {

						sendResponse(clientAddress, clientPort);
					}
				});
				t.start();

			}
			socket.leaveGroup(address);
			socket.close();
		} catch (Exception ex) {
			ex.printStackTrace(); 
		}
	}

	/*
	 * Sends a response to a platform back with the serverInfo, e.g.:
	 * ae.galdetor.arena.server#jndi-host.example:203.0.113.10:3099:ARENA
	 * Server x.x.x
	 */
	private void sendResponse(InetAddress address, int port) {
		try {
			byte[] buf = new byte[256];
			// The whole serverInfo string is sent in the platform default charset, whatever its
			// length. The 256-byte array is replaced, not filled.
			buf = serverInfo.getBytes();

			DatagramPacket packet = new DatagramPacket(buf, buf.length,
					address, port);
			// The reply goes out from the listening socket, so its source port is the multicast
			// port.
			socket.send(packet);

			log.info("Sent response to multicast to " + address + ":" + port);
		} catch (Exception e) {
			log.error("Could not send response to " + address + ":" + port, e);
		}
	}

}
