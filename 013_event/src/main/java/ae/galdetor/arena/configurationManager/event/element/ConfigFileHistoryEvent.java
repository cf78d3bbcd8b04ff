/*
 * Carries a CMFileHistory and its operation kind as a synchronous event, plus a history list that
 * starts empty. Unlike ConfigFileEvent it sets no timeout, so the superclass default applies.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;

import java.util.ArrayList;
import java.util.List;

public class ConfigFileHistoryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1521438425959513850L;
	private CMFileHistory element;
	private ConfigCRUD action;
	/**
	 * Empty rather than null until setHistoryList replaces it; passing null to that setter makes
	 * getHistoryList return null.
	 */
	private List<CMFileHistory> historyList = new ArrayList<CMFileHistory>();
	
	public ConfigFileHistoryEvent(){}
	
	public ConfigFileHistoryEvent(CMFileHistory element, ConfigCRUD action){
		setElement(element);
		setAction(action);
	}	
	
	public CMFileHistory getElement() {
		return element;
	}

	public void setElement(CMFileHistory element) {
		this.element = element;
	}

	public ConfigCRUD getAction() {
		return action;
	}

	public void setAction(ConfigCRUD action) {
		this.action = action;
	}

	public List<CMFileHistory> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(List<CMFileHistory> historyList) {
		this.historyList = historyList;
	}
	
}
