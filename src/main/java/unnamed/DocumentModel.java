/*
 * Plain value holder with both fields final and set once in the constructor. equals and hashCode
 * are not overridden, so two models holding the same document and state still compare as different
 * objects; toString only formats both fields.
 */
package unnamed;

/**
 * What the library screen shows for one loaded metadata document (ImageViewModel): document is
 * the load it was built from, state the screen state built from it, which is posted to the view
 * model's uiState when document is still the current one (DocumentAccessContinuation label 3).
 */
public final class DocumentModel {
    public final LoadResult document;
    public final Object state;

    public DocumentModel(LoadResult document, Object state) {
        this.document = document;
        this.state = state;
    }

    @Override
    public String toString() {
        return "DocumentModel(document=" + document + ", state=" + state + ")";
    }
}
