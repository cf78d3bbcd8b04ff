package ae.galdetor.arena.networkManager.db.model;

import java.io.Serializable;

/** A named key/value setting of an active monitor. */
public class ActiveMonitorPropertyParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;
	private String name;
	private String description;
	private int dataType;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The data type code of the value (ArenaDataType). */
	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
}
