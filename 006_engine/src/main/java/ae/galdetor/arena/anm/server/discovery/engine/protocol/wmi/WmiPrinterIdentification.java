/*
 * Inventories the printers of a remote Windows device from Win32_Printer over WMI and stores them
 * as WinPrinter entries on the device. Single-valued properties are copied through
 * WmiHelper.setValue, and the availability code is mapped to a label. Three array properties
 * (paper size codes, paper names and capability codes) are flattened by private helpers into
 * comma-separated strings with duplicates removed. The device's printer list is replaced only
 * after every instance converts. Any Throwable is logged and discover returns false.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.networkManager.db.model.WinPrinter;
import ae.galdetor.arena.networkManager.db.model.WmiHelper;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.WmiOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WmiPrinterIdentification extends DefaultWmiFeatureDiscovery {

    private static final String PRINTER_QRY  = "Select * from Win32_Printer";

    /**
     * This is the separator for the joined strings built below. No space is added, so the entries
     * A4 and Letter become "A4,Letter".
     */
    private static final char   SEPARATOR    = ',';

    @Override
    public boolean discover (WinDevice device, WMIProfile profile) {

        try {
            // A null result skips the loop, so the device's printer list is emptied and discover
            // returns true.
            List<WMIInstanceValue> result = WmiOperation.executeWQLQuery (device.getIpaddress (), profile, PRINTER_QRY);
            List<WinPrinter> printers = new ArrayList<WinPrinter> ();
            if (result != null) {
                for (WMIInstanceValue wmiInstanceValue : result) {

                    WinPrinter printer = new WinPrinter ();
                    addPaperSizeSupported (printer, wmiInstanceValue);

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_HORIZONTAL_RESOLUTION, Long.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_VERTICAL_RESOLUTION, Long.class);
                    // The flattening helpers return null for a null or empty array, so a printer
                    // without the property gets null rather than an empty string.
                    Object[] arrayValues = WmiHelper.getArrayValues (printer, wmiInstanceValue, WinPrinter.PROP_PAPER_SIZES_SUPPORTED);

                    printer.setPaperSizesSupported (getPaperSizesSupported (arrayValues));
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_KEEP_PRINTED_JOBS, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_PRINTER_STATE, Integer.class);

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_ENABLE_DEV_QUERY_PRINT, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_SERVER_NAME, String.class);

                    arrayValues = WmiHelper.getArrayValues (printer, wmiInstanceValue, WinPrinter.PROP_PRINTER_PAPER_NAMES);
                    printer.setPrinterPaperNames (getPrinterPaperNames (arrayValues));

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_PORT_NAME, String.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_SHARE_NAME, String.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_ENABLE_B_I_D_I, Boolean.class);

                    // The lookup result is null-checked before its label is read, so an
                    // availability code with no enum entry stores null instead of throwing.
                    Number av = (Number) wmiInstanceValue.getPropertyValue (WinPrinter.PROP_AVAILABILITY.toLowerCase ());
                    if (av != null) {
                        WinPrinter.PrinterAvailability availabilityByVal = WinPrinter.PrinterAvailability.getAvailabilityByVal (av.intValue ());
                        printer.setAvailability ((availabilityByVal == null) ? null : availabilityByVal.getLabel ());
                    }

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_PRINT_JOB_DATA_TYPE, String.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_RAW_ONLY, Boolean.class);

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_POWER_MANAGEMENT_SUPPORTED, Boolean.class);
                    arrayValues = WmiHelper.getArrayValues (printer, wmiInstanceValue, WinPrinter.PROP_CAPABILITIES);
                    printer.setCapabilities (getPrinterCapabilities (arrayValues));

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_WORK_OFFLINE, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_DEFAULT, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_QUEUED, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_PUBLISHED, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_AVERAGE_PAGES_PER_MINUTE, Long.class);

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_LOCAL, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_SHARED, Boolean.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_SPOOL_ENABLED, Boolean.class);

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_PRINT_PROCESSOR, String.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_PRIORITY, Long.class);

                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_NAME, String.class);
                    WmiHelper.setValue (printer, wmiInstanceValue, WinPrinter.PROP_NETWORK, Boolean.class);

                    printers.add (printer);
                }
            }

            // The existing list object is kept and refilled, so other holders of it see the new
            // printers; a device with no list receives the new one.
            if (device.getPrinters () != null) {
                device.getPrinters ().clear ();
                device.getPrinters ().addAll (printers);
            } else {
                device.setPrinters (printers);
            }
            return true;

        }
        catch (Throwable e) {
            // Errors from the query, a cast or a helper land here. A failure while reading rows
            // leaves the printer list on the device unchanged.
            DiscoveryLog.log.error ("Failed to get printers information for device [" + device.getIpaddress () + "]", e);
        }
        return false;
    }

    /**
     * Turns capability codes into a list of labels. Each element must be an Integer, or the cast
     * throws and fails discover. Codes with no enum entry are skipped, and repeated codes are
     * dropped, keeping the order of first occurrence: [4, 2, 4] yields the label for 4, a comma,
     * then the label for 2. The method returns null for null or empty input, and "" when no code
     * is known.
     */
    private String getPrinterCapabilities (Object[] arrayValues) {
        Set<Integer> values = new HashSet<Integer> ();

        if (arrayValues != null && arrayValues.length != 0) {
            StringBuilder v = new StringBuilder ();

            for (Object object : arrayValues) {

                Integer printerCapability = (Integer) object;

                WinPrinter.PrinterCapabilities capability = WinPrinter.PrinterCapabilities.getByNumber (printerCapability);
                // Duplicates are detected by the enum's value, and the set is checked before
                // appending, so only the first occurrence is written.
                if (capability != null && !values.contains (capability.getValue ())) {
                    values.add (capability.getValue ());
                    // An empty builder marks the first entry, so the separator only ever goes
                    // between two labels.
                    if (v.length () == 0) {
                        v.append (capability.getLabel ());
                    } else {
                        v.append (SEPARATOR).append (capability.getLabel ());
                    }
                }
            }

            return v.toString ();
        }
        return null;
    }

    /**
     * Joins paper names in the order they arrive, skipping repeats by exact string match, so
     * ["A4","Letter","A4"] yields "A4,Letter". Null or empty input returns null. Elements must be
     * Strings, or the cast throws and discover returns false.
     */
    private String getPrinterPaperNames (Object[] arrayValues) {

        Set<String> paperNames = new HashSet<String> ();

        if (arrayValues != null && arrayValues.length != 0) {
            StringBuilder v = new StringBuilder ();

            for (Object object : arrayValues) {

                String paperName = (String) object;

                if (!paperNames.contains (paperName)) {
                    paperNames.add (paperName);
                    if (v.length () == 0) {
                        v.append (paperName);
                    } else {
                        v.append (SEPARATOR).append (paperName);
                    }
                }
            }

            return v.toString ();
        }
        return null;

    }

    /**
     * Follows the same steps as getPrinterCapabilities, but for paper size codes. Integer elements
     * are mapped through PaperSizesSupported, unknown codes are skipped and duplicates by enum
     * value are dropped. The labels are joined by commas, and null or empty input returns null.
     */
    private String getPaperSizesSupported (Object[] arrayValues) {
        Set<Integer> values = new HashSet<Integer> ();

        if (arrayValues != null && arrayValues.length != 0) {
            StringBuilder v = new StringBuilder ();

            for (Object object : arrayValues) {

                Integer paperSizesupport = (Integer) object;

                WinPrinter.PaperSizesSupported paper = WinPrinter.PaperSizesSupported.getByNumber (paperSizesupport);
                if (paper != null && !values.contains (paper.getValue ())) {
                    values.add (paper.getValue ());
                    if (v.length () == 0) {
                        v.append (paper.getLabel ());
                    } else {
                        v.append (SEPARATOR).append (paper.getLabel ());
                    }
                }
            }

            return v.toString ();
        }
        return null;
    }

    private void addPaperSizeSupported (WinPrinter printer, WMIInstanceValue wmiInstanceValue) {
        try {
            StringBuilder result = new StringBuilder ();
            Object[] propertyValue = (Object[]) wmiInstanceValue.getPropertyValue (WinPrinter.PROP_PAPER_SIZES_SUPPORTED.toLowerCase ());
            if (propertyValue != null) {
                for (Object paperSize : propertyValue) {
                    if (result.length () == 0) {
                        result.append (paperSize);
                    } else {
                        result.append (SEPARATOR).append (paperSize);
                    }

                }
            }
        }
        catch (Throwable e) {
            DiscoveryLog.log.error ("Unable to get paper size support" + e);
        }
    }

    /**
     * Returns null; the printers are stored on the device passed to discover.
     */
    public Object getDiscoveryResult () {
        return null;
    }

}
