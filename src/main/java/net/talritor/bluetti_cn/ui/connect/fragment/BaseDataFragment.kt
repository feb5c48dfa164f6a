/*
 * Abstract fragment type combining BaseFragment with DataUpdateCallback, adding no members.
 */
package net.talritor.bluetti_cn.ui.connect.fragment

import net.talritor.bluetti_cn.helper.DataUpdateCallback
import net.talritor.lib_base.base.BaseFragment

abstract class BaseDataFragment : BaseFragment(), DataUpdateCallback
