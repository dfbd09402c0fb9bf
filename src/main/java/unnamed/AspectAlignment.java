package unnamed;

/**
 * SVG {@code preserveAspectRatio} alignment values: {@link #none}, or one of
 * nine combinations of an x-axis alignment {@code xMin}/{@code xMid}/{@code xMax}
 * with a y-axis alignment {@code YMin}/{@code YMid}/{@code YMax}.
 */
public enum AspectAlignment
{
    none,
    xMinYMin,
    xMidYMin,
    xMaxYMin,
    xMinYMid,
    xMidYMid,
    xMaxYMid,
    xMinYMax,
    xMidYMax,
    xMaxYMax
}
