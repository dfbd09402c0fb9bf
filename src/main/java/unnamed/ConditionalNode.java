/*
 * Getter and setter pairs for the five conditional-processing sets of an SVG element. The getters
 * return Set and the setters take HashSet, and each set's method name does not match the attribute
 * it holds.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * An SVG element that carries the conditional-processing attributes: attributes holds its
 * requiredFeatures, name its requiredExtensions, optional its systemLanguage, required its
 * requiredFormats and extras its requiredFonts. The renderer skips an element whose conditions
 * don't hold (VectorRenderer.passesConditions).
 */
public interface ConditionalNode {
    Set getAttributes();

    void setAttributes(HashSet attributes);

    String getName();

    void setName(String name);

    Set getOptional();

    void setOptional(HashSet optional);

    Set getRequired();

    void setRequired(HashSet values);

    Set getExtras();

    void setExtras(HashSet set);
}
