package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.http.jetty.JettyConfigurator;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;

public class WebViewerStartup extends ArenaServerStartup {
	
	public static final String BIRT_VIEWER_WORKING_PATH= "birt.viewer.working.path";
	
	public static final String BIRT_VIEWER_ROOT_PATH = "birt.viewer.root.path";
	
	public static final String BIRT_IS_DESIGNER= "birt.designer";

	/**
	 * Starts the BIRT web viewer. Any failure is printed and does not
	 * stop the server startup.
	 */
	@Override
	public void start() throws Exception {	
		// Catching Throwable keeps a viewer failure from aborting server startup.
		try {
			startReporting();
		} catch (Throwable e) {
			e.printStackTrace();
			if (e.getCause()!=null) {
				e.getCause().printStackTrace();
			}
		}
		// Printed whether or not startup succeeded.
		System.out.println("done");
	}
	
	/**
	 * Start BIRT viewer and request the start-up report once.
	 * 
	 * @throws Exception
	 */
	private void startReporting() throws Exception {
		if (ReportingPlugin.log.isInfoEnabled()) {
			ReportingPlugin.log.info("Before WebViewer startup.");
		}
		ReportingPlugin.log.info("Before viewer startup");
		String host=IPUtil.getLocalHostIp();		
		int webServerPort=ArenaServerPlugin.getDefault().getHttpPort();
		
		// set the web context
		// the actual location of the internal web server
		System.setProperty("jetty.home", ReportingPlugin.installHome());

		// set the birt working folder
		if (ReportingPlugin.getDefault().getStateLocation() != null) {
			// The plug-in state location serves as the viewer working folder.
			System.setProperty(BIRT_VIEWER_WORKING_PATH, ReportingPlugin
					.getDefault().getStateLocation().toOSString());
		}		
		// set the root folder
		String rootPath = getFilePath("/birt"); 
		// The root property is only set when the bundle's "/birt" entry resolves to a file.
		if (rootPath != null){
			System.setProperty(BIRT_VIEWER_ROOT_PATH, rootPath);
		}

		// All viewer properties are set before the web app is started below.
		System.setProperty(BIRT_IS_DESIGNER, "false"); 

		// this will start to host the birt reports
		start("viewer", BirtViewerUrlUtil.WebAppPlugin);

		//Install folder
		String instancePath=Platform.getInstallLocation().getURL().getPath();
		Bundle reporting=ReportingPlugin.getDefault().getBundle();
		String pluginName=reporting.getSymbolicName();
		String pluginVersion=reporting.getHeaders().get(
				org.osgi.framework.Constants.BUNDLE_VERSION).toString();
		// For example "/opt/arena/plugins/ae.galdetor.arena.server.reporting_V/StartUp.rptdesign",
		// where V is the bundle version.
		String reportLocation=instancePath+
			"plugins/"+pluginName+"_"+pluginVersion+"/StartUp.rptdesign";		
		// Encoded so that the path survives intact as the __report query value.
		reportLocation=URLEncoder.encode(reportLocation,"utf-8");
		// Both the run and the frameset pages are requested once, and their responses are
		// discarded.
		URL url= new URL("http",host,webServerPort,"/viewer/run?__report="+reportLocation+"&__masterpage=true&__rtl=false&__maxrows=&__resourceFolder=&sample=Arena");
		open(url);
		url=new URL("http",host,webServerPort,"/viewer/frameset?__report="+reportLocation+"&__masterpage=true&__rtl=false&__maxrows=&__resourceFolder=&sample=Arena");
		open(url);
		if (ReportingPlugin.log.isInfoEnabled()) {
			ReportingPlugin.log.info("Done WebViewer startup.");
		}
	}
	
	/**
	 * This method opens the given URL object and reads its content, stopping
	 * after 30 seconds at the latest.
	 * 
	 * @param url is the URL object that needs to be opened
	 * 
	 * @throws IOException if the given URL is improper and results in exceptions
	 * while reading the content of this URL.
	 */
	private void open(URL url) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
		try {
			String line;
			long time;
			ReportingPlugin.log.info("Before URL read. url="+url);
			time = System.currentTimeMillis();
			while ((line = in.readLine()) != null) {
				//ignore response
				if (System.currentTimeMillis()-time>=1000*30) {
					break;
				}
			}
			ReportingPlugin.log.info("Done reading URL.");
		} finally {
			in.close();
		}
	}
	
	/**
	 * Starts an embedded Jetty server hosting the given web application.
	 * 
	 * @param webappName name and context path of the web application
	 * @param pluginID plug-in that provides the web application
	 * @throws Exception
	 */
	private void start(String webappName, String pluginID) throws Exception {

		// The Jetty server takes the HTTP port, the context path (e.g. "/viewer") and the
		// providing plug-in id.
		Dictionary<String, Comparable> dict = new Hashtable<String, Comparable>(); 
		int webServerPort=ArenaServerPlugin.getDefault().getHttpPort();
		dict.put("http.port", webServerPort);
		dict.put("context.path", "/"+webappName);
		dict.put("other.info", pluginID);

		// The web app name doubles as the Jetty server id.
		JettyConfigurator.startServer(webappName, dict);

		ensureBundleStarted("org.eclipse.equinox.http.registry");		
	}

	private void ensureBundleStarted(String symbolicName)
	 throws BundleException
	{ 
	Bundle bundle = Platform.getBundle(symbolicName);
	// Only a RESOLVED bundle is started; START_TRANSIENT means the start is not kept across
	// restarts.
	if (bundle != null && bundle.getState()==Bundle.RESOLVED)
	{
	bundle.start(Bundle.START_TRANSIENT);
	}
	}

	/**
	 * Get the full path on the filesystem for a file referenced by filePath.<p>
	 * The filePath is relative to the root of the reporting plug-in bundle.
	 * @param filePath a path relative to the root of the reporting plug-in bundle
	 * @return the full path on the filesystem
	 */
	private String getFilePath(String filePath) {
		try {
			// resolve filePath relative to the reporting plug-in
			Bundle bundle = ReportingPlugin.getDefault().getBundle(); 
			// Resolved against the bundle root; on IOException the method returns null.
			URL url = new URL(bundle.getEntry("/"), filePath);
			// resolve the final URL
			return FileLocator.toFileURL(url).getFile();
		} catch (IOException e) {
			//ignore
			return null;
		}
	}
}
