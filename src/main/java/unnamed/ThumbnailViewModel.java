/*
 * Drives a paged thumbnail view of one entry, named by the saved-state "entry" key and optionally
 * capped by "max_pages". The constructor builds the resolver and state queues, with the state
 * starting at LoadingState, and launches StartCoroutine. layoutPages derives the arrangement and
 * pages per view from pageSize and the item sizes into a PageState, then calls publish and
 * requestMissingBitmaps. publish turns the visible pages, their cached bitmaps and their ink
 * strokes into a LayoutState on rendererHolder. previous and next move the window through
 * turnPages.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ThumbnailViewModel extends ViewModelBase {
   public static final PixelSize DEFAULT_PAGE_SIZE = new PixelSize(210, 297);
   /**
    * Holds a first-page index rather than a column count. turnPages stores the new first page
    * here, and layoutPages uses it only when no layout exists yet.
    */
   public int columnCount;
   public PageState layout;
   public PixelSize pageSize;
   public int margin;
   public final PdfThumbnails resolver;
   public final String entry;
   public final Integer maxPages;
   public final PageCache pageCache;
   public final ExportQueue rendererHolder;
   /**
    * The same queue object as rendererHolder.
    */
   public final ExportQueue uiState;
   public List items;
   public Arrangement layoutMode;
   /**
    * Maps a page index to its loaded Bitmap; requestMissingBitmaps trims it to the prefetch range.
    */
   public final LinkedHashMap bitmaps;
   public final ExportController publisher;
   /** One-shot texts the score screen announces (FragmentBindings.bindEvents). */
   public final EventChannel events = new EventChannel();
   /** Notices the score screen shows as snackbars (AnnotationGrouper.attach). */
   public final ExportQueue notices = new ExportQueue();
   /** Counts the loads running for the grid (StartCoroutine's first load); true while one runs. */
   public final CountingLiveData dispatcher = new CountingLiveData();

   public ThumbnailViewModel(Application application, androidx.lifecycle.SavedStateHandle savedState) {
      application.getClass();
      savedState.getClass();
      this.application = application;
      Object fullRect = PdfThumbnails.FULL_RECT;
      ContentResolver contentResolver = application.getContentResolver();
      contentResolver.getClass();
      PdfThumbnails thumbnails = new PdfThumbnails();
      thumbnails.resolver = contentResolver;
      this.resolver = thumbnails;
      Object value = savedState.get("entry");
      if(value == null) {
         // throw null is reached only if failState returns, and then it throws
         // NullPointerException.
         CommonUtils.failState("No entry to display");
         throw null;
      }
      String entry = (String)value;
      EntryId.requireNotBlank(entry);
      this.entry = entry;
      this.maxPages = (Integer)savedState.get("max_pages");
      this.pageCache = new PageCache();
      LoadingState initial = LoadingState.INSTANCE;
      this.rendererHolder = new ExportQueue(initial);
      this.uiState = this.rendererHolder;
      this.items = EmptyLists.INSTANCE;
      this.layoutMode = Arrangement.SideBySide;
      this.bitmaps = new LinkedHashMap<>();
      CoroutineScope scope = MathsKt.scopeOf(this);
      ExportController controller = new ExportController(application, scope);
      // Any change reported by the controller republishes the current tiles through publish.
      controller.onChanged = new MethodReference(0, this, ThumbnailViewModel.class, "publish", "publish()V", 0, (byte)1);
      this.publisher = controller;
      SharedHelpers.launchCoroutine(MathsKt.scopeOf(this), null, new StartCoroutine(this, null, (byte)0), 3);
   }

   /**
    * Memoizes two lookups per entry: its page list and its document URI. A null URI is cached as
    * well, and containsKey distinguishes it from an absent key, so a missing document throws
    * FileNotFoundException without asking documents again. Any throwable, checked or not, escapes
    * through sneakyThrow.
    */
   public static final List loadEntryPages(LinkedHashMap pagesByEntry, ThumbnailViewModel viewModel, LinkedHashMap urisByEntry, DocumentResolver documents, String entry) {
      try {
         EntryId key = EntryId.of(entry);
         Object pages = pagesByEntry.get(key);
         if(pages == null) {
            PdfThumbnails resolver = viewModel.resolver;
            Uri uri;
            if(urisByEntry.containsKey(EntryId.of(entry))) {
               uri = (Uri)urisByEntry.get(EntryId.of(entry));
            } else {
               uri = documents.getDocumentUri(entry);
               urisByEntry.put(EntryId.of(entry), uri);
            }

            if(uri == null) {
               throw new FileNotFoundException(entry);
            }

            pages = resolver.listPages(uri);
            pagesByEntry.put(key, pages);
         }

         return (List)pages;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Scales by 300/72, keeping at least one pixel on each side.
   public static PixelSize scaleSize(PixelSize size, AspectRatio aspectRatio) {
      // For example, 210 × 297 with no aspect ratio gives 875 × 1237, because 297 × 4.1667 =
      // 1237.5 is truncated. An aspect ratio first multiplies each side by its own scale.
      int width = (int)(size.width * (aspectRatio != null ? aspectRatio.widthScale() : 1.0) * 4.166666666666667);
      int height = (int)(size.height * (aspectRatio != null ? aspectRatio.heightScale() : 1.0) * 4.166666666666667);
      return new PixelSize(width < 1 ? 1 : width, height >= 1 ? height : 1);
   }

   /**
    * Does nothing until pageSize is set and items is non-empty.
    */
   public final void layoutPages() {
      PixelSize pageSize = this.pageSize;
      if(pageSize != null) {
         int height = pageSize.height;
         int width = pageSize.width;
         if(!this.items.isEmpty()) {
            // Square or landscape sizes choose SideBySide, and portrait sizes choose Stacked.
            this.layoutMode = width >= height ? Arrangement.SideBySide : Arrangement.Stacked;
            int margin = this.margin;
            Iterable items = this.items;
            ArrayList sizes = new ArrayList<>(ListUtils.sizeOrDefault(items, 10));
            for(PageItem item : (Iterable<PageItem>)items) {
               sizes.add(item.size);
            }

            Arrangement layoutMode = this.layoutMode;
            layoutMode.getClass();
            int pagesPerView = CommonUtils.mapEnumToInt(layoutMode);
            Integer maxPages = this.maxPages;
            // A missing maxPages leaves the arrangement's own count as the limit.
            int limit = Math.min(pagesPerView, maxPages != null ? maxPages.intValue() : Integer.MAX_VALUE);
            double available = width - margin * 2;
            int ordinal = layoutMode.ordinal();
            int columns = 1;
            ExportResult extent;
            // Each branch finds one page's extent along the direction pages are placed, using the
            // most extreme item ratio, plus the room available. The ordinal-0 branch places pages
            // across the width: the widest width/height ratio times height against width minus
            // margins. The ordinal-1 branch places them down the height: the tallest height/width
            // ratio times the available width against the height.
            if(ordinal != 0) {
               if(ordinal != 1) {
                  CommonUtils.failEmpty();
                  return;
               }

               Iterator iterator = sizes.iterator();
               if(!iterator.hasNext()) {
                  CommonUtils.failNoSuchElement();
                  return;
               }

               PixelSize first = (PixelSize)iterator.next();
               double ratio = (double)first.height / first.width;
               while(iterator.hasNext()) {
                  PixelSize next = (PixelSize)iterator.next();
                  ratio = Math.max(ratio, (double)next.height / next.width);
               }

               Double along = ratio * available;
               Double across = (double)height;
               extent = new ExportResult(along, across);
            } else {
               Iterator iterator = sizes.iterator();
               if(!iterator.hasNext()) {
                  CommonUtils.failNoSuchElement();
                  return;
               }

               PixelSize first = (PixelSize)iterator.next();
               double ratio = (double)first.width / first.height;
               while(iterator.hasNext()) {
                  PixelSize next = (PixelSize)iterator.next();
                  ratio = Math.max(ratio, (double)next.width / next.height);
               }

               Double along = ratio * height;
               Double across = available;
               extent = new ExportResult(along, across);
            }

            double pageExtent = ((Number)extent.first).doubleValue();
            double availableExtent = ((Number)extent.second).doubleValue();
            // Counts down from min(limit, item count) to 1.
            int count = Math.min(limit, sizes.size());
            int last = MathsKt.progressionLastElement(count, 1, -1);
            HasNext candidates = new HasNext();
            candidates.step = -1;
            candidates.finalElement = last;
            boolean hasNext;
            if(count >= last) {
               hasNext = true;
            } else {
               hasNext = false;
            }

            candidates.hasNext = hasNext;
            candidates.nextValue = !hasNext ? last : count;
            VarHandle.storeStoreFence();
            // Takes the largest page count, counting down to 1, that fits the available extent.
            Object candidate;
            do {
               if(!candidates.hasNext) {
                  candidate = null;
                  break;
               }

               candidate = candidates.next();
            } while(!(((Number)candidate).intValue() * pageExtent <= 1.05 * availableExtent));

            Integer found = (Integer)candidate;
            if(found != null) {
               columns = found;
            }

            PageState layout = this.layout;
            // An existing layout is copied with only the new column count; otherwise a new one is
            // built from the item count.
            // An existing window keeps its first page and count with the new page count per view;
            // a new one starts at columnCount (the first page to show).
            this.layout = layout != null ? new PageState(layout.firstVisible, columns, layout.pageCount) : new PageState(this.columnCount, columns, this.items.size());
            // Publishes before requesting bitmaps, so tiles appear at once; pages without a loaded
            // bitmap carry a null bitmap.
            this.publish();
            this.requestMissingBitmaps();
         }
      }
   }

   /**
    * Drops cached bitmaps outside the prefetch range, then launches one load for the pages in
    * range that have no bitmap and a non-null bitmapSource. Those pages are sorted by a
    * SpanComparator aimed at the current layout, and the load receives the pageSize and layout of
    * this moment.
    */
   public final void requestMissingBitmaps() {
      PageState layout = this.layout;
      if(layout != null) {
         PixelSize pageSize = this.pageSize;
         if(pageSize != null) {
            LinkedHashMap bitmaps = this.bitmaps;
            bitmaps.keySet().retainAll(CollectionUtils.toSet(layout.prefetchRange()));
            IntRange2 range = layout.prefetchRange();
            ArrayList missing = new ArrayList<>();
            Iterator iterator = range.iterator();
            while(((HasNext)iterator).hasNext) {
               Object index = ((IntIterator)iterator).next();
               int intValue = ((Number)index).intValue();
               // Assumes every prefetch index is a valid position in items.
               if(!bitmaps.containsKey(intValue) && ((PageItem)this.items.get(intValue)).bitmapSource != null) {
                  missing.add(index);
               }
            }

            if(!missing.isEmpty()) {
               SpanComparator comparator = new SpanComparator((byte)1);
               comparator.target = layout;
               VarHandle.storeStoreFence();
               List sorted = CollectionUtils.sortedWith(missing, comparator);
               SharedHelpers.launchCoroutine(MathsKt.scopeOf(this), null, new BitmapLoadContinuation(sorted, this, pageSize, layout, null), 3);
            }
         }
      }
   }

   /**
    * Builds one tile per visible index. Each tile holds the page size, its cached bitmap or null,
    * an aspect ratio only for PdfPageSource pages, and the mapped strokes for that page.
    */
   public final void publish() {
      PageState layout = this.layout;
      if(layout == null) {
         return;
      }

      IntRange2 range = layout.visibleRange();
      ArrayList tiles = new ArrayList<>(ListUtils.sizeOrDefault(range, 10));
      Iterator iterator = range.iterator();
      ExportController publisher;
      while(true) {
         boolean hasNext = ((HasNext)iterator).hasNext;
         publisher = this.publisher;
         if(!hasNext) {
            break;
         }

         int index = ((IntIterator)iterator).nextInt();
         PageItem item = (PageItem)this.items.get(index);
         PixelSize size = item.size;
         Bitmap bitmap = (Bitmap)this.bitmaps.get(index);
         PageSource source = item.source;
         AspectRatio aspectRatio = null;
         PdfPageSource pdfSource;
         if(source instanceof PdfPageSource) {
            pdfSource = (PdfPageSource)source;
         } else {
            pdfSource = null;
         }

         if(pdfSource != null) {
            aspectRatio = pdfSource.aspectRatio;
         }

         PageRef pageRef = item.pageRef;
         int pageIndex = pageRef.pageIndex;
         String documentId = pageRef.documentId;
         publisher.getClass();
         documentId.getClass();
         AnnotationMapper mapper = publisher.annotationMapper();
         Iterable annotations = publisher.store.findEntry(documentId).strokes;
         ArrayList onPage = new ArrayList<>();
         for(Object annotation : annotations) {
            // Stroke anchors count pages from 1 while pageIndex counts from 0, so page index 0
            // matches PageNumber(1).
            if(Equality.areEqual(((InkStroke)annotation).anchor, new PageNumber(pageIndex + 1))) {
               onPage.add(annotation);
            }
         }

         ArrayList mapped = mapper.map(onPage);
         PageTile tile = new PageTile();
         tile.size = size;
         tile.bitmap = bitmap;
         tile.aspectRatio = aspectRatio;
         tile.pageIndex = pageIndex;
         tile.annotations = mapped;
         VarHandle.storeStoreFence();
         tiles.add(tile);
      }

      Arrangement layoutMode = this.layoutMode;
      ExportSettings settings = publisher.getSettings();
      layoutMode.getClass();
      LayoutState state = new LayoutState();
      state.layout = layout;
      state.pages = tiles;
      state.arrangement = layoutMode;
      state.settings = settings;
      VarHandle.storeStoreFence();
      this.rendererHolder.update(state);
   }

   /**
    * Returns a size only when the header listener throws SizeFoundException. A decode that
    * finishes normally returns null, and any other exception is swallowed, which also yields null.
    */
   public final PixelSize decodeSize(Uri uri) {
      PixelSize size = null;
      try {
         // The header listener reports the image size by throwing SizeFoundException.
         ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.application.getContentResolver(), uri), new HeaderListener((byte)0)).recycle();
         return null;
      } catch (SizeFoundException e) {
         size = e.size;
      } catch (Exception e) {
      }

      return size;
   }

   /** uiState under the name StartCoroutine publishes a load problem (ThumbnailState) to. */
   public final ExportQueue getLayoutState() {
      return uiState;
   }

   /** Turns back by one view's worth of pages, stopping at the first page. */
   public final void previous() {
      turnPages(-1);
   }

   /** Turns forward by one view's worth of pages, stopping where the last page still shows. */
   public final void next() {
      turnPages(1);
   }

   /** Moves the first visible page by direction views, within the pages there are; republishes on a change. */
   private void turnPages(int direction) {
      PageState layout = this.layout;
      if(layout != null) {
         // For example, with pageCount 10 and visibleCount 4, the window can start at most at 6.
         // next from 4 goes to min(6, 8) = 6, next from 6 stays at 6 and republishes nothing, and
         // previous from 4 goes to 0.
         int lastFirst = Math.max(0, layout.pageCount - layout.visibleCount);
         int first = Math.max(0, Math.min(lastFirst, layout.firstVisible + direction * layout.visibleCount));
         if(first != layout.firstVisible) {
            this.columnCount = first;
            this.layout = new PageState(first, layout.visibleCount, layout.pageCount);
            this.publish();
            this.requestMissingBitmaps();
         }
      }
   }

   /**
    * The unchecked cast to T lets checked exceptions escape undeclared. The RuntimeException
    * return type lets call sites write throw so the compiler treats the call as ending the method.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
