package app.render

import androidx.compose.foundation.text.selection.i_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import checks.Checks
import node.CompositionLocalNode
import node.GlobalPositionAwareNode
import node.NodeCoordinator
import node.TextInputNode
import textfield.TextState

class TextFieldModifierNode(
    var holder: InputServiceAdapter,
    var textState: TextState,
    var selectionController: i_2,
) : androidx.compose.ui.k_2(), CompositionLocalNode, GlobalPositionAwareNode, TextInputNode {
    val layoutResultState: MutableState<NodeCoordinator?> = mutableStateOf(null)

    override fun onGloballyPositioned(layoutResult: NodeCoordinator) {
        layoutResultState.value = layoutResult
    }

    /**
     * Only one input node may be attached to the holder at a time; attaching a second one throws.
     */
    override fun p0() {
        val r = holder
        if (r.inputNode != null) {
            Checks.throwIllegalState("Expected textInputModifierNode to be null")
        }
        r.inputNode = this
    }

    /**
     * Detaching goes through the holder, which owns the reference set on attach.
     */
    override fun q0() {
        holder.clearInputNode(this)
    }
}
