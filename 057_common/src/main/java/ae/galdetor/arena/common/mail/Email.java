package ae.galdetor.arena.common.mail;

import java.io.File;
import java.io.Serializable;

/**
 * A mail to send: recipients, sender, subject, body and files to attach.
 */
public class Email implements Serializable {

	private static final long serialVersionUID = 1L;

	private String[] to;
	private String from;
	private String[] cc;
	private String[] bcc;
	private String subject;
	private String body;
	private File[] attachements;

	public Email(String[] to, String from, String[] cc, String[] bcc, String subject, String body) {
		this.to = to;
		this.from = from;
		this.cc = cc;
		this.bcc = bcc;
		this.subject = subject;
		this.body = body;
	}

	public String[] getTo() {
		return to;
	}

	public String getFrom() {
		return from;
	}

	public String[] getCc() {
		return cc;
	}

	public String[] getBcc() {
		return bcc;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public File[] getAttachements() {
		return attachements;
	}

	public void setAttachements(File[] attachements) {
		this.attachements = attachements;
	}
}
