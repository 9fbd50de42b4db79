/*
 * Declaration order puts the primary-field phase first, so its ordinal is 0.
 */
package phases;

/** How far the user has come in filling a form: its first field, then the others. */
public enum FieldPhase {
    InputtingPrimaryField,
    InputtingRemainingFields
}
