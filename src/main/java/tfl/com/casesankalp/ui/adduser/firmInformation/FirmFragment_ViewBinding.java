/*
 * Wires two clickable views in a FirmFragment's view tree to fragment methods, and undoes that in
 * unbind. The constructor looks up each view by id under source and keeps it in a field, so unbind
 * can later detach exactly the listener it attached. unbind may be called only once.
 */
package tfl.com.casesankalp.ui.adduser.firmInformation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FirmFragment_ViewBinding implements Unbinder {
  private FirmFragment target;

  private View view2131296393;

  private View view2131296398;

  public FirmFragment_ViewBinding(final FirmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text goes into
    // the error message, so the layout must contain this view.
    view = Utils.findRequiredView(source, 2131296393, "method 'openAddress2Fragment$app_release'");
    view2131296393 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs the target
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddress2Fragment$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296398, "method 'openBusiInfo$app_release'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBusiInfo$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail fast. Removing the listeners drops their
    // references to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}
