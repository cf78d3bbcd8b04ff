package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.util;

import ae.galdetor.arena.common.dde.annotation.DDEActionArgument;
import ae.galdetor.arena.common.dde.annotation.DDESetAction;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.enterprise.AbstractCompoundInstanceDeviceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * <p/>
 * The purpose of this class is to provide utilities for DDE reflective
 * drivers, So that they could reuse generic methods.
 * 
 */
public class ReflectiveHelper {

	/**
	 * String representing a boolean true Value in DDE format
	 */
	public static final String BOOLEAN_VALUE_TRUE = "1";
	/**
	 * String representing a boolean false Value in DDE format
	 */
	public static final String BOOLEAN_VALUE_FALSE = "0";
	/**
	 * Invalid pair of attributes
	 */
	public final static SPair<String, String> NO_CONFIG = new SPair<String, String>();

	/**
	 * Configuration class could contain index(es) (table instances) which could
	 * be used as arguments in snmp command
	 * 
	 * @return list of index(es) extracted from the given configuration
	 *         Object
	 * 
	 */
	public static List<Integer> extractIndexParameters(Object config) {

		// Never returns null: a config that is not an AbstractCompoundInstanceDeviceInfo yields an
		// empty list, so callers can always iterate.
		List<Integer> indexesArguments = new ArrayList<Integer>();
		
		if (config instanceof AbstractCompoundInstanceDeviceInfo) {
			int[] indexes = ((AbstractCompoundInstanceDeviceInfo) config).getIndexes();
			// Indexes are copied in the same order as getIndexes() returns them.
			for (int i = 0; i < indexes.length; i++) {
				indexesArguments.add(indexes[i]);
			}

			return indexesArguments;
		}
		{
			return indexesArguments;
		}
		
	}

	/**
	 * <p>
	 * Extracts the fields to be set by SNMP, And order them in case the order
	 * rule is used.
	 * </p>
	 * <p>
	 * Fields are taken in declaration order. But for successful set some fields
	 * should be taken first compared to others, For this reason, if
	 * {@link DDESetAction#orderedSnmpSet()} returns true then fields will be
	 * sorted by their {@link DDEActionArgument#order()}
	 * </p>
	 * 
	 * @param config
	 *            The config object where the field reside
	 * @return The fields to be set, in suitable order for set operation
	 */
	public static Field[] prepareSnmpFields(Object config) {

		List<Field> orderedFields = new ArrayList<Field>();
		Class<? extends Object> clazz = config.getClass();
		// Only classes annotated with DDESetAction take part in a set; any other class gives an
		// empty array.
		DDESetAction ddeAction = clazz.getAnnotation(DDESetAction.class);
		if(ddeAction == null)
			return orderedFields.toArray(new Field[0]);

		Assert.isNotNull(config);

		Field[] fieldsToScan = config.getClass().getDeclaredFields();

		for (Field field : fieldsToScan) {
			DDEActionArgument ddeActionAnnotation = field
					.getAnnotation(DDEActionArgument.class);
			// A field is kept only if it carries DDEActionArgument and its setOperation() is true.
			if (ddeActionAnnotation != null
					&& ddeActionAnnotation.setOperation()) {
				orderedFields.add(field);
			}
		}
		// Without orderedSnmpSet the order from getDeclaredFields is kept. Collections.sort is
		// stable, so fields with equal order() keep their relative position.
		if(ddeAction.orderedSnmpSet())
			Collections.sort(orderedFields, new Comparator<Field>() {
				public int compare(Field o1, Field o2) {
					// The annotation is present here because only annotated fields were added. The
					// sort is ascending: orders 3 and 1 compare as 2, so the field with order 1
					// comes first.
					return o1.getAnnotation(DDEActionArgument.class).order()
							- o2.getAnnotation(DDEActionArgument.class).order();
				}
			});

		return orderedFields.toArray(new Field[0]);
	}

	/**
	 * Get the snmp parameters name and value of the given config
	 * 
	 * @return A pair with the key as the parameter name and the value is its
	 *         corresponding value
	 */
	public static SPair<String, String> extractSnmpAttributes(Field field,
			Object config) throws Exception {

		SPair<String, String> parameters = new SPair<String, String>();

		Class<?> type = field.getType();

		DDEActionArgument ddeActionArguemntAnnotation = field
				.getAnnotation(DDEActionArgument.class);

		// A field without the annotation gives a pair whose first and second are not set here.
		if (ddeActionArguemntAnnotation == null)
			return parameters;

		// Lets private config fields be read.
		field.setAccessible(true);

		parameters.first = ddeActionArguemntAnnotation.argumentName();
		// Enumeration
		if (type.isEnum()) {
			// Enums are sent as their ordinal, so reordering enum constants changes the value sent
			// to the device.
			parameters.second = String.valueOf((((Enum<?>) field.get(config)))
					.ordinal());
		}
		// Boolean
		else if (type == Boolean.class || type == boolean.class) {
			// Booleans are sent as "1" or "0", the DDE constants above.
			if (Boolean.TRUE.equals(field.get(config))) {
				parameters.second = BOOLEAN_VALUE_TRUE;
			} else {
				parameters.second = BOOLEAN_VALUE_FALSE;
			}
		}
		// Integer, String and others
		else {
			// Other types use String.valueOf, so a null value becomes the text "null".
			parameters.second = String.valueOf(field.get(config));
		}

		return parameters;
	}
}
