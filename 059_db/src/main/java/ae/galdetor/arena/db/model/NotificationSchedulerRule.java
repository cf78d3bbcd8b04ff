package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseNotificationSchedulerRule;

public class NotificationSchedulerRule extends BaseNotificationSchedulerRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public NotificationSchedulerRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public NotificationSchedulerRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** The decoded rule descriptor, kept once decoded; not stored. */
	private transient Object descripterRule;

	public Object getDescripterRule() {
		return descripterRule;
	}

	public void setDescripterRule(Object descripterRule) {
		this.descripterRule = descripterRule;
	}

	/**
	 * Decodes the XML rule descriptor (java.beans.XMLEncoder form) as the given class.
	 *
	 * @throws ClassCastException if the descriptor holds another class
	 */
	public Object getNotificationRule(Class<?> ruleClass) {
		if (getRuledescriptor() == null)
			return null;
		java.beans.XMLDecoder decoder = new java.beans.XMLDecoder(new java.io.ByteArrayInputStream(
				getRuledescriptor().getBytes(java.nio.charset.StandardCharsets.UTF_8)), null, null,
				ruleClass.getClassLoader());
		try {
			return ruleClass.cast(decoder.readObject());
		} finally {
			decoder.close();
		}
	}


}
