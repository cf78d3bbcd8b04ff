package ae.galdetor.arena.common.mail;

import ae.galdetor.arena.common.exception.ArenaException;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends an Email through the SMTP server of the settings (javax.mail).
 */
public class EmailSender {

	private static final Log log = LogFactory.getLog(EmailSender.class);

	private final Email email;
	private final SmtpSettings settings;
	private final MimeMessage message;
	private String contentType = "text/plain; charset=UTF-8";
	private boolean successful;
	private Exception thrownException;

	public EmailSender(Email email, SmtpSettings settings) {
		this.email = email;
		this.settings = settings;
		Properties props = new Properties();
		String protocol = settings.isSsl() ? "smtps" : "smtp";
		props.put("mail.transport.protocol", protocol);
		props.put("mail." + protocol + ".host", String.valueOf(settings.getHost()));
		props.put("mail." + protocol + ".port", String.valueOf(settings.getPort()));
		props.put("mail." + protocol + ".auth", String.valueOf(settings.isAuthenticate()));
		Session session = Session.getInstance(props, settings.isAuthenticate() ? new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(EmailSender.this.settings.getUser(), EmailSender.this.settings.getPassword());
			}
		} : null);
		this.message = new MimeMessage(session);
	}

	public MimeMessage getMessage() {
		return message;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/** What made the last send fail, or null. */
	public Exception getThrownException() {
		return thrownException;
	}

	public boolean isSuccessful() {
		return successful;
	}

	/**
	 * Sends the mail; a failure is thrown as an ArenaException and leaves isSuccessful false.
	 */
	public void send() throws ArenaException {
		successful = false;
		thrownException = null;
		try {
			message.setFrom(new InternetAddress(email.getFrom()));
			addRecipients(Message.RecipientType.TO, email.getTo());
			addRecipients(Message.RecipientType.CC, email.getCc());
			addRecipients(Message.RecipientType.BCC, email.getBcc());
			message.setSubject(email.getSubject(), "UTF-8");
			message.setSentDate(new Date());
			File[] files = email.getAttachements();
			if (files == null || files.length == 0) {
				message.setContent(email.getBody() == null ? "" : email.getBody(), contentType);
			} else {
				Multipart multipart = new MimeMultipart();
				MimeBodyPart text = new MimeBodyPart();
				text.setContent(email.getBody() == null ? "" : email.getBody(), contentType);
				multipart.addBodyPart(text);
				for (File file : files) {
					MimeBodyPart part = new MimeBodyPart();
					part.attachFile(file);
					multipart.addBodyPart(part);
				}
				message.setContent(multipart);
			}
			Transport.send(message);
			successful = true;
		} catch (Exception e) {
			log.error("Could not send mail to " + String.join(";", email.getTo() == null ? new String[0] : email.getTo()), e);
			thrownException = new ArenaException("Could not send mail: " + e.getMessage(), e);
			throw (ArenaException) thrownException;
		}
	}

	private void addRecipients(Message.RecipientType type, String[] addresses) throws AddressException, MessagingException {
		message.setRecipients(type, (Address[]) null);
		if (addresses == null) {
			return;
		}
		for (String address : addresses) {
			if (address != null && address.trim().length() > 0) {
				message.addRecipient(type, new InternetAddress(address.trim()));
			}
		}
	}
}
