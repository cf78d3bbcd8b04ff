package ae.galdetor.arena.mibparser.mibtree.node;

/**
 * This is object represents actual data of a tree node
 *
 */
public class MibNode {
	/** oid string of the node */
	private String oidStr;
	/** name of the node */
	private String nodeName;
	/** module name which the node belongs to */
	private String moduleName;
	
	/**
	 * Constructor used for creating a MibNode object
	 * 
	 * @param oidStr oid string of the node, prefixed with "." if missing
	 */
	public MibNode(final String oidStr) {
		// Normalises the OID to a leading dot, so "1.3.6" and ".1.3.6" are stored alike as
		// ".1.3.6"; a null oidStr throws NullPointerException.
		if (!oidStr.startsWith(".")) {
			this.oidStr = "." + oidStr;
		} else {
			this.oidStr = oidStr;
		}
	}

	/**
	 * @return the oidStr
	 */
	public String getOidStr() {
		return oidStr;
	}

	/**
	 * @return the nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @param nodeName the nodeName to set
	 */
	public void setNodeName(final String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @return the moduleName
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * @param moduleName the moduleName to set
	 */
	public void setModuleName(final String moduleName) {
		this.moduleName = moduleName;
	}
}
