package com.valrotec.model.maxview;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the storage tree; its children are the managed systems.
 */
public class EnterpriseTreeNode extends TreeNode {
    private List<TreeNode> children = new ArrayList<>();

    public EnterpriseTreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active) {
        super(displayName, iconPath, expanded, selected, active);
    }

    /**
     * Returns the live list, so callers' changes alter this node.
     */
    public List<TreeNode> getChildren() {
        return children;
    }
}
