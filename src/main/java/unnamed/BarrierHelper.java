/*
 * View-side helper that owns a BarrierWidget and keeps the barrier type in its own field until
 * applyResolvedType writes it into a widget. During that write, types 5 and 6 are mapped to 0 or 1
 * according to the resolveRtl flag.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class BarrierHelper extends HelperWidget {
	public BarrierWidget barrierWidget;
	public int barrierType;

	@Override
	public final void init(AttributeSet attrs) {
		BarrierWidget widget = new BarrierWidget();
		widget.barrierType = 0;
		widget.allowsGoneWidget = true;
		widget.margin = 0;
		widget.resolved = false;

		barrierWidget = widget;
		// barrierWidget and helperWidget refer to one object, so the margin and gone-widget
		// setters act on the widget the base class holds.
		helperWidget = widget;
		validateParams();
	}

	public boolean getAllowsGoneWidget() {
		return barrierWidget.allowsGoneWidget;
	}

	public int getMargin() {
		return barrierWidget.margin;
	}

	public int getType() {
		return barrierType;
	}

	public BarrierHelper(Context context) {
		super(context);
	}

	@Override
	public final void applyResolvedType(WidgetModel widget, boolean resolveRtl) {
		int type = this.barrierType;
		if(resolveRtl) {
			if(type == 5) {
				type = 1;
			} else if(type == 6) {
				type = 0;
			}
		} else if(type == 5) {
			type = 0;
		} else if(type == 6) {
			type = 1;
		}

		if(widget instanceof BarrierWidget) {
			((BarrierWidget) widget).barrierType = type;
		}
	}

	public void setAllowsGoneWidget(boolean allowsGoneWidget) {
		this.barrierWidget.allowsGoneWidget = allowsGoneWidget;
	}

	public void setDpMargin(int margin) {
		// Rounds to the nearest pixel: margin 4 at density 2.625 gives 10.5 + 0.5 = 11.
		int marginPx = (int) ((float) margin * this.getResources().getDisplayMetrics().density + 0.5F);
		this.barrierWidget.margin = marginPx;
	}

	public void setMargin(int margin) {
		this.barrierWidget.margin = margin;
	}

	/**
	 * Only stores the type; it reaches a widget through applyResolvedType.
	 */
	public void setType(int type) {
		this.barrierType = type;
	}
}
