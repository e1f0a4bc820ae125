/*
 * Abstract base fragment whose setup is spread over three lifecycle callbacks. onCreate takes the
 * application component from the host activity. onCreateView inflates the subclass layout and
 * binds views to it. onActivityCreated then runs injection and presenter setup, so both can use
 * the component and the bound views.
 */
package tfl.com.casesankalp.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import tfl.com.casesankalp.ApplicationComponent
import tfl.com.casesankalp.CnhiApplication

abstract class BaseFragment : Fragment() {
    protected lateinit var mApplicationComponent: ApplicationComponent

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initDagger()
    abstract fun initPresenter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached to an activity when this runs.
        mApplicationComponent = (activity!!.application as CnhiApplication).applicationComponent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDagger()
        initPresenter()
    }
}
