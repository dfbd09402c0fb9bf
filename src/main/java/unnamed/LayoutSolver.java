/*
 * Lays out the children of a widget container over a graph of runs, with one horizontal run and
 * one vertical run per child. buildGroups rebuilds the run list from the container's children and
 * wires each run's dependencies. It then floods the graph from the root's two runs into chain
 * groups, which computeOffset reads to find the largest extent along one orientation.
 * applyConstraints measures the children whose size follows from their behaviour codes alone, and
 * solveRemaining remeasures unresolved children of root once their dimension anchors hold values.
 * All measuring goes through applyMeasure, which reuses the single measure object with the solver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class LayoutSolver {
    /**
     * Its two runs seed the flood in buildGroups but are never put into a group by collectChain;
     * solveRemaining walks its children.
     */
    public WidgetContainer root;
    public boolean changed;
    public boolean valid;
    /**
     * Supplies the children whose runs buildGroups collects; its own runs are reset and listed,
     * but their dependencies are not resolved there.
     */
    public WidgetContainer container;
    /**
     * Holds WidgetRun objects: the container's two runs first, then the runs of the children, and
     * finally the shared dimension runs; buildGroups refills it from empty.
     */
    public ArrayList anchors;
    public SizeMeasurer solver;
    /**
     * One request and result object shared by every applyMeasure call; its outputs are copied onto
     * the widget at once, before the next call overwrites them.
     */
    public MeasureResult measure;
    /**
     * Chain groups refilled by buildGroups and scanned by computeOffset.
     */
    public ArrayList groups;

    /**
     * Depth-first flood that puts runs reachable from the given anchor into one chain group. A run
     * is taken only if it has no group yet and is not one of the root's two runs. Its group is set
     * before recursing, so cycles end at runs that are already grouped. With a null group, the
     * first run taken becomes the anchor of a new group appended to the list, and that group is
     * passed to everything reached from it. The orientation i matters only for the baseline: with
     * 1, a vertical run's baseline links are followed too.
     */
    public final void collectChain(ResolutionAnchor resolutionAnchor, int i, ArrayList arrayList, ChainGroup chainGroup) {
        WidgetRun widgetRun = resolutionAnchor.run;
        ChainGroup chainGroup2 = widgetRun.group;
        ResolutionAnchor end = widgetRun.end;
        ResolutionAnchor start = widgetRun.start;
        if (chainGroup2 == null && widgetRun != this.root.horizontalRun && widgetRun != this.root.verticalRun) {
            if (chainGroup == null) {
                ChainGroup chainGroup3 = new ChainGroup();
                chainGroup3.anchor = null;
                chainGroup3.members = new ArrayList();
                chainGroup3.anchor = widgetRun;
                arrayList.add(chainGroup3);
                chainGroup = chainGroup3;
            }
            widgetRun.group = chainGroup;
            chainGroup.members.add(widgetRun);
            // Dependents may be of other node kinds and only anchors are followed; dependencies
            // below are cast straight to anchors.
            for (Object o : start.dependents) {
                ResolutionNode node = (ResolutionNode) o;
                if (node instanceof ResolutionAnchor) {
                    collectChain((ResolutionAnchor) node, i, arrayList, chainGroup);
                }
            }
            for (Object o : end.dependents) {
                ResolutionNode node = (ResolutionNode) o;
                if (node instanceof ResolutionAnchor) {
                    collectChain((ResolutionAnchor) node, i, arrayList, chainGroup);
                }
            }
            if (i == 1 && widgetRun instanceof VerticalRun) {
                for (Object o : ((VerticalRun) widgetRun).baseline.dependents) {
                    ResolutionNode node = (ResolutionNode) o;
                    if (node instanceof ResolutionAnchor) {
                        collectChain((ResolutionAnchor) node, i, arrayList, chainGroup);
                    }
                }
            }
            for (Object o : start.dependencies) {
                collectChain((ResolutionAnchor) o, i, arrayList, chainGroup);
            }
            for (Object o : end.dependencies) {
                collectChain((ResolutionAnchor) o, i, arrayList, chainGroup);
            }
            if (i == 1 && widgetRun instanceof VerticalRun) {
                for (Object o : ((VerticalRun) widgetRun).baseline.dependencies) {
                    collectChain((ResolutionAnchor) o, i, arrayList, chainGroup);
                }
            }
        }
    }

    // Behaviour codes: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent.
    public final void applyConstraints(WidgetContainer widgetContainer) {
        // Pre-measures each child of the given container whose size can be settled from its
        // behaviour codes, its resolution modes and the container's size, without solving the
        // graph. A child that gets a final size has both dimension anchors resolved and is marked
        // resolved. Some cases store only a pending value, and others leave the child untouched.
        int[] containerBehaviour = widgetContainer.dimensionBehaviour;
        for (Object o : widgetContainer.children) {
            WidgetModel widgetModel = (WidgetModel) o;
            int[] widgetBehaviour = widgetModel.dimensionBehaviour;
            LayoutAnchor[] widgetAnchors = widgetModel.anchors;
            LayoutAnchor layoutAnchor = widgetModel.bottomAnchor;
            LayoutAnchor layoutAnchor2 = widgetModel.topAnchor;
            LayoutAnchor layoutAnchor3 = widgetModel.rightAnchor;
            LayoutAnchor layoutAnchor4 = widgetModel.leftAnchor;
            int horizontalBehaviour = widgetBehaviour[0];
            int verticalBehaviour = widgetBehaviour[1];
            // Children with visibility 8 are marked resolved without being measured.
            if (widgetModel.visibility == 8) {
                widgetModel.resolved = true;
                continue;
            }
            float percentWidth = widgetModel.percentWidth;
            // A match-constraint axis whose percent is below 1 switches to resolution mode 2,
            // which the percent branches below use to size it from the container.
            if (percentWidth < 1.0f && horizontalBehaviour == 3) {
                widgetModel.horizontalResolution = 2;
            }
            float percentHeight = widgetModel.percentHeight;
            if (percentHeight < 1.0f && verticalBehaviour == 3) {
                widgetModel.verticalResolution = 2;
            }
            // A positive ratio puts the match-constraint axis into mode 3 when the other axis is
            // wrap or fixed. When both axes match constraints, each takes mode 3 only if it has no
            // mode yet.
            if (widgetModel.dimensionRatio > 0.0f) {
                if (horizontalBehaviour == 3 && (verticalBehaviour == 2 || verticalBehaviour == 1)) {
                    widgetModel.horizontalResolution = 3;
                } else if (verticalBehaviour == 3 && (horizontalBehaviour == 2 || horizontalBehaviour == 1)) {
                    widgetModel.verticalResolution = 3;
                } else if (horizontalBehaviour == 3 && verticalBehaviour == 3) {
                    if (widgetModel.horizontalResolution == 0) {
                        widgetModel.horizontalResolution = 3;
                    }
                    if (widgetModel.verticalResolution == 0) {
                        widgetModel.verticalResolution = 3;
                    }
                }
            }
            // Mode 1 needs targets on both sides of the axis. If either is missing, the axis is
            // handled as wrap content from here on, and that is also the behaviour stored in the
            // run.
            if (horizontalBehaviour == 3 && widgetModel.horizontalResolution == 1 && (layoutAnchor4.target == null || layoutAnchor3.target == null)) {
                horizontalBehaviour = 2;
            }
            if (verticalBehaviour == 3 && widgetModel.verticalResolution == 1 && (layoutAnchor2.target == null || layoutAnchor.target == null)) {
                verticalBehaviour = 2;
            }
            WidgetRun horizontalRun = widgetModel.horizontalRun;
            horizontalRun.behaviour = horizontalBehaviour;
            int horizontalResolution = widgetModel.horizontalResolution;
            horizontalRun.mode = horizontalResolution;
            WidgetRun verticalRun = widgetModel.verticalRun;
            verticalRun.behaviour = verticalBehaviour;
            int verticalResolution = widgetModel.verticalResolution;
            verticalRun.mode = verticalResolution;
            // The else branch runs when both axes are fixed, wrap or match parent, so one measure
            // call gives the final size. Otherwise at least one axis has another code, and the
            // branches below try each combination.
            if (horizontalBehaviour != 4 && horizontalBehaviour != 1 && horizontalBehaviour != 2 || verticalBehaviour != 4 && verticalBehaviour != 1 && verticalBehaviour != 2) {
                if (horizontalBehaviour == 3 && (verticalBehaviour == 2 || verticalBehaviour == 1)) {
                    // Ratio mode on width: the height is first measured as wrap if it wraps, then
                    // width is height times ratio, rounded, and both are measured fixed. For
                    // example, height 100 with ratio 1.5 gives width 150.
                    if (horizontalResolution == 3) {
                        if (verticalBehaviour == 2) {
                            applyMeasure(2, 0, 2, 0, widgetModel);
                        }
                        int height = widgetModel.getHeight();
                        applyMeasure(1, (int) (height * widgetModel.dimensionRatio + 0.5f), 1, height, widgetModel);
                        widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                        widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                        widgetModel.resolved = true;
                        continue;
                    }
                    // Mode 1 only records the wrapped width as a pending value, and the child
                    // stays unresolved.
                    if (horizontalResolution == 1) {
                        applyMeasure(2, 0, verticalBehaviour, 0, widgetModel);
                        widgetModel.horizontalRun.dimension.pendingValue = widgetModel.getWidth();
                        continue;
                    }
                    // Percent width applies only when the container's width is fixed or match
                    // parent; for example, 0.25 of 400 gives 100. With any other container
                    // behaviour no later branch matches this child either, so it stays unresolved.
                    if (horizontalResolution == 2) {
                        int parentBehaviour = containerBehaviour[0];
                        if (parentBehaviour == 1 || parentBehaviour == 4) {
                            applyMeasure(1, (int) (percentWidth * widgetContainer.getWidth() + 0.5f), verticalBehaviour, widgetModel.getHeight(), widgetModel);
                            widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                            widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                            widgetModel.resolved = true;
                            continue;
                        }
                    } else if (widgetAnchors[0].target == null || widgetAnchors[1].target == null) {
                        applyMeasure(2, 0, verticalBehaviour, 0, widgetModel);
                        widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                        widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                        widgetModel.resolved = true;
                        continue;
                    }
                }
                if (verticalBehaviour == 3 && (horizontalBehaviour == 2 || horizontalBehaviour == 1)) {
                    // Mirrors the width ratio case but derives height from width. Ratio side -1
                    // uses the inverse ratio, so width 200 with ratio 2 gives height 100 instead
                    // of 400.
                    if (verticalResolution == 3) {
                        if (horizontalBehaviour == 2) {
                            applyMeasure(2, 0, 2, 0, widgetModel);
                        }
                        int width = widgetModel.getWidth();
                        float dimensionRatio = widgetModel.dimensionRatio;
                        if (widgetModel.dimensionRatioSide == -1) {
                            dimensionRatio = 1.0f / dimensionRatio;
                        }
                        applyMeasure(1, width, 1, (int) (width * dimensionRatio + 0.5f), widgetModel);
                        widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                        widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                        widgetModel.resolved = true;
                        continue;
                    }
                    if (verticalResolution == 1) {
                        applyMeasure(horizontalBehaviour, 0, 2, 0, widgetModel);
                        widgetModel.verticalRun.dimension.pendingValue = widgetModel.getHeight();
                        continue;
                    }
                    if (verticalResolution == 2) {
                        int parentBehaviour = containerBehaviour[1];
                        if (parentBehaviour == 1 || parentBehaviour == 4) {
                            applyMeasure(horizontalBehaviour, widgetModel.getWidth(), 1, (int) (percentHeight * widgetContainer.getHeight() + 0.5f), widgetModel);
                            widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                            widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                            widgetModel.resolved = true;
                            continue;
                        }
                    } else if (widgetAnchors[2].target == null || widgetAnchors[3].target == null) {
                        applyMeasure(horizontalBehaviour, widgetModel.getWidth(), 2, 0, widgetModel);
                        widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                        widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                        widgetModel.resolved = true;
                        continue;
                    }
                }
                // Both axes match constraints. If either axis has mode 1, both wrapped sizes are
                // stored only as pending values. Otherwise a final size is set only when both axes
                // use percent mode inside a container fixed on both axes; every other mix is left
                // as is.
                if (horizontalBehaviour == 3 && verticalBehaviour == 3) {
                    if (horizontalResolution != 1 && verticalResolution != 1) {
                        if (verticalResolution == 2 && horizontalResolution == 2 && containerBehaviour[0] == 1 && containerBehaviour[1] == 1) {
                            applyMeasure(1, (int) (percentWidth * widgetContainer.getWidth() + 0.5f), 1, (int) (percentHeight * widgetContainer.getHeight() + 0.5f), widgetModel);
                            widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                            widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                            widgetModel.resolved = true;
                        }
                    } else {
                        applyMeasure(2, 0, 2, 0, widgetModel);
                        widgetModel.horizontalRun.dimension.pendingValue = widgetModel.getWidth();
                        widgetModel.verticalRun.dimension.pendingValue = widgetModel.getHeight();
                    }
                }
            } else {
                // Match parent becomes fixed at the container's size minus the two side margins;
                // for example, width 400 with margins 16 and 8 gives 376.
                int width2 = widgetModel.getWidth();
                if (horizontalBehaviour == 4) {
                    width2 = widgetContainer.getWidth() - layoutAnchor4.margin - layoutAnchor3.margin;
                    horizontalBehaviour = 1;
                }
                int height2 = widgetModel.getHeight();
                if (verticalBehaviour == 4) {
                    height2 = widgetContainer.getHeight() - layoutAnchor2.margin - layoutAnchor.margin;
                    verticalBehaviour = 1;
                }
                applyMeasure(horizontalBehaviour, width2, verticalBehaviour, height2, widgetModel);
                widgetModel.horizontalRun.dimension.resolve(widgetModel.getWidth());
                widgetModel.verticalRun.dimension.resolve(widgetModel.getHeight());
                widgetModel.resolved = true;
            }
        }
    }

    /**
     * Rebuilds the anchors list and the groups in three steps: it collects the runs, resets each
     * run and resolves its dependencies, then floods the groups from the root's horizontal run and
     * then its vertical run.
     */
    public final void buildGroups() {
        WidgetModel root = this.root;
        ArrayList h = this.groups;
        ArrayList e = this.anchors;
        e.clear();
        WidgetContainer d = this.container;
        d.horizontalRun.reset();
        d.verticalRun.reset();
        e.add(d.horizontalRun);
        e.add(d.verticalRun);
        HashSet set = null;
        for (Object next : d.children) {
            WidgetModel widgetModel = (WidgetModel) next;
            // Guidelines get a fresh GuidelineRun that carries the guideline's orientation; their
            // own horizontal and vertical runs are reset but not listed.
            if (widgetModel instanceof GuidelineWidget) {
                WidgetRun guidelineRun = new GuidelineRun(widgetModel);
                widgetModel.horizontalRun.reset();
                widgetModel.verticalRun.reset();
                guidelineRun.orientation = ((GuidelineWidget) widgetModel).orientation;
                e.add(guidelineRun);
                continue;
            }
            // A child that uses a dimension run lists that run instead of its plain one. The
            // DimensionRun is tagged 0 for horizontal and 1 for vertical, and it is created once
            // and kept on the child. These runs go into a set that is added after all children, so
            // each one appears once and in no defined order.
            if (widgetModel.usesHorizontalDimension()) {
                if (widgetModel.horizontalDimension == null) {
                    widgetModel.horizontalDimension = new DimensionRun(widgetModel, 0);
                }
                if (set == null) {
                    set = new HashSet();
                }
                set.add(widgetModel.horizontalDimension);
            } else {
                e.add(widgetModel.horizontalRun);
            }
            if (widgetModel.usesVerticalDimension()) {
                if (widgetModel.verticalDimension == null) {
                    widgetModel.verticalDimension = new DimensionRun(widgetModel, 1);
                }
                if (set == null) {
                    set = new HashSet();
                }
                set.add(widgetModel.verticalDimension);
            } else {
                e.add(widgetModel.verticalRun);
            }
            if (widgetModel instanceof BarrierWidget) {
                e.add(new BarrierAnchor(widgetModel));
            }
        }
        if (set != null) {
            e.addAll(set);
        }
        // All runs are reset in one pass before the next pass resolves dependencies, so resolving
        // never meets a run that has not been reset in this build.
        for (Object o : e) {
            ((WidgetRun) o).reset();
        }
        for (Object o : e) {
            WidgetRun widgetRun = (WidgetRun) o;
            if (widgetRun.owner != d) {
                widgetRun.resolveDependencies();
            }
        }
        h.clear();
        // The vertical call passes orientation 1, so collectAnchors casts root.verticalRun to
        // VerticalRun.
        collectAnchors(root.horizontalRun, 0, h);
        collectAnchors(root.verticalRun, 1, h);
        this.changed = false;
    }

    /**
     * Returns the largest extent any chain group needs along orientation i, where 0 uses the
     * horizontal runs and 1 the vertical ones. It starts from 0, so no matching groups, or only
     * negative offsets, give 0.
     */
    public final int computeOffset(WidgetContainer widgetContainer, int i) {
        ArrayList h = this.groups;
        int size = h.size();
        long j2 = 0L;
        for (int i5 = 0; i5 < size; i5++) {
            WidgetRun widgetRun = ((ChainGroup) h.get(i5)).anchor;
            long runOffset;
            // A group counts only if its anchor run matches the orientation: a DimensionRun by its
            // orientation field, otherwise a HorizontalRun for 0 or a VerticalRun for 1. All other
            // groups contribute 0.
            if (widgetRun instanceof DimensionRun ? ((DimensionRun) widgetRun).orientation != i : i == 0 ? !(widgetRun instanceof HorizontalRun) : !(widgetRun instanceof VerticalRun)) {
                runOffset = 0L;
            } else {
                ResolutionAnchor containerStart = (i == 0 ? widgetContainer.horizontalRun : widgetContainer.verticalRun).start;
                ResolutionAnchor containerEnd = (i == 0 ? widgetContainer.horizontalRun : widgetContainer.verticalRun).end;
                ResolutionAnchor start = widgetRun.start;
                ResolutionAnchor end = widgetRun.end;
                // Whether the run's start and end depend on the container's matching start and end
                // selects one of the four formulas below.
                boolean contains = start.dependencies.contains(containerStart);
                boolean contains2 = end.dependencies.contains(containerEnd);
                long runSize = widgetRun.getSize();
                // Tied on both sides, so the space around the run is weighed by the owner's bias.
                // endGap is the longest chain from the start minus the size, plus end.margin when
                // that sum stays non-negative. gap is the negated longest chain from the end minus
                // the size and start.margin, less start.margin again when the result is at least
                // start.margin.
                if (contains && contains2) {
                    long maxStart = ChainGroup.measureFromStart(start, 0L);
                    long maxEnd = ChainGroup.measureFromEnd(end, 0L);
                    long endGap = maxStart - runSize;
                    int endMargin = end.margin;
                    if (endGap >= -endMargin) {
                        endGap += (long) endMargin;
                    }
                    long startGap = -maxEnd - runSize;
                    long startMargin = start.margin;
                    long gap = startGap - startMargin;
                    if (gap >= startMargin) {
                        gap -= startMargin;
                    }
                    WidgetModel owner = widgetRun.owner;
                    float bias;
                    if (i == 0) {
                        bias = owner.horizontalBias;
                    } else if (i == 1) {
                        bias = owner.verticalBias;
                    } else {
                        bias = -1.0f;
                    }
                    // With bias 0.5, endGap 20 and gap 30, total is 40 + 60 = 100, truncated to a
                    // whole number. length splits it as 50 + size + 50, so size 100 with zero
                    // margins gives 200. A bias of 0 or below makes total 0, which leaves just the
                    // size.
                    float total = bias > 0.0f ? (long) (endGap / (1.0f - bias) + gap / bias) : 0L;
                    long length = (long) (total * bias + 0.5f) + runSize + (long) ((1.0f - bias) * total + 0.5f);
                    runOffset = start.margin + length - end.margin;
                } else if (contains) {
                    // Tied at the start only: the larger of the chain measured from the start,
                    // seeded with start.margin, and start.margin plus the size.
                    runOffset = Math.max(ChainGroup.measureFromStart(start, start.margin), start.margin + runSize);
                } else if (contains2) {
                    // Tied at the end only: mirrors the start case, with the end chain measure
                    // negated and end.margin subtracted.
                    runOffset = Math.max(-ChainGroup.measureFromEnd(end, end.margin), -end.margin + runSize);
                } else {
                    // Untied: size plus start.margin minus end.margin; for example, 120 + 16 - 4 =
                    // 132.
                    long startMargin = start.margin;
                    runOffset = widgetRun.getSize() + startMargin - end.margin;
                }
            }
            j2 = Math.max(j2, runOffset);
        }
        return (int) j2;
    }

    /**
     * Starts a fresh group search from each node that depends on the run's start or end. Whole
     * runs found there are entered through their start or their end, matching the side they hang
     * on. With i equal to 1, the run is cast to VerticalRun and its baseline dependents are seeded
     * too.
     */
    public final void collectAnchors(WidgetRun widgetRun, int i, ArrayList arrayList) {
        ResolutionAnchor resolutionAnchor = widgetRun.start;
        ResolutionAnchor resolutionAnchor2 = widgetRun.end;
        for (Object o : resolutionAnchor.dependents) {
            ResolutionNode resolutionNode = (ResolutionNode) o;
            if (resolutionNode instanceof ResolutionAnchor) {
                collectChain((ResolutionAnchor) resolutionNode, i, arrayList, null);
            } else if (resolutionNode instanceof WidgetRun) {
                collectChain(((WidgetRun) resolutionNode).start, i, arrayList, null);
            }
        }
        for (Object o : resolutionAnchor2.dependents) {
            ResolutionNode resolutionNode2 = (ResolutionNode) o;
            if (resolutionNode2 instanceof ResolutionAnchor) {
                collectChain((ResolutionAnchor) resolutionNode2, i, arrayList, null);
            } else if (resolutionNode2 instanceof WidgetRun) {
                collectChain(((WidgetRun) resolutionNode2).end, i, arrayList, null);
            }
        }
        if (i == 1) {
            for (Object o : ((VerticalRun) widgetRun).baseline.dependents) {
                ResolutionNode resolutionNode3 = (ResolutionNode) o;
                if (resolutionNode3 instanceof ResolutionAnchor) {
                    collectChain((ResolutionAnchor) resolutionNode3, i, arrayList, null);
                }
            }
        }
    }

    /**
     * Fills the shared measure object with horizontal behaviour i and width i2, and vertical
     * behaviour i3 and height i4. It asks the solver to measure, then copies the measured width,
     * height, baseline flag and baseline distance onto the widget, so the widget carries the
     * result between calls.
     */
    public final void applyMeasure(int i, int i2, int i3, int i4, WidgetModel widgetModel) {
        MeasureResult measureResult = this.measure;
        measureResult.horizontal = i;
        measureResult.vertical = i3;
        measureResult.width = i2;
        measureResult.height = i4;
        this.solver.measure(widgetModel, measureResult);
        widgetModel.setWidth(this.measure.measuredWidth);
        widgetModel.setHeight(this.measure.measuredHeight);
        widgetModel.baselineAligned = this.measure.baselineAligned;
        widgetModel.setBaselineDistance(this.measure.baseline);
    }

    /**
     * Handles unresolved children of root using values their dimension anchors may now hold. An
     * axis counts as wrapping if its behaviour is wrap, or match constraint in mode 1.
     */
    public final void solveRemaining() {
        for (Object o : this.root.children) {
            WidgetModel widgetModel = (WidgetModel) o;
            if (!widgetModel.resolved) {
                int[] dimensionBehaviour = widgetModel.dimensionBehaviour;
                int horizontalBehaviour = dimensionBehaviour[0];
                int verticalBehaviour = dimensionBehaviour[1];
                int horizontalResolution = widgetModel.horizontalResolution;
                int verticalResolution = widgetModel.verticalResolution;
                boolean horizontalWrap = horizontalBehaviour == 2 || horizontalBehaviour == 3 && horizontalResolution == 1;
                boolean verticalWrap = verticalBehaviour == 2 || verticalBehaviour == 3 && verticalResolution == 1;
                ResolutionAnchor horizontalDimension = widgetModel.horizontalRun.dimension;
                boolean horizontalResolved = horizontalDimension.resolved;
                ResolutionAnchor verticalDimension = widgetModel.verticalRun.dimension;
                boolean verticalResolved = verticalDimension.resolved;
                // If both values are known, the child is measured fixed at them. If one is known
                // and the other axis wraps, that other axis is measured as wrap: a
                // match-constraint axis gets only a pending value and the child stays unresolved,
                // while a wrap axis is resolved and the child finished. Any other case changes
                // nothing.
                if (horizontalResolved && verticalResolved) {
                    applyMeasure(1, horizontalDimension.value, 1, verticalDimension.value, widgetModel);
                    widgetModel.resolved = true;
                } else if (horizontalResolved && verticalWrap) {
                    applyMeasure(1, horizontalDimension.value, 2, verticalDimension.value, widgetModel);
                    WidgetRun verticalRun = widgetModel.verticalRun;
                    if (verticalBehaviour == 3) {
                        verticalRun.dimension.pendingValue = widgetModel.getHeight();
                    } else {
                        verticalRun.dimension.resolve(widgetModel.getHeight());
                        widgetModel.resolved = true;
                    }
                } else if (verticalResolved && horizontalWrap) {
                    applyMeasure(2, horizontalDimension.value, 1, verticalDimension.value, widgetModel);
                    WidgetRun horizontalRun = widgetModel.horizontalRun;
                    if (horizontalBehaviour == 3) {
                        horizontalRun.dimension.pendingValue = widgetModel.getWidth();
                    } else {
                        horizontalRun.dimension.resolve(widgetModel.getWidth());
                        widgetModel.resolved = true;
                    }
                }
                // A child resolved in this pass also resolves its baseline holder, if it has one,
                // with the measured baseline distance.
                if (widgetModel.resolved) {
                    BaselineHolder baselineHolder = widgetModel.verticalRun.baselineDimension;
                    if (baselineHolder != null) {
                        baselineHolder.resolve(widgetModel.baselineDistance);
                    }
                }
            }
        }
    }
}
