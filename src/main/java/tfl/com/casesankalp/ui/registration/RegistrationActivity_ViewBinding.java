/*
 * Wires the state and city spinners of a RegistrationActivity to its onStateSelected and
 * onCitySelected methods and removes that wiring on unbind. The constructor finds both views under
 * a root view, keeps them in fields and attaches selection listeners. unbind may run only once,
 * and after it the target and views are dropped.
 */
package tfl.com.casesankalp.ui.registration;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View view2131296880;

  private View view2131296875;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // With no root given, the views are searched under the activity window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.state_spinner, "method 'onStateSelected'");
    view2131296880 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStateSelected();
      }

      // Clearing the selection calls no target method.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.city_spinner, "method 'onCitySelected'");
    view2131296875 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCitySelected();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) view2131296880).setOnItemSelectedListener(null);
    view2131296880 = null;
    ((AdapterView<?>) view2131296875).setOnItemSelectedListener(null);
    view2131296875 = null;
  }
}
