/*
 * There are two destinations only, compared as enum constants.
 */
package forms

/** Where a form field's value goes: into the created params, or only into the form itself. */
enum class FieldDestination {
    Params,
    Local,
}
