package ae.galdetor.arena.common.dde;

/**
 * A pending asynchronous request ("ip:oid" key and queue id) with the time it was sent (ms).
 */
public class TimeoutObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private Integer queueId;
	private long time;

	public TimeoutObject(String key, Integer queueId, long time) {
		this.key = key;
		this.queueId = queueId;
		this.time = time;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Integer getQueueId() {
		return queueId;
	}

	public void setQueueId(Integer queueId) {
		this.queueId = queueId;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
