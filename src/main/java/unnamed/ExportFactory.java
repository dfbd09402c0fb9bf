/*
 * Static helpers for a page-export flow: number coercion and ranges, path data parsed from text
 * into PathSegment arrays and replayed onto an android Path, color and attribute loading from XML
 * resources, a page-straightening pipeline, set-list entry building, code-point conversion, JSON
 * kind checks, paper size and collators. parsePathData produces the segments that deepCopyPathData
 * copies and toAndroidPath draws, and both rely on copyOfFloats. estimateQuadTransform scores skew
 * angles with projectionScore and multiplies its 3×3 matrices by looping over until(0, 3).
 * findMatchingSet uses groupIds, classifyJsonKind uses unwrapSerialDescriptor, and
 * getDefaultCollator builds its result through createCollators. Apart from the empty onPause and
 * onResume, every method is static, and the class keeps no fields, so no call order is needed.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.icu.util.LocaleData;
import android.icu.util.ULocale;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import java.lang.invoke.VarHandle;
import java.text.Collator;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashSet;

/**
 * Abstract holder for the static helpers below; its only instance members are the StateHolder2
 * callbacks, and both are empty.
 */
public abstract class ExportFactory implements StateHolder2 {

	/**
	 * Builds the collator pair for the JVM default locale; the getClass() call throws a
	 * NullPointerException before createCollators runs if the locale were null.
	 */
	public static ExportClock getDefaultCollator() {
		Locale locale = Locale.getDefault();
		locale.getClass();

		return ExportFactory.createCollators(locale);
	}

	/**
	 * Returns the inclusive range from..toExclusive-1 with step 1, so until(0, 3) yields 0, 1, 2
	 * for the matrix loops below. Integer.MIN_VALUE is handled apart because subtracting 1 from it
	 * would wrap round to Integer.MAX_VALUE and give a huge range instead of an empty one.
	 */
	public static IntRange2 until(int from, int toExclusive) {
		if (toExclusive <= Integer.MIN_VALUE) {
			IntRange2 empty = IntRange2.EMPTY;
			return IntRange2.EMPTY;
		} else {
			return new IntRange2(from, toExclusive - 1, 1);
		}
	}

	/**
	 * Keeps descending into element descriptor 0 while the descriptor is nullable and its kind
	 * differs from ChildLayoutStrategy.START, and returns the first descriptor that stops the
	 * descent. The json argument is only passed along to the recursive call.
	 */
	public static final Descriptor unwrapSerialDescriptor(Descriptor descriptor, Wrapper json) {
		descriptor.getClass();
		return !Equality.equalsNullable(descriptor.getKind(), ChildLayoutStrategy.START)
				&& descriptor.isNullable()
						? unwrapSerialDescriptor(descriptor.getElementDescriptor(0), json)
						: descriptor;
	}

	/**
	 * Throws IllegalArgumentException naming the index and the character found there when that
	 * character is not '-'. An index outside the string fails earlier, inside charAt, with
	 * StringIndexOutOfBoundsException.
	 */
	public static final void requireHyphenAt(String text, int index) {
		if (text.charAt(index) != '-') {
			String message = Hashing.radixMessage(index, "Expected '-' (hyphen) at index ", ", but was '")
					.append(text.charAt(index)).append('\'').toString();
			throw new IllegalArgumentException(message.toString());
		}
	}

	/**
	 * Splits text into maximal runs that are all digits or all non-digits, each tagged with its
	 * kind. For example, "ab12c" gives "ab" (false), "12" (true) and "c" (false), and an empty
	 * string gives an empty list.
	 */
	public static final ArrayList splitByDigitRuns(String text) {
		ArrayList result = new ArrayList();
		int i = 0;

		while (true) {
			int start = i;
			if (i >= text.length()) {
				return result;
			}

			boolean digit = Character.isDigit(text.codePointAt(start));

			// Advances by whole code points so that a surrogate pair is never split between two
			// runs.
			while (i < text.length() && Character.isDigit(text.codePointAt(i)) == digit) {
				i += Character.charCount(text.codePointAt(i));
			}

			String run = text.substring(start, i);
			DigitRun digitRun = new DigitRun();
			digitRun.text = run;
			digitRun.digit = digit;
			// The fence keeps the stores to text and digit ordered before the store that puts the
			// object into the list.
			VarHandle.storeStoreFence();
			result.add(digitRun);
		}
	}

	/**
	 * Clamps value into [minimumValue, maximumValue]; for example, (5, 0, 3) gives 3 and (-1, 0,
	 * 3) gives 0. A NaN value fails both comparisons and is returned unchanged, and a NaN bound
	 * never triggers the exception.
	 */
	public static double coerceInDouble(double value, double minimumValue, double maximumValue) {
		if (minimumValue > maximumValue) {
			throw new IllegalArgumentException(
					"Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum "
							+ minimumValue + '.');
		} else if (value < minimumValue) {
			return minimumValue;
		} else {
			return value > maximumValue ? maximumValue : value;
		}
	}

	/**
	 * Float version of coerceInDouble with the same rules: the exception is thrown when min > max,
	 * and a NaN value passes through unchanged.
	 */
	public static float coerceInFloat(float value, float minimumValue, float maximumValue) {
		if (minimumValue > maximumValue) {
			throw new IllegalArgumentException(
					"Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum "
							+ minimumValue + '.');
		} else if (value < minimumValue) {
			return minimumValue;
		} else {
			return value > maximumValue ? maximumValue : value;
		}
	}

	/**
	 * Int version of the same clamp; for example, (7, 1, 4) gives 4, and min > max throws before
	 * the value is looked at.
	 */
	public static int coerceInInt(int value, int minimumValue, int maximumValue) {
		if (minimumValue > maximumValue) {
			throw new IllegalArgumentException(
					"Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum "
							+ minimumValue + '.');
		} else if (value < minimumValue) {
			return minimumValue;
		} else {
			return value > maximumValue ? maximumValue : value;
		}
	}

	/**
	 * Clamps to a symmetric bound of ±4611686018427387903; Long.MIN_VALUE and Long.MAX_VALUE map
	 * to the negative and positive bound.
	 */
	public static long clampLong(long value) {
		if (value < -4611686018427387903L) {
			return -4611686018427387903L;
		}
		if (value > 4611686018427387903L) {
			return 4611686018427387903L;
		}
		return value;
	}

