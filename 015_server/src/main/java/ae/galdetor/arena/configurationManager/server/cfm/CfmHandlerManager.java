/*
 * Serves synchronous CFM requests from clients by matching the incoming event's id against each
 * known event class name and casting the event to that class. It then calls the matching
 * CfmManager singleton operation with the device IP address and the event's payload. For queries
 * and test messages, it stores the returned value on the same event. The event object itself is
 * the reply, so results and failures both travel back on it, and an exception from CfmManager is
 * logged and attached to the event rather than thrown.
 */
package ae.galdetor.arena.configurationManager.server.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LBMResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LTRResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.MIP;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Ma;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Md;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.CfmManager;
import ae.galdetor.arena.configurationManager.event.cfm.CreateMaEvent;
import ae.galdetor.arena.configurationManager.event.cfm.CreateMdEvent;
import ae.galdetor.arena.configurationManager.event.cfm.CreateMepEvent;
import ae.galdetor.arena.configurationManager.event.cfm.CreateMipEvent;
import ae.galdetor.arena.configurationManager.event.cfm.EnableCfmEvent;
import ae.galdetor.arena.configurationManager.event.cfm.GetAllMasForMdEvent;
import ae.galdetor.arena.configurationManager.event.cfm.GetAllMdsEvent;
import ae.galdetor.arena.configurationManager.event.cfm.GetAssignedMepsEvent;
import ae.galdetor.arena.configurationManager.event.cfm.GetAssignedMipsEvent;
import ae.galdetor.arena.configurationManager.event.cfm.GetLinkTraceEntriesEvent;
import ae.galdetor.arena.configurationManager.event.cfm.GetRemoteAssignedMepsEvent;
import ae.galdetor.arena.configurationManager.event.cfm.RemoveMasEvent;
import ae.galdetor.arena.configurationManager.event.cfm.RemoveMdsEvent;
import ae.galdetor.arena.configurationManager.event.cfm.RemoveMepEvent;
import ae.galdetor.arena.configurationManager.event.cfm.RemoveMipsEvent;
import ae.galdetor.arena.configurationManager.event.cfm.RemoveRemoteMepEvent;
import ae.galdetor.arena.configurationManager.event.cfm.SendLinkTraceEvent;
import ae.galdetor.arena.configurationManager.event.cfm.SendLoopBackMessageEvent;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class used to handle CFM events, which come from client (Configuration Manager),
 * and delegate them to the CfmManager.
 *
 */
public class CfmHandlerManager extends ServerManager {

    /**
     * Used for the received and served trace entries around each event and for the error entry
     * when handling fails.
     */
    private static final Log LOG = LogFactory.getLog(CfmHandlerManager.class);

