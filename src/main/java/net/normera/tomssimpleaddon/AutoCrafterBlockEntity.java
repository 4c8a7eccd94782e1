/*
 * An autocrafter block entity with an 11-slot container (nine buffer slots, an output slot and a
 * remainder slot) and a separate nine-cell recipe pattern that the container does not hold. tick
 * recomputes the recipe preview when the pattern has changed, then calls tryCraft every fifth tick
 * while there is no redstone signal. tryCraft pairs each pattern cell with a buffered stack, looks
 * up the crafting recipe for the actual buffered items, and commits only when the result and any
 * remainders both fit. Through faces, items can go only into buffer slots and only if they match a
 * pattern cell, and can come out only from the output and remainder slots. The menu reads and
 * writes the recipe lock through menuData, and setRecipeSlot and clearRecipe do nothing while the
 * lock is on.
 */
package net.normera.tomssimpleaddon;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Stores a 3x3 recipe and buffered ingredients. While it receives no redstone signal, it
 * periodically consumes one of each ingredient and places the result in the output slot.
 */
public class AutoCrafterBlockEntity extends BlockEntity implements MenuProvider, WorldlyContainer {
    public static final int BUFFER_START = 0;
    public static final int BUFFER_COUNT = 9;
    public static final int OUTPUT_SLOT = 9;
    public static final int REMAINDER_SLOT = 10;
    public static final int INVENTORY_SIZE = 11;
    public static final int RECIPE_SIZE = 9;

    /**
     * Every face exposes all 11 slots, and canPlaceItemThroughFace and canTakeItemThroughFace
     * decide per slot what is allowed.
     */
    private static final int[] ALL_SLOTS = createAllSlots();

    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    /**
     * Cells set through setRecipeSlot hold one-item copies, and the whole list is read as a 3x3
     * grid in row order.
     */
    private final NonNullList<ItemStack> recipe = NonNullList.withSize(RECIPE_SIZE, ItemStack.EMPTY);
    private ItemStack recipePreview = ItemStack.EMPTY;
    /**
     * Starts true so that the first server tick computes the preview.
     */
    private boolean recipeDirty = true;
    private boolean recipeLocked;
    /**
     * Ticks left before the next craft attempt.
     */
    private int craftDelay;

    /**
     * Exposes one value to the menu: index 0 is 1 when the recipe is locked and 0 otherwise. Other
     * indices read as 0 and ignore writes.
     */
    private final ContainerData menuData = new ContainerData() {
        @Override
        public int get(int index) {
            if (index == 0) {
                return recipeLocked ? 1 : 0;
            }
            return 0;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                recipeLocked = value != 0;
            }
        }

