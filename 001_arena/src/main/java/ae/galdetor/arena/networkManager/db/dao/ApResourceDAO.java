/*
 * Reads, filters, pages and maintains ApResource rows through Hibernate HQL, plus some native SQL
 * for partition tables. Each public method builds an anonymous TransactionRunnableFailHandler2
 * whose run(Session) creates, binds and executes one query. It hands that handler to the inherited
 * run and casts the returned object to the method's result type. Most lookups keep only rows whose
 * latest flag is true, and updateTag clears that flag on chosen rows. The condition searches
 * assemble HQL from fragments chosen by column name and keyword shape, then bind only the
 * placeholders those fragments contain. createApResourcePartitionTable creates per-month child
 * tables, with insert rules, when they do not yet exist.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseApResourceDAO;
import ae.galdetor.arena.networkManager.db.model.ApResource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Extends BaseApResourceDAO, which supplies run. Only some methods are synchronized on the DAO
 * instance, so only calls among those synchronized methods are serialized.
 */
public class ApResourceDAO extends BaseApResourceDAO {
	/**
	 * Day offset of minus five applied with Calendar.add to the current time. It sets the lower
	 * time bound in getApInformationCountByCondition, getApInformationByPagination, updateTag and
	 * getLatestResourceByAC. As a static, non-final field, any change reaches all four.
	 */
	private static int QUERY_RAGNE = -5;

