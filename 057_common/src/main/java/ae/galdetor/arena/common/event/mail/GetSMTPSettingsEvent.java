package ae.galdetor.arena.common.event.mail;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.mail.SmtpSettings;

/**
 * Asks for the SMTP settings; the answer's result is a SmtpSettings.
 */
public class GetSMTPSettingsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	@Override
	public SmtpSettings getResult() {
		return (SmtpSettings) super.getResult();
	}
}
