/*
 * Dispatchable that sends the owner's loadedData listener an export-started event for mode 0, or
 * an export-stopped event for any other mode. Nothing is sent when no listener is set, and it
 * always returns Unit.
 */
package unnamed;

public final class StateAction implements Dispatchable {
    public final byte mode;
    public ExportViewModel owner;

    public StateAction(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object dispatch() {
        ExportViewModel exportViewModel = this.owner;
        switch (this.mode) {
            case 0:
                Listener listener = exportViewModel.loadedData;
                if (listener != null) {
                    listener.onEvent(ExportStarted.INSTANCE);
                    break;
                }
                break;
            default:
                Listener listener2 = exportViewModel.loadedData;
                if (listener2 != null) {
                    listener2.onEvent(ExportStopped.INSTANCE);
                    break;
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
