/*
 * Translates between type names and integer type codes through one static name-to-code map filled
 * once when the class loads. getType and isValidType both trim and upper-case the name before the
 * lookup, so matching ignores case and surrounding spaces. getTypeName goes the other way by
 * scanning the map. Several names share a code, so the two directions do not always round-trip to
 * the same name.
 */
package ae.galdetor.arena.oda.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DataTypes
{

	public static final int BIG_DECIMAL = 2;
	public static final int BIG_INTEGER = 2;
	public static final int BINARY = -3;
	public static final int BLOB = 2004;
	public static final int BOOLEAN = -7;
	public static final int BYTE = -6;
	public static final int CALENDAR_DATE = 91;
	public static final int CALENDAR = 93;
	public static final int CHARACTER = 1;
	public static final int CLOB = 2005;
	public static final int DATE = 91;
	public static final int DOUBLE = 8;
	public static final int FLOAT = 6;
	public static final int INTEGER = 4;
	public static final int LONG = 3;
	public static final int SHORT = 5;
	public static final int STRING = 12;
	public static final int TIMESTAMP = 93;
	public static final int BIGINT = -5;
	public static final int TIME = 92;

	/**
	 * Keyed by upper-case name; values repeat, e.g. BIG_DECIMAL and BIG_INTEGER both map to 2.
	 */
	private static Map<String, Integer> typeStringIntPair = new HashMap<String, Integer>();

	static
	{
		typeStringIntPair.put("BIG_DECIMAL", BIG_DECIMAL);
		typeStringIntPair.put("BIG_INTEGER", BIG_INTEGER);
		typeStringIntPair.put("BINARY", BINARY);
		typeStringIntPair.put("BLOB", BLOB);
		typeStringIntPair.put("BOOLEAN", BOOLEAN);
		typeStringIntPair.put("BYTE", BYTE);
		typeStringIntPair.put("CALENDAR_DATE", CALENDAR_DATE);
		typeStringIntPair.put("CALENDAR", CALENDAR);
		typeStringIntPair.put("CHARACTER", CHARACTER);
		typeStringIntPair.put("CLOB", CLOB);
		typeStringIntPair.put("DATE", DATE);
		typeStringIntPair.put("DOUBLE", DOUBLE);
		typeStringIntPair.put("FLOAT", FLOAT);
		typeStringIntPair.put("INTEGER", INTEGER);
		typeStringIntPair.put("LONG", LONG);
		typeStringIntPair.put("SHORT", SHORT);
		typeStringIntPair.put("STRING", STRING);
		typeStringIntPair.put("TIMESTAMP", TIMESTAMP);
		typeStringIntPair.put("TIME", TIME);
		typeStringIntPair.put("BIGINT", BIGINT);
	}

	/**
	 * A name such as " date " becomes "DATE" and yields 91; unknown names fall back to STRING
	 * (12), and a null name throws NullPointerException from trim.
	 */
	public static int getType(String typeName)
	{
		String preparedTypeName = typeName.trim().toUpperCase();
		if (typeStringIntPair.containsKey(preparedTypeName))
		{
			return typeStringIntPair.get(preparedTypeName).intValue();
		}
		return STRING;
	}

	/**
	 * Linear scan for the first key whose code equals type; for a shared code such as 93, HashMap
	 * iteration order decides between CALENDAR and TIMESTAMP. A code absent from the map returns
	 * "STRING".
	 */
	public static String getTypeName(int type)
	{
		Iterator<String> it = typeStringIntPair.keySet().iterator();
		String key;
		do
		{
			if (!it.hasNext())
			{
				return "STRING";
			}
			key = it.next();
		} while (typeStringIntPair.get(key).intValue() != type);
		return key;
	}

	/**
	 * Tells whether getType would find a real entry rather than reach its STRING fallback.
	 */
	public static boolean isValidType(String typeName)
	{
		return typeStringIntPair.containsKey(typeName.trim().toUpperCase());
	}

	private DataTypes()
	{
	}
}
