/*
 * Handles the server's user-related events: password and RADIUS login checks, user and role
 * changes, storage of action details and perspective actionsets, and admission of desktop and web
 * logins by IP range. handleSynchronousEvent picks a branch by comparing the event id string,
 * calls the DAO singletons and the EventManagerPlugin connection registry, writes results or
 * caught exceptions onto the same event object and returns it. The synchronous handler and the
 * methods that change data are synchronized on the manager, so they run one at a time on a given
 * instance. The RADIUS client is rebuilt from stored preferences on each RADIUS attempt, and login
 * checks read the live connection list to decide whether a user may connect.
 */
package ae.galdetor.arena.server.userManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.GetSystemEnvEvent;
import ae.galdetor.arena.common.event.connection.CloseConnectionsDetailsEvents;
import ae.galdetor.arena.common.event.pagination.GetRolesPaginationEvent;
import ae.galdetor.arena.common.event.user.AddUserEvent;
import ae.galdetor.arena.common.event.user.ChangePasswordEvent;
import ae.galdetor.arena.common.event.user.DeleteUserEvent;
import ae.galdetor.arena.common.event.user.EditUserEvent;
import ae.galdetor.arena.common.event.user.GetActionsetPreferencesEvent;
import ae.galdetor.arena.common.event.user.GetAllActionDetailsEvent;
import ae.galdetor.arena.common.event.user.GetAllRolesEvent;
import ae.galdetor.arena.common.event.user.GetAllUsersEvent;
import ae.galdetor.arena.common.event.user.GetOnlineUsersEvent;
import ae.galdetor.arena.common.event.user.GetUserByUsernameEvent;
import ae.galdetor.arena.common.event.user.KeepWebUserAliveEvent;
import ae.galdetor.arena.common.event.user.ModifyRoleEvent;
import ae.galdetor.arena.common.event.user.RadiusAuthenticationEvent;
import ae.galdetor.arena.common.event.user.SaveActionDetailsEvent;
import ae.galdetor.arena.common.event.user.SavePerspectiveActionsetsEvent;
import ae.galdetor.arena.common.event.user.UpdateActionDetailsEvent;
import ae.galdetor.arena.common.event.user.UserAuthenticationEvent;
import ae.galdetor.arena.common.event.user.ValidUserLoginEvent;
import ae.galdetor.arena.common.event.user.ValidWebUserLoginEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.user.ConnectionDetails;
import ae.galdetor.arena.common.user.IUserManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.db.dao.ActionDetailDAO;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.dao.EventFilterDAO;
import ae.galdetor.arena.db.dao.PerspectiveActionsetDAO;
import ae.galdetor.arena.db.dao.RoleDAO;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.ActionDetail;
import ae.galdetor.arena.db.model.PerspectiveActionset;
import ae.galdetor.arena.db.model.Role;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.preferences.IUserPreferences;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.tinyradius.packet.AccessRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusClient;

/**
 * Single manager for user events; callers reach it through getInstance and the IUserManager and
 * IServerManager contracts.
 */
public class UserManager extends ServerManager implements IUserManager, IServerManager {
    /**
     * Set by getInstance on its first call and returned unchanged afterwards.
     */
    public static UserManager instance;
    /**
     * Overwritten by getRadiusClient on every call: a fresh client when the radius preference is
     * enabled, null otherwise.
     */
    private RadiusClient radiusClient;
    private static final Log log = LogFactory.getLog(UserManager.class);

