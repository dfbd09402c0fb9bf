/*
 * Builds an IOException message as source, an optional "-> target", then ": reason".
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class FileOperationException extends IOException {
	public FileOperationException(File source, File target, String reason) {
		super(source.toString() + (target != null ? " -> " + target : "") + ": ".concat(reason));
	}
}
