package app.semantics

import app.coordinates.boundsInWindowOf
import app.coordinates.findRootCoordinates
import app.geometry.Rect
import app.layout.LayoutNode
import app.layout.LayoutNodeWrapper
import app.layout.requireCoordinator
import app.modifier.ModifierNode
import app.nodes.outerMergingSemanticsOf
import app.nodes.outerSemanticsNodeOf

/**
 * Holds a reference to a [LayoutNode] and a [FunctionBuilder] representing
 * the semantics of a LayoutNode.
 *
 * A [SemanticsNode] can be merged to represent a collection of LayoutNodes.
 *
 * @param mergingEnabled when true, a node that merges its descendants exposes the merged
 * configuration and children. When false, the un-merged SemanticsNode mirrors the
 * LayoutNode tree.
 */
@Suppress("unused")
internal class SemanticsNode(
    /**
     * The modifier node that holds the semantics of this node.
     */
    @JvmField
    internal val node: ModifierNode,
    /**
     * When true, use the [config].
     */
    private val mergingEnabled: Boolean,
    /**
     * The layout node that this semantics node belongs to.
     */
    private val layoutNode: LayoutNode,
    /**
     * The configuration set on this node, without anything merged in from descendants.
     */
    val unmergedConfig: FunctionBuilder
) {
    /**
     * The id of this node, taken from its layout node.
     */
    val id = layoutNode.semanticsId

    /**
     * True for nodes created by [createFakeChild].
     */
    var isFake: Boolean = false

    /**
     * The node that created this one when [isFake].
     */
    private var parentNode: SemanticsNode? = null

    /**
     * The wrapper that holds this SemanticsNode. A fake node uses the one of its [parent].
     */

    internal val getOuterLayoutNodeWrapper: LayoutNodeWrapper?
        get() {
            // A fake node's layout node is virtual, so it borrows its parent's wrapper. Its bounds
            // are therefore the parent's.
            return if (isFake) {
                parent?.getOuterLayoutNodeWrapper
            } else {
                // 8 selects the semantics kind of node
                requireCoordinator(outerMergingSemanticsOf(layoutNode) ?: node, 8)
            }
        }

    /**
     * The position and dimension of the modified LayoutNode, relative to the window.
     */
    val boundsInWindow: Rect
        get() {
            // Both bounds are Rect.Zero rather than an error when there is no wrapper or it is not
            // attached.
            val w = getOuterLayoutNodeWrapper ?: return Rect.Zero
            if (!w.lookahead.isAttached) {
                return Rect.Zero
            }
            return boundsInWindowOf(w)
        }

    /**
     * The position and dimension of the modified LayoutNode, relative to the root
     * composable node.
     */
    val boundsInRoot: Rect
        get() {
            val w = getOuterLayoutNodeWrapper ?: return Rect.Zero
            if (!w.lookahead.isAttached) {
                return Rect.Zero
            }
            return findRootCoordinates(w).localBoundingBoxOf(w, true)
        }

    /**
     * Contains all the semantics information of the current SemanticsNode.
     * This refers back to the backing [FunctionBuilder]. If mergingEnabled is
     * set to true, its descendant's configuration might get merged in the
     * final result.
     */
    val config: FunctionBuilder
        get() {
            // A fresh builder is built on every access, so unmergedConfig is never changed by
            // merging. Its own values go in first, so they are the parentValue each merge policy
            // sees.
            return if (isMergingSemanticsOfDescendants()) {
                FunctionBuilder().also {
                    it.mergeDescendants = unmergedConfig.mergeDescendants
                    it.isClearingSemantics = unmergedConfig.isClearingSemantics
                    it.values.putAll(unmergedConfig.values)
                    mergeConfigInto(it)
                }
            } else {
                // This is the same instance, not a copy. Changes to it change unmergedConfig.
                unmergedConfig
            }
        }

    /**
     * The node that created this one when [isFake]. Otherwise, with merging enabled, the
     * nearest ancestor that merges its descendants, else the nearest ancestor with semantics.
     */
    val parent: SemanticsNode?
        get() {
            parentNode?.let { return it }
            var containingNode: LayoutNode? = null
            // The merging ancestor is searched first. If there is none, or merging is off, the
            // nearest ancestor with semantics is used.
            if (mergingEnabled) {
                containingNode = layoutNode.parent
                while (containingNode != null && containingNode.collapsedConfig?.mergeDescendants != true) {
                    containingNode = containingNode.parent
                }
            }
            if (containingNode == null) {
                containingNode = layoutNode.parent
                while (containingNode != null && !containingNode.nodes.has(8)) {
                    containingNode = containingNode.parent
                }
            }
            return if (containingNode != null) {
                outerSemanticsNodeOf(containingNode, mergingEnabled)
            } else {
                null
            }
        }

    /**
     * True for a node that is not fake, has no children and has no ancestor that merges
     * its descendants.
     */
    val isRootOfMergeTree: Boolean
        get() {
            if (!isFake) {
                // Passing false for cleared semantics means a clearing node reports no children
                // here. It can therefore be a root even when it has layout children.
                if (getChildrenForMerge(false, true).isEmpty()) {
                    var ancestor = layoutNode.parent
                    while (ancestor != null && ancestor.collapsedConfig?.mergeDescendants != true) {
                        ancestor = ancestor.parent
                    }
                    if (ancestor == null) return true
                }
            }
            return false
        }

    /**
     * Creates a fake child node whose configuration is set by [expand], with this node
     * as its parent.
     */
    fun createFakeChild(role: Role?, expand: FunctionBuilder.() -> Unit): SemanticsNode {
        // The defaults are set before expand, so expand can override them.
        val config = FunctionBuilder().apply {
            mergeDescendants = false
            isClearingSemantics = false
            expand(this)
        }
        return SemanticsNode(
            node = LayoutNodeFake(expand),
            mergingEnabled = false,
            layoutNode = LayoutNode(id + (if (role != null) 1_000_000_000 else 2_000_000_000), isVirtual = true),
            unmergedConfig = config
        ).also {
            it.isFake = true
            // The parent getter returns this directly, skipping the layout tree search.
            it.parentNode = this
        }
    }

    /**
     * Returns a list of child [SemanticsNode]. Never returns null.
     * A node that merges its descendants returns the nodes found by [collectMergedDescendants].
     *
     * @param includeClearedSemantics when false and this node clears semantics, no children are returned
     * @param includeFakeNodes when this flag is false, only the direct children are considered
     * @param includeDeactivatedNodes when false, deactivated layouts are skipped
     */
    fun getChildrenForMerge(
        includeClearedSemantics: Boolean = !mergingEnabled,
        includeFakeNodes: Boolean = false,
        includeDeactivatedNodes: Boolean = false
    ): List<SemanticsNode> {
        // By default this applies only when merging is enabled, since the default for
        // includeClearedSemantics is !mergingEnabled.
        if (!includeClearedSemantics && unmergedConfig.isClearingSemantics) {
            return emptyList()
        }
        // In this branch the fake-node and deactivated flags are ignored.
        if (this.isMergingSemanticsOfDescendants()) {
            val unwrapIfNeeded = mutableListOf<SemanticsNode>()
            collectMergedDescendants(unwrapIfNeeded)
            return unwrapIfNeeded
        }
        return getChildren(includeFakeNodes, includeDeactivatedNodes)
    }

    /**
     * Adds the children that merge their descendants to [list], descending into children
     * that neither merge their descendants nor clear semantics.
     */
    private fun collectMergedDescendants(list: MutableList<SemanticsNode>) {
        // A clearing child is dropped together with its whole subtree.
        getChildren().forEach {
            if (it.isMergingSemanticsOfDescendants()) {
                list.add(it)
            } else if (!it.unmergedConfig.isClearingSemantics) {
                it.collectMergedDescendants(list)
            }
        }
    }

    /**
     * Merges the configuration of this [SemanticsNode] with its descendants into
     * one single configuration.
     */
    private fun mergeConfigInto(config: FunctionBuilder) {
        // A clearing node contributes none of its descendants' values. Its own values were already
        // copied by the caller.
        if (unmergedConfig.isClearingSemantics) {
            return
        }

        val children = getChildren()
        for (i in children.indices) {
            val child = children[i]
            // A child that merges its own descendants keeps its values, and its subtree is
            // skipped.
            if (!child.isMergingSemanticsOfDescendants()) {
                // Merge each of the child's values into the target with the key's merge policy.
                for (entry in child.unmergedConfig.values.entries) {
                    @Suppress("UNCHECKED_CAST")
                    val key = entry.key as SemanticsProperty<Any?>
                    val parentValue = config.values[key]
                    val result = key.mergePolicy(parentValue, entry.value)

                    // A null result leaves the existing value, so a merge policy cannot remove a
                    // key.
                    if (result != null) {
                        config.values[key] = result
                    }
                }

                // Continue this operation recursively on its descendants that have not already been
                // merged
                child.mergeConfigInto(config)
            }
        }
    }

    /**
     * Return the child semantics nodes. With [includeFakeNodes], a node that merges its
     * descendants also gets fake children for its role and its first description.
     */

    fun getChildren(
        includeFakeNodes: Boolean = false,
        includeDeactivatedNodes: Boolean = false
    ): List<SemanticsNode> {
        if (isFake) {
            return emptyList()
        }
        val children = mutableListOf<SemanticsNode>()
        collectChildren(layoutNode, children, includeDeactivatedNodes)

        if (includeFakeNodes) {

            val role = unmergedConfig.values[FunctionName.role] as Role?
            if (role != null) {
                if (unmergedConfig.mergeDescendants) {
                    // The role child is added only when there are real children to merge, and it
                    // goes last.
                    if (children.any()){
                        children += createFakeChild(role) { values[FunctionName.role] = role }
                    }
                }
            }

            if (unmergedConfig.values.containsKey(FunctionName.style) ) {
                if (children.any() && unmergedConfig.mergeDescendants) {
                    @Suppress("UNCHECKED_CAST")
                    val descriptions = unmergedConfig.values[FunctionName.style] as List<String>?
                    descriptions?.firstOrNull()?.let { description ->
                        children.add(
                            0, createFakeChild(null) {
                                values[FunctionName.style] = listOf(description)
                            }
                        )
                    }
                }
            }
        }

        return children
    }

    /**
     * Collects the nearest descendants of [layoutNode] that carry semantics into [nodes],
     * avoiding more lists during recursion.
     */
    private fun collectChildren(
        layoutNode: LayoutNode,
        nodes: MutableList<SemanticsNode>,
        includeDeactivatedNodes: Boolean
    ) {
        val zSortedChildren = layoutNode.zSortedChildren
        val size = zSortedChildren.size
        // The size check guards the do-while, which would otherwise read content[0] of an empty
        // list.
        if (size > 0) {
            val content = zSortedChildren.content
            var i = 0
            do {
                val child = content[i] as LayoutNode
                // An unplaced child is skipped along with its subtree. Children without semantics
                // are looked through to their descendants.
                if (child.isPlaced && (includeDeactivatedNodes || !child.isDeactivated)) {
                    if (child.nodes.has(8)) {
                        nodes.add(outerSemanticsNodeOf(child, mergingEnabled))
                    } else {
                        collectChildren(child, nodes, includeDeactivatedNodes)
                    }
                }
            } while (++i < size)
        }
    }

    /**
     * Returns `true` when the [FunctionBuilder.mergeDescendants]
     * property is set to be true and [mergingEnabled] is true.
     */
    fun isMergingSemanticsOfDescendants(): Boolean {
        // With mergingEnabled false no node merges, so config always returns unmergedConfig.
        return mergingEnabled && unmergedConfig.mergeDescendants
    }
}
