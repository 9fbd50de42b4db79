/*
 * Forwards themed container settings to Surfaces.surface and maps a country code to known or
 * unknown country info.
 */
package app.core3

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compose.elements.CountryInfo
import app.compose.elements.KnownCountry
import app.compose.elements.UnknownCountry

@Composable
fun themedContainer(modifier: Modifier, shape: Shape = MaterialTheme.shapes.small, color: Long = t0.Y_2.a.current.i(), border: BorderStroke? = null, elevation: Float, content: @Composable () -> Unit) =
    Surfaces.surface(modifier, shape, color, t0.Y_2.b(color), border, elevation, content)

/**
 * Uppercasing before the lookup makes "us" and "US" hit the same entry; on a miss, UnknownCountry
 * keeps the code as it was given.
 */
internal fun resolveCountry(countryCode: String): CountryInfo =
    CountryInfo.countries[countryCode.uppercase()]?.let(::KnownCountry) ?: UnknownCountry(countryCode)
