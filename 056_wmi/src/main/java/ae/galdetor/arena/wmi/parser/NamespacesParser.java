/*
 * Prints WMI class metadata and live instance data to standard output through com4j bindings.
 * parseNamespaces connects to the Root\CIMv2 namespace through one shared locator and first dumps
 * the Win32_BIOS class definition. That dump covers the object path and keys, the derivation list,
 * each property with its qualifiers, and the class qualifiers. It then registers an instance
 * enumeration with an SWbemRefresher and prints every instance's property values after each
 * refresh. Nested output is indented by appending spaces at each level, and the COM objects the
 * code creates are disposed in finally blocks.
 */
package ae.galdetor.arena.wmi.parser;

import ae.galdetor.arena.wmi.ClassFactory;
import ae.galdetor.arena.wmi.ISWbemLocator;
import ae.galdetor.arena.wmi.ISWbemNamedValue;
import ae.galdetor.arena.wmi.ISWbemNamedValueSet;
import ae.galdetor.arena.wmi.ISWbemObject;
import ae.galdetor.arena.wmi.ISWbemObjectEx;
import ae.galdetor.arena.wmi.ISWbemObjectPath;
import ae.galdetor.arena.wmi.ISWbemObjectSet;
import ae.galdetor.arena.wmi.ISWbemProperty;
import ae.galdetor.arena.wmi.ISWbemPropertySet;
import ae.galdetor.arena.wmi.ISWbemQualifier;
import ae.galdetor.arena.wmi.ISWbemQualifierSet;
import ae.galdetor.arena.wmi.ISWbemRefreshableItem;
import ae.galdetor.arena.wmi.ISWbemRefresher;
import ae.galdetor.arena.wmi.ISWbemServices;
import ae.galdetor.arena.wmi.ISWbemServicesEx;
import ae.galdetor.arena.wmi.WbemFlagEnum;
import ae.galdetor.arena.wmi.model.WMIConstants;

import com4j.Com4jObject;

public class NamespacesParser {

	/**
	 * Created once when the class initializes and shared by every parseNamespaces call.
	 */
	private static ISWbemLocator wbemLocator = ClassFactory.createSWbemLocator();

	/**
	 * The class details are printed before the instances. The finally block disposes the refresher
	 * and then the services even if printing throws. Connecting and creating the refresher happen
	 * before the try, so a failure there skips both disposals.
	 */
	public static void parseNamespaces() {
		System.out.println("Connecting to WMI repository");
		// Connects with explicit credentials, empty locale and authority strings, the default
		// security flags from WMIConstants, and no named-value context.
		ISWbemServices wbemServices = wbemLocator.connectServer("203.0.113.10", "Root\\CIMv2", "wmi_user",
				"<PASSWORD>", "", "", WMIConstants.DEFAULT_SEC_FLAG, null);
		ISWbemRefresher ref = ClassFactory.createSWbemRefresher();
		try {
			System.out.println("connected");
			showClassDetails(wbemServices, "Win32_BIOS", "   ");
			System.out.println("****************************************************************************");
			System.out.println("****************************************************************************");
			System.out.println("****************************************************************************");
			System.out.println("****************************************************************************");
			showInstances(wbemServices, "Win32_BIOS", "   ", ref);
		} finally {
			ref.dispose();
			wbemServices.dispose();
		}

	}

	/**
	 * 
	 * @param derivation
	 * @param indent
	 */
	private static void showDerivation(Object derivation, String indent) {
		// The derivation value is cast to Object[], the list of superclass names, and printed one
		// entry per line with its index. A null value prints nothing.
		final String childIndent = indent + "    ";

		if (derivation == null) {
			return;
		}

		Object[] derivations = (Object[]) derivation;
		for (int i = 0; i < derivations.length; i++) {
			Object derivationCls = derivations[i];
			System.out.println(childIndent + "Derivation(" + i + ")" + derivationCls);
		}

	}

