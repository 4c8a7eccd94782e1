// Stand-in for the storage mod's StoredItemStack: the kind of item that a slot holds.
package com.tom.storagemod.inventory;

import net.minecraft.world.item.ItemStack;

public class StoredItemStack {
	private final ItemStack stack;

	public StoredItemStack(ItemStack stack) {
		this.stack = stack.copyWithCount(1);
	}

	public ItemStack getStack() {
		return stack;
	}
}
