/*
 * Copies configuration files over SNMP on top of ESFileCopyMgt, choosing the operation type for
 * running, startup, or partial running configuration, and the file name for each side of the copy.
 * init() reads the running and partial flags from the action after super.init(), so the other
 * methods depend on it running first. Partial copies are excluded from TFTP.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt;

import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AcctonFileCopyStatus;

public class ESConfigFileCopy extends ESFileCopyMgt {

	public final Integer runningCfgCopyOperType = 2;
	public final Integer startUpCfgCopyOperType = 3;
	public final Integer partialRunningCfg = 6;

	private boolean isRunningConfig;

	private boolean isPartial;

	@Override
	protected void init() {
		super.init();
		isRunningConfig = action.getArg(DDEConstants.RUNNING_CONFIG) != null;

		String partial = action.getArg("partial");

		this.isPartial = Boolean.parseBoolean(partial);

	}

	@Override
	protected Object getCopyResult(Enum<AcctonFileCopyStatus> status) {
		// Both success statuses map to Boolean.TRUE; any other status is returned as the result
		// itself.
		return !AcctonFileCopyStatus.fileCopySuccess.equals(status)
				&& !AcctonFileCopyStatus.fileCopySuccessEs4626F.equals(status) ? status : Boolean.valueOf(true);
	}

	@Override
	protected String getFileCopyOperationType(boolean source) {
		// A partial source gives "6"; otherwise the parent decides, and a null from it becomes "2"
		// for running config or "3" for startup config.
		String opType = source && this.isPartial ? this.partialRunningCfg.toString()
				: super.getFileCopyOperationType(source);
		return opType == null ? (this.isRunningConfig ? this.runningCfgCopyOperType.toString()
				: this.startUpCfgCopyOperType.toString()) : opType;
	}

	@Override
	protected String getFilename(boolean source) {
		// When source equals upload, the name comes from FILE_NAME.
		if (!(source ^ upload)) {
			return action.getArg(DDEConstants.FILE_NAME);
		}
		// The source of a download, and the destination of a running-config upload, have no file
		// name; the destination of a startup-config upload uses destFilename.
		if ((source && !this.upload) || (!source && this.upload && this.isRunningConfig)) {
			return null;
		}
		return getStartupConfig();
	}

	private String getStartupConfig() {
		return action.getArg("destFilename");
	}

	@Override
	protected boolean viaTftp() {
		// partial configs are not transferred via TFTP
		return !this.isPartial;
	}

}
