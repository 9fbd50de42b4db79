package app.compose.elements;

import P6.T6;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each run is a fresh copy from create holding the same focus manager and states. It checks them
 * once and never loops.
 */
public final class ObserveValidityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusManager focusManager;
    public final androidx.compose.runtime.State firstState;
    public final androidx.compose.runtime.State secondState;

    public ObserveValidityCoroutine(androidx.compose.ui.focus.FocusManager focusManager, androidx.compose.runtime.State firstState, androidx.compose.runtime.State secondState, Continuation completion) {
        super(2, completion);
        this.focusManager = focusManager;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveValidityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ObserveValidityCoroutine(this.focusManager, this.firstState, this.secondState, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P6.c1_2.b(obj);
        // Moves focus once both states are true.
        if ((Boolean) this.firstState.getValue() && (Boolean) this.secondState.getValue()) {
            // If either state is false, nothing happens and the check is not repeated.
            T6.b(this.focusManager, 1);
        }
        return Unit.INSTANCE;
    }
}