    /**
     * Creates the manager lazily on first use; later calls return the same object.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    @Override
    public boolean authenticate(User user) throws Exception {
        User result = UserDAO.getInstance().getUser(user.getUsername());
        boolean isAuthentic = false;
        if (result != null) {
            isAuthentic = result.getPassword().equals(user.getPassword());
        }
        return isAuthentic;
    }

    @Override
    public List<User> getAllUsers() throws Exception {
        return UserDAO.getInstance().getAllUsers();
    }

    @Override
    public List<Role> getAllRoles() throws Exception {
        return RoleDAO.getInstance().getAllRoles();
    }

    @Override
    public void handleAsynchronousEvent(ArenaEvent event) {
        String eventID = event.getId();
        if (eventID.equals("ae.galdetor.arena.common.event.user.KeepWebUserAliveEvent")) {
            KeepWebUserAliveEvent keepEvent = (KeepWebUserAliveEvent) event;
            EventManagerPlugin.getDefault().updateClient(keepEvent.getLoginIP());
        }
    }

    @Override
    public synchronized ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
        String eventID = event.getId();
        if (eventID.equals("ae.galdetor.arena.common.event.user.UserAuthenticationEvent")) {
            UserAuthenticationEvent authenticationEvent = (UserAuthenticationEvent) event;
            // The authenticated flag is written back onto the same event object that came in.
            boolean result = authenticate(authenticationEvent.getUser());
            ((UserAuthenticationEvent) event).setAuthenticated(result);
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.GetAllUsersEvent")) {
            ((GetAllUsersEvent) event).setUsers(getAllUsers());
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.GetOnlineUsersEvent")) {
            // The online users are exactly the entries currently in the broker's connection
            // registry.
            List<ConnectionDetails> connectionDetails = EventManagerPlugin.getDefault().getAllConnectionDetails();
            ((GetOnlineUsersEvent) event).setOnlineUsers(connectionDetails);
        } else if (eventID.equals("ae.galdetor.arena.common.event.connection.CloseConnectionsDetailsEvents")) {
            CloseConnectionsDetailsEvents ev = (CloseConnectionsDetailsEvents) event;
            // Closes each listed connection in turn, passing the event's timeout flag and an empty
            // string. The early return gives the same result as falling through.
            for (ConnectionDetails detail : ev.getClosingConnections())
                EventManagerPlugin.getDefault().closeConnections(detail, ev.isTimeOut(), "");
            return event;
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.GetAllRolesEvent")) {
            ((GetAllRolesEvent) event).setRoles(getAllRoles());
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.AddUserEvent")) {
            try {
                // A duplicate username raises ArenaException, which ends up on the event; other
                // failures propagate to the caller.
                addUser(((AddUserEvent) event).getUser());
            } catch (ArenaException ae) {
                event.setException(ae);
            }
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.DeleteUserEvent")) {
            try {
                // Users are deleted in list order. If one fails, the users before it stay deleted
                // and the rest are skipped.
                List<User> userList = ((DeleteUserEvent) event).getUsers();
                for (User user : userList) {
                    deleteUser(user);
                }
            } catch (ArenaException ae) {
                event.setException(ae);
            }
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.ModifyRoleEvent")) {
            try {
                setAccessRights(((ModifyRoleEvent) event).getRole());
            } catch (ArenaException ae) {
                event.setException(ae);
            }
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.EditUserEvent")) {
            try {
                editUser(((EditUserEvent) event).getOldUser(), ((EditUserEvent) event).getNewUser());
            } catch (ArenaException ae) {
                event.setException(ae);
            }
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.GetUserByUsernameEvent")) {
            GetUserByUsernameEvent userEvent = (GetUserByUsernameEvent) event;
            User user = getUserByUsername(userEvent.getUsername());
            userEvent.setUser(user);
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.GetAllActionDetailsEvent")) {
            GetAllActionDetailsEvent actionDetailsEvent = (GetAllActionDetailsEvent) event;
            // The reply always carries every action detail and every role. Perspective actionsets
            // are added only when a user is given, and they are filtered by that user's role with
            // a null perspective id.
            List<ActionDetail> actionList = ActionDetailDAO.getInstance().getAllActionDetails();
            actionDetailsEvent.setAllRoles(getAllRoles());
            actionDetailsEvent.setActionList(actionList);
            if (actionDetailsEvent.getUser() != null){
                List<PerspectiveActionset> perspectives = PerspectiveActionsetDAO.getInstance().getAllPerspectiveActionsets(actionDetailsEvent.getUser().getRole(), null);
                actionDetailsEvent.setPerspectiveList(perspectives);
            }
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.GetActionsetPreferencesEvent")) {
            GetActionsetPreferencesEvent getActionsets = (GetActionsetPreferencesEvent) event;
            // Unlike the branch above, this one reads getUser() without a null check, so the event
            // must carry a user.
            List<PerspectiveActionset> perspectives = PerspectiveActionsetDAO.getInstance().getAllPerspectiveActionsets(getActionsets.getUser().getRole(), getActionsets.getPerspectiveId());
            getActionsets.setPerspectiveList(perspectives);
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.SavePerspectiveActionsetsEvent")) {
            SavePerspectiveActionsetsEvent saveEvent = (SavePerspectiveActionsetsEvent) event;
            saveActionsets(saveEvent.getPerspectiveList());
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.SaveActionDetailsEvent")) {
            SaveActionDetailsEvent saveActionDetailsEvent = (SaveActionDetailsEvent) event;
            // After saving, the full action list and roles are reloaded so the reply shows the
            // stored state rather than the submitted lists.
            saveActions(saveActionDetailsEvent.getActionList(), saveActionDetailsEvent.getPerspectiveList());
            List<ActionDetail> actionList = ActionDetailDAO.getInstance().getAllActionDetails();
            saveActionDetailsEvent.setAllRoles(getAllRoles());
            saveActionDetailsEvent.setActionList(actionList);
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.UpdateActionDetailsEvent")) {
            List<ActionDetail> list = ((UpdateActionDetailsEvent) event).getActionList();
            for (ActionDetail actionDetail : list) {
                // Each detail is saved or updated on its own; no reply fields are set.
                ActionDetailDAO.getInstance().saveOrUpdate(actionDetail);
            }
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.ChangePasswordEvent")) {
            try {
                changePassword(((ChangePasswordEvent) event).getUser(), ((ChangePasswordEvent) event).getPassword());
            } catch (ArenaException ae) {
                event.setException(ae);
            }
        } else if (eventID.equals(GetSystemEnvEvent.class.getName())) {
            GetSystemEnvEvent ev = (GetSystemEnvEvent) event;
            // Replies with the environment variables of the server process.
            ev.setResult(System.getenv());
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.ValidUserLoginEvent")) {
            ValidUserLoginEvent checkEvent = (ValidUserLoginEvent) event;
            // When the broker reports it should not work, every login is refused with this message
            // before any lookup.
            if (!EventManagerPlugin.getDefault().shouldWork()) {
                checkEvent.setValidAccess(false);
                checkEvent.setMessage("cannot login to backup server");
                return checkEvent;
            }
            // The connection list is read once and used both for role counting and for the
            // duplicate-login check below.
            List<ConnectionDetails> connectionDetails = EventManagerPlugin.getDefault().getAllConnectionDetails();
            // number of current connections per role id
            Map<Long, Integer> roleCount = new HashMap<>();
            // Counts live connections per role id. For example, connections for users of roles 1,
            // 1 and 2 give {1=2, 2=1}. Every connected user name is looked up in the database.
            for (ConnectionDetails connectionDetail : connectionDetails) {
                User user = UserDAO.getInstance().getUser(connectionDetail.getUserName());
                roleCount.merge(user.getRole().getId(), 1, Integer::sum);
            }

            // If the user is already connected, access is valid only from the same IP as the
            // existing connection. The method returns at the first match and does not add a second
            // registry entry.
            for (ConnectionDetails connectionDetail : connectionDetails) {
                if (!connectionDetail.getUserName().equals(checkEvent.getUserName()))
                    continue;
                if (connectionDetail.getIp().equals(checkEvent.getIpAddress()))
                    checkEvent.setValidAccess(true);
                else {
                    checkEvent.setValidAccess(false);
                }
                return checkEvent;
            }
            // Reached only when the user has no live connection. If no user matches the name, or
            // the IP falls outside the user's range, the loop ends and the event is returned with
            // validAccess as it was.
            List<User> users = getAllUsers();
            for (User user : users) {
                if (!user.getUsername().equals(checkEvent.getUserName()))
                    continue;
                ((ValidUserLoginEvent) event).getAuditableDetails().setUser(user);
                // Choice of range depends on the form of the login address: IPv4 addresses are
                // checked against the user's IPv4 bounds, IPv6 ones against the IPv6 bounds.
                if (IPUtil.isValidIPv4(checkEvent.getIpAddress())) {
                    if (IPUtil.isIPBetween(user.getStart_ipv4(), user.getEnd_ipv4(), checkEvent.getIpAddress())) {
                        // merge adds this login to its role's count and returns the new total.
                        // With two live role-1 connections the result is 3, so the login is
                        // registered. With three, the result is 4, so reachLimit is set and the
                        // connection is not registered. validAccess is set to true in both cases.
                        if (roleCount.merge(user.getRole().getId(), 1, Integer::sum) > 3) {
                            checkEvent.setReachLimit(true);
                        } else
                            EventManagerPlugin.getDefault().addConnectedUser(new ConnectionDetails(checkEvent.getUserName(), checkEvent.getIpAddress()));
                        checkEvent.setValidAccess(true);
                        return event;
                    }
                } else if (IPUtil.isValidIPv6(checkEvent.getIpAddress())) {
                    // Each IPv6 bound and the login IP become eight decimal parts for
                    // valueBetween. This path registers the connection without the role count
                    // check used for IPv4.
                    int[] startIp = IPv6Util.to8PartDecimal(user.getStart_ipv6());
                    int[] endIp = IPv6Util.to8PartDecimal(user.getEnd_ipv6());
                    int[] ip = IPv6Util.to8PartDecimal(checkEvent.getIpAddress());
                    if (IPv6Util.valueBetween(startIp, endIp, ip)) {
                        EventManagerPlugin.getDefault().addConnectedUser(new ConnectionDetails(checkEvent.getUserName(), checkEvent.getIpAddress()));
                        checkEvent.setValidAccess(true);
                        return event;
                    }
                }

            }
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.RadiusAuthenticationEvent")) {
            // Any RADIUS error is stored on the event, and authentication stays false.
            RadiusAuthenticationEvent radiusEvent = (RadiusAuthenticationEvent) event;
            boolean authentication = false;
            try {
                authentication = radiusAuthentication(radiusEvent.getUserName(), radiusEvent.getPassword());
            } catch (Exception e) {
                radiusEvent.setException(e);
            }
            radiusEvent.setAuthentication(authentication);
            // After RADIUS success, a local user record is made sure to exist; an existing one is
            // reused.
            if (authentication)
                createRadiusUser(radiusEvent.getUserName());
        } else if (eventID.equals("ae.galdetor.arena.common.event.user.ValidWebUserLoginEvent")) {
            ValidWebUserLoginEvent webLoginEvent = (ValidWebUserLoginEvent) event;
            // checkWebUserLogin sets validAccess. Only valid web logins are added to the
            // connection registry, keyed by the login IP.
            checkWebUserLogin(webLoginEvent);
            if (webLoginEvent.isValidAccess())
                EventManagerPlugin.getDefault().addConnectedUser(new ConnectionDetails(webLoginEvent.getUserName(), webLoginEvent.getLoginIP()));
        } else if (eventID.equals(GetRolesPaginationEvent.class.getName())) {
            // The total count is queried only when the event asks for it, so callers can cache it
            // across pages. Any DAO error is logged and stored on the event instead of being
            // thrown.
            GetRolesPaginationEvent pageEvent = (GetRolesPaginationEvent) event;
            try {
                if (pageEvent.isQueryTotalCount()) {
                    long count = RoleDAO.getInstance().getRoleCountByCondition(pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                    pageEvent.setTotalCountCache(count);
                }
                List<Role> result = RoleDAO.getInstance().getRoleByPagination(pageEvent.getPage(), pageEvent.getRowCount(), pageEvent.getOrderColumnName(), pageEvent.getOrderBy(), pageEvent.getSearchColumn(), pageEvent.getSearchKeywords());
                pageEvent.setResult(result);
            } catch (Exception e) {
                log.error("Cannot query role by pagination.", e);
                pageEvent.setException(e);
            }
        }
        return event;
    }

    /**
     * Action details are saved or updated. Perspectives are passed to save rather than
     * saveOrUpdate. A null perspective list is skipped, but the action list must not be null.
     */
    public synchronized void saveActions(List<ActionDetail> list, List<PerspectiveActionset> perspectives) {
        for (ActionDetail actionDetail : list) {
            ActionDetailDAO.getInstance().saveOrUpdate(actionDetail);
        }
        if (perspectives != null) {
            for (PerspectiveActionset perspective : perspectives) {
                PerspectiveActionsetDAO.getInstance().save(perspective);
            }
        }
    }

