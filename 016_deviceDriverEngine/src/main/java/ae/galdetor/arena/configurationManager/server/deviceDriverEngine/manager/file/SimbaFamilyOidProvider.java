/*
 * Reuses the parent OID provider but takes the TFTP server OID from commands, falling back to one
 * built from the system OID.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.file;

import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt.VxWorksFamilyFileOidProvider;

import java.util.Map;

public class SimbaFamilyOidProvider extends VxWorksFamilyFileOidProvider
{
	public SimbaFamilyOidProvider(Map<String, String> commands, String sysOid)
	{
		super(commands, sysOid);
	}
	
	public String getFileCopyTftpServerOid()
	{
		String oid = commands.get("fileCopyTftpServerOid");
    	// With no override, a sysoid of .1.2.3 gives .1.2.3.1.24.1.21.0.
    	return  oid == null ? new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.21.0").toString() : oid;
	}

}
