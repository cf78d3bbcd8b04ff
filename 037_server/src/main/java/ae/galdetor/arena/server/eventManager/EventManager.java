/*
 * Routes incoming events to the server managers registered with EventManagerPlugin and sends
 * replies, notifications, audit records and traps back out. Asynchronous events fan out to one job
 * per manager, or to a remote dispatch client when the manager's feature has a configured IP.
 * Synchronous events go to a single manager through a SynchronousJob, while the caller waits on
 * the EventManager monitor until the job signals or the event's timeout runs out. Handled events
 * are audited when they carry no exception and wrapped in a RunServerNotificationsEvent for
 * notification managers. Critical ArenaExceptions raised along the way become SendTrapEvent
 * messages.
 */
package ae.galdetor.arena.server.eventManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.IAuditableEvent;
import ae.galdetor.arena.common.event.connection.CloseConnectionEvent;
import ae.galdetor.arena.common.event.eventViewer.SendTrapEvent;
import ae.galdetor.arena.common.event.notifications.RunServerNotificationsEvent;
import ae.galdetor.arena.common.event.preferences.PutArenaPreferenceEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.common.eventManager.EventManagerAccessor;
import ae.galdetor.arena.common.eventManager.IEventManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dispatch.DispatchClient;
import ae.galdetor.arena.server.dispatch.NotifyClient;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.ObjectMessage;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The Event Manager listenes to incoming events and hands them processing to other plug-ins (although there might be a weak dependency due
 * to IServerManager interface
 * 
 * 
 */
public class EventManager implements IEventManager {

	/**
	 * Lazily created singleton; the constructor also registers it with EventManagerAccessor.
	 */
	public static EventManager instance;
	
	private static final Log log= LogFactory.getLog(EventManager.class);
	
	private EventManager() {
		EventManagerAccessor.setEventManager(this);
	}

	public static EventManager getInstance() {
		if (instance == null) {
			instance = new EventManager();
		}
		return instance;
	}

	public synchronized void recieveAsynchronousEvent(final ArenaEvent event) {
		
		// Close-connection events bypass the managers and only update the plugin's connection
		// bookkeeping.
		if(!event.getId().equals(CloseConnectionEvent.class.getName())){
			List<IServerManager> serverManagers = EventManagerPlugin.getDefault().getServerManagersForAsynchronousEvent(event.getId());
			for (final IServerManager serverManager : serverManagers) {
				String serverIP=EventManagerPlugin.getDefault().getFeatureIP(serverManager.getClass().getName());
				 // A non-empty feature IP means that manager runs on another server, so the event
				 // is forwarded there instead of being handled locally.
				 if(!StringUtil.isEmpty(serverIP)){
					 DispatchClient.getInstance().sendAsyncEvent(event, serverIP);
					 continue;
				 }
				
				// Handler jobs run at interactive priority; their failures are logged and trapped,
				// never returned to the sender.
				Job job = new Job("handle asynchronous event") {
					protected IStatus run(IProgressMonitor monitor) {
						try {
							serverManager.handleAsynchronousEvent(event);
							
						} catch (Exception e) {
							if(e instanceof ArenaException){
								if(((ArenaException)e).isCritical()){
									ArenaException exp= (ArenaException) e;
									sendTrapFromArenaException(exp);
								}
							}
							log.fatal(new StringBuilder("unexcepected error while processing asynchronous event [").append(event.getId()).append("] with server [").append(serverManager).append("]").toString(),e);
						}
						return Status.OK_STATUS;
					}
				};
				job.setPriority(Job.INTERACTIVE);
				job.schedule();
			}
		}else{
			CloseConnectionEvent cce =(CloseConnectionEvent)event;
			EventManagerPlugin.getDefault().clientDisconnected(cce.getConnectionDetails());

		}

		// Auditing is skipped for events that carry an exception, but the notification step below
		// runs either way, and its failures are only logged.
		if(event.getException() == null){
			audit(event);	
		}
		
		try {
			sendServerEvent(new RunServerNotificationsEvent(event));
		} catch (Exception e) {
			log.error(new StringBuilder("Could not run notifications").append(e).toString());
		}
	}

	public synchronized void recieveSynchronousEvent(ArenaEvent event, String msgID) throws Exception {

			ArenaEvent responseEvent = null;
			try {
				// An exception already attached on arrival is rethrown so it takes the same catch
				// path: the reply becomes the request itself with that exception set.
				if(event.getException() != null)
				{
					throw event.getException();
				}
				responseEvent = handleSynchronousEvent(event);
			} catch (Exception e) {
				log.error("Error in processing synchronous event!", e);
				responseEvent = event;
				responseEvent.setException(e);
			} 
			// A reply is published on success and on failure alike, so the remote caller waiting
			// on msgID gets an answer.
			sendSynchronousEvent(responseEvent, msgID);
	}


	private synchronized void sendSynchronousEvent(ArenaEvent event, String msgID) throws Exception {

		TopicPublisher pub = EventManagerPlugin.getDefault().getSyncResponseTopicPublisher();
		TopicSession session = EventManagerPlugin.getDefault().getSynchResponseTopicSession();

		// Returns without publishing only when both are missing; the correlation ID set below lets
		// the requester match this reply to its request.
		if(pub == null && session == null)
			return;

		ObjectMessage msg = session.createObjectMessage();
		msg.setObject(event);
		msg.setStringProperty("eventID", event.getId());
		msg.setStringProperty("secondaryID", event.getSecondaryId());
		msg.setJMSCorrelationID(msgID);
		pub.publish(msg);
	}
	

	public synchronized void sendAsynchronousEvent(ArenaEvent event) throws Exception {
		
		TopicPublisher pub = EventManagerPlugin.getDefault().getASyncResponseTopicPublisher();
		TopicSession session = EventManagerPlugin.getDefault().getASynchResponseTopicSession();
		// Without a JMS publisher the event is queued on NotifyClient instead, and no notification
		// event is raised for it.
		if(pub != null && session != null){
			ObjectMessage msg = session.createObjectMessage();
			msg.setObject(event);
			msg.setStringProperty("eventID", event.getId());
			msg.setStringProperty("secondaryID", event.getSecondaryId());
			pub.publish(msg);
			sendServerEvent(new RunServerNotificationsEvent(event));
			
		}else{
			NotifyClient.getInstance().putEvent(event);
		}
		
	}
	
	public void sendServerEvent(ArenaEvent event)
	throws Exception {
		try{
			Set<IServerEventManager> serverEventManagers = EventManagerPlugin.getDefault().getServerEventManagers(event.getId());
			if (serverEventManagers != null && serverEventManagers.size() > 0) {
				// An asynchronous server event goes to every registered manager, each in its own
				// job. A synchronous one is handled inline by the first manager from the set, so
				// its result is ready when this returns.
				if(!event.isSynchronous()){
					for (IServerEventManager serverEventManager : serverEventManagers) {
						handleServerEvent(serverEventManager, event);
					}
				}else{//there is a manager to send a return with this server event so we have to wait it respase
					if(serverEventManagers.size() > 1){
						log.warn(new StringBuilder("Multiple server managers found for synchronous event ").append(event).append(": using first one").toString());
					}
					
					IServerEventManager serverEventManager = serverEventManagers.iterator().next();
					
					serverEventManager.handleServerEvent(event);
					
				}
			}
		}catch(ArenaException e){
			// Only ArenaException is intercepted here, to raise a trap when it is critical; it is
			// rethrown, and other exception types pass through untouched.
			if(e instanceof ArenaException){
				if(e.isCritical()){
					sendTrapFromArenaException(e);	
				}
			}
			throw e;
		}
		
	}

	/**
	 * Errors are reported by trap and log from inside the job and never reach the caller of
	 * sendServerEvent.
	 */
	private void handleServerEvent(final IServerEventManager serverEventManager, final ArenaEvent event) {
		
		Job job = new Job(new StringBuilder("Processing server to server event ").append(event.getId()).toString()) {
			protected IStatus run(IProgressMonitor monitor) {
				
				try {
					
					serverEventManager.handleServerEvent(event);
					
				} catch (Exception e) {
					if(e instanceof ArenaException){
						if(((ArenaException)e).isCritical()){
							ArenaException exp= (ArenaException) e;
							sendTrapFromArenaException(exp);	
						}
					}
					log.error(new StringBuilder("unexpected error while processing server event [").append(event.getId()).append("] with server event manager [").append(serverEventManager).append("]").toString(), e);
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();
		}
	private void sendTrapFromArenaException(ArenaException exception) {
			if(exception.isCritical()){
				String message;
				// With an error code, the trap text becomes the message followed by the code in
				// parentheses; for example, message Failed and code E12 give Failed(E12). The
				// exception's source is used as the trap's IP.
				if(!StringUtil.isEmpty(exception.getErrorCode())){
					message = new StringBuilder(String.valueOf(exception.getMessage())).append("(").append(exception.getErrorCode()).append(")").toString();
				}else{
					message = exception.getMessage();
				}
				final SendTrapEvent ev = new SendTrapEvent();
				ev.setDate(exception.getExceptionDate());
				ev.setSeverity(exception.getSeverity());
				ev.setMessage(message);
				ev.setIp(exception.getSourceException());
					try {
						// Goes through sendAsynchronousEvent, so the trap is published on the
						// async topic or queued on NotifyClient.
						EventManager.getInstance().sendAsynchronousEvent(ev);
					} catch (Exception e) {
						log.error("unable to send trap from arena exception",e);
					}
			}	
	}

	public synchronized ArenaEvent handleSynchronousEvent(final ArenaEvent event) throws Exception {

		final IServerManager serverManager = EventManagerPlugin.getDefault().getServerManagerForSynchronousEvent(event.getId());
		if (serverManager == null) {
			throw new ArenaException(new StringBuilder("No Server Manager registered for event: ").append(event.getId()).toString());
		}
		
		SynchronousJob job = new SynchronousJob(serverManager, event);
		
		job.schedule();
		
		// A timeout of 0 means wait indefinitely: wait(0) blocks until notified, and left stays 0.
		// Otherwise, a 5000 ms timeout woken after 2000 ms by another job's notifyAll recomputes
		// left as 3000 and waits again. wait releases this monitor, so other synchronized calls
		// can proceed while the job runs.
		long left = event.getTimeout(), end = System.currentTimeMillis() + left;
		do {
			this.wait(left);
			left = event.getTimeout() == 0 ? 0 : end - System.currentTimeMillis();
		} while (!job.done && (left > 0 || event.getTimeout() == 0));

		ArenaEvent response = job.response;
		// A job failure is returned rather than thrown: it is attached to the manager's response
		// if there is one, and otherwise to the request event.
		if (job.exception != null) {
			if(job.exception instanceof ArenaException){
				if(((ArenaException)job.exception).isCritical()){
					ArenaException e= (ArenaException) job.exception;	
					sendTrapFromArenaException(e);	
				}
			}
			if(response != null){
				response.setException(job.exception);
				return response;
			}
			event.setException(job.exception);
			return event;
		} else if (response == null) {
			if(job.getState() == Job.RUNNING){
				job.cancel();
				if(log.isDebugEnabled()){
					log.debug(new StringBuilder("event [").append(event.getId()).append("] handeling job 'using ServerManager [").append(serverManager).append("]'has been interrupted ").toString());
				}
			}
			else{
				job.cancel();
			}
			throw new TimeoutArenaEventException(new StringBuilder("timeout arena event[").append(event.getId()).append("] exceed [").append(event.getTimeout()).append("] milliseconds while processing with server [").append(serverManager).append("]").toString());
		}else{
			sendServerEvent(new RunServerNotificationsEvent(event));
			// A successful preference change to either client-restriction key makes the plugin
			// reload its restriction flag or its allowed IP list.
			if(event.getId().equals("ae.galdetor.arena.common.event.preferences.PutArenaPreferenceEvent")){
				PutArenaPreferenceEvent pape =(PutArenaPreferenceEvent) event;
				if(pape.getKey().equals("ae.galdetor.arena.clientRestrictions.doRestrict" ))
					EventManagerPlugin.getDefault().setRestricted();
				if(pape.getKey().equals("ae.galdetor.arena.clientRestrictions.allowedList" ))
					EventManagerPlugin.getDefault().setRestrictedIPs();

			}
		}
		return response;
	}

	public ArenaEvent sendSynchronousEvent(ArenaEvent requestEvent) throws Exception{
		ArenaEvent responseEvent;
			responseEvent = handleSynchronousEvent(requestEvent);
			return responseEvent;
	}

	/**
	 * Runs one synchronous request off the caller's thread; handleSynchronousEvent reads its
	 * fields after done is set under the EventManager monitor.
	 */
	class SynchronousJob extends Job {
		private IServerManager serverManager;
		private ArenaEvent event;
		private Exception exception;
		private ArenaEvent response;
		private boolean done;
		public SynchronousJob(IServerManager manager, ArenaEvent event) {
			super("Synchronous Job !");
			this.serverManager = manager;
			this.event = event;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			String serverIP=EventManagerPlugin.getDefault().getFeatureIP(serverManager.getClass().getName());
			try{
				// With a feature IP the request goes to that server through DispatchClient. When
				// handled locally, an exception the manager recorded on the event is rethrown so
				// that it lands in exception.
				if(!StringUtil.isEmpty(serverIP)){
				 response =DispatchClient.getInstance().sendSyncEvent(event, serverIP);
				}else{
					response = serverManager.handleSynchronousEvent(event);
					if(event.getException() != null)
					{
						throw event.getException();
					}
				}
					
				
			} catch (Exception ex){
				exception = ex;
				log.error("An error has happend while handling the synchronous event ",ex);	
			}
			catch (Throwable ex){
				// Errors that are not Exceptions are wrapped so the waiting caller still sees a
				// failure.
				exception = new Exception(ex);
			} finally{
				if(event.getException() == null)
				{
					audit(event);
				}
			}
			
			// wake up the caller waiting in handleSynchronousEvent
			synchronized (EventManager.this) {
				// Setting done inside the same monitor the caller waits on means the caller cannot
				// miss the signal between its check and its wait.
				done = true;
				EventManager.this.notifyAll();
			}
			
			return Status.OK_STATUS;
		}
	}
	
	private void audit(ArenaEvent event) {
		// Only events with auditable details produce a record. The details are re-sent as a server
		// event under the auditable event id so that audit managers receive them, and failures are
		// only logged.
		final IAuditableEvent auditableDetails = event.getAuditableDetails();
		if (auditableDetails != null) {
			try {
				final ArenaEvent auditableEvent = new ArenaEvent();
				auditableEvent.setId("ae.galdetor.arena.common.event.user.AuditableEvent");
				auditableEvent.setAuditableDetails(auditableDetails);
				sendServerEvent(auditableEvent);
			} catch (Exception e) {
				log.error("Unable to do user auditing", e);
			}
		}
	}

	/**
	 * Overload without action parameters; passes null for them.
	 */
	public boolean sendTrap(String source, int severity, String description, int product) {
		return sendTrap(source, severity, description, product, null);
	}
	
	/**
	 * Returns true when dispatch to the trap managers did not throw, and false after logging
	 * otherwise.
	 */
	public boolean sendTrap(String source, int severity, String description, int product, Map<String, Object> actionParameters) {
		try {
			sendServerEvent(new SendTrapServerEvent(source, description, severity, product, actionParameters));
			return true;
		} catch (Exception e) {
			if(log.isErrorEnabled()){log.error(new StringBuilder("Could not send trap: ").append(description).toString(), e);}
			return false;
		}
	}
	
	/**
	 * Builds the trap field by field, stamps it with the current time and adds each message as a
	 * separate description; a null or empty message list adds none.
	 */
	public boolean sendTrap(String srcIP, int severity, int product, String compID, String objIdentifier, Map<String, Object> actionParameters, String ... messages) {
		SendTrapServerEvent ev = new SendTrapServerEvent();
		ev.setIp(srcIP);
		ev.setSeverity(severity);
		ev.setProduct(product);
		ev.setActionParameters(actionParameters);
		ev.setDate(new Date());
		ev.setComponentId(compID);
		ev.setObjectIdentifier(objIdentifier);
		
		if(messages != null && messages.length != 0){
			for (String msgDesc : messages) {
				ev.addToDescriptions(msgDesc);
			}
		}
		try {
			sendServerEvent(ev);
			return true;
		} catch (Exception e) {
			if(log.isErrorEnabled()){log.error(new StringBuilder("Could not send trap: ").append(ev.getMessage()).toString(), e);}
			return false;
		}
	}
}
