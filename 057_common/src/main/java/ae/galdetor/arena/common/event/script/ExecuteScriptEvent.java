package ae.galdetor.arena.common.event.script;

import java.util.Date;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Runs a script file with arguments for a user.
 */
public class ExecuteScriptEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String username;
	private String scriptFileName;
	private Map<String, Object> arguments;
	private Date date;

	public ExecuteScriptEvent() {
	}

	public ExecuteScriptEvent(String username, String scriptFileName, Map<String, Object> arguments, Date date) {
		this.username = username;
		this.scriptFileName = scriptFileName;
		this.arguments = arguments;
		this.date = date;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getScriptFileName() {
		return scriptFileName;
	}

	public void setScriptFileName(String scriptFileName) {
		this.scriptFileName = scriptFileName;
	}

	public Map<String, Object> getArguments() {
		return arguments;
	}

	public void setArguments(Map<String, Object> arguments) {
		this.arguments = arguments;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
