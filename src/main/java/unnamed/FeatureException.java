/*
 * Unchecked AndroidRuntimeException that carries only a message string.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class FeatureException extends AndroidRuntimeException {
  public FeatureException(String message) {
    super(message);
  }
}
