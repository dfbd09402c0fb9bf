/*
 * Implements JobState with no members, so instances carry no data.
 */
package unnamed;

public final class EmptyFeature implements JobState {
}
