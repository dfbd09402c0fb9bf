package unnamed

/**
 * Coroutine body that reads one element, choosing the reader by the next token.
 * Objects are read through [SetScrollListener.readJsonElement], which reads deeply nested ones
 * through its trampoline instead of the call stack.
 */
internal class ReadElementCoroutine(
    private val reader: SetScrollListener,
) {
    var previousStatus: Any? = null
    suspend fun run(): JsonElement {
        val key = reader.state as JsonLexer
        when (key.peekNextToken()) {
          // Token codes: 1 a quoted string, 0 another literal, 6 an object, 8 an array; any other
          // token fails instead of returning.
          1.toByte() -> return reader.readJsonPrimitive(true)

          0.toByte() -> return reader.readJsonPrimitive(false)

          // Only the object branch counts the nesting depth.
          6.toByte() -> return reader.readJsonElement()

          8.toByte() -> return reader.readJsonArray()

          else -> throw key
            .fail("Can't begin reading element, unexpected token")
        }
    }
}
