/*
 * Reads the baseboard details of a remote Windows device with one WMI query on Win32_BaseBoard and
 * stores them as WinDeviceMotherboard entries on the device. Each returned instance is copied
 * field by field with direct casts, so the query's column list and the keys read in the loop must
 * stay in step. The device's motherboard list is replaced only after all rows convert. Any error
 * is logged and discover returns false.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WmiMotherboardIdentification extends DefaultWmiFeatureDiscovery {

    /**
     * The loop reads these columns back under their lowercase names. A column added here needs a
     * matching lookup and setter below.
     */
    private static final String MOTHERBOARD_QUERY = "Select tag,manufacturer,model,product,serialnumber,sku,version,width,height,weight,poweredon,installdate  from Win32_BaseBoard";

    @Override
    public boolean discover (WinDevice device, WMIProfile profile) {

        try {
            List<WMIInstanceValue> result = WmiOperation.executeWQLQuery (device.getIpaddress (), profile, MOTHERBOARD_QUERY);
            List<WinDeviceMotherboard> motherboards = new ArrayList<WinDeviceMotherboard> ();
            if (result != null) {
                for (WMIInstanceValue wmiInstanceValue : result) {

                    WinDeviceMotherboard motherboard = new WinDeviceMotherboard ();
                    // Each cast assumes the runtime type of the value. A value of another type
                    // throws ClassCastException, which the outer catch turns into false.
                    motherboard.setModel ((String) wmiInstanceValue.getPropertyValue ("model"));
                    motherboard.setProduct ((String) wmiInstanceValue.getPropertyValue ("product"));
                    motherboard.setSku ((String) wmiInstanceValue.getPropertyValue ("sku"));
                    motherboard.setPowered ((Boolean) wmiInstanceValue.getPropertyValue ("poweredon"));

                    motherboard.setName ((String) wmiInstanceValue.getPropertyValue ("tag"));
                    motherboard.setSerialNumber ((String) wmiInstanceValue.getPropertyValue ("serialnumber"));
                    // The value must already be a java.util.Date for this cast to pass; a missing
                    // value stores null.
                    motherboard.setInstallDate ((Date) wmiInstanceValue.getPropertyValue ("installdate"));
                    motherboard.setManufacturer ((String) wmiInstanceValue.getPropertyValue ("manufacturer"));
                    // Dimensions are widened to double whatever numeric type arrives, so an
                    // Integer 5 becomes 5.0. A missing value stays null rather than becoming 0.
                    Number v = (Number) wmiInstanceValue.getPropertyValue ("weight");
                    motherboard.setWeight ((v == null) ? null : v.doubleValue ());
                    v = (Number) wmiInstanceValue.getPropertyValue ("height");
                    motherboard.setHeigth ((v == null) ? null : v.doubleValue ());
                    v = (Number) wmiInstanceValue.getPropertyValue ("width");
                    motherboard.setWidth ((v == null) ? null : v.doubleValue ());
                    motherboard.setVersion ((String) wmiInstanceValue.getPropertyValue ("version"));

                    motherboards.add (motherboard);
                }
            }

            // The existing list object is kept and refilled. A null or empty query result
            // therefore leaves it empty, and discover still returns true.
            if (device.getMotherboards () != null) {
                device.getMotherboards ().clear ();
                device.getMotherboards ().addAll (motherboards);
            } else {
                device.setMotherboards (motherboards);
            }
            return true;

        }
        catch (Throwable e) {
            DiscoveryLog.log.error ("Failed to get motherboard information for device [" + device.getIpaddress () + "]", e);
        }
        return false;
    }

    /**
     * Returns null; the motherboards are stored on the device passed to discover.
     */
    public Object getDiscoveryResult () {
        return null;
    }

}
