/*
 * Connects the filter screen's views to its activity with ButterKnife. The constructor finds a
 * back button and three spinners under the given root view. It attaches listeners that forward
 * clicks and selections to methods on the activity. It keeps each view so that unbind can detach
 * those listeners later. Bind once and unbind once, in that order, because a second unbind throws.
 */
package tfl.com.casesankalp.ui.screenFilter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class ScreenFilterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as already cleared.
   */
  private ScreenFilterActivity target;

  private View view7f090159;

  private View view7f090280;

  private View view7f09027d;

  private View view7f09027e;

  public ScreenFilterActivity_ViewBinding(ScreenFilterActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenFilterActivity_ViewBinding(final ScreenFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is absent under source; the quoted text names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'gotoMechanicDashBoard'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMechanicDashBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.spn_Zone, "method 'onZoneSelect'");
    view7f090280 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position p2 is passed on; the row view and row id are dropped, and
        // onNothingSelected does nothing.
        target.onZoneSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spn_RPM, "method 'onRpmSelect'");
    view7f09027d = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onRpmSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spn_Stock, "method 'onStockSelect'");
    view7f09027e = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStockSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the released activity.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    ((AdapterView<?>) view7f090280).setOnItemSelectedListener(null);
    view7f090280 = null;
    ((AdapterView<?>) view7f09027d).setOnItemSelectedListener(null);
    view7f09027d = null;
    ((AdapterView<?>) view7f09027e).setOnItemSelectedListener(null);
    view7f09027e = null;
  }
}
