/*
 * Extends SysoidSynchronousCMEvent with a single IRadio slot, read and written through a plain
 * getter and setter with no checks.
 */
package ae.galdetor.arena.configurationManager.event.wireless.radio;

import ae.galdetor.arena.configurationManager.enterprise.accton.radio.IRadio;
import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

/**
 * This class is used to Get Radio configuration
 */
public class GetRadioConfigurationEvent extends SysoidSynchronousCMEvent {

    private static final long serialVersionUID = -6722606700564092645L;
    /**
     * Stays null until setRadioConfiguration is called, since nothing in this class fills it.
     */
    private IRadio radioConfiguration;

    public IRadio getRadioConfiguration() {
        return radioConfiguration;
    }

    public void setRadioConfiguration(IRadio radioConfiguration) {
        this.radioConfiguration = radioConfiguration;
    }


}
