package ae.galdetor.arena.common.jobscheduler;

import ae.galdetor.arena.common.IExceptionHandler;

/**
 * The work a {@link Scheduler} runs each time its job falls due.
 */
public abstract class SchedulerStrategy {

	private IExceptionHandler exceptionHandler;

	protected SchedulerStrategy() {
	}

	/** @param exceptionHandler told of the exceptions a run lets out */
	protected SchedulerStrategy(IExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	public IExceptionHandler getExceptionHandler() {
		return exceptionHandler;
	}

	/**
	 * Runs the job.
	 * 
	 * @param args the scheduler's arguments: its name and the id of the user it runs for
	 */
	public abstract void doSchedulerJob(Object[] args);
}
