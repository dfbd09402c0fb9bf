/*
 * Wraps a Verovio engraving toolkit to lay out a loaded score and turn its SVG output into Android
 * Pictures. Each layout call builds a JSON options map, passes it to setOptions and then calls
 * redoLayout, so page counts and renders follow the latest options. countPages also records the
 * picture size that getPage draws at. renderPage searches for a preview width, getPage and load
 * render one page with its element positions, and findPageOfElement queries the native handle
 * under a shared lock.
 */
package unnamed;

import android.graphics.Picture;

import de.midenor.notenkladde.notation.Verovio;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class ScoreRenderer implements AutoCloseable {

  /**
   * Owned by this renderer: close() closes it, after which findPageOfElement throws.
   */
  public Verovio toolkit;

  public int pageWidth;

  public int pageHeight;

  @Override
  public final void close() {
    toolkit.close();
  }

  /**
   * Lays the score out on pages of the given width (keeping a 600:850 aspect ratio)
   * and returns the resulting page count.
   */
  public static final int countPagesForWidth(ScoreRenderer renderer, int width) {
    final Verovio verovio = renderer.toolkit;
    JsonMapBuilder options = new JsonMapBuilder();
    CommonUtils2.putNumber(options, "pageWidth", width);
    // Height keeps 600:850 with integer division: width 600 gives 850, and width 2100 gives 2975.
    CommonUtils2.putNumber(options, "pageHeight", width * 850 / 600);
    // Scale shrinks as width grows: 60000 / width, rounded and clamped to 1..1000; width 600 gives
    // 100, and width 2100 gives 29.
    CommonUtils2.putNumber(options, "scale", ExportFactory.coerceInInt(SharedHelpers.roundFloatToInt(60000.0F / width), 1, 1000));
    CommonUtils2.putBoolean(options, "adjustPageHeight", Boolean.FALSE);
    CommonUtils2.putBoolean(options, "justifyVertically", Boolean.TRUE);
    CommonUtils2.putNumber(options, "justificationMaxVertical", 1.0);
    CommonUtils2.putString(options, "breaks", "auto");
    CommonUtils2.putString(options, "header", "none");
    CommonUtils2.putString(options, "footer", "none");
    CommonUtils2.putNumber(options, "lyricWordSpace", 3.0);
    JsonMap optionsJson = new JsonMap();
    optionsJson.content = options.content;
    verovio.setOptions(optionsJson.toString());
    verovio.redoLayout();
    return verovio.getPageCount();
  }

  /**
   * Stores width and height for getPage. Without a page size the layout width is width * 100 /
   * zoom with a floor of 100, so 1080 at zoom 50 gives 2160; this means zoom must not be 0 when
   * page is null. With a page size, its dimensions are multiplied by 18.
   */
  public final int countPages(int width, int height, int zoom, PageSize page) {
    pageWidth = width;
    pageHeight = height;

    JsonMapBuilder options = new JsonMapBuilder();
    CommonUtils2.putNumber(options, "pageWidth",
        (page != null) ? SharedHelpers.roundDoubleToInt(page.width * 18.0) : Math.max(width * 100 / zoom, 100));
    CommonUtils2.putNumber(options, "pageHeight",
        (page != null) ? SharedHelpers.roundDoubleToInt(page.height * 18.0) : Math.max(height * 100 / zoom, 100));
    CommonUtils2.putNumber(options, "scale", zoom);
    CommonUtils2.putBoolean(options, "adjustPageHeight", Boolean.FALSE);
    CommonUtils2.putString(options, "breaks", "auto");
    CommonUtils2.putString(options, "header", "auto");
    CommonUtils2.putString(options, "footer", "none");
    // Bounding boxes go into the SVG; getPage strips them before drawing but parses them for
    // element positions.
    CommonUtils2.putBoolean(options, "xmlIdChecksum", Boolean.TRUE);
    CommonUtils2.putBoolean(options, "svgBoundingBoxes", Boolean.TRUE);
    CommonUtils2.putNumber(options, "lyricWordSpace", 3.0);
    JsonMap optionsJson = new JsonMap();
    optionsJson.content = options.content;
    toolkit.setOptions(optionsJson.toString());

    toolkit.redoLayout();

    final int pageCount = toolkit.getPageCount();
    // Reports at least one page even when the layout yields none.
    return (pageCount < 1) ? 1 : pageCount;
  }

  /**
   * Renders a preview of the first measures on the narrowest page width
   * on which they still fit on a single page.
   */
  public final HolderRef renderPage() throws VectorParseException {
    final Verovio verovio = toolkit;
    // Layout is limited to this measure selection for the preview; it is cleared with null once
    // the SVG has been rendered.
    verovio.selectMeasures("start-10");

    int minWidth = 500;
    int maxWidth = 2100;

    int currentWidth = maxWidth;

    // If even the widest 2100 needs more than one page, the search is skipped and 2100 is used.
    if (countPagesForWidth(this, currentWidth) == 1) {
      // Use binary search to find the smallest width that fits all elements on one page
      while ((maxWidth - minWidth) > 10) {
        int midWidth = (minWidth + maxWidth) / 2;
        boolean half = (countPagesForWidth(this, midWidth) == 1);

        if (half) {
          maxWidth = midWidth;
        } else {
          minWidth = midWidth;
        }
      }
      currentWidth = maxWidth;
    }

    // Layout is redone at the chosen width because the last probe in the search may have left
    // another width applied.
    countPagesForWidth(this, currentWidth);
    final String json = verovio.renderSvg(1);
    verovio.selectMeasures(null);
    // The preview is always drawn at 600x850, the same aspect ratio the search lays out with.
    Picture svg = PopupComponents.fromString(json).renderToPicture(600, 850);
    // HolderRef kind 4 carries the rendered picture in its value field.
    HolderRef preview = new HolderRef((byte) 4);
    preview.value = svg;
    VarHandle.storeStoreFence();
    return preview;
  }

  public final PageContent getPage(int number) {
    final String json = toolkit.renderSvg(number);

    Picture page;
    try {
      final String jsonWithoutBoxes = SvgUtil.BOUNDING_BOX_PATTERN.replaceAll(json, "");
      page = PopupComponents.fromString(jsonWithoutBoxes).renderToPicture(pageWidth, pageHeight);
    } catch (VectorParseException e) {
      page = new Picture();
      page.beginRecording(pageWidth, pageHeight);
      page.endRecording();
    }

    final List elements = SvgUtil.parseSvg(json);
    PageContent receiver = new PageContent();
    receiver.picture = page;
    receiver.elements = elements;
    // The fence orders the field writes before the object is returned.
    VarHandle.storeStoreFence();
    return receiver;
  }

  /** Page number (1-based) rendered for the screen: its picture and the positions of its elements. */
  public final PageWithMetadata load(int number) {
    PageContent content = getPage(number);
    return new PageWithMetadata(content.picture, content.elements);
  }

  public final Integer findPageOfElement(String xmlId) {
    final Verovio verovio = toolkit;
    int pageNo;
    // The handle is checked and used while holding Verovio.lock; a handle of 0 means the toolkit
    // was closed.
    synchronized (Verovio.lock) {
      long handle = verovio.handle;
      if (handle == 0L) {
        throw new IllegalStateException("Verovio is closed");
      }
      pageNo = Verovio.nativePageWithElement(handle, Strings.toNativeBytes(xmlId));
    }
    // Native results of 0 or below become null; 3 stays 3.
    return pageNo > 0 ? pageNo : null;
  }
}
