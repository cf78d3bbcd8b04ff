package ae.galdetor.arena.configurationManager.db.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Describes one round robin storage: where it is, its step, its data sources and the time of its
 * last stored value.
 */
public class MonitorStorageMetaData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;
	private long step;
	private Date lastUpdate;
	private List<String> dataSources;

	public MonitorStorageMetaData(String path, long step, Date lastUpdate, List<String> dataSources) {
		this.path = path;
		this.step = step;
		this.lastUpdate = lastUpdate;
		this.dataSources = dataSources;
	}

	public String getPath() {
		return path;
	}

	public long getStep() {
		return step;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public List<String> getDataSources() {
		return dataSources;
	}
}
