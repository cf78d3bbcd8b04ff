/*
 * Runs the SNMP trap receiver and keeps trap severities in step with the MIB tree held by
 * MibServerUtil. start loads the MIB tree, gives every trap node a severity (creating stored
 * defaults for new OIDs), binds the receiver port and registers the stored SNMP profiles as
 * credentials. It also starts a one-second batching task. Each received trap is handed to a shared
 * eight-thread pool. The MIB update, add and delete methods act on the parser's mixed result lists
 * and apply or remove severities to match. Most methods need start to have set parser and listener
 * first.
 */
package ae.galdetor.arena.server.traplistener.processor;

import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.common.trap.node.TrapNodeOperation;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.dao.TrapSeverityDAO;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.alerts.TrapSeverity;
import ae.galdetor.arena.mibparser.core.MibServerUtil;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.startup.ArenaServerStartup;
import ae.galdetor.arena.server.traplistener.batching.BatchCoordinator;
import ae.galdetor.arena.server.traplistener.trapadaptor.AbstractSNMPTrapAdaptor;
import ae.galdetor.arena.server.traplistener.trapadaptor.AdventNetSNMPTrapAdaptor;
import ae.galdetor.arena.server.traplistener.trapadaptor.Snmp4JTrapAdaptor;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpTrapReceiver;
import ae.galdetor.arena.snmplib.core.ITrapListener;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpUtil;
import ae.galdetor.arena.snmplib.core.TrapListenerCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

/**
 * Each new instance replaces the static instance, so getInstance returns the most recently
 * constructed manager.
 */
public class CustomTrapManager extends ArenaServerStartup{
	
	
	/**
	 * Set in start only after the port binds; it stays null if binding fails.
	 */
	private AbstractSNMPTrapAdaptor trapAdaptor;
	
	private MibServerUtil parser;//This is used to load/unload custom mibs.
	/**
	 * Cache of stored OID-to-severity values, reloaded from TrapSeverityDAO at the start of each
	 * severity method.
	 */
	private Map<String,Short>  severityMap;
	public AbstractSNMPTrapAdaptor getTrapAdaptor() {
		return trapAdaptor;
	}

	/**
	 * Shared by all instances; at most eight traps are handled at once, and further traps queue.
	 */
	private static ExecutorService executor= Executors.newFixedThreadPool(8);
	
	private static final Log log = LogFactory.getLog(CustomTrapManager.class);
    
	public static final int TRAP_PORT = 162;
	private static CustomTrapManager instance;
	
	/**
	 * Holds the port read in start; it stays 0 until start runs.
	 */
	int port  = 0;
	
	/**
	 * Created in start; addSnmpProfile and removeSnmpProfile need it.
	 */
	private ITrapListener listener;

	public CustomTrapManager(){
		instance=this;
	}
	
	public static CustomTrapManager getInstance(){
		if(instance==null)
			return instance=new CustomTrapManager();
		else
			return instance;
	}
	
	/**
	 * Handles the parser's result for each entry. A TrapNodeOperation with operation "D" removes
	 * its nodes' severities. Any other operation assigns severities, then hands the nodes back to
	 * parser.recoverTrapNodes. A String is an error message, and any other entry must be a List of
	 * String messages. Any exception is rethrown as a plain Exception carrying only the message
	 * text.
	 */
	public List<String> updateMib(String filePath,boolean isForceUpdate) throws Exception{
		StringBuilder msg = new StringBuilder();
    	List<String> errMsgList = new ArrayList<String>();
		try{
			List<Object> result=parser.updateMibfile(filePath, isForceUpdate);
			TrapNodeOperation trapNodeOperation = null;
			for(Object obj:result){
				if(obj instanceof TrapNodeOperation){
					trapNodeOperation = (TrapNodeOperation)obj;
					if (trapNodeOperation.getOperation().equals("D")){
						removeSeverities(trapNodeOperation.getTrapNodeMap());
						continue;
					
					}else {
						updateSeverities(trapNodeOperation.getTrapNodeMap());
						parser.recoverTrapNodes(trapNodeOperation.getTrapNodeMap());
					}
				}else if(obj instanceof String){
					errMsgList.add((String)obj);
				}else {
					errMsgList.addAll((List<String>)obj);
				}
				
				
				
			}
			
			return errMsgList;
			
		}catch (Exception e) {
			msg.append("Exception:").append(e.getMessage());
			log.warn(msg.toString());
			throw new Exception(msg.toString());
		}
	}
	
