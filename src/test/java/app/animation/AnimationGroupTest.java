/*
 * Robolectric tests of AnimationGroup. Two views, each wrapped in a ViewAnimatorWrapper with a
 * pending property animation, are started as one group. The tests check the final view values, the
 * running flag and how often the listener's start and end fire. The main looper is idled by hand,
 * so the animations advance only when a test lets them.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.animation.core.AnimatorCallback;
import app.animation.core.ViewAnimatorWrapper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnimationGroupTest {

   private final View a = new View(RuntimeEnvironment.getApplication());
   private final View b = new View(RuntimeEnvironment.getApplication());
   private final AnimationGroup group = new AnimationGroup();
   /**
    * Counted by the listener installed in setUp; JUnit makes a fresh instance for each test, so
    * both start at zero.
    */
   private int starts, ends;

   /**
    * Advances the main looper clock by ms, letting the animators' frames and end callbacks run.
    */
   private static void idle(long ms) {
      ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
   }

   @Before public void setUp() {
      group.animators.add(new ViewAnimatorWrapper(a));
      group.animators.add(new ViewAnimatorWrapper(b));
      group.listener = new AnimatorCallback() {
         @Override public void onAnimationStart() { starts++; }
         @Override public void onAnimationEnd() { ends++; }
      };
      // These only set targets on each view's ViewPropertyAnimator; the tests expect them to play
      // out once the group starts.
      a.animate().alpha(0f);
      b.animate().translationX(100f);
   }

   @Test public void startRunsEveryAnimatorOnceWithOneStartAndOneEnd() {
      group.start();
      // A second start while the group is running must not restart anything, so starts and ends
      // each stay at one.
      group.start();
      assertTrue(group.running);
      idle(1000);
      assertEquals(0f, a.getAlpha(), 0f);
      assertEquals(100f, b.getTranslationX(), 0f);
      assertEquals(1, starts);
      assertEquals(1, ends);
      assertFalse(group.running);
   }

   @Test public void groupStartsAgainAfterItsEnd() {
      group.start();
      idle(1000);
      // New targets are queued after the first run has ended, so the second start must play them
      // and bring the second pair of callbacks.
      a.animate().alpha(1f);
      b.animate().translationX(0f);
      group.start();
      idle(1000);
      assertEquals(1f, a.getAlpha(), 0f);
      assertEquals(0f, b.getTranslationX(), 0f);
      assertEquals(2, starts);
      assertEquals(2, ends);
   }

   @Test public void withoutAListenerTheGroupEndsToo() {
      group.listener = null;
      group.start();
      idle(1000);
      assertFalse(group.running);
   }

   @Test public void cancelStopsTheAnimatorsWhereTheyAre() {
      ShadowChoreographer.setPaused(true); // one frame per idle, to reach half-way
      group.start();
      // Eight 16 ms frames give 128 ms of animation time, which leaves alpha strictly between 0
      // and 1; that is all the assertion needs.
      for (int i = 0; i < 8; i++)
         idle(16);
      group.cancel();
      // Unpausing and idling a full second shows that the cancelled animators no longer move
      // alpha. The cancel still counts as exactly one end.
      ShadowChoreographer.setPaused(false);
      float alpha = a.getAlpha();
      idle(1000);
      assertTrue(alpha > 0f && alpha < 1f);
      assertEquals(alpha, a.getAlpha(), 0f);
      assertFalse(group.running);
      assertEquals(1, ends);
   }
}
