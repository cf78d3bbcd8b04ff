/*
 * Implements the CfmManager operations for a device addressed by IP by handing each call to a
 * singleton handler. CFMConf, MDConf, MAConf, MEPConf and MIPConf configure and list maintenance
 * domains, associations, end points and intermediate points; LBM and LinktraceMessageConf run
 * loopback and linktrace tests. No state is kept here, and every result comes straight from a
 * handler. Most read and remove methods turn SnmpException into ConfModelException carrying only
 * its message, while the create methods let whatever the handler throws pass through. Loopback and
 * linktrace sends read the test status before sending, and the check methods read it again later.
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.CfmFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LBMResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LTRResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LinkTraceEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.MIP;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.CfmManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm.CFMConf;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm.LBM;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm.LinktraceMessageConf;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm.MAConf;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm.MDConf;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm.MEPConf;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm.MIPConf;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;

public class CfmServerManager extends CfmManager {

	@Override
	public void enableCfm(boolean enable, final String ip) throws ConfModelException, TimeoutArenaEventException {
		CFMConf.Instance.enableCFM( enable , ip , null);
	}
	
	@Override
	public void createMd(final String ipAddress, final Md newMd) throws ConfModelException, TimeoutArenaEventException {
		MDConf.Instance.createMaintenanceDomain( ipAddress, newMd, null ); //TODO make sure that this exception is handled correctly
	}

	@Override
	public List<Md> getAllMds(final String ip) throws ConfModelException, TimeoutArenaEventException {
		List<Md> mds = new ArrayList<Md>();
		try {
			// The handler's list is returned as it comes, null included; only the SnmpException
			// message survives the wrap, not the exception itself.
			mds = MDConf.Instance.getDefinedMds( ip , null );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
		return mds;
	}
	
	@Override
	public List<Ma> getAllMasForMd(final String ip, final Md maintenanceDomain) throws ConfModelException, TimeoutArenaEventException {
		List<Ma> mas = new ArrayList<Ma>();
		try {
			// Only the domain's index is passed on, so a null maintenanceDomain fails here with
			// NullPointerException before any request is made.
			mas = MAConf.Instance.getDefinedMas( ip , null , maintenanceDomain.getMdIndex() );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
		return mas;
	}

	@Override
	public void createMa(final String ipAddress, final Ma maintenanceAssociation) throws ConfModelException, TimeoutArenaEventException {
		MAConf.Instance.createMaintenanceAssociation( ipAddress, maintenanceAssociation, null ); //TODO make sure that this exception is handled correctly
	}

	@Override
	public void removeMas(final String ipAddress, final List<Ma> mas) throws ConfModelException, TimeoutArenaEventException {
		try {
			// Argument order differs between handlers: deleteMa takes the list first and the
			// address second, while getDefinedMas takes the address first.
			MAConf.Instance.deleteMa( mas, ipAddress, null );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
	}

	@Override
	public void removeMds(final String ipAddress, final List<Md> mds) throws ConfModelException, TimeoutArenaEventException {
		try {
			MDConf.Instance.deleteMD( mds, ipAddress, null );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
	}

	@Override
	public void createMep(final String ipAddress, final Mep mep) throws ConfModelException, TimeoutArenaEventException {
		// configureMEP takes the address first and then the MEP; anything it throws reaches the
		// caller unchanged.
		MEPConf.Instance.configureMEP( ipAddress, mep, null ); //TODO make sure that this exception is handled correctly
	}

	@Override
	public List<Mep> getAssignedMeps(final String ipAddress, final int mdId, final int maId) throws ConfModelException, TimeoutArenaEventException {
		List<Mep> meps = new ArrayList<Mep>();
		try {
			// The same mdId and maId are passed to getRemoteMeps in getRemoteAssignedMeps, so
			// local and remote end points are read with matching keys.
			meps = MEPConf.Instance.geMeps( ipAddress, null, mdId, maId );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
		return meps;
	}

	@Override
	public List<Mep> getRemoteAssignedMeps(final String ipAddress, final int mdId, final int maId) throws ConfModelException, TimeoutArenaEventException {
		List<Mep> meps = new ArrayList<Mep>();
		try {
			meps = MEPConf.Instance.getRemoteMeps( ipAddress, null, mdId, maId );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
		return meps;
	}
	
	@Override
	public void removeMeps(final List<Mep> meps, final String ipAddress) throws ConfModelException, TimeoutArenaEventException {
		try {
			MEPConf.Instance.deleteMeps( meps, ipAddress, null );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
	}
	
	@Override
	public void removeRemoteMeps(final List<Mep> meps, final String ipAddress) throws ConfModelException, TimeoutArenaEventException {
		try {
			MEPConf.Instance.deleteRemoteMeps( meps, ipAddress, null);
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
	}

	@Override
	public void createMip(final String ipAddress, final MIP mip) throws ConfModelException, TimeoutArenaEventException {
		// configureMIP takes the MIP first and the address last, the reverse of configureMEP.
		MIPConf.Instance.configureMIP( mip, null, ipAddress ); //TODO make sure that this exception is handled correctly
	}

	@Override
	public List<MIP> getAssignedMips(final String ipAddress, final int mdId, final int maId) throws ConfModelException, TimeoutArenaEventException {
		List<MIP> mips = new ArrayList<MIP>();
		try {
			mips = MIPConf.Instance.getMips( ipAddress, null, mdId, maId );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
		return mips;
	}

	@Override
	public void removeMips(final List<MIP> mips, final String ipAddress) throws ConfModelException, TimeoutArenaEventException {
		try {
			MIPConf.Instance.deleteMips( mips, ipAddress , null );
		} catch (SnmpException e) {
			throw new ConfModelException( e.getMessage() );
		}
	}

	@Override
	public LBMResult sendLBM(final Mep localMEP, final Mep RemoteMEP, final String ipAddress, final int count) throws ConfModelException, TimeoutArenaEventException {
		// The status is read before the new loopback is sent, so the returned LBMResult shows the
		// state from before this transmission; checkLBMResult has to be called afterwards to see
		// the outcome.
		LBMResult lbmTransmitStatus = LBM.Instance.diagnosLoopbackTransmitionStatus( localMEP , null , ipAddress );
		LBM.Instance.sendLBMMessage(localMEP,RemoteMEP,count,null,ipAddress);
		return lbmTransmitStatus;
	}

	@Override
	public LBMResult checkLBMResult(final String ipAddress, final Mep localMep) throws ConfModelException, TimeoutArenaEventException {
		// Only reads the current loopback status and sends nothing, so it can be polled after
		// sendLBM.
		return LBM.Instance.diagnosLoopbackTransmitionStatus( localMep, null, ipAddress );
	}

	@Override
	public LTRResult sendLTR(final Mep localMEP, final Mep remoteMEP, final String ipAddress, final int TTL) throws ConfModelException, TimeoutArenaEventException {
	 	// Status is read on both sides of the send. The returned result takes transmitOK from the
	 	// read after sending and the message count from the read before. For example, before
	 	// (true, 5) and after (true, 6) give transmitOK true with 5 transmitted messages.
	 	SPair<Boolean, Integer> beforeTransmitStatus = LinktraceMessageConf.Instance.checkLinktraceMessageStatus( ipAddress , localMEP); 
	 	LinktraceMessageConf.Instance.sendLinktraceToRemoteMEP( ipAddress , localMEP , remoteMEP.getMepId() , TTL );
	 	SPair<Boolean, Integer> afterTransmitStatus = LinktraceMessageConf.Instance.checkLinktraceMessageStatus( ipAddress , localMEP); 
	 	afterTransmitStatus.second = beforeTransmitStatus.second; // keep the value read before sending
	 	LTRResult ltr = CfmFactory.eINSTANCE.createLTRResult();
	 	ltr.setTransmitOK(afterTransmitStatus.first);
	 	ltr.setTransmittedMessages(afterTransmitStatus.second);
	 	return ltr;
	}

	@Override
	public LTRResult checkLTRResult(final String ipAddress, final Mep localMEP) throws ConfModelException, TimeoutArenaEventException {
	 	// Both fields come from one current read, so after a send the count here can differ from
	 	// the one sendLTR returned.
	 	final SPair<Boolean, Integer> afterTransmitStatus = LinktraceMessageConf.Instance.checkLinktraceMessageStatus( ipAddress , localMEP);
	 	final LTRResult ltr = CfmFactory.eINSTANCE.createLTRResult();
	 	ltr.setTransmitOK( afterTransmitStatus.first );
	 	ltr.setTransmittedMessages( afterTransmitStatus.second );
		return ltr;
	}

	@Override
	public List<LinkTraceEntry> getLinkTraceCacheContents(final String ipAddress) throws ConfModelException, TimeoutArenaEventException {
		try {
			return LinktraceMessageConf.Instance.getLinkTraceCacheContents( ipAddress , null );
		} catch (SnmpException e) {
			// Unlike the other wraps in this class, this one keeps the SnmpException as the cause.
			throw new ConfModelException("can't get link trace cache contents" , e );
		}
	}

	@Override
	public LBMResult sendLBM(final Mep localMEP, final String macAddress, final String ipAddress, 
				final int count) throws ConfModelException, TimeoutArenaEventException {
		// Same order as the MEP-targeted sendLBM: status first, then a loopback addressed by MAC
		// instead of by remote MEP.
		LBMResult lbmTransmitStatus = LBM.Instance.diagnosLoopbackTransmitionStatus( localMEP , null , ipAddress );
		LBM.Instance.sendLBMMessage(localMEP,macAddress,count,null,ipAddress);
		return lbmTransmitStatus;
	}

	@Override
	public LTRResult sendLTR(final Mep localMEP, final String macAddress, final String ipAddress,
				 				final int TTL) throws ConfModelException, TimeoutArenaEventException {
	 	// Mirrors the MEP-targeted sendLTR but sends the linktrace to a MAC address; the same
	 	// before and after merge of the two status reads applies.
	 	SPair<Boolean, Integer> beforeTransmitStatus = LinktraceMessageConf.Instance.checkLinktraceMessageStatus( ipAddress , localMEP); 
	 	LinktraceMessageConf.Instance.sendLinktraceToRemoteMAC( ipAddress , localMEP , macAddress , TTL );
	 	SPair<Boolean, Integer> afterTransmitStatus = LinktraceMessageConf.Instance.checkLinktraceMessageStatus( ipAddress , localMEP); 
	 	afterTransmitStatus.second = beforeTransmitStatus.second; // keep the value read before sending
	 	LTRResult ltr = CfmFactory.eINSTANCE.createLTRResult();
	 	ltr.setTransmitOK(afterTransmitStatus.first);
	 	ltr.setTransmittedMessages(afterTransmitStatus.second);
	 	return ltr;
	}
	
}
