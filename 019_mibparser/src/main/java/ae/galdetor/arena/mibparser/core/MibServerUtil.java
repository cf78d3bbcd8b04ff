/*
 * Builds and maintains a table of SNMP notification definitions, keyed by dotted OID, by parsing
 * MIB files with jsmiparser. The files come from the server MIB folder and from a "trapd" folder
 * under the working directory. initMibTree clears the inherited module and reference maps and the
 * trap table, then reloads every file. loadMibFiles drops files whose imports cannot be resolved,
 * parses the rest with a ProblemHandler that collects errors, and turns each notification into a
 * TrapNode. updateMibfile, addCustomTrap and removeCustomTrap change the loaded set, reload, and
 * return mixed lists of error-message lists, trap maps and TrapNodeOperation entries ("D" for
 * removed traps, "U" for loaded ones).
 */
package ae.galdetor.arena.mibparser.core;

import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.common.trap.node.TrapNodeOperation;
import ae.galdetor.arena.common.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jsmiparser.parser.SmiDefaultParser;
import org.jsmiparser.phase.file.FileParserPhase;
import org.jsmiparser.smi.SmiMib;
import org.jsmiparser.smi.SmiNotificationType;
import org.jsmiparser.smi.SmiSymbolMap;
import org.jsmiparser.smi.SmiVariable;

public class MibServerUtil extends MibParser {
	
	/**
	 * Trap table keyed by OID with a leading dot; the TreeMap keeps keys in string order.
	 */
	private Map<String, TrapNode> trapNodes = new TreeMap<String, TrapNode>();
	public MibServerUtil(){
		trapNodes = new TreeMap<String, TrapNode>();
	}
	
	
	@Override
	public List<String> initMibTree(){
		Map<String, Boolean> mibFiles = this.getMibFiles();
		super.refMibsMap.clear();
		super.moduleMap.clear();
		trapNodes.clear();
		return loadMibFiles(mibFiles);
	}
	
