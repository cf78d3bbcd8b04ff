package ae.galdetor.arena.networkManager.server.tftp.protocol.packet;

import java.net.DatagramPacket;

public class TFTPAckPacket extends TFTPPacket {

	/**
	 * Allocates an acknowledgement packet and sets the
	 * appropriate opcode.
	 */
	public TFTPAckPacket()
	{
	 // Four bytes: two for the opcode, then two for the block number.
	 super(4);
	 setOperationCode();
	 // Block 0 is the number that acknowledges a write request in TFTP.
	 setBlockNumber(0);
	}

	/**
	 * Sets this packet"s operation code.
	 */
	private void setOperationCode()
	{
	 setInt(TFTPDataPacket.TFTP_ACK, 0);
	}

	/**
	 * Wraps this packet around <code>pack</code>"s byte array.
	 *
	 * @param pack an existing datagram.
	 */
	public TFTPAckPacket(DatagramPacket pack)
	{
	 super(pack);
	}

	/**
	 * Sets the block number of this packet.
	 */
	public void setBlockNumber(int blockNumber)
	{
	 setInt(blockNumber, 2);
	}

	/**
	 * Gets the block number of this packet.
	 */
	public int getBlockNumber()
	{
	 return getInt(2);
	}
}
