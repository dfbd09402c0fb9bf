/*
 * One callback for every outcome. The type of data depends on the code, so a receiver must check
 * the code before casting.
 */
package unnamed;

/**
 * Told the outcome of installing the app's baseline profile (SharedHelpers.installProfile): a
 * result code, and the error or value that goes with it (the SDK version with code 3, the
 * exception with code 7, nothing with code 2). The results are delivered on the executor the
 * installation was given.
 */
public interface ProfileCallback {

    void onResult(int code, Object data);
}
