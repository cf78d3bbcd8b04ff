package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

import java.io.Serializable;

/**
 * A maintenance domain of 802.1ag connectivity fault management.
 */
public class Md implements Serializable {

	private static final long serialVersionUID = 1L;

	private int mipCreationType;

	private int level;

	private String name;

	private int mdIndex;

	public int getMdIndex() {
		return mdIndex;
	}

	public void setMdIndex(int mdIndex) {
		this.mdIndex = mdIndex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMipCreationType() {
		return mipCreationType;
	}

	public void setMipCreationType(int mipCreationType) {
		this.mipCreationType = mipCreationType;
	}
}
