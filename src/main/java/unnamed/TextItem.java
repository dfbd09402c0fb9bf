package unnamed;

/** An item whose text is set directly. */
public final class TextItem extends DescribedItem {

    @Override
    public final String getText() {
        // This returns the field as last assigned, which is null until it is set.
        return text;
    }

    public TextItem(Descriptor descriptor) {
        super(descriptor);
    }

    public String text;
}
