/*
 * Wraps one WMI property reached through a J-Interop dispatch object, reading its array and local
 * flags, name, qualifier collection and value once in the constructor. Later questions about
 * display name, limits, units, enumerations, description and write access call the qualifier
 * collection's "item" method with a qualifier name and read that qualifier's "Value". Several
 * getters keep their result in inherited fields and return it on later calls, while a failed
 * lookup leaves the field unset so the next call tries again. Datetime values are converted by
 * opening a separate DCOM session with the wrapper's credentials, creating a
 * WbemScripting.SWbemDateTime object on the same machine and destroying the session afterwards.
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.WbemCimtypeEnum;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;
import ae.galdetor.arena.wmi.model.WMICimType2JavaClassMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIComServer;
import org.jinterop.dcom.core.JIProgId;
import org.jinterop.dcom.core.JISession;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.JIObjectFactory;
import org.jinterop.dcom.impls.automation.IJIDispatch;
import org.jinterop.dcom.impls.automation.IJIEnumVariant;

/**
 * This's the implementation of {@link AWMIProperty} using Jinterop framework
 * 
 * 
 */
public class JInteropProperty extends AWMIProperty {

	/**
	 * Qualifier collection taken from "qualifiers_" in the constructor; every qualifier lookup in
	 * this class goes through it.
	 */
	private IJIDispatch qualifiers = null;
	private IJIDispatch prop = null;
	/**
	 * From IsLocal; passed to GetVarDate when a datetime value is converted.
	 */
	private boolean local;

