package ae.galdetor.arena.configurationManager.core;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LBMResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LTRResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LinkTraceEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.MIP;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import java.util.List;

/**
 * The 802.1ag CFM configuration of devices; the server creates the implementation, which becomes the shared instance.
 */
public abstract class CfmManager {

	private static CfmManager instance;

	/** Each construction makes the new object the shared instance. */
	protected CfmManager() {
		instance = this;
	}

	public static CfmManager getInstance() {
		return instance;
	}

	public abstract void enableCfm(boolean enable, String ip) throws ConfModelException, TimeoutArenaEventException;

	public abstract void createMd(String ipAddress, Md newMd) throws ConfModelException, TimeoutArenaEventException;

	public abstract List<Md> getAllMds(String ip) throws ConfModelException, TimeoutArenaEventException;

	public abstract List<Ma> getAllMasForMd(String ip, Md maintenanceDomain) throws ConfModelException, TimeoutArenaEventException;

	public abstract void createMa(String ipAddress, Ma maintenanceAssociation) throws ConfModelException, TimeoutArenaEventException;

	public abstract void removeMas(String ipAddress, List<Ma> mas) throws ConfModelException, TimeoutArenaEventException;

	public abstract void removeMds(String ipAddress, List<Md> mds) throws ConfModelException, TimeoutArenaEventException;

	public abstract void createMep(String ipAddress, Mep mep) throws ConfModelException, TimeoutArenaEventException;

	public abstract List<Mep> getAssignedMeps(String ipAddress, int mdId, int maId) throws ConfModelException, TimeoutArenaEventException;

	public abstract List<Mep> getRemoteAssignedMeps(String ipAddress, int mdId, int maId) throws ConfModelException, TimeoutArenaEventException;

	public abstract void removeMeps(List<Mep> meps, String ipAddress) throws ConfModelException, TimeoutArenaEventException;

	public abstract void removeRemoteMeps(List<Mep> meps, String ipAddress) throws ConfModelException, TimeoutArenaEventException;

	public abstract void createMip(String ipAddress, MIP mip) throws ConfModelException, TimeoutArenaEventException;

	public abstract List<MIP> getAssignedMips(String ipAddress, int mdId, int maId) throws ConfModelException, TimeoutArenaEventException;

	public abstract void removeMips(List<MIP> mips, String ipAddress) throws ConfModelException, TimeoutArenaEventException;

	public abstract LBMResult sendLBM(Mep localMEP, Mep RemoteMEP, String ipAddress, int count) throws ConfModelException, TimeoutArenaEventException;

	public abstract LBMResult checkLBMResult(String ipAddress, Mep localMep) throws ConfModelException, TimeoutArenaEventException;

	public abstract LTRResult sendLTR(Mep localMEP, Mep remoteMEP, String ipAddress, int TTL) throws ConfModelException, TimeoutArenaEventException;

	public abstract LTRResult checkLTRResult(String ipAddress, Mep localMEP) throws ConfModelException, TimeoutArenaEventException;

	public abstract List<LinkTraceEntry> getLinkTraceCacheContents(String ipAddress) throws ConfModelException, TimeoutArenaEventException;

	public abstract LBMResult sendLBM(Mep localMEP, String macAddress, String ipAddress, int count) throws ConfModelException, TimeoutArenaEventException;

	public abstract LTRResult sendLTR(Mep localMEP, String macAddress, String ipAddress, int TTL) throws ConfModelException, TimeoutArenaEventException;

}
