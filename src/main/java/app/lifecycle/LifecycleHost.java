package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * A host whose lifecycle StartStopObserver watches.
 */
public interface LifecycleHost extends LifecycleOwner {
}
