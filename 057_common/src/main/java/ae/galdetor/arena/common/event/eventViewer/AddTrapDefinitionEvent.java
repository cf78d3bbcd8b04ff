package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.eventViewer.TrapDefinitionFileDetails;

/**
 * Uploads one trap definition (MIB) file to the server's trapd folder.
 */
public class AddTrapDefinitionEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private TrapDefinitionFileDetails trapDefinitionFileDetails;
	private String fileName;

	public TrapDefinitionFileDetails getTrapDefinitionFileDetails() {
		return trapDefinitionFileDetails;
	}

	public void setTrapDefinitionFileDetails(TrapDefinitionFileDetails trapDefinitionFileDetails) {
		this.trapDefinitionFileDetails = trapDefinitionFileDetails;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
