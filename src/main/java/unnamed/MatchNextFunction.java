/*
 * Function reference that maps a MatchSequence to the next match of the same pattern in the same
 * input, or to null when none remains; NEXT is its shared instance.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatchNextFunction extends FunctionRefBase implements Mapper {
	public static final MatchNextFunction NEXT;

	public MatchNextFunction(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	public final Object invoke(Object value) {
		MatchSequence sequence = (MatchSequence) value;
		if(sequence == null) {
			throw new NullPointerException();
		} else {
			CharSequence input = sequence.input;
			Matcher nextMatcher = sequence.matcher;
			// An empty match must move one position on to avoid matching at the same place again.
			int nextStart = nextMatcher.end() + (nextMatcher.end() == nextMatcher.start() ? 1 : 0);
			MatchSequence result;
			// Pattern "a*" on input "b" first matches empty at 0, so the search restarts at 1 and
			// finds an empty match there. The step after that gives 2, which is past the length,
			// so the sequence ends.
			if(nextStart <= input.length()) {
				Matcher matcher = nextMatcher.pattern().matcher(input);
				if(!matcher.find(nextStart)) {
					return null;
				}

				result = new MatchSequence(matcher, input);
			} else {
				result = null;
			}

			return result;
		}
	}

	static {
		NEXT = new MatchNextFunction(1, MatchSequence.class, "next", "next()Lkotlin/text/MatchResult;", 0);
	}
}
