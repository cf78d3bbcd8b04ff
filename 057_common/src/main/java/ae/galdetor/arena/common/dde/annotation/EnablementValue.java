package ae.galdetor.arena.common.dde.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * On a configuration class: the values its boolean fields are sent as.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EnablementValue {

	String enabled() default "1";

	String disabled() default "2";
}
