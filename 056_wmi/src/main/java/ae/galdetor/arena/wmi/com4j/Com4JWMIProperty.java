/*
 * Wraps one COM WMI property and answers the model's questions by reading the property's
 * qualifiers. The constructor copies the array flag and name and keeps the property's qualifier
 * set. Most getters then look up one named qualifier through getCom4JQualifier, which yields null
 * when the lookup throws. They cache the answer in an inherited field, release the qualifier with
 * dispose, and return a fallback when it is absent. getValue turns datetime values into dates
 * through a shared ISWbemDateTime and wraps embedded objects as Com4JWMIObject. dispose releases
 * the qualifier set and the property, so it belongs after the last getter that reads them.
 */
package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.ClassFactory;
import ae.galdetor.arena.wmi.ISWbemDateTime;
import ae.galdetor.arena.wmi.ISWbemObject;
import ae.galdetor.arena.wmi.ISWbemProperty;
import ae.galdetor.arena.wmi.ISWbemQualifier;
import ae.galdetor.arena.wmi.ISWbemQualifierSet;
import ae.galdetor.arena.wmi.WbemCimtypeEnum;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;
import ae.galdetor.arena.wmi.model.WMICimType2JavaClassMap;

import com4j.Com4jObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;

/**
 * This class represents a single property within the WMI class
 *
 */
public class Com4JWMIProperty extends AWMIProperty{

	/**
	 * Shared by every instance. getValue locks on it because it first loads a string and then
	 * reads it back, and two threads using it at once would mix their values.
	 */
	private static ISWbemDateTime dateFormatter = ClassFactory.createSWbemDateTime();
	
