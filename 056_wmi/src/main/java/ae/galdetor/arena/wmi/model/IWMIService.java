package ae.galdetor.arena.wmi.model;

import java.util.List;
import java.util.Map;

/**
 * Every method reports WMI failures as IWMIException, and isCriticalException() on it singles out
 * three fixed error codes. Returned objects and properties expose dispose(), and the service
 * itself is released through dispose().
 */
public interface IWMIService {
	
	/**
	 * Unlike getProperty, each returned instance carries all of its properties rather than one
	 * selected value.
	 */
	public List<AWMIObject> getInstances( String className ) throws IWMIException;
	
	/**
	 * Retrieves all instances of the provided WMI class.
	 * For computational reasons, only the value of the provided <code>propertyName</code> parameter is loaded into memory
	 *  
	 * @param className name of  the WMI class to load its instances
	 * @param propertyName selected property to populate its value for every instance
	 * @return list of <code>AWMIProperty</code> instances which hold the values of the <code>propertyName</code> of every WMI instance.
	 * @throws IWMIException an exception is thrown if an error occurs during classic WMI data processing
	 */
	public List<AWMIProperty> getProperty( String className, String propertyName ) throws IWMIException;

	/**
	 *This method is a helper function which 
	 *constructs and executes a WQL query and returns a list of AWMIObject instances.
	 *
	 * @param className is the WMI class name.
	 * @param propertyName is the WMI propertyName that will be fetched for the WMI instance.
	 * @param value is the property value to filter instances based on its equality on this value
	 * @return list of <code>AWMIObject</code> which represent the WMI instances and have the <code>propertyName</code> 
	 * that matches the <code>value</code>
	 * @throws IWMIException an exception is thrown if an error occurs during classic WMI data processing 
	 */
	public List<AWMIObject> getInstances( String className, String propertyName, Object value ) throws IWMIException;

	/**
	 * 
	 * @param className is the WMI class name
	 * @param conditions : condition[s] should be expressed in this format <ul><li><propName1, value1></li>
	 * ,<li><propName1, value2></li>......<li><propNamex, valuex></li>,</ul>
	 * In case of multiple conditions are provided the And relationship is implied.
	 *</p>
	 *In case of String property the literal environment is implied (Ex: Name = 'Notepad')<br>
	 *In case of numerical or boolean (Ex: Dword =890, Enabled = True)<br>
	 *In order to search for null property pass the value = null<br>
	 *To search for DateTime property there is no direct support in change include 'LIKE' operator in the query and in this case not Java instance will be created
	 *but the WMI command line will executed<br>
	 *To specify or OR relation use map with listed values (Ex: Map <State, Stopped|Running>)
	 */
	public List<AWMIObject> getInstances( String className, Map<String, Object> conditions ) throws IWMIException;

	/**
	 * <p>This method is a helper function which 
	 *constructs and executes a WQL query and restuns a list of AWMIObject instances.
	 *</p>
	 *
	 * @param className is the WMI class name.
	 * @param names is list of property names, we are fetching only the properties related to theses names. In case the names are null, all peoperties will be included.
	 * @param conditions : condition[s] should be expressed in this format <ul><li><propName1, value1></li>
	 * ,<li><propName1, value2></li>......<li><propNamex, valuex></li>,</ul>
	 * In case of multiple conditions are provided the And relationship is implied.
	 *</p>
	 *In case of String property the literal environment is implied (Ex: Name = 'Notepad')<br>
	 *In case of numerical or Boolean (Ex: Dword =890, Enabled = True)<br>
	 *In order to search for null property pass the value = null<br>
	 *To search for DateTime property there is no direct support in change include 'LIKE' operator in the query and in this case not Java instance will be created
	 *but the WMI command line will executed<br>
	 *To specify or OR relation use map with listed values (Ex: Map <State, Stopped|Running>)
	 * @param condition AND or OR condition type which will be used to connect several condtions in this list
	 */
	public List<AWMIObject> getSelectedProperties( String className, List<String> names, Map<String, Object> conditions, String condition )
		throws IWMIException;
	
	/**
	 * get WMI object using WQL query.
	 * This proivdes a flexibility to get any information using one. <br>
	 * The WQL query format:<br> 
	 * SELECT [* fro any object, or property1, property2, ..... , property ( you pick as many properties as you would like)<br> 
	 * From <WMI class name><br>
	 * Where <PropertyNam[e]><= value><br>
	 * LIKE<br> 
	 * NOT LIKE<br>
	 * Order by ....,<br> 
	 * Group by , ........<br>
	 * Full syntax on http://msdn.microsoft.com/en-us/library/aa392902(v=vs.85).aspx
	 * @param query WQL query
	 * @return <code>AWMIObject</code> which represent the WMI objects that matches the WQL query
	 * @throws IWMIException an exception is thrown if an error occurs during classic WMI data processing
	 * 
	 */
	public List<AWMIObject> getWMIResultFromWQLQuery( String query ) throws IWMIException;
	
	/**
	 * The caller supplies isSingleton together with className. For an already loaded class,
	 * AWMIObject.isSingleton() reports that same property.
	 */
	public List<AWMIQualifier> getQualifiers( String className, boolean isSingleton) throws IWMIException;
	
	/**
	 * Retrieves the unique instance of the provided WMI class.
	 * <br>This call is valid for both singleton and non-singleton WMI classes
	 * If it is a singleton WMI class then this call will return the single instance of the provided WMI class. If it's a normal WMI class 
	 * then this call will instantiate and return a new WMI instance. 
	 * 
	 * @param className name of  the WMI class to load its instances
	 * @param fireEventSemantics if set to <code>true</code> then new operating system WMI instance will be instantiated and returned 
	 * which allows clients to add event notification subscription to it, otherwise a classic <code>AWMIObject</code> instance will be returned
	 * @return instance of the provided non-singleton WMI class
	 * @throws IWMIException an exception is thrown if an error occurs during classic WMI data processing or illegal operation is requested
	 */
	public AWMIObject getSingletonInstance( String className, boolean fireEventSemantics) throws IWMIException;
	
	/**
	 * Returns a single class as an AWMIObject. getClasses does the same for a list of names, and
	 * getSubClasses starts from one parent name.
	 */
	public AWMIObject getClass( String className ) throws IWMIException;
	
	public List<AWMIObject> getClasses( List<String> classNames) throws IWMIException;
	
	public List<AWMIObject> getSubClasses( String className ) throws IWMIException;
	
	/**
	 * subscribe for provided WMI event
	 * @param listener listener of the WMI event and call-back interface as well
	 * @return WMI sink on which client can use to learn more about this subscription and unsubscribe it
	 * @throws IWMIException an exception is thrown if an error occurs during classic WMI data processing or while
	 * trying to listen for invalid WMI event
	 */
	public IWMISink execNotificationQueryAsync( IWMIEventListener listener ) throws IWMIException;
	
	/**
	 * These three report the host, user and authority this service was connected with, as given to
	 * IWMILocator.connectServer.
	 */
	public String getConnectedHost();
	
	public String getConnectedUserName();
	
	public String getAuthorityName();
	
	/**
	 *  cleanup and dispose this WMI core service resources
	 */
	public void dispose();

}
