/*
 * Lists help questions for a chosen category or, when the category has device types, for a chosen
 * type. Categories load once into tabs. Selecting a tab, by tapping it or with the arrow buttons,
 * runs selectCategory. selectCategory and selectType pick the id to list and call startList, which
 * resets the paging state that loadQuestions works with. loadQuestions fetches one page at a time,
 * first from startList and then whenever the scroll view reaches its end. It drops any answer
 * whose id, generation or page no longer matches the current ones. Tapping a question opens its
 * page in ShowWebViewActivity, at the environment base URL plus the question id.
 */
package net.talritor.bluetti_cn.ui.settings

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import net.talritor.bluetti_cn.data.api.AfterSaleApiService
import net.talritor.bluetti_cn.databinding.MeHelpcenterHelpBinding
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.bluetti_cn.ui.settings.bean.DeviceType
import net.talritor.bluetti_cn.ui.settings.bean.FaqCategoryListBean
import net.talritor.bluetti_cn.ui.settings.bean.Question
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 帮助中心：分类作为标签页，分类下有设备类型时再按类型筛选，列出常见问题，点击打开问题详情页
 */
class FaqActivity : BaseFullActivity() {

    private lateinit var binding: MeHelpcenterHelpBinding
    private val afterSaleViewModel by viewModel<AfterSaleViewModel>()

    /**
     * Kept in tab order, so a tab position indexes it directly.
     */
    private var categories: List<FaqCategoryListBean> = emptyList()
    /**
     * The current category's children; the isSelect flags on its items mark the chosen type.
     */
    private var types: List<DeviceType> = emptyList()
    /**
     * Rebuilt in place for each list. Question click positions are looked up in this list.
     */
    private val questions = mutableListOf<Question>()
    private lateinit var typeAdapter: TypeAdapter
    private lateinit var questionAdapter: QuestionAdapter

    /**
     * The category or type whose questions are listed. A page that arrives for another id, after
     * the user switched, is dropped.
     */
    private var listedId = ""
    /**
     * Goes up on every startList, so a late page for the same id, for example after switching A to
     * B and back to A, is told apart from a page of the new list.
     */
    private var listGeneration = 0
    /**
     * The next page to ask for, starting at 1; it moves on only after a full page.
     */
    private var pageNo = 1
    /**
     * Scroll loads are allowed only while this is true; it becomes true only after a full page
     * arrives.
     */
    private var hasMore = false
    /**
     * Allows only one page request at a time.
     */
    private var isLoading = false

    override fun initView() {
        binding = MeHelpcenterHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created over the initial empty types; selectCategory passes in each category's own list.
        typeAdapter = TypeAdapter(this, types)
        binding.rvType.layoutManager = GridLayoutManager(this, TYPE_SPAN_COUNT)
        binding.rvType.adapter = typeAdapter
        typeAdapter.setOnTvClickListener(object : TypeAdapter.OnTvClickListener {
            override fun onItemClick(position: Int) {
                selectType(position)
            }
        })

        questionAdapter = QuestionAdapter(this, questions)
        binding.rvQuestion.layoutManager = LinearLayoutManager(this)
        binding.rvQuestion.adapter = questionAdapter
        questionAdapter.setOnTvClickListener(object : QuestionAdapter.OnTvClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull ignores a position past the end of the list, for example when a tap
                // lands while the list is being reset.
                val question = questions.getOrNull(position) ?: return
                ShowWebViewActivity.start(
                    this@FaqActivity,
                    EnvManager.baseUrl + AfterSaleApiService.URL_HOST + question.id,
                    question.ask
                )
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectCategory(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.ivLeftArrow.setOnClickListener { stepCategory(-1) }
        binding.ivRightArrow.setOnClickListener { stepCategory(1) }
        // Folds the type grid away or shows it again; the arrow points the way it will move.
        binding.ivSpread.setOnClickListener {
            val show = binding.rvType.visibility != View.VISIBLE
            binding.rvType.visibility = if (show) View.VISIBLE else View.GONE
            binding.ivSpread.rotation = if (show) 0f else 180f
        }
        // Tapping the error view retries the category load, which first hides the error view.
        binding.layoutNetworkError.root.setOnClickListener { loadCategories() }
        // The next page loads once the list is scrolled to its end.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                if (!v.canScrollVertically(1)) loadQuestions(false)
            })
    }

    override fun initData() {
        loadCategories()
    }

