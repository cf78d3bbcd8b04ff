package ae.galdetor.arena.db.model.base;

import java.util.ArrayList;
import java.util.List;

/**
 * This is an object that contains data related to the arena_alert table (rows of type Event).
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.subclass
 *  discriminator-value="E"
 */
public abstract class BaseEvent extends ae.galdetor.arena.db.model.alerts.ArenaAlert {

	private static final long serialVersionUID = 1L;

	public static String REF = "Event";
	public static String PROP_EVENTS_DESCRIPTION = "eventsDescription";

	// constructors
	public BaseEvent() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEvent(Long alertId) {
		super(alertId);
	}

	// collections
	private List<ae.galdetor.arena.db.model.alerts.AlertEventDescription> eventsDescription;

	public List<ae.galdetor.arena.db.model.alerts.AlertEventDescription> getEventsDescription() {
		return eventsDescription;
	}

	public void setEventsDescription(List<ae.galdetor.arena.db.model.alerts.AlertEventDescription> eventsDescription) {
		this.eventsDescription = eventsDescription;
	}

	public void addToeventsDescription(ae.galdetor.arena.db.model.alerts.AlertEventDescription obj) {
		if (null == getEventsDescription())
			setEventsDescription(new ArrayList<ae.galdetor.arena.db.model.alerts.AlertEventDescription>());
		getEventsDescription().add(obj);
	}
}
