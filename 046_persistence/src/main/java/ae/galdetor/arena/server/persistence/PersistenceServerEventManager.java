/*
 * Handles synchronous paging events on the server. An iteration request fetches a page from the
 * paging service and sets it on the event, and a close request releases the iterator's resources.
 * Any failure is logged and stored on the event, which is returned in every case. Subclasses hook
 * in through postIteration and subHandleSynchronousEvent, and the externally set query items list
 * is used only for dynamic queries.
 */
package ae.galdetor.arena.server.persistence;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.paging.CloseIteratorEvent;
import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import ae.galdetor.arena.common.event.paging.PagableResultEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.paging.IToken;
import ae.galdetor.arena.common.paging.PageIterator;
import ae.galdetor.arena.server.persistence.service.PersistentPagingService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersistenceServerEventManager extends ServerManager {
	
	/**
	 * Logs under the paging service's class name rather than this class.
	 */
	public static final Log LOG = LogFactory.getLog(PersistentPagingService.class);
	
	private static PersistenceServerEventManager instance;
	private List<String> queryItemsList;

	/**
	 * Each construction replaces the shared instance, so getInstance returns the most recently
	 * built one.
	 */
	public PersistenceServerEventManager() {
		instance = this;
	}

	public static PersistenceServerEventManager getInstance() {
		if (instance == null)
			instance = new PersistenceServerEventManager();
		return instance;
	}

	@Override
	public final ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		String id = e.getId();
		try { 
			if (e instanceof DoIterationEvent) {
				DoIterationEvent ev = (DoIterationEvent) e;
				if (ev.isNextIteration()) {
					DoIterationEvent.IterationType iterationType = ev.getIterationType();
					int randomPage = ev.getRequestedRandomPage();
					IToken token = (IToken) ev.getIterator().getAdapter(IToken.class);
					PageIterator iterate = null;
					// Dynamic queries pass the stored items list, the event's list index and its
					// page size. For this the event must also be a PagableResultEvent, or the cast
					// throws.
					if (ev.isDynamicQuery()) {
						iterate = (PageIterator) PersistentPagingService.getInstance().iterate(token, randomPage, iterationType, getQueryItemsList(), ev
								.getListIndex(), ((PagableResultEvent) e).getPageSize());
					} else {
						iterate = (PageIterator) PersistentPagingService.getInstance().iterate(token, randomPage, iterationType);
					}
					ev.setIterator(iterate);
					iterate.setNextIterationEvent(ev);
					postIteration(iterate);
				} else {
					subHandleSynchronousEvent(e);
				}
			} else if (CloseIteratorEvent.class.getName().equals(id)) {
				CloseIteratorEvent ev = (CloseIteratorEvent) e;
				PersistentPagingService.getInstance().close(ev.getIterator());
			}
		} catch (Exception e1) {
			LOG.error("Unable to iterate the requested page", e1);
			e.setException(e1);
		}
		return e;
	}

	protected void postIteration(PageIterator<?> iterate) {}
	
	protected void subHandleSynchronousEvent(ArenaEvent e) {}

	
	public List<String> getQueryItemsList() {
		return queryItemsList;
	}

	public void setQueryItemsList(List<String> queryItemsList) {
		this.queryItemsList = queryItemsList;
	}

}
