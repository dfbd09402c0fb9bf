/*
 * Gathers many unrelated one-argument callbacks in one Mapper class, choosing one by a kind byte
 * fixed at construction, with each callback's context held in the public target field. invoke
 * casts target and the argument to the types that kind expects, null-checks the argument through
 * getClass, then does the work: copying or writing streams, converting points and sizes, building
 * UI objects, updating counters or toggling a progress indicator. Side-effect kinds return
 * Unit.INSTANCE. Every throwable, checked ones included, leaves invoke unchanged through
 * sneakyThrow, so target must be set before the first call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.midenor.notenkladde.ui.lyrics.LyricsFragment;
import de.midenor.notenkladde.ui.settings.LicenseTextFragment;
import de.midenor.notenkladde.ui.settings.WorksLicensesFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import java.util.Collection;
import kotlin.Unit;

/**
 * A one-argument function whose behaviour is picked by {@link #_kind};
 * the value it works on is held in {@link #target}.
 */
public final class TaggedFunction implements Mapper {
    /**
     * Selects the branch in invoke; kinds outside 0 to 24, negatives included, take the default
     * navigation branch.
     */
    private final byte _kind;

    /**
     * Context object for the chosen kind; its runtime type must match the cast in that branch, or
     * invoke throws ClassCastException.
     */
    public Object target;

    public TaggedFunction(byte kind) { this._kind = kind; }

