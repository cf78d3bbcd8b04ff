package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

import java.io.Serializable;

/**
 * A maintenance intermediate point (802.1ag).
 */
public class MIP implements Serializable {

	private static final long serialVersionUID = 1L;

	private int mipId;

	private int iffIndex;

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

	public int getIffIndex() {
		return iffIndex;
	}

	public void setIffIndex(int iffIndex) {
		this.iffIndex = iffIndex;
	}

	public int getMipId() {
		return mipId;
	}

	public void setMipId(int mipId) {
		this.mipId = mipId;
	}
}
