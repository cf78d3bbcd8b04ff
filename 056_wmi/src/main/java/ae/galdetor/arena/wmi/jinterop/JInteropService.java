/*
 * Implements the WMI service contract over a J-Interop automation dispatch for a remote WMI
 * services object. Each request becomes an automation call by name ("GET", "InstancesOf",
 * "SubclassesOf" or "ExecQuery"), and each returned COM object is wrapped in a model object that
 * shares this instance's session wrapper. The enumerating calls share one pattern: narrow the
 * first returned variant to a dispatch, read its _NewEnum enumerator and its Count, then fetch
 * items one at a time. Criteria-based instance lookups pass through getSelectedProperties, which
 * builds WQL with WQLUtil and runs it through getWMIResultFromWQLQuery. A static counter tracks
 * instances between construction and finalization.
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.WbemFlagEnum;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;
import ae.galdetor.arena.wmi.model.IWMIEventListener;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.IWMISink;
import ae.galdetor.arena.wmi.model.WQLUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.JIObjectFactory;
import org.jinterop.dcom.impls.automation.IJIDispatch;
import org.jinterop.dcom.impls.automation.IJIEnumVariant;

public class JInteropService implements IWMIService{

	/**
	 * Remote services dispatch on which every method call here is invoked; getAuthorityName also
	 * reads its associated DCOM session.
	 */
	IJIDispatch service;
	/**
	 * Session wrapper handed to every object created here; it also supplies the host and user name
	 * getters and the host shown in log messages.
	 */
	private final JISessionWrapper session;
	/**
	 * Shared by all instances: each constructor raises it and finalize lowers it. It therefore
	 * counts instances not yet finalized, not instances that have been disposed.
	 */
	private static int servers=0;
	private static final Log log = LogFactory.getLog(JInteropService.class);

	/**
	 * Takes an already connected dispatch and its session without checking either, then bumps the
	 * shared counter and logs the new total.
	 */
	public JInteropService(IJIDispatch service, JISessionWrapper session){
		this.service = service;
		this.session = session;
		servers++;
		if(log.isInfoEnabled()){
			log.info("New InteropService added, the number is ["+servers+"]");
		}

	}

	@Override
	public IWMISink execNotificationQueryAsync(IWMIEventListener reciever) throws IWMIException {
		throw new UnsupportedOperationException("Not implemented yet....");
	}

	@Override
	public String getAuthorityName() {

		// Reads the domain from the DCOM session the dispatch belongs to, not from the session
		// wrapper field.
		return service.getAssociatedSession().getDomain();
	}

	@Override
	public AWMIObject getClass(String cimClassName) throws IWMIException {
		// GET receives the class name, the amended-qualifiers flag from WbemFlagEnum and an
		// omitted optional context argument; the first returned variant holds the class object.
		try {
			Object[] params = new Object[]{
					new JIString(cimClassName),
					new Integer(WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue()),
					JIVariant.OPTIONAL_PARAM()
			};


			JIVariant[] jiVariants = this.service.callMethodA("GET", params);

			// Narrowing turns the raw COM reference into a dispatch, so that later property reads
			// and method calls can use names; the wrapper shares this service's session.
			IJIDispatch cls = (IJIDispatch) JIObjectFactory.narrowObject(jiVariants[0].getObjectAsComObject());
			return new JInteropWMIObject(cls,session);
		} catch (JIException e) {
			// The JIException is wrapped here without being logged, unlike the other lookups.
			throw new JInteropException(e);
		}
	}

	@Override
	public List<AWMIObject> getClasses(List<String> wmiClasses) throws IWMIException {

		// Results keep the order of the requested names.
		List<AWMIObject> result = new LinkedList<AWMIObject>();

		for(String clsName : wmiClasses){

			// Each name costs one remote GET. A failure on any name throws out of the loop, and
			// the classes already fetched for this call are lost with the local list.
			AWMIObject comObject = getClass(clsName);
			if(comObject!=null){
				result.add(comObject);
			}

		}



		return result;
	}

	@Override
	public String getConnectedHost() {

		return this.session.getIpOrMachineName();
	}

	@Override
	public String getConnectedUserName() {

		return this.session.getUsername();
	}

	@Override
	public List<AWMIObject> getInstances(String cimClassName) throws IWMIException {

		List<AWMIObject> result = new ArrayList<AWMIObject>();


		// The flags argument is zero here, so, unlike getClass and getSubClasses, no
		// amended-qualifier flag is sent.
		Object[] params = new Object[] {
				new JIString(cimClassName),
				new Integer(0),
				JIVariant.OPTIONAL_PARAM()
		};

		try {
			JIVariant[] servicesSet = this.service.callMethodA("InstancesOf", params);
			IJIDispatch wbemObjectSet = (IJIDispatch)JIObjectFactory.narrowObject((servicesSet[0].getObjectAsComObject()));
			JIVariant newEnumvariant = wbemObjectSet.get("_NewEnum");
			IJIComObject enumComObject = newEnumvariant.getObjectAsComObject();
			// IID of IEnumVARIANT
			IJIEnumVariant enumVARIANT = (IJIEnumVariant)JIObjectFactory.narrowObject(enumComObject.queryInterface("00020404-0000-0000-C000-000000000046"));
			// Count is read once and sets how many next(1) fetches happen. For example, Count 3
			// gives three single-item fetches and normally three wrapped objects. Each fetch
			// returns an array whose first element is itself a variant array, so the inner loop
			// adds however many variants came back.
			JIVariant countVariant = wbemObjectSet.get("Count");
			int numberOfServices = countVariant.getObjectAsInt();
			for (int i = 0; i < numberOfServices; i++) {
				Object[] elements = enumVARIANT.next(1);
				JIArray elementArray = (JIArray)elements[0];
				JIVariant variantArray[] = (JIVariant[])elementArray.getArrayInstance();

				JIVariant variants[] = variantArray;
				int length = variants.length;
				for (int j = 0; j < length; j++) {
					JIVariant variant = variants[j];
					IJIDispatch wbemObjectDispatch = (IJIDispatch)JIObjectFactory.narrowObject((variant.getObjectAsComObject()));
					result.add(new JInteropWMIObject(wbemObjectDispatch,session));
				} 

			}

			return result;
		} catch (JIException e) {
			// Logs the class and the host before rethrowing, so the failing device can be found in
			// the log.
			WMICorePlugin.LOG.error("Unable to get instances of ["+cimClassName+"], on device ["+this.session.getIpOrMachineName()+"]", e);
			throw new JInteropException(e);
		}
	}

	@Override
	public List<AWMIObject> getInstances(String cimClassName, String classKey,
			Object instanceValue) throws IWMIException {

		// A single key and value, for example key Name with value x, becomes a one-entry map and
		// follows the general criteria path.
		Map<String , Object> criterion = new HashMap<String, Object>();
		criterion.put(classKey, instanceValue);

		return getInstances(cimClassName, criterion);
	}

	@Override
	public List<AWMIObject> getInstances(String cimClassName,
			Map<String, Object> criteria) throws IWMIException {

		// Passes null as the property list and AND as the joiner to the WQL builder, so several
		// criteria must all match.
		return getSelectedProperties(cimClassName, null, criteria, "AND");
	}

	@Override
	public List<AWMIProperty> getProperty(String cimClassName,
			String propertyName) throws IWMIException {


		List<String> requestedProp = new ArrayList<String>();
		requestedProp.add(propertyName);

		// The query names just the one requested property and passes null criteria and joiner, so
		// no filter is applied beyond what WQLUtil builds from the class and property.
		String wql  = WQLUtil.formWQL(cimClassName, requestedProp, null, null);
		List<AWMIProperty> result = new ArrayList<AWMIProperty>();
		if(WMICorePlugin.LOG.isTraceEnabled()){
			WMICorePlugin.LOG.trace("Going to execute the query :"+wql);
		}

		// ExecQuery takes the query text, the language name WQL, a flag from WbemFlagEnum and an
		// omitted context argument.
		Object[] params = new Object[] {
				new JIString(wql),
				new JIString("WQL"),
				new Integer(WbemFlagEnum.wbemFlagBidirectional.comEnumValue()),
				JIVariant.OPTIONAL_PARAM()
		};

		try {
			JIVariant [] execQuery = this.service.callMethodA("ExecQuery", params);

			IJIDispatch values = (IJIDispatch)JIObjectFactory.narrowObject((execQuery[0].getObjectAsComObject()));
			JIVariant newEnumvariant = values.get("_NewEnum");
			IJIComObject enumComObject = newEnumvariant.getObjectAsComObject();

			IJIEnumVariant enumVARIANT = (IJIEnumVariant)JIObjectFactory.narrowObject(enumComObject.queryInterface("00020404-0000-0000-C000-000000000046"));

			JIVariant countVariant = values.get("Count");
			int numberOfServices = countVariant.getObjectAsInt();
			for (int i = 0; i < numberOfServices; i++) {
				Object[] elements = enumVARIANT.next(1);
				JIArray elementArray = (JIArray)elements[0];
				JIVariant variantArray[] = (JIVariant[])elementArray.getArrayInstance();

				JIVariant variants[] = variantArray;
				int length = variants.length;
				for (int j = 0; j < length; j++) {
					JIVariant variant = variants[j];
					IJIDispatch wbemObjectDispatch = (IJIDispatch)JIObjectFactory.narrowObject((variant.getObjectAsComObject()));
					// For each returned row, the property collection is read through properties_
					// and the named property is looked up with item. The result therefore holds
					// one property wrapper per instance, each tagged with the class name.
					JIVariant jiVariant = wbemObjectDispatch.get("properties_");
					IJIDispatch propertySet = (IJIDispatch)JIObjectFactory.narrowObject((jiVariant.getObjectAsComObject()));
					JIVariant itemVariants[] = propertySet.callMethodA("item",
							new Object[] {
									new JIString (propertyName),
									JIVariant.OPTIONAL_PARAM()
							});

					IJIDispatch reqProperty  = (IJIDispatch) JIObjectFactory.narrowObject(itemVariants[0].getObjectAsComObject());
					result.add(new JInteropProperty(reqProperty,cimClassName, this.session));
				}

			}
			return result;

		} catch (JIException e) {					
			// The logged message includes the full WQL text, which helps in checking what WQLUtil
			// produced.
			WMICorePlugin.LOG.error("Unable to execute query ["+wql+"] on device ["+this.session.getIpOrMachineName()+"]", e);

			throw new JInteropException(e);

		}
	}

	@Override
	public List<AWMIQualifier> getQualifiers(String cimClassName,
			boolean inheritedPropties) throws IWMIException {

		List<AWMIQualifier> qualifiers = new ArrayList<AWMIQualifier>();
		// True requests amended qualifiers; false sends zero flags.
		int securityFlag = inheritedPropties ? WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue():0;

		Object[] params = new Object[]{
				new JIString(cimClassName),
				new Integer(securityFlag),
				JIVariant.OPTIONAL_PARAM()
		};


		try {
			JIVariant[] reqClass = this.service.callMethodA("GET", params);
			IJIDispatch cls = (IJIDispatch) JIObjectFactory.narrowObject(reqClass[0].getObjectAsComObject());
			// Qualifiers are read from the class object returned by GET, so these are the class's
			// own qualifier set, enumerated with the same Count and next(1) pattern.
			JIVariant quals = cls.get("qualifiers_");
			IJIDispatch qset = (IJIDispatch)JIObjectFactory.narrowObject((quals.getObjectAsComObject()));
			JIVariant newEnumvariant = qset.get("_NewEnum");
			IJIComObject enumComObject = newEnumvariant.getObjectAsComObject();
			IJIEnumVariant enumVARIANT = (IJIEnumVariant)JIObjectFactory.narrowObject(enumComObject.queryInterface("00020404-0000-0000-C000-000000000046"));

			JIVariant countVariant = qset.get("Count");
			int numberOfServices = countVariant.getObjectAsInt();
			for (int i = 0; i < numberOfServices; i++) {

				Object[] elements = enumVARIANT.next(1);
				JIArray elementArray = (JIArray)elements[0];
				JIVariant variantArray[] = (JIVariant[])elementArray.getArrayInstance();

				JIVariant variants[] = variantArray;
				int length = variants.length;
				for (int j = 0; j < length; j++) {
					JIVariant variant = variants[j];
					IJIDispatch qDispatch = (IJIDispatch)JIObjectFactory.narrowObject((variant.getObjectAsComObject()));
					qualifiers.add(new JInteropQualifier(qDispatch));

				}

			}
		} catch (JIException e) {
			WMICorePlugin.LOG.error("Unable to get qualifiers of class ["+cimClassName+"]", e);
			throw new JInteropException(e);
		}


		return qualifiers;
	}

	@Override
	public List<AWMIObject> getSelectedProperties(String cimClassName,
			List<String> requestedProp, Map<String, Object> criteria,
			String orAnd) throws IWMIException {

		String wql = WQLUtil.formWQL(cimClassName, requestedProp, criteria, orAnd);

		return getWMIResultFromWQLQuery(wql);

	}

	@Override
	public AWMIObject getSingletonInstance(String cimClassName,
			boolean inheritedProperties) throws IWMIException {

		AWMIObject obj = null;
		// Uses amended qualifiers when inherited properties are requested and the
		// return-when-complete flag otherwise.
		int securityFlag = inheritedProperties ? WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue() : WbemFlagEnum.wbemFlagReturnWhenComplete.comEnumValue();

		Object[] params = new Object[] {
				new JIString(cimClassName),
				new Integer(securityFlag),
				JIVariant.OPTIONAL_PARAM()
		};

		try {
			JIVariant[] instancesOf = this.service.callMethodA("InstancesOf", params);
			IJIDispatch values = (IJIDispatch)JIObjectFactory.narrowObject((instancesOf[0].getObjectAsComObject()));
			JIVariant newEnumvariant = values.get("_NewEnum");
			IJIComObject enumComObject = newEnumvariant.getObjectAsComObject();

			IJIEnumVariant enumVARIANT = (IJIEnumVariant)JIObjectFactory.narrowObject(enumComObject.queryInterface("00020404-0000-0000-C000-000000000046"));

			JIVariant countVariant = values.get("Count");
			int numberOfInstances = countVariant.getObjectAsInt();

			// Only exactly one instance counts as a singleton. Count 0 and Count 2 both log and
			// return null before any item is fetched, so callers must handle null rather than an
			// exception.
			if(numberOfInstances==0){
				if(WMICorePlugin.LOG.isInfoEnabled()){
					WMICorePlugin.LOG.info("There is not instances available for the class"+cimClassName);
				}

				return null;
			}else if(numberOfInstances!=1){

				if(WMICorePlugin.LOG.isInfoEnabled()){
					WMICorePlugin.LOG.info("There is more than one instances available for the class"+cimClassName);
				}
				return null;
			}else{

				Object[] elements = enumVARIANT.next(1);
				JIArray elementArray = (JIArray)elements[0];
				JIVariant variantArray[] = (JIVariant[])elementArray.getArrayInstance();

				JIVariant variants[] = variantArray;

				// An empty fetch also yields null, through obj, which is never reassigned in this
				// method.
				if(variantArray.length==0){
					return obj;
				}

				JIVariant variant = variants[0];
				IJIDispatch wbemObjectDispatch = (IJIDispatch)JIObjectFactory.narrowObject((variant.getObjectAsComObject()));

				return new JInteropWMIObject(wbemObjectDispatch,session);
			}



		} catch (JIException e) {
			WMICorePlugin.LOG.error("Unable to get singleton instance of ["+cimClassName+"]", e);
			throw new JInteropException(e);	
		}

	}


	@Override
	public List<AWMIObject> getSubClasses(String cimClassName)
			throws IWMIException {

		List<AWMIObject> result = new ArrayList<AWMIObject>();


		// SubclassesOf receives the given class name as its starting class, together with the
		// amended-qualifiers flag.
		Object[] params = new Object[] {
				new JIString(cimClassName),
				new Integer(WbemFlagEnum.wbemFlagUseAmendedQualifiers.comEnumValue()),
				JIVariant.OPTIONAL_PARAM()
		};

		try {
			JIVariant[]callMethodA = this.service.callMethodA("SubclassesOf", params);

			IJIDispatch values = (IJIDispatch)JIObjectFactory.narrowObject((callMethodA[0].getObjectAsComObject()));
			JIVariant newEnumvariant = values.get("_NewEnum");
			IJIComObject enumComObject = newEnumvariant.getObjectAsComObject();

			IJIEnumVariant enumVARIANT = (IJIEnumVariant)JIObjectFactory.narrowObject(enumComObject.queryInterface("00020404-0000-0000-C000-000000000046"));

			JIVariant countVariant = values.get("Count");
			int subclassesNumber = countVariant.getObjectAsInt();

			// Same enumeration as getInstances: Count drives the number of single-item fetches,
			// and every variant in each fetched array is wrapped.
			for (int i = 0; i < subclassesNumber; i++) {
				Object[] elements = enumVARIANT.next(1);
				JIArray elementArray = (JIArray)elements[0];
				JIVariant variantArray[] = (JIVariant[])elementArray.getArrayInstance();

				JIVariant variants[] = variantArray;
				int length = variants.length;
				for (int j = 0; j < length; j++) {



					JIVariant variant = variants[j];
					IJIDispatch wbemObjectDispatch = (IJIDispatch)JIObjectFactory.narrowObject((variant.getObjectAsComObject()));
					result.add(new JInteropWMIObject(wbemObjectDispatch,session));

				} 

			}

			return result;
		} catch (JIException e) {
			WMICorePlugin.LOG.error("Unable to get subclass of ["+cimClassName+"]", e);
			throw new JInteropException(e);
		}


	}

	@Override
	public List<AWMIObject> getWMIResultFromWQLQuery(String wqlQuery)
			throws IWMIException {

		if (WMICorePlugin.LOG.isTraceEnabled()) {
			WMICorePlugin.LOG.trace("Going to execute the query ["+wqlQuery+"] on device ["+this.session.getIpOrMachineName()+"]");
		}
		List<AWMIObject> result = new ArrayList<AWMIObject>();
		Object[] params = new Object[] {
				new JIString(wqlQuery),
				new JIString("WQL"),
				new Integer(WbemFlagEnum.wbemFlagBidirectional.comEnumValue()),
				JIVariant.OPTIONAL_PARAM()
		};
		// Set only in the catch block, so the finally clause disposes fetched objects only when
		// the query fails and leaves successful results to the caller.
		boolean errHappened = false;

		try {
			JIVariant [] execQuery = this.service.callMethodA("ExecQuery", params);

			IJIDispatch values = (IJIDispatch)JIObjectFactory.narrowObject((execQuery[0].getObjectAsComObject()));
			JIVariant newEnumvariant = values.get("_NewEnum");
			IJIComObject enumComObject = newEnumvariant.getObjectAsComObject();

			IJIEnumVariant enumVARIANT = (IJIEnumVariant)JIObjectFactory.narrowObject(enumComObject.queryInterface("00020404-0000-0000-C000-000000000046"));


			JIVariant countVariant = values.get("Count");
			int numberOfServices = countVariant.getObjectAsInt();

			// If a fetch fails partway, for example on the third of five items, the two objects
			// already wrapped are disposed by the finally clause before the exception reaches the
			// caller.
			for (int i = 0; i < numberOfServices; i++) {
				Object[] elements = enumVARIANT.next(1);
				JIArray elementArray = (JIArray)elements[0];
				JIVariant variantArray[] = (JIVariant[])elementArray.getArrayInstance();

				JIVariant variants[] = variantArray;
				int length = variants.length;
				for (int j = 0; j < length; j++) {

					JIVariant variant = variants[j];
					IJIDispatch wbemObjectDispatch = (IJIDispatch)JIObjectFactory.narrowObject((variant.getObjectAsComObject()));
					result.add(new JInteropWMIObject(wbemObjectDispatch,this.session));

				} 

			}

		} catch (JIException e) {

			// Logs the query text and the host before rethrowing the wrapped exception.
			WMICorePlugin.LOG.error("Unableto execute query ["+wqlQuery+"] on device ["+this.session.getIpOrMachineName()+"]", e);
			errHappened = true;
			throw new JInteropException(e);

		}finally{

			// release the objects already fetched when the query failed
			if (errHappened) {
				for (AWMIObject object : result) {
					object.dispose();
				}

			}

		}








		// The returned objects keep live remote references through the shared session, and each
		// can be released through its dispose method.
		return result;
	}

	/**
	 * Does nothing: the dispatch and the session are not released, and the shared counter is not
	 * lowered here.
	 */
	@Override
	public void dispose() {

	}

	/**
	 * Runs when the garbage collector reclaims the instance; it lowers the shared counter and logs
	 * the remaining total.
	 */
	@Override
	protected void finalize() throws Throwable {

		super.finalize();
		servers--;
		if(log.isInfoEnabled()){
			log.info("InteropService removed, the number of servers ["+servers+"]");
		}
	}
}
