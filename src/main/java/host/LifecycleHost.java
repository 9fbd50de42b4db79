package host;

import androidx.lifecycle.LifecycleOwner;

/** What hosts the flow's screens, with its lifecycle. */
public interface LifecycleHost extends LifecycleOwner {
}