	/**
	 * The value in fileMap is the custom flag that is copied onto each trap. The returned list
	 * holds error messages, and an empty list means everything parsed; an exception anywhere
	 * outside the per-trap loop becomes one "Failed to load" message.
	 */
	@Override
	public List<String> loadMibFiles(Map<String, Boolean> fileMap){
		List<String> errorMsgList = new ArrayList<String>();
		try {
			ProblemHandler problemEventHandler = new ProblemHandler();
			FileParserPhase fileParserPhase = new FileParserPhase(problemEventHandler); // Create file parser phase
			
			// All error mibs will be dropped from whole process.
			List<String> dropList = constructImportsMibs(fileMap.keySet()); 
			// Cleared so that each call parses only the modules chosen during this call.
			loadMibs.clear();
			for(String file : fileMap.keySet()){
				if(dropList.contains(file)){
					// Keeps only the file name after normalising backslashes, e.g. "C:\mibs\A.mib"
					// gives "A.mib".
					String[] fileData = file.replace("\\", "/").split("/");
					errorMsgList.add("File format error: " + fileData[fileData.length -1]);
					continue;
				}
				String moduleName = moduleMap.get(file);
				
				// A module with no imports is queued directly, without placeMib.
				if(refMibsMap.get(moduleName).size() == 0){
					if(!loadMibs.contains(moduleName)){
						loadMibs.add(moduleName);
					}
					continue;
				}
				// placeMib returns the name of an import it cannot place, or null. On failure the
				// module is removed from both maps so that later lookups no longer see it.
				String missMib = placeMib(moduleName);
				if(missMib != null) {
					String[] fileData = file.replace("\\", "/").split("/");
					errorMsgList.add("Cannot find module file: " + missMib + " when load " + fileData[fileData.length -1]);
					refMibsMap.remove(moduleMap.get(file));
					moduleMap.remove(file);
				}
				
				if(missMib == null && !loadMibs.contains(moduleName)) {
					loadMibs.add(moduleName);
				}
			}
			// Add all MIB files from import list.
			List<URL> urls = new ArrayList<URL>();
			for(String module : loadMibs){
				// The queue holds module names, so each one is mapped back to its file path
				// through moduleMap.
				URL url = new File(getKeyFromValue(moduleMap, module)).toURI().toURL();
				urls.add(url);
			}
			fileParserPhase.setInputUrls(urls);
	        SmiDefaultParser parser = new SmiDefaultParser(problemEventHandler);
	        parser.setFileParserPhase(fileParserPhase);
			// Clears errors left from earlier parses so that only this parse's problems are
			// reported.
			problemEventHandler.resetErrorSetting();
			SmiMib mibData = parser.parse();
			
			// All reference error mib will be removed. 
			if(problemEventHandler.getErrorMsg().size() != 0){
				errorMsgList.addAll(problemEventHandler.getErrorMsg());
			}
			// Files that produced parse errors are removed from both maps, using the path strings
			// that ProblemHandler derived from the error locations.
			for(String mibName : problemEventHandler.getErrorMibName()){
				refMibsMap.remove(moduleMap.get(mibName));
				moduleMap.remove(mibName);
			}
			
			SmiSymbolMap<SmiNotificationType> traps = mibData.getNotificationTypes();
			for(SmiNotificationType trap : traps) {
				try{
					// For example, OID "1.3.6.1.6.3.1.1.5.3" becomes the key
					// ".1.3.6.1.6.3.1.1.5.3".
					String trapOid = new StringBuilder(".").append(trap.getOidStr()).toString();
					String moduleName = trap.getModule().getId();
					// If the notification's module file is not a key of fileMap, get returns null
					// and unboxing throws. The empty catch then skips that trap, so only traps
					// from files passed in this call are added.
					boolean customTrap = fileMap.get(getKeyFromValue(moduleMap, moduleName));
					String[] varbindings =  null;
					// A notification with no objects gets a single empty-string varbinding, so the
					// array is never empty.
					if(trap.getObjects().size() == 0){
						varbindings = new String[1];
						varbindings[0] = "";
					} else {
						varbindings = new String[trap.getObjects().size()];
					}
					
					int index = 0;
					for(SmiVariable variable : trap.getObjects()){
						varbindings[index] = variable.getId();
						index++;
					}
					short generic = getGeneric(trapOid);
					TrapNode node = new TrapNode(trapOid, trap.getId(), generic);
					node.setDetailDesc(trap.getDescription());
					node.setModuleName(moduleName);
					node.setCustomTrap(customTrap);
					node.setVarbindings(varbindings);
					// Replaces any node already stored under the same OID.
					trapNodes.put(trapOid, node);
				}catch(Exception e){}
			}
			mibData = null;
		} catch (Exception e) {
			e.printStackTrace();
			errorMsgList.add("Failed to load MIB files: " + e.getMessage());
		}
		return errorMsgList;
	}
	
	/**
	 * Maps the six standard SNMPv2 trap OIDs under .1.3.6.1.6.3.1.1.5 to generic codes 0 to 5,
	 * e.g. ".1.3.6.1.6.3.1.1.5.1" gives 0. Any other OID gives 6, the enterprise-specific code.
	 */
	private short getGeneric(String oid){
		String prefix = ".1.3.6.1.6.3.1.1.5.";
		for(int i = 1; i <= 6; i++){
			if(oid.equals(prefix + i)){
				return (short) (i-1);
			}
		}
		return 6;
	}
	
	/**
	 * Returns the live table, so callers' changes affect this object.
	 */
	public Map<String, TrapNode> getTrapNode(){
		return this.trapNodes;
	}
	
	
	/**
	 * Get trap node list by module name
	 * @param moduleName
	 * @param removeMode 
	 * @return Trap node map
	 */
	public Map<String, TrapNode> getTrapNodesByModuleName(String moduleName, boolean removeMode){
		Map<String, TrapNode> result = new HashMap<String, TrapNode>();
		
		List<String> keyList = new ArrayList<String>();
		
		Set<String> set = trapNodes.keySet();
		Iterator<String> it = set.iterator();
		while(it.hasNext()){
			String key = it.next();
			TrapNode node = trapNodes.get(key);
			if(node.getModuleName().equals(moduleName)){
				result.put(key, node);
				if(removeMode){
					keyList.add(key);
				}
			}
		}
		// Removal is deferred until after the loop so that the map is not modified while its key
		// set is being iterated.
		for(String key : keyList){
			trapNodes.remove(key);
		}
		return result;
	}
	
