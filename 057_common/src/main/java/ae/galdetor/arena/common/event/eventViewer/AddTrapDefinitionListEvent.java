package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.eventViewer.TrapDefinitionFileDetails;
import java.util.List;

/**
 * Uploads trap definition (MIB) files and loads their traps; the answer holds the parser's messages.
 */
public class AddTrapDefinitionListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<TrapDefinitionFileDetails> tdFileContentsList;
	private List<String> errMsgList;

	public List<TrapDefinitionFileDetails> getTdFileContentsList() {
		return tdFileContentsList;
	}

	public void setTdFileContentsList(List<TrapDefinitionFileDetails> tdFileContentsList) {
		this.tdFileContentsList = tdFileContentsList;
	}

	public List<String> getErrMsgList() {
		return errMsgList;
	}

	public void setErrMsgList(List<String> errMsgList) {
		this.errMsgList = errMsgList;
	}

}
