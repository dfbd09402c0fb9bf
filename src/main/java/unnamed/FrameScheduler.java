/*
 * Advances spring animations once per display frame. doFrame walks the shared FrameQueue's
 * animation list and skips null entries and entries whose delayed start has not yet passed. It
 * steps each remaining spring by the time since its last frame, pushes the new value through
 * applyValue, and retires animations that settle or were asked to end. Retired slots are set to
 * null and the list is marked dirty, the list is compacted after the loop, and the callback is
 * posted again while any animation remains.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameScheduler implements Choreographer.FrameCallback {
   public ItemThumbnailBinding owner;

   @Override
   public void doFrame(long frameTimeNanos) {
      var queue = (FrameQueue) ((SchedulerHolder) owner.host).scheduler;
      // Both timestamps come from uptimeMillis, so every delta below is in milliseconds, and
      // frameTimeNanos is not used.
      long currentTime = SystemClock.uptimeMillis();
      ArrayList frames = queue.animations;
      long currentFrameStartTime = SystemClock.uptimeMillis();
      // Animations that end during this pass are set to null in place rather than removed, which
      // keeps the indices of later entries stable until the compaction after the loop.
      for (int i = 0; i < frames.size(); i++) {
         Animation anim = (Animation) frames.get(i);
         if (anim == null) {
            continue;
         };

         Cache cache = queue.delayedStartTimes;
         Long pendingStartTime = (Long) cache.get(anim);
         if (pendingStartTime != null) {
            // A start time at or after this frame's start skips the animation for now. Once the
            // start time is earlier, its entry is removed and the animation runs from this frame
            // on.
            if (pendingStartTime >= currentFrameStartTime) {
               continue;
            }
            cache.remove(anim);
         }

         float minVal = anim.minValue;
         long lastTime = anim.lastFrameTime;
         // lastFrameTime 0 marks a first frame. The time is recorded and the current value applied
         // without stepping the spring, so the first real step gets a true delta.
         if (lastTime == 0L) {
            anim.lastFrameTime = currentTime;
            anim.applyValue(anim.value);
         } else {
            long deltaT = currentTime - lastTime;
            boolean endAnimation;
            anim.lastFrameTime = currentTime;
            boolean notInitialized = anim.endRequested;
            // A requested end jumps straight to the final position, applying any pending position
            // first, and sets velocity to zero.
            if (notInitialized) {
               // Float.MAX_VALUE marks the absence of a pending position.
               if (anim.pendingPosition != Float.MAX_VALUE) {
                  anim.spring.finalPosition = anim.pendingPosition;
                  anim.pendingPosition = Float.MAX_VALUE;
               }
               anim.value = (float) anim.spring.finalPosition;
               anim.velocity = 0.0F;;
               anim.endRequested = false;
               endAnimation = true;
            } else {
               if (anim.pendingPosition != Float.MAX_VALUE) {
                  Spring spring = anim.spring;
                  double finalPosition = spring.finalPosition;
                  double lastPosition = (double) anim.value;
                  float lastVelocity = anim.velocity;
                  // With a pending target, the step is split into two halves. The first half moves
                  // toward the old final position, then the target is switched and the second half
                  // continues from the intermediate motion. For example, a delta of 16 ms gives
                  // two 8 ms updates, and 17 ms also gives 8 and 8, so 1 ms goes unsimulated.
                  long timeUntilEndOrigin = deltaT / 2L;
                  Motion second = spring.update(lastPosition, lastVelocity, timeUntilEndOrigin);
                  spring = anim.spring;
                  spring.finalPosition = anim.pendingPosition;
                  anim.pendingPosition = Float.MAX_VALUE;
                  second = spring.update(second.value, second.velocity, timeUntilEndOrigin);
                  anim.value = second.value;
                  anim.velocity = second.velocity;
               } else {
                  Motion second = anim.spring.update(anim.value, anim.velocity, deltaT);
                  anim.value = second.value;
                  anim.velocity = second.velocity;
               }
               // The value is clamped to at least minValue; the MAX_VALUE upper bound leaves
               // finite values unchanged.
               anim.value = Math.min(Math.max(anim.value, minVal), Float.MAX_VALUE);
               Spring spring = anim.spring;
               // The animation counts as settled only when both velocity and distance to the final
               // position are under the spring's thresholds. It then snaps exactly to the final
               // position.
               if (Math.abs(anim.velocity) < spring.velocityThreshold
                     && Math.abs(anim.value - (float) spring.finalPosition) < spring.valueThreshold) {
                  anim.value = (float) anim.spring.finalPosition;
                  anim.velocity = 0.0F;
                  endAnimation = true;
               } else {
                  endAnimation = false;
               }
            }
            // This second clamp also covers the requested-end path, which skipped the first clamp.
            float value = Math.min(anim.value, Float.MAX_VALUE);
            anim.value = Math.max(value, minVal);
            anim.applyValue(anim.value);
            if (endAnimation) {
               ArrayList listeners = anim.endListeners;
               // Retiring clears the running and started flags and resets lastFrameTime to 0, so a
               // restart begins with a fresh first frame. The animation's slot is set to null and
               // listDirty is set for the later compaction.
               anim.running = false;
               var q = FrameQueue.getInstance();
               q.delayedStartTimes.remove(anim);
               ArrayList animations = q.animations;
               int i1 = animations.indexOf(anim);
               if (i1 >= 0) {
                  animations.set(i1, null);
                  q.listDirty = true;
               }
               anim.lastFrameTime = 0L;
               anim.started = false;
               int i2 = 0;
               // Only a list of null listeners passes this check. A non-null entry calls
               // ThrowHelper.fail and returns from doFrame at once, before compaction and
               // reposting.
               for (int s = listeners.size(); i2 < s; ++i2) {
                  if (listeners.get(i2) != null) {
                     ThrowHelper.fail();
                     return;
                  }
               }

               // Removing from the back keeps the indices of entries not yet visited from
               // shifting.
               int j = listeners.size() - 1;
               while (j >= 0) {
                  if (listeners.get(j) == null) {
                     listeners.remove(j);
                  };
                  j -= 1;
               }
            }
         }
      }

      if (queue.listDirty) {
         // Compaction also runs from back to front for the same reason. The i == 0 test ends the
         // loop after the first element has been checked.
         int i = frames.size() - 1;
         if (i >= 0) {
            while (true) {
               if (frames.get(i) == null) {
                  frames.remove(i);
               };
               if (i == 0) {
                  break;
               }
               --i;
            }
         }
         queue.listDirty = false;
      }
      // The callback is posted again only while entries remain, so an empty list stops further
      // frames until the callback is posted again.
      if (frames.size() > 0) {
         ItemThumbnailBinding binding = queue.getCallbackHolder();
         ((Choreographer) binding.choreographer).postFrameCallback((FrameScheduler) binding.callback);
      };
   }
}
