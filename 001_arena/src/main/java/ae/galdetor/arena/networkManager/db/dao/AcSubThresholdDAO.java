package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcSubThresholdDAO;
import ae.galdetor.arena.networkManager.db.model.AcSubThreshold;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcSubThresholdDAO extends BaseAcSubThresholdDAO
{

	public synchronized List<AcSubThreshold> getThresholdByControllerID(final Long controllerId)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select th from AcSubThreshold as th"
						+ " where th.ac.id = :id");
				query.setLong("id", controllerId);
				return query.list();
			}
		};
		return (List<AcSubThreshold>) run(handler);
	}

	public synchronized List<AcSubThreshold> getThresholdByMacAndType(final Long controllerId,
			final String mac, final String type)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select th from AcSubThreshold as th"
						+ " where th.ac.id = :id AND th.mac = :mac AND th.thresholdType like :type");
				query.setLong("id", controllerId);
				query.setString("mac", mac);
				query.setString("type", type);
				return query.list();
			}
		};
		return (List<AcSubThreshold>) run(handler);
	}

	/**
	 * Counts the sub thresholds of a controller that match the search condition.
	 *
	 * @param deviceId
	 * @param searchColumn
	 * @param searchKeywords-actually pair of operator_value
	 * @return -Long
	 */
	public Long getAcSpecThresholdCountByConditionForConfig(final long deviceId, final String searchColumn,
			final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				//This section has 2 categories..
				// Digital Column is compared with an operator, but String column 
				//just uses LIKE operation.
				String[] digitalColumn =
				{ "threshold", "severity" };

				String searchDigitalColumn = "";
				Integer digitalValue = null;

				//Find the Specified column..
				for (String column : digitalColumn)
				{
					if (column.equals(searchColumn))
						searchDigitalColumn = column;
				}

				String mainQuery = "select count(th) from AcSubThreshold as th "
						+ "where th.ac.id = :deviceId ";

				String querySearchKeywords = "";
				if (searchColumn.equals("none"))
				{
					querySearchKeywords = "";
				}
				else if (!searchDigitalColumn.equals("")) //"" means it is not a digital column.
				{
					String[] searchItems = searchKeywords.split("_"); //Split the search parameter by _ -name_value, e.g. more_0.
					//Map the operator name to the query operator.
					String operator = "";
					if (searchItems[0].equals("equal"))
						operator = " = ";
					else if (searchItems[0].equals("moreEqual"))
						operator = " >= ";
					else if (searchItems[0].equals("more"))
						operator = " > ";
					else if (searchItems[0].equals("lessEqual"))
						operator = " <= ";
					else
						operator = " < "; //Else fallback to lessThan
					digitalValue = (int) Double.parseDouble(searchItems[1]);
					querySearchKeywords = "and th." + searchDigitalColumn + operator + ":searchKeywords ";
				}
				else
				{
					if (!isHqlToken(searchColumn))
						throw new IllegalArgumentException("Invalid search column");
					querySearchKeywords = "and Upper(th." + searchColumn + ") like Upper(:searchKeywords) ";
				}

				Query query = session.createQuery(mainQuery + querySearchKeywords);

				query.setLong("deviceId", deviceId);

				if (!querySearchKeywords.equals(""))
				{
					if (!searchDigitalColumn.equals(""))
						query.setInteger("searchKeywords", digitalValue); //In case, it is a digital representation.
					else
						query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				return ((Number) query.uniqueResult()).longValue();
			}
		};
		return (Long) run(handler);
	}

	public List<AcSubThreshold> getAcSpecThresholdByPaginationForConfig(
			final long deviceId, final int page, final int rowCount,
			final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				//This section has 2 categories..
				// Digital Column is compared with an operator, but String column 
				//just uses LIKE operation.
				String[] digitalColumn =
				{ "threshold", "severity" };

				String searchDigitalColumn = "";
				Integer digitalValue = null;

				//Find the Specified column..
				for (String column : digitalColumn)
				{
					if (column.equals(searchColumn))
						searchDigitalColumn = column;
				}

				String mainQuery = "select th from AcSubThreshold as th "
						+ "where th.ac.id = :deviceId ";

				String querySearchKeywords = "";
				if (searchColumn.equals("none"))
				{
					querySearchKeywords = "";
				}
				else if (!searchDigitalColumn.equals("")) //"" means it is not a digital column.
				{
					String[] searchItems = searchKeywords.split("_"); //Split the search parameter by _ -name_value, e.g. more_0.
					//Map the operator name to the query operator.
					String operator = "";
					if (searchItems[0].equals("equal"))
						operator = " = ";
					else if (searchItems[0].equals("moreEqual"))
						operator = " >= ";
					else if (searchItems[0].equals("more"))
						operator = " > ";
					else if (searchItems[0].equals("lessEqual"))
						operator = " <= ";
					else
						operator = " < "; //Else fallback to lessThan

					digitalValue = (int) Double.parseDouble(searchItems[1]);
					querySearchKeywords = "and th." + searchDigitalColumn + operator + ":searchKeywords ";
				}
				else
				{
					if (!isHqlToken(searchColumn))
						throw new IllegalArgumentException("Invalid search column");
					querySearchKeywords = "and Upper(th." + searchColumn + ") like Upper(:searchKeywords) ";
				}

				if (!isHqlToken(orderColumnName))
					throw new IllegalArgumentException("Invalid order column");
				if (orderBy != null && !orderBy.matches("(?i)(asc|desc)?"))
					throw new IllegalArgumentException("Invalid order direction");
				final String direction = (orderBy == null) ? "" : orderBy;

				//Making the sorting string..
				String orderQuery = (orderColumnName.equals("ac.ipaddress"))
						? ("order by inet(th." + orderColumnName + ") " + direction)
						: ("order by th." + orderColumnName + " " + direction);

				Query query = session.createQuery(mainQuery + querySearchKeywords + orderQuery);

				query.setLong("deviceId", deviceId);

				if (!querySearchKeywords.equals(""))
				{
					if (!searchDigitalColumn.equals(""))
						query.setInteger("searchKeywords", digitalValue); //In case, it is a digital representation.
					else
						query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);

				List<AcSubThreshold> result = query.list();

				return result;
			}
		};
		return (List<AcSubThreshold>) run(handler);
	}

	private static boolean isHqlToken(String value)
	{
		return value != null && value.matches("[A-Za-z_][A-Za-z0-9_.]*");
	}
}
