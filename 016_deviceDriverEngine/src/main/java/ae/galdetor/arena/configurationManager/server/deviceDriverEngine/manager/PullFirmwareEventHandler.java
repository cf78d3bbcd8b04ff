package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.PullFirmwareFromDeviceEvent;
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

public class PullFirmwareEventHandler extends AbstractInternalConfigurationEventHandler {

  public static String Pull_Firmware_Id;

  @Override
  protected String getHandleableEventId() {
    return Pull_Firmware_Id;
  }

  @Override
  protected void handleEvent(SynchronousConfigurationManagerEvent syncEvent) throws ConfModelException {
    PullFirmwareFromDeviceEvent event = (PullFirmwareFromDeviceEvent) syncEvent;
    
	String deviceId = event.getDeviceId();

    Device d = DeviceDAO.getInstance().getDeviceByIp(deviceId);
    if (d == null) {
      throw new ConfModelException("cannot got device form db with id: " + deviceId);
    }

    String errorMsg = "Could not download firmware of device : " + d.getIpaddress();

    // The result is expected to be the name of the copied image file.
    Action ddeAction = getDDEAction("copy_image", DDEConstants.COPY_TO, d, errorMsg);

    Object downloadResult = null;
    try {

      downloadResult = DeviceDriverEngine.getInstance().executeAction(d.getIpaddress(), d.getSysoid(),
                                                                      Arrays.asList(ddeAction));

    } catch (DDEException e) {
      throw new ConfModelException(e.getMessage(), e.getErrorCode());
    } catch (ArenaException e) {
      throw new ConfModelException(e.getMessage(), e.getErrorCode());
    } finally {
      // A null or "___NULL" result is only logged here; it is rejected after this block.
      if (downloadResult == null || "___NULL".equals(downloadResult)) {
        if (log.isDebugEnabled()) {
          log.debug("Null result obtained when downloading firmware: operation failed!");
        }
      } else if (downloadResult instanceof AcctonFileCopyStatus) {       
        log.debug(errorMsg + " (reason: " + downloadResult + ")");
        throw new ConfModelException(downloadResult.toString());
      } else if (downloadResult instanceof ArenaException) {
        log.debug(errorMsg + " (reason: " + downloadResult + ")");
        throw new ConfModelException(downloadResult.toString());
      }
    }
    
    // File name to check against files in the tftp folder
    String filename = (String) downloadResult; 
    if (filename == null || "___NULL".equals(filename)) {
      throw new ConfModelException(errorMsg);
    }
    String directory = getTftpRoot();

    File tftpRootDir = new File(directory).getAbsoluteFile();

    if (!tftpRootDir.exists()) {
      throw new ConfModelException("tftp root directory is not exist");
    }

    // probe for files
    File f;
    // Waits up to twenty one-second rounds for the TFTP root to list any entry.
    int sleepTimes = 20;
    String[] files = tftpRootDir.list();
    while (sleepTimes-- != 0 && (files == null || files.length == 0)) {

      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        // ignore
      }

      files = tftpRootDir.list();

    }

    if (files == null || files.length == 0) {
      throw new ConfModelException("no files in tftp root directory");
    }

    // here we wait a little bit and we check again if DDE provided file name as result
    sleepTimes = sleepTimes <= 0 ? 2 : sleepTimes;
    f = null;

    while (sleepTimes-- != 0 && f == null) {
    	      
    		// check if the filename does not have a "/" character denoting a folder name, then simply
    		// check the file name in the /tftp folder 
	    	if (filename.contains("/") == false) {
			    for (int j = 0; j < files.length; j++) {
			    	
			        // Only the last extension is dropped: "fw.1.bin" gives the prefix "fw.1". A
			        // name without a dot is used whole.
			        String firmwareFileName = filename;
			        if(filename.lastIndexOf('.') > -1)
			        {
			        	// Skip only the file extension in case it has one
			        	firmwareFileName = filename.substring(0, filename.lastIndexOf('.')); 
			        }
			        
			        // The first listed entry whose name starts with the prefix wins.
			        if (files[j].startsWith(firmwareFileName)) {
			            if (log.isDebugEnabled()) {
			              log.debug("got the file with name: " + files[j]);
			            }	
			            f = new File(tftpRootDir.getAbsolutePath() + File.separator + files[j]);
		            	break;
			        }        
		        }
		    }
		    else
		    {
		    	// The file resides in a folder, so search the tftp folder tree
		    	// for a file starting with the last path element's name
		    	int nameStart = filename.lastIndexOf('/') + 1;
		    	int nameEnd = filename.lastIndexOf('.');
		    	String firmwareFileName = filename.substring(nameStart, nameEnd >= nameStart ? nameEnd : filename.length());
		    	// The prefix is the text between the last '/' and the last '.': "img/fw.bin" gives
		    	// "fw"; with no dot after the last '/', the rest is used whole. The whole tree under
		    	// the TFTP root is searched.
		    	f = processDirectory(tftpRootDir,firmwareFileName);		    	
		    	if (f != null)
		    	{
		    		// Leaves the loop at once, without the one-second sleep.
		    		break;
		    	}
		    }
	

			try {
			    Thread.sleep(1000);
			} catch (InterruptedException e) {
			    // ignore
			}
			
			files = tftpRootDir.list();		        
	      }
    
    if (f == null) {
      throw new ConfModelException("could not find the downloaded file ... ");
    }

    // fill the configuration information

    byte[] result = readFile(f);

    event.setResult(result);

    // Deletion follows storing the bytes on the event.
    f.delete();
    
    // Version lookup runs only after the firmware is stored. Its failure is logged and never fails
    // the pull.
    try {
      String action = "retrieveFMVersion"; 
      ddeAction = new Action(action, "get");
      String version = (String) DeviceDriverEngine.getInstance().executeAction(d.getIpaddress(), d.getSysoid(),
                                                              Arrays.asList(ddeAction));
      event.setFMVersion(version);
      
    } catch(ArenaException e) {
        // A device that does not support the action gets a warning instead of an error.
        if (Messages.ActionNotSupportedException_ErrorCode.equals(e.getErrorCode()))
            log.warn("device " + deviceId + " does not support version retrieving");  
        else
            log.error("could not retrieve version of device " + deviceId, e);
    } catch(Exception ex) {
      log.error("could not retrieve version of device " + deviceId, ex);
    }
  }

  /**
   * Depth-first search in list order. It returns the first file, never a directory, whose name
   * starts with the prefix, or null.
   */
  private File processDirectory(File file, String firmwareFileName)
  {
	  if (file.isDirectory())
	  {
		  String[] children = file.list();
		    for (int i = 0; i < children.length; i++) {
		    	File f = processDirectory(new File(file, children[i]), firmwareFileName);
		    	if (f != null)
		    	{
		    	       return f;
		    	}
		    }
		    
		    return null;
	  }
	  else
	  {
	        // Found a file compare the name with the firmware file name
	        if (file.getName().startsWith(firmwareFileName)) 
	        {
	          return file;
	        }

	    }	  
	  return null;
  }

  /**
   * Reads the whole file in 20000-byte chunks; close failures are ignored.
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
      throw new ConfModelException("cannot read firmware file", e);

    } catch (IOException e) {
      throw new ConfModelException("cannot read firmware file", e);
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
