package ae.galdetor.arena.mibparser.mibtree.node;

import java.util.List;
import java.util.Map;

/**
 * This is object represents actual data of a variable type node  in tree
 *
 */
public class VariableTypeMibNode extends NonTrapTypeMibNode {
	/** enums of value */
	private Map<String, String> valueEnum;
	/** range of values */
	private List<String> range;
	
	/**
	 * @param oidStr oid string of the node
	 */
	public VariableTypeMibNode(final String oidStr) {
		super(oidStr);
	}

	/**
	 * @return the valueEnum
	 */
	public Map<String, String> getValueEnum() {
		return valueEnum;
	}

	/**
	 * @param valueEnum the valueEnum to set
	 */
	public void setValueEnum(final Map<String, String> valueEnum) {
		// Stores the caller's map itself, so later changes to it show through here; null until
		// set.
		this.valueEnum = valueEnum;
	}

	/**
	 * @return the range
	 */
	public List<String> getRange() {
		return range;
	}

	/**
	 * @param range the range to set
	 */
	public void setRange(final List<String> range) {
		// Stores the caller's list itself, not a copy; null until set.
		this.range = range;
	}
}
