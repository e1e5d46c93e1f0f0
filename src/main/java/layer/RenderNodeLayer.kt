/*
 * Keeps a GraphicsLayer's properties in two places: Kotlin fields that the getters return, and the
 * platform RenderNode that draws with them, so each setter writes both. Clipping and compositing
 * are derived rather than copied: updateClipping turns clipToBounds and the presence of an outline
 * into the node's two clip flags, and applyCompositingStrategy maps a strategy code to layer type
 * and overlap settings. draw records content into the node at the size last given to setPosition,
 * pointing the shared canvas holder and draw target at the recording for the duration, and
 * drawInto replays the node onto a display-list canvas.
 */
package layer

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import app.settings.events.ViewStateSource
import checks.OffsetChecks
import comparison.FeatureComparator
import dimension.DisplayDensity
import dimension.LayoutDirection
import dimension.PackedSize
import drawscope.LayerCanvasCache
import geometry.Offsets
import graphics.CanvasConversions
import graphics.CanvasProvider
import graphics.DrawCanvas
import graphics.GraphicsUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [GraphicsLayer] that records into and draws an [android.view.RenderNode].
 */
class RenderNodeLayer(
    owner: ViewStateSource,
    private val canvasHolder: CanvasProvider,
    private val density: LayerCanvasCache
) : GraphicsLayer {

    private val renderNode: RenderNode = RenderNode.create("Compose", owner)
    /**
     * Holds the packed width and height from the last setPosition and starts at 0, so drawing
     * before setPosition records at zero size and centred pivots sit at 0,0.
     */
    private var size: Long = 0L

    init {
        // getAndSet flips the shared flag atomically, so only the first layer constructed in the
        // process runs this block, even when layers are constructed concurrently.
        if (firstInstance.getAndSet(false)) {
            // The first layer created touches every RenderNode accessor once.
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            // The shadow colour accessors exist only from API 28, so older devices skip them.
            if (Build.VERSION.SDK_INT >= 28) {
                val api = RenderNodeApi28
                api.setSpotShadowColor(renderNode, api.getSpotShadowColor(renderNode))
                api.setAmbientShadowColor(renderNode, api.getAmbientShadowColor(renderNode))
            }
            DisplayListHelper.discardDisplayList(renderNode)
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Kotlin runs this init before the property initialisers declared below it, so it touches
        // only renderNode. Strategy 0 falls to the default branch: no layer, with overlapping
        // rendering.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(0)
    }

    // ─── mutable state fields ────────────────────────────────────────────
    private var compositingStrategy: Int = 0
    private val defaultCompositingStrategy: Int = 3
    private var alpha: Float = 1f
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f
    private var spotShadowColor: Long = GraphicsUtils.defaultColor()
    private var ambientShadowColor: Long = GraphicsUtils.defaultColor()
    private var cameraDistance: Float = 8f
    private var matrix: Matrix? = null
    private var hasOutline: Boolean = false
    private var usePivotCenter: Boolean = false
    private var translationX: Float = 0f
    private var translationY: Float = 0f
    private var elevation: Float = 0f
    private var rotationX: Float = 0f
    private var rotationY: Float = 0f
    private var rotationZ: Float = 0f
    private var clipToBounds: Boolean = false
    private var clipToOutline: Boolean = false
    private var outlineValid: Boolean = false

    override fun getRotationX(): Float = rotationX

    override fun setCompositingStrategy(strategy: Int) {
        compositingStrategy = strategy
        // Any strategy other than 1 is applied as given when the default check passes, while
        // strategy 1 or a failing check applies setting 1. The field keeps the requested value
        // either way, so getCompositingStrategy can differ from what the node uses.
        if (!FeatureComparator.isSame(strategy, 1) &&
            GraphicsUtils.modeEquals(defaultCompositingStrategy, 3)
        ) {
            applyCompositingStrategy(compositingStrategy)
        } else {
            applyCompositingStrategy(1)
        }
    }

    override fun setAmbientShadowColor(color: Long) {
        // Below API 28 the call is dropped entirely, so the getter keeps returning the previous
        // colour.
        if (Build.VERSION.SDK_INT >= 28) {
            ambientShadowColor = color
            RenderNodeApi28.setAmbientShadowColor(
                renderNode,
                GraphicsUtils.toArgb(color)
            )
        }
    }

    override fun getMatrix(): Matrix {
        var m = matrix
        // One Matrix is allocated lazily and refilled from the node on every call, so a caller
        // holding an earlier result sees it overwritten.
        if (m == null) {
            m = Matrix()
            matrix = m
        }
        renderNode.getMatrix(m)
        return m
    }

    override fun setPosition(left: Int, top: Int, packedSize: Long) {
        // Bounds are left/top plus the packed width/height: left 10, top 20 and size 100x40 give
        // 10,20,110,60.
        renderNode.setLeftTopRightBottom(
            left,
            top,
            left + PackedSize.width(packedSize),
            top + PackedSize.height(packedSize)
        )
        // Recentring runs only on an actual size change and only in centre mode: a new size of
        // 100x40 puts the pivot at 50,20.
        if (!PackedSize.equalsSize(size, packedSize)) {
            if (usePivotCenter) {
                renderNode.setPivotX(PackedSize.width(packedSize).toFloat() / 2f)
                renderNode.setPivotY(PackedSize.height(packedSize).toFloat() / 2f)
            }
            size = packedSize
        }
    }

    override fun getRotationY(): Float = rotationY

    override fun getElevation(): Float = elevation

    override fun getScaleY(): Float = scaleY

    override fun getRotationZ(): Float = rotationZ

    override fun getDefaultCompositingStrategy(): Int = defaultCompositingStrategy

    override fun setPivotOffset(offset: Long) {
        // An unspecified offset switches to centre mode, computed from the current size and kept
        // up to date by setPosition. A concrete offset leaves the pivot fixed through later
        // resizes.
        if (OffsetChecks.isUnspecified(offset)) {
            usePivotCenter = true
            renderNode.setPivotX(PackedSize.width(size).toFloat() / 2f)
            renderNode.setPivotY(PackedSize.height(size).toFloat() / 2f)
        } else {
            usePivotCenter = false
            renderNode.setPivotX(Offsets.x(offset))
            renderNode.setPivotY(Offsets.y(offset))
        }
    }

    override fun getSpotShadowColor(): Long = spotShadowColor

    fun updateClipping() {
        // Clipping is on only when clipToBounds is set. Without an outline the node clips to its
        // bounds, and with one it clips to the outline, so the two are never on together.
        val newClipToOutline = clipToBounds && !hasOutline
        val newOutlineValid = clipToBounds && hasOutline
        // Each node call is made only when its derived flag changes: adding an outline while
        // clipping turns bounds clipping off and outline clipping on in one pass.
        if (newClipToOutline != clipToOutline) {
            clipToOutline = newClipToOutline
            renderNode.setClipToBounds(newClipToOutline)
        }
        if (newOutlineValid != outlineValid) {
            outlineValid = newOutlineValid
            renderNode.setClipToOutline(newOutlineValid)
        }
    }

    fun applyCompositingStrategy(strategy: Int) {
        val node = renderNode
        //   1 → hardware layer, overlapping rendering
        //   2 → no layer, no overlapping rendering
        //   else → no layer, overlapping rendering
        if (FeatureComparator.isSame(strategy, 1)) {
            node.setLayerType(2)
            // Every branch clears the layer paint, so a paint set elsewhere does not survive a
            // strategy change.
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        } else if (FeatureComparator.isSame(strategy, 2)) {
            node.setLayerType(0)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(false)
        } else {
            node.setLayerType(0)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        }
    }

    override fun getAlpha(): Float = alpha

    override fun setRotationY(rotationYValue: Float) {
        rotationY = rotationYValue
        renderNode.setRotationY(rotationYValue)
    }

    override fun setAlpha(alphaValue: Float) {
        alpha = alphaValue
        renderNode.setAlpha(alphaValue)
    }

    override fun discard() {}

    override fun getScaleX(): Float = scaleX

    override fun setRotationZ(rotationZValue: Float) {
        rotationZ = rotationZValue
        renderNode.setRotation(rotationZValue)
    }

    override fun setTranslationY(translationYValue: Float) {
        translationY = translationYValue
        renderNode.setTranslationY(translationYValue)
    }

    override fun setScaleX(scaleXValue: Float) {
        scaleX = scaleXValue
        renderNode.setScaleX(scaleXValue)
    }

    override fun discardDisplayList() {
        DisplayListHelper.discardDisplayList(renderNode)
    }

    override fun setTranslationX(translationXValue: Float) {
        translationX = translationXValue
        renderNode.setTranslationX(translationXValue)
    }

    override fun setScaleY(scaleYValue: Float) {
        scaleY = scaleYValue
        renderNode.setScaleY(scaleYValue)
    }

    override fun getClipToBounds(): Boolean = clipToBounds

    override fun setCameraDistance(distance: Float) {
        cameraDistance = distance
        // The node gets the negated distance, so 8 becomes -8 there while getCameraDistance
        // returns 8.
        renderNode.setCameraDistance(distance.toFloat() * -1f)
    }

    override fun hasDisplayList(): Boolean = renderNode.isValid()

    override fun setOutline(outlineValue: Outline?) {
        // Any non-null outline counts as present, and updateClipping then chooses between outline
        // and bounds clipping.
        renderNode.setOutline(outlineValue)
        hasOutline = outlineValue != null
        updateClipping()
    }

    override fun setRotationX(rotationXValue: Float) {
        rotationX = rotationXValue
        renderNode.setRotationX(rotationXValue)
    }

    override fun setElevation(elevationValue: Float) {
        elevation = elevationValue
        renderNode.setElevation(elevationValue)
    }

    override fun getTranslationY(): Float = translationY

    override fun draw(
        drawDensity: DisplayDensity,
        layoutDirection: LayoutDirection,
        drawScope: LayerHandle,
        block: (LayerCanvasCache) -> Unit
    ) {
        // Recording uses the size from the last setPosition, not anything passed to draw.
        val cachedSize = size
        val canvas = renderNode.start(
            PackedSize.width(cachedSize),
            PackedSize.height(cachedSize)
        )
        try {
            val holder = canvasHolder
            // The holder's canvas is shared, so its previous native canvas is kept here and put
            // back once block has run.
            val prev = holder.canvas().getNativeCanvas()
            holder.canvas().setNativeCanvas(canvas as Canvas)
            val node = holder.canvas()
            val densityCache = density

            val sizePx = app.ui3.UiHelpers.toSize(cachedSize)
            // All five draw-target properties are captured before being overwritten, so later
            // drawing sees the target as it was.
            val prevDensity = densityCache.drawTarget().getDensity()
            val prevLayoutDirection = densityCache.drawTarget().getLayoutDirection()
            val prevCanvas = densityCache.drawTarget().getCanvas()
            val prevSize = densityCache.drawTarget().getSize()
            val prevGraphicsUtils = densityCache.drawTarget().getLayer()

            with(densityCache.drawTarget()) {
                setDensity(drawDensity)
                setLayoutDirection(layoutDirection)
                setCanvas(node)
                setSize(sizePx)
                setLayer(drawScope)
            }
            // save and restore bracket block, so canvas transforms or clips it leaves behind are
            // undone before the draw target is reset.
            node.save()
            try {
                block(densityCache)
            } finally {
                node.restore()
                with(densityCache.drawTarget()) {
                    setDensity(prevDensity)
                    setLayoutDirection(prevLayoutDirection)
                    setCanvas(prevCanvas)
                    setSize(prevSize)
                    setLayer(prevGraphicsUtils)
                }
            }
            holder.canvas().setNativeCanvas(prev)
        } finally {
            // end always closes the recording started above, even when block throws.
            renderNode.end(canvas)
        }
    }

    override fun drawInto(target: DrawCanvas) {
        // The target's native canvas must be a DisplayListCanvas, and any other canvas makes the
        // cast throw ClassCastException.
        val canvas = CanvasConversions.nativeCanvas(target)
        (canvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun getAmbientShadowColor(): Long = ambientShadowColor

    override fun setSpotShadowColor(color: Long) {
        // This uses the same API 28 gate as the ambient colour, so older devices keep the stored
        // value unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            spotShadowColor = color
            RenderNodeApi28.setSpotShadowColor(
                renderNode,
                GraphicsUtils.toArgb(color)
            )
        }
    }

    override fun getCameraDistance(): Float = cameraDistance

    override fun getTranslationX(): Float = translationX

    override fun setClipToBounds(clip: Boolean) {
        // Only the flag is stored here, and updateClipping turns it into node calls together with
        // the outline state.
        clipToBounds = clip
        updateClipping()
    }

    override fun getCompositingStrategy(): Int = compositingStrategy

    companion object {
        /**
         * The flag is shared by all instances and is not reset anywhere in this class, so the
         * warm-up in init runs once per process.
         */
        @JvmField
        val firstInstance = AtomicBoolean(true)
    }
}
