/*
 * Adjusts an inherited file-copy flow for one switch family by overriding its parameter and value
 * hooks. It adds an address-type parameter and a file-type parameter, and it sends the server
 * address as a quoted hex string. For copies other than firmware it chooses file names, operation
 * types and the result itself instead of using the parent's.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.file;

import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt.ESFirmwareFileCopy;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AbstractAcctonFileCopy;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AcctonFileCopyStatus;

public class ES45XXDFileMgt extends ESFirmwareFileCopy
{

	/**
	 * Address type is 1 for an IPv4 server address, 2 for IPv6 and 0 for anything else; the
	 * address comes from COPY_FROM when uploading and from COPY_TO otherwise.
	 */
	protected void addPriorityParameters()
	{
		int fileType = 0;

		String ipAddress = action.getArg(upload ? DDEConstants.COPY_FROM : DDEConstants.COPY_TO);
		if(IPUtil.isValidIPv4(ipAddress))
	        fileType = 1;
		else if(IPUtil.isValidIPv6(ipAddress))
	        fileType = 2;

        addParameter(getFileCopyServerInetAddressTypeOid(), (byte) 2, String.valueOf(fileType));
	}

	public String getFileCopyServerInetAddressTypeOid()
	{
		return ".1.3.6.1.4.1.259.6.10.95.1.24.1.6.0";
	}

	protected void addTransferParameters()
    {
    	// File type is 1 for firmware copies and 2 for every other copy type.
    	addParameter(getFileCopyFileTypeOid(), (byte) 2, 
					(AbstractAcctonFileCopy.CopyAction.FIRMWARE == copyType) ? 
					String.valueOf(1) : 
					String.valueOf(2) );
    }

	/**
	 * Left empty, so none of the parent's init logic runs for this class.
	 */
	@Override
	protected void init()
	{ 
	}

	@Override
	protected byte getOIDType(String oid)
	{
		// The server address object is typed 4 here instead of the parent's type, to go with the
		// quoted hex string built by getValue.
		if(oid.equals(getFileCopyTftpServerOid()))
			return 4;
		return super.getOIDType(oid);
	}
	
	@Override
	protected String getValue(String oid)
	{
		if(oid.equals(getFileCopyTftpServerOid()))
		{
			String ip = action.getArg(
					upload ? DDEConstants.COPY_FROM : DDEConstants.COPY_TO);
			// The address is sent in its hex form wrapped in single quotes; 16 is only the
			// starting buffer size.
			return new StringBuilder(16).append('\'').append(IPUtil.toHex(ip)).append('\'').toString();
		}

		return super.getValue(oid);
	}

	@Override
	protected String getFilename(boolean source)
	{
		if(AbstractAcctonFileCopy.CopyAction.FIRMWARE == copyType)
			return super.getFilename(source);
		// For copies other than firmware, a name is given only when source equals upload; for
		// example, source true with upload false returns null.
		if(source ^ upload)
		{
			log.debug("(source && download) || (!source && upload)"+source+upload);
			return null;
		}
		return action.getArg(DDEConstants.FILE_NAME);
	}

	protected String getRestartFilenameOid()
	{
		return commands.get("firmwareRestartFileNameOid") == null ? 
				".1.3.6.1.4.1.259.6.10.95.1.7.1.0" :
					commands.get("firmwareRestartFileNameOid");
	}

	@Override
	protected String getFileCopyOperationType(boolean source)
	{
		// For copies other than firmware, the side where source differs from upload gets 2 for a
		// running-config copy and 3 otherwise, and the other side gets 4.
		return AbstractAcctonFileCopy.CopyAction.FIRMWARE == copyType ? 
				super.getFileCopyOperationType(source) :
				source ^ upload ? 
						String.valueOf(AbstractAcctonFileCopy.CopyAction.RUNNING_CONFIG == copyType ? 2 : 3) :
						String.valueOf(4);
	}

	public String getRebootOid()
	{
		// Returns null when commands has no rebootOid entry.
		return commands.get("rebootOid");
	}

	@Override
	protected Object getCopyResult(Enum<AcctonFileCopyStatus> status)
	{
		// For copies other than firmware, success yields Boolean true; any other status yields an
		// ArenaException as the returned value, not thrown.
		return AbstractAcctonFileCopy.CopyAction.FIRMWARE == copyType ? 
				super.getCopyResult(status) :
				status.equals(AcctonFileCopyStatus.fileCopySuccess) ?
						Boolean.valueOf(true) :
						new ArenaException(status.toString());
		
	}

}
