/*
 * Dispatches data requests for syslog entries and syslog filters, reading and writing them through
 * the DAO singletons. Reads return the DAO's list, writes return "successful", and any failure is
 * logged and returned as the string "error", so callers must check the type of the result. Saved
 * syslog entries are broadcast one by one, while a filter update ends with one refresh event
 * carrying every stored filter.
 */
package ae.galdetor.arena.networkManager.server.dataManager.handler;

import ae.galdetor.arena.networkManager.common.dataManager.constants.DataManagerEnum;
import ae.galdetor.arena.networkManager.common.event.syslog.BroadcastSyslogEvent;
import ae.galdetor.arena.networkManager.common.event.syslog.RefreshSyslogFilterEvent;
import ae.galdetor.arena.networkManager.db.dao.SyslogDAO;
import ae.galdetor.arena.networkManager.db.dao.SyslogFilterDAO;
import ae.galdetor.arena.networkManager.db.dao.SyslogFilterRuleDAO;
import ae.galdetor.arena.networkManager.db.model.Syslog;
import ae.galdetor.arena.networkManager.db.model.SyslogFilter;
import ae.galdetor.arena.networkManager.db.model.SyslogFilterRule;
import ae.galdetor.arena.networkManager.server.dataManager.DataManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyslogDataHandler {

	/**
	 * The logger is created for DataManager's class, so these messages appear under that category.
	 */
	public static final Log LOG = LogFactory.getLog(DataManager.class);
	
	public Object handleEvent(DataManagerEnum action, Object parameter) {
		
		Object result = null;
		
		// Actions with no case here fall through and return null.
		switch(action){
			case GET_SYSLOG:
				try {
					result = SyslogDAO.getInstance().findAll();
				} catch (Throwable e) {
					LOG.error("Unable to get syslog from DB");
					result = "error";
				}
				break;
				
			case GET_SYSLOG_FILTER:
				try {
					result = SyslogFilterDAO.getInstance().findAll();
				} catch (Throwable e) {
					LOG.error("Unable to get syslog filter from DB");
					result = "error";
				}
				break;
				
			case SET_SYSLOG:
				// The parameter must be a List of Syslog; this cast is outside the try, so a wrong
				// type throws rather than returning "error".
				List<Syslog> logList = (List<Syslog>) parameter;
	            try{    		
	    			for(Syslog log : logList){
	    				// An entry counts as a duplicate when one with the same received date and
	    				// source is already stored. If a batch holds two such entries, the first
	    				// is saved and the second is then found and skipped.
	    				List<Syslog> targetList = SyslogDAO.getInstance().getSyslogByDateAndSource(log.getRecievedDate(), log.getSource());
	    				if(targetList == null || targetList.size() == 0){
	    					SyslogDAO.getInstance().save(log);
	    					// A failed broadcast only logs a warning; the entry stays saved and
	    					// the loop goes on.
	    					try{
	    						EventManager.getInstance().sendAsynchronousEvent(new BroadcastSyslogEvent(log));
	    					} catch(Exception e){
	    						LOG.warn("Unable update syslog UI content");
	    					}
	    				} 
	    			}
	            	result = "successful";
	            }catch(Throwable e){
	            	LOG.error("Unable to update syslog to DB");
	                result = "error";
	            }
				break;
			
			case SET_SYSLOG_FILTER:
				List<SyslogFilter> filterList = (List<SyslogFilter>) parameter;
	            try{    		
	            	Map<String, SyslogFilter> filterMap = SyslogFilterDAO.getInstance().getFilterMap();
	            	for(SyslogFilter filter : filterList){
	            		// Incoming filters are matched to stored ones by name only.
	            		SyslogFilter target = filterMap.get(filter.getName());
	            		
	            		if(target != null){
	            			target.setEnabled(filter.isEnabled());
	            			target.setMatchType(filter.isMatchType());
	            			
	            			SyslogFilterDAO.getInstance().update(target);
	            			
	            			// remove old rules first
	            			for(SyslogFilterRule rule : target.getSyslogFilterRules()){
	            				SyslogFilterRuleDAO.getInstance().delete(rule);
	            			}
	            			
	            			// Each new rule is pointed at the stored filter, not the incoming
	            			// copy, before it is saved.
	            			for(SyslogFilterRule rule : filter.getSyslogFilterRules()){
	            				rule.setSyslogFilter(target);
	            				SyslogFilterRuleDAO.getInstance().save(rule);
	            			}
	            			
	            			
	            		} else {
	            			// A filter with an unknown name is saved as given, and its rules keep
	            			// their own filter reference.
	            			SyslogFilterDAO.getInstance().save(filter);
	            			for(SyslogFilterRule rule : filter.getSyslogFilterRules()){
	            				SyslogFilterRuleDAO.getInstance().save(rule);
	            			}

	            		}
	            	}
	            	
	            	// All filters are reloaded after the writes so that the single refresh event
	            	// carries the stored state.
	            	List<SyslogFilter> allFilter = SyslogFilterDAO.getInstance().findAll();
	            	RefreshSyslogFilterEvent event = new RefreshSyslogFilterEvent(allFilter);
	            	EventManager.getInstance().sendAsynchronousEvent(event);
	            	
	            	result = "successful";
	            }catch(Throwable e){
	            	LOG.error("Unable to update syslog filter to DB");
	                result = "error";
	            }
				break;
		}
		return result;
	}
	
}
