package ae.galdetor.arena.common;

/**
 * The data types of user parameters, with the number each is stored as.
 */
public enum ArenaDataType {
	String_Type(0), Integer_Type(1), Long_Type(2), Double_Type(3), Boolean_Type(4), Date_Type(5);

	private final int dataTypeNumber;

	private ArenaDataType(int dataTypeNumber) {
		this.dataTypeNumber = dataTypeNumber;
	}

	public int getDataTypeNumber() {
		return dataTypeNumber;
	}

	/**
	 * The type of a name as written in a plug-in: the constant name or its first part ("Integer"
	 * or "Integer_Type"), case ignored; String_Type for an unknown name.
	 */
	public static ArenaDataType getTypeFromString(String name) {
		if (name != null) {
			for (ArenaDataType type : values()) {
				if (type.name().equalsIgnoreCase(name.trim()) || type.name().split("_")[0].equalsIgnoreCase(name.trim())) {
					return type;
				}
			}
		}
		return String_Type;
	}
}
