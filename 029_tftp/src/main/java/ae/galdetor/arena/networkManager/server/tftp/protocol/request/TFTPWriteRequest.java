package ae.galdetor.arena.networkManager.server.tftp.protocol.request;

import java.net.DatagramPacket;

/**
 * A write request is opcode 2, followed by the file name and the mode, each ending in a zero byte.
 */
public class TFTPWriteRequest extends TFTPRequest {

	/**
	 * Wraps this packet around <code>pack</code>"s byte array.
	 *
	 * @param pack an existing datagram.
	 */
	public TFTPWriteRequest(DatagramPacket pack)
	{
	 super(pack);
	}

	/**
	 * Allocates a write request packet and sets the
	 * appropriate opcode.
	 *
	 * @param filename the file to be written.
	 * @param mode the mode with which to operate.
	 */
	public TFTPWriteRequest(String filename, String mode)
	{
	 // The base constructor leaves bytes 0 and 1 zero, and the opcode is filled in here
	 // afterwards.
	 super(filename, mode);
	 setOperationCode();
	}

	/**
	 * Implements abstract method <code>setOperationCode()</code>
	 */
	@Override
	protected void setOperationCode()
	{
	 setInt(TFTP_WRQ, 0);
	   }
}
