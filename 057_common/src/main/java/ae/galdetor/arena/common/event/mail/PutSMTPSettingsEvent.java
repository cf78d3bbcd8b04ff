package ae.galdetor.arena.common.event.mail;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.mail.SmtpSettings;

/**
 * Stores the SMTP settings.
 */
public class PutSMTPSettingsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SmtpSettings smtpSettings;

	public PutSMTPSettingsEvent() {
	}

	public PutSMTPSettingsEvent(SmtpSettings smtpSettings) {
		this.smtpSettings = smtpSettings;
	}

	public SmtpSettings getSmtpSettings() {
		return smtpSettings;
	}

	public void setSmtpSettings(SmtpSettings smtpSettings) {
		this.smtpSettings = smtpSettings;
	}
}
