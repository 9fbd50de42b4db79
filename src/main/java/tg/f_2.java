/*
 * Declaration order fixes each constant's ordinal, from CLASSIC at 0 to COMPRESSED at 2.
 */
package tg;

/** The Rainbow public key versions: CLASSIC keys keep the whole public map. */
public enum f_2 {
    CLASSIC, CIRCUMZENITHAL, COMPRESSED
}
