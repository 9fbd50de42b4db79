/*
 * Holds the plain models that a form's composables read: labels for actions and elements, and
 * where the form's save choice stands.
 */
package app.ui.forms

/** An action that a form offers. */
class ActionModel(val label: String)

/** An element of a form that the user can pick. */
class FormElement(val label: String)

/** Where a form's own save choice stands beside the usual save-for-future-use one. */
enum class SaveOption {
    InsteadOfSaveForFutureUse,
    AlongsideSaveForFutureUse,
}
