/*
 * A container view that inflates one layout into itself, holding a loading view and a
 * network-failure view, and lets callers change the loading caption. Each of the three
 * constructors repeats the same inflation and then looks up both child views by id. The lookups
 * must happen in every constructor because both fields are non-null vals, which Kotlin requires to
 * be assigned during construction.
 */
package org.veltarel.resource.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import org.veltarel.resource.loading.LoadingLayout
import org.veltarel.resourcefile.R

class NetWorkStatusContainerView : FrameLayout {

    /**
     * Must be present in the inflated layout under id loading_layout; the constructors assign it
     * unchecked.
     */
    private val loadingLayout: LoadingLayout
    private val networkFailureLayout: NestedNetworkFailureLayout

    companion object {
    }

    constructor(context: Context) : super(context) {
        // Inflating with this as the root attaches the layout, so rootView is this container and
        // the ids are found among its children.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_net_work_status_container, this)
        loadingLayout = rootView.findViewById(R.id.loading_layout)
        networkFailureLayout = rootView.findViewById(R.id.status_work)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_net_work_status_container, this)
        loadingLayout = rootView.findViewById(R.id.loading_layout)
        networkFailureLayout = rootView.findViewById(R.id.status_work)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_net_work_status_container, this)
        loadingLayout = rootView.findViewById(R.id.loading_layout)
        networkFailureLayout = rootView.findViewById(R.id.status_work)
    }

    /**
     * 设置loading 内容标题
     * */
    fun setLoadingText(string: String) {
        // Looks up tv_tips inside the loading layout on each call, so that layout must contain a
        // TextView with this id.
        loadingLayout.findViewById<TextView>(R.id.tv_tips).text = string
    }
}
