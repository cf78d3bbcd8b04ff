/*
 * Scheduler action that sends notification e-mail. runJob decodes an XML descriptor into
 * SendMailActionDetails, fills the subject and body templates from the inherited inputParameters,
 * and calls sendMail. sendMail reads the SMTP settings from stored preferences on every call, puts
 * the event source IP and any matching device's name and type in front of the body, and sends
 * through EmailSender. When the send succeeds it raises an information trap listing the
 * recipients. sendTestMail is a static variant that takes its settings as given and mails the SMTP
 * user to check them.
 */
package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.mail.Email;
import ae.galdetor.arena.common.mail.EmailSender;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.messaging.MessageAnalyzer;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.SendMailActionDetails;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.IDevice;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.logging.Log;

public class SendMailAction extends AbstractSchedulerAction{
	
	private static final Log log = ServerNotificationsLog.log;
				  
	@Override 
	public AbstractSchedulerAction newInstance(){ 
		// Returns a new, unconfigured SendMailAction rather than this instance.
		return new SendMailAction(); 
	} 

	public void runJob(String xmlDescriptor) throws ArenaException { 
		SendMailActionDetails actionDetails = new SendMailActionDetails();
		// decode is called on a throwaway instance and its result is cast back, so a descriptor
		// that decodes to some other type fails here with ClassCastException.
		actionDetails = (SendMailActionDetails) actionDetails.decode(xmlDescriptor); 
		runJob(actionDetails); 
	} 

	public void runJob(SendMailActionDetails actionDetails) throws ArenaException { 
		// The From address is the SMTP user ID preference, the same key user() reads, so mail
		// always appears to come from the authenticating account.
		String emailFrom = ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.eventViewer.notification.smtpUserID");
		sendMail(actionDetails.getEmailTo(), //To 
				 actionDetails.getEmailCc(), // CC 
				 actionDetails.getEmailBcc(), // BCC 
				 emailFrom, // From
				 getMessage(actionDetails.getEmailSubject(), inputParameters), // subject
				 getMessage(actionDetails.getEmailBody(), inputParameters)); 	// content
				                           
	} 
	/**
	 * With a null or empty map the template is returned verbatim and MessageAnalyzer is never
	 * called.
	 */
	private static String getMessage(String expression, Map<Object, Object> parameters) { 
		if(parameters == null || parameters.size() == 0) 
			return expression; 
		return MessageAnalyzer.getMessage(expression, parameters); 
	} 
					                    
	// --- get different settings 
	private String getPreference(String key) {
		return ArenaPreferenceKeyDAO.getInstance().getArenaPreference(key);
	}
	
	private String host() { 
		return getPreference("ae.galdetor.arena.eventViewer.notification.smtpHost");
	} 
	private String user() {
		return getPreference("ae.galdetor.arena.eventViewer.notification.smtpUserID");
	} 
	private String password() {
		return getPreference("ae.galdetor.arena.eventViewer.notification.smtpPassword");
	} 
	/**
	 * Integer.parseInt throws NumberFormatException when the port preference is missing or not a
	 * number; sendMail's generic catch turns that into an ArenaException.
	 */
	private int port() { 
		return Integer.parseInt(getPreference("ae.galdetor.arena.eventViewer.notification.smtpPort"));
	}
	
	/**
	 * Boolean.parseBoolean gives false for null or for any text but "true" in any case, so an
	 * unset preference turns authentication or SSL off.
	 */
	private boolean authenticate() {
		return Boolean.parseBoolean(getPreference("ae.galdetor.arena.eventViewer.notification.smtpAuth"));
	}
	
	private boolean isSSL() { 
		return Boolean.parseBoolean(getPreference("ae.galdetor.arena.eventViewer.notification.smtps"));
	} 

	// helper utility to handle defaults 
	private String getProperty(String property, String key, String defaultValue) { 
		return (property != null && property.length() >= 1 ) ? property : 
			(parameterMap != null && parameterMap.get(key) != null) ? (String) parameterMap.get(key): defaultValue; 
	} 
									                                   
