/*
 * A single-method contract that maps an untyped value to another untyped value.
 */
package transforms;

public interface Transform {
    Object transform(Object value);
}
