@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.render

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import androidx.compose.foundation.text.LegacyTextFieldState as TextState
import androidx.compose.ui.layout.LayoutCoordinates as NodeCoordinator
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode as CompositionLocalNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode as GlobalPositionAwareNode
import androidx.compose.ui.platform.PlatformTextInputModifierNode as TextInputNode

class TextFieldModifierNode(
    var holder: InputServiceAdapter,
    var textState: TextState,
    var selectionController: TextFieldSelectionManager,
) : Modifier.Node(), CompositionLocalNode, GlobalPositionAwareNode, TextInputNode {
    val layoutResultState: MutableState<NodeCoordinator?> = mutableStateOf(null)

    override fun onGloballyPositioned(layoutResult: NodeCoordinator) {
        layoutResultState.value = layoutResult
    }

    /**
     * Only one input node may be attached to the holder at a time; attaching a second one throws.
     */
    override fun onAttach() {
        val r = holder
        if (r.inputNode != null) {
            error("Expected textInputModifierNode to be null")
        }
        r.inputNode = this
    }

    /**
     * Detaching goes through the holder, which owns the reference set on attach.
     */
    override fun onDetach() {
        holder.clearInputNode(this)
    }
}

/** The text input service that a TextFieldModifierNode attaches to, one node at a time. */
abstract class InputServiceAdapter {
    var inputNode: TextFieldModifierNode? = null

    fun clearInputNode(node: TextFieldModifierNode) {
        if (inputNode === node) inputNode = null
    }
}
