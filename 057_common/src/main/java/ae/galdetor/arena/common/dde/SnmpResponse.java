package ae.galdetor.arena.common.dde;

import ae.galdetor.arena.common.util.SPair;
import java.util.List;

/**
 * The answer of one asynchronous SNMP request: the requested OID, the (OID, value) pairs read, or
 * the exception that ended it.
 */
public class SnmpResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysoid;
	private String requestOid;
	private List<SPair<String, String>> result;
	private Exception exception;

	public SnmpResponse() {
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysoid() {
		return sysoid;
	}

	public void setSysoid(String sysoid) {
		this.sysoid = sysoid;
	}

	public String getRequestOid() {
		return requestOid;
	}

	public void setRequestOid(String requestOid) {
		this.requestOid = requestOid;
	}

	public List<SPair<String, String>> getResult() {
		return result;
	}

	public void setResult(List<SPair<String, String>> result) {
		this.result = result;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
