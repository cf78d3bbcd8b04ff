package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

import java.io.Serializable;

/**
 * A maintenance end point (802.1ag).
 */
public class Mep implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean remote;

	private boolean up;

	private int iffIndex;

	private int mepId;

	private int maIndex;

	private int mdIndex;

	public int getMdIndex() {
		return mdIndex;
	}

	public void setMdIndex(int mdIndex) {
		this.mdIndex = mdIndex;
	}

	public int getMaIndex() {
		return maIndex;
	}

	public void setMaIndex(int maIndex) {
		this.maIndex = maIndex;
	}

	public int getMepId() {
		return mepId;
	}

	public void setMepId(int mepId) {
		this.mepId = mepId;
	}

	public int getIffIndex() {
		return iffIndex;
	}

	public void setIffIndex(int iffIndex) {
		this.iffIndex = iffIndex;
	}

	public boolean isUp() {
		return up;
	}

	public void setUp(boolean up) {
		this.up = up;
	}

	public boolean isRemote() {
		return remote;
	}

	public void setRemote(boolean remote) {
		this.remote = remote;
	}
}
