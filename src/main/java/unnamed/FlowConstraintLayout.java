/*
 * Lays out child widgets in flow lines or an aligned grid by adding anchor connections in
 * layoutChildren, after the superclass pass. The wrapMode chooses the path. In modes 0, 1 and 3,
 * each WidgetLine in lines creates its own constraints. Mode 2 chains the reference widgets in
 * alignedColumns and alignedRows, then pins each displayed widget to its column and row.
 * getHorizontalSize and getVerticalSize read a widget's size and may remeasure it through
 * setChildBounds, which reuses one shared solver request and a measurer taken from the parent.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowConstraintLayout extends GroupWidget {

    public int paddingTop;
    public int paddingBottom;
    public int paddingStart;
    public int paddingEnd;
    public int paddingLeft;
    public int paddingRight;
    public boolean needsCallback;
    public int lastMeasureWidth;
    public int lastMeasureHeight;
    public int flowHorizontalStyle;
    public int flowVerticalStyle;
    public int firstHorizontalStyle;
    public int firstVerticalStyle;
    public int lastHorizontalStyle;
    public int lastVerticalStyle;
    public float flowHorizontalBias;
    public float flowVerticalBias;
    public float firstHorizontalBias;
    public float firstVerticalBias;
    public float lastHorizontalBias;
    public float lastVerticalBias;
    public int horizontalGap;
    public int verticalGap;
    public int horizontalAlign;
    public int verticalAlign;
    public int wrapMode;
    public int maxElementsWrap;
    public int orientation;
    /**
     * Holds WidgetLine objects; layoutChildren casts each element to WidgetLine.
     */
    public ArrayList lines;

    public WidgetModel[] alignedRows;
    public WidgetModel[] alignedColumns;
    /**
     * In grid mode, element 0 is the column count and element 1 the row count; if this or either
     * reference array is null, grid mode adds no constraints.
     */
    public int[] alignedDimensions;
    /**
     * Widgets placed into grid cells; only the first displayedWidgetsCount of them have their
     * anchors reset.
     */
    public WidgetModel[] displayedWidgets;

    public int displayedWidgetsCount;

    /**
     * Filled lazily from the parent's measurer the first time setChildBounds needs it.
     */
    public WidgetMeasurer cachedPool;
    /**
     * A single request object reused for every measurement, so each call overwrites its inputs and
     * outputs.
     */
    public MeasureRequest solver;

    /**
     * Returns the widget's height, or 0 for a null widget. When dimensionBehaviors[1] is 3,
     * verticalMatchMode decides: 0 gives 0, 1 gives the current height, 2 gives verticalPercent of
     * i, and 3 gives width times dimensionRatio, rounded. Any other mode falls through to the
     * height.
     */
    public final int getHorizontalSize(WidgetModel widget, int i)
    {
        if(widget == null)
            return 0;

        final int[] behaviors = widget.dimensionBehaviors;
        if(behaviors[1] == 3) {
            final int s = widget.verticalMatchMode;
            if (s == 0)
                return 0;

            if(s == 2) {
                // For example, verticalPercent 0.5 and i 300 give 150; if the height is 120, the
                // widget is remeasured with vertical mode 1 and height 150, keeping its horizontal
                // behavior and width.
                final int v = (int) (widget.verticalPercent * i);
                if(v != widget.getHeight()) {
                    widget.measureRequested = true;
                    setChildBounds(behaviors[0], widget.getWidth(), 1, v, widget);
                }

                return v;
            }

            if(s == 1)
                return widget.getHeight();

            if(s == 3)
                return (int) (widget.getWidth() * widget.dimensionRatio + 0.5f);
        }

        return widget.getHeight();
    }

    /**
     * Mirrors getHorizontalSize on the other axis. It checks dimensionBehaviors[0] and
     * horizontalMatchMode and returns the width. In mode 2 it remeasures with horizontal mode 1
     * and the new width, keeping the vertical behavior and height.
     */
    public final int getVerticalSize(WidgetModel widget, int i)
    {
        if(widget == null)
            return 0;

        final int[] behaviors = widget.dimensionBehaviors;
        if(behaviors[0] == 3) {
            final int r = widget.horizontalMatchMode;
            if (r == 0)
                return 0;

            if(r == 2) {
                final int v = (int) (widget.horizontalPercent * i);
                if(v != widget.getWidth()) {
                    widget.measureRequested = true;
                    setChildBounds(1, v, behaviors[1], widget.getHeight(), widget);
                }

                return v;
            }

            if(r == 1)
                return widget.getWidth();

            if(r == 3)
                return (int) (widget.getHeight() * widget.dimensionRatio + 0.5f);
        }

        return widget.getWidth();
    }

    /**
     * Measures one widget with the given behavior modes and sizes, then writes the measured width,
     * height, baseline flag and baseline distance back to it. Inputs must be in the shared solver
     * before measure runs, and results are copied out right after, because the next call
     * overwrites them.
     */
    public final void setChildBounds(int horizontalMode, int width, int verticalMode, int height, WidgetModel widget){
        MeasureRequest solver = this.solver;

        // Take the measurer from the parent when none is cached yet
        WidgetMeasurer cachedPool;
        while (true) {
            cachedPool = this.cachedPool;
            if (cachedPool != null)
                break;
            RootWidget root = parent;
            if (root == null)
                break;
            this.cachedPool = root.measurer;
        }

        solver.horizontalBehavior = horizontalMode;
        solver.verticalBehavior = verticalMode;
        solver.horizontalDimension = width;
        solver.verticalDimension = height;

        cachedPool.measure(widget, solver);
        widget.setWidth(solver.measuredWidth);
        widget.setHeight(solver.measuredHeight);
        widget.hasBaseline = solver.measuredHasBaseline;
        widget.setBaselineDistance(solver.measuredBaseline);
    }

    /**
     * Adds constraints for the current wrapMode, then clears needsCallback; any other wrapMode
     * adds nothing. Right-to-left comes from the parent and is false when there is no parent.
     */
    @Override
    public final void layoutChildren(ConstraintSystem system, boolean optimizationLevel) {
        final ArrayList children = lines;

        super.layoutChildren(system, optimizationLevel);

        RootWidget root = parent;
        final boolean rtl = root != null ? root.rtl : false;

        WidgetModel[] widgetArr;
        int childrenByLines;

        // Modes 0, 1 and 3 constrain whole lines; mode 2 aligns the widgets in a grid
        switch (wrapMode) {
            case 0:
                if (children.size() > 0) {
                    // Mode 0 uses only the first line, passing true as its last-line flag; an
                    // empty list adds nothing.
                    final WidgetLine line = ((WidgetLine) children.get(0));
                    line.createConstraints(0, rtl, true);
                }
                break;
            case 1:
                final int childLines = children.size();

                // Each line gets its position and is flagged as last only when it is the final
                // one; mode 3 below does the same.
                for(int i = 0; i < childLines; i++) {
                    ((WidgetLine) children.get(i)).createConstraints(i, rtl, i == childLines - 1);
                }
                break;
            case 2:
                if(!(alignedDimensions == null || alignedColumns == null || alignedRows == null)) {
                    // Clears the displayed widgets' anchors so connections from an earlier pass do
                    // not remain.
                    for(int i = 0; i < displayedWidgetsCount; i++) {
                        displayedWidgets[i].resetAnchors();
                    }

                    final int[] childLinesType = alignedDimensions;
                    final int count = childLinesType[0];
                    childrenByLines = childLinesType[1];

                    float currentPosition = flowHorizontalBias;

                    WidgetModel previousWidget = null;
                    for(int i = 0; i < count; i++) {
                        int index = i;
                        // In right-to-left, columns are walked from last to first and the bias is
                        // mirrored, so a bias of 0.2 becomes 0.8.
                        if(rtl) {
                            index = count - i - 1;
                            currentPosition = 1.0F - flowHorizontalBias;
                        }

                        widgetArr = alignedColumns;
                        final WidgetModel widget = widgetArr[index];
                        if(widget == null)
                            continue;

                        final LayoutAnchor anchor = widget.leftAnchor;
                        // Widgets with visibility 8 get no connections and do not become the
                        // previous link.
                        if(widget.visibility != 8) {
                            // The first reference is tied to the parent's left edge with
                            // paddingLeft and carries the chain style and bias; the last one is
                            // tied to the right edge with paddingRight.
                            if(i == 0) {
                                widget.connect(anchor, leftAnchor, paddingLeft);
                                widget.horizontalChainStyle = flowHorizontalStyle;
                                widget.horizontalBias = currentPosition;
                            }

                            if(i == count - 1) {
                                widget.connect(widget.rightAnchor, rightAnchor, paddingRight);
                            }

                            // Neighbors are linked both ways, the later one offset by
                            // horizontalGap, which forms a chain.
                            if(i > 0 && previousWidget != null) {
                                final LayoutAnchor previousEndAnchor = previousWidget.rightAnchor;
                                widget.connect(anchor, previousEndAnchor, horizontalGap);
                                previousWidget.connect(previousEndAnchor, anchor, 0);
                            }

                            previousWidget = widget;
                        }
                    }

                    // Rows repeat the column steps vertically with paddingTop, paddingBottom and
                    // verticalGap, without right-to-left mirroring.
                    for(int i = 0; i < childrenByLines; i++) {
                        widgetArr = alignedRows;
                        final WidgetModel widget = widgetArr[i];
                        if(widget == null)
                            continue;

                        final LayoutAnchor anchor = widget.topAnchor;
                        if(widget.visibility != 8) {
                            if(i == 0) {
                                widget.connect(anchor, topAnchor, paddingTop);
                                widget.verticalChainStyle = flowVerticalStyle;
                                widget.verticalBias = flowVerticalBias;
                            }

                            if(i == childrenByLines - 1) {
                                widget.connect(widget.bottomAnchor, bottomAnchor, paddingBottom);
                            }

                            if(i > 0 && previousWidget != null) {
                                final LayoutAnchor previousEndAnchor = previousWidget.bottomAnchor;
                                widget.connect(anchor, previousEndAnchor, verticalGap);
                                previousWidget.connect(previousEndAnchor, anchor, 0);
                            }

                            previousWidget = widget;
                        }
                    }

                    for(int i = 0; i < count; i++) {
                        for(int j = 0; j < childrenByLines; j++) {
                            // Cells are numbered by row, or by column when orientation is 1. With
                            // 3 columns and 2 rows, column 1 of row 1 is index 4, or 3 when
                            // orientation is 1.
                            int index = j * count + i;
                            if(orientation == 1) {
                                index = i * childrenByLines + j;
                            }

                            widgetArr = displayedWidgets;
                            // Indices past the end of displayedWidgets are skipped.
                            if(index < widgetArr.length) {
                                final WidgetModel widget = widgetArr[index];
                                if(widget != null && widget.visibility != 8) {
                                    final WidgetModel widget2 = alignedColumns[i];
                                    final WidgetModel widget3 = alignedRows[j];

                                    // Each cell widget matches its column reference's left and
                                    // right edges and its row reference's top and bottom edges; a
                                    // widget that is itself the reference is not connected to
                                    // itself.
                                    if(widget != widget2) {
                                        widget.connect(widget.leftAnchor, widget2.leftAnchor, 0);
                                        widget.connect(widget.rightAnchor, widget2.rightAnchor, 0);
                                    }

                                    if(widget != widget3) {
                                        widget.connect(widget.topAnchor, widget3.topAnchor, 0);
                                        widget.connect(widget.bottomAnchor, widget3.bottomAnchor, 0);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                final int totalChildren = children.size();

                for(int i = 0; i < totalChildren; i++) {
                    final WidgetLine line = ((WidgetLine) children.get(i));
                    line.createConstraints(i, rtl, i == totalChildren - 1);
                }
                break;
        }

        needsCallback = false;
    }

    @Override
    public final void applyFlags() {
        for(int i = 0; i < widgetsCount; i++) {
            final WidgetModel widget = widgets[i];
            if(widget != null) widget.flagged = true;
        }
    }

}