    /**
     * Each perspective actionset goes through saveOrUpdate, so both new and existing rows are
     * accepted.
     */
    public synchronized void saveActionsets(List<PerspectiveActionset> perspectives) {
        for (PerspectiveActionset perspective : perspectives) {
            PerspectiveActionsetDAO.getInstance().saveOrUpdate(perspective);
        }

    }

    /**
     * The username must not exist yet, otherwise ArenaException is thrown. The order is: save the
     * user, create preferences in each registered preferences DAO using u.getId(), then tell the
     * broker. The preferences step reads the id only after the save.
     */
    public synchronized void addUser(User u) throws Exception {
        if (UserDAO.getInstance().getUser(u.getUsername()) == null) {
            UserDAO.getInstance().save(u);
            for (IUserPreferences dao : getUserPreferencesDAOs()) {
                dao.createUserPreferences(u.getId());
            }
            EventManagerPlugin.getDefault().addUser(u);
        } else {
            throw new ArenaException("User already exists!");
        }
    }

    /**
     * Refuses a username no longer stored. It then removes, in order: preferences, the role's
     * perspective actionsets unless another user shares the role, event filters, the user row, the
     * user's connection and the broker's user entry.
     */
    public synchronized void deleteUser(User u) throws Exception {
        if (UserDAO.getInstance().getUser(u.getUsername()) == null)
            throw new ArenaException("User does not exist anymore");
        for (IUserPreferences dao : getUserPreferencesDAOs()) {
            dao.deleteUserPreferences(u.getId());
        }
        boolean roleShared = false;
        // The role counts as shared only if another username has the same non-null role id. For
        // example, when deleting user a while b also has role 5, roleShared is true and the
        // actionsets stay.
        for (User other : UserDAO.getInstance().getAllUsers())
            if (!u.getUsername().equals(other.getUsername()) && other.getRole() != null && u.getRole() != null && other.getRole().getId().equals(u.getRole().getId()))
                roleShared = true;
        Iterator<PerspectiveActionset> perspectiveActionSets = PerspectiveActionsetDAO.getInstance().getAllPerspectiveActionsets(u.getRole(), null).iterator();
        // Because the loop tests roleShared first, nothing is deleted when the role is shared.
        while (!roleShared && perspectiveActionSets.hasNext()) {
            PerspectiveActionset element = perspectiveActionSets.next();
            PerspectiveActionsetDAO.getInstance().delete(element);
        }
        EventFilterDAO.getInstance().deleteEventFilterByUser(u.getId());
        UserDAO.getInstance().delete(u);
        // Built with only the username and a null IP, so the disconnect is identified by name.
        EventManagerPlugin.getDefault().clientDisconnected(new ConnectionDetails(u.getUsername(), null));
        EventManagerPlugin.getDefault().deleteUser(u);
    }

