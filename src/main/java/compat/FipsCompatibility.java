/*
 * One method reports whether the implementation is FIPS compatible.
 */
package compat;

public interface FipsCompatibility {
    boolean isFipsCompatible();
}
