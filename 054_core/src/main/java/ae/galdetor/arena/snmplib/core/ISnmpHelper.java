package ae.galdetor.arena.snmplib.core;

import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.snmplib.exception.InvalidOidException;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Contract for one SNMP session against a single target. Every operation reads state held by the
 * helper: target address, port, credential, version, timeout, page size and the bulk repetition
 * settings. Set the address first. setCredentials(credential, true) runs testConnection(), which
 * queries whatever address is already set. AbstractSnmpHelperImpl keeps per-call state in fields
 * (rootOid, oper, isMibBrowserOper), so two threads sharing one helper would overwrite each
 * other's walk settings. Keep one helper per thread, as the method comments require. Page
 * iterators take the page size once, when they are created, so later calls to setDefaultPageSize
 * only affect iterators made after them. Bulk calls return one array per requested oid, in request
 * order. Callers must check each returned oid against the root they asked for, because an agent
 * may answer past the end of the subtree.
 */
public interface ISnmpHelper {

	/**
	 * Versions are single bits so they can be ORed together. AbstractSnmpHelperImpl.setSnmpVersion
	 * accepts only V1, V2, V3 and V1V2C (1, 2, 4, 3). Other combinations, such as V1 | V3 = 5, are
	 * rejected.
	 */
	public final static int V1 = 0x01;
	/**
	 * V2 means SNMPv2c. The helper uses GetBulk for walks for any version other than exactly V1.
	 */
	public final static int V2 = 0x02;
	/**
	 * V3 is 4, not 3, so that it never overlaps V1V2C.
	 */
	public final static int V3 = 0x04;
	/**
	 * V1V2C = 0x01 | 0x02 = 3. The walk code compares the version to V1 with ==. So V1V2C is not
	 * treated as V1 and takes the GetBulk path.
	 */
	public final static int V1V2C = V1 | V2;

	/**
	 * <p>Sets the <i>address</i> of the target to which all snmp operations
	 * will be performed. After setting the {@link IpAddress target address} this
	 * helper has the ability to send multiple snmp requests. The value of target
	 * specified must be constant through the helper's life time.</p>
	 * <p>It is better to set the Ip Address inside most inner block of code, so 
	 * if we catch an exception we know it belongs to query the its address.</p>
	 * @param address address of the device or 
	 * host to which next operations will be performed
	 */
	void setTargetIpAddress(IpAddress address);
	
	/**
	 * <p>Sets the targets Ip address for later snmp operations. If test is <code>true</code>
	 * this method should directly perform a get-next test operation to the underlying 
	 * device and return succeed or exception will be thrown!</p>
	 * 
	 * @see ISnmpHelper#testConnection()
	 * @param address target device or host to which the next snmp operations applies
	 * @param test should be do a test connection to the new address or not
	 * @throws SnmpException this is thrown if test parameter was set to <code>true</code>.
	 * the reason it thrown, it maybe due to wrong community string, network unavailability,
	 * or any thing else based on the used library.
	 */
	void setTargetIpAddress(IpAddress address, boolean test) throws SnmpException;
	
	/**
	 * Returns the <i>address</i> of target device to which perform the snmp operations
	 * or the target to use for snmp trap sending
	 * @return target <i>address</i>
	 */
	IpAddress getTargetIpAddress();
	/**
	 * Change the communication <i>port</i>.
	 * Note: default is 161
	 * @param port target <i>port</i> (between 1 to 65535)
	 */
	void setTargetPort(int port);
	/**
	 * returns the target <i>port</i> to which snmp operations will be applied.
	 * Default value is 161
	 * @return snmp port
	 */
	int getTargetPort();

	/**
	 * set the target access <i>credentials</i> (i.e.&nbsp;SnmpV1, V2, or V3 authentication 
	 * or maybe more in the future) 
	 * @param credential last snmp credentials
	 */
	void setCredentials(ISnmpCredential credential);
	
	/**
	 * set the snmp <i>credential</i> and test the credential using one of the 
	 * iso system oids. If <code>test</code> parameter is <code>false</code>
	 * this method behaves exactly the same as {@link #setCredentials(ISnmpCredential)}.
	 * @param credential user credentials which are used to access the remote device
	 * @param test the non-translatable parameter, it should be set to <code>true</code>
	 * if the helper should test the provided credentials against later snmp queries
	 * @throws TargetIpAddressNotSetException in case target address wasn't set previously
	 * this method ({@link #setTargetIpAddress(IpAddress)}) should be called before
	 * @throws SnmpException if the test failed this exception will be thrown. failure of
	 * test means different things according the used library but it won't be translated.
	 */
	void setCredentials(ISnmpCredential credential, boolean test) throws SnmpException;
	
