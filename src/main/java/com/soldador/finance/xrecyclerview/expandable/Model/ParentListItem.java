/*
 * Contract for one expandable group, giving its child rows and whether it opens expanded.
 */
package com.soldador.finance.xrecyclerview.expandable.Model;

import java.util.List;

/**
 * A group of an expandable list: its child rows and whether it starts expanded.
 */
public interface ParentListItem {
    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
