/*
 * Starts an embedded JORAM JMS broker, publishes three topics and a connection factory in its JNDI
 * service, and keeps one topic connection that receives requests and publishes synchronous and
 * asynchronous responses, reconnecting through a job when that connection fails. It also discovers
 * server managers and server event managers from two Eclipse extension points on first use and
 * caches them, sharing one instance per class name through managerMap across both points. Database
 * users become JORAM users with read and write rights on all three topics, and the later add,
 * update and delete calls each open and close their own admin session. A list of online
 * connections, paired with an auto-logout job, tracks clients and is emptied when this server
 * stops being the working node. startJmsServer must run before the user, restriction and publisher
 * methods, because they rely on the host, port, admin credentials, topics and sessions it sets.
 */
package ae.galdetor.arena.server.eventManager;

import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.common.event.connection.ClientAllowedEvent;
import ae.galdetor.arena.common.event.connection.CloseClientEvent;
import ae.galdetor.arena.common.event.notifications.RunServerNotificationsEvent;
import ae.galdetor.arena.common.event.update.NotifyScheduleEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.user.ConnectionDetails;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.redundant.RedundantUtil;

import fr.dyade.aaa.agent.AgentServer;
import fr.dyade.aaa.agent.conf.A3CML;
import fr.dyade.aaa.agent.conf.A3CMLConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.objectweb.joram.client.jms.Topic;
import org.objectweb.joram.client.jms.admin.AdminModule;
import org.objectweb.joram.client.jms.tcp.TopicTcpConnectionFactory;
import org.osgi.framework.BundleContext;

/**
 * Plugin singleton: the constructor stores itself in the static field, so getDefault works from
 * construction until stop clears it.
 */
public class EventManagerPlugin extends Plugin {

	/**
	 * Null before construction and after stop; getResourceString dereferences it without a check.
	 */
	private static EventManagerPlugin plugin;
	private ResourceBundle resourceBundle;
	private TopicConnection tc;
	private TopicPublisher syncResponseTopicPublisher;
	private TopicPublisher aSyncResponseTopicPublisher;
	private TopicSession synchResponseTopicSession;
	private TopicSession aSynchResponseTopicSession;
	private List<IServerManager> serverManagers;
	/**
	 * Filled lazily by getServerEventManagers; an event with no matching manager caches an empty
	 * set, so each event ID scans the registry at most once.
	 */
	private Map<String, Set<IServerEventManager>> serverEventManagers = null; // <eventID, serverEventManager>
	/**
	 * Instances keyed by their "class" attribute, shared by both extension points, so a class
	 * named under both is created once and returned from both lookups.
	 */
	private Map<String,Object> managerMap=null;
	/**
	 * Manager class name to the IP of its feature server, or null when the feature resolves to
	 * "none"; filled by computeServerManagers and read by getFeatureIP.
	 */
	private Map<String, String> managerFeatureMap = null;
	
	private static final Log log = LogFactory.getLog(EventManagerPlugin.class);

	private static final String SERVER_CONFIG_FILE = "./conf/MAS_xml.xml";
	private static final String DEBUG_DIRECTORY = "./conf";
    
    private String hostAddress;
    private int port;
    private String adminUserName ;
    private String adminPassword ;
    private String anonymousUserName ;
    private String anonymousPassword ;
    private Topic requestTopic ;
    private Topic syncResponseTopic ;
    private Topic aSyncResponseTopic ;
    /**
     * One entry per distinct user name and IP pair, as kept by addConnectedUser.
     */
    private List<ConnectionDetails> onlineUsers = null ;
    private int jndiPort ;
    private String hostName;
	/**
	 * Starts true; setShouldWork compares the old value with the new one to decide whether to
	 * notify or to close clients.
	 */
	private boolean shouldWork =true;
	private AutoLogout logoutJob;
    
    private static final String JORAM_TCP_CLIENT = "org.objectweb.joram.client.jms.tcp.ReliableSSLTcpClient";
	private static final String SERVER_DIRECTORY = "./s0";
	
