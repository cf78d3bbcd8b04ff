package ae.galdetor.arena.wmi;

import com4j.IID;

/**
 * ISWbemObjectEx: the extended object the refresher hands out; callers use it only through
 * queryInterface.
 */
@IID("{269AD56A-8A67-4129-BC8C-0506DCFE9880}")
public interface ISWbemObjectEx extends ISWbemObject {
}
