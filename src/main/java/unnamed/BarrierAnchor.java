/*
 * Resolves a barrier position from the anchors of the widgets it references. addDependencies must
 * run first: by barrierType it picks the horizontal or vertical start or end anchor of each
 * counted child, stores those anchors in start.targets, and links the barrier's own run anchors as
 * dependencies. resolveBarrier then reads the current values of those targets and resolves start
 * to their minimum or maximum plus the margin. update copies the resolved value into the widget's
 * x or y.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierAnchor extends WidgetRun {

	@Override
	public final boolean isResolvable() {
		return false;
	}

	@Override
	public final void resolveBarrier(LayoutPass solver) {
		BarrierWidget barrier = (BarrierWidget) this.widget;
		int barrierType = barrier.barrierType;
		ResolutionNode start = this.start;
		ArrayList targets = start.targets;
		int size = targets.size();
		int resultMax = 0;
		// -1 marks that no minimum has been seen yet. With no targets the barrier resolves to -1 +
		// margin for types 0 and 2, and to 0 + margin for the others.
		int resultMin = -1;
		int i = 0;

		while(i < size) {
			Object target = targets.get(i);
			i++;
			int value = ((ResolutionNode) target).value;
			if(resultMin == -1 || value < resultMin) {
				resultMin = value;
			}

			if(resultMax < value) {
				resultMax = value;
			}
		}

		// Types 0 and 2 take the smallest target value and the rest take the largest. Example:
		// targets 40, 10 and 25 with margin 8 give 10 + 8 = 18 for type 0 and 40 + 8 = 48 for type
		// 1.
		if(barrierType != 0 && barrierType != 2) {
			start.resolve(resultMax + barrier.margin);
			return;
		}
		start.resolve(resultMin + barrier.margin);
	}

	@Override
	public final void update() {
		WidgetModel model = this.widget;
		if(model instanceof BarrierWidget) {
			int barrierType = ((BarrierWidget) model).barrierType;
			ResolutionNode start = this.start;
			// Types 0 and 1 link horizontalRun anchors in addDependencies, so they set x; the
			// other types link verticalRun anchors and set y.
			if(barrierType != 0 && barrierType != 1) {
				model.y = start.value;
			} else {
				model.x = start.value;
			}
		}
	}

	@Override
	public final void addDependencies() {
		WidgetModel model = this.widget;
		if(model instanceof BarrierWidget) {
			ResolutionNode start = this.start;
			start.delegated = true;
			ArrayList targets = start.targets;
			BarrierWidget barrier = (BarrierWidget) model;
			int barrierType = barrier.barrierType;
			boolean allowsGone = barrier.allowsGoneWidget;
			// Each case tags start with its own type code and collects one anchor per child:
			// horizontal start for 0, horizontal end for 1, vertical start for 2 and vertical end
			// for 3. A child whose visibility is 8 is skipped unless allowsGoneWidget is true.
			// Each collected anchor records start in its dependencies, and start records the
			// anchor in targets, which resolveBarrier reads.
			switch(barrierType) {
				case 0:
					start.type = 4;
					for(int i = 0; i < barrier.widgetCount; ++i) {
						WidgetModel child = barrier.widgets[i];
						if(allowsGone || child.visibility != 8) {
							ResolutionNode node = child.horizontalRun.start;
							node.dependencies.add(start);
							targets.add(node);
						}
					}

					// The barrier's own run anchors are linked the opposite way round from the
					// children: they go into start.dependencies and start goes into their targets.
					this.addDependency(this.widget.horizontalRun.start);
					this.addDependency(this.widget.horizontalRun.end);
					break;
				case 1:
					start.type = 5;
					for(int i = 0; i < barrier.widgetCount; ++i) {
						WidgetModel child = barrier.widgets[i];
						if(allowsGone || child.visibility != 8) {
							ResolutionNode node = child.horizontalRun.end;
							node.dependencies.add(start);
							targets.add(node);
						}
					}

					this.addDependency(this.widget.horizontalRun.start);
					this.addDependency(this.widget.horizontalRun.end);
					break;
				case 2:
					start.type = 6;
					for(int i = 0; i < barrier.widgetCount; ++i) {
						WidgetModel child = barrier.widgets[i];
						if(allowsGone || child.visibility != 8) {
							ResolutionNode node = child.verticalRun.start;
							node.dependencies.add(start);
							targets.add(node);
						}
					}

					this.addDependency(this.widget.verticalRun.start);
					this.addDependency(this.widget.verticalRun.end);
					break;
				case 3:
					start.type = 7;
					for(int i = 0; i < barrier.widgetCount; ++i) {
						WidgetModel child = barrier.widgets[i];
						if(allowsGone || child.visibility != 8) {
							ResolutionNode node = child.verticalRun.end;
							node.dependencies.add(start);
							targets.add(node);
						}
					}

					this.addDependency(this.widget.verticalRun.start);
					this.addDependency(this.widget.verticalRun.end);
			}
		}
	}

	@Override
	public final void reset() {
		// Drops the run group and clears start, so a later addDependencies call begins from a
		// cleared start node.
		this.runGroup = null;
		this.start.clear();
	}

	/**
	 * Links in the reverse direction of the child links made in addDependencies: node becomes a
	 * dependency of start and start becomes a target of node.
	 */
	public final void addDependency(ResolutionNode node) {
		ResolutionNode start = this.start;
		start.dependencies.add(node);
		node.targets.add(start);
	}

	public BarrierAnchor(WidgetModel widget) {
		super(widget);
	}
}
