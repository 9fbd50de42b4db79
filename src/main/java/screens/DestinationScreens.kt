/*
 * Compose screens for the flow's destinations, each built on Titled, which puts a large title
 * above its content in a ScreenLayout. Entry screens show their route as text, and sample screens
 * show one Material 3 control under their name. PaneContent titles a pane by its value. JvmName
 * fixes the class name Java sees, so the screen classes can call these functions with the Composer
 * and changed flags the Compose compiler adds.
 */
@file:JvmName("DestinationScreens")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(ExperimentalMaterial3Api::class)

package screens

import V3.j_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.errors.LoadingPlaceholders
import app.ui.errors.ScreenLayout
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** A screen of the flow: its title, then what it holds. */
@Composable
internal fun Titled(title: String, content: @Composable () -> Unit = {}) {
    ScreenLayout {
        Text(title, style = MaterialTheme.typography.titleLarge)
        // content defaults to empty, so HeaderContent and SummaryContent show only the title.
        content()
    }
}

/** A destination's screen, titled, naming the route it was opened on. */
@Composable
fun EntryContent(title: String, entry: j_2) {
    // A null route shows as empty text instead of failing.
    Titled(title) { Text(entry.b.route.orEmpty()) }
}

@Composable
fun ScaffoldContent(entry: j_2) {
    Scaffold(topBar = { Text("Scaffold") }) { Box(Modifier) { Text(entry.b.route.orEmpty()) } }
}

@Composable
fun ToolbarContent(entry: j_2) {
    Column { TopAppBar(title = { Text("Toolbar") }); Text(entry.b.route.orEmpty()) }
}

@Composable
fun SpinnerContent(entry: j_2) {
    Titled("Spinner") { Text(entry.b.route.orEmpty()); LoadingPlaceholders.showLoadingIndicator() }
}

@Composable
fun DialogContent() = Titled("Dialog") { Card { Text("Dialog") } }

/**
 * Box draws later children on top, so the elevated Surface lies over the titled screen.
 */
@Composable
fun OverlayContent() = Box { Titled("Overlay"); Surface(Modifier.fillMaxWidth(), tonalElevation = 8.dp) { Text("Overlay") } }

@Composable
fun HeaderContent() = Titled("Header")

@Composable
fun FooterContent() = Column { Titled("Footer"); Text("Footer", style = MaterialTheme.typography.labelSmall) }

@Composable
fun BannerContent() = Titled("Banner") { Surface(color = MaterialTheme.colorScheme.secondaryContainer) { Text("Banner") } }

@Composable
fun CardContent() = Titled("Card") { Card { Text("Card") } }

@Composable
fun DividerContent() = Titled("Divider") { HorizontalDivider() }

@Composable
fun ChipContent() = Titled("Chip") { AssistChip(onClick = {}, label = { Text("Chip") }) }

@Composable
fun SummaryContent() = Titled("Summary")

/**
 * With onCheckedChange null and checked fixed at false, the control only shows its state and never
 * toggles.
 */
@Composable
fun CheckboxContent() = Titled("Checkbox") { Checkbox(checked = false, onCheckedChange = null) }

/**
 * Like the checkbox, the switch stays off and does not respond to taps.
 */
@Composable
fun SwitcherContent() = Titled("Switcher") { Switch(checked = false, onCheckedChange = null) }

/**
 * With no progress value, the indicator is indeterminate and keeps animating.
 */
@Composable
fun ProgressContent() = Titled("Progress") { LinearProgressIndicator() }

@Composable
fun BadgeContent() = Titled("Badge") { Badge { Text("Badge") } }

/** A pane's screen, titled with the pane; shown in a card when it is opened as a modal. */
@Composable
fun PaneContent(pane: Pane, modal: Boolean) {
    // Only the modal case gets a Card around it; both cases use the pane's value as the title.
    if (modal) Card { Titled(pane.value) } else Titled(pane.value)
}
