package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The observers of an adapter's data (RecyclerView's data observers), told when items change.
 */
public final class ObserverList extends Observable<RecyclerView.AdapterDataObserver> {
}
