/*
 * A heap frame that lets readObjectDeep stop while a nested value is read and then continue.
 * invokeSuspend stores the delivered value and calls readObjectDeep again with this frame, which
 * picks up from content, index and key.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The frame of SetScrollListener.readObjectDeep while it waits for the value of key: the object
 * read so far (content), how far (index) and where (reader, scope). label 1 means waiting; the
 * sign bit is set while the frame is being resumed.
 */
public final class ReadObjectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int index;
    public String key;
    public LinkedHashMap<String, JsonElement> content;
    public SetScrollListener reader;
    public RecursionScope scope;

    public ReadObjectContinuation(SetScrollListener reader, Continuation<Object> completion) {
        super(completion);
        this.reader = reader;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells readObjectDeep that this frame is being resumed, so it continues from
        // the stored state instead of starting a new object.
        this.label |= Integer.MIN_VALUE;
        return reader.readObjectDeep(scope, this);
    }
}
