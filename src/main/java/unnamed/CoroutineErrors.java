/*
 * Wraps Kotlin's Result helpers so that hand-driven coroutine steps can make, check and pass on
 * failures, and strips accents from text so names can be matched.
 */
package unnamed;

import java.text.Normalizer;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Kotlin Result helpers for code that runs coroutine steps by hand. A step is resumed with either
 * its value or a Result failure (the boxed throwable that Kotlin's Result uses), so a failure
 * made here is what a coroutine step, and Kotlin's own Result functions, recognise as one.
 */
public final class CoroutineErrors {

    private CoroutineErrors() {
    }

    /** The Result failure holding exception, kept in place of a value. */
    public static Object createFailure(Throwable exception) {
        // Both createFailure and failure box the throwable as Kotlin's own Result failure, so
        // Result.isFailure and throwOnFailure on either side of the call see it as one.
        return ResultKt.createFailure(exception);
    }

    /** Same as createFailure: the name the runCatching-style callers use. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Throws the exception held by result when it is a Result failure; values pass silently. */
    public static void throwOnFailure(Object result) {
        // A raw value that is not a failure, null included, returns normally.
        ResultKt.throwOnFailure(result);
    }

    /**
     * Resumes continuation with raw: a value or a Result failure, as Kotlin passes them unboxed.
     * Kotlin callers holding such a raw Object can't name it as a Result themselves.
     */
    public static void resume(Continuation<Object> continuation, Object raw) {
        // When raw is a failure, the suspended call resumes by throwing its exception; any other
        // object, null included, becomes the call's return value.
        continuation.resumeWith(raw);
    }

    /** Combining marks, as left over when accented letters are decomposed. */
    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{Mn}+");

    /**
     * text decomposed (NFD) without its combining marks, so that names typed with or without
     * accents match: "Dvořák" gives "Dvorak".
     */
    public static String normalizeText(String text) {
        // Only nonspacing marks are removed, so an é typed as e plus a combining accent also
        // becomes e. Letters with no decomposition, such as ø or ß, pass through unchanged.
        return COMBINING_MARKS.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
    }
}
