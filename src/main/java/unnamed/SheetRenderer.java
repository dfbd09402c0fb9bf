/*
 * Contract for a sheet renderer: lifecycle, readiness and dirty checks, path and stroke drawing,
 * bounds and state collection.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import androidx.ink.geometry.MutableBox;

import java.util.LinkedHashMap;

public interface SheetRenderer {

	boolean isDirty();

	boolean isReady();

	void appendPath(Path p);

	void clear();

	void computeBounds(MutableBox mb);

	void drawStroke(StrokeStyle ss, Matrix m);

	void finish();

	void prepare();

	void start();

	void collectState(LinkedHashMap lhm);
}
