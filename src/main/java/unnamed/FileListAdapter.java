/*
 * Drives a RecyclerView list with two row kinds: section headers and file cards. getItemViewType
 * gives headers type 0 and cards type 1. onCreateViewHolder inflates the matching layout, finds
 * each required child of a card, and copies the adapter's callback, cache, formatter and selection
 * fields into the new card holder. onBindViewHolder fills a recycled holder from its item: click
 * and long-press actions, title, thumbnail shape, linked-file chips, tags, and a preview loaded
 * through the shared image cache. setSpanCount sets the grid's column count and span lookup, and
 * marks every row changed when the tile shape switches between square and page. The public fields
 * must be assigned before the first card holder is created.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.midenor.notenkladde.ui.files.TagRow;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;
import kotlinx.coroutines.Deferred;

/**
 * Adapter for the file list: section headers and file cards.
 */
public final class FileListAdapter extends RecyclerAdapterBase {

    /**
     * These callbacks are copied into each card holder when it is created: onFileClick becomes its
     * onItemClick, onTagClick its onItemLongClick, onMenuClick its onMenuClick, and onFolderClick
     * its clickHandler.
     */
    public CallbackRouter onFileClick;
    public CallbackRouter onFolderClick;
    public CallbackRouter onTagClick;
    public CallbackRouter onMenuClick;
    /**
     * Handed to card holders as dateFormatter, and used in onBindViewHolder to look up and load
     * preview images.
     */
    public AsyncImageCache thumbnailCache;
    /**
     * Handed to card holders as textFormatter, and used when binding each card's copyButton.
     */
    public LocaleFormatter fileSorter;
    /**
     * Handed to card holders as selectedItems. A card counts as selected when this set contains
     * the EntryId of its file id.
     */
    public LinkedHashSet selectedTags;
    /**
     * Not copied into holders. It is reached through each holder's primaryLabel lookup, which
     * points back at this adapter, so title binding reads the current value.
     */
    public ListSettings listSettings;
    /**
     * The last mode given to setSpanCount. It starts at 0, which, like every value other than 1,
     * maps to the 210:297 tile shape.
     */
    public int aspectMode;
    /** The current selection of the library (ids of the selected pieces), or null outside one. */
    public Event selection;

