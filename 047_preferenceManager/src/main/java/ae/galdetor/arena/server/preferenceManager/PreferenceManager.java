/*
 * Serves preference requests that arrive as synchronous events, reading and writing per-user
 * key/value preferences through the ArenaPreferenceKeyDAO singleton. handleSynchronousEvent
 * matches the event id against event class names, casts the event, calls the matching helper, and
 * writes either the result or a caught exception back onto the same event before returning it.
 * SMTP settings and crash-notification receivers are stored as several separate preference keys.
 * After each successful database write they are also mirrored into local properties files. On
 * read, those files are the fallback when the DAO throws, so the last mirrored values are returned
 * if the database cannot be reached.
 */
package ae.galdetor.arena.server.preferenceManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.mail.GetSMTPSettingsEvent;
import ae.galdetor.arena.common.event.mail.GetSetCrashNotifyEvent;
import ae.galdetor.arena.common.event.mail.PutSMTPSettingsEvent;
import ae.galdetor.arena.common.event.preferences.GetArenaPreferenceEvent;
import ae.galdetor.arena.common.event.preferences.GetArenaPreferenceKeysEvent;
import ae.galdetor.arena.common.event.preferences.PutArenaPreferenceEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.mail.CrashNotify;
import ae.galdetor.arena.common.mail.SmtpSettings;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.Base64Coder;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.model.ArenaPreferenceKey;
import ae.galdetor.arena.db.model.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*@formatter:off*/
/**
 * Note that the exceptions raised while writing the local property files
 * are swallowed and not thrown here.
 */
/*@formatter:ON*/
public class PreferenceManager extends ServerManager {

    /**
     * Lazily filled by getInstance; the public constructor does not set it, so an object built
     * directly is separate from the one getInstance hands out.
     */
    public static PreferenceManager   instance;

    /**
     * Used only by the two read fallbacks, to record the DAO failure before the local file is
     * tried.
     */
    private static final Log          LOG              = LogFactory.getLog( PreferenceManager.class );

    /**
     * Both mirror paths are relative, so they resolve against the process working directory, and
     * the plugins directory must already exist for createNewFile to succeed.
     */
    private final String              SMTP_PATH        = "plugins/smtp";
    private final String              NOTIFY_PATH      = "plugins/notify";

