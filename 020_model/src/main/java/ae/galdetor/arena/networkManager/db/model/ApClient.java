package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseApClient;

public class ApClient extends BaseApClient {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public ApClient() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public ApClient(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * One client's traffic summed over the day on one AP (ApClientDAO.getTopRecord).
	 */
	public ApClient(String clientMac, String netBiosName, Long transmitBytes, Long receiveBytes, Device ap) {
		setClientMac(clientMac);
		setNetBiosName(netBiosName);
		setTransmitBytes(transmitBytes);
		setReceiveBytes(receiveBytes);
		setAp(ap);
	}

	/** The transmit rate in Mbit/s. */
	public void setTxDataRate(float txDataRate) {
		setTxDataRate(Float.valueOf(txDataRate));
	}
}
