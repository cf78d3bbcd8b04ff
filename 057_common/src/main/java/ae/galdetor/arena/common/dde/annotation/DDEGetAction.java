package ae.galdetor.arena.common.dde.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * On a configuration class: the action that reads it from a device, with its arguments.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DDEGetAction {

	String actionName();

	String[] actionArguments() default {};
}
