/*
 * Runs this server as an Equinox application: it first runs p2 garbage collection on the running
 * profile, then points user.dir at the install folder. Unless the plugin reports running without a
 * database, it starts a bundled PostgreSQL (pg_ctl, port 5557) for the detected OS and adds a
 * shutdown hook that stops it. It then starts the plugin and blocks in a sleep loop until
 * stopArenaServer or restartArenaServer clears the shared volatile flag. The database start
 * methods read user.dir, so the path fix-up must come before them. The exit code returned by start
 * is whichever value those two methods last stored.
 */
package ae.galdetor.arena.server;

import ae.galdetor.arena.common.CommandLineStream;

import com.galretra.ecview.core.updatemanager.Activator;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.equinox.internal.p2.garbagecollector.GarbageCollector;
import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.equinox.p2.core.IProvisioningAgentProvider;
import org.eclipse.equinox.p2.engine.IProfile;
import org.eclipse.equinox.p2.engine.IProfileRegistry;
import org.osgi.framework.ServiceReference;

public class ArenaServerApplication implements IApplication {
	
	/**
	 * The logger name is "root." followed by the fully qualified class name, i.e.
	 * "root.ae.galdetor.arena.server.ArenaServerApplication".
	 */
	private final static Log log = LogFactory.getLog(new StringBuilder().append("root").append(".").append(ArenaServerApplication.class.getName()).toString());

	/**
	 * Volatile because the loop runs on the start thread while stopArenaServer, restartArenaServer
	 * and the shutdown hooks may touch these fields from other threads.
	 */
	private volatile boolean runServerLoop = true;
	private volatile boolean restart = false;
	/**
	 * Stays EXIT_OK unless restartArenaServer switches it to EXIT_RESTART; start returns it as the
	 * application result.
	 */
	private volatile Integer returnCode = IApplication.EXIT_OK;
	
	/**
	 * The three plugin names are matched as folder-name prefixes under plugins by
	 * getFileOrFolderName, so the real folder name may carry extra characters after them.
	 */
	private static String win_pluginName = "ae.galdetor.arena.database.lib.win32";
	private static String linux_pluginName = "ae.galdetor.arena.database.lib.linux.x86_64";
	private static String solaris_pluginName = "ae.galdetor.arena.database.lib.solaris";
	
	public ArenaServerApplication() {
		super();
	}
	
