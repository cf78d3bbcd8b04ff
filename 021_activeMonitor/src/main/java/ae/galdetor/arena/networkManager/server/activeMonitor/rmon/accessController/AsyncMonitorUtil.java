package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.MonitorResult;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

/**
 * async monitor util for saving async response in a list.
 * 
 */
public class AsyncMonitorUtil {

	/**
	 * Created lazily on the first getInstance call. All producers and consumers share these queues
	 * through it.
	 */
	private static AsyncMonitorUtil instance;
	// define the main blocking queue
	private LinkedBlockingQueue<MonitorResult> acResultList = new LinkedBlockingQueue<MonitorResult>(2000); // list of async monitor
	// define the main blocking queue
	private LinkedBlockingQueue<MonitorResult> apResultList = new LinkedBlockingQueue<MonitorResult>(2000); // list of async monitor
	// define the main blocking queue
	private LinkedBlockingQueue<MonitorResult> clientResultList = new LinkedBlockingQueue<MonitorResult>(2000); // list of async monitor
	// define the main blocking queue
	private LinkedBlockingQueue<MonitorResult> rfResultList = new LinkedBlockingQueue<MonitorResult>(2000); // list of async monitor

	protected static Log log = ActiveMonitorLog.LOG;
	
	/**
	 * constructor.
	 */
	private AsyncMonitorUtil() {
	}

	/**
	 * get the instance of the class.
	 * @return instance
	 */
	public static synchronized AsyncMonitorUtil getInstance() {
		if (instance == null)
			instance = new AsyncMonitorUtil();
		return instance;

	}

	/**
	 * add the monitor result to the list.
	 * @param result monitor result
	 */
	public void addToAcResultList(MonitorResult result) {
		// add result to list
		
		try {
			// Waits up to 4 seconds for space in the 2000-entry queue. If the queue is still full,
			// offer returns false and the result is dropped with no log entry. Only an interrupt
			// is logged.
			acResultList.offer(result, 4, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			log.error("cannot put result of device: " + result.getIpAddress() + " to AC result list");
		}
	}
	
	/**
	 * add the monitor result to the list.
	 * @param result monitor result
	 */
	public void addToApResultList(MonitorResult result) {
		// add result to list
		
		try {
			apResultList.offer(result, 4, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			log.error("cannot put result of device: " + result.getIpAddress() + " to Ap result list");
		}
	}
	
	/**
	 * add the monitor result to the list.
	 * @param result monitor result
	 */
	public void addToClientResultList(MonitorResult result) {
		// add result to list
		
		try {
			clientResultList.offer(result, 4, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			log.error("cannot put result of device: " + result.getIpAddress() + " to client result list");
		}
	}
	
	/**
	 * add the monitor result to the list.
	 * @param result monitor result
	 */
	public void addToRfResultList(MonitorResult result) {
		// add result to list
		
		try {
			rfResultList.offer(result, 4, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			log.error("cannot put result of device: " + result.getIpAddress() + " to rf result list");
		}
	}
	
	/**
	 * get ac monitor result
	 * @return monitor result
	 */
	public MonitorResult pollAcMonitorResult() {
		try {
			// Waits at most 100 ms for a result. Returns null when the queue stays empty, so
			// callers must handle null.
			return acResultList.poll(100, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			// An interrupt also gives null; the interrupt flag is restored so callers can tell it apart.
			Thread.currentThread().interrupt();
			return null;
		}
	}
	
	/**
	 * get ap monitor result
	 * @return monitor result
	 */
	public MonitorResult pollApMonitorResult() {
		try {
			return apResultList.poll(100, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}
	
	/**
	 * get client monitor result
	 * @return monitor result
	 */
	public MonitorResult pollClientMonitorResult() {
		try {
			return clientResultList.poll(100, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}
	
	/**
	 * get rf monitor result
	 * @return monitor result
	 */
	public MonitorResult pollRfMonitorResult() {
		try {
			return rfResultList.poll(100, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}
}
