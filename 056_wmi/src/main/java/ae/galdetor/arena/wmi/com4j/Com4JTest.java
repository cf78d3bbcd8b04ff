package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.WbemErrorEnum;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMILocator;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.WMILocatorFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class Com4JTest {

	/**
	 * Manual driver: connects, then prints class, property, qualifier and instance details to
	 * standard output.
	 */
	public static void main(String[] args) {

		try {
			Com4JTest t = new Com4JTest();

			IWMILocator locator = WMILocatorFactory.createSWbemLocator();

			IWMIService service = locator.connectServer("", "",
					"", "");
			System.out.println("Done..");

			AWMIObject cls = service.getClass("Win32_ComputerSystemProduct");
			t.printWMIObjectDetails(cls, "  ");
			AWMIProperty propt = cls.getProperty("NetConnectionStatus");
			AWMIQualifier ccc = propt.getQualifier("Description");
			System.out.println(ccc.getName());

			List<AWMIObject> clses = service.getSubClasses("Win32_BIOS");
			for (AWMIObject object : clses) {
				service.getInstances(object.getClassName());
			}

			System.out.println("DONE..");

			List<AWMIObject> instances = service.getInstances("Win32_BIOS");
			for (AWMIObject object : instances) {
				System.out.println("Instance name :"
						+ object.getProperty("Name").getValue());
				t.printWMIObjectDetails(object, "     ");

			}

		} catch (IWMIException e) {
			// Error numbers are compared with the COM enum values of the Wbem error constants.
			if (WbemErrorEnum.wbemErrAccessDenied.comEnumValue() == e
					.getErrorNumber())
				System.out.println();
			else if (WbemErrorEnum.wbemErrNotAvailable.comEnumValue() == e
					.getErrorNumber())
				System.out.println();
			else if (WbemErrorEnum.wbemErrLocalCredentials.comEnumValue() == e
					.getErrorNumber())
				System.out.println("Local credential error");
			e.printStackTrace();
			// Printed in hex, the usual form for HRESULT codes; when no COM error was captured the
			// number is -1, printed as ffffffff.
			System.out.println(Integer.toHexString(e.getErrorNumber()));
		}

	}

	/**
	 * 
	 * @param obj
	 * @param s
	 */
	private void printWMIObjectDetails(AWMIObject obj, String s) {
		// Every nested print adds spaces to the prefix s, and printPorp adds two more, so
		// indentation grows with depth.
		String s1 = s + "  ";
		System.out.println("-------Details of the Class:" + obj.getClassName()
				+ "------------");

		printPorp("Authority", obj.getAuthority(), s1);
		printPorp("Display Name", obj.getDisplayName(), s1);
		printPorp("Namespace", obj.getNamespace(), s1);
		printPorp("Path", obj.getPath(), s1);
		printPorp("Relative Path", obj.getRelativePath(), s1);
		printPorp("Server", obj.getServerName(), s1);
		printPorp("Singilton", Boolean.toString(obj.isSingleton()), s1);

		obj.getKeyPropertiesNames();

		// true asks for inherited properties as well as those declared on the class itself.
		printWMIProperties(obj.getProperties(true), s1);
		printWMOQualifiers(obj.getQualifiers(), s1);

	}

	/**
	 * 
	 * @param properties
	 */
	private void printWMIProperties(List<AWMIProperty> properties, String s) {
		System.out.println("---Start::Properties----------");
		String s1 = s + "   ";
		for (AWMIProperty property : properties) {
			printWMIProperty(property, s1);
			// Property qualifiers get a fixed prefix, not s1, so their indentation does not follow
			// property nesting.
			printWMOQualifiers(property.getQualifiers(), "   ");
		}
		System.out.println("-----END::Properties----------");
	}

	private void printWMOQualifiers(List<AWMIQualifier> qualifiers, String s) {
		System.out.println("-----Start::Qualifiers-------");
		String s1 = s + "  ";
		for (AWMIQualifier qualifier : qualifiers) {
			printWMIQualifier(qualifier, s1);
		}
		System.out.println("------End::Qualifiers----------");

	}

	private void printWMIQualifier(AWMIQualifier q, String s) {
		String s1 = s + "  ";
		printPorp("Qualifier Name", q.getName(), s1);
		printPorp("Local", Boolean.toString(q.isLocal()), s1);
		printPorp("Overridable", q.isOverridable(), s1);
		printPorp("isPropgateToInstance", q.isPropgateToInstance(), s1);
		printPorp("isPropgateToSubClass", q.isPropgateToSubClass(), s1);
		printPorp("Array Value", q.isArray(), s1);

		// Array qualifier values are cast to Object[] and each element is printed on its own line
		// without the prefix.
		if (q.isArray()) {
			Object[] o = (Object[]) q.getValue();	
			for (Object object : o) {
				System.out.println(s1 + "------>");
				System.out.println(object.toString());
			}
		}

		System.out.println("--------------");
	}

	private void printWMIProperty(AWMIProperty property, String s) {
		String s1 = s + "   ";
		printPorp("Property Name", property.getName(), s1);
		printPorp("Display Name", property.getDisplayName(), s1);
		printPorp("Unit", property.getUnit(), s1);
		printPorp("Java Class", property.getJavaClass(), s1);
		printPorp("Has Enumerated Values", property.hasEnumeratedValues(), s1);
		if (property.hasEnumeratedValues()) {
			System.out.println(s1 + "------->");
			Map<Integer, String> v = property.getAvailableEnumeratedValues();

			Set<Map.Entry<Integer, String>> ss = v.entrySet();
			for (Map.Entry<Integer, String> entry : ss) {
				printPorp(String.valueOf(entry.getKey()), entry.getValue(), s1);
			}

		}
		printPorp("Value", property.getValue(), s1);
		printPorp("Write Access", property.hasWriteAccess(), s1);
		System.out.println("------------------------------");
	}

	/**
	 * String.valueOf turns a null value into "null" instead of throwing, so any getter result can
	 * be passed straight in.
	 */
	private void printPorp(String key, Object value, String s) {

		String s1 = s + "  ";
		String v = String.valueOf(value);
		System.out.println(s1 + key + "( " + v + " )");

	}

}
