/*
 * Reads and edits two XML device catalogues, a default file and a user-defined file, each with a
 * deviceinfo root holding vendor elements, sysobjid_group elements under them and device elements
 * keyed by a sysobjid attribute. Lookups such as getVendors and getDeviceNode query the default
 * file first and read the user-defined file only when that query yields null. The synchronized
 * addDevice, deleteDevice and modifyDevice use getDeviceNode to reject oids already in the default
 * file, then edit a DOM of the user-defined file and write it back through save, so only the
 * user-defined file is ever written. Every access resolves its path through getFilePath, which
 * asks the plugin on each call.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.common.discovery.element.Vendor;
import ae.galdetor.arena.networkManager.db.model.Device;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.logging.Log;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class DeviceIdIO {

	/**
	 * Bare file names; getFilePath turns each into a full path through the plugin.
	 */
	public static final String defaultFileName = "DeviceID.xml";
	public static final String userDefineFileName = "DeviceID_UserDefine.xml";
	
	/**
	 * Holds the path from the most recent getFilePath call and is overwritten on every call.
	 */
	private static String filepath = null;
	
	private static final Log log = DiscoveryLog.log;

	/**
	 * Get path of the given device id file, falling back to DeviceID.xml
	 * when no file name is given.
	 */
	public static String getFilePath(String fileName) {
		// A null name selects the default file, so getFilePath(null) and
		// getFilePath(defaultFileName) give the same path.
		if(fileName==null) fileName=defaultFileName;
		String path = DiscoveryPlugin.getDefault().getFilePath(fileName);
		filepath = path;
		return path;
	}


	/**
	 * The user-defined file is read only when the default read returns null. The two maps are
	 * never merged, so an empty map from the default file is returned as is.
	 */
	public static Map<String, String> getVendors() {

		Map<String, String> vendors = getVendors(defaultFileName);
		if (vendors != null) {
			return vendors;
		} else {
			vendors = getVendors(userDefineFileName);	
			if (vendors != null) {
				return vendors;
			}
		}
		return null;
	}

	/**
	 * Maps the "name" attribute to the "sysobjid" attribute for every child of the
	 * root. A repeated vendor name keeps the last value. Each child must carry both attributes,
	 * since a missing one makes getNamedItem return null. Returns null when evaluation fails.
	 */
	public static Map<String, String> getVendors(String fileName) {
		Map<String, String> vendors = new HashMap<String, String>();
		String xmlPath = DeviceIdIO.getFilePath(fileName);
		XPath xpath = XPathFactory.newInstance().newXPath();
		// Selects every element child of the root whatever its tag, not only vendor elements.
		String expression = "/deviceinfo/*";
		InputSource inputSource = new InputSource(xmlPath);
		try {
			NodeList nodes = (NodeList) xpath.evaluate(expression,
					inputSource, XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				NamedNodeMap attributes = node.getAttributes();
				vendors.put(attributes.getNamedItem("name")
						.getNodeValue(), attributes
						.getNamedItem("sysobjid").getNodeValue());

			}
			return vendors;
		} catch (XPathExpressionException e) {
			if (log.isErrorEnabled()) {
				log.error("Could not read device properly from deviceID.xml", e);
			}
		}

		return null;
	}

	/**
	 * A match in the default file wins. The user-defined file is searched only when the default
	 * query gives null, either because nothing matched or because evaluation failed.
	 */
	public static Node getDeviceNode(String sysOID) {
	
		Node deviceNode = getDeviceNode(sysOID, defaultFileName);
		if (deviceNode != null) {
			return deviceNode;
		}else{
			deviceNode = getDeviceNode(sysOID, userDefineFileName);
			if(deviceNode != null){
				return deviceNode;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first device element, in document order, whose sysobjid equals the oid. Returns
	 * null when none matches or evaluation throws; the exception is logged.
	 */
	public static Node getDeviceNode(String sysOID,String fileName) {
		String xmlPath = DeviceIdIO.getFilePath(fileName);
		XPath xpath = XPathFactory.newInstance().newXPath();
		// the oid is passed as an XPath variable so quotes in it cannot alter the query
		xpath.setXPathVariableResolver(variableName -> String.valueOf(sysOID));
		// The resolver answers the $oid variable with the oid text. A null oid becomes the string
		// "null", which matches only a device whose sysobjid is literally that.
		String expression = "/deviceinfo/vendor/sysobjid_group/device[@sysobjid = $oid ]";
		InputSource inputSource = new InputSource(xmlPath);
		try {
			// With XPathConstants.NODE the result is the first matching node or null, never a
			// list.
			return (Node) xpath.evaluate(expression, inputSource,
					XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			if (log.isErrorEnabled()) {
				log.error("Could not read device properly from deviceID.xml", e);
			}
		}

		return null;
	}

	/**
	 * Parses the named file into a fresh DOM with external entity expansion switched off. Parser,
	 * configuration and I/O failures are rethrown as ArenaException with the original cause kept.
	 */
	private static org.w3c.dom.Document createDocument(String fileName)
			throws Exception {
		// get the factory
		javax.xml.parsers.DocumentBuilderFactory docBuilderFactory = null;
		javax.xml.parsers.DocumentBuilder docBuilder = null;
		org.w3c.dom.Document document = null;
		try {
			docBuilderFactory = javax.xml.parsers.DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilder = docBuilderFactory.newDocumentBuilder();
			// The path is resolved again here, so it follows whatever the plugin reports at call
			// time.
			document = docBuilder.parse(new java.io.File(getFilePath(fileName)));
		} catch (DOMException e) {

			throw new ArenaException("Could not create document from "
					+ defaultFileName, e);
		} catch (FactoryConfigurationError e) {
			throw new ArenaException("Could not create document from "
					+ defaultFileName, e);
		} 
		catch (ParserConfigurationException e) {
			throw new ArenaException("Could not create document from "
					+ defaultFileName, e);
		} catch (SAXException e) {
			throw new ArenaException("Could not create document from "
					+ defaultFileName, e);
		} catch (IOException e) {
			throw new ArenaException("Could not create document from "
					+ defaultFileName, e);
		}
		return document;
	}

	/**
	 * Synchronized on the class, so additions, deletions and modifications run one at a time
	 * within this JVM. An oid present in either file is rejected before anything is parsed for
	 * editing. Otherwise a vendor, group and device chain is found or created. Adding oid X under
	 * vendor V and group G to a file without V creates all three elements.
	 */
	public static synchronized boolean addDevice(Vendor vendor, String sysGroupId, Device device) throws Exception {

		// First check weather this is duplicate

		String deviceOid = device.getSysoid();
		//check in ECViewPro default.
		Node tempNode = getDeviceNode(deviceOid, defaultFileName);
		if (tempNode != null) {
			throw new ArenaException(device.getName()+" has been defined in ECViewPro default settings.");
		}
		
		tempNode = getDeviceNode(deviceOid, userDefineFileName);
		
		if (tempNode != null) {
			throw new ArenaException("Duplicated! "+device.getName()+" has been defined in "+userDefineFileName+"!");
		}
		
		String vendorName = vendor.getName();
		String deviceName = device.getName();
		String deviceModel = device.getModel();
		String deviceType = device.getType();

		// Builds a separate DOM of the user-defined file; it lives only in this call and is
		// persisted by save below.
		org.w3c.dom.Document document = createDocument(userDefineFileName);
		org.w3c.dom.Element deviceElement = null;
		org.w3c.dom.Element sysGroupElement = null;
		org.w3c.dom.Element vendorElement = null;
		org.w3c.dom.Element documentElement = null;

		documentElement = document.getDocumentElement();

		// getElementsByTagName searches all descendants, not only direct children, and the first
		// element whose name attribute matches is reused.
		NodeList vendorNodeList = documentElement.getElementsByTagName("vendor");
		for (int counter = 0; counter < vendorNodeList.getLength(); counter++) {
			org.w3c.dom.Element tempElement = (org.w3c.dom.Element) vendorNodeList
					.item(counter);
			String name = tempElement.getAttribute("name");
			if (name.equals(vendorName)) {
				vendorElement = tempElement;
				break;
			}
		}

		// A vendor not yet present is appended as the last child of the root.
		if (vendorElement == null) {
			vendorElement = document.createElement("vendor");
			vendorElement.setAttribute("name", vendorName);
			documentElement.appendChild(vendorElement);
		}

		// Groups are matched by their sysobjid attribute against sysGroupId, searching only inside
		// the chosen vendor.
		NodeList sysGroupNodeList = vendorElement.getElementsByTagName("sysobjid_group");
		for (int counter = 0; counter < sysGroupNodeList.getLength(); counter++) {
			org.w3c.dom.Element tempElement = (org.w3c.dom.Element) sysGroupNodeList
					.item(counter);
			String name = tempElement.getAttribute("sysobjid");
			if (name.equals(sysGroupId)) {
				sysGroupElement = tempElement;
				break;
			}
		}
		if (sysGroupElement == null) {
			sysGroupElement = document.createElement("sysobjid_group");
			sysGroupElement.setAttribute("sysobjid", sysGroupId);
			vendorElement.appendChild(sysGroupElement);
		}
		// A device found here is left untouched and only a message is printed; the document is
		// still saved and true is returned.
		NodeList deviceNodeList = sysGroupElement.getElementsByTagName("device");
		for (int counter = 0; counter < deviceNodeList.getLength(); counter++) {
			org.w3c.dom.Element tempElement = (org.w3c.dom.Element) deviceNodeList
					.item(counter);
			String sysobjid = tempElement.getAttribute("sysobjid");
			if (sysobjid.equals(deviceOid)) {
				deviceElement = tempElement;
				break;
			}
		}
		if (deviceElement == null) {
			deviceElement = document.createElement("device");
			deviceElement.setAttribute("sysobjid", deviceOid);
			// productcode, icon and properties get the fixed placeholder text "not specified"; the
			// other attributes come from the Device.
			deviceElement.setAttribute("productcode", "not specified");
			deviceElement.setAttribute("model", deviceModel);
			deviceElement.setAttribute("name", deviceName);
			deviceElement.setAttribute("icon","not specified");
			deviceElement.setAttribute("properties","not specified");
			deviceElement.setAttribute("type", deviceType);
			sysGroupElement.appendChild(deviceElement);
		} else {
			System.out.println("Duplicate device");
		}
		try {
			// A save failure is printed and rethrown unchanged, so the caller sees the original
			// exception and the edited DOM is discarded.
			save(document, userDefineFileName);
		} catch (Exception ex) {
			System.out.println(ex.toString());
			throw ex;
		}
		return true;
	}
	/* Delete function */

	public static synchronized boolean deleteDevice(Device device) throws Exception {
		// Only entries of the user-defined file can be deleted. An oid found in neither file, or
		// only in the default file, throws. An oid found in both goes on and removes the
		// user-defined copy.
		String deviceOid = device.getSysoid();
		Node tempNode1 = getDeviceNode(deviceOid, defaultFileName);
		Node tempNode2 = getDeviceNode(deviceOid, userDefineFileName);
		if (tempNode1 == null && tempNode2 == null) {
			throw new ArenaException("Device: "+device.getName()+" not found.");
		}else if(tempNode1 != null && tempNode2 == null){
			throw new ArenaException(device.getName()+" has been defined in ECViewPro default settings.");
		}

		org.w3c.dom.Document document = null;
		org.w3c.dom.Element deviceElement = null;
		org.w3c.dom.Element sysoidGroupElement = null;
		org.w3c.dom.Element vendorElement = null;
		org.w3c.dom.Element documentElement = null;

		deviceElement = (org.w3c.dom.Element) tempNode2;
		if (deviceElement == null)
			return true;

		// This DOM is the one XPath built while getDeviceNode read the user-defined file, so it is
		// edited in place and written back whole without calling createDocument.
		document = deviceElement.getOwnerDocument();
		sysoidGroupElement = (org.w3c.dom.Element) deviceElement.getParentNode(); 
		sysoidGroupElement.removeChild(deviceElement);
		
		NodeList deviceList = sysoidGroupElement.getElementsByTagName("device");//check if any more device exists
		int length = deviceList.getLength();
		// Empty parents are pruned upward. If group G held only device X, removing X leaves G
		// empty, so G is removed; if vendor V then has no groups, V is removed as well.
		if (length != 0) {
			// The group still has devices, so nothing above it changes and the file is saved at
			// once.
			save(document, userDefineFileName);
			return true;
		}
		//if no device then remove the sysoidGroupElement
		vendorElement = (org.w3c.dom.Element) sysoidGroupElement.getParentNode();
		vendorElement.removeChild(sysoidGroupElement);
		NodeList sysoidGroupList = vendorElement.getElementsByTagName("sysobjid_group");
		length = sysoidGroupList.getLength();   //check if any more sysoid exists
		if (length == 0) {
			documentElement = (org.w3c.dom.Element) vendorElement.getParentNode(); 
			documentElement.removeChild(vendorElement);
		}
		
		save(document,userDefineFileName);
		return true;

	}
	
	/* Modify function */
	public static synchronized boolean modifyDevice(String oldDeviceOid, Vendor newVendor, String newSysGroupId, Device newDevice) throws Exception {

		// The modification is a removal followed by an addition in one in-memory DOM. The file is
		// written only once everything succeeds, so any exception thrown before that leaves the
		// file as it was.
		String newVendorName = newVendor.getName();
		String newDeviceName = newDevice.getName();
		String newDeviceModel = newDevice.getModel();
		String newDeviceOid = newDevice.getSysoid();
		String newDeviceType = newDevice.getType();
		
		// The new oid is checked against the default file only. The user-defined file is checked
		// below, and only when the oid changes.
		org.w3c.dom.Element checkElement = (org.w3c.dom.Element) getDeviceNode(newDeviceOid, defaultFileName);
		if(checkElement != null){
			throw new ArenaException("This oid has been defined.");
		}else{
			org.w3c.dom.Document document = null;
			org.w3c.dom.Element oldDeviceElement = null;  
			org.w3c.dom.Element oldSysoidGroupElement = null;    
			org.w3c.dom.Element oldVendorElement = null;   
			org.w3c.dom.Element documentElement = null;
			
			// The old device must exist in the user-defined file; entries of the default file
			// cannot be modified.
			oldDeviceElement = (org.w3c.dom.Element) getDeviceNode(oldDeviceOid,userDefineFileName);
			if (oldDeviceElement == null)
				throw new ArenaException("No such device");
			// String.valueOf makes null oids comparable. When the oid is unchanged the duplicate
			// check is skipped, because that entry is about to be removed.
			if (!String.valueOf(newDeviceOid).equals(String.valueOf(oldDeviceOid))
					&& getDeviceNode(newDeviceOid, userDefineFileName) != null)
				throw new ArenaException("Duplicated Oid");

			document = oldDeviceElement.getOwnerDocument();
			oldSysoidGroupElement = (org.w3c.dom.Element) oldDeviceElement.getParentNode(); 
			// Removing the old element first lets an unchanged oid be re-added without matching
			// itself in the lookup further down.
			oldSysoidGroupElement.removeChild(oldDeviceElement); 
			NodeList deviceList = oldSysoidGroupElement.getElementsByTagName("device");//check if any more device exists
			int length = deviceList.getLength();
			if (length == 0) {
				oldVendorElement = (org.w3c.dom.Element) oldSysoidGroupElement.getParentNode();  
				oldVendorElement.removeChild(oldSysoidGroupElement); 
				NodeList sysoidGroupList = oldVendorElement.getElementsByTagName("sysobjid_group");
				length = sysoidGroupList.getLength();   //check if any more sysoid exists
				if (length == 0) {
					documentElement = (org.w3c.dom.Element) oldVendorElement.getParentNode(); 
					documentElement.removeChild(oldVendorElement); 
				}
			}
			
			
			org.w3c.dom.Element newDeviceElement = null;
			org.w3c.dom.Element newSysGroupElement = null;
			org.w3c.dom.Element newVendorElement = null;
			
			// documentElement is set only when the old vendor was removed, and then it already
			// points to the root; otherwise it is fetched here.
			if (documentElement == null)	{
				documentElement = document.getDocumentElement();
			}
			
			// The vendor, group and device lookups repeat those of addDevice: the first matching
			// descendant is reused, and a missing one is created and appended.
			NodeList vendorNodeList = documentElement.getElementsByTagName("vendor");
			for (int counter = 0; counter < vendorNodeList.getLength(); counter++) {
				org.w3c.dom.Element tempElement = (org.w3c.dom.Element) vendorNodeList.item(counter);
				String name = tempElement.getAttribute("name");
				if (name.equals(newVendorName)) {
					newVendorElement = tempElement;
					break;
				}
			}
			
			if (newVendorElement == null) {
				newVendorElement = document.createElement("vendor");
				newVendorElement.setAttribute("name", newVendorName);
				documentElement.appendChild(newVendorElement);
			}

			NodeList sysGroupNodeList = newVendorElement.getElementsByTagName("sysobjid_group");
			for (int counter = 0; counter < sysGroupNodeList.getLength(); counter++) {
				org.w3c.dom.Element tempElement = (org.w3c.dom.Element) sysGroupNodeList.item(counter);
				String name = tempElement.getAttribute("sysobjid");
				if (name.equals(newSysGroupId)) {
					newSysGroupElement = tempElement;
					break;
				}
			}
			
			if (newSysGroupElement == null) {
				newSysGroupElement = document.createElement("sysobjid_group");
				newSysGroupElement.setAttribute("sysobjid", newSysGroupId);
				newVendorElement.appendChild(newSysGroupElement);
			}
			
			NodeList deviceNodeList = newSysGroupElement.getElementsByTagName("device");
			for (int counter = 0; counter < deviceNodeList.getLength(); counter++) {
				org.w3c.dom.Element tempElement = (org.w3c.dom.Element) deviceNodeList.item(counter);
				String name = tempElement.getAttribute("sysobjid");
				if (name.equals(newDeviceOid)) {
					newDeviceElement = tempElement;
					break;
				}
			}
			
			// A device with the new oid found in the target group makes the method throw before
			// save, so the file stays unchanged.
			if (newDeviceElement == null) {
				newDeviceElement = document.createElement("device");
				newDeviceElement.setAttribute("sysobjid", newDeviceOid);
				newDeviceElement.setAttribute("productcode", "not specified");
				newDeviceElement.setAttribute("model", newDeviceModel);
				newDeviceElement.setAttribute("name", newDeviceName);
				newDeviceElement.setAttribute("icon","not specified");
				newDeviceElement.setAttribute("properties","not specified");
				newDeviceElement.setAttribute("type", newDeviceType);
				newSysGroupElement.appendChild(newDeviceElement);
				save(document,userDefineFileName);
				return true;
			}
			else
				throw new ArenaException("Duplicated Oid");
		}
		


	}
	
	/**
	 * Overwrites the file at the resolved path with the whole document. Transformer setup and
	 * transform failures are rethrown as ArenaException.
	 */
	private static void save(org.w3c.dom.Document document,String userDefineFileName) throws Exception {
		// merge adjacent text nodes before writing
		document.normalize();

		// write the XML document into the file
		String filePath = getFilePath(userDefineFileName);
		try {
			Source source = new DOMSource(document);

			File file = new File(filePath);
			Result result = new StreamResult(file);

			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();

			// The indent-number factory attribute, together with the INDENT output property, gives
			// four-space indentation of nested elements.
			transformerFactory.setAttribute("indent-number", 4);
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");

			transformer.transform(source, result);
		} catch (TransformerConfigurationException e) {
			throw new ArenaException("Could not insert device entry in "
					+ defaultFileName + "!", e);
		} catch (TransformerFactoryConfigurationError e) {
			throw new ArenaException("Could not insert device entry in "
					+ defaultFileName + "!", e);
		} catch (javax.xml.transform.TransformerException e) {
			throw new ArenaException("Could not insert device entry in "
					+ defaultFileName + "!", e);
		}

	
	}
	
	/**
	 * Get System Object ID of user defined devices with type switch, router
	 * or access controller
	 * 
	 * @throws Exception 
	 */
	public static List<String> getUserDefineOidList() throws Exception {
		XPath xpath = XPathFactory.newInstance().newXPath();
		// Selects only device elements that carry a sysobjid attribute; device elements without
		// one are skipped.
		String expression = "/deviceinfo/vendor/sysobjid_group/device[@sysobjid]";
		String filePath = getFilePath(userDefineFileName);
		InputSource inputSource = new InputSource(filePath);
		try{
			NodeList nodeList = (NodeList) xpath.evaluate(expression,inputSource,XPathConstants.NODESET);
			List<String> oidList = new ArrayList<String>();
			for (int counter = 0; counter < nodeList.getLength(); counter++) {
				org.w3c.dom.Element tempElement = (org.w3c.dom.Element) nodeList.item(counter);
				String oid = tempElement.getAttribute("sysobjid");
				String type = tempElement.getAttribute("type");
				// The type is compared in lower case, so "Router" or "SWITCH" are kept. A missing
				// type reads as an empty string and is left out. Repeated oids are kept in
				// document order.
				if(type.toLowerCase().equals("switch")||type.toLowerCase().equals("router")||type.toLowerCase().equals("access controller")){
					oidList.add(oid);
				}
			}
			return oidList;
		}catch (XPathExpressionException e) {
			throw new ArenaException("Could not get the user define oid list", e);
		}
	}
	
	/**
	 * @return	Get System Object ID of system default devices with type switch,
	 * 			router or access controller
	 * 
	 * @throws Exception 
	 */
	public static List<String> getSystemDefaultOidList() throws Exception {
		// Same selection and type filter as getUserDefineOidList, but applied to the default file.
		XPath xpath = XPathFactory.newInstance().newXPath();
		String expression = "/deviceinfo/vendor/sysobjid_group/device[@sysobjid]";
		String filePath = getFilePath(defaultFileName);
		InputSource inputSource = new InputSource(filePath);
		try{
			NodeList nodeList = (NodeList) xpath.evaluate(expression,inputSource,XPathConstants.NODESET);
			List<String> oidList = new ArrayList<String>();
			for (int counter = 0; counter < nodeList.getLength(); counter++) {
				org.w3c.dom.Element tempElement = (org.w3c.dom.Element) nodeList.item(counter);
				String oid = tempElement.getAttribute("sysobjid");
				String type = tempElement.getAttribute("type");
				if(type.toLowerCase().equals("switch")||type.toLowerCase().equals("router")||type.toLowerCase().equals("access controller")){
					oidList.add(oid);
				}
			}
			return oidList;
		}catch (XPathExpressionException e) {
			throw new ArenaException("Could not get the user define oid list", e);
		}
	}

	/**
	 * Returns the raw bytes of the user-defined file. Any failure, including a missing file, is
	 * rethrown as ArenaException.
	 */
	public static byte[] getDeviceInfo() throws ArenaException{
	try{
	String xmlPath = DeviceIdIO.getFilePath(userDefineFileName);
	File xmlFile = new File(xmlPath);
	try (InputStream inputStream = new FileInputStream(xmlFile)) {
		
		// The array is sized from the file length taken once, before reading starts.
		long length = xmlFile.length();
		byte[] bytes = new byte[(int) length];

		// Read in the bytes
		int offset = 0;
		int numRead = 0;
		// A single read may return fewer bytes than asked. The loop continues until the array is
		// full or read returns -1 at end of stream. A 1000-byte file read as 600 and then 400
		// bytes ends with offset 1000.
		while (offset < bytes.length
				&& (numRead = inputStream.read(bytes, offset, bytes.length
						- offset)) >= 0) {
			offset += numRead;
		}

		// Ensure all the bytes have been read in
		if (offset < bytes.length) {
			// The stream ended before the array was filled, for example because the file shrank
			// after its length was taken; the IOException is wrapped by the outer catch.
			throw new IOException(
					"Could not completely read file " + xmlFile.getName());
		}

		// Close the input stream and return bytes
		inputStream.close();
		return bytes;
	}
	}catch (Exception e) {
		throw new ArenaException("Could not get device id.",e);
	}
	}
}
