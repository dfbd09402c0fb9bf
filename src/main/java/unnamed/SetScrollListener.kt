/*
 * Packs several unrelated helpers into one class, each using the mutable fields mode, state and
 * value in its own way. Depending on the caller, state is cast to dialog params, a
 * BottomSheetBehavior, a SetFragment, a CharArray, a JsonLexer or a Paint. value holds a theme id,
 * a sheet state, a cached scroll limit, a JSON nesting depth or a character count. The dialog path
 * fills DialogParams through the constructors and builds an AppCompat AlertDialog in create. The
 * character path grows a CharArray in append through ensureCapacity, reads it back in toString
 * under mode 5 and hands it to a shared pool in release. The JSON path reads elements recursively,
 * switching to a loop-driven reader past a fixed nesting depth, while the companion object holds
 * RecyclerView drag helpers.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.midenor.notenkladde.ui.sets.SetFragment
import java.lang.ref.WeakReference
import java.util.Arrays

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.appcompat.app.AlertDialog as AlertDialogImpl

public open class SetScrollListener : Disposable {
    /**
     * The dialog constructors set it to 2; among the shown methods, only toString reads it,
     * printing the char buffer under mode 5.
     */
    @JvmField
    var mode: Byte = 0

    @JvmField
    var state: Any? = null

    @JvmField
    var value: Int = 0

    /**
     * value keeps themeId as passed; create() hands it to AlertDialog.Builder, which resolves it.
     */
    public constructor(context: Context?, themeId: Int) {
        this.mode = 2
        this.state = DialogParams(context!!)
        this.value = themeId
    }

    /**
     * Theme id 0: the dialog takes the context theme's alert dialog theme.
     */
    public constructor(context: Context?) : this(context, 0)

    /**
     * Leaves state null and value 0; the caller must set state to the object the chosen methods
     * cast it to before calling them.
     */
    public constructor(mode: Byte) {
        this.mode = mode
    }

    public fun clearView(view: RecyclerView, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        // The tag holds the elevation onChildDraw saved before raising the item; restoring it and
        // clearing the tag lets the next drag save afresh.
        val originalElevation = itemView.getTag(2131296610)
        if (originalElevation is Float) {
            val elevation: Float = originalElevation
            ViewCompat.setElevation(itemView, elevation)
        }
        itemView.setTag(2131296610, null)
        itemView.translationX = 0f
        itemView.translationY = 0f
        (state as SetFragment).dragHelper.onDragFinished()
    }

    /**
     * Moves the bottom sheet held in state to the sheet state stored in value, and returns true to
     * report the event as handled.
     */
    override fun perform(view: View): Boolean {
        (state as BottomSheetBehavior<*>).setState(value)
        return true
    }

    /**
     * Makes the dialog of mode 2 from its params with AppCompat's AlertDialog.Builder, in the theme
     * value names (0: the context theme's alert dialog theme).
     */
    public fun create(): AlertDialogImpl {
        val params = state as DialogParams
        val builder = AlertDialogImpl.Builder(params.context, value)
        params.title?.let { builder.setTitle(it) }
        params.message?.let { builder.setMessage(it) }
        params.view?.let { builder.setView(it) }
        val items = params.items
        if (items != null) {
            // Multi-choice lists get the checked flags and params.adapter as the third argument,
            // while plain lists are set with a null listener.
            if (params.multiChoice) builder.setMultiChoiceItems(items, params.checkedItems, params.adapter)
            else builder.setItems(items, null)
        }
        params.positiveText?.let { builder.setPositiveButton(it, params.positiveListener) }
        params.negativeText?.let { builder.setNegativeButton(it, params.negativeListener) }
        // The dialog is always cancelable, including by touching outside it.
        builder.setCancelable(true)
        builder.setOnDismissListener(params.onDismissListener)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * length is the count of chars already used, not the array size. Example: with 10 used and 5
     * more needed in an array of 15, 15 <= 15 holds, so the array grows to max(20, 15) = 20 and
     * the old chars are copied over.
     */
    public fun ensureCapacity(length: Int, additional: Int) {
        val desiredLength = additional + length
        val chars = state as CharArray
        if (chars.size <= desiredLength) {
            // Grows to at least twice the current length
            val doubleSize = length * 2
            state = Arrays.copyOf(chars, if (desiredLength < doubleSize) doubleSize else desiredLength)
        }
    }

    public fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        msSinceStartScroll: Long
    ): Int {
        // value caches the maximum scroll in pixels; -1 means it has not been read yet, so the
        // dimension is looked up once and stored.
        var maxScroll = value
        if (maxScroll == -1) {
            maxScroll = recyclerView.resources.getDimensionPixelSize(2131099809)
            value = maxScroll
        }
        val absOutOfBounds = Math.abs(viewSizeOutOfBounds)
        val direction = Math.signum(viewSizeOutOfBounds.toFloat()).toInt()
        // Ratio of overshoot to view size, capped at 1; its interpolated value scales the maximum
        // scroll in the overshoot's direction.
        val outOfBoundsRatio = Math.min(1f, absOutOfBounds * 1f / viewSize)
        val cappedScroll =
            (DRAG_VIEW_SCROLL_CAP_INTERPOLATOR.getInterpolation(outOfBoundsRatio) * (direction * maxScroll)).toInt()
        // Speed ramps over the first 2000 ms. Example: 500 ms feeds 0.25 to the drag interpolator,
        // while 3000 ms feeds 1.
        val timeRatio = if (msSinceStartScroll <= 2000L) msSinceStartScroll / 2000f else 1f
        val scrollDistance = (DRAG_SCROLL_INTERPOLATOR.getInterpolation(timeRatio) * cappedScroll.toFloat()).toInt()
        // Never returns 0, so an overshooting drag always moves at least one pixel; an overshoot
        // of zero or less gives -1.
        if (scrollDistance == 0) {
            return if (viewSizeOutOfBounds > 0) 1 else -1
        }
        return scrollDistance
    }

    public fun readJsonElement(): JsonElement {
        val lexer = state as JsonLexer
        val next = lexer.peekNextToken()
        // Token 1 is read as a quoted string and token 0 leniently; token 6 takes the object
        // branch, 8 the array branch, and any other token fails.
        if (next.toInt() == 1) {
            return readJsonPrimitive(true)
        }
        if (next.toInt() == 0) {
            return readJsonPrimitive(false)
        }
        if (next.toInt() == 6) {
            val element: JsonElement
            // value counts nesting depth: each object entered adds one and the decrement follows
            // its read. Objects up to depth 199 recurse directly, and the 200th level switches to
            // the loop-driven reader below.
            if (++value != 200) {
                var token = lexer.consumeExpectedToken(6)
                if (lexer.peekNextToken().toInt() == 4) {
                    lexer.fail("Unexpected leading comma")
                }
                val content = LinkedHashMap<String, JsonElement>()
                while (lexer.canConsumeValue()) {
                    val key = lexer.consumeString()
                    lexer.consumeExpectedToken(5)
                    content.put(key, readJsonElement())
                    // After each entry the next token must be 4, which continues with the next
                    // key, or 7, which ends the object; anything else fails.
                    token = lexer.consumeNextToken()
                    if (token.toInt() == 4) {
                        continue
                    }
                    if (token.toInt() != 7) {
                        lexer.fail("Expected end of the object or comma")
                    }
                    break
                }
                // token still holds the opening token only when the loop never ran, as for {}, so
                // the closing token is consumed here; a last token of 4 means a comma before the
                // end and is reported as a trailing comma.
                if (token.toInt() == 6) {
                    lexer.consumeExpectedToken(7)
                } else if (token.toInt() == 4) {
                    JsonErrors.invalidTrailingComma(lexer, "object")
                }
                val jsonObject = JsonMap()
                element = jsonObject
                jsonObject.content = content
            } else {
                // Deeply nested objects are read through a trampolined recursion scope
                val block = ReadObjectBlock(this, null)
                val scope = RecursionScope()
                scope.block = block
                // The scope starts as its own continuation with an undefined result, so the first
                // pass runs the block. The loop ends when scope.continuation is null, rethrowing a
                // failure or taking scope.result as the finished element.
                scope.continuation = scope
                val undefinedResult = RecursionMarkers.UNDEFINED_RESULT
                scope.result = undefinedResult
                var finished: Any? = null
                while (true) {
                    val result = scope.result
                    val continuation = scope.continuation
                    if (continuation == null) {
                        CoroutineErrors.throwOnFailure(result)
                        finished = result
                        break
                    }
                    // An undefined result runs the block against the waiting continuation and
                    // resumes it with the outcome unless the block suspended; a thrown error
                    // resumes it with a failure instead. A defined result is reset to undefined
                    // before delivery, so each value is delivered once.
                    if (undefinedResult == result) {
                        val outcome: Any? = try {
                            val current = scope.block
                            val call = ReadObjectBlock(current.reader, continuation)
                            call.scope = scope
                            call.invokeSuspend(Unit)
                        } catch (e: Throwable) {
                            CoroutineErrors.resume(continuation, CoroutineErrors.createFailure(e))
                            continue
                        }
                        if (outcome !== COROUTINE_SUSPENDED) {
                            CoroutineErrors.resume(continuation, outcome)
                        }
                        continue
                    }
                    scope.result = undefinedResult
                    CoroutineErrors.resume(continuation, result)
                }
                element = finished as JsonElement
            }
            value--
            return element
        }
        if (next.toInt() != 8) {
            lexer.fail("Cannot read Json element because of unexpected " + JsonTokens.tokenDescription(next))
        }
        return readJsonArray()
    }

    public fun readJsonArray(): JsonList {
        val lexer = state as JsonLexer
        // Consumes the opening token; if no element follows, token keeps it and the check after
        // the loop consumes the closing one, as for [].
        var token = lexer.consumeNextToken()
        if (lexer.peekNextToken().toInt() == 4) {
            lexer.fail("Unexpected leading comma")
        }
        val content = ArrayList<JsonElement>()
        while (lexer.canConsumeValue()) {
            content.add(readJsonElement())
            token = lexer.consumeNextToken()
            // A token after an element that is not 4 must be 9, or the read fails at the lexer's
            // current position.
            if (token.toInt() != 4) {
                val isEnd = token.toInt() == 9
                val position = lexer.currentPosition
                if (!isEnd) {
                    lexer.fail("Expected end of the array or comma", position)
                }
            }
        }
        if (token.toInt() == 8) {
            lexer.consumeExpectedToken(9)
        } else if (token.toInt() == 4) {
            JsonErrors.invalidTrailingComma(lexer, "array")
        }
        val array = JsonList()
        array.content = content
        return array
    }

    /**
     * Reads one object as a resumable step function. On first entry it consumes the opening token
     * and starts a map. After reading each key and its separator, it saves its locals in the
     * frame, makes the frame the scope's continuation and returns COROUTINE_SUSPENDED, so the
     * value is read by the scope's loop. When resumed with that value, it stores the value under
     * the key and checks for a comma or the closing token.
     */
    public fun readObjectDeep(scope: RecursionScope, continuation: Continuation<Any?>?): Any? {
        var reader = this
        val lexer = state as JsonLexer
        var frame: ReadObjectContinuation? = null
        if (continuation is ReadObjectContinuation) {
            val label = continuation.label
            // A set sign bit marks the frame as being resumed; the bit is cleared and that frame
            // reused, otherwise a new frame wraps the given continuation.
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.label = label - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = ReadObjectContinuation(this, continuation)
        }
        val result = frame.result
        val suspended = COROUTINE_SUSPENDED
        val label = frame.label
        var index = 0
        val content: LinkedHashMap<String, JsonElement>
        val token: Byte
        var currentScope: RecursionScope
        var reachedEnd = false
        // Label 1 means a value for frame.key has arrived as result; any other nonzero label is
        // rejected.
        if (label != 0) {
            if (label != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            index = frame.index
            val key = frame.key
            content = frame.content
            reader = frame.reader
            currentScope = frame.scope
            CoroutineErrors.throwOnFailure(result)
            content.put(key, result as JsonElement)
            token = (reader.state as JsonLexer).consumeNextToken()
            if (token.toInt() != 4) {
                if (token.toInt() != 7) {
                    (reader.state as JsonLexer).fail("Expected end of the object or comma")
                }
                // Token 7 ends the object; a comma falls through to read the next key, and if none
                // follows, the trailing-comma check below reports it.
                reachedEnd = true
            }
        } else {
            CoroutineErrors.throwOnFailure(result)
            token = lexer.consumeExpectedToken(6)
            if (lexer.peekNextToken().toInt() == 4) {
                lexer.fail("Unexpected leading comma")
            }
            content = LinkedHashMap()
            currentScope = scope
        }
        if (!reachedEnd) {
            val objectLexer = reader.state as JsonLexer
            if (objectLexer.canConsumeValue()) {
                val key = objectLexer.consumeString()
                objectLexer.consumeExpectedToken(5)
                frame.scope = currentScope
                frame.reader = reader
                frame.content = content
                frame.key = key
                frame.index = index
                frame.label = 1
                currentScope.continuation = frame
                return suspended
            }
        }
        val endLexer = reader.state as JsonLexer
        // Token 6 remains only on a first entry into an object with no entries, so the closing
        // token is consumed here.
        if (token.toInt() == 6) {
            endLexer.consumeExpectedToken(7)
        } else if (token.toInt() == 4) {
            JsonErrors.invalidTrailingComma(endLexer, "object")
        }
        val jsonObject = JsonMap()
        jsonObject.content = content
        return jsonObject
    }

    public fun readJsonPrimitive(isString: Boolean): JsonPrimitive {
        val lexer = state as JsonLexer
        val string: String
        if (!isString) {
            string = lexer.consumeStringLenient()
        } else {
            string = lexer.consumeString()
        }
        // Only an unquoted null maps to ModelSerializer.INSTANCE; a quoted "null" stays a string
        // literal.
        if (!isString && string == "null") {
            return ModelSerializer.INSTANCE
        }
        return JsonLiteral(string, isString)
    }

    public fun release() {
        val pool = CharArrayPool.INSTANCE
        val array = state as CharArray
        // Pool access is synchronized on the pool; an array that would bring the total to
        // PoolLimits.MAX_CHARS or more is not kept.
        synchronized(pool) {
            val charsTotal = pool.charsTotal
            if (array.size + charsTotal < PoolLimits.MAX_CHARS) {
                pool.charsTotal = charsTotal + array.size
                pool.arrays.addLast(array)
            }
        }
    }

    public fun applyColor(color: Int) {
        // Keeps the RGB and sets the alpha byte to 68 of 255. Example: 0xFF2196F3 becomes
        // 0x442196F3, which is stored in value and set on the Paint.
        value = ColorUtils.setAlphaComponent(color, 68)
        ColorUtils.setAlphaComponent(color, 20)
        ColorUtils.setAlphaComponent(color, 0)
        (state as Paint).color = value
    }

    public fun show(): AlertDialogImpl {
        val dialog = create()
        dialog.show()
        return dialog
    }

    public fun append(s: String) {
        val count = s.length
        if (count == 0) {
            return
        }
        // value is the used length, so the chars are copied after it and value grows by the count.
        // Example: "ab" after 3 chars fills indices 3 and 4 and leaves value at 5.
        ensureCapacity(this.value, count)
        val chars = state as CharArray
        val position = this.value
        s.toCharArray(chars, position, 0, s.length)
        this.value += count
    }

    override fun toString(): String {
        when (mode.toInt()) {
            // Returns only the used prefix of the buffer; other modes fall back to the inherited
            // toString.
            5 -> return String(state as CharArray, 0, value)
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Shared by interpolateOutOfBoundsScroll: this one shapes the time ramp, and the next one
         * the overshoot cap.
         */
        @JvmField
        val DRAG_SCROLL_INTERPOLATOR: ScrollInterpolator = ScrollInterpolator(0.toByte())

        @JvmField
        val DRAG_VIEW_SCROLL_CAP_INTERPOLATOR: ScrollInterpolator = ScrollInterpolator(1.toByte())

        @JvmStatic
        public fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            // Flags with no bits under 0x303030 come back unchanged. Direction 0 shifts the masked
            // bits down by 2. Otherwise they shift by 1, bits that leave the mask stay there, and
            // bits still inside shift by 2 more. Example: 0x20 gives 0x8 for direction 0 and 0x4
            // otherwise, while 0x10 gives 0x4 and 0x8, so the two bits swap.
            val masked = flags and 0x303030
            if (masked == 0) {
                return flags
            }
            var result = flags and masked.inv()
            val shifted: Int
            if (layoutDirection == 0) {
                shifted = masked shr 2
            } else {
                val half = masked shr 1
                result = result or (0x303030.inv() and half)
                shifted = (half and 0x303030) shr 2
            }
            return result or shifted
        }

        @JvmStatic
        public fun convertToRelativeDirection(flags: Int, layoutDirection: Int): Int {
            // Inverse mapping on the bits under 0xc0c0c, shifting up instead of down. Example: 0x4
            // gives 0x10 for direction 0 and 0x20 otherwise, while 0x8 gives 0x20 and 0x10.
            val masked = flags and 0xc0c0c
            if (masked == 0) {
                return flags
            }
            var result = flags and masked.inv()
            val shifted: Int
            if (layoutDirection == 0) {
                shifted = masked shl 2
            } else {
                val doubled = masked shl 1
                result = result or (0xc0c0c.inv() and doubled)
                shifted = (doubled and 0xc0c0c) shl 2
            }
            return result or shifted
        }

        @JvmStatic
        public fun onChildDraw(
            view: RecyclerView,
            holder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            isCurrentlyActive: Boolean
        ) {
            val itemView = holder.itemView
            // The item is raised only when active and no elevation is saved yet, so only once per
            // drag. Its own elevation goes into the tag, and it is set one above the highest other
            // child; for example, siblings at 2 and 4 give 5.
            if (isCurrentlyActive && itemView.getTag(2131296610) == null) {
                    val originalElevation = ViewCompat.getElevation(itemView)
                val childCount = view.childCount
                var maxElevation = 0f
                for (i in 0 until childCount) {
                    val child = view.getChildAt(i)
                    if (child !== itemView) {
                                    val elevation = ViewCompat.getElevation(child)
                        if (elevation > maxElevation) {
                            maxElevation = elevation
                        }
                    }
                }
                ViewCompat.setElevation(itemView, maxElevation + 1f)
                itemView.setTag(2131296610, originalElevation)
            }
            // Translation follows the drag on every call, whether or not the item is active.
            itemView.translationX = dX
            itemView.translationY = dY
        }
    }
}
