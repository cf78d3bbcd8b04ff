package ae.galdetor.arena.mibparser.mibtree.node;

/**
 * This is object represents actual data of a row type node in tree
 *
 */
public class RowTypeMibNode extends NonTrapTypeMibNode {
	/**
	 * @param oidStr oid string of the node
	 */
	public RowTypeMibNode(final String oidStr) {
		// Adds no fields; the class alone marks the node as a table row.
		super(oidStr);
	}
}
