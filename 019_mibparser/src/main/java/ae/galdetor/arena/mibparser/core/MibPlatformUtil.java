/*
 * Finds the MIB files in the bundle's mibs folder, records each file's module name and imports in
 * the inherited maps, and loads the modules through jsmiparser. Imported modules are placed ahead
 * of the modules that use them. The parsed tree is then handed to a MibTreeContentProvider, and
 * each file that fails is recorded with a failure code. The single shared instance holds the name
 * and path maps that callers edit between loads.
 */
package ae.galdetor.arena.mibparser.core;

import ae.galdetor.arena.mibparser.mibtree.MibTreeContentProvider;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jsmiparser.parser.SmiDefaultParser;
import org.jsmiparser.phase.file.FileParserPhase;
import org.jsmiparser.smi.SmiMib;
import org.jsmiparser.smi.SmiOidNode;

/**
 * Mib Platform Util
 *
 */
public class MibPlatformUtil extends MibParser {
		
	/**
	 * Maps a bare file name to its full path; name lookups ignore case.
	 */
	private Map<String, String> mibFileNames = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	private Map<String, Boolean> mibFilePath = new TreeMap<String, Boolean>();
	private MibTreeContentProvider mibTreeContentProvider = new MibTreeContentProvider();
	/**
	 * Built on the first getInstance call; after restInstance clears it, the next call builds a
	 * new instance with empty maps.
	 */
	private static MibPlatformUtil instance = null;
	private List<LoadFailedOperationEntry> loadFailedMib;
	
	public static MibPlatformUtil getInstance(){
		if(instance == null){
			instance = new MibPlatformUtil();
		}
		return instance;
	}
	
	private MibPlatformUtil(){}
	