	/**
	 * Get server's MIB file names
	 * @return MIB file list
	 */
	@Override
	protected Map<String, Boolean> getMibFiles(){
		// Files in the server folder are flagged false and subdirectories are skipped. Every entry
		// in trapd is flagged true. Keys are full paths, sorted by the TreeMap.
		Map<String, Boolean> mibFiles = new TreeMap<String, Boolean>();

		File fileDir = new File(getMibFolderPath()); // MIB file location

		File[] files = fileDir.listFiles();
		if(files != null) {
			for (File file : files) {
				if (file.isFile()) { 
					mibFiles.put(fileDir + File.separator + file.getName(), false);
				}
			}
		}	 
		
		// user.dir is the JVM's working directory, which is also the base of the trapd folder.
		String baseDir = System.getProperties().getProperty("user.dir");
		// Customize MIB files
		fileDir = new File(baseDir + File.separator + "trapd");
		files = fileDir.listFiles();
		if(files != null){
			for(File file : files){
				mibFiles.put(fileDir + File.separator + file.getName(), true);
			}
		}

		return mibFiles;
	}
	
	/**
	 * Get customized MIB file names
	 * @return MIB file list
	 */
	private Map<String, Boolean> getCustomMibFileNames(){
		
		// Holds only trapd entries, all flagged true; the map is empty when the folder cannot be
		// listed.
		Map<String, Boolean> mibFiles = new TreeMap<String, Boolean>();
		
		String baseDir = System.getProperties().getProperty("user.dir");
		// MIB file location
		File fileDir = new File(baseDir + File.separator + "trapd");
		
		File[] files = fileDir.listFiles();
		files = fileDir.listFiles();
		if(files != null){
			for(File file : files){
				mibFiles.put(fileDir + File.separator + file.getName(), true);
			}
		}else {
			return mibFiles;
		}
		
		return mibFiles;
	}
	
	/**
	 * Update/add MIB file for given file path.
	 * @param filePath
	 * @param isForceUpdate
	 * @return Result object.
	 */
	public List<Object> updateMibfile(String filePath, boolean isForceUpdate){
		// Proceeds only for a module name that is already loaded, and then only when its file is
		// outside trapd or isForceUpdate is set.
		List<Object> result = new ArrayList<Object>();
		String module = parseModuleName(filePath);
		String serverFilePath = getKeyFromValue(moduleMap, module);
		if(serverFilePath != null && (!isInCustomFolder(serverFilePath) || isForceUpdate)){
			// The old references and trap nodes (the nodes are also removed from the table) are
			// kept so they can be restored if the new file fails to load.
			List<String> tempRefMibData = refMibsMap.get(moduleMap.get(serverFilePath));
			String tempModuleName = moduleMap.get(serverFilePath);
			Map<String, TrapNode> tempTrapNodes = getTrapNodesByModuleName(tempModuleName, true);
			refMibsMap.remove(moduleMap.get(serverFilePath));
			moduleMap.remove(serverFilePath);
			// Reloads only the uploaded file, flagged as custom.
			Map<String, Boolean> mibMap = new HashMap<String, Boolean>();
			mibMap.put(filePath, true);
			List<String> errMsg = loadMibFiles(mibMap);
			if(errMsg.size() ==  0){
				Map<String, TrapNode> newTrapNodes = getTrapNodesByModuleName(tempModuleName, false);
				// On success the result lists the old traps as "D", then the new ones as "U", then
				// the operations for modules that import this one.
				result.add(new TrapNodeOperation("D", tempTrapNodes));
				result.add(new TrapNodeOperation("U", newTrapNodes));
				List<TrapNodeOperation> refreshTrapNodeOperation = refreshRelatedMib(tempModuleName);
				for(TrapNodeOperation operation : refreshTrapNodeOperation){
					result.add(operation);
				}
				
				File file = new File(serverFilePath);
				File backupFile = new File(serverFilePath + ".bak");
				// The server file is moved to a ".bak" backup; if the rename fails it is deleted
				// instead.
				if(!file.renameTo(backupFile)){
					file.delete();
				}
				
				File oldFile = new File(filePath);
				File newFile = new File(serverFilePath);
				try {
					FileUtil.copyFile(oldFile, newFile);
					backupFile.delete();
				} catch (IOException e) {
					e.printStackTrace();
					if(backupFile.exists()){
						newFile.delete();
						backupFile.renameTo(newFile);
					}
				}
				oldFile.delete();
				
				// The module is now mapped to the server path instead of the upload path.
				moduleMap.remove(oldFile.getPath());
				moduleMap.put(newFile.getPath(), tempModuleName);
				return result;
			}
			// More than ten errors are cut down to a count line plus the first ten.
			if (errMsg.size() > 10) {
				List<String> msg = new ArrayList<String>();
				msg.add(errMsg.size() + " errors found, the first ten errors are shown below");
				for(int i = 0; i < 10; i++){
					msg.add(errMsg.get(i));
				}
				result.add(msg);
			} else {
				for(String msg : errMsg){
					if(msg.startsWith("Cannot find module file: ")){
						String newMsg = msg + "\nPlease use Customize Traps to add the related module";
						// set does not change the list's size, so it can run during the for-each
						// loop without a ConcurrentModificationException.
						errMsg.set(errMsg.indexOf(msg), newMsg);
					}
				}
				result.add(errMsg);
			}
			
			// Rollback: drops the failed upload's entries and any traps loaded under the module
			// name, then restores the saved references, path mapping and trap nodes.
			refMibsMap.remove(moduleMap.get(filePath));
			moduleMap.remove(filePath);
			getTrapNodesByModuleName(tempModuleName, true);
			refMibsMap.put(tempModuleName, tempRefMibData);
			moduleMap.put(serverFilePath, tempModuleName);
			recoverTrapNodes(tempTrapNodes);
			
			File file = new File(filePath);
			file.delete();
			return result;
		}
		// Reached for a module name that is not loaded, or for a trapd file without isForceUpdate;
		// the uploaded file is deleted.
		result.add("This module is not internal MIB\nPlease use Customize Traps to add/update the module");
		File file = new File(filePath);
		file.delete();
		return result;
	}
	
