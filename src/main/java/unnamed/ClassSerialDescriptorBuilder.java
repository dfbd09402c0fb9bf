/*
 * Builds a descriptor out of parallel lists: the element at index i has its name, descriptor,
 * annotations and optional flag at index i of each list, and elementNameSet keeps the names
 * unique. serialName should be set before elements are added, because the duplicate-name error
 * quotes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Collects the elements of a serial descriptor being built (AppUtils.buildSerialDescriptor):
 * their names, descriptors, annotations and whether each is optional, in order, plus the
 * descriptor's own annotations.
 */
public final class ClassSerialDescriptorBuilder {
    public String serialName;
    public List typeParameters;
    public List annotations = EmptyLists.EMPTY_LIST;
    public ArrayList elementNames = new ArrayList();
    public HashSet elementNameSet = new HashSet();
    public ArrayList elementDescriptors = new ArrayList();
    public ArrayList elementAnnotations = new ArrayList();
    public ArrayList elementOptionals = new ArrayList();

    /**
     * Adds a required element with no annotations; a name given twice fails, as element names
     * must be unique within a descriptor.
     */
    public static void addElement(ClassSerialDescriptorBuilder builder, String elementName, Descriptor descriptor) {
        // The set check comes before anything is added, so a duplicate leaves all four lists
        // unchanged: adding "x" twice throws on the second call and keeps the first entry.
        if (!builder.elementNameSet.add(elementName)) {
            throw new IllegalArgumentException("Element with name '" + elementName + "' is already registered in "
                    + builder.serialName);
        }
        builder.elementNames.add(elementName);
        builder.elementDescriptors.add(descriptor);
        builder.elementAnnotations.add(EmptyLists.EMPTY_LIST);
        builder.elementOptionals.add(Boolean.FALSE);
    }
}
