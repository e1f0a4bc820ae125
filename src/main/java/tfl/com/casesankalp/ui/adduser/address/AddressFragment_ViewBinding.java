/*
 * Connects seven views of an AddressFragment to its methods with ButterKnife. Two views get
 * debounced click listeners, and five are AdapterViews whose item-selected callback calls a
 * matching fragment method. Each view is kept in a field so that unbind can detach its listener,
 * and unbind may run only once per binding.
 */
package tfl.com.casesankalp.ui.adduser.address;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * Field names carry the bound view's resource id, and only unbind reads these fields after
   * binding.
   */
  private View view2131296393;

  private View view2131296398;

  private View view2131296888;

  private View view2131296883;

  private View view2131296887;

  private View view2131296889;

  private View view2131296344;

  /**
   * No constructor takes only the target, so the caller must pass a root view that contains every
   * id below, and a missing one makes findRequiredView throw.
   */
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296393, "method 'openGenInfo$app_release'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openGenInfo$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296398, "method 'openFirmInfo$app_release'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openFirmInfo$app_release();
      }
    });
    // The view is cast to AdapterView because item selection, not a click, drives this handler,
    // and the cast throws ClassCastException if the view at this id is not an AdapterView.
    view = Utils.findRequiredView(source, 2131296888, "method 'onStateSelect'");
    view2131296888 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // The position and id are dropped, so the fragment has to read the current selection from
        // the view itself.
        target.onStateSelect();
      }

      // Clearing the selection calls no fragment method.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, 2131296883, "method 'onDistrictSelect'");
    view2131296883 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.onDistrictSelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, 2131296887, "method 'onPostOfficeSelect'");
    view2131296887 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.onPostOfficeSelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, 2131296889, "method 'onCitySelect'");
    view2131296889 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.onCitySelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Uses the same item-selected wiring as the other four selectors, with the handler name kept
    // exactly as the fragment declares it.
    view = Utils.findRequiredView(source, 2131296344, "method 'pincde'");
    view2131296344 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.pincde();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    ((AdapterView<?>) view2131296888).setOnItemSelectedListener(null);
    // Selector views are cast back to AdapterView so that the item-selected listener, not a click
    // listener, is removed before the reference is dropped.
    view2131296888 = null;
    ((AdapterView<?>) view2131296883).setOnItemSelectedListener(null);
    view2131296883 = null;
    ((AdapterView<?>) view2131296887).setOnItemSelectedListener(null);
    view2131296887 = null;
    ((AdapterView<?>) view2131296889).setOnItemSelectedListener(null);
    view2131296889 = null;
    ((AdapterView<?>) view2131296344).setOnItemSelectedListener(null);
    view2131296344 = null;
  }
}
