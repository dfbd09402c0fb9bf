package unnamed;

/** One line of a handbook topic's text: a PlainLine or a bullet item (TitledLine). */
public interface HandbookLine {
}
