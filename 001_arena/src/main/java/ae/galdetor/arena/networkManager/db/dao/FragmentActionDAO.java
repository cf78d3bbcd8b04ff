package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseFragmentActionDAO;

/**
 * @see ae.galdetor.arena.networkManager.db.dao.base.BaseFragmentActionDAO
 */
public class FragmentActionDAO extends BaseFragmentActionDAO {
}
