package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.am.server.persistence.ERrdBackendStorage;
import ae.galdetor.arena.am.server.persistence.MonitoredPropertyDataSource;
import ae.galdetor.arena.am.server.persistence.RRDMemoryHandler;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible for storing the rmon values into the
 * {@link RRDMemoryHandler}
 */
public class RmonRRDPersister {

    /** Holds the last calcualted values obtained from the RRD persister */
    private ActiveMonitorValue latestValue;

    /**
     * Collects the per-instance results of the current store cycle. It stays null until the first
     * storeValues call.
     */
    private ActiveMonitorValue workingValue;

    /**
     * While true, getAccumelatedValue refuses to answer so that a half-filled cycle is never read.
     */
    private boolean storeMode;

    /** Holds the RRDMemoryHandler instance */
    private RRDMemoryHandler rrdMemoryHandler = null;

    /** Holds the path of the RRD directory on the disk */
    private String rootDirectory = System.getProperty("user.dir") + File.separator + "RRD";

    /** The name of the store/directory under the RRD root directory */
    private static String realtimeFolder = "RMON";

    /**
     * The constructor creates one RRD definition per element, keyed by its index.
     */
    private IInstance[] instances;

    /**
     * Holds the strategy used to store/get the data
     */
    private ERrdBackendStorage backEndStrategy;

    /**
     * Constructor for this class
     * 
     * @param ip :
     *            the ip that will be used as a prefix for the RRD files
     * @param instances :
     *            the used instances in order to get the index for the Rmon
     *            monitors
     * @param datasources :
     *            the datasources used to populate the RRD structure
     * @param cycleInSeconds :
     *            the polling interval
     * @param _backEndStrategy :
     *            the backend strategy used for storing the data
     * @throws IOException
     */
    public RmonRRDPersister(String ip, IInstance[] instances, List<MonitoredPropertyDataSource> datasources,
            long cycleInSeconds, ERrdBackendStorage _backEndStrategy) throws IOException {
        // Parameter validation
        Assert.isNotNull(ip, "The IP should not be null");
        Assert.isNotNull(datasources, "The data sources shouldn't be null");
        Assert.isLegal(cycleInSeconds > 0, "The interval should be positive");

        this.instances = instances;

        this.backEndStrategy = _backEndStrategy;

        rrdMemoryHandler = new RRDMemoryHandler(datasources, _backEndStrategy);

        // The RRD files end up at <user.dir>/RRD/RMON/Data/<ip>/<index>.rrd. For example, instance
        // index 3 maps to .../RMON/Data/<ip>/3.rrd.
        String monitorExId = "Data";

        String rrdPath = getRrdPath(monitorExId, ip);

        for (IInstance instance : this.instances) {
            String fileNameIfBased = rrdPath + File.separator + instance.getIndex() + ".rrd";
            this.rrdMemoryHandler.createRRDDef(fileNameIfBased, cycleInSeconds, String.valueOf(instance.getIndex()), true);
        }
    }

    /**
     * Return the parent folder for this monitor
     * 
     * @param monitorExId
     *            the external Id for the current monitor
     * @return the path of the parent folder for this monitor
     */
    private String getParentFolder(String monitorExId) {
        return rootDirectory + File.separator + realtimeFolder + File.separator + monitorExId;
    }

    /**
     * Returns the path for the RRD directory for the device with the specified
     * ip and for the monitor with the specified monitorExId.
     * @param monitorExId
     *            the external Id for the current monitor
     * @param ip
     *            the ip of the device monitored by the current monitor
     * @return the path for the ip element in the current monitor
     */
    private String getRrdPath(String monitorExId, String ip) {
        String path = getParentFolder(monitorExId);
        return path + File.separator + ip;
    }

    public void beginStoreMode() {
        this.storeMode = true;
    }

    public void endStoreMode() {
        this.storeMode = false;
        // This publishes the finished cycle and starts an empty one. If storeValues was never
        // called since construction, latestValue becomes null here.
        this.latestValue = this.workingValue;
        this.workingValue = new ActiveMonitorValue();
    }

    /**
     * Returns the accumulated value for the last poll, in order to extract the
     * polled values in the RRD.
     * 
     * @return the accumulated value
     */
    public ActiveMonitorValue getAccumelatedValue() {
        // Reading is only allowed between cycles, after endStoreMode.
        if (this.storeMode) {
            throw new IllegalStateException("The Persister is still in store mode...");
        }

        return this.latestValue;
    }

    public void storeValues(String instance, Map<String, Number> val, Date date) throws ArenaException {
    	// The handler stores first and its returned map is recorded. If it throws, the working
    	// value is left unchanged.
    	Map<String, Number> resultValue=rrdMemoryHandler.storeValues(instance, val, date);
        // This lazy creation covers calls made before the first endStoreMode.
        if(workingValue == null) {
        	workingValue = new ActiveMonitorValue();
        }
        workingValue.addInstanseValue(instance, resultValue);
    }
    /**
     * If some resources need to be released to free some memory, it should be
     * called in this method
     */
    public void releaseResources() {
        // The same backend strategy given to the constructor is passed back for release.
        rrdMemoryHandler.releaseResources(backEndStrategy);
    }
}
