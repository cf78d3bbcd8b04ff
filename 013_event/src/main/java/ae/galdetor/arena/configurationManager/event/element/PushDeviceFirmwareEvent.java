/*
 * Describes a firmware file to push to one device address. It travels as an asynchronous event,
 * not on the synchronous configuration-manager path. The full constructor records the address,
 * file, destination name and type, and adds an audit description built from the name and address.
 * Port, option, reboot choices, reboot date and user are set afterwards through setters, and no
 * timeout is set here.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.common.event.user.audit.AuditableEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.event.Messages;

import java.util.Date;

import org.eclipse.osgi.util.NLS;

public class PushDeviceFirmwareEvent extends ArenaAsynchronousEvent {
	
	private static final long serialVersionUID = -4018681377362346923L;
	private String ipAddress;
	private CMFile file;
	private String destFileName;
	private Integer option;
	private String port;
	/**
	 * Both start false and are set independently through their own setters.
	 */
	private boolean nextReboot, rebootNow;
	private Long userId;
	private Integer fileType;
	/**
	 * Null unless setRebootDate is called; the setter keeps the passed Date object itself, so
	 * later changes to that object show up here.
	 */
	private Date rebootDate; 
	
	public PushDeviceFirmwareEvent(){
	}

	public PushDeviceFirmwareEvent(String ipAddress, CMFile file, String fileName, Integer fileType){
		// The no-arg constructor adds nothing, so superclass defaults stay in place before the
		// fields are filled.
		this();
		setIpAddress(ipAddress);
		setFile(file);
		setDestFileName(fileName);
		setFileType(fileType);
		// Creates audit details only when the superclass left none, so existing details are reused
		// and only their description is overwritten.
		if(getAuditableDetails() == null)
			setAuditableDetails(new AuditableEvent());
		// The description uses fileName, not file, so a null file does not fail here; the bind
		// arguments are fileName first, then ipAddress.
		getAuditableDetails().setActionDescription(NLS.bind(Messages.UPLOAD_FILE, fileName, ipAddress));
	}
	
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public CMFile getFile() {
		return file;
	}

	public void setFile(CMFile file) {
		this.file = file;
	}

	public String getDestFileName() {
		return destFileName;
	}

	public void setDestFileName(String destFileName) {
		this.destFileName = destFileName;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public Integer getOption() {
		return option;
	}

	public void setOption(Integer option) {
		this.option = option;
	}

	public boolean isNextReboot() {
		return nextReboot;
	}

	public void setNextReboot(boolean nextReboot) {
		this.nextReboot = nextReboot;
	}

	public boolean isRebootNow() {
		return rebootNow;
	}

	public void setRebootNow(boolean rebootNow) {
		this.rebootNow = rebootNow;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}	

	public Date getRebootDate() {
		return rebootDate;
	}

	public void setRebootDate(Date rebootDate) {
		this.rebootDate = rebootDate;
	}

}
