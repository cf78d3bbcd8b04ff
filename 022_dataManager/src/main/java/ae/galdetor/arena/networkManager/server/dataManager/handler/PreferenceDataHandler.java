/*
 * Routes preference requests, chosen by a DataManagerEnum action, to DAO singletons that read or
 * write arena preference keys, network preference keys, global preferences, role actions and trap
 * severities. Read actions return whatever the DAO returns. Write actions cast the parameter to a
 * List of the matching model type and write each element, then return either the stored list or
 * the string "successful". Any Throwable is logged and turned into a string result, so callers
 * must check the result's type before using it. Writes to global preferences clear the matching
 * cache, and trap severity writes make CustomTrapManager refresh its severities.
 */
package ae.galdetor.arena.networkManager.server.dataManager.handler;

import ae.galdetor.arena.db.dao.ActionDetailDAO;
import ae.galdetor.arena.db.dao.ArenaGlobalPreferenceDAO;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.dao.TrapSeverityDAO;
import ae.galdetor.arena.db.model.ActionDetail;
import ae.galdetor.arena.db.model.ArenaGlobalPreference;
import ae.galdetor.arena.db.model.ArenaPreferenceKey;
import ae.galdetor.arena.db.model.alerts.TrapSeverity;
import ae.galdetor.arena.networkManager.common.dataManager.constants.DataManagerEnum;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerGlobalPreferenceDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;
import ae.galdetor.arena.networkManager.db.util.NetworkManagerPreferenceCache;
import ae.galdetor.arena.networkManager.server.dataManager.DataManager;
import ae.galdetor.arena.server.traplistener.processor.CustomTrapManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has no state besides the static logger, so one instance can serve any number of calls, and each
 * call reaches the database through the DAOs' getInstance singletons.
 */
public class PreferenceDataHandler {

	public final static Log LOG = LogFactory.getLog(DataManager.class);
	
