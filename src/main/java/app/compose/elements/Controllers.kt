/*
 * Holds the state of segmented rows and of a mandate checkbox, plus a country lookup.
 * MandateController exposes its flows read-only and sets checked and error together, so the error
 * appears on every uncheck and clears on every check. The label and the error message resolve
 * string resources inside composition.
 */
package app.compose.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.ralvevel.ralvevel_app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/** A segmented row's segments, in order. */
class SegmentController(val segments: List<Segment>)

/** A segment of a segmented row: its label, and what tapping it does. */
class Segment(val identifier: Any, val label: String, val onClick: () -> Unit)

/** How a segmented row draws its segments: their colours and the radius of the row's outer corners. */
class SegmentStyle(val background: Color, val content: Color, val cornerRadius: Dp)

/**
 * A BACS Direct Debit mandate's checkbox: whether it is checked, and the error it shows once it is
 * unchecked again.
 */
class MandateController(private val merchantName: String) {
    private val checkedState = MutableStateFlow(false)
    private val errorState = MutableStateFlow<MandateError?>(null)

    val checked: StateFlow<Boolean> = checkedState
    val error: StateFlow<MandateError?> = errorState

    fun onValueChange(checked: Boolean) {
        checkedState.value = checked
        // A new MandateError is made on each uncheck, so the flow emits again even when an error
        // was already shown, because instances without equals never compare equal.
        errorState.value = if (checked) null else MandateError(R.string.bacs_mandate_required)
    }

    @Composable
    fun label(): String = stringResource(R.string.bacs_mandate_label, merchantName)
}

/** An error of a form element: its message's string resource. */
class MandateError(private val messageId: Int) {
    @Composable
    fun message(): String = stringResource(messageId)
}

/** A country, known by its ISO code or not. */
sealed class CountryInfo {
    companion object {
        /** The known countries by their upper-case ISO code. */
        val countries: Map<String, Locale> = Locale.getISOCountries().associateWith { Locale("", it) }
    }
}

class KnownCountry(val locale: Locale) : CountryInfo()

class UnknownCountry(val code: String) : CountryInfo()
