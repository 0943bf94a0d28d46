package com.valrotec.model.maxview;

import java.util.ArrayList;
import java.util.List;

/**
 * The maxCache group of a controller; its children are the maxCache array nodes.
 * The last constructor argument is not used.
 */
public class MaxCacheGroupTreeNode extends TreeNode {
    private List<TreeNode> children = new ArrayList<>();

    public MaxCacheGroupTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active, Object unused) {
        super(displayName, iconPath, expanded, selected, active);
    }

    /**
     * Returns the live list, so callers' changes alter this node.
     */
    public List<TreeNode> getChildren() {
        return children;
    }
}
