/*
 * An AnnotationGrouper subtype that declares no members of its own.
 */
package unnamed;

public final class DefaultFailure
extends AnnotationGrouper {
}
