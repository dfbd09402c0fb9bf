/*
 * Draws an SVG element tree onto an Android Canvas by walking it depth first from renderRoot. Each
 * element gets its own RenderState through push, copied from its parent's, and pop drops it again;
 * push and pop also save and restore the canvas, so the styles, transforms and viewports of one
 * element never reach its siblings. Containers recurse through renderChildren, use elements reach
 * other parts of the document through document.resolveReference, and text moves one shared pen
 * across its chunks and spans. canvas, state and the three stacks must be set before renderRoot,
 * and document must be set once a use element is met.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;

/**
 * Draws a parsed SVG document (PopupComponents.renderToPicture) onto canvas. state is the drawing
 * state of the element being drawn; stateStack, matrixStack and parentStack keep the states,
 * canvas transforms and containers of the elements it is inside.
 */
public final class VectorRenderer {
    /** How many use elements may lead through each other before the drawing stops (cycles). */
    private static final int MAX_USE_DEPTH = 32;

    public Canvas canvas;
    public PopupComponents document;
    public RenderState state;
    public Stack stateStack;
    public Stack matrixStack;
    public Stack parentStack;
    /**
     * Number of use elements the current draw is nested inside. renderUse raises it while its
     * target draws and stops at MAX_USE_DEPTH, so a use that reaches itself ends after 32 levels.
     */
    private int useDepth;

    public void beginRender() {
        // Pairs with the restore in endRender, so anything drawn in between can change the canvas
        // matrix and clip without leaving them changed.
        canvas.save();
    }

    public void endRender() {
        canvas.restore();
    }

    /** The font size of the current state, in user units (the base of em and ex lengths). */
    public float fontSize() {
        // Without a state the base is 16. The size is kept on fillPaint, which applyStyle always
        // gives the same size as strokePaint.
        return state != null ? state.fillPaint.getTextSize() : 16f;
    }

    /**
     * Sets the properties that style specifies on state and remakes its paints from them. Lengths
     * in em are of the font size before the change.
     */
    public void applyStyle(RenderState state, PaintStyle style) {
        // Read before the merge so that relative sizes scale the inherited size: with 20
        // inherited, 1.5em and 150% both give 30, while other units resolve on their own.
        float parentFontSize = state.fillPaint.getTextSize();
        state.style.merge(style);
        PaintStyle s = state.style;
        if (style.fontSize != null) {
            float size = "em".equals(style.fontSize.unit) ? style.fontSize.value * parentFontSize
                    : "%".equals(style.fontSize.unit) ? style.fontSize.value * parentFontSize / 100f
                    : style.fontSize.resolve(this);
            state.fillPaint.setTextSize(size);
            state.strokePaint.setTextSize(size);
        } else if (parentFontSize <= 0f || state.fillPaint.getTextSize() == 0f) {
            float size = s.fontSize.resolve(this);
            state.fillPaint.setTextSize(size);
            state.strokePaint.setTextSize(size);
        }
        // currentColor in fill or stroke takes the merged color, or black when none was set.
        int color = s.color != null ? s.color : Color.BLACK;
        state.hasFill = s.fill != null && s.fill != PaintStyle.NONE;
        if (state.hasFill) {
            // Any fill other than NONE and CURRENT_COLOR is cast to an Integer color, and its
            // alpha is then scaled by the fill opacity.
            state.fillPaint.setColor(withOpacity(s.fill == PaintStyle.CURRENT_COLOR ? color : (Integer) s.fill, s.fillOpacity));
        }
        state.hasStroke = s.stroke != null && s.stroke != PaintStyle.NONE;
        if (state.hasStroke) {
            state.strokePaint.setColor(withOpacity(s.stroke == PaintStyle.CURRENT_COLOR ? color : (Integer) s.stroke, s.strokeOpacity));
        }
        // The viewport diagonal divided by √2 is the reference length passed to the stroke width's
        // resolve: a 300 by 400 viewport gives 500 / 1.414 ≈ 353.6. Without a viewport it is 0.
        float diagonal = state.viewport != null
                ? (float) (Math.sqrt(state.viewport.width * state.viewport.width + state.viewport.height * state.viewport.height) / Math.sqrt(2.0))
                : 0f;
        // Every stroke property is set on each call. Where the merged style has no value, the
        // defaults are width 1, butt caps, miter joins and a miter limit of 4.
        state.strokePaint.setStrokeWidth(s.strokeWidth != null ? s.strokeWidth.resolve(this, diagonal) : 1f);
        state.strokePaint.setStrokeCap(s.lineCap != null ? s.lineCap : Paint.Cap.BUTT);
        state.strokePaint.setStrokeJoin(s.lineJoin != null ? s.lineJoin : Paint.Join.MITER);
        state.strokePaint.setStrokeMiter(s.miterLimit != null ? s.miterLimit : 4f);
        // Dashes start at phase 0. A dashNone of true removes the effect even when the merged
        // style holds a dash array.
        state.strokePaint.setPathEffect(s.dashArray != null && (s.dashNone == null || !s.dashNone) ? new DashPathEffect(s.dashArray, 0f) : null);
        Typeface typeface = typefaceOf(s);
        state.fillPaint.setTypeface(typeface);
        state.strokePaint.setTypeface(typeface);
    }

