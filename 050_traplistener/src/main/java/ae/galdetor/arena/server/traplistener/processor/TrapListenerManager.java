/*
 * Handles trap-listener server events by matching each event's id string and sending it to the
 * routine for that event. Those routines delete alerts from the database and the trap cache, or
 * write uploaded trap definition and MIB files under ITrapReceiver.TDF_LOCATION or a plugin mibs
 * folder. The written files are then handed to CustomTrapManager for parsing or removal. Several
 * synchronous branches catch ArenaException or RuntimeException and store it on the event, which
 * is returned in place of a reply; other exceptions propagate to the caller. The constructor
 * publishes itself in a static field, and the trap cache is taken from ArenaTrapCache once, when
 * the instance is built.
 */
package ae.galdetor.arena.server.traplistener.processor;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.eventViewer.AddTrapDefinitionEvent;
import ae.galdetor.arena.common.event.eventViewer.AddTrapDefinitionListEvent;
import ae.galdetor.arena.common.event.eventViewer.DeleteEventEvent;
import ae.galdetor.arena.common.event.eventViewer.DeleteEventSyncEvent;
import ae.galdetor.arena.common.event.eventViewer.DeleteTrapDefinitionEvent;
import ae.galdetor.arena.common.event.eventViewer.UpdateMibEvent;
import ae.galdetor.arena.common.event.trap.GetTrapNodesByTypeEvent;
import ae.galdetor.arena.common.event.trap.ResetTrapSeveritiesEvent;
import ae.galdetor.arena.common.event.trap.UpdateTrapSeverityEvent;
import ae.galdetor.arena.common.eventViewer.ITrapListenerManager;
import ae.galdetor.arena.common.eventViewer.TrapDefinitionFileDetails;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.common.trapreceiver.ITrapReceiver;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.dao.TrapSeverityDAO;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.traplistener.cache.ArenaTrapCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.constructs.blocking.SelfPopulatingCache;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrapListenerManager extends ServerManager implements ITrapListenerManager {

	private static final Log log = LogFactory.getLog(TrapListenerManager.class);
	
	/**
	 * Overwritten by every constructor call, so it refers to the most recently built manager.
	 */
	public static TrapListenerManager instance = null;

	private SelfPopulatingCache trapcache = ArenaTrapCache.getArenaTrapCache().getCache();
	
	public TrapListenerManager() {
		instance = this;
	}

	@Override
	public void handleAsynchronousEvent(final ArenaEvent e) {
		final String eventID = e.getId();
		
		// Only DeleteEventEvent is handled asynchronously; any other id is ignored. The same event
		// object is filled with the result, turned into a RESPONSE and sent back, and a failure to
		// send is only logged.
		if (DeleteEventEvent.class.getName().equals(eventID)) { 
			DeleteEventEvent deleteEvent = (DeleteEventEvent) e;
			Map<Long, String> ids = deleteEvent.getIdentifierMap();
			// Holds only the ids whose deletion did not throw, so the response can list fewer ids
			// than were requested.
			List<Long> deleted = deleteArenaAlerts(ids);
			
			deleteEvent.setDeletedEventIds(deleted);
			deleteEvent.setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
			try {
				EventManager.getInstance().sendAsynchronousEvent(deleteEvent);
			} catch (Exception e1) {
				log.error(e1);
			}
		}
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		final String eventID = event.getId();
		if (eventID.equals("ae.galdetor.arena.common.event.eventViewer.AddTrapDefinitionEvent")) {
			log.info("Adding trap definition...");
			try {
				final AddTrapDefinitionEvent trapDefEvent = (AddTrapDefinitionEvent) event;
				// addTrapDefinition always returns null, so the event's file name is set to null.
				String fileName = addTrapDefinition(trapDefEvent.getTrapDefinitionFileDetails());
				trapDefEvent.setFileName(fileName);
			}
			catch ( ArenaException ae1 ) {
				event.setException(ae1);
			}
		}
		else if (eventID.equals("ae.galdetor.arena.common.event.eventViewer.UpdateMibEvent")) {
			try {
				final UpdateMibEvent updateMibEvent = (UpdateMibEvent) event;
				List<String> errMsgList = updateMib(updateMibEvent.getContent(), 
													updateMibEvent.isInternal());
				updateMibEvent.setErrMsgList(errMsgList);
			}
			catch ( ArenaException ae1 ) {
				event.setException(ae1);
			}
		} 
		else if (eventID.equals("ae.galdetor.arena.common.event.eventViewer.AddTrapDefinitionListEvent")) {
			try {
				final AddTrapDefinitionListEvent trapDefEvent = (AddTrapDefinitionListEvent) event;
				List<String> errMsgList = addTrapDefinitionList(trapDefEvent.getTdFileContentsList());
				trapDefEvent.setErrMsgList(errMsgList);
			}
			catch ( ArenaException ae1 ) {
				event.setException(ae1);
			}
		} 
		else if (eventID.equals("ae.galdetor.arena.common.event.eventViewer.DeleteTrapDefinitionEvent")) {
			log.info("Deleting trap definition...");
			try {
				final DeleteTrapDefinitionEvent trapDefEvent = (DeleteTrapDefinitionEvent) event;
				Map<String,List<Object>> removeInfo = new HashMap<String,List<Object>>();
				// The result map is keyed by the requested name. If deleteTrapDefinition throws
				// part-way through the list, setRemoveInfo is never reached.
				for ( String defFile : trapDefEvent.getTrapDefFileNames() ) {
					List<Object> info = deleteTrapDefinition(defFile);
					removeInfo.put(defFile, info);
				}
				trapDefEvent.setRemoveInfo(removeInfo);
			}
			catch ( ArenaException ae1 ) {
				event.setException(ae1);
			}
		}
		else if (eventID.equals("ae.galdetor.arena.common.event.trap.GetTrapNodesByTypeEvent")) {
			GetTrapNodesByTypeEvent gatnt = (GetTrapNodesByTypeEvent) event;
			
			boolean generic = gatnt.isGeneric();
			gatnt.setTrapNodes(CustomTrapManager.getInstance().getTrapNodesByType(generic));
		}
		else if (eventID.equals("ae.galdetor.arena.common.event.trap.UpdateTrapSeverityEvent")) {
			UpdateTrapSeverityEvent utse = (UpdateTrapSeverityEvent) event;
			
			// Severities are persisted first and then pushed into the in-memory trap definitions
			// held by CustomTrapManager.
			TrapSeverityDAO.getInstance().updateTrapSeverities(utse.getSeverities());
			CustomTrapManager.getInstance().updateSeverity(utse.getSeverities());
		}
		else if (eventID.equals(ResetTrapSeveritiesEvent.class.getName())) {
			try {
				Map<String, TrapNode> trapNodes = CustomTrapManager.getInstance().getMibParser().getTrapNode();
				// Resets the stored severity of every trap node the MIB parser knows. The
				// no-argument updateSeverity then reloads the in-memory values.
				TrapSeverityDAO.getInstance().resetTrapSeverities(trapNodes);
				CustomTrapManager.getInstance().updateSeverity();
			} catch (RuntimeException e) {
				event.setException(e);
			}
		}
		else if (eventID.equals(DeleteEventSyncEvent.class.getName())) {
			DeleteEventSyncEvent deleteEvent = (DeleteEventSyncEvent) event;
			Map<Long, String> ids = deleteEvent.getIdentifierMap();
			// Unlike the asynchronous form, the list of deleted ids is discarded and no reply
			// event is sent.
			deleteArenaAlerts(ids);
		}
		
		return event;
	}
	
	/**
	 * For each id, deletes the row through the DAO and then, if the mapped cache key is non-null,
	 * removes that key from the trap cache. A failure for one id is logged and the loop moves on.
	 * Example: {5:"k5", 7:null} with both deletes succeeding removes 5 from the database and
	 * cache, removes 7 from the database only, and returns both ids in keySet order.
	 */
	private List<Long> deleteArenaAlerts(Map<Long, String> keys) {
		List<Long> deletedAlerts = new ArrayList<Long>();
		for (Long id : keys.keySet()) {
			try {
				ArenaAlertDAO.getInstance().delete(id);
				log.trace("Removed the Alert with ID "+id+"from the DB");
				String cacheKey;
				if ((cacheKey = keys.get(id)) != null) {
					if (trapcache.remove(cacheKey)) {
						log.trace("Removed the Alert with ID "+id+"from cache");
					} else {
						log.trace("Alert with ID "+id+"was not found in the cache");
					}
				}
				deletedAlerts.add(id);
			} catch (Exception e) {
				log.error("Could not delete Alert with ID "+id, e);
			}
		}
		return deletedAlerts;
	}
	
	/**
	 * Writes all files first and then parses each saved one. errMsgList ends up as the list
	 * returned by the last successful parse, because earlier lists are overwritten. If the folder
	 * cannot be created, the method only logs and returns null.
	 */
	public List<String> addTrapDefinitionList(List<TrapDefinitionFileDetails> tdfContents) throws Exception {
		List<String> savedFiles = new ArrayList<String>();
		List<String> errMsgList = null;
		if ( hasTrapFolder() ) {
			// Names rejected while saving come back here, and files that fail to parse are
			// appended to the same list.
			List<String> notSavedFiles = saveTrapDefinitionFiles(tdfContents, savedFiles);
			for (String defFileName : savedFiles) {
				String filePath = ITrapReceiver.TDF_LOCATION + defFileName;
				try 
				{
					errMsgList = CustomTrapManager.getInstance().addCustomTrapDefinition(filePath);
				}
				catch ( Exception e )
				{
					// For a name that collided, savedFiles holds the generated temp name, so the
					// temp file is the one deleted and reported.
					File trapdFile = new File(ITrapReceiver.TDF_LOCATION + defFileName);
					trapdFile.delete();
					notSavedFiles.add(defFileName);
				}
				log.info("Added trap definition:" + filePath);
			}
			if ( notSavedFiles != null && notSavedFiles.size() > 0 ) {
				final StringBuilder warning = new StringBuilder(50);
				warning.append("The files : ");
				for ( String fileName : notSavedFiles ) {
					warning.append(fileName).append(',');
				}
				warning.append("are not saved.\r\n File may be corrupt or please load dependent modules.");
				log.warn(warning.toString());
				// Thrown only after every saved file has been tried. A plain Exception is not an
				// ArenaException, so handleSynchronousEvent lets it propagate instead of storing
				// it on the event.
				throw new Exception(warning.toString());
			}
		} 
		else {
			log.warn("folder could not be creaed at the server side");
		}
		return errMsgList;
	}
	
	/**
	 * Names that resolve outside the trap folder go to the not-saved list. For a name that already
	 * exists, the contents go to a new tempMibFile*.mib file, so the existing file is not overwritten.
	 * savedFiles is filled as an output parameter.
	 */
	private List<String> saveTrapDefinitionFiles(List<TrapDefinitionFileDetails> tdfContentList, List<String> savedFiles ) {
		List<String> notSavedFiles = new ArrayList<String>();
		for (TrapDefinitionFileDetails tdfDetails : tdfContentList) {
			String filePath = ITrapReceiver.TDF_LOCATION + tdfDetails.getName();
			
			File file = new File (filePath);
			try {
				// Comparing canonical paths rejects names such as "../x.mib" or symbolic links
				// that resolve outside the trap folder.
				if ( !isInsideTrapFolder(file) ) {
					throw new IOException("Invalid trap definition file name: " + tdfDetails.getName());
				}
				if ( !file.exists() ) {
					savedFiles.add(tdfDetails.getName());
				}
				else {
					// createTempFile picks a name not yet present in the trap folder.
					File tempFile = File.createTempFile("tempMibFile", ".mib", new File(ITrapReceiver.TDF_LOCATION));
					savedFiles.add(tempFile.getName());
					filePath = tempFile.getPath();
				}
				
				FileOutputStream fos = new FileOutputStream(filePath);
				try {
					fos.write(tdfDetails.getContents());
					fos.flush();
				} finally {
					fos.close();
				}
				log.info("Trap definition file saved:" + filePath);
			}
			catch (IOException e) {
				// Any IOException, from the folder check, temp file creation or the write, records
				// the requested name rather than the temp name.
				notSavedFiles.add(tdfDetails.getName());
			}
		}
		return notSavedFiles;
	}

	/**
	 * True when the folder already exists or mkdirs succeeds in creating it.
	 */
	private boolean hasTrapFolder() {
		File tdfHome = new File(ITrapReceiver.TDF_LOCATION);
        return tdfHome.exists() ? true : tdfHome.mkdirs();
	}

	private static boolean isInsideTrapFolder(File file) throws IOException {
		String base = new File(ITrapReceiver.TDF_LOCATION).getCanonicalPath();
		String target = file.getCanonicalPath();
		// The separator is appended so that a sibling folder sharing the prefix does not pass.
		// Example: base "/srv/tdf" with target "/srv/tdf2/a.mib" is tested against "/srv/tdf/" and
		// fails. The base folder itself also fails.
		return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}
	
	private void addTrapDefinitionFile(TrapDefinitionFileDetails tdfDetails) throws Exception {
		String filePath = ITrapReceiver.TDF_LOCATION + tdfDetails.getName();
		
		File file = new File (filePath);
		if ( !isInsideTrapFolder(file) ) {
			String excMsg = "The file " + tdfDetails.getName() + "could not be added";
			log.warn(excMsg);
			throw new Exception(excMsg);
		}
		// An existing file is left untouched and no error is raised. The file is only written here
		// and is not passed to CustomTrapManager.
		if ( !file.exists() ) {
			try {
				FileOutputStream fos = new FileOutputStream(filePath);
				try {
					fos.write(tdfDetails.getContents());
					fos.flush();
				} finally {
					fos.close();
				}
				log.info("Trap definition file saved:" + filePath);
			}
			catch (IOException e) {
				String excMsg = "The file " + tdfDetails.getName() + "could not be added";
				log.warn(excMsg);
				throw new Exception(excMsg);
			}
		}
	}
	
	public String addTrapDefinition(TrapDefinitionFileDetails newFileDetails) throws Exception {
		// When the folder cannot be created, nothing is written and no error is reported.
		if ( hasTrapFolder() ) {
			addTrapDefinitionFile(newFileDetails);
		} 
		return null;
	}
			
	public List<Object> deleteTrapDefinition(String fileName) throws Exception {
		List<Object> removeInfo = new ArrayList<Object>();
		String filePath = ITrapReceiver.TDF_LOCATION + fileName;
		File filemy = new File (filePath + ".my");
		File filemib = new File (filePath + ".mib");
		// The ".my" file takes precedence over ".mib". If neither exists inside the folder, an
		// empty list is returned and the deletion is still logged.
		if ( filemy.exists() && isInsideTrapFolder(filemy) ) {
			removeInfo = CustomTrapManager.getInstance().deleteCustomTrapDefinition(ITrapReceiver.TDF_LOCATION + fileName + ".my");
		}
		else if ( filemib.exists() && isInsideTrapFolder(filemib) ) {
			removeInfo = CustomTrapManager.getInstance().deleteCustomTrapDefinition(ITrapReceiver.TDF_LOCATION + fileName + ".mib");
		}
		log.info("Deleted trap definition:" + fileName);
		return removeInfo;
	}
	
	public List<String> updateMib(byte[] content, boolean isInternal) throws Exception {
		List<String> errMsgList = null;
		String fileName = "tempMibFile";
		String filePath = null;
		// The file name is fixed. If a file with that name already exists, the new content is not
		// written and the existing file is what gets parsed.
		if ( isInternal ) {
			filePath = getPluginDir() + File.separator + "mibs" + File.separator + fileName;
		}
		else {
			String baseDir = System.getProperties().getProperty("user.dir");
			filePath = baseDir + File.separator + ITrapReceiver.TDF_LOCATION + fileName;
		}
		File file = new File (filePath);
		if ( !file.exists() ) {
			try {
				FileOutputStream fos = new FileOutputStream(filePath);
				try {
					fos.write(content);
					fos.flush();
				} finally {
					fos.close();
				}
				log.info("Mib file saved:" + filePath);
			}
			catch (IOException e) {
				final StringBuilder warning = new StringBuilder(50);
				warning.append("Could not save the MIB file.");
				log.warn(warning.toString());
			}
		}
		try {
			errMsgList = CustomTrapManager.getInstance().updateMib(filePath, !isInternal);
		}
		catch ( Exception e ) {
			File trapdFile = new File(filePath);
			trapdFile.delete();
		}
		log.info("Update MIB file:" + filePath);
		return errMsgList;
	}
	
	/**
	 * Scans ./plugins for a name containing "ae.galdetor.arena.mib_". If several match, the last one
	 * in listing order wins, and File.listFiles gives no fixed order. An IOException gives "".
	 */
	private String getPluginDir()
	{
		File pluginsDir = new File("./plugins");
		File pluginFolder = null;
		File [] fileArray = pluginsDir.listFiles();
		for(int counter = 0; counter < fileArray.length; counter++)
		{
			String fileName = fileArray[counter].getName();
			// Any entry whose name contains the prefix matches, for example a folder name with a
			// version suffix.
			if(fileName.contains("ae.galdetor.arena.mib_"))
			{
				pluginFolder = fileArray[counter]; 
			}
		}
		try {
			return pluginFolder.getCanonicalPath().toString();
		} catch (IOException e) {
			log.error("cannot get plugin dir");
			e.printStackTrace();
		}
		return "";
	}
}
