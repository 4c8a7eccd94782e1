package net.normera.tomssimpleaddon;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu slot order: 0 filter, 1 speed upgrade, 2 stack upgrade (the block entity's slots 0-2),
 * 3-29 player inventory, 30-38 hotbar.
 */
public class AdvancedHopperMenu extends AbstractContainerMenu {
	private static final int UPGRADE_SLOT_COUNT = 3;

	private final Container container;

	public AdvancedHopperMenu(int containerId, Inventory playerInventory) {
		// Client-side constructor with a blank 3-slot container. Slot contents arrive through menu
		// sync.
		this(containerId, playerInventory, new SimpleContainer(UPGRADE_SLOT_COUNT));
	}

	public AdvancedHopperMenu(int containerId, Inventory playerInventory, Container container) {
		super(TomsSimpleAddon.ADVANCED_HOPPER_MENU, containerId);
		this.container = container;
		checkContainerSize(container, UPGRADE_SLOT_COUNT);

		// Each slot sits above its label in AdvancedHopperScreen, whose centres are x 40, 88 and 136.
		for (int slot = 0; slot < UPGRADE_SLOT_COUNT; ++slot) {
			this.addSlot(new Slot(container, slot, 32 + slot * 48, 26));
		}

		// The player's inventory starts under the label at y 69.
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 80 + row * 18));
			}
		}
		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot(playerInventory, column, 8 + column * 18, 138));
		}
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = this.slots.get(index);
		if (!slot.hasItem()) {
			return ItemStack.EMPTY;
		}

		ItemStack original = slot.getItem();
		ItemStack copy = original.copy();
		if (index < UPGRADE_SLOT_COUNT) {
			if (!this.moveItemStackTo(original, UPGRADE_SLOT_COUNT, this.slots.size(), true)) {
				return ItemStack.EMPTY;
			}
		} else {
			// A speed upgrade goes to slot 1, a stack upgrade to slot 2 and anything else to the
			// filter slot.
			int target = original.getItem() instanceof HopperUpgradeItem upgrade
					? (upgrade.getType() == HopperUpgradeItem.Type.SPEED ? 1 : 2)
					: 0;
			if (!this.moveItemStackTo(original, target, target + 1, false)) {
				return ItemStack.EMPTY;
			}
		}
		if (original.isEmpty()) {
			slot.setByPlayer(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}
		return copy;
	}

	@Override
	public boolean stillValid(Player player) {
		return this.container.stillValid(player);
	}
}
