/*
 * Draws four right-angled connector lines around a central circle gap and moves a dot along each
 * one. setLineStatus stores one status per corner and redraws. Each onDraw works out the line
 * geometry, paints the lines and saves three points per corner: the outer end, the corner and the
 * end at the circle. Repeating timer ticks read those saved points in startAnim and run two
 * chained animations per lit corner. cancelAnimTimer stops the animators and the timer and hides
 * the dots.
 */
package net.talritor.bluetti_cn.ui.device.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.luck.picture.lib.thread.PictureThreadUtils
import java.util.Timer
import java.util.TimerTask
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceEnergyLineViewBinding
import net.talritor.lib_base.utils.dp2px

/**
 * The layout is inflated from DeviceEnergyLineViewBinding and added as a child, and the lines are
 * painted on this view's own canvas beneath it.
 */
class DeviceEnergyLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : BaseViewGroup(context, attrs, defStyleAttr) {

    /**
     * Shared by all four corners; drawFourLine sets its color again before each corner's lines.
     */
    private val linePaint: Paint = Paint()
    /**
     * Built on first use, so it keeps whatever colorUnAvailable and the dp dimensions were at that
     * moment; later changes to colorUnAvailable do not reach it.
     */
    private val dashPaint: Paint by lazy { dashPaint() }
    var colorLight: Int = Color.parseColor("#FA8373")
    var colorGray: Int = Color.parseColor("#767E91")
    var colorUnAvailable: Int = Color.parseColor("#B2B2B2")

    /**
     * A value of 0 here means "not set yet", and onDraw then takes the value from the size of the
     * imgPv icon.
     */
    var hPadding: Float = 0f
    var vPadding: Float = 0f

    /**
     * 0:灰色
     * 1:浅色
     * -1:不可用
     */
    enum class LineStatus(val value: Int) {
        GRAY(0),
        LIGHT(1),
        UNAVAILABLE(-1),
    }

    fun getPvView(): ImageView = binding.fourView.imgPv
    fun getGridView(): ImageView = binding.fourView.imgGrid
    fun getAcView(): ImageView = binding.fourView.imgAc

    /**
     * Redraws only when at least one status changed. A status of exactly 0 hides that corner's dot
     * on every call, even when nothing changed. Other values leave the dot as it is, and startAnim
     * shows it on its first frame.
     */
    fun setLineStatus(
        leftTop: Int = 0,
        rightTop: Int = 0,
        leftBottom: Int = 0,
        rightBottom: Int = 0
    ) {
        if (leftTopStatus != leftTop
            || rightTopStatus != rightTop
            || leftBottomStatus != leftBottom
            || rightBottomStatus != rightBottom
        ) {
            this.leftTopStatus = leftTop
            this.rightTopStatus = rightTop
            this.leftBottomStatus = leftBottom
            this.rightBottomStatus = rightBottom
            postInvalidate()
        }
        binding.apply {
            if (leftTop == 0) pointLeftTop.visibility = GONE
            if (rightTop == 0) pointRightTop.visibility = GONE
            if (leftBottom == 0) pointLeftBottom.visibility = GONE
            if (rightBottom == 0) pointRightBottom.visibility = GONE
        }
    }

    /**
     * Defaults are 0 (GRAY). drawFourLine reads these for colors and startAnim reads them to
     * choose which dots move.
     */
    private var leftTopStatus: Int = 0
    private var rightTopStatus: Int = 0
    private var leftBottomStatus: Int = 0
    private var rightBottomStatus: Int = 0


    /**
     * Inflated with no parent and attached in init through addView.
     */
    var binding: DeviceEnergyLineViewBinding =
        DeviceEnergyLineViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Filled by drawFourLine as [outer end, corner, circle end]. startAnim indexes 0 to 2, so the
     * lists must be filled by at least one draw before a timer tick animates a lit corner.
     */
    var leftTopPoints = mutableListOf<PointF>()
    var rightTopPoints = mutableListOf<PointF>()
    var leftBottomPoints = mutableListOf<PointF>()
    var rightBottomPoints = mutableListOf<PointF>()

    init {
        addView(binding.root)

        // A ViewGroup skips onDraw by default, so without this the lines would never be painted.
        this.setWillNotDraw(false)
        linePaint.apply {
            isAntiAlias = true
            isDither = true
            color = colorLight
            style = Paint.Style.STROKE
            strokeWidth = getDimen(R.dimen.dp1)
        }
    }

