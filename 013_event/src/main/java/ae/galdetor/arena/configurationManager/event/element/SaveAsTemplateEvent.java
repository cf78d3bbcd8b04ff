/*
 * Carries a file, a history entry and the requesting user id as a synchronous event. Neither
 * constructor sets a timeout or audit details, so the superclass defaults apply.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;

public class SaveAsTemplateEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -5749822704622498036L;
	private CMFile file;
	private CMFileHistory history;
	private Long userId;
	
	public SaveAsTemplateEvent(){}
	
	public SaveAsTemplateEvent(CMFile file,CMFileHistory history,Long userId){
		setFile(file);
		setHistory(history);
		setUserId(userId);
	}

	public CMFile getFile() {
		return file;
	}

	public void setFile(CMFile file) {
		this.file = file;
	}

	public CMFileHistory getHistory() {
		return history;
	}

	public void setHistory(CMFileHistory history) {
		this.history = history;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
