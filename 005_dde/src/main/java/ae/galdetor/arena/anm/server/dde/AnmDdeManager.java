package ae.galdetor.arena.anm.server.dde;

import ae.galdetor.arena.server.dde.DDEManager;

/**
 * ANM specific utility class for Discovery and Device Extraction activities
 *
 */
public class AnmDdeManager extends DDEManager {

}
