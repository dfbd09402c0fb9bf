package unnamed;

public interface Defaults2 {
    int defaultValue = computeDefaultValue();
    // Initialising this field runs start() when the interface is loaded.
    boolean started = start();

    static int computeDefaultValue() {
        return 0;
    }

    /**
     * This always returns true. The call is made for the side effect of init.
     */
    static boolean start() {
        InkEnum.shared.init();
        return true;
    }

}
