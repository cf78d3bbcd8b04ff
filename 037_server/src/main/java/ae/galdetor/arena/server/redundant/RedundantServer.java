/*
 * Listens for the peer server's heartbeat datagrams and switches this server between working and
 * idle when they stop, as an Eclipse job that reschedules itself every 10 seconds. Each run waits
 * up to 5 s for one datagram. Only the exact serverStatus text from the address named by
 * RedundantUtil.getRedundantIP counts as a heartbeat; once a peer has been seen, anything else
 * counts as a missed round. Consecutive misses are counted in current_error across runs. When the
 * count reaches MAX_ERROR, checkSelfAlive decides whether this host reaches its own dependencies,
 * notifyServer reports the outage, and the server either takes over work or stops it. A heartbeat
 * after the threshold was reached sends an online notice and resets the count.
 */
package ae.galdetor.arena.server.redundant;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.mail.CrashNotify;
import ae.galdetor.arena.common.mail.Email;
import ae.galdetor.arena.common.mail.EmailSender;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.dao._RootDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.dispatch.DispatchClient;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Listens for heartbeats of the redundant server and takes over when they stop.
 */
public class RedundantServer extends Job{
    private static final Log log = LogFactory.getLog(RedundantServer.class);

    private final Long WAIT_TIME = 10000L;
    //redundant_threshold: how many heartbeat rounds may be missed before reacting
    private int MAX_ERROR ;
    /**
     * Consecutive rounds without a heartbeat; each accepted heartbeat resets it to 0.
     */
    private int current_error = 0;
    private boolean redundantAlive = false; // if the redundant server (i.e. master server) is running
    private String redundantServerIP = "";
    /**
     * Receive buffer length; longer datagrams are cut to 100 bytes, far more than either payload
     * needs.
     */
    private final int BUFF_SIZE = 100;
    /**
     * Null when the constructor cannot create the socket, which makes run cancel the job.
     */
    private DatagramSocket serverSocket;
    /** to indicate this server is working or not */
    private boolean selfOnline = false;
    /** database ip */
    private String dbIP = null;
    /** database link, empty when conf/arena.db.properties names none */
    private String dbLink = "";

    public RedundantServer (int port){
        super("redundant server job");
        try {
            serverSocket = new DatagramSocket(port);
            serverSocket.setReceiveBufferSize(BUFF_SIZE/2); //set to 50B
            serverSocket.setSoTimeout(5000); //set timeout of listening to 5s
        } catch(SocketException e) {
            log.error("cannot bind redundant port");
            EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                    Event.SEVERITY_EMERGENCY,
                    "Cannot bind the redundant server to port "+port+".", 0);
            // When the socket cannot be created, serverSocket stays null, so the first run returns
            // CANCEL_STATUS; this early return also skips the database and threshold setup below.
            return;
        }

        // checkSelfAlive needs the database address outside cluster mode; dbIP is the first match
        // of IPUtil.ipV4Pattern in the link.
        dbLink = getDbLinkMap();
        dbIP = getIPFromLink(dbLink);

        try {
            // A missing or non-numeric redundant_threshold system property makes parseInt throw,
            // so the threshold falls back to 3; with -Dredundant_threshold=5, five missed rounds
            // are needed.
            String th = System.getProperty("redundant_threshold");
            MAX_ERROR = Integer.parseInt(th);
        } catch (Exception ex) {
            MAX_ERROR = 3;
        }
        
