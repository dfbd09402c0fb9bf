// Stand-in for androidx.ink.strokes.StrokeInput (androidx.ink is not served by any registry): one
// input point of a stroke, reused through update. The app refers to its fields by their shrunk
// names, in the library's order: a x, b y, c elapsed time, d tool type, e stroke unit length,
// f pressure, g tilt, h orientation.
package androidx.ink.strokes;

import androidx.ink.brush.InputToolType;

import java.util.Objects;

public final class StrokeInput {
    public float a;
    public float b;
    public long c;
    public InputToolType d = InputToolType.e;
    public float e;
    public float f = -1.0f;
    public float g = -1.0f;
    public float h = -1.0f;

    public StrokeInput() {
    }

    /** Overwrites every value of this input; -1 marks pressure, tilt or orientation as absent. */
    public void update(float x, float y, long elapsedTimeMillis, InputToolType toolType,
            float strokeUnitLengthCm, float pressure, float tiltRadians, float orientationRadians) {
        this.a = x;
        this.b = y;
        this.c = elapsedTimeMillis;
        this.d = toolType;
        this.e = strokeUnitLengthCm;
        this.f = pressure;
        this.g = tiltRadians;
        this.h = orientationRadians;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StrokeInput)) return false;
        StrokeInput o = (StrokeInput) other;
        return a == o.a && b == o.b && c == o.c && d == o.d && e == o.e && f == o.f && g == o.g
                && h == o.h;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d, e, f, g, h);
    }

    @Override
    public String toString() {
        return "StrokeInput(x=" + a + ", y=" + b + ", elapsedTimeMillis=" + c + ", toolType=" + d
                + ", strokeUnitLengthCm=" + e + ", pressure=" + f + ", tiltRadians=" + g
                + ", orientationRadians=" + h + ")";
    }
}
