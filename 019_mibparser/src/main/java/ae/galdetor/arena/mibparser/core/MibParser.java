package ae.galdetor.arena.mibparser.core;

import ae.galdetor.arena.common.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Scanning state shared by subclasses: moduleMap maps file path to module name, refMibsMap maps
 * module name to its imported modules, and loadMibs holds module names with imports placed before
 * their importers.
 */
public abstract class MibParser {
	protected List<String> loadMibs;
	protected Map<String, List<String>> refMibsMap;
	protected Map<String, String> moduleMap;
	/**
	 * "xx" marks that no token is pending; splitTokenRest holds the rest of a split brace token, handed
	 * out after tokenVal.
	 */
	private String tokenVal = "xx";
	private String splitTokenRest = "";
	private final Set<String> placing = new HashSet<String>();
		
	
	public MibParser(){
		this.loadMibs = new ArrayList<String>();
		this.refMibsMap = new HashMap<String, List<String>>();
		this.moduleMap = new HashMap<String, String>();
	}
	
	abstract List<String> initMibTree();
	
	abstract List<String> loadMibFiles(Map<String, Boolean> fileMap);
	
	abstract Map<String, Boolean> getMibFiles();
	
	
	/**
	 * The first non-newline token becomes the module name, and FROM clauses count only after the
	 * word DEFINITIONS. Files that never reach DEFINITIONS are returned as drops and kept out of
	 * both maps. A file that cannot be opened throws and ends the whole scan.
	 */
	protected List<String> constructImportsMibs(Collection<String> mibfiles) throws IOException {
		List<String> dropList = new ArrayList<>();
		for (String mibfile : mibfiles) {
			String moduleName = null;
			List<String> refMibs = new ArrayList<String>();
			
			FileReader inFile = new FileReader(new File(mibfile));
			BufferedReader reader = new BufferedReader(inFile);
			StreamTokenizer st = new StreamTokenizer(reader);
			st.resetSyntax();
			st.eolIsSignificant(true);
			st.wordChars(33, 126); //ascii value from 33 to 126 (visible ascii characters)
			String token = "";
			boolean recordModuleName = true;
			boolean recordMib = false;
			boolean pass = false;
			//get import mib module
			while ((getNextToken(st).trim().length() > 0) || st.ttype == StreamTokenizer.TT_EOL) {
				token = getTokenVal(st);
				
				if(!pass){
					if(recordModuleName && !token.equals("\n")){
						recordModuleName = false;
						moduleName = token;
					}else{
						if(!recordModuleName && token.equals("DEFINITIONS")){
							pass = true;
						}
					}
				}else{
					if (recordMib && !token.equals("\n")) {
						recordMib = false;
						
						// For example "A-MIB;" records "A-MIB", and the semicolon ends the
						// imports.
						String refMib = token.replace(";", "");
						refMibs.add(refMib);
						
						if(token.endsWith(";")){
							break;
						}
					}
			
					if (token.equals("FROM")) {
						recordMib = true;
					}
				}
			}
			
			if(pass){
				moduleMap.put(mibfile,moduleName);
				refMibsMap.put(moduleName, refMibs);
			} else {
				dropList.add(mibfile);
			}
			reader.close();
		}
		return dropList;
	}
	
	/**
	 * Depth-first over imports. Returns the first module name that has no refMibsMap entry,
	 * because that file was never scanned. Otherwise it returns null and has appended every
	 * reachable import to loadMibs after that import's own imports. The key itself is left for the
	 * caller to add.
	 */
	protected String placeMib(String key) {

		if (refMibsMap.get(key) == null) {
			return key;
		} else{
			if (!placing.add(key)) {
				return null;
			}
			for (String mib : refMibsMap.get(key)) {
				String missMib = placeMib(mib);
				if(missMib!=null){
					placing.remove(key);
					return missMib;
				}
				
				if (!loadMibs.contains(mib)) {
					loadMibs.add(mib);
				}
			}
			placing.remove(key);
			return null;
		}
	}
	
	/**
	 * Compares values ignoring case and returns the first matching key in the map's iteration
	 * order, or null.
	 */
	public String getKeyFromValue(Map<String, String> map, String value) {
		for (Object o : map.keySet()) {
			if (map.get(o).toUpperCase().equals(value.toUpperCase())) {
				return (String) o;
			}
		}
		return null;
    }
	
	private void setTokenVal(String t) {
		tokenVal = t;
	}

