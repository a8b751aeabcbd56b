package unnamed;

import com.jaltavia.render.RenderType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so it can be read by reflection. It can be placed on fields and methods.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD})
public @interface RenderBinding {
    /**
     * 控件类型
     *
     * @return the renderType
     */
    RenderType renderType() default RenderType.auto;

    /**
     * 文字提示，可缺省
     *
     * @return the hint
     */
    String hint() default "";

    /**
     * 文字描述，可缺省
     *
     * @return the label
     */
    String label() default "";

    /**
     * 输入项的顺序，可缺省
     *
     * @return the order
     */
    int order() default 0;
}
