package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;

/** The coroutine scope of a view model (its viewModelScope), as the renamed blocks take it. */
public final class o0_2 {
    private o0_2() {
    }

    public static df.y_2 j(ViewModel viewModel) {
        CoroutineContext context = ViewModelKt.getViewModelScope(viewModel).getCoroutineContext();
        return () -> context;
    }

    /** The coroutine scope of a lifecycle owner (its lifecycleScope). */
    public static df.y_2 h(LifecycleOwner owner) {
        CoroutineContext context = LifecycleOwnerKt.getLifecycleScope(owner).getCoroutineContext();
        return () -> context;
    }
}
