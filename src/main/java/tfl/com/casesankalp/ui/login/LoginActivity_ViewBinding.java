/*
 * Attaches click handlers to three views of a LoginActivity and later removes them. The
 * constructor looks up each required view under the source view and keeps it in a field. It then
 * sets a DebouncingOnClickListener on the view that calls the matching method on the target.
 * unbind clears the target and every listener, and it may succeed only once.
 */
package tfl.com.casesankalp.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296397;

  private View view2131296567;

  private View view2131297005;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, the activity's window decor view is the root searched, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickSignIn$app_release'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'onClickForgotPassword$app_release'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegistration, "method 'onClickRegistration$app_release'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistration$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here rather than calling methods on view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures the target, so removing the listeners stops the views from
    // keeping the activity reachable.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
