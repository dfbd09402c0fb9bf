/*
 * Defines a set of brush input sources, each pairing a name with a byte code and registering
 * itself in a shared registry as it is built. Construction order matters: REGISTRY must exist
 * before any instance, and the static block then creates codes 1 through 37 in sequence. Only a
 * few instances are kept in named fields, and the rest are held by the registry alone. A repeated
 * code stops construction, so each code maps to a single instance.
 */
package unnamed;

public final class BrushBehaviorSource {

    /**
     * Declared before every instance field so that Java's textual static initialization creates it
     * first. The constructor below reads it, and moving it lower would leave it null when
     * NORMALIZED_PRESSURE is built.
     */
    public static final SourceRegistry REGISTRY = new SourceRegistry();
    public static final BrushBehaviorSource NORMALIZED_PRESSURE = new BrushBehaviorSource("NORMALIZED_PRESSURE", 0);
    public static final BrushBehaviorSource NORMALIZED_DIRECTION_Y;
    public static final BrushBehaviorSource DISTANCE_TRAVELED_IN_MULTIPLES_OF_BRUSH_SIZE;
    public static final BrushBehaviorSource PREDICTED_DISTANCE_TRAVELED_IN_MULTIPLES_OF_BRUSH_SIZE;
    public static final BrushBehaviorSource PREDICTED_TIME_ELAPSED_IN_MILLIS;
    public static final BrushBehaviorSource DISTANCE_REMAINING_IN_MULTIPLES_OF_BRUSH_SIZE;
    public static final BrushBehaviorSource INPUT_ACCELERATION_LATERAL_IN_CENTIMETERS_PER_SECOND_SQUARED;

    // Each construction registers its value in REGISTRY, so unreferenced instances still matter.
    static {
        new BrushBehaviorSource("TILT_IN_RADIANS", 1);
        new BrushBehaviorSource("TILT_X_IN_RADIANS", 2);
        new BrushBehaviorSource("TILT_Y_IN_RADIANS", 3);
        new BrushBehaviorSource("ORIENTATION_IN_RADIANS", 4);
        new BrushBehaviorSource("ORIENTATION_ABOUT_ZERO_IN_RADIANS", 5);
        new BrushBehaviorSource("SPEED_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND", 6);
        new BrushBehaviorSource("VELOCITY_X_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND", 7);
        new BrushBehaviorSource("VELOCITY_Y_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND", 8);
        new BrushBehaviorSource("DIRECTION_IN_RADIANS", 9);
        new BrushBehaviorSource("DIRECTION_ABOUT_ZERO_IN_RADIANS", 10);
        new BrushBehaviorSource("NORMALIZED_DIRECTION_X", 11);
        NORMALIZED_DIRECTION_Y = new BrushBehaviorSource("NORMALIZED_DIRECTION_Y", 12);
        DISTANCE_TRAVELED_IN_MULTIPLES_OF_BRUSH_SIZE = new BrushBehaviorSource("DISTANCE_TRAVELED_IN_MULTIPLES_OF_BRUSH_SIZE", 13);
        new BrushBehaviorSource("TIME_OF_INPUT_IN_SECONDS", 14);
        new BrushBehaviorSource("TIME_OF_INPUT_IN_MILLIS", 15);
        PREDICTED_DISTANCE_TRAVELED_IN_MULTIPLES_OF_BRUSH_SIZE = new BrushBehaviorSource("PREDICTED_DISTANCE_TRAVELED_IN_MULTIPLES_OF_BRUSH_SIZE", 16);
        new BrushBehaviorSource("PREDICTED_TIME_ELAPSED_IN_SECONDS", 17);
        PREDICTED_TIME_ELAPSED_IN_MILLIS = new BrushBehaviorSource("PREDICTED_TIME_ELAPSED_IN_MILLIS", 18);
        DISTANCE_REMAINING_IN_MULTIPLES_OF_BRUSH_SIZE = new BrushBehaviorSource("DISTANCE_REMAINING_IN_MULTIPLES_OF_BRUSH_SIZE", 19);
        new BrushBehaviorSource("TIME_SINCE_INPUT_IN_SECONDS", 20);
        new BrushBehaviorSource("TIME_SINCE_INPUT_IN_MILLIS", 21);
        new BrushBehaviorSource("ACCELERATION_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND_SQUARED", 22);
        new BrushBehaviorSource("ACCELERATION_X_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND_SQUARED", 23);
        new BrushBehaviorSource("ACCELERATION_Y_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND_SQUARED", 24);
        new BrushBehaviorSource("ACCELERATION_FORWARD_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND_SQUARED", 25);
        new BrushBehaviorSource("ACCELERATION_LATERAL_IN_MULTIPLES_OF_BRUSH_SIZE_PER_SECOND_SQUARED", 26);
        new BrushBehaviorSource("INPUT_SPEED_IN_CENTIMETERS_PER_SECOND", 27);
        new BrushBehaviorSource("INPUT_VELOCITY_X_IN_CENTIMETERS_PER_SECOND", 28);
        new BrushBehaviorSource("INPUT_VELOCITY_Y_IN_CENTIMETERS_PER_SECOND", 29);
        new BrushBehaviorSource("INPUT_DISTANCE_TRAVELED_IN_CENTIMETERS", 30);
        new BrushBehaviorSource("PREDICTED_INPUT_DISTANCE_TRAVELED_IN_CENTIMETERS", 31);
        new BrushBehaviorSource("INPUT_ACCELERATION_IN_CENTIMETERS_PER_SECOND_SQUARED", 32);
        new BrushBehaviorSource("INPUT_ACCELERATION_X_IN_CENTIMETERS_PER_SECOND_SQUARED", 33);
        new BrushBehaviorSource("INPUT_ACCELERATION_Y_IN_CENTIMETERS_PER_SECOND_SQUARED", 34);
        new BrushBehaviorSource("INPUT_ACCELERATION_FORWARD_IN_CENTIMETERS_PER_SECOND_SQUARED", 35);
        INPUT_ACCELERATION_LATERAL_IN_CENTIMETERS_PER_SECOND_SQUARED = new BrushBehaviorSource("INPUT_ACCELERATION_LATERAL_IN_CENTIMETERS_PER_SECOND_SQUARED", 36);
        new BrushBehaviorSource("DISTANCE_REMAINING_AS_FRACTION_OF_STROKE_LENGTH", 37);
    }

    /**
     * Stores value as a byte, so codes above 127 would wrap negative; the codes 0 to 37 used here
     * fit. Both fields are set before registration, so the registry never holds an instance
     * without its name and value.
     */
    public BrushBehaviorSource(String name, int value) {
        this.value = (byte) value;
        this.name = name;
        SourceRegistry registry = REGISTRY;
        // The duplicate check uses the int code, so building a second source with, say, code 12
        // fails. If ParseErrors.fail returns, throw null raises a NullPointerException, so a
        // duplicate is never registered.
        if (registry.contains(value)) {
            ParseErrors.fail("Duplicate Source value: ", value);
            throw null;
        }
        registry.put(value, this);
    }

    public final byte value;
    public final String name;

    @Override
    public final String toString() {
        // For NORMALIZED_PRESSURE this yields BrushBehavior.Source.NORMALIZED_PRESSURE.
        return "BrushBehavior.Source.".concat(this.name);
    }
}
