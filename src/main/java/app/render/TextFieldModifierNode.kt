/*
 * Ties a text field's modifier node to an InputServiceAdapter, which holds one node at a time. On
 * attach the node registers itself, throwing if another node is already registered, and on detach
 * it unregisters. Each global positioning stores the node's latest layout coordinates in snapshot
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.render

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.platform.PlatformTextInputModifierNode

class TextFieldModifierNode(
    var holder: InputServiceAdapter,
    var textState: LegacyTextFieldState,
    var selectionController: TextFieldSelectionManager,
) : Modifier.Node(), CompositionLocalConsumerModifierNode, GlobalPositionAwareModifierNode, PlatformTextInputModifierNode {
    /**
     * Kept as snapshot state, so readers in an observed scope update when the coordinates change.
     */
    val layoutCoordinatesState: MutableState<LayoutCoordinates?> = mutableStateOf(null)

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        layoutCoordinatesState.value = coordinates
    }

    override fun onAttach() {
        if (holder.inputNode != null) {
            error("Expected textInputModifierNode to be null")
        }
        holder.inputNode = this
    }

    override fun onDetach() {
        holder.clearInputNode(this)
    }
}

/** The text input service that a TextFieldModifierNode attaches to, one node at a time. */
abstract class InputServiceAdapter {
    var inputNode: TextFieldModifierNode? = null

    /**
     * The identity check keeps a detaching node from clearing a different node that is now
     * registered.
     */
    fun clearInputNode(node: TextFieldModifierNode) {
        if (inputNode === node) inputNode = null
    }
}
