/*
 * Connects two spinners on the vehicle referral screen to its activity with ButterKnife. The
 * constructor finds the dealer and tehsil spinners under the root view, registers selection
 * listeners that call the activity, and keeps both views. unbind later detaches those listeners.
 * unbind may run only once after construction.
 */
package tfl.com.casesankalp.ui.vehicleReferral;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class VrActivity_ViewBinding implements Unbinder {
  private VrActivity target;

  private View view7f09027c;

  private View view7f090271;

  public VrActivity_ViewBinding(VrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VrActivity_ViewBinding(final VrActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spn_Dealer, "method 'onDealerSelect'");
    view7f09027c = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The handler takes no arguments, so the activity must read the spinner's current
        // selection itself; clearing a selection triggers nothing.
        target.onDealerSelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spn_Tehsil, "method 'onTehsilSelect'");
    view7f090271 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onTehsilSelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeat call fails here instead of touching
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) view7f09027c).setOnItemSelectedListener(null);
    view7f09027c = null;
    ((AdapterView<?>) view7f090271).setOnItemSelectedListener(null);
    view7f090271 = null;
  }
}
