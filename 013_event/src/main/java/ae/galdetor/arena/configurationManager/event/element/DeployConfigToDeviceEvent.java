/*
 * Carries raw configuration bytes and the requesting user id for a device address as a synchronous
 * configuration-manager event. The full constructor passes the address and flag to the superclass,
 * writes an audit description from the template name and address, and sets a timeout of 35000.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.user.audit.AuditableEvent;
import ae.galdetor.arena.configurationManager.event.Messages;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import org.eclipse.osgi.util.NLS;

public class DeployConfigToDeviceEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = -6056788095171687274L;
	private byte[] content;
	private Long userId;
	
	public DeployConfigToDeviceEvent() {

	}

	public DeployConfigToDeviceEvent(String ipAddress, String template, Integer flag, byte[] content, Long userId) {
		super(ipAddress, flag);
		setContent(content);
		setUserId(userId);
		
		// Keeps any audit details the superclass already set and creates them only when absent, so
		// the next line never dereferences null.
		if(getAuditableDetails() == null)
			setAuditableDetails(new AuditableEvent());
		getAuditableDetails().setActionDescription(NLS.bind(Messages.UPLOAD_FILE, template, ipAddress));
		setTimeout(35000);
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
