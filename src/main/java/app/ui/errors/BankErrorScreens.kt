/*
 * Renders the bank-linking error dialogs, mapping each error type and its flags to a title, a body
 * text, one primary action and an optional secondary action. Each screen builds these pieces and
 * passes them to ErrorDialogContent, which gives a long-press haptic once on entry and lays out
 * icon, title and text with the buttons in a footer. Callers own every callback and it runs only
 * when its button is clicked. RetryableErrorContent resolves its buttons and text from two flags,
 * and canRetry wins over canEnterDetailsManually.
 */
package app.ui.errors

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dordevik.internal.BankCountError
import app.dordevik.internal.BankLinkError
import app.dordevik.internal.BankMismatchError
import app.dordevik.internal.NoBankFoundError
import app.dordevik.internal.TimestampedBankError
import com.ralvevel.ralvevel_app.R
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
internal fun BankAccountErrorContent(
    exception: NoBankFoundError,
    onSelectAnotherBank: () -> Unit,
    onEnterDetailsManually: () -> Unit,
) {
    // The single canEnterDetailsManually flag drives both the description text and whether the
    // manual-entry button appears at all, so the text and buttons always agree.
    ErrorDialogContent(
        icon = { ExceptionIcon(exception) },
        title = stringResource(R.string.stripe_no_bank_found_title),
        content = if (exception.canEnterDetailsManually) {
            stringResource(R.string.stripe_no_bank_found_description_enter_details)
        } else {
            stringResource(R.string.stripe_no_bank_found_description)
        },
        primaryAction = stringResource(R.string.stripe_error_cta_select_another_bank) to onSelectAnotherBank,
        secondaryAction = if (exception.canEnterDetailsManually) {
            stringResource(R.string.stripe_try_again_or_enter_manually_button_enter_details_manually) to
                onEnterDetailsManually
        } else {
            null
        }
    )
}

@Composable
internal fun SelectAnotherBankContent(
    onSelectAnotherBank: () -> Unit,
) {
    ErrorDialogContent(
        icon = { ErrorIcon() },
        title = stringResource(R.string.stripe_error_title),
        content = stringResource(R.string.stripe_error_default_description),
        primaryAction = stringResource(R.string.stripe_error_cta_select_another_bank) to onSelectAnotherBank
    )
}

/**
 * With the default isDefaultMessage = false the button reads as the manage-account label; passing
 * true swaps only the label to the manual-entry text, and both cases call onCtaClick.
 */
@Composable
internal fun CtaErrorContent(
    isDefaultMessage: Boolean = false,
    onCtaClick: () -> Unit,
) {
    ErrorDialogContent(
        icon = { ErrorIcon() },
        title = stringResource(R.string.stripe_error_title),
        content = stringResource(R.string.cta_generic_error_description),
        primaryAction = stringResource(
            if (isDefaultMessage) {
                R.string.stripe_try_again_or_enter_manually_button_enter_details_manually
            } else {
                R.string.cta_generic_error_manage_account_button
            }
        ) to onCtaClick
    )
}

@Composable
internal fun TimestampedErrorContent(
    exception: TimestampedBankError,
    onSelectAnotherBank: () -> Unit,
    onEnterDetailsManually: () -> Unit,
) {
    // Built from the current language alone, so any region part is dropped; with no remember keys
    // it stays fixed for as long as this composable stays in composition.
    val locale = remember { Locale(androidx.compose.ui.text.intl.Locale.current.language) }

    // Keyed on the timestamp, so the formatter reruns only when the error carries a new time; the
    // pattern yields two-digit day and month, a four-digit year and a 24-hour hours:minutes time.
    val formattedTimestamp = remember(exception.timestamp) {
        SimpleDateFormat("dd/MM/yyyy HH:mm", locale).format(exception.timestamp)
    }

    ErrorDialogContent(
        icon = { ExceptionIcon(exception) },
        title = stringResource(R.string.stripe_error_maintenance_title, exception.institution.name),
        content = stringResource(R.string.stripe_error_dialog_maintenance_content, formattedTimestamp),
        primaryAction = stringResource(R.string.stripe_error_cta_select_another_bank) to onSelectAnotherBank,
        secondaryAction = if (exception.canEnterDetailsManually) {
            stringResource(R.string.stripe_try_again_or_enter_manually_button_enter_details_manually) to
                onEnterDetailsManually
        } else {
            null
        }
    )
}

