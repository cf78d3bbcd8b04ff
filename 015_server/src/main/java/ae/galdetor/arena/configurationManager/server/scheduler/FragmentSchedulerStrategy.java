package ae.galdetor.arena.configurationManager.server.scheduler;

import ae.galdetor.arena.common.IExceptionHandler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.configurationManager.event.fragment.FireFragmentEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import com.galretra.ecview.pro.fragment.Fragment;

import org.apache.commons.logging.Log;

/**
 * Scheduler strategy that fires a fragment event when the job runs.
 */
public class FragmentSchedulerStrategy extends SchedulerStrategy {

	private Fragment fragment;

	protected static Log log = ServerLog.LOG;

	boolean DEBUG = log.isDebugEnabled();

	/**
	 * Instantiates the default object.
	 */
	public FragmentSchedulerStrategy() {
	}

	/**
	 * Only this constructor sets the fragment. doSchedulerJob reads it and its template without
	 * checking.
	 */
	public FragmentSchedulerStrategy(Fragment frag) 
	{
		this.fragment = frag;
	}

	/**
	 * Instantiates a new fragment scheduler strategy with an exception handler
	 * 
	 * @param handler
	 */
	public FragmentSchedulerStrategy(IExceptionHandler handler) {
		super(handler);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.common.jobscheduler.SchedulerStrategy#doSchedulerJob(java.lang.Object[])
	 */
	public void doSchedulerJob(Object[] args) {
		if (log.isDebugEnabled())
			log.debug("--Getting scheduled fragment--");
		if (log.isDebugEnabled())
			log.debug("--Starting execute--");

		// send event to server to do the dirty work
		FireFragmentEvent event = new FireFragmentEvent();
		// Devices are left null, so the event carries only the fragment and its template id.
		event.setDevices(null);		
		event.setFragment(this.fragment);
		event.setTemplateId(this.fragment.getTemplate().getRef());

		// Send failures are logged with the fragment name and never reach the scheduler.
		try {
			EventManager.getInstance().sendServerEvent(event);
		} catch (Exception e) {
			log.error("Unable to fire the fragment :"+this.fragment.getName(),e);
		}

	}

}
