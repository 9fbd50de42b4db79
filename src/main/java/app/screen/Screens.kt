/*
 * ScreenComponent turns a destination's "screen" argument into a ViewState, and ScreenViewModel
 * keeps it in one StateFlow alongside a pending ViewEffect. A link click stores an OpenUrl; the UI
 * calls perform with its UriHandler, which marks the effect launched, and then
 * onViewEffectLaunched, which drops the effect only if it was launched, so an effect stored after
 * the launch survives.
 */
package app.screen

import android.os.Bundle
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** What a navigation screen shows. */
sealed class ViewState

class LoadingState(val data: String) : ViewState()

class ErrorState(val data: Throwable) : ViewState()

class ContentState(val content: ScreenContent) : ViewState()

/** Content that has nothing to say beyond its title. */
class EmptyState(val content: ScreenContent) : ViewState()

/** A screen's text: its title, its body and the links that the body offers. */
class ScreenContent(val title: String, val body: String, val links: List<String>)

/** What a screen asks its host to do once; launched once it has been performed. */
sealed class ViewEffect {
    var launched = false
        private set

    fun perform(uriHandler: UriHandler) {
        // Set before sending, so the effect counts as launched even if openUri throws.
        launched = true
        send(uriHandler)
    }

    protected abstract fun send(uriHandler: UriHandler)
}

/** Opens a link. */
class OpenUrl(val url: String) : ViewEffect() {
    override fun send(uriHandler: UriHandler) = uriHandler.openUri(url)
}

/** A screen's state: the effect it still has to send (clickable) and what it shows (effect). */
data class ScreenUiState(val clickable: ViewEffect?, val effect: ViewState?)

/** The screens' contents, by the screen name a destination's arguments give under "screen". */
class ScreenComponent(private val contents: Map<String, ScreenContent>) {
    fun viewStateFor(arguments: Bundle?): ViewState {
        val name = arguments?.getString("screen")
        // A null bundle or an unknown name gives ErrorState instead of throwing; with no bundle
        // the message reads "No screen null".
        val content = contents[name] ?: return ErrorState(NoSuchElementException("No screen $name"))
        // Only a body of length 0 picks EmptyState; a body of spaces counts as content.
        return if (content.body.isEmpty()) EmptyState(content) else ContentState(content)
    }
}

/** A navigation screen's view model: what it shows, and the links it opens. */
class ScreenViewModel(parentComponent: ScreenComponent, arguments: Bundle?) : ViewModel() {
    private val state = MutableStateFlow(ScreenUiState(null, parentComponent.viewStateFor(arguments)))

    val uiState: StateFlow<ScreenUiState> = state

    /**
     * A second click before launch replaces the pending effect, so only the latest URL opens.
     */
    fun handleClickableTextClick(url: String) = state.update { it.copy(clickable = OpenUrl(url)) }

    /** The user confirmed the screen: nothing more is shown. */
    fun handleConfirmModalClick() = state.update { it.copy(effect = null) }

    /** The screen was drawn: an effect that has been launched is done with. */
    fun onViewEffectLaunched() = state.update { if (it.clickable?.launched == true) it.copy(clickable = null) else it }
}
