/*
 * Drives a view's property animator without keeping the view alive: each call reads the weak
 * reference again and does nothing once the view is gone. Start delay, listener and cancel all go
 * to the animator that the view's animate() returns, which later animate() calls on that view
 * share.
 */
package app.animation.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view's animator (View.animate()), held through a weak reference to the view.
 */
public final class ViewAnimatorWrapper {

   public final WeakReference<View> viewRef;

   public ViewAnimatorWrapper(View view) {
      // Only a weak reference is kept, so the view can be collected while this wrapper lives.
      viewRef = new WeakReference<>(view);
   }

   public final void setStartDelay(long delay) {
      View view = viewRef.get();
      if (view != null)
         view.animate().setStartDelay(delay);
   }

   // forwards the start and the end (a cancelled animation ends too) of the animator to the callback
   public final void setListener(final AnimatorCallback callback) {
      View view = viewRef.get();
      if (view != null)
         view.animate().setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
               callback.onAnimationStart();
            }

            @Override public void onAnimationEnd(Animator animation) {
               callback.onAnimationEnd();
            }
         });
   }

   public final void cancel() {
      View view = viewRef.get();
      if (view != null)
         view.animate().cancel();
   }
}
