/*
 * Asks for a stored configuration history entry to be sent to a device under a destination file
 * name, as a synchronous configuration-manager event. The full constructor passes the address and
 * file type to the superclass, writes an audit description from the destination name and address,
 * and sets a timeout of 22000.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.user.audit.AuditableEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.Messages;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import org.eclipse.osgi.util.NLS;

public class PushDeviceConfigEvent extends SynchronousConfigurationManagerEvent {
	
	private static final long serialVersionUID = -9100105956776262720L;
	/**
	 * The accessor names keep this spelling, so getHistoy and setHistoy are the access points.
	 */
	private CMFileHistory histoy;
	private String destFileName;
	/**
	 * No constructor sets this; it stays null until setUserId is called.
	 */
	private Long userId;
	
	public PushDeviceConfigEvent(){
		
	}

	public PushDeviceConfigEvent(String deviceIp, CMFileHistory history, Integer fileType, String destFileName){
		super(deviceIp, fileType);
		setHistoy(history);
		setDestFileName(destFileName);
		if(getAuditableDetails() == null)
			setAuditableDetails(new AuditableEvent());
		getAuditableDetails().setActionDescription(NLS.bind(Messages.UPLOAD_FILE, destFileName, deviceIp));
		setTimeout(22000);
	}
	
	public CMFileHistory getHistoy() {
		return histoy;
	}

	public void setHistoy(CMFileHistory histoy) {
		this.histoy = histoy;
	}

	public String getDestFileName() {
		return destFileName;
	}

	public void setDestFileName(String destFileName) {
		this.destFileName = destFileName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
