package ae.galdetor.arena.anm.server.discovery.topology.protocol.ita;

import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.util.SPair;

/**
 * <p>Traffic class.</p>
 *
 */
public class Traffic {

	/** Constant <code>TOLERANCE=1000</code> */
    private final static long TOLERANCE = (long)1000;
    
    private NetworkInterface nic;
    
    /**
     * first holds input octets and second holds output octets.
     */
    private SPair<Long,Long> absoluteTraffic;
    
    /**
     * Creates the traffic analysis class. Measures the absolute traffic from when the
     * object is created.
     *
     * @param nic a {@link ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface} object.
     */
    protected Traffic (NetworkInterface nic) {
    	this.nic = nic;
        // initialize absolute traffic
        absoluteTraffic = new SPair<Long, Long> ();
        // Starting at zero makes the first measure store the raw counters themselves.
        absoluteTraffic.first = (long) 0;
        absoluteTraffic.second = (long) 0;
    }

    /**
     * Measures the current traffic and stores its difference to the previously
     * stored value.
     */
    protected void measure () {
        SPair<Long, Long> traffic = getTraffic ();
        // Counters of 5000 and then 8000 store 5000 on the first call and 3000 on the second.
        absoluteTraffic.first = traffic.first - absoluteTraffic.first;
        absoluteTraffic.second = traffic.second - absoluteTraffic.second;
    }

    /** <p>getTraffic.</p> */
    private SPair<Long, Long> getTraffic () {
    	return new SPair<Long, Long> (getOctets (true), getOctets (false));
    }

    /**
     * Return the traffic (input or output) for the interface ifIndex
     *
     * @param in true if input, false if output
     * @return the traffic on the interface since it was initialized
     */
    private long getOctets (boolean in) {

    	// create the oid
    	Oid oid = in ?  Mib2.ifInOctetsOid : Mib2.ifOutOctetsOid;
    	
    	// perform a get
    	return Long.parseLong(SnmpManager.getInstance().get(nic.getDevice(), oid.getChildOid(String.valueOf(nic.getIndex()))));
    }

    /**
     * <p>matches.</p>
     *
     * @param traffic a {@link ae.galdetor.arena.anm.server.discovery.topology.protocol.ita.Traffic} object.
     * @return a boolean.
     */
    public boolean matches (Traffic traffic) {

    	TrafficDifference trafficDifference = compare (traffic);

    	boolean deltaIMatch = trafficDifference.getDeltaI() < TOLERANCE;
    	boolean deltaJMatch = trafficDifference.getDeltaJ() < TOLERANCE;

		// Both directions must be within TOLERANCE. This in 3000 against other out 3500 gives
		// deltaI 500, which matches only if deltaJ is also within TOLERANCE.
		return (deltaIMatch && deltaJMatch) ? true : false;
    }
    
    public TrafficDifference compare(Traffic traffic) {
    	// deltaI pairs this side's input with the other side's output, and deltaJ pairs the
    	// reverse.
    	long deltaI = Math.abs (getInOctets() - traffic.getOutOctets());
		long deltaJ = Math.abs (traffic.getInOctets() - getOutOctets());
		
		return new TrafficDifference (deltaI, deltaJ);
    }
    
    /**
     * <p>getInOctets.</p>
     *
     * @return a long.
     */
    public long getInOctets () {
		return absoluteTraffic.first;
	}

    /**
     * <p>getOutOctets.</p>
     *
     * @return a long.
     */
    public long getOutOctets () {
		return absoluteTraffic.second;
	}


    /**
     * <p>Getter for the field <code>nic</code>.</p>
     *
     * @return a {@link ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface} object.
     */
	protected NetworkInterface getInterface() {
		return nic;
	}
	
	/**
	 * <p>Returns the IP address of the interface's device.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	protected String getDevice () {
		return nic.getDevice().getIpaddress();
	}

	/**
	 * <p>Returns the index of the interface.</p>
	 *
	 * @return a int.
	 */
	protected int getPort () {
		return nic.getIndex();
	}	
}
