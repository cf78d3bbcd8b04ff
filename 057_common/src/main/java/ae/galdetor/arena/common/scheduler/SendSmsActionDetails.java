package ae.galdetor.arena.common.scheduler;


/**
 * A short message to phones.
 */
public class SendSmsActionDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private String[] phoneNumbers;
	private String message;

	public String[] getPhoneNumbers() {
		return phoneNumbers;
	}

	public void setPhoneNumbers(String[] phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public SendSmsActionDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.SendSms");
	}
}