    /**
     * Sets the grid's column count (mode); with one column the tiles are square, with more they
     * have the 210:297 shape of a page.
     */
    public final void setSpanCount(GridLayoutManager grid, int mode) {
        grid.setSpanCount(mode);
        // The span lookup captures the count, so it is replaced each time the count is set.
        grid.setSpanSizeLookup(new TileSpanLookup(this, mode));
        TextPattern breakPoints = FileListText.BREAK_POINTS;
        // Compares tile shapes rather than column counts. Going from 2 to 3 columns keeps 210:297
        // and skips the refresh, while going from 1 to 2 turns 1:1 into 210:297 and refreshes.
        boolean equals = (mode == 1 ? "1:1" : "210:297").equals(aspectMode == 1 ? "1:1" : "210:297");
        aspectMode = mode;
        // The tiles are all sized off the aspect mode, so a change invalidates them.
        if (!equals) {
            // The whole range from position 0 is notified, so headers are marked changed along
            // with cards.
            int count = getItemCount();
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * The diff callback decides item identity and content changes when a new list is submitted;
     * DIFF_CALLBACK below is one such instance.
     */
    public FileListAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is a header and type 1 a file card; onCreateViewHolder builds a header for 0 and
        // a card for any other type.
        ListItem entry = (ListItem) getItem(position);
        if (entry instanceof Header) {
            return 0;
        } else if (entry instanceof FileCardItem) {
            return 1;
        } else {
            // Any other item kind goes to ThrowHelper.failEmpty; 0 is returned only if that call
            // returns.
            ThrowHelper.failEmpty();
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(AnimatedHolder viewHolder, int position) {
        ListItem entry = (ListItem) getItem(position);
        if (entry instanceof Header) {
            // A header row only needs its section kind.
            StatusViewHolder holder = (StatusViewHolder) viewHolder;
            SectionKind kind = ((Header) entry).kind;
            holder.setStatusText(kind);
        } else if (entry instanceof FileCardItem) {
            // Card holders are recycled, so every listener, visibility and image below is set on
            // each bind, including a null click listener for files that cannot be opened.
            SourceCardViewHolder holder = (SourceCardViewHolder) viewHolder;
            FileCard card = ((FileCardItem) entry).document;
            List tags = card.tags;
            // Kept on the holder so it knows which card it currently shows.
            holder.boundCard = card;
            ItemFileBinding binding = holder.binding;
            MaterialCardView root = (MaterialCardView) binding._binding;
            MaterialButton actionButton = (MaterialButton) binding.moveField;
            ImageView thumbnail = (ImageView) binding.sourceField;
            Context ctx = root.getContext();
            FragmentWrapper entryViewer = card.opens;
            KeyProvider type = entryViewer.type;
            String fileId = entryViewer.id;
            String fileTitle = entryViewer.label;
            CardClickListener openOnClick = null;
            // Only files of a known category can be opened.
            boolean clickable = CommonUtils.toCategory(type) != null;
            if (clickable) {
                openOnClick = new CardClickListener((byte) 0);
                openOnClick.holder = holder;
                openOnClick.entry = entryViewer;
                VarHandle.storeStoreFence();
            }
            // A null listener plus clickable false clears whatever a previous card left on this
            // holder.
            root.setOnClickListener(openOnClick);
            root.setClickable(clickable);
            // The card's long-press action is installed whether or not the file can be opened.
            RunnableTask openAction = new RunnableTask((byte) 0);
            openAction.target = holder;
            openAction.value = entryViewer;
            VarHandle.storeStoreFence();
            CommonUtils2.setLongClickAction(root, ctx.getString(2131951841), openAction);
            // A new listener of variant 1 with the same holder and entry serves the action button.
            openOnClick = new CardClickListener((byte) 1);
            openOnClick.holder = holder;
            openOnClick.entry = entryViewer;
            VarHandle.storeStoreFence();
            actionButton.setOnClickListener(openOnClick);
            actionButton.setContentDescription(ctx.getString(2131951848, fileTitle));
            // A zero-width space after each match gives the title places to wrap.
            ((TextView) binding.targetText).setText(FileListText.BREAK_POINTS.replace(fileTitle, "$0\u200b"));
            // Reads listSettings through the holder's primaryLabel lookup, so changes to the
            // adapter field apply at the next bind.
            AnnotationGrouper.bindTitle((TextView) binding.primaryLabel, holder.primaryLabel.adapter.listSettings, fileId);
            // Only touch the layout params when the ratio changes, since setting them requests a new layout.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams cp = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) thumbnail.getLayoutParams();
            // The holder's secondaryLabel lookup yields a number: 1 gives a square thumbnail, and
            // any other value gives the 210:297 page shape.
            String ratio = ((Number) holder.secondaryLabel.invoke()).intValue() == 1 ? "1:1" : "210:297";
            if (!Equality.areEqual(cp.dimensionRatio, ratio)) {
                cp.dimensionRatio = ratio;
                thumbnail.setLayoutParams(cp);
            }
            holder.bind(card, card.pages);
            // The copy button is bound with the card and the holder's textFormatter, which came
            // from fileSorter.
            Equality.bindExportButton((MaterialButton) binding.copyButton, card, holder.textFormatter);
            List links = card.linked;
            LinearLayout box = (LinearLayout) binding.customField;
            ChipGroup strip = (ChipGroup) binding.moveButton;
            // 8 is View.GONE and 0 is View.VISIBLE, so the linked-files box, its label and the
            // chip strip all disappear when the card has no links.
            box.setVisibility(links.isEmpty() ? 8 : 0);
            ((TextView) binding.copyField).setVisibility(links.isEmpty() ? 8 : 0);
            strip.setVisibility(links.isEmpty() ? 8 : 0);
            // Chips from the previously bound card must go first, or a recycled holder would pile
            // them up.
            strip.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(root.getContext());
            for (FragmentWrapper linked : (List<FragmentWrapper>) links) {
                // Inflated with attachToRoot false, so the addView at the end of the loop attaches
                // it exactly once.
                View view = inflater.inflate(2131492946, strip, false);
                view.getClass();
                Chip chip = (Chip) view;
                chip.setText(linked.title);
                // A link whose file has no known category shows as a disabled chip but still gets
                // a click listener.
                chip.setEnabled(CommonUtils.toCategory(linked.type) != null);
                CardClickListener linkOnClick = new CardClickListener((byte) 2);
                linkOnClick.holder = holder;
                linkOnClick.entry = linked;
                VarHandle.storeStoreFence();
                chip.setOnClickListener(linkOnClick);
                // Long-press is offered only when both the link target and the card's own file can be opened.
                if (chip.isEnabled() && CommonUtils.toCategory(type) != null) {
                    LongClickHandler longClick = new LongClickHandler();
                    longClick.owner = holder;
                    longClick.first = entryViewer;
                    longClick.second = linked;
                    VarHandle.storeStoreFence();
                    chip.setOnLongClickListener(longClick);
                    // Relabels the long-click accessibility action with text built from the card's
                    // title.
                    androidx.core.view.ViewCompat.replaceAccessibilityAction(chip, androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK, root.getContext().getString(2131951857, fileTitle), null);
                } else {
                    // In every other case the chip offers no long-press.
                    chip.setLongClickable(false);
                }
                strip.addView(chip);
            }
            ((TextView) binding.targetField).setVisibility(tags.isEmpty() ? 8 : 0);
            TagRow tagRow = (TagRow) binding.sourceText;
            // Selection is keyed by the file id wrapped in an EntryId, matching the set copied
            // from selectedTags.
            boolean selected = holder.selectedItems.contains(EntryId.of(fileId));
            CallbackRouter tagMenu = holder.onMenuClick;
            // The tag-row click callback carries this holder and the card's own entry.
            CallbackDispatcher tagClick = new CallbackDispatcher((byte) 8);
            tagClick.target = holder;
            tagClick.extra = entryViewer;
            VarHandle.storeStoreFence();
            tagRow.setTags(tags, selected, tagMenu, tagClick);
            // The type icon shows until a preview is loaded.
            thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            // LyricsFormat files get one icon; every other type gets the other.
            thumbnail.setImageResource(type instanceof LyricsFormat ? 2131165345 : 2131165354);
            // Cleared so a recycled holder shows no leftover background.
            thumbnail.setBackground(null);
            Named2 path = card.preview;
            // A card without a preview path keeps the type icon.
            if (path != null) {
                AsyncImageCache cache = holder.dateFormatter;
                PreviewImage fingerprint = card.savedPreview;
                // The saved preview's file, or null when none was saved, is passed to startLoad
                // together with the path.
                String stampedWith = fingerprint != null ? fingerprint.file : null;
                PreviewCallback cb1 = new PreviewCallback((byte) 2);
                cb1.holder = holder;
                cb1.card = card;
                cb1.key = path;
                VarHandle.storeStoreFence();
                cache.getClass();
                // Use a cached or already loading preview right away, else start loading it.
                CacheValue override = (CacheValue) cache.memory.get(path);
                if (override == null) {
                    override = (CacheValue) cache.pending.get(path);
                }
                if (override != null) {
                    // A hit is delivered synchronously, and the method returns without starting a
                    // load.
                    cb1.invoke(override);
                    return;
                }
                Deferred deferred = cache.startLoad(path, stampedWith);
                // The cache's eviction count at launch time goes to the continuation.
                int generation = cache.evictions;
                // BitmapLoadContinuation awaits the deferred result in a coroutine on the cache's
                // scope, with the callback, cache, eviction count and path.
                SharedHelpers.launchCoroutine(cache.scope, null, new BitmapLoadContinuation(cb1, deferred, cache, generation, path, null), 3);
            }
        } else
            ThrowHelper.failEmpty();
    }

    @Override
    public final AnimatedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 builds a header whose root is a TextView; every other type builds a file
        // card.
        if (viewType == 0) {
            HolderRef binding = HolderRef.inflate(inflater, parent);
            TextView view = (TextView) binding.root;
            StatusViewHolder holder = new StatusViewHolder(view);
            holder.binding = binding;
            VarHandle.storeStoreFence();
            return holder;
        }
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View entry = inflater.inflate(2131492940, parent, false);
        // Tracks the id to report if a required child view is missing.
        int missingId = 2131296414;
        // Each required child is looked up in turn, and missingId is advanced just before each
        // lookup. When a lookup returns null, missingId names that view in the error below.
        TextView pathText = (TextView) ViewFontUtils.findDescendantById(entry, 2131296414);
        if (pathText != null) {
            missingId = 2131296464;
            TextView detailText = (TextView) ViewFontUtils.findDescendantById(entry, 2131296464);
            if (detailText != null) {
                missingId = 2131296496;
                MaterialButton actionButton = (MaterialButton) ViewFontUtils.findDescendantById(entry, 2131296496);
                if (actionButton != null) {
                    missingId = 2131296654;
                    ChipGroup chipGroup = (ChipGroup) ViewFontUtils.findDescendantById(entry, 2131296654);
                    if (chipGroup != null) {
                        missingId = 2131296656;
                        TextView linkedLabel = (TextView) ViewFontUtils.findDescendantById(entry, 2131296656);
                        if (linkedLabel != null) {
                            missingId = 2131296657;
                            LinearLayout linkedLayout = (LinearLayout) ViewFontUtils.findDescendantById(entry, 2131296657);
                            if (linkedLayout != null) {
                                missingId = 2131296799;
                                MaterialButton menuButton = (MaterialButton) ViewFontUtils.findDescendantById(entry, 2131296799);
                                if (menuButton != null) {
                                    missingId = 2131296838;
                                    ImageView thumbnail = (ImageView) ViewFontUtils.findDescendantById(entry, 2131296838);
                                    if (thumbnail != null) {
                                        missingId = 2131296960;
                                        TagRow tagRow = (TagRow) ViewFontUtils.findDescendantById(entry, 2131296960);
                                        if (tagRow != null) {
                                            missingId = 2131296961;
                                            TextView tagsLabel = (TextView) ViewFontUtils.findDescendantById(entry, 2131296961);
                                            if (tagsLabel != null) {
                                                missingId = 2131296981;
                                                TextView titleText = (TextView) ViewFontUtils.findDescendantById(entry, 2131296981);
                                                if (titleText != null) {
                                                    // The card layout's root must itself be a
                                                    // MaterialCardView.
                                                    MaterialCardView root = (MaterialCardView) entry;
                                                    ItemFileBinding binding2 = new ItemFileBinding();
                                                    binding2._binding = root;
                                                    binding2.primaryLabel = pathText;
                                                    binding2.metadataLabel = detailText;
                                                    binding2.moveField = actionButton;
                                                    binding2.moveButton = chipGroup;
                                                    binding2.copyField = linkedLabel;
                                                    binding2.customField = linkedLayout;
                                                    binding2.copyButton = menuButton;
                                                    binding2.sourceField = thumbnail;
                                                    binding2.sourceText = tagRow;
                                                    binding2.targetField = tagsLabel;
                                                    binding2.targetText = titleText;
                                                    VarHandle.storeStoreFence();
                                                    // The adapter fields are read once here, so
                                                    // reassigning a field later does not reach holders
                                                    // already created.
                                                    CallbackRouter fileRouter = onFileClick;
                                                    CallbackRouter tagRouter = onTagClick;
                                                    AsyncImageCache formatters = thumbnailCache;
                                                    LocaleFormatter fileMenu = fileSorter;
                                                    CallbackRouter menuRouter = onMenuClick;
                                                    LinkedHashSet tagMenu = selectedTags;
                                                    CallbackRouter clickDispatcher = onFolderClick;
                                                    // Both lookups keep a reference to this adapter, so
                                                    // the holder reads adapter state at bind time.
                                                    // Variant 0 serves primaryLabel and variant 1 serves
                                                    // secondaryLabel.
                                                    LabelHolder settingsLookup = new LabelHolder((byte) 0);
                                                    settingsLookup.adapter = this;
                                                    VarHandle.storeStoreFence();
                                                    LabelHolder aspectLookup = new LabelHolder((byte) 1);
                                                    aspectLookup.adapter = this;
                                                    VarHandle.storeStoreFence();
                                                    // Calling getClass on a null value throws
                                                    // NullPointerException, so every callback, cache,
                                                    // formatter and set field must be assigned before
                                                    // the first card holder is created.
                                                    fileRouter.getClass();
                                                    tagRouter.getClass();
                                                    formatters.getClass();
                                                    fileMenu.getClass();
                                                    menuRouter.getClass();
                                                    tagMenu.getClass();
                                                    clickDispatcher.getClass();
                                                    SourceCardViewHolder holder2 = new SourceCardViewHolder(root);
                                                    holder2.binding = binding2;
                                                    holder2.onItemClick = fileRouter;
                                                    holder2.onItemLongClick = tagRouter;
                                                    holder2.dateFormatter = formatters;
                                                    holder2.textFormatter = fileMenu;
                                                    holder2.onMenuClick = menuRouter;
                                                    holder2.selectedItems = tagMenu;
                                                    holder2.clickHandler = clickDispatcher;
                                                    holder2.primaryLabel = settingsLookup;
                                                    holder2.secondaryLabel = aspectLookup;
                                                    VarHandle.storeStoreFence();
                                                    return holder2;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some child lookup returned null; the message gives that view's
        // resource name.
        ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(entry.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * A shared diff callback instance that can be passed to the constructor.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback((byte) 1);
}
