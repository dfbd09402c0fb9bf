/*
 * Parses CSS style sheet text into rules and tests those rules against elements. parseSheet strips
 * comments, walks the text block by block, skips at-rules and passes each comma-separated selector
 * to parseSelector. parseSelector turns a selector into a chain of [tag, id, class...] arrays and
 * a specificity. matches then checks the chain from right to left: the last entry against the
 * element, the earlier ones against its ancestors. The selectors of one block share a single
 * declarations object, but each gets its own order number.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One rule of an SVG style sheet, for one selector: a chain of simple selectors (tag, .class,
 * #id or a mix, "*") joined by descendant combinators, and the declarations it sets. Rules apply
 * in order of specificity, then of appearance.
 */
public final class VectorStyleRule {
    /** The simple selectors from the outermost ancestor to the element itself. */
    public final List<String[]> chain;
    public final PaintStyle declarations;
    /**
     * Adds 100 per id, 10 per class and 1 per tag: "g.a #b" scores 1 + 10 + 100 = 111.
     */
    public final int specificity;
    /**
     * Counts up from firstOrder by one for every selector, including selectors that are dropped.
     */
    public final int order;

    private VectorStyleRule(List<String[]> chain, PaintStyle declarations, int specificity, int order) {
        this.chain = chain;
        this.declarations = declarations;
        this.specificity = specificity;
        this.order = order;
    }

    /** The rules of a style sheet; comments and at-rules are skipped, unknown selectors dropped. */
    public static List<VectorStyleRule> parseSheet(String sheet, int firstOrder) {
        ArrayList<VectorStyleRule> rules = new ArrayList<>();
        String text = sheet.replaceAll("(?s)/\\*.*?\\*/", " ");
        int position = 0;
        int order = firstOrder;
        while (true) {
            int open = text.indexOf('{', position);
            if (open < 0) {
                break;
            }
            // The first } after { ends the block, and a block with no closing brace ends parsing.
            int close = text.indexOf('}', open);
            if (close < 0) {
                break;
            }
            String selectors = text.substring(position, open).trim();
            if (selectors.startsWith("@")) {
                // An at-rule whose ; comes before the next {, such as an import, is skipped to
                // just after the ;.
                int semicolon = text.indexOf(';', position);
                if (semicolon >= 0 && semicolon < open) {
                    position = semicolon + 1;
                    continue;
                }
                // Otherwise the at-rule's block is skipped by counting braces, so the rule blocks
                // nested inside it are not read as rules.
                int depth = 0;
                close = -1;
                for (int i = open; i < text.length() && close < 0; i++) {
                    char c = text.charAt(i);
                    if (c == '{') {
                        depth++;
                    } else if (c == '}' && --depth == 0) {
                        close = i;
                    }
                }
                if (close < 0) {
                    break;
                }
                position = close + 1;
                continue;
            }
            String body = text.substring(open + 1, close);
            position = close + 1;
            PaintStyle declarations = new PaintStyle();
            declarations.setDeclarations(body);
            // Each comma-separated selector becomes its own rule, and all of them share these
            // declarations.
            for (String selector : selectors.split(",")) {
                VectorStyleRule rule = parseSelector(selector.trim(), declarations, order++);
                if (rule != null) {
                    rules.add(rule);
                }
            }
        }
        return rules;
    }

    private static VectorStyleRule parseSelector(String selector, PaintStyle declarations, int order) {
        if (selector.isEmpty()) {
            return null;
        }
        ArrayList<String[]> chain = new ArrayList<>();
        int specificity = 0;
        // Each part between spaces is one compound selector: "svg g.a" gives [svg, null] and [g,
        // null, a].
        for (String part : selector.split("\\s+")) {
            // Only simple selectors and descendant combinators are understood.
            if (!part.matches("[A-Za-z0-9_*.#-]+")) {
                return null;
            }
            // [tag, id, class, class, ...]
            ArrayList<String> pieces = new ArrayList<>();
            String tag = null;
            String id = null;
            ArrayList<String> classes = new ArrayList<>();
            // Splits before each . and #: "rect#r.a.b" gives rect, #r, .a and .b. A lone * adds no
            // tag and no specificity.
            for (String token : part.split("(?=[.#])")) {
                if (token.startsWith(".")) {
                    classes.add(token.substring(1));
                    specificity += 10;
                } else if (token.startsWith("#")) {
                    id = token.substring(1);
                    specificity += 100;
                } else if (!token.equals("*") && !token.isEmpty()) {
                    tag = token.toLowerCase(Locale.ROOT);
                    specificity += 1;
                }
            }
            pieces.add(tag);
            pieces.add(id);
            pieces.addAll(classes);
            chain.add(pieces.toArray(new String[0]));
        }
        return new VectorStyleRule(chain, declarations, specificity, order);
    }

    /** Whether this rule's selector matches element. */
    public boolean matches(VectorElement element) {
        // The last entry must match the element itself. The earlier entries are looked for among
        // its ancestors, nearest first, and each ancestor is tried once.
        int index = chain.size() - 1;
        if (!matchesSimple(chain.get(index), element)) {
            return false;
        }
        index--;
        Object ancestor = element.parent;
        while (index >= 0) {
            // Running out of ancestors before every entry has matched fails the rule.
            if (!(ancestor instanceof VectorElement)) {
                return false;
            }
            VectorElement candidate = (VectorElement) ancestor;
            if (matchesSimple(chain.get(index), candidate)) {
                index--;
            }
            ancestor = candidate.parent;
        }
        return true;
    }

    private static boolean matchesSimple(String[] simple, VectorElement element) {
        // A null tag or id matches any element, and every listed class must be present. Selector
        // tags are lower-cased, so only lower-case element tags can match.
        if (simple[0] != null && !simple[0].equals(element.tag)) {
            return false;
        }
        if (simple[1] != null && !simple[1].equals(element.id)) {
            return false;
        }
        for (int i = 2; i < simple.length; i++) {
            if (!element.classes.contains(simple[i])) {
                return false;
            }
        }
        return true;
    }
}
