package cn.com.dranelix.appui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/**
 * The app's default toolbar: a back arrow (unless the layout sets another navigation icon) whose
 * tap runs the page's navigation action.
 */
class AppDefToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    init {
        if (navigationIcon == null) {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        }
    }

    fun setNavigationAction(action: () -> Unit) {
        setNavigationOnClickListener { action() }
    }
}