	/**
	 * Finds every module whose import list names moduleName, removes its traps as "D" operations,
	 * and reloads the files with their custom flags. It then adds a "U" operation with each
	 * module's reloaded traps.
	 */
	private List<TrapNodeOperation> refreshRelatedMib(String moduleName){
		List<TrapNodeOperation> refreshTrapNodeOperation = new ArrayList<TrapNodeOperation>();
		Map<String, Boolean> filePathMap = new HashMap<String, Boolean>();
		List<String> relatedModule = new ArrayList<String>();
		Set<String> set = refMibsMap.keySet();
		Iterator<String> it = set.iterator();
		while(it.hasNext()){
			String key = it.next();
			for(String referredModule: refMibsMap.get(key)){
				if(referredModule.equals(moduleName)){
					String filePath = getKeyFromValue(moduleMap, key);
					boolean custom = isInCustomFolder(filePath);
					filePathMap.put(filePath, custom);
					Map<String, TrapNode> oldTrapNodes = getTrapNodesByModuleName(key, true);
					relatedModule.add(key);
					refreshTrapNodeOperation.add(new TrapNodeOperation("D", oldTrapNodes));
				}
			}
		}
		loadMibFiles(filePathMap);
		for(String module : relatedModule){
			Map<String, TrapNode> newTrapNodes = getTrapNodesByModuleName(module, false);
			refreshTrapNodeOperation.add(new TrapNodeOperation("U", newTrapNodes));
		}
		return refreshTrapNodeOperation;
	}
	
	/**
	 * Entries overwrite any node with the same OID.
	 */
	public void recoverTrapNodes(Map<String, TrapNode> recoverTrapNodes){
		Set<String> set = recoverTrapNodes.keySet();
		Iterator<String> it = set.iterator();
		while(it.hasNext()){
			String key = it.next();
			trapNodes.put(key, recoverTrapNodes.get(key));
		}
	}
	
