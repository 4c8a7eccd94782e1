// Stand-in for the storage mod's IItemFilter: an item whose stack makes a filter.
package com.tom.storagemod.item;

import com.tom.storagemod.inventory.filter.ItemPredicate;
import com.tom.storagemod.util.BlockFaceReference;

import net.minecraft.world.item.ItemStack;

public interface IItemFilter {
	ItemPredicate createFilter(BlockFaceReference face, ItemStack stack);
}
