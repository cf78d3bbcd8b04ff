package ae.galdetor.arena.mibparser.mibtree.node;

import ae.galdetor.arena.mibparser.mibtree.MibAccessTypeEnum;

/**
 * This is object represents actual data of a non trap type node in tree
 *
 */
public class NonTrapTypeMibNode extends MibNode {
	/** syntax of the mib node */
	private String syntax;
	/** access type of mib node */
	private MibAccessTypeEnum access;
    /** status of the mib node */
	private String status;
	/** mib indexes */
	private String indexes;
    /** mib node augments which helps for inheriting indexes */
	private String augments;
    /** mib node description */
	private String description;
	/** to hold indexes */	
	private boolean hasIndexes;
	
	/**
	 * @param oidStr oid string of the node
	 */
	public NonTrapTypeMibNode(final String oidStr) {
		// All fields stay null or false until their setters are called.
		super(oidStr);
	}

	/**
	 * @return the syntax
	 */
	public String getSyntax() {
		return syntax;
	}

	/**
	 * @param syntax the syntax to set
	 */
	public void setSyntax(final String syntax) {
		this.syntax = syntax;
	}

	/**
	 * @return the access
	 */
	public MibAccessTypeEnum getAccess() {
		return access;
	}

	/**
	 * @param access the access to set
	 */
	public void setAccess(final String access) {
		// Only the converted enum is kept, not the given text, so getAccess returns whatever
		// getEnumByType produced.
		this.access = MibAccessTypeEnum.getEnumByType(access);
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(final String status) {
		this.status = status;
	}

	/**
	 * @return the indexes
	 */
	public String getIndexes() {
		return indexes;
	}

	/**
	 * @param indexes the indexes to set
	 */
	public void setIndexes(final String indexes) {
		this.indexes = indexes;
	}

	/**
	 * @return the augments
	 */
	public String getAugments() {
		return augments;
	}

	/**
	 * @param augments the augments to set
	 */
	public void setAugments(final String augments) {
		this.augments = augments;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * @return the hasIndexes
	 */
	public boolean hasIndexes() {
		// This flag is set on its own and is not derived from indexes; setIndexes leaves it
		// unchanged, and it stays false until set.
		return hasIndexes;
	}
	
	/**
	 * @param hasIndexes the hasIndexes to set
	 */
	public void setHasIndexes(final boolean hasIndexes) {
		this.hasIndexes = hasIndexes;
	}
}
