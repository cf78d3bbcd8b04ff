package ae.galdetor.arena.networkManager.server.tftp.protocol.packet;

import java.net.DatagramPacket;

/**
 * Layout is a 2-byte opcode, a 2-byte block number, then the payload starting at offset 4.
 */
public class TFTPDataPacket extends TFTPPacket {

	/**
	 * Allocates a data packet.
	 */
	public TFTPDataPacket()
	{
		super(TFTP_MAX_DATA_LEN);
		setOperationCode();
		setBlockNumber(0);
	}

	/**
	 * Allocates a data packet of length <code>length</code>.
	 */
	public TFTPDataPacket(int length)
	{
	 // length includes the 4-byte header, so a 1024-byte payload needs 1028.
	 super(length);
	 setOperationCode();
	 setBlockNumber(0);
	}

	/**
	 * Sets this packet"s operation code.
	 */
	private void setOperationCode()
	{
	 setInt(TFTP_DATA, 0);
	}

	/**
	 * Sets this packet"s block number.
	 */
	public void setBlockNumber(int blockNumber)
	{
	 setInt(blockNumber, 2);
	}

	/**
	 * Gets this packet"s block number.
	 */
	public int getBlockNumber()
	{
	 return getInt(2);
	}

	/**
	 * Wraps this packet around <code>pack</code>"s byte array.
	 *
	 * @param pack an existing datagram.
	 */
	public TFTPDataPacket(DatagramPacket pack)
	{
	 super(pack);
	}
}
