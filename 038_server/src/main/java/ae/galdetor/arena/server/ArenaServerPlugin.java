package ae.galdetor.arena.server;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.update.configuration.IConfiguredSite;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IFeatureReference;
import org.eclipse.update.core.SiteManager;
import org.eclipse.update.core.VersionedIdentifier;
import org.osgi.framework.BundleContext;

/**
 * The main plug-in class of the arena server.
 */
public class ArenaServerPlugin extends Plugin {
    
    // The shared instance.
    private static ArenaServerPlugin plugin;

    // Resource bundle.
    private ResourceBundle resourceBundle;
    
    //Logger
    private static final Log log = LogFactory.getLog("root." + ArenaServerPlugin.class.getName());
    
    private String JNDIHOSTADDRESS;
    
    private String JNDIHOSTNAME;
    
    private int JNDIPORT;
    
    //Reference
    private ArenaServerApplication arenaServerApplication;
    
    private Properties arenaProperties;

    private Map<String, String> featureServerIpMap; 

    /**
     * The constructor.
     */
    public ArenaServerPlugin() {
        // The shared instance is set here, not in start(), so getDefault() works as soon as the
        // platform constructs the plug-in. stop() sets it back to null.
        plugin = this;
        //Create a new map
        featureServerIpMap = new HashMap<String, String>();
    }

