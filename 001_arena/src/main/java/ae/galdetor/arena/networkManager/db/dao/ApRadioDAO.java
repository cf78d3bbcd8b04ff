/*
 * Reads and deletes stored ApRadio samples through HQL. Each operation is wrapped in an anonymous
 * TransactionRunnableFailHandler2: its run(Session) body builds and runs the query, and the
 * inherited run(handler) returns the result, which the method then casts. The queries fall into
 * three groups: per-AP history in a date range (a page method and a matching count), "latest
 * snapshot" queries that keep only rows at the newest recordTime, and a filtered, sorted listing
 * with a count twin built from the same fragments. Where entities are returned, their ap
 * association is initialized inside the session so callers can read it afterwards. Several methods
 * are synchronized, so those calls are serialized on the DAO instance.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseApRadioDAO;
import ae.galdetor.arena.networkManager.db.model.ApRadio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class ApRadioDAO extends BaseApRadioDAO {

    /**
     * Returns one page of samples for the AP whose macaddress equals apMac, between sDate and
     * eDate with both ends included, newest first. It uses the same filter as
     * getPeriodHistoriesCountByAp, so the two together give a page and the total for a pager.
     */
    public synchronized List<ApRadio> getPeriodHistoriesByAp(final String apMac, final Date sDate, final Date eDate,
            final int pageNumber, final int pageSize) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                Query query = session.createQuery("select radio from ApRadio as radio where "
                        + "radio.ap.macaddress = :ap AND radio.recordTime BETWEEN :startDate AND :endDate "
                        + "ORDER by radio.recordTime desc");
                query.setString("ap", apMac);
                query.setTimestamp("startDate", sDate);
                query.setTimestamp("endDate", eDate);
                // Pages are zero-based: pageNumber 2 with pageSize 20 skips the first 40 rows, and
                // setMaxResults caps the page at 20 rows.
                query.setFirstResult(pageNumber * pageSize);
                query.setMaxResults(pageSize);
                return query.list();
            }
        };
        return (List<ApRadio>) run(handler);
    }

    /**
     * Counts the rows that match the filter of getPeriodHistoriesByAp, without ordering or paging,
     * so the total lines up with the pages that method returns.
     */
    public synchronized Long getPeriodHistoriesCountByAp(final String apMac, final Date sDate, final Date eDate) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                Query query = session.createQuery("select count(radio) from ApRadio as radio where "
                        + "radio.ap.macaddress = :ap AND radio.recordTime BETWEEN :startDate AND :endDate ");
                query.setString("ap", apMac);
                query.setTimestamp("startDate", sDate);
                query.setTimestamp("endDate", eDate);
                // A count query yields a single row, which Hibernate returns as a Long, matching
                // the cast below.
                return query.uniqueResult();
            }
        };
        return (Long) run(handler);
    }

    /**
     * Bulk-deletes every sample recorded strictly before checkDate; a sample stamped exactly at
     * checkDate is kept. Returns the number of rows removed as reported by executeUpdate.
     */
    public int purge(final Date checkDate) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                // A bulk HQL delete runs directly against the table, so ApRadio instances already
                // loaded in a session are not updated by it.
                Query query = session.createQuery("delete ApRadio where recordTime < :checkDate");
                query.setTimestamp("checkDate", checkDate);

                int result = query.executeUpdate();

                return result;
            }
        };
        return (Integer) run(handler);
    }

    /**
     * Returns the samples taken at the single newest recordTime, either across all controllers
     * (acMac null) or for the controller with that MAC. They are ordered by the sum of if1User and
     * if2User, largest sum first. recordLimit must not be null because it is unboxed in the
     * comparison; zero or a negative value returns every matching row.
     */
    public List<ApRadio> getTopRecord(final String acMac, final Integer recordLimit) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                Query query = null;
                if (acMac != null) {
                    // The subquery finds the controller's newest recordTime. The outer filter on
                    // the controller is still needed, because another controller's rows may carry
                    // that same timestamp.
                    query = session.createQuery("select radio from ApRadio as radio where radio.recordTime in "
                            + "(select max(b.recordTime) from ApRadio as b where b.ap.controller.macaddress = :mac ) "
                            + "AND radio.ap.controller.macaddress = :mac "
                            + "ORDER by radio.if1User+radio.if2User desc");
                    query.setString("mac", acMac);
                } else {
                    // Without a controller, the newest timestamp is taken over the whole table, so
                    // only APs sampled at that exact instant appear.
                    query = session.createQuery("select radio from ApRadio as radio where radio.recordTime in "
                            + "(select max(b.recordTime) from ApRadio as b ) " + "ORDER by radio.if1User+radio.if2User desc");
                }
                if (recordLimit > 0) {
                    query.setMaxResults(recordLimit);
                }
                List<ApRadio> result = query.list();
                // Initializing each radio's ap while the session is open lets callers read the AP
                // after the transaction has ended.
                for (ApRadio radio : result) {
                    Hibernate.initialize(radio.getAp());
                }
                return result;
            }
        };

        return (List<ApRadio>) run(handler);
    }

    /**
     * Pages through the samples taken at the controller's newest recordTime, in no set order. A
     * null acMac runs no query and yields an empty list rather than null.
     */
    public List<ApRadio> getLatestAllAPRadioByController(final String acMac, final int pageNumber, final int pageSize) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                Query query = null;
                List<ApRadio> result = null;
                if (acMac != null) {
                    query = session.createQuery("select radio from ApRadio as radio where radio.recordTime in "
                            + "(select max(b.recordTime) from ApRadio as b where b.ap.controller.macaddress = :mac ) "
                            + "AND radio.ap.controller.macaddress = :mac ");
                    query.setString("mac", acMac);
                    // Same zero-based paging as elsewhere: pageNumber 0 returns the first pageSize
                    // rows.
                    query.setFirstResult(pageNumber * pageSize);
                    query.setMaxResults(pageSize);
                    result = query.list();
                }
                // result stays null only when acMac was null, since Hibernate's list() always
                // returns a list.
                if (result != null) {
                    for (ApRadio radio : result) {
                        Hibernate.initialize(radio.getAp());
                    }
                    return result;
                } else {
                    result = new ArrayList<ApRadio>(1);
                }
                return result;
            }
        };

        return (List<ApRadio>) run(handler);
    }

    /**
     * Counts the rows that getLatestAllAPRadioByController pages through for the same controller.
     * It returns 0 for a null acMac, so both methods agree on an empty result.
     */
    public Long getLatestAllAPRadioCountByController(final String acMac) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                Query query = null;
                if (acMac != null) {
                    query =
                            session.createQuery("select count(radio) from ApRadio as radio where radio.recordTime in "
                                    + "(select max(b.recordTime) from ApRadio as b where b.ap.controller.macaddress = :mac ) "
                                    + "AND radio.ap.controller.macaddress = :mac");
                    query.setString("mac", acMac);
                    return query.uniqueResult();
                }
                return 0L;
            }
        };

        return (Long) run(handler);
    }

    /**
     * First looks up the AP's newest recordTime, then returns every sample of that AP stamped with
     * exactly that time. Several rows come back when more than one sample shares the newest
     * timestamp.
     */
    public synchronized List<ApRadio> getLatestRecordByAp(final String apMac) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                Query query = session.createQuery("select max(b.recordTime) from ApRadio as b where "
                        + "b.ap.macaddress = :ap");
                query.setString("ap", apMac);
                query.setMaxResults(1);
                Date time = (Date) query.uniqueResult();

                query = session.createQuery("select radio from ApRadio as radio where "
                        + "radio.ap.macaddress = :ap  and radio.recordTime = :t");
                query.setString("ap", apMac);
                query.setTimestamp("t", time);

                return query.list();
            }
        };
        return (List<ApRadio>) run(handler);
    }


    /**
     * Counts what getApRadioInformationByPage returns across all pages. Both methods build their
     * HQL from the same fragments, so a change to one filter must be made in both to keep counts
     * and pages consistent.
     */
    public synchronized Long getApRadioInformationCount( final Date startDate,
            final Date endDate, final String queryDeviceIdStr, final String deviceStatus,
            final String searchColumn, final String searchContent) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                // A start or end Date at epoch 0 switches to latest mode. The caller's dates are
                // then ignored, and for each AP IP address only the sample at its newest
                // recordTime within the last seven days is counted.
                boolean getLastData = (startDate.getTime() == 0L) || (endDate.getTime() == 0L);

                String mainQuery = "";
                if (getLastData) {
                    // In latest mode the time range sits inside the subquery (alias b), so the
                    // grouping takes each ipaddress's maximum recordTime only among samples in
                    // range.
                    String queryTimeRange = "where b.recordTime between :startDate and :endDate ";

                    mainQuery = new StringBuilder(
                            "select count(a) from ApRadio as a where (a.recordTime, a.ap.ipaddress) in ")
                            .append("(select max(b.recordTime), b.ap.ipaddress from ApRadio as b ").append(queryTimeRange)
                            .append("group by b.ap.ipaddress ) ").toString();
                } else {
                    String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
                    mainQuery = new StringBuilder("select count(a) from ApRadio as a ").append(queryTimeRange).toString();
                }

                // A deviceStatus of "4" drops the status filter. Any other value must parse as a
                // long, because it is bound with Long.parseLong below and a non-number throws
                // NumberFormatException.
                String queryDeviceStatus =
                        deviceStatus.equals("4") ? ""
                                : "and a.ap.deviceStatus.status = :deviceStatus ";

                // A searchColumn of "none" drops the text search. Otherwise the named property of
                // a is compared case-insensitively, with Upper applied to both sides.
                String querySearchContent =
                        searchColumn.equals("none") ? "" : new StringBuilder(
                                "and Upper(a.").append(searchColumn).append(") like Upper(:searchContent) ").toString();

                // queryDeviceIdStr is inserted as the body of an in(...) list of AP ids; an empty
                // string applies no id filter.
                String queryGroupDevice =
                        queryDeviceIdStr.equals("") ? "" : new StringBuilder("and a.ap.id in (")
                                .append(queryDeviceIdStr).append(")").toString();

                // Every fragment starts with "and", which works because both forms of mainQuery
                // already end in a where clause. The two fixed conditions keep only radios whose
                // AP has a controller and whose type is 'Access Point'.
                Query query = session.createQuery(new StringBuilder(mainQuery)
                        .append("and a.ap.controller != null ").append("and a.ap.type = 'Access Point' ")
                        .append(queryDeviceStatus).append(querySearchContent)
                        .append(queryGroupDevice).toString());

                if (getLastData){
                    // The seven-day window ends now: if now is day D at 12:00, start is day D
                    // minus 7 at 12:00, in Calendar's default time zone.
                    Date end = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(end);
                    cal.add(Calendar.DATE, -7);
                    Date start = cal.getTime();

                    query.setTimestamp("startDate", start);
                    query.setTimestamp("endDate", end);
                } else {
                    query.setTimestamp("startDate", startDate);
                    query.setTimestamp("endDate", endDate);
                }
                // Parameters are bound only when their fragment was added, since Hibernate rejects
                // binding a name the query does not contain.
                if (!queryDeviceStatus.equals("")) {
                    query.setLong("deviceStatus", Long.parseLong(deviceStatus));
                }
                if (!querySearchContent.equals("")) {
                    // Wraps the search text in % on both sides for a contains match: "ab" becomes
                    // "%ab%", which with Upper matches "xABy".
                    query.setString("searchContent", new StringBuilder("%").append(searchContent).append("%").toString());
                }

                // Going through Number accepts whatever numeric type the count comes back as.
                Long result = ((Number) query.uniqueResult()).longValue();

                return result;
            }
        };
        return (Long) run(handler);
    }


    /**
     * Returns one page of the same rows that getApRadioInformationCount counts. They are sorted by
     * the property named in column, in the direction given by method, and both strings are
     * appended to the HQL as given.
     */
    public synchronized List<ApRadio> getApRadioInformationByPage(final Date startDate,
            final Date endDate, final int pageNumber, final int pageSize, final String column,
            final String method, final String queryDeviceIdStr, final String deviceStatus,
            final String searchColumn, final String searchContent) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(final Session session) throws Exception {
                // Same latest-mode switch as in the count: an epoch-0 start or end date replaces
                // the range with the newest sample per AP IP address over the last seven days.
                boolean getLastData = (startDate.getTime() == 0L) || (endDate.getTime() == 0L);

                String mainQuery = "";
                if (getLastData) {
                    String queryTimeRange = "where b.recordTime between :startDate and :endDate ";

                    mainQuery = new StringBuilder(
                            "select a from ApRadio as a where (a.recordTime, a.ap.ipaddress) in ")
                            .append("(select max(b.recordTime), b.ap.ipaddress from ApRadio as b ").append(queryTimeRange)
                            .append("group by b.ap.ipaddress ) ").toString();
                } else {
                    String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
                    mainQuery = new StringBuilder("select a from ApRadio as a ").append(queryTimeRange).toString();
                }

                String queryDeviceStatus =
                        deviceStatus.equals("4") ? ""
                                : "and a.ap.deviceStatus.status = :deviceStatus ";

                String querySearchContent =
                        searchColumn.equals("none") ? "" : new StringBuilder(
                                "and Upper(a.").append(searchColumn).append(") like Upper(:searchContent) ").toString();

                String queryGroupDevice =
                        queryDeviceIdStr.equals("") ? "" : new StringBuilder("and a.ap.id in (")
                                .append(queryDeviceIdStr).append(")").toString();

                // Unlike its count twin, this query ends with "order by a.<column> <method>", so
                // column must name a property reachable from a.
                Query query = session.createQuery(new StringBuilder(mainQuery)
                        .append("and a.ap.controller != null ").append("and a.ap.type = 'Access Point' ")
                        .append(queryDeviceStatus).append(querySearchContent)
                        .append(queryGroupDevice).append("order by a.").append(column)
                        .append(" ").append(method).toString());

                if (getLastData){
                    Date end = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(end);
                    cal.add(Calendar.DATE, -7);
                    Date start = cal.getTime();

                    query.setTimestamp("startDate", start);
                    query.setTimestamp("endDate", end);
                } else {
                    query.setTimestamp("startDate", startDate);
                    query.setTimestamp("endDate", endDate);
                }
                if (!queryDeviceStatus.equals("")) {
                    query.setLong("deviceStatus", Long.parseLong(deviceStatus));
                }
                if (!querySearchContent.equals("")) {
                    query.setString("searchContent", new StringBuilder("%").append(searchContent).append("%").toString());
                }

                // Zero-based paging: pageNumber 3 with pageSize 25 starts at row 75 and returns at
                // most 25 rows.
                query.setFirstResult(pageNumber  * pageSize);
                query.setMaxResults(pageSize);

                List<ApRadio> result = query.list();
                // Each returned radio's ap is initialized before the session ends, so callers can
                // read it afterwards.
                for (ApRadio ap : result) {
                    Hibernate.initialize(ap.getAp());
                }

                return result;
            }
        };

        return (List<ApRadio>) run(handler);
    }



}
