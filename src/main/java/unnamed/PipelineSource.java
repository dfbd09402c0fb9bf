/*
 * A one-method contract: requireName receives each step name the pipeline is given.
 */
package unnamed;

/**
 * The source a stroke render pipeline (InkEnum.createPipeline) is built over; it checks the name
 * of each step handed to it, failing on a missing one.
 */
public interface PipelineSource {

    void requireName(String name);
}
