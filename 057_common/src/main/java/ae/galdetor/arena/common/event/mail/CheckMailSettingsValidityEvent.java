package ae.galdetor.arena.common.event.mail;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.mail.SmtpSettings;

/**
 * Asks the server to send a test mail with these SMTP settings; the result is true when sent.
 */
public class CheckMailSettingsValidityEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SmtpSettings smtpSettings;

	public CheckMailSettingsValidityEvent() {
	}

	public CheckMailSettingsValidityEvent(SmtpSettings smtpSettings) {
		this.smtpSettings = smtpSettings;
	}

	public SmtpSettings getSmtpSettings() {
		return smtpSettings;
	}

	public void setSmtpSettings(SmtpSettings smtpSettings) {
		this.smtpSettings = smtpSettings;
	}

}
