package unnamed;

import android.view.View;

/**
 * Plain holder with no behaviour. Any field may be null until it is assigned.
 */
public final class ViewState {
  public String label;
  public TransitionValues listener;
  public AnimatorHandle animator;
  public View view;
  public Transition presenter;
}
