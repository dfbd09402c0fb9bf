/*
 * Looks up three non-public list-view selection methods by reflection once, when the class loads,
 * and makes them accessible so callers can invoke them.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

abstract public class ListViewReflection {
	public static final Method positionSelectorMethod;
	public static final Method setSelectedPositionIntMethod;
	public static final Method setNextSelectedPositionIntMethod;
	public static final boolean reflectionAvailable;

	static {
		boolean result;
		Method selectionMethod = null, positionMethod = null, nextPositionMethod = null;
		// All three lookups share one try. If any lookup fails, the flag becomes false and the
		// later lookups are skipped, but methods already found still end up in their fields.
		try {
			selectionMethod =
				AbsListView.class.getDeclaredMethod("positionSelector",
				                                    int.class, View.class, boolean.class,
				                                    float.class, float.class);
			selectionMethod.setAccessible(true);
			positionMethod =
				AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
			positionMethod.setAccessible(true);
			nextPositionMethod =
				AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
			nextPositionMethod.setAccessible(true);
			result = true;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			result = false;
		}
		// Assigning from locals after the try sets each final field exactly once on both paths.
		// Callers should test reflectionAvailable before invoking.
		positionSelectorMethod = selectionMethod;
		setSelectedPositionIntMethod = positionMethod;
		setNextSelectedPositionIntMethod = nextPositionMethod;
		reflectionAvailable = result;
	}
}
