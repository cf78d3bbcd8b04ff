/*
 * Reads VLAN entries from the inherited dot1qVlanStaticEntry table by walking five columns
 * separately and stitching their values into rows. One column iterator is opened per column,
 * either over the whole column or at sub-OIDs that carry the requested VLAN id. Pages are pulled
 * from all five iterators in lockstep. Within a page, the values are zipped position by position
 * into a five-column row, and each row goes to the inherited createVlanObject to become a Vlan.
 * The columns are read in order, and the walk assumes that every column has the same number of
 * pages and values as column 1.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VlanConfigES45XXD extends VlanConfig35XX{
	
	@Override
    protected List<Vlan> retrieveVlanFromMib(String ipAddress,int vlanId, ISnmpHelper helper, Map<Integer, SnmpInterface> interfaces, Map<Integer,Number> pvids, boolean withPorts) throws SnmpTimedoutException, SnmpException{
		ISnmpPageIterator column1Iterator = null;
    	ISnmpPageIterator column2Iterator = null;
    	ISnmpPageIterator column3Iterator = null;
    	ISnmpPageIterator column4Iterator = null;
    	ISnmpPageIterator column5Iterator = null;
    	
    	// A VLAN id of 0 or less means every VLAN, so each whole column is walked.
    	if (vlanId < 1)
    	{
	    	 column1Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(1));
	    	 column2Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(2));
	    	 column3Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(3));
	    	 column4Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(4));
	    	 column5Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(5));
    	}
    	else
    	{
    		 // For a positive id, each column sub-OID carries the id; for example, VLAN 10 gives
    		 // the index pairs {1,10} through {5,10}.
    		 column1Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(new int[]{1,vlanId}));
	    	 column2Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(new int[]{2,vlanId}));
	    	 column3Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(new int[]{3,vlanId}));
	    	 column4Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(new int[]{4,vlanId}));
	    	 column5Iterator = helper.getColumnInTable(dot1qVlanStaticEntry.createSubOid(new int[]{5,vlanId}));    		
    	}
    	
    	// The capacity of 20 is only a sizing hint, and the list grows past it.
    	List<Vlan> result = new ArrayList<Vlan>(20);
    	
    	//Iterate through the Vlan Ids.
    	ISnmpPage column1Page;
    	ISnmpPage column2Page;
    	ISnmpPage column3Page;
    	ISnmpPage column4Page;
    	ISnmpPage column5Page;
    	
    	// build the array for row.
    	
    	ISnmpRow snmpRow;
    	// Every row declares columns 1 to 5, so setValue positions 0 to 4 line up with those
    	// column numbers in order.
    	int[] cloumnIndexes = new int[]{1,2,3,4,5};
    	
    	// Each pass takes one page from every iterator, keeping the five columns on the same
    	// segment of the table.
    	while(column1Iterator.hasNext())
    	{
    		
    		 column1Page = column1Iterator.next();
    		 column2Page = column2Iterator.next();
    		 column3Page = column3Iterator.next();
    		 column4Page = column4Iterator.next();
    		 column5Page = column5Iterator.next();
    		 
    		 // the pages of all columns are read in step, so their values line up row by row.
    		 Iterator<ISnmpValue> column1Values = column1Page.getSnmpValues().iterator();
    		 Iterator<ISnmpValue> column2Values = column2Page.getSnmpValues().iterator();
    		 Iterator<ISnmpValue> column3Values = column3Page.getSnmpValues().iterator();
    		 Iterator<ISnmpValue> column4Values = column4Page.getSnmpValues().iterator();
    		 Iterator<ISnmpValue> column5Values = column5Page.getSnmpValues().iterator();
    		
    		// lets build the rows one by one.
    		while(column1Values.hasNext())
    		{
    			// A fresh row is built for each entry, so no row object handed to createVlanObject
    			// is reused later.
    			snmpRow = SnmpElementFactory.getInstance().createSnmpRow(dot1qVlanStaticEntry,cloumnIndexes);
    			snmpRow.setValue(0, column1Values.next());
    			snmpRow.setValue(1, column2Values.next());
    			snmpRow.setValue(2, column3Values.next());
    			snmpRow.setValue(3, column4Values.next());
    			snmpRow.setValue(4, column5Values.next());
    			
    			if (log.isDebugEnabled())
    			{
    				// The row text is only built when debug logging is enabled.
    				log.debug(new StringBuilder("row we manaualy build is ").append(snmpRow).toString());
    			}
    			// Each stitched row yields one Vlan; ipAddress, interfaces, pvids and withPorts
    			// are passed through unchanged.
    			result.add(createVlanObject(ipAddress,interfaces, pvids, snmpRow,withPorts));
    		}
    	}
    	// An empty table or range yields an empty list.
    	return result;

    }
	
}
