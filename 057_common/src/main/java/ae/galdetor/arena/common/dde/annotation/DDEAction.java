package ae.galdetor.arena.common.dde.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a configuration class: the driver action that writes its DDEActionArgument fields to the device.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DDEAction {

	String snmpSetActionName();
}
