/*
 * Listens for syslog datagrams over UDP and turns each one into a saved and broadcast Syslog
 * record. The constructor registers the instance with the plugin. start sets the running flag,
 * binds a socket on the configured port with a receive timeout and schedules a background job. The
 * job loops while the volatile flag is true: it receives, parses, fills in a missing source,
 * saves, then broadcasts. shouldRun flips the flag, and the loop notices within one timeout
 * period. The socket is closed when the job ends while stopped. If binding fails, an emergency
 * trap is sent and no job is scheduled.
 */
package ae.galdetor.arena.networkManager.server.syslog.processor;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.syslog.BroadcastSyslogEvent;
import ae.galdetor.arena.networkManager.db.model.Syslog;
import ae.galdetor.arena.networkManager.server.syslog.SyslogManager;
import ae.galdetor.arena.networkManager.server.syslog.SyslogPlugin;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class SyslogReciever extends ArenaServerStartup {

	/**
	 * volatile, so a change made by shouldRun on another thread is seen by the job's loop.
	 */
	private volatile boolean isRunning = false;

	private DatagramSocket socket = null;
	private DatagramPacket packet = null;
	/**
	 * A single buffer and packet are reused for every datagram, and bytes beyond 1024 in a
	 * datagram are discarded by receive.
	 */
	private byte[] packet_buffer = null;

	public SyslogReciever(){
		SyslogPlugin.getDefault().setReciever(this);
	}

	public void start() throws Exception {

		this.isRunning = true;
		SyslogPlugin.log.info("isRunning is -->" + isRunning);

		packet_buffer = new byte[1024];
		packet = new DatagramPacket(packet_buffer, packet_buffer.length);
		int serverPort = ArenaServerPlugin.getDefault().getSyslogPort();
		try {
			this.socket = new DatagramSocket(serverPort);
			// The 5-second timeout makes receive throw periodically, so the loop can recheck
			// isRunning without a packet arriving.
			this.socket.setSoTimeout(5*1000);
			LogRecieverJob job = new LogRecieverJob("SyslogServer");
			job.schedule();
		} catch (Exception e) {
			EventManager.getInstance().sendTrap(
					IPUtil.getLocalHostIp(), Event.SEVERITY_EMERGENCY,
					"Cannot bind the syslog server to port "
					+ serverPort + ".", 0);
			SyslogPlugin.log.error(e);
		}
	}

	private final class LogRecieverJob extends Job {

		public LogRecieverJob(String name) {
			super(name);
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			try {
				while (isRunning) {
					try {
						socket.receive(packet);
					} catch (IOException e) {
						// receive timed out or failed; check the running flag again
						continue;
					}
					// skip packets while the event manager is not working
					if(!EventManagerPlugin.getDefault().shouldWork()) {
						continue;
					}
					// now we have a packet from the client. packet contains
					// address, port and payload.
					String packet_string = new String(packet_buffer, 0, packet.getLength());
					SyslogPlugin.log.info("packet_string is -->"+packet_string);
					Syslog syslog = null;
					try {
						syslog = SyslogParser.parse(packet_string);
						// If the parser found no IP in the text, the sender's address is used as
						// the source.
						if(syslog.getSource() == null){
							syslog.setSource(packet.getAddress()
									.getHostAddress());
						}
						syslog.setRecievedDate(Calendar.getInstance().getTime());
					} catch (Exception e) {
						SyslogPlugin.log.error("parse log failed :" + packet_string);
						continue;
					}

					SyslogManager.getInstance().saveSyslog(syslog);
					try{
						// The record is already saved, so a failed broadcast is only logged.
						EventManager.getInstance().sendAsynchronousEvent(new BroadcastSyslogEvent(syslog));
					}catch(Exception e){
						SyslogPlugin.log.info("couldn't broadcast event to the platforms");
					}

					if (!isRunning) {
						break;
					}
				} // while

			} finally {
				// The socket is left open if the job ends while the flag is still true.
				if (!isRunning) {
					try {
						socket.close();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}

			return Status.OK_STATUS;
		}

	}
	
	/**
	 * Passing false stops the loop. Passing true does not reschedule a job that has already ended.
	 */
	public void shouldRun(boolean shdRun) {
			SyslogPlugin.log.info("shouldRun is -->" + shdRun);
			this.isRunning = shdRun;
	}

}
