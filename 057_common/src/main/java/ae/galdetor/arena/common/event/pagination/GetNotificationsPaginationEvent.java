package ae.galdetor.arena.common.event.pagination;


/**
 * One page of the notification schedulers; the result is the page.
 */
public class GetNotificationsPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

}
