/*
 * Declares an abstract subclass of TypeChecks that adds no members.
 */
package unnamed;

public abstract class AbstractTask extends TypeChecks {}
