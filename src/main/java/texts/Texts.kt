/*
 * Deferred strings that need a Context to become text; both resolve their args with resolveArgs
 * before formatting. PluralText picks getQuantityString or getString from the resource's type
 * name, then applies each TransformOperation in extras to the result, in list order.
 */
package texts

import android.content.Context
import app.core3.ResourceStrings.resolveArgs
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.core.strings.transformations.TransformOperation

/**
 * The string or plurals resource id, formatted with args (a plurals takes its quantity from the first
 * number among them), then changed by the transformations among extras.
 */
class PluralText(val id: Int, val extras: List<Any>, val args: List<Any>) : ResolvableString {
    override fun resolve(context: Context): String {
        val resolved = resolveArgs(context, args)
        val resources = context.resources
        val text = if (resources.getResourceTypeName(id) == "plurals") {
            // With no Number among the args, the quantity is 0; args resolving to ("x", 3.7) give
            // 3, because toInt truncates.
            resources.getQuantityString(id, (resolved.firstOrNull { it is Number } as Number? ?: 0).toInt(), *resolved)
        } else {
            resources.getString(id, *resolved)
        }
        return extras.filterIsInstance<TransformOperation>().fold(text) { value, operation -> operation.transform(value) }
    }
}

/** A fixed text, formatted with args. */
class FormattedText(val value: String, val args: List<Any>) : ResolvableString {
    override fun resolve(context: Context): String = value.format(*resolveArgs(context, args))
}
