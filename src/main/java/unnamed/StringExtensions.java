/*
 * Static helpers that mostly hand off to Kotlin, AndroidX and JSON code: string tests and
 * splitting, reading and merging JSON elements, view-model lazies, a dismiss guard for edit
 * dialogs, emoji font provider lookup and starting a coroutine block. guardDismiss and
 * confirmDismiss work as a pair: the first installs a back-press callback, and the second decides
 * between dismissing at once and asking first. startCoroutine runs the block either inline or
 * through the context's dispatcher, and resumes the completion itself only when the block finished
 * without suspending.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

/**
 * Helpers on text and JSON values with Kotlin's semantics (whitespace is what
 * Character.isWhitespace says).
 */
public final class StringExtensions {

    private StringExtensions() {
    }

    /** The text of a JSON primitive (a string's content without quotes); any other element fails. */
    public static String asString(JsonElement element) {
        if (!(element instanceof JsonPrimitive)) {
            // The message names the element's simple class, or null when element itself is null,
            // e.g. "Element null is not a JsonPrimitive".
            throw new IllegalArgumentException("Element " + (element == null ? null : element.getClass().getSimpleName())
                    + " is not a JsonPrimitive");
        }
        return ((JsonPrimitive) element).getContent();
    }

    /** asString, but null for the JSON null literal. */
    public static String asStringOrNull(JsonElement element) {
        // A ModelSerializer element stands for JSON null here; any other element goes through
        // asString and can fail the same way.
        return element instanceof ModelSerializer ? null : asString(element);
    }

    /**
     * A JSON object of fields followed by the stored extra fields (JSON text by key, as read from
     * a file); a key that fields already holds keeps the value from fields.
     */
    public static JsonMap withExtraFields(Map fields, Map extraFields) {
        // Copying fields first keeps its keys first and in their order; extras follow in their own
        // iteration order.
        LinkedHashMap content = new LinkedHashMap(fields);
        for (Object entry : extraFields.entrySet()) {
            Map.Entry extra = (Map.Entry) entry;
            // Example: fields {a: 1} and extras {a: "2", b: "[3]"} give {a: 1, b: [3]}; the extra
            // a is never parsed.
            if (!content.containsKey(extra.getKey())) {
                content.put(extra.getKey(), JsonParser.DEFAULT.parseToElement((String) extra.getValue()));
            }
        }
        JsonMap result = new JsonMap();
        result.content = content;
        return result;
    }

