/*
 * Wraps resource ids, raw strings and format arguments into PluralText or FormattedText values. It
 * also replaces ResolvableString arguments with their resolved text for a Context, and maps a
 * billing JSON object into BillingDetails with optional nested addresses.
 */
package app.core3

import android.content.Context
import models.Address
import models.BillingDetails
import org.json.JSONObject
import texts.FormattedText
import texts.PluralText
import com.stripe.android.core.strings.ResolvableString

object ResourceStrings {
    /**
     * The receiving Int is the first constructor argument. Because formatArgs is a vararg, callers
     * must pass extras by name.
     */
    fun Int.pluralsOf(
        vararg formatArgs: Any,
        extras: List<Any>,
    ): PluralText = PluralText(this, extras, formatArgs.toList())

    fun Int.resourceRef(): PluralText = PluralText(this, emptyList(), emptyList())

    fun String.textOf(): FormattedText = FormattedText(this, emptyList())

    fun formattedText(vararg args: Any): FormattedText = FormattedText("", args.toList())

    /**
     * A null receiver becomes a FormattedText over an empty string with no arguments. A non-null
     * receiver is returned unchanged.
     */
    fun ResolvableString?.orEmpty(): ResolvableString = this ?: "".textOf()

    // Resolves all text elements in 'args' list. Other elements are kept as-is.
    fun resolveArgs(context: Context, args: List<Any?>): Array<Any?> =
        args.map { if (it is ResolvableString) it.resolve(context) else it }.toTypedArray()

    /**
     * A missing or non-object "address" or "verified_address" leaves that field null. Both
     * addresses read the same six keys and pass them to Address by position, so the key order must
     * match the constructor.
     */
    fun parseBillingDetails(jsonObject: JSONObject): BillingDetails =
        BillingDetails(
            address =
                jsonObject.optJSONObject(
                    "address",
                )?.let { obj ->
                    Address(
                        optString(obj, "city"),
                        optString(obj, "country"),
                        optString(obj, "line1"),
                        optString(obj, "line2"),
                        optString(obj, "postal_code"),
                        optString(obj, "state"),
                    )
                },
            email = optString(jsonObject, "email"),
            name = optString(jsonObject, "name"),
            phone = optString(jsonObject, "phone"),
            verifiedAddress =
                jsonObject.optJSONObject(
                    "verified_address",
                )?.let { obj ->
                    Address(
                        optString(obj, "city"),
                        optString(obj, "country"),
                        optString(obj, "line1"),
                        optString(obj, "line2"),
                        optString(obj, "postal_code"),
                        optString(obj, "state"),
                    )
                },
            verifiedEmail = optString(jsonObject, "verified_email"),
            verifiedName = optString(jsonObject, "verified_name"),
            verifiedPhone = optString(jsonObject, "verified_phone"),
        )
}