	/**
	 * get the current {@link ISnmpCredential credential} to target
	 * @return the current credential that will be used to access the target device
	 */
	ISnmpCredential getCredential();
	
    /**
	 * set the version of snmp protocol used in the session, one of
	 * {@link #V1}, {@link #V2}, {@link #V1V2C} or {@link #V3}
	 * @param version snmp version of the device
	 */
	void setSnmpVersion(int version);
	
	/**
	 * get snmp version of the protocol used, it could be SnmpV1V2C, 
	 * or SnmpV3.
	 * @return one of these {@link ae.galdetor.arena.snmplib.core.ISnmpHelper#V1 v1}, 
	 * {@link ae.galdetor.arena.snmplib.core.ISnmpHelper#V2 v2c}, or 
	 * {@link ae.galdetor.arena.snmplib.core.ISnmpHelper#V3 v3}.
	 */
	int getSnmpVersion();

	/**
	 * Perform a simple test against the target device using this helper credential.
	 * It is a recommended behavior of the implementing classes to only using
	 * a single pdu packet in order not to stuck much of the device resources.
	 * @throws SnmpException if the test failed this exception will be thrown. the
	 * design of this exception instance and cause is informative only and failure
	 * means different things according the used library and need translation
	 * @throws InvalidOidException  if the oid provided as test oid is incorrect
	 * see {@link ae.galdetor.arena.snmplib.core.SnmpSettings#TEST_OID}.
	 */
	void testConnection() throws SnmpException, InvalidOidException;
	
	/**
	 * Change the value of timeout, used in the next snmp operation
	 * @param milliseconds value of timeout to be used
	 */
	void setTimeout(int milliseconds);
	
	/**
	 * Returns the current value of the timeout that will be used in the
	 * next snmp operations.
	 * @return the timeout of the next snmp operation
	 */
	int getTimeout();
	
	/**
	 * Returns a snmp value from the target device specified earlier to {@link
	 * #setTargetIpAddress(IpAddress)} helper. It convenient method to save
	 * from creating an array and take the value every time. otherwise, use the
	 * {@link #get(SnmpOid[])} to get a group of snmp values from un-contiguous
	 * oids
	 * @param oid Oid of instance to be retrieved
	 * @return get snmp value with the specified oid associated
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 *  
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library 
	 */
	ISnmpValue get(SnmpOid oid) throws SnmpTimedoutException, SnmpException;
	
	/**
	 * Returns a fetched values from the target device specified earlier to {@link
	 * #setTargetIpAddress(IpAddress)} helper. Caution, will perform blocking
	 * call and it should never be used in multi-threaded environment.
	 * @param oids Oids of instances to be retrieved from the target device
	 * identified with
	 * @return a list of oids, where the first is the first oid requested
	 * and the last entry is the latest one. Null entries may take place 
	 * And oid values may not reach the requested oid number
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library 
	 */
	ISnmpValue[] get(SnmpOid[] oids) throws SnmpTimedoutException, SnmpException;
	
	/**
	 * <p>Returns the next snmp value to the provided oid.</p>
	 * <p>Caution, will perform blocking call and it should never be used in
	 * multi-threaded environment.</p>
	 *
	 * @param oid to get next of
	 * @return retrieved snmp value
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified
	 * exception has been thrown by the used library
	 */
	ISnmpValue getNext(SnmpOid oid) throws SnmpTimedoutException, SnmpException;

    /**
     * <p>Returns the next snmp value to the oid array. This method is necessary
     * when we need to read items which need multiple fetches using un-contiguous
     * oids, such like getting name and memory space of available memory. Where
     * we might query the mem type as 1.3.46.1.sth and the value using {@link
     * #getNext(SnmpOid)} to get 1.3.46.2.sth. it's useful in case of tcp snmp
     * since it can request multiple these oids at once in case of case of udp
     * the length of the querying pdu might be too long and some devices don't
     * respond well
     * </p>
     *
     * <p>Caution, will perform blocking call and it should never be used in
     * multi-threaded environment.</p>
     *
     * @param oids set of oids to get next of them
     * @return retrieved snmp value
     * @throws SnmpTimedoutException occurred when snmp didn't receive the
     * result after the pre-specified timeout
     * @throws SnmpException general snmp exception in case unspecified
     * exception has been thrown by the used library
     */
    ISnmpValue[] getNext(SnmpOid oids[]) throws SnmpTimedoutException, SnmpException;

