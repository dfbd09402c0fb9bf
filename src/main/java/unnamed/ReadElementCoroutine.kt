package unnamed

/**
 * Coroutine body that reads one element, choosing the reader by the next token.
 * Objects are read through [ElementSource.readElement], which may suspend.
 */
internal class ReadElementCoroutine(
    private val reader: ElementSource,
) {
    var previousStatus: Any? = null
    suspend fun run(): JsonElement {
        val key = reader.reader
        when (key.nextToken()) {
          // Token codes map to true, false, object and null; any other token fails instead of
          // returning.
          1.toByte() -> return reader.booleanValue(true)

          0.toByte() -> return reader.booleanValue(false)

          // Only the object branch passes the previous status and may suspend.
          6.toByte() -> return reader.readElement(previousStatus)

          8.toByte() -> return reader.nullValue()

          else -> key
            .fail("Can't begin reading element, unexpected token")
        }
    }
}
