/*
 * Receives the result of a font retrieval, marks the shared style state as loaded in both
 * outcomes, and passes either the failure reason or the typeface rebuilt with the state's weight
 * to the stored callback.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontRequestCallback extends ViewFontUtils {
  public AppUtils callback;
  public FontStyleState state;

  @Override
  public void onRetrievalFailed(int reason) {
    this.state.loaded = true;
    AppUtils target = this.callback;
    target.onRequestFailed(reason);
  }

  @Override
  public void onRetrievalSuccess(Typeface typeface) {
    FontStyleState state = this.state;
    state.typeface = Typeface.create(typeface, state.weight);
    state.loaded = true;
    this.callback.onTypefaceLoaded(state.typeface, false);
  }
}
