/*
 * Runs a list of view animators as one unit. start gives every wrapper the shared delay and
 * interpolator, attaches one shared callback to each, and starts each view's animator that is
 * still reachable. The shared callback turns the many per-animator events into one start and one
 * end for the outer listener, and clears running after the last end. cancel stops every wrapper
 * and clears running.
 */
package app.animation;

import android.view.View;
import android.view.animation.Interpolator;

import app.animation.core.AnimatorCallback;
import app.animation.core.ViewAnimatorWrapper;

import java.util.ArrayList;

public final class AnimationGroup {

   public final ArrayList<ViewAnimatorWrapper> animators = new ArrayList<>();
   public AnimatorCallback listener;
   public boolean running             = false;
   public Interpolator interpolator;
   /**
    * A negative value, such as the default -1, leaves each wrapper's own delay as it is.
    */
   public long startDelay             = -1;

   // reports the first start and the last end of the whole group to the listener
   public final AnimatorCallback groupListener = new AnimatorCallback() {

      public boolean started = false;
      public int finishedCount = 0;

      @Override public final void onAnimationStart() {
         if (started)
            return;

         started = true;

         if (listener != null)
            listener.onAnimationStart();
      }

      @Override public final void onAnimationEnd() {
         // Ends are counted against the list size at that moment. With three animators, the third
         // end fires the listener and resets the counters, so the group can be started again.
         finishedCount++;

         if (finishedCount == animators.size()) {
            if (listener != null)
               listener.onAnimationEnd();

            finishedCount = 0;
            started = false;
            running = false;
         }
      }
   };

   public AnimationGroup() {
   }

   public final void start() {
      if (running)
         return;

      for (ViewAnimatorWrapper wrapper : animators) {
         if (startDelay >= 0)
            wrapper.setStartDelay(startDelay);

         if (interpolator != null) {
            View view = wrapper.viewRef.get();
            if (view != null)
               view.animate().setInterpolator(interpolator);
         }

         // groupListener is attached whether or not a listener is set, so that running goes back
         // to false when the last animator ends.
         wrapper.setListener(groupListener);

         View view = wrapper.viewRef.get();
         if (view != null)
            view.animate().start();
      }

      // With an empty animators list, running still becomes true, and no end ever arrives to clear
      // it, so only cancel resets it.
      running = true;
   }

   public final void cancel() {
      if (!running)
         return;

      for (ViewAnimatorWrapper wrapper : animators) {
         wrapper.cancel();
      }

      running = false;
   }

}