	/**
	 * The fields are set up here rather than in start, and the logout job is scheduled 10 ms after
	 * construction, before the bundle has started.
	 */
	public EventManagerPlugin() { 
		plugin = this;
		serverEventManagers = new HashMap<String, Set<IServerEventManager>>();
		managerMap = new HashMap<String,Object>();
		onlineUsers = new ArrayList<ConnectionDetails>();
		logoutJob = new AutoLogout();
		logoutJob.schedule(10);
		managerFeatureMap = new HashMap<String, String>();
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	    PluginVersionIdentifier.loggedPluginsVersion(plugin);
     }
	
	@SuppressWarnings("unchecked")
	private List<IServerManager> computeServerManagers() {
		ArrayList<IServerManager> results = new ArrayList<IServerManager>();
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] members = registry.getConfigurationElementsFor("ae.galdetor.arena.server.eventManager.managers");
        for (int i = 0; i < members.length; i++) {
            IConfigurationElement member = members[i];
            try {
            	String className = member.getAttribute("class");
            	String feature = member.getAttribute("feature");
            	Object serverManager=null;
            	if (managerMap.get(className)!=null){
            		serverManager = managerMap.get(className);
            	}else{
            		serverManager = member.createExecutableExtension("class");
            		managerMap.put(className, serverManager);
            	}
            	String featureIP = ArenaServerPlugin.getDefault().getFeatureServerIP(feature);
            	// A feature configured as "none" is stored as null, so getFeatureIP cannot tell it
            	// apart from an unknown class.
            	if ("none".equals(featureIP))
                    featureIP = null;
            	managerFeatureMap.put(className, featureIP);
                if (serverManager instanceof IServerManager) {
                	log.info("Registering serverManager: "+serverManager);
                	List<String> events = new ArrayList<String>();
                	IConfigurationElement[] eventElements = member.getChildren("event");
                	if(eventElements.length == 0) {
                		throw new ArenaException(member.getAttribute("class")+" does not contain event elements!");
                	}
                	for (int j = 0; j < eventElements.length; j++) {
						IConfigurationElement eventElement = eventElements[j];
						String eventID = eventElement.getAttribute("id");
						log.info("Adding event: "+eventID);
						events.add(eventID);
					}
                	((IServerManager)serverManager).setEvents2Listen2(events);
                	results.add((IServerManager)serverManager);
                } else {
                	log.info("Cannot initialize server manager. It does not implement interface IServerManager! "+serverManager);
                }
            } catch (Exception e) {
                log.error("Could not instantiate server manager!", e);
            }
        }
        return results;
	}
	
	@SuppressWarnings("unchecked")
	public Set<IServerEventManager> getServerEventManagers(String eventID) {
		if (log.isInfoEnabled() && !RunServerNotificationsEvent.class.getName().equals(eventID))
			log.info("Searching for a serverManager for event: " + eventID );
		Set<IServerEventManager> serverEventManager = serverEventManagers.get(eventID) ;
		if (log.isInfoEnabled() && !RunServerNotificationsEvent.class.getName().equals(eventID)
				&& (serverEventManager != null))
			log.info("Found server event for :"+eventID+"["+serverEventManager+"]");
		if(serverEventManager == null) {
			serverEventManager = new HashSet<IServerEventManager>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
	        IConfigurationElement[] members = registry.getConfigurationElementsFor("ae.galdetor.arena.server.eventManager.serverManagers");
	        for (int i = 0; i < members.length; i++) {
	            IConfigurationElement element = members[i];
	            try {
	            	IConfigurationElement[] eventElements = element.getChildren("event");
	            	// An element with no event children is logged by the catch below and skipped;
	            	// the other elements are still scanned.
	            	if(eventElements.length == 0) {
	            		throw new ArenaException(element.getAttribute("class")+" does not contain event elements!");
	            	}
	            	for (int j = 0; j < eventElements.length; j++) {
						IConfigurationElement eventElement = eventElements[j];
						String id = eventElement.getAttribute("id");
						
						if (id.equals(eventID)){
							String className = element.getAttribute("class");
							Object manager =null;
			            	 if (managerMap.get(className)!=null){
			                		manager = managerMap.get(className);
			                	}else{
			                		manager = element.createExecutableExtension("class");
			                		managerMap.put(className, manager);
			                	}
							// An instance that is not an IServerEventManager stays in managerMap
							// but is never returned.
							if(manager instanceof IServerEventManager){
								serverEventManager.add((IServerEventManager)manager);
							}
						}
						
					}
	            } catch (Exception e) {
	                log.error("Could not instantiate server event manager!", e);
	            }
	        }
			// The set is cached even when empty, so managers for this ID are not looked up again.
			serverEventManagers.put(eventID, serverEventManager);
			return serverEventManager;
		} else {
			return serverEventManager ;
		}
	}
	
	/**
	 * Returns the first manager, in discovery order, whose event list contains the ID, or null
	 * when none does; only one handler answers a synchronous event.
	 */
	public IServerManager getServerManagerForSynchronousEvent(String eventID) {
		log.info("Searching for a serverManager for event: " + eventID );
		List<IServerManager> serverManagers = getServerManagers();
		for (IServerManager serverManager : serverManagers) {
			List<String> events =  serverManager.getEvents2Listen2();
			for (String event : events) {
				if (eventID.equals(event)) {
					log.info("Found serverManager: "+serverManager);
					return serverManager;
				}
			}
		}
		log.info("No serverManagers found for event: " + eventID );
		return null;
	}
	
	/**
	 * Collects every manager listing the ID and skips managers with no event list; a manager
	 * listing the same ID twice is added twice, e.g. events [A, A] give two entries.
	 */
	public List<IServerManager> getServerManagersForAsynchronousEvent(String eventID) {
		log.info("Searching for a serverManager for event: " + eventID );
		ArrayList<IServerManager> result = new ArrayList<IServerManager>();
		List<IServerManager> serverManagers = getServerManagers();
		for (IServerManager serverManager : serverManagers) {
			List<String> events =  serverManager.getEvents2Listen2();
			if(events == null) {
				continue;
			}
			for (String event : events) {
				if (eventID.equals(event)) {
					log.info("Found serverManager: "+serverManager);
					result.add(serverManager);
				}
			}
		}
		return result;
	}
	
	/**
	 * Synchronized so concurrent first calls compute the list once; after that the same list is
	 * returned and the registry is not read again.
	 */
	public synchronized List<IServerManager> getServerManagers() {
		if(serverManagers == null) {
			serverManagers = computeServerManagers();
		}
		return serverManagers;
	}
	
	/**
	 * Deletes depth-first; the result is only whether the top directory was removed, which fails
	 * if any child could not be deleted and left it non-empty.
	 */
	public static boolean deleteDirectory(File path) {
		File[] files = path.listFiles();
		for (int i = 0; i < files.length; i++) {
			if(files[i].isDirectory())
				deleteDirectory(files[i]);
			else
				files[i].delete();
		}
		return(path.delete());
	}

	/**
	 * Sequence: wipe the old broker state, configure and start broker 0, read its ports and admin
	 * account, create topics and users through an admin session, bind names in JNDI, then open the
	 * long-lived connection and publish the JNDI address.
	 */
	public void startJmsServer() throws Exception {
	  // Let's delete the server directory
	  File f = new File(SERVER_DIRECTORY);
	  // Starting from an empty server directory means topics and users from an earlier run are
	  // gone, which is why they are all created again below.
	  if ( f.exists() && f.isDirectory()) {
		 deleteDirectory(f); 
	  }	
		
	  // These properties must be set before A3CML.getXMLConfig and AgentServer.main read them.
	  System.setProperty("fr.dyade.aaa.agent.A3CONF_FILE", SERVER_CONFIG_FILE); 
	  System.setProperty("fr.dyade.aaa.DEBUG_DIR", DEBUG_DIRECTORY);
	  
	  String ksFile = System.getProperty("user.dir")+File.separator+"conf"+File.separator+"joram_ks";
	  System.setProperty("org.objectweb.joram.keystore", ksFile);
	  System.setProperty("org.objectweb.joram.keystorepass", "<KEYSTORE_PASSWORD>");
	  
	  // arguments for joram server. 0 -> server id, ./s0 -> server directory.	
	  String[] args = new String[]{"0",SERVER_DIRECTORY};
	  
	  // picked up config from xml file 
	  A3CMLConfig a3config = A3CML.getXMLConfig();
	  // Replaces the hostname of server "S0" from the XML with the local IP before the
	  // configuration is handed to the agent server.
	  a3config.getServer("S0").hostname = IPUtil.getLocalHostIp();
	  AgentServer.setConfig(a3config, true);
	  
	  AgentServer.main(args) ; 

	  // Host and ports are read back from server 0's configured services: the client port from the
	  // SSL TCP proxy service, the JNDI port from JndiServer.
	  hostAddress = AgentServer.getHostname((short) 0);
	  port = Integer.parseInt(AgentServer.getServiceArgs((short) 0, "org.objectweb.joram.mom.proxies.tcp.SSLTcpProxyService")) ;
	  jndiPort = Integer.parseInt(AgentServer.getServiceArgs((short) 0, "fr.dyade.aaa.jndi2.server.JndiServer")) ;
	  String param = AgentServer.getServiceArgs((short) 0, "org.objectweb.joram.mom.proxies.ConnectionManager") ;
	  // The ConnectionManager argument is expected as "user password" split on single spaces, e.g.
	  // "admin pw" gives admin and pw; fewer than two tokens throws
	  // ArrayIndexOutOfBoundsException.
	  String[] params = param.split(" ") ;
	  adminUserName = params[0];
	  adminPassword = params[1];
	  // The account this server and its clients log in with: arena.server.jms.user and
	  // arena.server.jms.password of conf/server.properties.
	  anonymousUserName = ArenaServerPlugin.getDefault().getServerProperties().getProperty("arena.server.jms.user");
	  anonymousPassword = ArenaServerPlugin.getDefault().getServerProperties().getProperty("arena.server.jms.password");
	  
      log.info("Started Arena Server at "+hostAddress+":"+port);
      // The admin session must be open for Topic.create, User.create and the rights calls below;
      // it is closed only after the JNDI binding.
      AdminModule.connect(hostAddress, port, adminUserName, adminPassword, 60, JORAM_TCP_CLIENT);
      log.info("Admin connected to the Server...");
      TopicConnectionFactory topicConnectionFactory = TopicTcpConnectionFactory.create(hostAddress, port, JORAM_TCP_CLIENT);
      log.info("Created TopicConnectionFactory");
        
      // Create the topics
      requestTopic = Topic.create();
      syncResponseTopic = Topic.create();
      aSyncResponseTopic = Topic.create();
      
      createUsers();
      
      // Bind to a name service
      Hashtable<String, String> env = new Hashtable<String, String>();
      // The JNDI client points at the broker's own JNDI server on the port read above.
      env.put(Context.INITIAL_CONTEXT_FACTORY, "fr.dyade.aaa.jndi2.client.NamingContextFactory");
      env.put("java.naming.factory.host", hostAddress);
      env.put("java.naming.factory.port", String.valueOf(jndiPort));
      Context jndiCtx = new InitialContext(env);
      
      // bind to JNDI Context
      jndiCtx.bind("topicConnectionFactory", topicConnectionFactory);
      jndiCtx.bind("requestTopic", requestTopic);
      jndiCtx.bind("syncResponseTopic", syncResponseTopic);
      jndiCtx.bind("aSyncResponseTopic", aSyncResponseTopic);
      jndiCtx.close();
      
      AdminModule.disconnect();
      log.info("AdminModule disconnected.");
      
      // The exception listener is attached before start so a connection loss from then on
      // schedules a reconnection.
      tc = getConnection(topicConnectionFactory);
      tc.setExceptionListener( new ConnectionListener(topicConnectionFactory));
      tc.start();
      log.info("Started TopicConnection:"+tc);
      
      // The local host name, address and JNDI port are handed to ArenaServerPlugin only after
      // everything above succeeded.
      hostName = InetAddress.getLocalHost().getHostName() ;
      
      ArenaServerPlugin.getDefault().setJNDIHOSTADDRESS(hostAddress);
      ArenaServerPlugin.getDefault().setJNDIHOSTNAME(hostName);
      ArenaServerPlugin.getDefault().setJNDIPORT(jndiPort);
	}
	
	/**
	 * Opens a connection with the anonymous account, subscribes an EventListener to the request
	 * topic and creates one session and publisher per response topic. It overwrites the shared
	 * session and publisher fields, so the getters return the objects from the latest connection.
	 */
	private TopicConnection getConnection(TopicConnectionFactory topicConnectionFactory) throws JMSException{
		
	  // The settings' account is the anonymous user that createUsers registers.
	  // This is called only after the topics and users exist, both at startup and when
	  // reconnecting.
	  TopicConnection tc = topicConnectionFactory.createTopicConnection(anonymousUserName, anonymousPassword);		
      // The request session is kept only by its subscriber, not in a field; it lives as long as
      // the connection.
      TopicSession requestTopicSession = tc.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
      TopicSubscriber requestTopicSubscriber = requestTopicSession.createSubscriber(requestTopic);
      requestTopicSubscriber.setMessageListener (new EventListener());
      
      synchResponseTopicSession = tc.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
      syncResponseTopicPublisher = synchResponseTopicSession.createPublisher(syncResponseTopic);
      aSynchResponseTopicSession = tc.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
      aSyncResponseTopicPublisher = aSynchResponseTopicSession.createPublisher(aSyncResponseTopic);
      
      return tc;
	}

	/**
	 * Clearing the singleton makes getDefault return null from here on.
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
		resourceBundle = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static EventManagerPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// Needs a live singleton; called after stop, getDefault returns null and this throws
		// NullPointerException.
		ResourceBundle bundle = EventManagerPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		// Loaded lazily; a missing bundle leaves the field null and the load is tried again on the
		// next call.
		try {
			if (resourceBundle == null)
				resourceBundle = ResourceBundle
				.getBundle("ae.galdetor.arena.server.eventManager.EventManagerPluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		return resourceBundle;
	}
	
	public TopicPublisher getASyncResponseTopicPublisher() {
		return aSyncResponseTopicPublisher;
	}

	public TopicPublisher getSyncResponseTopicPublisher() {
		return syncResponseTopicPublisher;
	}
	
	public TopicSession getASynchResponseTopicSession() {
		return aSynchResponseTopicSession;
	}

	public TopicSession getSynchResponseTopicSession() {
		return synchResponseTopicSession;
	}
	
	
	/**
	 * Removes free reading and writing from all three topics so only users given explicit rights
	 * can use them, then creates every non-RADIUS user from the database plus the anonymous
	 * account. The list from getAllUsers is added to, so it must be mutable.
	 */
	private void createUsers() throws Exception {
        log.info("Creating JORAM users");
		List<User> users = UserDAO.getInstance().getAllUsers();
		requestTopic.unsetFreeReading();
	    requestTopic.unsetFreeWriting();
	    syncResponseTopic.unsetFreeReading();
	    syncResponseTopic.unsetFreeWriting();
	    aSyncResponseTopic.unsetFreeReading();
	    aSyncResponseTopic.unsetFreeWriting();
	    
	    // add the anonymous user ... used for publishing server events to the clients
	    User anonymousUser = new User(null, anonymousUserName, anonymousPassword, false);
	    users.add(anonymousUser);
	    
		Iterator<User> it = users.iterator();
		while(it.hasNext()) {
			User arenaUser = it.next();
			if(!arenaUser.isRadiusUser()) {
				createUser(arenaUser.getUsername(), arenaUser.getPassword());
			}
		}
	}
	
	/**
	 * Creates the JORAM user and grants it both reading and writing on each of the three topics;
	 * needs an open admin session.
	 */
	private void createUser(String username, String password) throws Exception{
		org.objectweb.joram.client.jms.admin.User joramUser = org.objectweb.joram.client.jms.admin.User.create(username, password);
        requestTopic.setReader(joramUser);
        requestTopic.setWriter(joramUser);
        syncResponseTopic.setReader(joramUser);
        syncResponseTopic.setWriter(joramUser);
        aSyncResponseTopic.setReader(joramUser);
        aSyncResponseTopic.setWriter(joramUser);
	}
	
	/**
	 * Each admin call opens its own session, and the finally block disconnects even when creation
	 * fails.
	 */
	public void addUser(User user) throws Exception {
		AdminModule.connect(hostAddress, port, adminUserName, adminPassword, 60, JORAM_TCP_CLIENT);
		try {
			createUser(user.getUsername(), user.getPassword());
		} finally {
			AdminModule.disconnect();
		}
	}
	
	/**
	 * Keeps the JORAM name and changes only the password; an unknown user is logged, not thrown.
	 */
	public void updateUser(User user) throws Exception {
		AdminModule.connect(hostAddress, port, adminUserName, adminPassword, 60, JORAM_TCP_CLIENT);
		try {
		org.objectweb.joram.client.jms.admin.User joramUser = getUser(user.getUsername());
		if(joramUser != null) {
			joramUser.update(joramUser.getName() ,user.getPassword());
		} else {
			log.error("Could not update user! Unable to find user: "+user.getUsername());
		}
		} finally {
			AdminModule.disconnect();
		}
	}
	
	/**
	 * Looks the JORAM user up by the old name and updates it to the new name and password.
	 */
	public void updateUser(User oldUser, User newUser) throws Exception {
		AdminModule.connect(hostAddress, port, adminUserName, adminPassword, 60, JORAM_TCP_CLIENT);
		try {
		org.objectweb.joram.client.jms.admin.User joramUser = getUser(oldUser.getUsername());
		if(joramUser != null) {
			joramUser.update(newUser.getUsername() ,newUser.getPassword());
		} else {
			log.error("Could not update user! Unable to find user: "+oldUser.getUsername());
		}
		} finally {
			AdminModule.disconnect();
		}
	}
	
	/**
	 * Revokes the six topic rights before deleting the JORAM user; an unknown user is only logged.
	 */
	public void deleteUser(User user) throws Exception {
		AdminModule.connect(hostAddress, port, adminUserName, adminPassword, 60, JORAM_TCP_CLIENT);
		try {
		org.objectweb.joram.client.jms.admin.User joramUser = getUser(user.getUsername());
		if(joramUser != null) {
	        requestTopic.unsetReader(joramUser);
	        requestTopic.unsetWriter(joramUser);
	        syncResponseTopic.unsetReader(joramUser);
	        syncResponseTopic.unsetWriter(joramUser);
	        aSyncResponseTopic.unsetReader(joramUser);
	        aSyncResponseTopic.unsetWriter(joramUser);
	        joramUser.delete();
		} else {
			log.error("Could not delete user! Unable to find user: "+user.getUsername());
		}
		} finally {
			AdminModule.disconnect();
		}
	}
	
	
	/**
	 * Linear, case-sensitive search over the broker's users returning the first exact name match
	 * or null; it needs an active admin session, so it is only called between connect and
	 * disconnect.
	 */
	private org.objectweb.joram.client.jms.admin.User getUser(String username) throws Exception {
		org.objectweb.joram.client.jms.admin.User[] users = AdminModule.getUsers();
		for (int i = 0; i < users.length; i++) {
			if(users[i].getName().equals(username)) {
				return users[i];
			}
		}
		return null;
	}
	
	
	public void setRestrictedIPs() throws Exception
	{
		// Only the exact string "true" enables restriction; "True" or any other value leaves it
		// off.
		boolean shdRestrict = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.clientRestrictions.doRestrict").equals("true") ;
		List<String> ipAddresses = null;
		if(shdRestrict) 
		{
			String allowedIPs = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.clientRestrictions.allowedList") ;
			ipAddresses = parseAllowedIps(allowedIPs);
		}
		AdminModule.connect(hostAddress, port, adminUserName, adminPassword, 60, JORAM_TCP_CLIENT);
		AdminModule.disconnect();
	    if(shdRestrict)
	    	EventManager.getInstance().sendAsynchronousEvent(new ClientAllowedEvent(ipAddresses,ArenaServerPlugin.getDefault().getServerIPAddress()));
	}
	
	public void setRestricted() throws Exception{
		AdminModule.connect(hostAddress, port, adminUserName, adminPassword, 60, JORAM_TCP_CLIENT);
		AdminModule.disconnect();
		
	}
	
	private List<String> parseAllowedIps(String allowedIPs){
		List<String> ipList = new ArrayList<String>();
		String ips[] = allowedIPs.split("#");
		for (String ip : ips) {
			ipList.add(ip.trim());
		}
		return ipList;
	}
	
	
    /**
     * Keeps the factory from the original connection so reconnection uses the same host and port;
     * each loss schedules a new reconnection job 2000 ms later.
     */
    class ConnectionListener implements ExceptionListener
    {     
        TopicConnectionFactory factory ;
       
        ConnectionListener(TopicConnectionFactory factory)
        {
            this.factory = factory ;
        }
       
        public void onException(JMSException arg0) 
        {              
            log.error("********* Connection lost: Server **************") ;            
            Job job = new ReconnectionListener("ReconnectListener",factory);
            job.schedule(2000);
        }
   
    }
    /**
     * Retries the server's topic connection until it succeeds, rescheduling itself every 3000 ms.
     */
    class ReconnectionListener extends Job
    {
        TopicConnectionFactory factory ;
       
        public ReconnectionListener(String name)
        {
            super(name);                   
        }
       
        public ReconnectionListener(String name,TopicConnectionFactory factory)
        {
            super(name);         
            this.factory = factory ;
        }
       
        protected IStatus run(IProgressMonitor monitor) 
        {        
        	// A loopback local address, which getIpAddress also returns when the host lookup
        	// fails, means no usable network yet, so the job waits and retries without connecting.
        	if ("127.0.0.1".equals(getIpAddress())){
        		schedule(3000);        		
        	}else{
        		   try {
        		        // If getConnection throws here, the trace is printed and the job is
        		        // rescheduled.
        		        tc = null;
        	            // Replaces the shared connection; getConnection also replaces the response
        	            // sessions and publishers returned by the getters.
        	            tc = getConnection(factory);            
        	            tc.setExceptionListener( new ConnectionListener(factory));
        	            tc.start();
        	            log.info("Connection reestablished");
        	        } catch (JMSException e) {
        	           e.printStackTrace();
        	           schedule(3000);
        	        }     		
        	}
 
            // Returns OK in every branch; retrying is done by rescheduling, not through the
            // status.
            return Status.OK_STATUS;
        }
       
    }
    
    public String getIpAddress()
    {
        try
        {
            return java.net.InetAddress.getLocalHost().getHostAddress() ;
        }
        catch (UnknownHostException e)
        {
            return "127.0.0.1" ;
        }
    }
    
    public int getJndiPort()
    {
        return jndiPort ;
    }
    
    public String getJndiIpAddress()
    {
        return hostAddress ;
    }
    
    public String getJndiHostname()
    {
        return hostName ;
    }
    
    /**
     * Returns the live list itself, so callers see later additions and removals.
     */
    public List<ConnectionDetails> getAllConnectionDetails() throws Exception
    {    
        return onlineUsers ;
    }
    
    /**
     * Removes every entry with the same user name whatever its IP, e.g. a user connected from two
     * IPs loses both, then drops that name from the logout job.
     */
    public void clientDisconnected(ConnectionDetails cd){
    	
    	Iterator<ConnectionDetails> itr = onlineUsers.iterator();
    	while (itr.hasNext())
    	{	
    		ConnectionDetails tempConnection = itr.next();
    		if(tempConnection.getUserName().equals(cd.getUserName()))
    		{
    			itr.remove() ;	
    		}
    	}
        logoutJob.removeUser(cd.getUserName());
    }
    
    /**
     * Removes the client locally before sending CloseClientEvent with the timeout flag and reason;
     * if sending fails it is only logged and the client stays removed.
     */
    public void closeConnections(ConnectionDetails connection,boolean timeOut,String reason)
	{			
		clientDisconnected(connection);
		CloseClientEvent clsEvent = new CloseClientEvent(connection);
		clsEvent.setTimeOut(timeOut);
		clsEvent.setMessage(reason);
		try 
		{
			EventManager.getInstance().sendAsynchronousEvent(clsEvent);
		} catch (Exception e) {
			log.warn("cannot kick up user: "+connection.getUserName());
		}				
	}
    
    
    /**
     * A duplicate is the same user name and the same IP; the same name from a new IP adds a second
     * entry and is passed to the logout job again.
     */
    public void addConnectedUser(ConnectionDetails cd){
    	boolean find= false;
    	for (ConnectionDetails connect :onlineUsers) {
			if(cd.getUserName().equals(connect.getUserName())&&cd.getIp().equals(connect.getIp())){
				find = true;
				break;
			}
		}
    	
    	if(!find){
    		onlineUsers.add(cd);
            logoutJob.AddUser(cd.getUserName());
    	}
    }

    /**
     * Resets the logout count only for the first connection with this IP; other users on the same
     * IP are not reset.
     */
    public void updateClient(String clientIP){
        for (ConnectionDetails connection : onlineUsers) {
            if(clientIP.equals(connection.getIp())){
                logoutJob.resetCount(connection.getUserName());
                break;
            }
        }
    }
	public boolean shouldWork() {		
		return shouldWork;
	}
	/**
	 * Acts only when the mainService feature IP is empty. A change from false to true sends
	 * NotifyScheduleEvent to the server; a change from true to false closes every online
	 * connection with a message naming newMainIp. The field is updated in every case.
	 */
	public void setShouldWork(boolean shouldWork,String newMainIp) {
		String ip=ArenaServerPlugin.getDefault().getFeatureServerIP("mainService");
		//if it is the host ,or can not get the current main server(current main server crash),is should be work
		if(StringUtil.isEmpty(ip)){		
			if(this.shouldWork!=shouldWork&&shouldWork){
				try {
					EventManager.getInstance().sendServerEvent(new NotifyScheduleEvent());
				} catch (Exception e) {							
					log.warn("Could not send schedule notification", e);
				}
			}else if(this.shouldWork!=shouldWork&&!shouldWork){
				// Loops over a copy because closeConnections removes entries from onlineUsers,
				// which would throw ConcurrentModificationException on the live list.
				List<ConnectionDetails> temp= new ArrayList<ConnectionDetails>(this.onlineUsers);  				
				Collections.copy(temp, this.onlineUsers);  	
				try {
					for (ConnectionDetails connect : temp) {
						
						this.closeConnections(connect,false,"current server change to "+newMainIp+", please login to "+newMainIp);
					}
				} catch (Exception e) {
					RedundantUtil.log.warn("kick user failed");
				}
			}
		}			
		RedundantUtil.log.info("work status: "+shouldWork);
		// Assigned last, since the checks above compare against the previous value.
		this.shouldWork = shouldWork;
	}
	

	/**
	 * Keyed by manager class name; null for an unknown class or a "none" feature, and empty until
	 * getServerManagers has run.
	 */
	public String getFeatureIP(String managerName){		
		return managerFeatureMap.get(managerName);
	}

}
