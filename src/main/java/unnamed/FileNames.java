package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Names of files in the library folder.
 */
public final class FileNames {

    private FileNames() {
    }

    /**
     * The path folder/base.extension, or, when a file of that name exists already (the paths in
     * used, compared ignoring case), the first free one of folder/base (2).extension,
     * folder/base (3).extension and so on. An empty folder or extension is left out.
     */
    public static String uniqueName(String folder, String base, String extension, List used) {
        Set taken = new HashSet();
        for (Object key : used) {
            taken.add(((CacheKey) key).value.toLowerCase(Locale.ROOT));
        }
        String prefix = folder.isEmpty() ? "" : folder + "/";
        String suffix = extension.isEmpty() ? "" : "." + extension;
        String candidate = prefix + base + suffix;
        for (int number = 2; taken.contains(candidate.toLowerCase(Locale.ROOT)); number++) {
            candidate = prefix + base + " (" + number + ")" + suffix;
        }
        return candidate;
    }
}
