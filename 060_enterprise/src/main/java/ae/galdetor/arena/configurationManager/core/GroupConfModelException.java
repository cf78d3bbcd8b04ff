package ae.galdetor.arena.configurationManager.core;

import java.util.ArrayList;
import java.util.List;

public class GroupConfModelException extends ConfModelException {

	private static final long serialVersionUID = 1L;

	public GroupConfModelException(String message) {
		super(message);
	}

	private final List<ConfModelException> exceptions = new ArrayList<ConfModelException>();

	/** Adds an error met while the group of operations went on. */
	public void addException(ConfModelException e) {
		exceptions.add(e);
	}
}
