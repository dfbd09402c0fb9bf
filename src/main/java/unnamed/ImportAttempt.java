package unnamed;

import java.time.Clock;

/**
 * What saving captured or imported images into the library works with: the library folder
 * (tree), its metadata store, the clock that dates new entries and the converter that makes the
 * entries' thumbnails. CaptureViewModel makes one for the library folder it was given.
 */
public final class ImportAttempt {
    public DocumentFolder tree;
    public MetadataStore metadata;
    public Clock clock;
    public ItemThumbnailBinding thumbnails;
}
