package unnamed;

public final class DefaultServiceProvider extends AbstractContextElement implements PersistentEntry {
    private volatile Object _preHandler;

    /**
     * Always keyed by InkEnum.INSTANCE; _preHandler starts out referring to this instance.
     */
    public DefaultServiceProvider() {
        super();
        this.key = InkEnum.INSTANCE;
        this._preHandler = this;
    }
}
