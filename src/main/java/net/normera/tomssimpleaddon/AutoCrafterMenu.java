/*
 * Builds the auto crafter's container menu: nine recipe slots, one hidden preview slot, nine
 * buffer slots, output and remainder slots, then the player inventory, always added in that order.
 * On the server the menu holds the block entity and sends recipe-slot clicks and the lock and
 * clear buttons to it. It then copies the stored recipe and preview back into its own slots, and
 * broadcastChanges sends them to the client. On the client the block entity is null, so those
 * paths fall through to normal slot handling. One data value carries the lock state.
 */
package net.normera.tomssimpleaddon;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AutoCrafterMenu extends AbstractContainerMenu {
	/**
	 * Button ids that the screen sends through handleInventoryButtonClick and that clickMenuButton
	 * matches.
	 */
	public static final int LOCK_BUTTON = 0;
	public static final int CLEAR_BUTTON = 1;

	/**
	 * Menu indices follow addSlot order: 0-8 recipe, 9 preview, 10-18 buffer, 19 output, 20
	 * remainder, and 21 onward the 27 main inventory slots then the 9 hotbar slots.
	 * BUFFER_MENU_END is exclusive, as moveItemStackTo expects.
	 */
	private static final int RECIPE_SLOT_COUNT = 9;
	private static final int PREVIEW_MENU_SLOT = 9;
	private static final int BUFFER_MENU_START = 10;
	private static final int BUFFER_MENU_END = 19;
	private static final int OUTPUT_MENU_SLOT = 19;
	private static final int REMAINDER_MENU_SLOT = 20;
	private static final int PLAYER_MENU_START = 21;

	private final Container machine;
	private final Container recipe;
	private final Container preview;
	/**
	 * Index 0 holds the lock flag, where any nonzero value means locked.
	 */
	private final ContainerData data;
	/**
	 * Null in the menu built by the two-argument constructor, so every block-entity call is
	 * guarded.
	 */
	private final AutoCrafterBlockEntity blockEntity;

	/**
	 * Constructor the menu type calls on the client; it builds empty containers of the same sizes
	 * so slot indices line up with the server, and contents arrive through slot sync.
	 */
	public AutoCrafterMenu(int containerId, Inventory playerInventory) {
		this(containerId, playerInventory, new SimpleContainer(AutoCrafterBlockEntity.INVENTORY_SIZE), NonNullList.withSize(RECIPE_SLOT_COUNT, ItemStack.EMPTY), ItemStack.EMPTY, new SimpleContainerData(1), null);
	}

	/**
	 * Server-side constructor; the preview stack is read from the block entity once, when the menu
	 * opens.
	 */
	public AutoCrafterMenu(int containerId, Inventory playerInventory, AutoCrafterBlockEntity machine, NonNullList<ItemStack> recipeItems, ContainerData data) {
		this(containerId, playerInventory, machine, recipeItems, machine.getRecipePreview(), data, machine);
	}

	private AutoCrafterMenu(int containerId, Inventory playerInventory, Container machine, NonNullList<ItemStack> recipeItems, ItemStack previewItem, ContainerData data, AutoCrafterBlockEntity blockEntity) {
		super(TomsSimpleAddon.AUTO_CRAFTER_MENU, containerId);
		this.machine = machine;
		this.recipe = new RecipeContainer(recipeItems);
		this.preview = new SimpleContainer(previewItem);
		this.data = data;
		this.blockEntity = blockEntity;

		// Fails if the machine container has fewer slots than INVENTORY_SIZE, because the buffer
		// and output slots index into it directly.
		checkContainerSize(machine, AutoCrafterBlockEntity.INVENTORY_SIZE);
		checkContainerDataCount(data, 1);
		addDataSlots(data);
		// Paired with stopOpen in removed.
		machine.startOpen(playerInventory.player);

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 3; ++column) {
				// Row-major index, e.g. row 1, column 2 gives slot 5 drawn at x 56, y 42.
				int slot = column + row * 3;
				this.addSlot(new GhostRecipeSlot(this.recipe, slot, 20 + column * 18, 24 + row * 18));
			}
		}

		// Off-screen slot that only syncs the recipe preview to the client
		this.addSlot(new GhostRecipeSlot(this.preview, 0, -1000, -1000));

		for (int slot = 0; slot < RECIPE_SLOT_COUNT; ++slot) {
			// Buffer slot i wraps machine slot i and checks items against the menu's recipe copy.
			this.addSlot(new BufferSlot(machine, this.recipe, slot, 7 + slot * 18, 114));
		}

		this.addSlot(new OutputSlot(machine, AutoCrafterBlockEntity.OUTPUT_SLOT, 116, 28));
		this.addSlot(new OutputSlot(machine, AutoCrafterBlockEntity.REMAINDER_SLOT, 116, 58));

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				// Main inventory rows use player indices 9-35; the hotbar, indices 0-8, is added
				// after them.
				this.addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 150 + row * 18));
			}
		}
		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot(playerInventory, column, 8 + column * 18, 208));
		}
	}

	public ItemStack getPreviewStack() {
		// Reads the synced slot rather than the block entity, so it also works on the client.
		return this.slots.get(PREVIEW_MENU_SLOT).getItem();
	}

	public ItemStack getOutputStack() {
		return this.slots.get(OUTPUT_MENU_SLOT).getItem();
	}

	@Override
	public void clicked(int slotId, int button, ContainerInput input, Player player) {
		// On the server, any click on an unlocked recipe slot sets that entry from the carried
		// stack, and an empty hand clears it. The carried stack is left in hand.
		if (slotId >= 0 && slotId < RECIPE_SLOT_COUNT && this.blockEntity != null && !this.isLocked()) {
			ItemStack carried = this.getCarried();
			this.blockEntity.setRecipeSlot(slotId, carried);
			// Reads back what the block entity stored, so the slot shows its value rather than the
			// carried stack.
			this.slots.get(slotId).set(this.blockEntity.getRecipeItems().get(slotId));
			this.slots.get(PREVIEW_MENU_SLOT).set(this.blockEntity.getRecipePreview());
			this.broadcastChanges();
			// Skips vanilla click handling, which would otherwise try to move the carried stack
			// into the slot.
			return;
		}
		super.clicked(slotId, button, input, player);
	}

	@Override
	public boolean clickMenuButton(Player player, int id) {
		if (this.blockEntity == null) {
			return false;
		}
		if (id == LOCK_BUTTON) {
			// The new lock state reaches the client through the data slot, not through this return
			// value.
			return this.blockEntity.toggleRecipeLock();
		}
		// Clear is ignored while the recipe is locked.
		if (id == CLEAR_BUTTON && !this.isLocked()) {
			this.blockEntity.clearRecipe();
			for (int slot = 0; slot < RECIPE_SLOT_COUNT; ++slot) {
				this.slots.get(slot).set(ItemStack.EMPTY);
			}
			this.slots.get(PREVIEW_MENU_SLOT).set(ItemStack.EMPTY);
			this.broadcastChanges();
			return true;
		}
		return false;
	}

	public boolean isLocked() {
		return this.data.get(0) != 0;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		if (index < 0 || index >= this.slots.size()) {
			return ItemStack.EMPTY;
		}
		// Recipe and preview slots are never shift-moved.
		if (index < BUFFER_MENU_START) {
			return ItemStack.EMPTY;
		}

		Slot slot = this.slots.get(index);
		if (!slot.hasItem()) {
			return ItemStack.EMPTY;
		}

		ItemStack original = slot.getItem();
		ItemStack copy = original.copy();
		if (index < PLAYER_MENU_START) {
			// Buffer, output and remainder go to the player inventory, filled from the end, so the
			// hotbar is tried first.
			if (!this.moveItemStackTo(original, PLAYER_MENU_START, this.slots.size(), true)) {
				return ItemStack.EMPTY;
			}
		} else if (!this.moveItemStackTo(original, BUFFER_MENU_START, BUFFER_MENU_END, false)) {
			return ItemStack.EMPTY;
		}
		// moveItemStackTo shrank original in place, so if nothing is left the source slot is
		// cleared.
		if (original.isEmpty()) {
			slot.setByPlayer(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}
		return copy;
	}

	@Override
	public boolean stillValid(Player player) {
		return this.machine.stillValid(player);
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		this.machine.stopOpen(player);
	}

	/**
	 * True when any non-empty recipe entry has the same item and components as the candidate.
	 * Count is ignored, and an empty candidate is never a match.
	 */
	private static boolean recipeContains(Container recipe, ItemStack candidate) {
		if (candidate.isEmpty()) {
			return false;
		}
		for (int slot = 0; slot < recipe.getContainerSize(); ++slot) {
			ItemStack expected = recipe.getItem(slot);
			if (!expected.isEmpty() && ItemStack.isSameItemSameComponents(expected, candidate)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The menu's own container of the nine recipe stacks, built from the list passed in.
	 */
	private static final class RecipeContainer extends SimpleContainer {
		private RecipeContainer(NonNullList<ItemStack> items) {
			super(items.toArray(ItemStack[]::new));
		}
	}

	/**
	 * Display-only slot: players can neither place into nor take from it, so its contents change
	 * only through the set calls in clicked and clickMenuButton.
	 */
	private static final class GhostRecipeSlot extends Slot {
		private GhostRecipeSlot(Container container, int slot, int x, int y) {
			super(container, slot, x, y);
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			return false;
		}

		@Override
		public boolean mayPickup(Player player) {
			return false;
		}

		@Override
		public int getMaxStackSize() {
			return 1;
		}
	}

	/**
	 * Machine slot that accepts only items that appear somewhere in the recipe.
	 */
	private static final class BufferSlot extends Slot {
		private final Container recipe;

		private BufferSlot(Container machine, Container recipe, int slot, int x, int y) {
			super(machine, slot, x, y);
			this.recipe = recipe;
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			return recipeContains(this.recipe, stack);
		}
	}

	/**
	 * Take-only slot; nothing can be placed in it from the menu.
	 */
	private static final class OutputSlot extends Slot {
		private OutputSlot(Container container, int slot, int x, int y) {
			super(container, slot, x, y);
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			return false;
		}
	}
}
