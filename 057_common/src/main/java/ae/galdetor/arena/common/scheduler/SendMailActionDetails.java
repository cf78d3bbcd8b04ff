package ae.galdetor.arena.common.scheduler;


/**
 * The mail a SendMailAction sends; empty subject and body take the event's values.
 */
public class SendMailActionDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private String[] emailTo;
	private String[] emailCc;
	private String[] emailBcc;
	private String emailSubject;
	private String emailBody;

	public String[] getEmailTo() {
		return emailTo;
	}

	public void setEmailTo(String[] emailTo) {
		this.emailTo = emailTo;
	}

	public String[] getEmailCc() {
		return emailCc;
	}

	public void setEmailCc(String[] emailCc) {
		this.emailCc = emailCc;
	}

	public String[] getEmailBcc() {
		return emailBcc;
	}

	public void setEmailBcc(String[] emailBcc) {
		this.emailBcc = emailBcc;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public String getEmailBody() {
		return emailBody;
	}

	public void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}

	public SendMailActionDetails() {
		super("ae.galdetor.arena.server.notifications.SendMailAction");
	}
}
