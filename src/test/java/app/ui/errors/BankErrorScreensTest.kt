/*
 * Renders each bank error screen in its own ComposeHost, passing lambdas that record a name when
 * they are called. Each test then checks the shown texts and that every button reaches its own
 * callback. Flags on the error objects decide which message and buttons appear, and the tests walk
 * through those combinations.
 */
package app.ui.errors

import android.view.HapticFeedbackConstants
import app.dordevik.internal.BankCountError
import app.dordevik.internal.BankLinkError
import app.dordevik.internal.BankMismatchError
import app.dordevik.internal.Institution
import app.dordevik.internal.NoBankFoundError
import app.dordevik.internal.TimestampedBankError
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BankErrorScreensTest {
    private val bank = Institution("First Bank")
    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private val clicks = mutableListOf<String>()
    /**
     * A click appends this name, so the list shows which callbacks fired and in what order.
     */
    private fun on(name: String): () -> Unit = { clicks += name }

    @Test
    fun noBankFoundOffersAnotherBankAndManualEntry() {
        val host = ComposeHost { BankAccountErrorContent(NoBankFoundError(true), on("another"), on("manual")) }
        assertTrue(host.texts().containsAll(listOf("We couldn't find your bank",
            "Select another bank, or enter your bank details manually.", "Enter bank details manually")))
        // Showing the screen performs a long-press haptic on the Compose view.
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(host.composeView).lastHapticFeedbackPerformed())
        host.click("Select another bank")
        host.click("Enter bank details manually")
        assertEquals(listOf("another", "manual"), clicks)
    }

    @Test
    fun noBankFoundWithoutManualEntryShowsOneButton() {
        // With false, the message asks only for another bank and the manual-entry button is
        // absent.
        val host = ComposeHost { BankAccountErrorContent(NoBankFoundError(false), on("another"), on("manual")) }
        assertTrue("Select another bank to continue." in host.texts())
        assertFalse("Enter bank details manually" in host.texts())
    }

    @Test
    fun maintenanceShowsTheBankAndTheEndTimeAsDayMonthYear() {
        // Calendar months count from zero, yet the text shows the month as its usual number. The
        // date is written day first with two digits per field and a 24-hour time. Seconds keep
        // whatever getInstance set and do not appear.
        val end = Calendar.getInstance().apply { set(2030, Calendar.MARCH, 4, 17, 5) }.time
        val host = ComposeHost { TimestampedErrorContent(TimestampedBankError(bank, end, false), on("another"), on("manual")) }
        assertTrue("First Bank is undergoing maintenance" in host.texts())
        assertTrue("Maintenance is scheduled to end at 04/03/2030 17:05." in host.texts())
        host.click("Select another bank")
        assertEquals(listOf("another"), clicks)
    }

    @Test
    fun bankMismatchNamesTheBank() {
        val host = ComposeHost { BankMismatchErrorContent(BankMismatchError(bank, true), on("another"), on("manual")) }
        assertTrue("This account is not at First Bank" in host.texts())
        host.click("Enter bank details manually")
        assertEquals(listOf("manual"), clicks)
    }

    @Test
    fun retryableFailurePrefersRetryThenManualEntryThenAnotherBank() {
        // Each call builds a new activity and composition, while clicks keeps collecting across
        // all three.
        fun show(canManual: Boolean, canRetry: Boolean) = ComposeHost {
            RetryableErrorContent(BankLinkError(bank, canManual, canRetry), on("another"), on("manual"), on("retry"))
        }
        // With retry allowed the screen offers only Try again, even though manual entry is also
        // allowed.
        val retry = show(canManual = true, canRetry = true)
        assertTrue(retry.texts().containsAll(listOf("Accounts at First Bank could not be linked", "Please try again.")))
        assertFalse("Enter bank details manually" in retry.texts())
        retry.click("Try again")
        // Without retry, the message mentions manual entry and that button appears.
        val manual = show(canManual = true, canRetry = false)
        assertTrue("Please try again, or enter your bank details manually." in manual.texts())
        manual.click("Enter bank details manually")
        // With neither flag, only Select another bank is left.
        val another = show(canManual = false, canRetry = false)
        assertTrue("Please select another bank." in another.texts())
        another.click("Select another bank")
        assertEquals(listOf("retry", "manual", "another"), clicks)
    }

    @Test
    fun tooManyAccountsCountsThemInThePlural() {
        // The count and the final number both appear in the message exactly as given.
        val host = ComposeHost { BankCountErrorContent(BankCountError(bank, 12, 1700L), on("another")) }
        assertTrue(host.texts().containsAll(listOf("Too many accounts",
            "12 accounts at First Bank took too long to link (stopped at 1700).")))
        host.click("Select another bank")
        assertEquals(listOf("another"), clicks)
    }

    @Test
    fun genericErrorCallsItsCallToAction() {
        val host = ComposeHost { CtaErrorContent(onCtaClick = on("cta")) }
        assertTrue(host.texts().containsAll(listOf("Something went wrong", "We couldn't complete this request.")))
        host.click("Manage account")
        // isDefaultMessage turns the call-to-action button into the manual-entry label, and that
        // button still calls onCtaClick.
        val manual = ComposeHost { CtaErrorContent(isDefaultMessage = true, onCtaClick = on("default")) }
        manual.click("Enter bank details manually")
        val another = ComposeHost { SelectAnotherBankContent(on("another")) }
        assertTrue("Your account can't be linked at this time. Please try again later." in another.texts())
        another.click("Select another bank")
        assertEquals(listOf("cta", "default", "another"), clicks)
    }
}