        @Override
        public int getCount() {
            return 1;
        }
    };

    public AutoCrafterBlockEntity(BlockPos pos, BlockState state) {
        super(TomsSimpleAddon.AUTO_CRAFTER_ENTITY, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AutoCrafterBlockEntity crafter) {
        // The preview is refreshed before the redstone check, so it stays current while the block
        // is powered.
        if (crafter.recipeDirty) {
            crafter.refreshRecipePreview();
        }

        if (level.hasNeighborSignal(pos)) {
            return;
        }

        // Returning before the decrement while powered freezes the delay. Once it is reset to 4,
        // the next attempt comes on the fifth unpowered tick, whether or not the craft succeeds.
        if (crafter.craftDelay-- > 0) {
            return;
        }
        crafter.craftDelay = 4;
        crafter.tryCraft();
    }

    private void tryCraft() {
        // Crafting needs the server's recipe access, so it never runs on the client.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        if (recipe.stream().allMatch(ItemStack::isEmpty)) {
            return;
        }

        // Working copies of the buffer counts let several pattern cells draw on the same buffer
        // slot without touching the real stacks until the whole craft is known to fit. For
        // example, four planks cells against one buffer slot of 3 planks fail on the fourth cell
        // unless another buffer slot also holds planks.
        int[] remaining = new int[RECIPE_SIZE];
        int[] consumed = new int[RECIPE_SIZE];
        for (int slot = 0; slot < BUFFER_COUNT; slot++) {
            remaining[slot] = items.get(BUFFER_START + slot).getCount();
        }

        NonNullList<ItemStack> craftingItems = NonNullList.withSize(RECIPE_SIZE, ItemStack.EMPTY);
        for (int recipeSlot = 0; recipeSlot < RECIPE_SIZE; recipeSlot++) {
            ItemStack expected = recipe.get(recipeSlot);
            if (expected.isEmpty()) {
                continue;
            }

            int bufferSlot = findAvailableIngredient(expected, remaining);
            if (bufferSlot < 0) {
                return;
            }

            ItemStack stored = items.get(BUFFER_START + bufferSlot);
            // The grid gets single copies of the buffered stacks, so the recipe is matched against
            // the actual buffered items and their components, not the pattern copies.
            craftingItems.set(recipeSlot, stored.copyWithCount(1));
            remaining[bufferSlot]--;
            consumed[bufferSlot]++;
        }

        CraftingInput input = CraftingInput.of(3, 3, craftingItems);
        Optional<RecipeHolder<CraftingRecipe>> found = serverLevel.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, serverLevel);
        if (found.isEmpty()) {
            return;
        }

        CraftingRecipe craftingRecipe = found.get().value();
        ItemStack result = craftingRecipe.assemble(input);
        if (result.isEmpty()) {
            return;
        }

        // Null means the remainders cannot be merged into one stack, and then the whole craft is
        // abandoned.
        ItemStack remainder = collectCraftingRemainders(craftingRecipe.getRemainingItems(input));
        if (remainder == null) {
            return;
        }

        // The output and remainder are both checked before any buffer stack shrinks, so a craft
        // either happens completely or leaves every slot unchanged.
        if (!canAccept(items.get(OUTPUT_SLOT), result)) {
            return;
        }
        if (!remainder.isEmpty() && !canAccept(items.get(REMAINDER_SLOT), remainder)) {
            return;
        }

        // Applies the consumption recorded in consumed only now that the craft is sure to fit.
        for (int slot = 0; slot < BUFFER_COUNT; slot++) {
            int amount = consumed[slot];
            if (amount > 0) {
                items.get(BUFFER_START + slot).shrink(amount);
            }
        }
        insertIntoSlot(OUTPUT_SLOT, result);
        if (!remainder.isEmpty()) {
            insertIntoSlot(REMAINDER_SLOT, remainder);
        }
        setChanged();
    }

    private int findAvailableIngredient(ItemStack expected, int[] remaining) {
        // First-fit scan in slot order over buffer slots that still have uncommitted items
        // matching the expected item and components.
        for (int slot = 0; slot < BUFFER_COUNT; slot++) {
            ItemStack stored = items.get(BUFFER_START + slot);
            if (remaining[slot] > 0 && !stored.isEmpty() && ItemStack.isSameItemSameComponents(expected, stored)) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Merges the remainders that the recipe leaves into one stack. It returns EMPTY if there are
     * none, and null if the items differ or exceed one stack. For example, two remainders of an
     * item whose max stack size is 1 give null.
     */
    private ItemStack collectCraftingRemainders(NonNullList<ItemStack> remainders) {
        ItemStack combined = ItemStack.EMPTY;
        for (ItemStack remainder : remainders) {
            if (remainder.isEmpty()) {
                continue;
            }

            if (combined.isEmpty()) {
                combined = remainder.copy();
            } else if (!ItemStack.isSameItemSameComponents(combined, remainder)) {
                return null;
            } else if (combined.getCount() + remainder.getCount() > combined.getMaxStackSize()) {
                return null;
            } else {
                combined.grow(remainder.getCount());
            }
        }
        return combined;
    }

    private static boolean canAccept(ItemStack existing, ItemStack incoming) {
        // An empty incoming stack always fits. Otherwise the sum must not pass the existing
        // stack's limit, so 60 of a 64-stack item accepts 4 more but not 5.
        if (incoming.isEmpty()) {
            return true;
        }
        if (existing.isEmpty()) {
            return incoming.getCount() <= incoming.getMaxStackSize();
        }
        if (!ItemStack.isSameItemSameComponents(existing, incoming)) {
            return false;
        }
        return existing.getCount() + incoming.getCount() <= existing.getMaxStackSize();
    }

    /**
     * Callers must have checked canAccept first. An empty slot gets a copy of the incoming stack,
     * and an occupied one grows in place.
     */
    private void insertIntoSlot(int slot, ItemStack incoming) {
        ItemStack existing = items.get(slot);
        if (existing.isEmpty()) {
            items.set(slot, incoming.copy());
        } else {
            existing.grow(incoming.getCount());
        }
    }

    public NonNullList<ItemStack> getRecipeItems() {
        // Returns the live list, so writes through it skip the lock check and do not set
        // recipeDirty.
        return recipe;
    }

    public ContainerData getMenuData() {
        return menuData;
    }

    public ItemStack getRecipePreview() {
        return recipePreview;
    }

    public void setRecipeSlot(int slot, ItemStack stack) {
        // Ignored while locked or for a cell outside 0 to 8. The preview is recomputed at once on
        // the server. Elsewhere recipeDirty stays set until a server tick handles it.
        if (recipeLocked || slot < 0 || slot >= RECIPE_SIZE) {
            return;
        }
        recipe.set(slot, stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1));
        recipeDirty = true;
        refreshRecipePreview();
        setChanged();
    }

    public void clearRecipe() {
        if (recipeLocked) {
            return;
        }
        for (int slot = 0; slot < RECIPE_SIZE; slot++) {
            recipe.set(slot, ItemStack.EMPTY);
        }
        recipeDirty = true;
        refreshRecipePreview();
        setChanged();
    }

    public boolean toggleRecipeLock() {
        // Flips the lock in either direction with no conditions and always reports success.
        recipeLocked = !recipeLocked;
        setChanged();
        return true;
    }

    /**
     * Compares only item and components against the non-empty pattern cells, ignoring count. It
     * decides what canPlaceItem accepts.
     */
    public boolean isRecipeIngredient(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (ItemStack expected : recipe) {
            if (!expected.isEmpty() && ItemStack.isSameItemSameComponents(expected, stack)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new AutoCrafterMenu(containerId, playerInventory, this, recipe, menuData);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("menu.toms_simple_addon.auto_crafter");
    }

    @Override
    public void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The container slots are saved through ContainerHelper. Pattern cells go under the keys
        // "Recipe0" to "Recipe8", written only when non-empty, and read back as empty when absent.
        ContainerHelper.saveAllItems(output, items);
        for (int slot = 0; slot < RECIPE_SIZE; slot++) {
            ItemStack stack = recipe.get(slot);
            if (!stack.isEmpty()) {
                output.store("Recipe" + slot, ItemStack.CODEC, stack);
            }
        }
        output.putBoolean("RecipeLocked", recipeLocked);
    }

    @Override
    public void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        ContainerHelper.loadAllItems(input, items);
        for (int slot = 0; slot < RECIPE_SIZE; slot++) {
            recipe.set(slot, input.read("Recipe" + slot, ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY));
        }
        // Defaults to unlocked when the key is missing.
        recipeLocked = input.getBooleanOr("RecipeLocked", false);
        // Marks the pattern dirty so the next tick rebuilds the preview from the loaded cells.
        recipeDirty = true;
    }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level != null) {
            // Drops only the 11 container slots, since the pattern is not part of the container.
            Containers.dropContents(level, pos, this);
        }
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return ALL_SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // Face insertion ignores the side and is limited to buffer slots holding recipe
        // ingredients.
        return slot >= 0 && slot < BUFFER_COUNT && canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // Extraction from any side is allowed only from the output and remainder slots.
        return slot == OUTPUT_SLOT || slot == REMAINDER_SLOT;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return slot >= 0 && slot < BUFFER_COUNT && isRecipeIngredient(stack);
    }

    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE;
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // The stack is stored first and then trimmed in place to the container's limit for that
        // stack.
        items.set(slot, stack);
        if (stack.getCount() > getMaxStackSize(stack)) {
            stack.setCount(getMaxStackSize(stack));
        }
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // Usable only while this exact block entity is still in the level and the player is within
        // 8 blocks of the block's centre.
        return level != null
                && level.getBlockEntity(worldPosition) == this
                && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void clearContent() {
        // Clears all container slots but leaves the recipe pattern untouched.
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
            items.set(slot, ItemStack.EMPTY);
        }
        setChanged();
    }

    private static int[] createAllSlots() {
        int[] result = new int[INVENTORY_SIZE];
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
            result[slot] = slot;
        }
        return result;
    }

    private void refreshRecipePreview() {
        // Off the server it returns without clearing recipeDirty, so a later server tick still
        // computes the preview.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        recipeDirty = false;
        CraftingInput input = CraftingInput.of(3, 3, recipe);
        // The preview is computed from the pattern cells themselves and is empty when no crafting
        // recipe matches.
        recipePreview = serverLevel.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, serverLevel)
                .map(RecipeHolder::value)
                .map(craftingRecipe -> craftingRecipe.assemble(input))
                .orElse(ItemStack.EMPTY);
    }
}
