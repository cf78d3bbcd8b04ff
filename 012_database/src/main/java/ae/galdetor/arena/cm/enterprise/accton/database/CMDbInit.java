/*
 * Supplies the base initializer with the inputs for the configuration-management database: a
 * stream over the connection properties file, the EMF packages whose models are stored, and where
 * the persistence annotation file is.
 */
package ae.galdetor.arena.cm.enterprise.accton.database;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofilePackage;

import com.galretra.ecview.pro.model.core.CorePackage;
import com.galretra.ecview.pro.model.database.DbInitializer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.emf.ecore.EPackage;

public class CMDbInit extends DbInitializer {

    private static final String DB_PROPERTY_PATH = "conf/anm.db.properties";

    @Override
    protected InputStream getDbPropertyStream() throws IOException {
        // The path is relative, so it resolves against the process working directory; a missing
        // file raises FileNotFoundException, an IOException.
        return new FileInputStream(DB_PROPERTY_PATH);
    }

    @Override
    protected EPackage[] getEPackages() {
        return new EPackage[] { CorePackage.eINSTANCE,
                ProfilePackage.eINSTANCE, LineprofilePackage.eINSTANCE,
                AclPackage.eINSTANCE };
    }

    @Override
    protected String getPersistenceAnnotation() {
        return "annotations/annotations.xml";
    }

}
