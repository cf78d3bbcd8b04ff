/*
 * Handles a persist-profile event synchronously: it picks the helper that matches the carried
 * profile, runs add, modify or delete, and writes the outcome back onto the same event, which it
 * returns. Only one operation runs per event, checked in the order add, modify, delete; any other
 * event id passes through untouched.
 */
package ae.galdetor.arena.configurationManager.server.profile;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.configurationManager.PersistProfileObjectEvent;

public class ProfileConfigurationHandler extends ServerManager {

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		// The event type is recognised by its id string, and the cast below depends on that match.
		if (e.getId().equals(
				"ae.galdetor.arena.networkManager.common.event.configurationManager.PersistProfileObjectEvent")) {

			// Handling of persist profile object event
			AbstractProfile result = null;
			AbstractProfile profile = null;
			PersistProfileObjectEvent event = (PersistProfileObjectEvent) e;
			if ((profile = event.getAddObject()) != null) {
				result = getHelper(profile).addProfile(profile);
				// The slot is cleared before the null check, so a failed add leaves it null when
				// the exception is thrown; modify follows the same pattern.
				event.setAddObject(null);
				if (result == null) {
					throw new ArenaException("Could not add profile configuration");
				}
				event.setAddObject(result);
			} else if ((profile = event.getModifyObject()) != null) {
				result = getHelper(profile).modifyProfile(profile, event.isShouldModifyDevice(), event.getIpAddress());
				event.setModifyObject(null);
				if (result == null) {
					throw new ArenaException("Could not modify profile configuration");
				}
				event.setModifyObject(result);
			} else if ((profile = event.getDeleteObject()) != null) {
				boolean isDeleted = false;
				isDeleted = getHelper(profile)
						.deleteProfile(profile, event.isShouldModifyDevice(), event.getIpAddress());
				// The result is stored before throwing, so the event records false even on
				// failure.
				event.setResult(isDeleted);
				if (!isDeleted) {
					throw new ArenaException("Could not delete profile configuration");
				}
			}
		}
		return e;
	}

	private IProfileServerHelper getHelper(AbstractProfile profile) {
		// The helper is chosen by the base class from the profile itself.
		return AbstractProfileHelper.getHelperByProfile(profile);
	}

}
