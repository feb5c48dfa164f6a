/*
 * Base fragment that inflates layoutId and calls initView each time a view is created. It holds
 * back initData until the fragment is visible and then calls it once per created view. The
 * isFirstLoad flag ties onCreateView, onViewCreated, setUserVisibleHint and onDestroyView
 * together.
 */
package net.talritor.bluetti_cn.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseFrag(val layoutId: Int) : Fragment() {

    var isFirstLoad = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layoutId, container, false)
        isFirstLoad = true
        return  view
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        initView(v)
        // When the fragment is already visible, data loads at once; otherwise setUserVisibleHint
        // loads it later, when the fragment becomes visible.
        if (userVisibleHint) {
            initData()
            isFirstLoad = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isFirstLoad && isVisibleToUser) {
            initData()
            isFirstLoad = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a visibility hint arriving while no view exists does not call initData.
        isFirstLoad = false
    }

    open fun initView(v: View) {

    }

    open fun initData() {

    }

}
