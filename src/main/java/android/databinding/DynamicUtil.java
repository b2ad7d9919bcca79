/*
 * Turns a possibly null boxed Integer or Long from generated binding code into a primitive, with
 * null giving zero.
 */
package android.databinding;

/**
 * Unboxing for generated bindings: a null value becomes the type's default.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }
}
