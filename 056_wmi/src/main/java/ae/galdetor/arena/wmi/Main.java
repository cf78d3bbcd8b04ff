package ae.galdetor.arena.wmi;

import ae.galdetor.arena.wmi.model.IWMILocator;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.IWin32OperatingSystem;
import ae.galdetor.arena.wmi.model.WMIConstants;
import ae.galdetor.arena.wmi.model.WMILocatorFactory;
import ae.galdetor.arena.wmi.model.WinOperationsFactory;

import com4j.Com4jObject;

public class Main {


    public static void main(String[] args) throws Exception {

        // Only listEventLog runs; printAllTree is not reached from main.
        listEventLog();

    }


    // Recursively prints every namespace reachable below the given services object.
    public static void printAllTree(ISWbemServices wbemServices, ISWbemLocator wbemLocator){
        // Each "__namespace" instance under the current connection names one child namespace.
        ISWbemObjectSet instances = wbemServices.instancesOf("__namespace", 0x00000000, null);

        // A null or empty set ends the recursion at this namespace.
        if(instances == null || instances.count() == 0)
            return;

        for (Com4jObject object : instances) {
            ISWbemObject wo = object.queryInterface(
                    ISWbemObject.class);

            ISWbemPropertySet properties = wo.properties_();

            for (Com4jObject object2 : properties) {
                ISWbemProperty pro = object2.queryInterface(
                        ISWbemProperty.class);
 System.out.println("Name :" + pro.name() + "   , value:"+pro.value());
              // Every property value is joined to "Root\CIMv2\" for a local connection with empty
              // credentials.
              ISWbemServices w =  wbemLocator.connectServer("localhost", "Root\\CIMv2\\"+pro.value(), "", "", "", "", WMIConstants.DEFAULT_SEC_FLAG, null);
              // A null connection skips that branch instead of recursing.
              if(w != null)
                    printAllTree(w , wbemLocator );
            }
            System.out.println(
                   "-----------------------------------------------------");
        }

    }


    public static void listEventLog() throws Exception {
        System.out.println("Connecting to WMI repository");


        IWMILocator wbemLocator = WMILocatorFactory.createSWbemLocator();


        IWMIService wbemServices = wbemLocator.connectServer("192.168.1.6","dxb","exampleuser","PASSWORD_PLACEHOLDER");
        System.out.println("connected" + wbemServices);


        // The operating-system wrapper authenticates on its own; the services object above is only
        // printed.
        IWin32OperatingSystem win32OperatingSystem = WinOperationsFactory.getInstance().getWin32OperatingSystem();

        win32OperatingSystem.authenticate("192.168.1.6","dxb","exampleuser","PASSWORD_PLACEHOLDER");

        // Runs after authenticate with the same host and account, and prints whatever powerOff
        // returns.
        System.out.println(win32OperatingSystem.powerOff());


        System.out.println("Done.....");


    }


}
