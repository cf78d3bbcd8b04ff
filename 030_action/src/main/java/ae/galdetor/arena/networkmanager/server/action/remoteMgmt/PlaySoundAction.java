/*
 * Scheduler action that decodes PlaySoundActionDetails and forwards the play method and file name
 * on a PlaySoundEvent, sent asynchronously through EventManager; no sound is played here.
 */
package ae.galdetor.arena.networkmanager.server.action.remoteMgmt;

import ae.galdetor.arena.common.event.notifications.PlaySoundEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.PlaySoundActionDetails;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.eventManager.EventManager;

public class PlaySoundAction extends AbstractSchedulerAction {

	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		PlaySoundActionDetails action = new PlaySoundActionDetails();
		action = (PlaySoundActionDetails) action.decode(xmlDescriptor);
		int playsoundMethod = action.getPlaysoundMethod();
		String fileName = action.getFileName();

		// Unlike the message actions, neither value is passed through MessageAnalyzer, and no
		// empty check is made.
		PlaySoundEvent event = new PlaySoundEvent();
		event.setPlaysoundMethod(playsoundMethod);
		event.setFileName(fileName);
		// Send failures are logged as errors and swallowed, so runJob returns normally.
		try {
			EventManager.getInstance().sendAsynchronousEvent(event);
			if (ActionLog.log.isDebugEnabled()) {
				ActionLog.log.debug("Play file (" + fileName + ") request has been successfully done");
			}
		} catch (Exception e) {
			ActionLog.log.error("Unable to play sound file [" + fileName + "]",e);
		}
	}

	@Override
	public AbstractSchedulerAction newInstance() {
		return new PlaySoundAction();
	}
}
