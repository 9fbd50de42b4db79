/*
 * Each field spec carries the identifier of the value it fills; AddressSpec adds its countries and
 * a flag bit that decides whether the country field shows.
 */
package form

import ids.Identifier

/** The fields a payment method's form may ask for; the field builder picks a spec by position. */
enum class FieldType { AddressLine1, PostalCode, AddressLine2, Address, AddressWithoutCountry, SepaMandate }

/** A field to show in a form; value names it. */
abstract class FieldSpec(val value: Identifier)

class AddressLine1Spec : FieldSpec(Identifier.of("billing_details[address][line1]"))

class PostalCodeSpec : FieldSpec(Identifier.of("billing_details[address][postal_code]"))

class AddressLine2Spec : FieldSpec(Identifier.of("billing_details[address][line2]"))

/** The billing address; defaults 31 (bit 5 clear) hides the country field, 63 shows it. */
class AddressSpec(apiPath: Identifier?, val countries: Set<String>?, defaults: Int) :
    FieldSpec(apiPath ?: Identifier.of("billing_details[address]")) {
    /**
     * Other bits are ignored, so defaults 0 also hides the country.
     */
    val hideCountry = defaults and 32 == 0
}

/** Mandate text from a string resource. */
class MandateTextSpec(val stringResId: Int, value: Identifier) : FieldSpec(value)
