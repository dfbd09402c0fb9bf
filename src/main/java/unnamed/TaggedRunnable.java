/*
 * Runs one of fourteen small deferred tasks, chosen by the type byte fixed at construction, on the
 * object held in payload. The payload has to be set before run and has to be of the class the
 * chosen branch casts it to. The tasks include flushing a pending dispatch, scheduling an ink
 * front-buffer render, loading an emoji font, restoring fragment saved state, moving a process
 * lifecycle to paused or stopped, and settling a side sheet.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Trace;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import de.midenor.notenkladde.MainActivity;

import java.lang.invoke.VarHandle;
import java.nio.MappedByteBuffer;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import androidx.graphics.CanvasBufferedRenderer;

public final class TaggedRunnable implements Runnable {
    /**
     * Written after construction and read on each run; if its class does not match the branch
     * chosen by type, the cast throws ClassCastException.
     */
    public Object payload;
    public final byte type;

    public TaggedRunnable(byte type) {
        this.type = type;
    }

    @Override
    public final void run() {
        byte b = this.type;
        Object obj = this.payload;
        // The type chosen at construction selects which task runs on the payload.
        switch (b) {
            case 0:
                ReadyState2 readyState2 = (ReadyState2) obj;
                // The flag is cleared before the dispatch, so each time the flag is set it yields
                // at most one dispatch, and a run that finds it false does nothing.
                if (readyState2.pending) {
                    readyState2.pending = false;
                    ((Dispatchable) readyState2.target).dispatch();
                    return;
                }
                return;
            case 1: {
                QueueEntry surfaceFrameBinding = (QueueEntry) obj;
                InkSurfaceRenderer.checkUiThread();
                if (((AtomicBoolean) surfaceFrameBinding.released).get()) {
                    return;
                }
                FileResolver fileResolver = (FileResolver) surfaceFrameBinding.frameSource;
                FrameSnapshot bufferFrame = (FrameSnapshot) ((AtomicReference) fileResolver.buffer).get();
                // With no snapshot in the buffer the task does nothing.
                if (bufferFrame != null) {
                    if (!bufferFrame.ready) {
                        SpanSet spanSet = bufferFrame.spans;
                        RenderNode renderNode = (RenderNode) spanSet.frontNode;
                        // The front node is cleared to transparent with BlendMode.CLEAR. Then a
                        // render request that keeps earlier contents gets the transform from
                        // applyTransform and is drawn asynchronously, and RenderCallback kind 1
                        // receives the result on the renderer's handlerThread executor.
                        renderNode.beginRecording().drawColor(0, BlendMode.CLEAR);
                        renderNode.endRecording();
                        CanvasBufferedRenderer.RenderRequest frameTarget = ((CanvasBufferedRenderer) spanSet.bufferPool).obtainRenderRequest();
                        frameTarget.preserveContents(true);
                        QueueEntry.applyTransform(frameTarget, (RenderConfig) surfaceFrameBinding.root);
                        InkSurfaceRenderer inkSurfaceRenderer = (InkSurfaceRenderer) surfaceFrameBinding.renderer;
                        MainThreadExecutor mainThreadExecutor = inkSurfaceRenderer.handlerThread;
                        RenderCallback renderTask = new RenderCallback((byte) 1);
                        renderTask.frame = surfaceFrameBinding;
                        renderTask.bufferFrame = bufferFrame;
                        renderTask.renderer = inkSurfaceRenderer;
                        // The fence orders the three field writes on renderTask before the
                        // callback is handed to drawAsync.
                        VarHandle.storeStoreFence();
                        frameTarget.drawAsync(mainThreadExecutor, renderTask);
                    } else {
                        // A snapshot already ready again at this point is an illegal state.
                        ThrowHelper.failState("Check failed.");
                    }
                }
                return;
            }
            case 2:
                ((ScanSession) obj).setActive(true);
                return;
            case 3:
                ((androidx.activity.ComponentActivity) obj).invalidateOptionsMenu();
                return;
            case 4:
                FrameCallbackExecutor frameCallbackExecutor = (FrameCallbackExecutor) obj;
                Runnable runnable = frameCallbackExecutor.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    // The action runs first and is cleared only after it returns; if it throws, it
                    // stays set.
                    frameCallbackExecutor.pendingAction = null;
                    return;
                }
                return;
            case 5:
                ViewBinder.refresh((ViewBinder) obj);
                return;
            case 6:
                DropdownController dropdownController = (DropdownController) obj;
                // The popup's current state is reported first and then kept as wasShowing.
                boolean popupShowing = dropdownController.popup.isPopupShowing();
                dropdownController.onPopupStateChanged(popupShowing);
                dropdownController.wasShowing = popupShowing;
                return;
            case 7: {
                EmojiFontState emojiFontState = (EmojiFontState) obj;
                // When no callback is registered at the start, nothing is loaded.
                synchronized (emojiFontState.lock) {
                    if (emojiFontState.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = emojiFontState.fetchResult();
                    int statusCode = fontResult.statusCode;
                    if (statusCode == 2) {
                        synchronized (emojiFontState.lock) {
                        }
                    }
                    // Any status other than 0, including 2, ends in this exception, and the outer
                    // catch passes it to the callback's handleFailure.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    SpanSet spanSet;
                    try {
                        // The two trace sections nest, and each finally closes its own, so they
                        // stay balanced even when building the typeface or reading the metadata
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Wrapper wrapper = emojiFontState.wrapper;
                        Context context = emojiFontState.context;
                        wrapper.getClass();
                        Typeface typeface = TypefaceBuilder.build(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = ViewFontUtils.mapUriToBuffer(emojiFontState.context, fontResult.uri);
                        // Both the mapped font file and the built typeface are required before the
                        // metadata is read.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            spanSet = new SpanSet(typeface, CommonUtils2.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the earlier
                    // check and is skipped if it is now null; success and failure both end with
                    // clearPending.
                    synchronized (emojiFontState.lock) {
                        Equality equality = emojiFontState.callback;
                        if (equality != null) {
                            equality.dispatch(spanSet);
                        }
                    }
                    emojiFontState.clearPending();
                } catch (Throwable th) {
                    synchronized (emojiFontState.lock) {
                        Equality equality = emojiFontState.callback;
                        if (equality != null) {
                            equality.handleFailure(th);
                        }
                    }
                    emojiFontState.clearPending();
                }
                return;
            }
            case 8:
                BaseFragment baseFragment = (BaseFragment) obj;
                ComponentOwner componentOwner = baseFragment.componentOwner;
                Bundle bundle = baseFragment.savedState;
                // The saved bundle is restored through the owner's controller and then dropped, so
                // a later run passes null instead of the same bundle again.
                componentOwner.savedStateController.performRestore(bundle);
                baseFragment.savedState = null;
                return;
            case 9:
                ((View) obj).requestLayout();
                return;
            case 10:
                Dispatchable dispatchable = (Dispatchable) obj;
                Set set = MainActivity.primaryDestinationIds;
                dispatchable.dispatch();
                return;
            case 11:
                ItemThumbnailBinding itemThumbnailBinding = (ItemThumbnailBinding) obj;
                DrawerSwitchHandler emptyState3 = (DrawerSwitchHandler) itemThumbnailBinding.callback;
                if (emptyState3 != null) {
                    emptyState3.switchDrawers((NavigationView) itemThumbnailBinding.firstView, (NavigationView) itemThumbnailBinding.secondView, true);
                    return;
                }
                return;
            case 12:
                ProcessTracker lifecycleHolder = (ProcessTracker) obj;
                androidx.lifecycle.LifecycleRegistry registry = lifecycleHolder.registry;
                // The stop step needs zero started activities and pendingResume set, and this run
                // sets pendingResume when no activity is resumed. Example: resumed 0 and started 1
                // gives ON_PAUSE only; resumed 0 and started 0 gives ON_PAUSE and then ON_STOP.
                if (lifecycleHolder.resumedActivities == 0) {
                    lifecycleHolder.pendingResume = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleHolder.startedActivities == 0 && lifecycleHolder.pendingResume) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    lifecycleHolder.stopped = true;
                    return;
                }
                return;
            default:
                FrameTarget frameTarget = (FrameTarget) obj;
                frameTarget.pending = false;
                // A new SideSheetInternals wrapper is made on each run to read the behavior's
                // animator and state.
                SideSheetInternals sideSheetBehavior = new SideSheetInternals((SideSheetBehavior) frameTarget.sheet);
                SheetAnimator sheetAnimator = sideSheetBehavior.dragAnimator;
                // While the animator runs, the target settles to its stored state. Otherwise the
                // state is set only while the sheet is settling.
                if (sheetAnimator != null && sheetAnimator.isRunning()) {
                    frameTarget.settle(frameTarget.sheetState);
                    return;
                } else {
                    if (sideSheetBehavior.state == SideSheetInternals.STATE_SETTLING) {
                        sideSheetBehavior.setStateInternal(frameTarget.sheetState);
                        return;
                    }
                    return;
                }
        }
    }
}
