/*
 * Static helpers that several screens share, with no state of their own: each one works only from
 * its arguments. They cover lazy values and one-shot snackbar notices, colour text, a deferred
 * serial descriptor and the JSON reader and writer checks, turning library entries into sorted
 * card sections, and building ink brushes, strokes and the canvas matrix of element-anchored
 * strokes. openScore alone takes a lock, Verovio.lock, while it creates and loads the native
 * engine.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Helpers the screens share: lazy values and the notices a view model posts for its screen. */
public final class AnnotationGrouper {

    private AnnotationGrouper() {
    }

    /**
     * A value the initializer computes on first use. With NONE the value is neither locked nor
     * published safely, so it must only be used from one thread (the main thread for the
     * screens' view model owners); the other modes compute it under a lock.
     */
    public static LazyHolder lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        // For NONE a LazyValue is built here with the initializer and the UNINITIALIZED sentinel
        // as its start value, so no lock object is made.
        if (mode == LazyThreadSafetyMode.NONE) {
            LazyValue value = new LazyValue();
            value.initializer = initializer;
            value.value = Sentinels.UNINITIALIZED;
            return value;
        }
        // Other modes go to Kotlin's lazy, and the method reference turns its getValue into the
        // LazyHolder.
        final kotlin.Lazy lock = kotlin.LazyKt.lazy(mode, initializer);
        return lock::getValue;
    }

    /**
     * Shows each notice the view model posts (a text, or a string resource id) as a snackbar on
     * the fragment's view, while that view exists; a shown notice is cleared, so it is shown once
     * and not again after a configuration change.
     */
    public static void attach(Fragment fragment, LiveData notices) {
        // Observing with the view lifecycle owner stops delivery when the view is destroyed and
        // starts it again for a new view.
        notices.observe(fragment.getViewLifecycleOwner(), notice -> {
            // Null is the cleared state this observer writes itself, so it is skipped and no empty
            // snackbar appears.
            if (notice == null) return;
            View view = fragment.getView();
            if (view != null) {
                // An Integer is taken as a string resource id and shown as the string with that
                // id, not as its digits; any other value is shown through String.valueOf.
                CharSequence text = notice instanceof Integer
                        ? fragment.getString((Integer) notice)
                        : String.valueOf(notice);
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
            }
            // Only a MutableLiveData can be cleared; a read-only LiveData keeps its value and
            // shows it again when a new view starts to observe.
            if (notices instanceof MutableLiveData) {
                ((MutableLiveData) notices).setValue(null);
            }
        });
    }

    /**
     * This method and collectMessages only forward to attach.
     */
    public static void observeMessages(Fragment fragment, LiveData messages) {
        attach(fragment, messages);
    }

    public static void collectMessages(Fragment fragment, LiveData messages) {
        attach(fragment, messages);
    }

    /**
     * The color written as text in an annotation file: "#RRGGBB" or "#AARRGGBB" (or one of the
     * color names android.graphics.Color knows). Unknown text fails with IllegalArgumentException.
     */
    public static int parseColor(String text) {
        return android.graphics.Color.parseColor(text);
    }

    /** The color as written in an annotation file, which parseColor reads back: "#RRGGBB" when opaque, else "#AARRGGBB". */
    public static String colorToName(int color) {
        // The top byte is alpha, and 0xFF means opaque: opaque red 0xFFFF0000 gives "#FF0000",
        // while half-transparent 0x80FF0000 gives "#80FF0000".
        if ((color >>> 24) == 0xFF) {
            // Masking to 24 bits drops alpha, so %06X prints exactly six digits.
            return String.format(java.util.Locale.ROOT, "#%06X", color & 0xFFFFFF);
        }
        // %X prints an int's bits unsigned and %08X pads them, so 0x0000FF00 gives "#0000FF00"
        // with its leading zeros.
        return String.format(java.util.Locale.ROOT, "#%08X", color);
    }

    /**
     * A descriptor that stands for the one deferred gives, asked for only when one of its members
     * is first used (so descriptors of recursive types can refer to each other).
     */
    public static Descriptor group(kotlin.jvm.functions.Function0 deferred) {
        // The result of deferred is kept in original on the first member call, so deferred
        // normally runs once.
        return new Descriptor() {
            private Descriptor original;

            private Descriptor original() {
                if (original == null) {
                    original = (Descriptor) deferred.invoke();
                }
                return original;
            }

            @Override
            public String getSerialName() {
                return original().getSerialName();
            }

            @Override
            public MathsKt getKind() {
                return original().getKind();
            }

            @Override
            public boolean isNullable() {
                return original().isNullable();
            }

            @Override
            public java.util.List getAnnotations() {
                return original().getAnnotations();
            }

            @Override
            public int getElementsCount() {
                return original().getElementsCount();
            }

            @Override
            public String getElementName(int index) {
                return original().getElementName(index);
            }

            @Override
            public Descriptor getElementDescriptor(int index) {
                return original().getElementDescriptor(index);
            }

            @Override
            public java.util.List getElementAnnotations(int index) {
                return original().getElementAnnotations(index);
            }

            @Override
            public boolean isElementOptional(int index) {
                return original().isElementOptional(index);
            }

            @Override
            public int getElementIndex(String name) {
                return original().getElementIndex(name);
            }
        };
    }

    /**
     * The library's cards by section (CardSection of FileCard): the entries go through
     * SharedHelpers.groupIntoSections (sections in SectionKind order, items sorted with order),
     * and the pages of one piece (entries on the same page group) make one card, opened at its
     * first page in that order. A card carries the entry's author, its page count (the number of
     * pages of its group, else the count its saved preview recorded), a preview key when a saved
     * preview exists, the other entries it links to (those in entries), its tags sorted by name, its
     * saved preview, date of creation and publications. Empty sections are left out.
     */
    public static ArrayList group(List entries, Comparator order) {
        // Sections come back already ordered and sorted; the code below only merges their items
        // into cards.
        ArrayList fileSections = SharedHelpers.groupIntoSections(entries, order);
        // The sections hold only wrappers, so each wrapper finds its EntryRecord by the shared id
        // through this map.
        HashMap recordsById = new HashMap();
        for (Object element : entries) {
            recordsById.put(((EntryRecord) element).id, element);
        }
        HashMap wrappersById = new HashMap();
        HashMap groupSizes = new HashMap();
        // First pass over all sections: index every wrapper by id and count the wrappers that
        // share each group reference, so a piece of three pages counts 3.
        for (Object section : fileSections) {
            for (Object item : ((FileSection) section).items) {
                FragmentWrapper wrapper = (FragmentWrapper) item;
                wrappersById.put(wrapper.id, wrapper);
                if (wrapper.reference != null) {
                    Integer size = (Integer) groupSizes.get(wrapper.reference);
                    groupSizes.put(wrapper.reference, size == null ? 1 : size + 1);
                }
            }
        }
        ArrayList sections = new ArrayList();
        for (Object section : fileSections) {
            FileSection fileSection = (FileSection) section;
            ArrayList cards = new ArrayList();
            // seenGroups is made fresh for each section, so a group whose pages fall in two
            // sections gets a card in each.
            HashSet seenGroups = new HashSet();
            for (Object item : fileSection.items) {
                FragmentWrapper wrapper = (FragmentWrapper) item;
                // Later pages of a piece already have their card.
                if (wrapper.reference != null && !seenGroups.add(wrapper.reference)) {
                    continue;
                }
                EntryRecord record = (EntryRecord) recordsById.get(wrapper.id);
                FileCard card = new FileCard();
                card.opens = wrapper;
                card.author = wrapper.subtitle;
                PreviewImage saved = record.preview;
                card.pages = wrapper.reference != null ? (Integer) groupSizes.get(wrapper.reference)
                        : (saved != null ? saved.pageCount : null);
                card.preview = saved != null ? new PreviewSource(record.file) : null;
                ArrayList linked = new ArrayList();
                for (Object id : record.linkedEntries) {
                    // A link whose id names no wrapper built from entries is dropped.
                    FragmentWrapper target = (FragmentWrapper) wrappersById.get(((EntryId) id).value);
                    // An entry's links name its whole group, itself among them.
                    if (target != null && target != wrapper) {
                        linked.add(target);
                    }
                }
                card.linked = linked;
                ArrayList tags = new ArrayList(record.tags);
                // The tags are sorted on a copy, by name with the sections' comparator, so
                // record.tags keeps its own order.
                tags.sort((first, second) -> order.compare(((Contributor) first).name, ((Contributor) second).name));
                card.tags = tags;
                card.savedPreview = saved;
                card.workCreated = record.workCreated;
                card.publications = record.publications;
                cards.add(card);
            }
            if (!cards.isEmpty()) {
                sections.add(new CardSection(fileSection.kind, cards));
            }
        }
        return sections;
    }

    /** group under the name the set screens' code uses. */
    public static ArrayList groupCards(List entries, Comparator order) {
        return group(entries, order);
    }

    /**
     * The path line of a file card: the entry's id (its file in the library folder), shown only
     * when the list settings ask for paths.
     */
    public static void bindTitle(android.widget.TextView label, ListSettings settings, String fileId) {
        // A null settings counts as paths off; GONE also frees the line's space in the layout.
        boolean shown = settings != null && settings.showPaths;
        label.setText(shown ? fileId : null);
        label.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * The ink brush a new stroke is drawn with: colour the ARGB colour, size brushSize stroke
     * units of a group whose page box is unitScale units wide (so 1.0 of 100 is a hundredth of
     * the width). The stand-in ink library has one brush family (a single plain coat), so type
     * picks no other.
     */
    public static androidx.ink.brush.b createBrush(Brush type, int color, double brushSize, double unitScale) {
        // Color.pack turns the ARGB int into the packed long colour the brush takes, and brushSize
        // is narrowed to float as the brush size.
        return new androidx.ink.brush.b(android.graphics.Color.pack(color), (float) brushSize);
    }

    /**
     * The ink stroke of a saved stroke: its points (InkPoint each, in stroke units) as inputs in
     * order, with their pressure where known, drawn with a brush of its colour and width. The
     * scales (canvas units per stroke unit) would size textures, which the stand-in lacks.
     */
    public static androidx.ink.strokes.d createStroke(java.util.List points, Brush type, int color, double width,
            double xScale, double yScale) {
        androidx.ink.strokes.c inputs = new androidx.ink.strokes.c();
        androidx.ink.strokes.StrokeInput input = new androidx.ink.strokes.StrokeInput();
        for (Object o : points) {
            InkPoint point = (InkPoint) o;
            // Points go in list order with x and y narrowed to float; a point without a pressure
            // gets -1.0f in its place.
            float pressure = point.pressure != null ? point.pressure : -1.0f;
            input.update((float) point.x, (float) point.y, 0L, androidx.ink.brush.InputToolType.e, 0.0f,
                    pressure, -1.0f, -1.0f);
            inputs.e(input);
        }
        // The brush is built as in createBrush, with width narrowed to float as its size.
        return new androidx.ink.strokes.d(new androidx.ink.brush.b(android.graphics.Color.pack(color), (float) width), inputs);
    }

    /**
     * The matrix from the stroke units of a stroke anchored to element to canvas coordinates:
     * the origin at the element's top-left corner on a page drawn at (offsetX, offsetY), and 100
     * units to the text size scale (as the song sheet stores strokes at a text size of 100).
     */
    public static android.graphics.Matrix computeMatrix(Item element, float scale, float offsetX, float offsetY) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Scale first, then translate: a stroke point (50, 20) at scale 40 lands at (offsetX +
        // rect.x + 20, offsetY + rect.y + 8).
        matrix.setScale(scale / 100.0f, scale / 100.0f);
        matrix.postTranslate((float) (offsetX + element.rect.x), (float) (offsetY + element.rect.y));
        return matrix;
    }

    /**
     * reader as a JSON reader; the JSON element serializers work only with JSON, so any other
     * reader fails with IllegalStateException.
     */
    public static JsonMessageReader asJsonDecoder(MessageReader reader) {
        // Only an instanceof check: the same object comes back, with no conversion or wrapping.
        if (reader instanceof JsonMessageReader) {
            return (JsonMessageReader) reader;
        }
        throw new IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got "
                + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(reader.getClass()));
    }

    /** asJsonDecoder, under the names other callers use. */
    public static JsonMessageReader asJsonReader(MessageReader reader) {
        return asJsonDecoder(reader);
    }

    /**
     * The same check as asJsonDecoder, under a third name.
     */
    public static JsonMessageReader requireJsonDecoder(MessageReader reader) {
        return asJsonDecoder(reader);
    }

    /**
     * writer as a JSON writer; the JSON element serializers work only with JSON, so any other
     * writer fails with IllegalStateException.
     */
    public static JsonMessageWriter asJsonEncoder(MessageWriter writer) {
        if (writer instanceof JsonMessageWriter) {
            return (JsonMessageWriter) writer;
        }
        throw new IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got "
                + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(writer.getClass()));
    }

    /** asJsonEncoder, under the names other callers use. */
    public static JsonMessageWriter asJsonWriter(MessageWriter writer) {
        return asJsonEncoder(writer);
    }

    /**
     * The same check as asJsonEncoder, under a third name.
     */
    public static JsonMessageWriter requireJsonEncoder(MessageWriter writer) {
        return asJsonEncoder(writer);
    }

    /**
     * Opens a score for rendering: a Verovio engine made with its resources (the asset
     * verovio.zip) with the score read from source loaded into it. Null when the resources or
     * the score can't be read or the engine refuses the score.
     */
    public static ScoreRenderer openScore(android.content.Context context, java.io.InputStream source) {
        // Both inputs are read fully into memory, and any IOException, opening the asset included,
        // gives null; only the asset stream is closed here, so source stays the caller's to close.
        byte[] music;
        byte[] resources;
        try (java.io.InputStream in = context.getAssets().open("verovio.zip")) {
            music = source.readAllBytes();
            resources = in.readAllBytes();
        } catch (java.io.IOException e) {
            return null;
        }
        de.midenor.notenkladde.notation.Verovio toolkit = new de.midenor.notenkladde.notation.Verovio();
        // Creation and loading run under Verovio.lock, so these native calls never overlap other
        // calls made under the same lock.
        synchronized (de.midenor.notenkladde.notation.Verovio.lock) {
            toolkit.handle = de.midenor.notenkladde.notation.Verovio.nativeCreate(resources);
            // A zero handle means the engine could not be made from the resources.
            if (toolkit.handle == 0) {
                return null;
            }
            if (!de.midenor.notenkladde.notation.Verovio.nativeLoad(toolkit.handle, music)) {
                // A failed load destroys the engine and zeroes the handle, so no native engine is
                // left behind with nothing pointing to it.
                de.midenor.notenkladde.notation.Verovio.nativeDestroy(toolkit.handle);
                toolkit.handle = 0;
                return null;
            }
        }
        // Only an engine that loaded the score reaches the renderer.
        ScoreRenderer renderer = new ScoreRenderer();
        renderer.toolkit = toolkit;
        return renderer;
    }
}
