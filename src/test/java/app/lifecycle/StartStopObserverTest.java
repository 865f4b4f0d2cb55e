/*
 * Robolectric tests of StartStopObserver, driven through a LifecycleRegistry. A real host survives
 * the full run from creation to destruction, while a null host fails only on the start and stop
 * events.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartStopObserverTest {

   private LifecycleRegistry registry;
   /**
    * The lambda reads registry only when called, so each test can assign the registry after the
    * host exists.
    */
   private final LifecycleHost host = () -> registry;

   @Test public void takesStartAndStopForAHost() {
      registry = new LifecycleRegistry(host);
      registry.addObserver(new StartStopObserver(host));
      registry.setCurrentState(Lifecycle.State.RESUMED);
      // Jumping from RESUMED to DESTROYED makes the registry deliver pause, stop and destroy in
      // order, so every event reaches the observer.
      registry.setCurrentState(Lifecycle.State.DESTROYED);
      assertEquals(Lifecycle.State.DESTROYED, registry.getCurrentState());
   }

   @Test public void nullHostFailsOnStartAndStopOnly() {
      StartStopObserver observer = new StartStopObserver(null);
      registry = new LifecycleRegistry(host);
      registry.addObserver(observer);
      // Reaching CREATED dispatches only ON_CREATE, which must not touch the null host.
      registry.setCurrentState(Lifecycle.State.CREATED);
      assertThrows(NullPointerException.class, () -> registry.setCurrentState(Lifecycle.State.STARTED));
      // ON_STOP is fed to the observer directly rather than through the registry, whose state
      // after the failed move is not relied on.
      assertThrows(NullPointerException.class, () -> observer.onStateChanged(host, Lifecycle.Event.ON_STOP));
      for (Lifecycle.Event event : new Lifecycle.Event[] {Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_DESTROY, Lifecycle.Event.ON_ANY})
         observer.onStateChanged(host, event);
   }
}
