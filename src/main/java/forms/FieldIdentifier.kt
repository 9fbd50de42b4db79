/*
 * Names form fields by their param path; the defaults make a plain path a params field that is not
 * ignored.
 */
package forms

/** A form field: the path of its value in the params (e.g. "card[number]"), where it goes, and whether params leave it out. */
data class FieldIdentifier(
    val paramPath: String,
    val destination: FieldDestination = FieldDestination.Params,
    val ignored: Boolean = false,
) {
    /**
     * Shared constants, each built once, all with the default destination and none ignored.
     */
    companion object {
        val Name = FieldIdentifier("billing_details[name]")
        val Email = FieldIdentifier("billing_details[email]")
        val Phone = FieldIdentifier("billing_details[phone]")
        val Line1 = FieldIdentifier("billing_details[address][line1]")
        val Line2 = FieldIdentifier("billing_details[address][line2]")
        val City = FieldIdentifier("billing_details[address][city]")
        val State = FieldIdentifier("billing_details[address][state]")
        val Country = FieldIdentifier("billing_details[address][country]")
        val PostalCode = FieldIdentifier("billing_details[address][postal_code]")
        val MandateCheckbox = FieldIdentifier("mandate")
        val SaveCheckbox = FieldIdentifier("save_for_future_use")
    }
}
