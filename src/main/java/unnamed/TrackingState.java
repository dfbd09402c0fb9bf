package unnamed;

/**
 * The state AnnotationLayer keeps per pointer of a stroke in its entry batch: a TransformSnapshot
 * while the stroke is in progress, then a shared marker once the stroke has ended or was cancelled.
 */
public interface TrackingState {
}
