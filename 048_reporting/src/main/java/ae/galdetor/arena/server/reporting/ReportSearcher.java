package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.common.reporting.ReportFileInput;
import ae.galdetor.arena.common.reporting.ReportFolderInput;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

/**
 * Searches a folder for Reports.
 */
public class ReportSearcher {

	/** logging facility */
	private Log log = LogFactory.getLog(ReportSearcher.class);

	/** folder to copy default reports from */
	private static final String DEFAULT_REPORTS = "defaultReports";

	/**
	 * The cut off - we don't want the entire path just the bit from the reports
	 * folder on.
	 */
	private int cutoff = 0;

	/** the path to search */
	private File reportDir = null;

	/** the folder holding the default reports */
	private File defaultDir = null;

	/** extension used to identify reports */
	private String extension;
	private String username;

	/**
	 * construct full report path
	 * 
	 * @param reportPath
	 * @param userName
	 * @return
	 */
	private static String getFullReportPath(String reportPath, String userName) {
		return Platform.getLocation().toPortableString() + "/" + userName
				+ "/" + reportPath; //report path always relative path
	}
	
	/**
	 * construct default report path
	 * 
	 * @return
	 */
	private static String getDefaultReport() {
		String workspace = Platform.getLocation().toPortableString();
		File workDir = new File(workspace);
		return workDir.getParent() + File.separatorChar + DEFAULT_REPORTS;
	}

	/**
	 * Instantiate a new reportSearcher
	 * 
	 * @param username
	 * @param extension
	 */
	public ReportSearcher(String username, String extension) {
		log.info("Searching for reports of user :" + username);

		this.username = username;

		this.extension = extension;

		String searchLoc = getFullReportPath("", username);
		
		String reportPath = searchLoc;
		cutoff = searchLoc.length();
		searchLoc += "Reports";
		
		reportDir = new File(searchLoc);
		defaultDir = new File(getDefaultReport());
		if (!reportDir.exists()) {
			reportDir.mkdirs();
			copyDefaultReports();
		} else {
			// if there are any files in the default directory, which doesn't exist 
			// in reports dir, copy them
			checkSubFolder(defaultDir.getAbsolutePath(), reportPath);			
		}

	}

	/**
	 * copy default reports
	 */
	private void copyDefaultReports() {
		if (!defaultDir.exists())
			return;

		try {
			ArenaFile.copyDirectory(defaultDir, reportDir.getParentFile()
					.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Retrieves all the files with a certain extension
	 * 
	 * @param dir
	 *            The directory from which to start looking
	 * @param root
	 *            The folder to index.
	 * @return The given folder, filled with all the files in dir with a certain
	 *         extension, and its subfolders.
	 */
	private ReportFolderInput getAllFiles(File dir, ReportFolderInput root) {
		File[] files = dir.listFiles(new ReportsFilter());
		ReportFileInput subfiles[] = new ReportFileInput[files.length];
		root.setReportFiles(subfiles);

		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				subfiles[i] = new ReportFolderInput(getRelativeName(files[i]), username);
				getAllFiles(files[i], (ReportFolderInput) subfiles[i]);
			} else {
				subfiles[i] = new ReportFileInput(getRelativeName(files[i]), username);
			}
		}

		return root;
	}

	/**
	 * Return the relative name of these files.
	 * 
	 * @param f
	 * @return
	 */
	private String getRelativeName(File f) {
		return f.getAbsolutePath().substring(cutoff).replace('\\', '/');
	}

	/**
	 * Return the tree of reports of this user.
	 * 
	 * @return the reports folder with its files and subfolders.
	 */
	public ReportFolderInput getReports() {
		return getAllFiles(reportDir,
				new ReportFolderInput("Reports", username));
	}
	
	/**
	 * 
	 * @param sourceFile 		source path and file from default folder
	 * @param destFile			destination path and file in user folder
	 */
	private void checkSubFolder(String sourceFile, String destFile){
		File source = new File(sourceFile);
		File dest   = new File(destFile);
		// nothing to copy if the source doesn't exist
		if (! source.exists()){
			return;
		}
		
		if (! dest.exists()){
			// destination doesn't exist, copy directly
			if (source.isDirectory()){
				try {
					ArenaFile.copyDirectory(source, dest.getAbsolutePath());
				} catch (Exception e) {
					log.warn("cannot copy report folder : " + sourceFile,e);
				}
			}else{	
				try {
					ArenaFile.copyFile(source, dest);
				} catch (Exception e) {
					log.warn("cannot copy report file : "  + sourceFile,e);
				}
			}
			return;
		}
		
		// now check relative subfiles
		// if source is a directory
		if (source.isDirectory()){
			for (File subFile : source.listFiles()) {
				String name = subFile.getName();
				checkSubFolder(sourceFile + File.separator + name, destFile + File.separator + name);
			}			
		}else{
			return;
		}
	
		
	}

	/**
	 * Filter for reports.
	 */
	class ReportsFilter implements FilenameFilter {

		/**
		 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
		 */
		@Override
		public boolean accept(File dir, String name) {
			if (new File(dir, name).isDirectory())
				return true;
			// see if this file ends with the report extension
			if (name.toLowerCase().endsWith(extension)) {
				return true;
			}
			return false;
		}
	}

}
