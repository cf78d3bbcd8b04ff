/*
 * Controls the operating system of a remote machine over WMI. authenticate connects through the
 * locator and caches the Win32_OperatingSystem singleton. After that, reboot, shutdown and
 * powerOff each call its Win32Shutdown method with a forced flag. Calling any of them before
 * authenticate fails the null assertions in checkAuthentication.
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMILocator;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.IWin32OperatingSystem;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.automation.IJIDispatch;

public class JinteropWin32OperatingSystem implements IWin32OperatingSystem {

    /**
     * Values passed as the first Win32Shutdown argument; the public methods use only the forced
     * variants.
     */
    private enum Win32ShutdownFlag {
        Shutdown(1),
        ForcedShutdown(5),
        Reboot(2), 
        ForcedReboot(6),
        PowerOff(8),
        ForcedPowerOff(12);
        private final int value;

        Win32ShutdownFlag(int value) {
            this.value = value;
        }
    }

    private final IWMILocator jInteropLocator;

    private IWMIService comServer;

    private AWMIObject singletonInstance;

    private static String WIN32_Operating_System = "Win32_OperatingSystem";

    public JinteropWin32OperatingSystem(IWMILocator jInteropLocator) {
        this.jInteropLocator = jInteropLocator;
    }

    @Override
    public void authenticate(String ipAddress, String domain, String username, String password)
        throws IWMIException {
        comServer = jInteropLocator.connectServer(ipAddress, domain, username, password);
        // The singleton is fetched once per authenticate call and reused by every shutdown
        // request.
        singletonInstance = comServer.getSingletonInstance(WIN32_Operating_System, false);
    }

    private void checkAuthentication() {
        Assert.isNotNull(comServer, "You need to call authenticate first");
        Assert.isNotNull(singletonInstance, "You need to call authenticate first");
    }

    @Override
    public boolean reboot() throws IWMIException {
        return shutdownByFlag(Win32ShutdownFlag.ForcedReboot.value);
    }

    private boolean shutdownByFlag(int flag) throws IWMIException {
        checkAuthentication();
        // The cached instance must be a JInteropWMIObject, because only that class exposes the raw
        // dispatch; any other type makes the cast throw ClassCastException.
        IJIDispatch wbemObject = JInteropWMIObject.class.cast(singletonInstance).getComObject();

        try {
            Object[] params = new Object[2];
            params[0] = flag;
            // The second Win32Shutdown argument is always 0.
            params[1] = 0;
            JIVariant result[] = wbemObject.callMethodA("Win32Shutdown", params);
            // Success is reported only when the first returned value is 0; a missing or empty
            // result counts as failure.
            if(result == null || result.length <= 0) {
                return false;
            } else {
                return result[0].getObjectAsInt() == 0;
            }
        } catch(JIException e) {
            WMICorePlugin.LOG.error(
                new StringBuilder("Unable to reboot system [").append(comServer.getConnectedHost()).append("]").toString(),
                e);
            // The JIException is logged together with the connected host and rethrown, wrapped in
            // a JInteropException.
            throw new JInteropException(e);
        }
    }

    @Override
    public boolean shutdown() throws IWMIException {
        return shutdownByFlag(Win32ShutdownFlag.ForcedShutdown.value);
    }

    @Override
    public boolean powerOff() throws IWMIException {
        return shutdownByFlag(Win32ShutdownFlag.ForcedPowerOff.value);
    }

}
