/*
 * Converts an SNMP4J trap event into the fields of an ArenaAlert. It reads the sender address and
 * stamps the receive time, then takes the v1 or v2 path depending on the PDU type. Each path
 * builds a dotted OID string and asks SNMPTrapHelper for a TrapNode, naming the collected
 * varbindings from that node when the counts agree. A matched node also sets severity and
 * description, and may send a device alarm and a tray notification through EventManager. The OID
 * of the last matched trap is kept in a static field shared by all instances and read through
 * getTrapOid.
 */
package ae.galdetor.arena.server.traplistener.trapadaptor;

import ae.galdetor.arena.common.event.notifications.ShowSystemTrayNotification;
import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.db.model.ArenaProduct;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.db.model.alerts.TrapVarbinding;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceAlarmEvent;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.traplistener.cache.exception.InvalidTrapException;
import ae.galdetor.arena.server.traplistener.cache.exception.UnsupportedSNMPLibrary;
import ae.galdetor.arena.server.traplistener.trapInformation.ArenaTrapConstants;
import ae.galdetor.arena.snmplib.core.snmp4j.factory.Snmp4jSnmpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;

public class Snmp4JTrapAdaptor extends AbstractSNMPTrapAdaptor {
	/**
	 * Shared by every instance and overwritten after each matched trap; it stays null until the
	 * first match.
	 */
	private static String targetTrapOid = null;
	/**
	 * A description equal to one of these after trimming gets the first varbinding value appended
	 * in parentheses.
	 */
	private String linkUp = "Link Up";
	private String linkDown = "Link Down";

	// Handles the trap alert for v1 and v2 traps.

