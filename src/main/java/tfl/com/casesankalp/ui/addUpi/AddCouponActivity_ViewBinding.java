/*
 * Wires five views of an AddCouponActivity to activity methods with ButterKnife. The constructor
 * looks up each view by resource id, attaches a DebouncingOnClickListener that calls the matching
 * method, and keeps the view in a field. unbind reverses this by clearing each listener and
 * dropping the references, and it may run only once per binding.
 */
package tfl.com.casesankalp.ui.addUpi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddCouponActivity_ViewBinding implements Unbinder {
  private AddCouponActivity target;

  /**
   * Each view field holds a bound view so unbind can detach its listener later, and its name
   * carries that view's resource id.
   */
  private View view2131296361;

  private View view2131296362;

  private View view2131296390;

  private View view2131296391;

  private View view2131296378;

  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the handler in that error.
    view = Utils.findRequiredView(source, 2131296361, "method 'onClickBarcode$app_release'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBarcode$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296362, "method 'onClickQRCode$app_release'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickQRCode$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296390, "method 'addCoupons$app_release'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addCoupons$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296391, "method 'addCouponsQR$app_release'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addCouponsQR$app_release();
      }
    });
    view = Utils.findRequiredView(source, 2131296378, "method 'onClickSubmitUpi$app_release'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmitUpi$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here rather than failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