    /**
     * text split at each of the delimiters, case-sensitively and without a limit on the parts (the
     * defaults the callers leave in place).
     */
    public static List split(CharSequence text, char[] delimiters, int defaults) {
        // false and 0 are Kotlin's ignoreCase and limit; the defaults argument is not read.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** True when text is empty or all whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** text without prefix when it starts with it, else text itself. */
    public static String removePrefix(String text, String prefix) {
        // An empty prefix matches, and substring(0) gives text back unchanged.
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /** How an object shows in debug output: its class's simple name and identity hash in hex. */
    public static String toDebugString(Object value) {
        // Example: an object of class StrokeGroup with identity hash 255 prints as StrokeGroup@ff.
        return value.getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(value));
    }

    /**
     * The view model of type viewModelClass for fragment, created on first use from the store,
     * creation extras and factory that the given functions produce.
     */
    public static Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
            Function0 extrasProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    /**
     * Makes the dialog of fragment ask before it closes by back press (outside taps no longer close it): with
     * hasChanges true a confirmation offers to discard the changes (then dismiss runs) or to keep
     * editing; without changes dismiss runs at once. The dialog's own buttons still close it.
     */
    public static void guardDismiss(androidx.appcompat.app.AlertDialog dialog, androidx.fragment.app.DialogFragment fragment, Function0 hasChanges, Function0 dismiss) {
        // Making the fragment non-cancelable stops the framework's own back and outside-touch
        // cancelling, so back presses reach the callback added next.
        fragment.setCancelable(false);
        // Registering with the fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle; true starts it enabled.
        dialog.getOnBackPressedDispatcher().addCallback(fragment, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmDismiss(dialog, hasChanges, dismiss);
            }
        });
    }

    private static void confirmDismiss(androidx.appcompat.app.AlertDialog dialog, Function0 hasChanges, Function0 dismiss) {
        // Anything but Boolean.TRUE, null included, counts as no changes and dismisses at once.
        if (!Boolean.TRUE.equals(hasChanges.invoke())) {
            dismiss.invoke();
            return;
        }
        // The confirmation is a separate dialog shown over the guarded one; keep editing has no
        // listener and only closes the confirmation.
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(dialog.getContext())
                .setMessage(de.midenor.notenkladde.R.string.discard_changes_question)
                .setPositiveButton(de.midenor.notenkladde.R.string.discard_changes, (confirm, which) -> dismiss.invoke())
                .setNegativeButton(de.midenor.notenkladde.R.string.keep_editing, null)
                .show();
    }

    /**
     * The downloadable emoji font of this device: the first font provider of the system image that
     * answers the emoji font action, with its signing certificates. Null when there is none.
     */
    public static FontRequestResult findFontProvider(android.content.Context context) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra resolve data; each result's providerInfo describes one content
        // provider that answers the action.
        List<android.content.pm.ResolveInfo> providers = packageManager.queryIntentContentProviders(
                new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (android.content.pm.ResolveInfo info : providers) {
            android.content.pm.ProviderInfo provider = info.providerInfo;
            // Only a provider installed with the system is trusted to serve the font.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            android.content.pm.Signature[] signatures;
            try {
                // A package removed between the query and this lookup throws NameNotFoundException
                // and is skipped.
                signatures = packageManager.getPackageInfo(provider.packageName,
                        android.content.pm.PackageManager.GET_SIGNATURES).signatures;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                continue;
            }
            java.util.ArrayList<byte[]> certificates = new java.util.ArrayList<>();
            // Null signatures leave an empty certificate list instead of failing.
            if (signatures != null) {
                for (android.content.pm.Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
            }
            androidx.core.provider.FontRequest request = new androidx.core.provider.FontRequest(provider.authority,
                    provider.packageName, "emojicompat-emoji-font", java.util.Collections.singletonList(certificates));
            // The first provider that passes the checks is returned; later ones are never looked
            // at.
            return new FontRequestResult(new EmojiFontState(context, request));
        }
        return null;
    }

    /**
     * Starts the suspending block with receiver, completing completion with its result: through
     * the dispatcher of completion's context when it needs dispatching, else at once. A block
     * that suspends resumes completion itself later.
     */
    public static void startCoroutine(unnamed.Function2 block, Object receiver, Continuation completion) {
        Runnable start = () -> {
            Object result;
            try {
                // A block that throws becomes a failure result instead of propagating, so the
                // exception reaches completion.
                result = block.invoke(receiver, completion);
            } catch (Throwable thrown) {
                result = ViewDragCallback.failure(thrown);
            }
            // COROUTINE_SUSPENDED means the block will resume completion itself; resuming here as
            // well would complete it twice.
            if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                completion.resumeWith(result);
            }
        };
        PersistentTree context = completion.getContext();
        Object dispatcher = context.get(InkEnum.DISPATCHER_KEY);
        // Only an IoDispatcher that asks for dispatch defers the start; any other dispatcher, or
        // none, runs the block on the calling thread right away.
        if (dispatcher instanceof IoDispatcher && ((IoDispatcher) dispatcher).isDispatchNeeded()) {
            ((IoDispatcher) dispatcher).dispatch(context, start);
        } else {
            start.run();
        }
    }

    /** ThrowableUtil.buildTabSpannable, under the name the song sheet view model calls. */
    public static android.text.SpannableStringBuilder buildTabSpannable(android.content.Context context, String text, FormatType format,
            ChordDiagrams chordDiagrams) {
        return ThrowableUtil.buildTabSpannable(context, text, format, chordDiagrams);
    }
}
