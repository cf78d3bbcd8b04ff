package ae.galdetor.arena.mibparser.core;

/**
 * Entry describing a MIB file that failed and the kind of failure.
 * 
 */
public class LoadFailedOperationEntry {
	/**
	 * Holds the MIB file path exactly as given and one failure code; neither value is checked, so
	 * either may be null.
	 */
	private String mibFile;
	private String oper;
	
	public LoadFailedOperationEntry(String mibFile, String oper) {
		this.mibFile=mibFile;
		this.oper=oper;
	}

	/**
	 * @return the MIB file path
	 */
	public String getMibFile() {
		return mibFile;
	}

	/**
	 * @return the failure code (D-file format error, U-missing imported module, L-load error)
	 */
	public String getOper() {
		return oper;
	}	
	
}
