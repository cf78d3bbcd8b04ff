/*
 * Queries and updates HMCategory rows through Hibernate. Each method wraps its HQL in an anonymous
 * TransactionRunnableFailHandler2, whose run body receives a Session, and casts the Object handed
 * back by the inherited run helper. Lookups by id or by name force-load the sub-category
 * collection and the parent category before the session is cleared and closed, so callers can read
 * both links on the returned object. updateIP and deviceExist treat categories of type 2 as keyed
 * by an IP string stored in the name field.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseHMCategoryDAO;
import ae.galdetor.arena.networkManager.db.model.HMCategory;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The Class HMCategoryDAO.
 */
public class HMCategoryDAO extends BaseHMCategoryDAO
{

    public Boolean hasChildren(final Long cateId)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
            {
                @Override
                public Object run(Session session) throws Exception
                {
                    // Counts the categories whose superCategory id equals cateId, so any count
                    // above zero means at least one child exists.
                    String q = "select count(*) from HMCategory as cate WHERE cate.superCategory.id = :id";
                    Query query = session.createQuery(q);
                    query.setLong("id", cateId);
                    Long counter = (Long) query.uniqueResult();
                    // The Long count is unboxed for the comparison; for example a count of 3 gives
                    // true and a count of 0 gives false.
                    if (counter > 0)
                    {
                        session.clear();
                        session.close();
                        return true;
                    }
                    return false;
                }
            };
        return (Boolean) run(handler);
    }

    public HMCategory getChildren(final Long id)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
            getSession())
            {
                @Override
                public Object run(Session session) throws Exception
                {
                    // Loads by primary key through the inherited get overload that takes the
                    // session; when nothing is found, initialization is skipped and null is
                    // returned.
                    HMCategory result = HMCategoryDAO.this.get(id.longValue(), session);

                    if (result != null)
                    {
                        // Initializing both links while the session is still open is what lets
                        // callers read them after session.close() below; otherwise a later access
                        // would hit an uninitialized lazy Hibernate proxy.
                        Hibernate.initialize(result.getSubCategories());
                        Hibernate.initialize(result.getSuperCategory());
                    }

                    session.clear();
                    session.close();

                    return result;
                }
            };
        return (HMCategory) run(handler);
    }

    public HMCategory getChildren(final String name)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
            getSession())
            {
                @Override
                public Object run(Session session) throws Exception
                {
                    Query query = session.createQuery("select cate from HMCategory as cate where cate.name = :name");
                    // Names are not treated as unique: limiting to one row keeps uniqueResult from
                    // failing when several categories share the name, and with no order by, which
                    // of them comes back is not fixed.
                    query.setMaxResults(1);
                    query.setString("name", name);
                    HMCategory result = (HMCategory) query.uniqueResult();

                    if (result != null)
                    {
                        Hibernate.initialize(result.getSubCategories());
                        Hibernate.initialize(result.getSuperCategory());
                    }

                    session.clear();
                    session.close();

                    return result;
                }
            };
        return (HMCategory) run(handler);
    }

    public void updateIP(final String oldIP, final String newIP)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
            {
                @Override
                public Object run(Session session) throws Exception
                {
                    // Any exception is rethrown so the transaction handler sees the failure. The
                    // method returns nothing, so callers do not see the row count.
                    try
                    {
                        // Only rows of type 2 whose name equals oldIP are renamed; executeUpdate's
                        // row count is what the handler returns.
                        Query q = session.createQuery(
                            "update HMCategory as cate set cate.name = :FIELD_NAME where cate.name = :IPADDRESS and cate.type = 2");
                        q.setString("IPADDRESS", oldIP);
                        assignFieldValue(q, "FIELD_NAME", newIP);
                        return q.executeUpdate();
                    }
                    catch (Exception e)
                    {
                        throw e;
                    }
                }
            };
        run(handler);
    }

    public Long deviceExist(final String deviceIP)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
            {
                @Override
                public Object run(Session session) throws Exception
                {
                    try
                    {
                        // Counts type-2 categories whose name equals deviceIP, so 0 means no such
                        // device category.
                        Query q = session.createQuery(
                            "select count(cate) from HMCategory as cate where cate.name = :IPADDRESS and cate.type = 2");
                        q.setString("IPADDRESS", deviceIP);
                        return q.uniqueResult();
                    }
                    catch (Exception e)
                    {
                        // A failed query yields -1 instead of an exception, letting callers tell a
                        // failure apart from a count of zero.
                        return -1L;
                    }
                }
            };
        return (Long) run(handler);
    }
}
