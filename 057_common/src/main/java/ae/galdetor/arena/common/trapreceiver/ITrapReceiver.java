package ae.galdetor.arena.common.trapreceiver;

import java.io.File;

/**
 * Where the uploaded trap definition (MIB) files live, relative to the server's folder.
 */
public interface ITrapReceiver {

	String TDF_LOCATION = "trapd" + File.separator;
}
