package unnamed;

/**
 * Marks a label of the chord diagram row of a song sheet. It carries what the diagram shows:
 * the chord (label as written, key as read), the voicing to draw (null when there is none, the
 * label then says so), which of voicingCount voicings it is, and the instrument. color is the
 * colour the view draws the diagram in.
 */
public final class ColorSpan {
    public String label;
    public ChordKey key;
    public ChordShape voicing;
    public ChordInstrument instrument;
    public int voicingIndex;
    public int voicingCount;
    public boolean sharpKeyboards;
    public int color;
}