	/**
	 * Supplies the domain, user, password and machine for the extra session that value() opens for
	 * datetime conversion.
	 */
	private final JISessionWrapper session; 
	public JInteropProperty(IJIDispatch prop,String className,JISessionWrapper session) throws JIException {
		Assert.isNotNull(prop,"The property shoun't be null");
		this.prop=prop;
		this.session=session;
	    // Any JIException from these reads leaves the constructor, so no half-built property is
	    // returned.
	    array=prop.get("IsArray").getObjectAsBoolean();
		local=prop.get("IsLocal").getObjectAsBoolean();
		name = prop.get("Name").getObjectAsString2().toString();
		JIVariant jiVariant = prop.get("qualifiers_");
		qualifiers=(IJIDispatch)JIObjectFactory.narrowObject(jiVariant.getObjectAsComObject());
		parentClassName = className;
		// Runs after name and local are set because value() uses name in its log messages and
		// local for date conversion.
		value=value();
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#dispose()
	 */
	@Override
	public void dispose() {

	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getAvailableEnumeratedValues()
	 */
	@Override
	public Map<Integer, String> getAvailableEnumeratedValues() {
		// A map built earlier is returned as is, even if it is empty.
		if (availableEnumeratedValues != null) {
			return availableEnumeratedValues;
		}

		AWMIQualifier valuesQualifier = getQualifier("Values");
		AWMIQualifier valuesMapQualifier = getQualifier("ValueMap");

		// Try to use the Values, ValuesMap qualifiers to get the available
		// enumerated values
		Map<Integer, String> result = new HashMap<Integer, String>();
		// With both qualifiers, ValueMap gives the keys and the Values entry at the same index
		// gives the text, so ValueMap {"1","2"} with Values {"Up","Down"} yields {1=Up, 2=Down};
		// the loop runs over ValueMap's length.
		if (valuesQualifier != null && valuesMapQualifier != null) {
			Object[] values = (Object[]) valuesQualifier.getValue();
			Object[] valuesMap = (Object[]) valuesMapQualifier.getValue();

			for (int i = 0; i < valuesMap.length; i++) {
				Object valueMapObj = valuesMap[i];
				Object valueObj = values[i];

				Integer index;
				try {
					// If any ValueMap entry is not an integer string, the partial map is dropped
					// and Values is keyed by position instead, so ValueMap {"1","x"} yields {0=Up,
					// 1=Down}.
					index = Integer.parseInt(valueMapObj.toString());
				} catch (NumberFormatException e) {
					if (WMICorePlugin.LOG.isWarnEnabled())
						WMICorePlugin.LOG
								.warn(new StringBuilder().append("Can't case :")
										.append(valueMapObj.toString()).append(
												" to be int, so the "
														+ "Value,ValuesMap Qualifiers should"
														+ " be identical").toString());

					result = getMappedValues((Object[]) valuesQualifier
							.getValue());
					break;
				}

				result.put(index, valueObj.toString());
			}

			availableEnumeratedValues = result;

			return availableEnumeratedValues;
		} else {
			// Check if we have valueMap
			if (valuesMapQualifier != null) {
				// With only one qualifier present, its entries are keyed by position.
				availableEnumeratedValues = getMappedValues((Object[]) valuesMapQualifier
						.getValue());
				return availableEnumeratedValues;
			}

			// Check if we have values
			if (valuesQualifier != null) {
				availableEnumeratedValues = getMappedValues((Object[]) valuesQualifier
						.getValue());
				return availableEnumeratedValues;
			}
		}

		// Reached only when neither qualifier was found, so the field is still null here and the
		// next call repeats the lookups.
		return availableEnumeratedValues;
	}

	/**
	 * Return a mapped values against its respective index
	 * 
	 * @param o
	 * @return
	 */
	private synchronized Map<Integer, String> getMappedValues(Object[] o) {
		// Keys run from 0 to length minus one, and String.valueOf turns a null entry into "null".
		Map<Integer, String> result = new HashMap<Integer, String>();
		for (int i = 0; i < o.length; i++) {
			result.put(i, String.valueOf(o[i]));
		}
		return result;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getOrigin()
	 */
	@Override
	public String getOrigin() {
		try {
			// Read from the property on every call without caching; a failure gives null.
			return prop.get("Origin").getObjectAsString2().toString();
		} catch (JIException e) {
			return null;
		}
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getDisplayName()
	 */
	@Override
	public String getDisplayName() {
		if (displayName != null) {
			return displayName;
		}

		try {
			// A missing qualifier makes "item" throw, which is logged and leaves displayName null
			// so the lookup is repeated next time.
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString("DisplayName"),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());
			displayName = q.get("Value").getObjectAsString2().toString();

		} catch (JIException e) {
			WMICorePlugin.LOG.error(
					"Unable to get property name of " + "[DisplayName]", e);
		}
		return displayName;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getMaxLength()
	 */
	@Override
	public int getMaxLength() {
		// -1 is treated as "not read yet"; a failed lookup is swallowed and the field keeps the
		// value it held.
		if (maxLength != -1)
			return maxLength;

		try {
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString("MaxLen"),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());

			maxLength = q.get("Value").getObjectAsInt();

		} catch (JIException e) {
		}
		return maxLength;
	}

	/**
	 * Return the maximum value of the property, if it is numeric
	 * 
	 */
	@Override
	public Number getMaxValue() {
		if (maxValue != null)
			return maxValue;

		try {
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString("MaxValue"),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());

			// The int is boxed to an Integer, so a successful result is cached for later calls.
			maxValue = q.get("Value").getObjectAsInt();

		} catch (Exception e) {
			// Any failure, including a missing qualifier, leaves the maximum absent (null), so
			// later calls repeat the lookup.
			maxValue = null;
		}
		return maxValue;
	}

	/**
	 * Return the min value of the property, if it is numeric
	 * 
	 */
	@Override
	public Number getMinValue() {
		if (minValue != null)
			return minValue;

		try {
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString("MinValue"),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());

			minValue = q.get("Value").getObjectAsInt();

		} catch (Exception e) {
			// Same as getMaxValue: a missing MinValue is reported as absent (null).
			minValue = null;
		}
		return minValue;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getQualifier(String)
	 */
	@Override
	public AWMIQualifier getQualifier(String qualifierName) {
		try {
			// Any exception, including an unknown name, gives null; getAvailableEnumeratedValues
			// treats null as an absent qualifier.
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString(qualifierName),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());
			return new JInteropQualifier(q);
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Return the units Qualifier of the property
	 * 
	 */
	@Override
	public String getUnit() {
		if (unit != null)
			return unit;

		try {
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString("Units"),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());

			// Cached once read; a failed lookup leaves unit as it was and returns it.
			unit = q.get("Value").getObjectAsString2().toString();

		} catch (JIException e) {
		}
		return unit;
	}

	/**
	 * Check if the property has enumerated types against its qualifiers
	 */
	@Override
	public boolean hasEnumeratedValues() {
		// Only a non-empty stored map answers directly; otherwise presence is decided by whether
		// "item" succeeds for Values, then ValueMap, without reading their contents.
		if (availableEnumeratedValues != null
				&& availableEnumeratedValues.size() > 0) {
			return true;
		}
		try {
			qualifiers.callMethodA("item", new Object[] { new JIString("Values"),
					JIVariant.OPTIONAL_PARAM() });
			return true;
		} catch (JIException e) {
		}

		try {
			qualifiers.callMethodA("item", new Object[] {
					new JIString("ValueMap"), JIVariant.OPTIONAL_PARAM() });
			return true;
		} catch (JIException e) {
		}

		return false;
	}

	/**
	 * Check if the property has write access
	 */
	@Override
	public boolean hasWriteAccess() {

		try {
			// The "write" qualifier's boolean decides the answer; a missing qualifier gives false.
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString("write"),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());
			return q.get("Value").getObjectAsBoolean();
		} catch (JIException e) {
			return false;
		}
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getDescription()
	 */
	@Override
	public String getDescription() {
		if (description != null)
			return description;

		try {
			// A fetched description is returned directly; the description field is only the
			// fallback when the lookup throws.
			JIVariant[] jiVariants = qualifiers.callMethodA("item",
					new Object[] { new JIString("Description"),
							JIVariant.OPTIONAL_PARAM() });
			IJIDispatch q = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0]
					.getObjectAsComObject());
			return q.get("Value").getObjectAsString2().toString();
		} catch (JIException e) {
			return description;

		}
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getJavaClass()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Class getJavaClass() throws UnsupportedOperationException {
		try {
			// The numeric cimType is mapped through WMICimType2JavaClassMap; on failure the error
			// is logged and null returned.
			return WMICimType2JavaClassMap.getMappedJavaClass(prop.get("cimType")
					.getObjectAsInt());
		} catch (JIException e) {
			WMICorePlugin.LOG.error(new StringBuilder().append(
					"Unable to get cimType of property [").append(name)
					.append("]").toString(), e);
			return null;
		}
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getQualifiers()
	 */
	@Override
	public List<AWMIQualifier> getQualifiers() {
		// This local list hides the field, so the dispatch is reached through this.qualifiers
		// below.
		List<AWMIQualifier> qualifiers = new ArrayList<AWMIQualifier>();
		try {
			JIVariant newEnumvariant = this.qualifiers.get("_NewEnum");
			IJIComObject enumObject = newEnumvariant.getObjectAsComObject();
			IJIEnumVariant enumVARIANT = (IJIEnumVariant) JIObjectFactory
					.narrowObject(enumObject
							.queryInterface("00020404-0000-0000-C000-000000000046"));

			JIVariant countVariant = this.qualifiers.get("Count");
			// Count bounds the loop; each next(1) returns an array whose first element is a
			// JIArray of variants, and each variant is wrapped as a JInteropQualifier.
			int numberOfServices = countVariant.getObjectAsInt();
			for (int i = 0; i < numberOfServices; i++) {
				Object[] elements = enumVARIANT.next(1);

				JIArray aJIArray = (JIArray) elements[0];

				JIVariant[] array = (JIVariant[]) aJIArray.getArrayInstance();
				for (JIVariant variant : array) {
					IJIDispatch wbemObjectDispatch = (IJIDispatch) JIObjectFactory
							.narrowObject(variant.getObjectAsComObject());
					AWMIQualifier q = new JInteropQualifier(wbemObjectDispatch);
					qualifiers.add(q);
				}
			}

			return qualifiers;
		} catch (JIException e) {
			WMICorePlugin.LOG.error(new StringBuilder().append(
					"Unable to form qualifiers of property [").append(name)
					.append("]").toString(), e);
		}
		// After a JIException is logged, the qualifiers gathered so far are returned.
		return qualifiers;
	}

	/**
	 * Reads the property's value; datetime values are converted to dates
	 * through a WbemScripting.SWbemDateTime instance.
	 */
	private Object value() {
		try {
			JIVariant var = prop.get("Value");
			// A null variant yields null before the CIM type is checked.
			if (var.isNull()) {
				return null;
			}
			// getCimType returns -1 on failure, which never equals the datetime code, so such
			// values take the generic conversion.
			int cimType = getCimType();
			if (cimType == WbemCimtypeEnum.wbemCimtypeDatetime
					.comEnumValue()) {
				JISession createdSession = null;
				try {

					// A new session is opened for each conversion and destroyed in the finally
					// block, whether or not the conversion succeeds.
					createdSession = JISession.createSession(session.getDomain(), session.getUsername(), session.getPassword());
					JIComServer dateComServer = new JIComServer(JIProgId
							.valueOf("WbemScripting.SWbemDateTime"), session.getIpOrMachineName(),
							createdSession);
					IJIDispatch displatch = (IJIDispatch) JIObjectFactory
							.narrowObject(dateComServer.createInstance().queryInterface(
									"00020400-0000-0000-c000-000000000046"));
					Object[] params = new Object[] { new JIVariant(local) };
					displatch.put("Value", new JIVariant(var
							.getObjectAsString2().toString()));
					// The datetime string set as "Value" is turned into a date by GetVarDate, with
					// the local flag as its only argument.
					JIVariant val[] = displatch.callMethodA("GetVarDate", params);
					return val[0].getObjectAsDate();
				} catch (Exception e) {
					// After logging, control falls through to the generic conversion below instead
					// of returning.
					WMICorePlugin.LOG.error(new StringBuilder().append(
							"Unable to get the property's value of "
									+ "property [").append(name).append("] ")
							.toString(), e);
				}

				finally {
					if (createdSession != null) {
						JISession.destroySession(createdSession);
					}
				}
			}
			// The variant type is read again and JinteropUtil converts the value according to it.
			int type = prop.get("Value").getType();
			return JinteropUtil.getValue(type, var);
		} catch (JIException e) {
			WMICorePlugin.LOG.error(new StringBuilder().append(
					"Unable to get the property's value of " + "property [")
					.append(name).append("] ").toString(), e);
		}

		// On a JIException the field's current content is returned; during construction that is
		// whatever the field held before assignment.
		return value;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getValue()
	 */
	@Override
	public Object getValue() {

		// Returns the value read in the constructor; the property is not queried again.
		return value;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getCimType()
	 */
	@Override
	public int getCimType() {
		try {
			return prop.get("cimType").getObjectAsInt();
		} catch (JIException e) {
			return -1;
		}
	}

}
