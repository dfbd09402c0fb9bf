package unnamed;

/** The dispatch support that ThrowableUtil.createVariant returns for every mode but 1. */
public final class PrimaryVariant extends DispatchSupport {
}
