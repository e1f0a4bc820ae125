/*
 * Connects three views of an OrderManagmentActivity to its click methods and tears that down in
 * unbind. The constructor finds each view by id under the source, records it, and sets a
 * DebouncingOnClickListener that forwards to the target. unbind first checks that the bindings are
 * still live, then nulls the target and removes each listener.
 */
package tfl.com.casesankalp.ui.ordermanagment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class OrderManagmentActivity_ViewBinding implements Unbinder {
  private OrderManagmentActivity target;

  private View view2131296386;

  private View view2131296411;

  private View view2131296661;

  public OrderManagmentActivity_ViewBinding(OrderManagmentActivity target) {
    // Uses the window decor view as the search root, so the activity must have its content view in
    // place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderManagmentActivity_ViewBinding(final OrderManagmentActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws from findRequiredView, and the string is the method name reported in
    // that exception.
    view = Utils.findRequiredView(source, R.id.btn_Add, "method 'addList$app_release'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addList$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitOrder, "method 'submitOrder$app_release'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'serachFilter$app_release'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serachFilter$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice. Without this check, the second call would hit null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener breaks the link from the view to the captured target, and nulling the
    // field releases the view itself.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
  }
}
