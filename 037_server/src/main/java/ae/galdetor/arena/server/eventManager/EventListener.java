/*
 * Receives JMS object messages, turns each one into an ArenaEvent, stamps it with the sender's IP
 * and hands it to EventManager. Deserialization borrows the class loader of a matching event
 * registered with CommonPlugin, so event classes from other plug-ins resolve. Each event also
 * starts a background job that refreshes the client record for that IP. Synchronous events pass
 * the arenaMsgID property along so that the reply can be correlated.
 */
package ae.galdetor.arena.server.eventManager;

import ae.galdetor.arena.common.CommonPlugin;
import ae.galdetor.arena.common.event.ArenaEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class EventListener implements MessageListener {
	
	private static final Log log= LogFactory.getLog(EventListener.class);

	public EventListener() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
	 */
	public void onMessage(Message msg) {
		try {
			// Other message types are dropped silently.
			if (!(msg instanceof ObjectMessage)) {
				return;
			}
			
			final ArenaEvent event = getEventFromMsg((ObjectMessage) msg);
			
			if (event != null) {
				
				log.info(new StringBuilder("Recieved an event: ").append(event.getId()).toString());
				
				final String clientIp = msg.getStringProperty("clientIP");
				event.setClientIp(clientIp);
				
				Job job = new Job("update"){
					protected IStatus run(IProgressMonitor monitor) {
						EventManagerPlugin.getDefault().updateClient(clientIp);
						return Status.OK_STATUS;
					}
				};
				// The client refresh runs on its own job so it does not delay dispatch of the
				// event.
				job.schedule(0);
				
				if (event.isSynchronous()) {
					String msgID = msg.getStringProperty("arenaMsgID");
					EventManager.getInstance().recieveSynchronousEvent(event, msgID);
				} else {
					EventManager.getInstance().recieveAsynchronousEvent(event);
				}
			} else {
				log.error(new StringBuilder("Unable to deserialize the event ").append(msg.getStringProperty("eventID")).toString());
				msg = null;
			}
		} catch (Exception e) {
			log.error("Exception in listener: ", e);
		}
	}

	private synchronized ArenaEvent getEventFromMsg(ObjectMessage msg) throws JMSException {
		
		// A registered instance for this eventID only supplies a class loader; the actual object
		// still comes from the message.
		ArenaEvent eventObject = CommonPlugin.getDefault().getEvent(msg.getStringProperty("eventID"));
		
		if (eventObject == null) {
			return (ArenaEvent) msg.getObject();
		} else {
			Thread current = Thread.currentThread();
			ClassLoader oldLoader = current.getContextClassLoader();
			try {
				current.setContextClassLoader(eventObject.getClass().getClassLoader());
				return (ArenaEvent) msg.getObject();
			} finally {
				// Restored in finally so the thread keeps its original loader even when
				// deserialization throws.
				current.setContextClassLoader(oldLoader);
			}
		}
	}
	
	/**
	 * Measures an object's Java-serialized size in bytes; throws IOException if any part of the
	 * object graph is not serializable.
	 */
	public static int getSize(Object obj)throws IOException{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        oos.flush();
        oos.close();
        bos.close();
        byte [] data = bos.toByteArray();
        return data.length;
	} 
}
