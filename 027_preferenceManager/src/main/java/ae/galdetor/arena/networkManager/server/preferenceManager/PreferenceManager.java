/*
 * Serves network-manager preference requests that arrive as synchronous events. The event ID
 * selects one of three actions, each handed to the preference-key DAO: read one user's value,
 * write a value and then announce the change server-wide, or list every preference key. An
 * ArenaException from a branch is stored on the event instead of being thrown, and the same event
 * object is returned as the reply. Building the manager also copies the USERDOMAIN environment
 * variable into the profile named "WMI Profile", so the first getInstance call performs that
 * update.
 */
package ae.galdetor.arena.networkManager.server.preferenceManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.preferences.PreferenceChangedEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.common.event.preferences.GetNetworkmanagerPreferenceEvent;
import ae.galdetor.arena.networkManager.common.event.preferences.GetNetworkmanagerPreferenceKeysEvent;
import ae.galdetor.arena.networkManager.common.event.preferences.PutNetworkmanagerPreferenceEvent;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PreferenceManager extends ServerManager {
	/**
	 * Filled by getInstance on its first call and reused afterwards; because it is public, code
	 * elsewhere can also assign it.
	 */
	static public PreferenceManager instance;
	public final static Log          log = LogFactory.getLog( PreferenceManager.class );

	public PreferenceManager() {
		saveDefaultDomainName();
	}
	
	private static void saveDefaultDomainName() {
		try {
			String domain = System.getenv("USERDOMAIN");
			// An unset or empty variable skips the update, so the stored profile domain keeps its
			// previous value.
			if (!StringUtil.isEmpty(domain)) {
				WMIProfileDAO.getInstance().updateProfileDomainByName(domain, "WMI Profile");				
			}
		} catch (Throwable e) {
			log.error("Unable to update the default WMI profile domain ", e);
		}		
	}

	static public PreferenceManager getInstance() {
		if( instance == null ) {
			instance = new PreferenceManager();
		}
		return instance;
	}

	/**
	 * Event IDs that match none of the three branches come back unchanged. Only ArenaException is
	 * caught and attached to the event; any other exception reaches the caller.
	 */
	public ArenaEvent handleSynchronousEvent( ArenaEvent event ) throws Exception {
		String eventID = event.getId();

		if( eventID.equals( "ae.galdetor.arena.networkManager.common.event.preferences.GetNetworkmanagerPreferenceEvent" ) ) {
			try {
				GetNetworkmanagerPreferenceEvent gape = (GetNetworkmanagerPreferenceEvent) event;
				String value = getArenaPreference( gape.getKey(), gape.getUser() );
				( (GetNetworkmanagerPreferenceEvent) event ).setValue( value );
			} catch( ArenaException arenaException ) {
				event.setException( arenaException );
			}

		} else if( eventID.equals( "ae.galdetor.arena.networkManager.common.event.preferences.PutNetworkmanagerPreferenceEvent" ) ) {
			try {
				PutNetworkmanagerPreferenceEvent pape = (PutNetworkmanagerPreferenceEvent) event;
				putArenaPreference( pape.getKey(), pape.getValue(), pape.getUser() );
				// The change event is sent only after the DAO write returns normally, so a write
				// that throws produces no notification.
				EventManager.getInstance().sendServerEvent( new PreferenceChangedEvent( pape.getKey(), pape.getValue() ) );
			} catch( ArenaException arenaException ) {
				event.setException( arenaException );
			}

		} else if( eventID.equals( "ae.galdetor.arena.networkManager.common.event.preferences.GetNetworkmanagerPreferenceKeysEvent" ) ) {
			try {
				( (GetNetworkmanagerPreferenceKeysEvent) event ).setNetworkManagerPreferenceKeys( getArenaPreferenceKeys() );
			} catch( ArenaException arenaException ) {
				event.setException( arenaException );
			}
		}

		return event;
	}

	/**
	 * Get preference for a given user.
	 *
	 * @param user
	 * @param key
	 * @return Returns the preference value as a String.
	 * @throws Exception 
	 */
	public String getArenaPreference( final String key, final User user ) throws Exception {
		// The value is looked up by key and the user's ID, so a null user raises
		// NullPointerException before the DAO is called.
		return NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference( key, user.getId() );
	}

	/**
	 * Update a preference value.
	 * @param user
	 * @param key
	 * @param value
	 * @throws Exception 
	 */
	public void putArenaPreference( final String key, final String value, final User user ) throws Exception {
		// The write is keyed by the user's ID in the same way as the read, so a value stored here
		// is what getArenaPreference returns for that key and user.
		NetworkmanagerPreferenceKeyDAO.getInstance().putNetworkmanagerPreference( key, value, user.getId() );
	}

	/**
	 * Get a list of all the preferences that we store.
	 *
	 * @return Returns a list of all NetworkmanagerPreferenceKey objects.
	 * @throws Exception 
	 */
	public List<NetworkmanagerPreferenceKey> getArenaPreferenceKeys() throws Exception {
		return NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreferenceKeys();
	}
}
