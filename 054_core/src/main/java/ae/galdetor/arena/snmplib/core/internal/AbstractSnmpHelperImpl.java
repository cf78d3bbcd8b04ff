package ae.galdetor.arena.snmplib.core.internal;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.Pair;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.util.OperationEnum;
import ae.galdetor.arena.internal.snmplib.util.SnmpFullDebugLog;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpLog;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.SnmpSettings;
import ae.galdetor.arena.snmplib.core.SnmpUtil;
import ae.galdetor.arena.snmplib.exception.InvalidOidException;
import ae.galdetor.arena.snmplib.exception.SnmpErrorDescriptor;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;
import ae.galdetor.arena.snmplib.exception.TargetIpAddressNotSetException;
import ae.galdetor.arena.snmplib.exception.WrongOidFormatException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.eclipse.core.resources.IFile;

public abstract class AbstractSnmpHelperImpl implements ISnmpHelper {

    /**
     * Not referenced by any method in this class.
     */
    final static Pattern OidPattern = Pattern.compile("(.\\d+)+");

    protected IpAddress address;
    protected ISnmpCredential credential;
    /**
     * Starts at 0, which matches none of the version constants. Until setSnmpVersion is called,
     * fetchValues therefore takes the GetBulk path rather than the V1 GetNext walk.
     */
    protected int version;
    /**
     * The initial values of pageSize and maxRepetitions are fallbacks. The constructor keeps them
     * only when the SnmpSettings default is not positive.
     */
    protected int pageSize = 80;
    /**
     * Always replaced in the constructor, which falls back to 1500, not 2000, when DEFAULT_TIMEOUT
     * is not positive.
     */
    protected int timeout = 2000;
    protected int port = 161;
    /**
     * Defaults to 0. fetchValues, fetchRows and getBulk(SnmpOid) always pass 0 as the
     * non-repeaters count. Only getBulk(SnmpOid[]) uses this field.
     */
    protected int nonRpeaters;
    protected int maxRepetitions = 50;
    /**
     * Set by the overloads that take isMibBrowserOper and stays set for every later call on this
     * helper.
     */
    protected boolean isMibBrowserOper = false;

    /**
     * Overwritten by each fetchValues call, so it holds the root of the most recent walk only.
     */
    protected SnmpOid rootOid;
    /**
     * Stays null until getColumnInTable(SnmpOid, boolean, OperationEnum) sets it. fetchValues
     * treats null like any value other than WALK, so it stops at the subtree boundary.
     */
    protected OperationEnum oper;

    protected final static Log log = SnmpFullDebugLog.LOG;
    protected final static Log LOG = SnmpLog.LOG;

    /**
     * this(address) runs first so the address is known before setCredentials. setCredentials calls
     * the abstract initSnmpTarget from inside this constructor. That runs before the subclass's
     * own field initializers, so initSnmpTarget must not depend on them.
     */
    public AbstractSnmpHelperImpl(IpAddress address, ISnmpCredential credential) {
        this(address);
        setCredentials(credential);
    }

    public AbstractSnmpHelperImpl(IpAddress address) {
        this.address = address;
        // Falls back to 1500 ms rather than to the field's initial 2000.
        this.timeout = SnmpSettings.DEFAULT_TIMEOUT > 0 ? SnmpSettings.DEFAULT_TIMEOUT : 1500;
        this.pageSize = SnmpSettings.DEFAULT_PAGE_SIZE > 0 ? SnmpSettings.DEFAULT_PAGE_SIZE : pageSize;
        maxRepetitions = SnmpSettings.DEFAULT_MAX_REPETITION > 0 ?
            SnmpSettings.DEFAULT_MAX_REPETITION : maxRepetitions;

    }

    @Override
    public ISnmpValue get(SnmpOid oid) throws SnmpTimedoutException, SnmpException {
        // Assumes the array form of get returns at least one element for one requested oid.
        ISnmpValue[] value = get(new SnmpOid[] { oid });
        return value[0];
    }

