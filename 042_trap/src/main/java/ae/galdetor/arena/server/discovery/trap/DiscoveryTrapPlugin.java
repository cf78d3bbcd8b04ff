package ae.galdetor.arena.server.discovery.trap;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.event.trap.ExecuteSystemCommandEvent;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.discovery.trap.processor.IDiscoveryTrapProcessor;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Is the entry point of the discovery module.
 */
public class DiscoveryTrapPlugin extends Plugin {
  
  /** The Constant PLUGIN_ID. */
  public static final String PLUGIN_ID = "ae.galdetor.arena.server.discovery.trap"; //$NON-NLS-1$

  /** The plugin. */
  private static DiscoveryTrapPlugin plugin;
  
  /** The processors. */
  private List<IDiscoveryTrapProcessor> processors = null;

  /** The is execute command stop. */
  private static volatile boolean isExecuteCommandStop = false;
  
  /** The log. */
  private static final Log log = DiscoveryLog.log;

  public void start(BundleContext context) throws Exception {
    super.start(context);
    plugin = this;
  }

  public void stop(BundleContext context) throws Exception {
    plugin = null;
    super.stop(context);
  }

  /**
   * Gets the default instance.
   * 
   * @return the default instance
   */
  public static DiscoveryTrapPlugin getDefault() {
    return plugin;
  }
  
  /**
   * Provides the list of available discovery trap processors, created lazily
   * from the extension registry.
   * 
   * @return the list of processors
   */
  public List<IDiscoveryTrapProcessor> getProcessors() {
    if (processors == null) {
      final String processorClass = "trap-processor";
      processors = new ArrayList<IDiscoveryTrapProcessor>();
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IConfigurationElement[] processorExtensions = 
        registry.getConfigurationElementsFor(getBundle().getSymbolicName() + ".processor");
      
      for (IConfigurationElement processor: processorExtensions) {
        try {
          processors.add((IDiscoveryTrapProcessor) processor.createExecutableExtension(processorClass));
        } catch (CoreException e) {
          log.error("Could not initialize trap processor: " + processor.getAttribute(processorClass), e);
        }
      }
    }
    
    return processors;
  }
  
  /**
   * This method creates a new thread for the ping operation call, which allow
   * to do non-blocking operation.
   * 
   * @param command
   *            parameters with which the ping will be executed
   * @param client
   *            ip address of the client for which the event will be sent back
   */
  public void executePingOperation(final String command, final String client) {
    Thread t = new Thread() {
      public void run() {
        Process ping = null;
        BufferedReader br = null;
        try {
          ping = Runtime.getRuntime().exec(command);
          br = new BufferedReader(new InputStreamReader(ping
              .getInputStream()));
          String line;
          while ((line = br.readLine()) != null && !isExecuteCommandStop) {
            String res = line.trim();
            if (StringUtil.isEmpty(res)) {
              continue;
            }
            if (res.startsWith("Pinging")) {
              sendExecuteCommandEventBack(res + "\n\n",
                  1, client);
              continue;
            }
            if (res.startsWith("Ping statistics")) {
              sendExecuteCommandEventBack("\n" + res + "\n",
                  1, client);
              continue;
            }
            sendExecuteCommandEventBack(res + "\n",
                1, client);
          }
          isExecuteCommandStop = false;
          sendExecuteCommandEventBack("Done",
              3, client);
        } catch (IOException e) {
          sendExecuteCommandEventBack("Done",
              3, client);
        } finally {
          if (br != null) {
            try {
              br.close();
            } catch (IOException e) {
            }
          }
          if (ping != null) {
            ping.destroy();
          }
        }
      }
    };
    t.start();
  }
  
  /**
   * This method creates a new thread for the traceroute operation call, which
   * allow to do non-blocking operation.
   * 
   * @param command
   *            parameters with which the traceroute will be executed
   * @param client
   *            ip address of the client for which the event will be sent back
   */
  public void executeTraceRouteOperation(final String command, final String client) {
    Thread t = new Thread() {
      public void run() {
        String osName = System.getProperty("os.name")
            .toLowerCase();
        Process trace = null;
        BufferedReader br = null;
        try {
          trace = Runtime.getRuntime().exec(command);
          br = new BufferedReader(new InputStreamReader(trace
              .getInputStream()));
          String line;
          while ((line = br.readLine()) != null && !isExecuteCommandStop) {
            String tempIp = "";
            if (line.indexOf(' ') == 0 && line.length() >= 32) {
              if (osName.contains("windows")) {
                tempIp += line;
              } else if (osName.contains("sun") || osName.contains("linux")) {
                tempIp += line;
              }
              String ip = tempIp;
              sendExecuteCommandEventBack(ip,
                  2, client);
            }
          }
        } catch (IOException e) {
          sendExecuteCommandEventBack("Done",
              3, client);
          isExecuteCommandStop = false;
          return;
        } finally {
          if (br != null) {
            try {
              br.close();
            } catch (IOException e) {
            }
          }
          if (trace != null) {
            trace.destroy();
          }
        }
        isExecuteCommandStop = false;
        sendExecuteCommandEventBack("Done",
            3, client);
      }
    };
    t.start();
  }
  
  /**
   * This method sets the executeCommandStop flag into
   * true.
   */
  public void executeCommandStop() {
    isExecuteCommandStop = true;
  }
  
  /**
   * This method dispatches the event to the server manager after receiving the
   * response from the traceroute and ping operations.
   * 
   * @param ip
   *            ip address received
   * @param commandType
   *            it identify the type of the operation
   * @param client
   *            eclipse client ip address
   */
  private void sendExecuteCommandEventBack(String ip, int commandType,
      String client) {
    ExecuteSystemCommandEvent event = new ExecuteSystemCommandEvent(ip);
    event.setClient(client);
    event.setCommandType(commandType);
    try {
      EventManager.getInstance().sendAsynchronousEvent(event);
    } catch (Exception e) {
    }
  }
  
}
