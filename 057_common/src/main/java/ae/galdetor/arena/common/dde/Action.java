package ae.galdetor.arena.common.dde;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A device action: its name and method as named in the driver (DDX) files and its arguments,
 * which fill the ${name} placeholders of the driver commands.
 */
public class Action implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String method;
	private Map<String, Object> args = new HashMap<String, Object>();

	public Action() {
	}

	public Action(String name, String method) {
		this.name = name;
		this.method = method;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Map<String, Object> getArgs() {
		return args;
	}

	public void setArgs(Map<String, Object> args) {
		this.args = args;
	}

	/** The argument as text, or null when absent. */
	public String getArg(String key) {
		Object value = args.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public void setArg(String key, Object value) {
		args.put(key, value);
	}

	public Set<String> getArgKeys() {
		return args.keySet();
	}

	/** An action with only its name: the driver's "set" command, as for the actions built from a name alone. */
	public Action(String name) {
		this(name, "set");
	}
}
