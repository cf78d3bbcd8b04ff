/*
 * Wraps a connected ISWbemServices and turns WMI queries, class lookups and instance lookups into
 * model objects. Each query method makes one COM call and iterates the returned set. Each element
 * is converted with queryInterface to ISWbemObject and wrapped in a Com4JWMIObject. The element is
 * released, and the set is released at the end. Most methods log COM failures and rethrow them as
 * Com4JWMIException. The host, user and authority strings identify the connection for equals and
 * hashCode. Notification queries attach a Com4jSinkEvents handler to a new sink and return the
 * sink wrapped in Com4jWMISink.
 */
package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.ClassFactory;
import ae.galdetor.arena.wmi.ISWbemNamedValueSet;
import ae.galdetor.arena.wmi.ISWbemObject;
import ae.galdetor.arena.wmi.ISWbemObjectPath;
import ae.galdetor.arena.wmi.ISWbemObjectSet;
import ae.galdetor.arena.wmi.ISWbemProperty;
import ae.galdetor.arena.wmi.ISWbemPropertySet;
import ae.galdetor.arena.wmi.ISWbemQualifier;
import ae.galdetor.arena.wmi.ISWbemQualifierSet;
import ae.galdetor.arena.wmi.ISWbemServices;
import ae.galdetor.arena.wmi.ISWbemSink;
import ae.galdetor.arena.wmi.WbemErrorEnum;
import ae.galdetor.arena.wmi.WbemFlagEnum;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.events.ISWbemSinkEvents;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;
import ae.galdetor.arena.wmi.model.IWMIEventListener;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.IWMISink;
import ae.galdetor.arena.wmi.model.WQLUtil;

import com4j.Com4jObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implementation based on com4j support.
 *
 */
public class Com4JWMIService implements IWMIService{

	/**
	 * Every query goes through this connection; dispose releases it.
	 */
	private ISWbemServices wbemService = null;
	/**
	 * Together with userName and authority, this forms the connection's identity compared by
	 * equals and hashed by hashCode.
	 */
	private String hostIP = "";
	private String userName = "";
	private String authority = "";
	
