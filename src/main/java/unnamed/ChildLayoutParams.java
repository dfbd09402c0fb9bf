/*
 * Extends RecyclerView's layout params with a public handle on their private decoration insets,
 * fetched by reflection once in every constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * The layout params a ChildLayoutManager gives its children: RecyclerView's own, with decorInsets
 * standing for the item-decoration insets RecyclerView keeps in them (the very same Rect, so it
 * follows every decoration pass).
 */
public class ChildLayoutParams extends RecyclerView.LayoutParams {
    public final Rect decorInsets;

    public ChildLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.decorInsets = recyclerInsets(this);
    }

    public ChildLayoutParams(int width, int height) {
        super(width, height);
        this.decorInsets = recyclerInsets(this);
    }

    public ChildLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.decorInsets = recyclerInsets(this);
    }

    /**
     * Takes params as an argument so each constructor can pass this once super has built the
     * field.
     */
    private static Rect recyclerInsets(RecyclerView.LayoutParams params) {
        try {
            // The field is looked up by name on every call; if it is not found or cannot be read,
            // construction fails with IllegalStateException wrapping the cause.
            Field field = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
            field.setAccessible(true);
            return (Rect) field.get(params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RecyclerView.LayoutParams.mDecorInsets not readable", e);
        }
    }
}
