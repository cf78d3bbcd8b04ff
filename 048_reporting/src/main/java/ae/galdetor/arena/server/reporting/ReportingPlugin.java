package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.HTMLCompleteImageHandler;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.ReportEngine;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Reporting Plugin class
 */
public class ReportingPlugin extends Plugin {
	
	// The shared instance
	private static ReportingPlugin plugin;
	public static final Log log=LogFactory.getLog(ReportingPlugin.class);

	/**
	 * The constructor.
	 */
	public ReportingPlugin() {
		// The framework creates this instance, so getDefault() returns it from construction until
		// stop() clears it.
		plugin=this;
	}
	
	/** ReportEngine engine configured with HTML render options */
    private ReportEngine httpReportEngine;
    
    /** ReportEngine engine used for PDF output */
    private ReportEngine pdfReportEngine;
    
    /** This method creates the HTML report engine and stores it in a private variable so that it can be used to execute report design objects at any point of time.*/
    private void initializeHttpReportEngine() {
		log.info("Initalizing the Http Report Engine...");
	    EngineConfig config=new EngineConfig( );
	    // Drops the "file:/" prefix of the install URL, e.g. "file:/C:/arena/" becomes
	    // "C:/arena/". On Linux this leaves a relative path that does not exist, so BIRT runs its
	    // plain-Java platform; a home holding plugins/ (as the install does) makes it start OSGi there.
	    String home=Platform.getInstallLocation().getURL().toString().substring( "file:/".length() );
	    log.info("Http Report Engine home: "+home);
	    config.setEngineHome( home );
	    
	    HTMLRenderOption hc= new HTMLRenderOption();
	    HTMLCompleteImageHandler imageHandler= new HTMLCompleteImageHandler();
	    hc.setImageHandler( imageHandler );
	    // Only the HTML engine gets an emitter configuration; the PDF engine uses the defaults.
	    config.setEmitterConfiguration( HTMLRenderOption.OUTPUT_FORMAT_HTML, hc );
	    
	    // The log folder is the install folder with "logs" appended, e.g. "C:/arena/logs" when the
	    // install URL ends in a slash.
	    config.setLogConfig(installHome()+"logs", Level.WARNING);
	    httpReportEngine=new ReportEngine(config);
		log.info("Http Report Engine initialized.");		
	}
	
    /** This method creates the PDF report engine and stores it in a private variable so that it can be used to execute report design objects at any point of time.*/
    private void initializePdfReportEngine() {
		log.info("Initalizing the Pdf Report Engine...");
	    EngineConfig config=new EngineConfig( );
	    String home=Platform.getInstallLocation().getURL().toString().substring( "file:/".length() );
	    log.info("Pdf Report Engine home: "+home);
	    config.setEngineHome( home );
	    config.setLogConfig(installHome()+"logs", Level.WARNING);
	    pdfReportEngine=new ReportEngine(config);
		log.info("Pdf Report Engine initialized.");		
	}

    /** Returns the install location path, keeping the leading slash unless a drive letter follows it. */
    static String installHome() {
	    String home=Platform.getInstallLocation().getURL().toString().substring( "file:".length() );
	    if (home.length()>2 && home.charAt(2)==':') {
	    	home=home.substring(1);
	    }
	    return home;
    }
    
	/**
	 * This operation gives the HTTP Report Engine
	 * @return HTTP Report Engine object 
	 */
	public synchronized ReportEngine getHttpReportEngine() {
		// The engine is built on the first request and reused by later calls.
		if (httpReportEngine==null) {
			initializeHttpReportEngine();
		}
		return httpReportEngine;
	}

	/**
	 * This operation gives the PDF Report Engine
	 * @return PDF Report Engine object 
	 */
	public synchronized ReportEngine getPdfReportEngine() {
		if (pdfReportEngine==null) {
			initializePdfReportEngine();
		}
		return pdfReportEngine;
	}



	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Uses the shared instance, which the constructor has already set.
		PluginVersionIdentifier.loggedPluginsVersion(plugin);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		synchronized (this) {
			if (httpReportEngine!=null) {
				httpReportEngine.destroy();
				httpReportEngine=null;
			}
			if (pdfReportEngine!=null) {
				pdfReportEngine.destroy();
				pdfReportEngine=null;
			}
		}
		super.stop(context);
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static ReportingPlugin getDefault() {
		return plugin;
	}
	
	public URL getPath() {
		Path path=new Path("webapps/reports/");
		// The reports webapp is looked up inside the tomcat bundle, not this one.
		URL fileURL=FileLocator.find((Platform.getBundle("ae.galdetor.arena.server.tomcat")), path, null);
		try {
			return FileLocator.resolve(fileURL);
		} catch (IOException e) {
			// Callers get null when the location cannot be resolved.
			log.error("Cannot find Web Viewer webapp");
			return null;
		}		
	}

}
