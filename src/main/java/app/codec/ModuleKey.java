package app.codec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Field descriptor of an encoded field: its tag number and how its integers are encoded. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE})
public @interface ModuleKey {
    int tag();

    ScopeKind intEncoding() default ScopeKind.DEFAULT;
}
