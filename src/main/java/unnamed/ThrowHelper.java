/*
 * Collects static helpers that build a message and throw a standard exception, together with small
 * per-kind behaviour for three interfaces. The kind byte passed to the constructor selects the
 * branch in applyTransfer and requireName. onApplyWindowInsets does not depend on it.
 * applyTransfer maps one double through a tone curve: two piecewise curves that undo each other
 * are inline, and the PQ and HLG curves are delegated to TransferCurves.
 */
package unnamed;

import android.view.View;

import androidx.ink.authoring.InProgressStrokesView;

import de.midenor.notenkladde.MainActivity;

import java.util.NoSuchElementException;
import java.util.Set;

import androidx.core.view.WindowInsetsCompat;
import kotlin.NoWhenBranchMatchedException;

public final class ThrowHelper implements TransferFunction, PipelineSource, WindowInsetsListener {
    /**
     * Read on every applyTransfer and requireName call. Values not named in a switch fall to that
     * switch's default branch.
     */
    public final byte kind;

    public ThrowHelper(byte b) {
        this.kind = b;
    }

    /**
     * Every static helper below throws and never returns normally. Callers such as InkLayer's
     * constructor still end the branch with throw null so the compiler sees it terminate.
     */
    public static void failClassCast() {
        throw new ClassCastException();
    }

    /**
     * The message follows the id with no separator: failStrokeId(7, " not found") gives "Stroke
     * with ID 7 not found".
     */
    public static void failStrokeId(Object strokeId, Object message) {
        throw new IllegalStateException(("Stroke with ID " + strokeId + message).toString());
    }

    public static void failUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * The double is appended in Java's default form, so ("size: ", -1) gives "size: -1.0".
     */
    public static void failNegativeValue(String prefix, double value) {
        throw new IllegalArgumentException((prefix + value).toString());
    }

    public static void failIndexValue(String prefix, int index) {
        throw new IllegalArgumentException(prefix + index);
    }

    /**
     * The five parts are concatenated with no separators, so callers supply their own spacing
     * inside prefix and the objects.
     */
    public static void failIndexedState(String prefix, int first, Object second, int third, Object fourth) {
        throw new IllegalArgumentException((prefix + first + second + third + fourth).toString());
    }

    public static void failStateWithDot(String prefix, Object value) {
        throw new IllegalStateException((prefix + value + '.').toString());
    }

    public static void failTripleState(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(prefix + first + second + third);
    }

    public static void failQuadState(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException((((prefix + first + second) + third) + fourth).toString());
    }

    /**
     * The index and ")." are appended to the caller's builder, which is changed in place before
     * the exception is thrown.
     */
    public static void failBuilderIndex(StringBuilder builder, int index) {
        builder.append(index).append(").");
        throw new IllegalArgumentException(builder.toString().toString());
    }

    public static void failEmpty() {
        throw new NoWhenBranchMatchedException();
    }

    /** For a when over a sealed type or enum that met a case it does not list. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgumentWith(String prefix, Object value) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void failNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** Throws IllegalArgumentException with the message (a rejected argument or combination). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failStateWith(String prefix, Object value) {
        throw new IllegalStateException(prefix + value);
    }

    public static void failStateWithText(String prefix, Object value) {
        throw new IllegalStateException((prefix + value).toString());
    }

    public static void failStateLabeled(String prefix, Object value) {
        throw new IllegalStateException(prefix + value);
    }

    @Override
    public double applyTransfer(double d) {
        double dAbs;
        // Kind 6 undoes kind 5. Their linear factors are reciprocals, their powers are 2.4 and
        // 1/2.4, and 0.0031308 divided by 0.0773994 gives 0.04045, so the two thresholds match.
        switch (kind) {
            case 5:
                // Both inline curves work on the magnitude and restore the sign with copySign, so
                // -0.5 maps to the negative of what 0.5 maps to.
                if (d < 0.0) {
                    dAbs = -d;
                } else {
                    dAbs = d;
                }
                // Example: 0.5 goes through the power branch, 0.5^0.41667 is about 0.749, and
                // (0.749 - 0.0521) / 0.9479 is about 0.735. 0.002 goes through the linear branch
                // and becomes about 0.0258.
                if (dAbs >= 0.0031308049535603718) {
                    double dPow = Math.pow(dAbs, 0.4166666666666667);
                    dAbs = (dPow - 0.05213270142180095) / 0.9478672985781991;
                } else {
                    dAbs /= 0.07739938080495357;
                }
                return Math.copySign(dAbs, d);
            case 6:
                if (d < 0.0) {
                    dAbs = -d;
                } else {
                    dAbs = d;
                }
                // Example: 0.735 * 0.9479 + 0.0521 is about 0.749, and 0.749^2.4 is about 0.5,
                // which recovers kind 5's input. 0.02 is linear and becomes about 0.00155.
                if (dAbs >= 0.04045) {
                    dAbs = Math.pow((dAbs * 0.9478672985781991) + 0.05213270142180095, 2.4d);
                } else {
                    dAbs *= 0.07739938080495357;
                }
                return Math.copySign(dAbs, d);
            case 7:
                // Kinds 7 to 9 and the default hand the value to TransferCurves' PQ and HLG
                // functions with the matching parameter arrays.
                float[] defaults = TransferCurves.DEFAULT_PARAMS;
                return TransferCurves.pqOetf(TransferCurves.PQ_PARAMS, d);
            case 8:
                float[] defaults2 = TransferCurves.DEFAULT_PARAMS;
                return TransferCurves.pqEotf(TransferCurves.PQ_PARAMS, d);
            case 9:
                float[] defaults3 = TransferCurves.DEFAULT_PARAMS;
                return TransferCurves.hlgOetf(TransferCurves.HLG_PARAMS, d);
            // The default covers every kind other than 5 to 9, including 0 to 4, and applies
            // hlgEotf.
            default:
                float[] defaults4 = TransferCurves.DEFAULT_PARAMS;
                return TransferCurves.hlgEotf(TransferCurves.HLG_PARAMS, d);
        }
    }

    @Override
    public void requireName(String str) {
        // Every branch only checks that str is non-null, throwing NullPointerException through
        // getClass. The default also reads InProgressStrokesView.e first.
        switch (this.kind) {
            case 2:
                str.getClass();
                return;
            case 3:
                str.getClass();
                return;
            default:
                int i = InProgressStrokesView.e;
                str.getClass();
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Reading the static field forces MainActivity's class to be initialised. The view is
        // null-checked, and the insets come back unchanged, so nothing is consumed.
        Set set = MainActivity.primaryDestinationIds;
        view.getClass();
        return insets;
    }
}
