/*
 * Runs one of two suspendable jobs, chosen by mode. Mode 0 awaits a Deferred image result and
 * stores it in an AsyncImageCache only if the cache's evictions count still equals the generation
 * given at construction. It then passes the result to a Mapper callback. Mode 1 walks a list of
 * page numbers and renders each page missing from a ThumbnailViewModel's bitmaps on
 * Dispatchers.IO, keeping a bitmap only while its page is inside the layout's prefetch range and
 * publishing when the page is also visible. invoke goes through create, which copies the captured
 * fields into a fresh instance bound to the caller's continuation, then runs invokeSuspend, with
 * resumed, saved and number carrying state across a suspension.
 */
package unnamed

import android.graphics.Bitmap

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
public class BitmapLoadContinuation : SuspendLambdaBase, Function2 {
    /**
     * False on first entry; set just before the job can suspend, so the next invokeSuspend call
     * takes the resume branch instead of starting over.
     */
    var resumed: Boolean = false
    /**
     * Holds what must outlive a suspension: the Mapper callback in mode 0, the page iterator in
     * mode 1.
     */
    var saved: Any? = null
    /**
     * 0 selects the cache-and-callback job, any other value the page-rendering job; it decides how
     * receiver, producer, store and selector are cast.
     */
    val mode: Byte
    val receiver: Any?
    val producer: Any?
    val store: Any?
    var number: Int = 0
    val selector: Any?

    constructor(
        callback: Mapper,
        deferred: Deferred<*>,
        cache: AsyncImageCache,
        generation: Int,
        key: Named2,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        mode = 0
        receiver = callback
        producer = deferred
        store = cache
        number = generation
        selector = key
    }

    constructor(
        pages: List<*>,
        renderer: ThumbnailViewModel,
        options: PixelSize,
        pageWindow: PageState,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        mode = 1
        receiver = pages
        producer = renderer
        store = options
        selector = pageWindow
    }

    /**
     * Builds a new instance of the same mode from this one's captured values; value, the coroutine
     * scope, is not kept, and only mode 0 copies number.
     */
    public override fun create(
        completion: Continuation<Any?>?,
        value: Any?
    ): Continuation<Any?> {
        val mode = this.mode
        val selector = this.selector
        val store = this.store
        val producer = this.producer
        val receiver = this.receiver
        return when (mode.toInt()) {
            0 -> BitmapLoadContinuation(
                receiver as Mapper,
                producer as Deferred<*>,
                store as AsyncImageCache,
                number,
                selector as Named2,
                completion
            )

            else -> BitmapLoadContinuation(
                receiver as List<*>,
                producer as ThumbnailViewModel,
                store as PixelSize,
                selector as PageState,
                completion
            )
        }
    }

