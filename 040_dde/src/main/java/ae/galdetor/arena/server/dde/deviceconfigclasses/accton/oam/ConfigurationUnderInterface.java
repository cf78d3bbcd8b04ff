/*
 * Enters the configuration mode of one Accton ethernet interface and then hands the action to a
 * subclass hook, so every subclass command runs inside that interface. Because doConfiguration is
 * final, every subclass keeps this order, and it returns true whenever no exception escapes.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.oam;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

/**
 * Abstract class that configures an interface in Accton that 
 * should be in interface configuration mode.
 */
public abstract class ConfigurationUnderInterface extends CliDeviceConfig {

	@Override
	protected final boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands) throws ConnectionClosedException,ArenaIOException, DDEException {

		String interfaceName = action.getArg(DDEConstants.PORT);
		
		// The PORT argument goes after the fixed "1/" prefix, so a PORT of 5 yields "interface
		// ethernet 1/5".
		util.executeCommand("interface ethernet 1/" + interfaceName);

		doUnderInterfaceConfiguration(action);
		
		return true;

	}
	
	protected abstract void doUnderInterfaceConfiguration(
			Action action) throws ConnectionClosedException,ArenaIOException, DDEException;


}
