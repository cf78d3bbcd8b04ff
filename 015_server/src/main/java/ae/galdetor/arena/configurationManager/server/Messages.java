/*
 * Looks up localized strings for the configuration-manager server bundle and turns an
 * ArenaException into display text. It prefers a bundle entry keyed by the exception's error code
 * and falls back to the exception's own message.
 */
package ae.galdetor.arena.configurationManager.server;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.ArenaMessagesUtil;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * localizable Strings.
 * 
 */
public class Messages extends ArenaMessagesUtil
{

    private static final String BUNDLE_NAME = "ae.galdetor.arena.configurationManager.server.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    static
    {
        ArenaMessagesUtil.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    public static String getMessage(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key yields null rather than an exception, and getErrorMessage relies on
            // that to fall back.
            return null;
        }
    }

    private static final String ERROR_PREFEX = "error";

    public static String getErrorMessage(ArenaException ex)
    {
        String code = ex.getErrorCode();
        if (code == null)
        {
            return ex.getMessage();
        }
        // For error code "42" the key looked up is "error42"; if that entry is absent or empty,
        // ex.getMessage() is used instead.
        String msg = getMessage(ERROR_PREFEX + code);
        if (msg == null || msg.length() == 0)
        {
            msg = ex.getMessage();
        }
        return msg;

    }
}
