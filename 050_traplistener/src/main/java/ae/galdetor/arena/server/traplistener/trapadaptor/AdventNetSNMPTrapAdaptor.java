package ae.galdetor.arena.server.traplistener.trapadaptor;

import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.db.model.ArenaProduct;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.db.model.alerts.TrapVarbinding;
import ae.galdetor.arena.server.traplistener.cache.exception.InvalidTrapException;
import ae.galdetor.arena.server.traplistener.cache.exception.UnsupportedSNMPLibrary;
import ae.galdetor.arena.server.traplistener.processor.CustomTrapManager;
import ae.galdetor.arena.server.traplistener.trapInformation.ArenaTrapConstants;

import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdventNetSNMPTrapAdaptor extends AbstractSNMPTrapAdaptor {
	
	private static final Log log = LogFactory.getLog(CustomTrapManager.class);
	private static final int vendorSpecificEnterpriseIndex=13;
	public static final String ES4626_50_SYS_OBJECT_ID=".1.3.6.1.4.1.259.8.1.2";
	private final static SNMPTrapHelper helper = new SNMPTrapHelper();
	@Override
	public void adaptTrap(ArenaAlert alert, Object trap) throws UnsupportedSNMPLibrary,InvalidTrapException {
		
		if(!(trap instanceof TrapEvent))
			throw new UnsupportedSNMPLibrary("Not an adventNet Trap");
		
		SnmpPDU pdu = ((TrapEvent)trap).getTrapPDU();
		
		int SNMPVersion=pdu.getVersion();
		
		String remoteHost = ((UDPProtocolOptions) pdu.getProtocolOptions()).getRemoteHost();
		alert.setSource(remoteHost);
		java.util.Date now = new Date();
		alert.setDateReceived(now);
		alert.getStatistics().setLastDateReceived(now);
		
		Vector<SnmpVarBind> trap_varbindings = pdu.getVariableBindings();
		
		if(SNMPVersion!=3) {
			
			Object result=null;
			
			/*Handling SNMPV2*/
			if(SNMPVersion==1) {
				if(pdu.getTrapOID()!=null) {
					String trapOIDString=pdu.getTrapOID().getVarObject().toString();
					String enterprise =null;
					if(trap_varbindings!=null) {
												
						for ( Iterator<SnmpVarBind> varbindIterator = trap_varbindings.iterator(); varbindIterator.hasNext(); )	{
							SnmpVarBind varbinding = varbindIterator.next();
							String varbindString=varbinding.getObjectID().toString();
							if(varbindString.equals(ArenaTrapConstants.SNMP_V2_SYS_UP_TIME_OID)||varbindString.equals(ArenaTrapConstants.SNMP_V2_TRAP_OID)) {
								varbindIterator.remove();
								
							}
							else if(varbindString.equals(ArenaTrapConstants.SNMP_V2_TRAP_ADDRESS_OID)) {
								remoteHost=varbinding.getVariable().toString();
								varbindIterator.remove();
							}
							
							else if (varbindString.equals(ArenaTrapConstants.SNMP_V2_TRAP_ENTERPRISE)) {
								enterprise=varbinding.getVariable().toString();
								varbindIterator.remove();
							}
								
						}
					}
					/*Compatibility with Accton's Trap*/
					if(enterprise==null) enterprise=ES4626_50_SYS_OBJECT_ID;
					
					result=helper.getSNMPV2Trap(trapOIDString);
					
				}
				
			}
			
			/*Handling SNMPV1*/
			else if(SNMPVersion==0) {

				if (remoteHost == null) throw new InvalidTrapException("remote host");

				SnmpOID enterpriseOID = pdu.getEnterprise();
				int specificType= pdu.getSpecificType();

				short genericType=(short) pdu.getTrapType(); 

				// bridge MIB link up/down traps are mapped to the Accton enterprise
				String entreprise = enterpriseOID.getVarObject().toString();
				if (		entreprise.equals(".1.3.6.1.4.1.259.6.19.1.2.1") ||(entreprise.equals(".1.3.6.1.2.1.17") && (genericType==3 || genericType==2)))
					entreprise = ".1.3.6.1.4.1.259.6.19.2.2.1";

				int parameters_size=(trap_varbindings==null)?0:trap_varbindings.size();


				try {
					// Resolve generic traps only
					if (result==null && isTrapGeneric(genericType, specificType)) {
					
						if (entreprise.equals(".0.0")) entreprise = ES4626_50_SYS_OBJECT_ID;
						result=helper.getSNMPV1Trap(entreprise, genericType, specificType, (short) parameters_size);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			if(result!=null&&result instanceof TrapNode) {
				
				TrapNode trapNode=(TrapNode)result;
				alert.setSeverity(trapNode.getTrapSeverity());
				List<TrapVarbinding> bindings=new ArrayList<TrapVarbinding>();
				
				for(SnmpVarBind snmpVarBind:trap_varbindings) {
					String varbindOID=snmpVarBind.getObjectID().toString();
					bindings.add(new TrapVarbinding(varbindOID, getVarBindVariable((snmpVarBind.getVariable()))));
				}
				alert.setProduct(ArenaProduct.ANM);
				alert.setTrap_varbindings(bindings);
				
			}
				
		}

	}

    private static boolean isTrapGeneric(short genericType, int specificType) {
    	// Is generic or not.
    	boolean isTrapGeneric = false;

    	switch (genericType) {
    		case 6: // enterprise specific
    			isTrapGeneric = false;
    			break;
    		default:
    			switch (specificType) {
    				case 0:
    				case 1:
    				case 2:
    				case 3:
    				case 4:
    					isTrapGeneric = true;
    					break;
    			}
    			break;
    	}

    	return isTrapGeneric;
    }
    private String getVarBindVariable(SnmpVar variable) {
    	if(variable!=null) {
    		return variable.toString().replaceAll("\\u0000", ""); //removing the null ASCII character
    	}
    	else return "null";
    }
    
    public static String resolveEnteprise(String OID) {
    	String enterprise=null;
    	if(OID.startsWith(ArenaTrapConstants.ACCTON_ENTEPRISE_OID)) {
    		enterprise=ArenaTrapConstants.ACCTON_ENTEPRISE_OID;
    		log.trace("SNMP V2 Accton Trap Identified");
    	}
    		
    	else {
    		int endIndex=OID.indexOf('.',vendorSpecificEnterpriseIndex);
    		enterprise=ArenaTrapConstants.VENDOR_SPECIFIC_OID+OID.substring(vendorSpecificEnterpriseIndex,endIndex<0?OID.length():endIndex);
    	}
    	return enterprise;
    } 

}
