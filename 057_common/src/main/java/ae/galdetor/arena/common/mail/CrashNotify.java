package ae.galdetor.arena.common.mail;

import java.io.Serializable;

/**
 * Recipients of the mail sent when a redundant server goes down or comes back.
 */
public class CrashNotify implements Serializable {

	private static final long serialVersionUID = 1L;

	private String receiver;
	private String ccReceiver;
	private String bccReceiver;

	public CrashNotify() {
	}

	public CrashNotify(String receiver, String ccReceiver, String bccReceiver) {
		this.receiver = receiver;
		this.ccReceiver = ccReceiver;
		this.bccReceiver = bccReceiver;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getCcReceiver() {
		return ccReceiver;
	}

	public void setCcReceiver(String ccReceiver) {
		this.ccReceiver = ccReceiver;
	}

	public String getBccReceiver() {
		return bccReceiver;
	}

	public void setBccReceiver(String bccReceiver) {
		this.bccReceiver = bccReceiver;
	}
}
