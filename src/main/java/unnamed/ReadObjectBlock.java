/*
 * Picks how to read one JSON element from the next token. Primitives and arrays are read directly
 * and returned. Objects go to readObjectDeep with this block as the continuation, so deep nesting
 * uses heap frames instead of the call stack. When readObjectDeep suspends, the finished object
 * comes back later through invokeSuspend at label 1.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * One step of the trampolined JSON reading (RecursionScope): reads the element that starts at the
 * reader's next token. Strings and literals and arrays are read at once; an object is read by
 * readObjectDeep, which suspends for each value, and this step then passes the finished object
 * on (label 1).
 */
public final class ReadObjectBlock extends SuspendLambdaBase {
    public final SetScrollListener reader;
    public RecursionScope scope;
    public int label;

    public ReadObjectBlock(SetScrollListener reader, Continuation<Object> completion) {
        super(3, completion);
        this.reader = reader;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Resumed after a suspended object read: result already holds the finished object, so it
        // is only checked for failure and returned.
        if (label == 1) {
            CoroutineErrors.throwOnFailure(result);
            return result;
        }
        if (label != 0) {
            // Any other label means the step was resumed without first having run from label 0.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        CoroutineErrors.throwOnFailure(result);
        JsonLexer lexer = (JsonLexer) reader.state;
        byte token = lexer.peekNextToken();
        if (token == JsonTokens.STRING) {
            // true marks a quoted string; the OTHER branch below passes false for unquoted
            // literals.
            return reader.readJsonPrimitive(true);
        }
        if (token == JsonTokens.OTHER) {
            return reader.readJsonPrimitive(false);
        }
        if (token == JsonTokens.BEGIN_OBJ) {
            // Label 1 first: when the object's frames suspend, this step is resumed with the
            // finished object and passes it on.
            label = 1;
            return reader.readObjectDeep(scope, this);
        }
        if (token == JsonTokens.BEGIN_LIST) {
            return reader.readJsonArray();
        }
        // Any other token is turned into an exception by the lexer and thrown here.
        throw lexer.fail("Can't begin reading element, unexpected token");
    }
}
