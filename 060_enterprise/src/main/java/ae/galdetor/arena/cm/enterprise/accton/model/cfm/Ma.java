package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

import java.io.Serializable;

/**
 * A maintenance association within a maintenance domain (802.1ag).
 */
public class Ma implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean crossCheck;

	private int internalLevel;

	private int mipCreationType;

	private int primaryVlan;

	private String name;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPrimaryVlan() {
		return primaryVlan;
	}

	public void setPrimaryVlan(int primaryVlan) {
		this.primaryVlan = primaryVlan;
	}

	public int getMipCreationType() {
		return mipCreationType;
	}

	public void setMipCreationType(int mipCreationType) {
		this.mipCreationType = mipCreationType;
	}

	public int getInternalLevel() {
		return internalLevel;
	}

	public void setInternalLevel(int internalLevel) {
		this.internalLevel = internalLevel;
	}

	public boolean isCrossCheck() {
		return crossCheck;
	}

	public void setCrossCheck(boolean crossCheck) {
		this.crossCheck = crossCheck;
	}
}
