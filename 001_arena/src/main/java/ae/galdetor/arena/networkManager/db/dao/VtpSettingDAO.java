/*
 * Declares only an empty constructor, so everything comes from BaseVtpSettingDAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseVtpSettingDAO;

public class VtpSettingDAO extends BaseVtpSettingDAO  {

	public VtpSettingDAO(){
		
		
	}
	
}
