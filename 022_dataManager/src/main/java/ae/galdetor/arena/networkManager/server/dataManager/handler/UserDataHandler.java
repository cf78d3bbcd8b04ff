/*
 * Routes data-manager actions to singleton DAOs. GET actions return a whole table, or the string
 * "error" if the DAO call fails. SET actions cast the untyped parameter to a list and insert or
 * update each element, then return the saved users, "successful" or "error". Note, audit and
 * audit-filter writes also send an asynchronous refresh event through EventManager so listeners
 * receive the new data. Failures are caught as Throwable and logged without the exception, so the
 * caller only sees the "error" string.
 */
package ae.galdetor.arena.networkManager.server.dataManager.handler;

import ae.galdetor.arena.common.event.dashboard.RefreshNotesEvent;
import ae.galdetor.arena.common.event.user.audit.RefreshUserActionsEvent;
import ae.galdetor.arena.common.event.user.audit.RefreshUserAuditFilterEvent;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.dao.ArenaUserPreferenceDAO;
import ae.galdetor.arena.db.dao.NoteDAO;
import ae.galdetor.arena.db.dao.RoleDAO;
import ae.galdetor.arena.db.dao.UserAuditDAO;
import ae.galdetor.arena.db.dao.UserAuditFilterDAO;
import ae.galdetor.arena.db.dao.UserAuditFilterRuleDAO;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.ArenaUserPreference;
import ae.galdetor.arena.db.model.Note;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.db.model.UserAudit;
import ae.galdetor.arena.db.model.UserAuditFilter;
import ae.galdetor.arena.db.model.UserAuditFilterRule;
import ae.galdetor.arena.networkManager.common.dataManager.constants.DataManagerEnum;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerUserPreferenceDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerUserPreference;
import ae.galdetor.arena.networkManager.server.dataManager.DataManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserDataHandler {

	/**
	 * Registered under DataManager's class rather than this one, so these messages appear in that
	 * logger's category.
	 */
	public static final Log LOG = LogFactory.getLog(DataManager.class);

	/**
	 * Covers the casts of the untyped parameter to typed lists in the SET cases; a parameter that
	 * is not a List throws ClassCastException to the caller, because those casts sit outside the
	 * try blocks.
	 */
	@SuppressWarnings("unchecked")
	public Object handleEvent(final DataManagerEnum action,final Object parameter) {
		// Stays null for any action without a case below.
		Object result = null;
		switch (action) {
		// User
		case GET_USER:
			try {
				result = UserDAO.getInstance().getAllUsers();
			} catch (final Throwable e) {
				LOG.error("Unable to get user from DB");
				result = "error";
			}
			break;
		case GET_NOTE:
			try {
				result = NoteDAO.getInstance().findAll();
			} catch (final Throwable e) {
				LOG.error("Unable to get user from DB");
				result = "error";
			}
			break;
		case GET_USER_AUDIT:
			try {
				result = UserAuditDAO.getInstance().findAll();
			} catch (final Throwable e) {
				LOG.error("Unable to get user audit from DB");
				result = "error";
			}
			break;
		case GET_USER_AUDIT_FILTER:
			try {
				result = UserAuditFilterDAO.getInstance().findAll();
			} catch (final Throwable e) {
				LOG.error("Unable to get user audit filter from DB");
				result = "error";
			}
			break;
		case GET_ARENA_USER_PREFERENCE:
			try {
				result = ArenaUserPreferenceDAO.getInstance().getAll();
			} catch (final Throwable e) {
				LOG.error("Unable to get arena user preference from DB");
				result = "error";
			}
			break;
		case GET_NETWORK_USER_PREFERENCE:
			try {
				result = NetworkmanagerUserPreferenceDAO.getInstance().getAll();
			} catch (final Throwable e) {
				LOG.error("Unable to get net user preference from DB");
				result = "error";
			}
			break;
		case SET_USER:
			// A null parameter fails at userList.size() inside the try, so it comes back as
			// "error".
			final List<User> userList = (List<User>) parameter;
			try {
				final List<User> resultList = new ArrayList<User>(userList.size());
				for (final User user : userList) {
					// Users are matched by username. For an existing user only the password, role,
					// RADIUS flag and IPv4/IPv6 ranges are copied onto the stored row, and the
					// stored instance is returned. For example, input [alice (new), bob
					// (existing)] returns [the alice object passed in, the stored bob].
					final User target = UserDAO.getInstance().getUser(user.getUsername());
					if (target == null) {
						UserDAO.getInstance().save(user);
						resultList.add(user);
					} else {
						target.setPassword(user.getPassword());
						target.setRole(user.getRole());
						target.setRadiusUser(user.isRadiusUser());
						target.setStart_ipv4(user.getStart_ipv4());
						target.setEnd_ipv4(user.getEnd_ipv4());
						target.setStart_ipv6(user.getStart_ipv6());
						target.setEnd_ipv6(user.getEnd_ipv6());
						UserDAO.getInstance().update(target);
						resultList.add(target);
					}
				}
				result = resultList;
			} catch (final Throwable e) {
				LOG.error("Unable to update user to DB");
				result = "error";
			}

			break;
		case SET_NOTE:
			final List<Note> noteList = (List<Note>) parameter;
			try {
				for (final Note note : noteList) {
					// Notes are identified by user and date together, and only the message and
					// visibility change on an existing note.
					final Note target = NoteDAO.getInstance().getNoteByUserAndDate(note.getUser(), note.getDate());
					if (target == null) {
						NoteDAO.getInstance().save(note);
					} else {
						target.setMsg(note.getMsg());
						target.setVisibleToAll(note.isVisibleToAll());
						NoteDAO.getInstance().update(target);
					}
				}
				result = "successful";

				// Every note is reloaded after the writes so the refresh event carries the full
				// list, not only the changed notes. If the reload or the send throws, result is
				// overwritten with "error".
				final List<Note> allNote = NoteDAO.getInstance().findAll();
				final RefreshNotesEvent event = new RefreshNotesEvent();
				event.setNotes(allNote);
				EventManager.getInstance().sendAsynchronousEvent(event);
			} catch (final Throwable e) {
				LOG.error("Unable to update note to DB");
				result = "error";
			}

			break;
		case SET_USER_AUDIT:
			final List<UserAudit> auditList = (List<UserAudit>) parameter;
			// The list is sized before the try, so a null parameter here throws
			// NullPointerException to the caller instead of returning "error".
			final List<UserAudit> newAudits = new ArrayList<UserAudit>(auditList.size());
			try {
				for (final UserAudit audit : auditList) {

					// Audit entries are only appended. An entry with the same username and action
					// time as a stored one is skipped, never updated.
					final UserAudit target = UserAuditDAO.getInstance().getuserAuditByDateAndUser(audit.getUsername(), audit.getActionTime());
					if (target == null) {
						UserAuditDAO.getInstance().save(audit);
						newAudits.add(audit);
					}
				}
				// Only newly saved audits go into the event, and no event is sent when every entry
				// was a duplicate.
				if (newAudits.size() > 0) {
					final RefreshUserActionsEvent event = new RefreshUserActionsEvent();
					event.setUserActions(newAudits);
					EventManager.getInstance().sendAsynchronousEvent(event);
				}
				result = "successful";
			} catch (final Throwable e) {
				LOG.error("Unable to update user audit to DB");
				result = "error";
			}
			break;

		case SET_USER_AUDIT_FILTER:
			final List<UserAuditFilter> filterList = (List<UserAuditFilter>) parameter;
			try {
				// The name-keyed map is read once before the loop and is not updated after a save,
				// so two new filters with the same name in one list are both saved.
				final Map<String, UserAuditFilter> filterMap = UserAuditFilterDAO.getInstance().getFiltersMap();
				for (final UserAuditFilter filter : filterList) {
					final UserAuditFilter target = filterMap.get(filter.getName());
					if (target == null) {
						UserAuditFilterDAO.getInstance().save(filter);
					} else {
						target.setEnabled(filter.isEnabled());
						target.setMatchAll(filter.isMatchAll());
						target.setUser(filter.getUser());
						UserAuditFilterDAO.getInstance().update(target);
						// Rules are replaced wholesale. The stored filter's rules are deleted,
						// then each incoming rule is re-parented to the stored filter and saved.
						for (final UserAuditFilterRule rule : target.getUserAuditFilterRules()) {
							UserAuditFilterRuleDAO.getInstance().delete(rule);
						}
						for (final UserAuditFilterRule rule : filter.getUserAuditFilterRules()) {
							rule.setUserAuditFilter(target);
							UserAuditFilterRuleDAO.getInstance().save(rule);
						}
					}
				}
				// Sent after every successful loop, even for an empty list, and it carries all
				// filters read back from the DAO.
				final RefreshUserAuditFilterEvent event = new RefreshUserAuditFilterEvent();
				final List<UserAuditFilter> allFilter = UserAuditFilterDAO.getInstance().getAllFilters();
				event.setFilteList(allFilter);
				EventManager.getInstance().sendAsynchronousEvent(event);
				result = "successful";
			} catch (final Throwable e) {
				LOG.error("Unable to update user audit filter to DB");
				result = "error";
			}
			break;
		case SET_ARENA_USER_PREFERENCE:
			final List<ArenaUserPreference> arenaUserList = (List<ArenaUserPreference>) parameter;
			try {
				for (final ArenaUserPreference pref : arenaUserList) {
					// Each preference is written through the key DAO by its key string, value and
					// user. A preference without a key throws NullPointerException, which is
					// reported as "error".
					ArenaPreferenceKeyDAO.getInstance().putArenaPreference(pref.getArenaPreferenceKey().getPreferenceKey(), pref.getPreferenceValue(),
							pref.getUser());
				}
				result = "successful";
			} catch (final Throwable e) {
				LOG.error("Unable to update arena user preference to DB");
				result = "error";
			}
			break;
		case SET_NET_USER_PREFERENCE:
			final List<NetworkmanagerUserPreference> netuserList = (List<NetworkmanagerUserPreference>) parameter;
			try {
				for (final NetworkmanagerUserPreference pref : netuserList) {
					// Same as the arena case, but the value is stored against the user id instead
					// of the user object.
					NetworkmanagerPreferenceKeyDAO.getInstance().putNetworkmanagerPreference(pref.getNetworkmanagerPreferenceKey().getPreferenceKey(),
							pref.getPreferenceValue(), pref.getUserId());
				}
				result = "successful";
			} catch (final Throwable e) {
				LOG.error("Unable to update net user prefernce to DB");
				result = "error";
			}
			break;
		// Role
		case GET_ROLE:
			try {
				result = RoleDAO.getInstance().getAllRoles();
			} catch (final Throwable e) {
				LOG.error("Unable to get role from DB");
				result = "error";
			}
			break;
		// Returns null, which lets a caller tell an unhandled action apart from the "error"
		// string.
		default:
			break;
		}
		return result;
	}
}