    public PreferenceManager() {
        super();
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static PreferenceManager getInstance() {
        if ( instance == null ) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    /**
     * Compares the event id with the fully qualified class name of each handled event type. A
     * caught exception is attached with setException and the event is returned at once. Every
     * branch except the SMTP put catches only ArenaException, so other exceptions propagate to the
     * caller; the SMTP put branch catches any Exception. An id that matches no branch gets the
     * event back untouched.
     */
    @Override
    public ArenaEvent handleSynchronousEvent( ArenaEvent event ) throws Exception {
        String eventID = event.getId();

        if ( eventID.equals( GetArenaPreferenceEvent.class.getName() ) ) {
            try {
                GetArenaPreferenceEvent gape = (GetArenaPreferenceEvent) event;
                String value = getArenaPreference( gape.getKey(), gape.getUser() );
                ( (GetArenaPreferenceEvent) event ).setValue( value );
            } catch ( ArenaException ae ) {
                event.setException( ae );
                return event;
            }
        } else if ( eventID.equals( PutArenaPreferenceEvent.class.getName() ) ) {
            try {
                PutArenaPreferenceEvent pape = (PutArenaPreferenceEvent) event;
                putArenaPreference( pape.getKey(), pape.getValue(), pape.getUser() );
            } catch ( ArenaException ae ) {
                event.setException( ae );
                return event;
            }
        } else if ( eventID.equals( GetArenaPreferenceKeysEvent.class.getName() ) ) {
            try {
                // One event type serves two queries: with isCheckNMS set only the NMS status flag
                // is filled, otherwise only the full key list, and the other field is left as it
                // was.
                if ( ( (GetArenaPreferenceKeysEvent) event ).isCheckNMS() ) {
                    ( (GetArenaPreferenceKeysEvent) event ).setSimpleNMS( checkNMSStatus() );
                } else {
                    ( (GetArenaPreferenceKeysEvent) event ).setArenaPreferenceKeys( getArenaPreferenceKeys() );
                }
            } catch ( ArenaException ae ) {
                event.setException( ae );
                return event;
            }
        } else if ( eventID.equals( GetSMTPSettingsEvent.class.getName() ) ) {
            try {
                GetSMTPSettingsEvent ev = (GetSMTPSettingsEvent) event;
                ev.setResult( getSMTPSettings( ev.getUser() ) );
            } catch ( ArenaException e ) {
                event.setException( e );
                return event;
            }
        } else if ( eventID.equals( PutSMTPSettingsEvent.class.getName() ) ) {
            try {
                PutSMTPSettingsEvent ev = (PutSMTPSettingsEvent) event;
                putSmtpSettings( ev.getSmtpSettings(), ev.getUser() );
            } catch ( Exception e ) {
                event.setException( e );
                return event;
            }
        } else if ( eventID.equals( GetSetCrashNotifyEvent.class.getName() ) ) {
            try {
                GetSetCrashNotifyEvent ev = (GetSetCrashNotifyEvent) event;

                // An operation that is neither get nor set falls through, and the event is
                // returned unchanged.
                if ( ev.getOper().equals( GetSetCrashNotifyEvent.Operation.get ) ) {
                    ev.setCrashNotify( getCrashNotify( ev.getUser() ) );
                } else if ( ev.getOper().equals( GetSetCrashNotifyEvent.Operation.set ) ) {
                    putCrashNotify( ev.getCrashNotify(), ev.getUser() );
                }
            } catch ( ArenaException e ) {
                event.setException( e );
                return event;
            }
        }
        return event;
    }

    /**
     * Delegates straight to the DAO with no file fallback, unlike the SMTP and crash-notify reads.
     */
    public String getArenaPreference( String key, User user ) throws Exception {
        return ArenaPreferenceKeyDAO.getInstance().getArenaPreference( key, user );
    }

    /**
     * Writes the six SMTP keys one at a time. If one write throws, the remaining keys and the file
     * mirror are skipped, so the database can end up holding a mix of old and new values. Port and
     * the two flags are stored as text, so port 587 becomes "587" and ssl true becomes "true".
     */
    private void putSmtpSettings( SmtpSettings settings, User user ) throws ArenaException {
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpHost",
                                                                settings.getHost(), user );
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpUserID",
                                                                settings.getUser(), user );
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpPassword",
                                                                settings.getPassword(), user );
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpPort",
                                                                String.valueOf( settings.getPort() ), user );
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpAuth",
                                                                String.valueOf( settings.isAuthenticate() ), user );
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtps",
                                                                String.valueOf( settings.isSsl() ), user );

        // The mirror uses short key names that getSMTPSettings reads back in its fallback.
        // Properties.put throws NullPointerException for a null value, so a null user or host
        // stops the method here before the file is touched.
        Properties smtpProperties = new Properties();
        smtpProperties.put( "user", settings.getUser() );
        smtpProperties.put( "host", settings.getHost() );
        // The password is Base64-encoded in the file, and the fallback read in getSMTPSettings
        // decodes it again.
        smtpProperties.put( "password", Base64Coder.encodeString( settings.getPassword() ) );
        smtpProperties.put( "port", String.valueOf( settings.getPort() ) );
        smtpProperties.put( "auth", String.valueOf( settings.isAuthenticate() ) );
        smtpProperties.put( "ssl", String.valueOf( settings.isSsl() ) );
        try {
            File propFile = new File( SMTP_PATH );
            if ( !propFile.exists() ) propFile.createNewFile();
            // Opening the stream truncates any earlier content, so the file holds only this set of
            // six properties.
            try ( FileOutputStream out = new FileOutputStream( SMTP_PATH ) ) {
                smtpProperties.store( out, "store" );
            }
        } catch ( FileNotFoundException e ) {

        } catch ( IOException e ) {

        }
    }

    /**
     * Reads all six keys from the DAO. If any of those reads throws, every value is taken from the
     * local file instead, so one result never mixes database and file values.
     */
    private SmtpSettings getSMTPSettings( User user ) throws ArenaException {
        String smtpServer;
        String smtpUserName;
        String smtpPassword;
        String smtpPort;
        String smtpAuth;
        String smtps;

        try {
            smtpServer = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpHost",
                                                                                 user );
            smtpUserName = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpUserID",
                                                                                   user );
            smtpPassword = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpPassword",
                                                                                   user );
            smtpPort = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpPort",
                                                                               user );
            smtpAuth = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtpAuth",
                                                                               user );
            smtps = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.eventViewer.notification.smtps",
                                                                            user );
        } catch ( Exception e ) {
            LOG.error( "Unable to get SMTP settings ", e );
            File propFile = new File( SMTP_PATH );
            // Without the mirror file there is nothing to fall back on, and the DAO failure
            // becomes the cause of the UnavailableDataException.
            if ( !propFile.exists() ) throw new UnavailableDataException( "Unable to get SMTP settings from arena server",
                                                                          e );
            Properties prop = new Properties();
            try {
                try ( FileInputStream in = new FileInputStream( SMTP_PATH ) ) {
                    prop.load( in );
                }
                smtpServer = prop.getProperty( "host" );
                smtpUserName = prop.getProperty( "user" );
                smtpPassword = Base64Coder.decodeString( prop.getProperty( "password" ) );
                smtpPort = prop.getProperty( "port" );
                smtpAuth = prop.getProperty( "auth" );
                smtps = prop.getProperty( "ssl" );
            } catch ( Exception e1 ) {
                // Any failure while loading or decoding the file is reported with the original DAO
                // exception as its cause, not e1.
                throw new UnavailableDataException( "Unable to get SMTP settings from arena server", e );
            }
        }
        // Integer.parseInt runs outside both try blocks, so a missing or non-numeric port raises
        // NumberFormatException to the caller rather than UnavailableDataException.
        // Boolean.valueOf is lenient: "TRUE" gives true, while null or "yes" gives false.
        return new SmtpSettings( smtpServer, smtpUserName, smtpPassword, Integer.parseInt( smtpPort ),
                                 Boolean.valueOf( smtpAuth ), Boolean.valueOf( smtps ) );
    }

    /**
     * Follows the same pattern as putSmtpSettings for the three receiver keys. The database is
     * written first and writing stops at the first failed write. Then the values are mirrored to
     * NOTIFY_PATH under the keys receiver, cc and bcc.
     */
    private void putCrashNotify( CrashNotify crashNotify, User user ) throws ArenaException {
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.redundant.crash.receiver",
                                                                crashNotify.getReceiver(), user );
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.redundant.crash.ccReceiver",
                                                                crashNotify.getCcReceiver(), user );
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( "ae.galdetor.arena.redundant.crash.bccReceiver",
                                                                crashNotify.getBccReceiver(), user );

        // A null receiver, cc or bcc value makes Properties.put throw NullPointerException, which
        // is not one of the I/O exceptions caught below.
        Properties notifyProperties = new Properties();
        notifyProperties.put( "receiver", crashNotify.getReceiver() );
        notifyProperties.put( "cc", crashNotify.getCcReceiver() );
        notifyProperties.put( "bcc", crashNotify.getBccReceiver() );

        try {
            File propFile = new File( NOTIFY_PATH );
            if ( !propFile.exists() ) propFile.createNewFile();
            try ( FileOutputStream out = new FileOutputStream( NOTIFY_PATH ) ) {
                notifyProperties.store( out, "store" );
            }
        } catch ( FileNotFoundException e ) {

        } catch ( IOException e ) {

        }
    }

    /**
     * Reads the three receiver keys from the DAO and, on any failure, takes all three from the
     * mirror file instead. A key missing from the file yields null for that receiver.
     */
    private CrashNotify getCrashNotify( User user ) throws ArenaException {
        String receiver;
        String ccReceiver;
        String bccReceiver;

        try {
            receiver = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.redundant.crash.receiver",
                                                                               user );
            ccReceiver = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.redundant.crash.ccReceiver",
                                                                                 user );
            bccReceiver = ArenaPreferenceKeyDAO.getInstance().getArenaPreference( "ae.galdetor.arena.redundant.crash.bccReceiver",
                                                                                  user );
        } catch ( Exception e ) {
            LOG.error( "Unable to get Crash notify ", e );
            File propFile = new File( NOTIFY_PATH );
            // With no mirror file, the DAO error is rethrown wrapped in UnavailableDataException.
            if ( !propFile.exists() ) throw new UnavailableDataException( "Unable to get Crash notify from arena server",
                                                                          e );
            Properties prop = new Properties();
            try {
                try ( FileInputStream in = new FileInputStream( NOTIFY_PATH ) ) {
                    prop.load( in );
                }
                receiver = prop.getProperty( "receiver" );
                ccReceiver = prop.getProperty( "cc" );
                bccReceiver = prop.getProperty( "bcc" );
            } catch ( Exception e1 ) {
                throw new UnavailableDataException( "Unable to get Crash notify from arena server", e );
            }
        }

        return new CrashNotify( receiver, ccReceiver, bccReceiver );
    }

    /**
     * Generic write used by the put-preference event; unlike the SMTP and crash-notify writes, it
     * keeps no file mirror.
     */
    public void putArenaPreference( String key, String value, User user ) throws Exception {
        ArenaPreferenceKeyDAO.getInstance().putArenaPreference( key, value, user );
    }

    /**
     * Returns whatever list the DAO produces, with no fallback if the database is unavailable.
     */
    public List<ArenaPreferenceKey> getArenaPreferenceKeys() throws Exception {
        return ArenaPreferenceKeyDAO.getInstance().getArenaPreferenceKeys();
    }

    /**
     * Answers a keys event whose isCheckNMS flag is set, taking the status directly from the DAO.
     */
    private boolean checkNMSStatus() {
        return ArenaPreferenceKeyDAO.getInstance().checkNMSStatus();
    }
}