	/**
	 * Peeks at the next token without consuming it; getTokenVal then consumes a pending token or
	 * reads the tokenizer's current one. A word only becomes pending when it is split or quoted.
	 */
	private String getNextToken(StreamTokenizer st) {
		String tok = "";
		
		while (StringUtil.isEmpty(tok)) {
			try {
				
				if(!tokenVal.equals("xx")) {
					return tokenVal;
				} else if(!StringUtil.isEmpty(splitTokenRest)) { //hand out the remaining part of a split token as the pending token and clear "splitTokenRest"
					setTokenVal(splitTokenRest);
					splitTokenRest = ""; 
					
					return tokenVal;
				}
				
				if (st.nextToken() == StreamTokenizer.TT_EOF) {
					return "";// exit
				}
				
				//handle end of line
				if (st.ttype == StreamTokenizer.TT_EOL) {
					//check there are any word before end of line
					return getTokenVal(st);
				}

				if (st.ttype == StreamTokenizer.TT_WORD) {
					tok = st.sval;
				} else if (st.ttype == StreamTokenizer.TT_NUMBER) {
					tok = String.valueOf(st.nval);
					if (!StringUtil.isWhiteString(tok)) {
						return tok;
					}
				} else {
					// Characters outside 33–126 come back as single ordinary characters; tok is
					// emptied so the loop reads on.
					tok = "";
				}
				
				// start with open curly is infix (for enumerated value)
				if (tok.indexOf('{') == 0 && tok.trim().length() != 1) {
					setTokenVal("{");
					splitTokenRest = String.valueOf(tok.substring(1));
					return "{";
				} else if (tok.endsWith("}") && tok.trim().length() != 1) { // end with close curly is infix (for enumerated value)
					setTokenVal(tok.replace('}', ' '));
					splitTokenRest = "}";
					return tok.replace('}', ' ');
				}
				

				// Joins the following tokens with single spaces until one contains a quote, and
				// leaves the joined text pending in tokenVal. At end of file it returns the last
				// token read.
				if (tok.startsWith("\"")) { //start with quote
					String strQuote = tok;
					st.nextToken(); // move to next pointer
					tok = getTokenVal(st); // get next value
					
					//end with quote
					while (tok != null && !(tok.indexOf('\"') != -1)) {
						String temp = getTokenVal(st);
						if (!StringUtil.isWhiteString(temp)) {
							strQuote = strQuote.concat(" " + temp);
						}
						if (st.nextToken() == StreamTokenizer.TT_EOF) {
							return tok;
						}
						tok = getTokenVal(st);
					}
					strQuote = strQuote.concat(getTokenVal(st));
					if (!StringUtil.isWhiteString(strQuote)) {
						tokenVal = strQuote;
					}
				}

				//handle double dash (just like comment), after return the token, then skip the unimportant text until end of line
				if (tok.startsWith("--")) {
					while(st.ttype != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF){
						st.nextToken();
					}
					return tok;
				} else if (st.ttype == StreamTokenizer.TT_EOL) { //handle end of line
					return " ";
				}
			} catch (Exception e) {
				// Only an exception whose message starts with "Write end dead" is ignored and the
				// read retried; any other ends reading with "".
				if (e.getMessage().startsWith("Write end dead")) {
					// do nothing
				} else {
					return "";
				}
			}
		}
		return tok;
	}

	/**
	 * Consumes the pending token and resets the marker. Otherwise it reports the current token:
	 * newline, word, or "" for anything else or on error.
	 */
	private String getTokenVal(StreamTokenizer st) {
		try {
			if (tokenVal != "xx") {
				String temp = tokenVal;
				tokenVal = "xx";
				return temp;
			} else if (st.ttype == StreamTokenizer.TT_EOL) { // handle end of line
				return String.valueOf('\n');
			} else if (st.ttype == StreamTokenizer.TT_WORD) {
				return st.sval;
			} else if (st.ttype == StreamTokenizer.TT_NUMBER) {
				return String.valueOf((int)st.nval);
			}

			return "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns null after printing the stack trace when the bundle or its "mibs" folder cannot be
	 * resolved.
	 */
	protected String getMibFolderPath(){
		String mibPath = null;
		try {			
			Bundle bundle = Platform.getBundle("ae.galdetor.arena.mib");
			Path path = new Path("mibs");
			URL fileURL = FileLocator.find(bundle, path, null);
			mibPath = FileLocator.resolve(fileURL).getPath();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mibPath;
	}
	
	/**
	 * Get the module name of a MIB file.
	 * 
	 * @param filePath path of the MIB file
	 * @return the module name, or null if none was found
	 */
	public String parseModuleName(String filePath){
		String moduleName = null;
		
		try {
			FileReader inFile = new FileReader(new File(filePath));
			BufferedReader reader = new BufferedReader(inFile);
			StreamTokenizer st = new StreamTokenizer(reader);
			st.resetSyntax();
			st.eolIsSignificant(true);
			st.wordChars(33, 126); //ascii value from 33 to 126 (visible ascii characters)
			String token = "";
			
			//get import mib module
			while ((getNextToken(st).trim().length() > 0) || st.ttype == StreamTokenizer.TT_EOL) {
				token = getTokenVal(st);
				
				if(!token.equals("\n")){
					moduleName = token;
					break;
				}
			}
			
			reader.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return moduleName;
	}
}