	/**
	 * Returns one page of an AP's samples, newest first, matched by the AP's MAC address and a
	 * recordTime between sDate and eDate inclusive. Paging is zero-based: pageNumber 2 with
	 * pageSize 20 skips 40 rows and returns up to 20.
	 */
	public synchronized List<ApResource> getPeriodHistoriesByAp(final String apMac, final Date sDate, final Date eDate, final int pageNumber, final int pageSize){

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception {

				Query query = session.createQuery("select res from ApResource as res where res.ap.macaddress = :ap AND res.recordTime BETWEEN :startDate AND :endDate ORDER by res.recordTime desc");
				query.setString("ap", apMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);


				// The offset is a product of two ints, so page numbers and sizes must stay small
				// enough that it does not overflow int.
				query.setFirstResult(pageNumber*pageSize);
				query.setMaxResults(pageSize);
				return query.list();
        }};
		return (List<ApResource>)run(handler);
	}

	/**
	 * Counts exactly the rows getPeriodHistoriesByAp pages through, using the same filters, so
	 * callers can derive the page count; the count result is cast straight to Long.
	 */
	public synchronized Long getPeriodHistoriesCountByAp(final String apMac, final Date sDate, final Date eDate){

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception {

				Query query = session.createQuery("select count(res) from ApResource as res where res.ap.macaddress = :ap AND res.recordTime BETWEEN :startDate AND :endDate ");
				query.setString("ap", apMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				return query.uniqueResult();
		}};
		return (Long) run(handler);
	}

	/**
	 * Bulk HQL delete of every sample recorded strictly before checkDate. executeUpdate returns
	 * the number of deleted rows, which becomes the int result. As a bulk statement it acts on the
	 * table directly, not on entities already loaded in a session.
	 */
	public int purge(final Date checkDate){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete ApResource where recordTime < :checkDate");
				query.setTimestamp("checkDate", checkDate);
				return query.executeUpdate();
			}};

			return (Integer)run(handler);
	}

	/**
	 * Lists latest samples ranked by if1User plus if2User, highest first. With a non-null acMac it
	 * keeps only APs whose controller has that MAC; a null acMac ranks across all controllers.
	 */
	public List<ApResource> getTopRadioRecord(final String acMac, final Integer recordLimit){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception {
				Query query = null;
				if(acMac != null){
					query = session.createQuery("select res from ApResource as res where res.latest = :cp  AND res.ap.controller.macaddress = :mac ORDER by res.if1User+res.if2User desc");
					query.setString("mac", acMac);
				}else{
					query = session.createQuery("select res from ApResource as res where res.latest = :cp  ORDER by res.if1User+res.if2User desc");
				}
				query.setBoolean("cp", true);
				// A recordLimit of zero or less applies no row limit. recordLimit must not be
				// null, since intValue is called on it.
				if(recordLimit.intValue() > 0)
					query.setMaxResults(recordLimit);
				List<ApResource> result = (List<ApResource>) query.list();
				for(ApResource res: result){
					// Forces the lazy ap association to load while this session is open, so the
					// AP's fields can be read from the returned samples outside the handler.
					Hibernate.initialize(res.getAp());
				}
				return result;
		}};
		return (List<ApResource>)run(handler);
	}

	/**
	 * Same shape as getTopRadioRecord, but ranked by lastWlanTransmitBytes plus
	 * lastWlanReceiveBytes, descending; null acMac and recordLimit behave as there.
	 */
	public List<ApResource> getTopTrafficRecord(final String acMac, final Integer recordLimit){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception {
				Query query = null;
				if(acMac != null){
					query = session.createQuery("select res from ApResource as res where res.latest = :cp  AND res.ap.controller.macaddress = :mac ORDER by res.lastWlanTransmitBytes + res.lastWlanReceiveBytes desc");
					query.setString("mac", acMac);
				}else{
					query = session.createQuery("select res from ApResource as res where res.latest = :cp  ORDER by res.lastWlanTransmitBytes + res.lastWlanReceiveBytes desc");
				}
				query.setBoolean("cp", true);
				if(recordLimit.intValue() > 0)
					query.setMaxResults(recordLimit);
				List<ApResource> result = (List<ApResource>) query.list();
				for(ApResource res: result){
					Hibernate.initialize(res.getAp());
				}
				return result;
		}};
		return (List<ApResource>)run(handler);
	}

	/**
	 * Pages latest samples for one controller's APs. Unlike the top lists, a null acMac runs no
	 * query and yields an empty list rather than rows for every controller.
	 */
	public List<ApResource> getLatestAllAPResourceByController(final String acMac, final int pageNumber, final int pageSize){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception {
				Query query = null;
				List<ApResource> result = null;
				if(acMac != null){
					query = session.createQuery("select res from ApResource as res where res.latest = :cp  AND res.ap.controller.macaddress = :mac ");
					query.setString("mac", acMac);
					query.setBoolean("cp", true);
					query.setFirstResult(pageNumber*pageSize);
					query.setMaxResults(pageSize);
					result = (List<ApResource>) query.list();
				}

				if(result != null){
					for(ApResource res: result){
						Hibernate.initialize(res.getAp());
					}
				}else{
					// An empty list is returned in place of null, so callers can iterate the
					// result without a null check.
					result = new ArrayList<ApResource>(1);
				}
				return result;
		}};
		return (List<ApResource>)run(handler);
	}

	/**
	 * Count counterpart of getLatestAllAPResourceByController with the same filter. A null acMac
	 * returns 0 without querying, which matches the empty page.
	 */
	public Long getLatestAllAPResourceCountByController(final String acMac){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception {
				Query query = null;
				if(acMac != null){
					query = session.createQuery("select count(res) from ApResource as res where res.latest = :cp AND res.ap.controller.macaddress = :mac");
					query.setString("mac", acMac);
					query.setBoolean("cp", true);
					return query.uniqueResult();
				}
				return 0L;
		}};
		return (Long)run(handler);
	}

	/**
	 * Finds the sample flagged latest for the AP with this id. setMaxResults(1) keeps uniqueResult
	 * from failing when more than one row carries the flag. With no match the result is null.
	 */
	public ApResource getLatestRecordByAp(final Long deviceId){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select res from ApResource as res where res.ap.id = :ap  and res.latest = :cp");
				query.setLong("ap", deviceId);
				query.setBoolean("cp", true);
				query.setMaxResults(1);
				return query.uniqueResult();
		}};
		return (ApResource)run(handler);
	}

	/**parameters' explanation
	 *@startDate   query's start date
	 *@endDate     query's end date
	 *@queryDeviceIdStr  the device id array that contents in gourp's devcie
	 *@deviceStatus      0:normal; 1:abbormal; 2:connecting; 3:disconnect; 4:all device(normal, abbormal, disconnect)
	 *@searchColumn  user selected column
	 *@searchContent user input content
	 **/
	public synchronized Long getApResourceInformationCount(final Date startDate, final Date endDate,
			                                               final String queryDeviceIdStr, final String deviceStatus,
			                                               final String searchColumn, final String searchContent)
	{
		 TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
             @Override
             public Object run(Session session) throws Exception {
                      // An epoch-zero start or end date is a switch. Instead of a time range, only
                      // rows flagged latest are counted. For example, startDate = new Date(0)
                      // ignores endDate entirely.
                      boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
                      String mainQuery = "";
                      if(getLastData){
                    	  mainQuery = "select count(a) from ApResource as a where a.latest = :cp";
                      }else{
                	      String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
                	      mainQuery = "select count(a) from ApResource as a " + queryTimeRange;
                      }
                      // deviceStatus "4" applies no status filter. Any other value is bound below
                      // through Long.parseLong, so it must be numeric or a NumberFormatException
                      // is thrown.
                      String queryDeviceStatus = (deviceStatus.equals("4")) ? "" : "and a.ap.deviceStatus.status = :deviceStatus ";
                      // searchColumn "none" disables the text search. Otherwise the name is placed
                      // into the HQL as a property path of a and matched case-insensitively, with
                      // both sides passed through Upper.
                      String querySearchContent = (searchColumn.equals("none")) ? "" : "and Upper(a." + searchColumn +") like Upper(:searchContent) ";
                      // An empty queryDeviceIdStr applies no group filter. Otherwise the string is
                      // placed verbatim inside in (...), so it must already be a comma-separated
                      // id list such as 3, 7, 12.
                      String queryGroupDevice = (queryDeviceIdStr.equals("")) ? "" : "and a.ap.id in (" + queryDeviceIdStr + ")";
                      // All variants also require that the AP has a controller and that its type
                      // is the literal Access Point.
                      Query query = session.createQuery(mainQuery            +
                    		                            "and a.ap.controller != null "   +
                    		                            "and a.ap.type = 'Access Point' " +
                    		                             queryDeviceStatus   +
                    		                             querySearchContent  +
                    		                             queryGroupDevice
                      );
                      // The code binds exactly the placeholders that the chosen fragments contain.
                      // Hibernate fails on a named parameter that is absent from the query, and it
                      // also fails on one left unbound.
                      if(getLastData){
                    	  query.setBoolean("cp", true);
                      }else{
                          query.setTimestamp("startDate", startDate);
                          query.setTimestamp("endDate", endDate);
                      }
                      if(!queryDeviceStatus.equals("")){
                          query.setLong("deviceStatus", Long.parseLong(deviceStatus));
                      }
                      if(!querySearchContent.equals("")){
                    	  // The % wrapping turns LIKE into a substring match. After Upper, the
                    	  // keyword ab matches a value such as Cabin.
                    	  query.setString("searchContent", "%" + searchContent + "%");
                      }
                      // Goes through Number, so a Long comes back whatever numeric type the count
                      // query returns.
                      return ((Number)query.uniqueResult()).longValue();
             }
         };

         return (Long)run(handler);
       }

	/**parameters' explanation
	 *@startDate   query's start date
	 *@endDate     query's end date
	 *@pageNumber  database query start row number
	 *@column      the column that'll be order by
	 *@method      asc or desc
	 *@queryDeviceIdStr  the device id array that contents in gourp's devcie
	 *@deviceStatus      0:normal; 1:abbormal; 2:connecting; 3:disconnect; 4:all device(normal, abbormal, disconnect)
	 *@searchColumn  user selected column
	 *@searchContent user input content
	 **/
	public synchronized List<ApResource> getApResourceInformationByPage(final Date startDate, final Date endDate, final int pageNumber, final int pageSize,
			                                                            final String column, final String method,
			                                                            final String queryDeviceIdStr, final String deviceStatus,
			                                                            final String searchColumn ,final String searchContent)
	{
		// Applies the same filters as getApResourceInformationCount, so that count and these pages
		// describe the same rows. It then adds ordering and zero-based paging.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){
            public Object run(Session session) throws Exception {
            	boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
	            String mainQuery = "";
	            if(getLastData){
	      	        mainQuery = "select a from ApResource as a where a.latest = :cp";
	            }else{
	          	    String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
	          	    mainQuery = "select a from ApResource as a " + queryTimeRange;
	            }
                String queryDeviceStatus = (deviceStatus.equals("4")) ? "" : "and a.ap.deviceStatus.status = :deviceStatus ";
                String querySearchContent = (searchColumn.equals("none")) ? "" : "and Upper(a." + searchColumn +") like Upper(:searchContent) ";
                String queryGroupDevice = (queryDeviceIdStr.equals("")) ? "" : "and a.ap.id in (" + queryDeviceIdStr + ")";
                // column and method are appended as order by a.column method. column must be an
                // ApResource property path, and method must be a valid direction keyword, or query
                // creation fails.
                Query query = session.createQuery(mainQuery         +
              		                             "and a.ap.controller != null "   +
              		                             "and a.ap.type = 'Access Point' " +
              		                             queryDeviceStatus   +
              		                             querySearchContent  +
              		                             queryGroupDevice    +
              		                             "order by a."       + column +" "+ method
                );
                if(getLastData){
              	  query.setBoolean("cp", true);
                }else{
                  query.setTimestamp("startDate", startDate);
                  query.setTimestamp("endDate", endDate);
                }
                if(!queryDeviceStatus.equals("")){
                    query.setLong("deviceStatus", Long.parseLong(deviceStatus));
                }
                if(!querySearchContent.equals("")){
              	    query.setString("searchContent", "%" + searchContent + "%");
                }
                // pageNumber 0 starts at the first row. pageNumber 1 with pageSize 50 starts at
                // row 50.
                query.setFirstResult(pageNumber*pageSize);
                query.setMaxResults(pageSize);
                List<ApResource> result = query.list();
                for(ApResource ap : result){
                	// Loads each sample's AP while the session is open, so callers can read it
                	// from the returned list.
                	Hibernate.initialize(ap.getAp());
                }
                return result;
        }};
		return (List<ApResource>)run(handler);
	}

	/**parameters' explanation
	 *@topN   the number user want to query
	 **/
  public synchronized List<Object[]> getTopAPUsage(final Integer topN){
	  	// Each row is an Object[] of five values in select order: AP ipaddress, AP name,
	  	// wlanTransmitBytes, if1Util, if2Util. Rows come from latest samples sorted by
	  	// wlanTransmitBytes, highest first.
	  	TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception{
				List<Object[]> result = null;
				Query query = session.createQuery("select a.ap.ipaddress, a.ap.name, a.wlanTransmitBytes, a.if1Util, a.if2Util from ApResource as a where a.latest = :cp order by a.wlanTransmitBytes desc");
				query.setBoolean("cp", true);
				// topN must not be null, because the Integer is unboxed for setMaxResults.
				query.setMaxResults(topN);
				result = query.list();
				return result;
			}
		};
		return (List<Object[]>)run(handler);
  }

  /**parameters' explanation
	 *@topN   the number user want to query
	 **/
  public synchronized List<Object[]> getTopAPCpu(final Integer topN){
	  	TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception{
				List<Object[]> result = null;
				// Rows are three-element arrays of ipaddress, name and cpu from latest samples,
				// highest cpu first, at most topN of them.
				Query query = session.createQuery("select a.ap.ipaddress, a.ap.name, a.cpu from ApResource as a where a.latest = :cp order by a.cpu desc");
				query.setBoolean("cp", true);
				query.setMaxResults(topN);
				result = query.list();
				return result;
			}
		};
		return (List<Object[]>)run(handler);
  }

  /**parameters' explanation
	 *@topN   the number user want to query
	 **/
  public synchronized List<Object[]> getTopAPMemory(final Integer topN){
	  	TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){

			public Object run(Session session) throws Exception{
				List<Object[]> result = null;
				// Rows are three-element arrays of ipaddress, name and memory from latest samples,
				// highest memory first, at most topN of them.
				Query query = session.createQuery("select a.ap.ipaddress, a.ap.name, a.memory from ApResource as a where a.latest = :cp order by a.memory desc");
				query.setBoolean("cp", true);
				query.setMaxResults(topN);
				result = query.list();
				return result;
			}
		};
		return (List<Object[]>)run(handler);
  }

  /**
   *  ApResource select count query
   */
  public Long getApInformationCountByCondition(final String queryDeviceIdStr, final String searchColumn,
                                                      final String searchKeywords)
  {
      // Counts latest samples recorded within the last five days that pass one search condition
      // and the optional group filter. searchColumn selects the kind of condition: none, numeric
      // comparison, interface status, device status or text match.
      TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
          @Override
          public Object run(Session session) throws Exception {

              // Columns compared numerically. A search on one of these reads searchKeywords as
              // operator_value rather than as text.
              String digitalColumn[] = {"cpu", "memory","if1Channel",
                                        "if1Power", "if1Util", "if1User",
                                        "if1TXUsageRatio", "if1RXUsageRatio",
                                        "if2Channel","if2Power", "if2Util",
                                        "if2User", "if2TXUsageRatio","if2RXUsageRatio",
                                        "wlanReceiveBytes", "wlanTransmitBytes","lastWlanReceiveBytes",
                                        "lastWlanTransmitBytes","receiveBytes", "transmitBytes",
                                        "lastReceiveBytes", "lastTransmitBytes"
              };
              String SearchDigitalColumn = "";
              Long digitalValue = null;
              Double doubleValue = null;
              boolean useCastOperator = false;
              // The four usage-ratio columns are compared after a cast to double and get a double
              // parameter. Every other numeric column gets a long parameter.
              if(searchColumn.equals("if1TXUsageRatio") || searchColumn.equals("if1RXUsageRatio") ||
                 searchColumn.equals("if2TXUsageRatio") || searchColumn.equals("if2RXUsageRatio")
              ){
          	       //search content be cast as double to do operation, such as 3.5 >= content ....

          	    useCastOperator = true;
              }
              // Leaves SearchDigitalColumn empty when searchColumn is not in the numeric list.
              // That empty string later routes the search to the status or text branches.
              for(String column : digitalColumn){
                  if(column.equals(searchColumn))
               	      SearchDigitalColumn = column;
              }
              //----------------------------Table ap or iff----------------------------
              String queryTimeRange = "and a.recordTime between :startDate and :endDate ";
              String searchSecondPort = "";
              // Only an operationalStatus search adds the inner join to the AP's snmpInterfaces
              // under alias iff. Because a join yields one row per interface, count(a) counts a
              // sample once for each interface that matches.
              if(searchColumn.equals("iff.operationalStatus"))searchSecondPort = "join a.ap.snmpInterfaces as iff ";

              // Both the latest flag and the five-day window apply, so a row is counted only if it
              // is flagged latest and was recorded in that window.
              String mainQuery = "select count(a) from ApResource as a "+ searchSecondPort +"where a.latest = :cp "+queryTimeRange;

              String querySearchKeywords = "";

              if(searchColumn.equals("none")){//---------------none---------------------

                  querySearchKeywords = "";

              }else if(!SearchDigitalColumn.equals("")){//-----------Digital Column-----------

                  // The keyword splits on underscore. For example, moreEqual_3.5 gives moreEqual
                  // and 3.5, so the operator is >=. Any unlisted first part falls through to <. A
                  // keyword with no underscore makes searchItems[1] throw
                  // ArrayIndexOutOfBoundsException.
                  String[] searchItems = searchKeywords.split("_");//equal or more, less ...
                  String operator = "";
                  if(searchItems[0].equals("equal")){         operator = " = ";
             	 }else if(searchItems[0].equals("moreEqual")){operator = " >= ";
             	 }else if(searchItems[0].equals("more")){     operator = " > ";
                  }else if(searchItems[0].equals("lessEqual")){operator = " <= ";
             	 }else{                                       operator = " < ";}
                  if(useCastOperator){
                 	  doubleValue = Double.parseDouble(searchItems[1]);
                 	  querySearchKeywords = "and cast( a." + SearchDigitalColumn + " as double)"+ operator +":searchKeywords ";
                  }else{
               	      // The parsed double is truncated toward zero for non-ratio columns. For
               	      // example, equal_7.9 on cpu binds 7, so the test is a.cpu = 7.
               	      digitalValue = (long) Double.parseDouble(searchItems[1]);
               	      querySearchKeywords = "and a." + SearchDigitalColumn + operator +":searchKeywords ";
                  }

              }else if(searchColumn.equals("iff.operationalStatus")){//--------------Operation Status----------------

              	   // The status value is written into the HQL text rather than bound as a
              	   // parameter. This is why the binding step below leaves it out.
              	   querySearchKeywords = "and iff.operationalStatus = "+ searchKeywords +" ";

              }else if(searchColumn.equals("ap.deviceStatus.status")){
           	       // Device status values are likewise written into the text, so searchKeywords
           	       // must already be a literal that HQL accepts there.
           	       querySearchKeywords = "and a.ap.deviceStatus.status = "+ searchKeywords +" ";

              }else{ //------------------------String Column--------------------------

                  // Every remaining column uses a case-insensitive substring match against the
                  // bound keyword.
                  querySearchKeywords = "and Upper(a." + searchColumn +") like Upper(:searchKeywords) ";
              }
              //---------------------------By Group-------------------------------
              String queryGroupDevice = queryDeviceIdStr.equals("") ? "" : "and a.ap.id in (" + queryDeviceIdStr + ")";

              // The final query is the main clause, the controller and type restrictions, the
              // search fragment and the optional group id list, joined in that order.
              Query query =session.createQuery(mainQuery                    +
	                                           "and a.ap.controller != null "   +
	                                           "and a.ap.type = 'Access Point' " +
                                               querySearchKeywords          +
                                               queryGroupDevice
              );
              // The window runs from now back five days; cal.DAY_OF_YEAR reads the static Calendar
              // constant through the instance.
              Date end = new Date();
              Calendar cal = Calendar.getInstance();
              cal.setTime(end);
              cal.add(cal.DAY_OF_YEAR, QUERY_RAGNE);
              Date start = cal.getTime();
              query.setTimestamp("startDate", start);
              query.setTimestamp("endDate", end);
              query.setBoolean("cp", true);
              // :searchKeywords is bound only when a fragment containing it was added. It is
              // skipped for none, for operationalStatus (which is the only case where
              // searchSecondPort is non-empty) and for deviceStatus, because those values are
              // written into the text.
              if(!querySearchKeywords.equals("") && searchSecondPort.equals("") && !searchColumn.equals("ap.deviceStatus.status")){
                  if(!SearchDigitalColumn.equals("")){
                 	  if(useCastOperator){
                     	  query.setDouble("searchKeywords", doubleValue);
                     }else{
                   	      query.setLong("searchKeywords", digitalValue);
                     }
                  }else{
                      query.setString("searchKeywords", "%" + searchKeywords + "%");//string value用左右%, like是前後部分字串的比較
                  }
              }
              // Converted through Number, so the caller always receives a Long.
              return ((Number)query.uniqueResult()).longValue();
          }
      };
      return (Long)run(handler);
  }
  /**
   *  ApResource select query by page
   */
  public List<ApResource> getApInformationByPagination(final String queryDeviceIdStr,final int page, final int rowCount,
                                                       final String orderColumnName, final String orderBy,
                                                       final String searchColumn, final String searchKeywords)
  {
      // Returns the rows that getApInformationCountByCondition counts, ordered by orderColumnName
      // and orderBy and paged by page and rowCount.
      TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
          @Override
          public Object run(Session session) throws Exception {

              String digitalColumn[] = {"cpu", "memory","if1Channel",
                                        "if1Power", "if1Util", "if1User",
                                        "if1TXUsageRatio", "if1RXUsageRatio",
                                        "if2Channel","if2Power", "if2Util",
                                        "if2User", "if2TXUsageRatio","if2RXUsageRatio",
                                        "wlanReceiveBytes", "wlanTransmitBytes","lastWlanReceiveBytes",
                                        "lastWlanTransmitBytes","receiveBytes", "transmitBytes",
                                        "lastReceiveBytes", "lastTransmitBytes"
              };
              String SearchDigitalColumn = "";
              Long digitalValue = null;
              Double doubleValue = null;
              boolean useCastOperator = false;
              if(searchColumn.equals("if1TXUsageRatio") || searchColumn.equals("if1RXUsageRatio") ||
                 searchColumn.equals("if2TXUsageRatio") || searchColumn.equals("if2RXUsageRatio")){
          	    //search content be cast as double to do operation, such as 3.5 >= content ....
          	    useCastOperator = true;
              }
              for(String column : digitalColumn){
                  if(column.equals(searchColumn))
               	      SearchDigitalColumn = column;
              }
              //----------------------------Table ap or iff----------------------------
              String queryTimeRange = "and a.recordTime between :startDate and :endDate ";
              String searchSecondPort = "";
              // Here the join is also added when sorting by operationalStatus, so that ordering
              // can refer to iff without a search on it.
              if(searchColumn.equals("iff.operationalStatus") || orderColumnName.equals("iff.operationalStatus")){
            	  searchSecondPort = "join a.ap.snmpInterfaces as iff ";
              }
              String mainQuery = "select a from ApResource as a "+ searchSecondPort +"where a.latest = :cp "+queryTimeRange;

              String querySearchKeywords = "";

              if(searchColumn.equals("none")){//---------------none---------------------

                  querySearchKeywords = "";

              }else if(!SearchDigitalColumn.equals("")){//-----------Digital Column-----------

                  String[] searchItems = searchKeywords.split("_");//equal or more, less ...
                  String operator = "";
                  if(searchItems[0].equals("equal")){         operator = " = ";
             	 }else if(searchItems[0].equals("moreEqual")){operator = " >= ";
             	 }else if(searchItems[0].equals("more")){     operator = " > ";
                  }else if(searchItems[0].equals("lessEqual")){operator = " <= ";
             	 }else{                                       operator = " < ";}
                  if(useCastOperator){
                 	  doubleValue = Double.parseDouble(searchItems[1]);
                 	  querySearchKeywords = "and cast( a." + SearchDigitalColumn + " as double)"+ operator +":searchKeywords ";
                  }else{
               	      digitalValue = (long) Double.parseDouble(searchItems[1]);
               	      querySearchKeywords = "and a." + SearchDigitalColumn + operator +":searchKeywords ";
                  }

              }else if(searchColumn.equals("iff.operationalStatus")){//--------------Operation Status----------------

              	   querySearchKeywords = "and iff.operationalStatus = "+ searchKeywords +" ";

              }else if(searchColumn.equals("ap.deviceStatus.status")){
               	   querySearchKeywords = "and a.ap.deviceStatus.status = "+ searchKeywords +" ";

              }else{ //------------------------String Column--------------------------

                  querySearchKeywords = "and Upper(a." + searchColumn +") like Upper(:searchKeywords) ";
              }
              //---------------------------By Group-------------------------------
              String queryGroupDevice = queryDeviceIdStr.equals("") ? "" : "and a.ap.id in (" + queryDeviceIdStr + ") ";
              //---------------------------order By-------------------------------
              String orderQuery = "";
              if(orderColumnName.equals("ap.ipaddress") || orderColumnName.equals("ap.controller.ipaddress")){
            	  orderQuery = "order by inet(a." + orderColumnName + ") " + orderBy ;
            	  //inet(str) change str to ip type, 重可以排序ip...
              }else if("if1TXUsageRatio".equals(orderColumnName) || "if1RXUsageRatio".equals(orderColumnName) ||
            		   "if2TXUsageRatio".equals(orderColumnName) || "if2RXUsageRatio".equals(orderColumnName)){
            	  // Ratio columns are ordered after the same cast to double that their search
            	  // uses.
            	  orderQuery = "order by cast(a." + orderColumnName + " as double) " + orderBy;
              }else{
            	  // When the join is present and the sort column is neither an IP nor a ratio
            	  // column, ordering is by iff.operationalStatus whatever orderColumnName holds.
            	  if(!searchSecondPort.equals("")){
            		  orderQuery = "order by iff.operationalStatus "+ orderBy;
            	  }else{
            	      orderQuery = "order by a." + orderColumnName + " "+ orderBy ;
            	  }
              }

              Query query =session.createQuery(mainQuery                    +
	                                           "and a.ap.controller != null "   +
	                                           "and a.ap.type = 'Access Point' " +
                                               querySearchKeywords          +
                                               queryGroupDevice             +
                                               orderQuery
              );
              Date end = new Date();
              Calendar cal = Calendar.getInstance();
              cal.setTime(end);
              cal.add(cal.DAY_OF_YEAR, QUERY_RAGNE);
              Date start = cal.getTime();
              query.setTimestamp("startDate", start);
              query.setTimestamp("endDate", end);
              query.setBoolean("cp", true);
              // The binding rule is the same as in the count method. It tests searchColumn
              // directly because here searchSecondPort can be set by ordering alone.
              if(!querySearchKeywords.equals("") && !searchColumn.equals("iff.operationalStatus") && !searchColumn.equals("ap.deviceStatus.status")){
                  if(!SearchDigitalColumn.equals("")){
                 	  if(useCastOperator){
                     	  query.setDouble("searchKeywords", doubleValue);
                     }else{
                   	      query.setLong("searchKeywords", digitalValue);
                     }
                  }else{
                      query.setString("searchKeywords", "%" + searchKeywords + "%");//string value用左右%, like是前後部分字串的比較
                  }
              }
              // page 0 together with rowCount 0 fetches every matching row. Any other pair pages:
              // page 3 with rowCount 25 returns rows 75 to 99.
              if(!(page == 0 && rowCount == 0)){
                  query.setFirstResult(page*rowCount);
                  query.setMaxResults(rowCount);
              }
          	  List<ApResource> result = query.list();
              for(ApResource ap : result){
              	// Loads each sample's AP while the session is open, for use by the caller.
              	Hibernate.initialize(ap.getAp());
              }
              return result;
          }
      };
      return (List<ApResource>)run(handler);
  }


  public Long getApResourceCountByConditionForConfig(final Date startDate, final Date endDate,
                                                     final String deviceIdStr,
                                                     final String searchColumn,
                                                     final String searchKeywords){
      // Counts samples for an explicit device id list. Unlike the other condition searches, it has
      // no controller, type or five-day restriction. It uses the caller's date range, or the
      // latest flag when either date is epoch zero.
      TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
          @Override
          public Object run(Session session) throws Exception {

              String digitalColumn[] = {"cpu", "memory","if1Channel",
                                        "if1Power", "if1Util", "if1User",
                                        "if1TXUsageRatio", "if1RXUsageRatio",
                                        "if2Channel","if2Power", "if2Util",
                                        "if2User", "if2TXUsageRatio","if2RXUsageRatio",
                                        "wlanReceiveBytes", "wlanTransmitBytes","lastWlanReceiveBytes",
                                        "lastWlanTransmitBytes","receiveBytes", "transmitBytes",
                                        "lastReceiveBytes", "lastTransmitBytes"
              };
              String SearchDigitalColumn = "";
              Long digitalValue = null;
              Double doubleValue = null;
              boolean useCastOperator = false;
              if(searchColumn.equals("if1TXUsageRatio") || searchColumn.equals("if1RXUsageRatio") ||
                 searchColumn.equals("if2TXUsageRatio") || searchColumn.equals("if2RXUsageRatio")){
          	    //search content be cast as double to do operation, such as 3.5 >= content ....
          	    useCastOperator = true;
              }
              for(String column : digitalColumn){
                  if(column.equals(searchColumn))
               	      SearchDigitalColumn = column;
              }
              //----------------------------Table ap----------------------------
              boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
              String mainQuery = "";
              if(getLastData){
            	  // deviceIdStr is inserted in both branches with no empty-string shortcut, so it
            	  // must hold at least one comma-separated id.
            	  mainQuery = "select count(a) from ApResource as a where a.latest = :cp and a.ap.id in ( " + deviceIdStr + " ) ";
              }else{
                  mainQuery = "select count(a) from ApResource as a where a.ap.id in (" + deviceIdStr + ") and ( a.recordTime between :startDate and :endDate ) ";
              }

              String querySearchKeywords = "";

              if(searchColumn.equals("none")){//---------------none---------------------

                  querySearchKeywords = "";

              }else if(!SearchDigitalColumn.equals("")){//-----------Digital Column-----------

                  String[] searchItems = searchKeywords.split("_");//equal or more, less ...
                  String operator = "";
                  if(searchItems[0].equals("equal")){         operator = " = ";
             	 }else if(searchItems[0].equals("moreEqual")){operator = " >= ";
             	 }else if(searchItems[0].equals("more")){     operator = " > ";
                  }else if(searchItems[0].equals("lessEqual")){operator = " <= ";
             	 }else{                                       operator = " < ";}
                  if(useCastOperator){
                 	  doubleValue = Double.parseDouble(searchItems[1]);
                 	  querySearchKeywords = "and cast( a." + SearchDigitalColumn + " as double)"+ operator +":searchKeywords ";
                  }else{
               	      digitalValue = (long) Double.parseDouble(searchItems[1]);
               	      querySearchKeywords = "and a." + SearchDigitalColumn + operator +":searchKeywords ";
                  }

              }else{ //------------------------String Column--------------------------

                  // There are no operationalStatus or deviceStatus branches here, so those names
                  // fall into this LIKE comparison like any text column.
                  querySearchKeywords = "and Upper(a." + searchColumn +") like Upper(:searchKeywords) ";
              }

              Query query =session.createQuery(mainQuery + querySearchKeywords );

              if(getLastData){
            	  query.setBoolean("cp", true);
              }else{
                  query.setTimestamp("startDate", startDate);
                  query.setTimestamp("endDate", endDate);
              }
              // Every non-empty fragment here contains :searchKeywords, so the parameter is bound
              // whenever a search is active.
              if(!querySearchKeywords.equals("")){
                  if(!SearchDigitalColumn.equals("")){
                 	  if(useCastOperator){
                     	  query.setDouble("searchKeywords", doubleValue);
                     }else{
                   	      query.setLong("searchKeywords", digitalValue);
                     }
                  }else{
                      query.setString("searchKeywords", "%" + searchKeywords + "%");//string value用左右%, like是前後部分字串的比較
                  }
              }
              return ((Number)query.uniqueResult()).longValue();
          }
      };
      return (Long)run(handler);
  }



  public List<ApResource> getApResourceByPaginationForConfig(final Date startDate, final Date endDate,
		                                                     final String deviceIdStr, final int page,
		                                                     final int rowCount, final String orderColumnName,
		                                                     final String orderBy,final String searchColumn,
		                                                     final String searchKeywords)
  {
      // Returns the page of rows that getApResourceCountByConditionForConfig counts, with the same
      // date, id list and search handling, and adds ordering.
      TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
          @Override
          public Object run(Session session) throws Exception {

              String digitalColumn[] = {"cpu", "memory","if1Channel",
                                        "if1Power", "if1Util", "if1User",
                                        "if1TXUsageRatio", "if1RXUsageRatio",
                                        "if2Channel","if2Power", "if2Util",
                                        "if2User", "if2TXUsageRatio","if2RXUsageRatio",
                                        "wlanReceiveBytes", "wlanTransmitBytes","lastWlanReceiveBytes",
                                        "lastWlanTransmitBytes","receiveBytes", "transmitBytes",
                                        "lastReceiveBytes", "lastTransmitBytes"
              };
              String SearchDigitalColumn = "";
              Long digitalValue = null;
              Double doubleValue = null;
              boolean useCastOperator = false;
              if(searchColumn.equals("if1TXUsageRatio") || searchColumn.equals("if1RXUsageRatio") ||
                 searchColumn.equals("if2TXUsageRatio") || searchColumn.equals("if2RXUsageRatio")){
          	    //search content be cast as double to do operation, such as 3.5 >= content ....
          	    useCastOperator = true;
              }
              for(String column : digitalColumn){
                  if(column.equals(searchColumn))
               	      SearchDigitalColumn = column;
              }
              //----------------------------Table ap----------------------------
              boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
	          String mainQuery = "";
	          if(getLastData){
	        	      // An epoch-zero date again switches from the date range to the latest flag.
	        	      mainQuery = "select a from ApResource as a where a.latest = :cp and a.ap.id in ( " + deviceIdStr + " ) ";
	          }else{
	 	              mainQuery = "select a from ApResource as a where a.ap.id in (" + deviceIdStr + ") and ( a.recordTime between :startDate and :endDate ) ";
	          }

              String querySearchKeywords = "";

              if(searchColumn.equals("none")){//---------------none---------------------

                  querySearchKeywords = "";

              }else if(!SearchDigitalColumn.equals("")){//-----------Digital Column-----------

                  String[] searchItems = searchKeywords.split("_");//equal or more, less ...
                  String operator = "";
                  if(searchItems[0].equals("equal")){         operator = " = ";
             	 }else if(searchItems[0].equals("moreEqual")){operator = " >= ";
             	 }else if(searchItems[0].equals("more")){     operator = " > ";
                  }else if(searchItems[0].equals("lessEqual")){operator = " <= ";
             	 }else{                                       operator = " < ";}
                  if(useCastOperator){
                 	  doubleValue = Double.parseDouble(searchItems[1]);
                 	  querySearchKeywords = "and cast( a." + SearchDigitalColumn + " as double)"+ operator +":searchKeywords ";
                  }else{
               	      digitalValue = (long) Double.parseDouble(searchItems[1]);
               	      querySearchKeywords = "and a." + SearchDigitalColumn + operator +":searchKeywords ";
                  }

              }else{ //------------------------String Column--------------------------

                  querySearchKeywords = "and Upper(a." + searchColumn +") like Upper(:searchKeywords) ";
              }
              //---------------------------order By-------------------------------
              String orderQuery = "";
              if(orderColumnName.equals("ap.ipaddress") || orderColumnName.equals("ap.controller.ipaddress")){
            	  orderQuery = "order by inet(a." + orderColumnName + ") " + orderBy ;
		          //inet(str) change str to ip type, 重可以排序ip...
              }else if("if1TXUsageRatio".equals(orderColumnName) || "if1RXUsageRatio".equals(orderColumnName) ||
	                   "if2TXUsageRatio".equals(orderColumnName) || "if2RXUsageRatio".equals(orderColumnName)){
            	  // Ratio columns are ordered after a cast to double, as in
            	  // getApInformationByPagination.
            	  orderQuery = "order by cast(a." + orderColumnName + " as double) " + orderBy;
              }else{
            	  // No join exists in this query, so any other orderColumnName must be an
            	  // ApResource property path.
            	  orderQuery = "order by a." + orderColumnName + " "+ orderBy ;
              }

              Query query =session.createQuery(mainQuery + querySearchKeywords + orderQuery );

              if(getLastData){
            	  query.setBoolean("cp", true);
              }else{
                  query.setTimestamp("startDate", startDate);
                  query.setTimestamp("endDate", endDate);
              }
              if(!querySearchKeywords.equals("")){
                  if(!SearchDigitalColumn.equals("")){
                 	  if(useCastOperator){
                     	  query.setDouble("searchKeywords", doubleValue);
                     }else{
                   	      query.setLong("searchKeywords", digitalValue);
                     }
                  }else{
                      query.setString("searchKeywords", "%" + searchKeywords + "%");//string value用左右%, like是前後部分字串的比較
                  }
              }
              // Paging always applies here: page and rowCount both zero are not treated as
              // fetch-all, unlike in getApInformationByPagination.
              query.setFirstResult(page*rowCount);
              query.setMaxResults(rowCount);
          	  List<ApResource> result = query.list();
              for(ApResource ap : result){
              	// Loads each sample's AP before the session work finishes.
              	Hibernate.initialize(ap.getAp());
              }
              return result;
          }
      };
      return (List<ApResource>)run(handler);
  }

  //建立本月與下個月的partition, 每個月一次
  public void createApResourcePartitionTable(){
	  // Ensures child tables exist for the current and the next month. getQueryMap maps two table
	  // names to DDL scripts. Each name is looked up in information_schema, and its script runs
	  // only when the lookup finds no table, so later calls in the same month create nothing.
	  TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){
		  public Object run(Session session) throws Exception{

			  Map<String, String> queryMap = getQueryMap(getDateStringList());
			  Set<String> set = queryMap.keySet();
			  Iterator<String> it = set.iterator();

			  while(it.hasNext()){
				  //先檢查是否已經存在
				  String key = it.next();
				  // The lookup uses lowercase names because PostgreSQL folds the unquoted
				  // networkManager schema and table names in the DDL to lower case.
				  Query query = session.createSQLQuery("select count(*) from information_schema.tables where table_schema='networkmanager' and table_name='"+key+"';");
				  Long result = ((Number)query.uniqueResult()).longValue();
				  if(result == 0){
					  // A single executeUpdate sends the whole script: the table, its three
					  // indexes and the insert rule.
					  query = session.createSQLQuery(queryMap.get(key));
					  query.executeUpdate();
				  }
			  }

			  // The return value only satisfies the handler signature; the method itself returns
			  // nothing.
			  return true;
          }
      };
      run(handler);
  }

  /**
   * Returns three yyyyMM strings: this month, next month and the month after. The third serves
   * only as the upper bound of the second table's range. Adding months clamps the day to the
   * target month's length, which does not change the yyyyMM text.
   */
  private List<String> getDateStringList(){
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
   * Walks adjacent pairs of month strings, size minus one pairs and so two for the three supplied.
   * For each pair it builds the DDL for the earlier month and keys it by that month's table name.
   */
  private Map<String, String> getQueryMap( List<String> dateStringArray){
	  Map<String, String> queryMap = new HashMap<String, String>();

	  for(int i = 0 ; i < dateStringArray.size()-1; ++i){
		  String date = dateStringArray.get(i);
		  // Appending 01 makes the first day of each month. These bounds form a half-open range:
		  // from the first day of this month inclusive up to the first day of the next month
		  // exclusive.
		  String startTargetDate = dateStringArray.get(i) + "01";
		  String endTargetDate = dateStringArray.get(i+1) + "01";

		  // Creates a child table that inherits nt_ap_resource, whose CHECK constraint restricts
		  // nf_record_time to that one month.
		  String query = "CREATE TABLE networkManager.nt_ap_resource_"+date +
				   " ( CHECK ( nf_record_time >= '"+ startTargetDate +" 00:00:00' AND nf_record_time < '"+ endTargetDate + " 00:00:00') ) " +
				   "INHERITS (networkManager.nt_ap_resource);";

		  // Indexes the child table on record time, id and the AP reference. These are the columns
		  // the queries filter and join on.
		  query += "CREATE INDEX nt_ap_resource_"+date+"_recordTime ON networkManager.nt_ap_resource_"+date+ "(nf_record_time);";
		  query += "CREATE INDEX nt_ap_resource_"+date+"_ID ON networkManager.nt_ap_resource_"+date+"(id);";
		  query += "CREATE INDEX nt_ap_resource_"+date+"_FID ON networkManager.nt_ap_resource_"+date+"(nf_ap);";

		  // The rule sends inserts into the parent whose nf_record_time falls in the month into
		  // this child table, so each row lands in its month's partition.
		  query += "CREATE RULE insert_nt_ap_resource_"+ date +" AS ON INSERT TO networkManager.nt_ap_resource" +
			   " WHERE ( nf_record_time >= '"+ startTargetDate +" 00:00:00' AND nf_record_time < '"+ endTargetDate + " 00:00:00' ) DO INSTEAD " +
			   "INSERT INTO networkManager.nt_ap_resource_" + date + " VALUES ( NEW.* );";
		  queryMap.put("nt_ap_resource_"+date, query);
	  }

	  return queryMap;
  }


  /**
   * Sets latest to false on ApResource rows whose own id is in devIds and whose recordTime is
   * within the last five days. It returns the number of rows updated.
   */
  public Integer updateTag(final List<Long> devIds){
	  TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(){
		  public Object run(Session session) throws Exception{
			  Calendar cal = Calendar.getInstance();
			  StringBuilder builder = new StringBuilder();
			  int i = 0;
			  // Builds the in list as text. For example, ids 4, 9 and 15 become "4, 9, 15". An
			  // empty list yields an empty in (), which the query cannot parse.
			  for(Long dId : devIds){
				  if(i++ > 0)
					  builder.append(", ");
				  builder.append(dId.toString());
			  }

			  cal.add(Calendar.DAY_OF_YEAR, QUERY_RAGNE);
			  Query query = session.createQuery("update ApResource as a set latest = :cp where a.id " +
					  "in ("+builder.toString()+") and a.recordTime > :t");
			  query.setBoolean("cp", false);
			  query.setTimestamp("t", cal.getTime());

			  return query.executeUpdate();
          }
      };
      return (Integer)run(handler);
  }

  /**
   * Returns latest-flagged samples of every AP under the controller with id acId, limited to those
   * recorded in the last five days. The ap association is not initialized before returning.
   */
  public List<ApResource> getLatestResourceByAC(final Long acId){
	 TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
        public Object run(Session session) throws Exception {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, QUERY_RAGNE);
            Query query = session.createQuery("select a from ApResource as a where a.ap.controller.id = :id and a.latest = :cp and a.recordTime > :t");
            query.setLong("id", acId);
            query.setBoolean("cp", true);
            query.setTimestamp("t", cal.getTime());

            return query.list();
    }};
    return (List<ApResource>)run(handler);
  }

}
