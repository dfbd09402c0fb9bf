/*
 * A one-argument function run with a Trigger. When the trigger is not null and the host fragment's
 * target key is not among the owner's keys, it passes the event the owner's events map gives for
 * the flow to the component owner's registry, but only when that registry's c field compares at or
 * above CREATED. It returns the Unit value in every case.
 */
package unnamed;

import java.util.Set;

public final class LifecycleCollector extends kotlin.jvm.internal.Lambda implements Mapper {
    public final BaseFragment host;
    public final FlowRef flow;
    public final FlowOwner flowOwner;

    public LifecycleCollector(FlowOwner flowOwner, BaseFragment baseFragment, FlowRef flowRef) {
        // super(1) gives the lambda an arity of one argument.
        super(1);
        this.flowOwner = flowOwner;
        this.host = baseFragment;
        this.flow = flowRef;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null trigger skips all work but still returns Unit.
        if ((Trigger) obj != null) {
            FlowOwner owner = this.flowOwner;
            Set keys = owner.getKeys();
            BaseFragment fragment = this.host;
            if (!CollectionUtils.contains(keys, fragment.targetKey)) {
                ComponentOwner componentOwner = fragment.getComponentOwner();
                componentOwner.ensureInitialized();
                androidx.lifecycle.a registry = componentOwner.lifecycleRegistry;
                if (registry.c.compareTo(LifecycleState.CREATED) >= 0) {
                    registry.a((LifecycleEvent) owner.events.eventFor(this.flow));
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
