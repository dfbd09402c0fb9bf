/*
 * Decides whether a folder suits the chosen import option. It lists the folder's entries through a
 * ReadFileRequest, drops names that start with a dot, and then either looks for one of the names
 * in NOTENKLADDE_FILES or requires the folder to be empty. Any IOException raised while listing
 * maps to Unreachable.
 */
package unnamed;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class NotenkladdeValidator {
    public static final Set<String> NOTENKLADDE_FILES = SetUtils.setOf(new String[]{"notenkladde.json", "notenkladde.json.tmp", "notenkladde.json.bak"});

    public static final DirectoryStatus checkDirectory(ImportOptions options, DocumentFolder tree) {
        try {
            if (false) {
                throw (IOException) null;
            }
            ReadFileRequest request = new ReadFileRequest((byte) 1);
            request.folder = tree;
            request.filename = "";
            // The fence keeps the request's field stores ordered before the request is handed to
            // execute.
            VarHandle.storeStoreFence();
            Iterable files = (List) tree.execute(request);
            ArrayList visibleFiles = new ArrayList<>();
            // hidden entries (leading dot) are ignored
            for (Object file : files) {
                if (!Strings.startsWith((String) file, ".")) {
                    visibleFiles.add(file);
                }
            }

            // For example, option 0 with "notenkladde.json.bak" and "x.pdf" gives Usable, and
            // option 1 with only ".hidden" also gives Usable, because hidden names were dropped.
            switch (options.ordinal()) {
                case 0:
                    if (!visibleFiles.isEmpty()) {
                        int size = visibleFiles.size();
                        for (int i = 0; i < size; i++) {
                            String name = (String) visibleFiles.get(i);
                            if (NOTENKLADDE_FILES.contains(name)) {
                                return DirectoryStatus.Usable;
                            }
                        }
                    }

                    return DirectoryStatus.NotNotenkladde;
                case 1:
                    if (visibleFiles.isEmpty()) {
                        return DirectoryStatus.Usable;
                    }

                    return DirectoryStatus.NotEmpty;
                // A third option value throws instead of returning a status.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } catch (IOException e) {
            return DirectoryStatus.Unreachable;
        }
    }
}
