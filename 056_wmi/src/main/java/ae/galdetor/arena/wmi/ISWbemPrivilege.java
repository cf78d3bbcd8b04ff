package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;

/**
 * ISWbemPrivilege: one privilege of a security setting; callers use only the type.
 */
@IID("{26EE67BD-5804-11D2-8B4A-00600806D9B6}")
public interface ISWbemPrivilege extends Com4jObject {
}
