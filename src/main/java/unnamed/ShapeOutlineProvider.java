/*
 * Supplies a view outline in one of two modes picked by kind. Kind 0 treats target as a Chip and
 * copies its drawable's outline, or sets alpha 0 when the drawable is null. Any other kind treats
 * target as a ShapePathHolder and uses its path. The view argument is never read.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final byte kind;
    public final Object target;

    public ShapeOutlineProvider(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        byte kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0: {
                ChipBackgroundDrawable drawable = ((Chip)target).chipDrawable;
                if(drawable != null) {
                    drawable.getOutline(outline);
                    return;
                }
                outline.setAlpha(0.0f);
                return;
            }
            default: {
                Path path = ((ShapePathHolder)target).shapePath;
                // An empty path leaves the outline unchanged.
                if(!path.isEmpty()) {
                    outline.setPath(path);
                }
            }
        }
    }
}
