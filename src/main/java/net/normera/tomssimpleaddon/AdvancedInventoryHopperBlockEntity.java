/*
 * A hopper block entity that moves items from the inventory behind it into the one it faces, and
 * only when at least one of the two is a storage network. A three-slot upgrade container supplies
 * its settings: slot 0 holds a filter item, slot 1 a speed upgrade and slot 2 a stack upgrade, and
 * the player edits them through AdvancedHopperMenu. On each call, updateServer first rebuilds the
 * filter predicate if slot 0 has changed. When the cooldown runs out, it finds the next matching
 * source slot after the one it used last and moves a number of items set by the stack upgrade.
 * sourceSlot is kept between calls so that successive transfers walk through the source, and it is
 * cleared when the filter changes or a transfer fails.
 */
package net.normera.tomssimpleaddon;

import com.tom.storagemod.block.AbstractInventoryHopperBlock;
import com.tom.storagemod.block.entity.AbstractInventoryHopperBlockEntity;
import com.tom.storagemod.inventory.IInventoryAccess;
import com.tom.storagemod.inventory.InventorySlot;
import com.tom.storagemod.inventory.StoredItemStack;
import com.tom.storagemod.inventory.filter.ItemPredicate;
import com.tom.storagemod.item.IItemFilter;
import com.tom.storagemod.util.BlockFaceReference;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class AdvancedInventoryHopperBlockEntity extends AbstractInventoryHopperBlockEntity implements MenuProvider {
    private final UpgradeContainer inventory = new UpgradeContainer();
    /**
     * Null when slot 0 is empty or holds an item that is not an IItemFilter, and both cases count
     * as having no filter.
     */
    private ItemPredicate filterPredicate;
    /**
     * A copy of the slot-0 stack that filterPredicate was built from, compared on each call to
     * detect a change.
     */
    private ItemStack lastFilter = ItemStack.EMPTY;
    private int cooldown;
    /**
     * The source slot used last, which the next search continues after.
     */
    private InventorySlot sourceSlot;

    public AdvancedInventoryHopperBlockEntity(BlockPos pos, BlockState state) {
        super(TomsSimpleAddon.ADVANCED_HOPPER_ENTITY, pos, state);
    }

    @Override
    public void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Only non-empty slots are written, under the keys "Slot0" to "Slot2". loadAdditional
        // reads a missing key as an empty slot.
        for(int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack stack = inventory.getItem(i);
            if(!stack.isEmpty()) {
                output.store("Slot" + i, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    public void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        for(int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack stack = input.read("Slot" + i, ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY);
            // Loading goes through setItemSilently so that filling the slots does not mark the
            // block entity changed.
            inventory.setItemSilently(i, stack);
        }
        // Resetting these forces the next updateServer to rebuild the predicate from the loaded
        // filter. An empty filter slot still compares equal to EMPTY and correctly keeps the
        // predicate null.
        lastFilter = ItemStack.EMPTY;
        filterPredicate = null;
    }

    /**
     * Moves items from the block behind the hopper to the block it faces. At least one side
     * must be a storage network, and pulling from a network requires a filter.
     */
    public void updateServer() {
        ItemStack filter = inventory.getItem(0);
        // Compares item and components but not count, so resizing the filter stack does not
        // rebuild the predicate.
        if(!ItemStack.isSameItemSameComponents(lastFilter, filter)) {
            rebuildFilter(filter);
        }

        // The old value is tested and then decremented. After cooldown is set to N, the transfer
        // runs again on the (N+1)th call, for example every 5 calls at speed tier 2. The counter
        // keeps falling below zero while the hopper is disabled, so it acts as soon as it is
        // enabled again.
        if(cooldown-- <= 0) {
            if(isEnabled()) {
                BlockState state = level.getBlockState(worldPosition);
                Direction facing = state.getValue(AbstractInventoryHopperBlock.FACING);
                IInventoryAccess source = topCache.getAccess(level, worldPosition.relative(facing.getOpposite()));
                IInventoryAccess destination = bottomCache.getAccess(level, worldPosition.relative(facing));
                boolean sourceIsNetwork = topCache.isNetwork();
                // The cooldown restarts before the checks below, so a pass that does nothing still
                // waits the full interval.
                cooldown = getCooldownTicks();

                if(!topCache.isValid() || !bottomCache.isValid()) {
                    return;
                }
                // Two plain inventories are never linked, because one side must be a network.
                if(!sourceIsNetwork && !bottomCache.isNetwork()) {
                    return;
                }
                // A network source without a usable filter is skipped, which keeps an unfiltered
                // hopper from pulling from a network.
                if(sourceIsNetwork && filterPredicate == null) {
                    return;
                }
                if(filterPredicate != null) {
                    filterPredicate.updateState();
                }

                // With no filter, every entry matches. Given the check above, this happens only
                // when the source is a plain inventory.
                ItemPredicate activeFilter = filterPredicate == null ? entry -> true : this::filterMatches;
                sourceSlot = source.tracker().findSlotAfter(sourceSlot, activeFilter, false, true);
                if(sourceSlot == null) {
                    return;
                }

                ItemStack stack = sourceSlot.getStack();
                // The slot's current stack is checked again, because the search result may be
                // empty or may no longer pass the filter.
                if(stack.isEmpty()) {
                    sourceSlot = null;
                    return;
                }
                StoredItemStack stored = new StoredItemStack(stack);
                if(filterPredicate != null && !filterMatches(stored)) {
                    sourceSlot = null;
                    return;
                }

                InventorySlot target = destination.tracker().findSlotDest(stored);
                // The transfer is capped at what the slot holds, so a tier-2 stack upgrade (32) on
                // a slot holding 10 items moves 10.
                int transferAmount = Math.min(getTransferAmount(), stack.getCount());
                // When there is no destination slot or the transfer fails, the position is dropped
                // so the next search is not anchored to this slot.
                if(target == null || !sourceSlot.transferTo(transferAmount, target)) {
                    sourceSlot = null;
                }
            }
        }
    }

    private void rebuildFilter(ItemStack filter) {
        // The stack is copied so that later edits to the slot's stack cannot change the comparison
        // base.
        lastFilter = filter.copy();
        // The old position was chosen under the previous filter, so it is discarded.
        sourceSlot = null;
        if(filter.isEmpty()) {
            filterPredicate = null;
        } else if(filter.getItem() instanceof IItemFilter itemFilter) {
            // The filter is built with a face reference taken from this position and the block's
            // facing, together with the filter stack.
            filterPredicate = itemFilter.createFilter(BlockFaceReference.touching(level, worldPosition, getBlockState().getValue(AbstractInventoryHopperBlock.FACING)), filter);
        } else {
            filterPredicate = null;
        }
    }

    private boolean filterMatches(StoredItemStack stack) {
        return filterPredicate.test(stack);
    }

    /**
     * Returns the upgrade's tier only when the slot holds a HopperUpgradeItem of the expected
     * type. An empty slot or the wrong type gives 0.
     */
    private int tierIn(int slot, HopperUpgradeItem.Type expected) {
        ItemStack stack = inventory.getItem(slot);
        return stack.getItem() instanceof HopperUpgradeItem upgrade && upgrade.getType() == expected
                ? upgrade.getTier()
                : 0;
    }

    private int getTransferAmount() {
        // Stack-upgrade tiers 1, 2 and 3 move 8, 32 and 64 items, and no upgrade moves 1.
        return switch(tierIn(2, HopperUpgradeItem.Type.STACK)) {
            case 1 -> 8;
            case 2 -> 32;
            case 3 -> 64;
            default -> 1;
        };
    }

    private int getCooldownTicks() {
        // Speed tiers give cooldowns of 10, 4 and 1, and no upgrade gives 20. Because of the
        // post-decrement, that means a transfer every 11, 5, 2 or 21 calls.
        return switch(tierIn(1, HopperUpgradeItem.Type.SPEED)) {
            case 1 -> 10;
            case 2 -> 4;
            case 3 -> 1;
            default -> 20;
        };
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new AdvancedHopperMenu(containerId, playerInventory, inventory);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("menu.toms_simple_addon.advanced_hopper");
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Drops the items in the three upgrade slots at the block's position when it is removed.
        Containers.dropContents(level, pos, inventory);
    }

    /**
     * Three-slot container for the filter and upgrades. It forwards change notifications to the
     * block entity except while loading is set.
     */
    private final class UpgradeContainer extends SimpleContainer {
        private boolean loading;

        private UpgradeContainer() {
            super(3);
        }

        private void setItemSilently(int slot, ItemStack stack) {
            loading = true;
            setItem(slot, stack);
            loading = false;
        }

        @Override
        public void setChanged() {
            super.setChanged();
            if(!loading) {
                // Marks the block entity dirty so that edits made in the menu get saved.
                AdvancedInventoryHopperBlockEntity.this.setChanged();
            }
        }

        @Override
        public boolean stillValid(Player player) {
            // Usable only while this exact block entity is still in the level and the player is
            // within 8 blocks (64 = 8 squared) of the block's centre.
            return level != null
                    && level.getBlockEntity(worldPosition) == AdvancedInventoryHopperBlockEntity.this
                    && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
        }
    }
}