    /**
     * Stores the role with saveOrUpdate, so a new role is inserted and an existing one is updated.
     */
    public synchronized void setAccessRights(Role role) throws Exception {
        RoleDAO.getInstance().saveOrUpdate(role);
    }

    /**
     * Copies name, password and role from newUser onto oldUser and updates that record; oldUser's
     * other fields keep their values.
     */
    public synchronized void editUser(User oldUser, User newUser) throws Exception {
        // compare before the old user is overwritten with the new values
        boolean credentialsChanged = (!newUser.getUsername().equals(oldUser.getUsername())) || (!newUser.getPassword().equals(oldUser.getPassword()));
        // the broker's user is found by the old name
        User brokerUser = new User();
        brokerUser.setUsername(oldUser.getUsername());
        oldUser.setUsername(newUser.getUsername());
        oldUser.setPassword(newUser.getPassword());
        oldUser.setRole(newUser.getRole());
        UserDAO.getInstance().update(oldUser);
        // an online user's sessions take the new name
        for (ConnectionDetails connection : EventManagerPlugin.getDefault().getAllConnectionDetails())
            if (connection.getUserName().equals(brokerUser.getUsername()))
                connection.setUserName(newUser.getUsername());
        // The broker is updated only when the name or the password changed, so a role-only edit is
        // not passed on to it.
        if (credentialsChanged)
            EventManagerPlugin.getDefault().updateUser(brokerUser, newUser);
    }