    /**
     * first is the scope and second the completion; both modes take the same path of a fresh
     * instance followed by invokeSuspend(Unit).
     */
    public override fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        val mode = this.mode
        val unit = Unit
        val scope = first as CoroutineScope?
        val completion = second as Continuation<Any?>?
        return when (mode.toInt()) {
            0 -> (create(completion, scope) as BitmapLoadContinuation).invokeSuspend(unit)
            else -> (create(completion, scope) as BitmapLoadContinuation).invokeSuspend(unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        var returnValue: Any? = Unit
        val selector = this.selector
        val store = this.store
        val receiver = this.receiver
        val producer = this.producer
        when (mode.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                val callback: Mapper
                val value: Any?
                if (resumed) {
                    if (!resumed) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    callback = this.saved as Mapper
                    CoroutineErrors.throwOnFailure(result)
                    value = result
                } else {
                    CoroutineErrors.throwOnFailure(result)
                    callback = receiver as Mapper
                    val deferred = producer as Deferred<*>
                    this.saved = callback
                    this.resumed = true
                    // The await starts with this object as its continuation, so a value that is
                    // ready at once is used directly; otherwise the job returns
                    // COROUTINE_SUSPENDED and is later resumed here with the awaited result.
                    val awaitResult: suspend () -> Any? = { deferred.await() }
                    value = awaitResult.startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val cache = store as AsyncImageCache
                val generation = this.number
                val key = selector as Named2
                val renderResult = value as CacheValue
                // Only results of the current generation are cached
                if (cache.evictions == generation) {
                    // A Missing result goes to pending rather than memory. Example: evictions 3
                    // and generation 3 store the result, while evictions 4 skips both maps, yet
                    // the callback still runs.
                    if (renderResult != CacheValue.Missing) {
                        cache.memory.put(key, renderResult)
                    } else {
                        cache.pending.put(key, renderResult)
                    }
                }
                callback.invoke(value)
                return returnValue
            }

            else -> {
                val renderer = producer as ThumbnailViewModel
                val bitmaps = renderer.bitmaps
                val suspended = COROUTINE_SUSPENDED
                val resumed = this.resumed
                val pages: Iterator<*>
                if (resumed) {
                    if (!resumed) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resuming: number names the page that was being rendered and result is its
                    // bitmap, which gets the same range checks as in the loop below before the
                    // saved iterator continues with the next page.
                    val page = this.number
                    pages = this.saved as Iterator<*>
                    CoroutineErrors.throwOnFailure(result)
                    val bitmap = result as Bitmap?
                    if (bitmap != null) {
                        val pageWindow = renderer.layout
                        // With no layout the range is IntRange.EMPTY (1..0), so no page passes and
                        // the bitmap is dropped.
                        val loadRange = if (pageWindow != null) {
                            pageWindow.prefetchRange()
                        } else {
                            IntRange.EMPTY
                        }
                        val first = loadRange.first
                        // Example: page 5 with a prefetch range of 3..10 is stored; with a visible
                        // range of 4..6 it is also published, with 7..9 it is only stored.
                        if (page <= loadRange.last && first <= page) {
                            bitmaps.put(page, bitmap)
                            val visibleRange = renderer.layout!!.visibleRange()
                            val firstVisible = visibleRange.first
                            if (page <= visibleRange.last && firstVisible <= page) {
                                renderer.publish()
                            }
                        }
                    }
                } else {
                    CoroutineErrors.throwOnFailure(result)
                    pages = (receiver as List<*>).iterator()
                }
                while (pages.hasNext()) {
                    val pageNumber = (pages.next() as Number).toInt()
                    // Pages already in bitmaps are skipped, so a repeated or cached page is not
                    // rendered again.
                    if (!bitmaps.containsKey(pageNumber)) {
                        val task = RenderPageBlock(renderer, pageNumber, store as PixelSize, selector as PageState, null)
                        // Iterator, page and flag are saved before the call because runSuspend may
                        // suspend, and this method is then re-entered through the resume branch.
                        this.saved = pages
                        this.number = pageNumber
                        this.resumed = true
                        val loaded = runSuspend(Dispatchers.IO, task, this)
                        if (loaded === suspended) {
                            // Suspending ends the loop, and returnValue carries
                            // COROUTINE_SUSPENDED back to the caller.
                            returnValue = suspended
                            break
                        }
                        val bitmap = loaded as Bitmap?
                        if (bitmap != null) {
                            val pageWindow = renderer.layout
                            val loadRange = if (pageWindow != null) {
                                pageWindow.prefetchRange()
                            } else {
                                IntRange.EMPTY
                            }
                            val first = loadRange.first
                            if (pageNumber <= loadRange.last && first <= pageNumber) {
                                bitmaps.put(pageNumber, bitmap)
                                val visibleRange = renderer.layout!!.visibleRange()
                                val firstVisible = visibleRange.first
                                if (pageNumber <= visibleRange.last && firstVisible <= pageNumber) {
                                    renderer.publish()
                                }
                            }
                        }
                    }
                }
                return returnValue
            }
        }
    }
}
