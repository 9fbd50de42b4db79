/*
 * Chooses the form spec to show for a field type, or null to omit the field. Each address branch
 * builds a candidate spec. It keeps the spec when the configuration forces it, or when the spec's
 * value is listed in defaultFields and the configuration does not forbid it. The mandate branch
 * looks only at showCheckboxGroup.
 */
package app.flutter.support

import config.AddressCollectionMode
import config.CollectionMode
import config.FieldConfiguration
import form.AddressLine1Spec
import form.AddressLine2Spec
import form.AddressSpec
import form.FieldSpec
import form.FieldType
import form.MandateTextSpec
import form.PostalCodeSpec
import ids.Identifier
import com.ralvevel.ralvevel_app.R

internal fun buildField(
    field: FieldType,
    defaultFields: List<Any?>,
    showCheckboxGroup: Boolean,
    configuration: FieldConfiguration,
): FieldSpec? = when (field.ordinal) {
    // Branches match on ordinal, so they depend on the declaration order of FieldType. Any other
    // ordinal yields null.
    4 -> {
        AddressSpec(null, null, 31)
            .takeIf {
                // With address Full the spec is kept even if defaultFields is empty. With Never it
                // is dropped even if listed. Other modes follow defaultFields.
                configuration.address == AddressCollectionMode.Full ||
                    (defaultFields.contains(it.value) && configuration.address != AddressCollectionMode.Never)
            }
    }
    0 -> {
        AddressLine1Spec()
            .takeIf {
                configuration.addressLine1 == CollectionMode.Always ||
                    (defaultFields.contains(it.value) && configuration.addressLine1 != CollectionMode.Never)
            }
    }
    1 -> {
        PostalCodeSpec()
            .takeIf {
                configuration.zip == CollectionMode.Always ||
                    (
                        defaultFields.contains(it.value) &&
                            configuration.zip != CollectionMode.Never
                        )
            }
    }
    2 -> {
        AddressLine2Spec()
            .takeIf {
                configuration.addressLine2 == CollectionMode.Always ||
                    (
                        defaultFields.contains(it.value) &&
                            configuration.addressLine2 != CollectionMode.Never
                        )
            }
    }
    3 -> {
        // Same rule as the ordinal 4 branch, with a different third constructor argument.
        AddressSpec(null, null, 63)
            .takeIf {
                configuration.address == AddressCollectionMode.Full ||
                    (defaultFields.contains(it.value) && configuration.address != AddressCollectionMode.Never)
            }
    }
    5 -> {
        // Ignores configuration and defaultFields entirely.
        MandateTextSpec(R.string.stripe_sepa_mandate, Identifier.of("sepa_mandate"))
            .takeIf { showCheckboxGroup }
    }
    else -> null
}
