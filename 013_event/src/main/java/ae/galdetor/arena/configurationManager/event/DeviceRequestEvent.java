package ae.galdetor.arena.configurationManager.event;

import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Request event on a device; the requested operations are held as bits in the flag.
 */
public class DeviceRequestEvent extends  SynchronousConfigurationManagerEvent{

	private static final long serialVersionUID = 1L;
	/**
	 * Single-bit operation masks kept in the inherited flag. They reuse the base class bit
	 * positions: RETRIEVE equals RUNNING, MODIFY equals START_UP and CREATE equals REBOOT. So
	 * setFlag(START_UP) also makes modify() return true.
	 */
	public static final int RETRIEVE =0b0000000000000000000000000000001;
    public static final int MODIFY =   0b0000000000000000000000000000010;
    public static final int CREATE =   0b0000000000000000000000000000100;
    public static final int DELETE =   0b0000000000000000000000000001000;
    protected Device device;
    protected Object elements;

    private String actionName;

    public DeviceRequestEvent() {
    }
    
    /**
     * Creates a retrieve event
     * @param device The device the data is requested for.
     */
    public DeviceRequestEvent(Device device) {
        this(device, null);
        // OR keeps any bit already set; flag starts at 0 for a new event.
        this.flag |= RETRIEVE;
    }

    /**
     * Sets no operation bit, so all four queries return false until setFlag is called.
     */
    public DeviceRequestEvent(Device device, Object elements) {
        this.device = device;
        this.elements = elements;
    }


    public Device getDevice() {
        return device;
    }
    public void setDevice(Device device) {
        this.device = device;
    }
    
    /**
     * True if any bit of the mask is set in flag, not only when all of them are.
     */
    private boolean isOperation(int operation){
        if((flag & operation) == 0)
            return false;
        return true;
    }
    /**
     * Whether the device is to be modified
     * @return boolean
     */
    public boolean modify() {
    	return isOperation(MODIFY);
    }
     
    /**
     * Whether a new device is to be created
     * @return boolean
     */
    public boolean create() {
    	return isOperation(CREATE);
    }

    /**
     * Whether the device is to be deleted
     * @return boolean
     */
    public boolean delete(){
    	return isOperation(DELETE);
    }

    public boolean retrieve(){
    	return isOperation(RETRIEVE);
    }

    
	@Override
	public Object getResult() {
		return this.elements;
	}
	/**
	 * Writes the same field as setElements, so the request elements are overwritten by the result.
	 */
	public void setResult(Object result) {
		 this.elements = result;  
	}

	/**
	 * @return the elements
	 */
	public Object getElements() {
		return elements;
	}

	/**
	 * @param elements the elements to set
	 */
	public void setElements(Object elements) {
		this.elements = elements;
	}

	/**
	 * @return the actionName
	 */
	public String getActionName() {
		return actionName;
	}

	/**
	 * @param actionName the actionName to set
	 */
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
}
