/*
 * Persists AssetManagerDeviceGroup records through transactional handlers. It offers a batch save
 * that reuses one session for every group, a saveOrUpdate that runs with an
 * AssetManagerDeviceInterceptor attached, and a way to open a session on a caller's JDBC
 * connection.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAssetManagerDeviceGroupDAO;
import ae.galdetor.arena.networkManager.db.dao.interceptor.AssetManagerDeviceInterceptor;
import ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup;

import java.sql.Connection;
import java.util.List;

import org.hibernate.Session;

public class AssetManagerDeviceGroupDAO extends BaseAssetManagerDeviceGroupDAO {
	
	/**
	 * This method is used to save list of assetDeviceGroup
	 */
	public void saveDeviceGroupAssociations(final List<AssetManagerDeviceGroup> groups){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(final Session session) throws Exception {
		        for(AssetManagerDeviceGroup assetManagerDeviceGroup : groups){
		        	// Passing the handler's session makes every group in the list save through
		        	// that same session rather than each call running on its own.
		        	AssetManagerDeviceGroupDAO.getInstance().save(assetManagerDeviceGroup,session);
		        }
		        return null;
			}
		};
		run(handler);
	}
	
	@Override
	public void saveOrUpdate(final AssetManagerDeviceGroup assetManagerDeviceGroup) {
		// A new interceptor is created for each call and passed to run together with the handler.
		AssetManagerDeviceInterceptor interceptor = new AssetManagerDeviceInterceptor();
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(final Session session) throws Exception {
				session.saveOrUpdate(assetManagerDeviceGroup);
				return null;
			}
		};
		run(handler, interceptor);
	}
	
	/**
	 * This method is used to return the session from session factory
	 */
	public Session getSession(final Connection connection){
		// Opens a new session bound to the given connection; nothing here closes it, so the caller
		// owns it.
		return getSessionFactory().openSession(connection);
	}

}
