package ae.galdetor.arena.mibparser.mibtree.node;

/**
 * This is object represents actual data of a branch type node  in tree
 *
 */
public class BranchTypeMibNode extends MibNode {
	/** to hold leaf */
	private boolean leaf;
	
	/**
	 * @param oidStr oid string of the node
	 */
	public BranchTypeMibNode(final String oidStr) {
		super(oidStr);
	}

	/**
	 * @return the leaf
	 */
	public boolean isLeaf() {
		// Stays false until setLeaf is called.
		return leaf;
	}

	/**
	 * @param leaf the leaf to set
	 */
	public void setLeaf(final boolean leaf) {
		this.leaf = leaf;
	}
}
