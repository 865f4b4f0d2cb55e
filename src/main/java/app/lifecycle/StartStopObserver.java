/*
 * Watches lifecycle events for a stored LifecycleHost. On ON_START or ON_STOP, a null owner makes
 * throw null raise a NullPointerException, and every other case returns with no effect.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {

   public final LifecycleHost owner;

   public StartStopObserver(LifecycleHost owner) {
      this.owner = owner;
   }

   @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      LifecycleHost activity = this.owner;
      if (event == Lifecycle.Event.ON_START) {
         if (activity == null) {
            throw null;
         }
      } else if (event == Lifecycle.Event.ON_STOP) {
         if (activity == null) {
            throw null;
         }
      }
   }
}
