/*
 * Looks up form arguments and field lists by payment method type code. Only the exact code "card"
 * has fields: card[number], card[exp_month], card[exp_year] and card[cvc], then Name and
 * PostalCode, six in all. "Card" or any other code gets none.
 */
package elements

import forms.FieldIdentifier
import forms.FormArguments

/** The forms of the payment method types: what each is built for and its fields. */
class ElementsRepository {
    fun formArguments(code: String) = FormArguments(code)

    /** The fields of a type's form; a type with no form of its own has none. */
    fun formElements(code: String): List<FieldIdentifier> =
        if (code != "card") emptyList()
        else listOf("number", "exp_month", "exp_year", "cvc").map { FieldIdentifier("card[$it]") } +
            FieldIdentifier.Name + FieldIdentifier.PostalCode
}
