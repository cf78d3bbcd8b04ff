package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.List;

/**
 * Run when the answer of ISnmpHelper#asyncGet arrives. The helper sets the request's details and
 * either the result or the exception before it runs the callback.
 */
public abstract class SnmpQueryCallback implements Runnable {

	private String ipAddress;
	private SnmpOid rootOid;
	private String requestOid;
	private int queueNumber;
	private List<ISnmpValue> result;
	private SnmpException exception;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public SnmpOid getRootOid() {
		return rootOid;
	}

	public void setRootOid(SnmpOid rootOid) {
		this.rootOid = rootOid;
	}

	public String getRequestOid() {
		return requestOid;
	}

	public void setRequestOid(String requestOid) {
		this.requestOid = requestOid;
	}

	public int getQueueNumber() {
		return queueNumber;
	}

	public void setQueueNumber(int queueNumber) {
		this.queueNumber = queueNumber;
	}

	public List<ISnmpValue> getResult() {
		return result;
	}

	public void setResult(List<ISnmpValue> result) {
		this.result = result;
	}

	public SnmpException getException() {
		return exception;
	}

	public void setException(SnmpException exception) {
		this.exception = exception;
	}
}
