/*
 * Carries a CMFile and its operation kind as a synchronous event, together with a list of files
 * that starts empty rather than null.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFile;

import java.util.ArrayList;
import java.util.List;

public class ConfigFileEvent extends ArenaSynchronousEvent {
	
	private static final long serialVersionUID = 709727709273588704L;
	private CMFile element;
	private ConfigCRUD action;
	/**
	 * Non-null until setFileList replaces it, so callers can add to it directly.
	 */
	private List<CMFile>  fileList= new ArrayList<CMFile>();
	public ConfigFileEvent(){
		// Every instance gets a timeout of 30000, because the element constructor calls this()
		// first.
		setTimeout(30000);
	}
	
	public ConfigFileEvent(CMFile element, ConfigCRUD action){
		this();
		setElement(element);
		setAction(action);
	}		

	public CMFile getElement() {
		return element;
	}

	public void setElement(CMFile element) {
		this.element = element;
	}

	public ConfigCRUD getAction() {
		return action;
	}

	public void setAction(ConfigCRUD action) {
		this.action = action;
	}

	public List<CMFile> getFileList() {
		return fileList;
	}

	public void setFileList(List<CMFile> fileList) {
		this.fileList = fileList;
	}

}
