/*
 * Works out how many containers fit on a screen and how large each is. computeLayout picks
 * side-by-side or stacked from the screen's aspect, derives two magnification factors, then a
 * container count and a padding value, and passes them to buildLayoutParams, which splits the
 * screen along the arrangement's axis. The three pattern constants stand apart from the layout
 * math.
 */
package unnamed;

public abstract class LayoutPatterns {
    public static final Box groupPattern = new Box("<g\\b([^>]*)>"); // either <g> or <g ...
    /**
     * Group 1 captures the quoted class value; \b stops a match inside longer names such as
     * subclass.
     */
    public static final Box classPattern = new Box("\\bclass=\"([^\"]*)\"");
    public static final Box idPattern = new Box("\\bid=\"([^\"]*)\"");

    public static final NotationPlan computeLayout(int screenWidth, int screenHeight, float minZoom, float maxZoom, int containerSpacing, Integer maxContainers) {
        Arrangement arrangement = screenWidth >= screenHeight ? Arrangement.SideBySide : Arrangement.Stacked;

        // Example: 1200x800 with minZoom 10 gives min(10, 20, 22.2) = 20.
        float magnification = Math.min(minZoom, Math.min(((float)screenWidth) / 60f, ((float)screenHeight) / 36f));

        float maxWidthMagnification = ((float)screenWidth) / (40f * magnification);
        float maxHeightMagnification = ((float)screenHeight) / (24f * magnification);
        // Continuing, 1200/(40*20) = 1.5 and 800/(24*20) = 1.67, so with maxZoom 2 this is 1.5.
        float baseMagnification = Math.min(maxZoom, Math.min(maxWidthMagnification, maxHeightMagnification));

        // Stacked uses one container; side by side, the example's 1200/(50*30) = 0.8 truncates to
        // 0 before coercion into 1 up to the smaller of the mapped limit and maxContainers, null
        // meaning no limit.
        int bestColumns = arrangement == Arrangement.Stacked
                ? 1
                : ExportFactory.coerceInInt(
                        (int)(((float)screenWidth) / (50f * (magnification * baseMagnification))),
                        1,
                        Math.min(
                                CommonUtils.mapEnumToInt(arrangement),
                                maxContainers != null ? maxContainers.intValue() : Integer.MAX_VALUE
                        )
                );

        return NotationPlan.copyWith(
                buildLayoutParams(
                        arrangement,
                        bestColumns,
                        screenWidth,
                        screenHeight,
                        containerSpacing,
                        ExportFactory.coerceInInt(SharedHelpers.roundFloatToInt(100f * (magnification * baseMagnification) / 18f), 1, 1000)
                ),
                0, maxZoom / baseMagnification, null, 95
        );
    }

    public static final NotationPlan buildLayoutParams(
            Arrangement arrangement,
            int numberOfContainers,
            int optimalContainerWidthGross,
            int optimalContainerHeightGross,
            int containerSpacing,
            int staffLinePadding
    ) {
        // Example: side by side, 3 containers, 1000 px wide, spacing 20: (1000 - 40)/3 = 320 px
        // each while the height stays whole; a count of 0 throws ArithmeticException in the
        // dividing branch.
        int totalSpacingPx = (numberOfContainers - 1) * containerSpacing;
        int containerWidthNet = arrangement == Arrangement.SideBySide
                ? (optimalContainerWidthGross - totalSpacingPx) / numberOfContainers
                : optimalContainerWidthGross;
        int containerHeightNet = arrangement == Arrangement.Stacked
                ? (optimalContainerHeightGross - totalSpacingPx) / numberOfContainers
                : optimalContainerHeightGross;
        return new NotationPlan(
                arrangement,
                numberOfContainers,
                containerWidthNet,
                containerHeightNet,
                staffLinePadding,
                null,
                96
        );
    }
}
