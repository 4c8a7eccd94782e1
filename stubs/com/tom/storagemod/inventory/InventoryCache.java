// Stand-in for the storage mod's inventory cache: the container at a position, seen from the face that touches the owner.
package com.tom.storagemod.inventory;

import java.util.stream.IntStream;

import com.tom.storagemod.block.StorageNetworkBlock;
import com.tom.storagemod.inventory.filter.ItemPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class InventoryCache implements IInventoryAccess, IInventoryAccess.IInventoryChangeTracker {
	private final BlockPos owner;
	private Container container;
	private Direction face;
	private boolean network;

	public InventoryCache(BlockPos owner) {
		this.owner = owner;
	}

	public IInventoryAccess getAccess(Level level, BlockPos pos) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		network = blockEntity instanceof StorageNetworkBlock.Entity;
		container = network ? ((StorageNetworkBlock.Entity) blockEntity).inventory : blockEntity instanceof Container c ? c : null;
		for (Direction direction : Direction.values()) {
			if (pos.relative(direction).equals(owner)) {
				face = direction;
			}
		}
		return this;
	}

	public boolean isValid() {
		return container != null;
	}

	public boolean isNetwork() {
		return network;
	}

	@Override
	public IInventoryChangeTracker tracker() {
		return this;
	}

	private int[] slots() {
		if (container instanceof WorldlyContainer worldly) {
			return worldly.getSlotsForFace(face);
		}
		return IntStream.range(0, container.getContainerSize()).toArray();
	}

	/** The next non-empty slot after the previous one whose stack the filter takes and the face gives out. */
	@Override
	public InventorySlot findSlotAfter(InventorySlot previous, ItemPredicate filter, boolean reverse, boolean loop) {
		int[] slots = slots();
		int start = reverse ? slots.length : -1;
		for (int index = 0; previous != null && index < slots.length; index++) {
			if (slots[index] == previous.slot) {
				start = index;
			}
		}
		for (int step = 1; step <= slots.length; step++) {
			int index = reverse ? start - step : start + step;
			if (!loop && (index < 0 || index >= slots.length)) {
				break;
			}
			InventorySlot slot = new InventorySlot(container, slots[Math.floorMod(index, slots.length)], face);
			if (!slot.getStack().isEmpty() && slot.canTake() && filter.test(new StoredItemStack(slot.getStack()))) {
				return slot;
			}
		}
		return null;
	}

	/** A slot that takes the stack: one holding a like stack with room first, then an empty one. */
	@Override
	public InventorySlot findSlotDest(StoredItemStack stack) {
		for (int pass = 0; pass < 2; pass++) {
			for (int index : slots()) {
				InventorySlot slot = new InventorySlot(container, index, face);
				ItemStack there = slot.getStack();
				boolean fits = pass == 0 ? !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack.getStack()) && there.getCount() < container.getMaxStackSize(there) : there.isEmpty();
				if (fits && slot.canPlace(stack.getStack())) {
					return slot;
				}
			}
		}
		return null;
	}
}
