/*
 * Stores a new revision of a configuration file's content when it differs from a reference
 * history, and splits large content into data records of at most 3,000,000 bytes. Synchronous
 * requests use the history whose id is in the event as the reference, and server events use the
 * file's last history. Both then call the same saveContent, which creates a baseline history,
 * refreshes the date of the unchanged one, or creates a new reversion. For server events the
 * resulting history is written back into the event.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDataDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileData;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.SaveContentEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

import org.apache.commons.logging.Log;

public class SaveContentHandler extends ServerManager implements IServerEventManager{
	/**
	 * Chunk size in bytes for CMFileData records; content of exactly this length or longer is
	 * split.
	 */
	private static int MAX_CONTENT = 3000000;//3M
	private Log log = ServerLog.LOG;
	
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		SaveContentEvent saveEvent = (SaveContentEvent)event;
		CMFileHistory recentHistory = CMFileHistoryDAO.getInstance().getContent(saveEvent.getHistory().getId());
		saveContent(recentHistory,saveEvent.getFile(),saveEvent.getContent(),saveEvent.getUserId(),saveEvent.getVersion(),saveEvent.getFlag(),saveEvent.isNeedSave());
		return event;
	}

	public void handleServerEvent(ArenaEvent event) throws Exception {
		SaveContentEvent saveEvent = (SaveContentEvent)event;
		CMFileHistory lastHistory = CMFileHistoryDAO.getInstance().getLastHistory(saveEvent.getFile().getId(),true);
		CMFileHistory result = saveContent(lastHistory,saveEvent.getFile(),saveEvent.getContent(),saveEvent.getUserId(),saveEvent.getVersion(),saveEvent.getFlag(),saveEvent.isNeedSave());
		saveEvent.setResult(result);

	}
	
	private CMFileHistory saveContent(CMFileHistory oldHistory,CMFile file,byte[] newContent,Long userId,String version,Integer flag,boolean needSave) throws Exception{
		// Locking the handler instance serializes saves through it, so one request's comparison,
		// reversion generation and inserts finish before another request starts.
		synchronized (this) {
			// Without content there is nothing to store, so no history is saved and the compared
			// one is returned.
			if(newContent == null)
				return oldHistory;
			int compareResult = compareContent(oldHistory,newContent);
			// needSave forces a new reversion even for identical bytes, while a missing old
			// history keeps -1 so a baseline is still created.
			if(needSave && compareResult == 0)
				compareResult = 1;
			CMFileHistory newHistory = null;
			switch(compareResult){
				case -1:{//no other version exists
					if(log.isDebugEnabled())
						log.debug("---> no older version !!!!");
					newHistory = newHistoryObject(newHistory,file,userId);
					// With no earlier history the reversion is random: floor(random*8000) is
					// 0..7999, so the stored value lies in 100..8099.
					newHistory.setReversion((int)Math.floor(Math.random() * 8000) + 100);
					newHistory.setFlag(flag);
					newHistory.setBaseline(true);
					if(version != null)
						newHistory.setVersion(version);
					CMFileHistoryDAO.getInstance().save(newHistory);
					//get byte array for the new content and split it into 3M
					saveContent(newHistory,newContent);
					break;
				}
				case 0:{//no changes exist in the new content
					if(log.isDebugEnabled())
						log.debug("---> no change!");
					newHistory = oldHistory;
					//update date
					if(oldHistory.getId() != 0)
						CMFileHistoryDAO.getInstance().updateDate(oldHistory.getId());
					break;
				}
				case 1:{//older version exists, changes exist in the new content
					if(log.isDebugEnabled())
						log.debug("---> difference exists between save content and recent content!!");
					// The new reversion belongs to the old history's file rather than the event's
					// file, and its number comes from the DAO for that file.
					newHistory = newHistoryObject(newHistory,oldHistory.getFile(),userId);
					newHistory.setReversion(CMFileHistoryDAO.getInstance().generateLastReversion(oldHistory.getFile().getId()));
					newHistory.setFlag(flag);
					if(version != null)
						newHistory.setVersion(version);
					// The history is saved before its content, so each CMFileData record refers to
					// a stored history.
					CMFileHistoryDAO.getInstance().save(newHistory);
					//get byte array for the new content and split it into 3M
					saveContent(newHistory,newContent);
					break;
				}
			}
			return newHistory;
		}
	}
	
	/**
	 * saveContent never passes a null new content here.
	 */
	private int compareContent(CMFileHistory oldHistory,byte[] newContent){
		// Yields -1 with no old history, 0 when the stored bytes equal the new ones under
		// Arrays.equals, and 1 otherwise.
		if(oldHistory == null)
			return -1;
		if(newContent != null){
			return (Arrays.equals(oldHistory.getContents(),newContent))? 0 : 1;
		}
		return (newContent == null)? 1 : 0;
	}
	
	/**
	 * Builds an unsaved history stamped with the current time; the caller sets reversion, flag and
	 * version.
	 */
	private CMFileHistory newHistoryObject(CMFileHistory history,CMFile file,Long userId){
		history = new CMFileHistory();
		history.setFile(file);
		history.setDate(Calendar.getInstance().getTime());
		history.setUserId(userId);
		return history;
	}
	
	
	/**
	 * Example: 7,000,000 bytes gives times = 2 + 1 = 3, so records of 3,000,000, 3,000,000 and
	 * 1,000,000 bytes; 6,000,000 bytes gives exactly 2. Each record is saved and appended to the
	 * history's content list in order.
	 */
	private void saveContent(CMFileHistory history,byte[] content){
		if(content.length < MAX_CONTENT){//store as a single data record
			CMFileData data = new CMFileData();
			data.setHistory(history);
			data.setContent(content);
			CMFileDataDAO.getInstance().save(data);
			history.addToContentList(data);
		}else{//divide into multiple data records
			int times = content.length / MAX_CONTENT;
			times += ((content.length % MAX_CONTENT) == 0)? 0 : 1;
			ByteArrayInputStream bytes = new ByteArrayInputStream(content);
			try{
				for(int i = 0; i < times; i++){
					byte[] content1 = getNextContent(bytes,MAX_CONTENT);
					CMFileData data = new CMFileData();
					data.setContent(content1);
					data.setHistory(history);
					CMFileDataDAO.getInstance().save(data);
					history.addToContentList(data);
				}
			}finally{
				try{
					if(bytes != null)
						bytes.close();
				}catch(IOException e){}
			}
		}
	}
	
	/**
	 * A full read returns the buffer itself, and a shorter final read is copied into an array of
	 * exactly the bytes read.
	 */
	private byte[] getNextContent(ByteArrayInputStream bytes,int maxContent){
		byte[] result = new byte[maxContent];
		int length = bytes.read(result,0,maxContent);
		if(length == maxContent)
			return result;
		byte[] result1 = new byte[length];
		System.arraycopy(result,0,result1,0,length);
		return result1;
	}

}
