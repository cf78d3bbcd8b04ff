package ae.galdetor.arena.common.dde.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * On a configuration class: the action that writes it, whether its fields go in one bulk set and
 * whether they are set one by one in their order.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DDESetAction {

	String actionName();

	boolean bulkSet() default true;

	boolean orderedSnmpSet() default false;
}
