/*
 * Collects static helpers used across the app. They scan CommonMark-style link destinations,
 * labels and unescaped characters, round with NaN checks, check index ranges, and enforce Material
 * and AppCompat themes before styled attributes are read. They also launch coroutines, merge
 * coroutine contexts and run blocks withContext-style on a CAS state field, split ink strokes
 * where they pass near a polyline, and report import results through navigation, dialogs and
 * snackbars. reportResult hands single parsed items to showSelectionDialog, and folder results may
 * pass through a summary dialog before their continuation runs. Shared state is the static
 * attribute arrays, the closedStatus marker findSegment returns for a closed segment chain, and
 * the RendererSupport flags createBufferRenderer sets by a one-time rendering probe.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import de.midenor.notenkladde.MainActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import sun.misc.Unsafe;

import androidx.navigation.NavController;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.profileinstaller.ProfileVerifier;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.RenderBuffer.RenderRequest;

public abstract class SharedHelpers {
   /**
    * Values read from a TypedArray obtained with one of these id arrays are looked up by position
    * in the array, so an entry's index is the index its value is read at.
    */
   public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
           android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
           android.R.attr.viewportWidth, android.R.attr.viewportHeight};
   public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
           android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
           android.R.attr.translateY};
   public static final int[] vectorPathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
           android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
           android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
           android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
           android.R.attr.fillAlpha, android.R.attr.fillType};
   public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
   public static final int[] drawableAttrs = {android.R.attr.drawable};
   public static final int[] animatedVectorAttrs = {android.R.attr.name, android.R.attr.animation};
   /**
    * Returned by findSegment instead of a segment when a segment's next link holds this object, so
    * callers must test for it before treating the result as a segment.
    */
   public static final NormalizedName closedStatus = new NormalizedName("CLOSED", (byte) 0);
   public static final NormalizedName closedEmptyStatus = new NormalizedName("CLOSED_EMPTY", (byte) 0);
   public static final Object lock = new Object();
   public static final Wrapper sentinel = new Wrapper((byte) 15);
   /**
    * Checked by requireThemeAttributes on every call to checkThemeAttributes; a theme without a
    * value for this attribute fails with a message naming Theme.AppCompat.
    */
   public static final int[] appCompatThemeAttrs = {
           de.midenor.notenkladde.R.attr.colorPrimary
   };
   /**
    * Checked only when the component's ThemeEnforcement flag asks for a Material theme and the
    * theme attribute resolved in checkThemeAttributes is missing or boolean false.
    */
   public static final int[] materialThemeAttrs = {
           de.midenor.notenkladde.R.attr.colorPrimaryVariant
   };

   /**
    * Character.isWhitespace rejects non-breaking spaces such as U+00A0, while isSpaceChar accepts
    * them but rejects tab and newline, so the two tests together cover both groups.
    */
   public static boolean isWhitespaceChar(char ch) {
      return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
   }

   /** launchCoroutine under the name of Kotlin's default-arguments form (mask bit 1: no context). */
   public static LoadJob launchCoroutine$default(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 function2, int mask) {
      // The mask is forwarded unchanged, so the default is applied in launchCoroutine; a mask of 1
      // discards the given context even when it is non-null.
      return launchCoroutine(coroutineScope, context, function2, mask);
   }

   /**
    * Builds a LoadJob on the merged context, starts it through startCoroutine with mode value 1
    * and the job itself as both receiver and completion, and returns that started job to the
    * caller.
    */
   public static LoadJob launchCoroutine(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.CoroutineContext exportHandler, kotlin.jvm.functions.Function2 function2, int i) {
      // Bit 0 set means the caller left the context out, so the empty context is merged and only
      // the scope's own elements count.
      kotlin.coroutines.CoroutineContext context = (i & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : exportHandler;
      // kotlinx's newCoroutineContext merges the scope's context with context and adds the
      // default dispatcher only when the merged context names none.
      kotlin.coroutines.CoroutineContext newContext = kotlinx.coroutines.CoroutineContextKt.newCoroutineContext(coroutineScope, context);
      LoadJob lazyStandaloneCoroutine = new LoadJob(newContext, true);
      lazyStandaloneCoroutine.startCoroutine(1, lazyStandaloneCoroutine, function2);
      return lazyStandaloneCoroutine;
   }

   /** A new list to fill step by step, then freeze with buildList. */
   public static ItemBuffer createList() {
      return new ItemBuffer();
   }

   /** Freezes the list filled since createList and returns it read-only. */
   public static ItemBuffer buildList(ItemBuffer builder) {
      return builder.build();
   }

   /** A read-only list of the elements, in order. */
   public static List listOf(Object[] elements) {
      return ListUtils.listOf(elements);
   }

   /**
    * Collections.singletonList is fixed-size and immutable; reportResult and splitByProximity use
    * it to pass one value where a list is expected.
    */
   public static List singletonListOf(Object obj) {
      List list = Collections.singletonList(obj);
      return list;
   }

   /**
    * Both theme checks run before the attributes are read, so a misconfigured theme fails with a
    * descriptive message instead of yielding default values; the caller owns the returned
    * TypedArray and must recycle it.
    */
   public static TypedArray obtainValidatedAttributes(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2, int... iArr2) {
      checkThemeAttributes(context, attributeSet, i, i2);
      checkTextAppearance(context, attributeSet, iArr, i, i2, iArr2);
      return context.obtainStyledAttributes(attributeSet, iArr, i, i2);
   }

   /**
    * Same checks as obtainValidatedAttributes, but the TypedArray is handed to a PopupComponents
    * together with the context instead of being returned bare.
    */
   public static PopupComponents obtainWrappedAttributes(Context context, AttributeSet attrs, int[] attrsResId, int defStyleAttr, int defStyleRes, int... textAppearanceResId) {
      checkThemeAttributes(context, attrs, defStyleAttr, defStyleRes);
      checkTextAppearance(context, attrs, attrsResId, defStyleAttr, defStyleRes, textAppearanceResId);
      return new PopupComponents(context, context.obtainStyledAttributes(attrs, attrsResId, defStyleAttr, defStyleRes));
   }

   public static void walkViewParents(InputConnection inputConnection, EditorInfo editorInfo, TextView view) {
      if (inputConnection != null && editorInfo.hintText == null) {
         // Walks up the parent chain without acting on it.
         for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
         }
      }
   }

   /**
    * Navigates once per source to a fixed destination, each time with a fresh bundle holding only
    * the "source" key; an empty list navigates nowhere.
    */
   public static final void sendSourceEvents(BaseFragment fragment, List sources) {
      NavController navController = NavHostFragment.findNavController(fragment);
      MatchList reversed = new MatchList((byte) 1);
      reversed.items = sources;
      // The fence orders the field write before any later store, so the list reference is in place
      // before the wrapper is used; the same pattern follows every hand-built object below.
      VarHandle.storeStoreFence();
      ListIterator iterator = reversed.listIterator(0);
      while (true) {
         // The loop bypasses the reversed wrapper and walks its delegate backwards with
         // hasPrevious and previous, so sources come out last to first; the cast relies on
         // MatchList tag 1 returning a ReversedListIterator.
         ListIterator delegate = ((ReversedListIterator) iterator).delegate;
         if (!delegate.hasPrevious()) {
            return;
         }
         ExportResult[] pairs = new ExportResult[1];
         String source = (String) delegate.previous();
         pairs[0] = new ExportResult("source", source);
         navController.navigate(2131296748, CommonUtils2.toBundle(pairs), null);
      }
   }

   /**
    * A Failure is turned into the error form built by ViewDragCallback.failure from its cause; any
    * other value, including null, is returned as it is.
    */
   public static final Object unwrapFailure(Object result) {
      return result instanceof Failure ? ViewDragCallback.failure(((Failure) result).cause) : result;
   }

   /**
    * The int argument is narrowed to a byte, so values above 127 wrap, for example 200 becomes -56
    * before the runnable sees it.
    */
   public static void postTask(Executor executor, HolderRef holderRef, int arg, PackageManager.NameNotFoundException payload) {
      DispatchRunnable runnable = new DispatchRunnable((byte) 1);
      runnable.target = holderRef;
      runnable.arg = (byte) arg;
      runnable.payload = payload;
      VarHandle.storeStoreFence();
      executor.execute(runnable);
   }

   /**
    * Math.round(double) yields a long, and casting an out-of-range long to int wraps, so the
    * bounds are clamped first: 3.0E9 gives Integer.MAX_VALUE, and -2.5 rounds half up to -2.
    */
   public static int roundDoubleToInt(double value) {
      if (Double.isNaN(value)) {
         ThrowHelper.failArgument("Cannot round NaN value.");
         return 0;
      } else if (value > 2.147483647E9) {
         return Integer.MAX_VALUE;
      } else {
         if (value < -2.147483648E9) {
            return Integer.MIN_VALUE;
         }
         return (int) Math.round(value);
      }
   }

   /**
    * Math.round(float) already saturates at the int limits and maps NaN to 0, so NaN is the only
    * case checked and it is turned into an argument failure.
    */
   public static int roundFloatToInt(float value) {
      if (Float.isNaN(value)) {
         ThrowHelper.failArgument("Cannot round NaN value.");
         return 0;
      }
      return Math.round(value);
   }

   /**
    * Math.round(double) saturates at the long limits on its own; only NaN, which it would silently
    * map to 0, is rejected.
    */
   public static long roundDoubleToLong(double value) {
      if (Double.isNaN(value)) {
         ThrowHelper.failArgument("Cannot round NaN value.");
         return 0;
      }
      return Math.round(value);
   }

   /**
    * Returns the exclusive end index of a link destination starting at i, or -1 when none is
    * valid. In "foo(bar)) x" from 0, the parenthesis at 3 raises the level to 1, the one at 7
    * lowers it to 0, and the unmatched one at 8 ends the destination, returning 8.
    */
   public static int findDestinationEnd(int i, CharSequence charSequence) {
      if (i >= charSequence.length()) {
         return -1;
      }
      // Angle-bracket form: the scan stops at the first unescaped '>', while a newline, a second
      // '<' or running off the end makes the destination invalid.
      if (charSequence.charAt(i) == '<') {
         int idx = i;
         while (true) {
            idx++;
            if (idx >= charSequence.length()) {
               return -1;
            }
            char curr = charSequence.charAt(idx);
            if (curr == '\n' || curr == '<') {
               return -1;
            }
            if (curr == '>') {
               break;
            }
            if (curr != '\\') {
               continue;
            }
            // An escapable character after a backslash is skipped, so "\>" does not close the
            // destination; a backslash before anything else is kept as an ordinary character.
            int next = idx + 1;
            if (MathsKt.isEscapedChar(next, charSequence)) {
               idx = next;
            }
         }
         // The result points one past '>', so for "<a b>" starting at 0 the '>' at 4 gives 5 and
         // the brackets belong to the span.
         idx++;
         return idx;
      }
      int level = 0;
      int idx = i;
      while (idx < charSequence.length()) {
         char curr = charSequence.charAt(idx);
         // A space or NUL ends a bare destination; if it is the very first character the
         // destination is empty and -1 is returned.
         if (curr == '\0' || curr == ' ') {
            return idx == i ? -1 : idx;
         }
         if (curr == '\\') {
            int next = idx + 1;
            if (MathsKt.isEscapedChar(next, charSequence)) {
               idx = next;
            }
         } else if (curr == '(') {
            // Nested parentheses count depth, but only up to 32 levels
            if (++level > 32) {
               return -1;
            }
         } else if (curr == ')') {
            // A ')' with no open parenthesis ends the destination at its own index without
            // consuming it, leaving it to close the surrounding link.
            if (level == 0) {
               return idx;
            }
            level--;
         } else if (Character.isISOControl(curr)) {
            return idx == i ? -1 : idx;
         }
         idx++;
      }
      // Running off the end is accepted for bare destinations and returns the length, unlike the
      // bracketed form which gives -1.
      return charSequence.length();
   }

   /**
    * Returns the index of the first unescaped ']' from startIndex, -1 if an unescaped '[' comes
    * first, and the length if neither appears. In "ab\]c]" the backslash at 2 hides the ']' at 3,
    * so 5 is returned.
    */
   public static int findLabelEnd(int startIndex, CharSequence charSequence) {
      int i = startIndex;
      while (i < charSequence.length()) {
         char curr = charSequence.charAt(i);
         if (curr == '\\') {
            int next = i + 1;
            if (MathsKt.isEscapedChar(next, charSequence)) {
               i = next;
            }
         } else {
            if (curr == ']') {
               return i;
            }
            if (curr == '[') {
               return -1;
            }
         }
         i++;
      }
      return charSequence.length();
   }

   /**
    * Returns the index of the first unescaped ch, or the length if none is found. When searching
    * for ')', an unescaped '(' aborts with -1. For '"' in a\"b" the escaped quote at 2 is skipped
    * and 4 is returned.
    */
   public static int indexOfUnescaped(CharSequence charSequence, int startIndex, char ch) {
      for (int i = startIndex; i < charSequence.length(); i++) {
         char c = charSequence.charAt(i);
         if (c == '\\' && MathsKt.isEscapedChar(i + 1, charSequence)) {
            i++;
            continue;
         }
         if (c == ch) {
            return i;
         }
         if (ch == ')' && c == '(') {
            return -1;
         }
      }
      return charSequence.length();
   }

   /**
    * Distance from p to segment ab: the projection parameter t is clamped to 0..1 so points past
    * either end measure to that endpoint. px holds p.y and pq holds p.x, while py and pe are the
    * segment's x and y deltas. For a=(0,0), b=(10,0), p=(15,3), t is 1.5 clamped to 1, giving
    * hypot(5,3) of about 5.83.
    */
   public static final double distanceToSegment(InkPoint a, InkPoint b, InkPoint p) {
      double px = p.y;
      double py = b.x - a.x;
      double pe = b.y - a.y;
      double dSumSq = py * py + pe * pe;
      double pq = p.x;
      // A zero-length segment would divide by zero in the projection, so the distance to a is used
      // directly.
      if (dSumSq == 0.0) {
         return Math.hypot(a.x - pq, a.y - px);
      } else {
         double t = ExportFactory.coerceInDouble(((pq - a.x) * py + (px - a.y) * pe) / dSumSq, 0.0, 1.0);
         return Math.hypot(pq - (a.x + t * py), px - (a.y + t * pe));
      }
   }

   /**
    * The binding's root view must be a DrawerLayout or the cast throws; the configuration built
    * from the graph treats its start destination as the top level and uses the drawer as the
    * openable layout.
    */
   public static final void registerDrawerListener(MainActivity mainActivity, NavController navController, ItemThumbnailBinding itemThumbnailBinding) {
      DrawerLayout owner = (DrawerLayout) itemThumbnailBinding.view;
      // The action bar follows the destination (title, up or drawer indicator) through NavigationUI.
      androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(mainActivity, navController,
            new androidx.navigation.ui.AppBarConfiguration.Builder(navController.getGraph()).setOpenableLayout(owner).build());
   }

   /**
    * Chooses a reaction by the runtime type of resultValue: a UriItem navigates, a ParsedItem
    * opens the selection dialog, an ImportFolder may show a summary dialog before its
    * continuation, and anything else gets at most a snackbar. The stateConsumer is wrapped so it
    * can be passed on as the continuation.
    */
   public static final void reportResult(BaseFragment fragment, ResultValue resultValue, View view, FrameStatsProcessor stateConsumer, Mapper action) {
      StringBuilderHelper dispatchable = new StringBuilderHelper((byte) 7);
      dispatchable.processor = stateConsumer;
      VarHandle.storeStoreFence();
      // A single URI is forwarded as a one-element list, reusing the per-source navigation.
      if (resultValue instanceof UriItem) {
         sendSourceEvents(fragment, singletonListOf(((UriItem) resultValue).uri));
         return;
      }
      if (resultValue instanceof ParsedItem) {
         // The entry gets no name, so showSelectionDialog derives the displayed filename from the
         // item's URI or a fallback string.
         ImportEntry importEntry = new ImportEntry();
         importEntry.name = null;
         importEntry.item = resultValue;
         VarHandle.storeStoreFence();
         showSelectionDialog(fragment, singletonListOf(importEntry), action, dispatchable);
         return;
      }
      if (resultValue instanceof ImportFolder) {
         RunnableTask dispatchRunnable = new RunnableTask((byte) 2);
         dispatchRunnable.target = fragment;
         dispatchRunnable.value = resultValue;
         VarHandle.storeStoreFence();

         // onPositive bundles everything the folder continuation needs; it runs either from the
         // summary dialog's OK listener or directly further down.
         ResultCallbacks onPositive = new ResultCallbacks();
         onPositive.fragment = fragment;
         onPositive.item = resultValue;
         onPositive.mapper = action;
         onPositive.holder = dispatchable;
         onPositive.task = dispatchRunnable;
         VarHandle.storeStoreFence();

         ImportFolder importFolder = (ImportFolder) resultValue;

         ArrayList entries = importFolder.getEntries();
         if (!entries.isEmpty()) {
            int size = entries.size();
            int index = 0;
            // Searches for the first entry whose item is an ErrorItem or a MessageItem carrying a
            // non-null detail; only such an entry triggers the summary dialog.
            while (index < size) {
               Object next = entries.get(index);
               index++;
               ResultValue importItem = ((ImportEntry) next).item;
               if (!(importItem instanceof ErrorItem)) {
                  MessageItem textItem = importItem instanceof MessageItem ? (MessageItem) importItem : null;
                  if ((textItem != null ? textItem.detail : null) == null) {
                     continue;
                  }
               }
               // The dialog message covers every folder entry, not only the one that matched, each
               // formatted by entryFormatter and separated by a blank line.
               TextFormatter formatter = TextFormatter.getInstance();
               ArrayList allEntries = importFolder.getEntries();
               CallbackDispatcher entryFormatter = new CallbackDispatcher((byte) 13);
               entryFormatter.target = formatter;
               entryFormatter.extra = fragment;
               VarHandle.storeStoreFence();
               String joinToString$default = CollectionUtils.joinToString(allEntries, "\n\n", null, null, entryFormatter, 30);
               DialogBuilder dialogBuilder = new DialogBuilder(fragment.requireContext());
               DialogParams materialAlertDialogBuilder = (DialogParams) dialogBuilder.params;
               NoticeMessage action2 = Equality.fromEntry(importFolder);
               String title;
               // The title comes from the folder's notice when it has one, otherwise from a fixed
               // string resource.
               if (action2 != null) {
                  title = resolveMessageText(fragment, action2);
               } else {
                  title = fragment.getString(2131951943);
               }
               materialAlertDialogBuilder.title = title;
               materialAlertDialogBuilder.message = joinToString$default;
               // The OK button gets no listener of its own; the continuation is attached through
               // params.okListener, and the return skips the direct onPositive call below.
               dialogBuilder.setPositiveButton(android.R.string.ok, null);
               ResultClickListener resultClickListener = new ResultClickListener((byte) 1);
               resultClickListener.fragment = fragment;
               resultClickListener.callback = onPositive;
               VarHandle.storeStoreFence();
               materialAlertDialogBuilder.okListener = resultClickListener;
               dialogBuilder.show();
               return;
            }
         }
         // With nothing to show in a dialog, the notice goes to a snackbar on the activity's
         // content view, but only when no stateConsumer was given; the continuation then runs
         // immediately.
         if (stateConsumer == null) {
            NoticeMessage action2 = Equality.fromEntry(resultValue);
            if (action2 != null) {
               com.google.android.material.snackbar.Snackbar.make(fragment.requireActivity().findViewById(android.R.id.content), resolveMessageText(fragment, action2), 0).show();
            }
         }
         onPositive.invoke();
         return;
      }
      // Types not matched above only produce a snackbar anchored at the given view, and only when
      // a notice can be derived.
      NoticeMessage action2 = Equality.fromEntry(resultValue);
      if (action2 != null) {
         com.google.android.material.snackbar.Snackbar.make(view, resolveMessageText(fragment, action2), 0).show();
      }
   }

   /**
    * Builds the user-facing text of a notice, passing its args as format arguments. With a
    * quantity the plural form is chosen by quantity.intValue(), so a quantity of 2.7 selects the
    * form for 2; the quantity itself is not added to the arguments.
    */
   public static final String resolveMessageText(BaseFragment fragment, NoticeMessage importAction) {
      Collection args = importAction.args;
      int resId = importAction.text;
      Number plural = importAction.quantity;
      if (plural != null) {
         int plurals = plural.intValue();
         String string = fragment.getResources().getQuantityString(resId, plurals, args.toArray(new Object[0]));
         if (string != null) return string;
      }
      return fragment.getString(resId, args.toArray(new Object[0]));
   }

   /**
    * Acts only when completion is a StackFrame and the context holds the DispatcherKey marker. It
    * walks caller frames until it meets a SuspendState or the chain ends; the first
    * ThreadLocalCoroutine caller receives context and oldValue through setThreadContext. Otherwise
    * the result is null.
    */
   public static final ThreadLocalCoroutine resumeInContext(Continuation completion, PersistentTree context, Object oldValue) {
      boolean isFrame = completion instanceof StackFrame;
      ThreadLocalCoroutine coroutine = null;
      if (isFrame && context.get(DispatcherKey.INSTANCE) != null) {
         StackFrame frame = (StackFrame) completion;
         // completion itself is only tested for SuspendState; the ThreadLocalCoroutine test
         // applies to callers, so a completion that is itself one is not returned.
         while (!(frame instanceof SuspendState)) {
            frame = frame.getCaller();
            if (frame == null) {
               break;
            }
            if (frame instanceof ThreadLocalCoroutine) {
               coroutine = (ThreadLocalCoroutine) frame;
               break;
            }
         }
         if (coroutine != null) {
            coroutine.setThreadContext(context, oldValue);
         }
         return coroutine;
      }
      return coroutine;
   }

   /**
    * True when either axis uses mode 1 or 2, or mode 4 with its paired size other than 2. For
    * example, mode 4 with adjoinedSize 3 gives true, while mode 4 with adjoinedSize 2 and
    * parentSize 0 gives false.
    */
   public static boolean isUnusualLayoutMode(int adjoinedSize, int decorSize, int mode, int parentSize) {
      boolean widthOverride = mode == 1 || mode == 2 || (mode == 4 && adjoinedSize != 2);
      boolean heightOverride = parentSize == 1 || parentSize == 2 || (parentSize == 4 && decorSize != 2);
      return widthOverride || heightOverride;
   }

   /**
    * Runs block in a context merged from the caller's and the given one, choosing among three
    * paths. An unchanged context runs in a ScopeCoroutine, a different dispatcher starts a
    * SuspendState that may suspend, and a changed context on the same dispatcher runs in place in
    * a ThreadLocalCoroutine with its thread context installed.
    */
   public static final Object runSuspendingBlock(PersistentTree context, Function2 block, Continuation completion) {
      try {
         PersistentTree oldContext = completion.getContext();
         PersistentTree mergeContexts;
         // When folding the given context with FLAG_COMBINER yields false, a plain plus suffices;
         // otherwise mergeContexts combines the two element by element.
         if (!(Boolean) context.fold(Boolean.FALSE, FlagCombiner.FLAG_COMBINER)) {
            mergeContexts = oldContext.plus(context);
         } else {
            mergeContexts = mergeContexts(oldContext, context, false);
         }
         CancellableJob job = (CancellableJob) mergeContexts.get(InkEnum.JOB_KEY);
         // A job in the merged context that is no longer active stops the call before block
         // starts, throwing the job's own cancellation exception.
         if (job != null && !job.isActive()) {
            throw job.getCancellationException();
         }
         Object result;
         // Identity comparison: plus and mergeContexts return the caller's context object when
         // nothing changes, which lets this path skip any dispatching.
         if (mergeContexts == oldContext) {
            ScopeCoroutine scope = new ScopeCoroutine(completion, mergeContexts);
            result = AppUtils.executeSafely(scope, scope, block);
         } else {
            InkEnum dispatcherKey = InkEnum.DISPATCHER_KEY;
            if (!Equality.areEqual(mergeContexts.get(dispatcherKey), oldContext.get(dispatcherKey))) {
               SuspendState coroutine = new SuspendState(completion, mergeContexts);
               StringExtensions.startCoroutine(block, coroutine, coroutine);
               Unsafe unsafe;
               long offset;
               // State 0 means undecided. If the state already reads 2, the block finished and its
               // result is returned or its failure rethrown. The CAS from 0 to 1 marks the call as
               // suspended, and a lost race re-reads the state rather than suspending twice.
               do {
                  unsafe = UnsafeHolder.UNSAFE;
                  offset = SuspendState.STATE_OFFSET;
                  int state = unsafe.getIntVolatile(coroutine, offset);
                  if (state != 0) {
                     if (state == 2) {
                        result = NavUtils.unwrapResult(coroutine.takeResult());
                        if (result instanceof Failure) {
                           throw ((Failure) result).cause;
                        }
                        return result;
                     }
                     ThrowHelper.failState("Already suspended");
                     return null;
                  }
               } while (!unsafe.compareAndSwapInt(coroutine, offset, 0, 1));
               // Returning the suspension marker tells the caller the value will arrive later
               // through completion.
               result = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
               DispatcherKey marker;
               // The DispatcherKey marker is added when missing, so resumeInContext can later
               // recognise this coroutine's context.
               ThreadLocalCoroutine coroutine = new ThreadLocalCoroutine(completion,
                       mergeContexts.get(marker = DispatcherKey.INSTANCE) == null ? mergeContexts.plus(marker) : mergeContexts);
               coroutine.threadLocal = new ThreadLocal<>();
               if (!(completion.getContext().get(dispatcherKey) instanceof IoDispatcher)) {
                  Object copyOfThreadContext = Equality.getOrCreateState(mergeContexts, null);
                  Equality.restoreThreadContext(mergeContexts, copyOfThreadContext);
                  coroutine.setThreadContext(mergeContexts, copyOfThreadContext);
               }
               VarHandle.storeStoreFence();
               PersistentTree coroutineContext = coroutine.context;
               // The merged context's thread-local state is installed only for the block's run and
               // restored in the finally step, even when block throws.
               Object oldValue = Equality.getOrCreateState(coroutineContext, null);
               try {
                  result = AppUtils.executeSafely(coroutine, coroutine, block);
               } finally {
                  Equality.restoreThreadContext(coroutineContext, oldValue);
               }
            }
         }
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Compares the package's lastUpdateTime with the value stored in a metadata file to decide
    * whether to skip. Outcomes are reported to profileCallback by integer code, and every path
    * ends by writing the profile verification.
    */
   public static void installProfile(Context context, Executor executor, ProfileCallback profileCallback, boolean saveProfileMetadata) {
      Context context2 = context.getApplicationContext();
      String encodedPackage = context2.getPackageName();
      ApplicationInfo databasePath = context2.getApplicationInfo();
      context2.getAssets();
      new File(databasePath.sourceDir).getName();
      PackageManager pm = context.getPackageManager();
      PackageInfo packageInfo;
      try {
         // A missing package is reported with code 7 and the exception, and no profile work
         // follows.
         packageInfo = pm.getPackageInfo(encodedPackage, 0);
      } catch (PackageManager.NameNotFoundException e2) {
         profileCallback.onResult(7, e2);
         ProfileVerifier.writeProfileVerification(context);
         return;
      }
      File filesDir = context.getFilesDir();
      // Passing true for saveProfileMetadata bypasses the up-to-date check and goes straight to
      // installation.
      if (!saveProfileMetadata) {
         File metadata = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
         boolean oldProfileExists = false;
         if (metadata.exists()) {
            try {
               long orig;
               // The file must hold at least one 8-byte long; a shorter file raises an IOException
               // and is treated as no earlier profile. try-with-resources closes the stream on
               // both paths.
               try (DataInputStream inputStream = new DataInputStream(new FileInputStream(metadata))) {
                  orig = inputStream.readLong();
               }
               // On a match, code 2 is reported before the method returns early.
               oldProfileExists = orig == packageInfo.lastUpdateTime;
               if (oldProfileExists) {
                  profileCallback.onResult(2, null);
               }
            } catch (IOException error) {
               oldProfileExists = false;
            }
         }

         if (oldProfileExists) {
            Log.d("ProfileInstaller", "Skipping profile installation for " + context.getPackageName());
            ProfileVerifier.writeProfileVerification(context);
            return;
         }
      }
      Log.d("ProfileInstaller", "Installing profile for " + context.getPackageName());
      new File(new File("/data/misc/profiles/cur/0", encodedPackage), "primary.prof");

      // The result is delivered on executor rather than on the caller's thread, carrying arg 3 and
      // the SDK level as payload through the holder that wraps the callback.
      TaggedHolder holder = new TaggedHolder((byte) 25);
      holder.payload = profileCallback;
      VarHandle.storeStoreFence();

      Integer sdkVersion = Build.VERSION.SDK_INT;
      DispatchRunnable resultRunnable = new DispatchRunnable((byte) 0);
      resultRunnable.target = holder;
      resultRunnable.arg = 3;
      resultRunnable.payload = sdkVersion;
      VarHandle.storeStoreFence();

      executor.execute(resultRunnable);

      // This write happens right after posting, so it may run before the executor delivers the
      // callback.
      ProfileVerifier.writeProfileVerification(context);
   }

   /**
    * Seeds a builder from JsonParser.DEFAULT's settings, lets configure change it, validates the
    * indent, then builds a JsonEncoder from the resulting settings and wrapper.
    */
   public static JsonEncoder buildPrettyPrinter(Mapper configure) {
      JsonParser jsonParser = JsonParser.DEFAULT;
      ConfigBuilder optionsBuilder = new ConfigBuilder();
      Settings settings = jsonParser.config;
      optionsBuilder.sortKeys = settings.sortKeys;
      optionsBuilder.prettyPrint = settings.prettyPrint;
      String str = (String) settings.indent;
      optionsBuilder.indent = str;
      optionsBuilder.lineSeparator = (String) settings.lineSeparator;
      optionsBuilder.typeMode = (Detail) settings.typeMode;
      optionsBuilder.allowSpecial = settings.allowSpecial;
      optionsBuilder.defaultWrapper = jsonParser.defaultWrapper;
      configure.map(optionsBuilder);

      // Without pretty printing only the four-space default indent is accepted. With it, a custom
      // indent may contain only spaces, tabs, carriage returns and newlines, and anything else is
      // logged and yields null.
      if (!optionsBuilder.prettyPrint) {
         if (!str.equals("    ")) {
            ThrowHelper.failArgument("Indent should not be specified when default printing mode is used");
            return null;
         }
      } else if (!str.equals("    ")) {
         for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
               ErrorLogUtilsKt.logError("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ".concat(str));
               return null;
            }
         }
      }

      Settings settings2 = new Settings(
              optionsBuilder.prettyPrint, optionsBuilder.sortKeys, optionsBuilder.indent,
              optionsBuilder.lineSeparator, optionsBuilder.allowSpecial, optionsBuilder.typeMode);

      Wrapper wrapper;
      // A null defaultWrapper after configure throws NullPointerException here.
      JsonEncoder printer = new JsonEncoder(settings2, Objects.requireNonNull(wrapper = optionsBuilder.defaultWrapper));
      if (wrapper != NavUtils.DEFAULT_WRAPPER) {
         Detail detail = Detail.POLYMORPHIC;
      }

      return printer;
   }

   /**
    * With no entries the continuation runs at once and no dialog is shown. Every entry's item must
    * be a ParsedItem or the cast fails. One entry gets a plain message; several get a multi-choice
    * list with every row checked at first.
    */
   public static final void showSelectionDialog(BaseFragment entriesArg, List requestEntries, Mapper mapper, Dispatchable onChoice) {
      if (requestEntries.isEmpty()) {
         onChoice.invoke();
         return;
      }

      TextFormatter formatter = TextFormatter.getInstance();

      ArrayList entries = new ArrayList(ListUtils.sizeOrDefault(requestEntries, 10));
      Iterator iterator = requestEntries.iterator();
      while (iterator.hasNext()) {
         entries.add(((ParsedItem) ((ImportEntry) iterator.next()).item));
      }

      int count = requestEntries.size();

      // Compose the initial selection-state: all checked by default
      boolean[] selections = new boolean[count];
      for (int x = 0; x < count; x++) {
         selections[x] = true;
      }
      DialogBuilder builder = new DialogBuilder(entriesArg.requireContext());
      DialogParams params = (DialogParams) builder.params;

      // The single-entry branch applies only when exactly one parsed item exists and it is
      // non-null.
      ParsedItem singleEntry = entries.size() == 1 ? (ParsedItem) CollectionUtils.firstOrNull(entries) : null;
      if (singleEntry != null) {
         int listSize = requestEntries.size();
         if (listSize == 0) {
            throw new NoSuchElementException("List is empty.");
         }
         if (listSize != 1) {
            ThrowHelper.failArgument("List has more than one element.");
            return;
         }
         String filename = ((ImportEntry) requestEntries.get(0)).name;
         // The shown filename falls back from the entry's name to the last segment of the item's
         // URI, for example "song.pdf" from ".../docs/song.pdf", and then to a fixed string.
         if (filename == null) {
            Uri uri = Uri.parse(singleEntry.uri);
            filename = uri.getLastPathSegment();
            if (filename == null) {
               filename = entriesArg.getString(2131951944);
            }
         }
         builder.setTitle(2131951938);
         String entryTitle = formatter.format(filename);
         String trackName = formatter.format(singleEntry.name);
         params.message = entriesArg.getString(2131951935, entryTitle, trackName);
      } else {
         Iterator namesIt = requestEntries.iterator();
         Iterator entriesIt = entries.iterator();
         // Names and parsed items are walked in step; both lists have the same length here, so
         // each row pairs an entry's name with its parsed item.
         ArrayList pairLabels = new ArrayList(Math.min(ListUtils.sizeOrDefault(requestEntries, 10), ListUtils.sizeOrDefault(entries, 10)));

         while (namesIt.hasNext() && entriesIt.hasNext()) {
            Object requestEntry = namesIt.next();
            ParsedItem entry = (ParsedItem) entriesIt.next();
            String requestName = ((ImportEntry) requestEntry).name;
            if (requestName == null) {
               requestName = entriesArg.getString(2131951944);
            }
            String fmRequest = formatter.format(requestName);
            String fmEntry = formatter.format(entry.name);
            pairLabels.add(entriesArg.getString(2131951934, fmRequest, fmEntry));
         }

         builder.setTitle(2131951936);
         // The same selections array goes to the adapter, params.checkedItems and the positive
         // listener, so a toggle recorded through one is seen by the others.
         CharSequence[] labelsArray = (CharSequence[]) pairLabels.toArray(new String[0]);
         SelectionAdapter adapter = new SelectionAdapter();
         adapter.selected = selections;
         VarHandle.storeStoreFence();

         params.items = labelsArray;
         params.adapter = adapter;
         params.checkedItems = selections;
         params.multiChoice = true;
      }

      // The positive listener receives the parsed items, mapper and selection flags; how they are
      // applied is left to it.
      DialogClickHandler listener = new DialogClickHandler((byte) 0);
      listener.payload = entries;
      listener.owner = mapper;
      listener.selection = selections;
      VarHandle.storeStoreFence();

      builder.setPositiveButton(2131951933, listener);
      builder.setNegativeButton(2131951937, null);

      // onChoice is attached through params.okListener rather than the positive button, so it is
      // wired in both the single and the multi-entry layouts.
      ResultClickListener callback = new ResultClickListener((byte) 0);
      callback.fragment = entriesArg;
      callback.callback = onChoice;
      VarHandle.storeStoreFence();
      params.okListener = callback;

      builder.show();
   }

   /**
    * Makes a list started by createBuffer read-only and returns it; an empty one is replaced by
    * the shared empty list.
    */
   public static List markAndReturn(List chunkedBuffer) {
      return kotlin.collections.CollectionsKt.build(chunkedBuffer);
   }

   /**
    * An empty range such as (2, 2, 2) passes; indexes outside 0..size throw
    * IndexOutOfBoundsException, and a reversed range such as (3, 2, 5) fails as an argument error.
    */
   public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("startIndex: " + fromIndex + ", endIndex: " + toIndex + ", size: " + size);
      }
      if (fromIndex > toIndex) {
         ThrowHelper.failArgument(Hashing.buildMessage("startIndex: ", fromIndex, " > endIndex: ", toIndex));
      }
   }

   /**
    * Reads ThemeEnforcement index 1 and recycles the array before checking further. The Material
    * check runs only when that flag is set and the theme attribute is unresolved or resolves to
    * boolean false; type 18 is TypedValue.TYPE_INT_BOOLEAN. The AppCompat check runs every time.
    */
   public static void checkThemeAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.google.android.material.R.styleable.ThemeEnforcement, i, i2);
      boolean z = obtainStyledAttributes.getBoolean(1, false);
      obtainStyledAttributes.recycle();
      if (z) {
         TypedValue typedValue = new TypedValue();
         if (!context.getTheme().resolveAttribute(2130903633, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
            requireThemeAttributes(context, materialThemeAttrs, "Theme.MaterialComponents");
         }
      }
      requireThemeAttributes(context, appCompatThemeAttrs, "Theme.AppCompat");
   }

   /**
    * Accepts radixes 2 through 36 inclusive; 1 and 37 both throw IllegalArgumentException with the
    * valid range in the message.
    */
   public static void checkRadix(int radix) {
      if (2 > radix || radix >= 37) {
         throw new IllegalArgumentException(Hashing.radixMessage(radix, "radix ", " was not in valid range ").append(new IntRange2(2, 36, 1)).toString());
      }
   }

   /**
    * Same rules as checkRangeBounds but with fromIndex and toIndex in the messages; (0, 5, 5)
    * passes and (0, 6, 5) throws IndexOutOfBoundsException.
    */
   public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      }
      if (fromIndex > toIndex) {
         ThrowHelper.failArgument(Hashing.buildMessage("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
      }
   }

   /**
    * Runs only when ThemeEnforcement index 2 is set. With textAppearanceResId given, each value is
    * an index into attrsResId, and every one must resolve to a resource id. With none given,
    * ThemeEnforcement index 0 must. For indexes {0, 3} with index 3 unset the check fails.
    */
   public static void checkTextAppearance(Context context, AttributeSet attrs, int[] attrsResId, int defStyleAttr, int defStyleRes, int... textAppearanceResId) {
      TypedArray enforcementAttributes = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
      if (!enforcementAttributes.getBoolean(2, false)) {
         enforcementAttributes.recycle();
         return;
      }
      boolean hasTextAppearance = false;
      checks:
      {
         if (textAppearanceResId.length != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, attrsResId, defStyleAttr, defStyleRes);
            for (int resId : textAppearanceResId) {
               if (a.getResourceId(resId, -1) == -1) {
                  a.recycle();
                  // The labelled break leaves the block with hasTextAppearance still false after
                  // recycling the component's array.
                  break checks;
               }
            }
            a.recycle();
            hasTextAppearance = true;
         } else if (enforcementAttributes.getResourceId(0, -1) != -1) {
            hasTextAppearance = true;
         }
      }

      // The enforcement array is recycled on every path before a failure can be raised.
      enforcementAttributes.recycle();
      if (!hasTextAppearance) {
         ThrowHelper.failArgument("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
      }
   }

   /**
    * Every listed attribute must have a value in the context's theme; at the first missing one the
    * array is recycled and the call fails. parentThemeName is used only in the message.
    */
   public static void requireThemeAttributes(Context context, int[] attributeSet, String parentThemeName) {
      TypedArray a = context.obtainStyledAttributes(attributeSet);
      for (int i = 0; i < attributeSet.length; i++) {
         if (!a.hasValue(i)) {
            a.recycle();
            ThrowHelper.failArgument(Hashing.buildStyleMessage("The style on this component requires your app theme to be ",
                    parentThemeName,
                    " (or a descendant)."));
            return;
         }
      }

      a.recycle();
   }

   /**
    * TimeUnit.convert truncates, so converting 1 of a finer unit into a coarser one gives 0. Then
    * the inverse factor is used: SECONDS to MILLISECONDS multiplies 2.5 by 1000 to 2500, and
    * MILLISECONDS to SECONDS divides 2500 by 1000 to 2.5.
    */
   public static final double convertTimeUnits(double value, DurationUnit from, DurationUnit to) {
      long convert = to.timeUnit.convert(1L, from.timeUnit);
      if (convert > 0) {
         return value * (double) convert;
      } else {
         long convert2 = from.timeUnit.convert(1L, to.timeUnit);
         return value / (double) convert2;
      }
   }

   /**
    * A growable list with initial capacity 10, to be filled and then frozen with markAndReturn.
    */
   public static List createBuffer() {
      return kotlin.collections.CollectionsKt.createListBuilder(10);
   }

   /**
    * Strategy 1 forces double-buffered redraw with clearing, and strategy 2 forces single-buffered
    * preservation. Any other value probes once per process whether the render buffer keeps its
    * previous contents and picks the renderer from the stored answer.
    */
   public static FrameBufferSource createBufferRenderer(int preservationStrategy) {
      try {
         if (preservationStrategy == 1) {
            Log.v("BufferRendererV29", "Explicit usage of double buffered redraw strategy with force clear");
            return new RedrawRenderer(true);
         }
         if (preservationStrategy == 2) {
            Log.v("BufferRendererV29", "Explicit usage of single buffered preservation strategy");
            return new InkEnum((byte) 24);
         }
         // getAndSet(true) lets only the first call run the probe; later calls go straight to
         // reading RendererSupport.persisted.
         if (!RendererSupport.checked.getAndSet(true)) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Paint paint = new Paint();
            RenderNode testNode = new RenderNode("testNode");
            // A 2x2 node and buffer are the smallest surface with a left and a right column to
            // test.
            testNode.setPosition(0, 0, 2, 2);
            RenderBufferBuilder bufferBuilder = new RenderBufferBuilder(2, 2);
            bufferBuilder.format = 1;
            bufferBuilder.usage = 2;
            RenderBuffer buffer = bufferBuilder.build();
            buffer.impl.setNode(testNode);

            AtomicBoolean outValue = RendererSupport.persisted;

            // Frame one clears the surface and paints the left column green, then the thread
            // blocks on the latch until the render callback counts it down.
            RecordingCanvas canvas = testNode.beginRecording();
            canvas.drawColor(Color.BLACK, BlendMode.CLEAR);
            paint.setColor(Color.GREEN);
            canvas.drawRect(0f, 0f, 1f, 2f, paint);
            testNode.endRecording();
            CountDownLatch sync1 = new CountDownLatch(1);
            RenderRequest render1 = buffer.createRequest();
            render1.drawLatched = true;
            RenderCallback callback = new RenderCallback((byte) 2);
            callback.latch = sync1;
            VarHandle.storeStoreFence();
            render1.submit(executor, callback);
            sync1.await();

            // Frame two paints only the right column blue, then red behind whatever is still
            // transparent. If the buffer kept frame one, pixel (0,0) stays green; if it was
            // cleared, that pixel turns red.
            canvas = testNode.beginRecording();
            paint.setColor(Color.BLUE);
            canvas.drawRect(1f, 0f, 2f, 2f, paint);
            canvas.drawColor(Color.RED, BlendMode.DST_OVER);
            testNode.endRecording();
            Box bitmapRef = new Box();
            CountDownLatch sync2 = new CountDownLatch(1);
            RenderRequest render2 = buffer.createRequest();
            render2.drawLatched = true;
            BitmapLoadCallback callback2 = new BitmapLoadCallback();
            callback2.target = bitmapRef;
            callback2.latch = sync2;
            VarHandle.storeStoreFence();
            render2.submit(executor, callback2);
            sync2.await();

            boolean match = false;
            Bitmap lastImage = (Bitmap) bitmapRef.value;
            if (lastImage != null) {
               // The copy yields a software ARGB_8888 bitmap whose pixels can be read with
               // getPixel.
               Bitmap bitmap = lastImage.copy(Bitmap.Config.ARGB_8888, false);
               // Support counts only when the left pixel kept green and the right one shows blue;
               // a missing bitmap counts as no support.
               match = bitmap.getPixel(0, 0) == Color.GREEN && bitmap.getPixel(1, 1) == Color.BLUE;
            }
            outValue.set(match);

            // Probe resources are released after the answer is stored, so the worker thread,
            // buffer and display list do not outlive the check.
            executor.shutdownNow();
            buffer.close();
            testNode.discardDisplayList();
         }
         if (RendererSupport.persisted.get()) {
            Log.v("BufferRendererV29", "Device supports persisted canvas optimizations");
            return new InkEnum((byte) 24);
         }
         Log.w("BufferRendererV29", "Warning, device DOES NOT support persisted canvas optimizations.");
         return new RedrawRenderer(false);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Strips any directory part and then the last extension, so "dir/song.v2.pdf" gives "song.v2".
    * When the part before the last dot is empty, as for a name whose only dot comes first, the
    * whole last segment is kept.
    */
   public static final String extractSimpleName(String fileName) {
      String afterSlash = TextUtilsKt.substringAfterLast(fileName, '/');
      String name = TextUtilsKt.substringBeforeLast(afterSlash, '.');
      if (name.length() == 0) {
         return afterSlash;
      }
      return name;
   }

   /**
    * With ignoreCase, the characters are compared after upper-casing and, failing that, after
    * lower-casing the upper-case forms, which also matches letters whose upper-case forms differ
    * but whose lower-case forms agree.
    */
   public static final boolean equalsIgnoreCaseChar(char ch, char other, boolean ignoreCase) {
      if (ch == other) {
         return true;
      } else if (!ignoreCase) {
         return false;
      } else {
         char upperThis = Character.toUpperCase(ch);
         char upperOther = Character.toUpperCase(other);
         return upperThis == upperOther || Character.toLowerCase(upperThis) == Character.toLowerCase(upperOther);
      }
   }

   /**
    * Cuts strokes where their points come within radiusPx of the polyline. toScreen gives each
    * stroke a point projection, or null to keep the stroke whole. A touched stroke is replaced by
    * the runs of its points that stay away from the polyline, and runs of a single point are
    * dropped.
    */
   public static final List splitByProximity(List tracks, List polyline, double radiusPx, Mapper toScreen) {
      if (!polyline.isEmpty()) {
         ArrayList result = new ArrayList();
         Iterator iterator = tracks.iterator();
         boolean didSplit = false;
         // For points P1 to P5 with only P3 near, a stroke becomes [P1, P2] and [P4, P5]; if P2 is
         // near as well, [P1] is dropped and only [P4, P5] survives.
         while (iterator.hasNext()) {
            InkStroke track = (InkStroke) iterator.next();
            Mapper projection = (Mapper) toScreen.map(track);
            List chunks;
            if (projection == null) {
               chunks = singletonListOf(track);
            } else {
               List trackPoints = track.points;
               boolean touches = false;
               if (trackPoints == null || !trackPoints.isEmpty()) {
                  Iterator pointIterator = trackPoints.iterator();
                  while (pointIterator.hasNext()) {
                     if (isNearPolyline(projection, polyline, radiusPx, (InkPoint) pointIterator.next())) {
                        touches = true;
                        break;
                     }
                  }
               }
               if (touches) {
                  List points = track.points;
                  ArrayList segments = new ArrayList();
                  Collection current = new ArrayList();

                  for (Object element : points) {
                     InkPoint point = (InkPoint) element;
                     // A near point is dropped and closes the current run; only far points are
                     // collected.
                     if (!isNearPolyline(projection, polyline, radiusPx, point)) {
                        current.add(element);
                        continue;
                     }
                     if (!current.isEmpty()) {
                        segments.add(current);
                        current = new ArrayList();
                     }
                  }

                  if (!current.isEmpty()) {
                     segments.add(current);
                  }

                  ArrayList longSegments = new ArrayList();
                  for (Object segment : segments) {
                     if (((List) segment).size() > 1) {
                        longSegments.add(segment);
                     }
                  }

                  ArrayList pieces = new ArrayList(ListUtils.sizeOrDefault(longSegments, 10));
                  for (Object segment : longSegments) {
                     // Each surviving run becomes a copy of the original stroke made by
                     // InkStroke.copy with the run as its points; a touched stroke whose runs are
                     // all too short vanishes entirely.
                     pieces.add(InkStroke.copy(track, (Anchor) null, (List) segment, (String) null, 111));
                  }

                  chunks = pieces;
                  didSplit = true;
               } else {
                  chunks = singletonListOf(track);
               }
            }

            result.addAll(chunks);
         }
         // The input list itself is returned when the polyline is empty or no stroke was split, so
         // callers can detect no change by identity.
         if (didSplit) {
            return result;
         }
      }
      return tracks;
   }

   /**
    * Projects the point with func and returns false if the projection is null. Otherwise it takes
    * the distance to a one-point polyline, or the minimum distance over its consecutive segments,
    * and compares it inclusively with radiusPx. An empty polyline reaches failNoSuchElement, which
    * splitByProximity avoids by checking emptiness first.
    */
   public static final boolean isNearPolyline(Mapper func, List polyline, double radiusPx, InkPoint startRef) {
      InkPoint p = (InkPoint) func.map(startRef);
      if (p != null) {
         double range;
         if (polyline.size() == 1) {
            InkPoint only = (InkPoint) CollectionUtils.getLast(polyline);
            range = Math.hypot(only.x - p.x, only.y - p.y);
         } else {
            Iterator iterator = CollectionUtils.zipWithNext(polyline).iterator();
            if (!iterator.hasNext()) {
               ThrowHelper.failNoSuchElement();
               return false;
            }
            ExportResult first = (ExportResult) iterator.next();
            range = distanceToSegment((InkPoint) first.first, (InkPoint) first.second, p);
            while (iterator.hasNext()) {
               ExportResult segment = (ExportResult) iterator.next();
               range = Math.min(range, distanceToSegment((InkPoint) segment.first, (InkPoint) segment.second, p));
            }
         }
         if (range <= radiusPx) {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds file-list sections. Entries with a page are grouped by page group in first-seen order,
    * and each group is named by its first non-blank work title. Every entry becomes a
    * FragmentWrapper labelled with its group's name or its own title or filename. Wrappers are
    * split by file type into one sorted section per SectionKind, and empty sections are left out.
    */
   public static final ArrayList groupIntoSections(List items, Comparator sortBy) {
      ArrayList positioned = new ArrayList();
      Iterator iterator = items.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (((EntryRecord) item).page != null) {
            positioned.add(item);
         }
      }

      LinkedHashMap groups = new LinkedHashMap();
      int size = positioned.size();
      int index = 0;
      while (index < size) {
         Object item = positioned.get(index);
         index++;
         PositionInfo pos = ((EntryRecord) item).page;
         Reference2 key = Reference2.of(pos.group);
         Object list = groups.get(key);
         if (list == null) {
            list = new ArrayList();
            groups.put(key, list);
         }
         ((List) list).add(item);
      }

      Map displayNames = new LinkedHashMap(CapacitiesKt.mapCapacity(groups.size()));
      Iterator groupIterator = groups.entrySet().iterator();
      while (groupIterator.hasNext()) {
         Map.Entry entry = (Map.Entry) groupIterator.next();
         Object positionKey = entry.getKey();
         // Within a group, entries are ordered with KindComparator tag 3 before picking the name,
         // so the first non-blank title in that order wins; with none, the file of the last entry
         // in that order gives the name.
         List sorted = CollectionUtils.sortedWith((List) entry.getValue(), new KindComparator((byte) 3));
         String name = null;
         Iterator sortedIterator = sorted.iterator();
         while (sortedIterator.hasNext()) {
            String dn = ((EntryRecord) sortedIterator.next()).workTitle;
            if (dn == null || TextUtilsKt.isBlank(dn)) {
               dn = null;
            }
            if (dn != null) {
               name = dn;
               break;
            }
         }
         if (name == null) {
            name = extractSimpleName(((EntryRecord) CollectionUtils.getLast(sorted)).file);
         }
         displayNames.put(positionKey, name);
      }

      ArrayList enriched = new ArrayList(ListUtils.sizeOrDefault(items, 10));
      for (EntryRecord entry : (List<EntryRecord>) items) {
         String title = entry.workTitle;
         String fileName = entry.file;
         PositionInfo pos = entry.page;
         String label;
         // Entries without a page, or whose group has no stored name, fall back to their own
         // non-blank title and then to the simple file name.
         if (pos == null || (label = (String) CapacitiesKt.getValue(displayNames, Reference2.of(pos.group))) == null) {
            label = entry.workTitle;
            if (label == null || TextUtilsKt.isBlank(label)) {
               label = null;
            }
            if (label == null) {
               label = extractSimpleName(fileName);
            }
         }
         // A blank author is stored as null, so the subtitle is either meaningful text or absent.
         String subtitle = entry.author;
         if (subtitle == null || TextUtilsKt.isBlank(subtitle)) {
            subtitle = null;
         }
         String groupKey = pos != null ? pos.group : null;
         Integer indexInGroup = pos != null ? Integer.valueOf(pos.number) : null;
         KeyProvider type = entry.fileType;
         FragmentWrapper wrapper = new FragmentWrapper();
         wrapper.id = entry.id;
         wrapper.title = title;
         wrapper.label = label;
         wrapper.subtitle = subtitle;
         wrapper.reference = groupKey;
         wrapper.position = indexInGroup;
         wrapper.type = type;
         wrapper.fileName = fileName;
         VarHandle.storeStoreFence();
         enriched.add(wrapper);
      }

      // The caller's sortBy is wrapped in a chain of comparators and also handed directly to the
      // outermost one; all sections are sorted with the combined comparator.
      KeyedComparator compareByXY = new KeyedComparator((byte) 2);
      compareByXY.delegate = sortBy;
      VarHandle.storeStoreFence();
      SpanComparator compareSortKeyDescending = new SpanComparator((byte) 2);
      compareSortKeyDescending.target = compareByXY;
      VarHandle.storeStoreFence();
      SpanComparator compareBySortKey = new SpanComparator((byte) 3);
      compareBySortKey.target = compareSortKeyDescending;
      VarHandle.storeStoreFence();
      SortKeyComparator comparator = new SortKeyComparator((byte) 1);
      comparator.delegate = compareBySortKey;
      comparator.comparator = sortBy;
      VarHandle.storeStoreFence();

      // Sections follow the order of SectionKind.ENTRIES, not the order of the items.
      EnumList kinds = SectionKind.ENTRIES;
      ArrayList sections = new ArrayList();
      Iterator kindIterator = kinds.iterator();
      while (kindIterator.hasNext()) {
         SectionKind kind = (SectionKind) kindIterator.next();
         ArrayList groupedItems = new ArrayList();
         int count = enriched.size();
         int i = 0;
         while (i < count) {
            Object element = enriched.get(i);
            i++;
            KeyProvider type = ((FragmentWrapper) element).type;
            SectionKind elementKind;
            // The section is chosen by the wrapper's file type; a type that is not an image,
            // lyrics or score format reaches failEmpty.
            if (type instanceof ImageFormat) {
               elementKind = SectionKind.Images;
            } else if (type instanceof LyricsFormat) {
               elementKind = SectionKind.Lyrics;
            } else {
               if (!(type instanceof ScoreFile)) {
                  ThrowHelper.failEmpty();
                  return null;
               }
               elementKind = SectionKind.Scores;
            }
            if (elementKind == kind) {
               groupedItems.add(element);
            }
         }

         List sorted = CollectionUtils.sortedWith(groupedItems, comparator);
         // A kind with no matching items produces no section at all rather than an empty one.
         if (sorted.isEmpty()) {
            sorted = null;
         }
         FileSection section;
         if (sorted != null) {
            section = new FileSection();
            section.kind = kind;
            section.items = sorted;
            VarHandle.storeStoreFence();
         } else {
            section = null;
         }
         if (section != null) {
            sections.add(section);
         }
      }
      return sections;
   }

   /**
    * Finds or creates the group holding widget along one orientation: 0 uses horizontalGroup, any
    * other value verticalGroup. A widget already in the current group returns at once. One found
    * in another group has merge called on the current group with it, after which the current group
    * is removed from groups.
    */
   public static WidgetGroup resolveWidgetGroup(WidgetModel widget, int orientation, ArrayList groups, WidgetGroup currentgroup) {
      int groupIndex;
      if (orientation == 0) {
         groupIndex = widget.horizontalGroup;
      } else {
         groupIndex = widget.verticalGroup;
      }
      if (groupIndex != -1 && (currentgroup == null || groupIndex != currentgroup.id)) {
         for (int i = 0; i < groups.size(); i++) {
            WidgetGroup group = (WidgetGroup) groups.get(i);
            if (group.id == groupIndex) {
               if (currentgroup != null) {
                  currentgroup.merge(orientation, group);
                  groups.remove(currentgroup);
               }
               currentgroup = group;
               break;
            }
         }
      } else if (groupIndex != -1) {
         return currentgroup;
      }
      // With no group yet, a container adopts the group of its first child that has one for this
      // orientation; otherwise a fresh group takes the next id from WidgetGroup.nextId.
      if (currentgroup == null) {
         if (widget instanceof WidgetContainer) {
            WidgetContainer container = (WidgetContainer) widget;
            int i2 = 0;
            int groupIndex2;
            while (true) {
               if (i2 >= container.childCount) {
                  groupIndex2 = -1;
                  break;
               }
               WidgetModel child = container.children[i2];
               if (orientation == 0) {
                  groupIndex2 = child.horizontalGroup;
                  if (groupIndex2 != -1) {
                     break;
                  }
               }
               if (orientation == 1) {
                  groupIndex2 = child.verticalGroup;
                  if (groupIndex2 != -1) {
                     break;
                  }
               }
               i2++;
            }
            if (groupIndex2 != -1) {
               for (int i4 = 0; i4 < groups.size(); i4++) {
                  WidgetGroup group = (WidgetGroup) groups.get(i4);
                  if (group.id == groupIndex2) {
                     currentgroup = group;
                     break;
                  }
               }
            }
         }
         if (currentgroup == null) {
            currentgroup = new WidgetGroup();
            currentgroup.widgets = new ArrayList();
            currentgroup.anchor = null;
            currentgroup.index = -1;
            currentgroup.id = WidgetGroup.nextId++;
            currentgroup.orientation = orientation;
         }
         groups.add(currentgroup);
      }
      ArrayList arrayList = currentgroup.widgets;
      // The contains check ends the recursion, since anchors collecting into the same group lead
      // back to widgets already added.
      if (arrayList.contains(widget)) {
         return currentgroup;
      }
      arrayList.add(widget);
      if (widget instanceof GuideWidget) {
         GuideWidget guideWidget = (GuideWidget) widget;
         // A guide widget's helper collects with orientation 1 when its layoutMode is 0 and with 0
         // otherwise, independent of the orientation being resolved.
         guideWidget.helper.collect(guideWidget.layoutMode == 0 ? 1 : 0, currentgroup, groups);
      }
      int id = currentgroup.id;
      // Horizontal grouping follows the left and right anchors, vertical grouping the top,
      // baseline and bottom anchors, and both follow the center anchor.
      if (orientation == 0) {
         widget.horizontalGroup = id;
         widget.leftAnchor.collect(orientation, currentgroup, groups);
         widget.rightAnchor.collect(orientation, currentgroup, groups);
      } else {
         widget.verticalGroup = id;
         widget.topAnchor.collect(orientation, currentgroup, groups);
         widget.baselineAnchor.collect(orientation, currentgroup, groups);
         widget.bottomAnchor.collect(orientation, currentgroup, groups);
      }
      widget.centerAnchor.collect(orientation, currentgroup, groups);
      return currentgroup;
   }

   /**
    * Walks a linked chain of segments without locks and returns the first one not removed whose id
    * is at least id. It returns closedStatus if a next link holds that marker. At the tail it
    * creates segment id+1 and links it with a CAS. Starting at segment 3 for id 5, segments 4 and
    * 5 are created as needed, and 6 is created too if 5 is removed.
    */
   public static final Object findSegment(SegmentList start, long id, Function2 createSegment) {
      SegmentBase current = start;
      while (true) {
         SegmentBase segment = current;
         while (true) {
            if (segment.id >= id && !segment.isRemoved()) {
               return segment;
            }
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long offset = ChainNode.NEXT_OFFSET;
            Object next = unsafe.getObjectVolatile(segment, offset);
            NormalizedName closed = SharedHelpers.closedStatus;
            if (next == closed) {
               return closed;
            }
            current = (SegmentBase) (ChainNode) next;
            if (current != null) {
               break;
            }
            SegmentBase created = (SegmentBase) createSegment.invoke(segment.id + 1L, segment);
            // A lost CAS leaves segment unchanged, so the next pass re-reads the next link that
            // another thread installed and moves on to it.
            if (unsafe.compareAndSwapObject(segment, offset, null, created)) {
               // A tail segment marked removed is removed again once it has a successor.
               if (segment.isRemoved()) {
                  segment.remove();
               }
               segment = created;
            }
         }
      }
   }

   /**
    * Walks the whole filtered sequence to keep its last element, so the cost grows with the
    * sequence length; an empty sequence throws NoSuchElementException.
    */
   public static SequenceItem findLastElement(SequenceSource sequenceSource) {
      Iterator it = FlowBuilders.fromNullable(sequenceSource.mapSequence(sequenceSource.source, true), FilterSpec.INSTANCE).iterator();
      if (!it.hasNext()) {
         throw new NoSuchElementException("Sequence is empty.");
      }
      Object next = it.next();
      while (it.hasNext()) {
         next = it.next();
      }
      return (SequenceItem) next;
   }

   /**
    * When folding either context with FLAG_COMBINER gives false, the contexts are joined with
    * plain plus. Otherwise the original is folded from the empty tree with a tag-5 FlagCombiner,
    * and the appended context is folded with MERGE_COMBINER only when it gives true itself.
    */
   public static final PersistentTree mergeContexts(PersistentTree originalContext, PersistentTree appendContext, boolean isNewCoroutine) {
      Object appended = appendContext;
      Boolean initial = Boolean.FALSE;
      FlagCombiner hasCopyable = FlagCombiner.FLAG_COMBINER;
      boolean originalHasCopyable = (Boolean) originalContext.fold(initial, hasCopyable);
      boolean appendHasCopyable = (Boolean) appendContext.fold(initial, hasCopyable);
      if (!originalHasCopyable && !appendHasCopyable) {
         return originalContext.plus(appendContext);
      }
      FlagCombiner folder = new FlagCombiner(2, (byte) 5);
      Trees empty = Trees.INSTANCE;
      return ((PersistentTree) originalContext.fold(empty, folder))
              .plus((PersistentTree) (appendHasCopyable ? appendContext.fold(empty, FlagCombiner.MERGE_COMBINER) : appended));
   }

   /**
    * Maps a file type's format ordinal to a label resource, so reordering the format enums changes
    * the labels. Score ordinals 3 and 4 share one label, and an unlisted ordinal or type reaches
    * failEmpty.
    */
   public static final int getTypeLabelRes(KeyProvider rec) {
      if (rec instanceof ImageFormat) {
         switch (((ImageFormat) rec).format.ordinal()) {
            case 0:
               return 2131951905;
            case 1:
               return 2131951912;
            case 2:
               return 2131951913;
            case 3:
               return 2131951904;
            default:
               ThrowHelper.failEmpty();
               return 0;
         }
      }
      if (rec instanceof ScoreFile) {
         switch (((ScoreFile) rec).format.ordinal()) {
            case 0:
               return 2131951909;
            case 1:
               return 2131951910;
            case 2:
               return 2131951907;
            case 3:
            case 4:
               return 2131951908;
            case 5:
               return 2131951911;
            default:
               ThrowHelper.failEmpty();
               return 0;
         }
      }
      if (rec instanceof LyricsFormat) {
         switch (((LyricsFormat) rec).format.ordinal()) {
            case 0:
               return 2131951906;
            case 1:
               return 2131951903;
            default:
               ThrowHelper.failEmpty();
               return 0;
         }
      }
      ThrowHelper.failEmpty();
      return 0;
   }

   /**
    * Names are cached per class in NavigatorNames.CACHE. A missing or empty annotation is logged
    * and yields null without being cached, so the lookup repeats on the next call.
    */
   public static String getNavigatorName(Class navigatorClass) {
      LinkedHashMap cache = NavigatorNames.CACHE;
      String name = (String) cache.get(navigatorClass);
      if (name == null) {
         Navigator.Name annotation = (Navigator.Name) navigatorClass.getAnnotation(Navigator.Name.class);
         if (annotation != null) {
            name = annotation.value();
         } else {
            name = null;
         }
         if (name == null || name.length() <= 0) {
            ErrorLogUtilsKt.logError("No @Navigator.Name annotation found for ".concat(navigatorClass.getSimpleName()));
            return null;
         }
         cache.put(navigatorClass, name);
      }
      return name;
   }

   /**
    * Flag bit 0 clears the first argument and bit 1 sets the second: flags 0 pass (true, false), 1
    * pass (false, false), 2 pass (true, true) and 3 pass (false, true).
    */
   public static kotlinx.coroutines.DisposableHandle subscribeWithFlags(CancellableJob job, kotlin.jvm.functions.Function1 handler, int flags) {
      return job.invokeOnCompletion((flags & 1) == 0, (flags & 2) != 0, handler);
   }

   public abstract boolean b(Object p0, Object p1);

   public abstract boolean c(Object p0, Object p1);

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At call sites T is inferred as an unchecked type, so no throws clause is needed while the
      // original exception object propagates unchanged.
      throw (T) thrown;
   }

   /** Fails unless fromIndex..toIndex is a range within a list of size elements. */
   public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      }
      // Here the reversed range throws IllegalArgumentException directly instead of going through
      // ThrowHelper.failArgument.
      if (fromIndex > toIndex) {
         throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
      }
   }
}
