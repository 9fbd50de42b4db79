/*
 * Acts as a three-argument function object that renders one screen, chosen by a fixed index,
 * through a Composer. Five indexes pass the entry and masked flags on to their screen. Three call
 * PaneScreen with a fixed pane, a boolean and a constant. The rest pass a literal 0 and the
 * Composer. The companion keeps one shared instance for each index from 0 to 20, and every call
 * returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dordevik.internal

import V3.j_2
import androidx.compose.runtime.Composer
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import panes.BannerScreen
import panes.CheckboxScreen
import panes.PaneScreen
import screens.CardScreen
import screens.DividerScreen
import screens.ProgressScreen
import screens.SheetScreen
import screens.SpinnerScreen
import screens.SummaryScreen
import ui.BadgeScreen
import ui.ChipScreen
import ui.DialogScreen
import ui.FooterScreen
import ui.HeaderScreen
import ui.IndexScreen
import ui.OverlayScreen
import ui.ScaffoldScreen
import ui.SwitcherScreen
import ui.ToolbarScreen

/**
 * The index is fixed at construction and is the object's only state, so one instance per screen
 * can be reused for every call.
 */
class ScreenLambda(
    private val index: kotlin.Int,
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any {
        // All three casts run before the switch, so every index needs p0 as j_2, p1 as Composer and p2
        // as a Number, even where only c is used. A null or wrongly typed argument throws.
        val entry = p0 as j_2
        val c = p1 as Composer
        // Only bits 1 to 3 of flags reach a screen, through flags and 14. For example, flags 31
        // gives 14 and flags 7 gives 6.
        val flags = (p2 as Number).toInt()

        when (index) {
            0 -> {
                // Indexes 0, 1, 7, 8 and 9 are the only ones that pass entry and the masked flags
                // on to their screen.
                IndexScreen.content(entry, c, flags and 14)
                return Unit
            }
            1 -> {
                ScaffoldScreen.content(entry, c, flags and 14)
                return Unit
            }
            2 -> {
                // Screens called with a literal 0 ignore the caller's flags, and entry is cast but
                // not passed on.
                DialogScreen.content(0, c)
                return Unit
            }
            3 -> {
                OverlayScreen.content(0, c)
                return Unit
            }
            4 -> {
                HeaderScreen.content(0, c)
                return Unit
            }
            5 -> {
                FooterScreen.content(0, c)
                return Unit
            }
            6 -> {
                BannerScreen.content(0, c)
                return Unit
            }
            7 -> {
                SpinnerScreen.content(entry, c, flags and 14)
                return Unit
            }
            8 -> {
                ToolbarScreen.content(entry, c, flags and 14)
                return Unit
            }
            9 -> {
                SheetScreen.content(entry, c, flags and 14)
                return Unit
            }
            10 -> {
                CardScreen.content(0, c)
                return Unit
            }
            11 -> {
                DividerScreen.content(0, c)
                return Unit
            }
            12 -> {
                // Indexes 12, 14 and 15 all call PaneScreen with the constant 54, whatever flags
                // were passed in. Only the pane and the boolean differ between them.
                PaneScreen.content(Pane.BANK_AUTH_REPAIR, false, c, 54)
                return Unit
            }
            13 -> {
                ChipScreen.content(0, c)
                return Unit
            }
            14 -> {
                // Indexes 14 and 15 show the same pane and differ only in the boolean, which is
                // true here and false in the next branch.
                PaneScreen.content(Pane.PARTNER_AUTH, true, c, 54)
                return Unit
            }
            15 -> {
                PaneScreen.content(Pane.PARTNER_AUTH, false, c, 54)
                return Unit
            }
            16 -> {
                SummaryScreen.content(0, c)
                return Unit
            }
            17 -> {
                CheckboxScreen.content(0, c)
                return Unit
            }
            18 -> {
                SwitcherScreen.content(0, c)
                return Unit
            }
            19 -> {
                ProgressScreen.content(0, c)
                return Unit
            }
            else -> {
                // Index 20 has no branch of its own and arrives here. So does any other value
                // outside 0 to 19, including negatives.
                BadgeScreen.content(0, c)
                return Unit
            }
        }
    }

    /**
     * Each named instance wraps one index. Because the names are mapped to indexes by hand, they
     * must stay in step with the branches above.
     */
    companion object {
        val Index: ScreenLambda = ScreenLambda(0)

        val Scaffold: ScreenLambda = ScreenLambda(1)

        val Dialog: ScreenLambda = ScreenLambda(2)

        val Overlay: ScreenLambda = ScreenLambda(3)

        val Header: ScreenLambda = ScreenLambda(4)

        val Footer: ScreenLambda = ScreenLambda(5)

        val Banner: ScreenLambda = ScreenLambda(6)

        val Spinner: ScreenLambda = ScreenLambda(7)

        val Toolbar: ScreenLambda = ScreenLambda(8)

        val Sheet: ScreenLambda = ScreenLambda(9)

        val Card: ScreenLambda = ScreenLambda(10)

        val Divider: ScreenLambda = ScreenLambda(11)

        val BankAuthRepairPane: ScreenLambda = ScreenLambda(12)

        val Chip: ScreenLambda = ScreenLambda(13)

        val PartnerAuthShown: ScreenLambda = ScreenLambda(14)

        val PartnerAuthHidden: ScreenLambda = ScreenLambda(15)

        val Summary: ScreenLambda = ScreenLambda(16)

        val Checkbox: ScreenLambda = ScreenLambda(17)

        val Switcher: ScreenLambda = ScreenLambda(18)

        val Progress: ScreenLambda = ScreenLambda(19)

        /**
         * This instance relies on the else branch, so adding a case for 20 would change what it
         * renders.
         */
        val Badge: ScreenLambda = ScreenLambda(20)
    }
}
