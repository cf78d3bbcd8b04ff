package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The files stored on a device (file management table): each instance is one file with its name,
 * type ("2" firmware) and whether it is the start-up file ("1").
 */
public class FileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileInfoFileName;
	private String fileInfoFileType;
	private String fileInfoIsStartUp;
	private List<FileInfo> instances = new ArrayList<FileInfo>();

	/** The bare file name of a stored name that may carry a path ("flash:/a.bix" gives "a.bix"). */
	public static String getName(String fileName) {
		if (fileName == null)
			return null;
		int i = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf(':'));
		return fileName.substring(i + 1);
	}

	public String getFileInfoFileName() {
		return fileInfoFileName;
	}

	public void setFileInfoFileName(String fileInfoFileName) {
		this.fileInfoFileName = fileInfoFileName;
	}

	public String getFileInfoFileType() {
		return fileInfoFileType;
	}

	public void setFileInfoFileType(String fileInfoFileType) {
		this.fileInfoFileType = fileInfoFileType;
	}

	public String getFileInfoIsStartUp() {
		return fileInfoIsStartUp;
	}

	public void setFileInfoIsStartUp(String fileInfoIsStartUp) {
		this.fileInfoIsStartUp = fileInfoIsStartUp;
	}

	public List<FileInfo> getInstances() {
		return instances;
	}

	public void setInstances(List<FileInfo> instances) {
		this.instances = instances;
	}
}