    @Override
    public ISnmpCredential getCredential() {
        return credential;
    }

    @Override
    public ISnmpValue getNext(SnmpOid oid) throws SnmpTimedoutException, SnmpException {
        return getNext(new SnmpOid[] { oid })[0];
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getSnmpVersion() {
        return version;
    }

    @Override
    public ISnmpPageIterator getColumnInTable(SnmpOid rootOid) throws SnmpTimedoutException,
        SnmpException {
        // pageSize is passed by value, so a later setDefaultPageSize does not change this
        // iterator.
        return new SnmpPageIterImpl(rootOid, pageSize, this);
    }

    public ISnmpPageIterator getColumnInTable(SnmpOid rootOid, boolean isMibBrowserOper, OperationEnum oper)
        throws SnmpTimedoutException, SnmpException {
        // These two fields are shared by every later fetch on this helper, not only by the
        // iterator returned here.
        this.isMibBrowserOper = isMibBrowserOper;
        this.oper = oper;
        return new SnmpPageIterImpl(rootOid, this.pageSize, this);
    }

    @Override
    public IpAddress getTargetIpAddress() {
        return address;
    }

    @Override
    public int getTargetPort() {
        return port;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public boolean loadMib(IFile mibFile) throws FileNotFoundException, IOException {
        return SnmpUtil.getInstance().loadMibFile(mibFile);
    }

    @Override
    public void set(ISnmpValue value) throws SnmpTimedoutException, SnmpException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("Perform snmp-set of value: ").append(value).toString());
        }
        set(new ISnmpValue[] { value });
    }

    @Override
    public void setCredentials(ISnmpCredential credential) {
        try {
            // With test false, testConnection is never reached, so the catch only exists to
            // satisfy the signature.
            setCredentials(credential, false);
        } catch (SnmpException e) {
            //not come here
        }
    }

    @Override
    public void setCredentials(ISnmpCredential credential, boolean test)
        throws TargetIpAddressNotSetException, SnmpException {
        // Checked before any field changes, so a null credential leaves the old credential in
        // place.
        Assert.isNotNull(credential, "credential cannot be null");
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("changing the credential of target ").append(address).toString());
        }
        // Stored before the target is initialized and tested. A failed test throws but leaves the
        // new credential in place.
        this.credential = credential;
        initSnmpTarget(credential);
        if (!test)
            return;
        testConnection();
    }

    /**
     * @param credential credential the underlying snmp target is initialized with
     */
    protected abstract void initSnmpTarget(ISnmpCredential credential);

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#setDefaultPageSize(int)
     */
    @Override
    public void setDefaultPageSize(int size) {
        // Only iterators created after this call use the new size.
        Assert.isLegal(size > 0, "default page size should be positive value");
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("change default page size to ").append(size).append(" it was").append(pageSize)
                .toString());
        }
        this.pageSize = size;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#setSnmpVersion(int)
     */
    @Override
    public void setSnmpVersion(int version) {
        // Only the four listed values are accepted. Other bit combinations are rejected.
        Assert.isLegal(version == ISnmpHelper.V1 ||
            version == ISnmpHelper.V2 ||
            version == ISnmpHelper.V3 ||
            version == ISnmpHelper.V1V2C, 
            new StringBuilder("unsupported version ").append(version).toString());

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("setting the snmp version to ").append(version).toString());
        }
        this.version = version;

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#setTargetIpAddress(ae.galdetor.arena.core.IpAddress)
     */
    @Override
    public void setTargetIpAddress(IpAddress address) {
        try {
            // The two-argument overload is left to subclasses. With test false, no query is sent.
            setTargetIpAddress(address, false);
        } catch (SnmpException e) {
            //not come here
        }
    }

    @Override
    public void testConnection() throws SnmpException, InvalidOidException {
        // Any answer counts as success. Only an exception, such as a timeout or bad credential,
        // signals failure. One GetNext keeps the load on the device to a single PDU.
        getNext(new SnmpOid[] { new SnmpOid(SnmpSettings.TEST_OID) });
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#setTargetPort(int)
     */
    @Override
    public void setTargetPort(int port) {
        // The accepted range is 1 to 65535, the full UDP port range.
        Assert.isLegal(port > 0 && port <= 65535,
            new StringBuilder("port value should be between 1 and " + "65535, value given is ").append(port).toString());
        this.port = port;

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#setTimeout(int)
     */
    @Override
    public void setTimeout(int milliseconds) {
        // Accepts 1 to Integer.MAX_VALUE - 1 milliseconds.
        Assert.isLegal(milliseconds > 0 && milliseconds < Integer.MAX_VALUE,
            new StringBuilder("milliseconds value should be between 1 and " + "2^31, value given is ").append(milliseconds)
                .toString());
        this.timeout = milliseconds;
    }

    public String translate(ISnmpValue value) {
        return SnmpUtil.getInstance().translateSnmpValue(value);
    }

    @Override
    public String translate(SnmpOid oid) throws WrongOidFormatException {
        return SnmpUtil.getInstance().translateOid(oid);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#walk(ae.galdetor.arena.snmplib.core.SnmpOid)
     */
    @Override
    public ISnmpPageIterator walk(SnmpOid rootOid) throws SnmpTimedoutException, SnmpException {
        //column in table and walk must have the same functionality
        return getColumnInTable(rootOid);
    }

    /**
     * Perform the snmp operations needed to get at most maxValueSize values
     * under rootOid starting after startOid.
     * call doWalkV1 if snmp version is V1
     *
     * @param rootOid root of the fetched subtree
     * @param startOid oid after which fetching starts
     * @param maxValueSize maximum number of values to return
     * @return a list with size not more than maxValueSize and hasNext true if
     * more values are ready to be fetched
     * @throws SnmpException
     */
    public Pair<Boolean, List<ISnmpValue>> fetchValues(SnmpOid rootOid, SnmpOid startOid, int maxValueSize)
        throws SnmpException {
        // Saved before the version branch, so rootOid reflects this call in both the V1 and bulk
        // paths.
        this.rootOid = rootOid;

        // Only exactly V1 uses GetNext. V1V2C and V2 both use GetBulk.
        if (getSnmpVersion() == ISnmpHelper.V1)
            return doWalkV1(rootOid, startOid, maxValueSize);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("retrieve tree with root OID ").
                append(rootOid).append(" from ip address ").append(address).toString());
        }
        Boolean hasNext = Boolean.TRUE;
        List<ISnmpValue> result = new ArrayList<ISnmpValue>(maxValueSize);
        //retrieve values and store them in a temporary array
        SnmpOid[] startOID = { startOid };
        // True once the current GetBulk has returned. A failure of any GetBulk request is rethrown
        // (in WALK only a time-out); an error value in an answer ends the walk quietly with the
        // values read so far, as at the end of the agent's MIB.
        boolean hasData = false;

        //fetching loop
        try {
            fetchLoop: do {
                // Repetitions requested = min(maxRepetitions, maxValueSize, remaining room) + 1.
                // Example: maxRepetitions 50, maxValueSize 80, 60 already held gives min(50, 80,
                // 20) + 1 = 21. The extra value lets the loop see what follows the last kept value
                // and set hasNext.
                int bulkSize = maxRepetitions > maxValueSize ? maxValueSize : maxRepetitions;
                //set to the lower value to the possible maximum, should be positive value, bigger than one
                bulkSize = maxValueSize - result.size() < bulkSize ? maxValueSize - result.size() : bulkSize;
                //add one to keep the last item, and to match the pdu-size exactly
                bulkSize += 1; //avoid duplication of last element
                // Non-repeaters is always 0 here, whatever setBulkNonRepeaters holds.
                hasData = false;
                List<ISnmpValue[]> members = getBulk(startOID, bulkSize, 0);
                hasData = true;
                ISnmpValue[] value;
                // One start oid was sent, so only the first column of the answer is read. An empty
                // answer ends the walk with hasNext FALSE.
                if (members.isEmpty() || (value = members.get(0)).length == 0) {
                    return optimizedCollection(Boolean.FALSE, result);
                }

                for (int i = 0; i < value.length; i++) {
                    // A nonzero error code throws SnmpException. The catch below handles it, so
                    // whether it reaches the caller depends on hasData and oper.
                    checkErrors(value[i]);

                    // Outside WALK, values are kept only while they stay under rootOid. In WALK
                    // mode, every returned value is kept with no subtree check.
                    if (oper != OperationEnum.WALK) {
                        if (isChildNode(rootOid, value[i].getOid())) {
                            result.add(value[i]);

                            if (result.size() == maxValueSize) {
                                // Looks at the value after the one that filled the page, which the
                                // extra repetition from the size calculation provides.
                                i++;

                                if (i < value.length) {
                                    //fetching still in some way below the root oid
                                    hasNext = isChildNode(rootOid, value[i].getOid());
                                }
                                else
                                    //next time prove if it has some else or not
                                    hasNext = true;

                                // hasNext true at the end of the answer means the next call has to
                                // find out whether anything remains.
                                return new Pair(hasNext, result);
                            }
                        }
                        else {
                            //not add the end item which is outer oid
                            hasNext = false;
                            // The value outside the root is dropped, and the walk stops even if
                            // the page is not full.
                            break fetchLoop;
                        }
                    }
                    else {
                        result.add(value[i]);
                        if (result.size() == maxValueSize) {
                            // WALK mode always reports more data when the page is full, without
                            // looking further.
                            return new Pair<Boolean, List<ISnmpValue>>(true, result);
                        }
                    }

                }
                // The next GetBulk starts after the last kept value. value is non-empty at this
                // point, so result holds at least one entry.
                startOID[0] = result.get(result.size() - 1).getOid();

            } while (result.size() < maxValueSize);
        }
        catch (SnmpException e) {
            // Any failure, including one rethrown for the caller, marks the walk finished.
            hasNext = false;
            if (!hasData && (oper != OperationEnum.WALK || e instanceof SnmpTimedoutException))
                throw new SnmpException(e.getMessage());
        }
        // The pair returned here holds a copy of result, or the shared empty list.
        return optimizedCollection(hasNext, result);
    }

    /**
     * remove the Arrays.list() nature of list and change it to array list to be faster
     * @param <E> generic element in the result to be translated to list
     * 
     * @param hasNext this field will remain the same as is
     * 
     * @param result is a list or anything implementing the list interface
     * @return pair of hasNext and a copy of result, or an empty list if result is empty
     */
    private static <E> Pair<Boolean, List<E>> optimizedCollection(Boolean hasNext,
        List<E> result) {
        // An empty result becomes Collections.EMPTY_LIST, which cannot be modified, so callers
        // must not add to it. A non-empty result is copied into a new ArrayList.
        return new Pair<Boolean, List<E>>(hasNext, result.isEmpty() ?
            Collections.EMPTY_LIST : (List<E>) new ArrayList(result));
    }

    /**
     * This method will {@link #getNext(SnmpOid) loop over nodes} in order
     * to explore first child branches then next sibling branches and all of
     * their child, if the child's one return upper oid, the loop is stopped
     * and function returns with hasNext = FALSE, if the given maxRepetition
     * was reached then function returns with Pair.hasNext=TRUE.
     *
     * @return hasNext = true if more items can be fetched from child trees
     */
    protected Pair<Boolean, List<ISnmpValue>> doWalkV1(SnmpOid rootOid, SnmpOid startOid,
        int maxRepetition) throws SnmpTimedoutException, SnmpException {

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("retrieve tree with root OID ").
                append(rootOid).append(" from ip address ").append(address).toString());
        }

        List<ISnmpValue> values = new ArrayList<ISnmpValue>();
        ISnmpValue value;
        Boolean hasNext = Boolean.TRUE;

        SnmpOid oid = startOid;

        // Runs at least once, so even a maxRepetition of 0 sends one GetNext. startOid itself is
        // never included in the values.
        do {
            value = getNext(oid);

            // The first oid outside rootOid ends the walk and is not kept.
            if (isChildNode(rootOid, value.getOid())) {
                values.add(value);
                oid = value.getOid();
            }
            else {
                hasNext = false;
                break;
            }
        } while (values.size() < maxRepetition);

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("retrieve tree with root OID ").
                append(rootOid).append(" number of rows ").append(values.size()).toString());
        }
        // A full page reports more data without another request, and returns the working list
        // itself rather than a copy.
        if (values.size() == maxRepetition)
            return new Pair<Boolean, List<ISnmpValue>>(true, values);

        return optimizedCollection(hasNext, values);
    }

    private boolean isChildNode(SnmpOid rootOid, SnmpOid oid) {
        return SnmpUtil.getInstance().isChildNode(rootOid, oid);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#getSubTable(ae.galdetor.arena.
     * snmplib.core.SnmpOid, int[], int, int)
     */
    public ISnmpRowPageIterator getSubTable(SnmpOid rootOid, int[] columnIndexes,
        int startInstance, int endInstance) 
    throws SnmpTimedoutException, SnmpException {
        // Equal start and end instances are allowed.
        Assert.isNotNull(columnIndexes, "Should passed indexes");
        Assert.isLegal(columnIndexes.length != 0, "at least one column index should be provided");
        Assert.isLegal(startInstance <= endInstance, "end is before the start !!!");
        return new SnmpRowPageIteratorImpl(rootOid, columnIndexes, startInstance, endInstance, pageSize, this);
    }

    /**
     * bulk fetching data of the table starting from the start oids and identified with
     * the set of columns, until pageSize rows are fetched, the columns end or endOid
     * is reached.
     * 
     * @param rootOid root of the table
     * @param columnOids set of columns we are focusing on
     * @param startOids oids of the columns after which fetching starts
     * @param endOid oid before which fetching stops, or null
     * @param columnIndexes indexes of the fetched columns
     * @param pageSize maximum number of rows to return
     * 
     * @return fetched rows and hasNext true if more rows may be fetched
     * @throws SnmpTimedoutException
     * @throws SnmpException
     */
    public Pair<Boolean, List<ISnmpRow>> fetchRows(SnmpOid rootOid, SnmpOid[] columnOids,
        SnmpOid[] startOids, SnmpOid endOid, int[] columnIndexes, int pageSize)
        throws SnmpTimedoutException, SnmpException {

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("retrieve table with root OID ").
                append(rootOid).append(" from ip address ").append(address).toString());
        }

        //bulk row fetching is not supported in SNMPv1
        if (getSnmpVersion() == ISnmpHelper.V1) {
            // Unchecked and without a message. V1 callers must use another path, since the catch
            // blocks for SnmpException do not stop this exception.
            throw new IllegalStateException();
        }

        // Cloned because the array is advanced after each request, and the caller's start oids
        // must stay unchanged.
        SnmpOid[] bulkStartOid = startOids.clone();
        String rootOidString = rootOid.getOidString();

        Boolean hasNext = Boolean.TRUE;
        ArrayList<ISnmpRow> result = new ArrayList<ISnmpRow>(pageSize < maxRepetitions ?
            pageSize : maxRepetitions * 2);

        // Each row costs one varbind per column, so the repetitions are shared among the columns.
        // Example: maxRepetitions 50 with 3 columns gives 16 rows per request, further capped at
        // pageSize. With more columns than maxRepetitions this gives 0, so each request asks for a
        // single row (0 + 1).
        int maxBulkSize = maxRepetitions / columnIndexes.length;
        maxBulkSize = maxBulkSize > pageSize ? pageSize : maxBulkSize;
        while (true) {
            //set to the lower value to the possible maximum
            int bulkSize = pageSize - result.size() < maxBulkSize ?
                pageSize - result.size() : maxBulkSize;
            //add one to keep the last item, and to match the pdu-size exactly
            bulkSize += 1;
            // Non-repeaters are forced to 0, and one extra row is requested so the row after the
            // page can be checked.
            List<ISnmpValue[]> members = getBulk(bulkStartOid, bulkSize, 0);
            //no more data
            if (members == null || members.isEmpty())
                return optimizedCollection(Boolean.FALSE, result);

            // Columns may come back with different lengths. Only rows that exist in every column
            // are used. The rest are fetched again on the next request, which starts after the
            // last kept row.
            ISnmpValue[][] columnValues = members.toArray(new ISnmpValue[0][]);
            //min number of rows fetched over all cols
            int min = Integer.MAX_VALUE;
            for (int a = 0; a < columnValues.length; a++) {
                if (min > columnValues[a].length)
                    min = columnValues[a].length;
            }

            //a column without values means no more rows
            if (min == 0)
                return optimizedCollection(Boolean.FALSE, result);

            //traverse all possible rows and check if they are true rows
            outerloop: for (int a = 0; a < min; a++) {
                // Membership is judged on the first column only, against its subtree and endOid.
                hasNext = checkMembership(columnOids, endOid, columnValues, a);
                //not completly in row or after end
                if (!hasNext) {
                    //discard all unused data
                    break outerloop;
                }

                SnmpRowImpl row = new SnmpRowImpl(rootOidString, columnIndexes);

                //one value of each column forms the row
                for (int b = 0; b < columnValues.length; b++) {
                    // Unlike fetchValues, an error value here propagates to the caller and
                    // discards the rows already collected.
                    checkErrors(columnValues[b][a]);
                    row.setValue(b, columnValues[b][a]);
                }
                result.add(row);

                // On a full page, the next row, if it was fetched, decides hasNext. Otherwise
                // hasNext is assumed true.
                if (result.size() == pageSize) {
                    //check whether the next fetched row is still a member
                    if ((a + 1) < min)
                        hasNext = checkMembership(columnOids, endOid, columnValues, a + 1);
                    else
                        //if not end then must be true
                        hasNext = true;

                    return new Pair<Boolean, List<ISnmpRow>>(hasNext, result);
                }

                //end loop
            } //we didn't reach the end mark it as false
            // A non-member row ends the table for this call.
            if (!hasNext)
                break;

            //update starting points set for next bulk operation
            ISnmpRow lastFetchedRow = result.get(result.size() - 1);
            // Assumes startOids has exactly one entry per column of the built rows, in the same
            // order.
            for (int i = 0; i < bulkStartOid.length; i++) {
                //attention: no need to confirm that sub-tree is finished or not
                //since it will happen inherently, e.g. if one sub-column end oid will be less than
                // start and will be less than reach of radius
                bulkStartOid[i] = lastFetchedRow.get(i).getOid();
            }
            // Short pages keep fetching. The break below is reached only when the page is full.
            if (result.size() < pageSize)
                continue;

            break;
        } //after while condition
        return optimizedCollection(hasNext, result);
    }

    /**
     * @param value value which is checked for an snmp error
     */
    private void checkErrors(ISnmpValue value) throws SnmpException {
        //check all items are fetched correctly
        if (value.getErrorCode() != 0)
            throw new SnmpException("error in oid " + value.getOid(),
                new SnmpErrorDescriptor(value.getOid(), value.getErrorCode()));
    }

    /**
     * @param columnOids oids of the fetched columns
     * @param endOid oid before which rows are members, or null
     * @param columnValues fetched values per column
     * @param a index of the checked row
     * @return true if the row is under the first column and before endOid
     */
    private Boolean checkMembership(SnmpOid[] columnOids, SnmpOid endOid, ISnmpValue[][] columnValues, int a) {
        // endOid null means no upper limit. Otherwise the row must come before endOid.
        return isChildNode(columnOids[0], columnValues[0][a].getOid()) &&
            (endOid == null || isBeforeNode(columnValues[0][a].getOid(), endOid));
    }

    private boolean isBeforeNode(SnmpOid root, SnmpOid oid) {
        return SnmpUtil.getInstance().isBeforeNode(root, oid);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#getSubTable(ae.galdetor.arena.
     * snmplib.core.SnmpOid, int[])
     */
    public ISnmpRowPageIterator getSubTable(SnmpOid rootOid, int[] columnIndexes)
        throws SnmpTimedoutException, SnmpException {
        // Uses the page size current at this moment. The iterator keeps it from then on.
        return getSubTable(rootOid, columnIndexes, pageSize);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#getSubTable(ae.galdetor.arena.
     * snmplib.core.SnmpOid, int[], int)
     */
    public ISnmpRowPageIterator getSubTable(SnmpOid rootOid, int[] columnIndexes, int pageSize)
        throws SnmpTimedoutException, SnmpException {
        Assert.isNotNull(columnIndexes, "Should passed indexes");
        Assert.isLegal(columnIndexes.length != 0, "at least one column index should be provided");
        return new SnmpRowPageIteratorImpl(rootOid,
            columnIndexes, pageSize, this);
    }

    /**
     * Call the {@link #getBulk(SnmpOid[], int, int)} using the current bulk
     * max repetitions and non repeaters of this helper.
     * @see #getBulk(SnmpOid[], int, int)
     */
    public synchronized List<ISnmpValue[]> getBulk(SnmpOid[] oids)
        throws SnmpTimedoutException, SnmpException {

        // Synchronized, but fetchValues and fetchRows are not, so the shared fields they write are
        // not protected by this lock.
        return getBulk(oids, getBulkMaxRepetitions(), getBulkNonRepeaters());
    }

    public synchronized List<ISnmpValue[]> getBulk(SnmpOid[] oids, boolean isMibBrowserOper)
        throws SnmpTimedoutException, SnmpException {
        // Stays set after this call and affects every later operation on this helper.
        this.isMibBrowserOper = isMibBrowserOper;
        return getBulk(oids, getBulkMaxRepetitions(), getBulkNonRepeaters());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#getBulk(ae.galdetor.arena.
     * snmplib.core.SnmpOid, int)
     */
    public synchronized ISnmpValue[] getBulk(SnmpOid oid, int maxRepetitions)
        throws SnmpTimedoutException, SnmpException {
        // Only the first, and only, requested oid's column is returned.
        List<ISnmpValue[]> values = getBulk(new SnmpOid[] { oid }, maxRepetitions, 0);
        return values.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#getBulkMaxRepetitions()
     */
    public int getBulkMaxRepetitions() {
        return maxRepetitions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#getBulkNonRepeaters()
     */
    public int getBulkNonRepeaters() {
        return nonRpeaters;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#setBulkMaxRepetitions(int)
     */
    public void setBulkMaxRepetitions(int maxRepetition) {
        // Not validated, unlike setDefaultPageSize. fetchValues and fetchRows use the value as
        // given.
        this.maxRepetitions = maxRepetition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ISnmpHelper#setBulkNonRepeaters(int)
     */
    public void setBulkNonRepeaters(int nonRepeaters) {
        this.nonRpeaters = nonRepeaters;
    }

    /**
     * fetch all oid elements, contiguous and un-contiguous
     * @see ISnmpHelper#getBulk(SnmpOid[])
     */
    public ISnmpValue[] getBulk(SnmpOid oid) throws WrongOidFormatException,
        SnmpTimedoutException, SnmpException {
        // Non-repeaters are 0 here, unlike getBulk(SnmpOid[]), which passes the configured value.
        return getBulk(new SnmpOid[] { oid }, getBulkMaxRepetitions(), 0).get(0);
    }

    /**
     * Subclasses release whatever initSnmpTarget allocated. The interface requires that repeated
     * calls are allowed.
     */
    abstract public void disposeTarget();
}