	public void sendMail(String[] to, String cc[], String bcc[], String from, 
						 String subject, String body) throws ArenaException {
		try {
			String sourceInfo;
			// Settings come from preferences on each send, so a changed preference applies to the
			// next mail. verify() runs before the body is built, so bad settings abort early.
			SmtpSettings smtpSettings = new SmtpSettings(host(), user(), password(), 
								      												port(), authenticate(), isSSL());

			smtpSettings.verify();
			
			subject = getProperty(subject, "SUBJECT", "ECView Pro Notifications");
			sourceInfo = getSourceInfo();
			body = getProperty(body, "MESSAGE", "");
			
			// When neither the details nor a MESSAGE parameter gave a body, the event's full
			// description is used instead. It may be a String or a collection of strings.
			if(StringUtil.isEmpty(body) && inputParameters != null)
			{
				Object b = inputParameters.get("ANM_EVENT_FULL_DESCRIPTION");
				
				body = (b == null) ? body :  parseDescription(b);
			} 			
			body =  sourceInfo + "Description: " + body;	
			final String CONTENT_TEST =  "application/x-any";
			String  content = getProperty(body, "CONTENT", CONTENT_TEST); // default email content
			boolean setContentNeeded = false;
		
			Email email = new Email( to, from, cc, bcc, subject, body);
			EmailSender emailSender = new EmailSender(email, smtpSettings); 
			
			// An explicit CONTENT parameter overrides the sender's content type.
			if(parameterMap != null && parameterMap.containsKey("CONTENT"))
				emailSender.setContentType(parameterMap.get("CONTENT").toString());
			if (setContentNeeded) { 
				emailSender.getMessage().setDataHandler
				(new DataHandler(new ByteArrayDataSource(body, content))); 
			} 
			logPresendemail(email, smtpSettings);
		  
			emailSender.send();
		   
			// The outcome is read from isSuccessful after send(); on failure the cause is taken
			// from getThrownException.
			if(emailSender.isSuccessful()) {
				log.info("The mail has been successfully sent......");
		                	
		        		StringBuilder sb = new StringBuilder();
		        		// Each recipient is followed by "; ", so {a, b} becomes "a; b; ".
		        		for (int i = 0; i < to.length; i++) {
		        			sb.append(to[i]);
		        			sb.append("; ");		// For strings other than first one we will have leading white space.
		        		}	
		       
		        		if (NotificationsManager.getInstance() != null) {
		        			NotificationsManager.getInstance().sendTrap("ECView Pro Trap: The E-mail notification is sent to " + sb.toString() + " successfully." , Event.SEVERITY_INFORMATION);
					
		        		}
		        		// Returning here skips the error logging below.
		        		return;

			}
			if (log.isErrorEnabled()){
				log.error("Error(s) found while sending email: " + emailSender.getThrownException().getMessage());
				log.error("Coudn't send email to the destination : [" + emailSender.getThrownException().getMessage() + "]");
		    	log.error(emailSender.getThrownException());
			}
			// Only an ArenaException cause is rethrown; any other failure is logged and sendMail
			// returns normally.
			if(emailSender.getThrownException() instanceof ArenaException)
				throw (ArenaException)emailSender.getThrownException();
		} catch (IOException ioe) {
			log.error("Coudn't send email to the destination ", ioe);
			throw new ArenaException("Error(s) found when parsing email data: " + ioe.getMessage());
		} catch (MessagingException mex) {
			log.error("Coudn't send email to the destination ", mex);
			throw new ArenaException("Error occured when setting email content: " + mex.getMessage());
		} catch (ArenaException exp) { 
			log.error("Coudn't send email to the destination ", exp); 
			throw exp; 
		} catch (Exception exp) {
			log.error("Coudn't send email to the destination ",exp);
			throw	new ArenaException (exp);
		}
	}
	

    /**
     * The IP is read from "ANM_EVENT_IP"; with no inputParameters it is null.
     */
    private String getSourceInfo() {
 		String info = "";   	
    	String ip = (inputParameters == null) ? null : (String)inputParameters.get("ANM_EVENT_IP");
    	// A null IP is still passed to the device lookup, and string concatenation writes it as
    	// "Source IP: null".
    	String deviceInfo = getDeviceInfo(ip);
    	
 		info+= "Source IP: " + ip  + "\n\n";
    	
    	// The device block is added only when the lookup matched a device; otherwise only the IP
    	// line is returned.
    	if (!deviceInfo.equals(""))
    		info+= deviceInfo;
    	
 		return info;
    }

