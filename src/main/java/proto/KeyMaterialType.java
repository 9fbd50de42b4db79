/*
 * Declaration order sets the ordinals: SYMMETRIC is 0 and REMOTE is 1.
 */
package proto;

public enum KeyMaterialType {
    SYMMETRIC, REMOTE
}
