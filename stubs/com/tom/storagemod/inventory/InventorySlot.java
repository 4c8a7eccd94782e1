// Stand-in for the storage mod's InventorySlot: one slot of a container, reached through a face.
package com.tom.storagemod.inventory;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

public class InventorySlot {
	private final Container container;
	final int slot;
	private final Direction face;

	InventorySlot(Container container, int slot, Direction face) {
		this.container = container;
		this.slot = slot;
		this.face = face;
	}

	public ItemStack getStack() {
		return container.getItem(slot);
	}

	boolean canTake() {
		return !(container instanceof WorldlyContainer worldly) || worldly.canTakeItemThroughFace(slot, getStack(), face);
	}

	boolean canPlace(ItemStack stack) {
		return container.canPlaceItem(slot, stack) && (!(container instanceof WorldlyContainer worldly) || worldly.canPlaceItemThroughFace(slot, stack, face));
	}

	/** Moves up to amount items into the target slot; says whether anything moved. */
	public boolean transferTo(int amount, InventorySlot target) {
		ItemStack stack = getStack();
		ItemStack there = target.getStack();
		if (stack.isEmpty() || !canTake() || !target.canPlace(stack) || !there.isEmpty() && !ItemStack.isSameItemSameComponents(there, stack)) {
			return false;
		}
		int moved = Math.min(Math.min(amount, stack.getCount()), target.container.getMaxStackSize(stack) - there.getCount());
		if (moved <= 0) {
			return false;
		}
		ItemStack taken = container.removeItem(slot, moved);
		if (there.isEmpty()) {
			target.container.setItem(target.slot, taken);
		} else {
			there.grow(taken.getCount());
			target.container.setChanged();
		}
		return true;
	}
}
