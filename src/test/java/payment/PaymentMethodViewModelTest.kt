/*
 * Robolectric tests for PaymentMethodViewModel against a local payment API server. Each view model
 * gets a session amount, error info that holds the client secret, and a callback that records
 * dismissal errors. The card params come from buildCreateParams, the same way submitted form
 * values would. One test declines and then pays the same intent, checking the state after each
 * try; the other closes the server to force a failure and checks the message and the log.
 */
package payment

import account.LinkAccountManager
import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.stripe.android.ui.core.Amount
import confirmation.PaymentLauncher
import elements.ElementsRepository
import errorinfo.ErrorInfo
import formvalues.FormFieldValue
import forms.FieldIdentifier
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import payment.form.buildCreateParams
import paymentapi.PaymentApiServer
import primarybutton.PrimaryButtonState
import repository.ApiRepository
import session.ApiErrorResult
import session.SessionState
import session.WrappedError

@RunWith(RobolectricTestRunner::class)
class PaymentMethodViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets a new server, and it is closed after every test.
     */
    private val server = PaymentApiServer()
    private val repository = ApiRepository(context, "pk_test_1", server.url(), server.analyticsUrl())
    /**
     * This collects every error passed to the dismissal callback, in order.
     */
    private val dismissed = mutableListOf<WrappedError>()

    @After
    fun stop() = server.close()

    private fun viewModel(secret: String) = PaymentMethodViewModel(
        SessionState(Amount(1500, "eur")), ErrorInfo(repository, secret), LinkAccountManager(repository),
        PaymentLauncher(), Logger(), ElementsRepository(), dismissed::add,
    )

    /**
     * The bracketed card ids make the builder nest these fields under card, and the name field
     * goes to billing details.
     */
    private val card = buildCreateParams(
        mapOf("number" to "4242424242424242", "exp_month" to "12", "exp_year" to "2034", "cvc" to "123")
            .map { (field, value) -> FieldIdentifier("card[$field]") to FormFieldValue(value) }.toMap() +
            (FieldIdentifier.Name to FormFieldValue("Ada")),
        "card", false, null,
    )

    @Test
    fun cardFormValuesPayThroughTheApiAndTheStateShowsTheOutcome() {
        val secret = server.create("payment_intent", mapOf("amount" to 1500, "currency" to "eur"))["client_secret"] as String
        val viewModel = viewModel(secret)
        // Before any payment attempt the button is disabled, and its label shows the amount: 1500
        // minor units in euro reads as €15.00.
        assertEquals(PrimaryButtonState.Disabled, viewModel.stateFlow.value.primaryButtonState)
        assertEquals("Pay €15.00", viewModel.stateFlow.value.primaryButtonLabel.resolve(context))

        runBlocking { viewModel.createCardDetailsContinuation(card) }
        // The server declines until it is marked paid, so the first try shows the decline and
        // re-enables the button without dismissing.
        assertEquals("Your card was declined.", viewModel.stateFlow.value.errorMessage?.resolve(context))
        assertEquals(PrimaryButtonState.Enabled, viewModel.stateFlow.value.primaryButtonState)
        assertEquals(emptyList<WrappedError>(), dismissed)

        server.setPaid(true)
        runBlocking { viewModel.createCardDetailsContinuation(card) }
        // After the successful payment, the view model dismisses exactly once with a wrapped
        // result that holds no error.
        assertEquals(listOf(WrappedError(ApiErrorResult(null))), dismissed)
        assertEquals(PrimaryButtonState.Enabled, viewModel.stateFlow.value.primaryButtonState)
    }

    @Test
    fun aFailedCreationIsShownAndLogged() {
        val viewModel = viewModel("pi_1_secret_1")
        // Closing the server before the call makes the creation request fail.
        server.close()
        runBlocking { viewModel.createCardDetailsContinuation(card) }
        assertEquals("Something went wrong", viewModel.stateFlow.value.errorMessage?.resolve(context))
        assertEquals(PrimaryButtonState.Enabled, viewModel.stateFlow.value.primaryButtonState)
        // The failure is logged under this tag, and the test checks the most recent entry.
        assertEquals("PaymentMethodViewModel: Failed to create card payment details",
            ShadowLog.getLogsForTag("StripeSdk").last().msg)
        assertNull(dismissed.firstOrNull())
    }
}
