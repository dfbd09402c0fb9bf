/*
 * Shared MenuBuilderCallback constants covering all four combinations of no ink or InkEnum.F with
 * a regular or bold flag.
 */
package unnamed;

public abstract class TextStyles {

    public static final MenuBuilderCallback regularStyle = new MenuBuilderCallback((InkEnum) null, false);

    public static final MenuBuilderCallback boldStyle = new MenuBuilderCallback((InkEnum) null, true);

    public static final MenuBuilderCallback fontStyle = new MenuBuilderCallback(InkEnum.F, false);

    public static final MenuBuilderCallback fontBoldStyle = new MenuBuilderCallback(InkEnum.F, true);
}