	public List<String> addCustomTrapDefinition(String filePath) throws Exception{
		StringBuilder msg = new StringBuilder();
    	List<String> errMsgList = new ArrayList<String>();
		try{
			// Map entries are trap nodes to give severities; Strings and string lists are error
			// messages returned to the caller.
			List<Object> result=parser.addCustomTrap(filePath);
			for(Object obj:result){
				if(obj instanceof Map<?,?>){
					Map<String,TrapNode> trapNodes = (Map<String,TrapNode>)obj;
					updateSeverities(trapNodes);
				}else if(obj instanceof String){
					errMsgList.add((String)obj);
				}else {
					errMsgList.addAll((List<String>)obj);
				}
				
			}
			return errMsgList;
			
		}catch (Exception e) {
			msg.append("Exception:").append(e.getMessage());
			log.warn(msg.toString());
			throw new Exception(msg.toString());
		}
    }
	
	/**
	 * Map results have their severities removed, the custom MIBs the parser reloaded take their
	 * stored severities again, and every other result is returned. Only a NullPointerException is
	 * caught, for example when parser is still null before start; the list gathered so far is then
	 * returned.
	 */
	public List<Object> deleteCustomTrapDefinition(String filePath){
		log.info(new StringBuilder("Deleting CustomTrapDefinition file:").append(filePath).toString());
		List<Object> removeInfo = new ArrayList<Object>();
		try{
			List<Object> result=parser.removeCustomTrap(filePath);
			for(Object obj:result){
				if(obj instanceof Map<?,?>){
					Map<String,TrapNode> trapNodes = (Map<String,TrapNode>)obj;
					removeSeverities(trapNodes);
				}else {
					removeInfo.add(obj);
				}
				
			}
			// Reapplies stored severities to every node left in the parser's tree after the
			// removal.
			updateSeverities(parser.getTrapNode());
			log.info(new StringBuilder("Deleted CustomTrapDefinition file:").append(filePath).toString());
			return removeInfo;
		}catch (NullPointerException e) {
			log.warn(new StringBuilder("Could NOT unload MIB:").append(filePath).toString());
		}
		return removeInfo;
	}
	
	
	
	/**
	 * Starts the trap receiver and loads the custom trap definitions and mibs.
	 * 
	 */
	public void start() throws Exception {
		// The port comes from the arena.server.trapreciever.port server property, defaulting to
		// 162. A non-numeric value throws here, before anything else starts.
		port = Integer.parseInt(ArenaServerPlugin.getDefault().getServerProperties().getProperty("arena.server.trapreciever.port","162"));
		log.info("Trap Reciever started at port: "+port);
		ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
		BatchCoordinator bc = new BatchCoordinator();
		// BatchCoordinator starts at once and runs again one second after each run ends; this
		// scheduler starts whether or not the receiver binds.
		scheduler.scheduleWithFixedDelay(bc, 0, 1, TimeUnit.SECONDS);
		
		//Initialize custom mibs.
		try {
			// A MIB loading failure is only printed, so startup continues. If the constructor
			// threw, parser stays null and later MIB methods fail.
			parser = new MibServerUtil();
			parser.initMibTree();
			
			Map<String,TrapNode> trapNodes=parser.getTrapNode();
			updateSeverities(trapNodes);
		}catch (Exception e) {
			e.printStackTrace();
		}
					
	    //Create the Trap Receiver callback
		listener = SnmpElementFactory.getInstance().createTrapListener(new TrapListenerCallback() {
				public void run() {
					submitTrapForExcecution(getTrap());
				}
		});
		//Create the Trap Receiver
		ISnmpTrapReceiver trapReceiver = SnmpElementFactory.getInstance().createSnmpTrapReceiver();
		//Attach the Callback to the Trap Receiver
		trapReceiver.addTrapListener(listener);
		//Set the port you want to listen on
		try{
		// If binding fails, an emergency event is sent and start returns. No adaptor is created,
		// no profiles are registered and the SSID count job is not started.
		trapReceiver.setPort(port);
		}catch(Exception e){
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_EMERGENCY, "Cannot bind trap receiver to port "+port,0);
			log.error(e);
			return;
		}
		

