/*
 * Runs database work given as a TransactionRunnable, either directly on a session the caller
 * supplied or inside a new transaction on a freshly opened session.
 * TransactionRunnableFailHandler2 carries that optional session and keeps the failure passed to
 * onFail. The protected run picks the path, then commits, or logs and rolls back. It reports
 * failures and closes only sessions it opened; the public run turns a recorded failure into
 * UnavailableDataException.
 */
package ae.galdetor.arena.configurationManager.db.hbm.dao;

import ae.galdetor.arena.db.exception.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base._BaseRootDAO;

import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public abstract class _RootDAO extends ae.galdetor.arena.networkManager.db.dao._RootDAO
{
	public _RootDAO()
	{
		super();
	}

	public _RootDAO(org.hibernate.Session session)
	{
		super();
	}

	@Override
	protected Session getSession(String configFile, boolean createNew)
	{
		// Both arguments are ignored and every call opens a new session, so whoever asks for one
		// must close it, as run does in its finally block.
		return getSessionFactory().openSession();
	}

	public interface TransactionFailHandler2
	{
		public void onFail(Throwable err);

		public void onFail(Session session);
	}

	public abstract class TransactionRunnableFailHandler2 extends _BaseRootDAO.TransactionRunnable implements
			TransactionFailHandler2
	{
		/**
		 * Last failure given to onFail; stays null while the work succeeds, and the public run
		 * checks it to decide whether to throw.
		 */
		private Throwable th;
		/**
		 * Caller's session; when set, run uses it as is, without a transaction of its own.
		 */
		private Session session;

		public TransactionRunnableFailHandler2()
		{
			super();
		}

		public TransactionRunnableFailHandler2(Session session)
		{
			super();
			this.session = session;
		}

		public void onFail(Throwable _th)
		{
			th = _th;
		}

		public void onFail(Session session)
		{

		}

		public Throwable getThrowable()
		{
			return th;
		}

		public Session getSession()
		{
			return session;
		}
	}

	@SuppressWarnings("unused")
	protected Object run(_BaseRootDAO.TransactionRunnable r)
	{
		Transaction tx = null;
		Session session = null;
		if (r instanceof TransactionRunnableFailHandler2)
		{			
			// On a supplied session the work runs with no begin, commit, rollback or close here;
			// the caller keeps control of that session.
			if ((session = ((TransactionRunnableFailHandler2) r).getSession()) != null)
			{
				try
				{
					return r.run(session);
				}
				catch (Exception e)
				{
					Throwable err = null;
					try
					{
						((TransactionRunnableFailHandler2) r).onFail(e);
					}
					catch (Throwable _err)
					{
						handleError(_err);
					}
					err = e;
					throwException(err);
					return null;
				}
			}
		}

		try
		{
			session = getSession();
			tx = session.beginTransaction();
			Object obj = r.run(session);
			tx.commit();
			return obj;
		}
		catch (Throwable sqle)
		{
			// Besides the error itself, the next exception chained on an underlying SQLException
			// is logged, since it can hold the database's own reason.
			if (DbPlugin.LOG.isErrorEnabled())
			{
				DbPlugin.LOG.error("Unable to process the operation", sqle);
				if (sqle instanceof HibernateException)
				{
					HibernateException hibe = (HibernateException) sqle;
					if (hibe.getCause() instanceof SQLException)
					{
						SQLException sqe = (SQLException) hibe.getCause();
						if (sqe != null)
						{
							Throwable next = sqe.getNextException();
							if (next != null)
							{
								DbPlugin.LOG.error("reason ", next);
							}
						}
					}
				}
			}
			// tx is still null if opening the session or beginning failed; a failing rollback goes
			// to handleError so onFail still gets the original error.
			if (tx != null)
			{
				try
				{
					tx.rollback();
				}
				catch (HibernateException _re)
				{
					handleError(_re);
				}
			}
			Throwable err = null;
			if (r instanceof TransactionFailHandler2)
			{
				try
				{
					((TransactionFailHandler2) r).onFail(sqle);
				}
				catch (Throwable _err)
				{
					handleError(_err);
				}
			}
			err = sqle;
			throwException(err);
			return null;
		}
		finally
		{
			if (session != null && session.isOpen())
				session.close();
		}
	}
	
	public Object run(TransactionRunnableFailHandler2 r) throws UnavailableDataException
	{
		Object o = run((_BaseRootDAO.TransactionRunnable) r);
		// Even if the protected run returned normally, a failure recorded by onFail is rethrown
		// here.
		if (r.getThrowable() != null)
		{
			throw new UnavailableDataException(r.getThrowable());
		}
		return o;
	}
	
}
