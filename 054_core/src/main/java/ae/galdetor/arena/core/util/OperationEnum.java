package ae.galdetor.arena.core.util;

/**
 * The mib-browser operation a helper runs; it decides how a walk treats values outside its root.
 */
public enum OperationEnum {
	/** values outside the root end the walk and an out-of-root first answer is an error */
	GET_SUBTREE,
	/** every answered value is kept, without a subtree check */
	WALK
}
