package R

/** Runs [SliderState.handlePress], then updates [node] for [interaction], also when it fails. */
internal suspend fun SliderState.scopedRelease(node: FeedbackNode, interaction: androidx.compose.foundation.interaction.Interaction) {
    try {
        handlePress()
    } finally {
        // Runs in finally so the node is updated even when handlePress fails or is cancelled.
        node.animations.g(interaction)
        androidx.compose.ui.node.DelegatableNodeKt.m(node)
    }
}
