/*
 * Writes, reads and deletes 802.1ag CFM maintenance domain (MD) rows over SNMP, each indexed by a
 * single mdIndex. createMaintenanceDomain builds four bindings from an Md (row creation, MIP
 * creation, level, name) and sends them in one set. getDefinedMds walks the MD table and rebuilds
 * Md objects from the name, level and MIP-creation columns. deleteMD sends a destroy for each
 * given MD in one set. A caller-supplied helper is reused, otherwise a new one is made for
 * ipAddress.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.CfmFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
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
import java.util.List;

public class MDConf {

    /**
     * Shared instance; the private constructor below keeps it the only one.
     */
    public static MDConf Instance = new MDConf();

    private MDConf() {
        
    }
    
    /**
     * MD table column prefixes end with a dot so the mdIndex can be appended directly.
     */
    public final static String DOT1_AG_CFM_MD_ROWSTATUS_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.8.";

    public final static String DOT1_AG_CFM_MD_NAME_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.3.";

    public final static String DOT1_AG_CFM_MD_ND_LEVEL_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.4.";

    public final static String DOT1_AG_CFM_MD_ND_CREATION_PLUS_DOT = ".1.0.8802.1.1.3.1.5.2.1.5.";

    /**
     * Table root walked by getDefinedMds.
     */
    public final static String MdRootOID = ".1.0.8802.1.1.3.1.5.2";

    public final static int DOT1_AG_CFM_MD_ND_CREATION_NIP_EXPLICIT = 3;

    public void createMaintenanceDomain(String ipAddress, Md md,
            ISnmpHelper helper) throws ConfModelException {

        if (helper == null) {
            // Without a caller-supplied helper, a new one is created for ipAddress with the fixed
            // argument 3000.
            helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
        }

        try {
            ISnmpValue[] values = getMaintenanceDomainValues(md);
            helper.set(values);
        } catch (SnmpException e) {
            // Any SNMP failure, including a value that cannot be converted, is wrapped with the
            // device address.
            throw new ConfModelException("could not configure CFM of device "
                    + ipAddress, e);
        }
    }

    public List<Md> getDefinedMds(String ipAddress, ISnmpHelper helper)
            throws SnmpException {
        List<Md> mds = new ArrayList<Md>();
        if (helper == null) {
            helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
        }

        // Only the first page the helper returns is read.
        ISnmpPage page = helper
        .getColumnInTable(new SnmpOid(MdRootOID)).next();
        List<ISnmpValue> values = page.getSnmpValues();
        
        // Assumes seven columns per row, each contributing one value per MD, so 14 values give 2
        // MDs. An empty page yields an empty list.
        int num_mds = values.size()/7;
        for (int i = 0; i <num_mds; i++){
            mds.add(CfmFactory.eINSTANCE.createMd());
        }
        for (int i = 0; i < values.size(); i++) {
            ISnmpValue value = values.get(i);
            // Values arrive column by column, so i % num_mds selects the MD a value belongs to.
            Md md = mds.get(i%num_mds);
            
            if (value.getOid().getOidString().startsWith(".1.0.8802.1.1.3.1.5.2.1.3")){
                md.setName(value.getValueAsString());
                // The last OID part is the mdIndex, e.g. "….1.3.5" gives MD 5. Unlike
                // getDefinedMas, all MDs are returned with no filtering.
                String [] parts = value.getOid().getOidString().split("\\.");
                md.setMdIndex(Integer.parseInt(parts[parts.length-1]));
            } else if (value.getOid().getOidString().startsWith(".1.0.8802.1.1.3.1.5.2.1.4")){
                md.setLevel(Integer.parseInt(value.getValueAsString()));
            } else if (value.getOid().getOidString().startsWith(".1.0.8802.1.1.3.1.5.2.1.5")){
                md.setMipCreationType(Integer.parseInt(value.getValueAsString()));
            }
        }

        
        return mds;
    }

    public void deleteMD(List<Md> mds, String ipAddress, ISnmpHelper helper) throws SnmpException {
        if (helper == null) {
            helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
        }
        
        // One destroy binding per MD, all sent in a single set.
        ISnmpValue [] values = new ISnmpValue[mds.size()];

        for (int i =0; i < mds.size(); i++){
            try {
                values[i] = SnmpElementFactory.getInstance().createSnmpValue(
                        new SnmpOid(DOT1_AG_CFM_MD_ROWSTATUS_PLUS_DOT + mds.get(i).getMdIndex()),
                        (byte) 2, String.valueOf(SnmpValueConstant.Destroy));
            } catch (CannotCovertStringToSnmpValueException e) {
            }
        }
        
        helper.set(values);

    }

    private ISnmpValue[] getMaintenanceDomainValues(Md md)
            throws CannotCovertStringToSnmpValueException {

        int index = md.getMdIndex();

        // Slots are filled out of order; the resulting array order is row status, MIP creation,
        // level, name.
        ISnmpValue[] values = new ISnmpValue[4];
        // RowStatus createAndGo creates and activates the row within the same set.
        values[0] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_ROWSTATUS_PLUS_DOT + index),
                (byte) 2, String.valueOf(SnmpValueConstant.CREATE_AND_GO));

        values[3] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_NAME_PLUS_DOT + index),
                (byte) 4, md.getName());

        values[2] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_ND_LEVEL_PLUS_DOT + index),
                (byte) 2, String.valueOf(md.getLevel()));

        values[1] = SnmpElementFactory.getInstance().createSnmpValue(
                new SnmpOid(DOT1_AG_CFM_MD_ND_CREATION_PLUS_DOT + index),
                (byte) 2, String.valueOf(md.getMipCreationType()));

        return values;
    }
}
