/*
 * Pulls a device's running or startup configuration and stores it in the event as bytes.
 * handleEvent finds the device, asks the device driver engine for a file name (or makes a random
 * one), and runs a copy action that sends the configuration to the TFTP server. It then polls the
 * TFTP root, first until it holds any entry and then until an entry starts with the expected name.
 * It reads that file with readFile, sets it as the event result and deletes it.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullConfigurationFromDeviceEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AcctonFileCopyStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Pull configuration from Device event handler
 * 
 */
public class PullConfigurationEventHandler extends AbstractInternalConfigurationEventHandler {

  /**
   * Public, non-final static field; getHandleableEventId returns its current value, which is null
   * until something assigns it.
   */
  public static String Pull_Configuration_Id;

  @Override
  protected String getHandleableEventId() {
    return Pull_Configuration_Id;
  }

  @Override
  protected void handleEvent(SynchronousConfigurationManagerEvent syncEvent) throws ConfModelException {
    PullConfigurationFromDeviceEvent event = (PullConfigurationFromDeviceEvent) syncEvent;

    String deviceId = event.getDeviceId();

    // The event's device id is used as an IP address for the lookup, so an unknown id fails before
    // any DDE call.
    Device d = DeviceDAO.getInstance().getDeviceByIp(deviceId);
    if (d == null) {
      throw new ConfModelException("cannot got device form db with id: " + deviceId);
    }
    
    Action uniqueFileNameDdeAction = new Action("actionCheckConfigFileName", "set");
    // Flag 1 selects the running configuration and any other value selects the startup
    // configuration; the same flag is passed to getDDEAction below.
    if(event.getFlag() == 1) // Running Config
    {
        uniqueFileNameDdeAction.setArg("config_file_type", DDEConstants.RUNNING_CONFIG);
    }
    else  // Startup Config
    {
        uniqueFileNameDdeAction.setArg("config_file_type", DDEConstants.STARTUP_CONFIG);
    }    
      
    String uniqueFileName = null;      
    // A failure here is only logged, and the handler goes on with the fallback name.
    try {
        uniqueFileName = (String)DeviceDriverEngine.getInstance().executeAction(d.getIpaddress(), d.getSysoid(), Arrays.asList(uniqueFileNameDdeAction));
    } catch (ArenaException e) {
        log.error("Failed to get unique file name ");
    }
    if (uniqueFileName == null) { // fall back to a random file name
      // Math.random() lies in [0,1), so i is 0..99999 and %05d pads it to five digits; for
      // example, 42 gives configuration_file00042.
      int i = (int) Math.floor((Math.random() * 100000));
      uniqueFileName = "configuration_file" + String.format("%05d", i);
    }
    String name = uniqueFileName;  

    String errorMsg = "Could not download configuration of device '" + d.getIpaddress() + "'";
    Action ddeAction = getDDEAction(DDEConstants.ACTION_COPY_CONFIG_FILE, DDEConstants.COPY_TO, d, event.getFlag(),
                                    name, null, errorMsg);

    checkControllerVersion(d, ddeAction);

    Object downloadResult = null;
    try {

      downloadResult = DeviceDriverEngine.getInstance().executeAction(d.getIpaddress(), d.getSysoid(),
                                                                      Arrays.asList(ddeAction));

    } catch (DDEException e) {
      log.debug("error", e);
      throw new ConfModelException(errorMsg + " due to " + e.getMessage(), e.getErrorCode());
    } catch (ArenaException e) {
      log.debug("error", e);
      throw new ConfModelException(errorMsg + " due to " + e.getMessage(), e.getErrorCode());
    } finally {
      // This also runs on success: a returned AcctonFileCopyStatus counts as a failed copy and is
      // reported as a TFTP problem. When executeAction threw, downloadResult is still null and the
      // wrapped exception propagates.
      if (downloadResult instanceof AcctonFileCopyStatus) {
        String failMsg = errorMsg + "\n(reason: " + downloadResult + ")";
        log.debug(failMsg);
        throw new ConfModelException(failMsg, Messages.TFTP_PROBLEM);
      }
    }

    // True for any non-null result whose text is not "false"; it only chooses which error is
    // thrown if no file turns up.
    Boolean status = downloadResult != null && !downloadResult.toString().equals("false");

    String directory = getTftpRoot();

    File f;
    File tftpRootDir = new File(directory).getAbsoluteFile();

    if (!tftpRootDir.exists()) {
      throw new ConfModelException("tftp root directory does not exist");
    }

    // probe for files
    int sleepTimes = 5;
    String[] files = tftpRootDir.list();
    // Waits through at most five one-second sleeps until the directory has any entry at all, not
    // necessarily the expected file.
    while (sleepTimes-- != 0 && (files == null || files.length == 0)) {

      try {
        Thread.currentThread().sleep(1000);
      } catch (InterruptedException e) {
        // ignore
      }
      files = tftpRootDir.list();

    }

    if (files == null || files.length == 0) {
      if (status != null && status) {
        throw new ConfModelException("no files in tftp root directory", Messages.TFTP_PROBLEM);
      }

      if (log.isDebugEnabled()) {
        log.debug("dde said it is not done ");
      }

      throw new ConfModelException("Failed downloading configuraton due to network problem");
    }

    // here we wait a little bit and we check again if DDE provided file name as result
    sleepTimes = sleepTimes == 0 ? 5 : sleepTimes + 5;
    f = null;

    // A String result from the copy replaces the requested name as the prefix to match.
    if (downloadResult instanceof String) {
      name = (String) downloadResult;
    }

    // Each pass takes the first listed entry starting with name, then sleeps a second and relists
    // even after a match; the loop condition stops it on the next check.
    while (sleepTimes-- != 0 && f == null) {
      for (int j = 0; j < files.length; j++) {
        if (!files[j].startsWith(name)) {
          continue;
        }

        if (log.isDebugEnabled()) {
          log.debug("got the file with name: " + files[j]);
        }

        f = new File(tftpRootDir.getAbsolutePath() + File.separator + files[j]);

        break;
      }

      try {
        Thread.currentThread().sleep(1000);
      } catch (InterruptedException e) {
        // ignore
      }

      files = tftpRootDir.list();

    }

    // A positive DDE status gives a TFTP_PROBLEM error; otherwise a network-problem error is
    // thrown.
    if (f == null) {
      if (status != null && status) {
        throw new ConfModelException("could not find the downloaded file ... with name " + name, Messages.TFTP_PROBLEM);        
      }

      if (log.isDebugEnabled()) {
        log.debug("dde said it is not done ");
      }

      throw new ConfModelException("Failed downloading configuraton due to network problem");
    }

    if ((status == null || !status) && log.isDebugEnabled()) {
      log.debug("dde said it is not done but we found the file, lets ignore dde result");
    }
    

    // fill the configuration information

    byte[] result = readFile(f);

    event.setResult(result);

    f.delete();
  }

  /**
   * Reads in chunks of up to 20000 bytes into a growing buffer, so the whole file is returned and
   * an empty file gives an empty array; errors from opening and reading become ConfModelException,
   * while errors on close are ignored.
   */
  private byte[] readFile(File f) throws ConfModelException {
    // read file into byte array

    int mx = 20000;
    byte[] finalResult = new byte[mx];

    InputStream fis = null;
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    try {
      fis = new FileInputStream(f);
      int len = 0;
      while ((len = fis.read(finalResult)) > -1) {
        byteStream.write(finalResult, 0, len);
      }
      byteStream.flush();

      return byteStream.toByteArray();
    } catch (FileNotFoundException e) {
      throw new ConfModelException("cannot read configuration file", e);

    } catch (IOException e) {
      throw new ConfModelException("cannot read configuration file", e);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {

        }
      }
      try {
        byteStream.close();
      } catch (IOException ex) {

      }
    }
  }

}
