/*
 * Connects two views of a TermsAndConditionsActivity to its methods: a click on proceed calls
 * onProceed$app_release, and a selection on languageSelectionSpinner calls
 * onSelectLanguage$app_release. The constructor finds both views and attaches listeners. It keeps
 * the views so that unbind can detach the listeners and drop every reference, which works only
 * once.
 */
package tfl.com.casesankalp.ui.gallery;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.casesankalp.R;

public final class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  private View view2131296884;

  private View view2131296401;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
    // With only the activity given, lookups search its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TermsAndConditionsActivity_ViewBinding(final TermsAndConditionsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, and the quoted text names the
    // bound method in that failure.
    view = Utils.findRequiredView(source, R.id.proceed, "method 'onProceed$app_release'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceed$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.languageSelectionSpinner, "method 'onSelectLanguage$app_release'");
    view2131296884 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }

      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Position and id are dropped, so the activity must read the spinner's current selection
        // itself.
        target.onSelectLanguage$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    ((AdapterView<?>) view2131296884).setOnItemSelectedListener(null);
    view2131296884 = null;
  }
}
