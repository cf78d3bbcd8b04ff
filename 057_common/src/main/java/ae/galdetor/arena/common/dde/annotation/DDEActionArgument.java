package ae.galdetor.arena.common.dde.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * On a field of a configuration class: the action argument it fills, its place in an ordered set,
 * whether it is written, and whether the write is checked by reading back (within timeout ms).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DDEActionArgument {

	String argumentName();

	int order() default 0;

	boolean setOperation() default true;

	boolean pollForResult() default false;

	long timeout() default 0;
}
