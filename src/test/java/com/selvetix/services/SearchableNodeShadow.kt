package com.selvetix.services

import android.view.accessibility.AccessibilityNodeInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAccessibilityNodeInfo

/**
 * Robolectric has no window to search, so a node's findAccessibilityNodeInfosBy* find nothing; this shadow
 * searches the node and the children added to it, as the platform searches a window's tree.
 */
@Implements(AccessibilityNodeInfo::class)
class SearchableNodeShadow : ShadowAccessibilityNodeInfo() {
    @RealObject
    lateinit var node: AccessibilityNodeInfo

    private fun tree(n: AccessibilityNodeInfo): List<AccessibilityNodeInfo> =
        listOf(n) + (0 until n.childCount).flatMap { tree(n.getChild(it)) }

    @Implementation
    protected fun findAccessibilityNodeInfosByViewId(viewId: String): List<AccessibilityNodeInfo> =
        tree(node).filter { it.viewIdResourceName == viewId }

    @Implementation
    protected fun findAccessibilityNodeInfosByText(text: String): List<AccessibilityNodeInfo> =
        tree(node).filter { it.text?.contains(text, ignoreCase = true) == true || it.contentDescription?.contains(text, ignoreCase = true) == true }
}
