/*
 * Scheduler action that sends an SNMP trap whose text is built from the action's XML details and
 * runtime parameters. The text starts with "ECView Pro Trap:", adds optional device and header
 * parts, then the first available of the Name/Description parameter, the action description, or
 * the event description input. One octet-string varbind holding that text is sent under a fixed
 * enterprise OID to the configured destination, with port and community read from preferences and
 * the severity's value as the specific trap code.
 */
package ae.galdetor.arena.server.trapreceiver.notifications;

import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.eventViewer.SendTrapActionDetails;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.snmplib.core.ISnmpTarget;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.exception.DataException;

public class SendTrapAction extends AbstractSchedulerAction {

    /** The log. */
    private static final Log log = LogFactory.getLog((SendTrapAction.class));

    /** The Constant ACCTON_ENTEPRISE_OID. */
    private static final String ACCTON_ENTEPRISE_OID = ".1.3.6.1.4.1.259";

    @Override
    public AbstractSchedulerAction newInstance() {
	return new SendTrapAction();
    }

    @Override
    public void runJob(String xmlDescriptor) throws ArenaException {
	SendTrapActionDetails actionDetails = new SendTrapActionDetails();
	// decode returns the filled details object; the first instance serves only to call it.
	actionDetails = (SendTrapActionDetails) actionDetails.decode(xmlDescriptor);
	String actionDesc = actionDetails.getDescription();
	// TODO Should check if Description is a blank/null string? Header +
	// Event_text

	StringBuilder buffer = new StringBuilder(100);
	// EventHandler looks for this prefix in event descriptions to skip notifications for such
	// traps.
	buffer.append("ECView Pro Trap").append(':');

	if (parameterMap != null && parameterMap.get("IP_Parameters") != null) {
	    buffer.append("Device ").append((String) parameterMap.get("IP_Parameters")).append(" ");
	}
	if (actionDetails.getHeader() != null) {
	    buffer.append("Header ").append(actionDetails.getHeader()).append(' ');
	}
	// The text part falls back from the Name/Description parameter to a non-blank action
	// description, then to the ANM_EVENT_DESCRIPTION input.
	if (parameterMap != null && parameterMap.get("Name/Description") != null) {
	    buffer.append((String) parameterMap.get("Name/Description"));
	}
	// TODO set that description is always present (have some fall back)
	else if (!StringUtil.isWhiteString(actionDesc)) {
	    buffer.append(actionDesc);
	} else {
	    buffer.append(inputParameters.get("ANM_EVENT_DESCRIPTION"));
	}

	// The severity is looked up by its name, and its numeric value becomes the specific trap
	// number in the send below.
	ArenaAlertSeverityLevel severity = ArenaAlertSeverityLevel.getSeverityByName(actionDetails.getSeverity());
	ISnmpTarget target = null;
	try {
	    // TODO Severity (done) is yet to be set as a Varbind.
	    // 4 is the octet string type
	    ISnmpValue snmpValue = SnmpElementFactory.getInstance().createVariable(ACCTON_ENTEPRISE_OID, (byte) 4);
	    snmpValue.setValue(buffer.toString());
	    target = SnmpElementFactory.getInstance().createSnmpTarget();
	    target.setTargetHost(actionDetails.getDestination());
	    // Integer.valueOf throws NumberFormatException on a non-numeric port preference; only
	    // DataException is caught here, so this propagates after the finally block runs.
	    target.setTargetPort(Integer.valueOf(ArenaPreferenceKeyDAO.getInstance().getArenaPreference(DDEConstants.PREFERENCE_SNMP_TRAP_PORT)));
	    target.setCommunity(ArenaPreferenceKeyDAO.getInstance().getArenaPreference(DDEConstants.PREFERENCE_SNMP_COMMUNITY));
	    ISnmpValue[] vars = { snmpValue };
	    SnmpOid enterprise = new SnmpOid(ACCTON_ENTEPRISE_OID);
	    String source = actionDetails.getSource();

	    // set source to ArenaEngine ip ??????????
	    if (StringUtil.isEmpty(source)) {
		// An empty source falls back to the local host IP.
		source = IPUtil.getLocalHostIpForTrap();
	    }
	    // 6 is the enterprise specific generic trap type
	    target.snmpSendTrap(enterprise, source, 6, severity.getValue(), vars);
	} catch (DataException e) {
	    log.error("DataException", e);
	} finally {
	    try {
		// Runs on success and on failure, so the target's resources are released either way.
		target.releaseResources();
	    } catch (IOException e) {
		log.error("Unable to release the resources", e);
	    }
	}

    }

}
