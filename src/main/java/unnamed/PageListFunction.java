/*
 * Implements a one-argument function whose behaviour is picked by the kind byte given at
 * construction, so one class serves as many small mappers: set list field getters, tag triple
 * formatting and parsing, numeric steps and bounds, image size capping, quote escaping, PDF page
 * sizing, JSON decoding of set lists and ink layers, and serial descriptor setup. Most branches
 * cast the argument to the type their kind expects, so a mismatched argument fails with a
 * ClassCastException. Kind 2 creates a kind 3 instance to extract item values.
 */
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.view.View;

import de.midenor.notenkladde.ui.capture.PageMarkingView;
import de.midenor.notenkladde.ui.files.TagRow;

import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Unit;

public final class PageListFunction implements Mapper {
  public final byte kind;

  public PageListFunction(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p) {
    EmptyLists emptyList = EmptyLists.INSTANCE;
    switch (this.kind) {
      case 28: {
        TagTriple tag = (TagTriple) p;
        tag.getClass();
        String first = tag.first;
        String second = tag.second;
        String third = tag.third;
        // Joins the three parts with colons, so parts a, b and c become a:b:c.
        return new StringBuilder(first).append(":").append(second).append(":").append(third).toString();
      }
      case 27:
        // Returns a new boxed Double, so 1.0 becomes 1.02.
        return (Double) p + 0.02d;
      case 25:
        return (Double) p + 0.25d;
      case 24: {
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) p;
        builder.getClass();
        return Unit.INSTANCE;
      }
      case 23:
        return p;
      case 22:
        return p == null;
      case 21: {
        PixelSize size = (PixelSize) p;
        size.getClass();
        double width = size.width;
        double height = size.height;
        // The factor caps each side at 1024 without ever enlarging: 2048 by 1024 gives min(1, 0.5,
        // 1) = 0.5 and so 1024 by 512, while 500 by 300 keeps factor 1. Each rounded side is kept
        // at least 1.
        double min = Math.min(1d, Math.min(1024.0d / width, 1024.0d / height));
        return new PixelSize(Math.max(1, SharedHelpers.roundDoubleToInt(width * min)), Math.max(1, SharedHelpers.roundDoubleToInt(height * min)));
      }
      case 20: {
        String str = (String) p;
        str.getClass();
        // When the string matches the separator pattern or starts with a quotePairs key, it is
        // wrapped in double quotes and each inner quote is doubled, so say "hi" becomes "say
        // ""hi"""; an empty string looks up a null key.
        return ((Pattern) TextParsingKt.separatorPattern.value).matcher(str).find() || TextParsingKt.quotePairs.containsKey(str.length() != 0 ? Character.valueOf(str.charAt(0)) : null) ? Strings.concat("\"", Strings.replace(str, "\"", "\"\""), "\"") : str;
      }
      case 19: {
        PdfRenderer renderer = (PdfRenderer) p;
        renderer.getClass();
        int pageCount = renderer.getPageCount();
        ArrayList sizes = new ArrayList(pageCount);
        // Each page is opened, measured and closed before the next openPage, so only one page is
        // open at a time.
        for (int i = 0; i < pageCount; i++) {
          PdfRenderer.Page page = renderer.openPage(i);
          PixelSize size;
          try {
            size = new PixelSize(page.getWidth(), page.getHeight());
          } catch (Throwable e) {
            // Rethrows the failure while closeFinally closes the page with that exception, so the
            // page is closed on both paths.
            try {
              throw e;
            } finally {
              CommonUtils.closeFinally(page, e);
            }
          }
          CommonUtils.closeFinally(page, null);
          sizes.add(size);
        }
        return sizes;
      }
      case 18: {
        View v = (View) p;
        v.getClass();
        return CommonUtils.findRoot(v);
      }
      case 17: {
        PageQuad event = (PageQuad) p;
        event.getClass();
        return Unit.INSTANCE;
      }
      case 16: {
        String text = (String) p;
        text.getClass();
        List parts = TextUtilsKt.split(text, new char[]{':'}, 2);
        String first = (String) parts.get(0), second = (String) parts.get(1), third = (String) parts.get(2);
        // getClass on a null part throws a NullPointerException, rejecting missing parts.
        first.getClass();
        second.getClass();
        third.getClass();
        TagTriple tag = new TagTriple();
        tag.first = first;
        tag.second = second;
        tag.third = third;
        // The store-store fence orders the three field writes before the new tag is returned and
        // can be seen by other threads.
        VarHandle.storeStoreFence();
        return tag;
      }
      case 15: {
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) p;
        builder.getClass();
        builder.annotations = emptyList;
        return Unit.INSTANCE;
      }
      case 14: {
        MatchSequence match = (MatchSequence) p;
        match.getClass();
        return (String) match.getMatchList().get(1);
      }
      // Kinds 7 to 13 each read one SetList field; only kind 8 passes its field through
      // CollectionUtils.copyOf.
      case 13: {
        SetList setList = (SetList) p;
        setList.getClass();
        return setList.playedWith;
      }
      case 12: {
        SetList setList = (SetList) p;
        setList.getClass();
        return setList.createdAt;
      }
      case 11: {
        SetList setList = (SetList) p;
        setList.getClass();
        return setList.unknownFields;
      }
      case 10: {
        SetList setList = (SetList) p;
        setList.getClass();
        return setList.works;
      }
      case 9: {
        SetList setList = (SetList) p;
        setList.getClass();
        return setList.tags;
      }
      case 8: {
        SetList setList = (SetList) p;
        setList.getClass();
        return CollectionUtils.copyOf(setList.dates);
      }
      case 7: {
        SetList setList = (SetList) p;
        setList.getClass();
        return setList.name;
      }
      case 6: {
        JsonMap plainMap = (JsonMap) p;
        plainMap.getClass();
        Box datePattern = MetadataParser.DATE_PATTERN;
        JsonObjectReader fileResolver = new JsonObjectReader(plainMap);
        Map linkedMap = (LinkedHashMap) fileResolver.remaining;
        String id = ((SetListId) fileResolver.readRequired("id", SwitchFunction.FUNC_2)).value;
        JsonMap json = fileResolver.source;
        // name and createdAt must be present and not a ModelSerializer instance; otherwise
        // failArgument is called with a message naming that field.
        JsonElement nameValue = (JsonElement) json.get("name");
        if (nameValue != null) {
          if (nameValue instanceof ModelSerializer) nameValue = null;
          if (nameValue != null) {
            String name = MathsKt.normalize(StringExtensions.asString(nameValue));
            // Each field read here is removed from the remaining map, so it is not returned again
            // by remainingFields as an unknown field.
            linkedMap.remove("name");
            JsonElement createdValue = (JsonElement) json.get("createdAt");
            if (createdValue != null) {
              if (createdValue instanceof ModelSerializer) createdValue = null;
              if (createdValue != null) {
                Instant date = Instant.parse(StringExtensions.asString(createdValue));
                linkedMap.remove("createdAt");
                date.getClass();
                // playedWith is read from the raw map; a conversion failure or blank text leaves
                // it null instead of failing the whole set list.
                JsonElement baseValue = (JsonElement) plainMap.get("playedWith");
                String playedWith = null;
                if (baseValue != null) {
                  if (baseValue instanceof ModelSerializer) baseValue = null;
                  if (baseValue != null) {
                    try {
                      playedWith = MathsKt.normalize(StringExtensions.asString(baseValue));
                      linkedMap.remove("playedWith");
                    } catch (Exception ignore) {
                      playedWith = null;
                    }
                  } else {
                    linkedMap.remove("playedWith");
                  }
                } else {
                  linkedMap.remove("playedWith");
                }
                String playedWithText = playedWith;
                if (playedWithText == null || TextUtilsKt.isBlank(playedWithText)) {
                  playedWithText = null;
                }
                List dates = (List) fileResolver.readOptional("dates", new JsonValueMapper((byte) 25));
                // Absent dates and works become the empty list, and absent tags become
                // CoroutineFailure.INSTANCE.
                if (dates == null) dates = emptyList;
                Set tags = (Set) fileResolver.readOptional("tags", new JsonValueMapper((byte) 12));
                if (tags == null) tags = CoroutineFailure.INSTANCE;
                List works = (List) fileResolver.readOptional("works", new JsonValueMapper((byte) 13));
                if (works == null) works = emptyList;
                LinkedHashMap unknownFields = fileResolver.remainingFields();
                return new SetList(id, name, date, playedWithText, dates, tags, works, unknownFields);
              }
            }
            ThrowHelper.failArgument(Strings.concat("Missing required field '", "createdAt", "'"));
            return null;
          }
        }
        ThrowHelper.failArgument(Strings.concat("Missing required field '", "name", "'"));
        return null;
      }
      case 5: {
        JsonMap json = (JsonMap) p;
        json.getClass();
        Box datePattern = MetadataParser.DATE_PATTERN;
        // Kind 5 decodes an ink layer: the id must pass Checks.check, the name is normalized and
        // the color is parsed from its string.
        String id = StringExtensions.asString((JsonElement) CollectionExtensions.get(json, "id"));
        Checks.check(id);
        String name = MathsKt.normalize(StringExtensions.asString((JsonElement) CollectionExtensions.get(json, "name")));
        int color = AnnotationGrouper.parseColor(StringExtensions.asString((JsonElement) CollectionExtensions.get(json, "color")));
        return new InkLayer(color, id, name);
      }
      case 4: {
        LayoutState itemState = (LayoutState) p;
        itemState.getClass();
        itemState.visible = true;
        return Unit.INSTANCE;
      }
      case 3: {
        ValueHolder valueHolder = (ValueHolder) p;
        valueHolder.getClass();
        return valueHolder.value;
      }
      case 2: {
        NameList nameList = (NameList) p;
        nameList.getClass();
        // Joins each item's value, taken by a kind 3 instance, with an empty separator, so items
        // holding a and b give ab.
        return CollectionUtils.joinToString(nameList.items, "", null, null, new PageListFunction((byte) 3), 30);
      }
      case 1: {
        Map.Entry entry = (Map.Entry) p;
        entry.getClass();
        String key = (String) entry.getKey();
        JsonElement value = (JsonElement) entry.getValue();
        StringBuilder builder = new StringBuilder();
        // Produces key:value, with the key escaped by appendEscaped and the value added through
        // its toString.
        JsonEscapes.appendEscaped(builder, key);
        return builder.append(':').append(value).toString();
      }
      case 0: {
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) p;
        builder.getClass();
        // Registers five element descriptors in this order, each obtained through a
        // DescriptorSupplier of kinds 8 to 12.
        ClassSerialDescriptorBuilder.addElement(builder, "JsonPrimitive", AnnotationGrouper.group(new DescriptorSupplier((byte) 8)));
        ClassSerialDescriptorBuilder.addElement(builder, "JsonNull", AnnotationGrouper.group(new DescriptorSupplier((byte) 9)));
        ClassSerialDescriptorBuilder.addElement(builder, "JsonLiteral", AnnotationGrouper.group(new DescriptorSupplier((byte) 10)));
        ClassSerialDescriptorBuilder.addElement(builder, "JsonObject", AnnotationGrouper.group(new DescriptorSupplier((byte) 11)));
        ClassSerialDescriptorBuilder.addElement(builder, "JsonArray", AnnotationGrouper.group(new DescriptorSupplier((byte) 12)));
        return Unit.INSTANCE;
      }
      case 26: {
        double value = ((Double) p).doubleValue();
        // Allows values up to 10 plus a tiny margin, so 10.0000000005 returns true while 10.01
        // returns false.
        return value <= 10.000000001d;
      }
      default: {
        ((Boolean) p).getClass();
        return Unit.INSTANCE;
      }
    }
  }
}
