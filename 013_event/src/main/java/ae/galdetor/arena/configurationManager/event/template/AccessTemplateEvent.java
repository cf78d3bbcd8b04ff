package ae.galdetor.arena.configurationManager.event.template;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.networkManager.db.model.Template;
import java.util.List;

public class AccessTemplateEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ConfigCRUD action;
	private List<Long> ids;
	private Template template;

	public ConfigCRUD getAction() {
		return action;
	}

	public void setAction(ConfigCRUD action) {
		this.action = action;
	}

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}
}
