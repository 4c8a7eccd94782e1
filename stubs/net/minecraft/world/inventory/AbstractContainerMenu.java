// Stand-in for the game's AbstractContainerMenu: slots, data slots, the carried stack, clicks and the sync to the client's menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	public final int containerId;
	private final MenuType<?> menuType;
	private final List<ContainerData> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;
	public AbstractContainerMenu remote;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected static void checkContainerSize(Container container, int size) {
		if (container.getContainerSize() < size) {
			throw new IllegalArgumentException("Container size below " + size);
		}
	}

	protected static void checkContainerDataCount(ContainerData data, int count) {
		if (data.getCount() < count) {
			throw new IllegalArgumentException("Container data count below " + count);
		}
	}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	protected void addDataSlots(ContainerData data) {
		dataSlots.add(data);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack carried) {
		this.carried = carried;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public boolean clickMenuButton(Player player, int id) {
		return false;
	}

	/**
	 * Empty here; the game's version gives the carried stack back to the player or drops it.
	 */
	public void removed(Player player) {
	}

	/** PICKUP takes the slot's stack or puts the carried one in; QUICK_MOVE is a shift-click. */
	public void clicked(int slotId, int button, ContainerInput input, Player player) {
		if (slotId < 0 || slotId >= slots.size()) {
			return;
		}
		Slot slot = slots.get(slotId);
		ItemStack there = slot.getItem();
		if (input == ContainerInput.QUICK_MOVE) {
			quickMoveStack(player, slotId);
		} else if (carried.isEmpty()) {
			if (!there.isEmpty() && slot.mayPickup(player)) {
				carried = slot.remove(there.getCount());
			}
		} else if (there.isEmpty() && slot.mayPlace(carried)) {
			slot.set(carried.split(slot.getMaxStackSize(carried)));
		}
	}

	/** Merges into like stacks first, then fills empty slots that take the stack; says whether anything moved. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int step = 0; step < end - start && !stack.isEmpty(); step++) {
				Slot slot = slots.get(reverse ? end - 1 - step : start + step);
				ItemStack there = slot.getItem();
				boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(there, stack) && !there.isEmpty() : there.isEmpty() && slot.mayPlace(stack);
				int amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
				if (fits && amount > 0) {
					if (there.isEmpty()) {
						slot.set(stack.split(amount));
					} else {
						there.grow(stack.split(amount).getCount());
						slot.setChanged();
					}
					moved = true;
				}
			}
		}
		return moved;
	}

	/**
	 * The game sends changes through a synchronizer; this stub copies every slot and data value
	 * into the remote menu.
	 */
	public void broadcastChanges() {
		if (remote == null) {
			return;
		}
		for (int index = 0; index < slots.size(); index++) {
			remote.slots.get(index).set(slots.get(index).getItem().copy());
		}
		for (int data = 0; data < dataSlots.size(); data++) {
			for (int index = 0; index < dataSlots.get(data).getCount(); index++) {
				remote.dataSlots.get(data).set(index, dataSlots.get(data).get(index));
			}
		}
	}
}
