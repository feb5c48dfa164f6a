/*
 * Shows a sign-in result screen: the score and rank strings passed as intent extras go into two
 * text views, and a ranking list fetched through the view model fills a RecyclerView. The start
 * helper is the entry point that packs both strings under the private keys read back in initView.
 * The binding is assigned in initView, so it must exist before rankList writes the adapter.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.content.Context
import android.content.Intent
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.SigninScoreActivityBinding
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

//活动结果
class SignInScoreActivity : BaseFullActivity() {

    companion object {
        private const val SCORE = "score"
        private const val RANK = "rank"
        fun start(context: Context, score: String, rank: String) {
            val intent = Intent(context, SignInScoreActivity::class.java)
            intent.putExtra(SCORE, score)
            intent.putExtra(RANK, rank)
            // NEW_TASK lets start be called with a non-activity Context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: SigninScoreActivityBinding
    private val viewModel by viewModel<FootprintShareModel>()

    override fun initView() {
        binding = SigninScoreActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves the layout's default text in place.
        intent.getStringExtra(SCORE)?.let {
            binding.tvScore.text = it
        }
        intent.getStringExtra(RANK)?.let {
            binding.tvRank.text = it
        }
    }

    override fun initData() {
        rankList()
    }

    private fun rankList() {
        // Only a Success result with non-null data sets the adapter; errors and null lists leave
        // the list empty, and updates stop with this activity's lifecycle.
        viewModel.rankList().observe(this) {
            if (it is ApiResult.Success) {
                it.data?.let { list ->
                    binding.rvList.adapter = ScoreAdapter(R.layout.rv_item_signin_score, list)
                }
            }
        }
    }
}
