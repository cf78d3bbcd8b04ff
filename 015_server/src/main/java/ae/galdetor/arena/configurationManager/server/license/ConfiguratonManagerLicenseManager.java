/*
 * Decides whether the product license known to the server license manager is usable and raises
 * traps about it. The license counts as expired when no license info exists for the product or
 * when the info reports itself expired. When the license is expired and the critical trap goes
 * out, sendBroadcastLicense returns. Otherwise it reads the license's first listed property as a
 * numeric limit, unless that value is "Unlimited" or absent, and sends a warning trap once the
 * category count reaches that limit.
 */
package ae.galdetor.arena.configurationManager.server.license;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.licenseManager.ServerLicenseManager;

import com.galretra.ecview.pro.license.core.GalreTraProduct;
import com.galretra.ecview.pro.license.core.ProductLicenseInfo;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfiguratonManagerLicenseManager
{

    /**
     * Created eagerly at class initialization, and the constructor is private, so getInstance()
     * always returns this one object.
     */
    protected static ConfiguratonManagerLicenseManager instance = new ConfiguratonManagerLicenseManager();

    static final Log log = LogFactory.getLog(ConfiguratonManagerLicenseManager.class);

    public static ConfiguratonManagerLicenseManager getInstance()
    {
        return instance;
    }

    /**
     * Product whose license is checked. 
     */
    public static final GalreTraProduct.GalreTraProductX ACM_PRODUCT = GalreTraProduct.GalreTraProductX.ECViewPro;

    private ConfiguratonManagerLicenseManager()
    {
    }

    /**
     * Method used to check whether the license is expired or not.
     */
	public boolean isLicenseExpired()
    {
        ProductLicenseInfo license = ServerLicenseManager.getInstance().getProductLicenseInfo(ACM_PRODUCT);
        if (license == null || license.isExpired())
        {
            return true;
        }
        return false;
    }

	
    @Deprecated
    /**
     * @deprecated use isLicenseExpired()
     */
    public boolean isLicenseExpired(Date time)
    {
        // The time argument is ignored; the result is the same as the current expiry check.
        return isLicenseExpired();
    }

    /**
     * Check if property associated with the license is valid.
     * @param property
     * @param value
     * @return
     */
    public boolean isLicenseValid(String property, Object value)
    {
        // Returns true for any property and value.
        return true;
    }


    /**
     * Send broadcast notification about license.
     */
    public void sendBroadcastLicense()
    {
        ProductLicenseInfo license = ServerLicenseManager.getInstance().getProductLicenseInfo(ACM_PRODUCT);
        // Expiry is checked through isLicenseExpired(), which asks the license manager again
        // rather than reusing the license read above.
        if (isLicenseExpired())
        {
            try
            {
                String ip = ConfServerPlugin.getTrapSource();
                // The message text comes from this package's own Messages bundle; the trailing 3
                // is passed to sendTrap as given.
                EventManager.getInstance().sendTrap(ip, Event.SEVERITY_CRITICAL, Messages.getString("ConfigurationManagerLicenseManager.4"),
                        3);
                return;
            }
            catch (Exception e)
            {
                log.error("Error ", e);
            }
        }
        Object property = license.getProperties().get(GalreTraProduct.GalreTraProductX.ECViewPro.properties.get(0));

        // Example: with a limit of "50" and 50 categories counted, the <= test sends the warning,
        // while 49 does not; a value that is neither "Unlimited" nor numeric makes parseLong throw
        // NumberFormatException outside the try.
        if (!"Unlimited".equals(property) && property != null
                && Long.parseLong(property.toString()) <= CMCategoryDAO.getInstance().getCount()) {

            try
            {
                String ip = ConfServerPlugin.getTrapSource();
                EventManager.getInstance().sendTrap(ip, Event.SEVERITY_WARNING, Messages.getString("ConfigurationManagerLicenseManager.7"),
                        3);
            }
            catch (Exception e)
            {
                log.error("Error ", e);
            }
        }

    }

}
