package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseCustommappingactiondescriptorDAO;
import ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO class to implement custom mapping action descriptor DAO.
 */
public class CustommappingactiondescriptorDAO extends BaseCustommappingactiondescriptorDAO {

    /**
     * Get the list of custom mapping action descriptor(s).
     */
    public List<Custommappingactiondescriptor> getCustomMappingActionDescriptorsByUser(final Long userId) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(final Session session) throws Exception {
                Query query = session.createQuery("select cmad from Custommappingactiondescriptor as cmad "
                        + "where cmad.userId = :userId");
                query.setLong("userId", userId);
                return query.list();
            }
        };

        return (List<Custommappingactiondescriptor>) run(handler);
    }

    /**
     * Update a custom mapping action descriptor.
     */
    public boolean updateCustomMappingActionDescriptor(final Custommappingactiondescriptor old,
            final Custommappingactiondescriptor nwe) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(final Session session) throws Exception {
                try {
                    Query q =
                            session.createQuery("update Custommappingactiondescriptor as cmad "
                                    + "set cmad.label = :LABEL , " + "cmad.clazz = :CLAZZ , " + "cmad.userId = :USERID "
                                    + "where cmad.id = :ID");
                    q.setString("LABEL", nwe.getLabel());
                    q.setString("CLAZZ", nwe.getClazz());
                    q.setLong("USERID", nwe.getUserId());
                    q.setLong("ID", old.getId());
                    int result = q.executeUpdate();
                    if (result != 0) {
                        nwe.setId(old.getId());
                        nwe.setDevice(old.getDevice());
                    }
                    return result != 0;
                } catch (Exception e) {
                    DbPlugin.LOG.error("Error while update custom mapping action", e);
                }
                return false;
            }
        };
        return (Boolean) run(handler);
    }

    /**
     * Delete existing entry of a given custom mapping action descriptor.
     */
    @Override
    public void delete(final Custommappingactiondescriptor custommappingactiondescriptor) {
        super.delete(custommappingactiondescriptor);
        custommappingactiondescriptor.getDevice().deleteCustomMappingActionDescriptor(custommappingactiondescriptor);
    }

    /**
     * Retrieve the created custom mapping action descriptor based on the action label and device.
     *
     * @param label the action label
     * @param deviceId the id of the device
     * @return the retrieved custom mapping action descriptor.
     */
    public Custommappingactiondescriptor getMappingActionDescByLabel(final String label, final Long deviceId) {

        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                Query query =
                        session.createQuery("select customAction from Custommappingactiondescriptor as customAction "
                                + "where customAction.device.id = :DEVID And customAction.label = :LBLName");
                query.setString("LBLName", label);
                query.setLong("DEVID", deviceId);
                List<Custommappingactiondescriptor> result = query.list();
                if (result != null && result.size() > 0) {
                    return result.get(0);
                }
                return null;
            }
        };

        Custommappingactiondescriptor cd = (Custommappingactiondescriptor) run(handler);
        if (cd != null) {
            return cd;
        }
        return null;
    }

    /**
     * Store a mapping action descriptor in custom mapping action descriptor table & associate it with the device.
     *
     * @return the id of the stored descriptor, or null if it already exists or could not be saved
     */
    @Override
    public Long save(final Custommappingactiondescriptor custommappingactiondescriptor) {
        try {
            Custommappingactiondescriptor result =
                    getMappingActionDescByLabel(custommappingactiondescriptor.getLabel(),
                            custommappingactiondescriptor.getDevice().getId());
            if (result != null) {
                return null;
            }
            super.save(custommappingactiondescriptor);
            custommappingactiondescriptor.getDevice().addTocustommappingactiondescriptors(
                    custommappingactiondescriptor);
            return custommappingactiondescriptor.getId();
        } catch (Exception e) {
            DbPlugin.LOG.error("Unable to save the custom mapping description", e);
            return null;
        }
    }
}
