/*
 * Launches an input through a stored registry under a string key: the key's integer code is looked
 * up in the registry's map first, and a key with no code raises an illegal-state error instead of
 * a launch. The kind byte picks a branch in launch2, and both branches run the same steps. The
 * registry, key and contract fields are public and not set by the constructor, so they must be
 * assigned before launch2 or unregister is called.
 */
package unnamed;

import java.util.HashMap;

public final class ActivityLauncher extends LauncherBase {
    public androidx.activity.result.a registry;
    public String key;
    public ResultContract contract;
    public final byte kind;

    public ActivityLauncher(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void launch2(Object input) {
        switch (this.kind) {
            case 0:
                {
                    // The fields are copied into locals first, so a single launch works with one
                    // set of values from start to finish.
                    ResultContract contract = this.contract;
                    androidx.activity.result.a registry = this.registry;
                    HashMap keyToCode = registry.b;
                    String key = this.key;
                    // A key that is absent from the map gives null here, which leads to the error
                    // branch rather than the launch.
                    Integer code = (Integer) keyToCode.get(key);
                    if (code != null) {
                        // The key is added to registry.d before the call and removed again if the
                        // call throws, so a failed launch leaves no entry behind; the exception is
                        // then rethrown unchanged.
                        registry.d.add(key);

                        try {
                            registry.b(code, contract, input);
                        } catch (Exception e) {
                            registry.d.remove(key);
                            throw e;
                        }
                    } else {
                        // The message includes both the contract and the input, so it identifies
                        // which launcher was used too early.
                        ThrowHelper.illegalState("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                                " and input ", input,
                                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    return;
                }
            default:
                {
                    ResultContract contract = this.contract;
                    androidx.activity.result.a registry = this.registry;
                    HashMap keyToCode = registry.b;
                    String key = this.key;
                    Integer code = (Integer) keyToCode.get(key);
                    if (code != null) {
                        registry.d.add(key);

                        try {
                            registry.b(code, contract, input);
                        } catch (Exception e) {
                            registry.d.remove(key);
                            throw e;
                        }
                    } else {
                        ThrowHelper.illegalState("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                                " and input ", input,
                                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    return;
                }
        }
    }

    public void unregister() {
        // Only the key is passed; the launcher's own fields keep their values afterwards.
        this.registry.f(this.key);
    }
}
