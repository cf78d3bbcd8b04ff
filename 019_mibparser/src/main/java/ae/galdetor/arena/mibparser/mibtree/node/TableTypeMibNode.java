package ae.galdetor.arena.mibparser.mibtree.node;

/**
 * This is object represents actual data of a table type node in tree
 *
 */
public class TableTypeMibNode extends NonTrapTypeMibNode {
	/**
	 * @param oidStr oid string of the node
	 */
	public TableTypeMibNode(final String oidStr) {
		// Adds no fields; the class alone marks the node as a table.
		super(oidStr);
	}
}
