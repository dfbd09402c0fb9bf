/*
 * Shows the saved sets as a list or a grid, filters them by the search text, and opens, deletes or
 * creates sets through navigation and dialogs. onCreateView binds the views, installs an adapter
 * through applyLayoutMode and gives the view model's state to render. render filters the entries,
 * fills the adapter and picks a message and an action button for the state. The view model
 * outlives the view, but binding exists only between onCreateView and onDestroyView, so render and
 * applyLayoutMode may run only while the view exists. The adapter calls back into open and
 * confirmDelete, and askNewSet builds an empty set and hands it to the view model.
 */
package de.midenor.notenkladde.ui.sets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ClickHandlers;
import unnamed.CollectionUtils;
import unnamed.FragmentBinding;
import unnamed.FunctionRef;
import unnamed.ListUtils;
import unnamed.ResultCallbacks;
import unnamed.SearchFilter;
import unnamed.SearchQuery;
import unnamed.SetEntry;
import unnamed.SetsSettings;
import unnamed.SetsViewModel;
import unnamed.ViewMode;

import de.midenor.notenkladde.ui.BusyIndicatorKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import unnamed.AnnotationGrouper;
import unnamed.ArrayCopies;
import unnamed.ThrowHelper;
import unnamed.RecyclerAdapterBase;
import unnamed.EmptyLists;
import unnamed.ErrorLogUtilsKt;
import unnamed.Problem;
import unnamed.SetsLoadFailed;
import unnamed.FragmentMenuHandler;
import unnamed.FragmentValueSupplier;
import unnamed.LazyHolder;
import unnamed.LazyViewModel;
import unnamed.LoadedData;
import unnamed.Idle;
import unnamed.CollectionExtensions;
import unnamed.NoUri;
import unnamed.SetsFragmentCallback;
import unnamed.OwnerProvider;
import unnamed.SetList;
import unnamed.AnnotationEntry;
import unnamed.DateEntryAdapter;
import unnamed.LoadState;
import unnamed.StateObserver;
import unnamed.Contributor;
import unnamed.ThrowableUtil;
import android.widget.EditText;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import de.midenor.notenkladde.R;
import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.util.Collections;
import java.util.UUID;
import unnamed.CommonUtils2;
import unnamed.ExportResult;
import unnamed.InstallStatus;
import unnamed.MathsKt;
import unnamed.SetChooseListener;
import unnamed.SetListId;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;

