/*
 * Sets up the parent config-copy flow for this device family: init adds three command defaults,
 * and getFileMgtOidProvider supplies an OID provider built from the commands and sysObjId.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.file;

import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt.ESConfigFileCopy;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.FileMgtOidProvider;

public class SimbaFamilyConfigFileMgt extends ESConfigFileCopy
{
	@Override
	protected void init()
	{
		// The parent init runs first, and each default is set only when its key is absent, so
		// values already in commands are kept.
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
		return new SimbaFamilyOidProvider(commands, sysObjId);
	}
	
}
