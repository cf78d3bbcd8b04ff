/*
 * Sends the peer server a heartbeat datagram every 10 seconds as a self-rescheduling Eclipse job.
 * Each run first resolves the peer's address from RedundantUtil.getRedundantIP and keeps it once
 * valid. It then pings the peer and, only if the ping succeeds, sends serverStatus to
 * REDUNDANT_SERVER_PORT, or stopMsg when the stop flag in RedundantCommandConstants is set. Every
 * return path of run calls schedule(WAIT_TIME), so the cycle continues until the job is cancelled,
 * and sendFailed carries failure across rounds so that recovery is logged once.
 */
package ae.galdetor.arena.server.redundant;

import ae.galdetor.arena.common.util.IPUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Periodically sends a heartbeat datagram to the redundant server.
 */
public class MonitorRedundantJob extends Job  {
    private static final Log log = LogFactory.getLog(MonitorRedundantJob.class);

    private final Long WAIT_TIME = 10000L;

    private DatagramSocket redundantSocket;

    /**
     * Empty until a valid peer address is found; after that it is never re-read, so a later change
     * of the master/slave keys does not reach this job.
     */
    private String redundantIP = "";

    /**
     * Set by any failed round and cleared by a successful send, so the recovery message is written
     * only on the first success after failures.
     */
    private boolean sendFailed =false;

    public MonitorRedundantJob() {
        super("Monitor redundant server");
        setPriority(Job.LONG);
        setSystem(true);
        try {
            // Not bound to a fixed local port, since it only sends; if creation fails the field
            // stays null.
            redundantSocket = new DatagramSocket();
        } catch(SocketException e) {
            log.error("cannot bind redundant send socket");
        }
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        if ("".equals(this.redundantIP)){
            String tempIP = RedundantUtil.getRedundantIP();
            // An invalid or empty result leaves redundantIP empty, so the next check waits another
            // round.
            if (IPUtil.isValidIP(tempIP)){
                //redundant ip is valid
                this.redundantIP = tempIP;
                log.info("redundant ip ("+this.redundantIP+") address ready");
            }
        }

        //redundant ip is not valid
        if ("".equals(this.redundantIP)) {
            schedule(WAIT_TIME);
            return Status.OK_STATUS;
        }

        //check redundant ip address
        InetAddress mainAddress = null;
        boolean reachable = false;
        try {
            mainAddress = InetAddress.getByName(redundantIP);
        } catch(UnknownHostException e) {
            log.error("Could not get redundant ip address, go to next round.");

            schedule(WAIT_TIME);
            sendFailed =true;
            return Status.OK_STATUS;
        }

        //redundant ip address ready
        try {
            // Waits up to 5 s for the peer; a false result is turned into an IOException so
            // unreachable and failed pings share one handler that skips sending.
            reachable = mainAddress.isReachable(5000);
            if (!reachable) {
                throw new IOException();
            }
        } catch(IOException e) {
            log.error("Could not ping redundant ip address, go to next round.");
            schedule(WAIT_TIME);
            sendFailed =true;
            return Status.OK_STATUS;
        }

        //redundant ip address reachable, send the heartbeat
        try {
            String msg = "";
            // RedundantServer counts only the exact serverStatus text as alive, so sending stopMsg
            // makes the peer treat the round as missed.
            if (!RedundantCommandConstants.isHeartBeatStop())
                msg = RedundantCommandConstants.SERVER_STATUS;
            else
                msg = RedundantCommandConstants.STOP_MSG;
            byte[] data = msg.getBytes();
            DatagramPacket packet = new DatagramPacket(data, data.length, mainAddress,
                    RedundantCommandConstants.REDUNDANT_SERVER_PORT);
            redundantSocket.send(packet);
            if (sendFailed){
                log.info("send heartbeat successful");
            }
            sendFailed = false;
        } catch(IOException e) {
            log.error("cannot send msg to "+this.redundantIP);
            sendFailed =true;
        }

        schedule(WAIT_TIME);

        return Status.OK_STATUS;
    }

}