	/**
	 * <p>Ask the agent of the currently selected device to fetch a huge
	 * amount of data, this call must be used with cautious as it may stuck
	 * very low devices which in this case it will require a restart.</p>
	 * <p>Caution, in UDP, this call should NOT be used
	 * by any means since the returned packet size may exceed 1500 bytes
	 * causing the processor to do the real fragmentation of UDP messages
	 * however some snmp agents do UDP fragmentation of
	 * their messages and an ACK must be sent by the receiver same as manager
	 * polling fragments to work. In case of TCP the was one header of snmp 
	 * despite how long the reply message is, and no need to send any extra
	 * packets with specific SID</p>
     * <p>Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.</p>
	 * @param oid lowest oid coming.
	 * @return a list of oids, where the first is the first oid requested
	 * and the last entry is the latest one. Null entries may take place 
	 * And oid values may not reach the requested oid number. a child class might 
	 * enforce the logging of all packets sent and received
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library
	 */	
	ISnmpValue[] getBulk(SnmpOid oid) throws SnmpTimedoutException, SnmpException;
	
	/**
	 * Ask the agent to bulk fetching operation, as much items as it can fetch
	 * will be returned for each item requested here, and in case of SNMPv1 
	 * were will be no effect for this call and a bunch of individual puzzled
	 * {@link #getNext(SnmpOid) getNext} operations will be performed.
	 *  it continues until all requested oids are fetched.
	 * @param oids every member in the set, the first is the starting node at which
	 * 
	 * the request starts, if this member is a leaf item just the leaf will be returned
	 * if it has under nodes they will be fetched until reching a non parent oid under
	 * any of the oids requested in this array
	 *   
	 * @return
	 *    * the value of the contiguous and homogeneous subtree for all requested leaf nodes
	 * in case mib-browser operation or all subtrees for all oids requested, they can be
	 * well known if one of the returned snmp values isn't parent of one of my requested oids
	 * the subtree which ends at the index of null value can be hit
	 *    * and optimal usage of this method will be as continuous streamer, which always
	 * send the last fetched value to keep fetching operation continue in case of requesting
	 * many oids simultaneously
	 *    * the list will be null in case mib or session doesn't support bulk operation
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the prespecified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library
	 */ 
	List<ISnmpValue[]> getBulk(SnmpOid[] oids) throws SnmpTimedoutException, SnmpException;
    
	/**
	 * Bulk fetch the subtree under the given oid with no non-repeaters
	 * 
	 * @param oid the starting node to retrieve its child tree, attention to the
	 * requested oid will never be retrieved
	 * @param maxRepetitions the maximum repetition of bulk operation. if the device 
	 * couldn't return the requested number of items the last null terminated item won't
	 * be counted 
	 * @return values of the subtree starting with oid: of the maximum size of
	 * maxRepetitions or less. in which (if its size less than max or equal to
	 * max) the caller must check any value associated to the root node or its
	 * parent. when size is equal to max repetition value this means maybe more
	 * item are ready for fetching.
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library 
	 */
	ISnmpValue[] getBulk(SnmpOid oid, int maxRepetitions) throws SnmpTimedoutException, SnmpException;
	
	/**
	 * <p>Ask the agent to bulk fetching operation, as much items As it can fetch
	 * will be returned for each item requested here, and in case of SNMPv1 It 
	 * will be no effect for this call and a bunch of individual puzzled {@link
	 * #getNext(SnmpOid) getNext} it continues until all requested oids are fetched.
	 * </p>
	 * <p>Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.</p>
	 * 
	 * @param oids to get next of them as a set of items 
	 * @param maxRepetitions the maximum repetition of bulk operation. if the device 
	 * couldn't return the requested number of items the last null terminated item won't
	 * be counted
	 * @param nonRepeaters states the set of oids to fetch only once and never to 
     * be returned in retrieved list, until now it proved useless and always forced
     * to be 0
     * @return
	 * 	 * the value of the contiguous and homogeneous subtree for all requested leaf nodes
	 * in case mib-browser operation or all subtrees for all oids requested, they can be
	 * well known if one of the returned snmp values isn't parent of one of my requested oids
	 * the subtree which ends at the index of null value can be hit
	 *    * and optimal usage of this method will be as continuous streamer, which always
	 * send the last fetched value to keep fetching operation continue in case of requesting
	 * many oids simultaneously
	 *    * the list will be null in case mib or session doesn't support bulk operation
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified
	 * exception has been thrown by the used library
	 */
	List<ISnmpValue[]> getBulk(SnmpOid oids[], int maxRepetitions, int nonRepeaters)
	    throws SnmpTimedoutException, SnmpException;
	
	
	/**
	 * change the current value of maxRepetition value, which states the maximum 
	 * number of items returned in responding datagram by the used pdu, since larger
	 * than 1500 will be fragmented by the used router or the device mibinstrumentation.
	 * @see #getBulkMaxRepetitions() 
	 * @param maxRepetitions of item to be fetched at once. 
	 */
	void setBulkMaxRepetitions(int maxRepetitions);
	
