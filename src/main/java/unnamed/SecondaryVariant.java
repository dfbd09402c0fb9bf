package unnamed;

/** The dispatch support that ThrowableUtil.createVariant returns for mode 1. */
public final class SecondaryVariant extends DispatchSupport {
}
