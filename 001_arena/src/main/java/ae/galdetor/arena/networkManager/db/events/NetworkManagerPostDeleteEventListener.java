package ae.galdetor.arena.networkManager.db.events;

import org.hibernate.HibernateException;
import org.hibernate.event.DeleteEvent;
import org.hibernate.event.def.DefaultDeleteEventListener;

/**
 * This listener can be used as a hook-method to handle all NetworkManager related delete events before they are written to DB.
 * 
 */
public class NetworkManagerPostDeleteEventListener extends DefaultDeleteEventListener {
    /**
     * UID.
     */
    private static final long serialVersionUID = 713615995366353477L;
    
    /**
     * @see org.hibernate.event.EventSource#delete(java.lang.Object)
     * @see org.hibernate.event.EventSource#delete(java.lang.String, java.lang.Object)
     * @see org.hibernate.event.EventSource#delete(java.lang.String, java.lang.Object, boolean)
     * @see DeleteEventListener
     */
    @Override
    public void onDelete(DeleteEvent event) throws HibernateException {
	// Passes every delete straight to Hibernate's default handling. NetworkManager-specific work
	// belongs before or after this call, not in place of it.
	super.onDelete(event);
    }
}