@Composable
internal fun BankMismatchErrorContent(
    exception: BankMismatchError,
    onSelectAnotherBank: () -> Unit,
    onEnterDetailsManually: () -> Unit,
) {
    ErrorDialogContent(
        icon = { ExceptionIcon(exception) },
        title = stringResource(R.string.stripe_error_bank_mismatch_title, exception.institution.name),
        content = stringResource(R.string.stripe_error_default_description),
        primaryAction = stringResource(R.string.stripe_error_cta_select_another_bank) to onSelectAnotherBank,
        secondaryAction = if (exception.canEnterDetailsManually) {
            stringResource(R.string.stripe_try_again_or_enter_manually_button_enter_details_manually) to
                onEnterDetailsManually
        } else {
            null
        }
    )
}


@Suppress("DestructuringDeclarationWithTooManyEntries")
@Composable
internal fun RetryableErrorContent(
    exception: BankLinkError,
    onSelectAnotherBank: () -> Unit,
    onEnterDetailsManually: () -> Unit,
    onTryAgain: () -> Unit,
) {
    // The pairs hold a string resource id and a callback, and text is resolved later through
    // stringResource. The remember is keyed only on the two flags, so the lambdas captured here
    // are replaced only when a flag changes. Example: canRetry = false and canEnterDetailsManually
    // = true gives enter-manually as primary and select-another-bank as secondary.
    val (primaryAction, secondaryAction) = remember(exception.canEnterDetailsManually, exception.canRetry) {
        when {
            exception.canRetry ->
                (R.string.stripe_try_again_or_enter_details_manually_button_try_again to onTryAgain) to
                    (R.string.stripe_error_cta_select_another_bank to onSelectAnotherBank)

            exception.canEnterDetailsManually ->
                (R.string.stripe_try_again_or_enter_manually_button_enter_details_manually to onEnterDetailsManually) to
                    (R.string.stripe_error_cta_select_another_bank to onSelectAnotherBank)

            else -> (R.string.stripe_error_cta_select_another_bank to onSelectAnotherBank) to null
        }
    }

    // Uses the same order of checks as the buttons above, so the body text always matches the
    // chosen buttons; with both flags false the text asks for another bank and only one button
    // shows.
    val resId = remember(exception.canEnterDetailsManually, exception.canRetry) {
        when {
            exception.canRetry -> R.string.stripe_unable_to_link_try_again
            exception.canEnterDetailsManually -> R.string.stripe_unable_to_link_try_again_or_enter_details
            else -> R.string.stripe_unable_to_link_select_another_bank
        }
    }

    ErrorDialogContent(
        icon = { ExceptionIcon(exception) },
        title = stringResource(R.string.stripe_unable_to_link_title, exception.institution.name),
        content = stringResource(resId),
        primaryAction = stringResource(primaryAction.first) to primaryAction.second,
        secondaryAction = if (secondaryAction != null) {
            stringResource(secondaryAction.first) to secondaryAction.second
        } else {
            null
        }
    )
}

@Composable
internal fun BankCountErrorContent(
    exception: BankCountError,
    onSelectAnotherBank: () -> Unit,
) {
    // The count is passed twice: once to pick the plural form, for example the singular quantity
    // when numberOfAccounts is 1, and once as a string format argument alongside the institution
    // name and closing timestamp.
    ErrorDialogContent(
        icon = { ExceptionIcon(exception) },
        title = stringResource(R.string.stripe_error_account_count_title),
        content = pluralStringResource(
            R.plurals.stripe_through_bank_too_long_subtitle,
            exception.numberOfAccounts,
            exception.numberOfAccounts.toString(),
            exception.institution.name,
            exception.closedAtTimestamp
        ),
        primaryAction = stringResource(R.string.stripe_error_cta_select_another_bank) to onSelectAnotherBank,
        secondaryAction = null
    )
}

@Composable
internal fun ErrorDialogContent(
    icon: @Composable () -> Unit,
    title: String,
    content: String,
    primaryAction: Pair<String, () -> Unit>,
    secondaryAction: Pair<String, () -> Unit>? = null,
) {
    val view = LocalView.current
    // Keyed on Unit, so the vibration fires once when the dialog enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
    RetryableDialogLayout(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        footer = {
            Column {
                // The primary action always renders, while the secondary renders below it only
                // when non-null; both buttons are always enabled here.
                TextActionButton(
                    modifier = Modifier,
                    enabled = true,
                    label = primaryAction.first,
                    onClick = primaryAction.second
                )
                if (secondaryAction != null) {
                    TextActionButton(
                        modifier = Modifier,
                        enabled = true,
                        label = secondaryAction.first,
                        onClick = secondaryAction.second
                    )
                }
            }
        },
        body = {
            item { icon() }
            item { Text(text = title) }
            item { Text(text = content) }
        }
    )
}
