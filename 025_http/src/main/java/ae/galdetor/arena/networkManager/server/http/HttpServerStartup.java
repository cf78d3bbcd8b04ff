/*
 * On server startup, checks the stored NBI flag and, only when it is true, builds the shared
 * HttpManager and starts Tomcat.
 */
package ae.galdetor.arena.networkManager.server.http;

import ae.galdetor.arena.networkManager.server.http.manager.HttpEventHandler;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

import org.apache.commons.logging.Log;

public class HttpServerStartup extends ArenaServerStartup {

	private final static Log log = HttpLog.log;
	@Override
	public void start() throws Exception {
		HttpEventHandler handler =  new HttpEventHandler();
		log.info("NBI Service start up status "+handler.checkNBIStatus());
		// A null preference, or any value other than a case-insensitive "true", leaves the web
		// server unbuilt and stopped.
		if (handler.checkNBIStatus()){
			HttpManager httpManager = HttpManager.getHttpManager();
			httpManager.run();
		}
	}

}
