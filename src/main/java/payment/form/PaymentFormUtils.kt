/*
 * Composables here can pin the font scale to 1 around their content, and getMainHandler lazily
 * creates one shared main-thread Handler. buildCreateParams keeps only the field values bound for
 * Params and nests them into a map by splitting each paramPath into segments for putNestedValue.
 * It also gathers the name, contact and address fields into a BillingContact, then passes both,
 * with the code and mandate flag, to PaymentMethodCreateParams.
 */
package payment.form

import android.os.Handler
import android.os.Looper
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import formvalues.FormFieldValue
import forms.FieldDestination
import forms.FieldIdentifier
import java.util.Locale
import models.Address
import models.BillingContact
import models.CreateParamsOption
import models.PaymentMethodCreateParams
import threads.HandlerFactory

/**
 * Set lazily by getMainHandler; Volatile so a handler written under the lock is seen by threads
 * taking the unlocked fast path.
 */
@Volatile
private var mainHandler: Handler? = null

private val mainHandlerLock = Any()

/** When [visible] is set, [content] is shown with the font scale pinned to 1. */
@Composable
fun AnimatedVisibilityBlock(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    if (visible) {
        // The current pixel density is kept and only the font scale is replaced, so text ignores
        // the user's font scaling while dp sizes stay unchanged.
        val density = LocalDensity.current.density
        CompositionLocalProvider(LocalDensity provides Density(density, 1.0f)) {
            content()
        }
    } else {
        content()
    }
}

@Composable
fun MessageText(
    text: String,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    enabled: Boolean = false
) {
    AnimatedVisibilityBlock(
        visible = enabled,
    ) {
        Text(text = text, modifier = modifier)
    }
}

/**
 * Walks one key per call and creates maps as needed, e.g. value "x" with keys [a, b] on an empty
 * map gives {a={b=x}}; an existing non-map value at an inner key is replaced by a new map, and an
 * empty key list does nothing.
 */
fun putNestedValue(
    value: String?,
    targetMap: MutableMap<String, Any?>,
    keys: List<String>
) {
    if (keys.isEmpty()) return

    val key = keys[0]

    if (keys.size == 1) {
        targetMap[key] = value
    } else {
        val nextMap = (targetMap[key] as? MutableMap<String, Any?>) ?: run {
            val newMap = mutableMapOf<String, Any?>()
            targetMap[key] = newMap
            newMap
        }
        putNestedValue(value, nextMap, keys.subList(1, keys.size))
    }
}


fun getMainHandler(): Handler? {
    if (mainHandler != null) {
        return mainHandler
    }
    synchronized(mainHandlerLock) {
        // Checking again inside the lock stops two threads that both saw null from each creating a
        // handler.
        if (mainHandler == null) {
            mainHandler = HandlerFactory.create(Looper.getMainLooper())
        }
        return mainHandler
    }
}

fun buildCreateParams(
    fieldValuePairs: Map<FieldIdentifier, FormFieldValue>,
    code: String,
    requiresMandate: Boolean,
    billingDetails: CreateParamsOption?
): PaymentMethodCreateParams {

    // Only fields whose destination is Params feed both the params map and the billing contact;
    // the mandate and save checkboxes are dropped next.
    val cardMap = fieldValuePairs.entries
        .filter { it.key.destination == FieldDestination.Params }
        .associate { it.key to it.value }
    val allButNamesateCheckBox = cardMap.filterKeys {
        it != FieldIdentifier.MandateCheckbox && it != FieldIdentifier.SaveCheckbox
    }
    val paramsMap = mutableMapOf<String, Any?>()

    // If two fields share a paramPath, mapKeys keeps the later one.
    val allEntries = allButNamesateCheckBox.filterKeys { !it.ignored }
        .mapValues { it.value.value }
        .mapKeys { it.key.paramPath }
    // type is written first, so a field whose path is just type would overwrite code.
    putNestedValue(code, paramsMap, listOf("type"))
    // findAll can yield empty matches, which are dropped before the segments become a path.
    allEntries.entries.forEach {
        // break apart keys like [object][sub_object] into their path segments
        val path = Regex("[*([A-Za-z_0-9]+)]*").findAll(it.key)
            .flatMap { match -> match.groupValues }
            .filterNot { segment -> segment.isEmpty() }
            .toList()
        putNestedValue(it.value, paramsMap, path)
    }
    // Only top-level null values are dropped; nulls nested inside sub-maps stay.
    val sanitizedParams = paramsMap.filter { it.value != null }
    val params = sanitizedParams.toMap()

    val name = allButNamesateCheckBox[FieldIdentifier.Name]?.value
    val email = allButNamesateCheckBox[FieldIdentifier.Email]?.value
    val phone = allButNamesateCheckBox[FieldIdentifier.Phone]?.value
    val line1 = allButNamesateCheckBox[FieldIdentifier.Line1]?.value
    val line2 = allButNamesateCheckBox[FieldIdentifier.Line2]?.value
    val city = allButNamesateCheckBox[FieldIdentifier.City]?.value
    val state = allButNamesateCheckBox[FieldIdentifier.State]?.value
    // Locale.ROOT keeps the upper-casing independent of the device locale.
    val country = allButNamesateCheckBox[FieldIdentifier.Country]?.value?.uppercase(Locale.ROOT)
    val postalCode = allButNamesateCheckBox[FieldIdentifier.PostalCode]?.value
    // The contact is null only when all nine values are null; any single present value keeps the
    // whole contact.
    val billingContact = BillingContact(
        Address(city, country, line1, line2, postalCode, state),
        email,
        name,
        phone
    ).takeUnless {
        city == null &&
                country == null &&
                line1 == null &&
                line2 == null &&
                postalCode == null &&
                state == null &&
                email == null &&
                name == null &&
                phone == null
    }
    // the trailing number selects which constructor parameters keep their defaults
    return PaymentMethodCreateParams(
        code,
        requiresMandate,
        billingContact,
        billingDetails,
        setOf("PaymentSheet"),
        params,
        163836
    )
}
