/*
 * Receives SNMP traps for the whole process through one eagerly created instance that owns a
 * single Snmp engine. The constructor sets up a five-thread dispatcher, the v1, v2c and v3 message
 * models and a USM. setPort opens one UDP listener per port. addTrapListener attaches listeners
 * that are also command responders, and the dispatcher threads call them for each incoming
 * message. The USM is placed in the process-wide SecurityModels registry, where Snmp4jTrapListener
 * looks it up to add and remove v3 users.
 */
package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.internal.snmplib.util.SnmpFullDebugLog;
import ae.galdetor.arena.snmplib.core.ISnmpTrapReceiver;
import ae.galdetor.arena.snmplib.core.ITrapListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.snmp4j.CommandResponder;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.MultiThreadedMessageDispatcher;
import org.snmp4j.util.ThreadPool;

/**
 * Snmp trap receiver to receive snmp traps on a given port.
 * 
 */
public class Snmp4JTrapReceiver implements ISnmpTrapReceiver {

    private Snmp snmpReceiver;
    private static final String LISTEN_ADDRESS = "udp:0.0.0.0/";
    /**
     * Holds one transport for each port number already bound; setPort checks it so that asking for
     * a port a second time binds nothing.
     */
    private Map<Integer, TransportMapping> transports;
    private static final int THREAD_POOL_SIZE = 5;
    private static Snmp4JTrapReceiver instance = new Snmp4JTrapReceiver();

    /**
     * Gets the instance of the receiver.
     * 
     * @return the instance of the receiver.
     */
    public static Snmp4JTrapReceiver getInstance() {
        return instance;
    }

    private Snmp4JTrapReceiver() {
        // Incoming messages go to a pool of THREAD_POOL_SIZE worker threads, so registered
        // responders may be called concurrently.
        MultiThreadedMessageDispatcher dispatcher = new MultiThreadedMessageDispatcher(ThreadPool.create(
                "Trap Receiver", THREAD_POOL_SIZE), new MessageDispatcherImpl());
        snmpReceiver = new Snmp(dispatcher);
        snmpReceiver.getMessageDispatcher().addMessageProcessingModel(new MPv1());
        snmpReceiver.getMessageDispatcher().addMessageProcessingModel(new MPv2c());
        snmpReceiver.getMessageDispatcher().addMessageProcessingModel(new MPv3());
        // The USM gets a freshly generated local engine ID and engine boots of 0. Registering it
        // globally on the next line is what makes v3 users added by listeners usable here.
        USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);

        SecurityModels.getInstance().addSecurityModel(usm);
        transports = new HashMap<Integer, TransportMapping>();
    }

    /**
     * {@inheritDoc}
     */
    public void setCommunity(String readCommunityName) {

    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setPort(int port) throws Exception {
        if (transports.get(port) == null) {
            try {
                DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(
                        (UdpAddress) GenericAddress.parse(LISTEN_ADDRESS + "/" + port));
                // The transport is recorded, then added to the engine so that received datagrams
                // reach the dispatcher, and only then starts listening. An IOException is logged
                // and rethrown to the caller.
                transports.put(port, transport);
                snmpReceiver.addTransportMapping(transport);
                transport.listen();
            } catch (IOException e) {
                SnmpFullDebugLog.LOG.error("Cannot bind Trap Receiver to Port " + port, e);
                throw e;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void addTrapListener(ITrapListener listener) {
        // Listeners that do not implement CommandResponder are ignored without error, since the
        // engine can only call responders.
        if (listener instanceof CommandResponder) {
            snmpReceiver.addCommandResponder((CommandResponder) listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void releaseResources() {
        try {
            // Closing the engine also closes its transport mappings. A failure is only logged, so
            // callers never see it.
            snmpReceiver.close();
        } catch (IOException e) {
            SnmpFullDebugLog.LOG.error("Error while releasing trap receiver resources ", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeTrapListener(ITrapListener listener) {
        if (listener instanceof CommandResponder) {
            snmpReceiver.removeCommandResponder((CommandResponder) listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setDebug(boolean debug) {

    }

}
