package ae.galdetor.arena.common.event.notifications;


/**
 * Told how a program run by an action ended.
 */
public interface IActionListener {

	void onProgramRunSuccessfully();
	
	void onProgramFailed(Exception e);
}
