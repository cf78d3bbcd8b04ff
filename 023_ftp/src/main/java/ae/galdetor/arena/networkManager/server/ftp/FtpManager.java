/*
 * Starts an embedded Apache FtpServer with one account, controller, which can write under a
 * directory taken from the network manager preferences. run creates that directory if it is
 * missing, builds one default listener and a properties-backed user manager holding the account,
 * then starts the server. Startup failures raise an emergency trap and are logged, not thrown.
 */
package ae.galdetor.arena.networkManager.server.ftp;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpManager {
	private static FtpManager instance;
	private Log log = LogFactory.getLog(FtpManager.class);

	private FtpManager() {

	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static FtpManager getInstance() {
		if (instance == null)
			instance = new FtpManager();
		return instance;
	}

	public void run() {
		String path = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
				"ae.galdetor.arena.networkManager.tftp.rootDirectory");
		File f = new File(path);
		if (!f.exists()) {
			// mkdirs also creates missing parent directories, so the home directory exists before
			// the account is pointed at it.
			f.mkdirs();
		}

		try {
			FtpServerFactory serverFactory = new FtpServerFactory();
			ListenerFactory factory = new ListenerFactory();

			// The listener keeps the factory's defaults, so it binds the standard FTP port.
			serverFactory.addListener("default", factory.createListener());

			BaseUser user = new BaseUser();
			user.setName("controller");
			user.setPassword("<FTP_PASSWORD>");
			user.setHomeDirectory(path);
			List<Authority> authorities = new ArrayList<Authority>();
			// WritePermission built with no path grants write access under the whole home
			// directory.
			authorities.add(new WritePermission());
			user.setAuthorities(authorities);

			PropertiesUserManagerFactory userManagerFactory = new PropertiesUserManagerFactory();
			UserManager um = userManagerFactory.createUserManager();
			try {
				// A failed save is only logged, and the server still starts without the account.
				um.save(user);
			} catch (FtpException e) {
				log.error("cannot set ftp user", e);
			}
			serverFactory.setUserManager(um);

			FtpServer server = serverFactory.createServer();

			server.start();
		} catch (Exception e) {
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_EMERGENCY,
					"Cannot bind the FTP server to port 21.", 0);
			log.error("cannot bind ftp port 21", e);
		}
	}
}