	/**
	 * Fetch the current value of maximum number of items which could be fetched by using
	 * {@link #getBulk(SnmpOid[]) getBulk} method. It is taken from the snmp settings
	 * when the helper is created, or from the last call of
	 * {@link ISnmpHelper#setBulkMaxRepetitions(int) setter method}
	 * @see #setBulkMaxRepetitions(int) 
	 * @return current value of maximum repetition used
	 */
	int getBulkMaxRepetitions();
	
	/**
	 * not useful right now as i didn't find a situation which need this parameter 
	 * with value different than zero. mostly it must be zero
	 * @param nonRepeaters number oids from the request set which will be fetched only once
	 */
	void setBulkNonRepeaters(int nonRepeaters);
	
	/**
	 * not useful right now as i didn't find a situation which need this parameter 
	 * with value different than zero. mostly it must be zero
	 * @return number of oids from the request set which will be fetched only once
	 */
	int getBulkNonRepeaters();
	
	/**
	 * Perform opposite operation of {@link #get(SnmpOid) get} to set the value of one
	 * provided in the instance
	 * Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.
	 * @param value the value provided will be applied to snmp device
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified
	 * exception has been thrown by the used library
	 */
	void set(ISnmpValue value) throws SnmpTimedoutException, SnmpException;

	/**
	 * Call {@link #set(ISnmpValue) } with collection of items
     * 
     * Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.
     *
     * @param values set of values to send to the device.
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified
	 * exception has been thrown by the used library
	 */
	void set(ISnmpValue[] values) throws SnmpTimedoutException, SnmpException;

	/**
	 * <p>Get all elements under the root oid, the root must be a label for the
	 * column. the used page size will be the
	 * {@link ISnmpHelper#getPageSize() default page-size} when creating the iterator
	 * and can't be changed later. i.e.&nbsp;changing page size later won't affect 
	 * the iterator.</p>
	 * 
	 * <p>Caution, will perform blocking call and it should never be used in 
	 * multi-threaded environment.</p>
	 * 
	 * @param columnRootOid
	 *            label oid which when called with next returns the child values
	 * @return Predefined page iterator with the specified depth (leaf or branch)
	 *         or leaf value
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * 
	 * @throws SnmpException
	 *             general snmp exception in case unspecified exception has been
	 *             thrown by the used library
	 */ 
	ISnmpPageIterator getColumnInTable(SnmpOid columnRootOid) 
		throws SnmpTimedoutException, SnmpException;

	/**
	 * <p>Walk the sub table rooted at <code>rootOid</code> and get the
	 * instances of the offsets of the column indexes. The instance to return
	 * will be the first valid item after the start oid and the last valid item
	 * before end oid.
	 * 
	 * <p>Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.</p>
     * 
	 * @param tableOid oid of the row start with
	 * @param startInstance the starting oid of the first instance of the columns
	 * @param endInstance the ending oid of the last instance of the columns
	 * @param columnIndexes 1-based index of the column though to be global index of the table
	 * @return a table iterator with length of {@link ISnmpHelper#getPageSize() page
	 * size} at maximum number of rows and number of column equals the size of
	 * parameter <code>columnIndexes</code>
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library
	 */ 
	ISnmpRowPageIterator getSubTable(SnmpOid tableOid, int[] columnIndexes, 
			int startInstance, int endInstance) 
		throws SnmpTimedoutException, SnmpException;
	
	/**
	 * <p>Walk the sub table rooted at <code>rootOid</code> and get the
	 * instances/rows of the columns at the specified column indexes</p>
	 * 
	 * <p>Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.</p>
     * 
	 * @param tableOid oid of the table
	 * @param columnIndexes 1-based indexes of the column from the
	 *            table
	 * @return a table iterator with length of {@link ISnmpHelper#getPageSize() page
	 * size} at maximum number of rows and number of column equals the size of
	 * parameter <code>columnIndexes</code>
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library
	 */ 
	ISnmpRowPageIterator getSubTable(SnmpOid tableOid, int[] columnIndexes) 
		throws SnmpTimedoutException, SnmpException;

