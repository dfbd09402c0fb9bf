/*
 * Holds the views of one lane in a staggered grid and caches the lane's start and end edges, with
 * Integer.MIN_VALUE meaning not yet cached. The edges are read through the layout manager's r on
 * the first and last view. Visibility and focus searches scan the view list, and the layout
 * manager's w flag reverses which end counts as first.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredLaneState {
  public StaggeredGridLayoutManager layoutManager;

  /** Underlying storage for span views. */
  public ArrayList<View> views;

  public int laneIndex;
  public int cachedStart;
  public int cachedEnd;
  public int spanIndex;


  /**
   * Resets both edges to the not-cached marker, so the next getCachedStart or getCachedEnd reads
   * them again from the views.
   */
  public final void clearCache() {
    views.clear();
    cachedStart = Integer.MIN_VALUE;
    cachedEnd = Integer.MIN_VALUE;
    spanIndex = 0;
  }

  /**
   * Scans from startIndex toward the exclusive endIndex. Returns the position of the first view
   * whose r.e to r.b span overlaps r.j to r.g without lying wholly inside it. Example with bounds
   * 0 and 100: a view spanning 10 to 50 is passed over, while one spanning -10 to 20 is returned.
   * NO_POSITION means no view qualifies.
   */
  public final int findPositionInRange(int startIndex, int endIndex) {
    int lowerBound = layoutManager.r.j(), outputIndex =
            layoutManager.r.g();
    int adjustment = endIndex > startIndex ? 1 : -1;
    int i = startIndex;
    loop_0:
    {
      int candidate;
      View childClosest;
      for (; i != endIndex; i += adjustment) {
        boolean intersectsPoint2 = (candidate =
                layoutManager.r.e(childClosest = views.get(i))) <= outputIndex;
        int intersectsPoint1 = layoutManager.r.b(childClosest);
        boolean candidateIsInsideViewportEndUnderflow = intersectsPoint1 >= lowerBound;

        if (intersectsPoint2 && candidateIsInsideViewportEndUnderflow) {
          if (candidate >= lowerBound && intersectsPoint1 <= outputIndex) {
            continue;
          }
          return LayoutPositions.getPosition(childClosest);
        }
      }
      return RecyclerView.NO_POSITION;
    }
  }

  /**
   * The end index, -1 or size(), is exclusive, so each call can cover the whole list.
   */
  public final int getFirstVisible() {
    if (layoutManager.w) {
      return findPositionInRange(views.size() - 1, -1);
    }
    return findPositionInRange(0, views.size());
  }

  public final int getLastVisible() {
    if (layoutManager.w) {
      return findPositionInRange(0, views.size());
    }
    return findPositionInRange(views.size() - 1, -1);
  }

  /**
   * Throws on an empty lane, which is why getCachedEnd checks the size first.
   */
  public final void cacheEnd() {
    int viewBottom;
    View viewLast = views.get(views.size() - 1);
    BehaviorLayoutParams params = (BehaviorLayoutParams) viewLast.getLayoutParams();
    viewBottom = layoutManager.r.b(viewLast);
    cachedEnd = viewBottom;
  }

  /**
   * An empty lane returns filler without caching it, so the next call checks again.
   */
  public final int getCachedEnd(int filler) {
    int result;
    int aCachedEnd;
    if ((aCachedEnd = cachedEnd) != Integer.MIN_VALUE) {
      {
        return aCachedEnd;
      }
    }
    if (views.size() == 0) {
      {
        return filler;
      }
    }
    cacheEnd();
    result = cachedEnd;
    return result;
  }

  /**
   * Walks from the front when direction is -1, else from the back, keeping the last focusable view
   * passed. It stops at the first view beyond fillerIndex, where w decides which side is beyond,
   * or at the first view without focusables. Example with w unset and direction -1: positions 3,
   * 5, 8, all focusable, with fillerIndex 8 return the view at 5. Returns null if the first view
   * already stops the walk.
   */
  public final View findFocusableView(int fillerIndex, int direction) {
    View pandora = null;
    ArrayList<View> opt = views;
    if (direction == -1) {
      int count = opt.size();
      for (int i = 0; i < count; i++) {
        View next = opt.get(i);
        boolean ccw;
        if ((ccw = layoutManager.w && LayoutPositions.getPosition(next) <= fillerIndex) || (!layoutManager.w && LayoutPositions.getPosition(next) >= fillerIndex)) {
          break;
        }
        boolean visible;
        if ((visible = next.hasFocusable()) == false) {
          break;
        }
        pandora = next;
      }
    } else {
      for (int i = opt.size() - 1; i >= 0; i--) {
        View next = opt.get(i);
        boolean cw;
        if ((cw = layoutManager.w && LayoutPositions.getPosition(next) >= fillerIndex) || (!layoutManager.w && LayoutPositions.getPosition(next) <= fillerIndex)) {
          break;
        }
        boolean visible;
        if ((visible = next.hasFocusable()) == false) {
          break;
        }
        pandora = next;
      }
    }

    return pandora;
  }

  /**
   * Mirrors getCachedEnd, using r.e of the first view and caching the result in cachedStart.
   */
  public final int getCachedStart(int filler) {
    ArrayList<View> opt = views;
    int result;
    int start;
    if ((start = cachedStart) != Integer.MIN_VALUE) {
      result = start;
    } else if (opt.size() == 0) {
      result = filler;
    } else {
      View view = opt.get(0);
      BehaviorLayoutParams params = (BehaviorLayoutParams) view.getLayoutParams();
      result = cachedStart = layoutManager.r.e(view);
      result = cachedStart;
    }
    return result;
  }
}
