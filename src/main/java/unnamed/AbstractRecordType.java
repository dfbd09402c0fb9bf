/*
 * An abstract BaseRecordType subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractRecordType
extends BaseRecordType {
}
