/*
 * Composite transition that holds child transitions and passes settings, targets and lifecycle
 * calls on to each of them. By default it plays a fade built with 2, then a bounds change, then a
 * fade built with 1, one after another. Interpolator, pause, path motion and epicenter settings
 * each set a bit in flags, so that addTransition can apply them to children added later, while a
 * start delay is passed on whenever it is zero or more. start either launches every child at once
 * or chains them with listeners, so that each child begins when the previous one ends.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionSet extends Transition {
   /**
    * Set in start to the number of children.
    */
   public int childCount;
   public ArrayList<Transition> transitions = new ArrayList();
   /**
    * true runs all children at once and false runs them in list order; the constructor sets the
    * second.
    */
   public boolean playTogether = true;
   public boolean started = false;
   // Bits for the settings that are also forwarded to transitions added later
   public int flags = 0;

   public TransitionSet() {
      // Ordering 1 makes the three default children play one after another.
      this.setOrdering(1);
      this.addTransition(new FadeTransition(2));
      this.addTransition(new ChangeBoundsTransition());
      this.addTransition(new FadeTransition(1));
   }

   public final void applyInterpolator(TimeInterpolator interpolator) {
      // The bit is set even when the list is null, so children added later still receive the
      // interpolator.
      this.flags |= 1;
      if (this.transitions != null) {
         int count = this.transitions.size();

         for(int i = 0; i < count; ++i) {
            ((Transition)this.transitions.get(i)).setInterpolator(interpolator);
         }
      }

      // Also stored on the set, because addTransition reads this field for new children.
      this.interpolator = interpolator;
   }

   public final void applyStartDelay(long startDelay) {
      this.startDelay = startDelay;
      // A negative delay is stored on the set but not passed on, and addTransition makes the same
      // check.
      if (this.startDelay >= 0L && this.transitions != null) {
         int count = this.transitions.size();

         for(int i = 0; i < count; ++i) {
            ((Transition)this.transitions.get(i)).setStartDelay(startDelay);
         }
      }

   }

   @Override
   public final void setEpicenterCallback(AppUtils callback) {
      this.flags |= 8;
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.transitions.get(i)).setEpicenterCallback(callback);
      }

   }

   @Override
   public final void setInterpolator(TimeInterpolator interpolator) {
      this.applyInterpolator(interpolator);
   }

   @Override
   public final void setPathMotion(Wrapper pathMotion) {
      super.setPathMotion(pathMotion);
      this.flags |= 4;
      if (this.transitions != null) {
         for(int i = 0; i < this.transitions.size(); ++i) {
            ((Transition)this.transitions.get(i)).setPathMotion(pathMotion);
         }
      }

   }

   @Override
   public final void setStartDelay(long startDelay) {
      this.applyStartDelay(startDelay);
   }

   @Override
   public final void addTarget(View view) {
      // Targets go to the set and to each current child; children added later do not receive them
      // from this method.
      super.addTarget(view);
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.transitions.get(i)).addTarget(view);
      }

   }

   @Override
   public final void removeTarget(View view) {
      super.removeTarget(view);
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.transitions.get(i)).removeTarget(view);
      }

   }

   public final void addTransition(Transition target) {
      // Settings already made on the set are copied onto the new child in this order: delay,
      // interpolator, pause, path motion, epicenter callback.
      this.transitions.add(target);
      target.parent = this;
      long startDelay = this.startDelay;
      if (startDelay >= 0L) {
         target.setStartDelay(startDelay);
      }

      if ((this.flags & 1) != 0) {
         target.setInterpolator(this.interpolator);
      }

      if ((this.flags & 2) != 0) {
         // When the set is already paused, a child added now is paused as soon as it is added.
         target.pause();
      }

      if ((this.flags & 4) != 0) {
         target.setPathMotion(this.pathMotion);
      }

      if ((this.flags & 8) != 0) {
         target.setEpicenterCallback((AppUtils)null);
      }

   }

   @Override
   public final void captureEndValues(TransitionValues transitionValues) {
      View view = transitionValues.view;
      // Only views the set targets are offered to children; each child that also targets the view
      // records its values and is added to targetedTransitions.
      if (this.isValidTarget(view)) {
         Iterator iterator = this.transitions.iterator();

         while(iterator.hasNext()) {
            Transition child = (Transition)iterator.next();
            if (child.isValidTarget(view)) {
               child.captureEndValues(transitionValues);
               transitionValues.targetedTransitions.add(child);
            }
         }
      }

   }

   @Override
   public final void captureStartValues(TransitionValues transitionValues) {
      View view = transitionValues.view;
      if (this.isValidTarget(view)) {
         Iterator iterator = this.transitions.iterator();

         while(iterator.hasNext()) {
            Transition child = (Transition)iterator.next();
            if (child.isValidTarget(view)) {
               child.captureStartValues(transitionValues);
               transitionValues.targetedTransitions.add(child);
            }
         }
      }

   }

   @Override
   public final Transition clone() {
      // The copy gets a fresh list of cloned children, each re-parented to the copy, so the two
      // sets share no child.
      TransitionSet copy = (TransitionSet) super.clone();
      copy.transitions = new ArrayList();
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         Transition child = ((Transition)this.transitions.get(i)).clone();
         copy.transitions.add(child);
         child.parent = copy;
      }

      return copy;
   }

   @Override
   public final void createAnimators(ViewGroup sceneRoot, SpanSet startValues, SpanSet endValues, ArrayList startValuesList, ArrayList endValuesList) {
      long duration = this.duration;
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         Transition child = (Transition)this.transitions.get(i);
         // A positive set duration is added to each child's duration when the children play
         // together, and only to the first child when they play in sequence; a set of 300 and a
         // child of 200 give 500, and a child without a positive duration gets 300.
         if (duration > 0L && (this.playTogether || i == 0)) {
            long childDuration = child.duration;
            if (childDuration > 0L) {
               child.setDuration(duration + childDuration);
            } else {
               child.setDuration(duration);
            }
         }

         child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
      }

   }

   @Override
   public final void start() {
      // A set with no children reports its start and its end at once.
      if (this.transitions.isEmpty()) {
         this.notifyStart();
         this.notifyEnd();
      } else {
         // The shared listener is added to every child before childCount is recorded.
         TransitionSetListener listener = new TransitionSetListener((byte) 2);
         listener.target = this;
         Iterator iterator = this.transitions.iterator();

         while(iterator.hasNext()) {
            ((Transition)iterator.next()).addListener(listener);
         }

         this.childCount = this.transitions.size();
         if (!this.playTogether) {
            // Each child starts the next one when it ends
            for(int i = 1; i < this.transitions.size(); ++i) {
               Transition previous = (Transition)this.transitions.get(i - 1);
               Transition next = (Transition)this.transitions.get(i);
               TransitionSetListener nextListener = new TransitionSetListener((byte) 1);
               nextListener.target = next;

               // Orders the write of the listener's target before previous can reach the listener.
               VarHandle.storeStoreFence();

               previous.addListener(nextListener);
            }

            // Only the first child is started here; the others start through the listeners added
            // above.
            Transition first = (Transition)this.transitions.get(0);
            if (first != null) {
               first.start();
            }
         } else {
            // When playing together, the children are started in list order.
            iterator = this.transitions.iterator();

            while(iterator.hasNext()) {
               ((Transition)iterator.next()).start();
            }
         }

      }
   }

   @Override
   public final void pause() {
      // Bit 2 makes children added while the set is paused start out paused too.
      this.flags |= 2;
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.transitions.get(i)).pause();
      }

   }

   @Override
   public final void recordValues(TransitionValues transitionValues) {
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.transitions.get(i)).recordValues(transitionValues);
      }

   }

   @Override
   public final void resume() {
      super.resume();
      int count = this.transitions.size();

      for(int i = 0; i < count; ++i) {
         ((Transition)this.transitions.get(i)).resume();
      }

   }

   @Override
   public final void setDuration(long duration) {
      // Only the set's own duration is stored; it reaches the children in createAnimators.
      this.duration = duration;
   }

   // 0 plays the children together, 1 plays them one after another
   public final void setOrdering(int ordering) {
      // Any ordering other than 0 or 1 throws AndroidRuntimeException with the value in its
      // message.
      if (ordering != 0) {
         if (ordering == 1) {
            this.playTogether = false;
         } else {
            throw new AndroidRuntimeException(HashUtil.join("Invalid parameter for TransitionSet ordering: ", ordering));
         }
      } else {
         this.playTogether = true;
      }
   }

   @Override
   public final String toString2(String indent) {
      String result = super.toString2(indent);

      // Each child is printed on its own line with two more spaces of indent, so child sets nest
      // deeper.
      for(int i = 0; i < this.transitions.size(); ++i) {
         StringBuilder sb = new StringBuilder(result);
         sb.append("\n");
         sb.append(((Transition)this.transitions.get(i)).toString2(indent.concat("  ")));
         result = sb.toString();
      }

      return result;
   }
}
