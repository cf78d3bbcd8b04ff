/*
 * Monitor invocator that computes a device's physical memory use as a percentage. It runs one
 * fixed WQL query on Win32_OperatingSystem through an EventManager server event and combines the
 * total visible and free memory columns. It takes no settings, so it has no parameter builder, and
 * only the address-based retrieveValue is supported.
 */
package ae.galdetor.arena.networkmanager.server.wmi.serverInvocator;

import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocatorParametersBuilder;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent;
import ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO;
import ae.galdetor.arena.networkmanager.server.wmi.WMIServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

public class MemoryUtilizationInvocator extends DefaultInvocator {

    private static final long serialVersionUID = 2338032805560179635L;

    private Log log = WMIServerPlugin.LOG;
    
    public static final String QUERY = "Select totalvisiblememorysize, freephysicalmemory  from Win32_OperatingSystem";
    
    public IInvocatorParametersBuilder getParameterBuilder() {
        return null;
    }

    public boolean isRetrievedFromDevice() {
        return true;
    }

    public Object retrieveValue(String ipAddress, String macAddress)
            throws Exception
    {
        WMIExecuteWQLQueryEvent ev = new WMIExecuteWQLQueryEvent();
        ev.setIpAddress(ipAddress);
        ev.setWqlQuery(QUERY);
        ev.setTimeout(3000); //FIXME make it based on server configuration
        ev.setWmiProfile(WMIProfileDAO.getInstance().getWMIProfileByDeviceAddress(ipAddress));
        try {
            EventManager.getInstance().sendServerEvent(ev);
            // A failure comes back in the event's exception field and is rethrown here so it
            // reaches the catch blocks.
            if(ev.getException()!=null){
                throw ev.getException();
            }
            List<WMIInstanceValue> result = ev.getResult();
            Assert.isNotNull(result);
            // Assertion failures here are runtime exceptions caught below, so a null or multi-row
            // result makes the method return null rather than throw.
            Assert.isLegal(result.size() == 1,"This class is singleton (Win32_OperatingSystem), it give more than one instance");
            // Property keys are read in lower case. Each value is parsed as a whole number, so a
            // non-numeric value also makes the method return null.
            String v = result.get(0).getPropertyValue("totalvisiblememorysize").toString();
            Long totalMemorySize = Long.valueOf(v);
            v = result.get(0).getPropertyValue("freephysicalmemory").toString();
            Long availableSize = Long.valueOf(v);
            // Percentage used, for example: a total of 8000000 and free memory of 2000000 give
            // used 6000000, and 100 * 0.75 = 75.0.
            double used = totalMemorySize.doubleValue() - availableSize.doubleValue();
            return 100 * (used/totalMemorySize.doubleValue());
        } catch (IWMIException e) {
            log.error(new StringBuilder("Unable to run query[").append(QUERY).append("] on device [").append(ipAddress).append("]").toString(),e);
            throw e;
        } catch (Exception e) {
            log.error(new StringBuilder("Unable to run query [").append(QUERY).append("] on device [").append(ipAddress).append("]").toString(),e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.model.DefaultInvocator#retrieveValue(java.lang.Object)
     */
    @Override
    public Object retrieveValue(Object o) throws Exception {
        throw new UnsupportedOperationException();
    }    

}
