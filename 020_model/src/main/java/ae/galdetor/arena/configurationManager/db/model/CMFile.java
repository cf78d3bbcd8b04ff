package ae.galdetor.arena.configurationManager.db.model;

import ae.galdetor.arena.configurationManager.core.IConfElement;
import ae.galdetor.arena.configurationManager.db.model.base.BaseCMFile;

public class CMFile extends BaseCMFile implements IConfElement {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public CMFile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public CMFile(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	public static final int TYPE_STARTUP_CONFIG = 3;
	public static final int TYPE_RUNNING_CONFIG = 4;
	public static final int TYPE_FIRMWARE = 5;
	public static final int TYPE_AP_IMAGE = 9;

	public boolean isStartupConfig() {
		return getType() != null && getType() == TYPE_STARTUP_CONFIG;
	}

	public boolean isRunningConfig() {
		return getType() != null && getType() == TYPE_RUNNING_CONFIG;
	}

	public boolean isFirmwareFile() {
		return getType() != null && getType() == TYPE_FIRMWARE;
	}

	public boolean isAPImage() {
		return getType() != null && getType() == TYPE_AP_IMAGE;
	}

}
