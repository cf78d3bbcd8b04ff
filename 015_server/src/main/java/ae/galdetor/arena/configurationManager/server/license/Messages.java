/*
 * Reads strings from the license package's resource bundle, which is loaded once when the class
 * initializes.
 */
package ae.galdetor.arena.configurationManager.server.license;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
    private static final String BUNDLE_NAME = "ae.galdetor.arena.configurationManager.server.license.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key comes back wrapped in exclamation marks, so "X" becomes "!X!" and the
            // untranslated key shows in the text instead of an exception.
            return '!' + key + '!';
        }
    }
}
