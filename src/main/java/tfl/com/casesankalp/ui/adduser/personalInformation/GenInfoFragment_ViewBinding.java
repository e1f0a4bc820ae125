/*
 * Connects controls in a GenInfoFragment's view tree to fragment methods. Four views forward
 * clicks to no-argument methods, and three AdapterViews forward the selected position. Each view
 * found is kept in its own field so unbind can detach exactly the listener it attached. Construct
 * this only after the views exist under source, and call unbind once before the fragment is
 * dropped.
 */
package tfl.com.casesankalp.ui.adduser.personalInformation;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class GenInfoFragment_ViewBinding implements Unbinder {
  private GenInfoFragment target;

  private View view2131230765;

  private View view2131230819;

  private View view2131296398;

  private View view2131296393;

  private View view2131296896;

  private View view2131296893;

  private View view2131296895;

  public GenInfoFragment_ViewBinding(final GenInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.btn_DOB1 is absent under source, and the quoted method
    // name goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_DOB1, "method 'openDatePicker$app_release'");
    view2131230765 = view;
    // Debouncing drops a quick second tap, so the target method does not run twice for one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_anniversary, "method 'openAnniversaryDatePicker$app_release'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAnniversaryDatePicker$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296398, "method 'openAddressFragment$app_release'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddressFragment$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296393, "method 'opengeninfo$app_release'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.opengeninfo$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296896, "method 'onZoneSelected'");
    // The cast assumes this id names an AdapterView, such as a Spinner. Any other view type fails
    // here with ClassCastException.
    view2131296896 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on, and the row view and row id are discarded. For
        // example, choosing the third entry calls onZoneSelected(2), so the fragment must map the
        // position back into its own list.
        target.onZoneSelected(p2);
      }

      // A cleared selection is ignored, so the fragment keeps acting on the last position it was
      // given.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, 2131296893, "method 'onRpmSelected'");
    view2131296893 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onRpmSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, 2131296895, "method 'onStockiestSelected'");
    view2131296895 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStockiestSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind. target is cleared before the listeners, so a repeat call
    // throws before touching any view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every click and selection listener is removed, so the views no longer hold anonymous
    // listeners that reference the fragment.
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    ((AdapterView<?>) view2131296896).setOnItemSelectedListener(null);
    view2131296896 = null;
    ((AdapterView<?>) view2131296893).setOnItemSelectedListener(null);
    view2131296893 = null;
    ((AdapterView<?>) view2131296895).setOnItemSelectedListener(null);
    view2131296895 = null;
  }
}
