/*
 * Device-level 802.1ag CFM configuration through a shared eager singleton reached by getInstance.
 * enableCFM writes the global CFM status scalar, and createMaintenanceDomain sends one set that
 * creates an MD row with name, level and MIP creation. configureRemoteMEPCrossChecking validates
 * the indices and timing and builds bindings for remote-MEP status, CCM interval, start delay and
 * cross-check status. The constants hold OID prefixes for the MD, MA and MEP tables. The
 * *_PLUS_DOT prefixes take an index directly, while the others need a leading "." before it.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.SnmpValueConstant;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

public class MDConfiguration {

    /**
     * Global CFM on/off scalar written by enableCFM with ENABLE_STRING or DISABLE_STRING.
     */
    public static final String CFM_CFM_STATUS_OID = ".1.3.6.1.4.1.259.6.19.1.1.54.1"; 

    /**
     * Created eagerly when the class loads and returned by getInstance.
     */
    private final static MDConfiguration Instance = new MDConfiguration();

    public static final String DOT1_AG_CFM_MD_ROWSTATUS_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.8.";

    public static final String DOT1_AG_CFM_MD_NAME_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.3.";

    public static final String DOT1_AG_CFM_MD_ND_LEVEL_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.4.";

    public static final String DOT1_AG_CFM_MD_ND_CREATION_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.5.";

    public static final int DOT1_AG_CFM_MD_ND_CREATION_NIP_EXPLICIT = 3;

    /**
     * Column OIDs from here on have no trailing dot, so an index is appended as "." plus the
     * index, as getRemoteMEPValues does.
     */
    public static final String DOT1_AG_CFM_MA_NAME = ".1.0.8802.1.1.3.1.6.1.1.4";

    public static final String DOT1_AG_CFM_MA_PRIMARY_VLAN_ID = ".1.0.8802.1.1.3.1.6.1.1.2";

    public static final String CFM_REMOTE_MEP_STATUS = ".1.3.6.1.4.1.259.6.19.1.1.54.5.1.9";

    public static final String CFM_CROSS_CHECK_STATUS = ".1.3.6.1.4.1.259.6.19.1.1.54.2.1.4";

    public static final String DAT1_AG_CFM_MA_CCM_INTERVAL = ".1.0.8802.1.1.3.1.6.1.1.7";

    public static final String CFM_CROSS_CHECK_START_DELAY = ".1.3.6.1.4.1.259.6.19.1.1.54.4";

    public static final String CFM_STATUS_PORT_STATUS = ".1.3.6.1.4.1.259.6.19.1.1.54.3.1.2";

    public static final String CFM_MIP_STATUS = ".1.3.6.1.4.1.259.6.19.1.1.54.7.1.5";

    public static final String DOT1_AG_CFM_MEP_ROW_STATUS = ".1.0.8802.1.1.3.1.7.1.1.45";

    public static final String DOT1_AG_CFM_MEP_IF_INDEX = ".1.0.8802.1.1.3.1.7.1.1.2";

    public static final String DOT1_AG_CFM_MEP_DIRECTION = ".1.0.8802.1.1.3.1.7.1.1.3";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LBM_DEST_IS_MEP_ID = ".1.0.8802.1.1.3.1.7.1.1.29";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LBM_DEST_MEP_ID = ".1.0.8802.1.1.3.1.7.1.1.28";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LBM_MESSAGES = ".1.0.8802.1.1.3.1.7.1.1.30";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LBM_STATUS = ".1.0.8802.1.1.3.1.7.1.1.26";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LBM_DESTINATION_MAC_ADDRESS = ".1.0.8802.1.1.3.1.7.1.1.27";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LTM_TARGET_IS_MEP_ID = ".1.0.8802.1.1.3.1.7.1.1.40";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LTM_TARGET_MEP_ID = ".1.0.8802.1.1.3.1.7.1.1.39";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LTM_TTL = ".1.0.8802.1.1.3.1.7.1.1.41";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LTM_STATUS = ".1.0.8802.1.1.3.1.7.1.1.36";

    public static final String DOT1_AG_CFM_MEP_TRANSMIT_LTM_TARGET_MAC_ADDRESS = ".1.0.8802.1.1.3.1.7.1.1.38";

    /**
     * Values written to the CFM status scalar: "1" enables, "2" disables.
     */
    private static final String DISABLE_STRING = "2";

    private static final String ENABLE_STRING = "1";

    public static MDConfiguration getInstance() {
        return Instance;
    }

    public void enableCFM(boolean enable, String ipAddress)
            throws ConfModelException {

        // enableCFM takes no helper, so a new one is created on every call.
        ISnmpHelper helper = SnmpUtils.getInstance().
            createSnmpHelper(ipAddress, 3000);
        String setParameter = enable ? ENABLE_STRING
                : DISABLE_STRING;
        try {
            helper.set(SnmpElementFactory
                    .getInstance().createSnmpValue(
                            new SnmpOid(CFM_CFM_STATUS_OID),
                            (byte) 2, setParameter));
        }catch (SnmpException e) {
            throw new ConfModelException("could not configure CFM of device "
                    + ipAddress, e);
        }

    }

    public void createMaintenanceDomain(String ipAddress, Md md,
            ISnmpHelper helper) throws ConfModelException {

        if (helper == null) {
            helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
        }

        try {
            // Both building the bindings and the set report SnmpException, and either is rethrown
            // as ConfModelException naming the device.
            ISnmpValue[] values = getMaintenanceDomainValues(md);
            helper.set(values);
        } catch (SnmpException e) {
            throw new ConfModelException("could not configure CFM of device "
                    + ipAddress, e);
        }
    }

    /**
     * Uses the Integer overload of createSnmpValue instead of strings. The array order is row
     * status, name, level, MIP creation.
     */
    private ISnmpValue[] getMaintenanceDomainValues(Md md)
            throws SnmpException {

        int index = md.getMdIndex();

        ISnmpValue[] values = new ISnmpValue[4];
        values[0] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_ROWSTATUS_PLUS_DOT + index),
                (byte) 2, Integer.valueOf(SnmpValueConstant.CREATE_AND_GO));

        values[1] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_NAME_PLUS_DOT + index),
                (byte) 4, md.getName());

        values[2] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_ND_LEVEL_PLUS_DOT + index),
                (byte) 2, Integer.valueOf(md.getLevel()));

        values[3] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_ND_CREATION_PLUS_DOT + index),
                (byte) 2, Integer.valueOf(md.getMipCreationType()));

        return values;
    }

    public void createMA(ISnmpHelper helper, Ma ma) {
        // TODO implement
    }

    public void configureRemoteMEPCrossChecking(Mep mep, int interval, int delay) {
        int mdIndex = mep.getMdIndex();
        int maIndex = mep.getMaIndex();
        // Preconditions: mdIndex 1 to 65535, maIndex at least 1, interval 4 to 7, delay 1 to
        // 65535. Assert.isTrue is relied on to stop an out-of-range call.
        Assert.isTrue(mdIndex >0 && mdIndex < 65536);
        Assert.isTrue(maIndex > 0);
        Assert.isTrue(interval > 3 && interval < 8);
        Assert.isTrue(delay > 0 && delay < 65536);
        try {
            // An SnmpException while building the bindings is printed to standard error, not
            // thrown to the caller.
            getRemoteMEPValues(mdIndex, maIndex, mep.getMepId(), interval, delay);
        } catch (SnmpException e) {
            e.printStackTrace();
        }
    }
    

    private ISnmpValue[] getRemoteMEPValues(int mdIndex, int maIndex,
            int mepId, int interval, int delay) throws SnmpException {

        // E.g. mdIndex 2 and maIndex 5 give "2.5", so the remote MEP status OID ends ".2.5.10" for
        // mepId 10.
        String MD_MA_Combination = String.valueOf( mdIndex + "." + maIndex);
        ISnmpValue[] values = new ISnmpValue[4];

        // Marks the remote MEP entry with value 1.
        values[0] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(MDConfiguration.CFM_REMOTE_MEP_STATUS + "." + MD_MA_Combination + "." + mepId),
                (byte) 2,
                Integer.valueOf(1)));
        
        values[1] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(MDConfiguration.DAT1_AG_CFM_MA_CCM_INTERVAL + "." + MD_MA_Combination),
                (byte) 2,
                Integer.valueOf(interval)));

        // Start delay goes to a device-wide OID with no row suffix.
        values[2] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(MDConfiguration.CFM_CROSS_CHECK_START_DELAY),
                (byte) 2,
                Integer.valueOf(delay)));
        
        // Value 1 for cross-check status matches ENABLE_STRING's value for the global CFM switch.
        values[3] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(MDConfiguration.CFM_CROSS_CHECK_STATUS + "." + MD_MA_Combination),
                (byte) 2,
                Integer.valueOf(1)));

        return values;
    }
    
    
    public void createMEP(Mep mep, int port) {
        // TODO implement
    }

    public void sendLoopbackMessage(Mep localMep, Mep remoteMep, int numberOfMessages) {
        // TODO implement
    }
    
    public void sendLoopbackMessage(Mep localMep, String macAddress, int numberOfMessages) {
        // TODO implement
    }

    public void sendLinkTrace(Mep localMep, Mep remoteMep, int TTL) {
        // TODO implement
    }
    
    public void sendLinkTrace(Mep localMep, String remoteMacAddress, int TTL) {
        // TODO implement
    }
}
