/*
 * Reads, counts, updates and purges per-client wireless records (ApClient rows) through Hibernate
 * HQL, and creates monthly PostgreSQL child tables for them. Each public method puts its query
 * inside an anonymous TransactionRunnableFailHandler2 whose run(Session) builds, binds and runs
 * the query, then passes that handler to the inherited run(handler); most cast what run returns to
 * their own return type. Many queries select only rows with checkPoint = true, and updateTag
 * clears that flag on the given ids. The filtered search methods build HQL text from
 * caller-supplied column names, sort directions and id lists, so they first pass these through the
 * private check helpers near the end of the class, which throw before any query is created.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseApClientDAO;
import ae.galdetor.arena.networkManager.db.model.ApClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Some methods are synchronized on this instance, so two of them never overlap on the same DAO;
 * the others take no lock.
 */
public class ApClientDAO extends BaseApClientDAO {

  /**
   * Returns the earliest checkpoint row (ascending recordTime, first row only) for a client MAC
   * whose AP belongs to the controller with the given IP address, or null when nothing matches.
   */
  public synchronized ApClient getHistoryByMacLimit1(final String mac, final String ipAddress) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select clt from ApClient as clt where clt.clientMac = :mac and clt.ap.controller.ipaddress = :ip and clt.checkPoint = :cp order by clt.recordTime");
        query.setString("mac", mac);
        query.setString("ip", ipAddress);
        query.setBoolean("cp", true);
        // Limiting to one row keeps uniqueResult from throwing when several checkpoint rows match,
        // because uniqueResult fails if more than one row comes back.
        query.setMaxResults(1);
        return (ApClient)query.uniqueResult();
      }
    };
    return (ApClient)run(handler);
  }
  
  /**
   * Returns one page of rows recorded under one AP between sDate and eDate, both ends included by
   * BETWEEN. Rows are newest first, and rows with the same time are ordered by client MAC. Page
   * numbers start at zero.
   */
  public synchronized List<ApClient> getPeriodHistoriesByAp(final String apMac, final Date sDate, final Date eDate, final int pageNumber, final int pageSize) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select clt from ApClient as clt where clt.ap.macaddress = :ap AND clt.recordTime BETWEEN :startDate AND :endDate  ORDER BY clt.recordTime desc,clt.clientMac asc");
        query.setString("ap", apMac);
        query.setTimestamp("startDate",sDate);
        query.setTimestamp("endDate", eDate);
        // The offset is pageNumber * pageSize, so page 2 with size 20 skips 40 rows and returns
        // rows 41 to 60.
        query.setFirstResult(pageNumber * pageSize);
        query.setMaxResults(pageSize);
        return query.list();
      }
    };
    return (List)run(handler);
  }

  /**
   * Uses the same AP and time filter as getPeriodHistoriesByAp, so a caller can work out the page
   * count for that method; an HQL count yields a Long, which matches the cast.
   */
  public synchronized Long getPeriodHistoriesCountByAp(final String apMac, final Date sDate, final Date eDate) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select count(clt) from ApClient as clt where clt.ap.macaddress = :ap AND clt.recordTime BETWEEN :startDate AND :endDate ");
        query.setString("ap", apMac);
        query.setTimestamp("startDate",sDate);
        query.setTimestamp("endDate", eDate);
        return query.uniqueResult();
      }
    };
    return (Long)run(handler);
  }
  
  /**
   * Returns every checkpoint row under one AP, with no paging or ordering.
   */
  public synchronized List<ApClient> getLatestRecordByAp(final String apMac) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select clt from ApClient as clt where clt.ap.macaddress = :ap and clt.checkPoint = :cp");
        query.setString("ap", apMac);
        query.setBoolean("cp", true);
        return query.list();
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Count that matches getLatestRecordByAp, using the identical AP and checkpoint filter.
   */
  public synchronized Long getLatestRecordCountByAp(final String apMac) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select count(clt) from ApClient as clt where clt.ap.macaddress = :ap  and clt.checkPoint = :cp");
        query.setString("ap", apMac);
        query.setBoolean("cp", true);
        return query.uniqueResult();
      }
    };
    return (Long)run(handler);
  }

  /**
   * Runs a bulk HQL delete of every row whose recordTime is strictly before checkDate and returns
   * the number of rows deleted. Unlike the readers above, this method is not synchronized.
   */
  public int purge(final java.util.Date checkDate) {        
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("delete ApClient where recordTime < :checkDate");
        query.setTimestamp("checkDate", checkDate);
        return query.executeUpdate();
      }
    };
    return (Integer)run(handler);

  }
  /**
   * Ranks today's traffic. It returns one aggregated ApClient per client MAC and AP pair, summing
   * transmit and receive bytes since local midnight, sorted by total bytes with the largest first.
   * mac sets the scope: a controller MAC when isAC is true, an AP MAC when it is false, and every
   * AP when mac is null.
   */
  public List<ApClient> getTopRecord(final String mac, final Boolean isAC, final Integer recordLimit) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        // This is midnight today in the default time zone. The query keeps only rows strictly
        // after it, so a row stamped exactly 00:00:00.000 is left out.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Query query = null;
        if(mac != null) {
          // isAC is read, and unboxed, only when mac is non-null, so in that case it must not be
          // null.
          if(isAC) {
            // The select-new form calls an ApClient constructor with (client MAC, max netBiosName,
            // summed tx, summed rx, ap). max picks a single name per group when a client reported
            // several.
            query = session.createQuery("select new ApClient(client.clientMac, max(client.netBiosName), sum(client.transmitBytes), sum(client.receiveBytes), client.ap) from ApClient as client where client.ap.controller.macaddress = :mac and client.recordTime > :t group by client.clientMac, client.ap ORDER by sum(client.receiveBytes) + sum(client.transmitBytes) desc");
          }
          else {
            query = session.createQuery("select new ApClient(client.clientMac, max(client.netBiosName), sum(client.transmitBytes), sum(client.receiveBytes), client.ap) from ApClient as client where client.ap.macaddress = :mac and client.recordTime > :t group by client.clientMac, client.ap ORDER by sum(client.receiveBytes) + sum(client.transmitBytes) desc");
          }

          query.setString("mac", mac);
        }
        else {
          query = session.createQuery("select new ApClient(client.clientMac, max(client.netBiosName), sum(client.transmitBytes), sum(client.receiveBytes), client.ap) from ApClient as client WHERE client.recordTime > :t GROUP by client.clientMac, client.ap ORDER by sum(client.receiveBytes) + sum(client.transmitBytes) desc");
        }
        query.setTimestamp("t", today.getTime());
        // A recordLimit of zero or below returns every group. recordLimit itself must be non-null,
        // because intValue() is called on it.
        if(recordLimit.intValue() > 0) {
          query.setMaxResults(recordLimit);
        }
        List<ApClient> result = query.list();
        // Loads each row's AP while the session is still open, so callers can read getAp() after
        // run returns without a lazy-initialization failure.
        for(ApClient client : result) {
          Hibernate.initialize(client.getAp());
        }
        return result;
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Returns one page of checkpoint rows for all APs under a controller MAC. A null acMac skips the
   * query and returns an empty list rather than null.
   */
  public List<ApClient> getLatestAllClientByController(final String acMac, final int pageNumber, final int pageSize) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = null;
        List<ApClient> result = null;
        if(acMac != null) {        
          // acMac is matched against the controller's MAC address here, and rows are ordered by their own
          // traffic, largest first.
          query = session.createQuery("select client from ApClient as client where client.checkPoint = :cp AND client.ap.controller.macaddress = :mac  ORDER by client.receiveBytes + client.transmitBytes desc");
          query.setString("mac", acMac);
          query.setBoolean("cp", true);
          query.setFirstResult(pageNumber * pageSize);
          query.setMaxResults(pageSize);
          result = query.list();
        }
        
        if(result != null) {
          for(ApClient client : result) {
            Hibernate.initialize(client.getAp());
          }
          return result;
        }
        else {
          // Returning an empty list means callers need no null check.
          result = new ArrayList(1);
          return result;
        }
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Count that matches getLatestAllClientByController. A null acMac returns 0 without a query,
   * just as the list method returns an empty list.
   */
  public Long getLatestAllClientCountByController(final String acMac) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = null;
        if(acMac != null) {        
          query = session.createQuery("select count(client) from ApClient as client where client.checkPoint = :cp AND client.ap.controller.macaddress = :mac");
          query.setString("mac", acMac);
          query.setBoolean("cp", true);
          return query.uniqueResult();
        }
        else {
          return 0L;
        }
      }
    };
    return (Long)run(handler);
  }
  
  /**
   * Returns the history of one client MAC under a controller, oldest first, narrowed to a single
   * AP when apMac is non-null. A null acMac gives an empty list.
   */
  public List<ApClient> queryClientHisotryByController(final String acMac, final String clientMac, final String apMac, final Date sDate, final Date eDate, final int pageNumber, final int pageSize) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = null;
        List<ApClient> result = null;
        if(acMac != null) {
          if(apMac == null) {
            query = session.createQuery("select client from ApClient as client where client.ap.controller.macaddress = :mac AND client.clientMac = :clientMac AND client.recordTime BETWEEN :startDate AND :endDate ORDER by client.recordTime asc");
          }
          else {
            query = session.createQuery("select client from ApClient as client where client.ap.controller.macaddress = :mac AND client.clientMac = :clientMac AND client.ap.macaddress = :apMac AND client.recordTime BETWEEN :startDate AND :endDate ORDER by client.recordTime asc");
            // :apMac exists only in this variant's text, which is why it is bound inside this
            // branch; Hibernate rejects binding a parameter the query does not contain.
            query.setString("apMac",apMac);
          }
          query.setString("mac", acMac);
          query.setString("clientMac", clientMac);
          query.setTimestamp("startDate", sDate);
          query.setTimestamp("endDate", eDate);
          query.setFirstResult(pageNumber * pageSize);
          query.setMaxResults(pageSize);
          result = query.list();
        }
        
        if(result != null) {
          for(ApClient client : result) {
            Hibernate.initialize(client.getAp());
          }
          return result;
        }
        else {
          result = new ArrayList(1);
          return result;
        }
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Counts the rows matched by queryClientHisotryByController but takes no apMac, so it counts the
   * client's rows across every AP of the controller. A null acMac yields 0.
   */
  public Long queryClientHisotryCountByController(final String acMac, final String clientMac, final Date sDate, final Date eDate) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = null;
        if(acMac != null) {
          query = session.createQuery("select count(client) from ApClient as client where client.ap.controller.macaddress = :mac AND client.clientMac = :clientMac AND client.recordTime BETWEEN :startDate AND :endDate");
          query.setString("mac", acMac);
          query.setString("clientMac", clientMac);
          query.setTimestamp("startDate", sDate);
          query.setTimestamp("endDate", eDate);
          return query.uniqueResult();
        }
        else {
          return 0L;
        }       
      }
    };
    return (Long)run(handler);
  }
  
  /**
   * Returns the checkpoint rows of one client under a controller, limited to one AP when apMac is
   * given. Results are unpaged and have their APs initialized, as in the other list methods. A
   * null acMac yields an empty list.
   */
  public List<ApClient> queryLatestRecordController(final String acMac, final String clientMac, final String apMac) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = null;
        List<ApClient> result = null;
        if(acMac != null) {
          if(apMac == null) {
            query = session.createQuery("select client from ApClient as client where client.ap.controller.macaddress = :mac AND client.clientMac = :clientMac AND client.checkPoint = :cp");
          }
          else {
            query = session.createQuery("select client from ApClient as client where client.ap.controller.macaddress = :mac AND client.clientMac = :clientMac AND client.ap.macaddress = :apMac AND client.checkPoint = :cp");
            query.setString("apMac", apMac);
          }
          query.setString("mac", acMac);
          query.setString("clientMac", clientMac);
          query.setBoolean("cp", true);
          result = query.list();
        }
        
        if(result != null) {
          for(ApClient client : result) {
            Hibernate.initialize(client.getAp());
          }
          return result;
        }
        else {
          result = new ArrayList(1);
          return result;
        }       
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Counts the client's checkpoint rows on the controller's devices. Instead of following the
   * ap.controller path, it lists the controller's devices in a subquery over Device and matches on
   * their MAC addresses. A null acMac gives 0.
   */
  public Long queryLatestRecordCountController(final String acMac, final String clientMac) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = null;
        if(acMac != null) {
          query = session.createQuery("select count(client) from ApClient as client where client.ap.macaddress in (select d.macaddress from Device as d where d.controller.macaddress = :mac ) AND client.clientMac = :clientMac AND client.checkPoint = :cp");
          query.setString("mac", acMac);
          query.setString("clientMac", clientMac);
          query.setBoolean("cp", true);
          return query.uniqueResult();
        }
        else {
          return 0L;
        }
        
      }
    };
    return (Long)run(handler);
  }
  
  /**
   * Returns the checkpoint row for one client on one AP; note that the parameter order is (apMac,
   * clientMac). There is no order by, so when several rows match the database decides which one
   * comes back; when none match the result is null.
   */
  public ApClient getLastByClientAndAPMac(final String apMac, final String clientMac) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select clt from ApClient as clt where clt.clientMac = :mac and clt.ap.macaddress = :apMac and clt.checkPoint = :cp");
        query.setString("mac", clientMac);
        query.setString("apMac", apMac);
        query.setBoolean("cp", true);
        query.setMaxResults(1);
        return (ApClient)query.uniqueResult();
      }
    };
    return (ApClient)run(handler);
  }
  
  /**
   * Counts rows for the client-information table. If either date is the epoch (getTime() == 0), it
   * counts current checkpoint rows and ignores the dates; otherwise it counts rows whose
   * recordTime lies in the range. Both dates must be non-null.
   */
  public synchronized Long getClientInformationCount (final Date startDate, final Date endDate, final String queryDeviceIdStr, final String searchColumn, final String searchContent) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        checkSearchColumn(searchColumn);
        checkIdList(queryDeviceIdStr);
        boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
        String mainQuery = ""; 
        
        if(getLastData) {
          mainQuery = "select count(a) from ApClient as a where a.checkPoint = :cp ";
        }
        else {
          String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
          mainQuery = "select count(a) from ApClient as a " + queryTimeRange;
        }
                
        // searchColumn "none" turns off text search. Any other value, already checked as a
        // property path, is matched as a case-insensitive substring: searchContent "ab" is bound
        // as "%ab%" and matches "xABy".
        String querySearchContent = (searchColumn.equals("none"))? "" : "and Upper(a."+searchColumn+") like Upper(:searchContent) ";
        
        // An empty id string skips the device filter. Otherwise the checked comma-separated ids go
        // straight into an IN list, so "3,7" gives "a.ap.id in (3,7)".
        String queryGroupDevice = (queryDeviceIdStr.equals(""))?
          "" : "and a.ap.id in ("+queryDeviceIdStr+")";
          
        // Both forms of the main query end in a WHERE condition, which is why every piece appended
        // here starts with "and". The fixed filters keep only rows whose AP has a controller and
        // whose AP type is 'Access Point'.
        Query query = session.createQuery(mainQuery +
          "and a.ap.controller != null " +
          "and a.ap.type = 'Access Point' " +
          querySearchContent +
          queryGroupDevice);
        
        // Binds only the parameters that appear in the chosen query text; binding the other pair
        // would fail.
        if(getLastData) {
          query.setBoolean("cp", true);
        }
        else {
          query.setTimestamp("startDate", startDate);
          query.setTimestamp("endDate", endDate);
        }
        
        if(!querySearchContent.equals("")) {
          query.setString("searchContent", "%"+searchContent+"%");
        }
        
        // Reading the count through Number avoids depending on the exact numeric type the count
        // query returns.
        Long result = ((Number)query.uniqueResult()).longValue();
        
        return result;
      }
    };
    return (Long)run(handler);
  }
  
  /**
   * Returns one page of rows using the same filters as getClientInformationCount, sorted by a
   * property the caller chooses. column must be a dotted property name, and method must be empty
   * or asc or desc in any case; both are concatenated into the order by clause only after they
   * pass the checks.
   */
  public synchronized List<ApClient> getClientInformationByPage (final Date startDate, final Date endDate, final int pageNumber, final int pageSize, final String column, final String method, final String queryDeviceIdStr, final String searchColumn, final String searchContent) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        checkSearchColumn(searchColumn);
        checkIdList(queryDeviceIdStr);
        checkPropertyPath(column);
        checkSortOrder(method);
        boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
        String mainQuery = ""; 
        
        if(getLastData) {
          mainQuery = "select a from ApClient as a where a.checkPoint = :cp ";
        }
        else {
          String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
          mainQuery = "select a from ApClient as a " + queryTimeRange;
        }
                
        String querySearchContent = (searchColumn.equals("none"))? "" : "and Upper(a."+searchColumn+") like Upper(:searchContent) ";
        
        String queryGroupDevice = (queryDeviceIdStr.equals(""))?
          "" : "and a.ap.id in ("+queryDeviceIdStr+")";
          
        Query query = session.createQuery(mainQuery +
          "and a.ap.controller != null " +
          "and a.ap.type = 'Access Point' " +
          querySearchContent +
          queryGroupDevice +
          "order by a." + column +
          " "+method);
        
        if(getLastData) {
          query.setBoolean("cp", true);
        }
        else {
          query.setTimestamp("startDate", startDate);
          query.setTimestamp("endDate", endDate);
        }
        
        if(!querySearchContent.equals("")) {
          query.setString("searchContent", "%"+searchContent+"%");
        }
        // Paging starts at zero, as in the other paged methods: pageNumber 1 with pageSize 50
        // starts at row 51.
        query.setFirstResult(pageNumber * pageSize);
        query.setMaxResults(pageSize);
        List<ApClient> result = query.list();
        // Initializes the APs before the session closes, so callers can read them afterwards.
        for(ApClient ap : result) {
          Hibernate.initialize(ap.getAp());
        }       
        
        return result;
      }
    };
    return (List)run(handler);
  }

  /**
   * Counts current checkpoint rows per radioInterface; each element is Object[]{value, count}.
   * count(x) skips nulls, so a null group shows a count of 0.
   */
  public synchronized List<Object[]> getClientRadioCount() {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select a.radioInterface, count(a.radioInterface) from ApClient as a where a.checkPoint = :cp group by a.radioInterface");
        query.setBoolean("cp", true);
        return query.list();
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Same per-value count of checkpoint rows, grouped by authenticationType.
   */
  public synchronized List<Object[]> getClientAuthTypeCount() {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select a.authenticationType, count(a.authenticationType) from ApClient as a where a.checkPoint = :cp group by a.authenticationType");
        query.setBoolean("cp", true);
        return query.list();
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Same per-value count of checkpoint rows, grouped by connectType.
   */
  public synchronized List<Object[]> getClientLinkTypeCount() {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select a.connectType, count(a.connectType) from ApClient as a where a.checkPoint = :cp group by a.connectType");
        query.setBoolean("cp", true);
        return query.list();
      }
    };
    return (List)run(handler);
  }
  
  /**
   * Despite its name, sets clientIP on every checkpoint row of the MAC whatever its current IP
   * value, and discards the updated-row count.
   */
  public synchronized void setClientIpWithEmptyIp(final String clientMac, final String clientIp) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("update ApClient as a set a.clientIP = :clientIp where a.checkPoint = :cp and a.clientMac = :clientMac");
        query.setString("clientMac", clientMac);
        query.setString("clientIp", clientIp);
        query.setBoolean("cp", true);
        return query.executeUpdate();
      }
    };
    run(handler);
  }
  
  /**
   * Counts current checkpoint rows for the client list, with an optional filter. For numeric
   * columns searchKeywords takes the form operator_value, e.g. "moreEqual_50"; other columns use a
   * case-insensitive substring match.
   */
  public Long getClientInformationCountByCondition(final String queryDeviceIdStr, final String searchColumn, final String searchKeywords) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
        @Override
        public Object run(Session session) throws Exception {
        checkSearchColumn(searchColumn);
        checkIdList(queryDeviceIdStr);
        String[] digitalColumn = { "txDataRate", "txUtil", "rxUtil", "linkTime", "receiveBytes", "transmitBytes", "channel" };
        String searchDigitalColumn = "";
        Long digitalValue = null;
        Double doubleValue = null;
        
        // searchDigitalColumn stays empty unless searchColumn is one of the numeric names; that is
        // what sends the search to the comparison branch below.
        for(String column:digitalColumn) {
          if(column.equals(searchColumn)) {
              searchDigitalColumn = column;
          }
        }
        
        String mainQuery = "select count(a) from ApClient as a where a.checkPoint = :latest ";
        
        String querySearchKeywords = "";        
          if(searchColumn.equals("none")) {
             querySearchKeywords = "";
          }
          else if(!searchDigitalColumn.equals("")) {
              // "moreEqual_50" splits into ["moreEqual", "50"]. A keyword with no "_" leaves only
              // one element, and reading searchItems[1] then throws
              // ArrayIndexOutOfBoundsException.
              String[] searchItems = searchKeywords.split("_");
              
              String operator = "";
              if(searchItems[0].equals("equal")) {
                operator = " = ";
              }
              else if(searchItems[0].equals("moreEqual")) {
                operator = " >= ";
              }
              else if(searchItems[0].equals("more")) {
                operator = " > ";
              }
              else if(searchItems[0].equals("lessEqual")) {
                  operator = " <= ";
              }
              else {
                operator = " < ";
              }
              
              // txUtil and rxUtil are cast to double inside the query before comparison, and the
              // search value is bound as a double.
              if(searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
                doubleValue = Double.parseDouble( searchItems[1] );
                querySearchKeywords = "and cast( a."+searchDigitalColumn+" as double)"+operator+":searchKeywords ";
              }              
              else if(searchColumn.equals("txDataRate")) {
                doubleValue = Double.parseDouble( searchItems[1] );
                querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
              }
              else {
                // The remaining numeric columns parse the value as a double and truncate it toward
                // zero into a long, so "12.9" compares against 12 and "-0.5" against 0.
                digitalValue = (long)Double.parseDouble( searchItems[1] );
                querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
              }
          }
          else {
              querySearchKeywords = "and Upper(a."+searchColumn+") like Upper(:searchKeywords) ";
          }
                    
        String queryGroupDevice = (queryDeviceIdStr.equals(""))?
          "" : "and a.ap.id in ("+queryDeviceIdStr+")";          
        
            Query query = session.createQuery(mainQuery +
              "and a.ap.controller != null " +
              "and a.ap.type = 'Access Point' " +
              querySearchKeywords +
              queryGroupDevice);
            query.setBoolean("latest", true);            
            
            // Binding follows the same three-way split used to build the text: a string pattern
            // for text columns, a double for txDataRate, txUtil and rxUtil, and a long for the
            // rest.
            if(!querySearchKeywords.equals("")) {
                if(searchDigitalColumn.equals("")) {
                    query.setString("searchKeywords", "%"+searchKeywords+"%");
                }
                else {
                    if(searchColumn.equals("txDataRate") || searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
                        query.setDouble("searchKeywords", doubleValue);
                    }
                    else {
                        query.setLong("searchKeywords", digitalValue);
                    }
                }
            }
            
            Long result = ((Number)query.uniqueResult()).longValue();
            
            return result;
        }
        };
        return (Long)run(handler);
  }
  
  /**
   * Returns one page of current checkpoint rows with the same filters as
   * getClientInformationCountByCondition, adding orderings that depend on the column type.
   */
  public List<ApClient> getClientInformationByPagination(final String queryDeviceIdStr, final int page, final int rowCount, final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
        @Override
        public Object run(Session session) throws Exception {
        checkSearchColumn(searchColumn);
        checkIdList(queryDeviceIdStr);
        checkPropertyPath(orderColumnName);
        checkSortOrder(orderBy);
        String[] digitalColumn = { "txDataRate", "txUtil", "rxUtil", "linkTime", "receiveBytes", "transmitBytes", "channel" };
        String searchDigitalColumn = "";
        Long digitalValue = null;
        Double doubleValue = null;
        
        for(String column:digitalColumn) {
          if(column.equals(searchColumn)) {
              searchDigitalColumn = column;
          }
        }
        
        String mainQuery = "select a from ApClient as a where a.checkPoint = :latest ";
        
        String querySearchKeywords = "";        
        if(searchColumn.equals("none")) {
            querySearchKeywords = "";
        }
        else if(!searchDigitalColumn.equals("")) { // is digital column
            String[] searchItems = searchKeywords.split("_");
            
            String operator = "";
            if(searchItems[0].equals("equal")) {
              operator = " = ";
            }
            else if(searchItems[0].equals("moreEqual")) {
              operator = " >= ";
            }
            else if(searchItems[0].equals("more")) {
              operator = " > ";
            }
            else if(searchItems[0].equals("lessEqual")) {
                operator = " <= ";
            }
            else {
              operator = " < ";
            }
            
            if(searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
              doubleValue = Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and cast( a."+searchDigitalColumn+" as double)"+operator+":searchKeywords ";
            }              
            else if(searchColumn.equals("txDataRate")) {
              doubleValue = Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
            }
            else {
              digitalValue = (long)Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
            }
        }
        else {
            querySearchKeywords = "and Upper(a."+searchColumn+") like Upper(:searchKeywords) ";
        }
                  
        String queryGroupDevice = (queryDeviceIdStr.equals(""))?
          "" : "and a.ap.id in ("+queryDeviceIdStr+") ";
          
          String orderQuery = "";
        
        if(orderColumnName.equals("ap.ipaddress") || orderColumnName.equals("switchIpAddress") || orderColumnName.equals("clientIP") || orderColumnName.equals("clientIPv6") || orderColumnName.equals("ap.controller.ipaddress") ) {
              orderQuery = "order by inet(a."+orderColumnName+") "+orderBy;
          }
        else if(orderColumnName.equals("txUtil") || orderColumnName.equals("rxUtil")) {
              orderQuery = "order by cast(a."+orderColumnName+" as double) "+orderBy;
          }
        else {
          orderQuery = "order by a." + orderColumnName +
          " "+orderBy;
        }
          
         Query query = session.createQuery(mainQuery +
           "and a.ap.controller != null " +
           "and a.ap.type = 'Access Point' " +
           querySearchKeywords +
           queryGroupDevice +
           orderQuery);
         query.setBoolean("latest", true);
        
        if(!querySearchKeywords.equals("")) {
            if(searchDigitalColumn.equals("")) {
                query.setString("searchKeywords", "%"+searchKeywords+"%");
            }
            else {
                if(searchColumn.equals("txDataRate") || searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
                    query.setDouble("searchKeywords", doubleValue);
                }
                else {
                    query.setLong("searchKeywords", digitalValue);
                }
            }
        }
  
        // page = 0 and rowCount = 0 together turn off paging and return every match; page 0 with a
        // nonzero rowCount returns the first page.
        if(!(page == 0 && rowCount == 0)) {
            query.setFirstResult(page * rowCount);
            query.setMaxResults(rowCount);
        }
          
          List<ApClient> result = query.list();
          for(ApClient ap : result) {
            Hibernate.initialize(ap.getAp());
          }
          
          return result;
        }
    };
    return (List)run(handler);
  }

  /**
   * Count for the configuration view. It works like getClientInformationCountByCondition, but the
   * device id list is always part of the main query and the controller and AP-type filters are
   * absent. An epoch start or end date selects checkpoint rows; otherwise the date range applies.
   */
  public Long getClientInformationCountByConditionForConfig(final java.util.Date startDate, final java.util.Date endDate, final String deviceIdStr, final String searchColumn, final String searchKeywords) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
        @Override
        public Object run(Session session) throws Exception {
        checkSearchColumn(searchColumn);
        checkIdList(deviceIdStr);
        String[] digitalColumn = { "txDataRate", "txUtil", "rxUtil", "linkTime", "receiveBytes", "transmitBytes", "channel" };
        String searchDigitalColumn = "";
        Long digitalValue = null;
        Double doubleValue = null;
        
        for(String column:digitalColumn) {
          if(column.equals(searchColumn)) {
              searchDigitalColumn = column;
          }
        }
        
        boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
        String mainQuery = "";
        
        if(getLastData) {
            // deviceIdStr goes into the IN list with no empty check in this method, so callers
            // pass at least one id.
            mainQuery = "select count(a) from ApClient as a where a.checkPoint = :cp and a.ap.id in ( "+deviceIdStr+" ) ";
        }
        else {
            mainQuery = "select count(a) from ApClient as a where a.ap.id in ("+deviceIdStr+") and ( a.recordTime between :startDate and :endDate ) ";
        }
        
        String querySearchKeywords = "";        
        if(searchColumn.equals("none")) {
            querySearchKeywords = "";
        }
        else if(!searchDigitalColumn.equals("")) {
            String[] searchItems = searchKeywords.split("_");
            
            String operator = "";
            if(searchItems[0].equals("equal")) {
              operator = " = ";
            }
            else if(searchItems[0].equals("moreEqual")) {
              operator = " >= ";
            }
            else if(searchItems[0].equals("more")) {
              operator = " > ";
            }
            else if(searchItems[0].equals("lessEqual")) {
                operator = " <= ";
            }
            else {
              operator = " < ";
            }
            
            if(searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
              doubleValue = Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and cast( a."+searchDigitalColumn+" as double)"+operator+":searchKeywords ";
            }              
            else if(searchColumn.equals("txDataRate")) {
              doubleValue = Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
            }
            else {
              digitalValue = (long)Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
            }
        }
        else {
            querySearchKeywords = "and Upper(a."+searchColumn+") like Upper(:searchKeywords) ";
        }
          
          // The search filter follows the main query directly, which already ends in a WHERE
          // condition.
          Query query = session.createQuery(mainQuery + querySearchKeywords);
          if(getLastData) {
            query.setBoolean("cp", true);
          }
          else {
            query.setTimestamp("startDate", startDate);
              query.setTimestamp("endDate", endDate);
          }
             
             if(!querySearchKeywords.equals("")) {
                 if(searchDigitalColumn.equals("")) {
                     query.setString("searchKeywords", "%"+searchKeywords+"%");
                 }
                 else {
                     if(searchColumn.equals("txDataRate") || searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
                         query.setDouble("searchKeywords", doubleValue);
                     }
                     else {
                         query.setLong("searchKeywords", digitalValue);
                     }
                 }
             }
          
           Long result = ((Number)query.uniqueResult()).longValue();
            
            return result;
        }
        };
        return (Long)run(handler);
  }
  
  /**
   * Paged list that matches getClientInformationCountByConditionForConfig, with the same date,
   * device and search handling; paging is always applied here.
   */
  public List<ApClient> getClientInformationByPaginationForConfig(final java.util.Date startDate, final java.util.Date endDate, final String deviceIdStr, final int page, final int rowCount, final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
        @Override
        public Object run(Session session) throws Exception {
        checkSearchColumn(searchColumn);
        checkIdList(deviceIdStr);
        checkPropertyPath(orderColumnName);
        checkSortOrder(orderBy);
        
        String[] digitalColumn = { "txDataRate", "txUtil", "rxUtil", "linkTime", "receiveBytes", "transmitBytes", "channel" };
        String searchDigitalColumn = "";
        Long digitalValue = null;
        Double doubleValue = null;
        
        for(String column:digitalColumn) {
          if(column.equals(searchColumn)) {
              searchDigitalColumn = column;
          }
        }
        
        boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
        String mainQuery = "";
        if(getLastData) {
            mainQuery = "select a from ApClient as a where a.checkPoint = :cp and a.ap.id in ( "+deviceIdStr+" )";
        }
        else {
            mainQuery = "select a from ApClient as a where a.ap.id in ("+deviceIdStr+") and ( a.recordTime between :startDate and :endDate ) ";
        }
        
        String querySearchKeywords = "";        
        if(searchColumn.equals("none")) {
            querySearchKeywords = "";
        }
        else if(!searchDigitalColumn.equals("")) {
            String[] searchItems = searchKeywords.split("_");
            
            String operator = "";
            if(searchItems[0].equals("equal")) {
              operator = " = ";
            }
            else if(searchItems[0].equals("moreEqual")) {
              operator = " >= ";
            }
            else if(searchItems[0].equals("more")) {
              operator = " > ";
            }
            else if(searchItems[0].equals("lessEqual")) {
                operator = " <= ";
            }
            else {
              operator = " < ";
            }
            
            if(searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
              doubleValue = Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and cast( a."+searchDigitalColumn+" as double)"+operator+":searchKeywords ";
            }              
            else if(searchColumn.equals("txDataRate")) {
              doubleValue = Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
            }
            else {
              digitalValue = (long)Double.parseDouble( searchItems[1] );
              querySearchKeywords = "and a."+searchDigitalColumn+operator+":searchKeywords ";
            }
        }
        else {
            querySearchKeywords = "and Upper(a."+searchColumn+") like Upper(:searchKeywords) ";
        }        
        
            String orderQuery = "";
          
        
        // Uses the same inet and cast ordering as getClientInformationByPagination, except that
        // ap.controller.ipaddress is not in this list and so sorts by its plain value.
        if(orderColumnName.equals("ap.ipaddress") || orderColumnName.equals("switchIpAddress") || orderColumnName.equals("clientIP") || orderColumnName.equals("clientIPv6") ) {
              orderQuery = "order by inet(a."+orderColumnName+") "+orderBy;
          }
        else if(orderColumnName.equals("txUtil") || orderColumnName.equals("rxUtil")) {
              orderQuery = "order by cast(a."+orderColumnName+" as double) "+orderBy;
          }
        else {
          orderQuery = "order by a." + orderColumnName + " "+orderBy;
        }
          
          Query query = session.createQuery(mainQuery + querySearchKeywords + orderQuery);
          if(getLastData) {
            query.setBoolean("cp", true);
          }
          else {
            query.setTimestamp("startDate", startDate);
              query.setTimestamp("endDate", endDate);
          }
             
             if(!querySearchKeywords.equals("")) {
                 if(searchDigitalColumn.equals("")) {
                     query.setString("searchKeywords", "%"+searchKeywords+"%");
                 }
                 else {
                     if(searchColumn.equals("txDataRate") || searchColumn.equals("txUtil") || searchColumn.equals("rxUtil")) {
                         query.setDouble("searchKeywords", doubleValue);
                     }
                     else {
                         query.setLong("searchKeywords", digitalValue);
                     }
                 }
             }
          
          query.setFirstResult( page * rowCount );
          query.setMaxResults( rowCount );
            
            List<ApClient> result = query.list();
          for(ApClient ap : result) {
            Hibernate.initialize(ap.getAp());
          }
          
          return result;
        }
        };
        return (List)run(handler);
  }
  
  /**
   * Ensures partition tables exist for the current and next month. For each generated table name
   * it queries information_schema and runs the create script only when the count is zero, so
   * repeated calls do not recreate existing tables.
   */
  public void createApClientPartitionTable() {
        _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
          @Override
          public Object run(Session session) throws Exception {
            Map<String, String> queryMap = getQueryMap(getDateStringList());
            Set<String> set = queryMap.keySet();
            Iterator<String> it = set.iterator();
            
            Long result;
            while(it.hasNext()) {
              String key = it.next();
              Query query = session.createSQLQuery(
                  "select count(*) from information_schema.tables where table_schema='networkmanager' and table_name='" + key + "';"
                  );
              result = ((Number)query.uniqueResult()).longValue();
              if(result == 0) {
                // The map value holds several semicolon-separated statements (the table, five
                // indexes and an insert rule), which are sent in one executeUpdate call.
                query = session.createSQLQuery(queryMap.get(key));
                query.executeUpdate();
              }
            }
  
            return true;
          }
        };
        
        run(handler);
  }

  /**
   * Accepts one or more dot-separated identifiers such as "ap.controller.ipaddress". Spaces,
   * quotes, parentheses or a leading digit fail to match, so "clientIP desc" is rejected.
   */
  private static final Pattern PROPERTY_PATH = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*");

  /**
   * Throws IllegalArgumentException for a null or non-matching name before that name can be
   * concatenated into HQL.
   */
  private static void checkPropertyPath(String name) {
    if(name == null || !PROPERTY_PATH.matcher(name).matches()) {
      throw new IllegalArgumentException("Invalid property name: " + name);
    }
  }

  /**
   * null and "none" skip the check, since callers use "none" to mean no search.
   */
  private static void checkSearchColumn(String searchColumn) {
    if(searchColumn != null && !searchColumn.equals("none")) {
      checkPropertyPath(searchColumn);
    }
  }

  /**
   * Accepts null, blank, or asc or desc in any case with surrounding spaces; blank leaves the
   * database's default ascending order.
   */
  private static void checkSortOrder(String order) {
    String value = (order == null) ? "" : order.trim();
    if(!(value.isEmpty() || value.equalsIgnoreCase("asc") || value.equalsIgnoreCase("desc"))) {
      throw new IllegalArgumentException("Invalid sort order: " + order);
    }
  }

  /**
   * A null or blank list means no device filter and passes. Otherwise each comma-separated piece
   * must parse as a long after trimming, or Long.parseLong throws NumberFormatException: "1, 2,3"
   * passes, while "1,,2" and "1;2" fail.
   */
  private static void checkIdList(String ids) {
    if(ids == null || ids.trim().isEmpty()) {
      return;
    }
    for(String id : ids.split(",")) {
      Long.parseLong(id.trim());
    }
  }

  /**
   * Returns yyyyMM strings for this month and the two after it, in that order. Calendar.add clamps
   * the day when needed (day 31 into a 30-day month), which has no effect on the yyyyMM output.
   */
  private List<String> getDateStringList() {
    List<String> stringList = new ArrayList<String>();

    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date());
    
    Date thisMonth = cal.getTime();
    
    cal.add(Calendar.MONTH, 1);
    Date nextMonth = cal.getTime();
    
    cal.add(Calendar.MONTH, 1);
    Date month3 = cal.getTime();
    
    SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
    
    stringList.add(format.format(thisMonth));
    stringList.add(format.format(nextMonth));
    stringList.add(format.format(month3));
    
    return stringList;
  }

  /**
   * Builds one entry per pair of consecutive months, so three month strings give two tables. Month
   * M gets a child table covering M-01 00:00:00 up to, but not including, the first day of the
   * next month. Each key is the table name that createApClientPartitionTable looks up.
   */
  private Map<String, String> getQueryMap(List<String> dateStringArray) {
    Map<String, String> queryMap = new HashMap<String, String>();

    for(int i = 0; i < dateStringArray.size()-1;  i++) {
      String date = dateStringArray.get(i);
      String startTargetDate = dateStringArray.get(i) + "01";
      String endTargetDate = dateStringArray.get(i+1) + "01";
      
      // The CHECK constraint together with INHERITS makes the child a PostgreSQL inheritance
      // partition of nt_ap_client, so queries against the parent also read the child's rows.
      String query = "CREATE TABLE networkManager.nt_ap_client_" + date + " ( " +
        "CHECK ( " + 
        "nf_record_time >= '" + startTargetDate + " 00:00:00' " +
        "AND nf_record_time < '" + endTargetDate + " 00:00:00'" +
        ") ) INHERITS (networkManager.nt_ap_client);";
      query += "CREATE INDEX nt_ap_client_" + date + "_recordTime ON networkManager.nt_ap_client_" + date + "(nf_record_time);";
      query += "CREATE INDEX nt_ap_client_" + date + "_ID ON networkManager.nt_ap_client_" + date + "(id);";
      query += "CREATE INDEX nt_ap_client_" + date + "_FID ON networkManager.nt_ap_client_" + date + "(nf_ap);";
      query += "CREATE INDEX nt_ap_client_" + date + "_MAC ON networkManager.nt_ap_client_" + date + "(nf_client_mac);";
      query += "CREATE INDEX nt_ap_client_" + date + "_CHECK ON networkManager.nt_ap_client_" + date + "(nf_check_point);";
      // The rule redirects inserts on the parent whose nf_record_time falls within the month into
      // the child table, so the parent itself does not store those rows.
      query += "CREATE RULE insert_nt_ap_client_" + date + " AS ON INSERT TO networkManager.nt_ap_client " +
        "WHERE ( " + 
        "nf_record_time >= '" + startTargetDate + " 00:00:00' " +
        "AND nf_record_time < '" + endTargetDate + " 00:00:00'" +
        " ) DO INSTEAD INSERT INTO networkManager.nt_ap_client_" + date + " VALUES ( NEW.* );";
      
      queryMap.put("nt_ap_client_"+date, query);
    }

    return queryMap;

  }

  /**
   * Returns the checkpoint rows for a controller picked by its database id rather than its MAC;
   * APs are not initialized here.
   */
  public List<ApClient> getLatestClientByAC(final Long acId) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        Query query = session.createQuery("select clt from ApClient as clt where clt.ap.controller.id = :id and clt.checkPoint = :cp ");
        query.setLong("id", acId);
        query.setBoolean("cp", true);
          return query.list();
      }
    };
    return (List)run(handler);  
  }

  /**
   * Clears checkPoint on the listed rows, which removes them from every checkPoint = true query in
   * this class, and returns the number of rows updated. The ids are Long values, so [4, 9] becomes
   * "in (4, 9)".
   */
  public Integer updateTag(final List<Long> recordIds) {
    _RootDAO.TransactionRunnableFailHandler2 handler = new _RootDAO.TransactionRunnableFailHandler2() {
      @Override
      public Object run(Session session) throws Exception {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for(Long dId : recordIds) {
          // i++ > 0 is false only on the first pass, so a separator goes before every id except
          // the first.
          if (i++ > 0) {
            builder.append(", ");
          }

          builder.append(dId.toString());
        }

        Query query = session.createQuery(
            "update ApClient as a set checkPoint = :cp where a.id in ("
            + builder.toString() + ")"
            );

        query.setBoolean("cp", false);
        return query.executeUpdate();
      }
    };

    return (Integer)run(handler);
  }
}
