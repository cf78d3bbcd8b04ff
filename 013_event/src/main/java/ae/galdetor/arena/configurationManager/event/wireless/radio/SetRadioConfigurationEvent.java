/*
 * Extends SysoidSynchronousCMEvent with two independent slots, a RadioConfParameter and an IRadio,
 * each read and written through its own getter and setter without validation.
 */
package ae.galdetor.arena.configurationManager.event.wireless.radio;

import ae.galdetor.arena.configurationManager.enterprise.accton.radio.IRadio;
import ae.galdetor.arena.configurationManager.enterprise.accton.radio.RadioConfParameter;
import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

/**
 * This class is used to set Radio configuration
 */
public class SetRadioConfigurationEvent extends SysoidSynchronousCMEvent {

    private static final long serialVersionUID = 7996028738114297584L;
    /**
     * Set apart from radioConfig, and the class neither links the two nor requires both, so either
     * one may still be null when the other is present.
     */
    private RadioConfParameter radioConfigparameter;
    private IRadio radioConfig;

    public IRadio getRadioConfig() {
        return radioConfig;
    }

    public void setRadioConfig(IRadio radioConfig) {
        this.radioConfig = radioConfig;
    }

    public RadioConfParameter getRadioConfigparameter() {
        return radioConfigparameter;
    }

    public void setRadioConfigparameter(
            RadioConfParameter radioConfigparameter) {
        this.radioConfigparameter = radioConfigparameter;
    }


}
