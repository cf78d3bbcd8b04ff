package ae.galdetor.arena.common.scheduler;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A bean that the schedulers store as XML (java.beans.XMLEncoder form): rule and action
 * descriptors.
 */
public abstract class XmlDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	public String encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(this);
		encoder.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The bean the XML holds (of this class, or another descriptor class).
	 *
	 * @throws IllegalArgumentException if the text is no descriptor
	 */
	public Object decode(String xml) {
		if (xml == null)
			throw new IllegalArgumentException("No descriptor");
		XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null, null,
				getClass().getClassLoader());
		try {
			return decoder.readObject();
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("Invalid descriptor: " + e.getMessage(), e);
		} finally {
			decoder.close();
		}
	}
}