	/**
	 * Asserts that the property is non-null, then stores the class name as parentClassName. The
	 * qualifier set fetched here is reused by every later qualifier lookup instead of being
	 * fetched again.
	 */
	protected Com4JWMIProperty(ISWbemProperty prop, String className){
		Assert.isNotNull(prop, "The property shoun't be null");
		property = prop;
		array = property.isArray();
		name = property.name();
		com4JQualifiers = prop.qualifiers_();
		parentClassName = className;
	}
	
	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getOrigin()
	 */	
	public String getOrigin() {
		// Read from COM on each call; it is not cached like the qualifier-based values.
		return property.origin();
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getMaxValue()
	 */		
	public Number getMaxValue() {
		// A null field means "not loaded yet". A missing qualifier (null from getCom4JQualifier)
		// or a non-Number value lands in the catch, so null (absent) is returned.
		if(maxValue != null) return maxValue;
		try {
			ISWbemQualifier maxValueProp = getCom4JQualifier("MaxValue");
			maxValue = (Number) maxValueProp.value();			
			maxValueProp.dispose();
		}
		catch (Exception e) {
			maxValue = null;
		}
		
		return maxValue;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getMinValue()
	 */		
	public Number getMinValue() {		
		// Same caching and fallback rule as getMaxValue: if the qualifier is absent or not a
		// Number, null is returned.
		if(minValue != null) return minValue;
		try {
			ISWbemQualifier minValueProp = getCom4JQualifier("MinValue");
			minValue = (Number) minValueProp.value();
			minValueProp.dispose();
		}
		catch (Exception e) {
			minValue = null;
		}
		
		return minValue;
	}
	
	/**
	 * Held for the object's whole life and released only in dispose.
	 */
	private ISWbemProperty property = null; 
	/**
	 * Every qualifier lookup goes through this set.
	 */
	private ISWbemQualifierSet com4JQualifiers = null;

	/**
	 * @see java.lang.Object#finalize()
	 */	
	protected void finalize() throws Throwable {				
		// Only delegates, so COM references are released only through an explicit dispose.
		super.finalize();		
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getDisplayName()
	 */		
	public synchronized String getDisplayName() {
		// The fallback name is cached as well, so a failed lookup is not retried on later calls.
		if(displayName != null)	return displayName;
		try {
			ISWbemQualifier displayNameProp = getCom4JQualifier("DisplayName");
			displayName = displayNameProp.value().toString();
			displayNameProp.dispose();
		}
		catch (Exception e) {
			// Also reached when the qualifier's value is null, because toString then throws.
			displayName = Util.getUserFriendlyName(this.name);
		}		
		return displayName;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getAvailableEnumeratedValues()
	 */
	public synchronized Map<Integer, String> getAvailableEnumeratedValues() {
		
		// Stays null when neither Values nor ValueMap exists, so in that case the lookup repeats
		// on every call.
		if(availableEnumeratedValues != null) return availableEnumeratedValues;
		
		ISWbemQualifier valuesQualifier = getCom4JQualifier("Values");
		ISWbemQualifier valuesMapQualifier = getCom4JQualifier("ValueMap");
		Map<Integer, String> result = new HashMap<Integer, String>();
		
		// With both qualifiers, ValueMap entries give the integer keys and Values entries at the
		// same position give the texts. For example, ValueMap {"1","2"} with Values
		// {"Running","Stopped"} gives {1=Running, 2=Stopped}.
		if(valuesQualifier != null && valuesMapQualifier != null){
			Object [] values = ((Object[]) valuesQualifier.value());
			Object [] valuesMap = ((Object[]) valuesMapQualifier.value());
			Integer index;
			Object valueMapObj;
			Object valueObj;
			for (int i = 0; i < valuesMap.length; i++) {
				valueMapObj = valuesMap[i];
				valueObj = values[i];
				try{
					// Each ValueMap entry must parse as a decimal int to be used as a key.
					index = Integer.parseInt(valueMapObj.toString());
				}catch(NumberFormatException e){//In case value map is alphanumeric value
					if(WMICorePlugin.LOG.isWarnEnabled())
						WMICorePlugin.LOG.warn(new StringBuilder().append("Can't case :").append(valueMapObj.toString()).append(" to be int, so the Value,ValuesMap Qualifiers should be identical").toString());
					// On the first non-numeric key the partly filled map is dropped and Values is
					// keyed by position instead. For example, ValueMap {"A","B"} with Values
					// {"On","Off"} gives {0=On, 1=Off}.
					result = getMappedValues(((Object[]) valuesQualifier.value()));
					break;
				}				
				result.put(index, valueObj.toString());
			}
			valuesQualifier.dispose();valuesMapQualifier.dispose();
			availableEnumeratedValues = result;
			return availableEnumeratedValues;
		}else if(valuesMapQualifier != null){
			// With only ValueMap present, its own entries become the texts, keyed 0, 1, 2 and so
			// on.
			availableEnumeratedValues = getMappedValues(((Object[]) valuesMapQualifier.value()));
			valuesMapQualifier.dispose();
			return availableEnumeratedValues;
		}else if(valuesQualifier != null){
			availableEnumeratedValues =  getMappedValues(((Object[]) valuesQualifier.value()));
			valuesQualifier.dispose();
			return availableEnumeratedValues;
		}		
			
		
		return availableEnumeratedValues;
	}

	/**
	 * Keys each element by its index. String.valueOf turns a null element into the text "null"
	 * rather than failing.
	 */
	private synchronized Map<Integer, String> getMappedValues(Object [] objects) {
		Map<Integer, String> result = new HashMap<Integer, String>();

		for (int i = 0; i < objects.length; i++) {
			result.put(i, String.valueOf(objects[i]));
		}
		
		return result;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getJavaClass()
	 */
	public synchronized Class getJavaClass() throws UnsupportedOperationException {
		
		// The CIM type is mapped through WMICimType2JavaClassMap on every call; the result is not
		// cached.
		return WMICimType2JavaClassMap.getMappedJavaClass(property.cimType());
		
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getMaxLength()
	 */	
	public synchronized int getMaxLength() {		
		// Treats -1 as "not loaded". A missing MaxLen qualifier gives 0, which is cached; MaxLen
		// "256" gives 256.
		if(maxLength != -1) return maxLength;
		
		ISWbemQualifier strMaxLengthProp = getCom4JQualifier("MaxLen");
		maxLength = strMaxLengthProp == null ? 0 : Integer.parseInt(strMaxLengthProp.value().toString());
		if(strMaxLengthProp != null) strMaxLengthProp.dispose();
		return maxLength;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getUnit()
	 */	
	public synchronized String getUnit() {		
		if(unit != null) return unit;		
		ISWbemQualifier unitProp = getCom4JQualifier("Units");
		// A missing Units qualifier gives an empty string, which is cached so later calls skip the
		// lookup.
		unit = (unitProp == null) ? "" : unitProp.value().toString();
		if(unitProp != null) unitProp.dispose();
		return unit;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#hasEnumeratedValues()
	 */
	public synchronized boolean hasEnumeratedValues() {
		// A cached non-empty map answers without COM calls. Otherwise this only tests whether
		// Values or ValueMap exists, disposing the one found, and does not build the map.
		if(availableEnumeratedValues != null && availableEnumeratedValues.size() > 0) return true;
		ISWbemQualifier valuesProp = getCom4JQualifier("Values");
		if(valuesProp != null){ valuesProp.dispose();return true; }
		ISWbemQualifier valuesMap = getCom4JQualifier("ValueMap");
		if(valuesMap != null){ valuesMap.dispose();return true;}
		return false;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#hasWriteAccess()
	 */		
	public synchronized boolean hasWriteAccess() {
		// Not cached, so each call asks COM. A missing qualifier or a null value gives false.
		ISWbemQualifier writeQu = getCom4JQualifier("write");
		if(writeQu == null)	return false;
		
		Object val = writeQu.value();
		if(val == null) { writeQu.dispose(); return false; }
		
		// Boolean.valueOf is true only for the text "true" in any letter case.
		Boolean writeAccess = Boolean.valueOf(writeQu.value().toString());
		writeQu.dispose();
		return writeAccess;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getDescription()
	 */	
	public synchronized String getDescription() {
		if(description != null) return description;
		
		ISWbemQualifier descQu = getCom4JQualifier("Description");
		// A missing Description is reported as "N/A" and cached.
		description = (descQu == null)? "N/A" : descQu.value().toString();
		if(descQu != null) descQu.dispose();
		
		return description;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getQualifiers()
	 */	
	public synchronized List<AWMIQualifier> getQualifiers() {
		// Built once by iterating the qualifier set; later calls return the same list.
		if(qualifiers != null) return qualifiers;
		
		//Init the default set
		List<AWMIQualifier> result = new ArrayList<AWMIQualifier>();
		
		//Loop round available qualifiers and assign them.
		for (Com4jObject object : com4JQualifiers) {
			// Com4JWMIQualifier copies this qualifier's fields and disposes it in its constructor,
			// so each list entry is a detached snapshot.
			ISWbemQualifier com4jQu = object.queryInterface(ISWbemQualifier.class);
			Com4JWMIQualifier qualifier =  new Com4JWMIQualifier(com4jQu);
			result.add(qualifier);			
		}	

		qualifiers = result;
		
		return result;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getValue()
	 */	
	public synchronized Object getValue() {
		// A null value returns null before the type is examined.
		if(property.value() == null) return null;
		
		if (property.cimType() == WbemCimtypeEnum.wbemCimtypeDatetime){
			// value(...) followed by getVarDate is a two-step use of the shared formatter; the
			// lock keeps the pair together. isLocal is passed on to getVarDate.
			synchronized (dateFormatter) {
				dateFormatter.value(property.value().toString());
				return dateFormatter.getVarDate(property.isLocal());
			}
		}
		
		//Check if there is embedded object
		Object v = property.value();
		// An embedded COM object that supports ISWbemObject is returned wrapped. If queryInterface
		// throws, the raw COM object is returned instead.
		if(v instanceof Com4jObject){			
			try {
				ISWbemObject obj = ((Com4jObject) v).queryInterface(ISWbemObject.class);
				return new Com4JWMIObject(obj);
			}catch (Exception e){
				return v;
			}
		}
		return v;
	}	
	
	private synchronized ISWbemQualifier getCom4JQualifier(String qualifierName){		
		try {
			// Flags 0. Any exception here, including a missing qualifier, is logged at info level
			// and turned into null, which every caller treats as "absent".
			return com4JQualifiers.item(qualifierName, 0);
		}catch(Exception e){
			if(WMICorePlugin.LOG.isInfoEnabled())
				WMICorePlugin.LOG.info(new StringBuilder().append("The qualifier ").append(qualifierName).append(" is not existes").toString());
			return null;
		}		
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getQualifier(java.lang.String)
	 */	
	public synchronized AWMIQualifier getQualifier(String qualifierName) {
		ISWbemQualifier com4jQu = getCom4JQualifier(qualifierName);		
		// The returned wrapper holds copied values, because its constructor has already disposed
		// the COM qualifier.
		if(com4jQu != null) return new Com4JWMIQualifier(com4jQu);		
		return null;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#dispose()
	 */	
	public void dispose() {
		// Releases the shared qualifier set first, then the property.
		com4JQualifiers.dispose();
		property.dispose();
	}
	
	
	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIProperty#getCimType()
	 */	
	public int getCimType(){
		// Returns the numeric COM value of the CIM type rather than the enum.
		return property.cimType().comEnumValue();
	}
}