        setPriority(Job.LONG);
        setSystem(true);
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        if (serverSocket == null) {
            return Status.CANCEL_STATUS;
        }
        String redundantIP = "";
        byte[] buffer = new byte[BUFF_SIZE];
        try {
            DatagramPacket packet = new DatagramPacket(buffer, BUFF_SIZE);
            // Blocks up to the 5 s socket timeout; a timeout and a datagram from a foreign sender
            // both land in the catch below.
            serverSocket.receive(packet);
            redundantIP = packet.getAddress().getHostAddress();
            // only the configured redundant server's datagrams are heard; any other is as none
            if (!redundantIP.equals(RedundantUtil.getRedundantIP())) {
                throw new IOException("datagram from " + redundantIP + ", not the redundant server");
            }
            String inputText = new String(buffer, 0, packet.getLength());

            // True only for the first accepted datagram or when getRedundantIP names a new peer,
            // so the ready trap is raised once per peer address.
            if (!redundantServerIP.equals(redundantIP)){
                //receive a different ip from current, so change it
                redundantServerIP = redundantIP;
                EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                        Event.SEVERITY_INFORMATION,
                        "Redundant IP (" + redundantServerIP + ") is ready.", 0);
                log.info("Redundant IP (" + redundantServerIP + ") is ready.");
            }
            // Exact match only; stopMsg or any other text from the peer leaves redundantAlive
            // false, so the round counts as missed.
            if (RedundantCommandConstants.SERVER_STATUS.equals(inputText)) {
                redundantAlive = true;
            }

        } catch(Exception e) {
            //redundant servers IP is not ready yet
            if (StringUtil.isEmpty(redundantServerIP)){
                // reschedule
                schedule(WAIT_TIME);
                // Until a first datagram has been accepted no peer is known, so failures are not
                // counted and the threshold cannot be reached.
                return Status.OK_STATUS;
            }
        }

        // if received heart beat
        if (redundantAlive) {
            // is the redundant server crash before?
            if (current_error >= MAX_ERROR)
                notifyServer(redundantServerIP, false);
            // A count at or above MAX_ERROR means an offline notice already went out, so the
            // online notice follows. With MAX_ERROR 3, misses 1, 2 and 3 trigger the takeover and
            // the next heartbeat reports online. The flag is then cleared, so each round needs its
            // own heartbeat.
            redundantAlive = false;
            current_error = 0;
        }
        // if not receiving the heart beat:
        // -- the other side crash OR my side has a connection problem
        else {
            // Counts every missed round; the check below uses ==, so the takeover or stop logic
            // runs once per outage, on exactly the MAX_ERROR-th miss, and later misses only log.
            current_error++;
            log.error("cannot receive message");
            if (current_error == MAX_ERROR) {

                // Separates a silent peer from a cut-off host: if this host reaches its
                // dependencies it takes over, otherwise it stops working.
                selfOnline = checkSelfAlive();

                log.info("self online: "+selfOnline);
                // notifyServer runs before the takeover, and when this host is online its
                // databaseLock wait can delay the takeover by up to 120 s while the master key
                // reads as empty.
                notifyServer(redundantServerIP, true);

                if (selfOnline) {
                    // Acts only when this server is not yet working; a server that already works
                    // is left as it is.
                    if (!EventManagerPlugin.getDefault().shouldWork()) {
                        // launch the server
                        log.warn("start working");
                        EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                                Event.SEVERITY_ERROR,
                                "Take over control", 0);
                        // change the working variable in EventManagerPlugin
                        EventManagerPlugin.getDefault().setShouldWork(true, "");
                        //make DispatchClient change persistent from false to true
                        DispatchClient.getInstance().sendWorkSignal(true);
                        // Swapping the two keys leaves getRedundantIP on this host naming the same
                        // peer. With master A and slave B on host B, the peer is A before the swap
                        // and, now as slave, still A after it, so the listener keeps accepting the
                        // peer's datagrams.
                        if (!RedundantUtil.changeRedundantIP()){
                            EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                                    Event.SEVERITY_CRITICAL,
                                    "Cannot change the redundant IP address, please check it again.", 0);

                        }
                    }
                }
                else{
                    // This host cannot reach its dependencies, so it stops working if it was
                    // working.
                    if (EventManagerPlugin.getDefault().shouldWork()) {
                        // stop the server
                        log.warn("stop working");
                        EventManagerPlugin.getDefault().setShouldWork(false, "");
                    }
                }
            }
        }
        if (current_error > Integer.MAX_VALUE) {
            current_error = MAX_ERROR + 1;
        }
        // end of handling

        schedule(WAIT_TIME);
        return Status.OK_STATUS;
    }

    /**
     * Does nothing beyond logging unless the last checkSelfAlive result was true. In that case it
     * waits in databaseLock until the master key is readable, raises a trap and mails the
     * crash-notify receivers. For an online notice, selfOnline still holds the value from the
     * takeover check.
     */
    private void notifyServer(String ip, boolean crash) {
        if (crash) {
            log.error("redundant server(" + ip + ") offline.");
            if (selfOnline) {
                RedundantUtil.databaseLock();
                EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                        Event.SEVERITY_CRITICAL, 
                        "Redundant server(" + ip + ") is offline.",0);
                sendEmailNotify(IPUtil.getLocalHostIp(), "ECView Pro server is offline.", 
                        "ECview Pro server(" + ip + ") is offline, the backup server(" 
                        + IPUtil.getLocalHostIp() + ") is started up now!");
            }
        } else {
            log.error("redundant server(" + ip + ") online.");
            if (selfOnline) {
                RedundantUtil.databaseLock();
                EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                        Event.SEVERITY_INFORMATION, 
                        "Redundant server(" + ip + ") is online.", 0);
                sendEmailNotify(IPUtil.getLocalHostIp(), "ECView Pro server online", 
                        "ECView Pro server(" + ip + ") is online");
            }
        }
    }

    /**
     * Nothing is mailed when both the SMTP host and user are empty; a critical trap is raised
     * instead. Receivers come from the crash-notify receiver text split on ';'; with none, a trap
     * asks for an address. The sender is the SMTP user. A null from getSmtpSetting or
     * getCrashNotify throws on first use and ends in the generic catch, which raises the same trap
     * as an ArenaException.
     */
    private void sendEmailNotify(String crashIp, String subject, String msg){
        try {
            SmtpSettings smtp = RedundantUtil.getSmtpSetting();
            if ("".equals(smtp.getHost()) && "".equals(smtp.getUser())){
                log.warn("Please set SMTP");
                EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                        Event.SEVERITY_CRITICAL,
                        "Cannot send the E-mail for redundant notification due to the bad setting of SMTP.", 0);
                return ;
            }
            CrashNotify notify = RedundantUtil.getCrashNotify();
            String[] receivers = null;
            String[] ccReceivers = null;
            String[] bccReceivers = null;
            if (!"".equals(notify.getReceiver()) && notify.getReceiver().split(";").length> 0)
                receivers = notify.getReceiver().split(";");
            if (receivers != null){
                if (!"".equals(notify.getCcReceiver()) && notify.getCcReceiver().split(";").length> 0)
                    ccReceivers = notify.getCcReceiver().split(";");
                if (!"".equals(notify.getBccReceiver()) && notify.getBccReceiver().split(",").length> 0)
                    bccReceivers = notify.getBccReceiver().split(";");

                Email email = new Email(receivers, smtp.getUser(), ccReceivers, bccReceivers, subject, msg);
                EmailSender sender = new EmailSender(email, smtp);
                sender.send();
            }
            else {
                EventManager.getInstance().sendTrap(crashIp, 
                        Event.SEVERITY_CRITICAL,
                        "Please set the mail address to receive the server crash notification.", 0);
            }
        } catch (ArenaException ex){
            log.error("cannot send mail notify");
            EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                    Event.SEVERITY_CRITICAL, 
                    "Cannot send the notification mail of redundant server.", 0);
        } catch (Exception e) {
            log.error("cannot send mail notify");
            EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(),
                    Event.SEVERITY_CRITICAL,
                    "Cannot send the notification mail of redundant server.", 0);
        }
    }

    /**
     * In cluster mode every dispatch server must answer a ping within 5 s; once one fails, &&
     * skips pinging the rest, and an empty set counts as alive. Otherwise the database host from
     * the link must answer, and an empty link means not alive.
     */
    private boolean checkSelfAlive() {
        boolean alive = true;
        if (ArenaServerPlugin.getDefault().isCluster()) {
            Set<String> ipSet = ArenaServerPlugin.getDefault().getDispatchServerIPs();
            Iterator<String> ipItr = ipSet.iterator();
            while (ipItr.hasNext()) {
                String ip = ipItr.next();
                try {
                    alive = alive && InetAddress.getByName(ip).isReachable(5000);
                } catch(UnknownHostException e) {
                    alive = false;
                } catch(IOException e) {
                    alive = false;
                }
            }
            return alive;
        }
        if (StringUtil.isEmpty(dbLink)) {
            return false;
        }
        try {
            alive = alive && InetAddress.getByName(dbIP).isReachable(5000);
        } catch(UnknownHostException e) {
            alive = false;
        } catch(IOException e) {
            alive = false;
        }
        return alive;
    }

    /**
     * Returns the value of a key starting with hibernate.connection.url from
     * _RootDAO.PROPERTIES_FILE, or empty when the file is missing, unreadable or has no such key.
     * With several matching keys, the one seen last in the properties' iteration order wins.
     */
    private String getDbLinkMap() {
        String link = "";
        Properties prop = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(_RootDAO.PROPERTIES_FILE);
            prop.load(fis);
            for(Object obkey : prop.keySet()) {
                String key = (String) obkey;
                String value = prop.getProperty(key);
                if (key.startsWith("hibernate.connection.url")) {
                    link = value;
                }
            }
            prop.clear();
        } catch(FileNotFoundException e) {
        } catch(IOException e) {
        }
        // Closed outside the first try, so the stream is released even after a read error.
        try {
            if (fis != null)
                fis.close();
        } catch(IOException e) {
        }
        return link;
    }

    /**
     * Returns null when the pattern finds no match in the link.
     */
    private String getIPFromLink(String dbLink) {
        Matcher match = IPUtil.ipV4Pattern.matcher(dbLink);
        if (match.find()) {
            return match.group();
        }
        return null;
    }

}
