package ae.galdetor.arena.common.event.dde;

import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the HLOG (line attenuation) data set of a DSL port; the answer is sent back as this event
 * with the data and a message.
 */
public class GetHLOGDataSetEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Integer port;
	private List<Object> resDataMap;
	private int option;
	private String message;

	public GetHLOGDataSetEvent() {
	}

	public GetHLOGDataSetEvent(String ipAddress, Integer port) {
		this.ipAddress = ipAddress;
		this.port = port;
	}

	public GetHLOGDataSetEvent(String ipAddress, Integer port, List<Object> resDataMap, int option) {
		this.ipAddress = ipAddress;
		this.port = port;
		this.resDataMap = resDataMap;
		this.option = option;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public List<Object> getResDataMap() {
		return resDataMap;
	}

	public void setResDataMap(List<Object> resDataMap) {
		this.resDataMap = resDataMap;
	}

	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
