/*
 * An abstract node that holds a name, three attribute sets and an ordered child list, exposed
 * through the VectorContainer and ConditionalNode accessors. Each getter returns the field's own
 * reference and each setter stores the argument's reference, so the caller and the node share one
 * set or list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AttributeNode extends VectorElement implements VectorContainer, ConditionalNode {

    /**
     * The three set fields stay null until their setters run, so their getters can return null.
     */
    public HashSet attributes = null;

    public String name = null;

    public HashSet optional = null;

    public HashSet required = null;

    /**
     * Children keep insertion order; addChild appends without any check, so duplicates and nulls
     * are kept.
     */
    public ArrayList items = new ArrayList();

    @Override
    public final List getChildren() {
        return items;
    }

    @Override
    public void addChild(final VectorElement child) throws VectorParseException {
        items.add(child);
    }

    @Override
    public final Set getAttributes() {
        return attributes;
    }

    @Override
    public final void setAttributes(final HashSet attributes) {
        this.attributes = attributes;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setName(final String name) {
        this.name = name;
    }

    @Override
    public final Set getOptional() {
        return optional;
    }

    @Override
    public final void setOptional(final HashSet optional) {
        this.optional = optional;
    }

    @Override
    public final Set getRequired() {
        return required;
    }

    @Override
    public final void setRequired(final HashSet values) {
        required = values;
    }

    /**
     * Extras are not stored: the getter returns null every time and the setter drops its argument.
     */
    @Override
    public final Set getExtras() {
        return null;
    }

    @Override
    public final void setExtras(final HashSet set) {}
}
