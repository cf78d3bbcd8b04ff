/*
 * Holds the sink created for an asynchronous notification query; cancel forwards to the COM sink
 * to stop the asynchronous operation.
 */
package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.ISWbemSink;
import ae.galdetor.arena.wmi.model.IWMISink;

public class Com4jWMISink implements IWMISink{
	
	private ISWbemSink sink;
	
	public Com4jWMISink(ISWbemSink sink){
		this.sink = sink; 
	}
	
	/**
	 * @see ae.galdetor.arena.wmi.model.IWMISink#cancel()
	 */
	public void cancel() {
		this.sink.cancel();		
	}
	
	
}