	@SuppressWarnings("unchecked")
	@Override
	public void adaptTrap(ArenaAlert holder, Object trap)
			throws UnsupportedSNMPLibrary, InvalidTrapException {
		if (trap instanceof CommandResponderEvent) {

			CommandResponderEvent snmp4JTrap = (CommandResponderEvent) trap;
			// The peer address is cast straight to UdpAddress, so source becomes the sender's IP
			// text.
			String source = ((UdpAddress) snmp4JTrap.getPeerAddress())
					.getInetAddress().getHostAddress();
			PDU pdu = snmp4JTrap.getPDU();
			String enterprise = null;
			List<TrapVarbinding> trap_varbindings = new ArrayList<TrapVarbinding>();

			TrapNode trapNode = null;
			Date now = new Date();
			// The receive time is set before the version branch, so both paths and unmatched traps
			// carry it.
			holder.setDateReceived(now);
			holder.getStatistics().setLastDateReceived(now);

			if (pdu instanceof PDUv1) // SNMPv1
			{
				PDUv1 v1trap = (PDUv1) pdu;
				holder.setSource(source);

				OID enterpriseOID = v1trap.getEnterprise();
				int genericTrapType = v1trap.getGenericTrap();
				int specificTrapType = v1trap.getSpecificTrap();
				Vector varbinds = v1trap.getVariableBindings();

				// Builds a dotted string with a leading dot: sub-identifiers 1,3,6,1 give
				// ".1.3.6.1." and the last pass removes the trailing dot, leaving ".1.3.6.1".
				StringBuilder sb2 = new StringBuilder(".");
				int[] EnterpriseOIDvalues = enterpriseOID.getValue();
				for (int i = 0; i < EnterpriseOIDvalues.length; i++) {
					sb2.append(EnterpriseOIDvalues[i]);
					sb2.append('.');
					if (i == (EnterpriseOIDvalues.length - 1)) {
						sb2.deleteCharAt(sb2.length() - 1);
					}
				}
				enterprise = sb2.toString();

				// A null binding list counts as zero parameters for the lookup.
				int parameters_size = (null == varbinds) ? 0 : varbinds
						.size();

				try {
					{
						// The lookup is keyed by enterprise, generic type, specific type and
						// parameter count. A TrapNode means a known trap; any other result is cast
						// and used as the description string.
						Object infoTuple = SNMPTrapHelper.instance.getSNMPV1Trap(enterprise,
								(short) genericTrapType, specificTrapType,
								(short) parameters_size);

						if (infoTuple instanceof TrapNode) {
							trapNode = (TrapNode) infoTuple;
							int varIndex = 0;

							String[] varbindings = trapNode.getVarbindings();
							// Names are paired with bindings by position. Bindings are kept only
							// when the node's first name is non-empty and it declares exactly as
							// many names as the trap carries; otherwise the alert gets an empty
							// list.
							if (varbindings[0].equals("")
									|| varbinds.size() != varbindings.length) {
								// no varbindings
								trap_varbindings.clear();
							} else {
								// iterate through each varbinding specified
								for (Object o : varbinds) {
									VariableBinding varb = (VariableBinding) o;

									trap_varbindings
											.add(new TrapVarbinding(
													varbindings[varIndex++],
													new Snmp4jSnmpUtil()
															.translateSnmpValue(varb
																	.getVariable())));
								}
							}

							holder.setTrap_varbindings(trap_varbindings);
							holder.setProduct(ArenaProduct.ANM);
							holder.setSeverity(trapNode.getTrapSeverity());
							String des = trapNode.getDescription();
							// Example: a "Link Down" node whose first binding value is 3 yields
							// "Link Down(3)".
							if((des.trim().equals(linkUp) || des.trim().equals(linkDown)) && !trap_varbindings.isEmpty())
								des += "(" + trap_varbindings.get(0).getValue() + ")";

							holder.setDescription(des);
							
							// The alarm check uses the node's OID rather than the enterprise
							// string, and runs before targetTrapOid is updated.
							checkAlarmForECS4810_12MV2(trapNode.getOid(), source);
							targetTrapOid = trapNode.getOid();
						} else {
							holder.setTrap_varbindings(trap_varbindings);
							holder.setProduct(ArenaProduct.ANM);
							holder.setDescription((String) infoTuple);
						}
						// The v1 path ends here; the catch wraps any Exception, including cast or
						// lookup failures, in an unchecked RuntimeException.
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}

			} // PDU

			else { // SNMPv2
				// In v2 the trap identity arrives as bindings. Uptime and address entries are
				// skipped, enterprise and trap OID entries are extracted, and every other binding
				// is collected in arrival order under the placeholder name "temp".
				final Vector varbinds = pdu.getVariableBindings();
				String trapId = null;

				// iterate through varbinds
				for (Object o : varbinds) {
					VariableBinding varb = (VariableBinding) o;
					// Binding OIDs get a leading dot so they compare equal to the dotted
					// constants.
					String oid = new StringBuilder(".").append(varb.getOid().toString()).toString();
					// check if time stamp oid
					if (oid.equals(ArenaTrapConstants.SNMP_V2_SYS_UP_TIME_OID)
							|| oid.equals(ArenaTrapConstants.SNMP_V2_TRAP_ADDRESS_OID)) {
						// ignore time stamp oids
					}
					// check if enterprise oid
					else if (oid.equals(ArenaTrapConstants.SNMP_V2_TRAP_ENTERPRISE)) {
						enterprise = new StringBuilder(".").append(
								varb.getVariable().toString()).toString();
					}
					// check if trap id oid
					else if (oid.equals(ArenaTrapConstants.SNMP_V2_TRAP_OID)) {
						trapId = new StringBuilder(".").append(
								varb.getVariable().toString()).toString();
					} else // add varbindings
					{
						trap_varbindings.add(new TrapVarbinding("temp",
								new Snmp4jSnmpUtil().translateSnmpValue(varb.getVariable())));
					}
				}

				// if no enterprise oid was sent, set a default one
				if (enterprise == null)
					enterprise = ArenaTrapConstants.ACCTON_ENTEPRISE_OID;

				// The v2 lookup uses only the trap OID; the enterprise value, including its
				// default, is not passed.
				Object infoTuple = SNMPTrapHelper.instance.getSNMPV2Trap(trapId);

				if (infoTuple instanceof TrapNode) {
					trapNode = (TrapNode) infoTuple;

					// capture the variable bindings
					String[] varbindings = trapNode.getVarbindings();

					// go through all the varbindings in the trap, if there is a
					// problem then clear the list
					if (varbindings[0].equals("")
							|| trap_varbindings.size() != varbindings.length) {
						// no varbindings
						trap_varbindings.clear();
					} else {
						// iterate through each varbinding in the trap
						for (int i = 0; i < trap_varbindings.size(); i++) {
							// Replaces each placeholder name with the node's name at the same
							// position.
							TrapVarbinding tb = trap_varbindings.get(i);
							tb.setVarbinding(varbindings[i]);
						}
					}

					holder.setTrap_varbindings(trap_varbindings);
					holder.setProduct(ArenaProduct.ANM);
					holder.setSource(source);
					holder.setSeverity(trapNode.getTrapSeverity());
					
					String des = trapNode.getDescription();
					if((des.trim().equals(linkUp) || des.trim().equals(linkDown)) && !trap_varbindings.isEmpty())
						des += "(" + trap_varbindings.get(0).getValue() + ")";
					
					holder.setDescription(des);
					

					checkAlarmForECS4810_12MV2(trapId, source);
					targetTrapOid = trapId;
				}
				else {
					holder.setTrap_varbindings(trap_varbindings);
					holder.setProduct(ArenaProduct.ANM);
					holder.setSource(source);
					holder.setDescription((String) infoTuple);
				}
			}
		} else {
			// Any other event type is rejected, since this adaptor reads only SNMP4J
			// CommandResponderEvent objects.
			throw new UnsupportedSNMPLibrary("Snmp4J Not supported");
		}
	}

	/**
	 * Only OIDs under the enterprise constant are checked. Suffix .2.1.0.78 sends a major alarm,
	 * .79 a minor one and .85 a major alarm with the active flag false, each followed by a tray
	 * notification. Other OIDs send nothing.
	 */
	private void checkAlarmForECS4810_12MV2(String trapOID, String sourceIp)
	{
		if(trapOID.startsWith(ArenaTrapConstants.ACCTON_ENTEPRISE_OID))
		{
			DeviceAlarmEvent alarm = null;
			int serverity = 0;
			String message = "";
			if(trapOID.endsWith(".2.1.0.78"))
			{
				alarm = new DeviceAlarmEvent(sourceIp, DeviceAlarmEvent.AlarmValue.Major, true);
				serverity = Event.SEVERITY_WARNING;
				message = "Receive major alarm from " + sourceIp ;
			}
			else if(trapOID.endsWith(".2.1.0.79"))
			{
				alarm = new DeviceAlarmEvent(sourceIp, DeviceAlarmEvent.AlarmValue.Minor, true);
				serverity = Event.SEVERITY_WARNING;
				message = "Receive minor alarm from " + sourceIp ;
			}
			else if(trapOID.endsWith(".2.1.0.85"))
			{
				alarm = new DeviceAlarmEvent(sourceIp, DeviceAlarmEvent.AlarmValue.Major, false);
				serverity = Event.SEVERITY_INFORMATION;
				message = "Receive major alarm recovery from " + sourceIp ;
			}
			
			if(null != alarm)
			{
				// Send failures are printed and swallowed, so the trap is still recorded on the
				// alert.
				try
				{
					EventManager.getInstance().sendAsynchronousEvent(alarm);
					
					ShowSystemTrayNotification trayNotify = new ShowSystemTrayNotification();
					trayNotify.setMessage(message);
					trayNotify.setSeverity(serverity);
					trayNotify.setTitle("Alarm");
					trayNotify.setTimeout(5000);
					EventManager.getInstance().sendAsynchronousEvent(trayNotify);
				}
				catch(Exception e){e.printStackTrace();}
			}

		}
	}
	
	/**
	 * Returns the OID of the most recently matched trap from any instance, or null if none has
	 * matched.
	 */
	public static String getTrapOid()
	{
		return targetTrapOid;
	}
}
