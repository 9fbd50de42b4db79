/*
 * Holds the current error text in a state flow that starts at null, meaning no error. Each show
 * overwrites it, so collectors see only the latest message.
 */
package messages;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The error a pane shows to the user, if any. */
public final class ErrorNotifier {
    public final MutableStateFlow<String> shown = StateFlowKt.MutableStateFlow(null);

    /** Shows the message (the action and defaults mask are the caller's, unused here). */
    public static void show(ErrorNotifier notifier, String message, Object action, int defaults) {
        notifier.shown.setValue(message);
    }
}