	/**
	 * filePath is relative to the working directory. Both it and the joined full path must resolve
	 * inside trapd.
	 */
	public List<Object> addCustomTrap(String filePath){
		List<Object> result = new ArrayList<Object>();
		
		String baseDir = System.getProperties().getProperty("user.dir");
		String fullFilePath = baseDir + File.separator + filePath;
		if(!isInCustomFolder(fullFilePath) || !isInCustomFolder(filePath)){
			result.add("Invalid file path.");
			return result;
		}
		// Looks up the file that currently supplies a module with the same name.
		String fileInfo = getKeyFromValue(moduleMap, parseModuleName(fullFilePath));
		
		// a module loaded from this very file (with an earlier file of the same list) is no duplicate
		if(fileInfo != null && !new File(fileInfo).equals(new File(fullFilePath))){
			if(!isInCustomFolder(fileInfo)){
				result.add("The same module name already exists in server.");
			}else{
				result.add("The same module name already exists in Customize Traps.");
			}
			File file = new File(fullFilePath);
			file.delete();
			return result;
		}
		// Reloads every trapd file, not just the new one.
		Map<String, Boolean> customMibs = getCustomMibFileNames();
		List<String> errMsg = loadMibFiles(customMibs);
		if(errMsg.size() != 0){
			if(errMsg.size() > 10){
				List<String> msg = new ArrayList<String>();
				msg.add(errMsg.size() + " errors found, the first ten errors are shown below");
				for(int i = 0; i < 10; i++){
					msg.add(errMsg.get(i));
				}
				result.add(msg);
			}else{
				result.add(errMsg);
			}
			File file = new File(filePath);
			file.delete();
		}
		
		// After the reload, adds one trap map for each custom file that contributed traps.
		for(String mib: customMibs.keySet()){
			if(moduleMap.get(mib) != null && getTrapNodesByModuleName(moduleMap.get(mib), false).size() != 0){
				result.add(getTrapNodesByModuleName(moduleMap.get(mib), false));
			}
		}
		return result;
		
	}
	
	/**
	 * Refuses when the path is outside trapd or when a module outside trapd imports this module.
	 * Otherwise it removes the module's traps, map entries and file, then reloads the remaining
	 * custom files.
	 */
	public List<Object> removeCustomTrap(String filePath){
		List<Object> result = new ArrayList<Object>();
		String baseDir = System.getProperties().getProperty("user.dir");

		String fullPath = baseDir + File.separator + filePath;
		if(!isInCustomFolder(fullPath) || !isInCustomFolder(filePath)){
			result.add("Invalid file path.");
			return result;
		}
		if(!referenceCheck(parseModuleName(fullPath))){
			result.add("Cannot remove the selected MIB\nDue to this MIB is referred by the internal MIB.");
			return result;
		}
		
		if(getTrapNodesByModuleName(moduleMap.get(fullPath), false).size() != 0){
			result.add(getTrapNodesByModuleName(moduleMap.get(fullPath), true));
		}
		
		refMibsMap.remove(moduleMap.get(fullPath));
		moduleMap.remove(fullPath);
		
		File file = new File(filePath);
		file.delete();
		
		
		Map<String, Boolean> customMibs = getCustomMibFileNames();
		List<String> errMsgList = loadMibFiles(customMibs);
		if(errMsgList.size() != 0){
			List<String> deleteFileList = new ArrayList<String>();
			for(String msg : errMsgList){
				// Only "when load" messages from loadMibFiles name a file. For example, "Cannot
				// find module file: X when load B.mib" removes the traps of trapd/B.mib, deletes
				// that file and records "B", the text before the first dot.
				String[] msgStr = msg.split(" when load ");
				if(msgStr.length < 2){
					continue;
				}
				String path = baseDir + File.separator + "trapd" + File.separator + msgStr[1];
				result.add(getTrapNodesByModuleName(parseModuleName(path), true));
				file = new File(path);
				file.delete();
				String[] fileNameData = msgStr[1].split("\\.");
				deleteFileList.add(fileNameData[0]);
			}
			result.add(deleteFileList);
			return result;
		}
		
		return result;
	}
	
	
	/**
	 * Compares canonical paths against the trapd folder plus a separator, so the folder itself and
	 * a sibling such as "trapd2" do not count. Relative paths resolve against the working
	 * directory, and an IOException gives false.
	 */
	private boolean isInCustomFolder(String path){
		try {
			String baseDir = System.getProperties().getProperty("user.dir");
			String dir = new File(baseDir + File.separator + "trapd").getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(dir + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Returns false when any module whose file lies outside trapd lists moduleName among its
	 * imports; otherwise true.
	 */
	private boolean referenceCheck(String moduleName){
		Set<String> set = refMibsMap.keySet();
		Iterator<String> it = set.iterator();
		while(it.hasNext()){
			String key = it.next();
			String filePath = getKeyFromValue(moduleMap, key);
			if(!isInCustomFolder(filePath)){
				for(String referredModule: refMibsMap.get(key)){
					if(referredModule.equals(moduleName)){
						return false;
					}
				}
			}
		}
		return true;
	}
}
