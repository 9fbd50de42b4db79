/*
 * Describes address forms per country. Each country maps to an ordered list of field specs saying
 * which field appears, whether it is required and how its label is named. AddressSchemas holds the
 * countries that have their own layout, and FormSchemas pairs a country code with its fields.
 */
package app.address

/** The fields of an address form. */
enum class AddressField { AddressLine1, AddressLine2, Locality, AdministrativeArea, PostalCode }

/** How a field is named in a country. */
enum class FieldNameType { City, PostTown, Province, State, Zip, Postal }

/**
 * Here isNumeric is true only for the US postal code; nameType picks the label's wording.
 */
data class FieldLabel(val isNumeric: Boolean, val nameType: FieldNameType)

/**
 * The label is null for both address lines, which carry no country-specific name.
 */
data class FieldSpec(val field: AddressField, val required: Boolean, val label: FieldLabel?)

/** A country's address form. */
data class FormSchema(val countryCode: String, val fields: List<FieldSpec?>)

object FormSchemas {
    @JvmStatic
    fun create(countryCode: String, fields: List<FieldSpec?>) = FormSchema(countryCode, fields)
}

class CountrySchema(private vararg val specs: FieldSpec) {
    /**
     * Returns a fresh list on each call, in the order the specs were given.
     */
    fun fields(): List<FieldSpec?> = specs.toList()
}

/** The address forms of the countries that have their own. */
object AddressSchemas {
    private val line1 = FieldSpec(AddressField.AddressLine1, true, null)
    private val line2 = FieldSpec(AddressField.AddressLine2, false, null)

    /**
     * linkedMapOf keeps the countries in insertion order, US then GB; GB has no
     * administrative-area field.
     */
    @JvmField
    val countries: Map<String, CountrySchema> = linkedMapOf(
        "US" to CountrySchema(line1, line2, FieldSpec(AddressField.Locality, true, FieldLabel(false, FieldNameType.City)),
            FieldSpec(AddressField.AdministrativeArea, true, FieldLabel(false, FieldNameType.State)),
            FieldSpec(AddressField.PostalCode, true, FieldLabel(true, FieldNameType.Zip))),
        "GB" to CountrySchema(line1, line2, FieldSpec(AddressField.Locality, true, FieldLabel(false, FieldNameType.PostTown)),
            FieldSpec(AddressField.PostalCode, true, FieldLabel(false, FieldNameType.Postal))),
    )
}
