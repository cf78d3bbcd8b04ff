package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;

/**
 * Asks for content read from a device to be stored as a revision of a file (its history and data
 * chunks); the stored or reused history is the result.
 */
public class SaveContentEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private CMFile file;
	private CMFileHistory history;
	private Long userId;
	private byte[] content;
	private Integer flag;
	private String version;
	private boolean needSave;

	public SaveContentEvent() {
	}

	public SaveContentEvent(CMFile file, Long userId, byte[] content, int flag) {
		this.file = file;
		this.userId = userId;
		this.content = content;
		this.flag = flag;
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

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isNeedSave() {
		return needSave;
	}

	public void setNeedSave(boolean needSave) {
		this.needSave = needSave;
	}
}
