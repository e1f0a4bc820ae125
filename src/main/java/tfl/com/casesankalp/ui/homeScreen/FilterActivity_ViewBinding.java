/*
 * Binds four views of a FilterActivity to its methods: clicks on bt_search and img_back call
 * search and close, and selections on zoneSpinner and rpmSpinner call onZoneSelected and
 * onRpmSelected. The constructor looks up each view, keeps it in a field and attaches its
 * listener. unbind detaches all four listeners and nulls every field, so it works once and the
 * views no longer hold the activity.
 */
package tfl.com.casesankalp.ui.homeScreen;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View view2131296896;

  private View view2131296893;

  private View view2131296363;

  private View view2131296601;

  public FilterActivity_ViewBinding(FilterActivity target) {
    // Without an explicit source view, lookups run over the activity's whole window from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'search'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The cast assumes this id names an AdapterView such as a spinner; any other view type throws
    // ClassCastException here.
    view = Utils.findRequiredView(source, R.id.zoneSpinner, "method 'onZoneSelected'");
    view2131296896 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }

      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Position and id are not passed on, so onZoneSelected must read the current selection
        // from the spinner itself. Clearing the selection does nothing, since onNothingSelected is
        // empty.
        target.onZoneSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.rpmSpinner, "method 'onRpmSelected'");
    view2131296893 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }

      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onRpmSelected();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) view2131296896).setOnItemSelectedListener(null);
    view2131296896 = null;
    ((AdapterView<?>) view2131296893).setOnItemSelectedListener(null);
    view2131296893 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
