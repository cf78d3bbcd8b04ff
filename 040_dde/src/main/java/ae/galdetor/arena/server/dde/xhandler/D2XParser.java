package ae.galdetor.arena.server.dde.xhandler;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.apache.commons.logging.Log;
import org.exolab.castor.xml.Unmarshaller;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Data Driven Engine
 *   Parser to read D2X and DRX, scans the DRX directory for the required DRX with sysObjId declared,
 *   read the Configuration element from the correct D2X listed in the DRX corresponding to that
 *   element, then return the ConfigElement object.
 */
public class D2XParser {

	private static final Log log = DDELog.LOG;
	/**
	 * D2X references read from a DRX are resolved against the parent of this directory, not
	 * against the DRX's own folder.
	 */
	private static final String drxRootDirPath = "D:/EMS/ae.galdetor.arena.server.dde/drx";
	private static D2XParser instance;	
	/**
	 * Cache from sysObjId to absolute DRX path. findDrx fills it for every DRX it reads during a
	 * scan, not only the one it was looking for.
	 */
	private Map<String, String> deviceFiles = new HashMap<String, String>();
	
	private D2XParser(){}
	
	public static D2XParser getInstance(){
		if (instance == null) {
			instance = new D2XParser();
		}
		return instance;
	}
	/**
	 * @param sysObjId -> the device for the DRX
	 * @param config -> the config element name to parse in the D2X
	 * @return the parsed config-element into an object by castor
	 * @throws ArenaException
	 */
	public ConfigElement parse(String sysObjId, final String config) throws ArenaException{
		// A cached path is used directly. Only a cache miss triggers the directory scan.
		String path = deviceFiles.get(sysObjId);

		// Search the DRX file for the targeted SysObjId
		if(path == null){
			path = findDrx(new File(drxRootDirPath), sysObjId);
			if(path == null){
				throw new ArenaException("The Driver Reference XML file was not found for device with sysObjId " + sysObjId);
			}
		}
		String expression = null;
		// Use XPath to extract the config-element node from the right D2X
		try{
			XPath xPath = XPathFactory.newInstance().newXPath();
			// The element name is bound as $config instead of being pasted into the expression
			xPath.setXPathVariableResolver(new XPathVariableResolver() {
				public Object resolveVariable(QName variableName) {
					return config;
				}
			});
						
			expression = "//device/config-element[@name=$config]/@reference";
			String d2xPath = (String) xPath.evaluate(expression, new InputSource(path), XPathConstants.STRING);
			
			expression = "//config-elem[@name=$config]";
			Node configNode = (Node) xPath.evaluate(expression,
					new InputSource(drxRootDirPath.replace("/drx", "") + "/" + d2xPath), XPathConstants.NODE);
			if( configNode == null ){
				throw new ArenaException("No such configuration element '" + config + "' in "+ path);
			}
			
			org.exolab.castor.mapping.Mapping mapping = new org.exolab.castor.mapping.Mapping();
			
			mapping.loadMapping("D:\\EMS\\ae.galdetor.arena.server.dde\\castor-mapping.xml");
			
			Unmarshaller unmar = new Unmarshaller(mapping);
			return (ConfigElement)unmar.unmarshal(configNode);
			
		}catch (Exception e) {
			log.error("Failed to evaluate expression " + expression + " or unmarshall the node into an object.", e);
			throw new ArenaException("Configuration element "+ config + " was not parsed for "+ sysObjId, e);
		}
	}
	
	/**
	 * Depth-first scan that stops at the first match. A file whose sysObjId is already cached is
	 * skipped, so for a duplicate sysObjId the first file found keeps the entry.
	 */
	private String findDrx(File root, String sysObjId) {
		File[] files = root.listFiles();
		if (files == null) {
			return null;
		}
		for (File drx : files) {
			if(drx.isDirectory()){
				String found = findDrx(drx, sysObjId);
				if (found != null) {
					return found;
				}
			}else{
				String drxSysObjId = getSysObjId(drx);
				if(drxSysObjId != null && ! deviceFiles.containsKey(drxSysObjId)){
					deviceFiles.put(drxSysObjId, drx.getAbsolutePath());
					if(drxSysObjId.equals(sysObjId)){           
						return drx.getAbsolutePath();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns null only when the XPath evaluation fails. Such a file is then ignored by the scan.
	 */
	private String getSysObjId(File drxFile) {
		try {			
			XPath xPath = XPathFactory.newInstance().newXPath();
			InputSource input = new InputSource(drxFile.getAbsolutePath());
			String expression = "//device/@sysObjId";
			return (String) xPath.evaluate(expression, input, XPathConstants.STRING);
		} catch (XPathExpressionException e) {
			log.error("Failed to read the sysObjId from " + drxFile.getName());
			return null;// Ignore this one...
		}
	}

}
