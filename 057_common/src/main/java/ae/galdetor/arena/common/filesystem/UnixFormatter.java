package ae.galdetor.arena.common.filesystem;

import java.io.ByteArrayOutputStream;

/**
 * Formats text content for devices that read Unix text files: line ends become a single LF.
 */
public final class UnixFormatter {

	private UnixFormatter() {
	}

	/**
	 * Returns the content with every CR LF pair and every lone CR replaced by LF; other bytes are
	 * kept. A null content gives null.
	 */
	public static byte[] convert(byte[] content) {
		if (content == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream(content.length);
		for (int i = 0; i < content.length; i++) {
			if (content[i] == '\r') {
				out.write('\n');
				if (i + 1 < content.length && content[i + 1] == '\n')
					i++;
			} else {
				out.write(content[i]);
			}
		}
		return out.toByteArray();
	}
}
