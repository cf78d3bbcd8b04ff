/*
 * When a device becomes unreachable and the device-down notify preference holds recipient
 * addresses, looks up SMTP settings through a synchronous event and mails each recipient a
 * description of the device. Other statuses and an empty preference do nothing; missing SMTP
 * settings instead raise a critical trap from the local host asking for the mail setup.
 */
package ae.galdetor.arena.server.traplistener.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.mail.GetSMTPSettingsEvent;
import ae.galdetor.arena.common.mail.Email;
import ae.galdetor.arena.common.mail.EmailSender;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.networkManager.common.event.discovery.DeviceStatusChangedEvent;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handler for {@link DeviceStatusChangedEvent}
 */
public class DeviceStatusChangeHandler implements IServerEventManager {

    private static final Log log = LogFactory
            .getLog(DeviceStatusChangeHandler.class);

    public void handleServerEvent(ArenaEvent event) throws Exception {
        DeviceStatusChangedEvent changeEvent = (DeviceStatusChangedEvent) event;
        Device device = changeEvent.getDevice();
        // Only the unreachable status leads to any work; equals is called on getStatus, so the
        // device status must not be null.
        if (device.getStatus().equals(DeviceStatus.DevStatus.DEVICE_STATUS_UNREACHABLE)) {
            String notify = NetworkmanagerPreferenceKeyDAO.getInstance()
                    .getNetworkmanagerPreference("ae.galdetor.arena.networkManager.mapping.deviceDownNotify");
            if (!StringUtil.isEmpty(notify)) { // there is device down notify
                GetSMTPSettingsEvent smtpEvent = new GetSMTPSettingsEvent();
                // The SMTP lookup is made on behalf of the user with id 1.
                smtpEvent.setUser(new User(1L));
                SmtpSettings smtp = null;
                // Any failure here is logged, so smtp stays null and the warning path below is
                // taken.
                try {
                    smtpEvent = (GetSMTPSettingsEvent) EventManager
                            .getInstance().sendSynchronousEvent(smtpEvent);
                    smtp = smtpEvent.getResult();
                } catch (Exception e) {
                    log.error("cannot get SMTP settings for device down notify mail", e);
                }
                // no SMTP settings available or configured
                if (smtp == null || ("".equals(smtp.getHost()) && "".equals(smtp.getUser()))) {
                    log.warn("cannot send device down notify mail, Please set SMTP");
                    // With no usable SMTP settings, a critical trap from this host's address asks
                    // for notification mail to be configured, and no mail is attempted.
                    EventManager.getInstance().sendTrap(
                            IPUtil.getLocalHostIp(),
                            Event.SEVERITY_CRITICAL,
                            "Please set the mail address to receive the device down notification.",
                            0
                    );
                    return;
                }
                // Recipients are separated by semicolons, so a preference of a@x;b@y gives two
                // receivers.
                String[] receiver = notify.split(";");
                String subject = new StringBuilder("Device(")
                        .append(device.getIpaddress())
                        .append(") is down")
                        .toString();

                // The body lists IP, name and MAC address; spaces in the MAC become colons, so 00
                // 1A 2B turns into 00:1A:2B, and getMacaddress must not be null.
                StringBuilder builder = new StringBuilder();
                builder.append("Device is down\n")
                        .append("Device details:\n")
                        .append("Device IP Address: ")
                        .append(device.getIpaddress())
                        .append("\n").append("Device Name: ")
                        .append(device.getName())
                        .append("\n").append("Device MAC Address: ")
                        .append(device.getMacaddress().replaceAll(" ", ":"))
                        .append("\n");

                // The managing controller's address and name are appended only when the device has
                // one.
                if (device.getController() != null) {
                    builder.append("Managed by: ")
                            .append(device.getController().getIpaddress())
                            .append("(").append(device.getController().getName()).append(")");
                }
                
                if (smtpEvent != null) {
                    // The mail is built with the SMTP user and sent through those same SMTP
                    // settings; any exception from sending propagates out of handleServerEvent.
                    Email email = new Email(receiver, smtp.getUser(), null,
                            null, subject, builder.toString());
                    EmailSender sender = new EmailSender(email, smtp);
                    sender.send();
                }
            }

        }
    }

}
