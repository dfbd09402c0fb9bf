/*
 * Holds a view together with its transition, transition values, animator and label.
 */
package unnamed;

import android.view.View;

import android.animation.Animator;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class ViewState {
  public String label;
  public TransitionValues listener;
  public Animator animator;
  public View view;
  public Transition presenter;
}
