package unnamed;

/**
 * A MessageWriter that writes JSON text: the JSON element serializers put the text of an element
 * straight into its composer (AnnotationGrouper.asJsonEncoder gives one from any writer, or
 * fails).
 */
public interface JsonMessageWriter extends MessageWriter {

    /** Where this writer's JSON text goes. */
    TextComposer getComposer();
}
