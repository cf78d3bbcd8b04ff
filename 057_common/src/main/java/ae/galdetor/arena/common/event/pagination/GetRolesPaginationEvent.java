package ae.galdetor.arena.common.event.pagination;

/**
 * One page of the roles.
 */
public class GetRolesPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;
}
