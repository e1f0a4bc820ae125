/*
 * Wires two clickable views of a DashBoardPanIndiaActivity: advanceSearch calls gotoFilterScreen
 * and addUser calls addUser. The constructor finds both views and attaches debouncing click
 * listeners. unbind later removes those listeners and clears every held reference, and it may be
 * called only once.
 */
package tfl.com.casesankalp.ui.homeScreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class DashBoardPanIndiaActivity_ViewBinding implements Unbinder {
  private DashBoardPanIndiaActivity target;

  private View view2131296602;

  private View view2131296600;

  public DashBoardPanIndiaActivity_ViewBinding(DashBoardPanIndiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashBoardPanIndiaActivity_ViewBinding(final DashBoardPanIndiaActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.advanceSearch, "method 'gotoFilterScreen'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFilterScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.addUser, "method 'addUser'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUser();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag. Null means unbind already ran, so a second call throws
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