	/**
	 * Returns a new array of newSize that truncates or zero-pads the source. For example, {1, 2,
	 * 3} with size 2 gives {1, 2}, and with size 5 it gives {1, 2, 3, 0, 0}. A negative size
	 * throws IllegalArgumentException.
	 */
	public static float[] copyOfFloats(float[] a, int newSize) {
		int length;
		if (newSize >= 0) {
			length = a.length;
			if (length >= 0) {
				int copyLength = Math.min(newSize, length);
				float[] result = new float[newSize];
				System.arraycopy(a, 0, result, 0, copyLength);
				return result;
			}
		}

		if (newSize < 0) {
			throw new IllegalArgumentException();
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	/**
	 * Splits path data at command letters into PathSegment objects, each holding the letter and
	 * its numeric arguments. The outer loop slices from one letter to the next. The inner scanner
	 * splits a segment into floats, and z/Z segments get an empty payload. A malformed number
	 * raises a RuntimeException quoting the segment.
	 */
	public static PathSegment[] parsePathData(String pathData) {
		ArrayList list = new ArrayList();
		int start = 0;

		int end;
		for (end = 1; end < pathData.length(); start = end++) {
			// advance to the next command letter (exponent markers are not commands)
			while (end < pathData.length()) {
				char c = pathData.charAt(end);
				// Each product is zero or negative only when c lies between 'A' and 'Z', or
				// between 'a' and 'z'. This picks out letters without a character-class call, and
				// 'e'/'E' are left out so that exponents stay inside a number.
				if (((c - 90) * (c - 65) <= 0 || (c - 122) * (c - 97) <= 0) && c != 'e' && c != 'E') {
					break;
				}

				++end;
			}

			// Trimming removes whitespace around the command; a slice that is only whitespace is
			// skipped and produces no segment.
			String segment = pathData.substring(start, end).trim();
			if (!segment.isEmpty()) {
				float[] values;
				if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
					try {
						// The segment length is an upper bound on how many numbers it can hold;
						// the array is trimmed to count afterwards.
						float[] parsed = new float[segment.length()];
						int count = 0;
						int length = segment.length();
						// Scanning starts at 1 to skip the command letter at index 0.
						int startPosition = 1;

						while (startPosition < length) {
							boolean isExponent = false;
							boolean seenDot = false;
							boolean foundEnd = false;
							boolean endWithNegOrDot = false;

							int endPosition;
							for (endPosition = startPosition; endPosition < segment.length(); ++endPosition) {
								char current = segment.charAt(endPosition);
								switch (current) {

									case ' ': {
										isExponent = false;
										foundEnd = true;
										break;
									}
									case 'E':
									case 'e': {
										isExponent = true;
										break;
									}
									case ',': {
										isExponent = false;
										foundEnd = true;
										break;
									}
									case '-': {
										// A minus sign at the first position, or right after e/E,
										// belongs to the current number. Any other minus starts
										// the next number, so "10-5" yields 10 and -5.
										if (endPosition != startPosition && !isExponent) {
											foundEnd = true;
											endWithNegOrDot = true;
										}
										isExponent = false;
										break;
									}
									case '.': {
										// A second dot starts a new number, so "-5.5.5" yields
										// -5.5 and .5; because the dot belongs to the next number
										// it is not consumed.
										if (!seenDot) {
											seenDot = true;
										} else {
											foundEnd = true;
											endWithNegOrDot = true;
										}
										isExponent = false;
										break;
									}
									default: {
										isExponent = false;
										break;
									}
								}

								if (foundEnd) {
									break;
								}
							}

							// An empty token, such as between a comma and a space, adds nothing,
							// so repeated separators are tolerated.
							if (startPosition < endPosition) {
								parsed[count++] = Float.parseFloat(segment.substring(startPosition, endPosition));
							}

							// A split at '-' or '.' keeps that character for the next number; a
							// split at a space or comma steps past the separator.
							if (endWithNegOrDot) {
								startPosition = endPosition;
							} else {
								startPosition = endPosition + 1;
							}
						}
						values = ExportFactory.copyOfFloats(parsed, count);
					} catch (NumberFormatException e) {
						throw new RuntimeException(Hashing.concat("error in parsing \"", segment, "\""), e);
					}
				} else {
					values = new float[0];
				}

				char cmd = segment.charAt(0);
				PathSegment pathSegment = new PathSegment();
				pathSegment.kind = cmd;
				pathSegment.payload = values;
				VarHandle.storeStoreFence();
				list.add(pathSegment);
			}
		}

		// The loop stops when end reaches the length. If the last letter sits at the final
		// character, as with a trailing "z", or the whole string is one letter, that letter was
		// never sliced, so it is added here with no arguments.
		if (end - start == 1 && start < pathData.length()) {
			char cmd = pathData.charAt(start);
			float[] empty = new float[0];
			PathSegment pathSegment = new PathSegment();
			pathSegment.kind = cmd;
			pathSegment.payload = empty;
			VarHandle.storeStoreFence();
			list.add(pathSegment);
		}

		return (PathSegment[]) list.toArray(new PathSegment[0]);
	}

	/**
	 * Copies every segment and its payload array, so editing the copy's numbers leaves the source
	 * untouched.
	 */
	public static PathSegment[] deepCopyPathData(PathSegment[] source) {
		PathSegment[] copy = new PathSegment[source.length];

		for (int i = 0; i < source.length; ++i) {
			PathSegment original = source[i];
			PathSegment duplicate = new PathSegment();
			duplicate.kind = original.kind;
			float[] payload = original.payload;
			duplicate.payload = ExportFactory.copyOfFloats(payload, payload.length);
			copy[i] = duplicate;
		}

		return copy;
	}

	/**
	 * Counts byte positions from the least significant byte (0) and walks from position 7 -
	 * firstBadIndex down to 8 - lastBadIndex. Each byte is looked up in EncodingTable.table and
	 * written as two bytes, high then low. For example, 0 and 8 cover all eight bytes, most
	 * significant first, and write 16 bytes. Nothing is written when the end position exceeds the
	 * start.
	 */
	public static final void encodeLongWithTable(long longValue, byte[] dst, int dstOffset, int firstBadIndex,
			int lastBadIndex) {
		int byteIndex = 7 - firstBadIndex;
		int lastByteIndex = 8 - lastBadIndex;
		if (lastByteIndex <= byteIndex) {
			while (true) {
				// byteIndex << 3 turns a byte position into a bit shift, so position 7 reads bits
				// 56 to 63.
				int key = (int) (longValue >> (byteIndex << 3) & 255L);
				int encoded = EncodingTable.table[key];
				int next = dstOffset + 1;
				dst[dstOffset] = (byte) (encoded >> 8);
				dstOffset += 2;
				dst[next] = (byte) encoded;
				if (byteIndex == lastByteIndex) {
					return;
				}
				--byteIndex;
			}
		}
	}

	/**
	 * Returns a color-only ComplexColor in two cases: the attribute holds a color literal, or it
	 * is absent, which gives color 0. Otherwise the referenced resource is inflated. An inflation
	 * failure is logged and falls back to the same zero color as a missing attribute.
	 */
	public static ComplexColor loadComplexColor(TypedArray a, XmlPullParser parser, Resources.Theme theme,
			String name, int index) {
		if (ExportFactory.hasAndroidAttribute(parser, name)) {
			TypedValue tv = new TypedValue();
			a.getValue(index, tv);
			// Types 28 through 31 are the TypedValue range of inline color integers, whose value
			// is already in data.
			if (tv.type >= 28 && tv.type <= 31) {
				int color = tv.data;
				return new ComplexColor(null, null, color);
			}

			Resources resources = a.getResources();
			int resourceId = a.getResourceId(index, 0);

			ComplexColor complexColor;
			try {
				complexColor = ComplexColor.inflate(resources, resourceId, theme);
			} catch (Exception e) {
				Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
				complexColor = null;
			}

			if (complexColor != null) {
				return complexColor;
			}
		}

		return new ComplexColor(null, null, 0);
	}

	/**
	 * Checks whether the parser's current tag carries the named attribute in the Android resource
	 * namespace.
	 */
	public static boolean hasAndroidAttribute(XmlPullParser parser, String name) {
		if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Replays the segments onto the path. Uppercase commands use absolute coordinates and
	 * lowercase commands are relative to the current point. tempState carries the current point,
	 * the last control point and the subpath start from one segment to the next. lastCommand
	 * starts as 'm', so a leading s/t has nothing to reflect.
	 */
	public static void toAndroidPath(PathSegment[] segments, Path androidPath) {
		float[] tempState = new float[6];
		char lastCommand = 'm';

		for (PathSegment segment : segments) {
			char cmd = segment.kind;
			float[] val = segment.payload;
			float currentX = tempState[0];
			float currentY = tempState[1];
			float ctrlPointX = tempState[2];
			float ctrlPointY = tempState[3];
			float currentSegmentStartX = tempState[4];
			float currentSegmentStartY = tempState[5];
			int lengthMod;
			// lengthMod is the number of floats one repetition of the command takes: 7 for arcs, 6
			// for cubics, 1 for H/V, 4 for Q/S and 2 for the rest. A payload that is not a
			// multiple of it makes the last repetition read past the array.
			switch (cmd) {

				case 'A':
				case 'a': {
					lengthMod = 7;
					break;
				}
				case 'C':
				case 'c': {
					lengthMod = 6;
					break;
				}
				case 'H':
				case 'V':
				case 'h':
				case 'v': {
					lengthMod = 1;
					break;
				}
				case 'Q':
				case 'S':
				case 'q':
				case 's': {
					lengthMod = 4;
					break;
				}
				case 'Z':
				case 'z': {
					// Closing returns the pen to the subpath start and resets the control point
					// there. The z payload is empty, so the fall-through to 2 draws nothing
					// further.
					androidPath.close();
					androidPath.moveTo(currentSegmentStartX, currentSegmentStartY);
					currentX = currentSegmentStartX;
					ctrlPointX = currentX;
					currentY = currentSegmentStartY;
					ctrlPointY = currentY;
				}
				// fall through
				default:
					lengthMod = 2;
			}

			// A payload with several groups repeats the command; for example, "L1 2 3 4" draws two
			// lines.
			for (int k = 0; k < val.length; k += lengthMod) {
				float nextX;
				float nextY;
				switch (cmd) {

					case 'A': {
						// The arc's end point also becomes the control point, so a following S/T
						// reflects nothing useful.
						PathSegment.addArc(androidPath, currentX, currentY, val[k + 5], val[k + 6], val[k],
								val[k + 1], val[k + 2], val[k + 3] != 0.0F, val[k + 4] != 0.0F);
						ctrlPointX = val[k + 5];
						nextY = val[k + 6];
						ctrlPointY = nextY;
						nextX = ctrlPointX;
						break;
					}
					case 'C': {
						androidPath.cubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
						nextX = val[k + 4];
						nextY = val[k + 5];
						ctrlPointX = val[k + 2];
						ctrlPointY = val[k + 3];
						break;
					}
					case 'H': {
						nextY = currentY;
						androidPath.lineTo(val[k], nextY);
						nextX = val[k];
						break;
					}
					case 'Q': {
						androidPath.quadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
						ctrlPointX = val[k];
						ctrlPointY = val[k + 1];
						nextX = val[k + 2];
						nextY = val[k + 3];
						break;
					}
					case 'V': {
						nextX = currentX;
						androidPath.lineTo(nextX, val[k]);
						nextY = val[k];
						break;
					}
					case 'a': {
						float endX = val[k + 5] + currentX;
						float endY = val[k + 6] + currentY;
						PathSegment.addArc(androidPath, currentX, currentY, endX, endY, val[k], val[k + 1],
								val[k + 2], val[k + 3] != 0.0F, val[k + 4] != 0.0F);
						nextX = currentX + val[k + 5];
						nextY = currentY + val[k + 6];
						ctrlPointX = nextX;
						ctrlPointY = nextY;
						break;
					}
					case 'c': {
						androidPath.rCubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
						ctrlPointX = val[k + 2] + currentX;
						ctrlPointY = val[k + 3] + currentY;
						currentX += val[k + 4];
						currentY += val[k + 5];
						nextX = currentX;
						nextY = currentY;
						break;
					}
					case 'h': {
						androidPath.rLineTo(val[k], 0.0F);
						currentX += val[k];
						nextX = currentX;
						nextY = currentY;
						break;
					}
					case 'q': {
						androidPath.rQuadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
						ctrlPointX = val[k] + currentX;
						ctrlPointY = val[k + 1] + currentY;
						currentX += val[k + 2];
						currentY += val[k + 3];
						nextX = currentX;
						nextY = currentY;
						break;
					}
					case 'v': {
						androidPath.rLineTo(0.0F, val[k]);
						currentY += val[k];
						nextX = currentX;
						nextY = currentY;
						break;
					}
					case 'L': {
						androidPath.lineTo(val[k], val[k + 1]);
						nextX = val[k];
						nextY = val[k + 1];
						break;
					}
					case 'M': {
						nextX = val[k];
						nextY = val[k + 1];
						// Only the first pair of a moveto moves the pen and records the subpath
						// start; later pairs are drawn as lines.
						if (k > 0) {
							androidPath.lineTo(nextX, nextY);
						} else {
							androidPath.moveTo(nextX, nextY);
							currentSegmentStartX = nextX;
							currentSegmentStartY = nextY;
						}
						break;
					}
					case 'S': {
						// The first control point is the reflection of the previous one about the
						// current point, used only after a cubic. For example, current (10,10) and
						// previous control (8,6) give (12,14).
						if (lastCommand == 'c' || lastCommand == 's' || lastCommand == 'C' || lastCommand == 'S') {
							currentX = currentX * 2.0F - ctrlPointX;
							currentY = currentY * 2.0F - ctrlPointY;
						}
						androidPath.cubicTo(currentX, currentY, val[k], val[k + 1], val[k + 2], val[k + 3]);
						ctrlPointX = val[k];
						ctrlPointY = val[k + 1];
						nextX = val[k + 2];
						nextY = val[k + 3];
						break;
					}
					case 'T': {
						// Reflection is used only after a quadratic, and the reflected point
						// becomes the new control point for a following T.
						if (lastCommand == 'q' || lastCommand == 't' || lastCommand == 'Q' || lastCommand == 'T') {
							currentX = currentX * 2.0F - ctrlPointX;
							currentY = currentY * 2.0F - ctrlPointY;
						}
						androidPath.quadTo(currentX, currentY, val[k], val[k + 1]);
						nextX = val[k];
						nextY = val[k + 1];
						ctrlPointX = currentX;
						ctrlPointY = currentY;
						break;
					}
					case 'l': {
						androidPath.rLineTo(val[k], val[k + 1]);
						currentX += val[k];
						currentY += val[k + 1];
						nextX = currentX;
						nextY = currentY;
						break;
					}
					case 'm': {
						currentX += val[k];
						currentY += val[k + 1];
						if (k <= 0) {
							androidPath.rMoveTo(val[k], val[k + 1]);
							currentSegmentStartX = currentX;
							currentSegmentStartY = currentY;
						} else {
							androidPath.rLineTo(val[k], val[k + 1]);
						}
						nextX = currentX;
						nextY = currentY;
						break;
					}
					case 's': {
						float reflectX;
						float reflectY;
						// For relative smooth curves the reflection is expressed as an offset from
						// the current point, or zero after a non-cubic command.
						if (lastCommand != 'c' && lastCommand != 's' && lastCommand != 'C' && lastCommand != 'S') {
							reflectX = 0.0F;
							reflectY = 0.0F;
						} else {
							reflectY = currentY - ctrlPointY;
							reflectX = currentX - ctrlPointX;
						}
						androidPath.rCubicTo(reflectX, reflectY, val[k], val[k + 1], val[k + 2], val[k + 3]);
						ctrlPointX = val[k] + currentX;
						ctrlPointY = val[k + 1] + currentY;
						currentX += val[k + 2];
						currentY += val[k + 3];
						nextX = currentX;
						nextY = currentY;
						break;
					}
					case 't': {
						float reflectX;
						float reflectY;
						if (lastCommand != 'q' && lastCommand != 't' && lastCommand != 'Q' && lastCommand != 'T') {
							reflectY = 0.0F;
							reflectX = 0.0F;
						} else {
							reflectX = currentX - ctrlPointX;
							reflectY = currentY - ctrlPointY;
						}
						androidPath.rQuadTo(reflectX, reflectY, val[k], val[k + 1]);
						// The stored control point is absolute, so the relative reflection is
						// added back to the current point.
						ctrlPointY = reflectY + currentY;
						nextX = currentX + val[k];
						currentY += val[k + 1];
						ctrlPointX = reflectX + currentX;
						nextY = currentY;
						break;
					}
					// An unrecognised letter draws nothing and leaves the pen where it is.
					default: {
						nextX = currentX;
						nextY = currentY;
						break;
					}
				}

				// The pen moves to the end of each repetition before the next one, which relative
				// commands depend on.
				currentX = nextX;
				currentY = nextY;
				lastCommand = cmd;
			}

			// The state is saved so that the next segment continues from where this one ended.
			tempState[0] = currentX;
			tempState[1] = currentY;
			tempState[2] = ctrlPointX;
			tempState[3] = ctrlPointY;
			tempState[4] = currentSegmentStartX;
			tempState[5] = currentSegmentStartY;
			lastCommand = segment.kind;
		}
	}

	/**
	 * Without a theme, the attributes are resolved only against the Resources, so theme attribute
	 * references stay unresolved. With a theme, no default style attribute or resource (0, 0) is
	 * applied.
	 */
	public static TypedArray obtainStyledAttributes(Resources res, Resources.Theme t, AttributeSet set, int[] attrs) {
		if (t == null) {
			TypedArray attributes = res.obtainAttributes(set, attrs);
			return attributes;
		} else {
			return t.obtainStyledAttributes(set, attrs, 0, 0);
		}
	}

	/**
	 * Uses the first entry whose id equals name. It never returns null and falls back to the
	 * empty set.
	 */
	/**
	 * The ids (EntryId) of entry and of every entry on the same page group: the pages of one piece
	 * belong together. An entry without a page group is alone.
	 */
	public static final Set groupIds(Document document, EntryRecord entry) {
		// A LinkedHashSet keeps ids in document order and collapses duplicates. The entry's own id
		// is added last and is kept even if the entry is not in document.entries.
		LinkedHashSet ids = new LinkedHashSet();
		PositionInfo page = entry.page;
		if (page == null) {
			ids.add(EntryId.of(entry.id));
			return ids;
		}
		for (Object element : document.entries) {
			PositionInfo other = ((EntryRecord) element).page;
			if (other != null && Equality.areEqual(other.group, page.group)) {
				ids.add(EntryId.of(((EntryRecord) element).id));
			}
		}
		ids.add(EntryId.of(entry.id));
		return ids;
	}

	/**
	 * Scans the entries in order and stops at the first one with a matching id, so later entries
	 * with the same id are ignored. The loop never repeats once a match is found or the iterator
	 * runs out. The fallback is the immutable Collections.emptySet.
	 */
	public static final Set findMatchingSet(Document document, String name) {
		Iterator iterator = document.entries.iterator();

		while (true) {
			Object found;
			if (iterator.hasNext()) {
				Object elem = iterator.next();
				if (!Equality.equalsNullable(((EntryRecord) elem).id, name)) {
					continue;
				}

				found = elem;
			} else {
				found = null;
			}

			EntryRecord match = (EntryRecord) found;
			Set result;
			if (match != null) {
				result = ExportFactory.groupIds(document, match);
			} else {
				result = null;
			}

			if (result == null) {
				result = java.util.Collections.emptySet();
			}

			return result;
		}
	}

	/**
	 * Finds a page quadrilateral or uses the one supplied, builds a perspective matrix to a
	 * rectangle, and estimates the skew angle on the warped grid. It then adds a rotation about
	 * the centre and a crop to the bounding box, each applied after the previous step. The result
	 * records the final matrix and size, the quad, the angle, whether a crop was applied, the
	 * source size and whether the quad was supplied.
	 */
	public static final WarpResult estimateQuadTransform(Grid grid, PageQuad initialQuad) {
		int totalW = grid.width;
		int totalH = grid.height;
		PageQuad quad;
		if (initialQuad == null) {
			Integer gridThreshold = grid.threshold();
			if (gridThreshold != null) {
				int thresh = gridThreshold;
				int[] values = (int[]) grid.values;
				boolean[] visited = new boolean[values.length];
				// The queue is reused for every region; each region's cells are copied out before
				// the next fill overwrites them.
				int[] queue = new int[values.length];
				int length = values.length;
				int[] largestRegion = null;
				// flood-fill every region above the threshold and keep the largest one
				for (int i = 0; i < length; i++) {
					if (!visited[i] && values[i] > thresh) {
						IntRef queueSize = new IntRef();
						queue[queueSize.value++] = i;
						visited[i] = true;
						int head = 0;
						int regionSize;
						while (true) {
							regionSize = queueSize.value;
							if (head >= regionSize) {
								break;
							}
							int index = queue[head];
							head++;
							int column = index % totalW;
							CommonUtils2.enqueueNeighbor(visited, grid, thresh, queue, queueSize, index - totalW);
							CommonUtils2.enqueueNeighbor(visited, grid, thresh, queue, queueSize, index + totalW);
							// The column checks stop left and right neighbours from wrapping onto
							// the next or previous row.
							if (column > 0) {
								CommonUtils2.enqueueNeighbor(visited, grid, thresh, queue, queueSize, index - 1);
							}
							if (column < totalW - 1) {
								CommonUtils2.enqueueNeighbor(visited, grid, thresh, queue, queueSize, index + 1);
							}
						}
						// The comparison is strict, so of two regions with equal size the one
						// found first is kept.
						if (regionSize > (largestRegion != null ? largestRegion.length : 0)) {
							largestRegion = Arrays.copyOf(queue, regionSize);
						}
					}
				}
				if (largestRegion != null) {
					double regionArea = largestRegion.length;
					double gridArea = totalW * totalH;
					// A region covering less than 20% of the grid is treated as no page; for
					// example, a 100×100 grid needs at least 2000 cells.
					if (!(regionArea < 0.2 * gridArea)) {
						// pick the extreme points along both diagonals as the corners
						int topLeft = largestRegion[0];
						int regionLength = largestRegion.length;
						int topRight = topLeft;
						int bottomRight = topRight;
						int bottomLeft = bottomRight;
						for (int j = 0; j < regionLength; j++) {
							int index = largestRegion[j];
							int x = index % totalW;
							int y = index / totalW;
							int diagonalSum = y + x;
							// The top-left corner has the smallest x+y and the bottom-right the
							// largest, while the other two maximise x−y and y−x. On ties the
							// earlier cell wins.
							if (diagonalSum < topLeft / totalW + topLeft % totalW) {
								topLeft = index;
							}
							if (x - y > topRight % totalW - topRight / totalW) {
								topRight = index;
							}
							if (diagonalSum > bottomRight / totalW + bottomRight % totalW) {
								bottomRight = index;
							}
							if (y - x > bottomLeft / totalW - bottomLeft % totalW) {
								bottomLeft = index;
							}
						}
						quad = new PageQuad(CommonUtils2.pointAt(grid, topLeft), CommonUtils2.pointAt(grid, topRight),
								CommonUtils2.pointAt(grid, bottomRight), CommonUtils2.pointAt(grid, bottomLeft));
						List corners = quad.points;
						Iterator iterator = CollectionUtilsKt.indicesOf(corners).iterator();
						// The shoelace sum over the four corners in list order gives twice the
						// signed area, so its absolute value halved is the quad's area.
						double doubleArea = 0.0;
						while (((HasNext) iterator).hasNext) {
							int nextInt = ((IntIterator) iterator).nextInt();
							Point current = (Point) corners.get(nextInt);
							Point next = (Point) corners.get((nextInt + 1) % 4);
							doubleArea += current.x * next.y - current.y * next.x;
						}
						// A quad filling 97% or more of the grid is dropped, since warping to it
						// would change almost nothing.
						boolean coversWholeGrid = Math.abs(doubleArea) / 2.0 >= gridArea * 0.97;
						if (!quad.isValid() || coversWholeGrid) {
							quad = null;
						}
					} else {
						quad = null;
					}
				} else {
					quad = null;
				}
			} else {
				quad = null;
			}
		} else {
			quad = initialQuad;
		}

		TaggedHolder transform = TaggedHolder.doubleMatrix;
		if (quad != null) {
			Point cBr = quad.c;
			Point dBl = quad.d;
			Point bTr = quad.b;
			Point aTl = quad.a;
			double topDistance = aTl.distanceTo(bTr);
			// The output size averages opposite sides; for example, top 100 and bottom 110 give a
			// width of 105.
			double topWidth = (dBl.distanceTo(cBr) + topDistance) / 2.0;
			double leftDistance = aTl.distanceTo(dBl);
			double leftHeight = (bTr.distanceTo(cBr) + leftDistance) / 2.0;
			totalW = SharedHelpers.roundDoubleToInt(topWidth);
			totalH = SharedHelpers.roundDoubleToInt(leftHeight);
			double[] scale = new double[] { totalW, 0.0, 0.0, 0.0, totalH, 0.0, 0.0, 0.0, 1.0 };
			List points = quad.points;
			Point p0 = (Point) points.get(0);
			Point p1 = (Point) points.get(1);
			Point p2 = (Point) points.get(2);
			Point p3 = (Point) points.get(3);
			double p1x = p1.x;
			double p2x = p2.x;
			double dx1 = p1x - p2x;
			double p3x = p3.x;
			double dx2 = p3x - p2x;
			double p0x = p0.x;
			double sx = p0x - p1x + p2x - p3x;
			double p1y = p1.y;
			double p2y = p2.y;
			double dy1 = p1y - p2y;
			double p3y = p3.y;
			double dy2 = p3y - p2y;
			double p0y = p0.y;
			double sy = p0y - p1y + p2y - p3y;
			// The standard square-to-quad mapping: with g and h, the matrix sends unit-square
			// corners (0,0), (1,0), (1,1), (0,1) to quad points 0, 1, 2, 3.
			double det = dx1 * dy2 - dx2 * dy1;
			double g = (dy2 * sx - dx2 * sy) / det;
			double h = (dx1 * sy - sx * dy1) / det;
			// Inverting gives the map from the quad to the unit square.
			double[] dstToSrc = (double[]) new TaggedHolder(new double[] { p1x * g + (p1x - p0x),
					p3x * h + (p3x - p0x), p0x, p1y * g + (p1y - p0y), p3y * h + (p3y - p0y), p0y, g, h, 1.0 },
					(byte) 2).invert().payload;
			double[] product = new double[9];
			// Multiplying in row-major order puts scale on the left, so unit-square coordinates
			// are stretched to the totalW×totalH output.
			for (int i = 0; i < 9; i++) {
				int row = i / 3;
				int col = i % 3;
				Iterator iterator = ExportFactory.until(0, 3).iterator();
				double sum = 0.0;
				while (((HasNext) iterator).hasNext) {
					int k = ((IntIterator) iterator).nextInt();
					sum += scale[row * 3 + k] * dstToSrc[k * 3 + col];
				}
				product[i] = sum;
			}
			transform = new TaggedHolder(product, (byte) 2);
		}

		Grid warpedGrid = grid.warp(transform, totalW, totalH, quad);
		int[] warpedData = (int[]) warpedGrid.values;
		Integer warpedThresh = warpedGrid.threshold();
		double rotationDegrees;
		if (warpedThresh != null) {
			int thresh = warpedThresh;
			int darkCount = 0;
			for (int value : warpedData) {
				if (value <= thresh) {
					darkCount++;
				}
			}

			// Sampling every step-th dark cell caps the sample count near 150000. For example,
			// 400000 dark cells give step 2 and 200000 ints, which is 100000 x,y pairs.
			int step = Math.max(1, darkCount / 150000);
			int coordCount = (darkCount + step - 1) / step * 2;
			int[] coords = new int[coordCount];
			int length = warpedData.length;
			int seen = 0;
			int written = 0;
			for (int i = 0; i < length; i++) {
				if (warpedData[i] <= thresh) {
					int nextSeen = seen + 1;
					if (seen % step == 0) {
						int nextWritten = written + 1;
						int warpedWidth = warpedGrid.width;
						coords[written] = i % warpedWidth;
						written += 2;
						coords[nextWritten] = i / warpedWidth;
					}
					seen = nextSeen;
				}
			}

			// Angle scoring is skipped when there are fewer than 25 points, or when the ints
			// exceed half the warped cell count, which means dark cells are the majority.
			if (coordCount >= 50 && coordCount <= warpedData.length / 2) {
				// coarse search over the candidate angles, then a finer search around the best one
				Predicate candidateSource = FlowBuilders.fromNullable(-10.0, new PageListFunction((byte) 25));
				PageListFunction candidateLimit = new PageListFunction((byte) 26);
				VarHandle.storeStoreFence();
				List candidateList = FlowBuilders.toList(FlowBuilders.filter(candidateSource, candidateLimit));
				ArrayList scoreList = new ArrayList(ListUtils.sizeOrDefault(candidateList, 10));
				Iterator candidateIterator = candidateList.iterator();
				while (candidateIterator.hasNext()) {
					scoreList.add(Double.valueOf(ExportFactory.projectionScore(warpedGrid, coords,
							((Number) candidateIterator.next()).doubleValue())));
				}

				Iterator indexIterator = CollectionUtilsKt.indicesOf(scoreList).iterator();
				HasNext indexProgress = (HasNext) indexIterator;
				if (!indexProgress.hasNext) {
					ThrowHelper.failNoSuchElement();
					return null;
				}
				IntIterator indices = (IntIterator) indexIterator;
				int bestCandidateIndex = indices.nextInt();
				if (indexProgress.hasNext) {
					double bestScore = ((Number) scoreList.get(bestCandidateIndex)).doubleValue();
					do {
						int candidateIndex = indices.nextInt();
						double score = ((Number) scoreList.get(candidateIndex)).doubleValue();
						// A strictly greater score is needed to replace the best, so the earliest
						// candidate wins ties.
						if (Double.compare(bestScore, score) < 0) {
							bestScore = score;
							bestCandidateIndex = candidateIndex;
						}
					} while (indexProgress.hasNext);
				}

				double coarseBestAngle = ((Number) candidateList.get(bestCandidateIndex)).doubleValue();
				Iterator scoreIterator = scoreList.iterator();
				if (!scoreIterator.hasNext()) {
					ThrowHelper.failNoSuchElement();
					return null;
				}
				double maxScore = ((Number) scoreIterator.next()).doubleValue();
				while (scoreIterator.hasNext()) {
					maxScore = Math.max(maxScore, ((Number) scoreIterator.next()).doubleValue());
				}

				int size = scoreList.size();
				double scoreSum = 0.0;
				int count = 0;
				int index = 0;
				while (index < size) {
					Object score = scoreList.get(index);
					index++;
					scoreSum = ((Number) score).doubleValue() + scoreSum;
					if (++count < 0) {
						CollectionUtilsKt.throwCountOverflow();
						throw null;
					}
				}

				// If the best coarse score is under 1.05 times the mean score, the profile is too
				// flat to trust and the angle stays 0.
				if (!(maxScore < (count == 0 ? Double.NaN : scoreSum / count) * 1.05)) {
					// The fine candidates start 0.25 below the coarse best and are filtered
					// against a bound holding the coarse best angle.
					Predicate fineCandidates = FlowBuilders.fromNullable(coarseBestAngle - 0.25,
							new PageListFunction((byte) 27));
					DoubleRef upperBound = new DoubleRef();
					upperBound.value = coarseBestAngle;
					VarHandle.storeStoreFence();
					Iterator fineIterator = FlowBuilders.filter(fineCandidates, upperBound)
							.iterator();
					if (!fineIterator.hasNext()) {
						ThrowHelper.failNoSuchElement();
						return null;
					}

					Object bestAngle = fineIterator.next();
					if (fineIterator.hasNext()) {
						double bestScore = projectionScore(warpedGrid, coords, ((Number) bestAngle).doubleValue());
						do {
							Object candidate = fineIterator.next();
							double score = projectionScore(warpedGrid, coords, ((Number) candidate).doubleValue());
							if (Double.compare(bestScore, score) < 0) {
								bestAngle = candidate;
								bestScore = score;
							}
						} while (fineIterator.hasNext());
					}

					rotationDegrees = ((Number) bestAngle).doubleValue();
				} else {
					rotationDegrees = 0.0;
				}
			} else {
				rotationDegrees = 0.0;
			}
		} else {
			rotationDegrees = 0.0;
		}

		// ignore rotations too small to matter
		double bestAngle = Math.abs(rotationDegrees) >= 0.05 ? rotationDegrees : 0.0;

		if (bestAngle != 0.0) {
			double radians = Math.toRadians(bestAngle);
			// The canvas grows to hold the rotated rectangle; for example, 100×200 at 30° gives
			// 86.6+100 ≈ 187 wide and 50+173.2 ≈ 223 tall.
			double rotW = Math.abs(Math.cos(radians)) * totalW + Math.abs(Math.sin(radians)) * totalH;
			double rotH = Math.abs(Math.sin(radians)) * totalW + Math.abs(Math.cos(radians)) * totalH;
			int newW = SharedHelpers.roundDoubleToInt(rotW);
			int newH = SharedHelpers.roundDoubleToInt(rotH);
			// The rotation matrix is assembled as T(newW/2, newH/2) · R(−angle) · T(−totalW/2,
			// −totalH/2), turning about the old centre and recentring in the larger canvas.
			double[] toCenter = new double[] { 1.0, 0.0, newW / 2.0, 0.0, 1.0, newH / 2.0, 0.0, 0.0, 1.0 };
			double nRad = Math.toRadians(-bestAngle);
			double[] rotation = new double[] { Math.cos(nRad), -Math.sin(nRad), 0.0, Math.sin(nRad), Math.cos(nRad),
					0.0, 0.0, 0.0, 1.0 };
			double[] rotated = new double[9];
			for (int i = 0; i < 9; i++) {
				int row = i / 3;
				int col = i % 3;
				Iterator iterator = ExportFactory.until(0, 3).iterator();
				double sum = 0.0;
				while (((HasNext) iterator).hasNext) {
					int k = ((IntIterator) iterator).nextInt();
					sum = toCenter[row * 3 + k] * rotation[k * 3 + col] + sum;
				}
				rotated[i] = sum;
			}

			double[] fromCenter = new double[] { 1.0, 0.0, -totalW / 2.0, 0.0, 1.0, -totalH / 2.0, 0.0, 0.0, 1.0 };
			double[] rotatedAboutCenter = new double[9];
			for (int i = 0; i < 9; i++) {
				int row = i / 3;
				int col = i % 3;
				Iterator iterator = ExportFactory.until(0, 3).iterator();
				double sum = 0.0;
				while (((HasNext) iterator).hasNext) {
					int k = ((IntIterator) iterator).nextInt();
					sum = rotated[row * 3 + k] * fromCenter[k * 3 + col] + sum;
				}
				rotatedAboutCenter[i] = sum;
			}

			TaggedHolder rotationMatrix = new TaggedHolder(rotatedAboutCenter, (byte) 2);
			double[] current = (double[]) transform.payload;
			double[] combined = new double[9];
			// The rotation sits on the left of the existing matrix, so it acts after the
			// perspective step.
			for (int i = 0; i < 9; i++) {
				int row = i / 3;
				int col = i % 3;
				Iterator iterator = ExportFactory.until(0, 3).iterator();
				double sum = 0.0;
				while (((HasNext) iterator).hasNext) {
					int k = ((IntIterator) iterator).nextInt();
					sum = ((double[]) rotationMatrix.payload)[row * 3 + k] * current[k * 3 + col] + sum;
				}
				combined[i] = sum;
			}

			transform = new TaggedHolder(combined, (byte) 2);
			totalW = newW;
			totalH = newH;
		}

		// The grid is warped again with the full matrix to find content bounds; a box covering the
		// whole canvas means no crop.
		Rect2i srcBox = CommonUtils2.findBoundingBox(grid.warp(transform, totalW, totalH, quad));
		if (srcBox == null || srcBox.equals(new Rect2i(0, 0, totalW, totalH))) {
			srcBox = null;
		}

		if (srcBox != null) {
			int top = srcBox.top;
			int left = srcBox.left;
			// The translation moves the box's top-left corner to the origin, and the size shrinks
			// to the box.
			double[] translate = new double[] { 1.0, 0.0, -(double) left, 0.0, 1.0, -(double) top, 0.0, 0.0, 1.0 };
			double[] current = (double[]) transform.payload;
			double[] cropped = new double[9];
			for (int i = 0; i < 9; i++) {
				int row = i / 3;
				int col = i % 3;
				Iterator iterator = ExportFactory.until(0, 3).iterator();
				double sum = 0.0;
				while (((HasNext) iterator).hasNext) {
					int k = ((IntIterator) iterator).nextInt();
					sum = translate[row * 3 + k] * current[k * 3 + col] + sum;
				}
				cropped[i] = sum;
			}

			transform = new TaggedHolder(cropped, (byte) 2);
			totalW = srcBox.right - left;
			totalH = srcBox.bottom - top;
		}

		return new WarpResult(transform, totalW, totalH, quad, bestAngle, srcBox != null, grid.width, grid.height,
				initialQuad != null);
	}

	/**
	 * Builds one SetEntry per set list, holding the works matched to file cards and the date to
	 * show, then sorts them. Cards and fragments are keyed by Reference2 when a reference exists
	 * and by EntryId otherwise, so both sides must use the same rule.
	 */
	public static final List buildDateEntries(List annotations, List setLists, LocalDate currentDate,
			ExportClock collator) {
		annotations.getClass();
		setLists.getClass();

		ArrayList sections = AnnotationGrouper.groupCards(annotations, collator);
		ArrayList cards = new ArrayList();
		int sectionCount = sections.size();
		int i = 0;
		while (i < sectionCount) {
			Object section = sections.get(i);
			i++;
			ListUtils.addAll(cards, ((CardSection) section).cards);
		}

		int capacity = CapacitiesKt.mapCapacity(ListUtils.sizeOrDefault(cards, 10));
		LinkedHashMap cardsByKey = new LinkedHashMap(capacity < 16 ? 16 : capacity);
		int cardCount = cards.size();
		int j = 0;
		while (j < cardCount) {
			Object card = cards.get(j);
			j++;
			FragmentWrapper opens = ((FileCard) card).opens;
			String reference = opens.reference;
			// A later card with the same key replaces an earlier one in the map.
			cardsByKey.put(reference != null ? Reference2.of(reference) : EntryId.of(opens.id), card);
		}

		ArrayList pages = SharedHelpers.groupIntoSections(annotations, collator);
		ArrayList fragments = new ArrayList();
		int pageCount = pages.size();
		int p = 0;
		while (p < pageCount) {
			Object page = pages.get(p);
			p++;
			ListUtils.addAll(fragments, ((FileSection) page).items);
		}

		ArrayList matches = new ArrayList();
		int fragmentCount = fragments.size();
		int f = 0;
		while (true) {
			ExportResult match = null;
			if (f >= fragmentCount) {
				break;
			}
			Object element = fragments.get(f);
			f++;
			FragmentWrapper fragment = (FragmentWrapper) element;
			String reference = fragment.reference;
			String id = fragment.id;
			// Fragments without a matching card are dropped; a match pairs the fragment's own id
			// with the card found through its key.
			FileCard card = (FileCard) cardsByKey.get(reference != null ? Reference2.of(reference) : EntryId.of(id));
			if (card != null) {
				EntryId entryId = EntryId.of(id);
				match = new ExportResult(entryId, card);
			}
			if (match != null) {
				matches.add(match);
			}
		}

		Map cardsById = CapacitiesKt.associateEntries(matches);
		SpanComparator dateOnly = new SpanComparator((byte) 5);
		dateOnly.target = currentDate;
		VarHandle.storeStoreFence();
		// The comparators are chained: the date comparator holding currentDate is wrapped with
		// currentDate, and that chain is wrapped with the collator as the tie breaker for the
		// final sort.
		ComparatorChain baseOrder = new ComparatorChain((byte) 6);
		baseOrder.primaryComparator = dateOnly;
		baseOrder.tieBreaker = currentDate;
		VarHandle.storeStoreFence();
		ComparatorChain setOrder = new ComparatorChain((byte) 7);
		setOrder.primaryComparator = baseOrder;
		setOrder.tieBreaker = collator;
		VarHandle.storeStoreFence();

		int setCount = ListUtils.sizeOrDefault(setLists, 10);
		ArrayList entries = new ArrayList(setCount);
		for (SetList row : (List<SetList>) setLists) {
			Iterable works = row.works;
			ArrayList matchedWorks = new ArrayList();
			for (WorkEntry work : (Iterable<WorkEntry>) works) {
				// Works whose id has no card in cardsById are left out of the entry.
				FileCard card = (FileCard) cardsById.get(EntryId.of(work.work));
				AnnotationEntry workEntry;
				if (card != null) {
					String name = work.work;
					String title = work.instrument;
					name.getClass();
					workEntry = new AnnotationEntry();
					workEntry.name = name;
					workEntry.file = card;
					workEntry.label = title;
					VarHandle.storeStoreFence();
				} else {
					workEntry = null;
				}
				if (workEntry != null) {
					matchedWorks.add(workEntry);
				}
			}

			// keep only the first work per card id
			HashSet seenIds = new HashSet();
			ArrayList distinctWorks = new ArrayList();
			int matchedCount = matchedWorks.size();
			int m = 0;
			while (m < matchedCount) {
				Object workEntry = matchedWorks.get(m);
				m++;
				// Works are deduplicated by the card's opens.id, not by work name, so two works
				// opening the same card keep only the first.
				if (seenIds.add(EntryId.of(((AnnotationEntry) workEntry).file.opens.id))) {
					distinctWorks.add(workEntry);
				}
			}

			Iterable dates = row.dates;
			ArrayList upcomingDates = new ArrayList();
			for (Object date : dates) {
				// Picks the earliest date on or after today. For example, with dates on days 1, 10
				// and 30 and today as day 5, day 10 is chosen.
				if (((LocalDate) date).compareTo(currentDate) >= 0) {
					upcomingDates.add(date);
				}
			}
			LocalDate date = upcomingDates.isEmpty() ? null : (LocalDate) java.util.Collections.min(upcomingDates);
			if (date == null) {
				// With no upcoming date, the last date in list order is used, which need not be
				// the latest; an empty list gives null.
				date = (LocalDate) CollectionUtils.lastOrNull((List) dates);
			}

			SetEntry setEntry = new SetEntry();
			setEntry.setList = row;
			setEntry.works = distinctWorks;
			setEntry.date = date;
			VarHandle.storeStoreFence();
			entries.add(setEntry);
		}

		return CollectionUtils.sortedWith(entries, setOrder);
	}

	/**
	 * Projects each x,y sample onto the axis at angleDeg and counts samples per integer bin. The
	 * score is the sum of squared counts, so points packed into few bins score higher: three
	 * points in one bin give 9, while three spread over three bins give 3.
	 */
	public static final double projectionScore(Grid grid, int[] coords, double angleDeg) {
		double radians = Math.toRadians(angleDeg);
		double sinA = Math.sin(radians);
		double cosA = Math.cos(radians);
		int height = grid.height;
		int width = grid.width;
		// The bins span width + height plus a second width and two spare cells, so negative
		// projections shifted up by width+1 still land inside.
		int numBins = width * 2 + height + 2;
		int[] bins = new int[numBins];
		int lastIndex = coords.length - 1;
		int bin = 0;
		int last = MathsKt.progressionLastElement(0, lastIndex, 2);
		if (last >= 0) {
			int i = 0;

			// i walks the pair starts 0, 2, 4 and onwards, reading x at i and y at i+1, up to
			// last.
			while (true) {
				bins[(int) Math.floor(coords[i + 1] * cosA - coords[i] * sinA) + width + 1]++;
				if (i == last) {
					break;
				}

				i += 2;
			}
		}

		double score = 0.0;

		for (; bin < numBins; ++bin) {
			double binCount = bins[bin];
			score += binCount * binCount;
		}

		return score;
	}

	/**
	 * Maps each code point through CodePointMapper and drops only the leading zeros after mapping.
	 * For example, [0,0,5,0,7] becomes [5,0,7]. An empty or all-zero result gives an empty array.
	 */
	public static final int[] stringToCodePoints(String text) {
		int[] raw = text.codePoints().map(new CodePointMapper()).toArray();
		raw.getClass();

		int start = -1;

		for (int i = 0; i < raw.length; ++i) {
			if (raw[i] != 0) {
				start = i;
				break;
			}
		}

		int[] result;
		if (start < 0) {
			result = new int[0];
			return result;
		} else {
			int end = raw.length;
			// start is always within 0..raw.length here, so this check passes.
			java.util.Objects.checkFromToIndex(start, end, raw.length);
			result = Arrays.copyOfRange(raw, start, end);
			result.getClass();
			return result;
		}
	}

	/**
	 * Picks a structure kind by descriptor kind: CoordinatorBehavior kinds give POLY_OBJ,
	 * endToStart gives LIST, anyDirection gives MAP, and anything else gives OBJ. A map is
	 * accepted only if its key descriptor, with nullable wrappers removed, is a ValueKind or
	 * equals ChildLayoutStrategy.END; otherwise a JsonEncodingException is thrown.
	 */
	public static final JsonKind classifyJsonKind(JsonParser json, Descriptor desc) {
		desc.getClass();
		MathsKt kind = desc.getKind();
		if (kind instanceof CoordinatorBehavior) {
			return JsonKind.POLY_OBJ;
		} else if (Equality.equalsNullable(kind, SwipeDirection.endToStart)) {
			return JsonKind.LIST;
		} else if (Equality.equalsNullable(kind, SwipeDirection.anyDirection)) {
			Descriptor keyDescriptor = ExportFactory.unwrapSerialDescriptor(desc.getElementDescriptor(0),
					json.defaultWrapper);
			MathsKt keyKind = keyDescriptor.getKind();
			if (!(keyKind instanceof ValueKind) && !Equality.equalsNullable(keyKind, ChildLayoutStrategy.END)) {
				throw new JsonEncodingException("Value of type '" + keyDescriptor.getSerialName()
						+ "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
						+ keyDescriptor.getKind()
						+ "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
			} else {
				return JsonKind.MAP;
			}
		} else {
			return JsonKind.OBJ;
		}
	}

	/**
	 * Looks up the ICU paper size for the first system locale and returns it in points, with the
	 * smaller side as width so the result is always portrait. Any Throwable from the lookup, or a
	 * non-positive dimension, falls back to ViewportSize.A4.
	 */
	public static final ViewportSize getDefaultPaperSize() {
		Resources sys = Resources.getSystem();
		Locale locale = sys.getConfiguration().getLocales().get(0);
		Object paperSizeObjOrError;
		try {
			paperSizeObjOrError = LocaleData.getPaperSize(ULocale.forLocale(locale));
		} catch (Throwable e) {
			paperSizeObjOrError = CoroutineErrors.failure(e);
		}

		LocaleData.PaperSize paperSize = (LocaleData.PaperSize) (
				paperSizeObjOrError instanceof FailureResult ? null : paperSizeObjOrError);
		Integer mmW = paperSize != null ? paperSize.getWidth() : null;
		Integer mmH = paperSize != null ? paperSize.getHeight() : null;
		if (mmW != null && mmH != null && mmW > 0 && mmH > 0) {
			// millimetres to points
			int ptW = SharedHelpers.roundDoubleToInt(Math.min(mmW, mmH) * 72.0 / 25.4);
			int ptH = SharedHelpers.roundDoubleToInt(Math.max(mmW, mmH) * 72.0 / 25.4);
			return new ViewportSize(ptW, ptH);
		} else {
			return ViewportSize.A4;
		}
	}

	/**
	 * Strength 1 is Collator.SECONDARY, which separates accents but not case; strength 2 is
	 * TERTIARY, which also separates case. Decomposition 1 is CANONICAL_DECOMPOSITION, so composed
	 * and decomposed accented letters compare equal.
	 */
	public static final ExportClock createCollators(Locale locale) {
		Collator primary = Collator.getInstance(locale);
		primary.setStrength(1);
		primary.setDecomposition(1);
		Collator secondary = Collator.getInstance(locale);
		secondary.setStrength(2);
		secondary.setDecomposition(1);
		ExportClock collatorsObj = new ExportClock();
		collatorsObj.primaryCollator = primary;
		collatorsObj.secondaryCollator = secondary;
		// The fence orders both collator stores before the object is returned and published.
		VarHandle.storeStoreFence();
		return collatorsObj;
	}

	/**
	 * Lifecycle callbacks required by StateHolder2; they do nothing because the class keeps no
	 * state to pause or restore.
	 */
	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
