package ae.galdetor.arena.server.snmp.proxy;

import ae.galdetor.arena.common.dde.Credentials;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.proxy.GetCredentialsEvent;
import ae.galdetor.arena.common.event.proxy.GetSnmpCredentialsEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.UsernamePasswordCombinationDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Answers the servers' questions for device credentials: the SNMP profile of a device (with its
 * credential), and the user name/password pairs of its login profile.
 */
public class ProxyServerManager extends ServerManager implements IServerEventManager {

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		if (event instanceof GetSnmpCredentialsEvent) {
			GetSnmpCredentialsEvent e = (GetSnmpCredentialsEvent) event;
			int options = e.getOptions();
			SnmpProfile profile = SnmpUtils.getInstance().processDeviceProfile(e.getIpAddress(),
					(options & GetSnmpCredentialsEvent.USE_ATTACHED) != 0,
					(options & GetSnmpCredentialsEvent.SEARCH_PROFILE) != 0,
					(options & GetSnmpCredentialsEvent.SAVE) != 0);
			e.setResult(profile == null ? null : new SPair<SnmpProfile, ISnmpCredential>(profile,
					((IAdaptable) profile).getAdapter(ISnmpCredential.class)));
		} else if (event instanceof GetCredentialsEvent) {
			GetCredentialsEvent e = (GetCredentialsEvent) event;
			Device device = DeviceDAO.getInstance().getDeviceByIp(e.getIpAddress());
			Set<Credentials> credentials = null;
			if (device != null && device.getUsernamePasswordProfile() != null) {
				credentials = new LinkedHashSet<Credentials>();
				// the profile's set of combinations is lazy (its session is closed): read the rows
				Long profileId = device.getUsernamePasswordProfile().getId();
				for (UsernamePasswordCombination c : UsernamePasswordCombinationDAO.getInstance().findAll())
					if (c.getUsernamePasswordProfile() != null && profileId.equals(c.getUsernamePasswordProfile().getId()))
						credentials.add(new Credentials(c.getUsername(), c.getPassword()));
			}
			e.setResult(credentials);
		}
		return event;
	}
}
