package ae.galdetor.arena.networkManager.server.http;

import java.io.File;
import java.io.IOException;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.AprLifecycleListener;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.core.StandardServer;
import org.apache.catalina.startup.Catalina;
import org.apache.catalina.startup.Tomcat;
import org.apache.commons.logging.Log;

/**
 * Embeds one Tomcat instance that serves either web.war at "/" or axis2.war at "/axis2", chosen by
 * the deploy-type preference.
 */
public class HttpManager{
	public static HttpManager httpManager;
	
	private Tomcat tomcat;
	private String PROJECT_PATH = "";
	private String WEB_APP_PATH = "";
	private String CATALINA_HOME = "";
	private final static Log log = HttpLog.log;
	private boolean running = false;
	
	/**
	 * The plugin folder must be resolved first, because init builds the webapps and base
	 * directories from PROJECT_PATH.
	 */
	private HttpManager(){
		getPluginDir();
		init();
	}
	
	/**
	 * Get the current instance of {@link HttpManager}.
	 * It is singleton, so there is only one instance of {@link HttpManager}.
	 * 
	 * @return the shared instance
	 */
	public static HttpManager getHttpManager() {
		// Created on first use. The constructor reads preferences through HttpPlugin.getDefault(),
		// so the plugin must already be active.
		if (httpManager == null) {
			httpManager = new HttpManager();
		}
		return httpManager;
	}
	
	
	/**
	 * Init tomcat
	 */
	public void init() {
		int nbiPort = HttpPlugin.getDefault().getWebPort();
		boolean isDefault = HttpPlugin.getDefault().isDefaultWeb();
		
		//set embedded tomcat path.
		WEB_APP_PATH = PROJECT_PATH + File.separatorChar + "webapps";
		// With PROJECT_PATH "/opt/p", this gives "/opt/p/webapps" and "/opt/p/Embedded/".
		CATALINA_HOME = PROJECT_PATH + File.separatorChar + "Embedded" + File.separatorChar;
		
		tomcat = new Tomcat();
        tomcat.setPort(nbiPort);
        tomcat.setBaseDir(CATALINA_HOME);
        tomcat.getHost().setAppBase(WEB_APP_PATH);
        
        Catalina catalina = new Catalina();
        // Both branches below attach this loaded Catalina to the server.
        catalina.load();
        
        // The default type serves HTTPS on the configured port, using the keystore in the conf
        // folder under the working directory.
        if (isDefault) {
        	StandardServer server = (StandardServer) tomcat.getServer();
            server.setCatalina(catalina);
            
            tomcat.setHostname("localhost");
            
            Connector httpsConnector = tomcat.getConnector();
            httpsConnector.setPort(nbiPort);
            httpsConnector.setSecure(true);
            
            httpsConnector.setScheme("https");
            httpsConnector.setAttribute("keystorePass", "<KEYSTORE_PASSWORD>");
            String filePath = System.getProperty("user.dir")+File.separatorChar+"conf"+File.separatorChar+"ECViewPro.jks";
            httpsConnector.setAttribute("keystoreFile", filePath);
            httpsConnector.setAttribute("clientAuth", "false");
            httpsConnector.setAttribute("sslProtocol", "TLS");
            httpsConnector.setAttribute("maxThreads", "200");
            httpsConnector.setAttribute("SSLEnabled", true);
            
            httpsConnector.setProperty("ciphers","TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,TLS_RSA_WITH_AES_128_CBC_SHA256,TLS_RSA_WITH_AES_128_CBC_SHA");
        	
		}else{
			// initialize the http server.
	        StandardServer server = (StandardServer) tomcat.getServer();
	        // The non-default type keeps the plain connector and adds the APR listener, so Tomcat
	        // can use the native library when it is present.
	        AprLifecycleListener aprLifecycleListener = new AprLifecycleListener();
	        server.addLifecycleListener(aprLifecycleListener);
	        server.setCatalina(catalina);
	        
	        
            tomcat.setHostname("localhost");
		}
        // bound at start and freed at stop, so that stop frees the port and changePort moves it
        tomcat.getConnector().setAttribute("bindOnInit", "false");
        // If init fails, nothing is deployed and the method returns without rethrowing.
        try {
            tomcat.init();
        } catch (LifecycleException e) {
            log.error("cannot init tomcat server");
            return;
        }
        
        // deploy the web file to tomcat, it also can be composed of servlets.
        // deploy web.war or axis2.war according to the value of isDefault
        File webApp = null;
        if (isDefault) {
        	webApp = new File(WEB_APP_PATH, "web.war");
        } else {
        	webApp = new File(WEB_APP_PATH, "axis2.war");
        }
        
        // These host settings must be set before addWebapp, so that the WAR is unpacked and
        // deployed when Tomcat starts.
        StandardHost stdHost = (StandardHost) tomcat.getHost();
        stdHost.setUnpackWARs(true); 
        stdHost.setAutoDeploy(true);
        stdHost.setDeployOnStartup(true);
        tomcat.setHost(stdHost);
        
        String appPath = webApp.getAbsolutePath();
        if (isDefault) {
        	tomcat.addWebapp(tomcat.getHost(), "/", appPath);
        } else {
        	tomcat.addWebapp(tomcat.getHost(), "/axis2", appPath);
        }
	}
	
	/**
     * Get the project's path.
     */
    private void getPluginDir() {
        // The folder is resolved once; an empty PROJECT_PATH means it has not been found yet.
        if (PROJECT_PATH.equals("")) {
            File  pluginsDir = new File("./plugins");
            File pluginFolder = null;
            File[] fileArray = pluginsDir.listFiles();
            // listFiles returns null when ./plugins is not a directory. If several entries match,
            // the last one in listing order wins. If none match, pluginFolder stays null.
            for (int counter=0; counter<fileArray.length; counter++) {
                String fileName = fileArray[counter].getName();
                // A substring match lets a folder name with a version suffix still match.
                if (fileName.contains("ae.galdetor.arena.networkManager.server.http")) {
                    pluginFolder = fileArray[counter];
                }
            }

            try {
                PROJECT_PATH = pluginFolder.getCanonicalPath().toString();
            } catch (IOException e) {
                log.error("cannot get plugin dir");
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * Start tomcat
	 */
	public void run() {
		// running is set only after a successful start; a failure leaves it unchanged.
		try {
			tomcat.start();		
			running = true;
			log.info("http server start up success");
			System.out.println("http server start up success");
		} catch (LifecycleException e) {
			log.error("http server start up failed", e);
			System.out.println("http server start up fail");

		}
	}
	
	/**
	 * Stop Tomcat
	 */
	public void stop() {
		try {
			tomcat.stop();
			running = false;
		} catch (LifecycleException e) {
			log.error("http server stop fail", e);
		}
	}
	
	/**
	 * Change the port of web service provided by NBI. The web service of NBI
	 * runs in tomcat, so tomcat is stopped, given the new port and started again.
	 * 
	 * @param port
	 */
	public void changePort(Integer port) {
		// Stop, set the new port on the connector created in init, then start again. The new port
		// is not saved to preferences here, so the next init uses the stored value.
		try {
			tomcat.stop();
			running = false;
			tomcat.getConnector().setPort(port);
			tomcat.start();
			running = true;
		} catch (LifecycleException e) {
			log.error("cannot change http port", e);
		}
	}
	
	
	/**
	 * Reflects the outcomes of run(), stop() and changePort().
	 */
	public boolean isRunning() {
		return running;
	}
}