    /**
     * this method is called upon plug-in activation.
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);    
    }

    /**
     * this method is called when the plug-in is stopped.
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // After stop, getDefault() returns null until a new instance is constructed.
        plugin = null;
        resourceBundle = null;
    }

    /**
     * Returns the shared instance.
     */
    public static ArenaServerPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns the string from the plug-in's resource bundle,
     * or 'key' if not found.
     */
    public static String getResourceString(String key) {
        ResourceBundle bundle= ArenaServerPlugin.getDefault().getResourceBundle();
        try {
            // The key itself is the fallback, both when no bundle could be loaded and when the key
            // is absent.
            return (bundle != null) ? bundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public ResourceBundle getResourceBundle() {       
        try {
            // Loaded lazily. If loading fails, the field stays null and the lookup is tried again
            // on the next call.
            if (resourceBundle == null)
                resourceBundle = ResourceBundle.getBundle("ae.galdetor.arena.server.ArenaServerPluginResources");
        } catch (MissingResourceException x) {
            resourceBundle = null;
        }
        return resourceBundle;
    }
    
    /**
     * Search for configured extensions on the extension point
     * "ae.galdetor.arena.server.startup" and instantiate the configured classes.
     */
    private List<ArenaServerStartup> computeStartupMembers(){

        IExtensionRegistry ireg = Platform.getExtensionRegistry();
        IConfigurationElement[] ices = ireg.getConfigurationElementsFor("ae.galdetor.arena.server.startup");
        return getArenaStartupMembers(ices);
    }

    /**
     * Read data from the configuration elements for the startup members.
     * Members with priority 1 are instantiated and started at once, the others are only instantiated.
     * @param ices the configuration elements
     * @return List containing the {@link ArenaServerStartup}
     */
    public List<ArenaServerStartup> getArenaStartupMembers(IConfigurationElement[] ices){
    	
    	// Two passes over the same elements. Every priority-1 member is created and started before
    	// any other member is created. The list holds priority-1 members first, then the rest in
    	// element order.
    	List<ArenaServerStartup> results = new ArrayList<ArenaServerStartup>();
            
        for (IConfigurationElement ic : ices) {
            String priorityS = ic.getAttribute("priority");                  
            // A missing or non-numeric priority attribute makes parseInt throw
            // NumberFormatException outside the try, so the whole call fails and returns nothing.
            int priority = Integer.parseInt(priorityS);
            //Initialize the high priority ones now
            if (priority == 1){
            	 try {
                     Object o = ic.createExecutableExtension("class");
                     log.info("Initializing Startup Item: " + o + " priority " + priority);
                     if ( o instanceof ArenaServerStartup ){
                     	((ArenaServerStartup) o).setPriority(priority);
                     	//Start the server
                     	log.info("starting Startup Item: " + o);
                     	((ArenaServerStartup) o).start();
                         // Only objects that implement ArenaServerStartup are added. Any other
                         // class is created, logged and then dropped.
                         results.add( (ArenaServerStartup) o );
                      } 
                 }
                 catch( Exception e ){
                     log.error("Could start the item with priority 1!", e);
                 }
            }
        }

        //now initialize the rest, without starting them
        for (int i = 0; i < ices.length; i++) {
            IConfigurationElement ic = ices[i];
            String priorityS = ic.getAttribute("priority");              
            //Check to what server we dispatch            
            String feature = ic.getAttribute("feature");  

            int priority = Integer.parseInt(priorityS);
            //if already initialized
            if (priority == 1){
            	// Priority 1 was handled in the first pass. Skipping it here keeps a second
            	// instance from being created.
            	continue;
            }
            
            try {
            	//check the map if we have something for the feature, obtain the serverIP asociated with the 
            	String startIP = featureServerIpMap.get(feature);
                //if we have a server IP, this feature will be only remotly initialized  
            	if (StringUtil.isEmpty(startIP)){
            		// Created locally only when featureServerIpMap has no value for this feature,
            		// per StringUtil.isEmpty. A null feature attribute or an unmapped feature
            		// gives a null startIP.
            		Object o = ic.createExecutableExtension("class");
                    if ( o instanceof ArenaServerStartup ){
                        log.info("Initializing Startup Item: " + o + " priority " + priority);
                        ((ArenaServerStartup) o).setPriority(priority);
                        results.add( (ArenaServerStartup) o );
                     }	
            	}     
            }
            catch( Exception e ){
                log.error("Could not add Startup Item!", e);
            }
        }
                        

        return results;
    }

    /**
     * Reads the feature properties and starts the registered startup members.
     */
    public void start() {
    	//Read the feature.properties file
    	readStartupProperties();
    	// readStartupProperties must run first, because getArenaStartupMembers reads
    	// featureServerIpMap to decide which features are created locally.
    	startArenaStartupMembers(computeStartupMembers());
    }
    
    /**
     * Starts the given startup members and then calls their postStart.
     * @param members {@link List} of {@link ArenaServerStartup}
     */
    public void startArenaStartupMembers(List<ArenaServerStartup> members){
    	// Sorts the caller's list in place, using ArenaServerStartup's natural ordering.
    	Collections.sort(members);
        for( Iterator<ArenaServerStartup> it=members.iterator(); it.hasNext(); ) {
        	ArenaServerStartup o = it.next();
        	//don't call it for zero and one
        	if (o.getPriority() == 0 || o.getPriority() == 1) {
        		continue;
        	}
            // A failing member is logged and the loop goes on to the next one.
            try {
                    log.info("Running Startup Item: " + o + " priority " + o.getPriority());
                    o.start();
            }catch( Exception e ) {
                    log.error("Could not run Startup Item: " + o, e);
            }
        }	

        //notify the objects that they can finilize their start
        for( Iterator<ArenaServerStartup> it=members.iterator(); it.hasNext(); ) {
        	// postStart runs only after start has been attempted on every member, including
        	// members whose start failed.
        	ArenaServerStartup o = it.next();
            try {
            	log.info("Calling postStart Item: " + o );
            	o.postStart();
            }catch( Exception e ) {
            	log.error("Could not run postStart Item: " + o, e );
            }
        }
        
    }
    
    public String getJNDIHOSTADDRESS()
    {
    	return JNDIHOSTADDRESS;
    	
    }

    public void setJNDIHOSTADDRESS( String jndihostaddress )
    {
    	JNDIHOSTADDRESS = jndihostaddress;
    }
    
    public int getJNDIPORT() 
    {
    	return JNDIPORT;
    	
    }
    
    public void setJNDIPORT( int jndiport )
    {
    	JNDIPORT = jndiport;
    }
    
    public String getJNDIHOSTNAME()
    {
        return JNDIHOSTNAME;
        
    }

    public void setJNDIHOSTNAME( String jndihostname )
    {
        JNDIHOSTNAME = jndihostname;
    }

    /****************************************************
     * Server Properties
     ****************************************************/
    
    /* the ip address of this server */
    String serverIP = null; 

    String arenaPortProperty = null;

    /**
     * load the java server properties
     * @throws Exception if the properties could not be loaded
     */
    public Properties getServerProperties() throws Exception {
    	// Loaded once, from a path relative to the working directory. If load throws, the empty
    	// Properties stays cached, so later calls don't retry and the getters fall back to their
    	// defaults.
    	if (this.arenaProperties == null) {
    		arenaProperties = new Properties();
    		FileInputStream in = new FileInputStream("conf/server.properties");
    		try {
    			arenaProperties.load(in);
    		} finally {
    			in.close();
    		}
    	}
		return arenaProperties;
    }
    
    /**
     * this method is called to obtain the http port
     * @return the port specified or 8080 default
     */
    public Integer getHttpPort() {
    	// The default is returned both when the file can't be read and when the key is missing. A
    	// non-numeric value makes parseInt throw NumberFormatException to the caller.
    	if (arenaProperties == null) {
    		try {
    			getServerProperties();
			} catch (Exception e) {
				return 8080;
			}
    	}
    	String httpPort = arenaProperties.getProperty("arena.server.http.port", "8080");
		return Integer.parseInt(httpPort);
    }
    
    public Integer getNBIPort() {
    	if (arenaProperties == null) {
    		try {
    			getServerProperties();
			} catch (Exception e) {
				return 8081;
			}
    	}
    	String httpPort = arenaProperties.getProperty("arena.server.nbi.port", "8081");
		return Integer.parseInt(httpPort);
    }

    public Integer getUpdatdPort() {
    	if (arenaProperties == null) {
    		try {
    			getServerProperties();
			} catch (Exception e) {
				return 8880;
			}
    	}
    	String updatedPort = arenaProperties.getProperty("arena.server.update.port", "8880");
		return Integer.parseInt(updatedPort);
    }

    
    /**
     * @return the syslogPort
     */
    public Integer getSyslogPort() {
        if (arenaProperties == null) {
            try {
                getServerProperties();
            } catch (Exception e) {
                return 514;
            }
        }
        String syslogPort = arenaProperties.getProperty("arena.server.syslog.port", "514");
        return Integer.parseInt(syslogPort);
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case. Any other value gives false.
     */
    public boolean isWithoutDB() {
    	if (arenaProperties == null) {
    		try {
    			getServerProperties();
			} catch (Exception e) {
				return false;
			}
    	}
    	String withoutDb= arenaProperties.getProperty("arena.server.withoutDB", "false");
		return Boolean.valueOf(withoutDb);
    }
    
    public boolean isCluster() {
    	if (arenaProperties == null) {
    		try {
    			getServerProperties();
			} catch (Exception e) {
				return false;
			}
    	}
    	String multiServer= arenaProperties.getProperty("arena.server.cluster", "false");
		return Boolean.valueOf(multiServer);
    }
    
    public boolean isRedundant() {
    	if (arenaProperties == null) {
    		try {
    			getServerProperties();
			} catch (Exception e) {
				return false;
			}
    	}
    	String multiServer= arenaProperties.getProperty("arena.server.redundant", "false");
		return Boolean.valueOf(multiServer);
    }
    
    
    /**
     * Read data from the feature.properties file
     */
    private void readStartupProperties() {
        // A missing or unreadable file leaves the map empty, so every feature is created locally.
        Properties is = new Properties();
        try {
            FileInputStream in = new FileInputStream("conf/feature.properties");
            try {
                is.load(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            //not much we can do even though the file should alwaya be there
        } catch (IOException e) {
            //not much we can do even though the file should alwaya be there
        } 
        
        for (String feature : is.stringPropertyNames()) {
        	String value = is.getProperty(feature);
        	// Only entries whose value is a valid IP or exactly "none" are kept, with key and
        	// value trimmed. Other values are dropped as if the feature were unlisted.
        	if ( IPUtil.isValidIP(value)) {
        		featureServerIpMap.put(feature.trim(), value.trim());
        	}
        	if ("none".equals(value)) {
        		featureServerIpMap.put(feature.trim(), value.trim());
        	}
        }
    }
    
    /**
     * Obtain the server IP from the map, using the feature as key
     * @param feature
     * @return the ip or null if the feature does not have an asociated ip
     */
    public String getFeatureServerIP(String feature) {
    	return featureServerIpMap.get(feature);
    }

    /**
     * @return the serverIPs that are used by all features 
     */
    public Set<String> getDispatchServerIPs() {
    	// A new set on each call. Each distinct IP appears once, and values that fail
    	// IPUtil.isValidIP, such as "none", are excluded.
    	Set<String> serverIPSet = new HashSet<String>(2);
    	for (String ip : featureServerIpMap.values()) {
    		if (IPUtil.isValidIP(ip)) {
    			serverIPSet.add(ip);
    		}
    	}
    	return serverIPSet;
    }
    
    /**
     * Setter for the server application
     * @param arenaServerApplication
     */
    public void setServerApplication( ArenaServerApplication arenaServerApplication ) {
    	this.arenaServerApplication = arenaServerApplication;
    }
    
    /* stop the server */
    public void stopdServerApplication() {
    	arenaServerApplication.stopArenaServer();
    }
    
    /* Restart the server */
    public void restartServerApplication() {
    	arenaServerApplication.restartArenaServer();
    }
    
    private String getDescription(boolean getAll) {
        
        String description = "";
        
        try {
            
            List<String> tmp = new ArrayList<String>();
            
            // Only the first configured site is read, here and in isEnabledFeature.
            IConfiguredSite[] sites = SiteManager.getLocalSite().getCurrentConfiguration()
                    .getConfiguredSites();
            
            //This should never be the case
            if (sites == null || sites.length == 0) {
                log.warn("No configured sites found! Returning empty server description...");
                return "";
            }
            
            IFeatureReference[] localFeatures = sites[0].getFeatureReferences();
            
            for (int i = 0; i < localFeatures.length; i++) {
                IFeature f = localFeatures[i].getFeature(null);
                
                //skip platform features
                if (f.getVersionedIdentifier().getIdentifier().indexOf("platform") > -1) {
                    continue;
                }
                
                String name = f.getLabel();
                if (name == null || name.length() == 0) {
                    continue;
                }
                
                if (!getAll && (name.equals("Arena Platform") || name.equals("Arena Eclipse Plugins"))) {
                    // Filter out "Arena Platform" and "Arena Eclipse Plugins"
                    continue;
                }
                
                VersionedIdentifier versionIdentifier = f.getVersionedIdentifier();
                
                if (!isEnabledFeature(versionIdentifier)) {
                    continue;
                }
                
                String version = versionIdentifier.getVersion().toString();
                
                //format:
                //'ARENA Serer x.x.x'
                String s = name + " " + version;
                
                // Label plus version is the de-duplication key, so two references to the same
                // feature and version yield one line.
                if (!tmp.contains(s)) {
                    tmp.add(s);
                }
            }
            
            for (String s : tmp) {
                // Every entry is followed by "\n\t", and the last two characters are cut off
                // below. For example, ["A 1.0", "B 2.0"] becomes "A 1.0\n\tB 2.0\n\t", then "A
                // 1.0\n\tB 2.0".
                description += s + "\n\t";
            }
            
            if (description.length() > 2) {
                description = description.substring(0, description.length() - 2);
            } else {
                description = "";
                log.warn("Could not obtain server description! No feature is enabled?");
            }
        } catch (CoreException e) {
            description = "";
            log.error("Unable to get Server Description!", e);
        }
        
        return description;
    }
    
    /**
     * getServerInfo format: ae.galdetor.arena.server#hostname:host address:jndi port:ARENA Server x.x.x
     * 
     * @return the server info string
     */
    public String getServerInfo(boolean getAll) {
        return "ae.galdetor.arena.server#" + JNDIHOSTNAME + ":"
                + JNDIHOSTADDRESS + ":" + JNDIPORT + ":" + getDescription(getAll);
    }
    /**
     * Obtain the IP address configured as arena.server.ipaddress in server.properties
     * @return the generated server IP address -- default  using this computers ip address
     */
    public String getServerIPAddress() {
    	// Cached after the first call. An absent or empty arena.server.ipaddress, or an unreadable
    	// file, falls back to the local host address.
    	if (serverIP == null) {
        	try {
        		serverIP = getServerProperties().getProperty("arena.server.ipaddress", getDefaultServerIPAddress());
        		if ((serverIP == null) || (serverIP.length() == 0)) {
        			serverIP = getDefaultServerIPAddress();
        		}
			} catch (Exception e) {
				serverIP = getDefaultServerIPAddress();
			}
    	}
        return serverIP;
    }

    
    /**
     * Obtain the current computer ip address
     */
    private static String getDefaultServerIPAddress() {
        String ip;
		try {
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException u) {
			// Only UnknownHostException leads to the loopback fallback.
			log.warn("Could not determine IP Address - using 127.0.0.1", u);
			ip = "127.0.0.1";
		}
        return ip;
    }

    
    /**
     * Checks whether the feature with the given identifier is configured on the local site.
     * @param versionID
     * @return true if the feature is configured
     */
    private boolean isEnabledFeature(VersionedIdentifier versionID) {
        try {
            IConfiguredSite[] sites = SiteManager.getLocalSite().getCurrentConfiguration()
                    .getConfiguredSites();
           
            // With no configured sites, the index throws, and the catch below turns that into
            // false, as it does for any other exception.
            IFeatureReference[] localFeatures = sites[0].getFeatureReferences();

            for (int i = 0; i < localFeatures.length; i++) {
                if (localFeatures[i].getVersionedIdentifier().equals(versionID)) {
                    // The first reference with an equal identifier and version decides the result.
                    return sites[0].isConfigured(localFeatures[i].getFeature(null));
                }
            }
        } catch (Exception ex) {
              return false;
        }
        return false;
    }
}
