/*
 * The one-argument constructor searches the activity's whole decor view, so it can only run once
 * setContentView has placed btnRedeemForm. The two-argument constructor accepts any root view. The
 * button is kept in a field so unbind can remove the listener from the same view.
 */
package tfl.com.casesankalp.ui.cashRedemption;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the redeem button of the activity to its click handler. unbind detaches it and may run
 * only once.
 */
public final class BankOrPaytmRedemptionActivity_ViewBinding implements Unbinder {
  private BankOrPaytmRedemptionActivity target;

  private View viewBtnRedeemForm;

  public BankOrPaytmRedemptionActivity_ViewBinding(BankOrPaytmRedemptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankOrPaytmRedemptionActivity_ViewBinding(final BankOrPaytmRedemptionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the root has no btnRedeemForm; the text names the handler so that failure can be
    // traced to it.
    view = Utils.findRequiredView(source, tfl.com.casesankalp.R.id.btnRedeemForm,
        "method 'redeemCash$app_release'");
    viewBtnRedeemForm = view;
    // The debouncing listener ignores taps that follow the first in quick succession, so one press
    // runs the redeem handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.redeemCash$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the activity, which it captured as target.
    viewBtnRedeemForm.setOnClickListener(null);
    viewBtnRedeemForm = null;
  }
}
