/*
 * An ExpandableItem with nothing of its own, used as the concrete module type that
 * TordaraCategoryHandler.createModuleData returns.
 */
package app.home.adapter.module;

import app.home.list.item.ExpandableItem;

public final class ModuleItem extends ExpandableItem {
}
