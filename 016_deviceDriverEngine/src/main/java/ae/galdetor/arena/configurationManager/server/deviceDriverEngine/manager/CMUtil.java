package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.util.Reference;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;

public final class CMUtil {
	/**
	 * private constructor prevents instantiation
	 */
	private CMUtil() {
		super();
	}

	/**
	 * This method find the EClass from the EClassifier
	 * 
	 * @param classifiers
	 *            the list of the classifiers
	 * @param modelId
	 *            class id interested in
	 * @return the class found, if none matches then null is returned
	 */
	public static final EClass findEClass(EList<EClassifier> classifiers, int modelId) {
		for (EClassifier classifier : classifiers) {
			if (classifier.getClassifierID() == modelId) {
				// Assumes the classifier with that id is an EClass; any other classifier kind
				// throws ClassCastException.
				return (EClass) classifier;
			}
		}
		return null;
	}

	/**
	 * Supports a binary representation of the VLAN or ports
	 * 
	 * @param binaries
	 *            byte arrays represents the binary of the ports
	 * @return the port numbers
	 */
	public static final Collection<Integer> extractBinaryValues(byte[] binaries) {
		Collection<Integer> ports = new ArrayList<Integer>(30);
		for (int i = 0; i < binaries.length; i++) {
			for (int j = 0; j < 8; j++) {
				// Bits are read most significant first: byte 0 bit 0x80 is port 1, bit 0x01 is
				// port 8, and byte 1 bit 0x80 is port 9. For example, {0xA0} gives ports 1 and 3.
				if ((binaries[i] & (0x80 >>> (j % 8))) != 0) {
					ports.add(i * 8 + j + 1);
				}
			}
		}
		return ports;
	}

	/**
	 * Supports a binary representation of the VLAN or ports
	 * 
	 * @param binaries
	 *            char arrays represents the binary of the ports
	 * @return the port numbers
	 */
	public static final Collection<Integer> extractBinaryValues(char[] binaries) {
		byte[] bytes = covertCharToByteArray(binaries);
		return extractBinaryValues(bytes);
	}

	/**
	 * Supports a binary representation of the VLAN or ports
	 * 
	 * @param tagged
	 *            represents the binary of the tagged ports
	 * @param untagged
	 *            represents the binary of the untagged ports
	 * @return the port numbers of the tagged ports
	 */
	public static final Collection<Integer> extractBinaryValues(byte[] tagged, byte[] untagged) {
		Collection<Integer> ports = new ArrayList<Integer>(30);
		int portBinary; // used for storing the current bit in case of binary value
		for (int i = 0; i < tagged.length; i++) {
			for (int j = 0; j < 8; j++) {
				portBinary = (0x80 >>> (j % 8));
				// A port counts only if it is tagged and not untagged; bytes past the end of
				// untagged count as not untagged. For example, tagged {0xC0} with untagged {0x40}
				// gives port 1.
				if (((tagged[i] & portBinary) != 0) && ((i >= untagged.length) || ((untagged[i] & portBinary) == 0))) {
					ports.add(i * 8 + j + 1);
				}
			}
		}
		return ports;
	}

	/**
	 * Supports a binary representation of the VLAN or ports
	 * 
	 * @param tagged
	 *            represents the binary of the tagged ports
	 * @param untagged
	 *            represents the binary of the untagged ports
	 * @return the port numbers of the tagged ports
	 */
	public static Collection<Integer> extractBinaryValues(char[] tagged, char[] untagged) {
		byte[] taggedBytes = covertCharToByteArray(tagged);
		byte[] untaggedBytes = covertCharToByteArray(untagged);
		return extractBinaryValues(taggedBytes, untaggedBytes);
	}

	/**
	 * Checks whether the bit corresponding to the port is set
	 * 
	 * @param binaries
	 *            byte arrays represents the binary of the ports
	 * @param port
	 *            the port whose bit is checked
	 * @return true if the bit is set, false otherwise
	 */
	public static boolean checkExisting(byte[] binaries, int port) {
		// Ports are 1-based: port 9 maps to byte 1 with mask 0x80.
		int index = (port - 1) / 8;
		if (index >= binaries.length) {
			return false;
		}
		if ((binaries[index] & (0x80 >>> ((port - 1) % 8))) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the byte array of char[]
	 * 
	 * @param chars
	 *            represents the char array
	 * @return the byte[]
	 */
	private static byte[] covertCharToByteArray(char[] chars) {
		byte[] result = new byte[chars.length];
		for (int i = 0; i < result.length; i++) {
			// The cast keeps only the low 8 bits of each char.
			result[i] = (byte) chars[i];
		}
		return result;
	}

	/**
	 * Adds the corresponding binary to the port
	 * 
	 * @param binariesRef
	 *            reference represents the check bytes in which the port number is reflected as 1 bit.
	 * @param port
	 *            assign the bit corresponding to the port
	 * @return true if successful, false otherwise
	 */
	public static boolean addBit(Reference<byte[]> binariesRef, int port) {
		byte[] binaries = binariesRef.reference;
		int index = (port - 1) / 8;
		// A port beyond the array gets a new array of index+1 bytes that replaces the reference,
		// so callers must reread binariesRef.reference. For example, a 1-byte array with port 17
		// grows to 3 bytes, with byte 2 set to 0x80.
		if (index >= binaries.length) {
			// reallocate the buffer and copy the binaries to the new one
			byte[] grown = new byte[index + 1];
			System.arraycopy(binaries, 0, grown, 0, binaries.length);
			grown[index] |= 0x80 >>> ((port - 1) % 8);
			binariesRef.reference = grown;
			return true;
		}
		// Returns false when the bit is already set, leaving the array unchanged.
		if ((binaries[index] & (0x80 >>> ((port - 1) % 8))) != 0) {
			return false;
		} else {
			binaries[index] |= (byte) (0x80 >>> ((port - 1) % 8));
			return true;
		}
	}

	/**
	 * Remove the corresponding binary of port
	 * 
	 * @param binariesRef
	 *            reference represents the binaries byte arrays represents the binary of the ports
	 * @param port
	 *            remove the bit corresponding to the port id
	 * @return true if successful, false otherwise
	 */
	public static boolean removeBit(Reference<byte[]> binariesRef, int port) {
		byte[] binaries = binariesRef.reference;
		int index = (port - 1) / 8;
		// A port beyond the array or with a clear bit returns false and changes nothing.
		if (index >= binaries.length) {
			return false;
		}
		if ((binaries[index] & (0x80 >>> ((port - 1) % 8))) == 0) {
			return false;
		} else {
			// For example, port 3 is cleared with mask 0xDF.
			binaries[index] &= (byte) (0xFF ^ ((0x80 >>> ((port - 1) % 8))));
			return true;
		}
	}

	public byte[] convertToBytes(char[] value) {
		byte[] bytes;
		bytes = new byte[value.length];
		for (int i = 0; i < value.length; i++) {
			bytes[i] = (byte) (0xFF & value[i]);
		}
		return bytes;
	}

}