public final class SetsFragment
extends BaseFragment {

  /**
   * Read only through getViewModel, which casts the held value to SetsViewModel.
   */
  public final LazyViewModel viewModel = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SetsViewModel.class), new OwnerProvider(this, (byte)0), new OwnerProvider(this, (byte)1), new OwnerProvider(this, (byte)2));
  public final LazyHolder layoutPreference;
  public final LazyHolder dateFormatter;
  public final ActivityResultLauncher folderPicker;
  public final FragmentMenuHandler menuProvider;
  /**
   * Non-null only from a successful onCreateView until onDestroyView; render and applyLayoutMode
   * reach every view through it.
   */
  public FragmentBinding binding;


  public SetsFragment() {
    FragmentValueSupplier layoutInitializer = new FragmentValueSupplier((byte)0);
    layoutInitializer.fragment = this;
    // LazyThreadSafetyMode.NONE computes each value on first getValue without locking, so both
    // holders must be read from one thread only, here the main thread in view callbacks.
    this.layoutPreference = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, layoutInitializer);
    FragmentValueSupplier formatterInitializer = new FragmentValueSupplier((byte)1);
    formatterInitializer.fragment = this;
    this.dateFormatter = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, formatterInitializer);
    ActivityResultContracts.OpenDocumentTree contract = new ActivityResultContracts.OpenDocumentTree();
    ResultCallbacks callback = new ResultCallbacks((byte)7);
    callback.owner = this;
    // registerForActivityResult must be called while the fragment is being created, before it is
    // started, which is why the folder picker is registered here and not when it is needed.
    this.folderPicker = registerForActivityResult(contract, callback);
    FragmentMenuHandler menuCallbacks = new FragmentMenuHandler((byte)1);
    menuCallbacks.fragment = this;
    this.menuProvider = menuCallbacks;
  }


  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    // Throws NullPointerException at once if inflater is null.
    inflater.getClass();
    final View view = inflater.inflate(2131492933, group, false);
    // id is set before each lookup, so when a lookup fails the log below names that view; a
    // missing RecyclerView, for instance, leaves id at the RecyclerView's id.
    int id = 2131296308;
    Button button = (Button)ViewBindings.findChildViewById(view, 2131296308);
    if (button != null) {
      id = 2131296658;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131296658);
      if (recyclerView != null) {
        id = 2131296695;
        TextView messageView = (TextView)ViewBindings.findChildViewById(view, 2131296695);
        if (messageView != null) {
          id = 2131296696;
          LinearLayout messageContainer = (LinearLayout)ViewBindings.findChildViewById(view, 2131296696);
          if (messageContainer != null) {
            id = 2131296767;
            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)ViewBindings.findChildViewById(view, 2131296767);
            if (fab != null) {
              // The layout root must be a FrameLayout, or this cast throws ClassCastException.
              FrameLayout frameLayout = (FrameLayout)view;
              final FragmentBinding binding = new FragmentBinding();

              binding.root = frameLayout;
              binding.button = button;
              binding.recyclerView = recyclerView;
              binding.messageView = messageView;
              binding.messageContainer = messageContainer;
              binding.fab = fab;
              this.binding = binding;
              // The layout mode is applied before the state observers are registered, because it
              // is what installs the DateEntryAdapter that render() later casts and fills.
              applyLayoutMode(((SetsSettings)this.layoutPreference.getValue()).getViewMode());
              // Tying the menu provider to the view lifecycle owner removes it again when the view
              // is destroyed, so the menu items are not added twice after the view is recreated.
              this.requireActivity().addMenuProvider(this.menuProvider, this.getViewLifecycleOwner());
              ClickHandlers fabClick = new ClickHandlers((byte)0);
              fabClick.owner = this;
              ((ExtendedFloatingActionButton)this.binding.fab).setOnClickListener(fabClick);
              BusyIndicatorKt.reportBusy(this, this.getViewModel().helper);
              StateObserver stateObserver = new StateObserver((byte)4);
              // The catalog observer's callback is a reference to render, so state changes flow
              // only through render's filtering and message logic.
              stateObserver.callback = new FunctionRef(1, SetsFragment.this, SetsFragment.class, "render", "render(Lde/midenor/notenkladde/ui/sets/SetsState;)V", 0, (byte)1);
              this.getViewModel().catalog.e(this.getViewLifecycleOwner(), stateObserver);
              SetsFragmentCallback queryCallback = new SetsFragmentCallback((byte)0);
              queryCallback.fragment = this;
              StateObserver queryObserver = new StateObserver((byte)4);
              queryObserver.callback = queryCallback;
              this.getViewModel().queryData.e(this.getViewLifecycleOwner(), queryObserver);
              SetsFragmentCallback errorCallback = new SetsFragmentCallback((byte)1);
              errorCallback.fragment = this;
              StateObserver errorObserver = new StateObserver((byte)4);
              errorObserver.callback = errorCallback;
              this.getViewModel().installed.e(this.getViewLifecycleOwner(), errorObserver);
              return (FrameLayout)binding.root;
            }
          }
        }
      }
    }
    // Reached when any of the five lookups fails; binding stays unassigned and the fragment gets
    // no view.
    ErrorLogUtilsKt.logError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }


  @Override
  public final void onStop() {
    super.onStop();
    // A configuration change such as a rotation keeps the view model alive, so the pending load is
    // cancelled only when the fragment is truly stopping.
    if (!this.requireActivity().isChangingConfigurations()) {
      this.getViewModel().pendingLoad.cancel(null);
    }
  }


  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    ((RecyclerView)this.binding.recyclerView).setAdapter(null);
    this.binding = null;
  }


  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every return to the foreground, including the first, so the view model refreshes
    // each time the screen becomes visible.
    this.getViewModel().refresh();
  }


  public final SetsViewModel getViewModel() {
    return (SetsViewModel)this.viewModel.getValue();
  }


  /**
   * The state must be NoUri, Idle, LoadedData, or SetsLoadFailed with a problem ordinal from 0 to
   * 2. Any other value ends in ThrowHelper.failEmpty before the message and button are updated,
   * though the list and FAB are already set by then.
   */
  public final void render(LoadState state) {
    Button button = (Button)this.binding.button;
    // Any state other than LoadedData renders as an empty list.
    LoadedData loaded = state instanceof LoadedData ? (LoadedData)state : null;
    List list = loaded != null ? loaded.cards : null;
    if (list == null) {
      list = EmptyLists.EMPTY;
    }
    // A null search text skips filtering. An empty text builds the matcher but keeps every entry
    // because of the length check below.
    String text = (String)this.getViewModel().queryData.d();
    SearchFilter dateMatcher = null;
    if (text != null) {
      // The system zone turns each set's createdAt instant into a local day, so the searched date
      // is the day shown on this device.
      ZoneId zone = ZoneId.systemDefault();
      zone.getClass();
      DateTimeFormatter formatter = (DateTimeFormatter)this.dateFormatter.getValue();
      dateMatcher = new SearchFilter();
      dateMatcher.zone = zone;
      dateMatcher.formatter = new FunctionRef(1, formatter, DateTimeFormatter.class, "format", "format(Ljava/time/temporal/TemporalAccessor;)Ljava/lang/String;", 0, (byte)2);
      dateMatcher.query = new SearchQuery(text, (byte)1);
    }
    List query = list;
    if (dateMatcher != null) {
      SearchQuery query2 = (SearchQuery)dateMatcher.query;
      if (query2.text.length() != 0) {
        ArrayList filtered = new ArrayList();

        // An entry with only a name, two tags and three songs (one with a comment) plus one
        // further date gives 1 + 2 + 3 + 1 + 2×2 = 11 strings to match against.
        for (Object elem : list) {
          SetEntry entry = (SetEntry)elem;
          ArrayList songs = entry.works;
          SetList info = entry.setList;
          // the set's own day plus its further dates
          ArrayList dates = CollectionUtils.plusElement(info.dates, info.createdAt.atZone((ZoneId)dateMatcher.zone).toLocalDate());
          List names = ArrayCopies.nonNullList(new String[]{info.name, info.playedWith});
          Iterable tags = info.tags;
          ArrayList tagNames = new ArrayList(ListUtils.sizeOrDefault(tags, 10));
          for (Contributor tag : (Iterable<Contributor>)tags) {
            tagNames.add(tag.name);
          }
          ArrayList searchable = CollectionUtils.plusAll(names, tagNames);
          ArrayList songTitles = new ArrayList(ListUtils.sizeOrDefault(songs, 10));
          for (Object song : songs) {
            songTitles.add(((AnnotationEntry)song).file.opens.title);
          }
          searchable = CollectionUtils.plusAll(searchable, songTitles);
          ArrayList comments = new ArrayList();
          for (Object song : songs) {
            String comment = ((AnnotationEntry)song).label;
            if (comment != null) {
              comments.add(comment);
            }
          }
          searchable = CollectionUtils.plusAll(searchable, comments);
          // each date is searchable in ISO form and in the display format
          ArrayList dateTexts = new ArrayList();
          for (Object date : dates) {
            LocalDate day = (LocalDate)date;
            CollectionExtensions.addAll(dateTexts, ListUtils.listOf(new String[]{day.toString(), (String)((FunctionRef)dateMatcher.formatter).invoke(day)}));
          }
          searchable = CollectionUtils.plusAll(searchable, dateTexts);
          // The break keeps an entry from being added more than once; order among the strings
          // affects only how soon a match is found.
          for (Object candidate : searchable) {
            if (query2.matches((String)candidate)) {
              filtered.add(elem);
              break;
            }
          }
        }
        query = filtered;
      }
    }
    ((RecyclerView)this.binding.recyclerView).setVisibility(query.isEmpty() ^ true ? 0 : 8);
    RecyclerView.Adapter adapter = ((RecyclerView)this.binding.recyclerView).getAdapter();
    adapter.getClass();
    ((DateEntryAdapter)adapter).submitList(query);
    ((ExtendedFloatingActionButton)this.binding.fab).setVisibility(loaded != null ? 0 : 8);
    Integer message;
    // A loaded but empty catalog and a non-empty catalog that the filter empties get different
    // messages; a filtered list with entries gets none.
    if (state.equals(NoUri.INSTANCE)) {
      message = 2131952145;
    } else if (loaded != null) {
      if (list.isEmpty()) {
        message = 2131952135;
      } else if (!(query.isEmpty() ^ true)) {
        message = 2131952149;
      } else {
        message = null;
      }
    } else if (state instanceof SetsLoadFailed) {
      SetsLoadFailed error = (SetsLoadFailed)state;
      // Messages follow the declaration order of Problem's constants, so reordering that enum
      // changes which text each failure shows.
      switch (error.problem.ordinal()) {
        case 0: message = 2131951859; break;
        case 1: message = 2131952154; break;
        case 2: message = 2131952155; break;
        default: ThrowHelper.failEmpty(); return;
      }
    } else if (state.equals(Idle.INSTANCE)) {
      message = null;
    } else {
      ThrowHelper.failEmpty();
      return;
    }
    ((LinearLayout)this.binding.messageContainer).setVisibility(message != null ? 0 : 8);
    if (message != null) {
      ((TextView)this.binding.messageView).setText(message.intValue());
    }
    // A missing folder, whether NoUri or the FolderUnavailable problem, and a ReadFailed problem
    // are the only states that offer the action button.
    boolean folderUnavailable = state.equals(NoUri.INSTANCE);
    SetsLoadFailed warning = state instanceof SetsLoadFailed ? (SetsLoadFailed)state : null;
    if ((warning != null ? warning.problem : null) == Problem.FolderUnavailable) {
      folderUnavailable = true;
    }
    SetsLoadFailed warning1 = state instanceof SetsLoadFailed ? (SetsLoadFailed)state : null;
    boolean readFailed = ((warning1 != null ? warning1.problem : null) == Problem.ReadFailed);
    // The button is GONE unless one of the two cases holds. When both could apply, the folder case
    // below takes precedence.
    button.setVisibility(folderUnavailable ^ true && !readFailed ? 8 : 0);
    if (folderUnavailable) {
      button.setText(2131951693);
      // The label and click handler are replaced on every render, so a button reused across states
      // always acts for the current one.
      ClickHandlers chooseFolderClick = new ClickHandlers((byte)1);
      chooseFolderClick.owner = this;
      button.setOnClickListener(chooseFolderClick);
    } else if (readFailed) {
      button.setText(2131951862);
      ClickHandlers retryClick = new ClickHandlers((byte)2);
      retryClick.owner = this;
      button.setOnClickListener(retryClick);
    }
  }


  /**
   * Swaps the adapter and layout manager for the given mode, keeping the current entries. It is
   * safe to call again while the list is shown, since it builds a fresh adapter each time.
   */
  public final void applyLayoutMode(ViewMode viewMode) {
    RecyclerView recycler = (RecyclerView)this.binding.recyclerView;
    boolean cards = (viewMode == ViewMode.Cards);
    RecyclerView.Adapter adapter = recycler.getAdapter();
    // An adapter that is not a DateEntryAdapter, including none on first call, counts as having
    // no items.
    RecyclerAdapterBase todoAdapter = (adapter instanceof DateEntryAdapter) ? (DateEntryAdapter)adapter : null;
    List list;
    if (todoAdapter != null) {
      list = todoAdapter.getCurrentList();
    } else {
      list = null;
    }
    if (list == null) {
      list = EmptyLists.EMPTY;
    }
    Object diffCallback = DateEntryAdapter.DIFF_CALLBACK;
    // Today's date comes from the view model's zone. An adapter built before midnight keeps the
    // old day until the next layout switch or view creation.
    LocalDate date = LocalDate.now(this.getViewModel().zone);
    date.getClass();
    DateTimeFormatter formatter = (DateTimeFormatter)this.dateFormatter.getValue();
    FunctionRef formatDate = new FunctionRef(1, formatter, DateTimeFormatter.class, "format", "format(Ljava/time/temporal/TemporalAccessor;)Ljava/lang/String;", 0, (byte)3);
    DateEntryAdapter newAdapter = new DateEntryAdapter(DateEntryAdapter.DIFF_CALLBACK);
    // The cards of the grid are the adapter's compact rows: each piece of a set on its own line.
    newAdapter.compact = cards;
    newAdapter.today = date;
    newAdapter.formatter = formatter;
    // The adapter's open and delete actions call back into open and confirmDelete of this
    // fragment.
    newAdapter.onOpen = new FunctionRef(1, SetsFragment.this, SetsFragment.class, "open", "open(Lde/midenor/notenkladde/sets/SetCard;)V", 0, (byte)4);
    newAdapter.onDelete = new FunctionRef(1, SetsFragment.this, SetsFragment.class, "confirmDelete", "confirmDelete(Lde/midenor/notenkladde/sets/SetCard;)V", 0, (byte)5);
    // Resubmitting the previous adapter's list means a mode switch shows the same entries without
    // waiting for a new state.
    newAdapter.submitList(list);
    recycler.setAdapter(newAdapter);
    // Grid columns are the screen width in dp divided by 240, at least one: 600 dp gives 2
    // columns, 200 dp gives 0, raised to 1.
    recycler.setLayoutManager(cards ? (LinearLayoutManager)new GridLayoutManager((Context)recycler.getContext(), Math.max(1, recycler.getResources().getConfiguration().screenWidthDp / 240)) : (LinearLayoutManager)new LinearLayoutManager((Context)recycler.getContext()));
  }


  /** Opens the set of entry on its own screen (SetFragment reads "set_list_id"). */
  public final void open(SetEntry entry) {
    // The set's id travels in the argument bundle under the key set_list_id.
    NavHostFragment.findNavController(this).navigate(R.id.nav_set,
        CommonUtils2.toBundle(new ExportResult("set_list_id", entry.setList.setListId)));
  }


  /** Asks whether the set of entry is to be deleted; deleting removes it from the folder. */
  public final void confirmDelete(SetEntry entry) {
    // Only the id is captured for the dialog's button lambda, not the whole entry.
    final String setListId = entry.setList.setListId;
    new MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.set_delete_title)
        .setMessage(getString(R.string.set_delete_message, entry.setList.name))
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.set_delete, (dialog, which) -> getViewModel().deleteSet(setListId))
        .show();
  }


  /**
   * Asks for the name of a new set and, given a name that is not blank, stores a new empty set
   * under it (a random id, created now); the list shows it once it is saved.
   */
  public final void askNewSet() {
    // A single-line field built in code serves as the whole dialog body.
    final EditText nameField = new EditText(requireContext());
    nameField.setHint(R.string.set_name_hint);
    nameField.setSingleLine(true);
    new MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.sets_add)
        .setView(nameField)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          // The text is trimmed, then passed to MathsKt.normalize. A name that is empty afterwards
          // stores nothing, and the dialog still closes because a button was pressed.
          String name = MathsKt.normalize(nameField.getText().toString().trim());
          if (name.isEmpty()) {
            return;
          }
          // Each new set gets a random UUID string as its id, passed to SetListId.validate before
          // the set is built.
          String id = UUID.randomUUID().toString();
          SetListId.validate(id);
          // The creation time comes from the view model's clock rather than the system clock. All
          // the collections start empty.
          SetList setList = new SetList(id, name, Instant.now(getViewModel().clock), null,
              Collections.emptyList(), Collections.emptySet(), Collections.emptyList(), Collections.emptyMap());
          SetChooseListener add = new SetChooseListener((byte)4);
          add.captured = setList;
          // The store fence keeps the write of add.captured from being reordered after later
          // stores, such as those handing add to the view model.
          VarHandle.storeStoreFence();
          // The view model runs the save as an action tagged InstallStatus.Saved. The new set
          // reaches this screen only through a later catalog state.
          getViewModel().startAction(InstallStatus.Saved, add);
        })
        .show();
  }
}
