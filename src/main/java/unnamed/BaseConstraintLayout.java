/*
 * Abstract ConstraintLayout base for layout components; its constructor passes a null Context to
 * the superclass.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutComponent {
    protected BaseConstraintLayout() {
        super(null);
    }

    public static final int defaultFlag = 0;
}
