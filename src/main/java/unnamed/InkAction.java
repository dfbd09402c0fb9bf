package unnamed;

/**
 * An action on an in-progress stroke (start, end or cancel) that AnnotationLayer queues on its
 * stroke session for the render side to apply in order.
 */
public interface InkAction {
}
