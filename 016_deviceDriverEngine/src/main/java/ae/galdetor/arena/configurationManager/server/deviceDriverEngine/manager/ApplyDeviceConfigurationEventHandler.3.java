package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.networkManager.common.configurationManager.DeviceConfigurationConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns configuration property entries into device Action lists. Each Action starts from getArgs
 * for an action name and is filled with string arguments through setArg.
 */
public class ApplyDeviceConfigurationEventHandler extends AbstractInternalConfigurationEventHandler {
	// Maps configuration property IDs 1851 to 1886 to the device actions that apply them.
	private List<Action> eventGroup3(Map.Entry<Integer, Object> property) {
		// The result is never null. IDs with no case here, such as 1858, 1859, 1861, 1862, 1877
		// and 1878, return this list empty. The capacity of 2 is only a starting size, and table
		// cases add one action per row.
		List<Action> commands = new ArrayList<Action>(2);
		
		// Most cases cast the value to a raw Map keyed by small integers without checking. A value
		// of another type throws ClassCastException at the cast. Every argument goes through
		// String.valueOf, so Integer and String values both reach the action as text.
		switch(property.getKey()) {
		case 1851://property-AP-profile-rate-limiting-managment
			// Keys that are absent or map to null are skipped, so the action carries only the
			// arguments that were supplied.
			Map<Integer, Object> propertyMap1851=(Map)property.getValue();
			Action Action1851 = getArgs("apProfileRateLimitMgmt");
			if(propertyMap1851.get(1)!=null){
				Action1851.setArg("wsAPProfileId", String.valueOf(propertyMap1851.get(1)));
			}
			if(propertyMap1851.get(2)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryIndexValue", String.valueOf(propertyMap1851.get(2)));
			}
			if(propertyMap1851.get(3)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryCommittedRatest", String.valueOf(propertyMap1851.get(3)));
			}
			if(propertyMap1851.get(4)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestIP", String.valueOf(propertyMap1851.get(4)));
			}
			if(propertyMap1851.get(5)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestMask", String.valueOf(propertyMap1851.get(5)));
			}
			if(propertyMap1851.get(6)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestMac", String.valueOf(propertyMap1851.get(6)));
			}
			if(propertyMap1851.get(7)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestMacMask", String.valueOf(propertyMap1851.get(7)));
			}
			if(propertyMap1851.get(8)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDestPort", String.valueOf(propertyMap1851.get(8)));
			}
			if(propertyMap1851.get(9)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceIP", String.valueOf(propertyMap1851.get(9)));
			}
			if(propertyMap1851.get(10)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceMask", String.valueOf(propertyMap1851.get(10)));
			}
			if(propertyMap1851.get(11)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceMac", String.valueOf(propertyMap1851.get(11)));
			}
			if(propertyMap1851.get(12)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourceMacMask", String.valueOf(propertyMap1851.get(12)));
			}
			if(propertyMap1851.get(13)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntrySourcePort", String.valueOf(propertyMap1851.get(13)));
			}
			if(propertyMap1851.get(14)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryProtocal", String.valueOf(propertyMap1851.get(14)));
			}
			if(propertyMap1851.get(15)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryRowStatus", String.valueOf(propertyMap1851.get(15)));
			}
			if(propertyMap1851.get(16)!=null){
				Action1851.setArg("wsAPProfileRateLimitIndexEntryDeletAll", String.valueOf(propertyMap1851.get(16)));
			}

			commands.add(Action1851);	
			break;
		case 1852://property-AC-serial-port-managment
			Map<Integer, Object> propertyMap1852=(Map)property.getValue();
			Action Action1852 = getArgs("acSerialPortMgmt");
			if(propertyMap1852.get(1)!=null){
				Action1852.setArg("agentSerialTimeout", String.valueOf(propertyMap1852.get(1)));
			}
			if(propertyMap1852.get(2)!=null){
				Action1852.setArg("agentSerialBaudrate", String.valueOf(propertyMap1852.get(2)));
			}
			
			commands.add(Action1852);	
			break;
		case 1853://property-AC-password-managment
			Map<Integer, Object> propertyMap1853=(Map)property.getValue();
			Action Action1853 = getArgs("acPasswordMgmt");
			// In this case the key numbers do not follow the call order. Key 2 is history and 3 is
			// aging, 10 is max consecutive and 11 is max repeated characters. Keep these pairings
			// when moving or adding lines.
			if(propertyMap1853.get(1)!=null){
				Action1853.setArg("agentPasswordManagementMinLength", String.valueOf(propertyMap1853.get(1)));
			}
			if(propertyMap1853.get(3)!=null){
				Action1853.setArg("agentPasswordManagementAging", String.valueOf(propertyMap1853.get(3)));
			}
			if(propertyMap1853.get(2)!=null){
				Action1853.setArg("agentPasswordManagementHistory", String.valueOf(propertyMap1853.get(2)));
			}
			if(propertyMap1853.get(4)!=null){
				Action1853.setArg("agentPasswordManagementLockAttempts", String.valueOf(propertyMap1853.get(4)));
			}
			if(propertyMap1853.get(5)!=null){
				Action1853.setArg("agentPasswordManagementPasswordStrengthCheck", String.valueOf(propertyMap1853.get(5)));
			}
			if(propertyMap1853.get(6)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinUpperCase", String.valueOf(propertyMap1853.get(6)));
			}
			if(propertyMap1853.get(7)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinLowerCase", String.valueOf(propertyMap1853.get(7)));
			}
			if(propertyMap1853.get(8)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinNumericNumbers", String.valueOf(propertyMap1853.get(8)));
			}
			if(propertyMap1853.get(9)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinSpecialCharacters", String.valueOf(propertyMap1853.get(9)));
			}
			if(propertyMap1853.get(11)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMaxRepeatedCharacters", String.valueOf(propertyMap1853.get(11)));
			}
			if(propertyMap1853.get(10)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMaxConsecutiveCharacters", String.valueOf(propertyMap1853.get(10)));
			}
			if(propertyMap1853.get(12)!=null){
				Action1853.setArg("agentPasswordManagementStrengthMinCharacterClasses", String.valueOf(propertyMap1853.get(12)));
			}
			
			commands.add(Action1853);	
			break;
		case 1854://property-AC-QuickManager-managment
			Map<Integer, Object> propertyMap1854=(Map)property.getValue();
			Action Action1854 = getArgs("acQuickManager");
			
			// Key 5 is the profile ID and key 6 the hardware type, even though they are set in the
			// opposite order below.
			if(propertyMap1854.get(1)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageAdminStatus", String.valueOf(propertyMap1854.get(1)));
			}
			if(propertyMap1854.get(2)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageMappingOUI", String.valueOf(propertyMap1854.get(2)));
			}
			if(propertyMap1854.get(3)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageLocation", String.valueOf(propertyMap1854.get(3)));
			}
			if(propertyMap1854.get(4)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageAPMode", String.valueOf(propertyMap1854.get(4)));
			}
			if(propertyMap1854.get(6)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageMappingHwType", String.valueOf(propertyMap1854.get(6)));
			}
			if(propertyMap1854.get(5)!=null){
				Action1854.setArg("wsGlobalConfigQuickManageMappingProfileId", String.valueOf(propertyMap1854.get(5)));
			}
			
			commands.add(Action1854);	
			break;
		case 1855://property-port-History-Control-managment
			Map<Integer, Object> propertyMap1855=(Map)property.getValue();
			Action Action1855 = getArgs("portHistControlMgmt");
			
			if(propertyMap1855.get(1)!=null){
				Action1855.setArg("portHistControlIndex", String.valueOf(propertyMap1855.get(1)));
			}
			if(propertyMap1855.get(2)!=null){
				Action1855.setArg("portHistControlName", String.valueOf(propertyMap1855.get(2)));
			}
			if(propertyMap1855.get(3)!=null){
				Action1855.setArg("portHistControlDataSource", String.valueOf(propertyMap1855.get(3)));
			}
			if(propertyMap1855.get(4)!=null){
				Action1855.setArg("portHistControlInterval", String.valueOf(propertyMap1855.get(4)));
			}
			if(propertyMap1855.get(5)!=null){
				Action1855.setArg("portHistControlBucketsRequested", String.valueOf(propertyMap1855.get(5)));
			}
			if(propertyMap1855.get(6)!=null){
				Action1855.setArg("portHistControlStatus", String.valueOf(propertyMap1855.get(6)));
			}
			
			commands.add(Action1855);	
			break;
		case 1856://property-trunk-balance-mode-managment
			Map<Integer, Object> propertyMap1856=(Map)property.getValue();
			Action Action1856 = getArgs("trunkBalanceModeMgmt");
			
			if(propertyMap1856.get(1)!=null){
				Action1856.setArg("trunkBalanceMode", String.valueOf(propertyMap1856.get(1)));
			}
			
			commands.add(Action1856);	
			break;
		case 1857://property-power-saving-Config-managment
			Map<Integer, Object> propertyMap1857=(Map)property.getValue();
			Action Action1857 = getArgs("powerSavingMgmt");
			
			if(propertyMap1857.get(1)!=null){
				Action1857.setArg("powerSavingIfIndex", String.valueOf(propertyMap1857.get(1)));
			}
			if(propertyMap1857.get(2)!=null){
				Action1857.setArg("powerSavingStatus", String.valueOf(propertyMap1857.get(2)));
			}
			
			commands.add(Action1857);	
			break;
		case 1860://property-IPv6-port-and-protocol-IP-acl-ace-managment
			Map<Integer, Object> propertyMap1860=(Map)property.getValue();
			Action Action1860 = getArgs("ipv6AceMgmt");	
			
			if(propertyMap1860.get(1)!=null){
				Action1860.setArg("diffServIpv6AceIndex", String.valueOf(propertyMap1860.get(1)));
			}
			if(propertyMap1860.get(2)!=null){
				Action1860.setArg("diffServIpv6AceDscp", String.valueOf(propertyMap1860.get(2)));
			}
			if(propertyMap1860.get(3)!=null){
				Action1860.setArg("diffServIpv6AceStatus", String.valueOf(propertyMap1860.get(3)));
			}
			
			commands.add(Action1860);	
			break;
		case 1863://property-vlanPort-managment
			// This value is a table keyed by row instance, with a Map of column values for each
			// row. One action is added per row, and an empty table adds nothing.
			Map<Object, Object> vlanPortTableMap=(Map)property.getValue();
			Set<Map.Entry<Object, Object>> vlanPortdata= vlanPortTableMap.entrySet();

			for(Map.Entry<Object, Object> vlanPortValue :vlanPortdata ){
				Action Action1863 = getArgs("vlanPortMgmt");
				
				// The row key must be a String holding a decimal int. A non-String key throws
				// ClassCastException and other text throws NumberFormatException. The parse and
				// String.valueOf round trip normalises the text, so "007" goes out as "7".
				int instance= Integer.parseInt((String)vlanPortValue.getKey());
				Map<Integer,String> map = (Map<Integer,String>)vlanPortValue.getValue();
				
				Action1863.setArg("vlanPortIndex", String.valueOf(instance));
				// vlanPortMode is set even when column 2 is missing, and String.valueOf then sends
				// the text "null".
				Action1863.setArg("vlanPortMode", String.valueOf(map.get(2)));
				
				commands.add(Action1863);
				
			}
	
			break;
		case 1864://property-Standard-vlanPort-managment
			// Same row layout as 1863. The row key goes out under DDEConstants.INSTANCE, and both
			// column arguments are set even when absent, so missing columns arrive as "null".
			Map<Object, Object> sVlanPortTableMap=(Map)property.getValue();
			Set<Map.Entry<Object, Object>> sVlanPortdata= sVlanPortTableMap.entrySet();

			for(Map.Entry<Object, Object> sVlanPortValue :sVlanPortdata ){
				Action Action1864 = getArgs("standardVlanPortAction");
								
				int instance= Integer.parseInt((String)sVlanPortValue.getKey());
				Map<Integer,String> map = (Map<Integer,String>)sVlanPortValue.getValue();
				
				Action1864.setArg(DDEConstants.INSTANCE, String.valueOf(instance));
				Action1864.setArg("dot1qPvid", String.valueOf(map.get(1)));
				Action1864.setArg("dot1qPortAcceptableFrameTypes", String.valueOf(map.get(2)));
				
				commands.add(Action1864);
				
			}
			
			break;
		case 1865://property-AC-user-managment
			Map<Integer, Object> propertyMap1865=(Map)property.getValue();	
			Action Action1865 = getArgs("acUserMgmt");	
			
			if(propertyMap1865.get(1)!=null){
				Action1865.setArg("agentUserConfigCreate", String.valueOf(propertyMap1865.get(1)));
			}
			// Key 1111 carries the row instance here and in 1879 to 1886. NAME and STATUS are
			// looked up by DeviceConfigurationConstants keys and sent under DDEConstants or fixed
			// argument names.
			if(propertyMap1865.get(1111)!=null){
				Action1865.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1865.get(1111)));
			}
			if(propertyMap1865.get(DeviceConfigurationConstants.NAME)!=null){
				Action1865.setArg("username", String.valueOf(propertyMap1865.get(DeviceConfigurationConstants.NAME)));
			}
			if(propertyMap1865.get(2)!=null){
				Action1865.setArg("password", String.valueOf(propertyMap1865.get(2)));
			}
			if(propertyMap1865.get(3)!=null){
				Action1865.setArg("agentUserAccessMode", String.valueOf(propertyMap1865.get(3)));
			}
			if(propertyMap1865.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1865.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1865.get(DeviceConfigurationConstants.STATUS)));
			}
			
			commands.add(Action1865);	
			break;
		case 1866://diffServ-acl-mgmt-extend
			Map<Integer, Object> propertyMap1866=(Map)property.getValue();
			// The status under key 4 must be present, because equals is called on it directly. It
			// must be the String "4" or "6", since an Integer 4 never equals "4". Any other value
			// adds no action for this property.
			if(propertyMap1866.get(4).equals("4")){
				Action ac1866 = getArgs("diffServAclMgmt");
					
				ac1866.setArg("diffServAclStatus",String.valueOf(propertyMap1866.get(4)));

				if(propertyMap1866.get(1)!=null){
					ac1866.setArg("diffServAclIndex",String.valueOf(propertyMap1866.get(1)));
				}
				if(propertyMap1866.get(2)!=null){
					ac1866.setArg("diffServAclName",String.valueOf(propertyMap1866.get(2)));
				}
				if(propertyMap1866.get(3)!=null){
					ac1866.setArg("diffServAclType",String.valueOf(propertyMap1866.get(3)));
				}

				commands.add(ac1866);
				
				break;
			}else if(propertyMap1866.get(4).equals("6")){
				// For status "6", key 99 must hold the list of ACL indexes. Each index gets its
				// own action carrying only that index and the status. An empty list adds nothing,
				// and a null element fails when unboxed to int.
				List<Integer> removeList =(List<Integer>)propertyMap1866.get(99);
				for(int aclIndex : removeList){
					Action ac1866 = getArgs("diffServAclMgmt");
					
					ac1866.setArg("diffServAclIndex", String.valueOf(aclIndex));
					ac1866.setArg("diffServAclStatus",String.valueOf(propertyMap1866.get(4)));	
					
					commands.add(ac1866);
				}
			}
			
			break;
		case 1867://diffServ-acl-ace-mgmt-extend
			Map<Integer, Object> propertyMap1867=(Map)property.getValue();
			// Same pattern as 1866, with the status under key 19.
			if(propertyMap1867.get(19).equals("4")){
				Action Action1867 = getArgs("diffServIpAceMgmt");
					
				Action1867.setArg("diffServIpAceStatus",String.valueOf(propertyMap1867.get(19)));

				if(propertyMap1867.get(1)!=null){	
					Action1867.setArg("diffServIpAceIndex",String.valueOf(propertyMap1867.get(1)));
				}
				if(propertyMap1867.get(2)!=null){
					Action1867.setArg("diffServIpAceType",String.valueOf(propertyMap1867.get(2)));
				}
				if(propertyMap1867.get(3)!=null){
					Action1867.setArg("diffServIpAceAccess",String.valueOf(propertyMap1867.get(3)));
				}
				if(propertyMap1867.get(4)!=null){
					Action1867.setArg("diffServIpAceSourceIpAddr",String.valueOf(propertyMap1867.get(4)));
				}
				if(propertyMap1867.get(5)!=null){
					Action1867.setArg("diffServIpAceSourceIpAddrBitmask",String.valueOf(propertyMap1867.get(5)));
				}
				if(propertyMap1867.get(6)!=null){
					Action1867.setArg("diffServIpAceDestIpAddr",String.valueOf(propertyMap1867.get(6)));
				}
				if(propertyMap1867.get(7)!=null){
					Action1867.setArg("diffServIpAceDestIpAddrBitmask",String.valueOf(propertyMap1867.get(7)));
				}
				if(propertyMap1867.get(8)!=null){
					Action1867.setArg("diffServIpAceProtocol",String.valueOf(propertyMap1867.get(8)));
				}
				if(propertyMap1867.get(9)!=null){
					Action1867.setArg("diffServIpAcePrec",String.valueOf(propertyMap1867.get(9)));
				}
				if(propertyMap1867.get(10)!=null){
					Action1867.setArg("diffServIpAceDscp",String.valueOf(propertyMap1867.get(10)));
				}
				if(propertyMap1867.get(11)!=null){
					Action1867.setArg("diffServIpAceSourcePortOp",String.valueOf(propertyMap1867.get(11)));
				}
				if(propertyMap1867.get(12)!=null){
					Action1867.setArg("diffServIpAceMinSourcePort",String.valueOf(propertyMap1867.get(12)));
				}
				if(propertyMap1867.get(13)!=null){
					Action1867.setArg("diffServIpAceSourcePortBitmask",String.valueOf(propertyMap1867.get(13)));
				}
				if(propertyMap1867.get(14)!=null){
					Action1867.setArg("diffServIpAceDestPortOp",String.valueOf(propertyMap1867.get(14)));
				}
				if(propertyMap1867.get(15)!=null){
					Action1867.setArg("diffServIpAceMinDestPort",String.valueOf(propertyMap1867.get(15)));
				}
				if(propertyMap1867.get(16)!=null){
					Action1867.setArg("diffServIpAceDestPortBitmask",String.valueOf(propertyMap1867.get(16)));
				}
				if(propertyMap1867.get(17)!=null){
					Action1867.setArg("diffServIpAceControlCode",String.valueOf(propertyMap1867.get(17)));
				}
				if(propertyMap1867.get(18)!=null){
					Action1867.setArg("diffServIpAceControlCodeBitmask",String.valueOf(propertyMap1867.get(18)));
				}
				
				commands.add(Action1867);
				
				// Standard-type entries get a second action for the same index with status "1",
				// queued after the first. String.valueOf makes an Integer 1 and the String "1"
				// match alike.
				if(String.valueOf(propertyMap1867.get(2)).equals("1")){ //type standard

					// A fresh getArgs result is taken rather than changing the action already
					// placed in commands.
					Action1867 = getArgs("diffServIpAceMgmt");
					Action1867.setArg("diffServIpAceStatus","1");  //status active
					// Key 1 is used without a null check here, so a missing index goes out as
					// "null".
					Action1867.setArg("diffServIpAceIndex",String.valueOf(propertyMap1867.get(1)));

					commands.add(Action1867);
				}
			
				break;
			}else if(propertyMap1867.get(19).equals("6")){
				// For status "6", key 99 lists the ACE indexes. One action per index is added,
				// carrying only the index and the status.
				List<Integer> removeList =(List<Integer>)propertyMap1867.get(99);
				for(int aclIndex : removeList){
					Action Action1867 = getArgs("diffServIpAceMgmt");
					
					Action1867.setArg("diffServIpAceIndex", String.valueOf(aclIndex));
					Action1867.setArg("diffServIpAceStatus",String.valueOf(propertyMap1867.get(19)));	
					
					commands.add(Action1867);
				}
			}
			
			break;
		case 1868://diffServ-mac-acl-mgmt-extend
			Map<Integer, Object> propertyMap1868=(Map)property.getValue();
			// Same pattern as 1866, with the status under key 14. There is no follow-up status "1"
			// action for MAC entries.
			if(propertyMap1868.get(14).equals("4")){
				Action Action1868 = getArgs("diffServMacAceMgmt");
					
				Action1868.setArg("diffServMacAceStatus",String.valueOf(propertyMap1868.get(14)));

				if(propertyMap1868.get(1)!=null){
					Action1868.setArg("diffServMacAceIndex",String.valueOf(propertyMap1868.get(1)));
				}
				if(propertyMap1868.get(2)!=null){
					Action1868.setArg("diffServMacAceAccess",String.valueOf(propertyMap1868.get(2)));
				}
				if(propertyMap1868.get(3)!=null){
					Action1868.setArg("diffServMacAcePktformat",String.valueOf(propertyMap1868.get(3)));
				}
				if(propertyMap1868.get(4)!=null){
					Action1868.setArg("diffServMacAceSourceMacAddr",String.valueOf(propertyMap1868.get(4)));
				}
				if(propertyMap1868.get(5)!=null){
					Action1868.setArg("diffServMacAceSourceMacAddrBitmask",String.valueOf(propertyMap1868.get(5)));
				}
				if(propertyMap1868.get(6)!=null){
					Action1868.setArg("diffServMacAceDestMacAddr",String.valueOf(propertyMap1868.get(6)));
				}
				if(propertyMap1868.get(7)!=null){
					Action1868.setArg("diffServMacAceDestMacAddrBitmask",String.valueOf(propertyMap1868.get(7)));
				}
				if(propertyMap1868.get(8)!=null){
					Action1868.setArg("diffServMacAceVidOp",String.valueOf(propertyMap1868.get(8)));
				}
				if(propertyMap1868.get(9)!=null){
					Action1868.setArg("diffServMacAceMinVid",String.valueOf(propertyMap1868.get(9)));
				}
				if(propertyMap1868.get(10)!=null){
					Action1868.setArg("diffServMacAceVidBitmask",String.valueOf(propertyMap1868.get(10)));
				}
				if(propertyMap1868.get(11)!=null){
					Action1868.setArg("diffServMacAceEtherTypeOp",String.valueOf(propertyMap1868.get(11)));
				}
				if(propertyMap1868.get(12)!=null){
					Action1868.setArg("diffServMacAceEtherTypeBitmask",String.valueOf(propertyMap1868.get(12)));
				}
				if(propertyMap1868.get(13)!=null){
					Action1868.setArg("diffServMacAceMinEtherType",String.valueOf(propertyMap1868.get(13)));
				}
				if(propertyMap1868.get(15)!=null){
					Action1868.setArg("diffServMacAceCosOp",String.valueOf(propertyMap1868.get(15)));
				}
				if(propertyMap1868.get(16)!=null){
					Action1868.setArg("diffServMacAceCosBitmask",String.valueOf(propertyMap1868.get(16)));
				}
				if(propertyMap1868.get(17)!=null){
					Action1868.setArg("diffServMacAceMinCos",String.valueOf(propertyMap1868.get(17)));
				}

				commands.add(Action1868);
			
				break;
			}else if(propertyMap1868.get(14).equals("6")){
				// For status "6", key 99 lists the indexes. One action per index is added,
				// carrying only the index and the status.
				List<Integer> removeList =(List<Integer>)propertyMap1868.get(99);
				for(int aclIndex : removeList){
					Action Action1868 = getArgs("diffServMacAceMgmt");
					
					Action1868.setArg("diffServMacAceIndex", String.valueOf(aclIndex));
					Action1868.setArg("diffServMacAceStatus",String.valueOf(propertyMap1868.get(14)));	
					
					commands.add(Action1868);
				}
			}
			
			break;
		case 1869://diffServ-ipv6-acl-ace-mgmt-extend
			Map<Integer, Object> propertyMap1869=(Map)property.getValue();
			// Same pattern as 1867, with the status under key 10, including the extra status "1"
			// action for type "1".
			if(propertyMap1869.get(10).equals("4")){
				Action Action1869 = getArgs("diffServIpv6AceMgmt");
					
				Action1869.setArg("diffServIpv6AceStatus",String.valueOf(propertyMap1869.get(10)));

				if(propertyMap1869.get(1)!=null){
					Action1869.setArg("diffServIpv6AceIndex",String.valueOf(propertyMap1869.get(1)));
				}
				if(propertyMap1869.get(2)!=null){
					Action1869.setArg("diffServIpv6AceType",String.valueOf(propertyMap1869.get(2)));
				}
				if(propertyMap1869.get(3)!=null){
					Action1869.setArg("diffServIpv6AceAccess",String.valueOf(propertyMap1869.get(3)));
				}
				if(propertyMap1869.get(4)!=null){
					Action1869.setArg("diffServIpv6AceSourceIpAddr",String.valueOf(propertyMap1869.get(4)));
				}
				if(propertyMap1869.get(5)!=null){
					Action1869.setArg("diffServIpv6AceSourceIpAddrPrefixLen",String.valueOf(propertyMap1869.get(5)));
				}
				if(propertyMap1869.get(6)!=null){
					Action1869.setArg("diffServIpv6AceDestIpAddr",String.valueOf(propertyMap1869.get(6)));
				}
				if(propertyMap1869.get(7)!=null){
					Action1869.setArg("diffServIpv6AceDestIpAddrPrefixLen",String.valueOf(propertyMap1869.get(7)));
				}
				if(propertyMap1869.get(8)!=null){
					Action1869.setArg("diffServIpv6AceNextHeader",String.valueOf(propertyMap1869.get(8)));
				}
				if(propertyMap1869.get(9)!=null){
					Action1869.setArg("diffServIpv6AceDscp",String.valueOf(propertyMap1869.get(9)));
				}
				if(propertyMap1869.get(11)!=null){
					Action1869.setArg("diffServIpv6AceSourcePortOp",String.valueOf(propertyMap1869.get(11)));
				}
				if(propertyMap1869.get(12)!=null){
					Action1869.setArg("diffServIpv6AceSourcePort",String.valueOf(propertyMap1869.get(12)));
				}
				if(propertyMap1869.get(13)!=null){
					Action1869.setArg("diffServIpv6AceSourcePortBitmask",String.valueOf(propertyMap1869.get(13)));
				}
				if(propertyMap1869.get(14)!=null){
					Action1869.setArg("diffServIpv6AceDestPortOp",String.valueOf(propertyMap1869.get(14)));
				}
				if(propertyMap1869.get(15)!=null){
					Action1869.setArg("diffServIpv6AceDestPort",String.valueOf(propertyMap1869.get(15)));
				}
				if(propertyMap1869.get(16)!=null){
					Action1869.setArg("diffServIpv6AceDestPortBitmask",String.valueOf(propertyMap1869.get(16)));
				}
				
				commands.add(Action1869);
				
				// Standard-type entries get a second action for the same index with status "1",
				// queued after the first. The index comes from key 1 without a null check.
				if(String.valueOf(propertyMap1869.get(2)).equals("1")){ //type standard

					Action1869 = getArgs("diffServIpv6AceMgmt");
					Action1869.setArg("diffServIpv6AceStatus","1");  //status active
					Action1869.setArg("diffServIpv6AceIndex",String.valueOf(propertyMap1869.get(1)));

					commands.add(Action1869);
				}
			
				break;
			}else if(propertyMap1869.get(10).equals("6")){
				// For status "6", key 99 lists the indexes. One action per index is added,
				// carrying only the index and the status.
				List<Integer> removeList =(List<Integer>)propertyMap1869.get(99);
				for(int aclIndex : removeList){
					Action Action1869 = getArgs("diffServIpv6AceMgmt");
					
					Action1869.setArg("diffServIpv6AceIndex", String.valueOf(aclIndex));
					Action1869.setArg("diffServIpv6AceStatus",String.valueOf(propertyMap1869.get(10)));	
					
					commands.add(Action1869);
				}
			}
			
			break;
		case 1870://diffServ-arp-acl-ace-mgmt-extend
			Map<Integer, Object> propertyMap1870=(Map)property.getValue();
			// Same pattern as 1866, with the status under key 13. There is no follow-up status "1"
			// action for ARP entries.
			if(propertyMap1870.get(13).equals("4")){
				Action Action1870 = getArgs("diffServArpAceMgmt");
					
				Action1870.setArg("diffServArpAceStatus",String.valueOf(propertyMap1870.get(13)));

				if(propertyMap1870.get(1)!=null){
					Action1870.setArg("diffServArpAceIndex",String.valueOf(propertyMap1870.get(1)));
				}
				if(propertyMap1870.get(2)!=null){
					Action1870.setArg("diffServArpAceAction",String.valueOf(propertyMap1870.get(2)));
				}
				if(propertyMap1870.get(3)!=null){
					Action1870.setArg("diffServArpAcePktType",String.valueOf(propertyMap1870.get(3)));
				}
				if(propertyMap1870.get(4)!=null){
					Action1870.setArg("diffServArpAceSourceIpAddr",String.valueOf(propertyMap1870.get(4)));
				}
				if(propertyMap1870.get(5)!=null){
					Action1870.setArg("diffServArpAceSourceIpAddrBitmask",String.valueOf(propertyMap1870.get(5)));
				}
				if(propertyMap1870.get(6)!=null){
					Action1870.setArg("diffServArpAceDestIpAddr",String.valueOf(propertyMap1870.get(6)));
				}
				if(propertyMap1870.get(7)!=null){
					Action1870.setArg("diffServArpAceDestIpAddrBitmask",String.valueOf(propertyMap1870.get(7)));
				}
				if(propertyMap1870.get(8)!=null){
					Action1870.setArg("diffServArpAceSourceMacAddr",String.valueOf(propertyMap1870.get(8)));
				}
				if(propertyMap1870.get(9)!=null){
					Action1870.setArg("diffServArpAceSourceMacAddrBitmask",String.valueOf(propertyMap1870.get(9)));
				}
				if(propertyMap1870.get(10)!=null){
					Action1870.setArg("diffServArpAceDestMacAddr",String.valueOf(propertyMap1870.get(10)));
				}
				if(propertyMap1870.get(11)!=null){
					Action1870.setArg("diffServArpAceDestMacAddrBitmask",String.valueOf(propertyMap1870.get(11)));
				}
				if(propertyMap1870.get(12)!=null){
					Action1870.setArg("diffServArpAceLogStatus",String.valueOf(propertyMap1870.get(12)));
				}
				
				commands.add(Action1870);
			
				break;
			}else if(propertyMap1870.get(13).equals("6")){
				// For status "6", key 99 lists the indexes. One action per index is added,
				// carrying only the index and the status.
				List<Integer> removeList =(List<Integer>)propertyMap1870.get(99);
				for(int aclIndex : removeList){
					Action Action1870 = getArgs("diffServArpAceMgmt");
					
					Action1870.setArg("diffServArpAceIndex", String.valueOf(aclIndex));
					Action1870.setArg("diffServArpAceStatus",String.valueOf(propertyMap1870.get(13)));	
					
					commands.add(Action1870);
				}
			}
			
			break;
		case 1871://diffServ-attach-acl-mgmt
			Map<Integer, Object> propertyMap1871=(Map)property.getValue();
			Action Action1871 = getArgs("diffServAclAttachCtlMgmt");
			
			if(propertyMap1871.get(1)!=null){
				Action1871.setArg("diffServAclAttachCtlIndex",String.valueOf(propertyMap1871.get(1)));
			}
			if(propertyMap1871.get(2)!=null){
				Action1871.setArg("diffServAclAttachCtlAceType",String.valueOf(propertyMap1871.get(2)));
			}
			if(propertyMap1871.get(3)!=null){
				Action1871.setArg("diffServAclAttachCtlAceIndex",String.valueOf(propertyMap1871.get(3)));
			}
			if(propertyMap1871.get(4)!=null){
				Action1871.setArg("diffServAclAttachCtlAction",String.valueOf(propertyMap1871.get(4)));
			}
			
			commands.add(Action1871);
			
			break;
		case 1872://time-based-mgmt-ableTimeRangeTable
			Map<Integer, Object> propertyMap1872=(Map)property.getValue();	
			// The status under key 3 must be present and be the String "1" or "2". Other values
			// add no action.
			if(propertyMap1872.get(3).equals("1")){
				Action Action1872 = getArgs("timeRangeTableMgmt");	
				
				Action1872.setArg("timeRangeStatus",String.valueOf(propertyMap1872.get(3)));
				
				if(propertyMap1872.get(1)!=null){
					Action1872.setArg("timeRangeIndex",String.valueOf(propertyMap1872.get(1)));
				}
				if(propertyMap1872.get(2)!=null){
					Action1872.setArg("timeRangeName",String.valueOf(propertyMap1872.get(2)));
				}
				
				commands.add(Action1872);	
				break;
			}else if(propertyMap1872.get(3).equals("2")){		
				// For status "2", key 99 lists time range indexes. One action per index is added
				// with the index and the status.
				List<Integer> removeList =(List<Integer>)propertyMap1872.get(99);
				for(int timeRangeIndex : removeList){
					Action Action1872 = getArgs("timeRangeTableMgmt");
	
					Action1872.setArg("timeRangeIndex", String.valueOf(timeRangeIndex));
					Action1872.setArg("timeRangeStatus",String.valueOf(propertyMap1872.get(3)));	
					
					commands.add(Action1872);
				}
			}
			
			break;
		case 1873://time-based-mgmt-ablePeriodicTable
			Map<Integer, Object> propertyMap1873=(Map)property.getValue();	
			// The status under key 8 must be present and be the String "1" or "2". For "1" all
			// seven fields are set without null checks, so missing keys go out as "null".
			if(propertyMap1873.get(8).equals("1")){
				Action Action1873 = getArgs("timeRangePeriodicMgmt");	
				
				Action1873.setArg("timeRangePeriodicStatus",String.valueOf(propertyMap1873.get(8)));
			
				Action1873.setArg("timeRangePeriodicTimeRangeIndex",String.valueOf(propertyMap1873.get(1)));
				Action1873.setArg("timeRangePeriodicStartDaysOfTheWeek",String.valueOf(propertyMap1873.get(2)));
				Action1873.setArg("timeRangePeriodicStartHours",String.valueOf(propertyMap1873.get(3)));
				Action1873.setArg("timeRangePeriodicStartMinutes",String.valueOf(propertyMap1873.get(4)));
				Action1873.setArg("timeRangePeriodicEndDaysOfTheWeek",String.valueOf(propertyMap1873.get(5)));
				Action1873.setArg("timeRangePeriodicEndHours",String.valueOf(propertyMap1873.get(6)));
				Action1873.setArg("timeRangePeriodicEndMinutes",String.valueOf(propertyMap1873.get(7)));
				
				commands.add(Action1873);	
				break;
			}else if(propertyMap1873.get(8).equals("2")){		
				List<String> removeList =(List<String>)propertyMap1873.get(99);
				for(String timeRangeIndex : removeList){
					// Each removeList entry packs the row's seven fields as dot-separated text, in
					// the order of the setArg calls below. split takes a regex, hence the escaped
					// dot. For example, "3.1.8.0.5.17.30" gives index 3, start field 1 at 8:00 and
					// end field 5 at 17:30. Fewer than seven parts throws
					// ArrayIndexOutOfBoundsException, and extra parts are ignored.
					String index[] = timeRangeIndex.split("\\.");
					Action Action1873 = getArgs("timeRangePeriodicMgmt");
	
					Action1873.setArg("timeRangePeriodicStatus",String.valueOf(propertyMap1873.get(8)));
					
					Action1873.setArg("timeRangePeriodicTimeRangeIndex",index[0]);
					Action1873.setArg("timeRangePeriodicStartDaysOfTheWeek",index[1]);
					Action1873.setArg("timeRangePeriodicStartHours",index[2]);
					Action1873.setArg("timeRangePeriodicStartMinutes",index[3]);
					Action1873.setArg("timeRangePeriodicEndDaysOfTheWeek",index[4]);
					Action1873.setArg("timeRangePeriodicEndHours",index[5]);
					Action1873.setArg("timeRangePeriodicEndMinutes",index[6]);
					
					commands.add(Action1873);
				}
			}
			
			break;
		case 1874://time-based-mgmt-ableAbsoluteTable
			Map<Integer, Object> propertyMap1874=(Map)property.getValue();	
			// The status under key 12 must be present and be the String "1" or "2". For "1" all
			// eleven fields are set without null checks, so missing keys go out as "null".
			if(propertyMap1874.get(12).equals("1")){
				Action Action1874 = getArgs("timeRangeAbsoluteMgmt");	
				
				Action1874.setArg("timeRangeAbsoluteStatus",String.valueOf(propertyMap1874.get(12)));
			
				Action1874.setArg("timeRangeAbsoluteTimeRangeIndex",String.valueOf(propertyMap1874.get(1)));
				Action1874.setArg("timeRangeAbsoluteStartYears",String.valueOf(propertyMap1874.get(2)));
				Action1874.setArg("timeRangeAbsoluteStartMonths",String.valueOf(propertyMap1874.get(3)));
				Action1874.setArg("timeRangeAbsoluteStartDays",String.valueOf(propertyMap1874.get(4)));
				Action1874.setArg("timeRangeAbsoluteStartHours",String.valueOf(propertyMap1874.get(5)));
				Action1874.setArg("timeRangeAbsoluteStartMinutes",String.valueOf(propertyMap1874.get(6)));
				Action1874.setArg("timeRangeAbsoluteEndYears",String.valueOf(propertyMap1874.get(7)));
				Action1874.setArg("timeRangeAbsoluteEndMonths",String.valueOf(propertyMap1874.get(8)));
				Action1874.setArg("timeRangeAbsoluteEndDays",String.valueOf(propertyMap1874.get(9)));
				Action1874.setArg("timeRangeAbsoluteEndHours",String.valueOf(propertyMap1874.get(10)));
				Action1874.setArg("timeRangeAbsoluteEndMinutes",String.valueOf(propertyMap1874.get(11)));
				
				commands.add(Action1874);	
				break;
			}else if(propertyMap1874.get(12).equals("2")){	
				List<String> removeList =(List<String>)propertyMap1874.get(99);
				for(String timeRangeIndex : removeList){
					// Each removeList entry packs eleven dot-separated parts in the order of the
					// setArg calls below: the index, five start fields, then five end fields.
					// Fewer than eleven parts throws ArrayIndexOutOfBoundsException.
					String index[] = timeRangeIndex.split("\\.");
					Action Action1874 = getArgs("timeRangeAbsoluteMgmt");
	
					Action1874.setArg("timeRangeAbsoluteStatus",String.valueOf(propertyMap1874.get(12)));
					
					Action1874.setArg("timeRangeAbsoluteTimeRangeIndex",index[0]);
					Action1874.setArg("timeRangeAbsoluteStartYears",index[1]);
					Action1874.setArg("timeRangeAbsoluteStartMonths",index[2]);
					Action1874.setArg("timeRangeAbsoluteStartDays",index[3]);
					Action1874.setArg("timeRangeAbsoluteStartHours",index[4]);
					Action1874.setArg("timeRangeAbsoluteStartMinutes",index[5]);
					Action1874.setArg("timeRangeAbsoluteEndYears",index[6]);
					Action1874.setArg("timeRangeAbsoluteEndMonths",index[7]);
					Action1874.setArg("timeRangeAbsoluteEndDays",index[8]);
					Action1874.setArg("timeRangeAbsoluteEndHours",index[9]);
					Action1874.setArg("timeRangeAbsoluteEndMinutes",index[10]);
					
					commands.add(Action1874);
				}
			}
			
			break;				
		case 1875://diffServ-access-group-mgmt
			Map<Integer, Object> propertyMap1875=(Map)property.getValue();
			// The status under key 7 must be present, because equals is called on it directly.
			// Status "6" sends a single action with only the three key fields and that status.
			if(propertyMap1875.get(7).equals("6")){	
				Action Action1875 = getArgs("diffServAccessGroupMgmt");
					
				Action1875.setArg("diffServAccessGroupStatus",String.valueOf(propertyMap1875.get(7)));

				Action1875.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
				Action1875.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
				Action1875.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));
					
				commands.add(Action1875);
				break;
			}else{
				Action Action1875 = getArgs("diffServAccessGroupMgmt");	
				
				Action1875.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
				Action1875.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
				Action1875.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));

				// The value "pass" becomes two steps. First a deleteAction with status "6" for the
				// same row is queued. Then this action goes out with status "5" and the ACL, time
				// range and counter fields. Any other value is sent as given.
				if(!propertyMap1875.get(7).equals("pass")){
					Action1875.setArg("diffServAccessGroupStatus",String.valueOf(propertyMap1875.get(7)));
				}else{
					Action deleteAction = getArgs("diffServAccessGroupMgmt");	
					deleteAction.setArg("diffServAccessGroupStatus","6");
					deleteAction.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
					deleteAction.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
					deleteAction.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));
					commands.add(deleteAction);
					
					Action1875.setArg("diffServAccessGroupStatus","5");
				}
				if(propertyMap1875.get(4)!=null){
					Action1875.setArg("diffServAccessGroupAclIndex",String.valueOf(propertyMap1875.get(4)));
				}
				if(propertyMap1875.get(5)!=null){
					Action1875.setArg("diffServAccessGroupTimeRangeName",String.valueOf(propertyMap1875.get(5)));
				}
				if(propertyMap1875.get(6)!=null){
					Action1875.setArg("diffServAccessGroupCounterStatus",String.valueOf(propertyMap1875.get(6)));
				}
				
				// Queue order matters here. The optional deleteAction comes first, then this
				// action, then the status "1" action below.
				commands.add(Action1875);		
				
				// Key 7 was already read at the start of the case, so on this path it is non-null.
				// The status "1" action is therefore always queued last.
				if(propertyMap1875.get(7)!=null){
					Action1875 = getArgs("diffServAccessGroupMgmt");	
					Action1875.setArg("diffServAccessGroupStatus","1");
					
					Action1875.setArg("diffServAccessGroupIfIndex",String.valueOf(propertyMap1875.get(1)));
					Action1875.setArg("diffServAccessGroupDirection",String.valueOf(propertyMap1875.get(2)));
					Action1875.setArg("diffServAccessGroupType",String.valueOf(propertyMap1875.get(3)));
					
					commands.add(Action1875);		
				}
				
				// Both branches of 1875 end in break, so control never falls through into 1876.
				break;
			}
			
		case 1876://acl-rule-packet-hit-count-switch
			Map<Integer, Object> propertyMap1876=(Map)property.getValue();
			Action Action1876 = getArgs("diffServAclHwCounterMgmt");	
				
			if(propertyMap1876.get(1)!=null){
				Action1876.setArg("diffServAclHwCounterIfIndex",String.valueOf(propertyMap1876.get(1)));
			}
			if(propertyMap1876.get(2)!=null){
				Action1876.setArg("diffServAclHwCounterDirection",String.valueOf(propertyMap1876.get(2)));
			}
			if(propertyMap1876.get(3)!=null){
				Action1876.setArg("diffServAclHwCounterAclIndex",String.valueOf(propertyMap1876.get(3)));
			}
			if(propertyMap1876.get(4)!=null){
				Action1876.setArg("diffServAclHwCounterAceIndex",String.valueOf(propertyMap1876.get(4)));
			}
			if(propertyMap1876.get(5)!=null){
				Action1876.setArg("diffServAclHwCounterAceHitCount",String.valueOf(propertyMap1876.get(5)));
			}
			
			commands.add(Action1876);		
			break;
		case 1879://RogueAP-mgmt-AttackMgmtTable-NAC
			// This value is a List of maps, one per row, and each row adds one action. An empty
			// list adds nothing. INSTANCE is set from key 1111 without a null check, so a missing
			// key goes out as "null".
			List<Map<Integer,Object>> attackMgmtList=(List<Map<Integer,Object>>)property.getValue();
			Iterator<Map<Integer, Object>> attackIter=attackMgmtList.iterator();

			while(attackIter.hasNext()){
				Map<Integer,Object> attackData =attackIter.next();
				Action Action1879 = getArgs("manualAttackMgmt");
				
				
				Action1879.setArg(DDEConstants.INSTANCE, String.valueOf(attackData.get(1111)));
				
				if(attackData.get(DeviceConfigurationConstants.STATUS)!=null){
					Action1879.setArg(DDEConstants.STATUS, String.valueOf(attackData.get(DeviceConfigurationConstants.STATUS)));
				}
				if(attackData.get(1)!=null){
					Action1879.setArg("wsRogueManagementAuthAction", String.valueOf(attackData.get(1)));
				}
				if(attackData.get(2)!=null){
					Action1879.setArg("wsRogueManagementName", String.valueOf(attackData.get(2)));
				}

				commands.add(Action1879);	
			}
			
			break;
		case 1880://AP-grobal-config ACL
			Map<Integer, Object> propertyMap1880=(Map)property.getValue();	
			Action Action1880 = getArgs("apAclMgmt");	
			
			if(propertyMap1880.get(1111)!=null){
				Action1880.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1880.get(1111)));
			}
			if(propertyMap1880.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1880.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1880.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1880.get(DeviceConfigurationConstants.NAME)!=null){
				Action1880.setArg(DDEConstants.NAME, String.valueOf(propertyMap1880.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1880);	
			
			break;
		case 1881://AP-grobal-config ACLRule
			Map<Integer, Object> propertyMap1881=(Map)property.getValue();
			Action Action1881 = getArgs("apAclRuleMgmt");	
			
			if(propertyMap1881.get(1111)!=null){
				Action1881.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1881.get(1111)));
			}
			if(propertyMap1881.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1881.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1881.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1881.get(1)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexDestIP", String.valueOf(propertyMap1881.get(1)));
			}
			if(propertyMap1881.get(2)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexDestMask", String.valueOf(propertyMap1881.get(2)));
			}
			if(propertyMap1881.get(3)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexSourceIP", String.valueOf(propertyMap1881.get(3)));
			}
			if(propertyMap1881.get(4)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexSourceMask", String.valueOf(propertyMap1881.get(4)));
			}
			if(propertyMap1881.get(5)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexDestPort", String.valueOf(propertyMap1881.get(5)));
			}
			if(propertyMap1881.get(6)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexSourcePort", String.valueOf(propertyMap1881.get(6)));
			}
			if(propertyMap1881.get(7)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexAct", String.valueOf(propertyMap1881.get(7)));
			}
			if(propertyMap1881.get(8)!=null){
				Action1881.setArg("wsAPGrobalConfigIPACLRuleDataIndexProtocal", String.valueOf(propertyMap1881.get(8)));
			}
			
			commands.add(Action1881);	
			
			break;
		case 1882://AP-grobal-config Ratelimit
			Map<Integer, Object> propertyMap1882=(Map)property.getValue();
			Action Action1882 = getArgs("apRatelimitMgmt");	
			
			if(propertyMap1882.get(1111)!=null){
				Action1882.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1882.get(1111)));
			}
			if(propertyMap1882.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1882.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1882.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1882.get(DeviceConfigurationConstants.NAME)!=null){
				Action1882.setArg(DDEConstants.NAME, String.valueOf(propertyMap1882.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1882);	
			
			break;
		case 1883://AP-grobal-config RateLimitRule
			Map<Integer, Object> propertyMap1883=(Map)property.getValue();	
			Action Action1883 = getArgs("apRatelimitRuleMgmt");
			
			if(propertyMap1883.get(1111)!=null){
				Action1883.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1883.get(1111)));
			}
			if(propertyMap1883.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1883.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1883.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1883.get(1)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexRate", String.valueOf(propertyMap1883.get(1)));
			}
			if(propertyMap1883.get(2)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestIP", String.valueOf(propertyMap1883.get(2)));
			}
			if(propertyMap1883.get(3)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestMask", String.valueOf(propertyMap1883.get(3)));
			}
			if(propertyMap1883.get(4)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSourceIP", String.valueOf(propertyMap1883.get(4)));
			}
			if(propertyMap1883.get(5)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSourceMask", String.valueOf(propertyMap1883.get(5)));
			}
			if(propertyMap1883.get(6)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestMac", String.valueOf(propertyMap1883.get(6)));
			}
			if(propertyMap1883.get(7)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestMaskMac", String.valueOf(propertyMap1883.get(7)));
			}
			if(propertyMap1883.get(8)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSrcMac", String.valueOf(propertyMap1883.get(8)));
			}
			if(propertyMap1883.get(9)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSrcMaskMac", String.valueOf(propertyMap1883.get(9)));
			}
			if(propertyMap1883.get(10)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexDestPort", String.valueOf(propertyMap1883.get(10)));
			}
			if(propertyMap1883.get(11)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexSourcePort", String.valueOf(propertyMap1883.get(11)));
			}
			if(propertyMap1883.get(12)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexProtocal", String.valueOf(propertyMap1883.get(12)));
			}
			if(propertyMap1883.get(13)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexClsVlanIdEn", String.valueOf(propertyMap1883.get(13)));
			}
			if(propertyMap1883.get(14)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexClsVlanId", String.valueOf(propertyMap1883.get(14)));
			}
			if(propertyMap1883.get(15)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceType", String.valueOf(propertyMap1883.get(15)));
			}
			if(propertyMap1883.get(16)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpDscpSel", String.valueOf(propertyMap1883.get(16)));
			}
			if(propertyMap1883.get(17)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpPrecedV", String.valueOf(propertyMap1883.get(17)));
			}
			if(propertyMap1883.get(18)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpTosV", String.valueOf(propertyMap1883.get(18)));
			}
			if(propertyMap1883.get(19)!=null){
				Action1883.setArg("wsAPGrobalConfigRATELIMITRuleDataIndexServiceIpTosMask", String.valueOf(propertyMap1883.get(19)));
			}
			
			commands.add(Action1883);	
			
			break;
		case 1884://AP-grobal-config WifiSchedule
			Map<Integer, Object> propertyMap1884=(Map)property.getValue();	
			Action Action1884 = getArgs("apWifiScheduleMgmt");
			
			if(propertyMap1884.get(1111)!=null){
				Action1884.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1884.get(1111)));
			}
			if(propertyMap1884.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1884.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1884.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1884.get(DeviceConfigurationConstants.NAME)!=null){
				Action1884.setArg(DDEConstants.NAME, String.valueOf(propertyMap1884.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1884);	
			
			break;
		case 1885://AP-grobal-config WifiScheduleRule
			Map<Integer, Object> propertyMap1885=(Map)property.getValue();	
			Action Action1885 = getArgs("apWifiScheduleRuleMgmt");
			
			if(propertyMap1885.get(1111)!=null){
				Action1885.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1885.get(1111)));
			}
			if(propertyMap1885.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1885.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1885.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1885.get(1)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexday", String.valueOf(propertyMap1885.get(1)));
			}
			if(propertyMap1885.get(2)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexstartHour", String.valueOf(propertyMap1885.get(2)));
			}
			if(propertyMap1885.get(3)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexstartMinute", String.valueOf(propertyMap1885.get(3)));
			}
			if(propertyMap1885.get(4)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexendHour", String.valueOf(propertyMap1885.get(4)));
			}
			if(propertyMap1885.get(5)!=null){
				Action1885.setArg("wsAPWiFiScheduleRuleDataIndexendMinute", String.valueOf(propertyMap1885.get(5)));
			}
						
			commands.add(Action1885);	
			
			break;
		case 1886://userGroup-mgmt
			Map<Integer, Object> propertyMap1886=(Map)property.getValue();	
			Action Action1886 = getArgs("userGroupMgmt");
			
			if(propertyMap1886.get(1111)!=null){
				Action1886.setArg(DDEConstants.INSTANCE, String.valueOf(propertyMap1886.get(1111)));
			}
			if(propertyMap1886.get(DeviceConfigurationConstants.STATUS)!=null){
				Action1886.setArg(DDEConstants.STATUS, String.valueOf(propertyMap1886.get(DeviceConfigurationConstants.STATUS)));
			}
			if(propertyMap1886.get(DeviceConfigurationConstants.NAME)!=null){
				Action1886.setArg(DDEConstants.NAME, String.valueOf(propertyMap1886.get(DeviceConfigurationConstants.NAME)));
			}
			
			commands.add(Action1886);	
			
			break;
		}
		
		return commands;
	}
}
