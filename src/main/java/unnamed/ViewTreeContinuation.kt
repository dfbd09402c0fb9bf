/*
 * Yields a view, then its descendants through a ViewTreeIterator over its children, into the
 * SequenceIterator it is created with. It steps on state: 0 yields the view, 1 hands over the
 * children, and 2 is finished. create stores the SequenceIterator in result. Each step that yields
 * records this as the builder's next step and suspends, so the builder resumes it for the step
 * after.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import androidx.core.view.children

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class ViewTreeContinuation(
    val view: View,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2 {

    var state: Byte = 0
    var result: Any? = null

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val continuation = ViewTreeContinuation(view, completion)
        // The value passed in is the SequenceIterator the sequence is built with; invokeSuspend
        // reads it from here, never from its own argument.
        continuation.result = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>?, p1) as ViewTreeContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val currentState = state
        val currentView = view

        // Any state other than 0, 1 or 2 means invokeSuspend ran without invoke having started it.
        if (currentState.toInt() != 0) {
            if (currentState.toInt() != 1) {
                if (currentState.toInt() == 2) return Unit
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val builder = this.result as SequenceIterator
            if (currentView is ViewGroup) {
                this.result = null
                state = 2
                val children = currentView.children.iterator()
                val descendants = ViewTreeIterator(children)
                // Yields all descendants; nothing to hand over for an empty group
                if (!children.hasNext()) return Unit
                builder.nextIterator = descendants
                builder.state = 2
                builder.nextStep = this
                return COROUTINE_SUSPENDED
            }
            return Unit
        }

        val builder = this.result as SequenceIterator
        this.result = builder
        state = 1
        // Yields the view itself first
        builder.nextValue = currentView
        builder.state = 3
        builder.nextStep = this
        return COROUTINE_SUSPENDED
    }
}