    @Override
    public User getUserByUsername(String username) throws Exception {
        return UserDAO.getInstance().getUser(username);
    }

    /**
     * The old password carried by user must pass authenticate, otherwise ArenaException is thrown.
     * The new value is set on the object before the database update and the broker update.
     */
    public synchronized void changePassword(User user, String password) throws Exception {
        if (authenticate(user)) {
            user.setPassword(password);
            UserDAO.getInstance().updatePassword(user, password);
            EventManagerPlugin.getDefault().updateUser(user);
        } else {
            throw new ArenaException("Incorrect old password!");
        }
    }

    /**
     * Returns the stored user when one exists. Otherwise it builds and saves a RADIUS-flagged user
     * with an empty password, role id 1 and fixed IPv4 and IPv6 ranges. A save failure is logged
     * and rethrown as IllegalStateException.
     */
    private User createRadiusUser(String userName) {
        User radiusUser = UserDAO.getInstance().getUser(userName);
        if (radiusUser != null) return radiusUser;

        log.info("create radius user: " + userName);
        radiusUser = new User();
        radiusUser.setUsername(userName);
        radiusUser.setPassword("");
        Role admin = new Role();
        admin.setId(Long.valueOf(1L));
        admin.setName("Administrator");
        radiusUser.setRole(admin);
        radiusUser.setStart_ipv4("1.1.1.1");
        radiusUser.setEnd_ipv4("255.255.255.255");
        radiusUser.setStart_ipv6("1:1:1:1:1:1:1:1");
        radiusUser.setEnd_ipv6("FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF:FFFF");
        radiusUser.setRadiusUser(true);
        try {
            UserDAO.getInstance().saveOrUpdate(radiusUser);
        } catch (Exception e) {
            log.error("cannot save radius user: " + userName, e);
            throw new IllegalStateException("cannot save radius user: " + userName, e);
        }
        return radiusUser;
    }

