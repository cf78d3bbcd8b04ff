package ae.galdetor.arena.networkManager.server.tftp.protocol.packet;

public class TFTPOperAckPacket extends TFTPPacket {

	/**
	 * Allocates an option acknowledgement packet for the
	 * "blksize" option and sets the appropriate opcode.
	 */
	public TFTPOperAckPacket(int sizeLenght)
	{
	 // The 2 opcode bytes plus "blksize" and its zero make 10, followed by the value and its zero;
	 // "1024" gives 15.
	 super(10 + sizeLenght + 1);
	 setOperationCode();
	 setString("blksize", 2);
	}

	/**
	 * Sets this packet"s operation code.
	 */
	private void setOperationCode()
	{
	 setInt(TFTP_OPER_ACK, 0);
	}
	
	/**
	 * Stores the "blksize" option value after the option name.
	 */
	public void setPacketSize(String msg){
		// msg must be no longer than the sizeLenght given to the constructor.
		setString(msg, 10);
	}
}
