package ae.galdetor.arena.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Reads the output (or error) stream of a started process and logs each line, so that the
 * process never blocks on a full pipe.
 */
public class CommandLineStream extends Job {

	private final InputStream stream;
	private final String type;
	private final Log log;

	public CommandLineStream(InputStream stream, String type, Log log) {
		super("Reading " + type + " stream");
		this.stream = stream;
		this.type = type;
		this.log = log;
		setSystem(true);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if ("error".equals(type)) {
					log.error(type + ">" + line);
				} else {
					log.info(type + ">" + line);
				}
			}
		} catch (IOException e) {
			log.error("Could not read the " + type + " stream", e);
		}
		return Status.OK_STATUS;
	}
}