    /**
     * Reads the extension point on every call and creates a new instance of each contributed
     * class. A contribution that fails to load is logged and skipped, so the list may be empty.
     */
    private synchronized List<IUserPreferences> getUserPreferencesDAOs() {
        List<IUserPreferences> results = new ArrayList<>();
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] configElements = registry.getConfigurationElementsFor("ae.galdetor.arena.server.preferenceManager.userPreferencesDAO");
        for (int i = 0; i < configElements.length; i++)
            try {
                results.add((IUserPreferences) configElements[i].createExecutableExtension("class"));
            } catch (CoreException e) {
                log.error("Could not get a User Preferences DAO: " + configElements[i].getAttribute("class"));
            }
        return results;
    }

    /**
     * Throws ArenaException when the RADIUS preference is disabled. Otherwise it sends one access
     * request and returns true only when the response packet type is 2; any other type gives
     * false.
     */
    private boolean radiusAuthentication(String userName, String password) throws Exception {
        boolean authType = false;
        RadiusClient client = getRadiusClient();
        if (client == null) {
            log.error("system cannot get radius client information");
            throw new ArenaException("Radius client disable.");
        }
        AccessRequest ar = new AccessRequest(userName, password);
        // The request is sent with PAP as its authentication protocol.
        ar.setAuthProtocol("pap");
        RadiusPacket response = client.authenticate(ar);
        if (response.getPacketType() == 2)
            authType = true;
        return authType;
    }

    /**
     * Reads the enable flag, server IP, shared key and both ports from preferences on every call.
     * A missing or non-"true" flag disables the client. A non-numeric port makes parseInt throw
     * NumberFormatException.
     */
    private RadiusClient getRadiusClient() {
        boolean enable = Boolean.valueOf(getPreferenceValue("ae.galdetor.arena.preferences.radius.serverEnable")).booleanValue();
        if (!enable)
            this.radiusClient = null;
        else {
            String ip = getPreferenceValue("ae.galdetor.arena.preferences.radius.serverIp");
            String key = getPreferenceValue("ae.galdetor.arena.preferences.radius.shareKey");
            Integer authPort = Integer.parseInt(getPreferenceValue("ae.galdetor.arena.preferences.radius.authPort"));
            Integer accPort = Integer.parseInt(getPreferenceValue("ae.galdetor.arena.preferences.radius.accountPort"));
            this.radiusClient = new RadiusClient(ip, key);
            this.radiusClient.setAcctPort(accPort);
            this.radiusClient.setAuthPort(authPort);
        }
        return this.radiusClient;
    }

    private String getPreferenceValue(String preferenceKey) {
        // Preferences are read as user id 1, so RADIUS settings are the same for every login.
        User user = new User(Long.valueOf(1L));
        return ArenaPreferenceKeyDAO.getInstance().getArenaPreference(preferenceKey, user);
    }

    /**
     * Sets validAccess, a message and, on success, the user on the event. Nothing is registered
     * here; the caller does that.
     */
    private void checkWebUserLogin(ValidWebUserLoginEvent event) {
        if (!EventManagerPlugin.getDefault().shouldWork()) {
            event.setValidAccess(false);
            event.setMessage("cannot login to backup server");
            log.warn("cannot login to backup server");
            return;
        }

        User user = null;
        try {
            // A lookup error is only logged, and user stays null, which sends the login to RADIUS.
            user = UserDAO.getInstance().getUser(event.getUserName());
        } catch (Exception e) {
            log.error("user: " + event.getUserName() + " not exist");
        }

        // Unknown names and RADIUS-flagged users are checked against RADIUS; other users use the
        // stored password and IP ranges.
        if ((user == null) || (user.isRadiusUser()))
        {
            log.info("try radius server");
            boolean authResult = false;
            try {
                authResult = radiusAuthentication(event.getUserName(), event.getPassword());
                event.setValidAccess(authResult);
            } catch (Exception e) {
                event.setValidAccess(false);
                // ArenaException here means RADIUS is disabled. Processing then continues with
                // authResult false and ends with the password error message. Any other error, such
                // as a bad port preference, sets the "cannot find radius user" message and
                // returns.
                if (!(e instanceof ArenaException)) {
                    event.setMessage("cannot find radius user");
                    log.error("cannot find radius user");
                    return;
                }
            }
            if (authResult) {
                // On RADIUS success, the local record is created if needed and attached to the
                // event.
                event.setUser(createRadiusUser(event.getUserName()));
                log.info("radius user " + event.getUserName() + " auth successful");
            } else {
                event.setMessage("user name or password error");
                log.error("user name or password error");
            }
        }
        else {
            String password = event.getPassword();
            try {
                MessageDigest md = null;
                // The typed password is digested with the JDK "SHA" algorithm over its UTF-8 bytes
                // and Base64-encoded, then compared with the stored password string.
                md = MessageDigest.getInstance("SHA");
                md.update(password.getBytes("UTF-8"));
                byte[] raw = md.digest();
                password = Base64.getEncoder().encodeToString(raw);
            }
            catch (NoSuchAlgorithmException e) {
            }
            catch (UnsupportedEncodingException e) {
            }

            if (!password.equals(user.getPassword())) {
                event.setValidAccess(false);
                event.setMessage("user name or password error");
                log.error("user: " + event.getUserName() + " login, but user name or password error");
                return;
            }

            // Any login IP that is not valid IPv4 is treated as IPv6 and checked against the
            // user's IPv6 range.
            if (IPUtil.isValidIPv4(event.getLoginIP())) {
                if (IPUtil.isIPBetween(user.getStart_ipv4(), user.getEnd_ipv4(), event.getLoginIP())) {
                    event.setValidAccess(true);
                    event.setUser(user);
                    log.info("user: " + event.getUserName() + " login successful");
                } else {
                    event.setValidAccess(false);
                    event.setMessage("please check IP is invalid");
                    log.error("user: " + event.getUserName() + " login, but IP is invalid");
                }
            } else {
                // Same eight-part comparison as the desktop IPv6 path. On success, the stored user
                // is attached to the event.
                int[] startIp = IPv6Util.to8PartDecimal(user.getStart_ipv6());
                int[] endIp = IPv6Util.to8PartDecimal(user.getEnd_ipv6());
                int[] ip = IPv6Util.to8PartDecimal(event.getLoginIP());
                if (IPv6Util.valueBetween(startIp, endIp, ip)) {
                    event.setValidAccess(true);
                    event.setUser(user);
                    log.info("user: " + event.getUserName() + " login successful");
                } else {
                    event.setValidAccess(false);
                    event.setMessage("please check IP is valid");
                    log.error("user: " + event.getUserName() + " login, but user IPv6 is invalid");
                }
            }
        }
    }
}
