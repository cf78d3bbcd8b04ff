package ae.galdetor.arena.common.event.update;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Server event: this server has become the working one, so the schedulers load their tasks.
 */
public class NotifyScheduleEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;
}
