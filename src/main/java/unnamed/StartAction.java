/*
 * A value object that describes the start of an ink stroke. equals compares strokeInput, the
 * transform and shapeSpec by their own equals, strokeId and latencyData by reference, and the
 * start time by value. hashCode mixes all six fields, so any null field makes equals or hashCode
 * throw.
 */
package unnamed;

import android.graphics.Matrix;

import androidx.ink.strokes.StrokeInput;

public final class StartAction implements InkAction {

    public StrokeInput strokeInput;
    public StrokeIdentifier strokeId;
    public Matrix motionEventToStrokeTransform;
    public androidx.ink.brush.b shapeSpec;
    public LatencyData latencyData;
    public long startEventTimeMillis;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StartAction) {
                StartAction other = (StartAction) obj;
                if (strokeInput.equals(other.strokeInput)) {
                    // strokeId and latencyData must be the very same object. This still agrees
                    // with hashCode, since one and the same object always gives one hash.
                    if (strokeId != other.strokeId)
                        return false;
                    if (motionEventToStrokeTransform.equals(other.motionEventToStrokeTransform)
                            && shapeSpec.equals(other.shapeSpec)) {
                        if (latencyData != other.latencyData)
                            return false;
                        if (startEventTimeMillis == other.startEventTimeMillis)
                            return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;

        // Each step multiplies by 31 and adds the next field's hash, so the order of fields
        // changes the result.
        result = (result * 31) + strokeInput.hashCode();
        result = (result * 31) + strokeId.hashCode();
        result = (result * 31) + motionEventToStrokeTransform.hashCode();
        result = (result * 31) + shapeSpec.hashCode();
        result = (result * 31) + latencyData.hashCode();
        result = (result * 31) + Long.hashCode(startEventTimeMillis);

        return result;
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("StartAction");
        sb.append("(strokeInput=");
        sb.append(strokeInput);
        sb.append(", strokeId=");
        sb.append(strokeId);
        sb.append(", motionEventToStrokeTransform=");
        sb.append(motionEventToStrokeTransform);
        sb.append(", shapeSpec=");
        sb.append(shapeSpec);
        sb.append(", latencyData=");
        sb.append(latencyData);
        sb.append(", startEventTimeMillis=");
        sb.append(startEventTimeMillis);
        sb.append(")");

        return sb.toString();
    }
}
