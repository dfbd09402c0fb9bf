/*
 * Works as a one-shot mapper: the caller fills timestamp, scoreFile, fileName and metadata, then
 * invoke turns the stored file's signature into a new entry. Each call draws a fresh id from
 * EntryId.GENERATOR, so mapping the same signature twice gives two distinct entries.
 */
package unnamed;

import java.time.Instant;
import java.util.Collections;
import java.util.Map;

/**
 * Makes the entry of a file that ScoreImporter stored (ItemThumbnailBinding.store hands it the
 * stored file's FileSignature): a score entry made at timestamp for fileName in format scoreFile.
 * Kind 1 (MusicXML) takes its details from metadata, the RawMetadata read from the score; kind 2
 * (PDF) keeps metadata, a map, as the entry's page crops.
 */
public final class ImportedEntry implements Mapper {
    public final byte kind;
    public Instant timestamp;
    public ScoreFile scoreFile;
    public String fileName;
    public Object metadata;

    public ImportedEntry(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object signature) {
        // Any kind other than 1 takes the path below. metadata must then be a Map, or the cast
        // throws ClassCastException.
        if (kind == 1) {
            EntryRecord base = new EntryRecord(EntryId.GENERATOR.generate(), timestamp, scoreFile, fileName, null, null, (FileSignature) signature, 48);
            return TextParsingKt.mergeInto(base, (RawMetadata) metadata);
        }
        return new EntryRecord(EntryId.GENERATOR.generate(), timestamp, scoreFile, fileName, null, null, null, Collections.emptySet(), null,
                Collections.emptySet(), null, null, null, new ExtraFields(null, null, null, null, null, 63), Collections.emptyList(), null,
                (Map) metadata, (FileSignature) signature, null, null, Collections.emptyMap());
    }
}
