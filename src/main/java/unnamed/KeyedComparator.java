package unnamed;

import java.util.Comparator;

/**
 * Orders objects by one text key passed to delegate. Case 1 compares Contributor names; every
 * other classId compares FragmentWrapper labels.
 */
public final class KeyedComparator implements Comparator {
    public Comparator delegate;
    public final byte classId;

    public KeyedComparator(byte classId) {
        this.classId = classId;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return this.delegate.compare(((FragmentWrapper) obj).label, ((FragmentWrapper) obj2).label);
            case 1:
                return this.delegate.compare(((Contributor) obj).name, ((Contributor) obj2).name);
            case 2:
                return this.delegate.compare(((FragmentWrapper) obj).label, ((FragmentWrapper) obj2).label);
            default:
                return this.delegate.compare(((FragmentWrapper) obj).label, ((FragmentWrapper) obj2).label);
        }
    }
}
