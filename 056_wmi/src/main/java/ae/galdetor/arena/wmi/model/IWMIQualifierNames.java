/*
 * Qualifier names as string constants, used to look up property metadata by name: display name,
 * write access, description, length and value limits, units, value maps and the key flag.
 */
package ae.galdetor.arena.wmi.model;

public interface IWMIQualifierNames {
	
	public static final String DISPLAY_NAME_QU = "DisplayName";
	public static final String WITE_ACCESS_QU = "write";
	public static final String DESCRIPTION_QU = "Description";
	public static final String MAX_LEN_QU = "MaxLen";
	public static final String MIN_VALUE_QU = "MinValue";
	public static final String MAX_VALUE_QU = "MaxValue";
	public static final String UNIT_QU = "Units";
	public static final String VALUE_MAP_QU = "ValueMap";
	public static final String VALUES_QU = "Values";
	public static final String KEY_QU = "Key";
}
