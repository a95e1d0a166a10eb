// Stand-in for LitePal (org.litepal, not served from the registries reached here): the column annotation.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * Only unique is declared here, while LitePal's Column also has nullable, defaultValue and
     * ignore.
     */
    boolean unique() default false;
}
