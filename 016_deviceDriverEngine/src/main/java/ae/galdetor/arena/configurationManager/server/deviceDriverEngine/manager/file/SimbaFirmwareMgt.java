/*
 * Sets up the parent firmware-copy flow for this device family: init adds three command defaults,
 * and getFileMgtOidProvider supplies the family OID provider built from the commands and sysObjId.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.file;

import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt.ESFirmwareFileCopy;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.FileMgtOidProvider;

public class SimbaFirmwareMgt extends ESFirmwareFileCopy
{
	@Override
	protected void init()
	{
		// The parent init runs first, and each default is added only when its key is missing, so
		// caller-supplied values win.
		super.init();
		
		if(commands.get("useInetAddressType") == null)
			commands.put("useInetAddressType", "true");

		if(commands.get("singleSet") == null)
			commands.put("singleSet", "true");

		if(commands.get("fileServerIpOidType") == null)
			commands.put("fileServerIpOidType", "STRING");
	}
	
	protected FileMgtOidProvider getFileMgtOidProvider()
	{
		// Builds a new provider on each call, using the commands after init has filled the
		// defaults.
		return new SimbaFamilyOidProvider(commands, sysObjId);
	}
	
}
