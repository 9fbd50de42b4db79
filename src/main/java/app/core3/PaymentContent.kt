/*
 * Compose screen for a payment's authentication step. The first text is a payment or setup string,
 * chosen by isConfirmPayment. The second text is the 3DS1 or 3DS2 plural, chosen by is3ds1. Each
 * button calls its callback and ignores what the callback returns.
 */
@file:JvmName("PaymentContent")

package app.core3

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.ralvevel.ralvevel_app.R

/**
 * A payment's authentication: what is being confirmed (a payment, or a payment method being set up), the
 * 3D Secure version and how many attempts were made; its buttons complete or fail it.
 */
@Composable
fun render(isConfirmPayment: Boolean, is3ds1: Boolean, attempts: Int, onPaymentSuccess: () -> Any?, onPaymentFailure: () -> Any?) {
    Column {
        Text(stringResource(if (isConfirmPayment) R.string.payment_content_payment else R.string.payment_content_setup))
        // attempts is both the plural quantity and the format argument, so 3 picks the locale's
        // form for 3 and formats it with 3.
        Text(pluralStringResource(if (is3ds1) R.plurals.payment_content_3ds1 else R.plurals.payment_content_3ds2, attempts, attempts))
        TextButton({ onPaymentSuccess.invoke() }) { Text(stringResource(R.string.payment_content_complete)) }
        TextButton({ onPaymentFailure.invoke() }) { Text(stringResource(R.string.payment_content_fail)) }
    }
}
