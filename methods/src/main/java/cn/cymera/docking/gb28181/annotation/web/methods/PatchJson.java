/*
 * Gives controller methods a JsonMapping that always uses HTTP PATCH, taken from the
 * meta-annotation on the type. Every attribute declared below is an alias that Spring forwards to
 * JsonMapping. Callers therefore control routing and the consumed media types, but not the method.
 */
package cn.cymera.docking.gb28181.annotation.web.methods;

import cn.cymera.docking.gb28181.annotation.web.JsonMapping;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.web.bind.annotation.RequestMethod;

@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@JsonMapping(method = RequestMethod.PATCH)
public @interface PatchJson {
    // An @AliasFor with only the annotation set binds this attribute to the JsonMapping attribute
    // that has the same name.
    @AliasFor(
        annotation = JsonMapping.class
    )
    String name() default "";

    @AliasFor(
        annotation = JsonMapping.class
    )
    String[] value() default {};

    @AliasFor(
        annotation = JsonMapping.class
    )
    String[] path() default {};

    @AliasFor(
        annotation = JsonMapping.class
    )
    String[] params() default {};

    @AliasFor(
        annotation = JsonMapping.class
    )
    String[] headers() default {};

    @AliasFor(
        annotation = JsonMapping.class
    )
    String[] consumes() default {};
}
