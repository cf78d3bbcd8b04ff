package ae.galdetor.arena.common.eventViewer;

import java.io.Serializable;


/**
 * A trap definition file uploaded by a client: its name and contents.
 */
public class TrapDefinitionFileDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private byte[] contents;

	public TrapDefinitionFileDetails() {
	}

	public TrapDefinitionFileDetails(String name, byte[] contents) {
		this.name = name;
		this.contents = contents;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getContents() {
		return contents;
	}

	public void setContents(byte[] contents) {
		this.contents = contents;
	}

}