	/**
	 * Only stores the given values; the connection must already be open.
	 */
	protected Com4JWMIService(ISWbemServices wbemService, String hostIP, String userName, String authority){
		this.wbemService = wbemService;
		this.hostIP = hostIP;
		this.userName = userName;
		this.authority = authority;
	}
	
	
	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getInstances(java.lang.String, java.util.Map)
	 */	
	public synchronized List<AWMIObject> getInstances(String cimClassName, Map<String, Object> criteria) throws IWMIException {

		// Passes a null property list and "AND" as the operator argument for the criteria.
		return getSelectedProperties(cimClassName, null, criteria, "AND");
		
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getSelectedProperties(java.lang.String, java.util.List, java.util.Map, java.lang.String)
	 */	
	public synchronized List<AWMIObject> getSelectedProperties(String cimClassName, List<String> requestedProp, Map<String, Object> criteria, String orAnd) throws IWMIException {

		try {
			// The WQL text is built by WQLUtil from the class, the properties, the criteria and
			// the operator.
			String wql = WQLUtil.formWQL(cimClassName, requestedProp, criteria, orAnd);
			List<AWMIObject> result = new ArrayList<AWMIObject>();
			if(WMICorePlugin.LOG.isTraceEnabled())
				WMICorePlugin.LOG.trace(new StringBuilder().append("Going to execute the query :").append(wql).toString());			
			
			// Each row is wrapped in a Com4JWMIObject, which keeps the ISWbemObject from
			// queryInterface; the enumerated element and then the set are released.
			ISWbemObjectSet resultSet = wbemService.execQuery(wql, "WQL", WbemFlagEnum.wbemFlagBidirectional.comEnumValue(), null);
			Com4JWMIObject anInstance;
			
			for (Com4jObject object : resultSet) {
				ISWbemObject wo = object.queryInterface(ISWbemObject.class);
				anInstance = new Com4JWMIObject(wo);
				result.add(anInstance);
				object.dispose();
			}
			// Released only after every element has been wrapped.
			resultSet.dispose();
			return result;			
		}catch(Exception e){
			WMICorePlugin.LOG.error(new StringBuilder().append("Unable to get the information from the class :").append(cimClassName).toString(), e);
			// Any exception in the try, including one raised while building the WQL, is logged
			// with the class name and wrapped.
			throw new Com4JWMIException(e);
		}
	}
	
	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getWMIResultFromWQLQuery(java.lang.String)
	 */	
	public List<AWMIObject> getWMIResultFromWQLQuery(String wqlQuery) throws IWMIException {
		try {
			List<AWMIObject> result = new ArrayList<AWMIObject>();
			if(WMICorePlugin.LOG.isTraceEnabled())
				WMICorePlugin.LOG.trace(new StringBuilder().append("Going to execute the query :").append(wqlQuery).toString());			
			
			ISWbemObjectSet resultSet = wbemService.execQuery(wqlQuery, "WQL", WbemFlagEnum.wbemFlagBidirectional.comEnumValue(), null);
			Com4JWMIObject anInstance;
			
			for (Com4jObject object : resultSet) {
				ISWbemObject wo = object.queryInterface(ISWbemObject.class);
				anInstance = new Com4JWMIObject(wo);
				result.add(anInstance);
				object.dispose();
			}
			resultSet.dispose();
			return result;			
		}catch(Exception e){
			WMICorePlugin.LOG.error("Unable to get the execute the query", e);
			throw new Com4JWMIException(e);
		}
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getInstances(java.lang.String)
	 */	
	public synchronized List<AWMIObject> getInstances(String cimClassName) throws IWMIException {
		List<AWMIObject> result = new ArrayList<AWMIObject>();
		try {
			// Flags 0. A null set gives an empty list rather than an exception.
			ISWbemObjectSet resultSet = wbemService.instancesOf(cimClassName, 0, null);
			if(resultSet == null) return result;			

			Com4JWMIObject anInstance;
			for (Com4jObject object : resultSet) {
				ISWbemObject wo = object.queryInterface(ISWbemObject.class);
				anInstance = new Com4JWMIObject(wo);
				result.add(anInstance);
				object.dispose();
			}
			resultSet.dispose();
			return result;	
		}catch(Exception e){
			WMICorePlugin.LOG.error(new StringBuilder().append("Unable to get the instances from the class :").append(cimClassName).toString(), e);
			throw new Com4JWMIException(e);
		}			
				
	}
	
	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getProperty(java.lang.String, java.lang.String)
	 */	
	public synchronized List<AWMIProperty> getProperty(String cimClassName, String propertyName) throws IWMIException {
		
		// Builds a query that selects just this one property, runs it with flags 0 and no
		// exception wrapping, and collects the named property from each row.
		List<String> requestedProp = new ArrayList<String>();
		requestedProp.add(propertyName);
		String wql = WQLUtil.formWQL(cimClassName, requestedProp, null, null);
		
		List<AWMIProperty> result = new ArrayList<AWMIProperty>();		

		//Execute the query now
		ISWbemObjectSet resultSet = wbemService.execQuery(wql, "WQL", 0, null);
		
		Com4JWMIProperty p;
				
		for (Com4jObject object : resultSet) {
			ISWbemObject wo = object.queryInterface(ISWbemObject.class);	
			ISWbemPropertySet properties = wo.properties_();
			ISWbemProperty requestedProperty = properties.item(propertyName, 0);
			// Rows without the property are skipped.
			if(requestedProperty != null){
				p = new Com4JWMIProperty(requestedProperty, cimClassName);
				result.add(p);
			}
			// Releases the row, its ISWbemObject and its property set. The property itself is kept
			// by Com4JWMIProperty, which releases it in its own dispose.
			object.dispose();wo.dispose();properties.dispose();
			
		}

		resultSet.dispose();
		return result;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getInstances(java.lang.String, java.lang.String, java.lang.Object)
	 */	
	public synchronized List<AWMIObject> getInstances(String cimClassName, String propertyName, Object value) throws IWMIException{
		// Builds a one-entry criteria map and reuses the map-based getInstances, so the value is
		// matched the same way as any criterion.
		Map<String, Object> criterion = new HashMap<String, Object>();
		criterion.put(propertyName, value);
		return getInstances(cimClassName, criterion);
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getQualifiers(java.lang.String, boolean)
	 */	
	public synchronized List<AWMIQualifier> getQualifiers(String cimClassName, boolean inheritedPropties) throws IWMIException {
		List<AWMIQualifier> qualifiers = new ArrayList<AWMIQualifier>();
		// true selects wbemFlagUseAmendedQualifiers; false passes 0.
		int securityFlag = inheritedPropties ? WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue() : 0;
		ISWbemObject requestedClass;
		try {
			// Only a RuntimeException is wrapped here, and nothing is logged.
			requestedClass = wbemService.get(cimClassName, securityFlag, null);
		} catch(RuntimeException e){
			throw new Com4JWMIException(e);
		}
 		ISWbemQualifierSet qulifiers = requestedClass.qualifiers_();
 		
 		for (Com4jObject comObject : qulifiers) {
			ISWbemQualifier qual = comObject.queryInterface(ISWbemQualifier.class);
			// The wrapper copies and disposes qual; the enumerated element is disposed right
			// after.
			Com4JWMIQualifier qu =  new Com4JWMIQualifier(qual);
			qualifiers.add(qu);
			comObject.dispose();
		}	
 		requestedClass.dispose();
		qulifiers.dispose();
		return qualifiers;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getSingletonInstance(java.lang.String, boolean)
	 */	
	public synchronized AWMIObject getSingletonInstance(String cimClassName, boolean inheritedProperties) throws IWMIException {
	
		int securityFlag = inheritedProperties ? WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue() : 0;
		ISWbemObjectSet reqInstances;
		try {
			reqInstances = wbemService.instancesOf(cimClassName, securityFlag, null);
		}catch(Exception e){
			WMICorePlugin.LOG.error(new StringBuilder().append("Unable to get the instances from the class").append(cimClassName).toString(), e);
			throw new Com4JWMIException(e);
		}

		// Only a class with exactly one instance yields an object. A null set or a count of 0
		// gives null, and a count of 3 also gives null, each with an info log.
		if (reqInstances == null || reqInstances.count() == 0) {
			if(WMICorePlugin.LOG.isInfoEnabled())
				WMICorePlugin.LOG.info(new StringBuilder().append("There is not instances available for the class").append(cimClassName).toString());
			if(reqInstances != null) reqInstances.dispose();
			return null;
		}
		else if (reqInstances.count() != 1){
			if(WMICorePlugin.LOG.isInfoEnabled())
				WMICorePlugin.LOG.info(new StringBuilder().append("There is more than one instances available for the class").append(cimClassName).toString());
			reqInstances.dispose();
			return null;
		}
		
		// queryInterface gives a reference that the wrapper keeps, so releasing the set next does
		// not invalidate it.
		ISWbemObject requestedInstance = reqInstances.iterator().next().queryInterface(ISWbemObject.class);
		reqInstances.dispose();//Free the memory
		return new Com4JWMIObject(requestedInstance);
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getSubClasses(java.lang.String)
	 */	
	public synchronized List<AWMIObject> getSubClasses(String cimClassName) throws IWMIException {
		ISWbemObjectSet subClasses = null;
		 //Get all sub classes using Com4j Support classes.
		try {
			// Requests the subclasses with amended qualifiers.
			subClasses = wbemService.subclassesOf(cimClassName, WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue(), null);
		} catch (Exception e) {
			WMICorePlugin.LOG.error(new StringBuilder().append("Unable to get sub classes of the class :").append(cimClassName).toString(), e);
			throw new Com4JWMIException(e);
		}
		
		List<AWMIObject> result = new ArrayList<AWMIObject>();
		for (Com4jObject object : subClasses) {
			ISWbemObject comSubCls = object.queryInterface(ISWbemObject.class);
			Com4JWMIObject subCls = new Com4JWMIObject(comSubCls);
			result.add(subCls);
			object.dispose();
		}
		//Dispose all AWMI Objects until use them again need to GET them 
		subClasses.dispose();
		
		return result;
	}
	
	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getClass(java.lang.String)
	 */	
	public synchronized AWMIObject getClass(String cimClassName) throws IWMIException {
		ISWbemObject comCLS = null;
		try {
			// Fetches the class definition with amended qualifiers; a null result gives null
			// rather than an exception.
			comCLS = wbemService.get(cimClassName, WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue(), null);
			if(comCLS == null)	return null;
			return new Com4JWMIObject(comCLS);
		} catch(Exception e){
			WMICorePlugin.LOG.error(new StringBuilder().append("Unable to get the class from ").append(cimClassName).toString(), e);
			throw new Com4JWMIException(e);
		}
		
	}
	
	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getClasses(java.util.List)
	 */		
	public List<AWMIObject> getClasses(List<String> wmiClasses) throws IWMIException {
		// Keeps the order of the requested names and skips names for which getClass returns null.
		// The first exception aborts the call, and earlier results are lost.
		List<AWMIObject> result = new LinkedList<AWMIObject>();
		for (String clsName : wmiClasses) {
			AWMIObject comObject = getClass(clsName);
			if(comObject != null) result.add(comObject);
		}
		return result;
	}


	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getAuthorityName()
	 */	
	public String getAuthorityName() {
		return authority;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getConnectedHost()
	 */		
	public String getConnectedHost() {
		return hostIP;
	}



	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#getConnectedUserName()
	 */	
	public String getConnectedUserName() {
		return userName;
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#equals(java.lang.Object)
	 */	
	public boolean equals(Object obj) {
		// Two services are equal when host, user and authority all match. hashCode uses the same
		// three fields, so equal services hash alike.
		if(obj instanceof Com4JWMIService){
			String ip = ((Com4JWMIService) obj).getConnectedHost();
			String user = ((Com4JWMIService) obj).getConnectedUserName();
			String auth = ((Com4JWMIService) obj).getAuthorityName();
			
			if(this.hostIP.equals(ip) && this.userName.equals(user) && this.authority.equals(auth)) return true;
			
			return false;
		}
		return false;
	}
	
	public int hashCode() {
		return Objects.hash(hostIP, userName, authority);
	}
	
	/**
	 * Adapts COM sink callbacks for one listener. Only onObjectReady reaches the listener; the
	 * other callbacks just defer to the superclass.
	 */
	private class Com4jSinkEvents extends ISWbemSinkEvents {

		private final IWMIEventListener reciever;
		
		public Com4jSinkEvents(IWMIEventListener reciever){
			this.reciever = reciever;
		}

		@Override
		public void onCompleted(WbemErrorEnum iHResult,	ISWbemObject objWbemErrorObject,
				ISWbemNamedValueSet objWbemAsyncContext) {
			
			super.onCompleted(iHResult, objWbemErrorObject, objWbemAsyncContext);
		}

		@Override
		public void onObjectPut(ISWbemObjectPath objWbemObjectPath,
				ISWbemNamedValueSet objWbemAsyncContext) {
			
			super.onObjectPut(objWbemObjectPath, objWbemAsyncContext);
		}

		@Override
		public void onObjectReady(ISWbemObject objWbemObject,
				ISWbemNamedValueSet objWbemAsyncContext) {
			
			// The listener receives a wrapper holding its own reference, so it stays usable after
			// the delivered COM object is released when the listener returns.
			Com4JWMIObject obj = new Com4JWMIObject(objWbemObject.queryInterface(ISWbemObject.class));
			this.reciever.onObjectReady(obj);
			objWbemObject.dispose();
		}

		@Override
		public void onProgress(int iUpperBound, int iCurrent,
				String strMessage, ISWbemNamedValueSet objWbemAsyncContext) {
			
			super.onProgress(iUpperBound, iCurrent, strMessage, objWbemAsyncContext);
		}
	}


	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#execNotificationQueryAsync(ae.galdetor.arena.wmi.model.IWMIEventListener)
	 */	
	public IWMISink execNotificationQueryAsync(IWMIEventListener reciever) throws IWMIException {
		//create a sink
		ISWbemSink sink = ClassFactory.createSWbemSink();
		// The handler is registered before the query is issued, so it is in place when the first
		// event arrives.
		sink.advise(ISWbemSinkEvents.class, new Com4jSinkEvents(reciever));
		// The query text comes from the listener and runs with flags 0.
		wbemService.execNotificationQueryAsync(sink, reciever.getWQLQuery(), "WQL", 0, null, null);
		return new Com4jWMISink(sink);		
	}

	/**
	 * @see ae.galdetor.arena.wmi.model.IWMIService#dispose()
	 */	
	public void dispose() {
		// Releases only the service connection; wrappers returned earlier hold their own
		// ISWbemObject references.
		wbemService.dispose();
	}


}
