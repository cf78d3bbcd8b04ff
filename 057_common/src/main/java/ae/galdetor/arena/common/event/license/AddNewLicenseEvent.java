package ae.galdetor.arena.common.event.license;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.io.File;

/**
 * Adds a licence, given as a file on the server or as the file's bytes. startUp marks a licence
 * entered from the start-up dialog. The answer's result is the licence's information.
 */
public class AddNewLicenseEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private File licenseFile;
	private byte[] fileData;
	private boolean startUp;

	public File getLicenseFile() {
		return licenseFile;
	}

	public void setLicenseFile(File licenseFile) {
		this.licenseFile = licenseFile;
	}

	public byte[] getFileData() {
		return fileData;
	}

	public void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}

	public boolean getStartUp() {
		return startUp;
	}

	public void setStartup(boolean startUp) {
		this.startUp = startUp;
	}
}
