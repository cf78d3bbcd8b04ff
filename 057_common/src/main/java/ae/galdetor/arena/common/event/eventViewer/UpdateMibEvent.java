package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Uploads a MIB (content) to update the loaded trap definitions; internal MIBs go to the MIB bundle's folder.
 */
public class UpdateMibEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private byte[] content;
	private boolean internal;
	private List<String> errMsgList;

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public boolean isInternal() {
		return internal;
	}

	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	public List<String> getErrMsgList() {
		return errMsgList;
	}

	public void setErrMsgList(List<String> errMsgList) {
		this.errMsgList = errMsgList;
	}

}
