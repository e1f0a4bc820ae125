/*
 * Abstract base activity. On creation it asks for the mandatory permissions on API 23 and up,
 * inflates the subclass layout and binds its views. It then stores the application's component and
 * calls the subclass's injection and presenter setup, in that order.
 */
package tfl.com.casesankalp.activity

import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import tfl.com.casesankalp.ApplicationComponent
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.utils.PermissionUtils

abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var mApplicationComponent: ApplicationComponent

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initDagger()
    abstract fun initPresenter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PermissionUtils(this).requestForAllMandataryPermissions()
            } catch (ex: Exception) {

            }
        }
        setContentView(getLayoutId())
        ButterKnife.bind(this)
        // The cast needs the application class to be CnhiApplication. The component has to be set
        // here, before initDagger runs, because the subclass reads it there.
        mApplicationComponent = (application as CnhiApplication).applicationComponent
        initDagger()
        initPresenter()
    }
}