    /**
     * Returns the very event it receives; an id that matches no branch comes back unchanged, with
     * no result and no exception set.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ArenaEvent handleSynchronousEvent(ArenaEvent event)
            throws Exception {
        // Ids are compared with fully qualified class names, so the cast in each branch is valid
        // only when the sender uses the event's class name as its id.
        String eventId = event.getId();
        LOG.trace("Event recieved [" + eventId + "]");
        try {
            // Command events such as enable, create and remove set no result, so only an exception
            // stored on the event tells the caller they failed.
            if (EnableCfmEvent.class.getName().equals(eventId)) {
                EnableCfmEvent ev = (EnableCfmEvent) event;
                CfmManager.getInstance().enableCfm(ev.isEnable(),
                        ev.getIpAddress());
            } else if (CreateMdEvent.class.getName().equals(eventId)) {
                CreateMdEvent ev = (CreateMdEvent) event;
                CfmManager.getInstance().createMd(ev.getIpAddress(), ev.getMd());
            } else if (GetAllMdsEvent.class.getName().equals(eventId)) {
                GetAllMdsEvent ev = (GetAllMdsEvent) event;
                List<Md> mds = CfmManager.getInstance().getAllMds(
                        ev.getIpAddress());
                ev.setResult(mds);
            } else if (GetAllMasForMdEvent.class.getName().equals(eventId)) {
                GetAllMasForMdEvent ev = (GetAllMasForMdEvent) event;
                List<Ma> mas = CfmManager.getInstance().getAllMasForMd(
                        ev.getIpAddress(), ev.getMd());
                ev.setResult(mas);
            } else if (CreateMaEvent.class.getName().equals(eventId)) {
                CreateMaEvent ev = (CreateMaEvent) event;
                CfmManager.getInstance().createMa(ev.getIpAddress(), ev.getMa());
            } else if (RemoveMasEvent.class.getName().equals(eventId)) {
                RemoveMasEvent ev = (RemoveMasEvent) event;
                CfmManager.getInstance()
                        .removeMas(ev.getIpAddress(), ev.getMas());
            } else if (RemoveMdsEvent.class.getName().equals(eventId)) {
                RemoveMdsEvent ev = (RemoveMdsEvent) event;
                CfmManager.getInstance().removeMds(ev.getIpAddress(), ev.getMds());
            } else if (RemoveMepEvent.class.getName().equals(eventId)) {
                RemoveMepEvent ev = (RemoveMepEvent) event;
                // Remove calls take the list first and the IP address second, the reverse of the
                // create calls above.
                CfmManager.getInstance().removeMeps(ev.getMeps(),
                        ev.getIpAddress());
            } else if (RemoveRemoteMepEvent.class.getName().equals(eventId)) {
                RemoveRemoteMepEvent ev = (RemoveRemoteMepEvent) event;
                CfmManager.getInstance().removeRemoteMeps(ev.getMeps(),
                        ev.getIpAddress());
            } else if (CreateMepEvent.class.getName().equals(eventId)) {
                CreateMepEvent ev = (CreateMepEvent) event;
                CfmManager.getInstance().createMep(ev.getIpAddress(), ev.getMep());
            } else if (GetAssignedMepsEvent.class.getName().equals(eventId)) {
                GetAssignedMepsEvent ev = (GetAssignedMepsEvent) event;
                // Assigned-MEP queries are narrowed by both the MD index and the MA index carried
                // on the event.
                List<Mep> meps = CfmManager.getInstance().getAssignedMeps(
                        ev.getIpAddress(), ev.getMdIndex(), ev.getMaIndex());
                ev.setResult(meps);
            } else if (GetRemoteAssignedMepsEvent.class.getName().equals(eventId)) {
                GetRemoteAssignedMepsEvent ev = (GetRemoteAssignedMepsEvent) event;
                List<Mep> meps = CfmManager.getInstance().getRemoteAssignedMeps(
                        ev.getIpAddress(), ev.getMdIndex(), ev.getMaIndex());
                ev.setResult(meps);
            } else if (CreateMipEvent.class.getName().equals(eventId)) {
                CreateMipEvent ev = (CreateMipEvent) event;
                CfmManager.getInstance().createMip(ev.getIpAddress(), ev.getMip());
            } else if (GetAssignedMipsEvent.class.getName().equals(eventId)) {
                GetAssignedMipsEvent ev = (GetAssignedMipsEvent) event;
                List<MIP> mips = CfmManager.getInstance().getAssignedMips(
                        ev.getIpAddress(), ev.getMdIndex(), ev.getMaIndex());
                ev.setResult(mips);
            } else if (RemoveMipsEvent.class.getName().equals(eventId)) {
                RemoveMipsEvent ev = (RemoveMipsEvent) event;
                CfmManager.getInstance().removeMips(ev.getMips(),
                        ev.getIpAddress());
            } else if (SendLinkTraceEvent.class.getName().equals(eventId)) {
                SendLinkTraceEvent e = (SendLinkTraceEvent) event;
                LTRResult result;
                // When checkResultOnly is set, nothing is sent; the link-trace result for the
                // local MEP is fetched from CfmManager instead.
                if (e.isCheckResultOnly()) {
                    result = CfmManager.getInstance().checkLTRResult(
                            e.getIpAddress(), e.getLocalMep());
                } else {
                    // With no MAC address, the trace targets the remote MEP; once a MAC address is
                    // set, it is used and the remote MEP is not passed.
                    if (e.getMacAddress() == null) {
                        result = CfmManager.getInstance().sendLTR(
                                e.getLocalMep(), e.getRemoteMep(),
                                e.getIpAddress(), e.getTTL());
                    } else {
                        result = CfmManager.getInstance().sendLTR(
                                e.getLocalMep(), e.getMacAddress(),
                                e.getIpAddress(), e.getTTL());
                    }
                }
                e.setResult(result);
            } else if (SendLoopBackMessageEvent.class.getName().equals(eventId)) {
                SendLoopBackMessageEvent e = (SendLoopBackMessageEvent) event;
                LBMResult result;
                // Mirrors the link-trace branch: either check the loopback result for the local
                // MEP, or send loopback messages to the remote MEP or to the MAC address, in the
                // count the event asks for.
                if (e.isCheckResultOnly()) {
                    result = CfmManager.getInstance().checkLBMResult(
                            e.getIpAddress(), e.getLocalMep());
                } else {
                    if (e.getMacAddress() == null) {
                        result = CfmManager.getInstance().sendLBM(
                                e.getLocalMep(), e.getRemoteMep(),
                                e.getIpAddress(), e.getNumberOfMessages());
                    } else {
                        result = CfmManager.getInstance().sendLBM(
                                e.getLocalMep(), e.getMacAddress(),
                                e.getIpAddress(), e.getNumberOfMessages());
                    }
                }
                e.setResult(result);
            } else if (GetLinkTraceEntriesEvent.class.getName().equals(eventId)) {
                GetLinkTraceEntriesEvent e = (GetLinkTraceEntriesEvent) event;
                // This event is filled through setResults with the link-trace cache contents for
                // the device at the given IP address.
                e.setResults(CfmManager.getInstance().getLinkTraceCacheContents(
                        e.getIpAddress()));
            }
        } catch (Exception e1) {
            // Storing the exception on the event lets the client receive the failure as part of
            // the reply; the method then returns the event normally.
            LOG.error("Unable to handle event [" + event.getId() + "]", e1);
            event.setException(e1);
        } finally {
            // Runs on success and failure alike, so every received trace entry is paired with a
            // served one.
            LOG.trace("Event served [" + event.getId() + "]");
        }
        return event;
    }

}