		// The adaptor follows the SNMP library in use, detected by whether SnmpUtil's class name
		// contains "snmp4j".
		if(SnmpUtil.getInstance().getClass().getName().contains("snmp4j")){
			trapAdaptor = new Snmp4JTrapAdaptor();
		}else {
			trapAdaptor = new AdventNetSNMPTrapAdaptor();
		}

		// Every stored profile is registered as a credential on the listener so its traps can be
		// read.
		List<SnmpProfile> snmpProfiles = SnmpProfileDAO.getInstance().getAllSnmpProfiles();
		for(SnmpProfile snmpProfile:snmpProfiles){
			addSnmpProfile(snmpProfile);
		}
		
		TrapListenerPlugin.getDefault().activeSSIDCountJob();
	}
	
	/**
	 * Gives every node in the map a severity. An OID with a stored severity gets that value.
	 * Otherwise the node's description is trimmed and upper-cased and looked up in the default
	 * severities, falling back to NOTICE. For example, " linkDown " is looked up as "LINKDOWN".
	 * The new records are saved in one batch, and the cache is reloaded when any were created.
	 */
	private void updateSeverities(Map<String,TrapNode> trapNodes){
		severityMap = TrapSeverityDAO.getInstance().getTrapSeverityMap();
		Set<String> set=trapNodes.keySet();
		Iterator<String> it=set.iterator();
		List<TrapSeverity> trapSeverityList = new ArrayList<TrapSeverity>();
		String id="";
		TrapNode trapNode;
		Map<String,Short> defaultSeverities = TrapSeverityDAO.getInstance().getDefaultSeverities();
		while(it.hasNext()){
			id=it.next();
			trapNode=trapNodes.get(id);
			String trapOid = trapNode.getOid();
			if(severityMap.get(trapOid)==null ){
				short severityValue = ArenaAlertSeverityLevel.NOTICE.getValue();
				String desc=trapNode.getDescription().toUpperCase().trim();
				if(defaultSeverities.containsKey(desc)){
					severityValue = defaultSeverities.get(desc);
				}
				
				TrapSeverity trapSeverity=new TrapSeverity();
				trapSeverity.setOid(trapNode.getOid());
				trapSeverity.setSeverity(severityValue);
				trapSeverityList.add(trapSeverity);
				trapNode.setTrapSeverity(ArenaAlertSeverityLevel.toArenaAlertSeverityLevel(severityValue));
			}else {
				short severity=severityMap.get(trapOid);
				trapNode.setTrapSeverity(ArenaAlertSeverityLevel.toArenaAlertSeverityLevel(severity));
			}
			
			
			// Reinserting under the same key adds no entry, so iterating the key set stays valid.
			trapNodes.put(id, trapNode);
			
		}
		//Add new traps severity records to database
		TrapSeverityDAO.getInstance().saveBatch(trapSeverityList);
		if(trapSeverityList.size() != 0){
			severityMap = TrapSeverityDAO.getInstance().getTrapSeverityMap();
		}
	}
	
	/**
	 * Treats the map's keys as OIDs. It deletes their stored severity records in one batch and
	 * removes the same OIDs from the parser's trap tree.
	 */
	private void removeSeverities(Map<String,TrapNode> trapNodes){
		
		severityMap = TrapSeverityDAO.getInstance().getTrapSeverityMap();
		Set<String> set=trapNodes.keySet();
		Iterator<String> it=set.iterator();
		String oid="";
		List<TrapSeverity> trapSeverityList = new ArrayList<TrapSeverity>();
		while(it.hasNext()){
			oid=it.next();
			TrapSeverity trapSeverity = TrapSeverityDAO.getInstance().getTrapSeverity(oid);			
				trapSeverityList.add(trapSeverity);
				parser.getTrapNode().remove(oid);
		}
		
		//Delete the traps severity records from database
		TrapSeverityDAO.getInstance().deleteBatch(trapSeverityList);
		
		//Reload the severity map
		if(trapSeverityList.size() != 0){
			severityMap = TrapSeverityDAO.getInstance().getTrapSeverityMap();
		}
	}
	
	
    /**
     * Trap Dispatch
     * @param trap The SNMP Trap
     */
    public void submitTrapForExcecution(final Object trap) {
        // Handling runs on the shared pool, so this returns without waiting for the trap to be
        // processed.
        executor.execute(new SNMPTrapHandlerThread(trap));
    }
    
	public void removeSnmpProfile(SnmpProfile snmpProfile) {
		if(snmpProfile!=null)
			listener.removeCredentials((ISnmpCredential)snmpProfile.getAdapter(ISnmpCredential.class));
		
	}

	public void addSnmpProfile(SnmpProfile snmpProfile) {
		if(snmpProfile!=null)
			listener.addCredentials((ISnmpCredential)Platform.getAdapterManager().loadAdapter(snmpProfile, ISnmpCredential.class.getCanonicalName()));
		
	}
	
	public MibServerUtil getMibParser(){
		return parser;
	}
	
	/**
	 * Generic traps are nodes with a generic value below 6; enterprise-specific traps have exactly
	 * 6. Nodes with any other value appear in neither list.
	 */
	public List<TrapNode> getTrapNodesByType(boolean generic){
		List<TrapNode> trapNodes =new ArrayList<TrapNode>(parser.getTrapNode().values());
		List<TrapNode> result =new ArrayList<TrapNode>();
		if(generic){
			for(TrapNode trapNode : trapNodes) {
				if(trapNode.getGeneric()<6)
					result.add(trapNode);
			}
		}else {
			for(TrapNode trapNode : trapNodes) {
				if(trapNode.getGeneric()==6)
					result.add(trapNode);
			}
		}
		
		return result;
		
	}
	
	
	
	/**
	 * Applies the given severities only to OIDs already in the trap tree; the reloaded cache is
	 * not used to choose the values.
	 */
	public void updateSeverity(List<TrapSeverity> severities){
		//Update tree
		severityMap=TrapSeverityDAO.getInstance().getTrapSeverityMap();	
		Map<String,TrapNode> trapNodesMap=parser.getTrapNode();
		for(TrapSeverity severity : severities) {
			if(trapNodesMap.get(severity.getOid())!=null){
			    ArenaAlertSeverityLevel aasl = ArenaAlertSeverityLevel.toArenaAlertSeverityLevel(severity.getSeverity());
				  trapNodesMap.get(severity.getOid()).setTrapSeverity(aasl);
			}
		}
		
		
	}
	
	/**
	 * Applies every stored severity to its node in the trap tree; stored OIDs missing from the
	 * tree are skipped.
	 */
	public void updateSeverity(){
		//Update tree
		severityMap=TrapSeverityDAO.getInstance().getTrapSeverityMap();	
		Map<String,TrapNode> trapNodesMap=parser.getTrapNode();
		Set<String> set=severityMap.keySet();
		Iterator<String> it=set.iterator();
		String key="";
		while(it.hasNext()){
			key=it.next();
			if(trapNodesMap.get(key)!=null){
			    ArenaAlertSeverityLevel aasl = ArenaAlertSeverityLevel.toArenaAlertSeverityLevel(severityMap.get(key));
				  trapNodesMap.get(key).setTrapSeverity(aasl);
			}
		}
		
		
	}
	
}
