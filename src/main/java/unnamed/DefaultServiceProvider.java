package unnamed;

public final class DefaultServiceProvider extends AbstractContextElement implements PersistentEntry {
    private volatile Object _preHandler;

    /**
     * Always keyed by InkEnum.EXCEPTION_HANDLER_KEY; _preHandler starts out referring to this instance.
     */
    public DefaultServiceProvider() {
        super();
        this.key = InkEnum.EXCEPTION_HANDLER_KEY;
        this._preHandler = this;
    }
}