	/**
	 * Read actions ignore parameter, while write actions need a List of that action's model type.
	 * An action that matches no case leaves result null, so null comes back.
	 */
	public Object handleEvent(DataManagerEnum action, Object parameter) {
		Object result = null;

		switch (action) {
			case GET_ARENA_PREFERENCE_KEY:
			{
				try
				{
					result = ArenaPreferenceKeyDAO.getInstance()
						.getArenaPreferenceKeys();
				}
				catch (Throwable e)
				{
					LOG.error("Unable to get arena preference key from DB", e);
					// The failure is signalled only by this string and the log line.
					result = "error";
				}
			}
			break;
		
			case GET_ARENA_GLOBAL_PREFERENCE:
			{
				try
				{
					result = ArenaGlobalPreferenceDAO.getInstance().getAll();
				}
				catch (Throwable e)
				{
					LOG.error("Unable to get arena global preference from DB", e);
					result = "error";
				}
			}
			break;
				
			case GET_NETWORK_PREFERENCE_KEY:
			{
				try
				{
					result = NetworkmanagerPreferenceKeyDAO.getInstance().getAll();
				}
				catch (Throwable e)
				{
					LOG.error("Unable to get network preference key from DB", e);
					result = "error";
				}
			}
			break;
			
			case GET_NETWORK_GLOBAL_PREFERENCE:
			{
				try
				{
					result = NetworkmanagerGlobalPreferenceDAO.getInstance().getAll();
				}
				catch (Throwable e)
				{
					LOG.error("Unable to get network global preference from DB", e);
					result = "error";
				}
			}
			break;
			
			case GET_ROLE_ACTION:
			{
				try
				{
					result = ActionDetailDAO.getInstance().getAllActionDetails();
				}
				catch (Throwable e)
				{
					LOG.error("Unable to get arena preference key from DB", e);
					result = "error";
				}
			}
			break;
							
			case GET_TRAP_SEVERITY:
			{
				try
				{
					 result = TrapSeverityDAO.getInstance().findAll();
				}
				catch (Throwable e)
				{
					LOG.error("Unable to get trap severity rule from DB", e);
					result = "error";
				}
			}
			break;
			
			/* Set data to DB */
			
			case SET_ARENA_PREFERENCE_KEY:
			{
				// The cast is outside the try, so a parameter that is not a List throws
				// ClassCastException to the caller. A null list instead fails at size() inside the
				// try and yields the error string.
				List<ArenaPreferenceKey> apkList = (List<ArenaPreferenceKey>) parameter;
				try
				{
					List<ArenaPreferenceKey> resultList = new ArrayList<ArenaPreferenceKey>(apkList.size());
					for (ArenaPreferenceKey key : apkList)
					{
						// Upserts by preference key: a stored row gets the incoming default,
						// global and type values and is updated, and any other key is saved as
						// given. For input [A, B] where only A is stored, the result is [stored A
						// with the new values, B].
						ArenaPreferenceKey target = ArenaPreferenceKeyDAO.getInstance().getArenaPreferecekey(key.getPreferenceKey());
						if(target != null)
						{
							target.setPreferenceDefault(key.getPreferenceDefault());
							target.setPreferenceGlobal(key.getPreferenceGlobal());
							target.setType(key.getType());
							ArenaPreferenceKeyDAO.getInstance().update(target);
							// The persisted instance goes into the result, not the caller's
							// object, so the caller gets back what the DAO holds.
							resultList.add(target);
						}
						else
						{
							ArenaPreferenceKeyDAO.getInstance().save(key);
							resultList.add(key);
						}
					}
					result = resultList;
				}
				catch (Throwable e)
				{
					LOG.error("Unable to update arena preference to DB", e);
					result = "Unable to update arena preference to DB.\nIt may caused by the incorrect value of the input.";
				}
			}
			break;
			
			case SET_ARENA_GLOBAL_PREFERENCE:
			{
				List<ArenaGlobalPreference> agpList = (List<ArenaGlobalPreference>) parameter;
				try
				{
					for(ArenaGlobalPreference agp : agpList)
					{
						// Each key/value pair is written by its own call, so an exception on the
						// third of five pairs leaves the first two written and returns the error
						// string.
						ArenaGlobalPreferenceDAO.getInstance().putArenaPreference(agp.getArenaPreferenceKey(), agp.getPreferenceValue());
					}
					// Reached when every put succeeded. A failure part-way clears the cache in the
					// catch block, so rows already written are not shadowed by older cached values.
					ArenaGlobalPreferenceDAO.getInstance().clearCache();
					result = "successful";
				}
				catch (Throwable e)
				{
					LOG.error("Unable to update arena global preference to DB", e);
					ArenaGlobalPreferenceDAO.getInstance().clearCache();
					result = "Unable to update arena global preference to DB.\nIt may caused by the incorrect value of the input.";
				}
			}
			break;
			
			case SET_NETWORK_PREFERENCE_KEY:
			{
				List<NetworkmanagerPreferenceKey> npkList = (List<NetworkmanagerPreferenceKey>) parameter;
				try
				{
					List<NetworkmanagerPreferenceKey> resultList = new ArrayList<NetworkmanagerPreferenceKey>(npkList.size());
					for (NetworkmanagerPreferenceKey key : npkList)
					{
						// Same upsert as the arena keys, matched by getPreferenceKey, with the
						// stored row or the saved input collected in order.
						NetworkmanagerPreferenceKey target = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreferenceKey(key.getPreferenceKey());
						if(target != null) 
						{
							target.setPreferenceDefault(key.getPreferenceDefault());
							target.setPreferenceGlobal(key.getPreferenceGlobal());
							target.setType(key.getType());
							NetworkmanagerPreferenceKeyDAO.getInstance().update(target);
							resultList.add(target);
						}
						else
						{
							NetworkmanagerPreferenceKeyDAO.getInstance().save(key);
							resultList.add(key);
						}
					}
					result = resultList;
				}
				catch (Throwable e)
				{
					LOG.error("Unable to update net preference to DB", e);
					result = "Unable to update net preference to DB.\nIt may caused by the incorrect value of the input.";
				}
			}
			break;
			
			case SET_NETWORK_GLOBAL_PREFERENCE:
			{
				List<NetworkmanagerGlobalPreference> ngpList = (List<NetworkmanagerGlobalPreference>) parameter;
				try
				{
					// These puts go through the network DAO, but the cache cleared afterwards is
					// the separate NetworkManagerPreferenceCache singleton, not a cache on the
					// DAO.
					for(NetworkmanagerGlobalPreference ngp : ngpList)
					{
						NetworkmanagerGlobalPreferenceDAO.getInstance().putNetworkmanagerPreference
						(ngp.getNetworkmanagerPreferenceKey(), ngp.getPreferenceValue());
					}
					// Runs after all puts succeed; on an exception the catch block clears it.
					NetworkManagerPreferenceCache.getInstance().clearAll();
					result = "successful";
				}
				catch (Throwable e)
				{
					LOG.error("Unable to update net global preference to DB", e);
					NetworkManagerPreferenceCache.getInstance().clearAll();
					result = "Unable to update net global preference to DB.\nIt may caused by the incorrect value of the input.";
				}
			}
			break;
				
			case SET_ROLE_ACTION:
			{
				List<ActionDetail> actionList = (List<ActionDetail>) parameter;
				try
				{
					// Each entry replaces the role ids for its action id. The caller gets a status
					// string rather than the updated list.
					for(ActionDetail actions : actionList)
					{
						ActionDetailDAO.getInstance().updateActionDetail(
								actions.getActionId(), actions.getRoleIds());
					}
					result = "successful";
				}
				catch (Throwable e)
				{
					LOG.error("Unable to update role action to DB", e);
					result = "Unable to update role action to DB.\nIt may caused by the incorrect value of the input.";
				}
			}
			break;
			
			case SET_TRAP_SEVERITY:
			{
				List<TrapSeverity> severityList = (List<TrapSeverity>) parameter;
				try
				{
					// Unlike the other write actions, the whole list goes to the DAO in one call,
					// and updateSeverity runs only after that call returns normally. If
					// updateSeverity throws, the rows are already written but the error string is
					// returned.
					TrapSeverityDAO.getInstance().updateTrapSeverities(severityList);
					CustomTrapManager.getInstance().updateSeverity();
					result = "successful";
				}
				catch (Throwable e)
				{
					LOG.error("Unable to update trap severity to DB", e);
					result = "Unable to update trap severity to DB.\nIt may caused by the incorrect value of the input.";
				}
			}
			break;
		}
		// Holds the DAO data, the stored list, "successful", an error message, or null when no
		// case matched.
		return result;
	}
}
