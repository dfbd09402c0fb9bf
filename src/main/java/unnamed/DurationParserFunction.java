/*
 * Exposes TextParsingKt.parseDuration as a one-argument Mapper; invoke casts its input to String,
 * fails with NullPointerException on null through getClass, and returns the parsed Duration.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DurationParserFunction extends FunctionReferenceImpl implements Mapper {
	public static final DurationParserFunction INSTANCE = new DurationParserFunction(1, TextParsingKt.class, "parseDuration", "parseDuration(Ljava/lang/String;)Ljava/time/Duration;", 1);

	@Override
	public final Object invoke(Object input) {
		String text = (String) input;
		text.getClass();

		return TextParsingKt.parseDuration(text);
	}

	public DurationParserFunction(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}
}