	/**
	 * <p>Walk the sub table rooted at <code>rootOid</code> and get the
	 * instances/rows of the columns at the specified column indexes</p>
	 * 
	 * <p>Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.</p>
     * 
	 * @param tableOid oid of the table
	 * @param columnIndexes 1-based indexes of the column from the
	 *            table
	 * @param pageSize size of the pages the returned iterator will use,
	 * must be of non zero value
	 * @return a table iterator with length of <code>pageSize</code> at maximum
	 * number of rows and number of column equals the size of
	 * parameter <code>columnIndexes</code>
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library
	 */ 	
	ISnmpRowPageIterator getSubTable(SnmpOid tableOid, int[] columnIndexes,
	        int pageSize) 
		throws SnmpTimedoutException,SnmpException;

	/**
	 * <p>Get snmp records from the device specified by the previous call to
	 * {@link #setTargetIpAddress(IpAddress)} using the specified root oid and 
	 * present it in a page iterator.</p>
	 * <p> the root oid argument is used to determine the end of wandering and 
	 * then the whole tree section ended</p>
	 * 
	 * <p>Caution, will perform blocking call and it should never be used in 
     * multi-threaded environment.</p>
     * 
	 * @see #getColumnInTable(SnmpOid)
	 * @param root oid of the root element, a snmp record items will be returned
	 * considering that the fetched items have equality for all items (i.e.
	 * getNext operation returns a child record of the last root), 
	 * @return self snmp value and all other values and trees
	 * 
	 * @throws SnmpTimedoutException occurred when snmp didn't receive the 
	 * result after the pre-specified timeout
	 * @throws SnmpException general snmp exception in case unspecified 
	 * exception has been thrown by the used library
	 */ 
	ISnmpPageIterator walk(SnmpOid root)
			throws SnmpTimedoutException, SnmpException;

	/**
	 * the default page-size for the walked output, states how many items
	 * each page of the returned iterators holds.
	 * 
	 * @param size the size in which result walk intermediate tables will be divided
	 */
	void setDefaultPageSize(int size);

	/**
	 *  Default page size of the returned iterators
	 *  
	 * @return the page size of the iterators returned by methods like
	 * {@link #walk(SnmpOid)}
	 */
	int getPageSize();

	/**
	 * Load a single mib file
	 * 
	 * @param mibfile
	 *            file to mib to load
	 * @return true if mib has been loaded successfully
	 * @throws FileNotFoundException
	 *             in case an invalid reference was passed as argument
	 * @throws IOException in case any io occurred during loading file
	 */
	boolean loadMib(IFile mibfile) throws FileNotFoundException, IOException;

	/**
	 * Translate snmp value into meaningful information using the translation
	 * mechanism which was tried in order: <br />
	 * <ul>
	 * <li>use OIDValue to return mib name</li>
	 * <li>translate snmp literal using MibTranstaltion class, this is also
	 * sometimes in the seen leaf oid</li>
	 * <li>translate date, time includes year in the sequence</li> 
	 * <li>called find enum value</li>
	 * <li>return oid string if no further solution</li>
	 * </ul> 
	 * 
	 * @param value to be translated into meaningful string
	 * @return translated and decoded string value
	 */
	String translate(ISnmpValue value);

	/**
	 * Return the snmp compatible complete oid name.
	 * 
	 * @param oid
	 *            which will be translated
	 * @return meaningful translated oid.
	 * @throws WrongOidFormatException in case no valid translation can be 
	 * made for this oid
	 */
	String translate(SnmpOid oid);

	/**
	 * Sends a GetBulk of oid without waiting. When the answer (or the time-out) arrives, the
	 * callback gets the helper's address, rootOid, oid, queueNumber and the values or the
	 * exception, and is run.
	 * @param queueNumber 1 to 4, the transport the request goes through
	 */
	void asyncGet(SnmpOid oid, SnmpOid rootOid, int queueNumber, SnmpQueryCallback callback)
		throws SnmpException;

    /**
     * return a human readable error message if this helper can track after the
     * error status snmp correctly.(not all snmp helpers can track the snmp
     * errors)
     *
     * @param errorStatus snmp error status
     * @return the error message of error number or empty string if unknown
     */
    String getErrorMessage(byte errorStatus); 

    /**
     * dispose any resources allocated by target for any use, lisening to snmp
     * operations or any other purporse. it must be safelly call many times
     */
    void disposeTarget(); 

	/**
	 * return the network delay of the snmp library
	 * 
	 * @return the last measured delay of snmp transactions measured in
	 *         milliseconds UNIT
	 */
	int getNetowrkDelay();

    /**
     * Sets the network delay, in case the given by the helper system is
     * seems unreal, Note: Do not call this method unless this network delay 
     * has been measured manually before
     * @param delay the delay of the remote receiver to ack snmp request
     */
    void setNetowrkDelay(int delay); 
}
