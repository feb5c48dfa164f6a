/*
 * Shows a country picker: it observes the country list from CommonViewModel, binds it to a
 * RecyclerView through CountryAdapter, and returns the tapped item to the caller as an activity
 * result. The result code is COUNTRY_CODE and the picked CountryListBeanItem travels under the
 * COUNTRY_BEAN extra, so a caller must check that code and read that key.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Intent
import android.os.Bundle
import net.talritor.bluetti_cn.data.model.CountryListBeanItem
import net.talritor.bluetti_cn.databinding.CountryListActivityBinding
import net.talritor.bluetti_cn.ui.common.viewmodel.CommonViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.LogUtils
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountryListActivity : BaseFullActivity() {
    private val commonViewModel by viewModel<CommonViewModel>()

    companion object {
        // Passed to setResult as the result code instead of a standard result constant, so callers
        // match on 111 to recognise that a country was picked.
        const val COUNTRY_CODE = 111
        const val COUNTRY_BEAN = "countryBean"
    }

    var countryList = mutableListOf<CountryListBeanItem>()
    private lateinit var binding: CountryListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= CountryListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        commonViewModel.getCountryList().observe(this) { it ->
            when (it) {
                is ApiResult.Success -> {
                    it.data?.let { data ->
                        countryList = data as MutableList<CountryListBeanItem>
                        // An empty list leaves the RecyclerView without an adapter, so nothing is
                        // shown and nothing can be picked.
                        if (countryList.size > 0) {
                            val countryAdapter = CountryAdapter(countryList)
                            binding.rvCountry.adapter = countryAdapter
                            countryAdapter.setOnItemClickListener { adapter, view, position ->
                                var countryIntent = Intent().apply {
                                    // The position indexes the same list the adapter was built
                                    // from, e.g. tapping the third row returns countryList[2].
                                    putExtra(COUNTRY_BEAN, countryList[position])
                                }
                                setResult(COUNTRY_CODE, countryIntent)
                                finish()
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    // Errors are only logged, and the screen stays open with no list.
                    LogUtils.show(it.exception?.msg.toString())
                }
            }
        }
    }
}