    private fun linePaint(): Paint {
        val p = Paint()
        p.apply {
            isAntiAlias = true
            isDither = true
            color = Color.parseColor("#FA8373")
            style = Paint.Style.STROKE
            strokeWidth = getDimen(R.dimen.dp1)
        }
        return p
    }

    //虚线
    private fun dashPaint(): Paint {
        val p = Paint()
        p.apply {
            isAntiAlias = true
            isDither = true
            color = colorUnAvailable
            style = Paint.Style.STROKE
            strokeWidth = getDimen(R.dimen.dp1)

            // Draws dp6-long dashes separated by dp5 gaps, starting at phase 0.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    getDimen(R.dimen.dp6),
                    getDimen(R.dimen.dp5)
                ),
                0f
            )
        }
        return p
    }

    /**
     * Creates a new Paint on every call, which happens once per onDraw.
     */
    private fun backgroundPaint(): Paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制背景
        canvas.drawRoundRect(
            RectF(
                0f, 0f,
                this.width.toFloat(), this.height.toFloat()
            ), 0f, 0f, backgroundPaint()
        )

        // If imgPv has not been laid out yet, its width is 0, so hPadding stays 0 and this is
        // tried again on the next draw.
        if (hPadding == 0f) {
            hPadding = binding.fourView.imgPv.width.toFloat() / 2
        }
        if (vPadding == 0f) {
            vPadding = binding.fourView.imgPv.height.toFloat()
        }

        // Example: width 360, height 300, hPadding 20, vPadding 40, circleSize 116 px. Then w =
        // (360-40-116)/2 = 102, and h = (300-80-38.67)/2 = 90.67, which truncates to 90.
        val circleSize = getDimen(R.dimen.dp116)
        val w = ((width - hPadding * 2 - circleSize) / 2).toInt()
        val h = ((height - vPadding * 2 - circleSize / 3) / 2).toInt()
        // w is the length of each horizontal segment. h is the height of the vertical segment
        // above the top horizontals. The top and bottom horizontals sit circleSize/3 apart.
        drawFourLine(w, canvas, h, circleSize)
    }

    /**
     * The left lines run at x = hPadding and the right lines at x = width - hPadding. The top
     * horizontals run at y = v and the bottom ones at y = v2. The inner ends meet the circle gap
     * at x = w + hPadding and x = w + hPadding + circleSize.
     */
    private fun drawFourLine(w: Int, canvas: Canvas, h: Int, circleSize: Float) {

        // Left horizontals start this much left of the vertical line and right horizontals start
        // this much right of it, so each corner joint is fully covered.
        val padding = context.dp2px(0.7f)
        //绘制左上角的线,拐角处的牵引线露出0.7个dp

        val v: Float = h + vPadding
        // Only LIGHT gives the lit color; any other value, UNAVAILABLE included, draws gray.
        linePaint.color = if (leftTopStatus == LineStatus.LIGHT.value) colorLight else colorGray
        // Continuing the example (vPadding 40, v = 130): the vertical goes from (20,40) to
        // (20,130), and the horizontal goes from about 19.3 to 122 at y = 130.
        canvas.drawLine(hPadding, vPadding, hPadding, v, linePaint)
        canvas.drawLine(hPadding - padding, v, w + hPadding, v, linePaint)
        //线路点
        leftTopPoints.clear()
        // The clear just above means this is always true, so the points are rebuilt on every draw.
        if (leftTopPoints.isEmpty()) {
            leftTopPoints.add(PointF(hPadding, vPadding))
            leftTopPoints.add(PointF(hPadding, v))
            leftTopPoints.add(PointF(hPadding + w, v))
        }

        //绘制右上角的线
        linePaint.color = if (rightTopStatus == LineStatus.LIGHT.value
            || rightTopStatus == 2
        ) colorLight else colorGray
        canvas.drawLine(width - hPadding, vPadding, width - hPadding, v, linePaint)

        // With the example numbers, this runs from about 340.7 to 20+102+116 = 238, so it has the
        // same length w as the left segment.
        canvas.drawLine(width - hPadding + padding, v, w + hPadding + circleSize, v, linePaint)
        //线路点
        rightTopPoints.clear()
        if (rightTopPoints.isEmpty()) {
            rightTopPoints.add(PointF(width - hPadding, vPadding))
            rightTopPoints.add(PointF(width - hPadding, v))
            rightTopPoints.add(PointF(w + hPadding + circleSize, v))
        }


        //绘制左下角的线
        val v2: Float = h + vPadding + circleSize / 3
        // An unknown status falls back to gray, the same as GRAY.
        linePaint.color = when (leftBottomStatus) {
            LineStatus.UNAVAILABLE.value -> colorUnAvailable
            LineStatus.GRAY.value -> colorGray
            LineStatus.LIGHT.value -> colorLight
            else -> colorGray
        }
        // In this branch leftBottomPoints is not refreshed, so it keeps its points from the last
        // non-dashed draw, or stays empty if there was none.
        if (leftBottomStatus == LineStatus.UNAVAILABLE.value) {
            //虚线
            canvas.drawLine(hPadding - padding, v2, w + hPadding, v2, dashPaint)
            canvas.drawLine(hPadding, height - vPadding, hPadding, v2, dashPaint)
        } else {
            canvas.drawLine(hPadding - padding, v2, w + hPadding, v2, linePaint)
            canvas.drawLine(hPadding, height - vPadding, hPadding, v2, linePaint)
            //线路点
            leftBottomPoints.clear()
            if (leftBottomPoints.isEmpty()) {
                leftBottomPoints.add(PointF(hPadding, height - vPadding))
                leftBottomPoints.add(PointF(hPadding, v2))
                leftBottomPoints.add(PointF(hPadding + w, v2))
            }
        }


        //绘制右下角的线
        linePaint.color = if (rightBottomStatus == 1) colorLight else colorGray
        // This corner is lit only for status 1; status 2 draws gray here, unlike the top-right
        // corner.
        canvas.drawLine(width - hPadding, height - vPadding, width - hPadding, v2, linePaint)
        canvas.drawLine(width - hPadding + padding, v2, w + hPadding + circleSize, v2, linePaint)
        //线路点
        rightBottomPoints.clear()
        if (rightBottomPoints.isEmpty()) {
            rightBottomPoints.add(PointF(width - hPadding, height - vPadding))
            rightBottomPoints.add(PointF(width - hPadding, v2))
            rightBottomPoints.add(PointF(w + hPadding + circleSize, v2))
        }
    }


    /**
     * Resources.getDimension returns the dimension already converted to pixels, as a float.
     */
    private fun getDimen(resId: Int): Float {
        return context.resources.getDimension(resId)
    }

    /**
     * Assigned only inside startAnim when a corner is lit, and reassigned when the second leg
     * starts. cancelAnimTimer checks isInitialized before it touches them.
     */
    private lateinit var mAnimatorLeftTop: ValueAnimator
    private lateinit var mAnimatorRightTop: ValueAnimator
    private lateinit var mAnimatorLeftBottom: ValueAnimator
    private lateinit var mAnimatorRightBottom: ValueAnimator
    /**
     * Interpolates x and y linearly. Example: at fraction 0.25 from (20,40) to (20,130), the
     * result is (20, 62.5). It returns the same PointF object on every call, so each update
     * listener reads the coordinates straight away instead of keeping the object.
     */
    class PointEvaluator : TypeEvaluator<PointF> {
        private val mPoint = PointF()
        override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            val startX: Float = startValue.x
            val endX: Float = endValue.x
            val currentX = startX + fraction * (endX - startX)
            val startY: Float = startValue.y
            val endY: Float = endValue.y
            val currentY = startY + fraction * (endY - startY)
            mPoint.x = currentX
            mPoint.y = currentY
            return mPoint
        }
    }

    /**
     * Runs on each timer tick. For each lit corner it starts a first leg, and the end listener of
     * that leg builds and starts a second leg, storing it in the same field. Each leg plays once;
     * the timer supplies the repetition.
     */
    private fun startAnim() {
        //左上角动画
        if (leftTopStatus == LineStatus.LIGHT.value) {
            // Leg 1 goes from the outer end to the corner in 1200 ms; leg 2 goes from the corner
            // to the circle end in 700 ms. That totals 1900 ms, which is less than the 2000 ms
            // timer period.
            mAnimatorLeftTop = ValueAnimator.ofObject(
                PointEvaluator(),
                leftTopPoints[0],
                leftTopPoints[1]
            )
            mAnimatorLeftTop.duration = 1200
            mAnimatorLeftTop.addUpdateListener { animation ->
                val point = animation.animatedValue as PointF
                binding.apply {
                    // Subtracts half the dot's size (integer division) so the dot is centred on
                    // the path point instead of having its top-left corner there.
                    pointLeftTop.x = point.x - pointLeftTop.width / 2
                    pointLeftTop.y = point.y - pointLeftTop.height / 2
                    // The dot becomes visible on the first frame of leg 1. It is never hidden at
                    // the end of a leg, so it stays at the last point until the next tick moves
                    // it.
                    if (pointLeftTop.visibility == GONE) {
                        pointLeftTop.visibility = VISIBLE
                    }
                }
            }
            mAnimatorLeftTop.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    mAnimatorLeftTop = ValueAnimator.ofObject(
                        PointEvaluator(),
                        leftTopPoints[1],
                        leftTopPoints[2]
                    )
                    mAnimatorLeftTop.duration = 700
                    mAnimatorLeftTop.addUpdateListener { animation ->
                        val point = animation.animatedValue as PointF
                        binding.apply {
                            pointLeftTop.x = point.x - pointLeftTop.width / 2
                            pointLeftTop.y = point.y - pointLeftTop.height / 2
                        }
                    }
                    mAnimatorLeftTop.start()
                }
            })
            mAnimatorLeftTop.setTarget(binding.pointLeftTop)
            // repeatCount 0 makes each leg play once.
            mAnimatorLeftTop.repeatCount = 0
            mAnimatorLeftTop.repeatMode = ValueAnimator.RESTART

            mAnimatorLeftTop.start()
        }


        //右上角动画
        if (rightTopStatus == LineStatus.LIGHT.value || rightTopStatus == 2) {
            if (rightTopStatus == LineStatus.LIGHT.value) {
                mAnimatorRightTop = ValueAnimator.ofObject(
                    PointEvaluator(),
                    rightTopPoints[0],
                    rightTopPoints[1]
                )
            } else {

                mAnimatorRightTop = ValueAnimator.ofObject(
                    PointEvaluator(),
                    rightTopPoints[2],
                    rightTopPoints[1]
                )
            }
            mAnimatorRightTop.duration = if (rightTopStatus == LineStatus.LIGHT.value) 1200 else 700
            mAnimatorRightTop.addUpdateListener { animation ->
                val point = animation.animatedValue as PointF
                binding.apply {
                    pointRightTop.x = point.x - pointRightTop.width / 2
                    pointRightTop.y = point.y - pointRightTop.height / 2
                    if (pointRightTop.visibility == GONE) {
                        pointRightTop.visibility = VISIBLE
                    }
                }
            }

            mAnimatorRightTop.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)

                    // rightTopStatus is read again when leg 1 ends, so a status change during leg
                    // 1 decides the direction of leg 2.
                    if (rightTopStatus == LineStatus.LIGHT.value) {
                        mAnimatorRightTop = ValueAnimator.ofObject(
                            PointEvaluator(),
                            rightTopPoints[1],
                            rightTopPoints[2]
                        )
                    } else {
                        mAnimatorRightTop = ValueAnimator.ofObject(
                            PointEvaluator(),
                            rightTopPoints[1],
                            rightTopPoints[0]
                        )
                    }
                    mAnimatorRightTop.duration =
                        if (rightTopStatus == LineStatus.LIGHT.value) 700 else 1200
                    mAnimatorRightTop.addUpdateListener { animation ->
                        val point = animation.animatedValue as PointF
                        binding.apply {
                            pointRightTop.x = point.x - pointRightTop.width / 2
                            pointRightTop.y = point.y - pointRightTop.height / 2
                        }
                    }
                    mAnimatorRightTop.start()
                }
            })
            mAnimatorRightTop.setTarget(binding.pointRightTop)
            mAnimatorRightTop.repeatCount = 0
            mAnimatorRightTop.repeatMode = ValueAnimator.RESTART

            mAnimatorRightTop.start()
        }


        //左下角动画
        if (leftBottomStatus == LineStatus.LIGHT.value) {
            // The bottom dots move away from the circle: circle end to corner in 700 ms, then
            // corner to the outer bottom end in 1200 ms.
            mAnimatorLeftBottom = ValueAnimator.ofObject(
                PointEvaluator(),
                leftBottomPoints[2],
                leftBottomPoints[1]
            )
            mAnimatorLeftBottom.duration = 700
            mAnimatorLeftBottom.addUpdateListener { animation ->
                val point = animation.animatedValue as PointF
                binding.apply {
                    pointLeftBottom.x = point.x - pointLeftBottom.width / 2
                    pointLeftBottom.y = point.y - pointLeftBottom.height / 2
                    if (pointLeftBottom.visibility == GONE) {
                        pointLeftBottom.visibility = VISIBLE
                    }
                }
            }
            mAnimatorLeftBottom.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    mAnimatorLeftBottom = ValueAnimator.ofObject(
                        PointEvaluator(),
                        leftBottomPoints[1],
                        leftBottomPoints[0]
                    )
                    mAnimatorLeftBottom.duration = 1200
                    mAnimatorLeftBottom.addUpdateListener { animation ->
                        val point = animation.animatedValue as PointF
                        binding.apply {
                            pointLeftBottom.x = point.x - pointLeftBottom.width / 2
                            pointLeftBottom.y = point.y - pointLeftBottom.height / 2
                        }
                    }
                    mAnimatorLeftBottom.start()
                }

            })
            mAnimatorLeftBottom.setTarget(binding.pointLeftBottom)
            mAnimatorLeftBottom.repeatCount = 0
            mAnimatorLeftBottom.repeatMode = ValueAnimator.RESTART

            mAnimatorLeftBottom.start()
        }

        //右下角动画
        if (rightBottomStatus == LineStatus.LIGHT.value) { //亮
            // Same flow as the bottom-left corner: from the circle end [2] to the corner [1], then
            // on to the outer bottom end [0].
            mAnimatorRightBottom = ValueAnimator.ofObject(
                PointEvaluator(),
                rightBottomPoints[2],
                rightBottomPoints[1]
            )
            mAnimatorRightBottom.duration = 700
            mAnimatorRightBottom.addUpdateListener { animation ->
                val point = animation.animatedValue as PointF
                binding.apply {
                    pointRightBottom.x = point.x - pointRightBottom.width / 2
                    pointRightBottom.y = point.y - pointRightBottom.height / 2
                    if (pointRightBottom.visibility == GONE) {
                        pointRightBottom.visibility = VISIBLE
                    }
                }
            }

            mAnimatorRightBottom.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    mAnimatorRightBottom = ValueAnimator.ofObject(
                        PointEvaluator(),
                        rightBottomPoints[1],
                        rightBottomPoints[0]
                    )
                    mAnimatorRightBottom.duration = 1200
                    mAnimatorRightBottom.addUpdateListener { animation ->
                        val point = animation.animatedValue as PointF
                        binding.apply {
                            pointRightBottom.x = point.x - pointRightBottom.width / 2
                            pointRightBottom.y = point.y - pointRightBottom.height / 2
                        }
                    }
                    mAnimatorRightBottom.start()
                }
            })
            mAnimatorRightBottom.setTarget(binding.pointRightBottom)
            mAnimatorRightBottom.repeatCount = 0
            mAnimatorRightBottom.repeatMode = ValueAnimator.RESTART

            mAnimatorRightBottom.start()
        }
    }

    /**
     * Non-null means a schedule is running; startAnimTimer uses this to avoid scheduling twice.
     */
    var timer: Timer? = null

    /**
     * Stops the schedule when the view leaves the window; animators that are already running are
     * not cancelled here.
     */
    override fun onDetachedFromWindow() {
        timer?.let {
            it.cancel()
            timer = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * The first tick comes after 500 ms and then one every 2000 ms, each on the Timer's own
     * thread. That thread only hands startAnim to PictureThreadUtils.runOnUiThread. The check
     * against current keeps ticks from a cancelled or replaced timer from starting animations.
     */
    fun startAnimTimer() {
        if (timer != null) return
        timer = Timer()
        val current = timer
        timer?.schedule(object : TimerTask() {
            override fun run() {
                PictureThreadUtils.runOnUiThread { if (timer === current) startAnim() }
            }
        }, 500, 2000)
    }

    /**
     * Only the animator currently held in each field is stopped. Listeners are removed before
     * cancel, so the end listener cannot start a second leg. The dots are hidden, and then the
     * timer is dropped so that startAnimTimer can schedule again.
     */
    fun cancelAnimTimer() {
        if (::mAnimatorLeftTop.isInitialized) stopAnimator(mAnimatorLeftTop)
        if (::mAnimatorRightTop.isInitialized) stopAnimator(mAnimatorRightTop)
        if (::mAnimatorLeftBottom.isInitialized) stopAnimator(mAnimatorLeftBottom)
        if (::mAnimatorRightBottom.isInitialized) stopAnimator(mAnimatorRightBottom)
        binding.apply {
            pointLeftTop.visibility = GONE
            pointRightTop.visibility = GONE
            pointLeftBottom.visibility = GONE
            pointRightBottom.visibility = GONE
        }
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    /**
     * ValueAnimator.cancel calls onAnimationEnd on its listeners, so they must be removed first,
     * or leg 2 would start right after the cancel.
     */
    private fun stopAnimator(animator: ValueAnimator) {
        animator.removeAllListeners()
        animator.cancel()
    }
}
