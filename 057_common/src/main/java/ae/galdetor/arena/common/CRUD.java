package ae.galdetor.arena.common;

/**
 * What a request does with the object it carries.
 */
public enum CRUD {
	Create, Read, Update, Delete
}
