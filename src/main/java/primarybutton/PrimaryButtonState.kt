/*
 * Declaration order sets the ordinals: Enabled is 0, Disabled is 1 and Processing is 2.
 */
package primarybutton

enum class PrimaryButtonState {
    Enabled,
    Disabled,
    Processing,
}
