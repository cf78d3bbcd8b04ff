package ae.galdetor.arena.networkManager.server.tftp.protocol.request;

import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPPacket;

import java.net.DatagramPacket;

/**
 * Base for read and write requests; it writes the name and mode but leaves the opcode to
 * subclasses.
 */
public abstract class TFTPRequest extends TFTPPacket {

	private String packetLength=null;
	
	/**
	 * Wraps this packet around <code>pack</code>"s byte array.
	 *
	 * @param pack an existing datagram.
	 */
	public TFTPRequest(DatagramPacket pack)
	{
	 super(pack);
	}

	/**
	 * Allocates a request packet holding the file name and mode.
	 *
	 * @param fileName this packet's file name.
	 * @param mode the operating mode.
	 */
	public TFTPRequest(String fileName, String mode)
	{
	 // 2 opcode bytes, the name and its zero, then the mode and its zero: "a.txt" and "octet" give
	 // 14 bytes.
	 super(4 + fileName.length() + mode.length());
	 setString(fileName, 2);
	 setString(mode, 2 + fileName.length() + 1);
	}

	/**
	 * Gets this request packet"s file name.
	 */
	public String getFileName()
	{
	 return getString(2);
	}
	
	/**
	 * Abstract method which must be implemented by subclasses
	 * to set their appropriate opcode.
	 */
	protected abstract void setOperationCode();
	
	
	/**
	 * Gets the requested "blksize" option value as text (cached).
	 */
	public String getNegotiateLengthOfStringValue(){
		// The option is parsed once and cached, so later changes to the buffer are not seen.
		if(packetLength==null){
			packetLength=getblkSize();
		}
		return packetLength;
	}
	
	/**
	 * Gets the requested "blksize" option value, or 0 if absent or not a number.
	 */
	public Integer geNegotiateLengthIntOfIntValue(){
		if(packetLength==null){
			packetLength=getblkSize();
		}
		try{
		return Integer.parseInt(packetLength);
		}
		catch(NumberFormatException e){
			// A missing option gives an empty string, which also ends up as 0 here.
			return 0;
		}
	}
	
	
}