    private String getDeviceInfo(String ip) {
 		String deviceInfo = "";  
 		
    	IDevice aDevice = DeviceDAO.getInstance().getDeviceByIpWithoutRelations(ip);
    	if (aDevice == null)
    		return deviceInfo;
    	
    	// device Name
    	deviceInfo += "Device Name: " + aDevice.getName() + "\n\n";
    	
    	// device Type
    	deviceInfo += "Device Type: " + aDevice.getType() + "\n\n";
    	
    	return deviceInfo;
    }

	// Helper method that joins a collection of descriptions with commas
	private String parseDescription (Object desc) {
		
		// Returns "" for null or for an empty collection. For a collection, items are separated by
		// " , ", so ["a", "b"] gives "a , b".
		StringBuilder builder = new StringBuilder();
		
		if (desc == null) return builder.toString();
		if (desc instanceof String) return desc.toString(); // plain strings are returned as they are
		
		Collection<String> descriptions;
		
		try {
			descriptions = (Collection) desc;
		} catch (ClassCastException e) {
			log.error("Unknown description type " + desc.getClass().getName());
			return builder.toString();
		}
			
		boolean first = true;
		
		for (String msgDesc: descriptions) {							
			if (first) {
				builder.append(msgDesc);
				first = false;
			} else {
				builder.append(" , ").append(msgDesc);
			}						
		}
		
		return builder.toString();
	}
	
	private static void logPresendemail(Email email, SmtpSettings smtpSettings){
		// Logs the addresses, subject, full body and SMTP host, port, user and auth flag; the
		// password is not among them.
		log.info("Traying to send email at " + new Date() + " with the following properties: ");
		log.info("  From: " + email.getFrom());
		String[] to = email.getTo();

		if(to != null) {
			for(int i=0;i<to.length;i++) {
				log.info("  To  : "  + (to != null ? to[i] : "N/A"));
			}
		}
		String[] cc = email.getCc();

		if(cc != null) {
			for(int i=0;i<cc.length;i++)
				log.info( " CC: " + (cc != null ? cc[i] : "N/A"));
		}

		String[] bcc = email.getBcc();

		if(bcc != null) {
			for(int i=0;i<bcc.length;i++)
				log.info(" BCC: " + (bcc != null ? bcc[i] : "N/A"));
		}

		log.info(" Subject: " + email.getSubject());
		log.info(" Body: ");
		log.info(email.getBody());
		log.info("\n");
		log.info("Smtp Settings: ");
		log.info("  Host: " + smtpSettings.getHost());
		log.info("  Port: " + smtpSettings.getPort());
		log.info("  User: " + smtpSettings.getUser());
		log.info("  Authenticate: " + smtpSettings.isAuthenticate());	
	}
	
	/**
	 * Sends a mail from the SMTP user to that same address to check the settings. Returns true
	 * on success; a failure whose cause is not an ArenaException is logged and returns false.
	 */
	public static boolean sendTestMail(SmtpSettings smtpSettings) throws ArenaException {
	  boolean ok = true;
	  
	  String subject = "NMS test mail";
	  String[] to = new String[1];
	  // The user name doubles as sender and sole recipient. Unlike sendMail, no verify() call,
	  // preference lookup or success trap happens here.
	  to[0] = smtpSettings.getUser();
	  String from = smtpSettings.getUser();
	  String body = subject;

	  Email email = new Email( to, from, null, null, subject, body);
	  EmailSender emailSender = new EmailSender(email, smtpSettings); 
	  logPresendemail(email, smtpSettings);
	  emailSender.send();
	  if (!emailSender.isSuccessful()){
		ok = false;
		if (log.isErrorEnabled()){
			log.error("Error(s) found while sending email: " + emailSender.getThrownException().getMessage());
			log.error("Coudn't send email to the destination : [" + emailSender.getThrownException().getMessage() + "]");
		    log.error(emailSender.getThrownException());
		}
		if(emailSender.getThrownException() instanceof ArenaException)
			throw (ArenaException)emailSender.getThrownException();
	  } else {
		log.info("The mail has been successfully sent......");
		log.info(" ----------------------------------------  ");
	  }
	  
	  return ok;
	}	  
}
