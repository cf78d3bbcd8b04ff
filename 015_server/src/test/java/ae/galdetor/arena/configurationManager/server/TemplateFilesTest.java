package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.ConfigCRUD;
import ae.galdetor.arena.configurationManager.event.template.AccessFragmentEvent;
import ae.galdetor.arena.configurationManager.event.template.AccessTemplateEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.element.FilePaginationManager;
import ae.galdetor.arena.configurationManager.server.manager.template.FragmentManager;
import ae.galdetor.arena.configurationManager.server.manager.template.TemplateManager;
import ae.galdetor.arena.networkManager.common.event.pagination.GetFilesPaginationEvent;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.FragmentDAO;
import ae.galdetor.arena.networkManager.db.model.Fragment;
import ae.galdetor.arena.networkManager.db.model.FragmentAction;
import ae.galdetor.arena.networkManager.db.model.Template;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Templates are listed, a fragment is created with its new actions, and the template page lists
 * the files of the template category (id 2, made at the database's start).
 */
class TemplateFilesTest {

	@BeforeAll
	static void start() throws Exception {
		new NetworkManagerDBStartup().start();
	}

	@Test
	@SuppressWarnings("unchecked")
	void templateListedFragmentCreatedAndTemplatePageListsItsFile() throws Exception {
		Template template = new Template();
		template.setName("zz-template");
		AccessTemplateEvent create = new AccessTemplateEvent();
		create.setAction(ConfigCRUD.Create);
		create.setTemplate(template);
		new TemplateManager().handleSynchronousEvent(create);
		AccessTemplateEvent list = new AccessTemplateEvent();
		list.setAction(ConfigCRUD.Retrieve);
		new TemplateManager().handleSynchronousEvent(list);
		assertTrue(((List<Template>) list.getResult()).contains(template));

		Fragment fragment = new Fragment();
		fragment.setName("zz-fragment");
		fragment.setTemplate(template);
		FragmentAction action = new FragmentAction();
		action.setName("hostname");
		fragment.setActions(new HashSet<FragmentAction>(Collections.singleton(action)));
		AccessFragmentEvent fragmentCreate = new AccessFragmentEvent();
		fragmentCreate.setAction(ConfigCRUD.Create);
		fragmentCreate.setFragment(fragment);
		new FragmentManager().handleSynchronousEvent(fragmentCreate);
		assertEquals(1, FragmentDAO.getInstance().loadFragment(fragment.getId()).getActions().size());

		CMFile file = new CMFile();
		file.setName("zz-template-file");
		file.setCategory(new CMCategory(2L));
		CMFileDAO.getInstance().save(file);
		CMFileHistory history = new CMFileHistory();
		history.setFile(file);
		history.setVersion("v1");
		CMFileHistoryDAO.getInstance().save(history);
		GetFilesPaginationEvent page = new GetFilesPaginationEvent();
		page.setType("template");
		page.setRowCount(10);
		page.setOrderColumnName("id");
		page.setOrderBy("desc");
		page.setSearchColumn("none");
		new FilePaginationManager().handleSynchronousEvent(page);
		assertEquals(file.getId(), ((CMFile) ((Object[]) ((List<?>) page.getResult()).get(0))[0]).getId());
	}
}
