/*
 * Removes the stored data rows of one file history with a single bulk HQL delete.
 */
package ae.galdetor.arena.configurationManager.db.hbm.dao;

import ae.galdetor.arena.configurationManager.db.hbm.base.BaseCMFileDataDAO;

import org.hibernate.Query;
import org.hibernate.Session;

public class CMFileDataDAO extends BaseCMFileDataDAO
{
    /**
     * Deletes every CMFileData row whose history has the given id. Zero matches is not an error,
     * and the true/false result the body computes is not returned to the caller.
     */
    public void clearHistoryContent(final Long historyId)
    {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
        {
            public Object run(Session session) throws Exception
            {
                Query query = session.createQuery("delete CMFileData as data WHERE data.history.id = :id");
                query.setLong("id", historyId);

                int counter = query.executeUpdate();

                session.clear();
                session.close();

                if (counter > 0)
                    return true;
                else
                    return false;
            }
        };

        run(handler);
    }
}
