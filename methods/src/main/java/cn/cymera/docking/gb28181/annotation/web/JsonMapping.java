/*
 * Meta-annotation from which per-verb JSON mappings are composed. Anything carrying it is a
 * request mapping that produces application/json and writes the return value as the response body.
 * Each attribute aliases the same-named RequestMapping attribute, so values set on a composed
 * annotation reach the merged mapping. Produces is not exposed, so the JSON media type cannot be
 * changed through it.
 */
package cn.cymera.docking.gb28181.annotation.web;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Allowed only on annotation types, so it is meant to be placed on composed annotations rather
 * than directly on handler methods.
 */
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RequestMapping(produces = MediaType.APPLICATION_JSON_VALUE)
@ResponseBody
public @interface JsonMapping {
    @AliasFor(
        annotation = RequestMapping.class
    )
    String name() default "";

    @AliasFor(
        annotation = RequestMapping.class
    )
    String[] value() default {};

    @AliasFor(
        annotation = RequestMapping.class
    )
    String[] path() default {};

    @AliasFor(
        annotation = RequestMapping.class
    )
    RequestMethod[] method() default {};

    @AliasFor(
        annotation = RequestMapping.class
    )
    String[] params() default {};

    @AliasFor(
        annotation = RequestMapping.class
    )
    String[] headers() default {};

    // The empty default accepts any request content type. Narrowing it makes non-matching requests
    // fail with 415, as JsonMappingTest checks for POST.
    @AliasFor(
        annotation = RequestMapping.class
    )
    String[] consumes() default {};
}
