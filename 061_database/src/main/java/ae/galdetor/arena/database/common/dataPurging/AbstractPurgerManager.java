package ae.galdetor.arena.database.common.dataPurging;

import org.eclipse.core.runtime.jobs.Job;

/**
 * Removes old data of one kind; registered on the point
 * "ae.galdetor.arena.database.common.dataPurger" (purgerClass, name, id, description,
 * intervalHours, delayHours, priority) and run by the data purger every intervalHours.
 */
public abstract class AbstractPurgerManager {

	private String name;
	private String id;
	private String description;
	private int intervalHours = 24;
	private int delayHours;
	private int priority = Job.DECORATE;

	public abstract void purge() throws Exception;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getIntervalHours() {
		return intervalHours;
	}

	/** Hours between runs; 24 when not given. */
	public void setIntervalHours(String intervalHours) {
		this.intervalHours = intervalHours == null ? 24 : Integer.parseInt(intervalHours.trim());
	}

	public int getDelayHours() {
		return delayHours;
	}

	public void setDelayHours(String delayHours) {
		this.delayHours = delayHours == null ? 0 : Integer.parseInt(delayHours.trim());
	}

	/** The job priority (Job.INTERACTIVE .. Job.DECORATE). */
	public int getPriority() {
		return priority;
	}

	/** A job priority by name (SHORT, LONG, BUILD, DECORATE) or number; DECORATE when not given. */
	public void setPriority(String priority) {
		if (priority == null)
			return;
		String p = priority.trim().toUpperCase();
		if ("INTERACTIVE".equals(p))
			this.priority = Job.INTERACTIVE;
		else if ("SHORT".equals(p))
			this.priority = Job.SHORT;
		else if ("LONG".equals(p))
			this.priority = Job.LONG;
		else if ("BUILD".equals(p))
			this.priority = Job.BUILD;
		else if ("DECORATE".equals(p))
			this.priority = Job.DECORATE;
		else
			this.priority = Integer.parseInt(p);
	}
}