    /**
     * Scales the color's own alpha instead of replacing it: alpha 255 with opacity 0.5 gives
     * round(127.5) = 128. A null opacity leaves the color unchanged.
     */
    private static int withOpacity(int color, Float opacity) {
        float factor = opacity != null ? opacity : 1f;
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    private static Typeface typefaceOf(PaintStyle s) {
        // Weights of 600 and above count as bold, so 500 stays normal while 600 and 700 become
        // bold.
        boolean bold = s.fontWeight != null && s.fontWeight >= 600;
        boolean italic = s.italic != null && s.italic;
        int style = bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
        String family = "serif";
        if (s.fontFamily != null) {
            // The first family of the list that Android names; serif otherwise.
            for (String name : s.fontFamily.split(",")) {
                // Quotes are stripped and case is folded, so "Arial" and 'arial' compare alike. A
                // name that matches no rule is passed over for the next one.
                String trimmed = name.trim().replace("\"", "").replace("'", "").toLowerCase(Locale.ROOT);
                if (trimmed.equals("sans-serif") || trimmed.contains("sans") || trimmed.equals("helvetica") || trimmed.equals("arial")) {
                    family = "sans-serif";
                    break;
                }
                if (trimmed.equals("monospace") || trimmed.contains("courier")) {
                    family = "monospace";
                    break;
                }
                if (trimmed.equals("serif") || trimmed.contains("times")) {
                    family = "serif";
                    break;
                }
            }
        }
        return Typeface.create(family, style);
    }

    /** Draws root into box: the viewBox, when given, is fitted into box as aspectRatio says. */
    @SuppressWarnings("unchecked")
    public void renderRoot(VectorRoot root, Bounds box, Bounds viewBox, VectorFit aspectRatio) {
        // Balanced by the restore at the end, so the viewBox mapping and the root transform do not
        // outlast this call.
        canvas.save();
        state.viewport = new Bounds(box);
        if (viewBox != null) {
            canvas.concat((aspectRatio != null ? aspectRatio : VectorFit.DEFAULT).transform(box, viewBox));
            // After the mapping, lengths resolve in viewBox units, so percentages refer to the
            // viewBox and not to box.
            state.viewport = new Bounds(viewBox);
        }
        // Applied after the viewBox mapping, so percentage stroke widths use the viewBox diagonal.
        // The root's own transform comes after this, inside that mapping.
        applyStyle(state, root.specifiedStyle());
        if (root.transform != null) {
            canvas.concat(root.transform);
        }
        parentStack.push(root);
        renderChildren(root);
        parentStack.pop();
        canvas.restore();
    }

    private void renderChildren(VectorContainer container) {
        List children = container.getChildren();
        for (Object child : children) {
            // Only VectorElement children are drawn; anything else in the list is skipped.
            if (child instanceof VectorElement) {
                renderElement((VectorElement) child);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void push() {
        // The current state goes onto stateStack and is replaced by a copy built from it, so the
        // element changes only its own copy. The matrix and a canvas save go with it, and pop
        // undoes all three in reverse order.
        stateStack.push(state);
        state = new RenderState(state);
        matrixStack.push(canvas.getMatrix());
        canvas.save();
    }

    private void pop() {
        // Each pop must match one push, or the state and the canvas save levels drift apart from
        // the stacks.
        canvas.restore();
        matrixStack.pop();
        state = (RenderState) stateStack.pop();
    }

    @SuppressWarnings("unchecked")
    private void renderElement(VectorElement element) {
        // Definition groups are drawn only when a use element reaches them, never in place.
        if (element instanceof VectorGroup && ((VectorGroup) element).isDefinition()) {
            return;
        }
        if (element instanceof ConditionalNode && !passesConditions((ConditionalNode) element)) {
            return;
        }
        push();
        // Taken after the save in push, so restoreToCount in finally drops the transform and any
        // opacity layer added below it, and pop then removes the save made by push.
        int saveCount = canvas.getSaveCount();
        try {
            PaintStyle own = element.specifiedStyle();
            applyStyle(state, own);
            if (element.preserveSpace != null) {
                state.preserveSpace = element.preserveSpace;
            }
            // display false skips the element and all its children. The finally block still runs
            // and undoes push.
            if (own.display != null && !own.display) {
                return;
            }
            if (element.transform != null) {
                canvas.concat(element.transform);
            }
            float opacity = own.opacity != null ? own.opacity : 1f;
            if (opacity < 1f) {
                // Opacity uses a layer so that overlapping children blend as one image: opacity
                // 0.5 gives layer alpha round(127.5) = 128.
                canvas.saveLayerAlpha(null, Math.round(opacity * 255f));
            }
            if (element instanceof VectorUse) {
                renderUse((VectorUse) element);
            } else if (element instanceof VectorGroup) {
                VectorGroup group = (VectorGroup) element;
                if ("svg".equals(group.tag)) {
                    // Only a nested svg opens a new viewport; other groups keep their parent's.
                    enterViewport(group, group.viewBox);
                }
                parentStack.push(group);
                renderChildren(group);
                parentStack.pop();
            } else if (element instanceof VectorShape) {
                renderShape((VectorShape) element);
            } else if (element instanceof VectorText) {
                // Every text element starts its pen at the origin, and the spans inside it
                // continue from where the previous content ended.
                float[] pen = {0f, 0f};
                renderText((VectorText) element, pen);
            }
        } finally {
            canvas.restoreToCount(saveCount);
            pop();
        }
    }

    /** Moves into the viewport of a nested svg or a used symbol, fitting viewBox into it. */
    private void enterViewport(VectorGroup group, Bounds viewBox) {
        Bounds current = state.viewport != null ? state.viewport : new Bounds(0f, 0f, 0f, 0f);
        float x = group.x != null ? group.x.resolve(this, current.width) : 0f;
        float y = group.y != null ? group.y.resolve(this, current.height) : 0f;
        // A missing width or height takes the whole width or height of the current viewport, and
        // with no viewport every length resolves against 0.
        float width = group.width != null ? group.width.resolve(this, current.width) : current.width;
        float height = group.height != null ? group.height.resolve(this, current.height) : current.height;
        Bounds viewport = new Bounds(x, y, width, height);
        if (viewBox != null) {
            canvas.concat((group.aspectRatio != null ? group.aspectRatio : VectorFit.DEFAULT).transform(viewport, viewBox));
            state.viewport = new Bounds(viewBox);
        } else {
            // Without a viewBox only the origin moves, and the new viewport is width by height at
            // 0,0 in the translated space.
            canvas.translate(x, y);
            state.viewport = new Bounds(0f, 0f, width, height);
        }
    }

    private void renderUse(VectorUse use) {
        // The target is looked up on every draw, and an unknown href draws nothing.
        VectorElement target = document.resolveReference(use.href);
        if (target == null || useDepth >= MAX_USE_DEPTH) {
            return;
        }
        Bounds current = state.viewport != null ? state.viewport : new Bounds(0f, 0f, 0f, 0f);
        float x = use.x != null ? use.x.resolve(this, current.width) : 0f;
        float y = use.y != null ? use.y.resolve(this, current.height) : 0f;
        // The offset falls within the canvas save that renderElement made for this use, so it ends
        // when that element ends.
        canvas.translate(x, y);
        // Raised before drawing and lowered in finally, so useDepth counts only the use elements
        // currently nested, even when drawing throws.
        useDepth++;
        try {
            if (target instanceof VectorGroup && "symbol".equals(target.tag)) {
                // A symbol is drawn like a nested svg sized by the use element.
                VectorGroup symbol = (VectorGroup) target;
                // The symbol gets a state and a canvas level of its own, so its style and viewport
                // are dropped once its children are drawn.
                push();
                try {
                    applyStyle(state, symbol.specifiedStyle());
                    VectorGroup viewport = new VectorGroup();
                    // A use with no width or height sizes the symbol to 100% of the current
                    // viewport.
                    viewport.width = use.width != null ? use.width : new VectorLength(100f, "%");
                    viewport.height = use.height != null ? use.height : new VectorLength(100f, "%");
                    viewport.aspectRatio = symbol.aspectRatio;
                    enterViewport(viewport, symbol.viewBox);
                    if (symbol.transform != null) {
                        canvas.concat(symbol.transform);
                    }
                    parentStack.push(symbol);
                    renderChildren(symbol);
                    parentStack.pop();
                } finally {
                    pop();
                }
            } else if (target instanceof VectorGroup && "defs".equals(target.tag)) {
                // A defs target draws its children directly, and each child still goes through the
                // checks in renderElement.
                parentStack.push(target);
                renderChildren((VectorGroup) target);
                parentStack.pop();
            } else {
                // Any other target draws as if it stood here, under the state and transform of the
                // use element.
                renderElement(target);
            }
        } finally {
            useDepth--;
        }
    }

    private void renderShape(VectorShape shape) {
        Boolean visible = state.style.visible;
        // A shape with no outline is skipped. Visibility is checked for each shape, so a hidden
        // shape draws nothing while its siblings may still draw.
        if (shape.path == null || (visible != null && !visible)) {
            return;
        }
        Path path = shape.path;
        // Open shapes are only stroked. The fill is drawn first so the stroke lies on top of it.
        if (state.hasFill && !shape.open) {
            boolean evenOdd = state.style.evenOdd != null && state.style.evenOdd;
            // The fill rule is written into the shape's own path on every draw, so it always
            // follows the current state's rule.
            path.setFillType(evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            canvas.drawPath(path, state.fillPaint);
        }
        if (state.hasStroke) {
            canvas.drawPath(path, state.strokePaint);
        }
    }

    /**
     * Draws a text or tspan from pen, the position where the text before it ended; pen moves to
     * where this text ends. Explicit x and y start a new position, dx and dy shift it; the text
     * anchor aligns each run that starts at an explicit x.
     */
    private void renderText(VectorText text, float[] pen) {
        Bounds current = state.viewport != null ? state.viewport : new Bounds(0f, 0f, 0f, 0f);
        // Only the first entry of each list is used. An empty list leaves the pen where the
        // preceding text left it.
        if (!text.x.isEmpty()) {
            pen[0] = text.x.get(0).resolve(this, current.width);
        }
        if (!text.y.isEmpty()) {
            pen[1] = text.y.get(0).resolve(this, current.height);
        }
        if (!text.dx.isEmpty()) {
            pen[0] += text.dx.get(0).resolve(this, current.width);
        }
        if (!text.dy.isEmpty()) {
            pen[1] += text.dy.get(0).resolve(this, current.height);
        }
        Integer anchor = state.style.textAnchor;
        // An unset anchor or anchor 0 keeps start alignment, 1 centres the run, and any other
        // value ends the run at the pen. A run 80 wide at x 100 starts at 60 when centred and at
        // 20 when end-aligned.
        if (anchor != null && anchor != 0 && !text.x.isEmpty()) {
            float width = measure(text);
            pen[0] -= anchor == 1 ? width / 2f : width;
        }
        Boolean visible = state.style.visible;
        for (Object child : text.getChildren()) {
            if (child instanceof VectorTextChunk) {
                String content = prepare(((VectorTextChunk) child).text);
                // White space between tags is not text unless it is preserved.
                if (content.isEmpty() || (!state.preserveSpace && content.trim().isEmpty())) {
                    continue;
                }
                // Hidden text draws nothing but still moves the pen below, so later text keeps its
                // place.
                if (visible == null || visible) {
                    if (state.hasFill) {
                        canvas.drawText(content, pen[0], pen[1], state.fillPaint);
                    }
                    if (state.hasStroke) {
                        canvas.drawText(content, pen[0], pen[1], state.strokePaint);
                    }
                }
                // The advance always comes from fillPaint, which has the same size and typeface as
                // strokePaint.
                pen[0] += state.fillPaint.measureText(content);
            } else if (child instanceof VectorText) {
                VectorText span = (VectorText) child;
                push();
                try {
                    // The span's style and preserveSpace hold only inside the push; after pop, the
                    // parent's state draws the rest of the text.
                    applyStyle(state, span.specifiedStyle());
                    if (span.preserveSpace != null) {
                        state.preserveSpace = span.preserveSpace;
                    }
                    renderText(span, pen);
                } finally {
                    // The pen position outlives the span's state.
                    float penX = pen[0];
                    float penY = pen[1];
                    pop();
                    pen[0] = penX;
                    pen[1] = penY;
                }
            }
        }
    }

    /** The advance of the text's content in the current state (nested spans with their fonts). */
    private float measure(VectorText text) {
        // Adds the advance of every chunk. Each nested span is measured under its own style inside
        // a push and pop pair, so the current state is the same afterwards.
        float width = 0f;
        for (Object child : text.getChildren()) {
            if (child instanceof VectorTextChunk) {
                width += state.fillPaint.measureText(prepare(((VectorTextChunk) child).text));
            } else if (child instanceof VectorText) {
                push();
                try {
                    applyStyle(state, ((VectorText) child).specifiedStyle());
                    width += measure((VectorText) child);
                } finally {
                    pop();
                }
            }
        }
        return width;
    }

    /** White space as SVG treats it: collapsed and trimmed of line breaks unless preserved. */
    private String prepare(String text) {
        if (state.preserveSpace) {
            // Preserved text keeps every character, with each line break or tab turned into one
            // space: "a\n  b\t" gives "a   b ".
            return text.replaceAll("[\\n\\r\\t]", " ");
        }
        // Otherwise line breaks vanish, tabs become spaces and runs of spaces shrink to one: "a\n
        // b\t" gives "a b ". The ends are not trimmed here.
        return text.replaceAll("[\\n\\r]", "").replace('\t', ' ').replaceAll(" +", " ");
    }

    /** Whether the conditional attributes of node let it be drawn. */
    private static boolean passesConditions(ConditionalNode node) {
        // Each test fails the node as soon as it applies. A set that is null never fails it.
        String extensions = node.getName();
        if (extensions != null && !extensions.isEmpty()) {
            return false;
        }
        Set features = node.getAttributes();
        if (features != null && features.isEmpty()) {
            return false;
        }
        Set languages = node.getOptional();
        // Compared with only the language of the default locale, such as "en" for English (United
        // States), so an entry like "en-US" would not match.
        if (languages != null && !languages.contains(Locale.getDefault().getLanguage())) {
            return false;
        }
        Set formats = node.getRequired();
        if (formats != null && !formats.isEmpty()) {
            return false;
        }
        return true;
    }
}