	/**
	 * 
	 * @param wbemServices
	 * @param className
	 * @param indent
	 * @param ref
	 */
	private static void showInstances(ISWbemServices wbemServices, String className, String indent,
			ISWbemRefresher ref) {

		// The two flags are OR-ed into one bitmask, asking for error objects and amended
		// qualifiers on the initial enumeration.
		ISWbemObjectSet rootPerfSet = wbemServices.instancesOf(className, WbemFlagEnum.wbemFlagReturnErrorObject
				.comEnumValue() | WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue(), null);

		// addEnum takes the extended services interface, so the plain services object is queried
		// for ISWbemServicesEx first.
		ISWbemServicesEx serviceEx = wbemServices.queryInterface(ISWbemServicesEx.class);

		// The enumerated class name is taken from className.
		ISWbemRefreshableItem item = ref.addEnum(serviceEx, className,
				WbemFlagEnum.wbemFlagReturnErrorObject.comEnumValue() | WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue(),
				rootPerfSet);

		// Refresh the Element Set
		System.out.println("Instances.................");
		// Runs ten refresh-and-print cycles with a 10 second sleep after each, about 100 seconds
		// in total. An interruption is printed and the loop goes on.
		for (int i = 0; i < 10; i++) {

			ref.refresh(0);
			showValues(item, className, indent);
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * @param item
	 * @param className
	 * @param indent
	 */
	private static void showValues(ISWbemRefreshableItem item, String className, String indent) {

		// Only an item that holds a set is printed, through the ISWbemObjectSet overload. A
		// single-object item is queried as ISWbemObject, and nothing is printed for it.
		if (!item.isSet()) {

			ISWbemObjectEx value = item.object();

			value.queryInterface(ISWbemObject.class);

		} else {
			showValues(item.objectSet(), className, indent);
		}

	}

	/**
	 * 
	 * @param rootPerf
	 * @param className
	 * @param indent
	 */
	private static void showValues(ISWbemObjectSet rootPerf, String className, String indent) {
		final String childIndent = indent + "    ";
		// Each instance is framed by dashed lines. Array properties print one line per element
		// with its index, a null array prints nothing, and scalars print as a name and value pair.
		for (Com4jObject object : rootPerf) {
			ISWbemObject instance = object.queryInterface(ISWbemObject.class);

			ISWbemPropertySet proSet = instance.properties_();
			System.out.println("-----------------------------------------");
			for (Com4jObject object2 : proSet) {
				ISWbemProperty prop = object2.queryInterface(ISWbemProperty.class);
				if (prop.isArray()) {
					Object[] values = (Object[]) prop.value();
					if (values != null) {
						for (int i = 0; i < values.length; i++) {
							System.out.println(childIndent + "Property " + i + " (" + prop.name() + " , " + values[i]
									+ " )");
						}
					}
				} else {
					System.out.println(childIndent + " Property:(" + prop.name() + " , " + prop.value() + ")");
				}
			}

			System.out.println("-----------------------------------------");
		}

	}

	/**
	 * 
	 * @param wbemServices
	 * @param className
	 * @param indent
	 */
	private static void showClassDetails(ISWbemServices wbemServices, String className, String indent) {
		// Adds five spaces, so the default three-space indent becomes eight here, and showPath
		// then adds four more.
		final String childIndent = indent + "     ";

		// Create rootPerf SWbemObject
		ISWbemObject rootPerf = wbemServices.get(className, WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue(),
				null);

		// The class is fetched with amended qualifiers. A null result returns before the try, so
		// there is nothing to dispose.
		if (rootPerf == null) {
			return;
		}

		try {
			// Show Path
			System.out.println("Path info of :" + className);
			showPath(rootPerf.path_(), childIndent);
			System.out.println();

			// Show Derivation
			Object derv = rootPerf.derivation_();
			showDerivation(derv, childIndent);
			System.out.println();
			System.out.println();
			// Show class Properties
			System.out.println(childIndent + "class Properties :" + className);
			ISWbemPropertySet ps = rootPerf.properties_();
			// Properties are shown only when the set and its iterator are both non-null.
			if (!(ps == null || ps.iterator() == null)) {
				showProperties(ps, childIndent);
			}

			// Show Object Qualifiers
			System.out.println(childIndent + "Qualifier of class :" + className);
			ISWbemQualifierSet qualifiers = rootPerf.qualifiers_();
			if (!(qualifiers == null || qualifiers.iterator() == null)) {

				// Each qualifier is disposed right after it is printed.
				for (Com4jObject qualifier : qualifiers) {
					ISWbemQualifier q = qualifier.queryInterface(ISWbemQualifier.class);
					showQualifier(q, childIndent);
					q.dispose();
					System.out.println(childIndent + "---------");
				}

				// The full textual class definition is printed only inside this branch, once the
				// qualifier set is non-null and iterable.
				System.out.println(rootPerf.getObjectText_(0));
				return;
			}
		} finally {
			rootPerf.dispose();
		}

	}

	/**
	 * 
	 * @param path
	 * @param indent
	 */
	private static void showPath(ISWbemObjectPath path, String indent) {
		// Prints the path's class, authority, display name, namespace, full and relative path,
		// singleton flag and server, then the path's key values one level deeper.
		String childIndent = indent + "    ";

		System.out.println(childIndent + "Class:  " + path._class());
		System.out.println(childIndent + "Autherity: " + path.authority());

		System.out.println(childIndent + "DisplayName: " + path.displayName());

		System.out.println(childIndent + "NameSpace:   " + path.namespace());
		System.out.println(childIndent + "Path: " + path.path());
		System.out.println(childIndent + "Relative Path: " + path.relPath());
		System.out.println(childIndent + "Singelton : " + path.isSingleton());
		System.out.println(childIndent + "Server:  " + path.server());

		showNamedValueSet(path.keys(), childIndent);

	}

	/**
	 * 
	 * @param namedValues
	 * @param indent
	 */
	private static void showNamedValueSet(ISWbemNamedValueSet namedValues, String indent) {
		String childIndent = indent + "   ";
		// A null set or iterator prints nothing.
		if (!(namedValues == null || namedValues.iterator() == null)) {
			for (Com4jObject namedVal : namedValues) {
				ISWbemNamedValue val = namedVal.queryInterface(ISWbemNamedValue.class);
				System.out.println(childIndent + "Key:" + val.name() + "  Val:" + val.value());
			}
		}

	}

	/**
	 * 
	 * @param properties
	 * @param indent
	 */
	private static void showProperties(ISWbemPropertySet properties, String indent) {
		String childIndent = indent + "     ";
		for (Com4jObject object : properties) {
			ISWbemProperty prop = object.queryInterface(ISWbemProperty.class);
			System.out.println(childIndent + prop.name() + " " + prop.value());
			// The CIM type is printed both as the enum constant name and as its numeric COM value.
			System.out.println(childIndent + "Type:  " + prop.cimType().name() + " " + prop.cimType().comEnumValue());

			ISWbemQualifierSet qs = prop.qualifiers_();
			if (!(qs == null || qs.iterator() == null)) {
				for (Com4jObject object2 : qs) {
					ISWbemQualifier qua = object2.queryInterface(ISWbemQualifier.class);

					showQualifier(qua, childIndent);
					System.out.println();
					System.out.println();
				}
			}

		}

	}

	/**
	 * 
	 * @param q
	 * @param indent
	 */
	private static void showQualifier(ISWbemQualifier q, String indent) {
		String childIndent = indent + "     ";
		System.out.println(childIndent + "Qualifier:  " + q.name() + "(" + q.value().toString() + ")");
		System.out.println(childIndent + "Amended:  " + q.isAmended());

		System.out.println(childIndent + "Local :  " + q.isLocal());

		System.out.println(childIndent + "Overridable:  " + q.isOverridable());

		System.out.println(childIndent + "PropagatesToInstance  " + q.propagatesToInstance());
		System.out.println(childIndent + "PropagatesToSubclass  " + q.propagatesToSubclass());

		// An array-valued qualifier, such as a list of allowed values, is also listed element by
		// element under a "Values of" header.
		if (q.value() instanceof Object[]) {
			Object[] availableValues = (Object[]) q.value();
			showAvailableValues(q.name(), availableValues, childIndent);
		}

	}

	/**
	 * 
	 * @param name
	 * @param values
	 * @param indent
	 */
	private static void showAvailableValues(String name, Object[] values, String indent) {
		String childIndent = indent + "    ";
		// The header line is printed without indentation, while the values below it are indented.
		System.out.println("Values of :" + name);

		for (int i = 0; i < values.length; i++) {
			System.out.println(childIndent + i + "   " + values[i]);
		}
	}

	/**
	 * Lists the subclasses of Win32_PerfFormattedData with no flags and prints the count. For each
	 * subclass it prints the qualifiers, the scalar properties with their CIM type (array
	 * properties are skipped), and the object text.
	 */
	public static void test(ISWbemServices wbemServices) {
		ISWbemObjectSet s = wbemServices.subclassesOf("Win32_PerfFormattedData", 0, null);
		System.out.println(s.count());
		for (Com4jObject obj : s) {
			ISWbemObject wo = obj.queryInterface(ISWbemObject.class);
			ISWbemQualifierSet qu = wo.qualifiers_();
			System.out.println("Qualifiers :");
			for (Com4jObject object : qu) {
				ISWbemQualifier q = object.queryInterface(ISWbemQualifier.class);
				System.out.println("Name : " + q.name() + "  , Value :" + q.value());
			}
			System.out.println("---------------------------------------");
			ISWbemPropertySet prop = wo.properties_();
			System.out.println("Properties");
			for (Com4jObject object : prop) {
				ISWbemProperty p = object.queryInterface(ISWbemProperty.class);

				if (!p.isArray()) {

					System.out.println("Name:" + p.name() + "   , Value :" + p.value() + " , Type :"
							+ p.cimType().toString());
				}
			}

			System.out.println("---------------------------------------");
			System.out.println(wo.getObjectText_(0));

		}
	}
}