    @Override
    public final Object invoke(Object obj) {
        // One try wraps every branch, so checked exceptions from writes, reads and closes are
        // rethrown unchecked by sneakyThrow.
        try {
        byte kind = _kind;
        Unit unit = Unit.INSTANCE;
        Object captured = this.target;
        switch (kind) {
            case 0: {
                Collection baseCollection = (Collection) captured;
                // Compares by identity, so only the collection itself, not an equal copy, is shown
                // as the placeholder text.
                return (obj == baseCollection) ? "(this Collection)" : String.valueOf(obj);
            }
            case 1: {
                InkStroke proto = (InkStroke) captured;
                List<InkPoint> points = (List<InkPoint>) obj;
                // getClass acts as a null check here and in the other branches, throwing
                // NullPointerException before any work is done.
                points.getClass();
                return CollectionUtils.applyStroke(points, proto);
            }
            case 2: {
                ResolvedInput group = (ResolvedInput) captured;
                InkStroke proto = (InkStroke) obj;
                // The stroke is only null-checked; the returned router depends solely on the
                // captured group's target.
                proto.getClass();
                // Reference to StrokeGroup.toScreen, bound to the group's target.
                return new CallbackRouter(1, group.target,
                    StrokeGroup.class, "toScreen",
                    "toScreen(Lde/midenor/notenkladde/annotations/InkPoint;)Lde/midenor/notenkladde/annotations/InkPoint;", 0, (byte)3);
            }
            case 3: {
                InvalidateRef lazy = (InvalidateRef) captured;
                OutputStream out = (OutputStream) obj;
                out.getClass();

                // The input stream comes from the captured reference only when invoke runs, not
                // when target is set.
                InputStream in = (InputStream) lazy.get();
                try {
                    ByteStreams.copy(in, out);
                } catch (Throwable th) {
                    try { throw th; }
                    finally { ThrowableUtil.closeFinally(in, th); }
                }
                in.close();
                return unit;
            }
            case 4: {
                ItemThumbnailBinding b = (ItemThumbnailBinding) captured;
                Holder bm = (Holder) obj;
                bm.getClass();
                // Only the captured binding is recycled; the holder argument is just null-checked.
                b.recycle();
                return unit;
            }
            case 5:
                PageBounds s = (PageBounds) captured;
                Point p = (Point) obj;
                p.getClass();
                // Divides by the page size to make coordinates relative to the page; case 21
                // multiplies by the bitmap size for the reverse direction.
                return new Point(p.x / s.width, p.y / s.height);
            case 6: {
                ExportResult[] pairs = new ExportResult[1];
                ((String) obj).getClass();
                LicenseSheet f = new LicenseSheet();
                // The bundle holds a single pair mapping the key license to the passed text.
                pairs[0] = new ExportResult("license", (String) obj);
                f.setArguments(CommonUtils2.toBundle(pairs));
                f.show(((androidx.fragment.app.Fragment) captured).getParentFragmentManager(), "license_summary");
                return unit;
            }
            case 7:
                KeyProvider keyProvider = (KeyProvider) obj;
                keyProvider.getClass();
                // Maps the provider to a string resource id and resolves it through the view
                // model's application resources.
                String typeLabel = ((ImageViewModel) captured).application.getResources().getString(SharedHelpers.getTypeLabelRes(keyProvider));
                typeLabel.getClass();
                return typeLabel;
            case 8:
                ResultValue resultValue = (ResultValue) captured;
                LayoutState layoutState = (LayoutState) obj;
                layoutState.getClass();
                // Only a visible state with pages left is updated; each call consumes one page, so
                // once pageCount reaches zero later calls change nothing.
                if (layoutState.visible && layoutState.pageCount != 0) {
                    layoutState.pageCount--;

                    // A folder contributes the results of its entries, any other result only itself.
                    List<ResultValue> items;
                    ImportFolder multiItem = (resultValue instanceof ImportFolder) ? (ImportFolder) resultValue : null;
                    if (multiItem != null) {
                        List<ImportEntry> singles = multiItem.entries;
                        ArrayList list = new ArrayList(ListUtils.collectionSizeOrDefault(singles, 10));
                        for (ImportEntry entryResult : singles) {
                            list.add(entryResult.item);
                        }
                        items = list;
                    } else {
                        items = SharedHelpers.singletonListOf(resultValue);
                    }
                    // Example: a folder whose entries are a MessageItem, the skip marker and two
                    // UriItems adds 2 to lastIndex and 2 to rowCount and leaves columnCount
                    // unchanged.
                    int lastIndex = layoutState.lastIndex;
                    int count =0;
                    if (!items.isEmpty()) {
                        for (ResultValue r : items) {
                            if (r instanceof MessageItem || Equality.areEqual(r, SkipItem.INSTANCE)) {
                                int next = count + 1;
                                // A negative next means the int count wrapped past
                                // Integer.MAX_VALUE, which is reported as a count overflow.
                                if (next < 0) {
                                    CollectionUtilsKt.throwCountOverflow();
                                    throw null;
                                }
                                count = next;
                            }
                        }
                    }
                    layoutState.lastIndex = lastIndex + count;

                    int n = layoutState.rowCount;
                    int m =0;
                    if (!items.isEmpty()) {
                        for (ResultValue r : items) {
                            if (r instanceof UriItem) {
                                int next = m + 1;
                                if (next < 0) {
                                    CollectionUtilsKt.throwCountOverflow();
                                    throw null;
                                }
                                m = next;
                            }
                        }
                    }
                    layoutState.rowCount = n + m;

                    // columnCount grows by at most one per call, however many ParsedItems the list
                    // holds.
                    if (!items.isEmpty()) {
                        for (ResultValue r : items) {
                            if (r instanceof ParsedItem) {
                                layoutState.columnCount++;
                                break;
                            }
                        }
                    }
                }
                return unit;
            case 9:
                Uri fileUri = (Uri) captured;
                List records = (List) obj;
                records.getClass();
                String uriString = fileUri.toString();
                uriString.getClass();
                // Only the first record is used; later records do not affect the result.
                EntryRecord first = (EntryRecord) CollectionUtils.first(records);
                first.getClass();
                String key = first.workTitle;
                // A null or blank work title counts as missing, and the simple name taken from the
                // record's file path is used instead.
                if (key == null || TextUtilsKt.isBlank(key)) key = null;
                if (key == null) {
                    String path = first.file;
                    key = SharedHelpers.extractSimpleName(path);
                }
                ParsedItem resolved = new ParsedItem();
                resolved.uri = uriString;
                resolved.name = key;

                // The fence orders the field stores before the new item is returned.
                VarHandle.storeStoreFence();
                return resolved;
            case 10: {
                SetDetailsDialog sheet = (SetDetailsDialog) captured;
                MemberProperty item = (MemberProperty) obj;
                item.getClass();
                String setTitle = sheet.getString(MemberProperty.labelRes(item));
                setTitle.getClass();
                return setTitle;
            }
            case 11: {
                int i = (Integer) obj;
                LicenseTextFragment ctx = (LicenseTextFragment) captured;
                // The argument is a raw resource id; its bytes are decoded as UTF-8 through an
                // 8192-character buffer.
                InputStream lgplStream = ctx.getResources().openRawResource(i);
                lgplStream.getClass();
                InputStreamReader lgplReader = new InputStreamReader(lgplStream, Charsets.UTF_8);

                BufferedReader buffered = new BufferedReader(lgplReader, 8192);
                String text;
                try {
                    text = ViewFontUtils.readAll(buffered);
                } catch (Throwable e) {
                    try { throw e; }
                    finally { ThrowableUtil.closeFinally(buffered, e);
                    }
                }
                // Closed here on success; the catch above closes it on failure.
                buffered.close();
                return text;
            }
            case 12:
                String s2 = (String) obj;
                s2.getClass();
                AppUtils.setFragmentTitle((LyricsFragment) captured, s2);
                return unit;
            case 13:
                VersionedBlob str = (VersionedBlob) captured;
                OutputStream fout = (OutputStream) obj;
                fout.getClass();
                // Writes the whole captured blob to the stream; case 20 does the same for another
                // captured object.
                fout.write(str.blob);
                return unit;
            case 14:
                CircularProgressIndicator progress = (CircularProgressIndicator) captured;
                boolean visible = (Boolean) obj;
                // false maps to INVISIBLE, which keeps the layout space, and true maps to 0, the
                // value of View.VISIBLE.
                boolean hidden = Boolean.FALSE.equals(visible);
                progress.setVisibility( hidden ? View.INVISIBLE : 0);
                return unit;
            case 15:
                // Shows after a 300 ms delay; hides once 400 ms have passed since startedAt.
                DelayedToggle ctx2 = (DelayedToggle) captured;
                Boolean isLoading = (Boolean) obj;
                SetChooseListener handler = (SetChooseListener) ctx2.scheduler;

                isLoading.getClass();
                // While loading, any pending hide is dropped and a show is scheduled 300 ms later
                // unless the indicator is already shown or a show is pending; a load that ends
                // sooner cancels that show in the else branch.
                if (Boolean.TRUE.equals(isLoading.booleanValue())) {
                    ChipSelectionListener pending = (ChipSelectionListener) ctx2.hideTask;
                    if (pending != null)
                        ((CircularProgressIndicator)pending.target).removeCallbacks((TaggedRunnable)pending.argument);
                    ctx2.hideTask = null;

                    if (!ctx2.shown && (ChipSelectionListener) ctx2.showTask == null) {
                        LoadingStateUpdater tag = new LoadingStateUpdater((byte)0);
                        tag.state = ctx2;

                        VarHandle.storeStoreFence();
                        ChipSelectionListener runnable = (ChipSelectionListener)handler.postDelayed(300L, tag);
                        ctx2.showTask = runnable;
                    }
                } else {
                    // When not loading, any pending show is cancelled; a shown indicator with no
                    // hide pending stays visible until 400 ms after startedAt.
                    ChipSelectionListener pending = (ChipSelectionListener) ctx2.showTask;
                    if (pending != null) {
                        ((CircularProgressIndicator)pending.target).removeCallbacks((TaggedRunnable)pending.argument);
                    }
                    ctx2.showTask = null;

                    if (ctx2.shown && (ChipSelectionListener) ctx2.hideTask == null) {
                        long targetState = ((Number) Clock.INSTANCE.millis()).longValue() - ctx2.startedAt;
                        // Example: 150 ms after startedAt the hide is posted with a 250 ms delay;
                        // 450 ms after, the value is -50 and the indicator hides at once.
                        targetState = 400L - targetState;
                        if (targetState <= 0L) {
                            // The immediate hide clears shown and notifies the listener with
                            // false.
                            ctx2.shown = false;
                            ((TaggedFunction) ctx2.listener).apply(Boolean.FALSE);
                        } else {
                            LoadingStateUpdater tag = new LoadingStateUpdater((byte)1);
                            tag.state = ctx2;

                            VarHandle.storeStoreFence();
                            ChipSelectionListener runnable = (ChipSelectionListener)handler.postDelayed(targetState, tag);
                            ctx2.hideTask = runnable;
                        }
                    }
                }
                return unit;
            case 16: {
                StrokeGroup ctx = (StrokeGroup) captured;
                InkStroke strokeProto = (InkStroke) obj;
                strokeProto.getClass();
                List<InkPoint> points = strokeProto.points;
                Brush brush = strokeProto.brush;
                int color = strokeProto.color;
                double width = strokeProto.width;
                // Builds a new stroke from the prototype's points, brush, color and width, scaled
                // by the captured group's y and x scales.
                return AnnotationGrouper.createStroke(points, brush, color, width, ctx.yScale, ctx.xScale);
            }
            case 17: {
                InvalidateRef lazy = (InvalidateRef) captured;
                OutputStream os = (OutputStream) obj;
                os.getClass();

                InputStream is = (InputStream) lazy.get();
                try {
                    ByteStreams.copy(is, os);
                } catch (Throwable th) {
                    try { throw th; }
                    finally { ThrowableUtil.closeFinally(is, th); }
                }
                is.close();
                return unit;
            }
            case 18:
                ConstraintHolder viewHolder = (ConstraintHolder) captured;
                Bitmap bitmap = (Bitmap) obj;
                ((ImageView) viewHolder.binding.third).setImageBitmap(bitmap);
                return unit;
            case 19:
                Descriptor str2 = (Descriptor) captured;
                int idx = (Integer) obj;
                String name = str2.getFieldName(idx);
                // Example: field name id with element name int gives id: int.
                return name + ": " + str2.getElement(idx).getName();
            case 20:
                VersionedBlob token = (VersionedBlob) captured;
                OutputStream fout2 = (OutputStream) obj;
                fout2.getClass();
                fout2.write(token.blob);
                return unit;
            case 21:
                Bitmap tmp = (Bitmap)captured;
                Point p5 = (Point) obj;
                p5.getClass();
                return new Point(p5.x * tmp.getWidth(), p5.y * tmp.getHeight());
            case 22: {
                Wrapper ctx = (Wrapper) captured;
                PixelSize input = (PixelSize) obj;
                input.getClass();
                ctx.getClass();
                // Multiplying as longs avoids int overflow; 50000 by 50000 is 2.5 billion, above
                // Integer.MAX_VALUE.
                long total = (long) input.width * (long) input.height;
                if (total > 16000000L) {
                    // Scale both sides down so the area stays within 16 million pixels.
                    double scale = Math.sqrt(1.6E7d / ((double) total));
                    // Example: 5000 by 4000 is 20 million, so scale is sqrt(0.8), about 0.894,
                    // giving 4472 by 3577, about 15.996 million pixels; max keeps very thin images
                    // at least 1 pixel on each side.
                    int width2 = (int) (((double) input.width) * scale);
                    int w = Math.max(1, width2);
                    int height2 = (int) (((double) input.height) * scale);
                    input = new PixelSize(w, Math.max(1, height2));
                }
                return input;
            }
            case 23: {
                Dispatchable dispatchable = (Dispatchable) captured;
                // The argument is only null-checked; the result comes solely from the captured
                // dispatchable.
                obj.getClass();
                return dispatchable.dispatch();
            }
            case 24:
                HashSet extra = (HashSet) captured;
                Integer codepoint = (Integer) obj;
                int cp = codepoint;
                // Example: 32 (a space) and 10 (a newline) give FALSE, and 65 (A) gives TRUE
                // unless the extra set contains it.
                return (Character.isWhitespace(cp) || Character.isISOControl(cp) || extra.contains(codepoint)) ? Boolean.FALSE : Boolean.TRUE;
            // Reached for every kind not matched above.
            default: {
                WorksLicensesFragment cc = (WorksLicensesFragment) captured;
                FragmentWrapper res = (FragmentWrapper) obj;
                res.getClass();
                AppUtils.navigateToViewer(cc, res);
                return unit;
            }
        }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw statement only ends this path.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so the cast is unchecked and the original
     * throwable, checked or not, is rethrown as it is.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