	public Object start(IApplicationContext context) throws Exception {
		try {
			// Any failure here is logged inside startArenaGC and does not stop the server from
			// starting.
			this.startArenaGC();
			
			// make sure user.dir points to the installation folder
			String workingDir = System.getProperty("osgi.install.area");
			// On Linux and Solaris five characters are cut, keeping the leading slash
			// ("file:/opt/arena/" gives "/opt/arena/"); on Windows six are cut, dropping it
			// ("file:/C:/arena/" gives "C:/arena/").
			if (workingDir.startsWith("file:/")) {
				if (this.getOsName().equals("solaris") || this.getOsName().equals("linux")) {
					workingDir = workingDir.substring(5, workingDir.length());
					
				} else
				workingDir = workingDir.substring(6, workingDir.length());
			}
			// Continuing the Windows example, the trailing slash goes and the separators are
			// swapped, so "C:/arena/" ends as "C:\arena".
			if (workingDir.endsWith("/")) {
				workingDir = workingDir.substring(0, workingDir.length()-1);
			}
			workingDir = workingDir.replace('/',File.separatorChar);
			System.getProperties().put("user.dir", workingDir);
			
			log.info("Starting Arena Server...");
			
			if (!ArenaServerPlugin.getDefault().isWithoutDB()){
				if(this.getOsName().equals("windows")){	
					this.startWindowsDbService();
					
					// The hook runs on JVM exit; it reads restart, which only restartArenaServer
					// sets, to decide whether to also run the Windows service restart.
					Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
						@Override
						public void run()
						{
							stopWindowsDbService();
							if (restart)
								restartWindowsArenaServer();
						}
					}));
				}
				else if(this.getOsName().equals("linux")){
					
					this.startLinuxDbService();
			
					Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
						@Override
						public void run()
						{
							stopLinuxDbService();
							if (restart)
								restartLinuxArenaServer();
						}
					}));
				}
				else if(this.getOsName().equals("solaris")){
					
					this.startSolarisDbService();
			
					Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
						@Override
						public void run()
						{
							stopSolarisDbService();
							if (restart)
								restartSolarisArenaServer();
						}
					}));
				}
			}
			// The plugin is started only after the database start call has returned, so the
			// database wait below has already run or timed out.
			ArenaServerPlugin.getDefault().start();

			// Registering this instance gives the plugin access to stopArenaServer and
			// restartArenaServer, which are the ways to leave the loop below.
			ArenaServerPlugin.getDefault().setServerApplication(this);
			
			this.runServerLoop();
		} catch (Exception e) {
			log.error("Could not start Arena server!", e);
		} finally {
			// Runs on both normal exit and failure, so any thread still checking the flag sees the
			// server as no longer running.
			runServerLoop = false;
		}
		return returnCode;
	}

	/**
	 * Only Windows and Linux are handled here; on Solaris the database is stopped only by the
	 * shutdown hook.
	 */
	public void stop() {
		if(this.getOsName().equals("windows")){
			this.stopWindowsDbService();
		}
		else if(this.getOsName().equals("linux")){
			this.stopLinuxDbService();
		}
	}
	
	/**
	 * Asks the provisioning agent for the registry and removes what is no longer needed by the
	 * self profile; every failure, including a missing agent or registry, is caught and logged.
	 */
	private void startArenaGC() {
		try {
			// Get the provisioning agent
			ServiceReference sr = Activator.getContext().getServiceReference(IProvisioningAgentProvider.SERVICE_NAME);
			IProvisioningAgentProvider provider = (IProvisioningAgentProvider)Activator.getContext().getService(sr);
			IProvisioningAgent agent = provider.createAgent(null);
			if (agent == null) {
				throw new RuntimeException("Location was not provisioned by p2");
			}
			IProfileRegistry profileRegistry = (IProfileRegistry) agent.getService(IProfileRegistry.SERVICE_NAME);
			if (profileRegistry == null) {
				throw new RuntimeException( "Unable to acquire the profile registry service.");
			}
			IProfile profile = profileRegistry.getProfile(IProfileRegistry.SELF);
			GarbageCollector gc = (GarbageCollector) agent.getService(GarbageCollector.SERVICE_NAME);
			gc.runGC(profile);
		} catch (Exception e) {
			log.error("Unable to start grabage collection!", e);
		}
	}

	public void startWindowsDbService(){
		try {
			String home= System.getProperty("user.dir");
			log.info("user.dir :"+home);
			String plugin = getFileOrFolderName(home+"\\plugins", win_pluginName);
			log.info("plugin :"+plugin);
			// A stale pid file is deleted first so that the wait loop below only succeeds once the
			// newly started server writes its own file.
			File arenaPostmaster=new File(home, "db\\ecview\\postmaster.pid");
			if(arenaPostmaster.exists()){
				arenaPostmaster.delete();
				arenaPostmaster=null;
			}
			// aRENA start cmd
			final String cmd="cmd.exe /c plugins\\"+plugin+"\\lib\\pgsql\\bin\\pg_ctl.exe"+" "+"start"+" "+"-D"+" ";
			final String db="db\\ecview ";
			final String port="-o \"-p 5557\"";
			log.info("arena start cmd :"+cmd+""+db+""+port);
			// The command uses relative plugin and db paths, so the process is run with user.dir
			// as its working directory.
			Process arenaProc = Runtime.getRuntime().exec(cmd+""+db+""+port,null,new File(System.getProperty("user.dir")));
			
			// Both the error and output streams of the child process are handed, with a label and
			// the log, to a CommandLineStream and scheduled.
			CommandLineStream error = new CommandLineStream(arenaProc.getErrorStream(),"error",log);
			CommandLineStream output = new CommandLineStream(arenaProc.getInputStream(),"output",log);
			error.schedule(1L);
			output.schedule(1L);
			int count=0;
			// The reference was nulled after the delete, so it is rebuilt here for the same path.
			if(arenaPostmaster==null){			
				arenaPostmaster=new File(home, "db\\ecview\\postmaster.pid");
			}
			
			// Polls once a second for the pid file; after 20 tries (about 20 seconds) it logs a
			// failure and gives up, and the method still goes on to log the start message.
			while (!arenaPostmaster.exists()) {
				Thread.sleep(1000);
				count++;
				if (count >= 20) {
					log.error("postgres service failed");
					break;
				}
			}
			log.info("started postgres services");
			
		} catch (IOException e) {
			log.error("exception while starting the postgres service" + e.getMessage());
			
		} catch (InterruptedException e) {
			log.error("postgres service failed" + e.getMessage());
		}
	}
	
	public void startLinuxDbService(){
		try {
			String home= System.getProperty("user.dir");
			log.info("user.dir :"+home);
			// The plugin folder is found by prefix under plugins; getFileOrFolderName returns null
			// if no folder matches.
			String plugin = getFileOrFolderName(home+File.separator+"plugins", linux_pluginName);
			log.info("plugin :"+plugin);
			File arenaPostmaster = new File(home+File.separator+"db/ecview/postmaster.pid");
			if(arenaPostmaster.exists()){
				arenaPostmaster.delete();
				arenaPostmaster=null;
			}
			// aRENA start
			String arena_db = home+File.separator+"db"+File.separator+"ecview";
			String dbBin=home+File.separator+"plugins"+File.separator+plugin+File.separator+"lib"+File.separator+"pgsql"+File.separator+"bin";
			// Unlike the Windows string command, the arguments are passed as an array, so "'-p
			// 5557'" reaches pg_ctl as one argument, quotes included.
			String[] arena_args ={dbBin+File.separator+"pg_ctl","start","-D",arena_db,"-o","'-p 5557'","-s"};
			Runtime rt = Runtime.getRuntime();
			System.out.println("postgresql starting");
			
			Process arenaProc = rt.exec(arena_args);
				
			CommandLineStream error = new CommandLineStream(arenaProc.getErrorStream(),"error",log);
			CommandLineStream output = new CommandLineStream(arenaProc.getInputStream(),"output",log);
			error.schedule(1L);
			output.schedule(1L);
			
			System.out.println("postgresql start successful");
			
			int count=0;
			if(arenaPostmaster==null){
				arenaPostmaster = new File(home+File.separator+"db/ecview/postmaster.pid");
			}
			// Same wait as on Windows: up to 20 one-second polls for the new pid file.
			while (!arenaPostmaster.exists()) {
				Thread.sleep(1000);
				count++;
				if (count >= 20) {
					log.error("postgres service failed");
					break;
				}
			}
			log.info("started postgres services");
			
		} catch (IOException e) {
			log.error("exception while starting the postgres service" + e.getMessage());
			
		} catch (InterruptedException e) {
			log.error("postgres service failed" + e.getMessage());
		}
	}	
	
	public void startSolarisDbService(){
		try {
			String home= System.getProperty("user.dir");
			log.info("user.dir :"+home);
			String plugin = getFileOrFolderName(home+File.separator+"plugins", solaris_pluginName);
			log.info("plugin :"+plugin);
			File arenaPostmaster = new File(home+File.separator+"db/ecview/postmaster.pid");
			if(arenaPostmaster.exists()){
				arenaPostmaster.delete();
				arenaPostmaster=null;
			}
			// aRENA start
			String arena_db = home+File.separator+"db"+File.separator+"ecview";
			String dbBin=home+File.separator+"plugins"+File.separator+plugin+File.separator+"lib"+File.separator+"pgsql"+File.separator+"bin";
			// The -o option and its quoted port are given to pg_ctl as a single array element.
			String arena_args[] = new String[]{dbBin+File.separator+"pg_ctl","start","-D",arena_db,"-o \"-p 5557\""};
			Runtime rt = Runtime.getRuntime();
			System.out.println("postgresql starting");
			
			// As on Linux, pg_ctl is given by its full path, and the process runs with the
			// plugin's bin folder as its working directory.
			Process arenaProc = rt.exec(arena_args, null,new File(dbBin));
				
			CommandLineStream error = new CommandLineStream(arenaProc.getErrorStream(),"error",log);
			CommandLineStream output = new CommandLineStream(arenaProc.getInputStream(),"output",log);
			error.schedule(1L);
			output.schedule(1L);
			
			System.out.println("postgresql start successful");
			
			int count=0;
			if(arenaPostmaster==null){
				arenaPostmaster = new File(home+File.separator+"db/ecview/postmaster.pid");
			}
			// Same 20-poll, one-second wait for the pid file as the other platforms.
			while (!arenaPostmaster.exists()) {
				Thread.sleep(1000);
				count++;
				if (count >= 20) {
					log.error("postgres service failed");
					break;
				}
			}
			log.info("started postgres services");
			
		} catch (IOException e) {
			log.error("exception while starting the postgres service" + e.getMessage());
			
		} catch (InterruptedException e) {
			log.error("postgres service failed" + e.getMessage());
		}
	}

	private void stopWindowsDbService() {
		String cmd="";
		String db="";

		// The OS check repeats the caller's, so calling this method on another platform does
		// nothing.
		if (this.getOsName().equals("windows")) {
			try {
				
				String home = System.getProperty("user.dir");
				String plugin = getFileOrFolderName(home+"\\plugins", win_pluginName);

				// aRENA stop cmd
				cmd = "cmd.exe /c plugins\\"+plugin+"\\lib\\pgsql\\bin\\pg_ctl.exe"+" "+"stop"+" "+"-D"+" ";
				db = "db\\ecview";
				log.info("arena stop cmd :"+cmd+""+db);
				// The process is started without waiting for pg_ctl to finish or reading its
				// streams.
				Runtime.getRuntime().exec(cmd+""+db,null,new File(home));
				
			} catch (IOException e) {
				log.error("exception while stopping the postgres service" + e.getMessage());
			}
		}
	}
	
	private void stopLinuxDbService() {

		if (this.getOsName().equals("linux")) {
			
			try {
				String home = System.getProperty("user.dir");
				String arena_db = home+File.separator+"db"+File.separator+"ecview";
				String plugin = getFileOrFolderName(home+File.separator+"plugins", linux_pluginName);
				// arena stop cmd
				String dbBin=home+File.separator+"plugins"+File.separator+plugin+File.separator+"lib"+File.separator+"pgsql"+File.separator+"bin";
				String arena_args[] = new String[]{dbBin+File.separator+"pg_ctl","stop","-D",arena_db};
				Runtime rt = Runtime.getRuntime();
				System.out.println("postgresql stoping");
				// The stop process is not waited for; only its streams are handed off for logging.
				Process arenaProc = rt.exec(arena_args);
				
				CommandLineStream error = new CommandLineStream(arenaProc.getErrorStream(),"error",log);
				CommandLineStream output = new CommandLineStream(arenaProc.getInputStream(),"output",log);
				error.schedule(1L);
				output.schedule(1L);
			} catch (IOException e) {
				log.error("exception while stopping the postgres service" + e.getMessage());
			}
		}

	}
	
	private void stopSolarisDbService() {
		if (this.getOsName().equals("solaris")) {
			
			try {
				String home = System.getProperty("user.dir");
				String plugin = getFileOrFolderName(home+File.separator+"plugins", solaris_pluginName);
				String arena_db = home+File.separator+"db"+File.separator+"ecview";
				String workDir=home+File.separator+"plugins"+File.separator+plugin+File.separator+"lib"+File.separator+"pgsql"+File.separator+"bin";
				String arena_args[] = new String[]{workDir+File.separator+"pg_ctl","stop","-D",arena_db };
				
				// Runs with the plugin bin folder as working directory, matching how the Solaris
				// start runs.
				Runtime.getRuntime().exec(arena_args,null,new File(workDir));
				
			} catch (IOException e) {
				log.error("exception while stopping the postgres service" + e.getMessage());
			}
		}

	}
	
	public void restartWindowsArenaServer() {
		try {

			// The command stops and then starts the Windows service named ecview through net.exe,
			// the second step only if the first succeeds.
			final String cmd="cmd.exe /c"+"%windir%\\system32\\net.exe stop ecview && %windir%\\system32\\net.exe start ecview";

			log.info("arena restart cmd :"+cmd);
			
			Runtime.getRuntime().exec(cmd);
			
		} catch (IOException e) {
			log.error("exception while restarting the arena service" + e.getMessage());
			
		}
	}
	
	public void restartLinuxArenaServer() {
	}
	
	public void restartSolarisArenaServer() {
	}
	
	/**
	 * Lists entries of parDir whose names start with the given prefix and returns the first listed
	 * one; File.list makes no promise about order, and a missing directory or no match gives null.
	 */
	private String getFileOrFolderName(String parDir,final String FilenameStartsWith){	
		
		File file = new File(parDir);
		String[] names = file.list(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String name) {
				return name.startsWith(FilenameStartsWith);
			}
		});
		
		if(names!=null && names.length>0)
			return names[0];
		else
			return null;
	}
	
	private void runServerLoop() {
		// Setting the flag to true here means a stopArenaServer call made before this point is
		// overwritten and the loop still starts.
		runServerLoop = true;
		while(runServerLoop) {
			try {
				// The flag is checked every 10 seconds, so start can return up to about 10 seconds
				// after a stop or restart request.
				Thread.sleep(1000*10);
			} catch (InterruptedException e) {
				// An interrupt only logs and the loop continues; only clearing runServerLoop ends
				// it.
				log.info("The server is interrupted during serverloop sleep "+e);
			}
		}
	}

	public void stopArenaServer() {
		returnCode = IApplication.EXIT_OK;
		runServerLoop = false;
	}

	/**
	 * Sets the exit code before clearing the flag, so when start wakes it returns EXIT_RESTART;
	 * restart is read later by the shutdown hook.
	 */
	public void restartArenaServer() {
		returnCode = IApplication.EXIT_RESTART;
		runServerLoop = false;
		restart = true;
	}
	
	/**
	 * Windows is tested first, then Solaris (also "sunos"), Linux and Mac; any other name gives
	 * "", for which no database branch in start applies, and "mac" has none either.
	 */
	private String getOsName() {
		String os = "";
		
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") > -1) {
			os = "windows";
		} else if (System.getProperty("os.name").toLowerCase().indexOf("solaris")  > -1 || System.getProperty("os.name").toLowerCase().indexOf("sunos") > -1) {
			os = "solaris";
		} else if (System.getProperty("os.name").toLowerCase().indexOf("linux") > -1) {
			os = "linux";
		} else if (System.getProperty("os.name").toLowerCase().indexOf("mac") > -1) {
			os = "mac";
		}
		return os;
	}
}
