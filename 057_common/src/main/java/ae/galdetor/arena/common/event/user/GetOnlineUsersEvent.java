package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.user.ConnectionDetails;
import java.util.List;

/**
 * The clients connected now.
 */
public class GetOnlineUsersEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ConnectionDetails> onlineUsers;

	public List<ConnectionDetails> getOnlineUsers() {
		return onlineUsers;
	}

	public void setOnlineUsers(List<ConnectionDetails> onlineUsers) {
		this.onlineUsers = onlineUsers;
	}
}
