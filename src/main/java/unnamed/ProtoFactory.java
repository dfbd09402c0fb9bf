/*
 * Creates one span object per call; the kind fixed at construction chooses which. Most branches
 * take the theme by casting proto.labels to SpanTheme and read per-node values from the
 * PropertyMap. Spans that draw are given references to the SpanPool rect, paint or rectF objects
 * rather than their own. Each filled span passes a store-store fence before it is returned, so its
 * fields are written before the reference escapes.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ProtoFactory {
    /**
     * Values 0 to 7 select explicit branches. Any other value falls to the default branch, a
     * ThemedBlockSpan built with kind 1.
     */
    public final byte kind;

    public ProtoFactory(byte protoKind) {
        kind = protoKind;
    }

    public final Object create(TagPickerDialog proto, PropertyMap extensionRegistry) {
        byte b = kind;
        switch (b) {
            case 0:
                // proto.labels must be a SpanTheme, or the cast throws ClassCastException.
                SpanTheme theme = (SpanTheme) proto.labels;
                ThemedBlockSpan lazyField = new ThemedBlockSpan((byte) 0);
                lazyField.rect = SpanPool.rect;
                lazyField.paint = SpanPool.paint;
                lazyField.theme = theme;
                // The fence orders the field writes above before the returned reference can be
                // stored elsewhere; every filled branch repeats it.
                VarHandle.storeStoreFence();
                return lazyField;
            case 1:
                SpanTheme theme2 = (SpanTheme) proto.labels;
                RectPaintSpan lazyField2 = new RectPaintSpan();
                lazyField2.rect = SpanPool.rect;
                lazyField2.paint = SpanPool.paint;
                lazyField2.theme = theme2;
                VarHandle.storeStoreFence();
                return lazyField2;
            case 2:
                SpanTheme theme3 = (SpanTheme) proto.labels;
                ThemeSpan lazyField3 = new ThemeSpan();
                lazyField3.theme = theme3;
                VarHandle.storeStoreFence();
                return lazyField3;
            case 3:
                // Kinds 3 and 7 return a StyleSpan2 with no theme and no pooled objects, differing
                // only in the byte passed in.
                return new StyleSpan2((byte) 0);
            case 4:
                SpanTheme theme4 = (SpanTheme) proto.labels;
                // LEVEL must hold an Integer; a null value makes intValue throw
                // NullPointerException.
                int intValue = ((Integer) SpanProperties.LEVEL.get(extensionRegistry)).intValue();
                LevelSpan lazyField4 = new LevelSpan();
                lazyField4.rect = SpanPool.rect;
                lazyField4.paint = SpanPool.paint;
                lazyField4.theme = theme4;
                lazyField4.level = intValue;
                VarHandle.storeStoreFence();
                return lazyField4;
            case 5:
                SpanTheme theme5 = (SpanTheme) proto.labels;
                String str = (String) SpanProperties.DESTINATION.get(extensionRegistry);
                // The link resolver comes from proto.checkedStates and must be a Wrapper. The
                // destination is passed to the constructor and also written to the field.
                Wrapper reactionRegistry = (Wrapper) proto.checkedStates;
                LinkSpan lazyField5 = new LinkSpan(str);
                lazyField5.theme = theme5;
                lazyField5.destination = str;
                lazyField5.resolver = reactionRegistry;
                VarHandle.storeStoreFence();
                return lazyField5;
            case 6:
                SpanTheme theme6 = (SpanTheme) proto.labels;
                Object itemType = SpanProperties.LIST_ITEM_TYPE.get(extensionRegistry);
                // Identity comparison: only ListItemType.BULLET takes the bullet branch. Any other
                // value, null included, produces an ordered item.
                if (ListItemType.BULLET == itemType) {
                    int intValue2 = ((Integer) SpanProperties.BULLET_LEVEL.get(extensionRegistry)).intValue();
                    BulletItemSpan lazyField6 = new BulletItemSpan();
                    lazyField6.paint = SpanPool.paint;
                    lazyField6.rectF = SpanPool.rectF;
                    lazyField6.rect = SpanPool.rect;
                    lazyField6.theme = theme6;
                    lazyField6.level = intValue2;
                    VarHandle.storeStoreFence();
                    return lazyField6;
                }
                String str2 = String.valueOf(SpanProperties.ORDERED_NUMBER.get(extensionRegistry)).concat(".\u00a0");
                OrderedItemSpan lazyField7 = new OrderedItemSpan();
                lazyField7.paint = SpanPool.paint;
                lazyField7.theme = theme6;
                lazyField7.number = str2;
                VarHandle.storeStoreFence();
                return lazyField7;
            case 7:
                return new StyleSpan2((byte) 1);
            default:
                SpanTheme theme7 = (SpanTheme) proto.labels;
                ThemedBlockSpan lazyField8 = new ThemedBlockSpan((byte) 1);
                lazyField8.rect = SpanPool.rect;
                lazyField8.paint = SpanPool.paint;
                lazyField8.theme = theme7;
                VarHandle.storeStoreFence();
                return lazyField8;
        }
    }
}
