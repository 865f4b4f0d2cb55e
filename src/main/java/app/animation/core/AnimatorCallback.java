/*
 * Receives the two lifecycle points that ViewAnimatorWrapper forwards from a view animator.
 */
package app.animation.core;

/**
 * Hears the start and the end of a view animation.
 */
public interface AnimatorCallback {

   void onAnimationStart();

   void onAnimationEnd();
}
