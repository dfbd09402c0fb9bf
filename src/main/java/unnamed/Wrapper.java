/*
 * Groups unrelated helpers behind one mode-tagged class; as an IndexedConsumer, accept logs
 * profile-install result codes unless the mode is 15. The helpers correct a photographed page by
 * estimating its outline on a luminance grid and warping it with a homography. Others build a
 * markup filter's character tables, create a back-stack entry with a random id, assemble a
 * Typeface with fallbacks from font files and make a two-point line path.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.io.ByteStreamsKt;

public class Wrapper implements IndexedConsumer {
   /**
    * Chooses what accept does: 15 makes it a no-op and any other value logs; the View constructor
    * fixes it at 24.
    */
   public final byte mode;
   public static Wrapper instance;

   private final void ignore(int result, Object obj) {
   }

   /**
    * Draws bitmap through the 3×3 homography held row-major in the transform payload onto a new
    * ARGB_8888 canvas of the result's size. The canvas is first filled with -1, every channel full
    * or opaque white, and when a quad is given it is clipped to that quad's projected corners, so
    * only the page region is painted.
    */
   public static Bitmap warpBitmap(Bitmap bitmap, WarpResult warpResult) {
      int width = warpResult.width;
      double[] matrix = (double[])warpResult.transform.payload;
      Bitmap output = Bitmap.createBitmap(width, warpResult.height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      canvas.drawColor(-1);
      PageQuad quad = warpResult.quad;
      if (quad != null) {
         Iterable corners = quad.corners;
         ArrayList<Point> mapped = new ArrayList<>(ListUtils.collectionSizeOrDefault(corners, 10));

         // project each corner through the homography
         for (Point it : (Iterable<Point>)corners) {
            double x = it.x;
            double y = it.y;
            // Projective divide: with the identity matrix except matrix[8] = 2, point (10, 20)
            // gives w = 2 and maps to (5, 10).
            double w = matrix[6] * x + matrix[7] * y + matrix[8];
            double mappedX = (matrix[0] * x + matrix[1] * y + matrix[2]) / w;
            double mappedY = (matrix[3] * x + matrix[4] * y + matrix[5]) / w;
            mapped.add(new Point(mappedX, mappedY));
         }

         Path path = new Path();
         // Needs at least one corner, since an empty list throws here; the path then visits the
         // rest in order and closes back to the first.
         path.moveTo((float)mapped.get(0).x, (float)mapped.get(0).y);

         for (Point cornerPoint : (List<Point>)CollectionUtils.drop(mapped, 1)) {
            path.lineTo((float)cornerPoint.x, (float)cornerPoint.y);
         }

         path.close();
         canvas.clipPath(path);
      }

      // Scaling all nine entries by one nonzero factor leaves the projective map unchanged;
      // dividing by matrix[8] makes that entry 1 before the values are narrowed to float for
      // Matrix.setValues.
      double[] normalized = new double[9];

      for(int index = 0; index < 9; ++index) {
         normalized[index] = matrix[index] / matrix[8];
      }

      Matrix transform = new Matrix();
      float[] values = new float[9];

      for(int index = 0; index < 9; ++index) {
         values[index] = (float)normalized[index];
      }

      transform.setValues(values);
      canvas.drawBitmap(bitmap, transform, new Paint(3));
      return output;
   }

   /**
    * Decodes the photo once, turns it into a luminance grid and estimates the page outline and
    * rotation; a given userQuad is first mapped by a function bound to the decoded bitmap. If the
    * estimate equals a default CorrectionResult the file is copied byte for byte. Otherwise the
    * photo is decoded again, warped at that decode's size and written as JPEG.
    */
   public CorrectionResult correctPhoto(File sourceFile, File destinationFile, PageQuad userQuad) throws IOException {
      SizeCallback sizeCallback = new SizeCallback((byte) 21);
      ImageDecoder.Source source = ImageDecoder.createSource(sourceFile);
      HeaderListener listener = new HeaderListener((byte) 2);
      listener.delegate = sizeCallback;
      // Orders the delegate write before the listener is handed on, so a thread that sees the
      // listener also sees its delegate; the same fence follows each such setup below.
      VarHandle.storeStoreFence();
      Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
      WarpResult detection;
      try {
         int pixelCount = bitmap.getWidth() * bitmap.getHeight();
         int[] pixels = new int[pixelCount];
         bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
         PageQuad pixelQuad;
         if (userQuad != null) {
            TaggedFunction pointMapper = new TaggedFunction((byte) 21);
            pointMapper.target = bitmap;
            VarHandle.storeStoreFence();
            pixelQuad = userQuad.mapPoints(pointMapper);
         } else {
            pixelQuad = null;
         }
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         int[] luminance = new int[pixelCount];
         for (int index = 0; index < pixelCount; index++) {
            int pixel = pixels[index];
            // weighted grey value of the RGB channels, rounded
            luminance[index] = ((pixel & 0xff) * 114 + ((pixel >> 8 & 0xff) * 587 + (pixel >> 16 & 0xff) * 299) + 500) / 1000;
         }
         detection = ExportFactory.estimateQuadTransform(new Grid(width, height, luminance), pixelQuad);
      } finally {
         // The pixels were already copied, so the bitmap is freed here even when estimation
         // throws.
         bitmap.recycle();
      }
      PageQuad quad = detection.quad;
      PageQuad resultQuad;
      if (quad != null) {
         CallbackAdapter pointMapper = new CallbackAdapter((byte) 5);
         pointMapper.target = detection;
         VarHandle.storeStoreFence();
         resultQuad = quad.mapPoints(pointMapper);
      } else {
         resultQuad = null;
      }
      CorrectionResult result = new CorrectionResult(resultQuad, detection.rotation, detection.userQuad, detection.cropped);
      if (result.equals(new CorrectionResult())) {
         // nothing to correct: copy the photo unchanged
         if (!sourceFile.exists()) {
            throw new FileCopyException(sourceFile, null, "The source file doesn't exist.");
         }
         if (destinationFile.exists() && !destinationFile.delete()) {
            throw new FileCopyException(sourceFile, destinationFile, "Tried to overwrite the destination, but failed to delete it.");
         }
         // A directory source only gets its destination directory created; no contents are copied.
         if (sourceFile.isDirectory()) {
            if (!destinationFile.mkdirs()) {
               throw new FileOperationException(sourceFile, destinationFile, "Failed to create target directory.");
            }
            return result;
         }
         File parentFile = destinationFile.getParentFile();
         if (parentFile != null) {
            // The mkdirs result is not checked; if the parent is still missing, opening the output
            // stream below throws instead.
            parentFile.mkdirs();
         }
         FileInputStream input = new FileInputStream(sourceFile);
         try {
            FileOutputStream output = new FileOutputStream(destinationFile);
            try {
               // Copies with an 8192-byte buffer; on failure closeFinally closes the stream while
               // keeping the original throwable, which is then rethrown.
               ByteStreamsKt.copyTo(input, output, 8192);
            } catch (Throwable t) {
               ThrowableUtil.closeFinally(output, t);
               throw t;
            }
            output.close();
         } catch (Throwable t) {
            ThrowableUtil.closeFinally(input, t);
            throw t;
         }
         input.close();
         return result;
      }
      TaggedFunction sizeAdapter = new TaggedFunction((byte) 22);
      sizeAdapter.target = this;
      VarHandle.storeStoreFence();
      ImageDecoder.Source fullSource = ImageDecoder.createSource(sourceFile);
      HeaderListener fullListener = new HeaderListener((byte) 2);
      fullListener.delegate = sizeAdapter;
      VarHandle.storeStoreFence();
      Bitmap fullBitmap = ImageDecoder.decodeBitmap(fullSource, fullListener);
      try {
         // The estimate is passed through scaledTo with the second decode's width and height
         // before warping.
         Bitmap corrected = warpBitmap(fullBitmap, detection.scaledTo(fullBitmap.getWidth(), fullBitmap.getHeight()));
         try {
            FileOutputStream stream = new FileOutputStream(destinationFile);
            try {
               // Quality 95; a false return from compress becomes an IOException, and the stream
               // is closed on both paths.
               if (!corrected.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                  throw new IOException("Encoding the corrected photo failed");
               }
            } catch (Throwable t) {
               ThrowableUtil.closeFinally(stream, t);
               throw t;
            }
            stream.close();
         } finally {
            // The nested finally blocks free the warped bitmap and then the decoded one, even when
            // encoding throws.
            corrected.recycle();
         }
      } finally {
         fullBitmap.recycle();
      }
      return result;
   }

   /**
    * Builds the processor map from two built-in mark rules for '*' and '_', followed by the
    * caller's processors. It then derives the character tables from the map's keys.
    * delimiterCharacters holds exactly those keys, and specialCharacters adds newline (10) and the
    * characters ` [ ] \ ! < & to them.
    */
   public static MarkupFilter createMarkupFilter(FileResolver rules) {
      MarkupFilter filter = new MarkupFilter();
      List processors = (List)rules.processors;
      HashMap map = new HashMap<>();
      MarkupFilter.registerProcessors(Arrays.asList(new MarkRule[]{new CombiningMarkRule('*'), new CombiningMarkRule('_')}), map);
      MarkupFilter.registerProcessors(processors, map);
      filter.delimiterProcessors = map;
      Set keys = map.keySet();
      BitSet delimiters = new BitSet();

      for (Character markupChar : (Set<Character>)keys) {
         delimiters.set(markupChar.charValue());
      }

      filter.delimiterCharacters = delimiters;
      BitSet special = new BitSet();
      special.or(delimiters);
      special.set(10);
      special.set('`');
      special.set('[');
      special.set(']');
      special.set('\\');
      special.set('!');
      special.set('<');
      special.set('&');
      filter.specialCharacters = special;
      filter.options = rules;
      // Orders the field writes before the filter is returned, so a thread that receives it sees
      // the filled tables.
      VarHandle.storeStoreFence();
      return filter;
   }

   /**
    * Returns 1 for any size; the arguments are not read.
    */
   public float scaleFor(float width, float height) {
      return 1.0F;
   }

   public static BackStackEntry createSession(Context context, androidx.navigation.NavDestination navGraph, Bundle arguments, androidx.lifecycle.Lifecycle.State hostLifecycleState, NavViewModelStores viewModelStore) {
      // A fresh random UUID on every call, so two entries for the same destination and arguments
      // still get distinct ids.
      String id = UUID.randomUUID().toString();
      BackStackEntry instance = new BackStackEntry(context, navGraph, arguments, hostLifecycleState, viewModelStore, id, null);
      return instance;
   }

   /**
    * Unknown codes get an empty name. Codes 6, 7 and 8 go to Log.e with data cast to Throwable, so
    * in those cases data must be a Throwable or null.
    */
   @Override
   public void accept(int result, Object data){
      switch (this.mode){
         case 15:
            return;
         default:
            String profileInstallResultCodeToString;
            switch (result) {
               case 1: {
                  profileInstallResultCodeToString = "RESULT_INSTALL_SUCCESS";
                  break;
               }
               case 2: {
                  profileInstallResultCodeToString = "RESULT_ALREADY_INSTALLED";
                  break;
               }
               case 3: {
                  profileInstallResultCodeToString = "RESULT_UNSUPPORTED_ART_VERSION";
                  break;
               }
               case 4: {
                  profileInstallResultCodeToString = "RESULT_NOT_WRITABLE";
                  break;
               }
               case 5: {
                  profileInstallResultCodeToString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                  break;
               }
               case 6: {
                  profileInstallResultCodeToString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                  break;
               }
               case 7: {
                  profileInstallResultCodeToString = "RESULT_IO_EXCEPTION";
                  break;
               }
               case 8: {
                  profileInstallResultCodeToString = "RESULT_PARSE_EXCEPTION";
                  break;
               }
               case 10: {
                  profileInstallResultCodeToString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                  break;
               }
               case 11: {
                  profileInstallResultCodeToString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                  break;
               }
               default: {
                  profileInstallResultCodeToString = "";
               }
            }

            // For example, result 2 logs RESULT_ALREADY_INSTALLED at debug level, while result 7
            // logs RESULT_IO_EXCEPTION as an error with data attached.
            if (result != 6 && result != 7 && result != 8) {
               Log.d("ProfileInstaller", profileInstallResultCodeToString);
               break;
            }
            Log.e("ProfileInstaller", profileInstallResultCodeToString, (Throwable)data);
            break;
      }
   }

   public Wrapper(View view){
      this.mode = 24;
   }

   public Wrapper(byte mode){
      this.mode = mode;
   }

   /**
    * The first list entry becomes the primary family, and if it loads no font the result is null;
    * later entries become fallbacks, skipping any that load nothing. Any Exception, including an
    * empty list failing at get(0), is logged and gives null.
    */
   public static Typeface createTypeface(Context context, List fontFiles, int style) {
      ContentResolver resolver = context.getContentResolver();
      try {
         FontFamily family = createFontFamily((FontInfo[])fontFiles.get(0), resolver);
         if (family == null) {
            return null;
         }

         Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(family);

         for (int index = 1; index < fontFiles.size(); index++) {
            FontFamily fallback = createFontFamily((FontInfo[])fontFiles.get(index), resolver);
            if (fallback != null) {
               builder.addCustomFallback(fallback);
            }
         }

         return builder.setStyle(findBestFont(family, style).getStyle()).build();
      } catch (Exception e) {
         Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
         return null;
      }
   }

   public static Font findBestFont(FontFamily family, int style) {
      // Bit 1 of style selects weight 700 over 400 and bit 2 selects slant 1 over 0, so style 3
      // asks for bold italic. Ties keep the earlier font, as only a strictly lower distance
      // replaces it.
      FontStyle targetStyle = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
      Font bestFont = family.getFont(0);
      int bestScore = styleDistance(targetStyle, bestFont.getStyle());

      for(int index = 1; index < family.getSize(); ++index) {
         Font font = family.getFont(index);
         int score = styleDistance(targetStyle, font.getStyle());
         if (score < bestScore) {
            bestFont = font;
            bestScore = score;
         }
      }

      return bestFont;
   }

   /**
    * Opens each font's uri read-only and builds a Font with its weight, slant and TTC index; the
    * descriptor is closed when its try block ends. A null descriptor or an IOException skips that
    * font. The first font loaded starts the builder, and null comes back if none load.
    */
   public static FontFamily createFontFamily(FontInfo[] fontFiles, ContentResolver resolver) {
      FontFamily.Builder builder = null;

      for (FontInfo font : fontFiles) {
         try (ParcelFileDescriptor fd = resolver.openFileDescriptor(font.uri, "r", null)) {
            if (fd == null) {
               continue;
            }
            Font loaded = new Font.Builder(fd).setWeight(font.weight).setSlant(font.italic ? 1 : 0).setTtcIndex(font.ttcIndex).build();
            if (builder == null) {
               builder = new FontFamily.Builder(loaded);
            } else {
               builder.addFont(loaded);
            }
         } catch (IOException e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
         }
      }

      return builder != null ? builder.build() : null;
   }

   public static int styleDistance(FontStyle targetStyle, FontStyle candidateStyle) {
      // Weight gap in whole hundreds plus 2 for a slant mismatch: target 700 upright against
      // candidate 400 italic scores 3 + 2 = 5, while 450 against 400 scores 0 because of integer
      // division.
      return Math.abs(targetStyle.getWeight() - candidateStyle.getWeight()) / 100 + (targetStyle.getSlant() == candidateStyle.getSlant() ? 0 : 2);
   }

   public static Path createLinePath(float x1, float y1, float x2, float y2) {
      Path path = new Path();
      path.moveTo(x1, y1);
      path.lineTo(x2, y2);
      return path;
   }

   /**
    * correctPhoto, with its result as the corrections a CorrectedPhoto keeps: the outline, the
    * rotation, whether the photo was cropped and whether the outline was the one the user marked.
    */
   public PageCorrections correct(File sourceFile, File destinationFile, PageQuad userQuad) throws IOException {
      CorrectionResult result = correctPhoto(sourceFile, destinationFile, userQuad);
      return new PageCorrections(result.quad, result.rotation, result.cropped, result.userQuad);
   }
}
