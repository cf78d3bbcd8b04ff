package ae.galdetor.arena.configurationManager.enterprise;

/**
 * Whether a request creates or removes the entry it carries.
 */
public enum CreationOperation {
	CREATE, DELETE
}
