/*
 * Writes and reads 802.1ag CFM maintenance association (MA) rows on a device over SNMP.
 * createMaintenanceAssociation turns an Ma model object into two batches of variable bindings and
 * sends them as two consecutive sets. The first batch creates the row with its name, MHF creation
 * and primary VLAN; the second writes the CCM interval and the cross-check settings. getDefinedMas
 * walks the MA table, rebuilds Ma objects and keeps those of one MD, and deleteMa destroys rows in
 * a single set. Rows are addressed by the suffix mdIndex.maIndex, and each public method creates
 * its own helper for ipAddress when none is passed.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.CfmFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.SnmpValueConstant;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MAConf {

    /**
     * Shared instance; the class keeps only static constants, so one instance serves every caller.
     */
    public static MAConf Instance = new MAConf();

    /**
     * MA table column prefixes end with a dot, so the mdIndex.maIndex suffix can be appended
     * directly.
     */
    private final static String dot1agCfmMaRowStatusDot = ".1.0.8802.1.1.3.1.6.1.1.9.";

    private final static String dot1agCfmMaNameDot = ".1.0.8802.1.1.3.1.6.1.1.4.";

    private final static String dot1agCfmMaPrimaryVlanIdDot = ".1.0.8802.1.1.3.1.6.1.1.2.";

    private final static String dot1agCfmMaMhfCreationDot = ".1.0.8802.1.1.3.1.6.1.1.5.";

    private final static String dot1agCfmMaCcmIntervalDot = ".1.0.8802.1.1.3.1.6.1.1.7.";

    /**
     * Cross-check status lives in a separate table but is indexed by the same mdIndex.maIndex
     * suffix.
     */
    private final static String cfmCrossCheckStatusDot = ".1.3.6.1.4.1.259.6.19.1.1.54.2.1.4.";

    /**
     * Scalar instance (ends in .0), written without any row index, so it is one value for the
     * whole device.
     */
    private final static String cfmCrossChekStartDelay = ".1.3.6.1.4.1.259.6.19.1.1.54.4.0";

    /**
     * Entry root walked by getDefinedMas; its columns are matched by prefix while parsing.
     */
    private final static String dot1agCfmMaEntryRoot = ".1.0.8802.1.1.3.1.6.1.1";

    public void createMaintenanceAssociation(String ipAddress, Ma ma,
            ISnmpHelper helper) throws ConfModelException {

        if (helper == null) {
            // Without a caller-supplied helper, a new one is created for ipAddress with the fixed
            // argument 3000.
            helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
        }

        try {

            ISnmpValue[] values = getMAValues(ma);
            helper.set(values);

            // The second set is sent only after the first returns, so the MA row created there
            // already exists when its CCM interval and cross-check status are written.
            values = getMAConfigValues(ma);
            helper.set(values);

        } catch (SnmpException e) {
            throw new ConfModelException("could not configure CFM of device "
                    + ipAddress, e);
        }

    }

    private ISnmpValue[] getMAValues(Ma ma) throws SnmpException {

        // Slots are filled out of order; the resulting array order is row status, name, MHF
        // creation, primary VLAN.
        ISnmpValue[] values = new ISnmpValue[4];

        // Row suffix, e.g. mdIndex 1 and maIndex 2 give "1.2".
        String MD_MA_MEP_ID_Index = String.valueOf(ma.getMdIndex() + "."
                + ma.getMaIndex());

        // RowStatus createAndGo creates and activates the row in the same set. Type code 2 matches
        // the ASN.1 INTEGER tag.
        values[0] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(dot1agCfmMaRowStatusDot + MD_MA_MEP_ID_Index),
                (byte) 2, String.valueOf(SnmpValueConstant.CREATE_AND_GO)));

        // Type code 4 (OCTET STRING) carries the MA name as text.
        values[1] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(dot1agCfmMaNameDot + MD_MA_MEP_ID_Index),
                (byte) 4, ma.getName()));

        values[3] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(dot1agCfmMaPrimaryVlanIdDot + MD_MA_MEP_ID_Index),
                (byte) 2, String.valueOf(ma.getPrimaryVlan())));

        values[2] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(dot1agCfmMaMhfCreationDot + MD_MA_MEP_ID_Index),
                (byte) 2, ma.getMipCreationType()));

        return values;
    }

    private ISnmpValue[] getMAConfigValues(Ma ma)
            throws CannotCovertStringToSnmpValueException {
        ISnmpValue[] values = new ISnmpValue[3];

        String MD_MA_MEP_ID_Index = String.valueOf(ma.getMdIndex() + "."
                + ma.getMaIndex());

        // The value from getInternalLevel is what is written to the CCM interval column.
        values[0] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(dot1agCfmMaCcmIntervalDot + MD_MA_MEP_ID_Index),
                (byte) 2, String.valueOf(ma.getInternalLevel())));

        // A fixed 3 goes to the device-wide start-delay scalar, so it is rewritten each time any
        // MA is created.
        values[1] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(cfmCrossChekStartDelay), (byte) 2, String.valueOf(3)));

        // Writes 1 when the Ma has cross-checking on, 2 otherwise.
        values[2] = (SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(cfmCrossCheckStatusDot + MD_MA_MEP_ID_Index),
                (byte) 2,
                ma.isCrossCheck() ? String
                        .valueOf(1) : String
                        .valueOf(2)));
        
        return values;
    }

    public List<Ma> getDefinedMas(String ipAddress, ISnmpHelper helper,
            int mdIndex) throws SnmpException {
        
        List<Ma> mas = new ArrayList<Ma>();
        if (helper == null) {
            helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
        }

        // Only the first page the helper returns is read.
        ISnmpPage page = helper.getColumnInTable(new SnmpOid(dot1agCfmMaEntryRoot)).next();

        List<ISnmpValue> values = page.getSnmpValues();
        // Assumes eight columns per row, each contributing one value per MA, so 16 values give 2
        // MAs. An empty page yields an empty list.
        int num_mas = values.size()/8;
        for (int i = 0; i < num_mas; i++) {
            mas.add(CfmFactory.eINSTANCE.createMa());
        }

        // Values arrive column by column, so i % num_mas picks the row. With 2 MAs, values 0, 2,
        // 4… fill the first and 1, 3, 5… the second.
        for (int i =0; i < values.size(); i++){
            ISnmpValue value = values.get(i);
            Ma ma = mas.get(i%num_mas);
            
            // Only the primary VLAN, name and MHF creation columns are parsed; the other columns
            // are skipped.
            if(value.getOid().getOidString().startsWith(".1.0.8802.1.1.3.1.6.1.1.2")){
                ma.setPrimaryVlan(Integer.parseInt(value.getValueAsString()));
            } else if (value.getOid().getOidString().startsWith(".1.0.8802.1.1.3.1.6.1.1.4")){
                ma.setName(value.getValueAsString());
                // The name OID ends in the row index, e.g. ".1.0.8802.1.1.3.1.6.1.1.4.3.7" gives
                // mdIndex 3 and maIndex 7.
                String [] parts = value.getOid().getOidString().split("\\.");
                ma.setMaIndex(Integer.parseInt(parts[parts.length-1]));
                ma.setMdIndex(Integer.parseInt(parts[parts.length-2]));
            } else if(value.getOid().getOidString().startsWith(".1.0.8802.1.1.3.1.6.1.1.5")){
                ma.setMipCreationType(Integer.parseInt(value.getValueAsString()));
            }
        }

        //keep only the mas of the given md
        Iterator<Ma> it = mas.iterator();
        // Removes MAs of other MDs through the iterator, which avoids a
        // ConcurrentModificationException.
        while(it.hasNext()){
            Ma m = it.next();
            if (m.getMdIndex() != mdIndex){
                it.remove();
            }
        }
                
        return mas;
    }

    public void deleteMa(List<Ma> mas, String ipAddress, ISnmpHelper helper) throws SnmpException {
        if (helper == null) {
            helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
        }

        // One destroy binding per MA, all sent in a single set.
        ISnmpValue[] values = new ISnmpValue[mas.size()];

        for(int i =0; i < mas.size(); i++){
            try {
                // Row suffix is mdIndex.maIndex, as in getMAValues.
                values[i] = SnmpElementFactory.getInstance().createSnmpValue(
                        new SnmpOid(dot1agCfmMaRowStatusDot + mas.get(i).getMdIndex() + "." + mas.get(i).getMaIndex()),
                        (byte) 2, String.valueOf(SnmpValueConstant.Destroy));
            } catch (CannotCovertStringToSnmpValueException e) {

            }
        }
        
        helper.set(values);
    }
}
