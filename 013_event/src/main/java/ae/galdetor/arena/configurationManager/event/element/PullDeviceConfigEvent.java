/*
 * Asks for a configuration file to be fetched from a device as a synchronous configuration-manager
 * event. The full constructor passes the address and file type to the superclass, records the
 * target element and user, writes an audit description from the element's name and the address,
 * and sets a timeout of 22000.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.user.audit.AuditableEvent;
import ae.galdetor.arena.configurationManager.core.IConfElement;
import ae.galdetor.arena.configurationManager.event.Messages;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import org.eclipse.osgi.util.NLS;

public class PullDeviceConfigEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 7000897263454809217L;
	private IConfElement  file;
	/**
	 * The full constructor passes fileType only to the superclass, so this field stays null until
	 * setFileType is called.
	 */
	private Integer fileType;
	private Long userId;
	/**
	 * False after either constructor; it changes only through setNeedSave.
	 */
	private boolean needSave;
	
	public PullDeviceConfigEvent(){
		needSave = false;
	}

	public PullDeviceConfigEvent(String deviceIp, IConfElement file, Integer fileType, Long userId){
		super(deviceIp, fileType);
		setFile(file);
		setUserId(userId);
		if(getAuditableDetails() == null)
			setAuditableDetails(new AuditableEvent());
		// file must be non-null here because its name is read for the description.
		getAuditableDetails().setActionDescription(NLS.bind(Messages.DOWNLOAD_FILE, file.getName(), deviceIp));
		setTimeout(22000);
		needSave = false;
	}
	
	public IConfElement getFile() {
		return file;
	}

	public void setFile(IConfElement file) {
		this.file = file;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public boolean isNeedSave() {
		return needSave;
	}

	public void setNeedSave(boolean needSave) {
		this.needSave = needSave;
	}
	
}
