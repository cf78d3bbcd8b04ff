package ae.galdetor.arena.configurationManager.core;

import java.io.Serializable;

/**
 * An element of the configuration tree (a category or a file) that a request names.
 */
public interface IConfElement extends Serializable {

	Long getId();

	String getName();
}
