package ae.galdetor.arena.common.event;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;
import java.util.Map;

/**
 * Asks for the radio transmit power and channel of access points, per MAC (two values each,
 * one per radio).
 */
public class GetApRadioEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> apMacList;

	private Map<String, List<Integer>> apTxPower;

	private Map<String, List<Integer>> apChannel;

	public List<String> getApMacList() {
		return apMacList;
	}

	public void setApMacList(List<String> apMacList) {
		this.apMacList = apMacList;
	}

	public Map<String, List<Integer>> getApTxPower() {
		return apTxPower;
	}

	public void setApTxPower(Map<String, List<Integer>> apTxPower) {
		this.apTxPower = apTxPower;
	}

	public Map<String, List<Integer>> getApChannel() {
		return apChannel;
	}

	public void setApChannel(Map<String, List<Integer>> apChannel) {
		this.apChannel = apChannel;
	}
}
