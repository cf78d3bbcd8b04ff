package ae.galdetor.arena.common.instance;

import java.io.Serializable;

/**
 * One instance of a monitored property (an interface, a disk, a WMI instance): its index among the
 * device's instances and the names it is shown and known by.
 */
public interface IInstance extends Serializable, Comparable<IInstance> {

	String getDisplayName();

	void setDisplayName(String displayName);

	String getTechnicalName();

	void setTechnicalName(String technicalName);

	int getIndex();

	void setIndex(int index);
}