    private fun loadCategories() {
        binding.layoutNetworkError.root.visibility = View.GONE
        afterSaleViewModel.faqCategoryList().observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    // A null category list is treated as an empty one.
                    categories = it.data ?: emptyList()
                    // Old tabs are removed before new ones are added, so the tabs match categories
                    // one for one.
                    binding.tabLayout.removeAllTabs()
                    if (categories.isEmpty()) {
                        binding.llCategory.visibility = View.GONE
                        binding.rl.visibility = View.GONE
                        // With questions empty, this swaps the list for the empty view.
                        showQuestions()
                        return@observe
                    }
                    binding.llCategory.visibility = View.VISIBLE
                    // Adding the first tab selects it, which loads its types and questions.
                    categories.forEach { category ->
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(category.name))
                    }
                }
                is ApiResult.Error -> {
                    binding.layoutNetworkError.root.visibility = View.VISIBLE
                    binding.layoutNetworkError.tvMsg.text = it.exception.msg
                }
            }
        }
    }

    private fun stepCategory(step: Int) {
        // Moves one tab left or right; a target outside 0 until tabCount, such as -1 from the
        // first tab, does nothing. With no tab selected, selectedTabPosition is -1, so the right
        // arrow selects tab 0.
        val target = binding.tabLayout.selectedTabPosition + step
        if (target in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(target)?.select()
        }
    }

    /**
     * A category with device types lists the questions of its first type; one without lists its
     * own questions.
     */
    private fun selectCategory(position: Int) {
        val category = categories.getOrNull(position) ?: return
        // A null children list counts as no types.
        types = category.children ?: emptyList()
        typeAdapter.setList(types)
        if (types.isEmpty()) {
            binding.rl.visibility = View.GONE
            // The list title is the category name here, and the type name in selectType.
            binding.tvTitle.text = category.name
            startList(category.id)
        } else {
            binding.rl.visibility = View.VISIBLE
            selectType(0)
        }
    }

    private fun selectType(position: Int) {
        val type = types.getOrNull(position) ?: return
        // Exactly one type is marked as selected, and the whole grid is redrawn so the previous
        // mark is cleared.
        types.forEachIndexed { index, item -> item.isSelect = index == position }
        typeAdapter.notifyDataSetChanged()
        binding.tvTitle.text = type.name
        startList(type.id)
    }

    private fun startList(id: String) {
        listedId = id
        listGeneration++
        pageNo = 1
        hasMore = false
        isLoading = false
        // The old questions are cleared at once, before the first page of the new list arrives.
        questions.clear()
        questionAdapter.setList(questions)
        loadQuestions(true)
    }

    private fun loadQuestions(firstPage: Boolean) {
        // Skips the call while a request is running, while nothing is selected, or when a scroll
        // load comes after the last page. firstPage bypasses hasMore, which startList has just
        // cleared.
        if (isLoading || listedId.isEmpty() || (!firstPage && !hasMore)) return
        isLoading = true
        // The id, page and generation are captured here to compare against the state when the
        // answer arrives.
        val requestId = listedId
        val requestPage = pageNo
        val requestGeneration = listGeneration
        afterSaleViewModel.faqList(requestPage, requestId).observe(this) {
            // A stale answer returns without touching isLoading, because startList already reset
            // it for the new list.
            if (requestGeneration != listGeneration || requestId != listedId || requestPage != pageNo) return@observe
            isLoading = false
            when (it) {
                is ApiResult.Success -> {
                    val page = it.data?.content ?: emptyList()
                    questions.addAll(page)
                    // A full page means there may be more; the repository asks for PAGE_SIZE.
                    hasMore = page.size >= PAGE_SIZE
                    // With PAGE_SIZE 10, two full pages move pageNo from 1 to 3. A page of 4 on
                    // page 3 then sets hasMore to false and leaves pageNo at 3, which ends scroll
                    // loads.
                    if (hasMore) pageNo++
                    questionAdapter.setList(questions)
                    showQuestions()
                }
                is ApiResult.Error -> {
                    // pageNo stays the same, so a later scroll load asks for the same page again
                    // while hasMore is true. After a failed first page, hasMore is false, and
                    // nothing loads until another category or type is chosen.
                    toast(it.exception.msg.toString())
                }
            }
        }
    }

    private fun showQuestions() {
        val empty = questions.isEmpty()
        // The empty view and the scroll view swap, so exactly one of them shows.
        binding.layoutEmpty.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.nestedScrollView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * A page with fewer items than this is taken as the last one.
         */
        private const val PAGE_SIZE = 10
        private const val TYPE_SPAN_COUNT = 4
    }
}