	@Override
	public List<String> initMibTree(){
		// Clearing first keeps stale modules out of the rebuild; the drop list is discarded, so
		// files without DEFINITIONS are simply absent from moduleMap.
		mibFileNames.clear();
		refMibsMap.clear();
		moduleMap.clear();
		
		Map<String, Boolean> mibFiles = getMibFiles();
		
		try {
			//load referred mibs which related to the loaded mibs. for search root mib file that can be load into mib tree
			constructImportsMibs(mibFiles.keySet());
			
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		
		return null;
	}
	
	

	@Override
	public List<String> loadMibFiles(Map<String, Boolean> fileMap) {
		// A new list on every call, so getLoadFailedMibName reports only the latest load, or null
		// before any load.
		loadFailedMib = new ArrayList<>();
		List<String> errorMsgList = new ArrayList<String>();
		
		try {
			ProblemHandler problemEventHandler = new ProblemHandler();
			FileParserPhase fileParserPhase = new FileParserPhase(problemEventHandler);
			
			//get referred mibs which related to the loaded mibs. for search root mib file that can be load into mib tree
			List<String> dropList = constructImportsMibs(fileMap.keySet());
			loadMibs.clear();
			for(String file : fileMap.keySet()){
				
				// Failure codes: D means the file was dropped because DEFINITIONS was never found,
				// U means an imported module has no parsed file, and L means jsmiparser reported
				// an error for that file.
				if(dropList.contains(file)){
					// Backslashes are normalised to slashes so the last segment is the file name
					// on either separator style.
					String[] fileData = file.replace("\\", "/").split("/");
					errorMsgList.add("File format error: "+fileData[fileData.length-1]);
					loadFailedMib.add(new LoadFailedOperationEntry(file, "D"));
				} else {
					String moduleName = moduleMap.get(file);
					if(refMibsMap.get(moduleName).size() == 0){
						if(!loadMibs.contains(moduleName)){
							loadMibs.add(moduleName);
						}
						
					} else {
						// placeMib appends every transitively imported module to loadMibs before
						// this module is added, so dependencies come first. If A imports B and B
						// imports C, the order is C, B, A.
						String missMib = placeMib(moduleName);
						if(missMib!=null){
							String[] fileData = file.replace("\\", "/").split("/");
							errorMsgList.add("Cannot find module file: "+missMib+" when load "+fileData[fileData.length-1]);
							loadFailedMib.add(new LoadFailedOperationEntry(file, "U"));
						}
						
						
						if(missMib==null){
							if(!loadMibs.contains(moduleName)){
								loadMibs.add(moduleName);
							}
						}
					}
				}
			}
			
			//get file object from mib file path
			List<URL> urls = new ArrayList<URL>();
			for(String module : loadMibs){
				// A case-insensitive reverse lookup turns each module name back into its file
				// path, following the order of loadMibs.
				URL url = new File(getKeyFromValue(moduleMap, module)).toURI().toURL();
				urls.add(url);
			}
			
			fileParserPhase.setInputUrls(urls);
			
			SmiDefaultParser parser = new SmiDefaultParser(problemEventHandler);
	        parser.setFileParserPhase(fileParserPhase);
	        
	        problemEventHandler.resetErrorSetting();
	        SmiMib mibData = parser.parse();
	        
	        //if there are any error from loading mib then add them to the error list
	        if(problemEventHandler.getErrorMsg().size() != 0){
	        	errorMsgList.addAll(problemEventHandler.getErrorMsg());
	        }

	        for(String mibFileName : problemEventHandler.getErrorMibName()){
	        	loadFailedMib.add(new LoadFailedOperationEntry(mibFileName, "L"));
	        }
	        
	        // The first child of the parsed root whose OID is not 0 becomes the tree root. For
	        // children 0 and 1, node 1 is used; with no such child, null is passed on.
	        SmiOidNode rootNode = parseRootNode(mibData.getRootNode());
	        mibTreeContentProvider.createMibTree(rootNode);
	        mibData = null;
	        
	        return errorMsgList;
		} catch (Exception e) {
			e.printStackTrace();
			errorMsgList.add("Load mib files failed: "+e);
		}

		return errorMsgList;
	}
	
	private SmiOidNode parseRootNode(SmiOidNode rootNode){
		Collection<? extends SmiOidNode> childNodes = rootNode.getChildren();

		for(SmiOidNode mibNode : childNodes){
			
			if(!mibNode.getOidStr().equals(0+"")){
				return mibNode;
			}
		}
		return null;
	}
	
	
	@Override
	protected Map<String, Boolean> getMibFiles(){
		Map<String, Boolean> mibFiles = new TreeMap<String, Boolean>();
		// Each regular file is keyed as folder, separator and name. All entries start as false,
		// and the same map becomes mibFilePath.
		File fileDir =  new File(getMibFolderPath());
		for(File file : fileDir.listFiles()){
			if(file.isFile()){
				mibFiles.put(fileDir+File.separator+file.getName(), false);
				mibFileNames.put(file.getName(), fileDir+File.separator+file.getName());
			}
		}
		mibFilePath = mibFiles;
		
		return mibFiles;
	}
	
	public void updateMibFiles(String fileDir, String mibName){
		// No separator is inserted, so fileDir must already end with one.
		String path = fileDir+mibName;
		mibFileNames.put(mibName, path);
		mibFilePath.put(path, false);
	}
	
	public void removeMibFiles(String filePath, String mibName){
		mibFileNames.remove(mibName);
		mibFilePath.remove(filePath);
	}
	
	/**
	 * Re-keys a renamed file under its old module name; an unknown old path stores a null module.
	 */
	public void updateModuleMap(String oldMibFile, String newMibFile){
		String moduleName = moduleMap.get(oldMibFile);
		moduleMap.remove(oldMibFile);
		moduleMap.put(newMibFile,moduleName);
	}
	
	public String getMibFilePathByModule(String module){
		return getKeyFromValue(moduleMap, module);
	}

	public Map<String, String> getMibFileNames() {
		return mibFileNames;
	}

	public Map<String, Boolean> getMibFilePath() {
		return mibFilePath;
	}
	
	public MibTreeContentProvider getMibTreeContentProvider(){
		return mibTreeContentProvider;
	}
	
	public void resetMibTreeContentProvider(){
		mibTreeContentProvider = new MibTreeContentProvider();
	}
	
	public Object getMibNode(String oid){
		return mibTreeContentProvider.getMibNode(oid);
	}
	
	public void restInstance(){
		instance = null;
	}
	
	public List<LoadFailedOperationEntry> getLoadFailedMibName(){
		return loadFailedMib;
	}
}
