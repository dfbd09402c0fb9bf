package unnamed;

/** A FinishCallback that ends a view transition's operation (TaskRunnable kind 6). */
public interface Finishable extends FinishCallback {
}
