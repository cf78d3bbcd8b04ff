/*
 * Answers paged device queries that arrive as synchronous events. subHandleSynchronousEvent
 * matches the event id against each query event's class name, asks DeviceDAO for one page, and
 * stores the event on the iterator as its next-iteration event. It then initialises relation sizes
 * on that page's devices and sets the iterator as the event's result. Failures are stored on the
 * event through setException instead of being thrown. postIteration applies the same relation-size
 * loading to a page iterator passed to it by the superclass.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.paging.IPageIterator;
import ae.galdetor.arena.common.paging.PageIterator;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetAllConfiguredDevicesByPage;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAPsByStatusByPageEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAllDevicesByPage;
import ae.galdetor.arena.networkManager.common.event.discovery.GetAllLightWeightDevicesByPage;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDevicesByStatusByPageEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.GetDevicesByTypeByPageEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.persistence.PersistenceServerEventManager;

import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;

public class DiscoveryPagingEventHandler extends PersistenceServerEventManager {

  private static final Log log = DiscoveryLog.log;

  @SuppressWarnings("unchecked")
  protected void subHandleSynchronousEvent(ArenaEvent event) {
    String eventID = event.getId();

    if (eventID.equals(GetAllDevicesByPage.class.getName())) {
      GetAllDevicesByPage ev = (GetAllDevicesByPage) event;
      try {
        IPageIterator<Device> allDevicesByPage = DeviceDAO.getInstance().getAllDevicesByPage(ev.isWithSysoid(), ev.getPageSize(), ev.getPageNumber());
        // Putting the request event on the iterator lets the next page be asked for with the same
        // query parameters.
        allDevicesByPage.setNextIterationEvent(ev);
        loadSize(allDevicesByPage.list());
        ev.setResult(allDevicesByPage);
      } catch (Exception e) {
        setException(event, e);
      }
      return;

    } else if (eventID.equals(GetDevicesByTypeByPageEvent.class.getName())) {
      GetDevicesByTypeByPageEvent ev = (GetDevicesByTypeByPageEvent) event;
      try {
        IPageIterator<Device> devicesByTypeByPage = DeviceDAO.getInstance().getDevicesByTypesByPage(ev.getRequiredTypes(),
            ev.getPageSize(), ev.getPageNumber());
        devicesByTypeByPage.setNextIterationEvent(ev);
        loadSize(devicesByTypeByPage.list());
        ev.setResult(devicesByTypeByPage);
      } catch (Exception e) {
        setException(event, e);
      }
      return;

    } else if (eventID.equals(GetDevicesByStatusByPageEvent.class.getName())) {
      GetDevicesByStatusByPageEvent ev = (GetDevicesByStatusByPageEvent) event;
      try {
        IPageIterator<Device> iterator = DeviceDAO.getInstance().getDevicesByStatusByPage(ev.getStatus(), ev.getPageSize(),
            ev.getPageNumber());
        iterator.setNextIterationEvent(ev);
        loadSize(iterator.list());
        ev.setResult(iterator);
      } catch (Exception e) {
        setException(event, e);
      }
      return;

    } else if (eventID.equals(GetAllLightWeightDevicesByPage.class.getName())) {
      GetAllLightWeightDevicesByPage ev = (GetAllLightWeightDevicesByPage) event;
      try {
        IPageIterator<Device> iterator = DeviceDAO.getInstance().getAllDevicesWihoutRelationsByPage(ev.getExcludedIps(),
            ev.getRequiredTypes(), ev.getPageSize(), ev.getPageNumber());
        iterator.setNextIterationEvent(ev);
        loadSize(iterator.list());
        ev.setResult(iterator);
      } catch (Exception e) {
        setException(event, e);
      }
      return;
    } else if (GetAllConfiguredDevicesByPage.class.getName().equals(event.getId())) {
      GetAllConfiguredDevicesByPage ev = (GetAllConfiguredDevicesByPage) event;
      IPageIterator<Device> ditr = null;
      // This lookup sits outside the try, so its exceptions leave the method instead of being
      // stored on the event.
      List<String> ips = CMCategoryDAO.getInstance().getDeviceIPByDeviceWithSysoid();
      // With no configured IPs the event gets neither a result nor an exception.
      if (ips.size() == 0) {
        return;
      }
      try {
        // The IP list is handed to the superclass before the DAO query is built. The event is then
        // flagged as a dynamic query.
        super.setQueryItemsList(ips);
        ditr = DeviceDAO.getInstance().getConfiguredDevicesByPage(ev.getPageSize(), ev.getPageNumber());
        ev.setDynamicQuery(true);
      } catch (ArenaException e) {
        setException(event, e);
        return;
      }
      ditr.setNextIterationEvent(ev);
      loadSize(ditr.list());
      ev.setResult(ditr);

    } else if (eventID.equals(GetAPsByStatusByPageEvent.class.getName())) {
      GetAPsByStatusByPageEvent ev = (GetAPsByStatusByPageEvent) event;
      try {
        IPageIterator<Device> iterator = DeviceDAO.getInstance().getApByStatus(ev.getStatus(), ev.getPageSize(), ev.getPageNumber());
        iterator.setNextIterationEvent(ev);
        loadSize(iterator.list());
        ev.setResult(iterator);
      } catch (Exception e) {
        setException(event, e);
      }
      return;
    }
  }

  /**
   * A null page is skipped. Each device gets initLazyRelationsSize(1) so sizes are initialised
   * before the page is returned.
   */
  private void loadSize(List<Device> list) {
    if (list == null) return;
    for (Device device : list) {
      device.initLazyRelationsSize(1);
    }
  }

  protected void setException(ArenaEvent event, Exception e) {
    event.setException(e);
    // Logged only when error logging is enabled. The exception is still attached to the event
    // either way.
    if (log.isErrorEnabled()) log.error("Exception occured while handling event: " + event.getId(), e);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void postIteration(PageIterator<?> iterator) {
    // The cast is unchecked. It assumes every iterator reaching this hook holds devices, as all
    // the iterators built above do.
    loadSize((List<Device>) iterator.list());
  }
}
