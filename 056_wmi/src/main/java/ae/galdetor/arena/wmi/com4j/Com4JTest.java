/*
 * Console driver for the WMI model API. It gets a locator from WMILocatorFactory, connects, loads
 * the Win32_ComputerSystemProduct class and the Win32_BIOS subclasses and instances, and prints
 * their details. The print helpers nest: object details call the property and qualifier printers,
 * and all of them end in printPorp, with each level adding spaces to the indent it receives. Any
 * IWMIException ends the run after its error number is compared with a few WbemErrorEnum codes and
 * printed in hex.
 */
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

	public static void main(String[] args) {

		try {
			Com4JTest t = new Com4JTest();

			IWMILocator locator = WMILocatorFactory.createSWbemLocator();

			// The four-argument overload takes address, authority, user name and password, and
			// leaves the namespace to the locator's default.
			IWMIService service = locator.connectServer("", "",
					"", "");
			System.out.println("Done..");

			AWMIObject cls = service.getClass("Win32_ComputerSystemProduct");
			t.printWMIObjectDetails(cls, "  ");
			AWMIProperty propt = cls.getProperty("NetConnectionStatus");
			AWMIQualifier description = propt.getQualifier("Description");
			System.out.println(description.getName());

			List<AWMIObject> clses = service.getSubClasses("Win32_BIOS");
			for (AWMIObject object : clses) {
				service.getInstances(object.getClassName());
			}

			System.out.println("DONE..");

			// Each instance's Name property value is printed first, and then the instance is
			// passed to the same detail printer used for the class.
			List<AWMIObject> instances = service.getInstances("Win32_BIOS");
			for (AWMIObject object : instances) {
				System.out.println("Instance name :"
						+ object.getProperty("Name").getValue());
				t.printWMIObjectDetails(object, "     ");

			}

		} catch (IWMIException e) {
			// The error number is compared with the COM value of each WbemErrorEnum constant, so
			// an HRESULT such as access denied picks its branch.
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
			// A Com4JWMIException with no COM cause reports -1, which prints here as ffffffff.
			System.out.println(Integer.toHexString(e.getErrorNumber()));
		}

	}

	/**
	 * 
	 * @param obj
	 * @param indent
	 */
	private void printWMIObjectDetails(AWMIObject obj, String indent) {
		// Every nested print adds spaces to the prefix indent, and printPorp adds two more, so
		// indentation grows with depth.
		String childIndent = indent + "  ";
		System.out.println("-------Details of the Class:" + obj.getClassName()
				+ "------------");

		printPorp("Authority", obj.getAuthority(), childIndent);
		printPorp("Display Name", obj.getDisplayName(), childIndent);
		printPorp("Namespace", obj.getNamespace(), childIndent);
		printPorp("Path", obj.getPath(), childIndent);
		printPorp("Relative Path", obj.getRelativePath(), childIndent);
		printPorp("Server", obj.getServerName(), childIndent);
		printPorp("Singilton", Boolean.toString(obj.isSingleton()), childIndent);

		obj.getKeyPropertiesNames();

		// Passing true asks for inherited properties as well as those the class declares.
		printWMIProperties(obj.getProperties(true), childIndent);
		printWMOQualifiers(obj.getQualifiers(), childIndent);

	}

	/**
	 * 
	 * @param properties
	 */
	private void printWMIProperties(List<AWMIProperty> properties, String indent) {
		System.out.println("---Start::Properties----------");
		// Worked example: main passes "  ", printWMIObjectDetails adds 2 (4 spaces), this adds 3
		// (7), printWMIProperty adds 3 (10) and printPorp adds 2, so property lines start after 12
		// spaces.
		String childIndent = indent + "   ";
		for (AWMIProperty property : properties) {
			printWMIProperty(property, childIndent);
			// Property qualifiers get a fixed prefix, not childIndent, so their indentation does not
			// follow property nesting.
			printWMOQualifiers(property.getQualifiers(), "   ");
		}
		System.out.println("-----END::Properties----------");
	}

	private void printWMOQualifiers(List<AWMIQualifier> qualifiers, String indent) {
		System.out.println("-----Start::Qualifiers-------");
		String childIndent = indent + "  ";
		for (AWMIQualifier qualifier : qualifiers) {
			printWMIQualifier(qualifier, childIndent);
		}
		System.out.println("------End::Qualifiers----------");

	}

	private void printWMIQualifier(AWMIQualifier q, String indent) {
		String childIndent = indent + "  ";
		printPorp("Qualifier Name", q.getName(), childIndent);
		printPorp("Local", Boolean.toString(q.isLocal()), childIndent);
		printPorp("Overridable", q.isOverridable(), childIndent);
		printPorp("isPropgateToInstance", q.isPropgateToInstance(), childIndent);
		printPorp("isPropgateToSubClass", q.isPropgateToSubClass(), childIndent);
		printPorp("Array Value", q.isArray(), childIndent);

		// The cast assumes that a qualifier reporting isArray holds an Object[] value; each
		// element is printed on its own line, without indent, after an arrow line.
		if (q.isArray()) {
			Object[] o = (Object[]) q.getValue();	
			for (Object object : o) {
				System.out.println(childIndent + "------>");
				System.out.println(object.toString());
			}
		}

		System.out.println("--------------");
	}

	private void printWMIProperty(AWMIProperty property, String indent) {
		String childIndent = indent + "   ";
		printPorp("Property Name", property.getName(), childIndent);
		printPorp("Display Name", property.getDisplayName(), childIndent);
		printPorp("Unit", property.getUnit(), childIndent);
		printPorp("Java Class", property.getJavaClass(), childIndent);
		printPorp("Has Enumerated Values", property.hasEnumeratedValues(), childIndent);
		// Each enumerated entry is printed with its integer key as the label, for example "3(
		// Running )" under the property.
		if (property.hasEnumeratedValues()) {
			System.out.println(childIndent + "------->");
			Map<Integer, String> v = property.getAvailableEnumeratedValues();

			Set<Map.Entry<Integer, String>> ss = v.entrySet();
			for (Map.Entry<Integer, String> entry : ss) {
				printPorp(String.valueOf(entry.getKey()), entry.getValue(), childIndent);
			}

		}
		printPorp("Value", property.getValue(), childIndent);
		printPorp("Write Access", property.hasWriteAccess(), childIndent);
		System.out.println("------------------------------");
	}

	private void printPorp(String key, Object value, String indent) {

		String childIndent = indent + "  ";
		// String.valueOf turns a null value into the text "null", so missing fields print as "Key(
		// null )" instead of failing.
		String v = String.valueOf(value);
		System.out.println(childIndent + key + "( " + v + " )");

	}

}
