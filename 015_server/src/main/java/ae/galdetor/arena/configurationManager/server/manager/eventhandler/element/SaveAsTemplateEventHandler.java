/*
 * Copies an existing configuration history into a new template file. The file is saved, the source
 * history is reloaded with its content, a first history for the new file is built from it, and
 * each of the source's data rows is duplicated onto that new history. The saved file becomes the
 * event's result.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.element;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDataDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileData;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.SaveAsTemplateEvent;

import java.util.Date;

public class SaveAsTemplateEventHandler extends ServerManager
{

	/*
	 * 　@param event 
	 *          SaveAsTemplateEvent	 
	 */	
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception
	{
		SaveAsTemplateEvent templateEvent = (SaveAsTemplateEvent)event;
		CMFile file = templateEvent.getFile();
		CMFileHistory oldHistory = templateEvent.getHistory();
		// Saved first so the new history below points at a persisted file.
		CMFileDAO.getInstance().save(file);
		
		// load the old file history with its content
		oldHistory = CMFileHistoryDAO.getInstance().getContent(oldHistory.getId());
		
		//create new file history
		CMFileHistory newHistory = new CMFileHistory();
		newHistory.setVersion(oldHistory.getVersion());
		// The template starts its own history at reversion 1, whatever reversion the source had.
		newHistory.setReversion(1);
		newHistory.setFile(file);
		newHistory.setFlag(65536);
		newHistory.setUserId(templateEvent.getUserId());
		newHistory.setContent(oldHistory.getContents());
		newHistory.setDate(new Date());
		// The history is saved before the data loop because each copied data row references it.
		CMFileHistoryDAO.getInstance().save(newHistory);
		
		//copy old file data to new history
		for(CMFileData data : oldHistory.getContentList())
		{
			// Each row is a new record with only its content copied; an empty content list leaves
			// the new history with no data rows.
			CMFileData newData = new CMFileData();
			newData.setContent(data.getContent());
			newData.setHistory(newHistory);
			CMFileDataDAO.getInstance().save(newData);
			newHistory.addToContentList(newData);
		}
		
		templateEvent.setResult(file);	
		
		return event;
	}
}
