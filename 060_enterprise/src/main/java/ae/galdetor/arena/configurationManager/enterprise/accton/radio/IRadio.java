package ae.galdetor.arena.configurationManager.enterprise.accton.radio;

import java.io.Serializable;

/**
 * The radio configuration of a wireless device, as the radio events carry it.
 */
public interface IRadio extends Serializable {
}
