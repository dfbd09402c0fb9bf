/*
 * Plain enum with no members of its own; LyricistAndComposer stands for one label that names both
 * roles.
 */
package unnamed;

/** The detail a label of a song sheet's credit line names (MetadataKeywords.keywordMap). */
public enum MetadataField {
    Lyricist,
    Composer,
    LyricistAndComposer,
    Artist,
    Year,
    Genre,
    Tags,
    Key,
    Tempo,
    License,
    WorkNumber,
    Publisher,
    Songbook,
    Page,
    Published
}
