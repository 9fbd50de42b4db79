/*
 * Every part is nullable but has no default, so kotlinx.serialization requires each key to be
 * present.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val city: String?,
    val country: String?,
    val line1: String?,
    val line2: String?,
    val postalCode: String?,
    val state: String?,
)
