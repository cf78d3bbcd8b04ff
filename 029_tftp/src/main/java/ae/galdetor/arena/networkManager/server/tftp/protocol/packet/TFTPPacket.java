package ae.galdetor.arena.networkManager.server.tftp.protocol.packet;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * Holds a TFTP packet as one byte array; subclasses read and write their fields at fixed offsets
 * in it.
 */
public class TFTPPacket {

	/**
	 * Operation code for "Read Request".
	 */
	public static final int TFTP_RRQ = 1;

	/**
	 * Operation code for "Write Request".
	 */
	public static final int TFTP_WRQ = 2;

	/**
	 * Operation code for "Data".
	 */
	public static final int TFTP_DATA = 3;

	/**
	 * Operation code for "Acknowledgement".
	 */
	public static final int TFTP_ACK = 4;

	/**
	 * Operation code for "Error".
	 */
	public static final int TFTP_ERROR = 5;
	
	/**
	 * Operation code for "Option Acknowledgement".
	 */
	public static final int TFTP_OPER_ACK = 6;

	
	/**
     * Maximum length of TFTP Data packet.
     */
    public static final int TFTP_MAX_DATA_LEN = 516;
    
	/**
	 * The raw data of this TFTP packet.
	 */
	private byte[] data;

	/**
	 * Allocates a new TFTP packet of length <code>len</code>,
	 * most likely to be used when sending a new TFTP packet.
	 *
	 * @param len the maximum length of the packet.
	 */
	public TFTPPacket(int len)
	{
	 data = new byte[len];
	}

	/**
	 * Creates a new TFTP packet from the byte array of
	 * <code>packet</code>.
	 *
	 * @param pack an existing datagram.
	 */
	public TFTPPacket(DatagramPacket pack)
	{
	 // Shares the datagram's buffer instead of copying it, so writes here change the datagram, and
	 // length() reports the buffer size rather than the bytes received.
	 data = pack.getData();
	}

	/**
	 * Gets this TFTP packet"s raw byte array.
	 *
	 * @return the underlying byte array.
	 */
	public byte[] getData()
	{
	 return data;
	}

	/**
	 * Gets this TFTP packet"s length.
	 *
	 * @return this packet"s length.
	 */
	public int length()
	{
	 return data.length;
	}

	/**
	 * Gets the packet associated with this TFTP packet.
	 *
	 * @return the new datagram packet.
	 */
	public DatagramPacket getPacket()
	{
	 return new DatagramPacket(data, data.length);
	}

	/**
	 * Gets the packet associated with this TFTP packet.
	 *
	 * @param len size of the packet""s buffer.
	 * @return the new datagram packet.
	 */
	public DatagramPacket getPacket(int len)
	{
	 // Sends only the first len bytes, for when the buffer is larger than the part that was
	 // filled.
	 return new DatagramPacket(data, len);
	}

	/**
	 * Gets the packet associated with this TFTP packet.
	 *
	 * @param dest destination address.
	 * @param port destination port address.
	 * @return the new datagram packet.
	 */
	public DatagramPacket getPacket(InetAddress dest, int port)
	{
	 return new DatagramPacket(data, data.length, dest, port);
	}

	/**
	 * Gets the packet associated with this TFTP packet.
	 *
	 * @param dest destination address.
	 * @param port destination port address.
	 * @param len size of the packet""s buffer.
	 * @return the new datagram packet.
	 */
	public DatagramPacket getPacket(InetAddress dest, int port, int len)
	{
	 return new DatagramPacket(data, len, dest, port);
	}

	/**
	 * Gets this TFTP packet"s operation code.
	 *
	 * @return this packet"s operation code.
	 */
	public int getOperationCode()
	{
	 return getInt(0);
	}

	/**
	 * Reads an unsigned 16-bit integer from the byte array
	 * in big-endian (network) byte order.
	 *
	 * @param offset the offset relative to the beginning
	 *			 of the byte array.
	 * @return the integer at the specified position.
	 */
	protected int getInt(int offset)
	{
	 int number = 0;
	 byte hiByte = data[offset];
	 byte lo = data[offset + 1];

	 // Masking with 0xFF stops sign extension, so the result is 0 to 65535; bytes 0x02 0x01 read
	 // as 513.
	 number |= hiByte & 0xFF;
	 number <<= 8;
	 number |= lo & 0xFF;

	 return number;
	}

	/**
	 * Writes a 16-bit integer into the byte array
	 * in big-endian (network) byte order.
	 *
	 * @param val the value to be inserted.
	 * @param offset the offset with the byte array.
	 */
	protected void setInt(int val, int offset)
	{
	 // Only the low 16 bits survive the byte casts: 513 writes 0x02 0x01, and 65536 writes 0x00
	 // 0x00.
	 int loByte = val % 256;
	 int hiByte = val >>> 8;

	 data[offset] = (byte) hiByte;
	 data[offset + 1] = (byte) loByte;
	}

	/**
	 * Gets a null-terminated string from this packet's byte array.
	 *
	 * @param offset the beginning position of where the string starts.
	 * @return the string starting at <code>offset</code>
	 */
	protected String getString(int offset)
	{
		String result = "";
		// Stops at the first zero byte or the end of the array; each byte becomes one char, so
		// only single-byte text reads back unchanged.
		for (int curPos = offset; curPos < data.length && data[curPos] != 0; curPos++)
			result += (char)data[curPos];
		
		return result;
	}
	
	/**
	 * Returns the value of the "blksize" option, i.e. the field after the
	 * third zero byte when the field before it is "blksize"; empty otherwise.
	 */
	protected String getblkSize()
	{
		String thirdPart ="";
		String forthPart ="";
		int zeroByte=0;
		// Counts every zero byte from the start, including the opcode's high byte. In "0 1 name 0
		// mode 0 blksize 0 1024 0" the option name follows the third zero and its value the
		// fourth. It only finds blksize when it is the first option after the mode.
		for (int i = 0; i < data.length; i++)
		{
			if(data[i]==0){
				zeroByte++;
			}
			else if(zeroByte==3){
				thirdPart += (char)data[i]; 
			}
			else if(zeroByte==4){
				forthPart += (char)data[i];
			}
		}
		if("blksize".equals(thirdPart)){
			 return forthPart;
		}
		return "";
	}

	/**
	 * Stores a null-terminated string into the packet's byte array.
	 *
	 * @param text the string to be set.
	 * @param offset the offset within the byte array.
	 */
	protected void setString(String text, int offset)
	{
	 byte bytes[] = text.getBytes();
	 System.arraycopy(bytes, 0, data, offset, bytes.length);
	 // The terminator goes right after the copied text, so the array needs room for the text plus
	 // one byte.
	 data[offset + bytes.length] = 0; // null-terminate the string
	}
}
